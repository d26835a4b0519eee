/*
 * Immutable pair of non-null key and value strings with data-class equality.
 */
package com.cyritro.edu.entity

data class KeyValueModel(val key: String, val value: String)

/*
 * Holds a single url string, which is non-null, so every instance needs a value.
 */
package com.cyritro.edu.entity

data class UploadImageEntity(
    val url: String
)

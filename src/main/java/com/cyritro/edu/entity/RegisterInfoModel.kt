/*
 * Wraps one nullable, mutable key string.
 */
package com.cyritro.edu.entity

import java.io.Serializable

/**
 * Implementing java.io.Serializable lets Java object serialization write instances.
 */
data class RegisterInfoModel(var key: String?) : Serializable

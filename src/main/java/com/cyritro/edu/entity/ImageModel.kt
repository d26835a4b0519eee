/*
 * Holds a nullable url with optional width and height, and is Serializable.
 */
package com.cyritro.edu.entity

import java.io.Serializable

data class ImageModel(
    val url: String?,
    val width: Int?,
    val height: Int?
) : Serializable

/*
 * Read-only banner pair of nullable image and link strings.
 */
package com.cyritro.edu.entity

data class Banner(
        val img: String?,
        val link: String?
)

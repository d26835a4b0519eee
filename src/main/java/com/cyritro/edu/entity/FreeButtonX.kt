/*
 * Has the same nullable link and text fields as FreeButton, but is a separate type.
 */
package com.cyritro.edu.entity

data class FreeButtonX(
    val link: String?,
    val text: String?
)

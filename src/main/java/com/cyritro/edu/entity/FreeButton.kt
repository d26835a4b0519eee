/*
 * Pairs a nullable link with nullable text; either may be absent.
 */
package com.cyritro.edu.entity

data class FreeButton(
    val link: String?,
    val text: String?
)

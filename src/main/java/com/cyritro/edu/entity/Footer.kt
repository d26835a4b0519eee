/*
 * Holds nullable background and title strings plus an optional FreeButton.
 */
package com.cyritro.edu.entity

data class Footer(
    val background: String?,
    val free_button: FreeButton?,
    val title: String?
)

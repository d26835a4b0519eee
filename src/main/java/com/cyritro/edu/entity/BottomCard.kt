/*
 * Card with a nullable Button list and title, plus a required Footer.
 */
package com.cyritro.edu.entity

data class BottomCard(
        val button_list: List<Button>?,
        val footer: Footer,
        val title: String?
)

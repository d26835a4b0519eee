/*
 * Groups nullable cards, a free button and a title into one value.
 */
package com.cyritro.edu.entity

data class CardContainer(
    val card_list: List<Card>?,
    val free_button: FreeButtonX?,
    val title: String?
)

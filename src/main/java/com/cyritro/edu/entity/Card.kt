/*
 * Holds a nullable ButtonX list plus nullable card_image, desc and title strings.
 */
package com.cyritro.edu.entity

data class Card(
        val button_list: List<ButtonX>?,
        val card_image: String?,
        val desc: String?,
        val title: String?
)

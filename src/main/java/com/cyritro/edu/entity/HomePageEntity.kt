/*
 * Groups nullable banner, card container and slide lists with one optional bottom card.
 */
package com.cyritro.edu.entity

data class HomePageEntity(
    val banner: List<Banner>?,
    val card_container: List<CardContainer>?,
    val slide_list: List<Slide>?,
    val bottom_card:BottomCard?
)

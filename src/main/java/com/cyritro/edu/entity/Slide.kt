/*
 * Plain data holder for four nullable strings, with data-class equality and copy.
 */
package com.cyritro.edu.entity

data class Slide(
    val company: String?,
    val desc: String?,
    val icon: String?,
    val lable: String?
)

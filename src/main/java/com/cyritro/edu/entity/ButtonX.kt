/*
 * Same nullable icon, lable and link fields as Button, as a separate type.
 */
package com.cyritro.edu.entity

data class ButtonX(
        val icon: String?,
        val lable: String?,
        val link: String?
)

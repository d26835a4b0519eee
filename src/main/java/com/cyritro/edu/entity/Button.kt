/*
 * Read-only icon, lable and link strings, each possibly null.
 */
package com.cyritro.edu.entity

data class Button(
        val icon: String?,
        val lable: String?,
        val link: String?
)

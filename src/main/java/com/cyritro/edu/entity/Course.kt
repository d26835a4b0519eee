/*
 * Immutable banner, link and title strings, equal when all three match.
 */
package com.cyritro.edu.entity

data class Course(

    val course_banner: String,
    val link: String,
    val title: String

)

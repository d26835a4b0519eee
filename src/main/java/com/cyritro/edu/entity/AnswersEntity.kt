/*
 * Read-only record of four nullable strings: school_name, title, user_name, created_at.
 */
package com.cyritro.edu.entity

data class AnswersEntity(
        val school_name: String?,
        val title: String?,
        val user_name: String?,
        val created_at: String?
)

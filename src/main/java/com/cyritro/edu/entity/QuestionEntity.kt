/*
 * Nullable summary of one question, where answer is a single String.
 */
package com.cyritro.edu.entity

/**
 * Unlike the detail entity, answer_count here is an Int that may be null.
 */
data class QuestionEntity(
    val question_id: String?,
    val course_name: String?,
    val question: String?,
    val user_name: String?,
    val answer: String?,
    val answer_count: Int?,
    val is_my: String?,
    val my_question: String?,
    val created_at: String?
)

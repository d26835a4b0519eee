/*
 * Read-only, nullable view of one question together with its list of answers.
 */
package com.cyritro.edu.entity

/**
 * answer_count is a separate String, not computed from the answer list's size.
 */
data class QuestionDetailEntity(
    val school_name: String?,
    val question: String?,
    val user_name: String?,
    val created_at: String?,
    val answer: List<AnswersEntity>?,
    val answer_count: String?,
    val is_my: String?,
    val my_question: String?
)

/*
 * Carries the text content of one question.
 */
package com.cyritro.edu.entity

/**
 * content is non-nullable, unlike every other entity property in these files.
 */
data class SaveQuestionEntity(val content: String)

/*
 * Serializable request of three non-null strings: user_exam_id, finish and answers.
 */
package com.cyritro.edu.entity

import java.io.Serializable

data class AnswerRequestEntity(val user_exam_id:String,val finish:String,val answers:String): Serializable

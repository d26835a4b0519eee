/*
 * Read-only, serializable exam summary with nullable counts, scores and names; accuracy, fullScore
 * and user_exam_id are strings, not numbers.
 */
package com.cyritro.edu.entity

import java.io.Serializable

data class ExamInfo(
    val allCount: Int?,
    val count: Int?,
    val duration: Int?,
    val name: String?,
    val passScore: Int?,
    val score: Int?,
    val status: Int?,
    val exam_name:String?,
    val user_exam_id:String?,
    val accuracy:String?,
    val fullScore:String?

) : Serializable {
}

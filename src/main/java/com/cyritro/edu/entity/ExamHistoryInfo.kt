/*
 * Read-only, serializable history record; score, status and id here are nullable Ints.
 */
package com.cyritro.edu.entity

import java.io.Serializable

data class ExamHistoryInfo(
    val score: Int?,
    val status: Int?,
    val time: String?,
    val user_exam_id: Int?
) : Serializable{
}

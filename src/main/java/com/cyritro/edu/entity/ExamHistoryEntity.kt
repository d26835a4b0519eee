/*
 * Mutable, Java-serializable history record whose four fields are all nullable strings.
 */
package com.cyritro.edu.entity

import java.io.Serializable

data class ExamHistoryEntity(
    var user_exam_id: String?,
    var status: String?,
    var score: String?,
    var begin_at: String?
):Serializable {
}

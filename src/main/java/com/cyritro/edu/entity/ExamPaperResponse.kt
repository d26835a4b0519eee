package com.cyritro.edu.entity

/** 考试
 * faceArray    是否一次验证 0多次 1一次
 * isFace       是否开启
 */
data class ExamPaperResponse (
    var time: String?,
    val screenType: Int?,
    val screenCount: Int?,
    val is_exam: Boolean?,
    val user_exam_id: String?,

    var list: List<ExamQuestionItemEntity>?,

    val faceArray: List<Int>?,
    val isFace: String?
)

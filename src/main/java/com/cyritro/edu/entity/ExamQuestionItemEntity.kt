package com.cyritro.edu.entity

import java.io.Serializable

/**  题目
 * questionImg    题目图片
 * difficulty   题目难度
 * option       选项
 * type         类型
 * user_answer  我的答案
 */
data class ExamQuestionItemEntity(
    val analysis: String?,
    val answer: String?,
    val difficulty: String?,
    val id: String?,
    val option: List<String>?,
    val questionImg: ArrayList<ImageModel>?,
    val question: String?,
    val score: String?,
    val type: Int?,
    var user_answer: String?
) : Serializable

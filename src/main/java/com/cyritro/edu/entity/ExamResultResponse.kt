package com.cyritro.edu.entity

import java.io.Serializable

/**考试结果*/
data class ExamResultResponse(
    //考试信息
    var data: ExamInfo?,
    //考试列表
    var list: MutableList<ExamHistoryInfo>?
):Serializable

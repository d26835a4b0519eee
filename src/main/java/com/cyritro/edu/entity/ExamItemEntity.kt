package com.cyritro.edu.entity

import java.io.Serializable

/** 考试列表
 * begin_at	开始时间
 * course_id	课程id
 * created_at	创建时间
 * deleted_at	删除时间
 * duration	    考试时长 单位：分钟
 * end_at	    结束时间
 * exercise	    考试习题个数
 * face_go_type 状态
 * face_in_type	进入人脸验证

 * full_score	满分分数

 * id	        考试id
 * user_exam_id	考试id
 * exam_id  	考试id

 * name	        考试名称
 * cname	    考试名字
 * pass_score	及格分数

 * school_id	所属校区
 * score	    得分
 * screen_count 全屏次数
 * screen_type  全屏提示
 * show_type	答案查看方式
 * times	    可查看答案的次数
 * total_subject总题数
 * updated_at	更新时间
 * user_exam_count 考试次数
 */
data class ExamItemEntity
(
    val begin_at: String?,
    val course_id: String?,
    val created_at: String?,
    val deleted_at: String?,
    val duration: String?,
    val end_at: String?,
    val exercise: String?,

    val face_go_type: String?,
    val face_in_type: String?,

    val full_score: String?,

    val id: String?,
    val user_exam_id: String?,
    val exam_id: String?,

    val name: String?,
    val cname: String?,
    val pass_score: String?,

    val school_id: String?,
    val score: String?,
    val screen_count: Int?,
    val screen_type: Int?,
    val show_type: String?,
    val times: Int?,
    val total_subject: String?,
    val updated_at: String?,
    val user_exam_count: Int?
) : Serializable

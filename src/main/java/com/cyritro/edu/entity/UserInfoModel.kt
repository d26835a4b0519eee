/*
 * Mutable holder of ten nullable strings, each of which can be reassigned or left null, including
 * totalTime and classHour.
 */
package com.cyritro.edu.entity

data class UserInfoModel(
    var username: String?,
    var name: String?,
    var avatar: String?,
    var phone: String?,
    var iden_num: String?,
    var job_name: String?,
    var schoolName: String?,
    var company: String?,
    var totalTime: String?,
    var classHour: String?
)

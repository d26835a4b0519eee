/*
 * Holds one user's login profile as twenty mutable, nullable properties, so any field may be
 * absent or reassigned after construction.
 */
package com.cyritro.edu.entity

/**
 * As a data class, its equals, hashCode and copy cover all twenty properties, including api_token.
 */
data class LoginInfoModel(var id: String?,
    var username: String?,
    var name: String?,
    var email: String?,
    var email_verified_at: String?,
    var api_token: String?,
    var created_at: String?,
    var updated_at: String?,
    var school_id: String?,
    var avatar: String?,
    var stu: String?,
    var phone: String?,
    var company: String?,
    var iden_num: String?,
    var job_code: String?,
    var job_name: String?,
    var needResetPasswd: Boolean?,
    var totalTime: String?,
    var schoolName: String?,
    var classHour: String?)

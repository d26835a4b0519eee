/*
 * Mutable data holder made of nullable string fields plus one nullable Int, which is the only
 * numeric field.
 */
package com.cyritro.edu.entity

data class SubjectItemEntity(
    var id: String?,
    var name: String?,
    var sub_title: String?,
    var face_type: String?,
    var cover: String?,
    var description: String?,
    var school_id: String?,
    var user_id: String?,
    var created_at: String?,
    var updated_at: String?,
    var schoolName: String?,
    var schoolLogo: String?,
    var schoolDesc: String?,
    var creator: String?,
    var outLineAll: String?,
    var study: String?,
    val interval_face: Int?
)

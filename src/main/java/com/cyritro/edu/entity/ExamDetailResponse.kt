/*
 * Mutable bundle of a nullable string, a nullable history list and non-null exam info.
 */
package com.cyritro.edu.entity

data class ExamDetailResponse(
         var string: String?,
         var list: List<ExamHistoryEntity>?,
         var exam_info: ExamItemEntity
) {
}

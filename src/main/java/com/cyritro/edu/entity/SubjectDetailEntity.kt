/*
 * Holds the detail data for one course as a tree of immutable data classes that carry no logic of
 * their own. The root keeps the course, the user's relation to it, its outline tree and several
 * progress markers stored as plain strings. Outlines nest children, and children may nest further
 * children. Exercises hang off both outlines and children. Every type implements Serializable, so
 * a whole instance can be written out in one step.
 */
package com.cyritro.edu.entity

import java.io.Serializable

/**
 * Almost every field is nullable, so readers must handle a missing value at every level. Any new
 * nested type must also implement Serializable, or serializing the root throws
 * NotSerializableException.
 */
data class SubjectDetailEntity(
    val course: CourseBean?,
    val userCourse: UserCourseBean?,
    val outlines: List<OutlinesBean?>?,
    val show: List<Int?>?,
    val isUnlock: String?,
    val last_look: String?,
    val last_look_name: String?,
    val last_look_uri: String?,
    val all_outlines: String?,
    val is_last: Boolean?,
    val look_outlines: String?,

    ) : Serializable {

    /**
     * Numeric-looking values such as price and user_count are strings, while interval_face is an
     * Int. deleted_at is the only var in the tree, so it can be changed in place without copy().
     */
    data class CourseBean(
        val id: String?,
        val name: String?,
        val type: String?,
        val sub_title: String?,
        val cover: String?,
        val description: String?,
        val price: String?,
        val school_id: String?,
        val user_id: String?,
        val user_count: String?,
        val video_url: String?,
        val created_at: String?,
        val updated_at: String?,
        var deleted_at: String?,
        val schoolName: String?,
        val schoolLogo: String?,
        val schoolDesc: String?,
        val creator: String?,
        val face_type: String?,
        val interval_face: Int?

    ):Serializable

    data class UserCourseBean(
        val status: String?,
        val msg: String?,
        val updated_at: String?
    ) : Serializable

    /**
     * Top level of the outline tree. Its exercise uses the full ExerciseBean, which has elements
     * and choices.
     */
    data class OutlinesBean(
        val id: String?,
        val course_id: String?,
        val title: String?,
        val parent_id: String?,
        val order: String?,
        val content: String?,
        val video_url: String?,
        val exercise: ExerciseBean?,
        val file_url: String?,
        val file_name: String?,
        val created_at: String?,
        val updated_at: String?,
        val allow_time: String?,
        val children: List<ChildrenBean?>?,
        val file_type: String?,
        ) : Serializable {

        data class ExerciseBean(
            val pages: List<PagesBean>
        ) : Serializable {
            data class PagesBean(

                val name: String?,
                val elements: List<ElementsBean?>?,
                val title: String?,
                val maxTimeToFinish: String?
            ) : Serializable {
                /**
                 * One question in a page: choices lists its options, and score, pos_sec and index
                 * stay strings.
                 */
                data class ElementsBean(

                    val type: String?,
                    val choices: List<ChoicesBean?>?,
                    val title: String?,
                    val score: String?,
                    val pos_sec: String?,
                    val index: String?
                ) : Serializable {

                    data class ChoicesBean(
                        val value: String?,
                        val imageLink: String?
                    ) : Serializable
                }
            }
        }

        /**
         * children is a non-null List of ChildrenBean, so the tree can nest to any depth. Here the
         * name ExerciseBean resolves to ChildrenBean's own nested class, not to
         * OutlinesBean.ExerciseBean.
         */
        data class ChildrenBean(
            val id: String?,
            val course_id: String?,
            val title: String?,
            val parent_id: String?,
            val order: String?,
            val content: String?,
            val video_url: String?,
            val exercise: ExerciseBean?,
            val file_url: String?,
            val file_name: String?,
            val created_at: String?,
            val updated_at: String?,
            val allow_time: String?,
            val file_type: String?,
            val play_state:String?,
            val children: List<ChildrenBean>,


        ) : Serializable {
            data class ExerciseBean(
                val pages: List<PagesBean>
            ) : Serializable {

                /**
                 * Holds only name and title, so exercise questions are not available from a child
                 * node.
                 */
                data class PagesBean(

                    val name: String?,

                    val title: String?

                ) : Serializable
            }
        }
    }
}

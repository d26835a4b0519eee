/*
 * Serializable answer record keyed by id, with nullable answers and a mutable type.
 */
package com.cyritro.edu.entity

import java.io.Serializable

data class AnswerEntity(
        val id: String,
        val answers: String?,
        var type:Int,
): Serializable {

    /**
     * Compares id only, so answers and type never affect equality or hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        val result = other as? AnswerEntity ?: return false
        return if (result.id == id) true else false
    }


    override fun hashCode(): Int {
        return id.hashCode()
    }
}

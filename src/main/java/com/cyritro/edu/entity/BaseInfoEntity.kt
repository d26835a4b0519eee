/*
 * Pairs a non-null Config with a non-null list of Course entries.
 */
package com.cyritro.edu.entity

data class BaseInfoEntity(
        val config: Config,
        val course: List<Course>
)

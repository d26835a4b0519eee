/*
 * Holds version details, a download URL, a message and a force flag, none nullable.
 */
package com.cyritro.edu.entity

data class Config(
    val android_download_url: String,
    val message: String,
    val new_version: String,
    val version_code: Int,
    val force: Boolean
)

/*
 * Holds one server reply: string error code, optional message, success flag and typed data.
 */
package com.cyritro.edu.net.entity

data class ResponseJson<T>(
    val errorCode: String,
    val errorMsg: String?,
    val ok: Boolean,
    val data: T) {

}

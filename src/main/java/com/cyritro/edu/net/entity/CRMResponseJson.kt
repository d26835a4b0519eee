/*
 * Holds one server reply: numeric code, optional message, typed data, server time and log id.
 */
package com.cyritro.edu.net.entity

data class CRMResponseJson<T>(
    val code: Int,
    val msg: String?,
    val data: T,
    val serverTime: String?,
    val logid: String?) {

}

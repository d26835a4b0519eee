/*
 * Nullable notice data: version, closable flag, title and message text.
 */
package com.cyritro.edu.entity

data class AppNoticeEntity(val version:String?,val closable:Boolean?,val title:String?,val message:String?)

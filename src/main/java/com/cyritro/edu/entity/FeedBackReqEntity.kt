/*
 * Carries content text and a list of paths; type defaults to "faceback" unless a caller sets it.
 */
package com.cyritro.edu.entity

data class FeedBackReqEntity (

    var type:String?="faceback",
    val content:String,
    val paths:List<String>,
)

/*
 * Wraps one nullable duration string and implements Serializable so Java serialization can carry
 * it.
 */
package com.cyritro.edu.entity

import java.io.Serializable

data class VideoCurrentDurationModel(
    var duration:String?
):Serializable

package com.cyritro.edu.exoplayer

import android.content.Context

/**
 * What the video surface of one lesson URL is drawn with; frames are shown as decoded.
 */
class VideoFrameProcessor(val context: Context, val url: String?)

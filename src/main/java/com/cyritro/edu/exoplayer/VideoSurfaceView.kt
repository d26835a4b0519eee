package com.cyritro.edu.exoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.view.SurfaceView
import com.google.android.exoplayer2.ExoPlayer

/**
 * The surface the lesson video is drawn on; the player's controls lie over it.
 */
@SuppressLint("ViewConstructor")
class VideoSurfaceView(
  context: Context,
  requireSecureContext: Boolean,
  private val processor: VideoFrameProcessor
) : SurfaceView(context) {
  private var videoComponent: ExoPlayer.VideoComponent? = null

  init {
    setSecure(requireSecureContext)
  }

  /** Attaches the player's video output to this surface, or detaches it with null. */
  fun setVideoComponent(component: ExoPlayer.VideoComponent?) {
    videoComponent?.clearVideoSurfaceView(this)
    videoComponent = component
    component?.setVideoSurfaceView(this)
  }
}

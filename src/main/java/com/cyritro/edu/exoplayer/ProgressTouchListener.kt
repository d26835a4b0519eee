package com.cyritro.edu.exoplayer

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Keeps the lesson's progress bar from being dragged: touches on it are consumed.
 */
object ProgressTouchListener : View.OnTouchListener {
  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(view: View?, event: MotionEvent?): Boolean = true
}

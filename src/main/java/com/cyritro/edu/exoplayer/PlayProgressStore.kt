package com.cyritro.edu.exoplayer

import com.orhanobut.hawk.Hawk

/**
 * Playback progress (ms) and the finished flag of each video, kept per URL.
 */
object PlayProgressStore {
  fun getProgress(url: String): Long = Hawk.get("play_progress_$url", 0L)

  fun setProgress(url: String, progressMs: Long) {
    Hawk.put("play_progress_$url", progressMs)
  }

  fun isFinished(url: String): Boolean = Hawk.get("play_finished_$url", false)

  fun setFinished(url: String, finished: Boolean) {
    Hawk.put("play_finished_$url", finished)
  }
}

package com.cyritro.edu.exoplayer

/**
 * Ends the loading shown while the player's catalog loads.
 */
class CatalogItemCallback(private val activity: ExoPlayerActivity) : (Boolean) -> Unit {
  override fun invoke(loaded: Boolean) {
    activity.hideLoading()
  }
}

package com.cyritro.edu.exoplayer

import app.common.ext.ui.ToastUtil

/**
 * Shows why the record log of a finished lesson failed.
 */
class RecordEndFailureCallback(private val activity: ExoPlayerActivity) : (String) -> Unit {
  override fun invoke(message: String) {
    activity.hideLoading()
    ToastUtil.show(80, 0, 300, message, 1)
  }
}

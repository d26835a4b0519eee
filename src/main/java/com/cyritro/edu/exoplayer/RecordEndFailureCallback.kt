package com.cyritro.edu.exoplayer

import android.view.Gravity
import android.widget.Toast
import app.common.ext.ui.ToastUtil

/**
 * Shows why the record log of a finished lesson failed.
 */
class RecordEndFailureCallback(private val activity: ExoPlayerActivity) : (String) -> Unit {
  override fun invoke(message: String) {
    activity.hideLoading()
    ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG)
  }
}

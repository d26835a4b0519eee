/*
 * Routes a click to the ExoPlayerActivity passed as target, chosen by kind: go back, toggle the
 * catalog menu, or flip screen orientation. Any other kind throws.
 */
package com.cyritro.edu.exoplayer

import android.content.pm.ActivityInfo
import android.view.View

/**
 * 监听控件的点击事件
 *
 * @param   kind    事件类型
 *                  (0: 返回, 1: 目录菜单的显隐切换, 2: 视频区域横竖屏的切换)
 * @param   target  事件类 ExoPlayerActivity
 */
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      // 上一页（返回）的处理
      0 -> (target as ExoPlayerActivity).goBack()

      // 目录菜单的隐/现
      1 -> (target as ExoPlayerActivity).toggleCatalog()

      // 视频区域横竖屏的切换
      2 -> (target as ExoPlayerActivity).let {
        // The flag is negated, requested and written back, so each click alternates between
        // portrait and landscape.
        val isPt = !it.isPortrait
        it.requestedOrientation = if (isPt) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        it.isPortrait = isPt
      }

      else -> throw NullPointerException()
    }
  }
}

/*
 * Builds its whole layout in code: a seek bar above a row of text buttons, placed in a PopupWindow
 * that the PLDroid player opens and closes through show and hide. The player given to
 * setMediaPlayer drives the play button and the progress. Back, full screen and menu clicks only
 * call whichever listener was set, and do nothing when none is. show must run with an Activity
 * context, since the popup is anchored to that activity's decor view.
 */
package app.edu.main.widget.player

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import com.cyritro.edu.R
import com.cyritro.edu.listener.BackClickListener
import com.cyritro.edu.listener.ChangeScreenListener
import com.cyritro.edu.listener.MenuClickListener
import com.pili.pldroid.player.IMediaController

/**
 * The control bar of the PLDroid lesson player: back, title, full screen, catalog menu, play /
 * pause and the progress (0..1000), shown in a popup at the bottom of the screen.
 */
class VideoMediaController(context: Context, val url: String?, title: String?) : FrameLayout(context),
    IMediaController {
    private var player: IMediaController.MediaPlayerControl? = null
    private var menuClickListener: MenuClickListener? = null
    private var changeScreenListener: ChangeScreenListener? = null
    private var backClickListener: BackClickListener? = null
    /**
     * Declared before init so the block can add it to the bar; its click handler is attached in
     * init because it needs the player.
     */
    private val playButton = button(R.id.exo_play, "暂停")
    /**
     * A max of 1000 makes the progress a per-mille of the duration.
     */
    var progressBar: SeekBar? = SeekBar(context).apply { max = 1000 }
    var popupWindow: PopupWindow? = null

    init {
        setBackgroundColor(Color.parseColor("#66000000"))
        val bar = LinearLayout(context)
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.addView(button(R.id.tv_back, "返回") { backClickListener?.onBackClick(0) })
        bar.addView(TextView(context).apply {
            id = R.id.tv_title
            text = title
            setTextColor(Color.WHITE)
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(playButton)
        bar.addView(button(R.id.iv_fullscreen, "全屏") { changeScreenListener?.onChangeScreenClick(0) })
        bar.addView(button(R.id.iv_video_menu, "目录") { menuClickListener?.onMenuClick(0) })
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        column.addView(bar)
        addView(column)
        playButton.setOnClickListener {
            // With no player set, the click changes nothing, but the label is still refreshed.
            player?.let { if (it.isPlaying) it.pause() else it.start() }
            updatePlayButton()
        }
        // Created last, so the popup wraps this fully built view.
        popupWindow = PopupWindow(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setOnMenuClickListener(listener: MenuClickListener) {
        menuClickListener = listener
    }

    fun setOnChangeScreenClickListener(listener: ChangeScreenListener) {
        changeScreenListener = listener
    }

    fun setOnBackClickListener(listener: BackClickListener) {
        backClickListener = listener
    }

    /** A locked lesson that has ended can no longer be played or paused. */
    fun setPlayEnable(enable: Boolean) {
        playButton.isEnabled = enable
    }

    override fun setMediaPlayer(player: IMediaController.MediaPlayerControl?) {
        this.player = player
    }

    override fun show() {
        val p = player
        // A zero or unknown duration skips the update to avoid dividing by zero. For 30000 ms
        // played of 120000 ms, 30000 * 1000 / 120000 gives 250; multiplying first keeps integer
        // division from dropping the result to 0.
        if (p != null && p.duration > 0) {
            progressBar?.progress = (p.currentPosition * 1000 / p.duration).toInt()
        }
        updatePlayButton()
        // Throws ClassCastException when the view was made with a non-Activity context.
        popupWindow?.showAtLocation((context as Activity).window.decorView, Gravity.BOTTOM, 0, 0)
    }

    override fun hide() {
        popupWindow?.dismiss()
    }

    override fun isShowing(): Boolean = popupWindow?.isShowing == true

    /**
     * Also turns the seek bar on or off; the play button keeps its own state from setPlayEnable.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        progressBar?.isEnabled = enabled
    }

    private fun updatePlayButton() {
        playButton.text = if (player?.isPlaying == true) "暂停" else "播放"
    }

    private fun button(viewId: Int, label: String, onClick: (() -> Unit)? = null) = TextView(context).apply {
        id = viewId
        text = label
        setTextColor(Color.WHITE)
        setPadding(24, 16, 24, 16)
        // Only buttons given an onClick get a listener, so the play button starts without one.
        onClick?.let { click -> setOnClickListener { click() } }
    }
}

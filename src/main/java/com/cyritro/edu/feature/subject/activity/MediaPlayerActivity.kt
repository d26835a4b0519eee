/*
 * Plays one course video, resumes it from a position passed as "H:MM:SS" or "MM:SS" text, and
 * reports watching progress through the presenter. onCreate parses the resume point and the intent
 * extras, registers the activity as the player's listener, and loads the catalog menu fragment
 * while a loading indicator shows. onPrepared either seeks to the resume point or restarts at
 * zero, and sets isLast, which decides whether watched seconds are counted from zero or from the
 * resume point. onComplete and onBackPressed both call uploadRecordLog, and isCompleteLogged and
 * isShowmenu decide what the back key does.
 */
package com.cyritro.edu.feature.subject.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import app.common.ext.ui.ToastUtil
import com.cyritro.edu.R
import com.cyritro.edu.feature.base.activity.BaseTitleActivity
import com.cyritro.edu.feature.subject.fragment.SubjectCatalogMenuFragment
import com.cyritro.edu.feature.subject.presenter.VideoPlayerPresenter
import com.cyritro.edu.listener.BackClickListener
import com.cyritro.edu.listener.ChangeScreenListener
import com.cyritro.edu.listener.CompleteListener
import com.cyritro.edu.listener.MenuClickListener
import com.cyritro.edu.listener.PreparedListener
import app.dialog.CompleteDialog
import com.cyritro.edu.widget.videoview.JCMediaManager
import com.cyritro.edu.widget.videoview.JCVideoPlayerStandard

class MediaPlayerActivity : BaseTitleActivity<VideoPlayerPresenter>(), MenuClickListener, ChangeScreenListener,
    BackClickListener, CompleteListener, PreparedListener {
    /**
     * Looked up again on every access instead of being cached; it holds the catalog panel that the
     * menu logic shows and hides.
     */
    private val lin_subject_catalog: View get() = findViewById<View>(R.id.lin_subject_catalog)
    /**
     * The non-null assertion throws if the layout has no fragment with this id.
     */
    private val subject_catalog_fragment get() = supportFragmentManager.findFragmentById(R.id.subject_catalog_fragment)!!

    private var videoPlayer: JCVideoPlayerStandard? = null
    /**
     * Resume point in milliseconds, set once in onCreate; it stays 0 when the text is missing or
     * cannot be parsed.
     */
    private var currentDuration: Long = 0

    override fun createPresenter(): VideoPlayerPresenter = VideoPlayerPresenter()
    private var isUnlock = false
    /**
     * True when onPrepared restarted at 0 because 2000 ms or less remained after the resume point,
     * so watched seconds are then counted from zero.
     */
    private var isLast = false


    //视频课程
    private var videoUrl = "https://key003.ku6.com/movie/1af61f05352547bc8468a40ba2d29a1d.mp4"

    //教纲id
    private var outlineId ="0"
    //课程id
    private var courseId ="0"
    //教纲标题
    private var title ="课程视频"
    //是否竖屏播放
    private var isPortrait =true
    //是否完成播放
    private var isPlayFinished =""
    //完成记录是否已上传
    private var isCompleteLogged =false
    // 目录菜单是否可见
    private var isShowmenu =false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_player)
        //处理续播时长
        val currentDurationTmp = intent.getStringExtra("currentDuration") ?: ""
        // Example: "01:05:30" has two colons, giving 1*3600 + 5*60 + 30 = 3930 s, or 3930000 ms.
        // "05:30" takes the one-colon branch and gives 330000 ms. Text with no colon makes
        // substring(0, -1) throw, and the catch sets 0.
        try {//01:05:30
            var hour = 0
            var min = 0
            var sec:String
            val firstIndex = currentDurationTmp.indexOf(":")
            val lastIndex = currentDurationTmp.indexOf(":",firstIndex + 1)
            if (lastIndex<0) {
                hour = 0
                min = currentDurationTmp.substring(0, firstIndex).toInt()
                sec = currentDurationTmp.substring(firstIndex + 1)
            }else{
                hour = currentDurationTmp.substring(0, firstIndex).toInt()
                min = currentDurationTmp.substring(firstIndex + 1, lastIndex).toInt()
                sec = currentDurationTmp.substring(lastIndex + 1)
            }
            currentDuration = ((hour * 60 * 60 + min * 60 + sec.toInt())*1000).toLong()

        } catch (e: Exception) {
            e.printStackTrace()
            currentDuration = 0
        }
        // A missing string extra becomes an empty string here, so these lines always overwrite the
        // field initializers above.
        isUnlock = intent.getBooleanExtra("isUnlock", false)
        videoUrl = intent.getStringExtra("videoUrl") ?: ""
        outlineId = intent.getStringExtra("outlineId") ?: ""
        courseId = intent.getStringExtra("courseId") ?: ""
        title = intent.getStringExtra("title") ?: ""

        videoPlayer = findViewById<JCVideoPlayerStandard>(R.id.videoplayer)
        videoPlayer!!.let {
            it.setOnChangeScreenClick(this)
            it.setOnMenuClick(this)
            it.setOnCompleteListener(this)
            it.setOnBackClick(this)
            it.setOnPrepared(this)
            // 设置播放地址和标题，并按当前屏幕状态调整控件
            val titleArgs = arrayOf<Any>(title)
            // The URL, title objects and screen state are reset only when the player has no URL or
            // a different one, so a player already holding this URL keeps its state.
            if (TextUtils.isEmpty(it.url) || !TextUtils.equals(it.url, videoUrl)) {
                it.url = videoUrl
                it.objects = titleArgs
                it.currentScreen = 2
                it.setUiWitStateAndScreen(0)
            }
            it.titleTextView.setText(titleArgs[0].toString())
            // Each branch sets which controls are visible for that currentScreen value; any value
            // outside 0 to 3 leaves the controls unchanged.
            when (it.currentScreen) {
                2 -> {
                    it.fullscreenButton.setImageResource(R.mipmap.jc_shrink)
                    it.backButton.visibility = View.VISIBLE
                    it.tinyBackImageView.visibility = View.INVISIBLE
                }
                0, 1 -> {
                    it.fullscreenButton.setImageResource(R.mipmap.jc_enlarge)
                    it.backButton.visibility = View.GONE
                    it.tinyBackImageView.visibility = View.INVISIBLE
                }
                3 -> {
                    it.tinyBackImageView.visibility = View.VISIBLE
                    it.setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                }
            }
            it.initTextureView()
            it.addTextureView()
            it.onEvent(101)
        }
        /**侧边隐藏*/
        lin_subject_catalog.visibility = View.GONE
        // The safe call skips the background colour when the fragment has no view yet.
        subject_catalog_fragment.view?.setBackgroundColor(ContextCompat.getColor(this, R.color.blackTransparent40))

        //开启加载动画
        showLoading()
        //加载目录详情
        (supportFragmentManager.findFragmentById(R.id.subject_catalog_fragment) as SubjectCatalogMenuFragment)
            .loadCatalog(courseId, outlineId, { hideLoading() })
    }

    /**
     * When the menu is open, the back key only closes it. Otherwise the activity either finishes
     * at once, or uploads progress and finishes only after the upload succeeds.
     */
    override fun onBackPressed() {
        if (isShowmenu){
            hideMenu()
        }else{
            // A finished video already logged in onComplete is not logged again. If that log
            // failed, leaving sends the completion once more.
            if (isCompleteLogged) finish()
            else{
                //开启加载动画
                showLoading()
                // Pausing stops the position from advancing while the upload reads it and is in
                // flight.
                if (JCMediaManager.instance().mediaPlayer.isPlaying){
                    JCMediaManager.instance().mediaPlayer.pause()
                }
                // isPlayFinished is "1" here only after a failed completion log. Watched seconds =
                // (position - resume point) / 1000, e.g. (90000 - 30000) / 1000 = 60. If
                // videoPlayer is null, both values are sent as the text "null".
                getPresenter().uploadRecordLog(outlineId, courseId, videoPlayer?.currentPositionWhenPlaying.toString(),
                    isPlayFinished, videoPlayer?.let { (it.currentPositionWhenPlaying - if (isLast) 0L else currentDuration) / 1000 }.toString(), {
                        hideLoading()
                        finish()
                    }, {
                        // On failure the activity stays open and shows the error text, so pressing
                        // back again retries the upload.
                        ToastUtil.show(Gravity.BOTTOM, 0, 300, it, Toast.LENGTH_LONG)
                        hideLoading()
                    })
            }
        }
    }
    /**
     * 视频控制菜单,显示子课程列表
     */
    override fun onMenuClick(type: Int) {
        // The same button toggles the menu, using isShowmenu as the only record of its state.
        if (isShowmenu) {
            hideMenu()
        } else {
            lin_subject_catalog.setVisibility(View.VISIBLE)
            isShowmenu = true
        }
    }

    /**
     * 切换横屏或竖屏
     */
    override fun onChangeScreenClick(type: Int) {
        // isPortrait tracks the orientation last requested, not the real device orientation, and
        // starts as true.
        requestedOrientation = if (isPortrait) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isPortrait = !isPortrait
    }

    /**
     * 准备完成后，定位之前的播放时间点
     */
    override fun onPrepared() {
        // Example: duration 600000 and resume 30000 leave 570000 > 2000, so playback seeks to
        // 30000. A resume point of 599000 leaves 1000, so playback restarts at 0 and isLast is
        // set.
        if (videoPlayer!!.duration - this.currentDuration > 2000) {
            if (JCMediaManager.instance().mediaPlayer != null)
                JCMediaManager.instance().mediaPlayer.seekTo(this.currentDuration.toInt())
            this.isLast = false
        } else {
            isLast = true
            JCMediaManager.instance().mediaPlayer.seekTo(0)
        }
    }

    /**
     * 返回键
     */
    override fun onBackClick(type: Int) {
        // The player's own back button runs the same menu and upload logic as the system back key.
        onBackPressed()
    }

    /**
     * 播放完
     */
    override fun onComplete(type: Int) {
        // Set before the upload, so if the upload fails, a later back press sends "1" with its own
        // record.
        this.isPlayFinished = "1"
        showLoading()
        // The full duration is sent as the position. Watched seconds are (600000 - 30000) / 1000 =
        // 570, or 600 when isLast is true.
        getPresenter().uploadRecordLog(outlineId, courseId, videoPlayer?.duration.toString(),
            this.isPlayFinished,
            videoPlayer?.let { (it.duration - if (isLast) 0L else currentDuration) / 1000 }.toString(),
            {
                // Set only on success, so a later back press finishes without sending a second
                // record.
                isCompleteLogged = true
                hideLoading()
                ToastUtil.show(Gravity.BOTTOM, 0, 300, "记录日志成功", Toast.LENGTH_LONG)
                //开启加载动画
                showLoading()
                (supportFragmentManager.findFragmentById(R.id.subject_catalog_fragment) as SubjectCatalogMenuFragment).loadCatalog(
                    courseId, outlineId, { hideLoading() }
                )
                // it is the result passed to the success callback. When is_last() is true and the
                // course was not unlocked, a CompleteDialog is shown with a callback that finishes
                // the activity.
                if (it?.is_last() == true){
                    if (!isUnlock){
                        CompleteDialog(this, { finish() }).show()
                    }
                }
            },
            {
                ToastUtil.show(Gravity.BOTTOM, 0, 300, it, Toast.LENGTH_LONG)
                hideLoading()
            })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and goes through the player class rather than the videoPlayer
        // instance.
        JCVideoPlayerStandard.releaseAllVideos()
    }

    private fun hideMenu() {
        // The flag and the visibility change together, so onMenuClick and onBackPressed always
        // read the same menu state.
        isShowmenu = false
        lin_subject_catalog.setVisibility(View.GONE)
    }
}

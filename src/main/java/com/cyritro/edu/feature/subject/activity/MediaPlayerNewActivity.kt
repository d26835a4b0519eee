/*
 * Plays one course video in a PLVideoTextureView and reports how much of it was watched. onCreate
 * reads the intent extras and picks a start position from a "currentDuration" time string and the
 * progress PlayProgressStore holds for the URL. It then configures AVOptions, attaches a
 * VideoMediaController whose menu, screen and back callbacks come back here, and asks the catalog
 * fragment to load the outline. On completion, submitPlayRecord uploads a finished record with
 * status "1", clears stored progress and reloads the catalog. Pressing back instead uploads the
 * current position before finishing, after first closing the catalog panel if it is open.
 */
package com.cyritro.edu.feature.subject.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import com.cyritro.edu.R
import com.cyritro.edu.feature.base.activity.BaseTitleActivity
import com.cyritro.edu.feature.subject.fragment.SubjectCatalogMenuFragment
import com.cyritro.edu.feature.subject.presenter.VideoPlayerPresenter
import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLOnBufferingUpdateListener
import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnInfoListener
import com.pili.pldroid.player.PLOnPreparedListener
import com.pili.pldroid.player.PLOnVideoSizeChangedListener
import com.pili.pldroid.player.widget.PLVideoTextureView
import app.common.ext.ui.ToastUtil
import app.edu.main.feature.subject.callback.CatalogItemListener
import app.edu.main.feature.subject.callback.CatalogSelectListener
import com.cyritro.edu.listener.BackClickListener
import com.cyritro.edu.listener.ChangeScreenListener
import com.cyritro.edu.listener.MenuClickListener
import app.edu.main.listener.PlayerActionListener
import app.edu.main.widget.player.VideoMediaController
import com.cyritro.edu.exoplayer.PlayProgressStore

/**
 * ClassName : MediaPlayerNewActivity
 * Describe :视频课程播放页面
 */
class MediaPlayerNewActivity : BaseTitleActivity<VideoPlayerPresenter>(), MenuClickListener,
    ChangeScreenListener, BackClickListener, PlayerActionListener {

    /**
     * Assigned in onCreate; most later methods dereference it with !!, so they rely on onCreate
     * having run first.
     */
    private var videoView: PLVideoTextureView? = null
    /**
     * Milliseconds at which this session began, subtracted from duration or current position to
     * get seconds watched; e.g. start 90000 and stop 150000 give (150000-90000)/1000 = 60.
     */
    private var startOffset = 0L//记录视频开始播放的时间点

    private var mediaController: VideoMediaController? = null

    /**
     * Mirrors the visibility of lin_subject_catalog; onMenuClick, hideCatalog and onBackPressed
     * keep the two in step.
     */
    private var catalogVisible = false
    /**
     * Read from the "isUnlock" extra; when false, finishing the video disables play on the
     * controller.
     */
    private var isUnlocked = false

    /**
     * Created lazily by findCachedView; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * These defaults are replaced in onCreate by the matching intent extras.
     */
    private var outlineId = "0"
    private var courseId = "0"
    private var title = "课程视频"

    //是否是竖屏播放模式
    private var isPortrait = true
    /**
     * Empty until submitPlayRecord sets "1"; from then on onBackPressed finishes at once instead
     * of uploading a second record.
     */
    private var recordStatus = ""

    //记录视频播放地址
    private var videoUrl = "https://key003.ku6.com/movie/1af61f05352547bc8468a40ba2d29a1d.mp4"

    /**
     * Toggles the catalog panel; the position argument is not used.
     */
    override fun onMenuClick(position: Int) {
        if (catalogVisible) {
            hideCatalog()
        } else {
            val menuFragment = findCachedView(R.id.lin_subject_catalog) as LinearLayout
            menuFragment.visibility = View.VISIBLE
            catalogVisible = true
        }
    }

    override fun createPresenter(): VideoPlayerPresenter {
        return VideoPlayerPresenter()
    }

    /**
     * Filled in onCreate before setAVOptions; the prepared listener reads the start position back
     * only to log it.
     */
    private var mOptions = AVOptions()
    private val logTag get() = tag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.media_player_new_layout)

        // Expected as "mm:ss" or "hh:mm:ss".
        val currentDuration = intent.getStringExtra("currentDuration")

        // Example: "1:02:03" gives firCom 1, secCom 4, so (3600+120+3)*1000 = 3723000 ms; "05:30"
        // has no second colon, giving 330000. A missing extra, missing colon or non-number throws,
        // is caught, and leaves 0.
        var currentTime = 0L;
        try {
            val firCom = currentDuration.indexOf(":")
            val secCom = currentDuration.indexOf(":", firCom + 1)
            val hour: Int
            val minu: Int
            val seco: String
            if (secCom < 0) {
                hour = 0
                minu = currentDuration.substring(0, firCom).toInt()
                seco = currentDuration.substring(firCom + 1)
            } else {
                hour = currentDuration.substring(0, firCom).toInt()
                minu = currentDuration.substring(firCom + 1, secCom).toInt()
                seco = currentDuration.substring(secCom + 1)
            }
            //获取得到当前的毫秒数
            currentTime = ((hour * 60 * 60 + minu * 60 + seco.toInt()) * 1000).toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startOffset = currentTime


        isUnlocked = intent.getBooleanExtra("isUnlock", false)

        videoUrl = intent.getStringExtra("videoUrl")
        outlineId = intent.getStringExtra("outlineId")
        courseId = intent.getStringExtra("courseId")
        title = intent.getStringExtra("title")

        videoView = findViewById(R.id.PLVideoTextureView)

        val videoPath = videoUrl

        // Hands loading_view to the player as its buffering indicator.
        videoView!!.setBufferingIndicator(findCachedView(R.id.loading_view) as LinearLayout)

        // Prepare timeout of 20 s, with "live-streaming" set to 0; the codec and log level values
        // are passed through as given.
        mOptions.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 20 * 1000);
        mOptions.setInteger("live-streaming", 0);
        val codec = 2;
        mOptions.setInteger(AVOptions.KEY_MEDIACODEC, codec);
        mOptions.setInteger(AVOptions.KEY_LOG_LEVEL, 5)



        // With no stored progress, the session restarts at 0 and startOffset is cleared. Otherwise
        // it resumes at the later of the two; e.g. offset 90000 and stored 120000 start at 120000,
        // while startOffset stays 90000.
        var startPosition = 0L
        if (PlayProgressStore.getProgress(videoUrl) == 0L) {
            startOffset = 0L
        } else {
            startPosition = if (startOffset >= PlayProgressStore.getProgress(videoUrl)) {
                startOffset
            } else {
                PlayProgressStore.getProgress(videoUrl)
            }
        }
        Log.e("----------", "getCurrentDuration() = " + startPosition)
        // The start position is narrowed from Long to Int for AVOptions.
        mOptions.setInteger(AVOptions.KEY_START_POSITION, startPosition.toInt())
        Log.e("----------", "mOptions.getInteger() = " + mOptions.getInteger("start-position"))
        videoView!!.setAVOptions(mOptions)

        //创建mediacontroller
        mediaController = VideoMediaController(this, videoPath, title)
        // Attaches the controller, then registers this activity for its menu, screen and back
        // clicks.
        videoView!!.setMediaController(mediaController)
        mediaController!!.setOnMenuClickListener(this)
        mediaController!!.setOnChangeScreenClickListener(this)
        mediaController!!.setOnBackClickListener(this)

        //设置监听事件
        videoView!!.setOnInfoListener(infoListener)
        videoView!!.setOnVideoSizeChangedListener(videoSizeChangedListener)
        videoView!!.setOnBufferingUpdateListener(bufferingUpdateListener)
        videoView!!.setOnCompletionListener(completionListener)
        videoView!!.setOnErrorListener(errorListener)
        videoView!!.setOnPreparedListener(preparedListener)


        videoView!!.setDisplayAspectRatio(1)

        videoView!!.setLooping(false)

        // Begins loading; preparedListener calls start once the source is ready.
        videoView!!.setVideoPath(videoPath)

        // The catalog starts hidden, matching catalogVisible = false.
        val menuFragment = findCachedView(R.id.lin_subject_catalog) as LinearLayout
        menuFragment.visibility = View.GONE

        //设置目录的背景色
        val fragment = supportFragmentManager.findFragmentById(R.id.subject_catalog_fragment)
        // Requires the layout to contain subject_catalog_fragment, otherwise !! throws.
        val rootView = fragment!!.view
        rootView?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBg))

        //加载目录
        showLoading()
        (supportFragmentManager.findFragmentById(R.id.subject_catalog_fragment) as SubjectCatalogMenuFragment).loadCatalog(
            courseId, outlineId, CatalogSelectListener(this)
        )
    }

    /**
     * Flips between landscape and portrait; isPortrait is true only after portrait was requested.
     */
    override fun onChangeScreenClick(position: Int) {
        val orientation =
            if (isPortrait) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requestedOrientation = orientation
        isPortrait = orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onBackClick(position: Int) {
        onBackPressed()
    }

    /**
     * Called by completionListener; reports the full duration and (duration - startOffset)/1000
     * seconds. For example, 600000 ms and offset 90000 send "600000" and "510".
     */
    override fun submitPlayRecord(position: Int) {
        if (!isUnlocked) {
            mediaController!!.setPlayEnable(false)
        }
        recordStatus = "1"
        // Zeroed so the next open starts at 0, per the check in onCreate.
        PlayProgressStore.setProgress(videoUrl, 0L)

        showLoading()
        presenter.uploadRecordLog(
            outlineId, courseId, videoView?.duration.toString(), recordStatus,
            videoView?.let { (it.duration - startOffset) / 1000 }.toString(),
            { result ->
                hideLoading()
                // Loading is hidden for the toast, then shown again while the catalog reloads with
                // the returned result.
                ToastUtil.show(Gravity.BOTTOM, 0, 300, "记录日志成功", Toast.LENGTH_LONG)
                showLoading()
                (supportFragmentManager
                    .findFragmentById(R.id.subject_catalog_fragment) as SubjectCatalogMenuFragment)
                    .loadCatalog(courseId, outlineId, CatalogItemListener(this, result))
            },
            {
                // On failure the message from the callback is shown and loading ends; recordStatus
                // stays "1".
                ToastUtil.show(Gravity.BOTTOM, 0, 300, it, Toast.LENGTH_LONG)
                hideLoading()
            }
        )
    }

    /**
     * The first lookup of an id calls findViewById and stores the result; an id whose stored view
     * is null is looked up again on the next call.
     */
    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }


    /**
     * Used by onMenuClick and onBackPressed to close the panel and clear the flag together.
     */
    fun hideCatalog() {
        catalogVisible = false
        val menuFragment = findCachedView(R.id.lin_subject_catalog) as LinearLayout
        menuFragment.visibility = View.GONE
    }

    /**
     * Back first closes an open catalog, then finishes directly if the record is already complete.
     * Otherwise it uploads the current position and finishes only when the upload succeeds; on
     * failure a toast appears and the activity stays.
     */
    override fun onBackPressed() {
        if (catalogVisible) {
            hideCatalog()
        } else if (recordStatus == "1") {
            finish()
        } else {
            showLoading()

            // Playback stays paused while the upload is pending, and remains paused if it fails.
            videoView!!.pause()
            presenter.uploadRecordLog(
                outlineId, courseId, videoView?.currentPosition.toString(),
                recordStatus,
                videoView?.let { (it.currentPosition - startOffset) / 1000 }.toString(),
                {
                    hideLoading()
                    videoView!!.stopPlayback()
                    finish()
                },
                {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, it, Toast.LENGTH_LONG)
                    hideLoading()
                }
            )
        }
    }

    /**
     * Stops playback before the base class tears down.
     */
    override fun onDestroy() {
        videoView?.stopPlayback()
        System.gc()
        super.onDestroy()
    }

    /**
     * Dismisses the controller's popup and pauses; onResume restarts. onResume also runs right
     * after onCreate, before the prepared listener starts playback.
     */
    override fun onPause() {
        super.onPause()
        mediaController?.popupWindow?.dismiss()
        videoView!!.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.start()
    }

    /**
     * Starts playback once the source is prepared; the start position comes from the AVOptions set
     * earlier.
     */
    private val preparedListener = PLOnPreparedListener { prepared ->
        Log.e("---------", "-------------" + mOptions.getInteger(AVOptions.KEY_START_POSITION))
        videoView?.start()
    }

    /**
     * Logs each info event; the metadata branch reads the values from the view.
     */
    private val infoListener = PLOnInfoListener { what, extra ->
        Log.i(logTag, "OnInfo, what = $what, extra = $extra")
        when (what) {
            PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START -> Log.i(
                logTag,
                "First video render time: ${extra}ms"
            )
            PLOnInfoListener.MEDIA_INFO_AUDIO_RENDERING_START -> Log.i(
                logTag,
                "First audio render time: ${extra}ms"
            )
            PLOnInfoListener.MEDIA_INFO_VIDEO_FRAME_RENDERING -> Log.i(
                logTag,
                "video frame rendering, ts = $extra"
            )
            PLOnInfoListener.MEDIA_INFO_AUDIO_FRAME_RENDERING -> Log.i(
                logTag,
                "audio frame rendering, ts = $extra"
            )
            PLOnInfoListener.MEDIA_INFO_VIDEO_GOP_TIME -> Log.i(
                logTag,
                "Gop Time: $extra"
            )
            PLOnInfoListener.MEDIA_INFO_SWITCHING_SW_DECODE -> Log.i(
                logTag, "Hardware decoding failure, switching software decoding!"
            )
            PLOnInfoListener.MEDIA_INFO_METADATA -> Log.i(
                logTag,
                videoView!!.metadata.toString()
            )
            PLOnInfoListener.MEDIA_INFO_CONNECTED -> Log.i(
                logTag, "Connected !"
            )
            PLOnInfoListener.MEDIA_INFO_VIDEO_ROTATION_CHANGED -> Log.i(
                logTag, "Rotation changed: $extra"
            )
            PLOnInfoListener.MEDIA_INFO_VIDEO_BITRATE, PLOnInfoListener.MEDIA_INFO_VIDEO_FPS -> {
                val bitrate = (videoView!!.videoBitrate / 1024).toString()
                val fps = videoView!!.videoFps
            }
        }
    }

    /**
     * An IO error shows a toast and returns false, leaving the activity open. An open failure or
     * any other code shows a toast, finishes the activity and returns true.
     */
    private val errorListener = PLOnErrorListener { errorCode ->
        Log.e(logTag, "Error happened, errorCode = $errorCode")
        when (errorCode) {
            PLOnErrorListener.ERROR_CODE_IO_ERROR -> {
                ToastUtil.show(Gravity.BOTTOM, 0, 300, "网络信号不好 !", Toast.LENGTH_SHORT)
                false
            }
            PLOnErrorListener.ERROR_CODE_OPEN_FAILED -> {
                //播放器链接失败
                ToastUtil.show(Gravity.BOTTOM, 0, 300, "打开视频失败！", Toast.LENGTH_SHORT)

                finish()
                true
            }
            else -> {
                ToastUtil.show(Gravity.BOTTOM, 0, 300, "位置错误 !", Toast.LENGTH_SHORT)
                finish()
                true
            }
        }
    }

    /**
     * Sets the controller's progress bar to 1000 and submits the finished record.
     */
    private val completionListener = PLOnCompletionListener {
        Log.i(logTag, "Play Completed !")
        mediaController?.progressBar?.progress = 1000
        submitPlayRecord(0)
    }

    /**
     * Only logs buffering progress.
     */
    private val bufferingUpdateListener = PLOnBufferingUpdateListener { percent ->
        Log.i(logTag, "onBufferingUpdate: $percent")
    }

    /**
     * Only logs the new video dimensions.
     */
    private val videoSizeChangedListener =
        PLOnVideoSizeChangedListener { width, height ->
            Log.i(
                logTag,
                "onVideoSizeChanged: width = $width, height = $height"
            )
        }

}

/*
 * Plays a course video with ExoPlayer and reports watch records through the presenter. Playback
 * starts from the later of an intent-supplied position and the progress stored in
 * PlayProgressStore. onCreate reads the extras, startPlayback builds the surface view, and
 * initPlayer creates the player. playVideo switches lessons by saving progress, releasing the
 * player and starting again. currentDurationMs holds the start point, and every uploaded record
 * counts watched seconds as the player position minus it.
 */
package com.cyritro.edu.exoplayer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.EventLogger
import com.cyritro.edu.R
import com.cyritro.edu.feature.base.activity.BaseTitleActivity
import com.cyritro.edu.feature.subject.fragment.SubjectCatalogMenuFragment
import com.cyritro.edu.feature.subject.presenter.VideoPlayerPresenter
import app.util.LogUtil
import app.common.ext.ui.ToastUtil
import app.recordlog.callbacks.RecordLogSaveCallback

/**
 * 使用 ExoPlayer 播放课程视频
 */
class ExoPlayerActivity : BaseTitleActivity<VideoPlayerPresenter>() {
  /**
   * Each getter calls findViewById on every access, so nothing is cached.
   */
  private val lin_subject_catalog: View get() = findViewById<View>(R.id.lin_subject_catalog)
  private val loading_view: View get() = findViewById<View>(R.id.loading_view)
  private val tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)
  private val tv_back: View get() = findViewById<View>(R.id.tv_back)
  private val iv_video_menu: View get() = findViewById<View>(R.id.iv_video_menu)
  private val iv_fullscreen: View get() = findViewById<View>(R.id.iv_fullscreen)
  private val exo_progress: View get() = findViewById<View>(R.id.exo_progress)
  private val exo_play: View get() = findViewById<View>(R.id.exo_play)
  private val exo_pause: View get() = findViewById<View>(R.id.exo_pause)
  private val exo_position: TextView get() = findViewById<TextView>(R.id.exo_position)
  private val exo_duration: TextView get() = findViewById<TextView>(R.id.exo_duration)

  /** 课程完成的弹窗已确认  */
  var isCompleteDialogShown = false
  private var playerView: PlayerView? = null
  /**
   * Set only at the end of initPlayer and cleared in releasePlayer, together with playerListener.
   */
  private var exoPlayer: SimpleExoPlayer? = null
  private var playerListener: PlayerListener? = null

  /** 视频画面视图  */
  private var videoView: VideoSurfaceView? = null

  /** 大纲 ID  */
  var outlineId = "0"

  /** 课程 ID  */
  var courseId = "0"

  /** 课程名称  */
  private var title = "课程视频"

  /** 是否已解锁  */
  private var isUnlocked = false

  /** 横竖屏切换，先默认竖屏  */
  var isPortrait = true

  /** 当前播放是否完成 1完成，0未完成  */
  private var isFinished = "0"

  /**
   * Also the key under which PlayProgressStore keeps progress and the finished flag, so it must
   * change only after the old lesson's progress is saved.
   */
  var videoUrl = ""

  /** 当前视频播放的位置  */
  var currentDurationMs: Long = 0

  /** 当前目录菜单的显/隐  */
  private var isCatalogVisible = false

  companion object {
    @Suppress("LongParameterList")
    @JvmStatic
    fun launch(
      context: Context,
      title: String?,
      outlineId: String?,
      courseId: String?,
      currentDuration: String?,
      videoUrl: String?,
      intervalFace: Int?,
      isUnlock: Boolean?
    ) {
      // onCreate reads these keys back. It dereferences outlineId, courseId, videoUrl and title
      // with !!, so a null for any of them makes onCreate throw. currentDuration is text in m:s or
      // h:m:s form.
      val intent = Intent(context, ExoPlayerActivity::class.java)
      intent.putExtra("title", title)
      intent.putExtra("outlineId", outlineId)
      intent.putExtra("courseId", courseId)
      intent.putExtra("currentDuration", currentDuration)
      intent.putExtra("videoUrl", videoUrl)
      intent.putExtra("isUnlock", isUnlock)
      intent.putExtra("interval_face", intervalFace)
      context.startActivity(intent)
    }
  }

  override fun createPresenter(): VideoPlayerPresenter {
    return VideoPlayerPresenter()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_exo_player)

    playerView = findViewById(R.id.exoPlayerView)

    // This must run before startPosition, which reads the currentDurationMs it sets.
    parseCurrentDuration(intent.getStringExtra("currentDuration"))
    isUnlocked = intent.getBooleanExtra("isUnlock", false)
    videoUrl = intent.getStringExtra("videoUrl")!!
    outlineId = intent.getStringExtra("outlineId")!!
    courseId = intent.getStringExtra("courseId")!!
    title = intent.getStringExtra("title")!!

    // startPosition may raise currentDurationMs to the stored progress, or reset it to zero for a
    // finished video, before the player seeks.
    startPlayback(videoUrl, startPosition())

    // Starts hidden to match isCatalogVisible being false.
    lin_subject_catalog.visibility = View.GONE
    val fragment = supportFragmentManager.findFragmentById(R.id.subject_catalog_fragment)
    fragment!!.view?.setBackgroundColor(
      ContextCompat.getColor(this, R.color.colorPrimaryDarkAlpha)
    )
    showLoading()

    val subjectCatalogFragment = supportFragmentManager.findFragmentById(
      R.id.subject_catalog_fragment
    ) as SubjectCatalogMenuFragment
    // The catalog fragment is given this activity through CatalogItemCallback, which is how
    // selected lessons can reach playVideo.
    subjectCatalogFragment.loadCatalog(courseId, outlineId, CatalogItemCallback(this))

    exo_progress.setOnTouchListener(ProgressTouchListener)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The player view is paused before releasePlayer detaches it and releases the player.
    playerView?.onPause()
    releasePlayer()
  }

  override fun onPause() {
    super.onPause()
    // Stores the current position and taps pause, so the video stops while the activity is hidden.
    saveProgress()
  }

  override fun onResume() {
    super.onResume()
    // Resumes by simulating a tap on the play control, so the view's own play handling runs. A
    // video marked finished stays paused.
    if (exo_play != null && !PlayProgressStore.isFinished(videoUrl)) {
      exo_play.performClick()
    }
  }

  override fun onBackPressed() {
    // Back first closes an open catalog. A finished video just closes, because its record was
    // already uploaded at STATE_ENDED. Otherwise the record is uploaded first, and the screen
    // closes only on success.
    when {
      isCatalogVisible -> hideCatalog()
      isFinished == "1" -> {
        finish()
      }
      else -> {
        showLoading()
        saveProgress()
        // Sends position in ms and watched seconds, e.g. start 90000 and position 150000 give
        // "60". Without a player, both become the text "null". On failure a toast shows and the
        // activity stays open.
        getPresenter().uploadRecordLog(
          outlineId, courseId, exoPlayer?.currentPosition.toString(),
          isFinished, exoPlayer?.let { (it.currentPosition - currentDurationMs) / 1000 }.toString(),
          {
            hideLoading()
            releaseFromCallback()
            finish()
          }, {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, it, Toast.LENGTH_LONG)
            hideLoading()
          }
        )
      }
    }
  }

  override fun initBackButton() {
    super.initBackButton()
    // These kind numbers must match the branches in ClickHandler.onClick.
    tv_back.setOnClickListener(ClickHandler(0, this))
    iv_video_menu.setOnClickListener(ClickHandler(1, this))
    iv_fullscreen.setOnClickListener(ClickHandler(2, this))
  }

  /** 返回  */
  fun goBack() {
    // Runs the same path as the system back key, including the record upload.
    onBackPressed()
  }

  /** 显示/隐藏视频目录菜单  */
  fun toggleCatalog() {
    if (isCatalogVisible) {
      hideCatalog()
    } else {
      lin_subject_catalog.visibility = View.VISIBLE
      isCatalogVisible = true
    }
  }

  /** 播放目录中选中的另一节课  */
  fun playVideo(url: String?, title: String?, outlineId: String?, courseId: String?, isUnlock: Boolean) {
    // Progress must be saved while videoUrl still names the old lesson. currentDurationMs is
    // zeroed so that startPosition picks up the new lesson's stored progress. Null arguments
    // become empty strings.
    saveProgress()
    releasePlayer()
    videoUrl = url ?: ""
    this.title = title ?: ""
    this.outlineId = outlineId ?: ""
    this.courseId = courseId ?: ""
    isUnlocked = isUnlock
    isFinished = "0"
    currentDurationMs = 0
    hideCatalog()
    startPlayback(videoUrl, startPosition())
  }

  /** 目录中需人脸验证的课，验证通过后播放  */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only this request code with a successful result and data starts a new lesson. The extras
    // keys differ in spelling from launch's.
    if (requestCode == 1006 && resultCode == RESULT_OK && data != null) {
      playVideo(data.getStringExtra("videoUrl"), data.getStringExtra("title"), data.getStringExtra("outlineId"),
        data.getStringExtra("causeId"), data.getBooleanExtra("isUnLock", false))
    }
  }

  private fun releaseFromCallback() {
    releasePlayer()
  }

  private fun releasePlayer() {
    // After the first call every field is null, so repeated calls only clear the view links.
    exoPlayer?.let { player ->
      player.release()
      player.removeListener(playerListener!!)
      playerListener = null
      exoPlayer = null
    }
    videoView?.setVideoComponent(null)
    videoView = null
    playerView?.player = null
  }

  private fun startPlayback(url: String?, currentDurationMs: Long) {
    // A fresh listener is created here because initPlayer dereferences playerListener and
    // releasePlayer drops it.
    playerListener = PlayerListener()

    tv_title.text = title
    val context = applicationContext
    val surfaceView = VideoSurfaceView(context, false, VideoFrameProcessor(context, url))
    videoView = surfaceView

    val container = findViewById<FrameLayout>(R.id.playerView_Outer)
    // Clearing the container keeps only one surface attached when lessons are switched.
    container.removeAllViews()
    container.addView(surfaceView)
    initPlayer(url, currentDurationMs)
  }

  /**
   * Builds a progressive, DRM-free source from the url. It requires videoView and playerView to be
   * set, and assigns exoPlayer last.
   */
  private fun initPlayer(url: String?, currentDurationMs: Long) {
    val uri = Uri.parse(url)

    val drmSessionManager = DrmSessionManager.getDummyDrmSessionManager()
    val dataSourceFactory = DefaultDataSourceFactory(this)
    val extractorsFactory = DefaultExtractorsFactory()

    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
      .setDrmSessionManager(drmSessionManager)
      .createMediaSource(MediaItem.fromUri(uri))
    val player = SimpleExoPlayer.Builder(applicationContext).build()
    player.repeatMode = Player.REPEAT_MODE_OFF
    player.setMediaSource(mediaSource)
    player.addListener(playerListener!!)
    player.prepare()
    player.playWhenReady = true
    videoView!!.setVideoComponent(player)
    playerView!!.player = player

    player.playWhenReady = true

    // 从指定位置开始播放
    player.seekTo(currentDurationMs)

    player.addAnalyticsListener(EventLogger(null))
    exoPlayer = player
  }

  /**
   * Converts "m:s" or "h:m:s" text to milliseconds: "5:30" gives 330000 and "1:02:03" gives
   * 3723000. Null, text without a colon or non-numeric parts throw inside the try and leave 0.
   */
  private fun parseCurrentDuration(duration: String?) {
    try {
      val text = duration!!
      val firstSepPos = text.indexOf(":", 0)
      val secondSepPos = text.indexOf(":", firstSepPos + 1)
      val firstPart = text.substring(0, firstSepPos)
      val hours: Int
      val minutes: Int
      val seconds: Int

      // 只有一个分隔符时格式为 分:秒，否则为 时:分:秒
      if (secondSepPos < 0) {
        minutes = firstPart.toInt()
        seconds = text.substring(firstSepPos + 1).toInt()
        hours = 0
      } else {
        hours = firstPart.toInt()
        minutes = text.substring(firstSepPos + 1, secondSepPos).toInt()
        seconds = text.substring(secondSepPos + 1).toInt()
      }
      // The sum is computed in Int and converted to Long afterwards.
      currentDurationMs = ((minutes * 60 + hours * 60 * 60 + seconds) * 1000).toLong()
      return
    } catch (e: Exception) {
      e.printStackTrace()
    }
    currentDurationMs = 0
  }

  // 获取视频当前位置
  private fun startPosition(): Long {
    LogUtil.instance.logDebug("mCurrentDuration $currentDurationMs")
    LogUtil.instance.logDebug("JCUtils.getIsFinish(mVideoUrl) ${PlayProgressStore.isFinished(videoUrl)}")
    return when {
      // 当前视频播放完成， 再次播放时，设置播放位置为0
      PlayProgressStore.isFinished(videoUrl) -> {
        // 修改保存进度
        PlayProgressStore.setFinished(videoUrl, false)

        // 重置起始播放位置
        currentDurationMs = 0
        // Returns from the function itself, not only from the when branch.
        return 0L
      }
      currentDurationMs >= PlayProgressStore.getProgress(videoUrl) -> currentDurationMs
      // The stored progress becomes the start point the watched time is counted from.
      else -> PlayProgressStore.getProgress(videoUrl).also { currentDurationMs = it }
    }
  }

  private fun hideCatalog() {
    isCatalogVisible = false
    lin_subject_catalog.visibility = View.GONE
  }

  private fun saveProgress() {
    // Finished videos are skipped so that the zero written at STATE_ENDED is not overwritten by
    // the end position.
    if (!PlayProgressStore.isFinished(videoUrl)) {
      exoPlayer?.let {
        PlayProgressStore.setProgress(videoUrl, it.currentPosition)
      }
    }
    if (exo_pause != null) {
      exo_pause.performClick()
    }
  }

  private inner class PlayerListener : Player.EventListener {
    override fun onPlaybackStateChanged(playbackState: Int) {
      // Only the buffering, ready and ended states change the UI. Every state produces a label for
      // the debug log.
      val stateString: String = when (playbackState) {
        Player.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
        Player.STATE_BUFFERING -> {
          loading_view.visibility = View.VISIBLE
          "ExoPlayer.STATE_BUFFERING -"
        }
        Player.STATE_READY -> {
          loading_view.visibility = View.GONE
          "ExoPlayer.STATE_READY     -"
        }
        // Marks the lesson finished and stores zero progress, so the next startPosition restarts
        // from the beginning. Controls are disabled unless the lesson is unlocked. The record is
        // uploaded with the full duration as position.
        Player.STATE_ENDED -> {
          // 播放完成
          exo_position.text = exo_duration.text

          // 不解锁的情况下，整个播放将禁制无效
          if (!isUnlocked) {
            exo_play.isEnabled = false
            exo_pause.isEnabled = false
          }

          isFinished = "1"
          PlayProgressStore.setProgress(videoUrl, 0)
          PlayProgressStore.setFinished(videoUrl, true)
          // 记录视频播放时间
          showLoading()
          getPresenter().uploadRecordLog(
            outlineId, courseId,
            exoPlayer?.duration.toString(), isFinished,
            exoPlayer?.let { (it.currentPosition - currentDurationMs) / 1000 }.toString(),
            RecordLogSaveCallback(this@ExoPlayerActivity),
            RecordEndFailureCallback(this@ExoPlayerActivity)
          )
          "ExoPlayer.STATE_ENDED     -"
        }
        else -> "UNKNOWN_STATE             -"
      }
      LogUtil.instance.logDebug("---------stateString = $stateString")
    }
  }
}

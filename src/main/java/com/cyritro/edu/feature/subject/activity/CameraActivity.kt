/*
 * Face capture screen: a countdown from countDownSeconds ends in CameraHelper.takePicture, and
 * this activity, as PreviewListener, receives onSaved or onError. onSaved releases the camera and
 * compresses the photo with Luban; FaceCameraCallback gets the result. uploadPhoto stores the file
 * path, shows loading and asks the presenter to run face recognition, reporting through
 * CameraSuccessAction or CameraErrorAction. The intent extras are copied into the presenter in
 * initData. Retry restarts the preview and countdown, and onDestroy drops the pending ticks and
 * frees the camera.
 */
package com.cyritro.edu.feature.subject.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import app.camera.preview.CameraHelper
import app.camera.preview.PreviewListener
import app.camera.storage.CaptureFileManager
import app.subject.detail.CameraErrorAction
import app.subject.detail.CameraSuccessAction
import app.subject.detail.FaceCameraCallback
import com.cyritro.edu.R
import com.cyritro.edu.exoplayer.ExoPlayerActivity
import com.cyritro.edu.feature.base.activity.BaseTitleActivity
import com.cyritro.edu.feature.subject.presenter.FaceDistinguishPresenter
import com.blankj.utilcode.util.ScreenUtils
import app.common.ext.ui.ToastUtil
import top.zibin.luban.Luban
import java.io.File
import java.util.Locale

class CameraActivity : BaseTitleActivity<FaceDistinguishPresenter>() , PreviewListener {


    companion object {
        /**
         * Extra keys here must match the ones read in initData. A null interval_face or isUnLock
         * reads back as 0 or false. screenCount and screenType are not set here, so an activity
         * started this way reads 0 for both.
         */
        @JvmStatic
         fun launch(context: Context, title: String?, jumpType: String?, outLineId: String?, courceId: String?, userExamId: String?, duration: String?,videoUrl:String?,type:String?,interval_face:Int?,isUnLock:Boolean?) {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("jumpType", jumpType)
            intent.putExtra("outLineId", outLineId)
            intent.putExtra("courceId", courceId)
            intent.putExtra("userExamId", userExamId)
            intent.putExtra("duration", duration)
            intent.putExtra("videoUrl", videoUrl)
            intent.putExtra("type", type)
            intent.putExtra("interval_face", interval_face)
            intent.putExtra("isUnLock", isUnLock)

            context.startActivity(intent)
        }



        /**
         * Finishes the camera screen after starting feedback, so going back from feedback does not
         * return here.
         */
        @JvmStatic
        fun openFeedback(context: CameraActivity) {


            context.startActivity(Intent(context, FaceFeedbackActivity::class.java))
            context.finish()
        }


        /**
         * Lets the posted tick lambda reach the private startCountDown through a static entry
         * point.
         */
        @JvmStatic
        private fun countDownTick(activity: CameraActivity, view: TextView, count: Int) {
            activity.startCountDown(view, count)
        }

        /**
         * Stores the path of the photo to send, shows loading, then starts recognition; the
         * outcome goes to the success or error action built for this activity.
         */
        @JvmStatic
        fun uploadPhoto(activity: CameraActivity, file: File) {
            activity.presenter.photoPath = file.path;
            activity.showLoading()
            activity.presenter.distinguishFace(CameraSuccessAction(activity), CameraErrorAction(activity))

        }



        /**
         * Casts the base class presenter to FaceDistinguishPresenter for the helpers above.
         */
        @JvmStatic
        val CameraActivity.presenter: FaceDistinguishPresenter
            get() = getPresenter() as FaceDistinguishPresenter

        @JvmStatic
        public fun showFailResult(activity: CameraActivity) {
            activity.showFailView()
        }
    }

    /**
     * Assigned in onCreate; onDestroy and the retry click both assume it is set.
     */
    lateinit var mCamera2Helper: CameraHelper
    @JvmField var failCount = 0
    override fun createPresenter(): FaceDistinguishPresenter {
        return FaceDistinguishPresenter(this)
    }

    /**
     * The photo is already on disk, so the camera and its background thread are released before
     * compression. All compressor fields are set before launch() starts it, and the result goes to
     * FaceCameraCallback.
     */
    override fun onSaved(photoPath: String) {
        presenter.photoPath = photoPath;
        mCamera2Helper.releaseCamera()  // 释放相机
        mCamera2Helper.stopBackgroundThread()   // 关闭后台线程

        // 压缩照片
        // 存放压缩后的图片
        val compressDir = "${CaptureFileManager.baseDir}${File.separator}compress"
        // The target directory must exist before Luban writes into it.
        CaptureFileManager.INSTANCE.ensureDirectory(compressDir)
        val compressor = Luban.with(this)
        compressor.load(photoPath)
        // Luban leaves files of 100 KB or less uncompressed.
        compressor.ignoreBy(100)
        compressor.setTargetDir(compressDir)
        compressor.setCompressListener(FaceCameraCallback(this))
        compressor.launch()
    }


    /**
     * Starting value for each countdown, both on create and on retry.
     */
    var countDownSeconds = 5
    // Holds the pending countdown ticks, which onDestroy drops with the camera.
    private val countDownHandler = Handler()
    override fun onDestroy() {
        super.onDestroy()
        countDownHandler.removeCallbacksAndMessages(null)
        mCamera2Helper.releaseCamera()  // 释放相机
        // quitSafely lets messages already due finish before the background thread stops.
        mCamera2Helper.backgroundThread.quitSafely()   // 安全退出线程
    }

    override fun onError(error: String?) {
        // Shows the error long at the bottom, raised by 300 px, then shows the failure panel.
        ToastUtil.show(Gravity.BOTTOM, 0, 300, error, Toast.LENGTH_LONG)
        showFailView()
    }

    override fun initData() {


        presenter.outLineId = intent.getStringExtra("outLineId")
        presenter.courceId = intent.getStringExtra("courceId")
        presenter.userExamId = intent.getStringExtra("userExamId")
        presenter.duration = intent.getStringExtra("duration")
        presenter.videoUrl = intent.getStringExtra("videoUrl")
        // Missing extras read as 0 here and false for isUnLock.
        presenter.intervalFace = intent.getIntExtra("interval_face",0)
        presenter.type = intent.getStringExtra("type")
        presenter.jumpType = intent.getStringExtra("jumpType")
        presenter.title = intent.getStringExtra("title")
        presenter.isUnLock = intent.getBooleanExtra("isUnLock",false)
        presenter.screenCount = intent.getIntExtra("screenCount",0)
        presenter.screenType = intent.getIntExtra("screenType",0)
        if (intent.getSerializableExtra("activity") != null) {
            val build = (intent.getSerializableExtra("activity") as ExoPlayerActivity)
        }
    }

    /**
     * Counts down through the handler. With 5, it shows "5S", posts a tick after 1000 ms with 4,
     * and so on. At 0 it hides the text and takes the picture, about five seconds after start.
     */
    private fun startCountDown(textView: TextView, count: Int) {
        if (0 < count) {
            findViewById<TextView>(R.id.tv_cut_down).visibility = View.VISIBLE
            val countText: String = String.format(
                Locale.CHINA,
                "%d" + "S",
                count
            )
            textView.text = countText
            countDownHandler.postDelayed({ countDownTick(this, textView, count - 1) }, 1000)
        } else {
            findViewById<TextView>(R.id.tv_cut_down).visibility = View.INVISIBLE

            // The result comes back to onSaved or onError.
            mCamera2Helper.takePicture(this /* 拍照监听器 */)
        }
    }

    /**
     * Hides the result panel; retry is INVISIBLE, so it keeps its space in the layout.
     */
    private fun resetResultView() {
        findViewById<LinearLayout>(R.id.lin_back_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.lin_result_layout).visibility = View.GONE
        findViewById<Button>(R.id.btn_retry).visibility = View.INVISIBLE

    }

    /**
     * Shows the result panel with the fail icon and the retry button, and hides the success icon.
     */
    fun showFailView() {
        findViewById<LinearLayout>(R.id.lin_back_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.lin_result_layout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_success).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_fail).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.face_camera_activity)

        // Hides the status bar for a full-screen preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // 预览控件
        val textureView = findViewById<TextureView>(R.id.textureView)
        // 相机工具类
        mCamera2Helper = CameraHelper(this, textureView)


        // 开始倒计时
        val textView = findViewById<TextView>(R.id.tv_cut_down)
        // The countdown starts right away, before the result views are reset.
        startCountDown(textView, countDownSeconds)
        resetResultView()

    }




    override fun initBackButton() {
        super.initBackButton()

        // Action codes: 0 retries, 1 closes, 2 opens feedback.
        findViewById<Button>(R.id.btn_retry).setOnClickListener(ClickListener(0,this))

        findViewById<LinearLayout>(R.id.lin_back_layout).setOnClickListener(ClickListener(1,this))
        findViewById<TextView>(R.id.tv_to_feedback).setOnClickListener(ClickListener(2,this))
        val icon = findViewById<ImageView>(R.id.ic_camera_face)
        val layoutParams = icon.layoutParams
        // The face icon is made square, screen width by screen width.
        layoutParams.width = (ScreenUtils.getScreenWidth())
        layoutParams.height = (ScreenUtils.getScreenWidth())
        findViewById<ImageView>(R.id.ic_camera_face).layoutParams = layoutParams
    }

    /**
     * Dispatches on the action code given at construction; any other code does nothing.
     */
    class ClickListener(var action: Int,var activity: CameraActivity) :View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                0 -> {  // 重试
                    val countDownView = activity.findViewById<TextView>(R.id.tv_cut_down)
                    // Restarts the preview and the full countdown, then hides the result panel
                    // again.
                    activity.mCamera2Helper.restartPreview()
                    activity.startCountDown(countDownView, activity.countDownSeconds)
                    activity.resetResultView()
                }

                1 -> {  // 返回
                    activity.finish()
                }

                2 -> {  // 提交反馈
                    openFeedback(activity)
                }
            }
        }

    }
}

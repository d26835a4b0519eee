/*
 * Handles a saved record-log result on the player screen: it resets the video's playback progress,
 * marks it finished, shows a toast and then reloads the subject catalog. When the reload finishes,
 * it may show a completion dialog, allows unlocking in the catalog and hides the loading
 * indicator.
 */
package app.recordlog.callbacks

import android.view.Gravity
import android.widget.Toast
import com.cyritro.edu.R
import com.cyritro.edu.entity.RecordLogResultEntity
import com.cyritro.edu.exoplayer.ExoPlayerActivity
import com.cyritro.edu.feature.subject.fragment.SubjectCatalogMenuFragment
import app.dialog.CompleteDialog
import app.common.ext.ui.ToastUtil
import com.cyritro.edu.exoplayer.PlayProgressStore

class RecordLogSaveCallback(
    private val activity: ExoPlayerActivity
) : (RecordLogResultEntity) -> Unit {

    override fun invoke(entity: RecordLogResultEntity) {
        val result: RecordLogResultEntity? = entity
        activity.hideLoading()

        // Zeroes the activity's position and stores progress 0 with a finished flag under this
        // video URL.
        activity.currentDurationMs = 0

        PlayProgressStore.setProgress(activity.videoUrl, 0L)
        PlayProgressStore.setFinished(activity.videoUrl, true)

        ToastUtil.show(Gravity.BOTTOM, 0, 300, "记录日志成功", Toast.LENGTH_LONG)
        // Loading stays visible until one of the catalog-load branches below hides it.
        activity.showLoading()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.subject_catalog_fragment) as SubjectCatalogMenuFragment
        fragment.loadCatalog(activity.courseId, activity.outlineId) {
            // A false result from the first load triggers one more load, and that load's result is
            // not checked before the same closing steps run.
            if (!it){
                val catalogFragment = activity.supportFragmentManager.findFragmentById(R.id.subject_catalog_fragment) as SubjectCatalogMenuFragment
                catalogFragment.loadCatalog(activity.courseId, activity.outlineId) {
                    // The dialog appears only for a result marked last while the activity's
                    // isCompleteDialogShown flag is false.
                    if (result?.is_last == true && !activity.isCompleteDialogShown) {
                        val dialog = CompleteDialog(activity, RecordLogCompleteCallback(activity, result))
                        dialog.show()
                    }
                    val fragment = activity.supportFragmentManager.findFragmentById(R.id.subject_catalog_fragment) as SubjectCatalogMenuFragment
                    fragment.setAllowUnlock(true)
                    activity.hideLoading()
                }
            }else{
                if (result?.is_last == true && !activity.isCompleteDialogShown) {
                    val dialog = CompleteDialog(activity, RecordLogCompleteCallback(activity, result))
                    dialog.show()
                }
                val fragment = activity.supportFragmentManager.findFragmentById(R.id.subject_catalog_fragment) as SubjectCatalogMenuFragment
                fragment.setAllowUnlock(true)
                activity.hideLoading()
            }
        }
    }
}

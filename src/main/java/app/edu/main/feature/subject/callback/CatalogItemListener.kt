package app.edu.main.feature.subject.callback

import app.dialog.CompleteDialog
import com.cyritro.edu.entity.RecordLogResultEntity
import com.cyritro.edu.feature.subject.activity.MediaPlayerNewActivity

/**
 * The catalog reloaded after a finished lesson was recorded: on the course's last lesson the
 * complete dialog shows, and its confirm closes the player.
 */
class CatalogItemListener(
    private val activity: MediaPlayerNewActivity,
    private val result: RecordLogResultEntity?
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        activity.hideLoading()
        if (result?.is_last == true) {
            CompleteDialog(activity) { activity.finish() }.show()
        }
    }
}

package app.recordlog.callbacks

import com.cyritro.edu.entity.RecordLogResultEntity
import com.cyritro.edu.exoplayer.ExoPlayerActivity

/**
 * Confirm of the course-complete dialog: it is not shown again for this screen.
 */
class RecordLogCompleteCallback(
    private val activity: ExoPlayerActivity,
    private val entity: RecordLogResultEntity
) : () -> Unit {
    override fun invoke() {
        activity.isCompleteDialogShown = true
    }
}

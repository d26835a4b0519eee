package app.edu.main.feature.subject.callback

import com.cyritro.edu.feature.subject.activity.MediaPlayerNewActivity

/**
 * Ends the loading shown while the player's catalog loads.
 */
class CatalogSelectListener(private val activity: MediaPlayerNewActivity) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        activity.hideLoading()
    }
}

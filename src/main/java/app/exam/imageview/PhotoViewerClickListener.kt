package app.exam.imageview

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.cyritro.edu.feature.exam.adapter.ExamQuestionAdapter
import com.taoche.photoviewer.PhotoViewer

/**
 * Opens a full-window pager over every photo in photos, starting at the clicked position.
 */
class PhotoViewerClickListener(
    private val adapter: ExamQuestionAdapter,
    private val position: Int,
    private val photos: ArrayList<String>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // photos is read at click time, so the list it holds at that moment is what gets shown.
        val context = view!!.context as AppCompatActivity
        // One page per URL with a dot indicator, opened at the tapped photo; each page loads its
        // photo with Glide. A tap on the photo or the back key closes the viewer.
        PhotoViewer.INSTANCE.setData(photos)
            .setCurrentPage(position)
            .setIndicatorType(PhotoViewer.INDICATOR_TYPE_DOT)
            .setShowImageViewInterface { imageView, url -> Glide.with(context).load(url).into(imageView) }
            .start(context)
    }
}

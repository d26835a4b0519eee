package app.exam.imageview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.cyritro.edu.feature.exam.adapter.ExamQuestionAdapter
import com.taoche.photoviewer.PhotoViewerFragment
import com.taoche.photoviewer.`PhotoViewer$show$2`
import com.taoche.photoviewer.PhotoViewerPagerAdapter
import com.taoche.photoviewer.photoview.PhotoView
import kotlin.jvm.internal.Ref

/**
 * Opens a full-window pager over every photo in pageRef, starting at the clicked position.
 */
class PhotoViewerClickListener(
    private val adapter: ExamQuestionAdapter,
    private val position: Int,
    private val pageRef: Ref.ObjectRef<ArrayList<String>>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // pageRef is read at click time, so the list it holds at that moment is what gets shown.
        val photos = pageRef.element
        val context = adapter.mContext as AppCompatActivity

        j.m.b.b.b = photos
        // One PhotoView is made per URL, so both lists have equal length.
        j.m.b.b.c = ArrayList<PhotoView>(photos.size).apply {
            for (i in photos.indices) {
                add(PhotoView(context, null))
            }
        }
        j.m.b.b.f = true
        j.m.b.b.d = position
        j.m.b.b.a = object : j.m.b.b.a {
            override fun a(photoView: ImageView, url: String) {
                val activity = adapter.mContext as AppCompatActivity
                j.b.a.a.f.g.s(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
                val requestManager = j.c.a.d.b(activity).f_3.b(activity)
                val glideRequest = requestManager.o(url)
                glideRequest.D(photoView)
            }
        }
        j.m.b.b.e = "INDICATOR_TYPE_DOT"
        val context1 = adapter.mContext as AppCompatActivity
        val find = context1.window.decorView as ViewGroup
        j.m.b.b.j_3 = find
        j.m.b.b.k = FrameLayout(context1)
        // Inflated with no parent, then added to j.m.b.b.k further down.
        val inflate = LayoutInflater.from(context1).inflate(com.taoche.photoviewer.R.layout.activity_photoviewer, null)
        val findViewById = inflate.findViewById<View?>(com.taoche.photoviewer.R.id.mLookPicVP)
        val mLookPicVP = findViewById as ViewPager
        var llRef = run { val temp: LinearLayout? = null; Ref.ObjectRef<LinearLayout>().also { it.element = temp } }
        var prevRef = run { val temp: ImageView? = null; Ref.ObjectRef<ImageView>().also { it.element = temp } }
        val i2 = j.m.b.b.b.size
        var i3 = 0
        // One PhotoViewerFragment is built for each URL and appended to j.m.b.b.i in URL order.
        while (i3 < i2) {
            val photoViewerFragment = PhotoViewerFragment()
            photoViewerFragment.c = j.m.b.c(context1)
            val sizes = IntArray(2)
            val anchorView = j.m.b.b.c()
            // Each size falls back to 0 when j.m.b.b.c() returns null.
            sizes[0] = anchorView?.measuredWidth ?: 0
            val anchorView2 = j.m.b.b.c()
            sizes[1] = anchorView2?.measuredHeight ?: 0
            val sizes1 = IntArray(2)
            val anchorView3 = j.m.b.b.c()
            sizes1[0] = anchorView3?.measuredWidth ?: 0
            val anchorView4 = j.m.b.b.c()
            sizes1[1] = anchorView4?.measuredHeight ?: 0
            val imgData = j.m.b.b.b
            photoViewerFragment.j(sizes, sizes1, imgData[i3])
            photoViewerFragment.d = null
            photoViewerFragment.h = j.m.b.b.f
            j.m.b.b.i.add(photoViewerFragment)
            i3++
        }
        mLookPicVP.adapter = PhotoViewerPagerAdapter(j.m.b.b.i, context1.getSupportFragmentManager())
        // Set after the adapter exists. The index must be below the photo count.
        mLookPicVP.currentItem = j.m.b.b.d
        // Keeps up to 100 pages on each side of the current one alive.
        mLookPicVP.offscreenPageLimit = 100
        mLookPicVP.addOnPageChangeListener(`PhotoViewer$show$2`(llRef, prevRef))
        val layout = j.m.b.b.k
        if (layout != null) {
            layout.addView(inflate)
        }
        val layout2 = j.m.b.b.k
        if (layout2 != null) {
            // Posted, so it runs after the current message finishes.
            layout2.post(j.m.b.d(context1, llRef, prevRef))
        }
        val decorRoot = j.m.b.b.j_3
        if (decorRoot != null) {
            // -1 and -1 mean MATCH_PARENT, so the pager covers the whole window.
            decorRoot.addView(j.m.b.b.k, -1, -1)
        }
    }
}

/*
 * Shows views built elsewhere as list rows: each row's container is emptied, and the wrapper's
 * view is detached from any current parent and then added.
 */
package com.cyritro.edu.feature.home.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import app.home.widget.ViewWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyritro.edu.R

class HomePageAdapter() : BaseQuickAdapter<ViewWrapper, BaseViewHolder>(R.layout.course_item_view) {


    override fun convert(helper: BaseViewHolder, item: ViewWrapper) {
        val view: FrameLayout = helper.getView(R.id.course_item_container)
        // A view can have only one parent, and this clears every child of the old parent, not just
        // this view.
        if (item.view!!.parent!=null){
            val parent = item.view!!.parent
            (parent as ViewGroup).removeAllViews()

        }
        if (view.childCount > 0) {
            view.removeAllViews()
        }
        view.addView(item.view)
    }
}

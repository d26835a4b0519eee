/*
 * Shows a course catalog tree as a multi-level list of chapters, sections and lessons, and reacts
 * to taps on its nodes. getItemViewType maps each node class to a number, and registerTypes binds
 * each number to a holder factory; the two must use the same keys (1, 2, 3) for every node to find
 * a layout. Each factory inflates a row and passes the adapter in as the NodeClickCallback, so
 * taps come back to onItemClick. The mode string from the constructor is fixed at creation as
 * isFreeMode and changes how every lesson row is drawn.
 */
package com.cyritro.edu.widget.multilevellist.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.cyritro.edu.R
import com.cyritro.edu.widget.multilevellist.MultiAdapter
import com.cyritro.edu.widget.multilevellist.MultiLevelAdapter

import app.subject.callback.ItemCallback
import app.ui.tree.NodeClickCallback
import app.ui.tree.api.ParentItem
import app.ui.tree.api.TreeItem
import app.ui.tree.node.LeafNode
import app.ui.tree.node.RootNode
import app.ui.tree.node.SubParentNode
import app.ui.tree.node.TreeNode
import app.util.ConfigUtils

import app.common.ext.ui.ToastUtil

/**
 * 递归列表的适配器
 */
open class SubjectCatalogAdapter(
    private var context: Context,
    objects: ParentItem,
    mode: String?
) :
    MultiLevelAdapter<ParentItem>(objects) {
    /**
     * Gets only taps on labelled LeafNodes; while null, such taps are dropped silently.
     */
    var clickListener: ItemCallback? = null
    /**
     * True only when mode is exactly "1"; a null or any other mode gives false.
     */
    private var isFreeMode = "1" == mode


    override fun onItemClick(item: TreeItem) {
        // Throws ClassCastException if the item is not a TreeNode.
        val node: TreeNode = item as TreeNode
        // A labelled node counts as ready to open; unlabelled nodes only get a status toast.
        if (node.hasLabel()) {
            if (node is LeafNode) {
                clickListener?.onItemReady(node)
            }
        } else {
            // Status "3" shows the custom centered toast layout instead of a text toast.
            if (node.status == "3") {
                val toastView = LayoutInflater.from(context).inflate(R.layout.view_custom_toast, null)
                val toast = Toast(context)
                toast.view = toastView
                toast.duration = Toast.LENGTH_LONG
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            } else {
                // Both bottom toasts sit 300 px above the bottom edge; an unlabelled node with any
                // status other than "0" to "3" shows nothing.
                if (node.status == "1" || node.status == "0") {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "课程未解锁", Toast.LENGTH_LONG)
                } else if (node.status == "2") {
                    ToastUtil.show(Gravity.BOTTOM, 0, 300, "已学习完成", Toast.LENGTH_LONG)
                }
            }

        }
    }

    override fun getItemViewType(data: TreeItem): Int {
        // The first matching branch wins; an unknown item gives 0, which registerTypes does not
        // register.
        return when (data) {
            is RootNode -> {
                1
            }
            is SubParentNode -> {
                2
            }
            is LeafNode -> {
                3
            }
            else -> {
                0
            }
        }
    }

    override fun setData(objects: ParentItem?) {
        // The full notifyDataSetChanged after super.setData makes every row rebind against the new
        // tree.
        super.setData(objects)
        notifyDataSetChanged()
    }

    override fun registerTypes() {
        addType(1, ChapterHolderFactory())
        addType(2, SectionHolderFactory())
        addType(3, LessonHolderFactory())
    }


    inner class ChapterHolderFactory : MultiAdapter.HolderFactory {
        override fun createHolder(
            context: Context,
            viewGroup: ViewGroup?
        ): MultiAdapter.BaseHolder<*> {
            val view: View =
                LayoutInflater.from(context).inflate(
                    R.layout.kw_subject_catalog_item_chapter,
                    viewGroup,
                    false
                )
            // Passing the outer adapter as the callback routes this row's taps into onItemClick.
            return ChapterHolder(view, this@SubjectCatalogAdapter)
        }
    }

    inner class ChapterHolder(view: View, callback: NodeClickCallback) :
        MultiLevelAdapter.MultiLevelViewHolder(view, 1, callback) {

        /**
         * Both views are looked up once per holder and reused on every bind.
         */
        val mTitleView: TextView
        val mArrowView: ImageView

        init {
            mTitleView = view.findViewById(R.id.chapter_name)
            mArrowView = view.findViewById(R.id.iv_lock_status)
        }

        override fun bind(item: TreeItem?) {
            // A null item leaves the row exactly as its previous bind drew it.
            val mChapter = item as RootNode?
            if (mChapter != null) {


                mTitleView.text = mChapter.name
                val selectAble: Boolean = mChapter.selectable
                // Selectable chapters get black text and the rest grey; for example, selectable ==
                // false gives "#999999".
                mTitleView.setTextColor(Color.parseColor(if (selectAble) "#000000" else "#999999"))


                // mArrowView shows the expand state: a down arrow when expanded,
                // a right arrow when collapsed.
                val expanded: Boolean = mChapter.expanded
                if (expanded) {
                    mArrowView.setImageResource(R.drawable.down_arrow)
                } else {
                    mArrowView.setImageResource(R.drawable.right_arrow)
                }
            }
        }

    }

    inner class SectionHolderFactory : MultiAdapter.HolderFactory {
        override fun createHolder(
            context: Context,
            viewGroup: ViewGroup?
        ): MultiAdapter.BaseHolder<*> {
            val view: View =
                LayoutInflater.from(context).inflate(
                    R.layout.kw_subject_catalog_item_section,
                    viewGroup,
                    false
                )
            return SectionHolder(view, this@SubjectCatalogAdapter)
        }
    }

    inner class SectionHolder(view: View, callback: NodeClickCallback) :
        MultiLevelAdapter.MultiLevelViewHolder(view, 2, callback) {

        /**
         * Looked up once when the holder is built, like the chapter holder's views.
         */
        val mTitleView: TextView = view.findViewById(R.id.section_name)

        override fun bind(item: TreeItem?) {
            val mSection: SubParentNode? = item as SubParentNode?
            mSection ?: return

            mTitleView.text = mSection.name
            val selectAble: Boolean = mSection.selectable

            // A resource id, not a color; it is resolved against the adapter's context below.
            val color  = if (selectAble) R.color.kw_sub_catalog_red
            else R.color.kw_sub_catalog_lock


            // Uses the adapter's context from the outer class, not the one passed to the factory.
            mTitleView.setTextColor(context.resources.getColor(color))
        }
    }


    inner class LessonHolderFactory : MultiAdapter.HolderFactory {
        override fun createHolder(
            context: Context,
            viewGroup: ViewGroup?
        ): MultiAdapter.BaseHolder<*> {
            val view: View =
                LayoutInflater.from(context)
                    .inflate(R.layout.kw_subject_catalog_item_lesson, viewGroup, false)
            return LessonHolder(view, this@SubjectCatalogAdapter)
        }
    }

    inner class LessonHolder(view: View, callback: NodeClickCallback) :
        MultiLevelAdapter.MultiLevelViewHolder(view, 3, callback) {

        /**
         * Its left padding is set on every bind to indent the lesson by its level.
         */
        val container: LinearLayout
        val mLessonView: TextView
        val mStatusImageView: ImageView
        /**
         * Shows either a dropdown icon, a right arrow or another icon, depending on mode and
         * status.
         */
        val selectIv: ImageView
        val tvHint: TextView

        init {
            container = view.findViewById(R.id.ll_container)
            mLessonView = view.findViewById(R.id.tv_name)
            mStatusImageView = view.findViewById(R.id.iv_status)
            selectIv = view.findViewById(R.id.iv_select)
            tvHint = view.findViewById(R.id.tv_hint)
        }


        /**
         * Rows are recycled, so each branch sets the visibility of both tvHint and selectIv to
         * avoid keeping a previous lesson's state.
         */
        override fun bind(item: TreeItem?) {
            val mLesson = item as LeafNode?
            mLesson ?: return

            mLessonView.text = mLesson.name
            // These defaults stay in effect in free mode and for any status other than "1" or "2".
            var textColor = R.color.kw_sub_catalog_red
            var resourceImageId = R.drawable.unlocked

            // In free mode the lesson status is ignored: only whether extra is empty decides the
            // hint and the dropdown icon.
            if (isFreeMode) {
                if (TextUtils.isEmpty(mLesson.extra)) {
                    tvHint.text = ""
                    tvHint.visibility = View.GONE
                    selectIv.visibility = View.GONE
                } else {
                    tvHint.text = mLesson.extra
                    tvHint.visibility = View.VISIBLE
                    selectIv.visibility = View.VISIBLE
                    selectIv.setImageResource(R.drawable.kw_assist_chip_dropdow_normal)
                }
            } else {
                // Status "1": learning color and the unlocking icon, hint hidden, dropdown icon
                // only when extra is set.
                if ("1" == mLesson.status) {
                    textColor = R.color.kw_sub_catalog_learning
                    resourceImageId = R.drawable.unlocking
                    tvHint.visibility = View.GONE
                    if (!TextUtils.isEmpty(mLesson.extra)) {
                        selectIv.visibility = View.VISIBLE
                        selectIv.setImageResource(R.drawable.kw_assist_chip_dropdow_normal)
                    } else {
                        selectIv.visibility = View.GONE
                    }
                } else if ("2" == mLesson.status) {
                    textColor = R.color.kw_sub_catalog_black
                    selectIv.visibility = View.VISIBLE
                    selectIv.setImageResource(R.drawable.kw_chapter_right_icon)
                    if (!TextUtils.isEmpty(mLesson.extra)) {
                        tvHint.text = mLesson.extra
                        tvHint.visibility = View.VISIBLE
                    } else {
                        tvHint.text = ""
                        tvHint.visibility = View.GONE
                    }
                    resourceImageId = R.drawable.unlock
                } else {
                    // Any other status shows subtitle as the hint, not extra, and keeps the red
                    // text and unlocked icon.
                    if (!TextUtils.isEmpty(mLesson.subtitle)) {
                        tvHint.text = mLesson.subtitle
                        tvHint.visibility = View.VISIBLE
                    } else {
                        tvHint.text = ""
                        tvHint.visibility = View.GONE
                    }
                    selectIv.visibility = View.VISIBLE
                    selectIv.setImageResource(R.drawable.kw_bz_icon)
                }
            }

            // textColor holds a resource id until ContextCompat resolves it here.
            val color = ContextCompat.getColor(context, textColor)
            mLessonView.setTextColor(color)

            mStatusImageView.setImageResource(resourceImageId)
            // Made visible on every bind whatever the branch above chose.
            mStatusImageView.visibility = View.VISIBLE
            val level: Int = mLesson.level
            // Level 3 is indented 45 and every other level 35; for example, level 2 gives 35f,
            // which then goes through ConfigUtils.dpToPx.
            val leftMargin = if (level == 3) {
                45.toFloat()
            } else {
                35.toFloat()
            }
            // Only the left padding is set; top, right and bottom are reset to 0 on each bind.
            container.setPadding(ConfigUtils.dpToPx(context, leftMargin), 0, 0, 0)
        }

    }

}

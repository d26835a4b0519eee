/*
 * Shows a three-level course catalog tree as a multi-level list: registerTypes maps view types 1
 * to 3 to factories that inflate root, sub-parent and leaf rows, and getItemViewType picks the
 * type by node class. Each holder's bind styles its row from the node's flags, and leaf binding
 * also records a selected leaf in selectedItem. Clicks come back through onItemClick, which either
 * moves the single selection, hands a labelled leaf to listener once while pendingSelect is set,
 * or shows a toast chosen by the node's status.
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

import androidx.core.content.ContextCompat

import app.subject.callback.ItemCallback
import app.ui.tree.NodeClickCallback
import app.ui.tree.api.ParentItem
import app.ui.tree.api.TreeItem
import app.ui.tree.node.LeafNode
import app.ui.tree.node.RootNode
import app.ui.tree.node.SubParentNode
import app.ui.tree.node.TreeNode
import app.util.ConfigUtils

import com.cyritro.edu.R
import com.cyritro.edu.widget.multilevellist.MultiAdapter
import com.cyritro.edu.widget.multilevellist.MultiLevelAdapter

import android.widget.Toast
import app.common.ext.ui.ToastUtil

/**
 * Describe: 课目目录树适配器
 */
class SubjectCatalogMenuAdapter(val context: Context, data: ParentItem, singleChoice: String?) :
    MultiLevelAdapter<ParentItem>(data) {

    /**
     * True only when the constructor string equals "1"; null or any other value gives false. It
     * switches both leaf styling and click handling.
     */
    val singleChoice: Boolean

    /**
     * Receives onItemReady for chosen leaves; when null, clicks still update selection flags but
     * nobody is told.
     */
    var listener: ItemCallback? = null

    init {
        this.singleChoice = TextUtils.equals(singleChoice, "1")
    }

    //是否立即加载未选择模块
    var pendingSelect = false

    /**
     * Set both while binding a selected leaf and on a single-choice click; the next single-choice
     * click clears its selected flag.
     */
    var selectedItem: TreeNode? = null

    override fun setData(data: ParentItem) {
        super.setData(data)
        // Every row is refreshed after the base adapter takes the new tree.
        notifyDataSetChanged()
    }

    override fun registerTypes() {
        // Type 0, which getItemViewType returns for unknown nodes, has no factory here.
        addType(1, FirstLevelFactory())
        addType(2, SecondLevelFactory())
        addType(3, ThirdLevelFactory())
    }

    /**
     * 单个提供者，根据布局控件实例化视图holder
     */
    inner class FirstLevelFactory : MultiAdapter.HolderFactory {
        override fun createHolder(context: Context, parent: ViewGroup?): MultiAdapter.BaseHolder<*> {
            val view: View = LayoutInflater.from(context).inflate(R.layout.menu_level_one, parent, false)
            // The adapter is passed as the holder's NodeClickCallback.
            return FirstLevelHolder(view, this@SubjectCatalogMenuAdapter)
        }
    }

    inner class FirstLevelHolder(view: View, click: NodeClickCallback) :
        MultiLevelAdapter.MultiLevelViewHolder(view, 1, click) {
        //一级目录的图标
        val ivStyle: ImageView = view.findViewById(R.id.ivStyle)
        //一级目录的标题view
        val tvName: TextView = view.findViewById(R.id.catalogTitle)
        override fun bind(item: TreeItem?) {
            // A null item leaves the row with whatever a previous binding set, since no field is
            // reset.
            val node: RootNode? = item as RootNode?
            if (node != null) {
                tvName.setText(node.name)
                // Selectable roots get black text and others grey; the icon shows whether the root
                // is expanded.
                if (node.selectable) {
                    tvName.setTextColor(Color.parseColor("#000000"))
                } else {
                    tvName.setTextColor(Color.parseColor("#999999"))
                }
                if (node.expanded) {
                    ivStyle.setImageResource(R.drawable.icon_team)
                } else {
                    ivStyle.setImageResource(R.drawable.icon_hide_team)
                }
            }
        }
    }

    /**
     * 单个提供者，根据布局控件实例化视图holder
     */
    inner class SecondLevelFactory : MultiAdapter.HolderFactory {
        override fun createHolder(context: Context, parent: ViewGroup?): MultiAdapter.BaseHolder<*> {
            val view: View = LayoutInflater.from(context).inflate(R.layout.menu_level_two, parent, false)
            return SecondLevelHolder(view, this@SubjectCatalogMenuAdapter)
        }
    }

    inner class SecondLevelHolder(view: View, click: NodeClickCallback) :
        MultiLevelAdapter.MultiLevelViewHolder(view, 2, click) {
        //二级目录的名称view
        val tvSubName: TextView = view.findViewById(R.id.tvSubName)
        override fun bind(item: TreeItem?) {
            val node: SubParentNode? = item as SubParentNode?
            if (node != null) {
                tvSubName.setText(node.name)
                if (node.selectable) {
                    // Same selectable rule as the first level, using colour resources instead of
                    // parsed strings.
                    tvSubName.setTextColor(context.getResources().getColor(R.color.black_text))
                } else {
                    tvSubName.setTextColor(context.getResources().getColor(R.color.gray_e9e9e9))
                }
            }
        }
    }

    /**
     * 单个提供者，根据布局控件实例化视图holder
     */
    inner class ThirdLevelFactory : MultiAdapter.HolderFactory {
        override fun createHolder(context: Context, parent: ViewGroup?): MultiAdapter.BaseHolder<*> {
            val view: View = LayoutInflater.from(context).inflate(R.layout.menu_level_three, parent, false)
            return ThirdLevelHolder(view, this@SubjectCatalogMenuAdapter)
        }
    }

    /**
     * 三级目录
     */
    inner class ThirdLevelHolder(view: View, click: NodeClickCallback) :
        MultiLevelAdapter.MultiLevelViewHolder(view, 3, click) {
        //三级目录名称的父布局
        val optionLlay: LinearLayout = view.findViewById(R.id.llParent)

        //三级目录的名称view
        var optionNameView: TextView = view.findViewById(R.id.tvName)

        //三级目录的图片view
        val optionImageV: ImageView = view.findViewById(R.id.ivArrow)

        //是否已获取完成，或者被锁，或者需要解锁才能学习的图标view
        val imageView: ImageView = view.findViewById(R.id.ivOptionImage)

        //三级目录的文本描述view
        val descTv: TextView = view.findViewById(R.id.tvDesc)
        override fun bind(item: TreeItem?) {
            val node: LeafNode? = item as LeafNode?
            if (node != null) {
                // A leaf already selected in the data is recorded and expanded during binding, so
                // it is known before any click.
                if (node.selected) {
                    selectedItem = node
                    node.setExpanded(true)
                }
                optionNameView.setText(node.name)
                // These defaults stay for unselected single-choice leaves and for multi-choice
                // statuses other than "1" and "2".
                var color = R.color.gray_c0 //名称文字颜色
                var pics = R.drawable.icon_catalog_fold_next //右侧箭头图标
                // In single-choice mode status is ignored; only selection and statusText decide
                // the look, and any statusText shows a lock.
                if (singleChoice) { //单节 只有单选功能
                    color = if (node.selected) R.color.text_dark else R.color.gray_c0
                    pics = if (node.selected) R.drawable.icon_catalog_unfold_next else R.drawable.icon_catalog_fold_next
                    if (TextUtils.isEmpty(node.statusText)) { //无状态描述
                        descTv.setText("")
                        descTv.setVisibility(View.GONE)
                        imageView.setVisibility(View.GONE)
                    } else { //有描述
                        descTv.setText(node.statusText)
                        descTv.setVisibility(View.VISIBLE)
                        imageView.setVisibility(View.VISIBLE)
                        imageView.setImageResource(R.drawable.icon_lock)
                    }
                } else { //非单节
                    // Status "2" gives pale text, a check and the done arrow; "1" gives dark text,
                    // the open arrow and a lock only with statusText; any other value shows
                    // description and a closed lock.
                    when (node.status) {
                        "2" -> {
                            imageView.setVisibility(View.VISIBLE)
                            imageView.setImageResource(R.drawable.icon_check)
                            if (TextUtils.isEmpty(node.statusText)) { //无描述
                                descTv.setText("")
                                descTv.setVisibility(View.GONE)
                            } else {
                                descTv.setText(node.statusText)
                                descTv.setVisibility(View.VISIBLE)
                            }
                            color = R.color.gray_e9e9e9
                            pics = R.drawable.icon_catalog_done
                        }
                        "1" -> {
                            //更新状态图标
                            if (TextUtils.isEmpty(node.statusText)) { //无状态描述
                                // Here the old descTv text is left in place and only hidden.
                                imageView.setVisibility(View.GONE)
                                descTv.setVisibility(View.GONE)
                            } else { //有描述
                                imageView.setVisibility(View.VISIBLE)
                                imageView.setImageResource(R.drawable.icon_lock)
                                descTv.setText(node.statusText)
                                descTv.setVisibility(View.VISIBLE)
                            }
                            color = R.color.text_dark
                            pics = R.drawable.icon_catalog_unfold_next
                        }
                        else -> {
                            if (TextUtils.isEmpty(node.description)) { //无描述
                                descTv.setText("")
                                descTv.setVisibility(View.GONE)
                            } else { //有描述
                                descTv.setText(node.description)
                                descTv.setVisibility(View.VISIBLE)
                            }
                            imageView.setVisibility(View.VISIBLE)
                            imageView.setImageResource(R.drawable.icon_lock_close)
                        }
                    }
                }
                // Colour, arrow and visibility are applied once after all branches, so every path
                // resets them on a reused row.
                optionNameView.setTextColor(ContextCompat.getColor(context, color))
                optionImageV.setImageResource(pics)
                optionImageV.setVisibility(View.VISIBLE)
                // Level-3 leaves are indented 45dp and leaves at any other level 35dp.
                if (node.level == 3) {
                    optionLlay.setPadding(ConfigUtils.dpToPx(context, 45f), 0, 0, 0)
                } else {
                    optionLlay.setPadding(ConfigUtils.dpToPx(context, 35f), 0, 0, 0)
                }
            }
        }
    }

    /**
     * Values must match registerTypes; anything that is none of the three node classes gets 0.
     */
    override fun getItemViewType(item: TreeItem): Int {
        return when (item) {
            is RootNode -> {
                1
            }
            is SubParentNode -> {
                2
            }
            is LeafNode -> {
                3
            }
            else -> 0
        }
    }

    override fun onItemClick(item: TreeItem?) {
        val node = item as TreeNode
        if (singleChoice) { //单选菜单树
            // Only labelled leaves can be chosen; any other node does nothing in single-choice
            // mode.
            if (node.hasLabel() && node is LeafNode) { //最后一级
                // listener hears the new leaf before any selection flag changes.
                listener?.onItemReady(node)
                // Clears the previous leaf's flag, then marks the new one, refreshing after each
                // change; selectedItem moves to the new node last.
                if (selectedItem != null) {
                    selectedItem!!.selected = false
                }
                notifyDataSetChanged()
                node.selected = true
                notifyDataSetChanged()
                selectedItem = node
            }
        } else if (node.hasLabel()) {
            // A labelled leaf is passed on only while pendingSelect is true, and the flag is then
            // cleared so later clicks pass nothing; labelled non-leaves do nothing.
            if (pendingSelect && node is LeafNode) {
                listener?.onItemReady(node)
                pendingSelect = false
            }
        } else if (node.status == "3") {
            //状态为3：显示自定义提示
            val view = LayoutInflater.from(context).inflate(R.layout.view_custom_toast, null)
            val custom = Toast(context)
            custom.view = view
            custom.duration = Toast.LENGTH_LONG
            custom.setGravity(Gravity.CENTER, 0, 0)
            custom.show()
        } else {
            val toast: String
            // Statuses "0" and "1" share the locked message and "2" the finished one; any other
            // value returns without a toast.
            if (node.status != "1" && node.status != "0") {
                if (node.status != "2") {
                    return
                }
                //状态为2：提示"已学习完成"
                toast = "已学习完成"
            } else {
                //状态为0或1：提示"课程未解锁"
                toast = "课程未解锁"
            }
            ToastUtil.show(Gravity.BOTTOM, 0, 300, toast, Toast.LENGTH_LONG)
        }
    }
}

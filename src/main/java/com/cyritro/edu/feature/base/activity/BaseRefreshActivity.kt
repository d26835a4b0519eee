/*
 * Provides a base screen that puts a pull-to-refresh list into the title activity and manages its
 * paging state. initBackButton inflates the shared layout and sets up the header, footer, layout
 * manager and spacing from the overridable hooks. initEvent registers this activity as the refresh
 * and load-more listener, and initData creates and binds the adapter and may start an automatic
 * refresh. Subclasses fetch data in onRefresh and onLoadMore and pass each page to setListData, or
 * a failure to showError. Those methods close the matching header or footer animation and update
 * the rows, the empty view and whether load-more stays enabled.
 */
package com.cyritro.edu.feature.base.activity

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyritro.edu.R
import com.cyritro.edu.widget.EmptyLayoutView
import com.cyritro.edu.widget.GridSpaceItemDecoration
import com.cyritro.edu.widget.MarsClassicsHeader
import com.cyritro.edu.widget.SpaceItemDecoration
import app.util.ConfigUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

abstract class BaseRefreshActivity<T, P : LifecycleObserver> : BaseTitleActivity<P>(),
    OnRefreshListener, OnLoadMoreListener {
    /**
     * Created once by createAdapter in initData and bound to recyclerView there.
     */
    protected lateinit var mAdapter: BaseQuickAdapter<T, *>
    /**
     * Each view is looked up on its first read and then cached, so the first read must come after
     * inflateLayout in initBackButton.
     */
    protected val header by findLazyView<MarsClassicsHeader>(R.id.base_refresh_header)
    protected val recyclerView by findLazyView<RecyclerView>(R.id.recyclerView)
    protected val emptyView by findLazyView<EmptyLayoutView>(R.id.empty_layout)
    protected val contentFrame by findLazyView<FrameLayout>(R.id.fl_content)
    protected val footer by findLazyView<ClassicsFooter>(R.id.base_refresh_footer)
    protected val refreshLayout by findLazyView<SmartRefreshLayout>(R.id.base_refresh_layout)
    protected val footerContainer by findLazyView<LinearLayout>(R.id.ll_footer_container)

    //刷新头背景色
    @ColorRes
    protected open fun getBackgroundColorRes(): Int {
        return R.color.color_refresh_background
    }

    //空布局显示文本
    protected open fun getEmptyText(): String = ""

    //初始化数据后是否触发刷新
    protected open fun isRefreshEnabled(): Boolean = true

    //关闭加载更多
    protected open fun isLoadMoreEnabled(): Boolean = true

    //设置RecyclerView条目间距
    protected open fun getItemSpacing(): Int = 0

    //网格布局列数，返回-1为列表布局不然为网格布局
    protected open fun getSpanCount(): Int = -1

    //构造Adapter
    protected abstract fun createAdapter(): BaseQuickAdapter<T, *>

    /**
     * Both listeners are this activity, so a pull down or a scroll to the end reaches the
     * onRefresh and onLoadMore overrides below.
     */
    override fun initEvent() {
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
    }

    override fun initData() {
        mAdapter = createAdapter()
        mAdapter.bindToRecyclerView(recyclerView)
        if (isRefreshEnabled()) {
            // autoRefresh plays the header animation and calls the registered OnRefreshListener,
            // so the first page is requested through onRefresh; when isRefreshEnabled is false,
            // the list stays empty until something else calls setListData.
            refreshLayout.autoRefresh()
        }
    }

    override fun initBackButton() {
        super.initBackButton()
        // Inflated before any lazy view is read, because every lookup below depends on this layout
        // being in place.
        inflateLayout(R.layout.activity_base_refresh)
        refreshLayout.setEnableRefresh(true)
        // This only sets the starting state; setListData and showError turn load-more on and off
        // again for each page.
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled())
        header.setPrimaryColorId(getBackgroundColorRes())
        footer.setPrimaryColorId(getBackgroundColorRes())

        // A negative span count, such as the default -1, selects a vertical list; any other value
        // is used as the grid's column count.
        if (getSpanCount() < 0) {
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = layoutManager
            // Spacing is given in dp and converted to pixels. The list decoration is added even
            // when spacing is 0, but the grid one below is added only when spacing is above 0.
            val spaceItem = SpaceItemDecoration(ConfigUtils.dpToPx(this, getItemSpacing().toFloat()))
            recyclerView.addItemDecoration(spaceItem)
        } else {
            val gridManager = GridLayoutManager(this, getSpanCount())
            recyclerView.layoutManager = gridManager
            if (getItemSpacing() > 0) {
                val gridSpaceItem = GridSpaceItemDecoration(
                    ConfigUtils.dpToPx(this, getItemSpacing().toFloat()),
                    getSpanCount()
                )
                recyclerView.addItemDecoration(gridSpaceItem)
            }
        }
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Painting the frame with the header color keeps the area around the rows the same color
        // as the refresh header and footer.
        contentFrame.setBackgroundColor(ContextCompat.getColor(this, getBackgroundColorRes()))

        // The safe call skips the click handler when the layout has no ivBack view.
        findViewById<View>(R.id.ivBack)?.setOnClickListener {
            finish()
        }
    }

    /**
     * The !! throws a NullPointerException if the id is not in the content view at the first read;
     * later reads return the cached view.
     */
    protected fun <V : View> findLazyView(@IdRes id: Int) = kotlin.lazy { findViewById<V>(id)!! }

    fun addFooterLayoutView(view: View) {
        // Android refuses to add a view that already has a parent, so the view is detached first;
        // this lets the same view be moved into the footer container.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        footerContainer.visibility = View.VISIBLE
        footerContainer.addView(view)
    }

    /**
     * Empty by default; subclasses load the first page here and report it with setListData using
     * PullDownToRefresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * A failed refresh clears the rows and disables load-more, so no stale list remains under the
     * error. A failed load-more keeps the loaded rows and only closes the footer. The message then
     * goes to the one-argument showError.
     */
    fun showError(msg: String, refreshState: RefreshState) {
        when (refreshState) {
            RefreshState.PullDownToRefresh -> {//刷新
                refreshLayout.finishRefresh()
                mAdapter.setNewData(null)
                refreshLayout.setEnableLoadMore(false)
            }
            else -> {//加载更多及其他
                refreshLayout.finishLoadMore()
            }
        }
        showError(msg)
    }

    @JvmOverloads fun setListData(
        list: List<T>?,
        refreshState: RefreshState,
        totalCount: Int = -1,
        isToEnd: Boolean = true//插入到数据尾部
    ) {
        // Matching on ordinal picks the same branch as matching the enum constants, and any state
        // other than the two pull states closes both indicators.
        when (refreshState.ordinal) {
            RefreshState.PullDownToRefresh.ordinal ->//刷新
                refreshLayout.finishRefresh()
            RefreshState.PullUpToLoad.ordinal ->//加载更多
                refreshLayout.finishLoadMore()
            else -> {//其他状态
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        }
        // An empty page changes the screen only on refresh; an empty load-more page leaves the
        // rows and the load-more switch as they were.
        if (list.isNullOrEmpty()) {
            if (refreshState == RefreshState.PullDownToRefresh) {
                // The isShown checks skip reapplying the empty state or visibility when it is
                // already in place.
                if (!emptyView.isShown) {
                    EmptyLayoutView.showEmpty(emptyView, getEmptyText(), R.mipmap.icon_empty, 0, 4)
                }
                if (recyclerView.isShown) {
                    recyclerView.visibility = View.GONE
                }
                refreshLayout.setEnableLoadMore(false)
                mAdapter.setNewData(null)
            }
        } else {
            if (refreshState == RefreshState.PullDownToRefresh) {
                if (emptyView.isShown) {
                    emptyView.visibility = View.GONE
                }
                if (!recyclerView.isShown) {
                    recyclerView.visibility = View.VISIBLE
                }
                //Adapter尚未创建时不添加数据
                if (this::mAdapter.isInitialized) {
                    // replaceData swaps in the whole list, so a refresh discards earlier pages.
                    mAdapter.replaceData(list)
                }
            } else {
                if (this::mAdapter.isInitialized) {
                    // When isToEnd is false, the page is inserted at position 0, ahead of the
                    // current rows.
                    if (isToEnd) {
                        mAdapter.addData(list)
                    } else {
                        mAdapter.addData(0, list)
                    }
                }
            }
            if (isLoadMoreEnabled()) {
                // A totalCount of -1 means the total is unknown, so load-more stays on. For
                // example, a total of 25 with 20 rows loaded keeps it on; after 5 more rows, 25 >
                // 25 is false and it turns off.
                refreshLayout.setEnableLoadMore(totalCount == -1 || totalCount > mAdapter.data.size)
            }
        }
    }
}

/*
 * Gives fragments the same pull-to-refresh list as the activity base, always shown as a single
 * vertical list without spacing. onCreateView inflates the shared layout, and setupView configures
 * refresh, load-more, colors and the layout manager. bindEvents registers this fragment as both
 * listeners, and loadData creates the adapter and starts a refresh. Subclasses answer onRefresh
 * and onLoadMore by passing pages to setListData or failures to showError. Those methods close the
 * matching indicator and update the rows, the empty view and the load-more switch.
 */
package com.cyritro.edu.feature.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyritro.edu.R
import com.cyritro.edu.widget.EmptyLayoutView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlin.properties.ReadOnlyProperty

abstract class BaseRefreshFragment<T, P : LifecycleObserver> : BaseFragment<P>(),
    OnRefreshListener, OnLoadMoreListener {
    /**
     * A new adapter is created on each loadData call and bound to recyclerView there.
     */
    protected lateinit var mAdapter: BaseQuickAdapter<T, *>
    /**
     * Lookups run against the fragment's current view on every read, so read them only after
     * onCreateView has returned.
     */
    private val header by findLazyView<ClassicsHeader>(R.id.base_refresh_header)
    /**
     * Unlike the other views, this one and refreshLayout are public, so code outside the class can
     * reach them.
     */
    val recyclerView by findLazyView<RecyclerView>(R.id.recyclerView)
    private val emptyView by findLazyView<EmptyLayoutView>(R.id.empty_layout)
    private val contentFrame by findLazyView<FrameLayout>(R.id.fl_content)
    private val footer by findLazyView<ClassicsFooter>(R.id.base_refresh_footer)
    val refreshLayout by findLazyView<SmartRefreshLayout>(R.id.base_refresh_layout)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_base_refresh, container, false)
    }

    //是否可以刷新
    open fun isRefreshEnabled(): Boolean {
        return true
    }

    //是否可以加载更多
    open fun isLoadMoreEnabled(): Boolean {
        return true
    }


    //刷新头背景色
    @ColorRes
    open fun getBackgroundColorRes(): Int {
        return R.color.color_refresh_background
    }

    //空布局显示的资源id
    open fun getEmptyIcon(): Int {
        // Used as the empty-state icon; in this class, the empty text shown next to it is always
        // blank.
        return R.mipmap.icon_empty;
    }

    //构造Adapter
    protected abstract fun createAdapter(): BaseQuickAdapter<T, *>

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Refresh follows isRefreshEnabled here, where the activity always sets it to true.
        refreshLayout.setEnableRefresh(isRefreshEnabled())
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled())
        header.setPrimaryColorId(getBackgroundColorRes())
        footer.setPrimaryColorId(getBackgroundColorRes())
        // Unlike the activity, this class has no grid option and adds no item decoration.
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        // The background uses the same color resource as the header and footer set above.
        contentFrame.setBackgroundColor(ContextCompat.getColor(requireContext(), getBackgroundColorRes()))
    }

    override fun bindEvents() {
        // The listeners lead to the empty onRefresh and onLoadMore below unless a subclass
        // overrides them.
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
    }

    override fun loadData() {
        mAdapter = createAdapter()
        // Each call makes a new adapter, so rows held by the previous adapter are dropped when it
        // is rebound.
        mAdapter.bindToRecyclerView(recyclerView)
        // autoRefresh runs unconditionally here; the activity calls it only when isRefreshEnabled is true.
        refreshLayout.autoRefresh()
    }

    /**
     * Does nothing by default; a subclass requests the first page here and returns it through
     * setListData with PullDownToRefresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * A failed refresh clears the rows and disables load-more, while a failed load-more keeps the
     * rows and only closes the footer. The message then goes to the inherited one-argument
     * showError.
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

    /**
     * Unlike the activity's lazy version, nothing is cached, so a view recreated by a later
     * onCreateView is found again.
     */
    protected fun <V : View> Fragment.findLazyView(@IdRes id: Int) =
        ReadOnlyProperty<Any?, V> { _, _ -> view?.findViewById<View>(id) as V }

    @JvmOverloads fun setListData(
        list: List<T>?,
        refreshState: RefreshState,
        totalCount: Int = -1,
        isToEnd: Boolean = true//插入到数据尾部
    ) {
        // Other states close both.
        when (refreshState.ordinal) {
            RefreshState.PullDownToRefresh.ordinal ->//刷新
                refreshLayout.finishRefresh()
            RefreshState.PullUpToLoad.ordinal ->//加载更多
                refreshLayout.finishLoadMore()
            else -> { refreshLayout.finishRefresh(); refreshLayout.finishLoadMore() }
        }
        // A null or empty page acts only on a pull-down refresh and leaves the existing rows
        // otherwise.
        if (list.isNullOrEmpty()) {
            if (refreshState == RefreshState.PullDownToRefresh) {
                if (!emptyView.isShown) {
                    // The activity passes getEmptyText() here, but the fragment always passes a
                    // blank string.
                    EmptyLayoutView.showEmpty(emptyView, "", getEmptyIcon(), 0, 4)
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
                    // replaceData drops all earlier pages and keeps only the refreshed one.
                    mAdapter.replaceData(list)
                }
            } else {
                if (this::mAdapter.isInitialized) {
                    if (isToEnd) {
                        // When isToEnd is false, the page goes to position 0 instead of after the
                        // existing rows.
                        mAdapter.addData(list)
                    } else {
                        mAdapter.addData(0, list)
                    }
                }
            }
            if (isLoadMoreEnabled()) {
                // With a totalCount of -1, load-more stays enabled. Otherwise it stays on only
                // while fewer rows are loaded than the total: 40 loaded of 50 keeps it on, and 50
                // of 50 turns it off.
                refreshLayout.setEnableLoadMore(totalCount == -1 || totalCount > mAdapter.data.size)
            }
        }
    }
}

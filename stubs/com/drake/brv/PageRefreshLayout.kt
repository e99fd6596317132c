// Stand-in for BRV's paging layout (com.drake.brv, not served), built on the served SmartRefreshLayout:
// pull to refresh and load more with a page index, and a StateLayout around the list for the
// loading, empty and error views.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs), OnRefreshLoadMoreListener {

    /** The page to load: startIndex on refresh, one more after every page added by addData. */
    var index = 1
    var startIndex = 1

    /** Load more starts when the list is scrolled to this many items before its end. */
    var preloadIndex = 3

    /** Whether content has been shown since the last refresh. */
    var loaded = false
        private set

    var stateLayout: StateLayout? = null
        private set
    var rv: RecyclerView? = null
        private set

    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null

    init {
        setRefreshHeader(ClassicsHeader(context))
        setRefreshFooter(ClassicsFooter(context))
        setOnRefreshLoadMoreListener(this)
    }

    var enableRefresh: Boolean
        get() = mEnableRefresh
        @JvmName("assignEnableRefresh")
        set(value) {
            setEnableRefresh(value)
        }

    var enableLoadMore: Boolean
        get() = mEnableLoadMore
        @JvmName("assignEnableLoadMore")
        set(value) {
            setEnableLoadMore(value)
        }

    var isEnableLoadMore: Boolean
        get() = mEnableLoadMore
        @JvmName("assignIsEnableLoadMore")
        set(value) {
            setEnableLoadMore(value)
        }

    var enableLoadMoreWhenContentNotFull: Boolean
        get() = mEnableLoadMoreWhenContentNotFull
        @JvmName("assignEnableLoadMoreWhenContentNotFull")
        set(value) {
            setEnableLoadMoreWhenContentNotFull(value)
        }

    /** Puts the list (the first child that is not a header or footer) inside a StateLayout. */
    override fun onFinishInflate() {
        val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is RefreshComponent }
        if (content != null && content !is StateLayout) {
            val at = indexOfChild(content)
            removeViewAt(at)
            val state = StateLayout(context)
            state.addView(content, content.layoutParams)
            addView(state, at, content.layoutParams)
            stateLayout = state
        } else {
            stateLayout = content as? StateLayout
        }
        stateLayout?.onRefresh { refreshPage() }
        rv = findRecyclerView(content)
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = preload(recyclerView)
        })
        super.onFinishInflate()
    }

    private fun findRecyclerView(view: View?): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecyclerView(view.getChildAt(it)) }
        else -> null
    }

    private fun preload(list: RecyclerView) {
        val count = list.adapter?.itemCount ?: return
        val last = when (val lm = list.layoutManager) {
            is LinearLayoutManager -> lm.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            else -> -1
        }
        if (count > 0 && last >= count - 1 - preloadIndex && mEnableLoadMore && !mFooterNoMoreData &&
            state == RefreshState.None && loaded) {
            autoLoadMore()
        }
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMore = block
        return this
    }

    private fun refreshPage() {
        index = startIndex
        setNoMoreData(false)
        onRefresh?.invoke(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) = refreshPage()

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        (onLoadMore ?: onRefresh)?.invoke(this)
    }

    /** Reloads the first page: pulls down when content shows, else shows the loading view. */
    fun refresh() {
        if (loaded && stateLayout?.status == StateLayout.Status.CONTENT) autoRefresh() else showLoading()
    }

    fun setEmptyLayout(@LayoutRes layout: Int) {
        stateLayout?.emptyLayout = layout
    }

    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        loaded = false
        val state = stateLayout
        if (state != null) state.showLoading(tag, refresh = refresh) else if (refresh) refreshPage()
    }

    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        finish(true, hasMore)
        stateLayout?.showContent(tag)
    }

    fun showEmpty(tag: Any? = null) {
        finish(true, false)
        stateLayout?.showEmpty(tag)
    }

    /** Shows the error view (a tap on it reloads); over loaded content only when forced. */
    fun showError(tag: Any? = null, force: Boolean = false, refresh: Boolean = false) {
        finish(false)
        if (!loaded || force || refresh) stateLayout?.showError(tag)
    }

    /** Ends the refresh or load more; without more pages load more shows "no more data". */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        if (success) loaded = true
        when (state) {
            RefreshState.Refreshing -> finishRefresh(success)
            RefreshState.Loading -> if (hasMore) finishLoadMore(success) else finishLoadMoreWithNoMoreData()
            else -> {}
        }
        if (success) setNoMoreData(!hasMore)
    }

    /**
     * Adds a loaded page: the first page replaces the list, later pages are appended. hasMore says
     * (with index still the loaded page) whether another page follows; then index moves on.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.(List<Any?>?) -> Boolean = { true }
    ) {
        val target = adapter ?: rv?.bindingAdapter ?: throw IllegalStateException("PageRefreshLayout has no BindingAdapter")
        if (state == RefreshState.Loading) {
            target.addModels(data)
        } else {
            target.models = data
            if (isEmpty()) {
                showEmpty()
                return
            }
        }
        val more = target.hasMore(data)
        index += 1
        showContent(more)
    }
}

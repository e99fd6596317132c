// Stand-in for StateLayout (com.drake.statelayout, not served): a FrameLayout that shows its content,
// or a loading, empty or error view in its place.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

open class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class Status { LOADING, EMPTY, ERROR, CONTENT }

    var status = Status.CONTENT
        private set

    /** Layouts shown for the states; 0 gives a plain built-in view. */
    var emptyLayout = 0
        set(value) {
            field = value
            forget(Status.EMPTY)
        }
    var errorLayout = 0
        set(value) {
            field = value
            forget(Status.ERROR)
        }
    var loadingLayout = 0
        set(value) {
            field = value
            forget(Status.LOADING)
        }

    private fun forget(status: Status) {
        stateViews.remove(status)?.let { removeView(it) }
    }

    private val stateViews = HashMap<Status, View>()
    private var onRefresh: (StateLayout.(tag: Any?) -> Unit)? = null

    /** Run by showLoading (and by a tap on the error view) to load the content. */
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (!silent) show(Status.LOADING)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    /**
     * The tag is dropped here and in showEmpty and showError, whereas StateLayout passes it to the
     * callbacks registered with onContent, onEmpty and onError, which this stub does not have.
     */
    fun showContent(tag: Any? = null) = show(Status.CONTENT)

    fun showEmpty(tag: Any? = null) = show(Status.EMPTY)

    fun showError(tag: Any? = null) = show(Status.ERROR)

    private fun stateView(status: Status): View = stateViews.getOrPut(status) {
        val layout = when (status) {
            Status.EMPTY -> emptyLayout
            Status.ERROR -> errorLayout
            else -> loadingLayout
        }
        val view = if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, false)
        } else when (status) {
            Status.LOADING -> ProgressBar(context)
            Status.EMPTY -> TextView(context).apply { text = "Nothing here yet" }
            else -> TextView(context).apply { text = "Loading failed, tap to retry" }
        }
        if (status == Status.ERROR) view.setOnClickListener { showLoading() }
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        view
    }

    private fun show(status: Status) {
        this.status = status
        val shown = if (status == Status.CONTENT) null else stateView(status)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isState = stateViews.containsValue(child)
            child.visibility = when {
                child === shown -> View.VISIBLE
                status == Status.CONTENT && !isState -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}

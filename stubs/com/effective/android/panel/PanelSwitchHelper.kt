// Stand-in for PanelSwitchHelper (com.effective.android.panel, not served): switches the bottom of
// a PanelSwitchLayout between nothing, the soft keyboard and one of its panels, and tells the
// listeners which state it is in.
package com.effective.android.panel

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.content.LinearContentContainer
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView

class PanelSwitchHelper private constructor(
    private val activity: Activity,
    private val measurers: List<ContentScrollMeasurer>,
    private val listeners: List<OnPanelChangeListenerBuilder>
) {
    private enum class State { NONE, KEYBOARD, PANEL }

    private var state = State.NONE
    private val root: View = activity.window.decorView
    private val layout: PanelSwitchLayout? = find(root, PanelSwitchLayout::class.java)
    private val container: PanelContainer? = layout?.let { find(it, PanelContainer::class.java) }
    private val content: LinearContentContainer? = layout?.let { find(it, LinearContentContainer::class.java) }
    private val editView: View? get() = content?.editViewId?.takeIf { it != 0 }?.let { layout?.findViewById(it) }

    init {
        container?.visibility = View.GONE
        val panels = container?.let { c -> (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<PanelView>() }.orEmpty()
        for (panel in panels) {
            layout?.findViewById<View>(panel.triggerViewId)?.setOnClickListener {
                if (state == State.PANEL && panel.visibility == View.VISIBLE) toKeyboardState() else showPanel(panel, panels)
            }
        }
        // The state follows only taps on the trigger views and the edit view and calls to the
        // methods below. The library itself also watches the window to learn when the soft
        // keyboard shows or hides; this stub does not.
        editView?.setOnClickListener { toKeyboardState() }
    }

    class Builder(private val activity: Activity) {
        private val measurers = ArrayList<ContentScrollMeasurer>()
        private val listeners = ArrayList<OnPanelChangeListenerBuilder>()

        fun addContentScrollMeasurer(measurer: ContentScrollMeasurer): Builder {
            measurers.add(measurer)
            return this
        }

        fun addPanelChangeListener(block: OnPanelChangeListenerBuilder.() -> Unit): Builder {
            listeners.add(OnPanelChangeListenerBuilder().apply(block))
            return this
        }

        fun build(): PanelSwitchHelper = PanelSwitchHelper(activity, measurers, listeners)
    }

    /** The listeners of one addPanelChangeListener block. */
    class OnPanelChangeListenerBuilder {
        internal var onKeyboard: (() -> Unit)? = null
        internal var onNone: (() -> Unit)? = null
        internal var onPanel: ((View?) -> Unit)? = null
        internal var onPanelSizeChange: ((View?, Boolean, Int, Int, Int, Int) -> Unit)? = null

        fun onKeyboard(block: () -> Unit) {
            onKeyboard = block
        }

        fun onNone(block: () -> Unit) {
            onNone = block
        }

        fun onPanel(block: (panelView: View?) -> Unit) {
            onPanel = block
        }

        fun onPanelSizeChange(block: (panelView: View?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) -> Unit) {
            onPanelSizeChange = block
        }
    }

    private fun keyboard(show: Boolean) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val edit = editView
        if (show && edit != null) {
            edit.requestFocus()
            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(root.windowToken, 0)
        }
    }

    private fun scrollContent(open: Boolean) {
        for (m in measurers) {
            layout?.findViewById<View>(m.getScrollViewId())?.translationY =
                if (open) -m.getScrollDistance(container?.height ?: 0).toFloat() else 0f
        }
    }

    /**
     * No panel is sized here. In the library, a panel takes the height the soft keyboard last had.
     */
    private fun showPanel(panel: PanelView, panels: List<PanelView>) {
        keyboard(false)
        val c = container ?: return
        val oldWidth = panel.width
        val oldHeight = panel.height
        panels.forEach { it.visibility = if (it === panel) View.VISIBLE else View.GONE }
        c.visibility = View.VISIBLE
        state = State.PANEL
        scrollContent(true)
        listeners.forEach { it.onPanel?.invoke(panel) }
        c.post {
            val portrait = activity.resources.displayMetrics.heightPixels >= activity.resources.displayMetrics.widthPixels
            listeners.forEach { it.onPanelSizeChange?.invoke(panel, portrait, oldWidth, oldHeight, panel.width, panel.height) }
        }
    }

    fun toKeyboardState() {
        container?.visibility = View.GONE
        state = State.KEYBOARD
        scrollContent(true)
        keyboard(true)
        listeners.forEach { it.onKeyboard?.invoke() }
    }

    fun resetState() {
        container?.visibility = View.GONE
        keyboard(false)
        state = State.NONE
        scrollContent(false)
        listeners.forEach { it.onNone?.invoke() }
    }

    /** Back closes an open panel or keyboard first: true when it did. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (state == State.NONE) return false
        resetState()
        return true
    }

    private companion object {
        fun <T : View> find(view: View, type: Class<T>): T? {
            if (type.isInstance(view)) return type.cast(view)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
            }
            return null
        }
    }
}

// Stand-in for BRV's RecyclerView adapter (com.drake.brv, not served): item layouts chosen by model
// type, headers and footers around the models, click listeners by view id, checked items and
// expandable groups.
package com.drake.brv

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemExpand

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class to the layout of its rows. */
    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Any?.(Int) -> Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private val longClickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val checkedPosition = ArrayList<Int>()

    /** Clicks closer together than this (ms) are dropped, except for onFastClick. */
    var clickThrottle = 500L

    fun setDebounceClickInterval(interval: Long) {
        clickThrottle = interval
    }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        typePool[M::class.java] = block as Any?.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to true
    }

    /** R.id.x.onClick { } : the same as onClick(R.id.x) { }. */
    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        this@BindingAdapter.onClick(this, block = block)
    }

    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to false
    }

    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) longClickListeners[i] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    // ---- models, headers, footers ----

    private var _models: MutableList<Any?>? = null
    private val _headers = ArrayList<Any?>()
    private val _footers = ArrayList<Any?>()

    /** The list models; an ArrayList given here is kept (not copied) and changed by the adapter. */
    var models: List<Any?>?
        get() = _models
        @JvmName("assignModels")
        set(value) {
            @Suppress("UNCHECKED_CAST")
            _models = when (value) {
                null -> null
                is java.util.ArrayList<*> -> flat(value as MutableList<Any?>)
                else -> flat(value.toMutableList())
            }
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    /** The models as a list that can be changed in place (created empty when there is none). */
    val mutable: MutableList<Any?>
        get() = _models ?: ArrayList<Any?>().also { _models = it }

    val headers: List<Any?> get() = _headers
    val footers: List<Any?> get() = _footers
    val headerCount get() = _headers.size
    val footerCount get() = _footers.size
    val modelCount get() = _models?.size ?: 0

    fun isHeader(position: Int) = position in 0 until headerCount

    fun isFooter(position: Int) = position >= headerCount + modelCount && position < itemCount

    /**
     * The animation argument is ignored in this stub, which always sends a ranged insert; BRV
     * calls notifyDataSetChanged instead when animation is false.
     */
    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val added = flat(models.toMutableList())
        val list = mutable
        val at = if (index < 0 || index > list.size) list.size else index
        list.addAll(at, added)
        notifyItemRangeInserted(headerCount + at, added.size)
    }

    /**
     * The animation argument is ignored here, as in addFooter and removeFooterAt: this stub always
     * sends a single-item notify, while BRV calls notifyDataSetChanged when animation is false,
     * which is the default.
     */
    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0 || index > _headers.size) _headers.size else index
        _headers.add(at, model)
        notifyItemInserted(at)
    }

    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0 || index > _footers.size) _footers.size else index
        _footers.add(at, model)
        notifyItemInserted(headerCount + modelCount + at)
    }

    /** Removes the footer at index (the last one for -1). */
    fun removeFooterAt(index: Int = -1, animation: Boolean = false) {
        if (_footers.isEmpty()) return
        val at = if (index < 0 || index >= _footers.size) _footers.size - 1 else index
        _footers.removeAt(at)
        notifyItemRemoved(headerCount + modelCount + at)
    }

    /** The model at an adapter position (headers, then models, then footers). */
    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = when {
        isHeader(position) -> _headers[position]
        isFooter(position) -> _footers[position - headerCount - modelCount]
        else -> _models!![position - headerCount]
    } as M

    /** Puts the sublists of expanded groups after their groups. */
    private fun flat(list: MutableList<Any?>): MutableList<Any?> {
        var i = 0
        while (i < list.size) {
            val item = list[i]
            i++
            if (item is ItemExpand && item.itemExpand) {
                val sub = item.getItemSublist()
                if (!sub.isNullOrEmpty()) list.addAll(i, sub)
            }
        }
        return list
    }

    // ---- checked items ----

    /** While true the list is in its selecting mode (the screens show checkboxes). */
    var toggleMode = false
        private set

    fun toggle() {
        toggleMode = !toggleMode
        if (!toggleMode) checkedPosition.clear()
        notifyItemRangeChanged(0, itemCount)
    }

    val checkedCount get() = checkedPosition.size

    fun isCheckedAll() = itemCount > 0 && checkedPosition.size == itemCount

    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPosition.contains(position) == checked || position !in 0 until itemCount) return
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        onChecked?.invoke(position, checked, isCheckedAll())
    }

    fun <M> getCheckedModels(): List<M> = checkedPosition.map { getModel<M>(it) }

    // ---- RecyclerView.Adapter ----

    override fun getItemCount() = headerCount + modelCount + footerCount

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position)
        val block = model?.let { m -> typePool[m.javaClass] ?: typePool.entries.firstOrNull { it.key.isInstance(m) }?.value }
            ?: throw IllegalStateException("please add item model type: addType<${model?.javaClass?.name}>(R.layout.item)")
        return model.block(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        for ((id, listener) in clickListeners) {
            val view = holder.itemView.findViewById<View>(id) ?: continue
            var last = 0L
            view.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                if (!listener.second || last == 0L || now - last >= clickThrottle) {
                    last = now
                    listener.first.invoke(holder, id)
                }
            }
        }
        for ((id, block) in longClickListeners) {
            holder.itemView.findViewById<View>(id)?.setOnLongClickListener {
                block.invoke(holder, id)
                true
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = getModel(position)
        onBind?.invoke(holder)
        (holder.viewBinding as? ViewDataBinding)?.executePendingBindings()
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: BindingAdapter get() = this@BindingAdapter

        /** The model bound to this row. */
        var _data: Any? = null

        /** The row's binding, made on first use by getBinding. */
        var viewBinding: ViewBinding? = null

        @get:JvmName("context")
        val context: Context get() = itemView.context

        fun getContext(): Context = itemView.context

        /** The position among the models (headers not counted). */
        val modelPosition get() = layoutPosition - headerCount

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        inline fun <reified M> getModelOrNull(): M? = _data as? M

        inline fun <reified B : ViewBinding> getBinding(): B =
            getBindingOrNull<B>() ?: throw IllegalStateException("the row is not a ${B::class.java.simpleName}")

        inline fun <reified B : ViewBinding> getBindingOrNull(): B? = bindingOf(B::class.java) as? B

        /** The row's binding if it is of the given class: a data binding through its layout tag, a view binding through its bind(View). */
        @PublishedApi
        internal fun bindingOf(type: Class<*>): ViewBinding? {
            viewBinding?.let { return if (type.isInstance(it)) it else null }
            val made: ViewBinding? = if (ViewDataBinding::class.java.isAssignableFrom(type)) {
                DataBindingUtil.bind<ViewDataBinding>(itemView)
            } else {
                try {
                    type.getMethod("bind", View::class.java).invoke(null, itemView) as ViewBinding
                } catch (e: ReflectiveOperationException) {
                    null // the row's layout lacks a view that binding needs: it is another layout
                }
            }
            if (made != null) viewBinding = made
            return if (type.isInstance(made)) made else null
        }

        /** Expands the row's group (inserting its sublist below it) or collapses it. depth < 0: all levels. */
        fun expandOrCollapse(scrollTop: Boolean = false, depth: Int = 0): Int {
            // scrollTop is ignored in this stub; in BRV, true scrolls the list so the expanded
            // group comes to its top.
            val group = _data as? ItemExpand ?: return 0
            return if (group.itemExpand) collapse(group) else expand(group, depth)
        }

        private fun expand(group: ItemExpand, depth: Int): Int {
            val sub = group.getItemSublist()
            group.itemExpand = true
            group.itemGroupPosition = layoutPosition
            if (sub.isNullOrEmpty()) return 0
            val list = ArrayList<Any?>()
            fun add(items: List<Any?>, level: Int) {
                for (item in items) {
                    list.add(item)
                    if (item is ItemExpand && (depth < 0 || level < depth)) {
                        item.itemExpand = true
                        item.getItemSublist()?.let { add(it, level + 1) }
                    }
                }
            }
            add(sub, 0)
            addModels(list, index = modelPosition + 1)
            return list.size
        }

        private fun collapse(group: ItemExpand): Int {
            group.itemExpand = false
            fun count(items: List<Any?>?): Int = items.orEmpty().sumOf { 1 + if (it is ItemExpand && it.itemExpand) count(it.getItemSublist()) else 0 }
            val n = count(group.getItemSublist())
            val list = mutable
            val start = modelPosition + 1
            repeat(n.coerceAtMost(list.size - start)) { list.removeAt(start) }
            notifyItemRangeRemoved(headerCount + start, n)
            return n
        }
    }
}

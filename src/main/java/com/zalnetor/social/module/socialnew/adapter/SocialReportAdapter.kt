/*
 * Shows a list of report reasons in which one row at a time can be selected, tracked by index.
 * Tapping a row stores its position, reports it through OnReportAdapterIndex and rebinds all rows.
 * The selected row shows its check image and either its sub-list of texts or, for position 5, a
 * free-text box. Typed text is capped at 200 characters and kept in editText.
 */
package com.zalnetor.social.module.socialnew.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.social.R
import com.zalnetor.social.databinding.RecyclerItemReportBinding
import com.zalnetor.social.module.socialnew.bean.ReportBean

import java.util.ArrayList

class SocialReportAdapter(val arrayList: ArrayList<ReportBean>) :
    RecyclerView.Adapter<SocialReportAdapter.ReportViewHolder>() {
    /**
     * Must be set through setOnReportAdapterIndex before any row is tapped; otherwise the click
     * handler throws because the lateinit is uninitialized.
     */
    private lateinit var onReportAdapterIndex: OnReportAdapterIndex
    /**
     * Position of the selected row; -1 means nothing is selected.
     */
    var index = -1
    var editText = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        return ReportViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        val bean = arrayList[position]
        holder.binding.tvTitle.setText(bean.text)
        // Position 5 gets no sub-list adapter; it uses the edit box instead.
        if (position != 5) {
            val reportText = ReportTextAdapter(bean.listTextBean)
            holder.binding.rv.layoutManager = LinearLayoutManager(holder.viewGroup.context)
            holder.binding.rv.adapter = reportText
        }
        // The edit box shows only when row 5 is selected, and the sub-list only when another row
        // is selected. For example, index 2 shows rv on row 2 and hides both on all other rows.
        holder.binding.clEdittext.visibility = if (index == 5 && index == position) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.binding.rv.visibility = if (index != 5 && index == position) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.binding.image.visibility = if (index == position) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            // Uses the holder's position at click time, not the bound position.
            // notifyDataSetChanged then rebinds every row so the previous selection collapses.
            index = holder.position
            onReportAdapterIndex.reportAdapterIndex(holder.position)
            notifyDataSetChanged()
        }

        holder.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text over 200 characters is cut back to the first 200 with the cursor at the
                // end, e.g. a 250-character paste keeps 200. setText fires the watcher again, but
                // at length 200 the branch is skipped.
                if (s!!.length > 200) {
                    holder.binding.editText.setText(s.subSequence(0, 200))
                    holder.binding.editText.setSelection(200)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The latest text is copied into editText and the counter shows its length, e.g.
                // "37/200".
                editText = holder.binding.editText.text.toString()
                holder.binding.tvPage.setText(holder.binding.editText.text.length.toString() + "/200")
            }
        })
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * By default inflates the item binding against the parent without attaching it. The parent is
     * kept to supply a context for the sub-list's layout manager.
     */
    class ReportViewHolder(
        val viewGroup: ViewGroup,
        val binding: RecyclerItemReportBinding = RecyclerItemReportBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
    ) :
        RecyclerView.ViewHolder(binding.root)

    fun setOnReportAdapterIndex(onReportAdapterIndex: OnReportAdapterIndex) {
        this.onReportAdapterIndex = onReportAdapterIndex
    }

    /**
     * Shows each string of one report reason in a recycler_item_report2 row.
     */
    class ReportTextAdapter(val arrayList: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.recycler_item_report2, arrayList) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.textView, item)
        }
    }

    interface OnReportAdapterIndex {
        fun reportAdapterIndex(position: Int)
    }
}

/*
 * A full-screen bottom sheet lets the user pick one entry from a list it shares with the caller,
 * and reports the confirmed name, the caller's adapter position and the row index through
 * RepeaterBottom. Selection lives in two places: the adapter's pos marks the row tapped while the
 * sheet is open, and each bean's isClick marks a row remembered from an earlier confirm; a row
 * with either is highlighted. showText opens the sheet at a previous choice, clearing that row's
 * isClick and stashing its index so dismiss can restore it on cancel. setRepeaterBottomClick must
 * be called before confirm is tapped, because repeaterBottom is lateinit.
 */
package com.zalnetor.social.module.socialnew.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.social.R
import com.zalnetor.social.databinding.RepeaterBottomDialogBinding
import com.zalnetor.social.module.socialnew.bean.RepeaterClickListBean

class RepeaterBottomDialog(
    val mContext: Context,
    val list: ArrayList<RepeaterBottomBean>
) :
    BottomSheetDialog(mContext, R.style.BottomSheetDialogStyle) {

    // 外部适配器中的位置
    private var adapterPos = 0
    private val binding by lazy { RepeaterBottomDialogBinding.inflate(layoutInflater) }

    private val repeaterBottomAdapter by lazy { RepeaterBottomAdapter(list) }

    private lateinit var repeaterBottom: RepeaterBottom

    // 是否点击了确定按钮
    private var isConfirm = false

    // 是否暂存了上次选中的记录
    private var isTemporary = false

    // 弹窗上次选中的记录
    private var posTemporary = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        binding.rv.layoutManager = LinearLayoutManager(mContext)
        binding.rv.adapter = repeaterBottomAdapter

        // Tapping the row already held in pos does nothing, so a tap never deselects a row.
        repeaterBottomAdapter.setOnItemClickListener { adapter, view, position ->
            if (repeaterBottomAdapter.pos != position) {
                binding.tvContent.text = list[position].name
                repeaterBottomAdapter.pos = position
                repeaterBottomAdapter.notifyDataSetChanged()
            }
        }

        // 监听确定按钮，执行的任务
        binding.tvConfirm.setOnClickListener {
            // With pos at -1, meaning no row was tapped or reopened, confirm only closes the sheet
            // and sends no callback.
            if (repeaterBottomAdapter.pos != -1) {

                // 此处存储当前位置，如果弹窗重新打开，显示当前记录
                if (repeaterBottomAdapter.pos != 0) {
                    repeaterBottomAdapter.data[repeaterBottomAdapter.pos].isClick = true
                } else {
                    repeaterBottomAdapter.notifyDataSetChanged()
                }

                // This flag tells dismiss not to restore the row stashed by showText.
                isConfirm = true

                repeaterBottom.repeaterBottomClick(
                    RepeaterClickListBean(
                        list[repeaterBottomAdapter.pos].name,
                        adapterPos, repeaterBottomAdapter.pos
                    )
                )
            }
            dismiss()
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // 跳转顶部
        binding.ivTop.setOnClickListener {
            (binding.rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        }
    }

    // 清空所有保存过的数据
    fun cleanData() {
        list.forEach { it.isClick = false }
        repeaterBottomAdapter.notifyDataSetChanged()
    }

    /**
     * After dismiss, only isClick rows stay highlighted. For example, showText with dialogPos 5
     * clears list[5].isClick and stashes 5. Cancelling sets list[5].isClick back to true.
     * Confirming row 7 instead marks row 7, consumes isConfirm and leaves row 5 cleared.
     */
    override fun dismiss() {
        super.dismiss()
        // 记录重置，以保证弹窗下次弹出时只会显示上次选择的记录
        repeaterBottomAdapter.pos = -1

        // 判断是否暂存了上次选中的记录
        if (isTemporary && posTemporary != -1) {
            // 点击了确定按钮
            if (isConfirm) {
                isConfirm = false
            } else {
                // 未点击确定按钮，将上次选中的记录恢复成选中
                list[posTemporary].isClick = true
            }

            isTemporary = false
            posTemporary = -1
        }

        repeaterBottomAdapter.notifyDataSetChanged()
    }

    /**
     * The scroll and the restore of the earlier row are posted, so they run after the RecyclerView
     * has been laid out. A dialogPos of 0 is scrolled to but not stashed.
     */
    fun showText(repeaterClickListBean: RepeaterClickListBean) {
        KLog.e("显示的数据$repeaterClickListBean")
        show()
        // 显示频率名
        binding.tvContent.text = repeaterClickListBean.name
        adapterPos = repeaterClickListBean.adapterPos
        // 对弹出的 recyclerview 进行定位
        binding.rv.post {
            (binding.rv.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(repeaterClickListBean.dialogPos, 0)

            // 将之前选择或点击过的记录进行显示并选中
            if (repeaterClickListBean.dialogPos != 0) {
                // The row's highlight now comes from pos. If the sheet closes without confirm,
                // dismiss sets isClick back to true.
                list[repeaterClickListBean.dialogPos].isClick = false
                repeaterBottomAdapter.pos = repeaterClickListBean.dialogPos

                posTemporary = repeaterClickListBean.dialogPos
                isTemporary = true
            }
        }

        repeaterBottomAdapter.notifyDataSetChanged()
    }

    class RepeaterBottomAdapter(arrayList: ArrayList<RepeaterBottomBean>) :
        BaseQuickAdapter<RepeaterBottomBean, BaseViewHolder>
            (R.layout.recycler_item_repeater_bottom, arrayList) {

        var pos = -1

        /**
         * For example, with pos 2 and isClick set on row 4, both rows get the grey background and
         * the visible image. Every other row stays white with the image hidden.
         */
        override fun convert(helper: BaseViewHolder, item: RepeaterBottomBean) {
            helper.setText(R.id.text, item.name)
            helper.setBackgroundColor(
                R.id.text,
                if (pos == helper.layoutPosition || item.isClick) {
                    Color.parseColor("#EEF0F1")
                } else {
                    Color.WHITE
                }
            )
            helper.setVisible(R.id.image, pos == helper.layoutPosition || item.isClick)
        }
    }

    interface RepeaterBottom {
        fun repeaterBottomClick(repeaterClickListBean: RepeaterClickListBean)
    }

    fun setRepeaterBottomClick(repeaterBottom: RepeaterBottom) {
        this.repeaterBottom = repeaterBottom
    }

}

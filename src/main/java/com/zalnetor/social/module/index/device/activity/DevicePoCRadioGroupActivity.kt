/*
 * Shows a staff member's PoC radio groups in a paged list, so the user can switch the default
 * group, remove groups in a multi-select edit mode, and add groups through bottom dialogs. Rows
 * come from viewModel.pocRadioGroupList, which the page refresh reloads through getPocRadioGroup.
 * The view model reports results through observable fields that initViewObservable watches; it
 * uses the adapter that initView installs on binding.rv. The click handlers and the switch
 * callback share checkedCountItem, isToggleMode, previousSelected and clickPosition. Every add or
 * remove sends the complete comma-separated id list to addPocRadioGroup.
 */
package com.zalnetor.social.module.index.device.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.anylayer.anylayer.dialog.DialogLayer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ListFactoryUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.device.PocRadioGroupBean
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityDevicePoCradioGroupBinding
import com.zalnetor.social.databinding.ItemPocRadioGroupBinding
import com.zalnetor.social.databinding.ItemPocRadioSpeedGtoupBinding
import com.zalnetor.social.module.index.device.bean.SpeedGroupBean
import com.zalnetor.social.module.index.device.vm.DevicePoCRadioGroupVM
import com.wynsbin.vciv.VerificationCodeInputView

class DevicePoCRadioGroupActivity : BaseActivity<ActivityDevicePoCradioGroupBinding,DevicePoCRadioGroupVM>() {

    /**
     * Number of selectable rows checked in edit mode; compared with getTotalCount to decide
     * whether everything is selected.
     */
    private var checkedCountItem = 0
    /**
     * True while the list is in edit mode; a long press sets it and the toolbar cancel clears it.
     */
    private var isToggleMode = false
    /**
     * Read from the intent on first use; it falls back to 0 when the extra is absent.
     */
    private val staffId : Long by lazy {intent.getLongExtra("staffId", 0)}
    /**
     * Adapter position of the row last bound with isDefaultgroup set; stays -1 until such a row is
     * bound. The switch callback clears the default flag at this index.
     */
    private var previousSelected : Int = -1
    /**
     * Position tapped for a group switch; -1 makes the switch callback refresh the whole page
     * instead of updating two rows.
     */
    private var clickPosition = -1

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_po_cradio_group
    }

    override fun initView(): ToolBar {
        setToolBar()
        binding.rv.linear().setup {
            addType<PocRadioGroupBean>(R.layout.item_poc_radio_group)
            onBind {
                val itemData = getModel<PocRadioGroupBean>()
                getBinding<ItemPocRadioGroupBinding>().m = itemData
                // Runs on every bind, so the value tracks the most recently bound default-group
                // row.
                if (itemData.isDefaultgroup) {
                    previousSelected = position
                    KLog.e("保存当前所选的项$previousSelected")
                }
            }
            // Entering edit mode happens once per session: the count is reset, checkboxes are
            // shown through changeListEditable and the toolbar swaps to text buttons.
            onLongClick (R.id.linearLayout){
                if (!isToggleMode) {
                    checkedCountItem = 0
                    isToggleMode = true
                    changeListEditable()
                    setViewStart(isToggleMode)
                }
            }
            onFastClick(R.id.cb,R.id.linearLayout) {
                val itemData = getModel<PocRadioGroupBean>()
                when {
                    // Outside edit mode, tapping a row asks to switch to that group; checkbox taps
                    // fall through to the cases below.
                    !isToggleMode && it==R.id.linearLayout -> {
                        // Tapping the current default group resets clickPosition to -1, yet
                        // the switch dialog still opens.
                        clickPosition = if (!itemData.isDefaultgroup) position else -1
                        cutGroup(getModel())
                    }
                    ((itemData.groupId == viewModel.isDefaultGroupId) || itemData.isDefaultgroup) -> {
                        KLog.e("点击了默认群组或者当前群组")
                    }
                    else -> {
                        // A row tap flips checked here; for a tap on R.id.cb the current checked
                        // value is counted as it stands. Example: with 5 selectable rows and 4
                        // checked, checking the fifth makes the count 5, and the right label
                        // switches to the invert text.
                        if (it==R.id.linearLayout)  itemData.checked = !itemData.checked
                        if (itemData.checked) {
                            checkedCountItem++
                        } else {
                            checkedCountItem--
                        }
                        itemData.notifyChange()
                        binding.toolbar.titleTv.text = String.format(getString(R.string.str_device_group_title), checkedCountItem)
                        binding.toolbar.rightTv.text = if (isAllCheckedStart()) getString(R.string.str_device_group_invert)
                        else getString(R.string.str_device_group_all)
                    }
                }
            }
        }.models = viewModel.pocRadioGroupList

        // Leaves the adapter's toggle mode if it is on, then reloads the groups for staffId.
        binding.page.onRefresh {
            KLog.e("id$staffId")
            val adapter = binding.rv.bindingAdapter
            if (adapter.toggleMode) {
                adapter.toggle()
            }
            viewModel.getPocRadioGroup(staffId)
        }.showLoading()

        // The shadow layout acts as the delete button in edit mode.
        binding.mShadowLayout.setOnClickListener { deleteGroupBean() }

        return binding.toolbar
    }
    override fun initVariableId(): Int {
        return BR.viewModel
    }
    override fun initViewModel(): DevicePoCRadioGroupVM {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(DevicePoCRadioGroupVM::class.java)
    }
    private fun cutGroup(itemData: PocRadioGroupBean) {
        // Asks for confirmation; on yes the id is sent as a string, and the outcome comes back
        // through isSwitchGroup.
        TipDialog.with(context).setTip(String.format(getString(R.string.str_device_enter_channel),itemData.groupName))
            .setOnClickListener(object : TipDialog.OnClickListener {
                override fun yesClick(anyLayer: Layer, v: View) {
                    viewModel.cutGroup(staffId,itemData.groupId.toString())
                    anyLayer.dismiss()
                }
                override fun noClick(anyLayer: Layer, v: View) {
                    anyLayer.dismiss()
                }
            }).show()
    }
    private fun deleteGroupBean() {
        // Iterates from the end so a removal does not shift rows not yet visited. Example: [a, b,
        // c] with a and c checked: i=2 removes c, i=1 keeps b, i=0 removes a, leaving [b].
        for (i in viewModel.pocRadioGroupList.size-1 downTo 0) {
            KLog.e("删除之后的下表$i")
            if (viewModel.pocRadioGroupList[i].checked) viewModel.pocRadioGroupList.removeAt(i)
        }
        // The ids of the groups that remain are sent, not the ids that were removed.
        val idString = viewModel.pocRadioGroupList.joinToString(separator = ",") { it.groupId.toString() }
        KLog.e("先不调用接口，看下数据对不对$idString")
        viewModel.addPocRadioGroup(context,staffId,idString)
        // Resets the counter and toolbar labels; edit mode itself stays on.
        checkedCountItem = 0
        binding.toolbar.titleTv.text = String.format(getString(R.string.str_device_group_title), 0)
        binding.toolbar.rightTv.text = getString(R.string.str_device_group_all)
    }
    override fun initViewObservable() {
        super.initViewObservable()
        // Forwards structural list changes to the adapter so rows update when the view model edits
        // the list.
        viewModel.pocRadioGroupList.addOnListChangedCallback(ListFactoryUtils.getListChangedCallback(binding.rv.bindingAdapter as RecyclerView.Adapter<*>))
        viewModel.isAddRefresh.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                binding.page.refresh()
            }
        })
        viewModel.stateRefresh.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // An empty list shows the empty state; otherwise the list is reassigned as the
                // adapter's models before the content is shown.
                if (viewModel.pocRadioGroupList.isEmpty()) binding.page.showEmpty() else {
                    binding.rv.bindingAdapter.models =  viewModel.pocRadioGroupList
                    binding.page.showContent()
                }
            }
        })
        viewModel.showError.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                binding.page.showError(force = true)
            }
        })

        viewModel.isSwitchGroup.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Only a tap on a non-default row sets clickPosition, so tapping the current
                // default takes the refresh branch.
                if (clickPosition >= 0) {
                    try {
                        val rv = binding.rv
                        val adapter = rv.bindingAdapter
                        // Any exception, for example an out-of-range index while previousSelected
                        // is still -1, falls back to a full page refresh.
                        val previousTag = adapter.getModel<PocRadioGroupBean>(previousSelected)
                        val clickTag = adapter.getModel<PocRadioGroupBean>(clickPosition)
                        // Both the view model's list entries and the adapter's models get the new
                        // flags, then both rows are redrawn.
                        viewModel.pocRadioGroupList[previousSelected].isDefaultgroup = false
                        viewModel.pocRadioGroupList[clickPosition].isDefaultgroup = true
                        previousTag.isDefaultgroup = false
                        clickTag.isDefaultgroup = true
                        adapter.notifyItemChanged(previousSelected)
                        adapter.notifyItemChanged(clickPosition)
                    } catch (e :Exception) {
                        binding.page.refresh()
                    }
                } else binding.page.refresh()
            }
        })
    }
    /**
     * Lists the PTT client's groups that are not already in pocRadioGroupList, with gid converted
     * to Int. Example: PTT groups 1, 2 and 3 with 2 already listed gives 1 and 3.
     */
    private fun getSpeedGroupBean() : ArrayList<SpeedGroupBean> {
        val list = ArrayList<SpeedGroupBean>()
        val speedGroupList = PTTClient.getInstance().groupsManager().groupsList.map {
            SpeedGroupBean(it.groupName, it.gid.toInt())
        }
        list.addAll(speedGroupList)
        // Removes from a separate copy, so the collection being iterated is never modified.
        for (speedGroupBean in speedGroupList) {
            for (pocRadioGroupBean in viewModel.pocRadioGroupList) {
                if (speedGroupBean.groupId == pocRadioGroupBean.groupId) list.remove(speedGroupBean)
            }
        }
        return list
    }
    /**
     * The right toolbar action opens the bottom add menu.
     */
    override fun rightListener(view: View?) {
        super.rightListener(view)
        anyLayer.show()
    }
    private fun setToolBar() {
        binding.toolbar.leftTv.text = getString(R.string.social_cancel)
        binding.toolbar.rightTv.text = getString(R.string.str_device_group_all)

        binding.toolbar.rightTv.setOnClickListener {
            // Toggles between select-all and clear-all. If every selectable row is checked, all
            // are unchecked and the count becomes 0; otherwise all are checked and the count
            // becomes getTotalCount. Default rows are skipped both ways.
            val isAllCheckedStart = isAllCheckedStart()
            KLog.e("点击了没反应？还是状态是错的$isAllCheckedStart")
            checkedCountItem = if (isAllCheckedStart) 0 else getTotalCount()
            for (result in viewModel.pocRadioGroupList) {
                if (result.groupId != viewModel.isDefaultGroupId && !result.isDefaultgroup) {
                    result.checked = !isAllCheckedStart
                    result.notifyChange()
                } else KLog.e("默认和当前群组" + result.groupName)
            }
            binding.toolbar.titleTv.text = String.format(getString(R.string.str_device_group_title), checkedCountItem)
            // The invert label requires a non-zero count, so with no selectable rows (total 0,
            // count 0) the label stays on the select-all text.
            binding.toolbar.rightTv.text =  if (isAllCheckedStart() && checkedCountItem!=0) getString(R.string.str_device_group_invert)
            else getString(R.string.str_device_group_all)
        }
        // Cancel leaves edit mode, clears every check and restores the normal toolbar.
        binding.toolbar.leftTv.setOnClickListener {
            checkedCountItem=0
            isToggleMode = false
            changeListEditable()
            setViewStart(isToggleMode)
        }
    }
    /**
     * Shows or hides each row's checkbox through its visibility flag and clears checked, so edit
     * mode always starts and ends with nothing selected.
     */
    private fun changeListEditable() {
        for (result in viewModel.pocRadioGroupList) {
            result.visibility = isToggleMode
            result.checked  = false
            result.notifyChange()
        }
    }
    /**
     * Edit mode hides the toolbar icons and shows the text buttons and the delete bar; normal mode
     * does the reverse. The title shows checkedCount, 0 unless passed.
     */
    private fun setViewStart(toggleMode: Boolean,checkedCount:Int = 0) {
        KLog.e("执行了setViewStart")
        binding.toolbar.leftIv.visibility = if (toggleMode) View.GONE else View.VISIBLE
        binding.toolbar.rightIv.visibility = if (toggleMode) View.GONE else View.VISIBLE
        binding.toolbar.leftTv.visibility = if (toggleMode) View.VISIBLE else View.GONE
        binding.toolbar.rightTv.visibility = if (toggleMode) View.VISIBLE else View.GONE
        binding.toolbar.titleTv.text = if (toggleMode) String.format(getString(R.string.str_device_group_title), checkedCount)
        else getString(R.string.social_group)
        binding.mShadowLayout.visibility = if (toggleMode) View.VISIBLE else View.GONE
    }
    /**
     * True when every selectable row is counted as checked, including when there are none (0 ==
     * 0).
     */
    private fun isAllCheckedStart() = getTotalCount() == checkedCountItem

    /**
     * Selectable rows are all rows minus those that are default or match isDefaultGroupId.
     * Example: 6 rows with one default row gives 5.
     */
    private fun getTotalCount() =  viewModel.pocRadioGroupList.size.minus(viewModel.pocRadioGroupList.count { it.groupId == viewModel.isDefaultGroupId || it.isDefaultgroup })
    /**
     * 一键拉群
     */
    private val anyLayer by lazy {
        // Built once on first show and reused afterwards.
        AnyLayer.dialog(context)
            .setContentView(R.layout.dialog_poc_radio_gtoup)
            .setBackgroundColorInt(resources.getColor(com.zalnetor.basic_core.R.color.dialog_blur_bg))
            .setGravity(Gravity.BOTTOM)
            .setAnimStyle(DialogLayer.AnimStyle.BOTTOM)
            .setCancelableOnTouchOutside(true)
            .addOnClickListener({ layer, v ->
                when(v.id) {
                    R.id.ll_speed -> {
                        // The speed option opens only when at least one PTT group is not yet in
                        // the list.
                        if (getSpeedGroupBean().size==0) {
                            ToastUtils.showShort(R.string.str_no_more_groups)
                            return@addOnClickListener
                        }
                        speedAnyLayer.show()
                        layer.dismiss()
                    }
                    R.id.ll_group -> {
                        groupAnyLayer.show()
                        layer.dismiss()
                    }
                    R.id.ll_scan -> {

                    }
                    R.id.tv_close ->  layer.dismiss()

                }
            },R.id.ll_speed,R.id.ll_group,R.id.ll_scan,R.id.tv_close )
    }

    /**
     * 遥频录码
     */
    private val groupAnyLayer by lazy {
        // Holds two code-input fields whose input listeners are attached when the dialog's views
        // are bound.
        AnyLayer.dialog(context)
            .setContentView(R.layout.dialog_poc_radio_add_gtoup)
            .setBackgroundColorInt(resources.getColor(com.zalnetor.basic_core.R.color.dialog_blur_bg))
            .setCancelableOnTouchOutside(true)
            .addDataBindCallback {root->
                val mVciv = root.findViewById<VerificationCodeInputView>(R.id.vciv_group)
                val mVcivCode = root.findViewById<VerificationCodeInputView>(R.id.vciv_code)
                mVciv?.setOnInputListener(DevicePoCRadioGroupActivityGroupIdInputListener())
                mVcivCode?.setOnInputListener(DevicePoCRadioGroupActivityGroupCodeInputListener())
            }
            .addOnClickListener(R.id.iv_close) { layer, v ->
               layer.dismiss()
            }
    }

    /**
     * 一键倒频
     */

    private val speedAnyLayer by lazy {
        // The candidate list is computed from getSpeedGroupBean each time the dialog's views are
        // bound.
        AnyLayer.dialog(context)
            .setContentView(R.layout.dialog_poc_radio_speed_gtoup)
            .setBackgroundColorInt(resources.getColor(com.zalnetor.basic_core.R.color.dialog_blur_bg))
            .setCancelableOnTouchOutside(true)
            .addDataBindCallback {root ->
                root.findViewById<RecyclerView>(R.id.rv)?.linear()?.setup {
                    addType<SpeedGroupBean>(R.layout.item_poc_radio_speed_gtoup)
                    onBind {
                        getBinding<ItemPocRadioSpeedGtoupBinding>().m = getModel<SpeedGroupBean>()
                    }
                    // A tap flips the row's checked state through the adapter; onChecked then
                    // mirrors that state into isClick so the item redraws.
                    onFastClick(R.id.cb,R.id.item) {
                        setChecked(layoutPosition,!getModel<SpeedGroupBean>().isClick)
                    }
                    onChecked { position, checked, allChecked ->
                        getModel<SpeedGroupBean>(position).isClick = checked
                        getModel<SpeedGroupBean>(position).notifyChange()
                    }
                }?.models = getSpeedGroupBean()
            }
            .addOnClickListener(R.id.fl_dialog_no) { layer, view ->
                layer.findViewById<RecyclerView>(R.id.rv)?.bindingAdapter?.getCheckedModels<SpeedGroupBean>()?.forEach {
                    it.isClick = false
                }
                layer.dismiss()
            }
            .addOnClickListener(R.id.fl_dialog_yes) { layer, view ->
                val data = layer.findViewById<RecyclerView>(R.id.rv)?.bindingAdapter?.getCheckedModels<SpeedGroupBean>()
                KLog.e("获取到的data是$data")
                data?.let { checked ->
                    StringBuilder().apply {
                        viewModel.pocRadioGroupList.forEach {
                            append(it.groupId).append(",")
                        }
                        checked.forEach {
                            it.isClick = false
                            append(it.groupId).append(",")
                        }
                        // With no existing and no checked groups the builder is empty and an empty
                        // id string is sent.
                        val idString = if (isNotEmpty()) dropLast(1).toString() else ""
                        viewModel.addPocRadioGroup(context,staffId,idString,true)
                    }
                }
                layer.dismiss()
            }
    }

}

/*
 * Collects the fields for adding a repeater. Each spinner copies its selected item's text into a
 * matching field of the view model's repeaterAddObs. The receive and transmit inputs share one
 * input filter and the same watcher and focus handling. While typing, a dot is appended after
 * three leading digits; on focus loss the text is checked through the view model, then either
 * cleared with a toast or rewritten with five decimal places.
 */
package com.zalnetor.social.module.socialnew.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText

import androidx.lifecycle.ViewModelProviders

import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityRepeaterAddMsgsBinding
import com.zalnetor.social.module.socialnew.view.nicespinner.MyNiceSpinner
import com.zalnetor.social.module.socialnew.view.nicespinner.OnSpinnerItemSelectedListener
import com.zalnetor.social.module.socialnew.vm.RepeaterNewVM

import java.math.BigDecimal

class RepeaterAddMsgsActivity : BaseActivity<ActivityRepeaterAddMsgsBinding, RepeaterNewVM>() {
    /**
     * Start offset of the latest change in either frequency field; both watchers share it, and
     * afterTextChanged reads it because that callback gets no offset.
     */
    private var startIndex = 0
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_repeater_add_msgs
    }

    override fun initView(): ToolBar {
        return binding.toolbar
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        binding.nsEncode.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener{
            override fun onItemSelected(parent: MyNiceSpinner?, view: View?, position: Int, id: Long) {
                // Stored as the item's text, and only when a selection event fires, so a spinner
                // the user never touches leaves its field unchanged.
                viewModel.repeaterAddObs.toneUp = parent?.getItemAtPosition(position).toString()
            }
        })
        binding.nsDecode.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener{
            override fun onItemSelected(parent: MyNiceSpinner?, view: View?, position: Int, id: Long) {
                viewModel.repeaterAddObs.down = parent?.getItemAtPosition(position).toString()
            }
        })
        binding.nsUse.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener{
            override fun onItemSelected(parent: MyNiceSpinner?, view: View?, position: Int, id: Long) {
                viewModel.repeaterAddObs.use = parent?.getItemAtPosition(position).toString()
            }
        })
        binding.nsState.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener{
            override fun onItemSelected(parent: MyNiceSpinner?, view: View?, position: Int, id: Long) {
                viewModel.repeaterAddObs.opStatus = parent?.getItemAtPosition(position).toString()
            }
        })
        binding.nsBand.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener{
            override fun onItemSelected(parent: MyNiceSpinner?, view: View?, position: Int, id: Long) {
                viewModel.repeaterAddObs.bandM = parent?.getItemAtPosition(position).toString()
            }
        })
        binding.nsFeaasdx.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener{
            override fun onItemSelected(parent: MyNiceSpinner?, view: View?, position: Int, id: Long) {
                viewModel.repeaterAddObs.feature = parent?.getItemAtPosition(position).toString()
            }
        })

        // Only digits and dots, at most 9 characters in total
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            // source 是将要输入的字符
            // start end 是 source 的范围
            // dest 是当前显示的内容
            // dstart dend 是当前输入框的位置
            val isNumberOrX = Regex("[0-9.]*").matches(source!!)
            // Returning "" drops the whole insertion, so a pasted "14a" is refused entirely; null
            // keeps it as typed. Deletions pass because an empty source matches.
            if (!isNumberOrX) {
                return@InputFilter ""
            }
            // The current length plus the inserted length may reach 9: with 8 characters one more
            // is accepted and a tenth is refused.
            if (dest.toString().length + source.toString().length > 9) {
                return@InputFilter ""
            }
            null
        }
        binding.etReceive.setFilters(arrayOf(filter))
        binding.etTransmit.setFilters(arrayOf(filter))
        var edR = binding.etReceive
        editTextAdd(edR)
        var edT = binding.etTransmit
        editTextAdd(edT)
    }

    private fun editTextAdd(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                startIndex = start
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Insert the decimal point automatically after three leading digits
                if (editText.text.toString().length == 3 && startIndex < 3&&!s.toString().contains(".")) {
                    s.append(".")
                }
            }
        })


        editText.setOnFocusChangeListener(OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // A rejected value is cleared so the field never keeps it, and the toast shows the
                // accepted ranges.
                if (!viewModel.isStringExistAndInRange(editText.text.toString())) {
                    editText.setText("")
                    ToastUtils.showShort("Beyond the frequency range, please input again! 136-174.0,400-520.0");
                    return@OnFocusChangeListener
                } else {
                    val resultEdit = editText.text
                    val split = resultEdit.split(".").toTypedArray()
                    // With no fractional digits, as in "146" or "146.", the text becomes
                    // "146.00000".
                    if (split.size == 1 || TextUtils.isEmpty(split[1])) {
                        editText.setText(split[0] + ".00000");
                        return@OnFocusChangeListener
                    } else {
                        // Normalize the fractional part and format with five decimal places
                        val aa = BigDecimal("0." + split[1])
                        val multiply = aa.multiply(BigDecimal(100000))
                        val divide = multiply.divide(BigDecimal(125))
                        val setScale = divide.setScale(5)
                        val multiply1 = setScale.multiply(BigDecimal(125))
                        val divide1 = multiply1.divide(BigDecimal(100000))
                        val add = divide1.add(BigDecimal(split[0]))
                        val setScale2 = add.setScale(5, BigDecimal.ROUND_DOWN)
                        editText.setText(setScale2.toString())
                    }
                }
            }
        })
    }
    /**
     * Scoped to this activity with the shared factory, so all spinner and focus handlers above use
     * the same RepeaterNewVM instance.
     */
    override fun initViewModel(): RepeaterNewVM {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(RepeaterNewVM::class.java)
    }

}

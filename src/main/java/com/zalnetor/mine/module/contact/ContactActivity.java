/*
 * Shows the contact screen from mine_contact and makes the copy button put a fixed contact address
 * on the system clipboard. It does not override initViewModel, so the ContactVM comes from
 * whatever BaseActivity does by default.
 */
package com.zalnetor.mine.module.contact;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.databinding.MineContactBinding;

public class ContactActivity extends BaseActivity<MineContactBinding, ContactVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_contact;
    }

    @Override
    public ToolBar initView() {
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Copy();
            }
        });
    }

    /**
     * Builds a plain-text ClipData labelled "Label" and replaces the clipboard's current primary
     * clip with it. It then confirms with a short toast. The btnCopy click listener set in
     * initViewObservable is its only caller.
     */
    public void Copy() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", "contact@mail.example");
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort("复制成功");
    }
}

/*
 * Shows a list of search words, inflating each row from R.layout.sp_item. convert writes the row's
 * string into the view with id tv.
 */
package com.zalnetor.social.dialog.querydialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.social.R;

import java.util.List;

/**
 * The search dialog's history: one searched word per row, newest first as the dialog keeps them.
 */
public class SearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchAdapter(List<String> keys) {
        super(R.layout.sp_item, keys);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}

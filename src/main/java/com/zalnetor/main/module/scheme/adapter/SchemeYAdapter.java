/*
 * Binds each saved plan to a row and keeps the checked plan ids for delete mode apart from the
 * views. convert restores each check box from that set, and the box's listener writes back to it
 * before passing the change on.
 */
package com.zalnetor.main.module.scheme.adapter;

import android.content.Context;
import android.widget.CheckBox;

import java.util.HashSet;
import java.util.Set;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_res.dao.ProgramSchemeBean;
import com.zalnetor.main.R;

/**
 * The saved plans of a radio model. The plan in use (planId) is marked; in delete mode each row
 * shows a check box that reports its plan to the OnCheckedChangeListener. Share and download are
 * child clicks.
 */
public class SchemeYAdapter extends BaseQuickAdapter<ProgramSchemeBean, BaseViewHolder> {
    /**
     * A row whose item id equals this value shows the current-plan marker.
     */
    private final int planId;
    private boolean visible = false;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * The ids are kept apart from the views because a recycled check box would otherwise carry
     * another row's state.
     */
    private final Set<Object> checkedIds = new HashSet<>();

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked, ProgramSchemeBean bean);
    }

    public SchemeYAdapter(Context context, int planId) {
        super(R.layout.main_scheme_item);
        this.planId = planId;
        addChildClickViewIds(R.id.tv_share, R.id.iv_share, R.id.tv_download);
    }

    /** Shows (delete mode) or hides the rows' check boxes. */
    public void setVisible(boolean visible) {
        // Only the stored state changes here; rows show the new box visibility when convert binds
        // them again. Leaving delete mode forgets every check.
        this.visible = visible;
        if (!visible) {
            checkedIds.clear();
        }
    }

    public void setOnCheckedChanged(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ProgramSchemeBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setVisible(R.id.iv_current, item.getId() == planId);
        holder.setText(R.id.tv_download, item.isSave() ? R.string.main_scheme_downloaded : R.string.main_scheme_download);
        CheckBox checkBox = holder.getView(R.id.check_box);
        // The old listener must be detached first: the recycled box still holds the previous row's
        // listener, and setChecked would fire it, adding or removing the wrong id and reporting a
        // change that never happened.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedIds.contains(item.getId()));
        holder.setGone(R.id.check_box, !visible);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkedIds.add(item.getId());
            } else {
                checkedIds.remove(item.getId());
            }
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(isChecked, item);
            }
        });
    }
}

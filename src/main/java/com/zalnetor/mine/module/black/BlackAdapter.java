/*
 * Binds each blacklisted entry to a row that shows its name and a switch. Any switch change is
 * reported, together with the entry's id, to the single listener that the activity registers.
 */
package com.zalnetor.mine.module.black;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.basic_res.dao.BlackBean;
import com.zalnetor.mine.R;

import org.jetbrains.annotations.NotNull;

public class BlackAdapter extends BaseQuickAdapter<BlackBean, BaseViewHolder> {
    /**
     * May be null; switch changes are dropped until setLikeListener is called.
     */
    private onSwitchListenter onSwitchListenter;

    public BlackAdapter() {
        super(R.layout.black_item);
    }

    public void setLikeListener(BlackAdapter.onSwitchListenter onSwitchListener) {
        this.onSwitchListenter = onSwitchListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BlackBean itemsBean) {
        baseViewHolder.setText(R.id.tv_name, itemsBean.blacklistName);
        ShSwitchView shSwitchView = baseViewHolder.getView(R.id.btn_ssw);
        //设置点击事件就可以获取开关的状态了
        shSwitchView.setOn(true);
        // The listener is replaced on each bind, so a recycled view reports the id of the item it
        // currently shows.
        shSwitchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                if (onSwitchListenter != null) {
                    onSwitchListenter.onSwitch(shSwitchView, itemsBean.id, on);
                }
            }
        });
    }

    public interface onSwitchListenter {
        void onSwitch(ShSwitchView switchView, int id, boolean on);
    }
}

/*
 * Shows a dialog that describes one chat group. Callers chain setDataSource and
 * setOnClickListener, then call show, which builds an AnyLayer dialog over a blurred background
 * colour. When the layer binds its content, the name, id and admin TextViews are looked up and
 * filled from the stored ChatGroup; the admin's user name comes from GroupsHodler, looked up by
 * the group's admin value. The yes button dismisses and then calls the listener, while the no
 * button only dismisses.
 */
package com.zalnetor.social.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.social.R;

public class GroupInfoDialog {
    private Context mContext;
    private ChatGroup group;
    private OnClickListener mOnClicksListener = null;

    private TextView tvName;
    private TextView tvId;
    private TextView tvAdmin;
    public GroupInfoDialog(Context mContext) {
        this.mContext = mContext;
    }

    public GroupInfoDialog setDataSource(ChatGroup group) {
       this.group = group;
        return this;
    }

    public GroupInfoDialog setOnClickListener(OnClickListener onClickListener) {
        this.mOnClicksListener = onClickListener;
        return this;
    }

    public void show() {
        AnyLayer.dialog(mContext)
                .setContentView(R.layout.group_info_dialog)
                .setBackgroundColorInt(mContext.getResources().getColor(com.zalnetor.basic_core.R.color.dialog_blur_bg))
                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        // The layer is dismissed before the callback runs, so yesClick receives a
                        // layer that is already dismissed. The listener is optional.
                        layer.dismiss();
                        if (mOnClicksListener != null) {
                            mOnClicksListener.yesClick(layer, v);
                        }
                    }
                }, com.zalnetor.basic_core.R.id.fl_dialog_yes)
                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        layer.dismiss();
                    }
                }, R.id.fl_dialog_no)
                .addDataBindCallback(new Layer.DataBindCallback() {
                    @Override
                    public void bindData(Layer layer) {
                        tvName = layer.findViewById(R.id.tv_name);
                        tvId = layer.findViewById(R.id.tv_id);
                        tvAdmin = layer.findViewById(R.id.tv_admin);
                        // With no data source, the three TextViews keep whatever text the layout
                        // gives them.
                        if (group != null) {

                            tvName.setText(":  " + group.getGroupName());
                            tvId.setText(":  " + group.getGid());

                            CompanyMember cm = GroupsHodler.getCompanyMember(group.getAdmin());
                            // If no member matches the admin value, the admin row is left as the
                            // layout sets it rather than showing an empty name.
                            if (cm != null) {
                                tvAdmin.setText(":  " + cm.getUserName());
                            }

                        }


                    }
                })
                .show();
    }

    /**
     * Callback for the confirm button only; the cancel button has no callback.
     */
    public interface OnClickListener {

        void yesClick(Layer layer, View v);
    }

}

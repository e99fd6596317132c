/*
 * Shows a centred modal dialog with one recommended group and one recommended friend, plus three
 * checkboxes for adding the group, adding the friend, and an email option. A map keyed by
 * ADD_GROUP, ADD_FRIENDS and ADD_EMAIL holds the choices. Each bind resets all three to true, and
 * each checkbox listener overwrites its own key. Back key and outside touches do not close it, so
 * only the yes and no buttons do. Yes dismisses and passes the map to yesClick; no only dismisses.
 * Call with, setDataSource and setOnClickListener before show, since the bind callback reads the
 * beans when the dialog lays out.
 */
package com.zalnetor.main.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_res.dao.RecommendedFriBean;
import com.zalnetor.basic_res.dao.RecommendedGroupBean;
import com.zalnetor.main.R;
import com.zalnetor.soldera.global.Tools;

import java.util.HashMap;
import java.util.Map;

public class RecommDialog {
    private final Context mContext;
    private CheckBox btnEmail;
    private CheckBox btnFriend;
    private CheckBox btnGroup;
    private OnClickListener mOnClicksListener = null;
    private RecommendedGroupBean.ItemsBean groupBeans;
    private RecommendedFriBean.ItemsBean friBeans;
    private RoundImageView rivGroup;
    private RoundImageView rivFriend;
    private TextView tvGroupName;
    private TextView tvFriendName;
    private TextView tvGroupId;
    private TextView tvFriendId;
    private ImageView ivSex;
    /**
     * This one map instance is filled by the bind callback, updated by the checkbox listeners, and
     * handed as-is to yesClick.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    /**
     * These constants are keys into the map, not view ids.
     */
    public static final int ADD_GROUP = 0;
    public static final int ADD_FRIENDS = 1;
    public static final int ADD_EMAIL = 2;

    public RecommDialog(Context context) {
        this.mContext = context;
    }

    public static RecommDialog with(Context context) {
        return new RecommDialog(context);
    }

    public RecommDialog setOnClickListener(RecommDialog.OnClickListener listener) {
        this.mOnClicksListener = listener;

        return this;
    }

    /**
     * Either bean may be null; that section's views then keep whatever the layout shows by
     * default.
     */
    public RecommDialog setDataSource(RecommendedGroupBean.ItemsBean groupBean, RecommendedFriBean.ItemsBean friBean) {
        this.groupBeans = groupBean;
        this.friBeans = friBean;
        return this;
    }


    public void show() {

        AnyLayer.dialog(mContext)
                .setGravity(Gravity.CENTER)
                .setCancelableOnClickKeyBack(false)
                .setCancelableOnTouchOutside(false)
                .setContentView(R.layout.recomm_fragment_dialog)
                .setBackgroundColorInt(mContext.getResources().getColor(com.zalnetor.basic_core.R.color.dialog_blur_bg))
                .addDataBindCallback(new Layer.DataBindCallback() {
                    @Override
                    public void bindData(Layer layer) {

                        // Resets every option to true on each bind, so a reshown dialog does not
                        // keep earlier unchecked choices; a key changes only when its checkbox
                        // fires a change.
                        map.put(ADD_GROUP, true);
                        map.put(ADD_FRIENDS, true);
                        map.put(ADD_EMAIL, true);

                        rivGroup = (RoundImageView) layer.findViewById(R.id.riv_avater_group);
                        rivFriend = (RoundImageView) layer.findViewById(R.id.riv_avater);
                        tvGroupName = (TextView) layer.findViewById(R.id.tv_name_group);
                        tvFriendName = (TextView) layer.findViewById(R.id.tv_name);
                        tvGroupId = (TextView) layer.findViewById(R.id.tv_nub_group);
                        tvFriendId = (TextView) layer.findViewById(R.id.tv_nub);
                        btnGroup = (CheckBox) layer.findViewById(R.id.btn_group);
                        btnFriend = (CheckBox) layer.findViewById(R.id.btn);
                        btnEmail = (CheckBox) layer.findViewById(R.id.btn_email);
                        ivSex = (ImageView) layer.findViewById(R.id.iv_sex);

                        if (groupBeans != null) {
                            Tools.glideGroupBackground(mContext, rivGroup, groupBeans.groupIcon);
                            tvGroupName.setText(groupBeans.groupName);
                            // The numeric id is turned into a String before display rather than
                            // passed to setText directly.
                            tvGroupId.setText(groupBeans.gid + "");
                        }
                        if (friBeans != null) {
                            Tools.glideMemberBackground(mContext, rivFriend, friBeans.icon);
                            tvFriendName.setText(friBeans.name);
                            tvFriendId.setText(friBeans.uid + "");
                            // A sex value of 1 selects ic_made, and any other value, including 0,
                            // selects ic_femade.
                            if (friBeans.sex == 1) {
                                ivSex.setImageResource(R.mipmap.ic_made);

                            } else {
                                ivSex.setImageResource(R.mipmap.ic_femade);
                            }
                        }

                        // Each listener stores only its own key, so the map always reflects the
                        // last checked state seen for each box.
                        btnGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                map.put(ADD_GROUP, isChecked);
                            }
                        });
                        btnFriend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                map.put(ADD_FRIENDS, isChecked);
                            }
                        });
                        btnEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                map.put(ADD_EMAIL, isChecked);
                            }
                        });

                    }
                }).addOnClickListener(new Layer.OnClickListener() {

                    @Override
                    public void onClick(Layer layer, View view) {
                        // The dialog closes before the callback, and without a listener the
                        // confirm press only closes it.
                        layer.dismiss();
                        if (mOnClicksListener != null) {
                            mOnClicksListener.yesClick(map);
                        }
                    }
                }, R.id.fl_dialog_yes)
                .addOnClickListener(new Layer.OnClickListener() {

                    @Override
                    public void onClick(Layer layer, View view) {
                        // The no button only dismisses; no callback is made and the map is not
                        // reported.
                        layer.dismiss();
                    }
                }, R.id.fl_dialog_no)
                .show();

    }

    public interface OnClickListener {
        /**
         * Receives the map of option keys to their checked state at the moment of confirmation.
         */
        void yesClick(Map<Integer, Boolean> map);
    }


}

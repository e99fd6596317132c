/*
 * Builds and shows a bottom-aligned dialog that lists frequency items and lets the caller pick
 * one. Setter methods store the data, start position and click listener, and return the builder
 * for chaining. show() inflates the layer, and its bind callback creates the adapter, scrolls to
 * the stored position and wires the item and scroll-to-top handlers. All settings must be made
 * before show(), since they are read only when the layer binds.
 */
package com.zalnetor.main.wiget.channel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.main.R;
import com.zalnetor.main.utils.utils;

import java.util.ArrayList;
import java.util.List;

public class ChannelDialog {
    private final Context mContext;
    private List<SystemBean.FrequencyDataVOSBean> dataset = new ArrayList<>();
    private int position = 0;
    private RecyclerView rv;
    private ChannelAdapter channelAdapter;
    FloatingActionButton fab;
    private boolean isChannel = true;
    private ChannelDialog.OnClickListener onClickListener;

    public static ChannelDialog with(Context context) {
        return new ChannelDialog(context);
    }

    public ChannelDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the given items into the dialog's own list, so later changes to the caller's list do
     * not reach the dialog; a null list throws.
     */
    public ChannelDialog setDatas(List<SystemBean.FrequencyDataVOSBean> datas) {
        this.dataset.clear();
        this.dataset.addAll(datas);
        return this;
    }

    public ChannelDialog scrollTo(int position) {
        this.position = position;
        return this;
    }

    public ChannelDialog setChannel(boolean channel) {
        isChannel = channel;
        return this;
    }

    public ChannelDialog setOnClickListener(ChannelDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public void show() {
        // Falls back to the current activity only when no context was passed in; if neither
        // exists, the dialog is not shown.
        Context context = (mContext == null && AppManager.getAppManager().isActivity()) ? AppManager.getAppManager().currentActivity() : mContext;
        if (context != null) {
            AnyLayer.dialog(context)
                    .setGravity(Gravity.BOTTOM)
                    .setContentView(R.layout.channel_dialog)
                    .setBackgroundColorInt(context.getResources().getColor(com.zalnetor.basic_core.R.color.dialog_blur_bg))
                    .addOnClickListener((layer, v) -> layer.dismiss(), R.id.txt_cancel)
                    .addDataBindCallback(layer -> {
                        rv = layer.findViewById(R.id.rv);
                        channelAdapter = new ChannelAdapter(dataset);
                        // Rows show the local value when the device language is "zh" and the
                        // English value otherwise.
                        channelAdapter.setChannel(utils.getLanguage(context).equals("zh"));
                        rv.setLayoutManager(new LinearLayoutManager(context));
                        rv.setAdapter(channelAdapter);
                        rv.scrollToPosition(position);
                        // The item handler is attached only if a listener was set before show();
                        // the lambda's position is the clicked row, not the field.
                        if (onClickListener != null)
                            channelAdapter.setOnItemClickListener((adapter, view, position) -> {
                                onClickListener.onItemClick(layer, position);
                            });

                        fab = layer.findViewById(R.id.fab);

                        // The floating button jumps the list back to its first row.
                        fab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rv.scrollToPosition(0);
                            }
                        });
                    })
                    .show();
        }
    }

    public interface OnClickListener {
        void onItemClick(Layer layer, int index);
    }

}

/*
 * Shows a popup grid of channels anchored below a target view, highlighting the selected channel
 * and putting a clock icon on the positions listed in numbers. Chained setters store the data,
 * selected position, marked positions, anchor and click listener. show() builds the popup only
 * when both a context and an anchor are available, and its bind callback hands the stored values
 * to the inner adapter before attaching it. Tapping a cell reports the layer and index to the
 * listener, and tapping outside dismisses the popup.
 */
package com.zalnetor.main.wiget.channel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.anylayer.anylayer.dialog.DialogLayer;
import com.zalnetor.basic_core.anylayer.anylayer.popup.PopupLayer;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.main.R;
import com.zalnetor.main.module.allchoices.channel.ChannelNewBean;
import com.zalnetor.social.module.socialnew.adapter.XBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChannelNewDialog {
    private final Context mContext;
    private List<ChannelNewBean> dataset = new ArrayList<>();
    private int position = 0;
    private RecyclerView rv;
    private ChannelNewAdapter channelNewAdapter;
    FloatingActionButton fab;
    private boolean isChannel = true;
    private OnClickListener onClickListener;
    /**
     * Adapter positions that get the clock icon; copied in by setNumbers and copied again into the
     * adapter at bind time.
     */
    List<Integer> numbers = new ArrayList<>();
    private View targetView;

    public ChannelNewDialog(Context context) {
        this.mContext = context;
    }

    public static ChannelNewDialog with(Context context) {
        return new ChannelNewDialog(context);
    }

    public ChannelNewDialog setDatas(List<ChannelNewBean> datas) {
        this.dataset.clear();
        this.dataset.addAll(datas);
        return this;
    }

    public ChannelNewDialog scrollTo(int position) {
        this.position = position;
        return this;
    }

    /**
     * Same copy rule as setDatas: the caller's list is not kept, and a null list throws.
     */
    public ChannelNewDialog setNumbers(List<Integer> numbers) {
        this.numbers.clear();
        this.numbers.addAll(numbers);
        return this;
    }

    public ChannelNewDialog setTargetView(View v) {
        this.targetView = v;
        return this;
    }

    public ChannelNewDialog setOnClickListener(ChannelNewDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public void show() {
        Context context = (mContext == null && AppManager.getAppManager().isActivity()) ? AppManager.getAppManager().currentActivity() : mContext;
        // Without an anchor view there is nothing to position the popup against, so nothing is
        // shown.
        if (context != null && targetView!=null) {
            // Centred horizontally and placed below the anchor; outside touches are swallowed and
            // close the popup.
            AnyLayer.popup(targetView)
                    .setAlign(
                            PopupLayer.Align.Direction.VERTICAL,
                            PopupLayer.Align.Horizontal.CENTER,
                            PopupLayer.Align.Vertical.BELOW,false)
                    .setContentClip(false)
                    .setOutsideInterceptTouchEvent(true)
                    .setOutsideTouchToDismiss(true)
                    .setBackgroundColorInt(context.getResources().getColor(com.zalnetor.basic_core.R.color.dialog_blur_bg))
                    .setContentView(R.layout.channel_new_dialog)
                    .setAnimStyle(
                            DialogLayer.AnimStyle.TOP
                    )
                    .addDataBindCallback(layer -> {
                        rv = layer.findViewById(R.id.rv);
                        channelNewAdapter = new ChannelNewAdapter(dataset);
                        // The same stored position both selects the highlighted cell and sets the
                        // initial scroll.
                        channelNewAdapter.setPos(position);
                        channelNewAdapter.setNumbers(numbers);;
                        // Four columns: position 5 falls in the second row, second column.
                        rv.setLayoutManager(new GridLayoutManager(context,4));
                        rv.setAdapter(channelNewAdapter);
                        rv.scrollToPosition(position);
                        // Attached only when a listener was set before show(); the lambda's
                        // position is the tapped cell.
                        if (onClickListener != null)
                            channelNewAdapter.setOnItemClickListener((adapter, view, position) -> {
                                onClickListener.onItemClick(layer, position);
                            });
                    })
                    .show();
        }
    }

    public interface OnClickListener {
        void onItemClick(Layer layer, int index);
    }

    /**
     * Inner (non-static) adapter, so it can only be created through a ChannelNewDialog instance.
     */
    public class ChannelNewAdapter extends BaseQuickAdapter<ChannelNewBean, XBaseViewHolder> {

        private int pos = 0;
        private List<Integer> numbers = new ArrayList<>();

        public ChannelNewAdapter(List<ChannelNewBean> list) {
            super(R.layout.channel_new_dialog_item, list);
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public void setNumbers(List<Integer> numbers) {
            this.numbers.clear();
            this.numbers.addAll(numbers);
        }

        @Override
        protected void convert(XBaseViewHolder helper, ChannelNewBean item) {

            // The highlighted cell follows the position given at bind time: that cell is blue and
            // all others are gray.
            if (pos == helper.getItemPosition()) {
                helper.setBackgroundResource(R.id.text, R.drawable.round_blue_9dp);
            } else {
                helper.setBackgroundResource(R.id.text, R.drawable.round_gray_9dp);
            }

            // Example: numbers [2, 7] shows the clock on cells 2 and 7.
            helper.setVisible(R.id.iv_clock, numbers.contains(helper.getItemPosition()));

            if (item.isNull()) {
                helper.setBackgroundResource(R.id.image, R.drawable.icon_ch_null);
                // Runs after the numbers check, so an empty channel never shows the clock even if
                // its position is listed.
                helper.setVisible(R.id.iv_clock, false);
            } else {
                helper.setBackgroundResource(R.id.image, R.drawable.icon_ch_data);
            }
            // The label is the item's value prefixed with "CH".
            helper.setText(R.id.text, "CH" + item.getValue());
        }
    }
}

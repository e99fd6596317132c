/*
 * Shows a bottom-anchored AnyLayer sheet that lists strings in a RecyclerView through SsidAdapter,
 * with a cancel button and a floating button that jumps back to the top. Callers set the data, a
 * starting scroll position and an item listener fluently, then call show(). All three are read
 * when the layer binds its views. At bind time the RecyclerView, adapter and floating button are
 * kept in fields, so the button's handler can reach the list.
 */
package com.zalnetor.social.module.socialnew.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.adapter.SsidAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListDialog {
    private final Context mContext;
    /**
     * Own list of the caller's items; setDatas copies elements into it, so later changes to the
     * list passed in are not seen.
     */
    private List<String> dataset = new ArrayList<>();
    private RecyclerView rv;
    /**
     * Adapter index scrolled to when the list binds; defaults to the first row.
     */
    private int position = 0;
    private OnClickListener onClickListener;
    private SsidAdapter ssidAdapter;
    FloatingActionButton fab;

    public ListDialog(Context context) {
        mContext = context;
    }

    public static ListDialog with(Context context) {
        return new ListDialog(context);
    }

    /**
     * Clears before adding, so calling it twice keeps only the second list; an empty list gives an
     * empty sheet.
     */
    public ListDialog setDatas(List<String> list) {
        dataset.clear();
        dataset.addAll(list);
        return this;
    }

    /**
     * Only stores the index; the scroll happens in bindData, so it does not move a dialog that is
     * already showing.
     */
    public ListDialog scrollTo(int position) {
        this.position = position;
        return this;
    }

    public ListDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * Only the cancel button dismisses the layer; item taps leave dismissal to the listener, which
     * receives the layer for that purpose.
     */
    public void show() {
        AnyLayer.dialog(mContext)
                .setGravity(Gravity.BOTTOM)
                .setContentView(R.layout.channel_dialog)
                .setBackgroundColorInt(mContext.getResources().getColor(com.zalnetor.basic_core.R.color.dialog_blur_bg))
                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View view) {
                        layer.dismiss();
                    }
                }, new int[]{R.id.txt_cancel})
                .addDataBindCallback(new Layer.DataBindCallback() {
                    @Override
                    public void bindData(Layer layer) {
                        rv = layer.findViewById(R.id.rv);
                        // A new adapter is given the dataset field each time the layer binds.
                        ssidAdapter = new SsidAdapter(dataset);
                        rv.setLayoutManager(new LinearLayoutManager(mContext));
                        rv.setAdapter(ssidAdapter);
                        // With scrollTo(5) and ten items, row 5 is brought into view as soon as
                        // the adapter is attached.
                        rv.scrollToPosition(position);
                        // Without a listener no item click handler is set, so tapping a row does
                        // nothing.
                        if (onClickListener != null) {
                            ssidAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // This position is the tapped adapter index and shadows the
                                    // position field; the layer is passed so the callback can
                                    // dismiss it.
                                    onClickListener.onItemClick(layer, position);
                                }
                            });
                        }

                        fab = layer.findViewById(R.id.fab);
                        fab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               // Jumps straight to the first row without animation.
                               rv.scrollToPosition(0);
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Reports a row tap by its index into the list given to setDatas.
     */
    public interface OnClickListener {
        void onItemClick(Layer layer, int position);
    }

}

/*
 * Opens the repeater filter sheet at the bottom of the screen and returns the chosen filters
 * through OnClickListener. show takes the row titles from one of two string arrays, chosen by
 * setSocial. When the layer binds its content, show creates a new QueryAdapter over those titles
 * in the RecyclerView. Reset passes to the adapter; confirm calls getValues, which also saves the
 * choices, then passes the map on and dismisses; back only dismisses.
 */
package com.zalnetor.social.dialog.querydialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.social.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class QueryDialog {
    private final Context mContext;
    private OnClickListener onClickListener;
    private RecyclerView rv;
    private QueryAdapter queryAdapter;
    /**
     * Defaults to true, which selects repeater_title. false selects repeater_title_fx and shortens
     * the list.
     */
    private boolean isSocial = true;

    public QueryDialog(Context context) {
        this.mContext = context;
    }

    public static QueryDialog with(Context context) {
        return new QueryDialog(context);
    }

    public QueryDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public QueryDialog setSocial(boolean able) {

        this.isSocial = able;

        return this;
    }

    public void show() {
        List<String> title = isSocial ? Arrays.asList(mContext.getResources().getStringArray(R.array.repeater_title)) : Arrays.asList(mContext.getResources().getStringArray(R.array.repeater_title_fx));

        AnyLayer.dialog(mContext)
                .setGravity(Gravity.BOTTOM)
                .setContentView(R.layout.query_dialog)
                .setAvoidStatusBar(true)

                .setBackgroundColorInt(mContext.getResources().getColor(com.zalnetor.basic_core.R.color.dialog_blur_bg))

                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        int id = v.getId();
                        if (id == R.id.btn_reset) {
                            // queryAdapter is created in bindData, so these branches rely on the
                            // layer having bound its content.
                            queryAdapter.reset();
                        } else if (id == R.id.btn_sure) {
                            Map<String, String> value = queryAdapter.getValues();
                            // setOnClickListener must be called before show, because confirm calls
                            // the listener directly.
                            onClickListener.onClick(value);
                            layer.dismiss();
                        } else if (id == R.id.iv_back) {
                            layer.dismiss();
                        }
                    }
                }, R.id.btn_reset, R.id.btn_sure, R.id.iv_back)
                .addDataBindCallback(new Layer.DataBindCallback() {
                    @Override
                    public void bindData(Layer layer) {
                        rv = layer.findViewById(R.id.rv);
                        queryAdapter = new QueryAdapter(title, mContext);
                        rv.setLayoutManager(new LinearLayoutManager(mContext));
                        rv.setAdapter(queryAdapter);
                        // The non-social list gets half the layout's height plus 50, using integer
                        // division: 600 becomes 350, and 601 also becomes 350.
                        if (!isSocial) {
                            int height = rv.getLayoutParams().height;
                            rv.getLayoutParams().height = height / 2 + 50;
                        }
                    }
                })

                .show();
    }

    public interface OnClickListener {
        void onClick(Map<String, String> value);
    }

}

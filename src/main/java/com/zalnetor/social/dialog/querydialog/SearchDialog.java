/*
 * Shows a bottom search sheet with a text field and a list of past search keys, saved as JSON
 * under SEARCH_KEY in the "Repeater" preferences. bindData loads that history into keys and a
 * SearchAdapter, then wires the keyboard search action and item taps. The search icon and the
 * keyboard action both go through search, which checks the text, puts it at the front of the
 * history, saves it and reports it. Tapping a history item reports that item without changing the
 * history, and clear empties both the saved and in-memory lists.
 */
package com.zalnetor.social.dialog.querydialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;

import java.util.ArrayList;
import java.util.List;

public class SearchDialog {
    private final Context mContext;
    private OnClickListener onClickListener;
    private RecyclerView rv;
    private EditText et;
    /**
     * Search history, newest first. The adapter is built over this same list, so edits appear
     * after notifyDataSetChanged.
     */
    List<String> keys = new ArrayList<>();
    private SearchAdapter searchAdapter;

    public SearchDialog(Context context) {
        this.mContext = context;
    }

    public static SearchDialog with(Context context) {
        return new SearchDialog(context);
    }

    public SearchDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public void show() {
        AnyLayer.dialog(mContext)
                .setGravity(Gravity.BOTTOM)
                .setContentView(R.layout.search_dialog)
                .setAvoidStatusBar(true)

                .setBackgroundColorInt(mContext.getResources().getColor(com.zalnetor.basic_core.R.color.dialog_blur_bg))

                .addOnClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        int id = v.getId();
                        if (id == R.id.iv_back) {
                            Tools.closeKeybord(v);
                            layer.dismiss();
                        }

                        if (id == R.id.tv_clear) {
                            Tools.closeKeybord(v);
                            // Removes the saved key and clears the list the adapter already holds,
                            // so the view empties without a new adapter.
                            SPUtil.newInstance("Repeater").remove("SEARCH_KEY");
                            keys.clear();
                            searchAdapter.notifyDataSetChanged();
                        }

                        if (id == R.id.iv_search) {
                            search(v, layer);
                        }
                    }
                }, R.id.iv_back, R.id.tv_clear, R.id.iv_search)
                .addDataBindCallback(new Layer.DataBindCallback() {
                    @Override
                    public void bindData(Layer layer) {
                        et = layer.findViewById(R.id.et_search);
                        rv = layer.findViewById(R.id.rv);
                        rv.setLayoutManager(new LinearLayoutManager(mContext));
                        String s = SPUtil.newInstance("Repeater").get("SEARCH_KEY", "");
                        if (!StringUtils.isEmpty(s)) {
                            // Replaces the empty default only when saved history exists; otherwise
                            // the adapter gets the empty list.
                            keys = GsonUtil.GsonToList(s, String.class);
                        }

                        searchAdapter = new SearchAdapter(keys);
                        rv.setAdapter(searchAdapter);

                        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    // 搜索
                                    search(v, layer);
                                }
                                // Returning false leaves the editor action unconsumed, so the
                                // default handling still runs after search.
                                return false;
                            }
                        });

                        searchAdapter.setOnItemClickListener(new OnItemClickListener () {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Tools.closeKeybord(view);
                                if (onClickListener != null) {
                                    // A past key is reported as it is, and its place in the
                                    // history does not change.
                                    onClickListener.onClick(searchAdapter.getItem(position));
                                }
                                layer.dismiss();
                            }
                        });
                    }
                })

                .show();
    }

    private void search(View v, Layer layer) {
        String key = et.getText().toString();
        // Blank or whitespace-only text shows an error on the field and keeps the dialog open,
        // with nothing saved or reported.
        if (StringUtils.isEmpty(key.trim())) {
            et.setError(mContext.getString(R.string.str_can_not_empty));
            return;
        }

        Tools.closeKeybord(v);
        // The key is stored untrimmed and duplicates are kept: searching "abc" twice leaves two
        // "abc" entries at the top.
        keys.add(0, key);
        searchAdapter.notifyDataSetChanged();

        String s = GsonUtil.GsonString(keys);
        // The whole list is written again on each search, so the saved JSON matches keys.
        SPUtil.newInstance("Repeater").save("SEARCH_KEY", s);

        if (onClickListener != null) {
            onClickListener.onClick(key);
        }
        layer.dismiss();
    }

    /**
     * Receives either the typed key or a chosen history entry.
     */
    public interface OnClickListener {
        void onClick(String value);
    }

}

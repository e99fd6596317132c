/*
 * Renders the repeater filter dialog, one row per group title. Distance and Sort_By get a spinner,
 * and every other title gets a two-column grid of toggle CheckBoxes built from a string array. The
 * constructor restores checked labels into values and spinner positions into spMap from the
 * "Repeater" preferences. Spinner selections write filter values into entitys as they happen.
 * getValues collects the checked boxes into per-group JSON lists, saves the state and returns
 * entitys. reset restores the defaults on every CheckBox and spinner that convert has created.
 */
package com.zalnetor.social.dialog.querydialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.Spinner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.social.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final String TAG = "QueryAdapter";
    private Context mContext;
    /**
     * Labels are kept without their group, and convert restores checks with contains(s), so a
     * saved label matches in any group.
     */
    private List<String> values = new ArrayList<>();//选中的状态
    private List<CheckBox> cbs = new ArrayList<>();//checkbox集合
    private List<Spinner> sps = new ArrayList<>();//spinner集合
    /**
     * Filter values keyed by group title. Spinner groups are written when a selection is made,
     * CheckBox groups only in getValues.
     */
    private Map<String, String> entitys = new HashMap<>();
    /**
     * Spinner position for each title, stored as a decimal string and saved under "map_sp".
     */
    private Map<String, String> spMap = new HashMap<>();
    private String title = "";
    public QueryAdapter(List<String> list, Context context) {
        super(R.layout.query_dialog_item, list);
        this.mContext = context;

        String value = SPUtil.newInstance("Repeater").get("vlaue", "");
        //初始化 value值 状态
        if (!StringUtils.isEmpty(value)) {
            values = GsonUtil.jsonToList(value, String.class);
        }
        // Covers both cases, no saved entry and a saved empty list. The defaults are 2m, 70cm and
        // FM.
        if (values.isEmpty()) {
            values = new ArrayList<>(Arrays.asList("2m", "70cm", "FM"));
        }

        String sp = SPUtil.newInstance("Repeater").get("map_sp", "");
        //初始化 sp 选中值
        if (!StringUtils.isEmpty(sp)) {
            spMap = GsonUtil.GsonToMaps(sp);
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each bind adds new CheckBoxes to the row's GridLayout, so the holder is not recycled and
        // one title's filled grid is never handed to another title.
        helper.setIsRecyclable(false);
        title = item;
        helper.setText(R.id.tv_title, item);
        String[] content;
        switch (item) {
            case "Band":
                content = mContext.getResources().getStringArray(R.array.Band);
                break;
            case "Sort_By":
                helper.setText(R.id.tv_title, item.replace("_", " "));
                content = mContext.getResources().getStringArray(R.array.Sort_By);
                break;
            case "Distance":
                helper.setText(R.id.tv_title, item + "(Miles)");
                content = mContext.getResources().getStringArray(R.array.Distance);
                break;
            case "Feature":
                content = mContext.getResources().getStringArray(R.array.Feature);
                break;
            case "Emergency Service Repeaters":
                content = mContext.getResources().getStringArray(R.array.Emergency);
                break;
            // Unknown titles fall back to the Band options.
            default:
                content = mContext.getResources().getStringArray(R.array.Band);
                break;
        }
        Spinner sp = helper.getView(R.id.sp);
        GridLayout gl = helper.getView(R.id.gl);
        if (item.equals("Distance") || item.equals("Sort_By")) {
            gl.setVisibility(View.GONE);
            sp.setVisibility(View.VISIBLE);
            List<String> spNames = Arrays.asList(content);
            sp.setAdapter(new SpAdapter(mContext, spNames));
            //两个spinner共用一个xml布局 所以需要手动设置tag用来标识是 sort还是距离
            sp.setTag(item);
            // Saved positions are restored only when spMap holds more than one entry. Otherwise
            // Distance starts at index 8 and Sort_By at the spinner's default.
            if (spMap.size() > 1) {
                sp.setSelection(Integer.parseInt(spMap.get(item)));
            } else {
                // 距离默认选中索引 8
                if (item.equals("Distance")) {
                    sp.setSelection(8);
                }
            }
            sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Distance stores the option text itself, with "1000+" sent as "10000".
                    // Sort_By stores the 1-based position, so the first option becomes "1".
                    spMap.put(item, position + "");
                    if (item.equals("Distance")) {
                        String value = content[position];
                        if ("1000+".equals(value)) {
                            value = "10000";
                        }
                        entitys.put(item, value);
                    } else {
                        entitys.put(item, position + 1+"");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            sps.add(sp);
        } else {
            gl.setVisibility(View.VISIBLE);
            sp.setVisibility(View.GONE);
            int j = 0;
            for (int i = 0; i < content.length; i++) {
                String s = content[i];
                CheckBox cb = new CheckBox(mContext);
                cb.setButtonDrawable(null);
                cb.setBackgroundResource(R.drawable.checkbox);
                // Ids run 0, 1, 2 and so on within each row, so they repeat between rows; j always
                // equals i here.
                cb.setId(j);
                cb.setGravity(Gravity.CENTER);
                cb.setText(s);
                cb.setTag(item);
                cb.setPadding(15, 15, 15, 15);
                //判断values中是否有数据 如果有 按文本更新状态
                //如果没有 设置 2m 70cm FM 选中
                if (values.isEmpty()) {
                    if (s.equals("2m") || s.equals("70cm") || s.equals("FM")) {
                        cb.setChecked(true);
                    }
                }else {
                    if (values.contains(s)) {
                        cb.setChecked(true);
                    }
                }

                // The listener is attached after the initial setChecked, so restoring saved state
                // does not add labels to values again. Later toggles add or remove the label.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        KLog.i(TAG, buttonView.getText().toString() + "  " + isChecked);
                        if (isChecked) {
                            values.add(buttonView.getText().toString());
                        }else {
                            values.remove(buttonView.getText().toString());
                        }
                    }
                });

                cbs.add(cb);
                // Fills two boxes per row, left to right: j = 3 gives row 1, column 1. The 1f
                // weights share spare space evenly.
                GridLayout.Spec rowSpec = GridLayout.spec(j / 2, 1f);
                GridLayout.Spec colSpec = GridLayout.spec(j % 2, 1f);
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, colSpec);
                // These sizes are raw pixels, not dp.
                layoutParams.width = 100;
                layoutParams.rightMargin = 20;
                layoutParams.bottomMargin = 20;
                gl.addView(cb, layoutParams);
                j += 1;
            }

        }
    }

    /**
     * Reads the live CheckBoxes in cbs, so it reflects only rows that convert has bound. It
     * returns the adapter's own entitys map, not a copy.
     */
    public Map<String,String> getValues() {
        List<String> band = new ArrayList<>();
        List<String> feature = new ArrayList<>();
        List<String> ers = new ArrayList<>();
        for (CheckBox cb : cbs) {
            String text = cb.getText().toString();
            if (cb.isChecked()) {
                switch (cb.getTag().toString()) {
                    case "Band":
                        band.add(text);
                        break;
                    case "Feature":
                        feature.add(text);
                        break;
                    case "Emergency Service Repeaters":
                        ers.add(text);
                        break;
                }
            }
        }
        // All three group keys are written even when nothing in a group is checked, so each is
        // present in the returned map.
        entitys.put("Band",  GsonUtil.GsonString(band));
        entitys.put("Feature",  GsonUtil.GsonString(feature));
        entitys.put("Emergency Service Repeaters",  GsonUtil.GsonString(ers));
        // Saving here lets the next QueryAdapter start from these choices.
        SPUtil.newInstance("Repeater").save("vlaue", GsonUtil.GsonString(values));
        SPUtil.newInstance("Repeater").save("map_sp", GsonUtil.GsonString(spMap));
        String json = GsonUtil.GsonString(entitys);
        SPUtil.newInstance("Repeater").save("map", json);

        return entitys;
    }

    public void reset() {
        for (CheckBox cb : cbs) {
            String text = cb.getText().toString();
            // setChecked only fires the listener on a real change, so defaults that are already
            // checked are not added to values twice.
            if (text.equals("2m") || text.equals("70cm") || text.equals("FM")) {
                cb.setChecked(true);
            }else {
                if (cb.isChecked()) {
                    cb.setChecked(false);
                }
            }
        }

        for (Spinner sp : sps) {
            if (sp.getTag().equals("Distance")) {
                // Matches the constructor defaults: Distance goes to index 8 and Sort_By to index
                // 0.
                sp.setSelection(8);
            } else {
                sp.setSelection(0);
            }
        }
    }
}

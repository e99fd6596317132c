/*
 * Builds one settings row: a label on the left and, on the right, a control chosen by the bean's
 * operation code (arrow link, switch, dropdown, text input or fixed text). A caller sets the
 * listener, callback and opName, then calls setList with a bean and its saved values; setList runs
 * initRight, which adds the views and wires their listeners. Every user change is written into one
 * shared ItemWigetEntity and passed to ItemListener.getData. Frequency inputs are checked against
 * ranges read from the bean and report outcomes through FxCallBack, using delayed messages on a
 * main-thread Handler.
 */
package com.zalnetor.main.wiget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.dialog.BottomDialog;
import com.zalnetor.basic_core.dialog.IosDialog;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SoftKeyBoardListener;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.main.R;
import com.zalnetor.main.entity.ItemWigetEntity;
import com.zalnetor.main.utils.utils;
import com.zalnetor.main.wiget.channel.ChannelDialog;
import com.zalnetor.soldera.utils.SoftInputUtil;
import com.zalnetor.social.utils.L;
import com.zalnetor.social.widgets.likebutton.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ItemWidget extends LinearLayout {

    /**
     * Membership is tested with String.contains, so it is a substring test: a name "1" or "12"
     * matches, and so does any name that is itself a substring, such as "5,6".
     */
    public final static String dtmf_limit = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15";//DTMF编号，这些项限制输入长度
    /**
     * Also tested with contains, so any bean name that appears anywhere in this list enables the
     * FM range check, including "VFO".
     */
    public final static String fm_need_fanwei = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,VFO";//fm模式VFO需要限制输入范围

    /**
     * What arrives in SUCCESS, ERROR and OUT on the handler decides which FxCallBack method runs.
     */
    private final int SUCCESS = 1;
    private final int ERROR = 2;
    private final int OUT = 3;
    private LinearLayout layout_2;
    private TextView leftText;
    private EditText rightText;
    private Context mContext;
    /**
     * One entity for the whole widget. Every control overwrites its fields and passes the same
     * instance to the listener, so a receiver that keeps the reference sees later edits.
     */
    private ItemWigetEntity vlaue;
    private SystemBean mBean;
    private Map<String, String> mMap;
    /**
     * Enable flags keyed by bean name. Only the three-argument setList replaces the empty map made
     * in init, and only the names listed in initRight consult it.
     */
    private Map<String, Boolean> mapEdit;
    private ItemListener listener;
    private Integer height;
    private FxCallBack callBack;
    /**
     * Created on the main looper in init, so its callbacks reach FxCallBack on the UI thread.
     * Pending SUCCESS messages are cancelled on each new keystroke, so only the delay from the
     * latest edit fires.
     */
    private Handler handler;
    private String opName;
    /**
     * The bean's field name at the last frequency check. It is a comma-separated list of
     * "low_high" pairs and is passed to onOut.
     */
    private String range;
    /**
     * Start offset of the latest edit, recorded in onTextChanged and read in afterTextChanged to
     * decide whether to append a decimal point.
     */
    private int startIndex = 0;
    /**
     * Index of the selected dropdown item. It is used to scroll ChannelDialog to the current
     * choice.
     */
    private int position = 0;
    private String encTemp = "";
    /**
     * Latest text of the input field, possibly padded or replaced before it is reported. The OUT
     * handler and both range checks skip work when it is empty.
     */
    private String tempFreqString = "";
    /**
     * Text currently shown by the dropdown. It is compared with item values to find the scroll
     * position.
     */
    String value = "";

    public ItemWidget(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ItemWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ItemWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Null saved values become an empty map, so initRight's lookups return null instead of
     * throwing. mapEdit is left as it was, which after init is empty. Each call appends a new set
     * of right-side views.
     */
    public void setList(SystemBean bean, Map<String, String> mMap) {
        mBean = bean;
        if (mMap != null) {
            this.mMap = mMap;
        } else {
            this.mMap = new HashMap<>();
        }

        initRight();
    }

    /**
     * Same as the two-argument form but also replaces the enable-flag map. The map is stored as
     * given, without a null check.
     */
    public void setList(SystemBean bean, Map<String, String> map, Map<String, Boolean> mapEdit) {
        mBean = bean;
        if (map != null) {
            mMap = map;
        } else {
            mMap = new HashMap<>();
        }
        this.mapEdit = mapEdit;
        initRight();
    }

    /**
     * Read while building an input row (DTMF length limit) and on every text change (FM branch),
     * so it must be set before setList.
     */
    public void setOpName(String opName) {
        this.opName = opName;
    }

    /**
     * Runs from every constructor. mapEdit and vlaue are created here so that setList and
     * initRight can use them; the layout must be inflated before the views are looked up.
     */
    private void init() {
        mapEdit = new HashMap<>();
        LayoutInflater.from(mContext).inflate(R.layout.main_item_widget, this);
        vlaue = new ItemWigetEntity();
        layout_2 = findViewById(R.id.layout);
        leftText = findViewById(R.id.txt_left);
        // SUCCESS also hides the soft keyboard, using leftText only as the window token source.
        // OUT is dropped for 频差频率 rows and when the input is empty, so clearing a field never
        // reports out-of-range.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case SUCCESS:
                        if (callBack != null) {
                            callBack.onSuccess();
                            SoftInputUtil.hideSoftInput(mContext, leftText);
                        }
                        break;
                    case ERROR:
                        if (callBack != null) {
                            callBack.onError();
                        }
                        break;
                    case OUT:
                        if (callBack != null && !"频差频率".equals(mBean.getName()) && !StringUtils.isEmpty(tempFreqString)) {
                            callBack.onOut(range);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 初始化右边列表
     */
    public void initRight() {
        // The label uses the English name outside Chinese when one exists, while the entity's left
        // value always keeps the Chinese name as the key.
        if (utils.getLanguage(mContext).equals("zh")) {
            leftText.setText(mBean.getName());
        } else {
            leftText.setText(StringUtils.isEmpty(mBean.getEnglishName()) ? mBean.getName() : mBean.getEnglishName());
        }
        vlaue.setLeftvalue(mBean.getName());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        float density = mContext.getResources().getDisplayMetrics().density;
        // Each branch adds views to layout_2 and, where the user can act, a listener that fills
        // vlaue and calls listener.getData. Codes other than 1 to 5 add nothing.
        switch (mBean.getOperation()) {
            case 5://跳转
                AppCompatImageView img = new AppCompatImageView(mContext);
                img.setImageResource(com.zalnetor.basic_res.R.mipmap.ic_right_black);
                params.width = (int) Utils.dipToPixels(mContext, 12);
                params.height = (int) Utils.dipToPixels(mContext, 12);
                params.setMargins(0, (int) Utils.dipToPixels(mContext, 6), 0, 0);
                layout_2.addView(img, params);
                // The right value is this class's canonical name. In non-Chinese locales the left
                // value switches to the English name, even if it is empty.
                layout_2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vlaue.setRightvalue(ItemWidget.class.getCanonicalName());
                        if (utils.getLanguage(mContext).equals("zh")) {
                            vlaue.setLeftvalue(mBean.getName());
                        } else {
                            vlaue.setLeftvalue(mBean.getEnglishName());
                        }
                        listener.getData(vlaue);
                    }
                });
                break;
            // Switch row: sized 40×25 dp, rounded to the nearest pixel by adding 0.5 before
            // truncating.
            case 4://开关
                ShSwitchView switchView = new ShSwitchView(mContext);
                switchView.setTintColor(mContext.getResources().getColor(com.zalnetor.basic_res.R.color.colorBaseBlue));
                LayoutParams params2 = new LayoutParams((int) (40 * density + 0.5f), (int) (25 * density + 0.5f));
                String s = mMap.get(mBean.getName());
                // A saved "0", "关", "OFF" or "false" turns it off and any other non-empty text
                // turns it on. With nothing saved, only a first item value of "true" turns it on.
                if (!StringUtils.isEmpty(s)) {
                    if ("0".equals(s) || "关".equals(s) || "OFF".equals(s) || "false".equals(s)) {
                        switchView.setOn(false);
                    } else {
                        switchView.setOn(true);
                    }
                } else {
                    if ("true".equals(mBean.getFrequencyDataVOS().get(0).getDataValue())) {
                        switchView.setOn(true);

                    } else {
                        switchView.setOn(false);
                    }
                }
                layout_2.addView(switchView, params2);
                // Reports "true" or "false" as the right value, always at position 0.
                switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
                    @Override
                    public void onSwitchStateChange(boolean isOn) {
                        vlaue.setRightvalue(String.valueOf(isOn));
                        vlaue.setPosition(0);
                        listener.getData(vlaue);
                    }
                });
                break;
            // Dropdown row: a text label plus a down arrow, where a tap opens a picker whose size
            // depends on the item count.
            case 3://下拉
                TextView list = new TextView(mContext);
                position = 0;
                // In Chinese the saved value is used as is, or else the first item's value.
                // Otherwise a saved value is kept only if it equals some item's English value; if
                // none matches, value stays as before.
                String savedValue = mMap.get(mBean.getName());
                if (utils.getLanguage(mContext).equals("zh")) {
                    value = StringUtils.isEmpty(savedValue) ? mBean.getFrequencyDataVOS().get(0).getDataValue() : savedValue;
                } else {
                    if (StringUtils.isEmpty(savedValue)) {
                        value = mBean.getFrequencyDataVOS().get(0).getDataEnglishValue();
                    } else {
                        for (SystemBean.FrequencyDataVOSBean frequencyDataVOSBean : mBean.getFrequencyDataVOS()) {
                            if (savedValue.equals(frequencyDataVOSBean.getDataEnglishValue())) {
                                value = frequencyDataVOSBean.getDataEnglishValue();
                            }
                        }
                    }
                }
                // Falls back to the first item's English value, or to an empty string when there
                // are no items, so an empty list still shows blank text.
                list.setText(StringUtils.isEmpty(value) ? mBean.getFrequencyDataVOS().size() < 1 ? "" : mBean.getFrequencyDataVOS().get(0).getDataEnglishValue() : value);
                list.setTextSize(15);
                list.setTextColor(mContext.getResources().getColor(R.color.black));
                vlaue.setLeftvalue(mBean.getName());
                AppCompatImageView div = new AppCompatImageView(mContext);

                div.setImageResource(com.zalnetor.basic_res.R.mipmap.ic_down_black);
                int padd = (int) (7 * density + 0.5f);
                params.setMarginEnd(padd);


                layout_2.addView(list, params);


                LayoutParams params1 = new LayoutParams(padd, padd);
                params1.setMargins(0, (int) Utils.dipToPixels(mContext, 7), 0, 0);
                layout_2.addView(div, params1);


                // Only these names honour the enable flag. A false flag disables clicks on the
                // whole row and greys the text; names not in the map stay enabled.
                if (("发射功率".equals(mBean.getName())
                        || "跳频".equals(mBean.getName())
                        || "编码".equals(mBean.getName())
                        || "解码".equals(mBean.getName())
                        || "信道带宽".equals(mBean.getName())
                        || "宽-窄带".equals(mBean.getName())
                        || "发射频率".equals(mBean.getName())
                        || "繁忙锁定".equals(mBean.getName())
                        || "PTT-ID".equals(mBean.getName())
                        || "信令码".equals(mBean.getName())) && mapEdit.containsKey(mBean.getName())) {
                    boolean enable = mapEdit.get(mBean.getName());
                    layout_2.setEnabled(enable);
                    if (enable) {
                        list.setTextColor(Color.BLACK);
                    } else {
                        list.setTextColor(Color.GRAY);
                    }
                }
                layout_2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that come too quickly after the previous one only show a toast.
                        if (DoubleClickUtils.isFastClick()) {
                            ToastUtils.showShort(com.zalnetor.basic_res.R.string.main_Operation_too_frequently);
                            return;
                        }
                        KLog.e("点击到了下拉框所有数据=" + mBean);
                        // More than 5 items opens the scrollable ChannelDialog; 5 or fewer opens a
                        // bottom sheet.
                        if (mBean.getFrequencyDataVOS().size() > 5) {
                            //信道选择器
                            KLog.e("点击到了下拉框" + mBean.getFrequencyDataVOS());
                            // Finds the index of the item equal to the shown value. The last match
                            // wins, and an item with an empty Chinese value sets position to 0 at
                            // its place in the loop. For example, items "", "A", "B" with value
                            // "B" give 2.
                            for (SystemBean.FrequencyDataVOSBean dataVOSBean : mBean.getFrequencyDataVOS()) {
                                if (StringUtils.isEmpty(dataVOSBean.getDataValue())){
                                     position = 0;
                                }else if (utils.getLanguage(mContext).equals("zh")) {
                                    if (dataVOSBean.getDataValue().equals(value)) {
                                        position = mBean.getFrequencyDataVOS().indexOf(dataVOSBean);
                                    }
                                } else {
                                    if (dataVOSBean.getDataEnglishValue().equals(value)) {
                                        position = mBean.getFrequencyDataVOS().indexOf(dataVOSBean);
                                    }
                                }

                            }
                            // The chosen index and its value (Chinese or English by locale, empty
                            // when missing) update the label, the stored value and the entity
                            // before the dialog is dismissed.
                            ChannelDialog.with(getContext()).scrollTo(position)
                                    .setDatas(mBean.getFrequencyDataVOS())
                                    .setOnClickListener(new ChannelDialog.OnClickListener() {
                                        @Override
                                        public void onItemClick(Layer layer, int position) {
                                            L.INSTANCE.e("信道弹窗3");
                                            // The callback parameter shadows the field, so the
                                            // outer field is updated explicitly here.
                                            ItemWidget.this.position = position;
                                            if (utils.getLanguage(getContext()).equals("zh")) {
                                                encTemp = mBean.getFrequencyDataVOS().get(position).getDataValue();
                                            } else {
                                                encTemp = mBean.getFrequencyDataVOS().get(position).getDataEnglishValue();
                                            }
                                            if (StringUtils.isEmpty(encTemp)) {
                                                encTemp = "";
                                            }
                                            list.setText(String.valueOf(encTemp));
                                            value = encTemp;
                                            vlaue.setFrequencyDataId(mBean.getFrequencyDataVOS().get(position).getFrequencyDataId());
                                            vlaue.setRightvalue(encTemp);
                                            vlaue.setPosition(position);
                                            listener.getData(vlaue);
                                            layer.dismiss();
                                        }
                                    })
                                    .show();

                        } else {
                            // Sheet labels use the English value with a fallback to Chinese, but
                            // the reported choice below uses the English value without that
                            // fallback.
                            KLog.e("点击到了下拉框小于==" + mBean.getFrequencyDataVOS());
                            List<String> arrayList = new ArrayList<>();
                            for (SystemBean.FrequencyDataVOSBean dataVOSBean : mBean.getFrequencyDataVOS()) {
                                if (utils.getLanguage(mContext).equals("zh")) {
                                    arrayList.add(dataVOSBean.getDataValue());
                                } else {
                                    arrayList.add(StringUtils.isEmpty(dataVOSBean.getDataEnglishValue()) ? dataVOSBean.getDataValue() : dataVOSBean.getDataEnglishValue());
                                }
                            }
                            new BottomDialog(mContext).initSheet().addSheetList(arrayList, new IosDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    String choose;
                                    if (utils.getLanguage(getContext()).equals("zh")) {
                                        // The sheet's index is treated as 1-based, hence which -
                                        // 1. Tapping the first row reports item 0. This path does
                                        // not update the value field.
                                        choose = mBean.getFrequencyDataVOS().get(which - 1).getDataValue();
                                    } else {
                                        choose = mBean.getFrequencyDataVOS().get(which - 1).getDataEnglishValue();
                                    }
                                    list.setText(String.valueOf(choose));
                                    vlaue.setFrequencyDataId(mBean.getFrequencyDataVOS().get(which - 1).getFrequencyDataId());
                                    vlaue.setRightvalue(choose);
                                    vlaue.setPosition(which - 1);
                                    vlaue.setLeftvalue(mBean.getName());
                                    listener.getData(vlaue);
                                }
                            }).showSheet();
                        }

                    }
                });
                break;
            // Input row: the hint is the first item's value, and a saved value, if any, prefills
            // the text.
            case 2://输入框
                String savedText = mMap.get(mBean.getName());
                rightText = new EditText(mContext);
                final EditText editText = rightText;
                if (utils.getLanguage(mContext).equals("zh")) {
                    rightText.setHint(mBean.getFrequencyDataVOS().get(0).getDataValue());
                } else {
                    rightText.setHint(mBean.getFrequencyDataVOS().size() >= 1 && !StringUtils.isEmpty(mBean.getFrequencyDataVOS().get(0).getDataEnglishValue()) ? mBean.getFrequencyDataVOS().get(0).getDataEnglishValue() : "a");
                }
                rightText.setTextSize(15);
                rightText.setBackground(mContext.getDrawable(R.color.white));
                rightText.setGravity(Gravity.RIGHT);
                if (!StringUtils.isEmpty(savedText)) {
                    rightText.setText(savedText);
                }

                // Width 0 with weight 5 lets the field take the remaining width of layout_2.
                LayoutParams params3 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5);
                rightText.setOnClickListener(null);
                layout_2.addView(rightText, params3);
                if ("接收频率".equals(mBean.getName()) || "发射频率".equals(mBean.getName()) || "当前频率".equals(mBean.getName())) {
                    // setFilters replaces any earlier filter array, so a later assignment below
                    // for the same row wins. Frequency fields allow 9 characters (for example
                    // "433.12500") and use the phone keypad.
                    rightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    rightText.setInputType(InputType.TYPE_CLASS_PHONE);
                }
                if (("接收频率".equals(mBean.getName()) || "发射频率".equals(mBean.getName()) || "信道名称".equals(mBean.getName())) && mapEdit.containsKey(mBean.getName())) {
                    rightText.setEnabled(mapEdit.get(mBean.getName()));
                }
                //限制开机显示长度
                if (mBean.getName().contains("开机显示")) {
                    // A row named 开机显示 that is also a DTMF-limited name ends up with the
                    // 5-character limit, because that check runs last.
                    rightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                }
                //限制频差频率长度
                if ("频差频率".equals(mBean.getName())) {
                    rightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
                //限制信道名称长度
                if ("信道名称".equals(mBean.getName())) {
                    rightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                }
                // Applies only when opName contains "DTMF" and the row's name is found in
                // dtmf_limit by substring match.
                if (!StringUtils.isEmpty(opName)
                        && opName.contains("DTMF")
                        && dtmf_limit.contains(mBean.getName())) {
                    rightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                }
                // The cast requires the context to be an Activity. Otherwise the exception is
                // caught here, no keyboard listener is registered, and validation runs only on
                // focus loss.
                try {
                    SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                        @Override
                        public void keyBoardShow(int height) {
                        }

                        @Override
                        public void keyBoardHide(int height) {
                            KLog.e("执行了keyBoardHide");
                            // Validates only the focused field, since every input row on the
                            // screen registers its own keyboard listener.
                            if (editText.hasFocus()) {
                                if ("接收频率".equals(mBean.getName()) || "发射频率".equals(mBean.getName()) || "当前频率".equals(mBean.getName()) || "频差频率".equals(mBean.getName())) {
                                    if (!StringUtils.isEmpty(tempFreqString)) {
                                        try {
                                            // Parses after stripping "MHz". Each "low_high" pair
                                            // in the field name is tried in order. For example,
                                            // with "400_470,136_174" and input 433.5, the first
                                            // pair matches and the text becomes "433.500000".
                                            Double dS = Double.parseDouble(tempFreqString.toString().replace("MHz", ""));
                                            range = mBean.getFieldName();
                                            if (!StringUtils.isEmpty(mBean.getFieldName())) {
                                                String[] rangeArray = range.split(",");
                                                if (rangeArray.length > 0) {
                                                    for (int i = 0; i < rangeArray.length; i++) {
                                                        String[] fw = rangeArray[i].split("_");
                                                        Double v = Double.valueOf(fw[0]);
                                                        Double v1 = Double.valueOf(fw[1]);
                                                        boolean isRange = dS >= v && dS <= v1;
                                                        if (isRange) {
                                                            String changeMhz = String.format(Locale.US, "%.6f", dS);
                                                            editText.setText(changeMhz);
                                                            // Making the field unfocusable stops the focus-loss
                                                            // check from repeating the validation. SUCCESS then
                                                            // fires after 500 ms unless a later keystroke
                                                            // cancels it.
                                                            editText.setFocusable(false);
                                                            handler.sendEmptyMessageDelayed(SUCCESS, 500);
                                                            return;
                                                        }
                                                    }
                                                    // No pair contained the value, so the text is
                                                    // cleared. That clear runs the TextWatcher with
                                                    // empty text, which reports an empty right value.
                                                    editText.setText("");
                                                    ToastUtils.showShort("Beyond the frequency range, please input again!");
                                                }
                                            }
                                        } catch (NumberFormatException numberFormatException) {
                                            editText.setText("");
                                            ToastUtils.showShort("Beyond the frequency range, please input again!");
                                        }
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The same range check as on keyboard hide, run when the field loses focus. A
                // value in range is only reformatted to six decimals, with no SUCCESS message and
                // no focus change.
                rightText.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        KLog.e("发射频率当前焦点" + b);
                        if (!b) {
                            if ("接收频率".equals(mBean.getName()) || "发射频率".equals(mBean.getName()) || "当前频率".equals(mBean.getName()) || "频差频率".equals(mBean.getName())) {
                                KLog.e("发射频率当前内容" + tempFreqString);
                                if (!StringUtils.isEmpty(tempFreqString)) {
                                    try {
                                        Double dS = Double.parseDouble(tempFreqString.toString().replace("MHz", ""));
                                        range = mBean.getFieldName();
                                        KLog.e("发射频率当前range==" + range);
                                        KLog.e("发射频率当前dS==" + dS);
                                        if (!StringUtils.isEmpty(mBean.getFieldName())) {
                                            String[] rangeArray = range.split(",");
                                            if (rangeArray.length > 0) {
                                                for (int i = 0; i < rangeArray.length; i++) {
                                                    String[] fw = rangeArray[i].split("_");
                                                    KLog.e("发射频率当前fw==" + fw);
                                                    Double v = Double.valueOf(fw[0]);
                                                    Double v1 = Double.valueOf(fw[1]);
                                                    boolean isRange = dS >= v && dS <= v1;
                                                    if (isRange) {

                                                        // Locale.US keeps a dot as the separator. The
                                                        // setText call re-enters the TextWatcher with this
                                                        // formatted text.
                                                        String changeMhz = String.format(Locale.US, "%.6f", dS);
                                                        editText.setText(changeMhz);
                                                        return;
                                                    } else {
                                                        KLog.e("发射频率当前isRange==" + isRange);

                                                    }
                                                }
                                                editText.setText("");
                                                ToastUtils.showShort("Beyond the frequency range, please input again!");
                                            }

                                        }
                                    } catch (NumberFormatException numberFormatException) {
                                        editText.setText("");
                                        ToastUtils.showShort("Beyond the frequency range, please input again!");
                                    }
                                }
                            }
                        }

                    }
                });


                // Every edit ends in listener.getData. Frequency rows also auto-insert a decimal
                // point, pad and round the digits, and schedule OUT or SUCCESS messages for
                // FxCallBack.
                rightText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                        KLog.d("onTextChanged", start);
                        // Kept so afterTextChanged can tell whether the edit happened before the
                        // decimal-point position.
                        ItemWidget.this.startIndex = start;
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Length is taken before any padding, so the checks below use the number
                        // of typed characters.
                        tempFreqString = editable.toString();
                        int sLength = tempFreqString.length();
                        KLog.d("tempFreqString", tempFreqString);
                        KLog.d("sLength", sLength);
                        // Clears focus only when posted by the FM branch after a valid value.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                editText.clearFocus();
                            }
                        };
                        // Cancels a pending SUCCESS from an earlier keystroke, so the callback
                        // fires only after typing pauses. Pending OUT messages are not cancelled.
                        handler.removeMessages(SUCCESS);
                        handler.removeCallbacksAndMessages(runnable);
                        try {
                            if ("接收频率".equals(mBean.getName()) || "发射频率".equals(mBean.getName()) || "当前频率".equals(mBean.getName()) || "频差频率".equals(mBean.getName())) {
                                if (sLength > 0) {
                                    KLog.d("onTextChanged", startIndex);
                                    if ("频差频率".equals(mBean.getName())) {
                                        // When the offset reaches 2 characters, typed from before
                                        // position 2 and with no dot yet, a dot is appended, e.g.
                                        // "05" becomes "05.". Other frequencies do this at 3, e.g.
                                        // "433" becomes "433.". Appending re-enters this method
                                        // with the new text.
                                        if (editable.length() == 2) {
                                            if (startIndex < 2) {
                                                if (!editable.toString().contains(".")) {
                                                    editable.append(".");
                                                }
                                            }
                                        }
                                    } else {
                                        if (editable.length() == 3) {
                                            if (startIndex < 3) {
                                                if (!editable.toString().contains(".")) {
                                                    editable.append(".");
                                                }
                                            }
                                        }
                                    }
                                    //针对小键盘默认是逗号的情况自动转化为小数点.
                                    if (tempFreqString.contains(",")) {
                                        KLog.e("包含了,自动帮他改成.");
                                        tempFreqString = tempFreqString.replace(',', '.');
                                    }
                                    // The parse throws for text that is not a number, which the
                                    // catch turns into OUT. Otherwise OUT is queued after 200 ms
                                    // and, in the handler, reaches onOut with the current range.
                                    if (!"频差频率".equals(mBean.getName())) {
                                        Double dS = Double.parseDouble(editable.toString().replace("MHz", ""));
                                        range = mBean.getFieldName();
                                        KLog.e("发射频率当前range==" + range);
                                        KLog.e("发射频率当前dS==" + dS);
                                        handler.sendEmptyMessageDelayed(OUT, 200);
                                    }
                                } else {
                                    handler.sendEmptyMessageDelayed(SUCCESS, 500);
                                }
                                // Pads to 9 characters: 7 typed characters get "00" and 8 get "0",
                                // so "433.125" becomes "433.12500".
                                if (!"频差频率".equals(mBean.getName())) {
                                    if (sLength == 7) {
                                        tempFreqString += "00";
                                    } else if (sLength == 8) {
                                        tempFreqString += "0";
                                    }
                                }
                                if (StringUtils.isEmpty(tempFreqString)) {
                                    vlaue.setRightvalue("");
                                } else {
                                    //频率尾数按125步进取整并补足5位
                                    String fresStrS = String.valueOf((("频差频率".equals(mBean.getName())) ? (Integer.parseInt(tempFreqString.substring(3)) / 125) : (Integer.parseInt(tempFreqString.substring(4)) / 125)) * 125);
                                    for (int i = fresStrS.length(); i < 5; i++) {
                                        fresStrS = "0" + fresStrS;
                                    }
                                    if ("频差频率".equals(mBean.getName())) {
                                        vlaue.setRightvalue(tempFreqString.substring(0, 3) + fresStrS);
                                    } else {
                                        vlaue.setRightvalue(tempFreqString.substring(0, 4) + fresStrS);
                                    }
                                }
                                // Input rows always report the first item's id at position 0.
                                vlaue.setFrequencyDataId(mBean.getFrequencyDataVOS().get(0).getFrequencyDataId());
                                vlaue.setPosition(0);
                                listener.getData(vlaue);
                                // A full 8-character 频差频率 value such as "05.12250" counts as
                                // complete and schedules SUCCESS after 500 ms.
                                if ("频差频率".equals(mBean.getName()) && sLength == 8) {
                                    handler.sendEmptyMessageDelayed(SUCCESS, 500);
                                }
                            } else if ("FM".equals(opName) && fm_need_fanwei.contains(mBean.getName())) {
                                if (sLength > 0) {
                                    Double dS = Double.parseDouble(editable.toString().replace("MHz", ""));
                                    String range = mBean.getFieldName();
                                    KLog.d("fm_need_fanwei", "tempFreqString==" + tempFreqString);
                                    // Only 2 to 5 typed characters are checked. With "76_108",
                                    // "88.5" is in range, so SUCCESS follows after 1 s and focus
                                    // clears after 1.5 s. "120" or "1" is reported as "76.0",
                                    // while the field keeps the typed text.
                                    if (sLength >= 2 && sLength <= 5) {
                                        String[] fw = range.split("_");
                                        if (fw.length > 0) {
                                            Double v = Double.valueOf(fw[0]);
                                            Double v1 = Double.valueOf(fw[1]);
                                            boolean isRange = dS >= v && dS <= v1;
                                            if (isRange) {
                                                handler.sendEmptyMessageDelayed(SUCCESS, 1000);
                                                handler.postDelayed(runnable, 1500);
                                            } else {
                                                tempFreqString = "76.0";
                                            }
                                        }
                                    } else {
                                        tempFreqString = "76.0";
                                    }
                                }
                                // Scheduled on every FM edit, including an empty field, so SUCCESS
                                // fires 1 s after the last keystroke whether or not the value was
                                // in range.
                                handler.sendEmptyMessageDelayed(SUCCESS, 1000);
                                vlaue.setFrequencyDataId(mBean.getFrequencyDataVOS().get(0).getFrequencyDataId());
                                vlaue.setRightvalue(tempFreqString);
                                vlaue.setPosition(0);
                                listener.getData(vlaue);
                            } else {
                                // Any other input row reports its raw text unchanged.
                                vlaue.setFrequencyDataId(mBean.getFrequencyDataVOS().get(0).getFrequencyDataId());
                                vlaue.setRightvalue(tempFreqString);
                                vlaue.setPosition(0);
                                listener.getData(vlaue);
                            }
                        } catch (Exception e) {
                            // Covers any parse, substring or index failure above: nothing is
                            // reported to the listener for this edit, and only an OUT message is
                            // queued.
                            handler.sendEmptyMessageDelayed(OUT, 200);
                        }

                    }


                });

                break;
            // Static text row: shows the first item's value for the locale and has no listener.
            case 1://文本
                TextView template = new TextView(mContext);

                if (utils.getLanguage(mContext).equals("zh")) {
                    template.setText(mBean.getFrequencyDataVOS().get(0).getDataValue());
                } else {
                    template.setText(mBean.getFrequencyDataVOS().get(0).getDataEnglishValue());
                }
                layout_2.addView(template, params);
                break;
            default:
                break;
        }
    }

    /**
     * Must be set before the user touches a control, since every handler calls the listener
     * without a null check.
     */
    public void getDataListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the shared entity after each change: the left value is the bean name, and the right
     * value, position and item id are set by the control that changed.
     */
    public interface ItemListener {
        void getData(ItemWigetEntity vlaue);

    }

    /**
     * Driven by delayed handler messages. onSuccess follows a completed or validated entry, and
     * onOut follows frequency edits, carrying the bean's range text.
     */
    public interface FxCallBack {
        void onSuccess();

        void onError();

        void onOut(String range);
    }

    /**
     * May be null. The handler then ignores every message, although SUCCESS no longer hides the
     * keyboard.
     */
    public void setCallBack(FxCallBack callBack) {
        this.callBack = callBack;
    }
}

/*
 * Binds each SystemBean row to an ItemWidget and keeps a shared name-to-value map current as the
 * user edits rows. Each widget's data listener forwards the edit to this adapter's ItemListener
 * and writes it into mMap. A 接收频率 edit is also copied to the 发射频率 key when following is on and the
 * value lies in one of the transmit row's ranges. Widget success events are relayed to the outer
 * callback and trigger a full rebind for frequency and numbered rows. getDataListener has to be
 * called before any row reports data, because the listener is invoked without a null check.
 */
package com.zalnetor.main.module.allchoices.channel.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.main.R;
import com.zalnetor.main.entity.ItemWigetEntity;
import com.zalnetor.main.wiget.ItemWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CHAdapter extends BaseQuickAdapter<SystemBean, BaseViewHolder> {
    private Map<String, String> mMap;
    /**
     * Reassigned on every convert, so it only refers to the widget bound most recently; the
     * listeners below rely on their captured item, not on this field.
     */
    private ItemWidget iw;
    /**
     * Set to the first row named 发射频率 found by the constructor; its field name supplies the ranges
     * checked when copying. It stays null when no such row exists, which sends the copy step into
     * the catch branch.
     */
    private SystemBean sendBean;

    private String opName;

    private boolean isFollow = true;//发射频率是否跟随接收频率

    public void setOpName(String opName) {
        this.opName = opName;
        notifyDataSetChanged();
    }

    private Map<String, Boolean> mapEdit = new HashMap<>();

    public void setEdit(Map<String, Boolean> mapEdit) {
        this.mapEdit = mapEdit;
        notifyDataSetChanged();
    }

    public CHAdapter(List<SystemBean> list, Map<String, String> mMap) {
        super(R.layout.main_ch_item, list);
        this.mMap = mMap;
        for (SystemBean bean : list) {
            if ("发射频率".equals(bean.getName())) {
                sendBean = bean;
                // Operation code 3 on that first transmit row turns following off for the
                // adapter's lifetime; later rows with the same name are not examined.
                if (bean.getOperation() == 3) {
                    isFollow = false;
                }
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemBean item) {
        // Keeps holders out of the recycle pool, since the GONE visibility set below is never
        // reset and the listeners capture this row's item.
        holder.setIsRecyclable(false);
        iw = holder.getView(R.id.iw);
        if (item.getOperation() == 6||"信道编号".equals(item.getName())) {
            iw.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(opName)) {
            iw.setOpName(opName);
        }
        KLog.d("打印数据，查看频率范围"+item.toString());
        iw.setList(item, mMap, mapEdit);
        iw.getDataListener(new ItemWidget.ItemListener() {
            @Override
            public void getData(ItemWigetEntity entity) {
                KLog.d("执行了此处点击事件1名字是=="+item.getName()+"--获取右边的值"+entity.getRightvalue());
                // A right value equal to ItemWidget's canonical name is a navigation marker, not a
                // setting. It is tagged with the row id and forwarded without being written to
                // mMap.
                if (entity.getRightvalue().equals(ItemWidget.class.getCanonicalName())) {
                    entity.setFrequencyDataId(item.getId());
                    listener.getData(entity);
                    return;
                }
                listener.getData(entity);
                // mMap is the same instance the caller passed in, so this write also updates the
                // caller's map.
                mMap.put(entity.getLeftvalue(), entity.getRightvalue());
                //发射频率跟随接收频率
                if("接收频率".equals(item.getName())&&isFollow) {
                    try {
                       String range= sendBean.getFieldName();
                       //没有范围的取接收频率
                        if (StringUtils.isEmpty(range)||StringUtils.isEmpty( entity.getRightvalue())){
                            KLog.d("赋值"+entity.getRightvalue());
                            mMap.put("发射频率", entity.getRightvalue());
                        }else {
                            // A range string such as "136_174,400_480" is split into low_high
                            // pairs. For example, "150.5MHz" parses to 150.5, falls within
                            // 136..174 and is copied; a value outside every pair is only logged.
                            double value=Double.parseDouble(entity.getRightvalue().replace("MHz",""));
                            KLog.d("DS的值"+value+"--range="+range);
                            String[] rangeDs=range.split(",");
                            if (rangeDs.length>0){
                                for (int k=0;k<rangeDs.length;k++){
                                    String[] Ds=rangeDs[k].split("_");
                                    double vs1=Double.parseDouble(Ds[0]);
                                    double vs2=Double.parseDouble(Ds[1]);
                                    if (value>=vs1&&value<=vs2){
                                        mMap.put("发射频率", entity.getRightvalue());
                                        return;
                                    }
                                }
                                KLog.e("不在范围");
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure, a pair without an underscore or a missing transmit row
                        // all land here, and the receive value is then copied unchecked.
                        KLog.e("崩溃了赋值"+entity.getRightvalue());
                        mMap.put("发射频率", entity.getRightvalue());
                    }
                }
            }
        });
        iw.setCallBack(new ItemWidget.FxCallBack() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
                KLog.d("执行了此处点击事件2");
                // When following is on, a synthetic 发射频率 entity carrying the value already in mMap
                // is pushed to the listener, so the caller records the followed value as well.
                if ("接收频率".equals(item.getName())) {
                    if (isFollow) {
                        ItemWigetEntity entity = new ItemWigetEntity();
                        entity.setLeftvalue("发射频率");
                        entity.setRightvalue(mMap.get("发射频率"));
                        listener.getData(entity);
                    }
                    notifyDataSetChanged();
                }
                if ("发射频率".equals(item.getName()) || "当前频率".equals(item.getName()) || "频差频率".equals(item.getName())) {
                    notifyDataSetChanged();
                }
                // Matches any name that appears inside this label string, such as the numbers 1 to
                // 25 or VFO, so those rows also rebind the whole list.
                if ("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,VFO".contains(item.getName())) {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {
                if (callBack != null)
                    callBack.onError();
            }

            @Override
            public void onOut(String name) {
                if (callBack != null) {
                    callBack.onOut(name);
                }
            }
        });
    }

    private ItemListener listener;

    public void getDataListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {
        void getData(ItemWigetEntity entity);
    }

    private ItemWidget.FxCallBack callBack;

    public void setCallBack(ItemWidget.FxCallBack callBack) {
        this.callBack = callBack;
    }

    public interface FxCallBack {
        void onSuccess();

        void onError();

        void onOut();
    }

    /**
     * Returns the live shared map, so changes made through it reach the adapter and the caller.
     */
    public Map<String, String> getmMap() {
        return mMap;
    }
}

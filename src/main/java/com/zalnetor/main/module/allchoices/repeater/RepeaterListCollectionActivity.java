/*
 * Shows the user's collected repeaters and lets each row be assigned to one of the radio model's
 * channels through a bottom dialog, then imports them into that model's channel table. initData
 * reads the model name from the intent extras, loads the model's channel data from the view model,
 * builds the channel dialog and requests page 1 with the current coordinates. initViewObservable
 * reacts to the view model's observables for list results, failed collection toggles, import, back
 * and refresh. Channel picks live both in the adapter rows and in tempMap, keyed by adapter
 * position, so a full reload clears both. On import each picked repeater is written into its
 * chLists row and saved, and the program data goes on to AllChoicesActivity.
 */
package com.zalnetor.main.module.allchoices.repeater;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.localmap.LocalPositionHelper;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.ActivityRepeaterListCollectionBinding;
import com.zalnetor.main.module.allchoices.AllChoicesActivity;
import com.zalnetor.main.utils.utils;
import com.zalnetor.social.entity.ReapeaterEntity;
import com.zalnetor.social.module.socialnew.bean.RepeaterClickListBean;
import com.zalnetor.social.module.socialnew.dialog.RepeaterBottomBean;
import com.zalnetor.social.module.socialnew.dialog.RepeaterBottomDialog;
import com.zalnetor.social.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The fields below are shared by the dialog pick callback, the import handler, the list observer
 * and the row click listener.
 */
public class RepeaterListCollectionActivity extends BaseActivity<ActivityRepeaterListCollectionBinding, RepeaterVM> {
    /**
     * Coordinates sent with every list request. They stay 0.0 until a location is known, and the
     * location listener keeps them current for later refreshes and pages.
     */
    private double qlot;
    private double qlat;
    /**
     * Set just before a next-page request so the list observer appends rather than replaces. It is
     * reset once that page arrives.
     */
    private boolean isLoadMore = false;
    private RepeaterAdapter repeaterAdapter;
    Bundle bundle;
    private String name;
    /**
     * Model settings from the view model. Entry 0 holds the channel options, entry 1 supplies
     * frequency, and entry 2 holds the transmit frequencies accepted on range-checked channels.
     */
    List<SystemBean> list = new ArrayList<>();
    /**
     * One map per channel of the model, keyed by field label. Import overwrites rows in place and
     * then saves the whole list.
     */
    List<Map<String, String>> chLists;
    /**
     * Picked repeater per adapter position, with ch already set to the chosen channel. Import
     * reads exactly these entries.
     */
    Map<Integer, ReapeaterEntity> tempMap = new HashMap<>();
    String frequency = "";
    /**
     * Stays null when the model offers no selectable channel, and the channel click checks for
     * that.
     */
    RepeaterBottomDialog repeaterBottomDialog;
    private View empty;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_repeater_list_collection;
    }

    @Override
    public ToolBar initView() {
        ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Shown by the adapter while the list is empty. It is inflated with no parent because the
        // adapter attaches it.
        empty = LayoutInflater.from(getContext()).inflate(com.zalnetor.social.R.layout.social_msg_empty_item, null);

        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public RepeaterVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(this.getApplication());
        return ViewModelProviders.of(this, factory).get(RepeaterVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Location is read only when both permissions are already granted. Otherwise the first
        // request goes out with 0.0, 0.0.
        if (ActivityCompat.checkSelfPermission(this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = LocalPositionHelper.with(this.getContext()).getLastLocation();
            if (location != null) {
                qlat = location.getLatitude();
                qlot = location.getLongitude();
            }
            // This listener updates the coordinates used by later refresh and load-more requests.
            // The first request below uses whatever is known at this point.
            LocalPositionHelper.with(this.getContext())
                    .setLocationListener(new LocalPositionHelper.onLocationListener() {
                        @Override
                        public void LocationListener(double lat, double lot) {
                            qlat = lat;
                            qlot = lot;
                        }
                    }).init(false);
        }

        bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("model");
            // The model name keys both lookups. The list must have at least two entries, since
            // entry 1 is read next.
            list = GsonUtil.jsonToList(viewModel.getLeftValue(name, "_ch")
                    , SystemBean.class);
            frequency = list.get(1).getFieldName().replace("_", "-");
            chLists = GsonUtil.GsonToListMaps(viewModel.getValues(name, "信道信息"));

            // The channel dialog is built only when extras are present. Without them
            // repeaterBottomDialog stays null.
            initChannel();
        }
        // Paired with dismissDialog in the list observer once the result arrives.
        showDialog();
        // Always starts at page 1. Load more asks for the later pages.
        viewModel.repeaterCollectList(String.valueOf(qlat)
                , String.valueOf(qlot), 1);
    }

    //根据对讲机型号初始化
    private void initChannel() {
        // Chooses which of entry 0's channel options the dialog offers, by index: none for the
        // first model, index 30 onward for the next two, 30 to 187 for the GMRS group, 30 to 116
        // for the next, and all for any other. Example: with 200 options a GMRS model offers the
        // 158 options at indexes 30 through 187.
        List<SystemBean.FrequencyDataVOSBean> channelLists = new ArrayList<>();
        if ("TD-M8s".equals(name)) {
            channelLists.clear();
        } else if ("TD-H5".equals(name) || "TD-H6(new)".equals(name)) {
            for (int i = 0; i < list.get(0).getFrequencyDataVOS().size(); i++) {
                if (i >= 30) {
                    KLog.d("TD-H5", i + "");
                    channelLists.add(list.get(0).getFrequencyDataVOS().get(i));
                }
            }
        } else if ("TD-H8 GMRS".equals(name) || "TD-H3 GMRS".equals(name) || "TD-H3 Plus GMRS".equals(name)
                || "TD-H8 3rd Gen GMRS".equals(name) || "TD-H9 GMRS".equals(name)) {
            for (int i = 0; i < list.get(0).getFrequencyDataVOS().size(); i++) {
                if (i >= 30 && i < 188) {
                    KLog.d("TD-H8 GMRS", i + "");
                    channelLists.add(list.get(0).getFrequencyDataVOS().get(i));
                }
            }
        } else if ("UV5X".equals(name)) {
            for (int i = 0; i < list.get(0).getFrequencyDataVOS().size(); i++) {
                if (i >= 30 && i < 117) {
                    KLog.d("UV5X", i + "");
                    channelLists.add(list.get(0).getFrequencyDataVOS().get(i));
                }
            }
        } else {
            channelLists.addAll(list.get(0).getFrequencyDataVOS());
        }
        initDialog(channelLists);
    }

    //初始化弹框的数据
    private void initDialog(List<SystemBean.FrequencyDataVOSBean> channelLists) {
        // Dialog entry 0 is always the Import To reset option. Each channel follows as CH plus its
        // data value, which the pick handler later parses back into a number.
        ArrayList<RepeaterBottomBean> bottomList = new ArrayList<>();
        bottomList.add(new RepeaterBottomBean("Import To", false));
        for (SystemBean.FrequencyDataVOSBean bean : channelLists) {
            bottomList.add(new RepeaterBottomBean("CH " + bean.getDataValue(), false));
        }
        // A list holding only the reset option means there are no channels. The code warns and
        // leaves the dialog null.
        if (bottomList.size() <= 1) {
            ToastUtils.showShort(getString(R.string.str_frequency_not_allowed));
            return;
        }

        repeaterBottomDialog = new RepeaterBottomDialog(getContext(), bottomList);
        // Runs on each pick. The bean carries the row's adapter position, the chosen label and its
        // dialog index.
        repeaterBottomDialog.setRepeaterBottomClick(bean -> {
            L.INSTANCE.e("DialogData测试", "对话框返回的的数据" + bean.toString());
            SocialBean.ItemsBean itemsBean = repeaterAdapter.getItem(bean.getAdapterPos());
            // A channel may belong to only one row. Any row already showing this label is reset to
            // Import To and loses its stored pick. When the label is Import To, the loop only
            // resets rows that already show it.
            for (int i = 0; i < repeaterAdapter.getData().size(); i++) {
                if (repeaterAdapter.getItem(i).getChString().equals(bean.getName())) {
                    if (!bean.getName().equals("Import To")) tempMap.remove(i);
                    repeaterAdapter.getItem(i).setChString("Import To");
                    repeaterAdapter.getItem(i).setDialogPos(0);
                    repeaterAdapter.notifyItemChanged(i);
                }
            }
            // This runs after the loop, so a row that already held the same label ends up with it
            // again rather than reset.
            itemsBean.setChString(bean.getName());
            itemsBean.setDialogPos(bean.getDialogPos());
            repeaterAdapter.notifyItemChanged(bean.getAdapterPos());
            // The row's earlier pick is dropped; picking "Import To" leaves the row with none.
            tempMap.remove(bean.getAdapterPos());
            if (!bean.getName().equals("Import To")) {
                // Reads the row's content JSON, stamps the channel number and writes it back, so
                // the row's content carries the pick. Example: CH 31 gives ch 31.
                ReapeaterEntity reapeaterEntity = GsonUtil.GsonToBean(repeaterAdapter.getData().get(bean.getAdapterPos()).getContent(), ReapeaterEntity.class);
                reapeaterEntity.ch = Integer.parseInt(bean.getName().replace("CH ", ""));
                String reapeaterStr = GsonUtil.GsonString(reapeaterEntity);
                repeaterAdapter.getData().get(bean.getAdapterPos()).setContent(reapeaterStr);
                tempMap.put(bean.getAdapterPos(), reapeaterEntity);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //显示列表
        viewModel.collectionDataList.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A page from load more is appended. Anything else is a first load or a refresh.
                if (isLoadMore) {
                    repeaterAdapter.getLoadMoreModule().loadMoreComplete();
                    repeaterAdapter.addData(viewModel.collectionDataList.get().getItems());
                    isLoadMore = false;
                } else {
                    // The adapter is created on the first result, so the row click and load-more
                    // listeners exist only from then on.
                    if (repeaterAdapter == null) {
                        initRecycler(viewModel.collectionDataList.get().getItems());
                    } else {
                        // On a full reload adapter positions change, so earlier channel picks in
                        // the dialog are cleared. The dialog exists only for a model that has
                        // channels.
                        if (repeaterBottomDialog != null) {
                            repeaterBottomDialog.cleanData();
                        }
                        tempMap.clear();
                        repeaterAdapter.setNewData(viewModel.collectionDataList.get().getItems());
                    }
                }
                dismissDialog();
            }
        });
        //收藏失败方法
        viewModel.uc.adapterFailureClick.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                L.INSTANCE.e("执行了此方法");
                // Undoes the optimistic toggle made on the collection click by setting the row at
                // posAdapter back to the opposite of isAddAdapter.
                repeaterAdapter.getData().get(viewModel.posAdapter).setRepeaterCollection(!viewModel.isAddAdapter);
                repeaterAdapter.notifyItemChanged(viewModel.posAdapter);
            }
        });
        //导入点击事件
        viewModel.uc.onImportClickObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //将所有的数据转化成json放进去
                Iterator<Integer> iterator = tempMap.keySet().iterator();
                // tempMap holds one entry per list row whose channel was picked, keyed by adapter
                // position; rows set back to "Import To" have no entry.
                while (iterator != null && iterator.hasNext()) {
                    int next = iterator.next();
                    ReapeaterEntity reapeaterEntity = tempMap.get(next);
                    int i = 0;
                    if (reapeaterEntity != null) {
                        // Channel numbers map to chLists indexes, and they are 1-based when the
                        // first channel option's value is 1. Example: CH 31 goes to index 30 in
                        // that case and to index 31 otherwise.
                        if (list.get(0).getFrequencyDataVOS().get(0).getDataValue().equals("1")) {
                            i = reapeaterEntity.ch - 1;
                        } else {
                            i = reapeaterEntity.ch;
                        }
                    }

                   Map<String, String> map = (Map<String, String>) chLists.get(i);
                    // Each imported channel gets PTT-ID and frequency hopping off and wide
                    // bandwidth, with the bandwidth label matched to the app language.
                    map.put("PTT-ID", "OFF");
                    map.put("跳频", "OFF");
                    if (utils.getLanguage(getContext()).equals("zh")) {
                        map.put("信道带宽", "宽");

                    } else {
                        map.put("信道带宽", "W");
                    }

                    //解决发射频率获取字典表
                    if ("TD-H5".equals(name)) {
                        if (i < 54) {
                            for (SystemBean.FrequencyDataVOSBean objects : list.get(2).getFrequencyDataVOS()) {
                                if (reapeaterEntity.frequencyUplink.equals(objects.getDataValue())) {
                                    map.put("发射频率", StringUtils.isEmpty(reapeaterEntity.frequencyUplink) ?
                                            "" : reapeaterEntity.frequencyUplink);
                                    break;
                                }
                            }
                        }
                    } else if ("TD-H8 GMRS".equals(name) || "TD-H3 GMRS".equals(name) || "TD-H3 Plus GMRS".equals(name) ||
                            "TD-H8 3rd Gen GMRS".equals(name) || "TD-H9 GMRS".equals(name)) {
                        // GMRS group: indexes 54 through 187 keep their transmit value. Indexes
                        // below or above take a matching uplink.
                        if (i < 54 || i > 187) {
                            for (SystemBean.FrequencyDataVOSBean objects : list.get(2).getFrequencyDataVOS()) {
                                if (reapeaterEntity.frequencyUplink.equals(objects.getDataValue())) {
                                    map.put("发射频率", StringUtils.isEmpty(reapeaterEntity.frequencyUplink) ?
                                            "" : reapeaterEntity.frequencyUplink);
                                    break;
                                }
                            }
                        }
                    } else if ("UV5X".equals(name)) {
                        // The same rule applies here, with 31 through 116 as the kept range.
                        if (i < 31 || i > 116) {
                            for (SystemBean.FrequencyDataVOSBean objects : list.get(2).getFrequencyDataVOS()) {
                                if (reapeaterEntity.frequencyUplink.equals(objects.getDataValue())) {
                                    map.put("发射频率", StringUtils.isEmpty(reapeaterEntity.frequencyUplink) ?
                                            "" : reapeaterEntity.frequencyUplink);
                                    break;
                                }
                            }
                        }
                    } else {
                        // Other models take the uplink without any check, and an empty uplink
                        // becomes an empty string.
                        map.put("发射频率", StringUtils.isEmpty(reapeaterEntity.frequencyUplink) ?
                                "" : reapeaterEntity.frequencyUplink);
                    }
                    map.put("接收频率", StringUtils.isEmpty(reapeaterEntity.frequencyDownlink) ?
                            "" : reapeaterEntity.frequencyDownlink);

                    // An empty tone or CSQ is stored as OFF, for both encode and decode.
                    map.put("编码", StringUtils.isEmpty(reapeaterEntity.toneUp) || reapeaterEntity.toneUp.equals("CSQ") ?
                            "OFF" : reapeaterEntity.toneUp);

                    map.put("解码", StringUtils.isEmpty(reapeaterEntity.down) || reapeaterEntity.down.equals("CSQ") ?
                            "OFF" : reapeaterEntity.down);
                    map.put("信道名称", StringUtils.isEmpty(reapeaterEntity.call) ? "" : reapeaterEntity.call);
                }

                // Saves the edited channel table under the model name. The model's full program
                // data then goes to AllChoicesActivity in the same bundle that arrived.
                viewModel.saveFunCH(name, GsonUtil.GsonString(chLists));
                String programValue = GsonUtil.GsonString(viewModel.getFunDataMap(name));
                bundle.putString("programValue", programValue);
                startActivity(AllChoicesActivity.class, bundle);
                // Closes the repeater screen through its static reference when it is still set,
                // together with this one.
                if (RepeaterActivity.repeaterActivity != null) {
                    RepeaterActivity.repeaterActivity.finish();
                }
                finish();
            }
        });

        //返回后的事件
        viewModel.uc.onBackClickObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Back reopens AllChoicesActivity with the extras this screen received.
                startActivity(AllChoicesActivity.class, bundle);
                finish();
            }
        });
        //刷新页面的方法
        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Refresh reloads page 1 with the latest coordinates. The list observer then
                // clears all channel picks.
                viewModel.repeaterCollectList(String.valueOf(qlat)
                        , String.valueOf(qlot), 1);
            }
        });

    }

    //初始化列表
    private void initRecycler(List<SocialBean.ItemsBean> items) {
        repeaterAdapter = new RepeaterAdapter(getContext(), items);
        binding.rv.setAdapter(repeaterAdapter);
        // Load more is not triggered while the first page does not fill the screen.
        repeaterAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        repeaterAdapter.setEmptyView(empty);
        repeaterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int vId = view.getId();
                SocialBean.ItemsBean itemsBean = repeaterAdapter.getItem(position);
                // There are three child views. The card opens the repeater details with the row's
                // content JSON, the channel label opens the pick dialog, and the collection icon
                // toggles the collected state.
                if (vId == R.id.cv_plan) {
                    Bundle bundle = new Bundle();
                    bundle.putString("value", itemsBean.getContent());
                    startActivity(com.zalnetor.social.module.repeater.RepeaterActivity.class, bundle);
                } else if (vId == R.id.tv_ch) {
                    // A null dialog means the model has no channel to offer.
                    if (repeaterBottomDialog == null) {
                        ToastUtils.showShort(getString(R.string.str_frequency_not_allowed));
                        return;
                    }
                    // Passes the row's current label, adapter position and dialog index, so the
                    // pick comes back to this row.
                    repeaterBottomDialog.showText(new RepeaterClickListBean(itemsBean.getChString(), position, itemsBean.getDialogPos()));
                } else if (vId == com.zalnetor.social.R.id.iv_collection) {
                    // Repeated fast taps are dropped.
                    if (DoubleClickUtils.isFastClick()) return;
                    ReapeaterEntity reapeaterEntity = GsonUtil.GsonToBean(repeaterAdapter.getItem(position).getContent(), ReapeaterEntity.class);
                    // A null flag counts as not collected, so the tap adds the repeater.
                    boolean isAdd = repeaterAdapter.getItem(position).getRepeaterCollection() == null
                            || !repeaterAdapter.getItem(position).getRepeaterCollection();
                    viewModel.repeaterCollect(reapeaterEntity.id, isAdd, position);
                    // The flag is updated before the reply arrives, and the failure observer
                    // reverts it.
                    repeaterAdapter.getItem(position).setRepeaterCollection(isAdd);
                    repeaterAdapter.notifyItemChanged(position);
                }
            }
        });
        //加载更多
        repeaterAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances before the check, and the bound is the totalPage of the
                // latest result. Example: with totalPage 3, page 3 becomes 4, so loading ends.
                viewModel.page++;
                if (viewModel.page <= viewModel.collectionDataList.get().getTotalPage()) {
                    isLoadMore = true;
                    viewModel.repeaterCollectList(String.valueOf(qlat)
                            , String.valueOf(qlot), viewModel.page);
                } else {
                    repeaterAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }
}

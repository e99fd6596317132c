/*
 * Shows a paged list of repeaters near the device for one radio model, lets the user give each
 * repeater a channel of that model, and toggles each repeater's collected state. On import, it
 * writes the picks into the model's channel table and returns to AllChoicesActivity. initData
 * reads the location and the model's data from the intent extras; initChannel then builds the
 * adapter, its click and load-more listeners, and the channel dialog. initViewObservable reacts to
 * ViewModel events: new pages, a failed collect request, import, back and refresh. Pending channel
 * picks live in tempMap until import writes them into chLists.
 */
package com.zalnetor.main.module.allchoices.repeater;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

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
import com.zalnetor.main.databinding.MainPepeaterBinding;
import com.zalnetor.main.module.allchoices.AllChoicesActivity;
import com.zalnetor.main.utils.utils;
import com.zalnetor.social.entity.ReapeaterEntity;
import com.zalnetor.social.module.socialnew.bean.RepeaterClickListBean;
import com.zalnetor.social.module.socialnew.dialog.RepeaterBottomBean;
import com.zalnetor.social.module.socialnew.dialog.RepeaterBottomDialog;
import com.zalnetor.social.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepeaterActivity extends BaseActivity<MainPepeaterBinding, RepeaterVM> {
    /**
     * Latitude and longitude stay 0.0 until a location is known, so early requests send "0.0" as
     * text.
     */
    private double qlat;
    private double qlot;
    /**
     * Set just before a page-2-or-later request so the dataList observer appends that page instead
     * of replacing the list; the observer resets it.
     */
    private boolean isLoadMore = false;

    private RepeaterAdapter repeaterAdapter;
    private View empty;
    Bundle bundle;
    private String name;
    /**
     * Parsed from the model's "_ch" value. Entry 0 lists the selectable channel numbers, entry 1's
     * field name gives the frequency filter, and entry 2 lists the allowed uplink values used at
     * import for some models.
     */
    List<SystemBean> list = new ArrayList<>();
    RepeaterBottomDialog repeaterBottomDialog;
    /**
     * Set in initData and cleared in onDestroy.
     */
    public static RepeaterActivity repeaterActivity;
    /**
     * The model's channel table, one map per channel, indexed by channel position; import edits
     * these maps in place before saving them.
     */
    List<Map<String, String>> chLists;
    /**
     * Keyed by adapter position, so a later channel pick for the same row replaces the earlier
     * one. It is cleared when the list is reloaded, but not when it is paged.
     */
    Map<Integer, ReapeaterEntity> tempMap = new HashMap<>();

    //其他亲求的过滤字段
    String frequency = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_pepeater;
    }

    @Override
    public ToolBar initView() {
        ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Inflated with no parent; initChannel sets it as the adapter's empty view.
        empty = LayoutInflater.from(getContext()).inflate(com.zalnetor.social.R.layout.social_msg_empty_item, null);
        return binding.toolbar;
    }

    @Override
    public void rightListener(View view) {
        super.rightListener(view);
        viewModel.SearchDialogShow(String.valueOf(qlat), String.valueOf(qlot), frequency);//开启搜索弹窗
    }

    @Override
    public void leftListener(View view) {
        // Back goes explicitly to AllChoicesActivity with the same extras and finishes this
        // screen; onBackPressed does the same without calling super.
        startActivity(AllChoicesActivity.class, bundle);
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(AllChoicesActivity.class, bundle);
        finish();
    }

    @Override
    public void right2Listener(View view) {
        viewModel.QueryDialog(String.valueOf(qlat), String.valueOf(qlot), frequency);//开启弹窗
    }

    @Override
    public void right3Listener(View view) {
        super.right3Listener(view);
        // Unlike the back paths, this screen is not finished, so returning from the collection
        // list lands here again.
        startActivity(RepeaterListCollectionActivity.class, bundle);
    }

    @Override
    public void initData() {
        super.initData();
        repeaterActivity = this;
        // Both fine and coarse permissions must be granted; otherwise the coordinates stay 0.0 and
        // this method requests no list, leaving loading to the refresh event.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Seeds the coordinates from the last known fix, so the search and query dialogs have
            // values before the listener first fires.
            Location lastLocation = LocalPositionHelper.with(getContext()).getLastLocation();
            if (lastLocation != null) {
                qlat = lastLocation.getLatitude();
                qlot = lastLocation.getLongitude();
            }
            //进入界面时定位
            LocalPositionHelper.with(getContext()).setLocationListener(new LocalPositionHelper.onLocationListener() {
                @Override
                public void LocationListener(double latitude, double longitude) {
                    // Each location callback overwrites the coordinates and asks for page 1 again.
                    qlat = latitude;
                    qlot = longitude;
                    //获取列表
                    viewModel.getRepeaterList(1, String.valueOf(qlat), String.valueOf(qlot), frequency);//获取中继列表
                }
            }).init(false);
        }
        // The same extras are reused for every navigation away from this screen. Without them no
        // model is known, so initChannel, the adapter and the dialog are never created.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("model");
            String funValue = viewModel.getLeftValue(name, "_ch");
            list = GsonUtil.jsonToList(funValue, SystemBean.class);
            // The filter is only set when a second entry exists; underscores become hyphens, so a
            // field name "A_B" gives "A-B".
            if (list.size() > 1) {
                frequency = list.get(1).getFieldName().replace("_", "-");
            }
            String value = viewModel.getValues(name, "信道信息");
            chLists = GsonUtil.GsonToListMaps(value);
            initChannel();//根据条件初始化信道
        }
    }

    /**
     * Picks which channel values a repeater may be given for this model by slicing entry 0's list
     * by index. TD-H5 keeps index 30 onward, the GMRS models keep 30 to 187 (158 entries), UV5X
     * keeps 30 to 116 (87 entries), TD-M8s keeps none, and any other model keeps all. With none
     * kept, initDialog leaves the dialog null. Entry 0 must exist for every model except TD-M8s.
     */
    private void initChannel() {
        List<SystemBean.FrequencyDataVOSBean> list2 = new ArrayList<>();
        if ("TD-M8s".equals(name)) {
            list2.clear();
        } else if ("TD-H5".equals(name)) {
            for (int i = 0; i < list.get(0).getFrequencyDataVOS().size(); i++) {
                if (i >= 30) {
                    KLog.d("TD-H5", i + "");
                    list2.add(list.get(0).getFrequencyDataVOS().get(i));
                }
            }
        } else if ("TD-H8 GMRS".equals(name) || "TD-H3 GMRS".equals(name) || "TD-H3 Plus GMRS".equals(name) || "TD-H8 3rd Gen GMRS".equals(name) || "TD-H9 GMRS".equals(name)) {
            for (int i = 0; i < list.get(0).getFrequencyDataVOS().size(); i++) {
                if (i >= 30 && i < 188) {
                    KLog.d("TD-H8 GMRS", i + "");
                    list2.add(list.get(0).getFrequencyDataVOS().get(i));
                }
            }
        } else if ("UV5X".equals(name)) {
            for (int i = 0; i < list.get(0).getFrequencyDataVOS().size(); i++) {
                if (i >= 30 && i < 117) {
                    KLog.d("UV5X", i + "");
                    list2.add(list.get(0).getFrequencyDataVOS().get(i));
                }
            }
        } else {
            list2.addAll(list.get(0).getFrequencyDataVOS());
        }
        // The adapter starts empty; the dataList observer fills it.
        repeaterAdapter = new RepeaterAdapter(getContext(), new ArrayList<>());
        binding.rv.setAdapter(repeaterAdapter);
        // Load-more is not triggered when the first page does not fill the screen.
        repeaterAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        repeaterAdapter.setEmptyView(empty);
        repeaterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                SocialBean.ItemsBean itemsBean = repeaterAdapter.getItem(position);
                // Opens the social module's repeater screen with this row's raw content JSON under
                // "value".
                if (id == R.id.cv_plan) {
                    Bundle bundle = new Bundle();
                    bundle.putString("value", itemsBean.getContent());
                    startActivity(com.zalnetor.social.module.repeater.RepeaterActivity.class, bundle);
                } else if (id == R.id.tv_ch) {
                    // The dialog is null when the model has no selectable channels.
                    if (repeaterBottomDialog == null) {
                        ToastUtils.showShort(getString(R.string.str_frequency_not_allowed));
                        return;
                    }
                    // Passes the row's current label, its adapter position and its selected dialog
                    // index; the dialog returns the position in the bean it hands to
                    // repeaterBottomClick.
                    repeaterBottomDialog.showText(new RepeaterClickListBean(itemsBean.getChString(), position, itemsBean.getDialogPos()));
                } else if (id == com.zalnetor.social.R.id.iv_collection) {
                    // Ignores rapid repeat taps so one tap sends one collect request.
                    if (!DoubleClickUtils.isFastClick()) {
                        boolean isAddRc = false;
                        ReapeaterEntity reapeaterEntity = GsonUtil.GsonToBean(repeaterAdapter.getItem(position).getContent(), ReapeaterEntity.class);
                        // A null state counts as not collected, so the tap adds; true removes;
                        // false adds.
                        if (repeaterAdapter.getItem(position).getRepeaterCollection() == null) {
                            isAddRc = true;
                        } else if (repeaterAdapter.getItem(position).getRepeaterCollection()) {
                            //已收藏的
                            isAddRc = false;
                        } else {
                            //未收藏的
                            isAddRc = true;
                        }

                        viewModel.repeaterCollect(reapeaterEntity.id, isAddRc, position);
                        // The icon flips at once, without waiting for the request; the
                        // adapterFailureClick observer flips it back if the ViewModel reports
                        // failure.
                        repeaterAdapter.getItem(position).setRepeaterCollection(isAddRc);//请求之前，现保存数据
                        repeaterAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
        repeaterAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the check and is not rolled back. With totalPage
                // 3 and page 3, page becomes 4, which exceeds 3, so loading ends.
                viewModel.page++;
                // Needs dataList to hold a result already, so a first page must have loaded.
                if (viewModel.page <= viewModel.dataList.get().getTotalPage()) {
                    isLoadMore = true;
                    // Paging follows whichever mode, search or plain list, produced the current
                    // data.
                    if (viewModel.isSearch) {
                        //搜索
                        viewModel.getRepeaterListbySearch(viewModel.page, viewModel.keywords.get(), String.valueOf(qlat), String.valueOf(qlot), frequency);//获取中继列表
                    } else {
                        //加载更多
                        viewModel.getRepeaterList(viewModel.page, String.valueOf(qlat), String.valueOf(qlot), frequency);//获取中继列表
                    }
                } else {
                    repeaterAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        initDialog(list2);
    }

    /**
     * Builds the dialog choices: index 0 is "Import To", meaning no channel, followed by "CH n"
     * for each allowed value. Values "31", "32" give ["Import To", "CH 31", "CH 32"]. With only
     * the first entry, a toast is shown and the dialog stays null.
     */
    private void initDialog(List<SystemBean.FrequencyDataVOSBean> list1) {
        ArrayList<RepeaterBottomBean> beans = new ArrayList<>();
        beans.add(new RepeaterBottomBean("Import To", false));
        for (SystemBean.FrequencyDataVOSBean frequency : list1) {
            beans.add(new RepeaterBottomBean("CH " + frequency.getDataValue(), false));
        }
        if (beans.size() <= 1) {
            ToastUtils.showShort(getString(R.string.str_frequency_not_allowed));
            return;
        }
        repeaterBottomDialog = new RepeaterBottomDialog(getContext(), beans);
        repeaterBottomDialog.setRepeaterBottomClick(new RepeaterBottomDialog.RepeaterBottom() {
            @Override
            public void repeaterBottomClick(RepeaterClickListBean clickListBean) {
                L.INSTANCE.e("DialogData测试", "对话框返回的的数据" + clickListBean.toString());
                SocialBean.ItemsBean itemsBean = repeaterAdapter.getItem(clickListBean.getAdapterPos());
                //点击后，将原有的统一标识
                for (int i = 0; i < repeaterAdapter.getData().size(); i++) {
                    if (repeaterAdapter.getItem(i).getChString().equals(clickListBean.getName())) {
                        repeaterAdapter.getItem(i).setChString("Import To");
                        repeaterAdapter.getItem(i).setDialogPos(0);
                        tempMap.remove(i);
                        repeaterAdapter.notifyItemChanged(i);
                    }
                }
                itemsBean.setChString(clickListBean.getName());
                itemsBean.setDialogPos(clickListBean.getDialogPos());
                repeaterAdapter.notifyItemChanged(clickListBean.getAdapterPos());
                tempMap.remove(clickListBean.getAdapterPos());
                // For a real channel, "CH 31" parses to 31. The row's content JSON is rewritten
                // with that ch, and the entity is kept in tempMap for import.
                if (!clickListBean.getName().equals("Import To")) {
                    ReapeaterEntity reapeaterEntity = GsonUtil.GsonToBean(repeaterAdapter.getData().get(clickListBean.getAdapterPos()).getContent(), ReapeaterEntity.class);
                    reapeaterEntity.ch = Integer.parseInt(clickListBean.getName().replace("CH ", ""));
                    String jsonString = GsonUtil.GsonString(reapeaterEntity);
                    repeaterAdapter.getData().get(clickListBean.getAdapterPos()).setContent(jsonString);
                    //这里还要将拿到的数据存起来，等到导入时，然后一起存下来
                    tempMap.put(clickListBean.getAdapterPos(), reapeaterEntity);
                }
            }
        });
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.dataList.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Appending leaves existing positions unchanged, so tempMap keys stay valid. A
                // fresh list invalidates them, so the dialog's data and tempMap are cleared before
                // replacing.
                if (isLoadMore) {
                    repeaterAdapter.getLoadMoreModule().loadMoreComplete();
                    repeaterAdapter.addData(viewModel.dataList.get().getItems());
                    isLoadMore = false;
                } else {
                    if (repeaterBottomDialog != null) {
                        repeaterBottomDialog.cleanData();
                    }
                    tempMap.clear();
                    repeaterAdapter.setNewData(viewModel.dataList.get().getItems());
                }
                // Closes the loading dialog for both the append and the replace path.
                dismissDialog();
            }
        });
        //处理初始化界面，请求收藏的失败,返回等方法
        viewModel.uc.adapterFailureClick.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                L.INSTANCE.e("执行了此方法");
                // posAdapter and isAddAdapter hold the position and direction of the failed
                // collect request; the flag is set to the opposite of what was attempted.
                repeaterAdapter.getData().get(viewModel.posAdapter).setRepeaterCollection(!viewModel.isAddAdapter);
                repeaterAdapter.notifyItemChanged(viewModel.posAdapter);
            }
        });
        //一次性导入所有的中继信息
        viewModel.uc.onImportClickObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Runs over pending picks only, so rows left on "Import To" change nothing.
                for (Integer key : tempMap.keySet()) {
                    ReapeaterEntity value = tempMap.get(key);
                    int ch = 0;
                    if (value == null) {
                        ch = 0;
                    } else {
                        // If the first selectable channel value is "1", channel numbers are
                        // 1-based and index chLists one lower: CH 5 uses map 4. Otherwise the
                        // number is the index.
                        if (list.get(0).getFrequencyDataVOS().get(0).getDataValue().equals("1")) {
                            ch = value.ch - 1;
                        } else {
                            ch = value.ch;
                        }
                    }
                    Map<String, String> map = chLists.get(ch);
                    // Every imported channel gets fixed settings: PTT-ID off, the "跳频" key off,
                    // and channel bandwidth wide, written as "宽" in a Chinese locale and "W"
                    // otherwise.
                    map.put("PTT-ID", "OFF");
                    map.put("跳频", "OFF");
                    if (utils.getLanguage(getContext()).equals("zh")) {
                        map.put("信道带宽", "宽");
                    } else {
                        map.put("信道带宽", "W");
                    }
                    // For TD-H5 below index 54, and for UV5X outside 31 to 116, the transmit
                    // frequency is written only when the uplink matches a value in entry 2's list.
                    // Otherwise, and at the other indexes, the map keeps its old transmit
                    // frequency.
                    if ("TD-H5".equals(name)) {
                        if (ch < 54) {
                            for (SystemBean.FrequencyDataVOSBean heig : list.get(2).getFrequencyDataVOS()) {
                                if (value.frequencyUplink.equals(heig.getDataValue())) {
                                    map.put("发射频率", StringUtils.isEmpty(value.frequencyUplink) ? "" : value.frequencyUplink);
                                    break;
                                }
                            }
                        }
                    } else if ("UV5X".equals(name)) {
                        if (ch < 31 || ch > 116) {
                            for (SystemBean.FrequencyDataVOSBean heig : list.get(2).getFrequencyDataVOS()) {
                                if (value.frequencyUplink.equals(heig.getDataValue())) {
                                    map.put("发射频率", StringUtils.isEmpty(value.frequencyUplink) ? "" : value.frequencyUplink);
                                    break;
                                }
                            }
                        }
                    } else {
                        map.put("发射频率", StringUtils.isEmpty(value.frequencyUplink) ? "" : value.frequencyUplink);
                    }
                    map.put("接收频率", StringUtils.isEmpty(value.frequencyDownlink) ? "" : value.frequencyDownlink);
                    // Empty tones or "CSQ" become "OFF" for both encode and decode.
                    map.put("编码", StringUtils.isEmpty(value.toneUp) || value.toneUp.equals("CSQ") ? "OFF" : value.toneUp);
                    map.put("解码", StringUtils.isEmpty(value.down) || value.down.equals("CSQ") ? "OFF" : value.down);
                    map.put("信道名称", StringUtils.isEmpty(value.call) ? "" : value.call);
                }
                // Saves the whole edited table, then passes the model's full function data on
                // under "programValue". The local String named list shadows the field.
                viewModel.saveFunCH(name, GsonUtil.GsonString(chLists));
                String list = GsonUtil.GsonString(viewModel.getFunDataMap(name));
                bundle.putString("programValue", list);
                startActivity(AllChoicesActivity.class, bundle);
                finish();
            }
        });
        viewModel.uc.onBackClickObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                startActivity(AllChoicesActivity.class, bundle);
                finish();
            }
        });
        //刷新中继列表
        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.isSearch) {
                    //搜索
                    viewModel.getRepeaterListbySearch(1, viewModel.keywords.get(), String.valueOf(qlat), String.valueOf(qlot), frequency);//获取中继列表
                } else {
                    viewModel.getRepeaterList(1, String.valueOf(qlat), String.valueOf(qlot), frequency);//获取中继列表
                }
            }
        });
    }

    @Override
    public RepeaterVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(RepeaterVM.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field so it no longer points at a destroyed activity.
        repeaterActivity = null;
    }
}

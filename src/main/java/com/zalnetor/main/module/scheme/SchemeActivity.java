/*
 * Lists the frequency plans of one model and lets the user open, share, download or delete them.
 * initView copies model, brand, modelId, planId and walkieName from the intent. initData requests
 * the plans for modelId and wires the adapter and view-model observables; their callbacks refill
 * the list, open AllChoicesActivity with the tapped plan, mark a downloaded row or drop deleted
 * rows. The toolbar's right button toggles a delete mode in which checkbox changes collect ids,
 * and a second tap sends those ids for deletion. Leaving through the left button or the back key
 * opens AllChoicesActivity with the original extras and finishes.
 */
package com.zalnetor.main.module.scheme;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.BottomDialog;
import com.zalnetor.basic_core.dialog.IosDialog;
import com.zalnetor.basic_core.global.ChannelManager;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.ProgramSchemeBean;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainSchemeBinding;
import com.zalnetor.main.module.allchoices.AllChoicesActivity;
import com.zalnetor.main.module.scheme.adapter.SchemeYAdapter;
import com.zalnetor.main.module.sharefx.ShareFxActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案抽屉页面
 */

public class SchemeActivity extends BaseActivity<MainSchemeBinding, SchemeVM> {

    private SchemeYAdapter yAdapter;
    /**
     * The original intent extras, reused when returning to AllChoicesActivity; the add button
     * clears planName inside this same bundle.
     */
    private Bundle planBundle;
    /**
     * modelId and planId stay 0 when the extras lack them, because getInt defaults to 0.
     */
    private int modelId;
    private int planId;
    private String model;
    private String brand;
    /**
     * True while delete mode is on; in that mode item taps are ignored and the left button cancels
     * the mode instead of leaving.
     */
    private boolean isDetele = false;
    /**
     * Ids of the checked plans, boxed as Long so that remove takes the object overload. It is null
     * until rightListener first enters delete mode, and is recreated empty each time the mode
     * starts.
     */
    private List<Long> list;
    /**
     * Beans matching the ids in list, kept so that deleted rows can be removed from the shown data
     * after success.
     */
    private List<ProgramSchemeBean> programList;
    private boolean isPages = false;
    private String walkieName;
    /**
     * Only the latest download tap is remembered; cacheSuccessObs marks whichever row this holds
     * when it fires.
     */
    private int cachePosition = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_scheme;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ToolBar initView() {
        planBundle = getIntent().getExtras();
        KLog.e("是否为null==" + planBundle);
        if (planBundle != null) {
            // Missing string extras default to an empty string, except walkieName, which stays
            // null.
            model = planBundle.getString("model","");
            brand = planBundle.getString("brand","");
            modelId = planBundle.getInt("modelId");
            planId = planBundle.getInt("planId");
            walkieName = planBundle.getString("walkieName");
            KLog.e("系列名字" + model+"品牌名字"+brand+"型号id"+modelId+"其他id"+planId+"型号名字"+walkieName);
        }
        return binding.toolbar;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.planObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                //拿到数据刷新列表
                yAdapter.setNewData(viewModel.planObs.get());
            }
        });
    }

    @Override
    public SchemeVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SchemeVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        // The plan list comes back through planObs, whose callback fills yAdapter; yAdapter is
        // assigned on the following lines, so this request relies on the result arriving after
        // that.
        viewModel.getProgramById(modelId);


        yAdapter = new SchemeYAdapter(SchemeActivity.this,planId);
        binding.rvY.setAdapter(yAdapter);
        // One Bundle is shared by every programObs callback; each call overwrites the same keys
        // before launching AllChoicesActivity.
        Bundle bundle = new Bundle();

        yAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //删除的时候点击无效
                if(!isDetele&&!DoubleClickUtils.isFastClick()){
                    // This progress dialog is closed by either the programObs callback or the
                    // getProgramFailObs callback.
                    showDialog();
                    //点击
                    viewModel.getProgramContentById(yAdapter.getItem(position).getId());
                }

            }
        });


        yAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                int viewId = view.getId();
                // The text and the icon trigger the same share action.
                if (viewId == R.id.tv_share || viewId == R.id.iv_share) {
                        Bundle shareBundle = new Bundle();
                        // The share bundle carries the tapped row's plan id, model id, name and
                        // model value, plus the brand and walkieName from the intent.
                        shareBundle.putInt("fxid",yAdapter.getItem(position).getId());
                        shareBundle.putInt("mid",yAdapter.getItem(position).getModelId());
                        shareBundle.putString("fxName",yAdapter.getItem(position).getName());
                        shareBundle.putString("modle",yAdapter.getItem(position).getModelValue());
                        shareBundle.putString("brand",brand);
                        shareBundle.putString("walkieName",walkieName);
                        // On the TidRadio channel the sheet offers only the buddy share; other
                        // channels also offer the mine_dynamic entry, which opens
                        // EditControllerActivity.
                        if(ChannelManager.isTidRadio()){
                            BottomDialog.with(getContext()).initSheet()
                                    .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_buddy), new IosDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            startActivity(ShareFxActivity.class, shareBundle);
                                        }
                                    }).showSheet();
                        }else {
                            BottomDialog.with(getContext()).initSheet()
                                    .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_buddy), new IosDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            startActivity(ShareFxActivity.class, shareBundle);
                                        }
                                    })
                                    .addSheetItem(getString(com.zalnetor.basic_res.R.string.mine_dynamic), new IosDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // type 4 and titleName are added to the bundle only
                                            // when this entry is chosen.
                                            shareBundle.putInt("type", 4);
                                            shareBundle.putString("titleName",getString(R.string.main_plan_share));
                                            try {/**动态调用*/
                                                // The class is looked up by name at run time, so no
                                                // compile-time reference to it is needed; any lookup
                                                // or start failure is swallowed, and nothing opens.
                                                Class<?> clz= Class.forName("com.zalnetor.social.module.socialnew.edit.EditControllerActivity");
                                                startActivity(clz,shareBundle);
                                            } catch (Exception e) {
                                            }
                                        }

                                    }).showSheet();
                        }
                } else if (viewId == R.id.tv_download) {
                        // Stores the brand, model value and walkieName, then requests the plan's
                        // offline data, passing the current language and the model.
                        viewModel.saveBrandAndWalkie(brand,yAdapter.getItem(position).getModelValue(),walkieName);
                        viewModel.saveOfflineData(yAdapter.getItem(position).getId(), Utils.getLanguage(getContext()),model);
                        // Remembered so that cacheSuccessObs knows which row to flag as saved.
                        cachePosition = position;
                }

            }
        });


        viewModel.programObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                dismissDialog();
                // programObs holds the opened plan; its frequency detail, id and name go to
                // AllChoicesActivity together with the model and walkie context, and this screen
                // then finishes.
                bundle.putString("programValue",viewModel.programObs.get().getFrequencyRecordDetail());
                bundle.putInt("planId",viewModel.programObs.get().getId());
                bundle.putInt("modelId",modelId);
                bundle.putString("model",model);
                bundle.putString("planName",viewModel.programObs.get().getName());
                bundle.putString("walkieName",walkieName);
                bundle.putString("brand",brand);
                startActivity(AllChoicesActivity.class,bundle);
                finish();
            }
        });


        //方案加载失败时关闭转圈
        viewModel.uc.getProgramFailObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                dismissDialog();
            }
        });

        viewModel.uc.cacheSuccessObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ToastUtils.showShort("Success");
                // Flags only the in-memory bean at cachePosition as saved, then redraws the list.
                yAdapter.getItem(cachePosition).setSave(true);
                yAdapter.notifyDataSetChanged();
            }
        });




        //新增方案的点击事件
        binding.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing planName in the original extras sends AllChoicesActivity a bundle with
                // no plan name.
                planBundle.putString("planName",null);
                startActivity(AllChoicesActivity.class,planBundle);
                finish();
            }
        });



        yAdapter.setOnCheckedChanged(new SchemeYAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked, ProgramSchemeBean bean) {
                if(isChecked){
                    // Long.valueOf makes the remove below call remove(Object); passing the int id
                    // would remove by index instead, so id 7 would drop the eighth entry.
                    list.add(Long.valueOf(bean.getId()));
                    programList.add(bean);
                }else {
                    list.remove(Long.valueOf(bean.getId()));
                    programList.remove(bean);
                }
                // The confirm button looks active while at least one plan is checked; checking and
                // then unchecking one plan returns it to the faded background.
                if(list.size()>0){
                    //亮起来
                    binding.toolbar.getRightTv().setBackground(getResources().getDrawable(com.zalnetor.basic_res.R.drawable.round_blue_5dp));
                }else {
                    binding.toolbar.getRightTv().setBackground(getResources().getDrawable(com.zalnetor.basic_res.R.drawable.round_alpha_blue_5dp));
                }

            }
        });


        //删除成功刷新列表
        viewModel.uc.deleteSuccessObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                dismissDialog();
                //取消删除状态
                isDetele = false;
                // Restores the same toolbar look that leftListener restores when delete mode is
                // cancelled.
                binding.toolbar.getRightTv().setBackground(null);
                binding.toolbar.getRightTv().setTextColor(getResources().getColor(R.color.black));
                binding.toolbar.getRightTv().setText(R.string.main_delete);
                binding.toolbar.setLeftImage(com.zalnetor.basic_res.R.mipmap.ic_left_black);
                binding.toolbar.getRightTv().setPadding(15,0,0,0);
                //刷新列表
                for(ProgramSchemeBean bean:programList){
                    viewModel.planObs.get().remove(bean);
                }

                // isDetele is already false here, so the adapter leaves its delete-mode display.
                yAdapter.setVisible(isDetele);
                yAdapter.notifyDataSetChanged();
            }
        });


        viewModel.uc.deleteFaildObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                dismissDialog();
            }
        });
    }

    @Override
    public void leftListener(View view) {

        // A rapid repeat tap only shows a warning toast.
        if(!DoubleClickUtils.isFastClick()){
            if(isDetele){
                //回到原来的界面
                isDetele = false;
                yAdapter.setVisible(isDetele);
                yAdapter.notifyDataSetChanged();
                binding.toolbar.getRightTv().setBackground(null);
                binding.toolbar.getRightTv().setTextColor(getResources().getColor(R.color.black));
                binding.toolbar.getRightTv().setText(R.string.main_delete);
                binding.toolbar.getRightTv().setPadding(15,0,0,0);
                binding.toolbar.setLeftImage(com.zalnetor.basic_res.R.mipmap.ic_left_black);
            }else {
                // Outside delete mode, the left button returns to AllChoicesActivity with the
                // original extras before finishing.
                startActivity(AllChoicesActivity.class,planBundle);
                finish();
                super.leftListener(view);
            }
        }else {
            ToastUtils.showShort(R.string.main_Operation_too_frequently);
        }

    }

    @Override
    public void rightListener(View view) {
        super.rightListener(view);
        //点击删除btn显示删除状态
        if(!isDetele){
            //开启删除状态
            isDetele = true;
            yAdapter.setVisible(isDetele);
            yAdapter.notifyDataSetChanged();
            // The confirm button starts faded because nothing is checked yet; the checked-change
            // callback brightens it.
            binding.toolbar.getRightTv().setBackground(getResources().getDrawable(com.zalnetor.basic_res.R.drawable.round_alpha_blue_5dp));
            binding.toolbar.getRightTv().setText(R.string.mine_confirm);
            binding.toolbar.getRightTv().setTextColor(getResources().getColor(R.color.white));
            binding.toolbar.getRightTv().setPadding(15,0,15,0);
            binding.toolbar.setLeftImage(com.zalnetor.basic_res.R.mipmap.ic_cancel);
            //新建选中的id列表和方案列表
            list = new ArrayList<>();
            programList = new ArrayList<>();
        }else {//点击确认
            // Confirming with nothing checked does nothing and stays in delete mode.
            if(list.size()>0){
                dismissDialog();
                //删除选中的方案
                String ids = GsonUtil.GsonString(list);
                // Success or failure comes back through deleteSuccessObs or deleteFaildObs.
                viewModel.deleteProgramContentById(ids);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs the new extras; model, brand, the ids and planBundle keep the values from the
        // first intent.
        Bundle b = intent.getExtras();
        if (b != null) {
            KLog.e("系列名字" + b.getString("model","")+"品牌名字"+b.getString("brand","")+"型号id"+b.getInt("modelId")+"其他id"+b.getInt("planId")+"型号名字"+b.getString("walkieName"));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes to AllChoicesActivity with the original extras and finishes this
        // screen; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KLog.e("试一下返回是否直接崩"+planBundle);
          startActivity(AllChoicesActivity.class,planBundle);
            finish();
            // Returning false reports the key as unhandled, even though this screen has already
            // been replaced.
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }
}

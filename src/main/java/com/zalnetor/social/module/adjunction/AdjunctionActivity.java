/*
 * Shows a list of people (friends or group members) and lets the user pick several of them, then
 * applies the action selected by the "isMore" mode from the intent extras: add members to a group,
 * remove members, return the picks as JSON, or start a temporary group call. initView stores the
 * mode and group id in the view model and labels the toolbar. onStart asks the view model for that
 * mode's rows, and the dataList callback pushes them into the adapter. Taps flip each item's
 * select flag and keep entityList in step, and the toolbar's right button hands entityList to the
 * matching view-model action.
 */
package com.zalnetor.social.module.adjunction;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.GroupPeoplesBean;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialAdjunctionBinding;
import com.zalnetor.social.entity.AdjunctionItemEntity;
import com.zalnetor.social.module.adjunction.adapter.AdjunctionAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdjunctionActivity extends BaseActivity<SocialAdjunctionBinding, AdjunctionVM> {

    /**
     * Mode codes passed in the "isMore" extra and compared against isMoreObs everywhere after
     * setData.
     */
    public static final int ORDINARY = 0;
    public static final int ADD = 1;
    public static final int DELETE = 2;
    public static final int TEMP_GROU = 3;
    private AdjunctionAdapter adapter;
    /**
     * Selected rows in tap order; it holds the same objects the adapter shows, so remove() finds
     * them again through equals.
     */
    private List<AdjunctionItemEntity> entityList;
    private GroupPeoplesBean gBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_adjunction;
    }

    @Override
    public ToolBar initView() {
        //取消Rv刷新动画
        ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new AdjunctionAdapter(getContext(), new ArrayList<>());
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(adapter);
        //获取传入的标志
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getLong and getInt return 0 for a missing key, so a missing "groupId" becomes
            // group 0 and a missing "isMore" becomes ORDINARY.
            long gid = bundle.getLong("groupId",0);
            int isMore = bundle.getInt("isMore");
            viewModel.setData(isMore,gid);
            // DELETE is tested through isMoreObs and the other modes through isMore, which hold
            // the same value once setData has run; ORDINARY keeps the layout's own title.
            if (viewModel.isMoreObs.get() == DELETE) {
                binding.toolbar.setTiltle(getString(com.zalnetor.basic_res.R.string.social_delete_member));
                binding.toolbar.getRightTv().setText(R.string.social_delete);
            } else if (isMore == ADD) {
                binding.toolbar.setTiltle(getString(com.zalnetor.basic_res.R.string.social_add_member));
                binding.toolbar.getRightTv().setText(R.string.social_add);
            } else if (isMore == TEMP_GROU){
                binding.toolbar.setTiltle(getString(R.string.str_choose_members));
                binding.toolbar.getRightTv().setText(R.string.social_call);
            }
        } else {
            // Without extras the mode is ORDINARY with group 0, but the toolbar still shows the
            // add-member labels.
            binding.toolbar.setTiltle(getString(com.zalnetor.basic_res.R.string.social_add_member));
            binding.toolbar.getRightTv().setText(R.string.social_add);
            viewModel.setData(0,0);
        }
        binding.toolbar.setTiltleColor(getResources().getColor(R.color.white));
        binding.toolbar.getRightTv().setTextColor(getResources().getColor(R.color.white));
        return binding.toolbar;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen reloads the list and replaces the
        // adapter data through the dataList callback; old selection flags on the items are lost,
        // so entityList is emptied to match.
        entityList.clear();
        // Any mode value outside the four constants loads nothing, so the list stays empty.
        switch (viewModel.isMoreObs.get()){
                //所有好友
            case ORDINARY:
                viewModel.getAllRealFriends();
                break;
                //添加成员
            case ADD:
                viewModel.getAddFirends();
                break;
                //删除成员
            case DELETE:
                viewModel.getDelFriends();
                break;
                //临时组
            case TEMP_GROU:
                viewModel.getAllRealFriends();
                break;
        }
    }


    @Override
    public void initData() {
        super.initData();
        // entityList must exist before onStart clears it.
        entityList = new ArrayList<>();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each loader in the view model builds a new list, so setting it always changes the
        // reference and fires this callback, which replaces the whole adapter data set.
        viewModel.dataList.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                adapter.setNewData(viewModel.dataList.get());
            }
        });
        viewModel.chatGroupObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
            }
        });
        // DELETE toggles any row, while ADD and the other modes toggle only rows whose isEnable()
        // is false. For example, tapping an unselected row at position 3 marks it selected and
        // appends it, a second tap unmarks and removes it, and notifyItemChanged(3) redraws just
        // that row.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击删除
                if (viewModel.isMoreObs.get() == DELETE) {
                    if (!AdjunctionActivity.this.adapter.getItem(position).isSelect()) {
                        AdjunctionActivity.this.adapter.getItem(position).setSelect(true);
                        entityList.add(AdjunctionActivity.this.adapter.getItem(position));
                    }else {
                        AdjunctionActivity.this.adapter.getItem(position).setSelect(false);
                        entityList.remove(AdjunctionActivity.this.adapter.getItem(position));
                    }
                    AdjunctionActivity.this.adapter.notifyItemChanged(position);
                }
                //点击添加
                else if (viewModel.isMoreObs.get() == ADD) {
                    if (!AdjunctionActivity.this.adapter.getItem(position).isEnable()){
                        if (AdjunctionActivity.this.adapter.getItem(position).isSelect()) {
                            AdjunctionActivity.this.adapter.getItem(position).setSelect(false);
                            entityList.remove(AdjunctionActivity.this.adapter.getItem(position));
                        }else {
                            AdjunctionActivity.this.adapter.getItem(position).setSelect(true);
                            entityList.add(AdjunctionActivity.this.adapter.getItem(position));
                        }
                        AdjunctionActivity.this.adapter.notifyItemChanged(position);
                    }

                }
                //点击所有好友
                else {
                    if (!AdjunctionActivity.this.adapter.getItem(position).isEnable()) {
                        if (AdjunctionActivity.this.adapter.getItem(position).isSelect()) {
                            AdjunctionActivity.this.adapter.getItem(position).setSelect(false);
                            entityList.remove(AdjunctionActivity.this.adapter.getItem(position));
                        }else {
                            AdjunctionActivity.this.adapter.getItem(position).setSelect(true);
                            entityList.add(AdjunctionActivity.this.adapter.getItem(position));
                        }
                        AdjunctionActivity.this.adapter.notifyItemChanged(position);
                    }

                }
            }
        });
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AdjunctionVM initViewModel() {
        // The factory supplies the SocialRepository that AdjunctionVM's constructor needs.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(AdjunctionVM.class);
    }






    @Override
    public void rightListener(View v) {
        super.rightListener(v);
        //添加
        if (viewModel.isMoreObs.get() == ADD) {
            // ADD and ORDINARY refuse an empty selection with a toast; DELETE passes whatever is
            // selected, and TEMP_GROU relies on createTempGroup's own empty check.
            if (entityList.isEmpty()) {
                ToastUtils.showShort(R.string.str_select_add_null);
                return;
            }
            viewModel.addGroupMemberList(entityList);
        }
        //发送选中的好友
         else if (viewModel.isMoreObs.get ()== ORDINARY) {
             if (entityList.isEmpty()) {
                 ToastUtils.showShort(R.string.str_select_delete_null);
                 return;
             }
             // Only this mode closes the screen at once; the other modes wait for the view model's
             // handler to call finish after the server replies.
             viewModel.sendList(entityList);
             finish();
         }
        //删除
        else if(viewModel.isMoreObs.get() == DELETE){
             viewModel.deleteGroupMemberList(entityList);
         }
        //发起临时组
        else if (viewModel.isMoreObs.get() == TEMP_GROU) {
            viewModel.createTempGroup(entityList);
        }
    }
}

/*
 * Shows the members of one group in a four-column grid and opens a member's profile on tap. The
 * launching intent carries the first member list as JSON under "peoples", together with "gid" and
 * "admin". After registering as a group-list listener, the activity reloads the members from the
 * groups manager, keyed by gid and admin, whenever updateList is called. The activity and
 * MoreAdapter share dataList, so refilling it in place and then calling notifyDataSetChanged
 * redraws the grid. The click listener is attached to mAdapter, so initData, which creates the
 * adapter, must run before initViewObservable.
 */
package com.zalnetor.social.module.groupmore;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.pttmanager.GroupsManager;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialMoreBinding;
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseActivity<SocialMoreBinding, MoreVM> implements GroupsManager.GroupListUpdateListener {
    private MoreAdapter mAdapter;
    /**
     * This same list object is handed to MoreAdapter, so changes made to it here are what the grid
     * shows.
     */
    private List<CompanyMember> dataList=new ArrayList<>();
    /**
     * With no intent extras, gid and admin stay 0 and those zeros are what isJoinedGroup and
     * getGroupMemberList receive.
     */
    long gid = 0;
    int admin = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_more;
    }

    @Override
    public ToolBar initView() {
        return binding.toolbar;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String peoples = extras.getString("peoples");
            admin = extras.getInt("admin");
            gid = extras.getLong("gid");
            // The "peoples" JSON is parsed into CompanyMember objects and appended to whatever
            // dataList already holds.
            dataList.addAll(GsonUtil.jsonToList(peoples, CompanyMember.class));
        }
        PTTClient.getInstance().groupsManager().addGroupListUpdateListener(this);
        // The joined state is read once here, and MoreAdapter keeps it in a final field, so later
        // membership changes do not toggle the status icons.
        mAdapter = new MoreAdapter(dataList, PTTClient.getInstance().groupsManager().isJoinedGroup(gid));
        binding.rv.setAdapter(mAdapter);
        binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MoreVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MoreVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // A member whose user name is null gets an error toast instead of opening a
               // profile.
               if (mAdapter.getItem(position).getUserName() == null) {
                    ToastUtils.showShort(R.string.http_unknown_mistake);
                    return;
                }

                Bundle bundle = new Bundle();
                // The profile screen receives the uid as a string under the key "id".
                bundle.putString("id",   String.valueOf(mAdapter.getItem(position).getUid()));
                startActivity(SocialUserInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void updateList() {
        // If getGroupMemberList throws after the clear, the exception is only logged, dataList
        // stays empty and the grid is not notified.
        try {
            dataList.clear();
            dataList.addAll(PTTClient.getInstance().groupsManager().getGroupMemberList(gid,admin));
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            KLog.e("异常" + e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataList.clear();
        dataList = null;
        // Unregistering stops the groups manager from calling updateList on this destroyed
        // activity.
        PTTClient.getInstance().groupsManager().removeGroupListUpdateListener(this);
    }
}

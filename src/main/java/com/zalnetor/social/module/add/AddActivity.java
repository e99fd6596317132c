/*
 * Shows another user's profile for adding, chatting or answering a friend request, driven by an
 * AddFriendsEntity passed as JSON under the "data" extra. initView decodes that entity into the
 * view model and picks the button set from its type. initData then asks the view model to load the
 * profile by uin. The view model signals back through observable fields: dataObs fills the sex
 * icon and moment images, remarkObs opens a remark dialog, chatObs opens the chat screen and
 * verificationObs closes this screen.
 */
package com.zalnetor.social.module.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.EditDialog;
import com.zalnetor.basic_core.global.ChannelManager;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.soldera.controller.friend.FriendsInfoBean;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialAdd2Binding;
import com.zalnetor.social.entity.AddFriendsEntity;
import com.zalnetor.social.module.newchat.ChatNewActivity;
import com.zalnetor.social.module.photoview.PhotoViewActivity;
import com.zalnetor.social.module.socialnew.info.InfoAdapter;

import java.util.ArrayList;

/**
 * 添加页面
 */
public class AddActivity extends BaseActivity<SocialAdd2Binding, AddVM> {


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_add2;
    }

    @Override
    public ToolBar initView() {
        if (ChannelManager.isTidRadio()) {
            //电台没有朋友圈
            binding.llMoments.setVisibility(View.GONE);
        }
        // The list starts empty; the moment images arrive later in the dataObs callback and are
        // shown in a horizontal row.
        adapter = new InfoAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapter);

        // Kept in a field because initData reads it again; without extras nothing is decoded and
        // no profile lookup starts.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            AddFriendsEntity entity = GsonUtil.GsonToBean(bundle.getString("data"), AddFriendsEntity.class);
            viewModel.entityObs.set(entity);
            viewModel.uinObs.set(entity.getUin());
            // Types 1 and 4 turn the add button into a send-message button and hide refuse. Type 2
            // shows a disabled, greyed waiting-for-verification button. Any other type, such as 3,
            // leaves the buttons unchanged.
            if (entity.getType() == 1 || entity.getType() == 4) {
                binding.btnRefuse.setVisibility(View.GONE);
                binding.btnAdd.setText(R.string.social_send_message);
            } else if (entity.getType() == 2) {
                binding.btnAdd.setText(getString(R.string.friends_str_wait_verify));
                binding.btnAdd.setEnabled(false);
                binding.btnRefuse.setVisibility(View.GONE);
                binding.btnAdd.setTextColor(getResources().getColor(R.color.bar_grey_90));
            }
        }

        // Opens the avatar full screen only once the view model holds a portrait value, which
        // getFriendInfoPtt fills after loading.
        binding.ivAvatar.setOnClickListener(v -> {
            if (viewModel != null && viewModel.entity != null && viewModel.entity.userPortrait != null) {
                Bundle bundle = new Bundle();
                ArrayList<String> url = new ArrayList<>();

                // A value already containing "http" is used as is; otherwise the HTTP host is
                // prefixed, so "/a.png" becomes host + "/a.png".
                if (!StringUtils.isEmpty(viewModel.entity.userPortrait) && viewModel.entity.userPortrait.contains("http")) {
                    url.add(viewModel.entity.userPortrait);
                } else {
                    url.add(HostProperties.getInstance(getContext()).getHttpHost() + viewModel.entity.userPortrait);
                }
                bundle.putStringArrayList("url", url);
                startActivity(PhotoViewActivity.class, bundle);
            }
        });

        return binding.toolbar;
    }

    @Override
    public void initData() {

        // The lookup uses uinObs set in initView, so this relies on initView having run first;
        // vidObs is set only after the request has been started.
        if (bundle != null) {
            viewModel.getFriendInfoPtt();
            viewModel.vidObs.set(bundle.getInt("vid"));
        }
        super.initData();
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AddVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(AddVM.class);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // remarkObs is flipped on each remark click, and each flip opens an edit dialog whose
        // entered text becomes the view model's remarks.
        viewModel.uc.remarkObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                EditDialog.with(getContext())
                        .setTip(getString(com.zalnetor.basic_res.R.string.social_remark))
                        .setTitle(getString(com.zalnetor.basic_res.R.string.social_add_notes))
                        .setOnUpdateListener(new EditDialog.OnClickListener() {

                            @Override
                            public void click(Layer rootView, String value) {
                                ((AddVM) viewModel).setRemarkObs(value);
                            }
                        }).show();
            }
        });
        viewModel.dataObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // 0 hides the sex icon, 1 and 2 show the matching icon, and any other value leaves
                // the icon as it was.
                switch (viewModel.dataObs.get().getUser().getSex()) {
                    case 0://男女通用
                        binding.ivSex.setVisibility(View.GONE);
                        break;
                    case 1://男
                        binding.ivSex.setVisibility(View.VISIBLE);
                        binding.ivSex.setImageResource(R.mipmap.ic_made);
                        break;
                    case 2://女
                        binding.ivSex.setVisibility(View.VISIBLE);
                        binding.ivSex.setImageResource(R.mipmap.ic_femade);
                        break;
                    default:
                        break;
                }
                // Replaces the adapter's list with the user's moment images each time new profile
                // data is set.
                adapter.setNewData(viewModel.dataObs.get().getFriendCircleImages());

            }
        });
        viewModel.uc.verificationObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                //验证
                finish();
            }
        });
        viewModel.uc.chatObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Does nothing until the profile has loaded; the chat screen gets its name, uin
                // and avatar from that loaded data.
                if (viewModel.dataObs.get() != null) {
                    //对接聊天界面
                    FriendsInfoBean friendsInfoBean = new FriendsInfoBean();
                    friendsInfoBean.userName = viewModel.dataObs.get().getUser().getUserName();
                    friendsInfoBean.uin = viewModel.dataObs.get().getVecPtUid();
                    friendsInfoBean.userAvatar = viewModel.dataObs.get().getUser().getUserPortrait();

                    Intent intent = new Intent(getContext(), ChatNewActivity.class);
                    intent.putExtra("friendsInfoBean", friendsInfoBean);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Feeds the horizontal row of moment images; created in initView and refilled whenever dataObs
     * changes.
     */
    InfoAdapter adapter;
    /**
     * Intent extras captured in initView; null when the screen was opened without extras, which
     * skips both decoding and the profile request.
     */
    Bundle bundle;
}

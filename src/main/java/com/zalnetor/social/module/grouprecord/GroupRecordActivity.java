/*
 * Lists the stored talk records of one group, picked by the ChatHistory that launchActivity passes
 * in. The user can delete single records, clear all of them, or join the group's chat. The first
 * page is loaded by a delayed handler message, and later pages are loaded through load-more, using
 * the last shown record's talk time as the cursor. updateNewRecord, a RecordManager listener
 * registered in initView, puts newer records at the top. All of these paths read and change
 * mRecordHistoryList, the list the adapter was built on, and each one drops records whose uid has
 * no CompanyMember.
 */
package com.zalnetor.social.module.grouprecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.ChatHistory;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.database.entity.ConfHistoryDetail;
import com.zalnetor.soldera.database.op.GroupDBOperate;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.pttmanager.RecordManager;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialGroupRecordBinding;
import com.zalnetor.social.dialog.GroupInfoDialog;
import com.zalnetor.social.module.groupchat.GroupChatActivity;
import com.zalnetor.social.module.grouprecord.adapter.RecordAdapter;
import com.zenbeza.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupRecordActivity extends BaseActivity<SocialGroupRecordBinding, GroupRecordVM> implements RecordManager.RecordUpdateListener {

    /**
     * Message code the handler checks before loading the first page.
     */
    private final static int Handler_show_record_history_list = 1;
    private ChatHistory mChatHistory;
    private long gid;
    private RecordAdapter recordAdapter;
    private ImageView rightIcon;
    /**
     * Page size for every query: at most 15 records per fetch, and fewer rows are added when some
     * are filtered out.
     */
    private int PAGING_SEARCH_LIMIT = 15;
    List<ConfHistoryDetail> mRecordHistoryList = new ArrayList<>();
    /**
     * Group found when the user asks to join; the enter-success callback does nothing while this
     * is null.
     */
    ChatGroup clickGroup;
    /**
     * Set only once a join request has passed the connection check. The enter-success callback
     * acts only while this is true and then resets it.
     */
    private boolean isIntoGroupChat = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_group_record;
    }

    @Override
    public ToolBar initView() {
        PTTClient.getInstance().recordManager().addUserStatusListener(this);
        // Needs the "chatHistory" extra that launchActivity puts in. Without it mChatHistory is
        // null and reading gid on the next line throws.
        mChatHistory = (ChatHistory) getIntent().getSerializableExtra("chatHistory");
        gid = mChatHistory.getGid();
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on mRecordHistoryList, so the handler can add to that list and then
        // just call notifyDataSetChanged.
        recordAdapter = new RecordAdapter(mRecordHistoryList);
        binding.rv.setAdapter(recordAdapter);
        rightIcon = binding.toolbar.getRightIv();
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public GroupRecordVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(GroupRecordVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        // The first page is loaded 80 ms later through mMyHandler, with cursor 0.
        StringUtil.sendEmptyMessageDelay(mMyHandler, Handler_show_record_history_list, 80);
        rightIcon.setImageResource(R.mipmap.ic_delete);
        // Tag "0" marks normal mode. rightListener reads this tag, so it has to be set before the
        // first tap on the icon.
        rightIcon.setTag("0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView, then stops any recording.
        PTTClient.getInstance().recordManager().removeUserStatusListener(this);
        RecordManager.getInstance().stopRecord();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        recordAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Waits 500 ms before querying the next page.
                binding.rv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The talk time of the last shown row is the cursor, so each page carries
                        // on from where the list ends. For example, with 15 rows shown, row 14's
                        // talk time is passed along with a limit of 15.
                        List<ConfHistoryDetail> list = GroupDBOperate.getInstance(getContext()).getChatHistoryDetail(gid, PAGING_SEARCH_LIMIT, mRecordHistoryList.get(mRecordHistoryList.size() - 1).getTalkTime());
                        if (list.size() < 1) {
                            // An empty page ends load-more so the adapter stops asking for more.
                            recordAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            for (ConfHistoryDetail bean : list) {
                                CompanyMember companyMember = GroupsHodler.getCompanyMember(bean.getUid());
                                if (companyMember != null) {
                                    recordAdapter.addData(bean);
                                }
                            }
                            // Load-more is marked complete even when every record was filtered
                            // out, so the user can still ask for the next page.
                            recordAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                }, 500);
            }
        });

        recordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //删除历史记录
                GroupDBOperate.getInstance(getContext()).deleteChatHistoryDetail(mRecordHistoryList.get(position));
                // The position indexes both the database row and the adapter row because they
                // share one list. The record is deleted from the database first, then remove drops
                // it from the list and the view.
                recordAdapter.remove(position);
            }
        });

        binding.groupClearAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog.with(getContext()).setTip(getString(R.string.str_delete_voice_record)).setOnClickListener(new TipDialog.OnClickListener() {
                    @Override
                    public void yesClick(@NonNull Layer layer, View v) {
                        // Deletes every record for gid and clears the list, then closes the screen
                        // instead of redrawing an empty list.
                        GroupDBOperate.getInstance(getContext()).deleteChatHistoryDetailsByGid(gid);
                        mRecordHistoryList.clear();
                        layer.dismiss();
                        finish();
                    }

                    @Override
                    public void noClick(@NonNull Layer layer, View v) {
                        layer.dismiss();
                    }
                }).show();
            }
        });

        viewModel.uc.uiObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Without a proxy connection the request stops here with a toast, and
                // isIntoGroupChat stays unchanged.
                if (!PTTClient.getInstance().isProxyConnected()) {
                    ToastUtil.showToast(getString(R.string.main_network_error), 0);
                    return;
                }
                isIntoGroupChat = true;
                clickGroup = GroupDBOperate.getInstance(getContext()).queryChatGroupListIncDel(gid);
                // If gid is the active conference, the chat opens at once without the dialog or
                // enterGroup. Otherwise the dialog asks first, and only "yes" calls enterGroup,
                // whose success event then opens the chat.
                if (PTTClient.getInstance().conferencesManager().getActivedConferenceID() == gid) {
                    // 直接进入
                    GroupChatActivity.launchActivity(getContext(), clickGroup);
                } else {
                    new GroupInfoDialog(getContext()).setDataSource(clickGroup)
                            .setOnClickListener(new GroupInfoDialog.OnClickListener() {
                                @Override
                                public void yesClick(@NonNull Layer layer, View v) {
                                    viewModel.enterGroup(gid);
                                }
                            }).show();
                }
            }
        });

        viewModel.uc.enterSuccessObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (clickGroup != null) {
                    if (isIntoGroupChat) {
                        // Opens the chat and closes this screen. Resetting the flag keeps a later
                        // success event from launching the chat a second time.
                        GroupChatActivity.launchActivity(getContext(), clickGroup);
                        finish();
                        isIntoGroupChat = false;
                    }
                }
            }
        });
    }

    @Override
    public void rightListener(View view) {
        super.rightListener(view);
        // The tag switches between modes. "0" becomes "1", which shows the cancel icon, the
        // per-row delete buttons and the clear-all button. "1" goes back to "0" and hides them
        // again.
        if (rightIcon.getTag().toString().equals("0")) {
            rightIcon.setTag("1");
            rightIcon.setImageResource(R.mipmap.ic_cancel);
            recordAdapter.setAllDelBtnVisible(true);
            binding.groupClearAllBtn.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setTag("0");
            rightIcon.setImageResource(R.mipmap.ic_delete);
            recordAdapter.setAllDelBtnVisible(false);
            binding.groupClearAllBtn.setVisibility(View.GONE);
        }
        // A full refresh is needed so every visible row picks up the new delete-button visibility.
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Entry point that puts the ChatHistory under the key initView reads.
     */
    public static void launchActivity(Context context, ChatHistory chatHistory) {
        Intent intent = new Intent();
        intent.setClass(context, GroupRecordActivity.class);
        intent.putExtra("chatHistory", chatHistory);
        context.startActivity(intent);
    }

    private Handler mMyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Handler_show_record_history_list) {
                List<ConfHistoryDetail> historyDetailList;
                // Cursor 0 asks for the first page of up to 15 records for gid.
                historyDetailList = GroupDBOperate.getInstance(getContext()).getChatHistoryDetail(gid, PAGING_SEARCH_LIMIT, 0);
                if (!historyDetailList.isEmpty()) {
                    for (ConfHistoryDetail bean : historyDetailList) {
                        CompanyMember companyMember = GroupsHodler.getCompanyMember(bean.getUid());
                        if (companyMember != null) {
                            mRecordHistoryList.add(bean);
                        }
                    }
                    recordAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void updateNewRecord() {
        long newTime;
        if (mRecordHistoryList.size() > 0) {
            // The talk time of the top row is the reference for newer records, and 0 is used when
            // the list is empty.
            newTime = mRecordHistoryList.get(0).getTalkTime();
        } else {
            newTime = 0;
        }
        List<ConfHistoryDetail> freshList = GroupDBOperate.getInstance(getContext()).getNewChatHistoryDetail(gid, PAGING_SEARCH_LIMIT, newTime);
        if (!freshList.isEmpty()) {
            for (ConfHistoryDetail bean : freshList) {
                CompanyMember companyMember = GroupsHodler.getCompanyMember(bean.getUid());
                if (companyMember != null) {
                    // Each record is inserted at position 0, so the order is reversed. For
                    // freshList [a, b], b ends up above a.
                    recordAdapter.addData(0, bean);
                }
            }
            // Scrolls to the top so the new rows can be seen.
            binding.rv.scrollToPosition(0);
        }
    }
}

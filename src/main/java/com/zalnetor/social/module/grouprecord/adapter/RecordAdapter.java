/*
 * Binds group call recordings to one of two row layouts, chosen by whether the logged-in account
 * made the recording, and plays a recording when its play button is tapped. Each row combines its
 * ConfHistoryDetail with the sender looked up in the groups manager. Playback state is shared
 * through AnimManager's static current view, so only one row animates at a time. Tapping the
 * playing row again stops it, and tapping another row stops the first and starts the new one.
 */
package com.zalnetor.social.module.grouprecord.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.media.MediaOp;
import com.zalnetor.soldera.controller.media.MediaSession;
import com.zalnetor.soldera.controller.mediarecorder.MyPlayer;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.database.entity.ConfHistoryDetail;
import com.zalnetor.soldera.database.op.GroupDBOperate;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.AnimManager;
import com.zalnetor.social.R;
import com.zenbeza.string.StringUtil;

import java.util.List;

public class RecordAdapter extends BaseDelegateMultiAdapter<ConfHistoryDetail, BaseViewHolder> implements LoadMoreModule {
    /**
     * View types returned by the delegate: MINE when the record's uid equals the logged-in account
     * number, OTHER for everyone else.
     */
    private static final int MINE = 1, OTHER = 2;
    protected static final String TAG = RecordAdapter.class.getSimpleName();
    /**
     * Read in convert, so a change only reaches rows bound after it.
     */
    private boolean isVisible;

    public void setAllDelBtnVisible(boolean flag) {
        isVisible = flag;
    }

    public RecordAdapter(List<ConfHistoryDetail> data) {
        super(data);
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
        // The type is decided per position from the uid, so own recordings use item_group_record2
        // and all others use item_group_record.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ConfHistoryDetail>() {
            @Override
            public int getItemType(List<? extends ConfHistoryDetail> list, int i) {
                if (SipLoginAccountInfo.getUinNum() == list.get(i).getUid()) return MINE;
                return OTHER;
            }
        });
        getMultiTypeDelegate().addItemType(MINE, R.layout.item_group_record2).addItemType(OTHER, R.layout.item_group_record);
        addChildClickViewIds(R.id.delete_icon);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConfHistoryDetail confHistoryDetail) {
        // The delete icon is set on every bind, so recycled rows follow the current flag.
        baseViewHolder.setGone(R.id.delete_icon, !isVisible);
        // Only the OTHER layout touches unread_dot, so own recordings are never shown as unread.
        if (baseViewHolder.getItemViewType() == OTHER) {
            baseViewHolder.setVisible(R.id.unread_dot, confHistoryDetail.isUnread());
        }
        // A null member gives an empty name and a null avatar for the row.
        CompanyMember companyMember = PTTClient.getInstance().groupsManager().getCompanyMember(confHistoryDetail.getUid());
        Log.e(TAG, "convert-------------" + companyMember);
        RoundImageView roundImageView = baseViewHolder.getView(R.id.iv_head);
        // An unknown sender gets the default portrait, which also replaces a recycled row's load.
        Tools.glideMemberBackground(getContext(), roundImageView, companyMember == null ? null : companyMember.getUserAvatar());
        String name = companyMember == null ? "" : companyMember.getUserName();
        String time = StringUtil.formatMMdd(confHistoryDetail.getTalkTime());

        // Adds 1000 before dividing, so a length of 1500 gives 2, 0 gives 1, and 75000 gives 76,
        // which the label caps at 60'.
        int silce = (int) ((confHistoryDetail.getLength() + 1000) / 1000);

        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        String limitName = name;
        baseViewHolder.setText(R.id.tv_top, limitName);
        baseViewHolder.setText(R.id.tv_time2, time);
        baseViewHolder.setText(R.id.tv_time, silce > 60 ? "60" + "'" : silce + "'");

        baseViewHolder.getView(R.id.btn_play).setOnClickListener((v) -> {
            ImageView imageView = baseViewHolder.getView(R.id.iv_play_state);
            // Whatever is playing in any row is stopped first: both media paths, the animation and
            // the pending runnable.
            if (AnimManager.getCurPlayView() != null) {
                MediaOp.stopPlayMediaFile(0);
                MyPlayer.getInstance().stop();
                AnimManager.stopAnim();
                SdkApp.getInstance().getHandler().removeCallbacks(AnimManager.runnable);
                // The tag holds the record object itself, compared by reference, so tapping the
                // playing row only stops it and clears the current view.
                if (AnimManager.getCurPlayView().getTag() == confHistoryDetail) {
                    AnimManager.setCurPlayView(null);
                    return;
                }
            }
            AnimManager.setCurPlayView(imageView);
            AnimManager.startAnim(confHistoryDetail.getPath());
            AnimManager.getCurPlayView().setTag(confHistoryDetail);
            // The runnable fires 300 ms after the recording's length, a small margin past
            // playback.
            SdkApp.getInstance().getHandler().postDelayed(AnimManager.runnable, confHistoryDetail.getLength() + 300);
            // A record with no local path is played by group id and SSRC, and only path playback
            // marks the record as read.
            if (TextUtils.isEmpty(confHistoryDetail.getPath())) {
                //Play conference record by SSRC
                MediaSession.playConferenceRecord(getContext(), confHistoryDetail.getGid(), confHistoryDetail.getSsrc());
            } else {
                //Play conference record by Path
                MyPlayer.getInstance().start(confHistoryDetail.getPath());
                // mark as read
                if (confHistoryDetail.getUid() != SipLoginAccountInfo.getUinNum()) {
                    // The flag is saved to the database and the dot hidden directly, so the row
                    // updates without rebinding.
                    confHistoryDetail.setUnread(false);
                    GroupDBOperate.getInstance(getContext()).updateChatHistoryMutil(confHistoryDetail);
                    baseViewHolder.setVisible(R.id.unread_dot, false);

                }
            }

        });

    }
}

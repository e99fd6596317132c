/*
 * Shows a paged feed of social posts from SocialHomeControllerVM, with avatar, follow, circle,
 * topic, share, like and detail actions on each row. initData registers with EventBus, builds the
 * adapter and requests the page held in position, which starts at 1. The programDataList callback
 * appends or replaces rows depending on isLoadMore, and the refresh observable restarts from page
 * 1. "LINKAGE" events remove a blocked user's posts or sync follow flags, and fetch the first page
 * again when fewer than three rows remain. onDestroyView removes the EventBus registration, both
 * callbacks and pending share messages.
 */
package com.zalnetor.social.module.socialnew.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.soldera.chatnew.bean.ContentShare;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.FragmentSocialProgramListBinding;
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity;
import com.zalnetor.social.module.socialnew.adapter.SocialCommonAdapter;
import com.zalnetor.social.module.socialnew.bean.SendLinkageData;
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity;
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity;
import com.zalnetor.social.module.socialnew.topic.SocialTopicActivity;
import com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM;
import com.zalnetor.social.utils.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialProgramListFragment extends BaseFragment<FragmentSocialProgramListBinding, SocialHomeControllerVM> {

    /**
     * Created in initRecycler, so it is null until initData has run; onEvent checks for that.
     */
    private SocialCommonAdapter radioConfigAdapter;
    /**
     * Tells the programDataList callback that the next response is an extra page to append rather
     * than a replacement list.
     */
    private boolean isLoadMore = false;
    /**
     * Page number for getPostListByType, not a row index: it starts at 1, rises on each load-more
     * trigger and is reset to 1 on refresh or when a linkage event leaves too few rows.
     */
    private int position = 1;
    private View empty;
    /**
     * Kept as fields so onDestroyView can remove these exact instances; the ViewModel is scoped to
     * the fragment and can outlive its view.
     */
    private Observable.OnPropertyChangedCallback programDataCallback;
    private Observable.OnPropertyChangedCallback refreshCallback;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_social_program_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SocialHomeControllerVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getLifecycleActivity().getApplication())).get(SocialHomeControllerVM.class);
    }

    @Override
    public ToolBar initView() {
        // Inflated with no parent and later given to the adapter as its empty view.
        empty = LayoutInflater.from(getContext()).inflate(R.layout.social_msg_empty_item, null);
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        // EventBus throws if an already registered subscriber registers again, so any earlier
        // registration is removed first.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        initRecycler();
        viewModel.getPostListByType(position);
    }

    private void initRecycler() {
        // The adapter starts with no rows; data arrives only through the programDataList callback.
        radioConfigAdapter = new SocialCommonAdapter(new ArrayList<SocialNewBean.ChildDataBean>(),true);
        radioConfigAdapter.setEmptyView(empty);
        radioConfigAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        radioConfigAdapter.setHasStableIds(true);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(radioConfigAdapter);
        radioConfigAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row child is identified by view id; unknown ids fall through and do
                // nothing.
                int id = view.getId();
                SocialNewBean.ChildDataBean item = radioConfigAdapter.getItem(position);
                if (id == R.id.iv_ravatar) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(item.getUid()));
                    startActivity(SocialUserInfoActivity.class,bundle);
                }else if(id ==R.id.ll_follow){
                    // The new follow state is sent to the view model, then copied to every row
                    // with the same uid, because one user can own several posts.
                    boolean b = !item.getFollow();
                    viewModel.changeFollow(b,item.getUid(),item.getUserInfo().getUsername(),item.getUserInfo().getAvatar());
                    for (int i=0;i<radioConfigAdapter.getData().size();i++){
                        if(item.getUid().equals(radioConfigAdapter.getData().get(i).getUid())){
                            radioConfigAdapter.getData().get(i).setFollow(b);
                        }
                    }
                    radioConfigAdapter.notifyDataSetChanged();
                }else if(id ==R.id.ll_type){

                    Bundle bundle = new Bundle();
                    bundle.putInt("topicId",item.getTopicId());
                    startActivity(SocialCoterieActivity.class,bundle);
                }else if(id ==R.id.tv_theme){

                    Bundle bundle = new Bundle();
                    bundle.putString("title",item.getTopicName());
                    bundle.putInt("disId",item.getDiscussId());
                    startActivity(SocialTopicActivity.class,bundle);
                }else if(id ==R.id.sp){
                    showDialog();
                    // The post content is JSON parsed into ContentShare; the model name is saved
                    // and its channel value requested before the program fetch is posted to
                    // mHandler.
                    ContentShare share = GsonUtil.GsonToBean(item.getContent(), ContentShare.class);
                    int time=0;
                    // When viewModel.isNull holds for the model name, the program fetch is delayed
                    // by 2000 ms; otherwise it is posted with no delay.
                    if(viewModel.isNull(share.modelName)){//如果是空的 就延迟一下
                        time=2000;
                    }
                    KLog.e("保存的序列名"+share.modelName);
                    viewModel.saveModelName(share.modelName);
                    viewModel.getModelChValue(share.mid,share.modelName);
                    Message message=new Message();
                    message.what=0;
                    message.obj=item.getContent();
                    // Only the raw content string travels in the message; handleMessage parses it
                    // again to get pid, brand and walkieName.
                    mHandler.sendMessageDelayed(message,time);
                }
            }
        });
        radioConfigAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps are ignored, so the detail screen is not opened twice.
                if (!DoubleClickUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("postID", radioConfigAdapter.getItem(position).getId());
                    // The cast requires the row bean to be Serializable; the detail screen
                    // receives both the id and the whole post.
                    bundle.putSerializable("postData",(Serializable) radioConfigAdapter.getItem(position));
                    startActivity(SocialNewMsgDtlActivity.class,bundle);
                }
            }
        });
        radioConfigAdapter.setLikeListener(new SocialCommonAdapter.onLikeListenter() {
            @Override
            public void onLikeClick(boolean isLike, int supType, int postID) {
                // Only supType and postID go to the view model; the adapter's isLike value is not
                // forwarded.
                viewModel.like(supType,postID);
            }
        });
        radioConfigAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                position++;
                // Compared against getTotal of the most recent response. Example with a total of
                // 3: triggers load pages 2 and 3; the next trigger makes position 4, which is
                // greater than 3, so loadMoreEnd stops further loading.
                if(position<=viewModel.programDataList.get().getTotal()){
                    // 如果有就加载更多
                    isLoadMore = true;
                    viewModel.getPostListByType(position);
                }else{
                    radioConfigAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.programDataList.addOnPropertyChangedCallback(programDataCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // A null result clears the list instead of leaving rows from an earlier load.
                if(viewModel.programDataList.get()==null){
                    radioConfigAdapter.setNewData(new ArrayList<>());
                    return;
                }
                if(isLoadMore){
                    radioConfigAdapter.getLoadMoreModule().loadMoreComplete();
                    radioConfigAdapter.addData(viewModel.programDataList.get().getData());
                    isLoadMore = false;
                }else{
                    radioConfigAdapter.setNewData(viewModel.programDataList.get().getData());
                    // After a full replacement the adapter is set on the RecyclerView again.
                    binding.rv.setAdapter(radioConfigAdapter);
                }
            }
        });
        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(refreshCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                KLog.e("测试刷新列表");
                // Clearing isLoadMore makes the page-1 response replace the list rather than
                // append to it.
                position = 1;
                isLoadMore = false;
                // The view model's previous request is disposed before page 1 is requested again.
                viewModel.lastRequset.dispose();
                viewModel.getPostListByType(position);

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        viewModel.programDataList.removeOnPropertyChangedCallback(programDataCallback);
        viewModel.uc.onRefreshObservable.removeOnPropertyChangedCallback(refreshCallback);
        // Pending share messages are dropped, so no delayed request fires after the view is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Runs on the main thread; only messages with what 0, posted by the share tap, are handled.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int key=msg.what;
            if(key==0){
                ContentShare contentShare = GsonUtil.GsonToBean((String) msg.obj, ContentShare.class);
                // Fetches the shared program using the fields parsed from the post content.
                viewModel.getProgramContentById(contentShare.pid,contentShare.brand,contentShare.walkieName);
            }
        }
    };

    /**
     * Delivered on the main thread, so it can change the adapter directly; only the "LINKAGE"
     * token is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onEvent(EventBusToKen eventModel){
        switch (eventModel.getToken()){
            case "LINKAGE":
                SendLinkageData sendLinkageData=eventModel.getData(SendLinkageData.class);
                if(sendLinkageData!=null){
                    L.INSTANCE.e(getClass().getSimpleName(),"接收到的拉黑与关注消息"+sendLinkageData.toString());
                     // sendLinkageData.isFollow() true 关注了某个人; sendLinkageData.isBlock() true 拉黑; 互斥属性
                    if(sendLinkageData.getUid()!=0&&radioConfigAdapter!=null){
                        boolean isNotify=false;
                        if(sendLinkageData.isBlock()){
                            List<SocialNewBean.ChildDataBean> data = radioConfigAdapter.getData();
                            // Walks the adapter's own list backwards and removes through the
                            // iterator, so removals skip nothing; the adapter is not told until
                            // notifyDataSetChanged below.
                            for (ListIterator<SocialNewBean.ChildDataBean> iterator = data.listIterator(data.size()); iterator.hasPrevious(); ) {
                                SocialNewBean.ChildDataBean next = iterator.previous();
                                if (next.getUid().intValue()==sendLinkageData.getUid()){
                                    iterator.remove();
                                    isNotify=true;
                                }
                            }
                        }else{
                            for (SocialNewBean.ChildDataBean data : radioConfigAdapter.getData()) {
                                // A row changes only when its follow flag differs from the event's
                                // and its uid matches, so an event that changes nothing causes no
                                // redraw.
                                if(data.getFollow().booleanValue()!=sendLinkageData.isFollow()){//当前的值与 传递过来的值不一样
                                    if(sendLinkageData.getUid()==data.getUid()){
                                        L.INSTANCE.e("执行修改样式");
                                        data.setFollow(sendLinkageData.isFollow());
                                        isNotify=true;
                                    }
                                }
                            }
                        }
                        if(isNotify){
                            radioConfigAdapter.notifyDataSetChanged();
                            // Example: four rows with two by a blocked user leaves two, which is
                            // below 3, so the feed is fetched again from page 1 after disposing
                            // the last request.
                            if(radioConfigAdapter.getData().size()<3){
                                position = 1;
                                viewModel.lastRequset.dispose();
                                viewModel.getPostListByType(position);
                            }
                        }
                    }
                }
                break;
        }
    }
}

/*
 * Binds top-level replies to social_reply_item rows, showing the name, content, avatar, time, like
 * count and like state, plus a nested RecyclerView of child replies driven by ReplyChildAdapter.
 * Likes, taps, long-presses and child avatar taps from both levels go to one RelayChildClick
 * listener set through setOnRelayChildClick. Each callback checks that listener for null, so the
 * adapter runs without one. A like toggle first updates the shown count and the bean, then
 * notifies the listener.
 */
package com.zalnetor.social.module.socialnew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.dao.CommenDetailBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.likebutton.LikeButton;
import com.zalnetor.social.widgets.likebutton.OnLikeListener;

import java.util.List;

public class    ReplyAdapter extends BaseQuickAdapter<CommenDetailBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    /**
     * Listeners read the field when a click happens, not when the row is bound, so a listener set
     * after binding still receives events.
     */
    public void setOnRelayChildClick(RelayChildClick onRelayChildClick) {
        this.onRelayChildClick = onRelayChildClick;
    }

    private  RelayChildClick onRelayChildClick;
    /**
     * clickContent gets the tapped child reply. deleteContent gets a child reply's id, and only
     * when the current user long-presses their own reply. likeClick carries the id of either a
     * top-level or a child reply. clickImage gets a child reply author's uid and username.
     */
    public interface RelayChildClick{
       void  clickContent(CommenDetailBean.DataBean.ChildrenBean clickContent);
       void  deleteContent(int id);
       void likeClick(boolean isLike, int id);
       void clickImage(int uid,String name);
    }
    public ReplyAdapter(Context context, List<CommenDetailBean.DataBean> dataBeans) {
        super(R.layout.social_reply_item, dataBeans);
        mContext =  context;
        // Registers the top-level avatar for the base adapter's item-child-click listener, so
        // those taps are not routed through RelayChildClick.
        addChildClickViewIds(R.id.iv_avatar);
        // Load-more uses CustomLoadMoreView. Turning off setEnableLoadMoreIfNotFullPage keeps
        // load-more from firing when the first page does not fill the screen.
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
            getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CommenDetailBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getUserInfo().getUsername())
                .setText(R.id.tv_content,item.getContent());
        KLog.e("当前地址是"+item.getUserInfo().getAvatar());
        // An avatar containing "http" is loaded by Glide as a URL, falling back to the default
        // avatar on error. Any other value, including an empty one, goes to
        // Tools.glideMemberBackground.
        if (!StringUtils.isEmpty(item.getUserInfo().getAvatar())&&item.getUserInfo().getAvatar().contains("http")){
            Glide.with(mContext).load(item.getUserInfo().getAvatar()).error(R.mipmap.ic_default_avatar).into((ImageView) helper.getView(R.id.iv_avatar));
        }else {
            Tools.glideMemberBackground(getContext(), (ImageView) helper.getView(R.id.iv_avatar),item.getUserInfo().getAvatar());
        }
        helper.setText(R.id.tv_time,item.getCreateTime());
        TextView tv_like = (TextView) helper.getView(R.id.tv_likecout);
        tv_like.setText(String.valueOf(item.getThumbs()));
        LikeButton star_button = (LikeButton) helper.getView(R.id.star_button);
        star_button.setLiked(item.isThumbs());
        // A new listener replaces the old one on every bind, so a recycled view always acts on the
        // item it currently shows.
        star_button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The new count comes from the shown text, not the bean: "4" becomes 5. Text that
                // is not a number makes parseInt throw.
                int i = Integer.parseInt(tv_like.getText().toString())+1;
                tv_like.setText(String.valueOf(i));
                // The bean keeps the count and liked state, so a rebind shows them.
                item.setThumbs(i);
                item.setIsThumbs(true);
                if (onRelayChildClick!=null){
                    onRelayChildClick.likeClick(true,item.getId());
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Works the same way downward: "5" becomes 4.
                int i = Integer.parseInt(tv_like.getText().toString())-1;
                tv_like.setText(String.valueOf(i));
                item.setThumbs(i);
                item.setIsThumbs(false);
                if (onRelayChildClick!=null){
                    onRelayChildClick.likeClick(false,item.getId());
                }
            }
        });
        // Each bind with children creates a fresh ReplyChildAdapter and layout manager for the
        // nested list.
        RecyclerView rv=(RecyclerView)helper.getView(R.id.rv);
        List<CommenDetailBean.DataBean.ChildrenBean> childrenBeans = item.getChildren();
        if (childrenBeans!=null&&childrenBeans.size()>0){
            rv.setVisibility(View.VISIBLE);
            ReplyChildAdapter replyChildAdapter = new ReplyChildAdapter(getContext(),childrenBeans);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(replyChildAdapter);
            replyChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (onRelayChildClick!=null){
                        // The child adapter was built from this same childrenBeans list, so its
                        // positions index this list directly.
                        onRelayChildClick.clickContent(childrenBeans.get(position));
                    }
                }
            });
            replyChildAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Deletion is only offered when the child reply's uid matches the logged-in
                    // user's id. The method returns true even when nothing happens, so the
                    // long-press is always consumed.
                    if (onRelayChildClick!=null&&childrenBeans.get(position).getUid()==UserUtils.getInstance().getUser().getUserId()){
                        onRelayChildClick.deleteContent(childrenBeans.get(position).getId());
                    }
                    return true;
                }
            });
            // Fires for the avatar view that ReplyChildAdapter registers as a child-click view.
            replyChildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (onRelayChildClick!=null){
                        onRelayChildClick.clickImage(childrenBeans.get(position).getUid(),childrenBeans.get(position).getUserInfo().getUsername());
                    }
                }
            });
            // Child likes are forwarded unchanged, so the listener receives the child reply's id
            // through the same likeClick used by top-level rows.
            replyChildAdapter.setOnLikeClick(new ReplyChildAdapter.LikeClick() {
                @Override
                public void likeClick(boolean isLike, int id) {
                    if (onRelayChildClick!=null){
                        onRelayChildClick.likeClick(isLike,id);
                    }
                }
            });
        }else {
            // A null or empty children list hides the nested list, so a recycled row does not keep
            // another item's replies.
            rv.setVisibility(View.GONE);
        }

    }
}

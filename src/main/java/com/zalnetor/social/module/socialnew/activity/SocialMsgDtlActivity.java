/*
 * Shows one social post with its likers and comments, and lets the user comment, reply, like,
 * delete, report or block. initView inflates a header view for the post and places it above the
 * ReplyAdapter comment list. initData reads the post id and asks the view model for the detail and
 * for page 1 of comments. Callbacks registered in initViewObservable push the results back: a
 * detail change rebuilds the header through setHeadData, and a comment change either replaces or
 * appends list data depending on isLoadMore. onClickCBean and onChildClickCBean record which
 * comment the next send answers, and mHelper, built in onStart, drives the keyboard panel.
 */
package com.zalnetor.social.module.socialnew.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chinalwb.are.render.AreTextView;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.BottomDialog;
import com.zalnetor.basic_core.dialog.IosDialog;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.CommenDetailBean;
import com.zalnetor.basic_res.dao.SocialDetailBean;
import com.zalnetor.soldera.chatnew.bean.ContentShare;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialNewMsgDtlBinding;
import com.zalnetor.social.entity.LikeListEntity;
import com.zalnetor.social.module.dtl.adapter.LikeListAdapter;
import com.zalnetor.social.module.photoview.PhotoViewActivity;
import com.zalnetor.social.module.social.adapter.NineSimpleImageAdapter;
import com.zalnetor.social.module.socialnew.adapter.ReplyAdapter;
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity;
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity;
import com.zalnetor.social.module.socialnew.topic.SocialTopicActivity;
import com.zalnetor.social.module.socialnew.vm.SocialMsgDtlVM;
import com.zalnetor.social.utils.L;
import com.zalnetor.social.utils.SharedUtils;
import com.zalnetor.social.utils.Utils;
import com.zalnetor.social.widgets.ExpandableTextView;
import com.zalnetor.social.widgets.NineGridView;
import com.zalnetor.social.widgets.likebutton.LikeButton;
import com.zalnetor.social.widgets.likebutton.OnLikeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 朋友圈动态详情
 */

@SuppressLint("CheckResult")
public class SocialMsgDtlActivity extends BaseActivity<SocialNewMsgDtlBinding, SocialMsgDtlVM> implements ReplyAdapter.RelayChildClick {

    //头部布局
    private View head;

    /**
     * Holds the intent extras from initView and may be null. The same bundle is reused when
     * opening a profile from the header or the liker grid, which writes a string "id" into it;
     * postId has already been read from the int "id" by then.
     */
    private Bundle bundle;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private ReplyAdapter adapter;
    private RoundImageView ivUserPortrait;
    private TextView tvUserName;
    private TextView tvLocation;
    private TextView tvTime;
    private TextView tvDelete;
    private TextView tvLikecout;
    private TextView tvWatch;
    private TextView tvComment;
    private ExpandableTextView expandable;
    private TextView tvTitle;
    private NineGridView nineGridView;
    private CardView ivCard;
    private AppCompatImageView ivBg;
    private AreTextView mTextView;
    private LinearLayout llLocation;
    private LikeButton likeButton;

    /**
     * This is the 1-based comment page last requested. It is incremented before each load-more
     * request and reset to 1 whenever a comment result arrives that is not a load-more result.
     */
    private int page = 1;
    /**
     * 判断是否加载更多
     */
    private boolean isLoadMore = false;
    /**
     * Stays 0 until the detail arrives. setHeadData sets it to 1 when the post's uid matches the
     * logged-in user's and to 2 otherwise. rightListener shows the delete sheet for 1, the
     * report/block sheet for 2, and nothing for 0.
     */
    private int dtlType = 0;
    /**
     * Post id taken from the "id" int extra; it is also passed as "linkId" to the report screen.
     */
    private int postId = 0;

    private RecyclerView rv;
    /**
     * Adapter for the liker grid in the header, refreshed from listLikeObs.
     */
    private LikeListAdapter liekAdapter;
    private CardView cvPlan;
    private TextView tvWname, tvPname;
    private LinearLayout headThemeType;
    private LinearLayout headLlType, headLlTheme;
    private TextView headTvType, headTvTheme;
    private ImageView ivComment;
    private LinearLayout llAre;
    private LinearLayout llComment;
    /**
     * Created once in onStart. The send button, comment taps and clickContent all call it, so
     * these paths assume onStart has already run.
     */
    private PanelSwitchHelper mHelper;
    /**
     * Top-level comment that the next send replies to; null means no comment is targeted. At most
     * one of this field and onChildClickCBean is non-null, because every place that sets one
     * clears the other.
     */
    private CommenDetailBean.DataBean onClickCBean;
    /**
     * Child reply that the next send answers. Its pid, not its own id, is passed as the parent, so
     * the new reply joins the same thread.
     */
    private CommenDetailBean.DataBean.ChildrenBean onChildClickCBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_new_msg_dtl;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public ToolBar initView() {

        // The header is inflated without a parent so it can be handed to addHeaderView.
        // initHeadView must run straight after, because it fills the view fields that the rest of
        // initView and setHeadData use.
        head = LayoutInflater.from(getContext()).inflate(R.layout.social_new_msg_dtl_head, null);
        initHeadView();
        bundle = getIntent().getExtras();

        // The second transform call on the same options object replaces the first, leaving
        // center-crop followed by 5 dp rounded corners. Images therefore fill their cell before
        // the corners are cut.
        mRequestOptions = new RequestOptions()
                .transform(new RoundedCorners(Utils.dp2px(5)));
        mRequestOptions.transform(new CenterCrop(),
                new RoundedCorners(Utils.dp2px(5)));


        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();

        // The comment list starts empty and is filled when commenObs changes. Because the post is
        // an adapter header, it scrolls together with the comments.
        adapter = new ReplyAdapter(getContext(), new ArrayList<>());
        binding.rv.setAdapter(adapter);
        adapter.addHeaderView(head);
        adapter.setOnRelayChildClick(this);
        mImmersionBar.keyboardEnable(true);
        // The header's delete text is kept hidden; deleting the post goes through the toolbar
        // sheet in rightListener instead.
        tvDelete.setVisibility(View.GONE);

        return binding.toolbar;
    }


    @Override
    public void initData() {
        super.initData();

        // When nobody is logged in, the launcher activity is opened by class name and this screen
        // finishes. If that lookup throws, the exception is swallowed and the screen stays open
        // with nothing loaded, because the request block below also checks the login.
        if (UserUtils.getInstance().getLogin() == null) {
            try {
                Class<?> aClass = Class.forName("com.zalnetor.qxb.launcher.LauncherNewActivity");
                startActivity(aClass);
                finish();
            } catch (Exception e) {
                e.toString();
            }
        }

        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //青少年模式则不允许操作
                if(SharedUtils.INSTANCE.isOpenTeenager()){
                    return;
                }
                // Empty or null input does nothing. Otherwise the panel is reset and one of three
                // request shapes is chosen. With no target it sends a top-level comment as (true,
                // 0, 0). With a tapped comment it sends that comment's id and uid. With a tapped
                // child reply it sends the child's pid and uid.
                if (!"".equals(viewModel.editTextObs.get()) && viewModel.editTextObs.get() != null) {
                    mHelper.resetState();
                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    if (onClickCBean == null && onChildClickCBean == null) {
                        viewModel.commentOrReply(true, 0, 0);
                    } else {
                        if (onClickCBean != null) {
                            viewModel.commentOrReply(false, onClickCBean.getId(), onClickCBean.getUid());
                        } else {
                            viewModel.commentOrReply(false, onChildClickCBean.getPid(), onChildClickCBean.getUid());
                        }
                    }
                    // Targets and hint are cleared so that the next send is a top-level comment
                    // unless another comment is tapped first.
                    onClickCBean = null;
                    onChildClickCBean = null;
                    binding.editText.setHint("");

                    showDialog();
                }


            }

        });
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled with the blue background only while the field has text.
                // For example, typing one character enables it, and deleting that character turns
                // it black and disables it again.
                if (s.length() > 0) {
                    binding.btnSend.setBackground(getResources().getDrawable(R.drawable.round_blue_5dp));
                    binding.btnSend.setEnabled(true);
                } else {
                    binding.btnSend.setBackground(getResources().getDrawable(R.drawable.round_black_5dp));
                    binding.btnSend.setEnabled(false);
                }
            }
        });

        // The post id comes from the "id" int extra. Without extras or without a login nothing is
        // requested, and postId stays 0.
        if (bundle != null && UserUtils.getInstance().getLogin() != null) {
            postId = bundle.getInt("id");
            showDialog();
            L.INSTANCE.e("获取到的ID是" + postId);
            // Detail and first comment page are requested together. Their results come back
            // through the entity and commenObs callbacks registered in initViewObservable.
            viewModel.getMessageDtl(postId);
            viewModel.getComment(postId, page);
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each detail change redraws the whole header and re-registers its listeners against the
        // new bean.
        viewModel.entity.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setHeadData();
            }
        });
        viewModel.commenObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // isLoadMore marks a result that answers a load-more request. Such a result is
                // appended and the load-more footer is completed. Any other update replaces the
                // list and sets page back to 1.
                if (isLoadMore) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    adapter.addData(viewModel.commenObs.get().getData());
                    isLoadMore = false;
                } else {
                    page = 1;
                    adapter.setNewData(viewModel.commenObs.get().getData());
                }

            }

        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the avatar child reacts; it opens the commenter's profile, passing the uid
                // as a string under "id".
                if (view.getId() == R.id.iv_avatar) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(((CommenDetailBean.DataBean) SocialMsgDtlActivity.this.adapter.getItem(position)).getUid()));
                    startActivity(SocialUserInfoActivity.class, bundle);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                CommenDetailBean.DataBean item = (CommenDetailBean.DataBean) SocialMsgDtlActivity.this.adapter.getItem(position);
                // Tapping a comment makes it the reply target, clears any child target, opens the
                // keyboard and sets the hint to the reply label followed by the commenter's
                // username and a colon.
                onClickCBean = (CommenDetailBean.DataBean) SocialMsgDtlActivity.this.adapter.getItem(position);
                onChildClickCBean = null;
                mHelper.toKeyboardState();
                binding.editText.setHint(getString(com.zalnetor.basic_res.R.string.social_reply) + " " + ((CommenDetailBean.DataBean) SocialMsgDtlActivity.this.adapter.getItem(position)).getUserInfo().getUsername() + ":");

            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletion is offered only for the current user's own comments. The listener
                // returns true in every case, so the long press is always consumed.
                if (((CommenDetailBean.DataBean) SocialMsgDtlActivity.this.adapter.getItem(position)).getUid() == UserUtils.getInstance().getUser().getUserId()) {
                    showDeleteDialog(((CommenDetailBean.DataBean) SocialMsgDtlActivity.this.adapter.getItem(position)).getId());
                }
                return true;
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before it is compared with getTotal(). For example, with total
                // 3 and page 3, the next call makes page 4, which fails the check and ends loading
                // through loadMoreEnd(true); page stays at 4 afterwards.
                page++;
                if (page <= viewModel.commenObs.get().getTotal()) {
                    isLoadMore = true;
                    // The id here comes from the loaded detail, not from postId.
                    viewModel.getComment(viewModel.entity.get().getId(), page);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        });
        viewModel.listLikeObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                liekAdapter.setNewData(viewModel.listLikeObs.get());
            }
        });
        liekAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The intent extras bundle is reused as the profile argument, and its "id" is
                // overwritten with the liker's uid as a string.
                SocialMsgDtlActivity.this.bundle.putString("id", "" + ((LikeListEntity) SocialMsgDtlActivity.this.liekAdapter.getItem(position)).uid);
                startActivity(SocialUserInfoActivity.class, SocialMsgDtlActivity.this.bundle);
            }
        });

    }

    /**
     * 二次确认
     */
    public void showDeleteDialog(int id) {
        // Asks for confirmation and, on yes, calls deleteComment with the given comment id. It is
        // reached from a long press on an own comment and from ReplyAdapter through deleteContent;
        // choosing no dismisses the layer.
        TipDialog.with(getContext())
                .setTip(getString(com.zalnetor.basic_res.R.string.social_delete_or_not))
                .setOnClickListener(new TipDialog.OnClickListener() {
                    @Override
                    public void yesClick(Layer layer, View v) {
                        viewModel.deleteComment(id);
                    }

                    @Override
                    public void noClick(Layer layer, View v) {
                        layer.dismiss();
                    }
                })
                .show();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SocialMsgDtlVM initViewModel() {
        // The view model comes from the shared AppViewModelFactory and is scoped to this activity.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SocialMsgDtlVM.class);
    }

    @Override
    public void rightListener(View v) {
        super.rightListener(v);
        // For the user's own post, the sheet shows a red delete item that confirms and then
        // deletes using the loaded entity's id. For anyone else's post, the sheet offers report
        // and block. Before the detail loads, dtlType is 0 and tapping does nothing.
        if (dtlType == 1) {
            BottomDialog.with(getContext()).initSheet()
                    .addSheetItem(getString(com.zalnetor.basic_res.R.string.main_delete), Color.RED, new IosDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            TipDialog.with(getContext())
                                    .setTip(getString(R.string.social_delete_or_not))
                                    .setOnClickListener(new TipDialog.OnClickListener() {
                                        @Override
                                        public void yesClick(Layer layer, View v) {
                                            viewModel.delete(viewModel.entity.get().getId());
                                        }

                                        @Override
                                        public void noClick(Layer layer, View v) {

                                        }
                                    })
                                    .show();
                        }
                    })
                    .showSheet();
        } else if (dtlType == 2) {
            BottomDialog.with(getContext()).initSheet()
                    .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_str_report), new IosDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The report screen receives the post id twice, as "id" from the
                            // entity and as "linkId" from postId, with "cateId" fixed at 1.
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", viewModel.entity.get().getId());
                            bundle.putInt("cateId", 1);
                            bundle.putInt("linkId", postId);
                            startActivity(SocialReportActivity.class, bundle);
                        }
                    })
                    .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_str_pull_black), new IosDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            //拉黑
                            viewModel.pullBack();
                        }
                    })
                    .showSheet();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen returns, but the helper is built only once. The
        // measurer reports a scroll distance of 0 for frameLayout, so that view is not shifted
        // when the keyboard or panel opens.
        if (mHelper == null) {
            mHelper = new PanelSwitchHelper.Builder(this)
                    .addContentScrollMeasurer(new ContentScrollMeasurer() {
                        @Override
                        public int getScrollDistance(int defaultDistance) {
                            return 0;
                        }

                        @Override
                        public int getScrollViewId() {
                            return R.id.frameLayout;
                        }
                    })
                    .build();
        }
    }

    /**
     * Finds every header view and wires the click handlers that do not depend on the post being
     * loaded. The location row is hidden here permanently. The topic and discussion handlers read
     * viewModel.entity at tap time, so they assume the detail has arrived. The liker grid uses 7
     * columns and starts on the current listLikeObs list.
     */
    public void initHeadView() {
        ivUserPortrait = head.findViewById(R.id.iv_userPortrait);
        tvUserName = head.findViewById(R.id.tv_user_name);
        tvLocation = head.findViewById(R.id.tv_location);
        head.findViewById(R.id.ll_location).setVisibility(View.GONE);
        tvTime = head.findViewById(R.id.tv_time);
        tvDelete = head.findViewById(R.id.tv_delete);
        tvLikecout = head.findViewById(R.id.tv_likecout);
        tvWatch = head.findViewById(R.id.tv_watch);
        tvComment = head.findViewById(R.id.tv_comment);
        expandable = head.findViewById(R.id.tv_expandable_long);
        tvTitle = head.findViewById(R.id.tv_title);
        nineGridView = head.findViewById(R.id.nine_grid_view);
        llAre = head.findViewById(R.id.ll_are);
        ivCard = head.findViewById(R.id.iv_card);
        ivBg = head.findViewById(R.id.iv_bg);
        mTextView = head.findViewById(R.id.areTextView);
        llLocation = head.findViewById(R.id.ll_location);
        likeButton = head.findViewById(R.id.star_button);
        rv = head.findViewById(R.id.rv);
        cvPlan = head.findViewById(R.id.cv_plan);
        tvWname = head.findViewById(R.id.tv_wname);
        tvPname = head.findViewById(R.id.tv_pname);
        headThemeType = head.findViewById(R.id.ll_theme_type);
        headLlType = head.findViewById(R.id.ll_type);
        // Opens the coterie screen for the post's topicId.
        headLlType.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", viewModel.entity.get().getTopicId());
            startActivity(SocialCoterieActivity.class, bundle);
        });
        headLlTheme = head.findViewById(R.id.ll_theme);
        headLlTheme.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", viewModel.entity.get().getTopicInfo().getTopicName());
            bundle.putInt("disId", viewModel.entity.get().getDiscussId());
            startActivity(SocialTopicActivity.class, bundle);
        });
        headTvType = head.findViewById(R.id.tv_type);
        headTvTheme = head.findViewById(R.id.tv_theme);
        llComment = head.findViewById(R.id.ll_comment);
        ivComment = head.findViewById(R.id.iv_comment);
        // The comment icon resets the target to a top-level comment and focuses the input. Unlike
        // tvComment, it does not call mHelper.
        ivComment.setOnClickListener(view -> {
            onClickCBean = null;
            onChildClickCBean = null;
            binding.editText.setHint("");
            binding.editText.requestFocus();

        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        rv.setLayoutManager(gridLayoutManager);
        liekAdapter = new LikeListAdapter(viewModel.listLikeObs.get());
        rv.setAdapter(liekAdapter);
    }

    /**
     * Hides the whole row when both names are empty; otherwise each half is shown only if its name
     * is non-empty. For example, topic "A" with no discussion shows only the topic half with text
     * "A". Text is set only on a half that is shown, so a hidden half keeps its previous text.
     */
    private void setHeadThemeType(String discussName, String topicName) {
        if (headThemeType == null) return;
        if (TextUtils.isEmpty(topicName) && TextUtils.isEmpty(discussName)) {
            headThemeType.setVisibility(View.GONE);
        } else {
            headThemeType.setVisibility(View.VISIBLE);
            headLlType.setVisibility(TextUtils.isEmpty(topicName) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(topicName)) {
                headTvType.setText(topicName);
            }
            headLlTheme.setVisibility(TextUtils.isEmpty(discussName) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(discussName)) {
                headTvTheme.setText(discussName);
            }
        }
    }

    /**
     * Redraws the header from viewModel.entity and re-sets every listener, each closing over this
     * bean. getType() chooses the layout: 3 renders getContent() as HTML, 4 parses it as
     * ContentShare JSON and shows the share card, and any other value shows the title, the
     * expandable text and the nine-image grid.
     */
    public void setHeadData() {

        SocialDetailBean bean = viewModel.entity.get();
        // Ownership is judged against the logged-in user; without a login initData requests no
        // detail, so this does not run.
        if (bean.getUid() == UserUtils.getInstance().getLogin().getUserId()) {
            dtlType = 1;
        } else {

            dtlType = 2;
        }

        KLog.e("获取服富文本内容" + bean);
        // Avatars containing "http" load directly with Glide and fall back to the default avatar
        // on error. Any other value goes through Tools.glideMemberBackground.
        if (!(StringUtils.isEmpty(bean.getUserInfo().getAvatar())) && bean.getUserInfo().getAvatar().contains("http")) {
            Glide.with(this)
                    .load(bean.getUserInfo().getAvatar())
                    .error(R.mipmap.ic_default_avatar)
                    .into(ivUserPortrait);

        } else {
            Tools.glideMemberBackground(getContext(), ivUserPortrait, bean.getUserInfo().getAvatar());
        }
        KLog.e("获取服富文本内容" + bean);
        // topicInfo may be null; topicName then stays null, so only the discussion half of the row
        // can show.
        String topicName = null;
        if(bean.getTopicInfo()!=null){
             topicName = bean.getTopicInfo().getTopicName();
        }

        setHeadThemeType(bean.getDiscussName(), topicName);
        tvUserName.setText(bean.getUserInfo().getUsername());
        tvTime.setText(bean.getCreateTime());
        tvLikecout.setText(String.valueOf(bean.getCollectionCount()));
        tvComment.setText(String.valueOf(bean.getCommentCount()));
        tvWatch.setText(String.valueOf(bean.getReadCount()));
        // This is the only place the comment section is made visible, and it is never hidden here,
        // so a later count of 0 leaves it as it was.
        if (bean.getCommentCount() != 0) {
            llComment.setVisibility(View.VISIBLE);
        }
        // The share card is hidden first and shown again only by the type 4 branch.
        cvPlan.setVisibility(View.GONE);
        if (bean.getType() == 3) {
            nineGridView.setVisibility(View.GONE);
            llAre.setVisibility(View.VISIBLE);
            tvTitle.setText(bean.getTitle());
            ivCard.setVisibility(View.GONE);
            expandable.setVisibility(View.GONE);
            mTextView.fromHtml(bean.getContent());
            // Tapping an image inside the HTML opens the photo viewer with a one-item list
            // containing just that URL, at position 0 and with id 0.
            mTextView.setOnClickImage(new AreTextView.OnClickImage() {
                @Override
                public void onClickImage(String imageUrl) {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        Bundle bundle = new Bundle();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(imageUrl);
                        bundle.putStringArrayList("url", list);//传过去的集合
                        bundle.putInt("position", 0);//当前点击的哟啊看的图片位置
                        bundle.putInt("id", 0);//用户id
                        bundle.putString("className", "SocialPostIntent");
                        startActivity(PhotoViewActivity.class, bundle);
                    }
                }
            });
            if (!TextUtils.isEmpty(bean.getTitle()) && bean.getTitle() != null) {
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(bean.getContent()) || bean.getContent() == null) {
                mTextView.setVisibility(View.GONE);
            } else {
                mTextView.setVisibility(View.VISIBLE);

            }
        } else if (bean.getType() == 4) {
            // Here the content is JSON; brand and walkie name share one line, separated by two
            // spaces.
            ContentShare contentShare = GsonUtil.GsonToBean(bean.getContent(), ContentShare.class);
            tvWname.setText(contentShare.brand + "  " + contentShare.walkieName);
            tvPname.setText(contentShare.fxName);

            mTextView.setText(contentShare.contentText);
            mTextView.setVisibility(!TextUtils.isEmpty(contentShare.contentText) && contentShare.contentText != null ? View.VISIBLE : View.GONE);
            tvTitle.setVisibility(View.GONE);
            expandable.setVisibility(View.GONE);
            nineGridView.setVisibility(View.GONE);
            cvPlan.setVisibility(View.VISIBLE);
        } else {

            tvTitle.setText(bean.getTitle());
            expandable.setText(bean.getContent());
            tvTitle.setVisibility(!TextUtils.isEmpty(bean.getTitle()) && bean.getTitle() != null ? View.VISIBLE : View.GONE);
            expandable.setVisibility(!TextUtils.isEmpty(bean.getContent()) && bean.getContent() != null ? View.VISIBLE : View.GONE);
            mTextView.setVisibility(View.GONE);
            llAre.setVisibility(View.GONE);
            // A new image adapter is created on every redraw, using the rounded center-crop
            // options built in initView.
            nineGridView.setAdapter(new NineSimpleImageAdapter(getContext(), mRequestOptions, mDrawableTransitionOptions, bean.getMedia()));
            expandable.setTextIsSelectable(true);
            if (bean.getMedia() != null && bean.getMedia().size() > 0) {
                nineGridView.setVisibility(View.VISIBLE);
            } else {
                nineGridView.setVisibility(View.GONE);
            }


        }

        // On yes, deletes this bean's post and dismisses the dialog; on no, only dismisses it.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog.with(getContext())
                        .setTip(getString(R.string.social_delete_or_not))
                        .setOnClickListener(new TipDialog.OnClickListener() {
                            @Override
                            public void yesClick(Layer layer, View v) {
                                viewModel.delete(bean.getId());
                                layer.dismiss();
                            }

                            @Override
                            public void noClick(Layer layer, View v) {
                                layer.dismiss();
                            }
                        })
                        .show();
            }
        });
        // Shows the dialog, saves the share's modelName and calls getModelChValue with its mid and
        // modelName. It then posts message 0 carrying the raw content JSON to mHandler. The
        // message is delayed 2000 ms when isNull(modelName) returns true and sent with no delay
        // otherwise.
        cvPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                ContentShare contentShare = GsonUtil.GsonToBean(bean.getContent(), ContentShare.class);
                int time = viewModel.isNull(contentShare.modelName) ? 2000 : 0;
                viewModel.saveModelName(contentShare.modelName);
                viewModel.getModelChValue(contentShare.mid, contentShare.modelName);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = bean.getContent();
                mHandler.sendMessageDelayed(msg, time);


            }
        });

        // Resets the target to a top-level comment and opens the keyboard through mHelper.
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCBean = null;
                onChildClickCBean = null;
                mHelper.toKeyboardState();
                binding.editText.setHint("");


            }
        });


        nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                Bundle bundle = new Bundle();
                // The photo viewer receives every media URL, the tapped position and the author's
                // uid.
                bundle.putStringArrayList("url", (ArrayList) viewModel.entity.get().getMedia());//传过去的集合
                bundle.putInt("position", position);//当前点击的哟啊看的图片位置
                bundle.putInt("id", viewModel.entity.get().getUid());//用户id
                bundle.putString("className", "SocialPostIntent");
                startActivity(PhotoViewActivity.class, bundle);
            }
        });
        // The like state starts from getCollection(). Each toggle calls changeLike and adjusts the
        // shown count by one by parsing the current text. For example, 5 becomes 6 on like and
        // goes back to 5 on unlike, without waiting for the server.
        likeButton.setLiked(bean.getCollection());
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                viewModel.changeLike(true, bean.getId(), bean.getUid());
                int i = Integer.parseInt(tvLikecout.getText().toString()) + 1;
                tvLikecout.setText(String.valueOf(i));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                viewModel.changeLike(false, bean.getId(), bean.getUid());
                int i = Integer.parseInt(tvLikecout.getText().toString()) - 1;
                tvLikecout.setText(String.valueOf(i));
            }
        });
        ivUserPortrait.setOnClickListener(view -> {
            // Both profile taps write the author's uid into the extras bundle and reuse that
            // bundle.
            bundle.putString("id", String.valueOf(bean.getUid()));
            startActivity(SocialUserInfoActivity.class, bundle);
        });
        tvUserName.setOnClickListener(view -> {
            bundle.putString("id", String.valueOf(bean.getUid()));
            startActivity(SocialUserInfoActivity.class, bundle);
        });
    }
    /**
     * Runs on the main looper and handles only what 0. It parses the share JSON again and requests
     * the program content by pid, brand and walkie name.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ContentShare share = GsonUtil.GsonToBean((String) msg.obj, ContentShare.class);
                    viewModel.getProgramContentById(share.pid, share.brand, share.walkieName);
                    break;
            }
        }
    };

    @Override
    public void clickImage(int id, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(id));
        startActivity(SocialUserInfoActivity.class, bundle);
    }

    @Override
    public void clickContent(CommenDetailBean.DataBean.ChildrenBean item) {
        L.INSTANCE.e("执行了此方法");
        onChildClickCBean = item;
        onClickCBean = null;
        mHelper.toKeyboardState();
        binding.editText.setHint(getString(com.zalnetor.basic_res.R.string.social_reply) + " " + item.getUserInfo().getUsername() + ":");

    }

    @Override
    public void deleteContent(int id) {
        // Uses the same confirmation as a long press on an own comment.
        showDeleteDialog(id);
    }

    @Override
    public void likeClick(boolean isLike, int id) {
        // Comment likes go through thumbs, which is separate from the changeLike call used for the
        // post itself.
        viewModel.thumbs(isLike, id);
    }


    /**
     * 暂停界面操作
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Any open dialog is closed whenever the screen pauses, for example when a profile or the
        // photo viewer opens.
        dismissDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses the requests of the application-context Glide manager, then disposes the view
        // model's last request.
        Glide.with(getApplicationContext()).pauseRequests();
        viewModel.lastRequset.dispose();
    }

    @Override
    public void onBackPressed() {
        // Back first lets the panel helper close an open keyboard or panel. Only when the helper
        // does not consume the press does the activity go back.
        if (mHelper != null && mHelper.hookSystemBackByPanelSwitcher()) {
            return;
        }
        super.onBackPressed();
    }

}

/*
 * Backs a post detail screen. It loads the post, its first-level comments and a linked
 * second-level comment view into observable fields, and sends collect, like, follow, block,
 * comment and delete requests. Most requests store their Disposable in lastRequset, overwriting
 * the previous one, and onDestroy disposes only the one held last. Many methods read entity, so
 * getMessageDtl must have succeeded first; successful comment changes reload the lists through
 * getComment and getNewComment. Follow and block results are broadcast as SendLinkageData on both
 * EventBus and Messenger under "LINKAGE", and a separate group of methods caches model UI data
 * through the repository and opens a program screen by class name.
 */
package com.zalnetor.social.module.socialnew.vm;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.dao.CommenDetailBean;
import com.zalnetor.basic_res.dao.ProgramSchemeBean;
import com.zalnetor.basic_res.dao.SocialDetailBean;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.basic_res.dao.comment.CommentChildrenBean;
import com.zalnetor.basic_res.dao.comment.CommentDataBean;
import com.zalnetor.basic_res.dao.comment.CommentDetailNewBean;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;
import com.zalnetor.social.entity.LikeListEntity;
import com.zalnetor.social.module.social.adapter.NineImageAdapter;
import com.zalnetor.social.module.socialnew.bean.SendLinkageData;
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity;
import com.zalnetor.social.utils.L;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SocialMsgDtlVM extends BaseViewModel<SocialRepository> {
    public ObservableField<SocialDetailBean> entity = new ObservableField<>();

    public ObservableField<NineImageAdapter> adapter = new ObservableField<>();
    //一级评论的回复列表
    public ObservableField<CommenDetailBean> commenObs = new ObservableField<>();
    //二级联动评论
    public ObservableField<CommentDetailNewBean> commentObs = new ObservableField<>();
    //最近一次请求
    public Disposable lastRequset;
    //评论输入框内容
    public ObservableField<String> editTextObs = new ObservableField<>();
    //点赞的人列表
    public ObservableField<List<LikeListEntity>> listLikeObs = new ObservableField<>();
    /**
     * With a commentCount of 12, the %d is replaced by 12; the initial value uses 0 until the
     * detail loads.
     */
    private String commentsStr = "共 %d 条评论";
    public ObservableField<String> commentsObs = new ObservableField<>(String.format(commentsStr, 0));
    /**
     * Shared between calls; commentOrReply clears it first so that pid and toUid from a reply do
     * not leak into a later top-level comment.
     */
    Map<String, Object> map = new HashMap<>();
    public BindingCommand onFinishClick = new BindingCommand<>(() -> finish());

    public BindingCommand onAvatarClick = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        // The uid is an object, so it is passed to the profile screen as a string under "id";
        // entity must already be loaded.
        bundle.putString("id", entity.get().getUid().toString());
        startActivity(SocialUserInfoActivity.class, bundle);
    });
    CommentDataBean insCommentDataBean = null;
    CommentChildrenBean insCommentChildrenBean = null;


    public SocialMsgDtlVM(Application application, SocialRepository repository) {
        super(application, repository);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lastRequset.dispose();
        dismissDialog();
    }

    /**
     * 删除帖子
     *
     * @param postId
     */
    public void delete(int postId) {
        Map map = new HashMap();
        // The body is the JSON {"id": postId}, serialised by GsonUtil.
        map.put("id", postId);
        lastRequset = HttpRequest.init(model.deletePost(GsonUtil.GsonString(map)))
                .request(new HttpRequest.ResultCallback() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        // Only a msg of exactly "success" shows the toast and closes the screen;
                        // any other success message leaves it open, while a failure always closes
                        // it.
                        if ("success".equals(msg)) {
                            ToastUtils.showShort(Utils.getContext().getString(R.string.social_successfully_deleted));
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        finish();
                    }
                });
    }

    /**
     * 删除评论
     */
    public void deleteComment(int id) {
        Map map = new HashMap();
        map.put("id", id);
        lastRequset = HttpRequest.init(model.newDelComment(GsonUtil.GsonString(map)))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        // The dialog opened here is dismissed by the reload callbacks on success
                        // or by onFailed, because onFinish does nothing.
                        showDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                }).request(new HttpRequest.ResultCallback() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        if ("success".equals(msg)) {
                            ToastUtils.showShort(Utils.getContext().getString(R.string.social_successfully_deleted));
                        }
                        // Reloads page 1 of both comment views for the post held in entity; each
                        // of them dismisses the dialog when it completes.
                        getComment(entity.get().getId(), 1);
                        getNewComment(entity.get().getId(), 1);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        dismissDialog();
                    }
                });

    }

    /**
     * 1级评论
     *
     * @param postId
     * @param page
     */
    public void getComment(int postId, int page) {
        lastRequset = HttpRequest.init(model.getNewCommen(postId, page))
                .request(new HttpRequest.ResultCallback<CommenDetailBean>() {
                    @Override
                    public void onSuccess(String msg, CommenDetailBean o) {
                        L.INSTANCE.e("请求是否两次getComment" + o);
                        // Replaces the whole reply list with the fetched page; dismissDialog runs
                        // on either outcome, which also closes the dialog opened by deleteComment.
                        commenObs.set(o);
                        dismissDialog();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.showShort(message);
                        dismissDialog();
                    }
                });
    }

    /**
     * 2级评论联动
     *
     * @param postId
     * @param page
     */
    public void getNewComment(int postId, int page) {
        KLog.e("请求ID" + postId + "请求的页数" + page);
        lastRequset = HttpRequest.init(model.getNewComment(postId, page))
                .request(new HttpRequest.ResultCallback<CommentDetailNewBean>() {
                    @Override
                    public void onSuccess(String msg, CommentDetailNewBean o) {
                        KLog.e("评论数据个数" + o.getData().size());
                        KLog.e("评论数据" + o);
                        // Writes commentObs, a separate field from commenObs, which getComment
                        // fills.
                        commentObs.set(o);
                        dismissDialog();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        KLog.e();
                        ToastUtils.showShort(message);
                        dismissDialog();
                    }
                });
    }

    /**
     * 收藏取消收藏
     * 是否是收藏
     */
    public void changeLike(boolean toLike, int id, int type) {
        Map map = new HashMap();
        map.put("id", id);
        // The type argument goes under the key "uid", so collecting post 9 with type 2 sends
        // {"id": 9, "uid": 2}.
        map.put("uid", type);
        String params = GsonUtil.GsonString(map);
        SocialRepository repository = model;
        // toLike selects addCollection or cancelCollection with the same body; both outcomes are
        // only logged, so the view keeps its own displayed state.
        lastRequset = HttpRequest.init(toLike ? repository.addCollection(params) : repository.cancelCollection(params))
                .request(new HttpRequest.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        KLog.e("帖子爱心操作" + toLike);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        KLog.e("失败" + toLike + "  " + message);
                    }
                });
    }

    /**
     * 点赞取消点赞
     * 是否是点赞
     */
    public void thumbs(boolean isThumbs, int id) {
        Map map = new HashMap();
        map.put("id", id);
        String params = GsonUtil.GsonString(map);
        SocialRepository repository = model;
        // Same pattern as changeLike, but the body carries only the id.
        lastRequset = HttpRequest.init(isThumbs ? repository.thumbs(params) : repository.cancelThumbs(params))
                .request(new HttpRequest.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        KLog.e("帖子回复爱心操作" + isThumbs);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        KLog.e("失败" + isThumbs + "  " + message);
                    }
                });
    }

    /**
     * 玩家关注取消关注
     * 是否是关注
     */
    public void changeFollow(boolean toFollow, int id, String userName, String avatar) {
        //avatar可能为空
        avatar = avatar == null ? "" : avatar;
        // A copy is needed because avatar is reassigned above, and the anonymous callback can only
        // capture effectively final locals.
        String finalAvatar = avatar;
        Map map = new HashMap();
        map.put("id", id);
        SocialRepository repository = model;
        String params = GsonUtil.GsonString(map);
        HttpRequest.init(toFollow ? repository.addFollow(params) : repository.cancelFollow(params))
                .request(new HttpRequest.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        KLog.e("是否是关注" + toFollow + msg);
                        SendLinkageData data;
                        // The second argument mirrors toFollow and the third is false; pullBack
                        // sends false and true instead, with an empty name and avatar.
                        if (toFollow) {
                            data = new SendLinkageData(id, true, false, userName, finalAvatar);
                        } else {
                            data = new SendLinkageData(id, false, false, userName, finalAvatar);
                        }
                        // Posting the same data to both EventBus and Messenger under "LINKAGE"
                        // lets listeners on either bus receive it.
                        EventBus.getDefault().post(new EventBusToKen("LINKAGE", data));

                        Messenger.getDefault().send(data, "LINKAGE");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        KLog.e("是否是关注" + toFollow + "失败了" + message);
                    }
                });
    }

    /**
     * 评论或回复
     * 是否是评论
     */
    public void commentOrReply(boolean isComment, int postId, int uid) {
        map.clear();
        // postId is taken from entity, not from the parameter. For a reply, the parameter becomes
        // pid: replying to comment 7 by user 3 on post 42 sends content, postId 42, pid 7, toUid 3
        // and type 1.
        map.put("content", editTextObs.get());
        map.put("postId", entity.get().getId());
        if (!isComment) {
            map.put("pid", postId);
            map.put("toUid", uid);
        }
        map.put("type", 1);
        String params = GsonUtil.GsonString(map);
        lastRequset = HttpRequest.init(model.addComment(params))
                .request(new HttpRequest.ResultCallback() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        KLog.e("是否是评论" + isComment + "成功 msg=" + msg);
                        // Only the first-level list is reloaded here; getNewComment is not called
                        // after a new comment.
                        getComment(entity.get().getId(), 1);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        KLog.e("是否是评论" + isComment + "失败，原因是" + message + "---code：" + code);
                        dismissDialog();
                        ToastUtils.showShort(message);
                    }
                });
        // Clears the input as soon as the request is sent, before any response, so the text is
        // gone even if posting fails.
        editTextObs.set("");
    }

    /**
     * 消息详情
     *
     * @param id
     */
    public void getMessageDtl(int id) {
        lastRequset = HttpRequest.init(model.detail(id))
                .request(new HttpRequest.ResultCallback<SocialDetailBean>() {
                    @Override
                    public void onSuccess(String msg, SocialDetailBean o) {
                        KLog.e("请求是否两次getMessageDtl  onSuccess" + o);
                        entity.set(o);
                        //评论
                        commentsObs.set(String.format(commentsStr, o.getCommentCount()));
                        // notifyChange signals observers again even when set did not register a
                        // change.
                        commentsObs.notifyChange();
                        dismissDialog();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        KLog.e("请求是否两次getMessageDtl  onFailed");
                        ToastUtils.showShort(message);
                        // A failed load closes the screen, since the other methods need entity.
                        finish();
                        dismissDialog();
                    }
                });
    }

    /**
     * 拉黑用户
     */
    public void pullBack() {
        lastRequset = HttpRequest.init(model.addBlack(entity.get().getUid()))
                .request(new HttpRequest.ResultCallback() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        KLog.e("拉黑成功");
                        // Built with the flags false and true and an empty name and avatar, then
                        // sent to both Messenger and EventBus.
                        SendLinkageData data = new SendLinkageData(entity.get().getUid(), false, true, "", "");
                        Messenger.getDefault().send(data, "LINKAGE");
                        EventBus.getDefault().post(new EventBusToKen("LINKAGE", data));

                        ToastUtils.showShort(msg);
                        // The screen closes only when the entity's uid is non-null.
                        if (entity.get().getUid() != null) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * @param modelId      id
     * @param cellTextName 界面数据名称
     */
    public void getModelChValue(int modelId, final String cellTextName) {
        // Fetches only when the repository reports no cached UI data for cellTextName.
        if (model.isModelUIDataNull(cellTextName)) {
            lastRequset = HttpRequest.init(model.getModel(modelId))
                    .request(new HttpRequest.ResultCallback<List<SystemBean>>() {
                        @Override
                        public void onSuccess(String msg, List<SystemBean> o) {
                            KLog.i("IndexVM", "getModelChValue");
                            //通道存
                            for (int i = 0; i < o.size(); i++) {
                                SystemBean modelBean = o.get(i);
                                // An item whose operation equals 6 is removed, the rest of the
                                // list is saved as JSON under cellTextName, and the removed item's
                                // id is fetched through getModelOrValue.
                                if (modelBean.getOperation() == 6) {
                                    o.remove(i);
                                    model.saveModelUICH(cellTextName, GsonUtil.GsonString(o));
                                    //调用获取操作赋值接口
                                    getModelOrValue(modelBean.getId(), cellTextName);
                                }
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
        }
    }

    /**
     * 操作赋值获取
     *
     * @param id id
     */
    public void getModelOrValue(int id, String cellTextName) {
        lastRequset = HttpRequest.init(model.getModel(id))
                .request(new HttpRequest.ResultCallback<List<SystemBean>>() {
                    @Override
                    public void onSuccess(String msg, List<SystemBean> o) {
                        // Stores the returned list as JSON under the same cellTextName, alongside
                        // the value saved in getModelChValue.
                        model.saveModelUIOP(cellTextName, GsonUtil.GsonString(o));
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
    }

    /**
     * 获取下载节目/方案
     *
     * @param id         方案/节目id
     * @param brand      品牌
     * @param wakieName  对讲机名称
     */
    public void getProgramContentById(int id, String brand, String wakieName) {
        lastRequset = HttpRequest.init(model.getProgramContentById(id))
                .request(new HttpRequest.ResultCallback<ProgramSchemeBean>() {
                    @Override
                    public void onSuccess(String msg, ProgramSchemeBean entity) {
                        dismissDialog();
                        // The language code is "1" when the app language is "zh" and "2"
                        // otherwise; it must equal entity.getLanguage() for the program to open.
                        String language = Utils.getLanguage(getApplication().getApplicationContext()).equals("zh") ? "1" : "2";
                        // The repository value for the model with the "_op" suffix must be
                        // non-empty; otherwise only an error toast is shown.
                        if (!StringUtils.isEmpty(model.getUIVlaue(entity.getModelValue(), "_op"))) {
                            if (language.equals(entity.getLanguage())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("programValue", entity.getFrequencyRecordDetail());
                                // planId is fixed at 0 and flag at "share", so the target screen
                                // gets the program's data rather than a saved plan id.
                                bundle.putInt("planId", 0);
                                bundle.putInt("modelId", entity.getModelId());
                                bundle.putString("model", entity.getModelValue());
                                bundle.putString("planName", entity.getName());

                                bundle.putString("walkieName", wakieName);
                                bundle.putString("brand", brand);
                                bundle.putString("flag", "share");
                                Class<?> ChoicesClass = null;
                                try {
                                    // Loaded by name, so this module needs no compile-time
                                    // reference to that activity; if the class is absent, the
                                    // stack trace is printed and nothing opens.
                                    ChoicesClass = Class.forName("com.zalnetor.main.module.allchoices.AllChoicesActivity");
                                    startActivity(ChoicesClass, bundle);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.showShort("文件格式不正确!");
                            }
                        } else {
                            ToastUtils.showShort("数据错误，再试一次！");
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        dismissDialog();
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * 保存当前机型名称
     * modelName 机型名称
     */
    public void saveModelName(String modelName) {
        model.saveModelName(modelName);
    }

    /**
     * 判断是否为空
     *
     * @param tabName
     * @return
     */
    public boolean isNull(String tabName) {
        // The same repository check that getModelChValue uses before fetching.
        return model.isModelUIDataNull(tabName);
    }

    public void setAvatar(Context context, ImageView iv, String imgaeUrl) {
        KLog.e("当前头像" + imgaeUrl);
        // A null or empty URL leaves iv unchanged; a URL containing "http" is loaded by Glide with
        // a centre crop and the default avatar on error, and any other value goes to
        // Tools.glideMemberBackground.
        if (imgaeUrl != null && !imgaeUrl.isEmpty()) {
            if (!StringUtils.isEmpty(imgaeUrl) && imgaeUrl.contains("http")) {
                Glide.with(context).load(imgaeUrl).centerCrop().error(R.mipmap.ic_default_avatar).into(iv);
            } else {
                Tools.glideMemberBackground(context, iv, imgaeUrl);
            }

        }
    }
}

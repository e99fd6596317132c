/*
 * Backs the social post screens: it keeps observable fields that the layout binds to, sends
 * requests through the repository with HttpRequest, and writes each reply into those fields. Post
 * lists from topics, bookmarks, a single user or followed users all land in dataList, while
 * isRefresh is raised by the refresh commands and lowered by the list callbacks. The binding
 * commands mostly flip a flag in uc, and the view reacts to each flip. getSocialList reads
 * typeNewHot and topicId, and the focus and fans commands read uid, so these fields must be set
 * before those calls. getModelChValue chains into getModelOrValue to cache model data through the
 * repository.
 */
package com.zalnetor.social.module.socialnew.vm;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.R;
import com.zalnetor.basic_res.dao.MyUserInfoBean;
import com.zalnetor.basic_res.dao.ProgramSchemeBean;
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.basic_res.dao.TopicTopInfoBean;
import com.zalnetor.basic_res.dao.UserTopInfoBean;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.social.module.photoview.PhotoViewActivity;
import com.zalnetor.social.module.search.focus.SearchFocusActivity;
import com.zalnetor.social.module.socialnew.activity.SocialLikeCollectActivity;
import com.zalnetor.social.module.socialnew.bean.SendLinkageData;
import com.zalnetor.social.utils.L;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseViewModel with SocialRepository as its model, which supplies every request
 * Observable and the model-data cache used below.
 */
public class SocialNewInfoVM extends BaseViewModel<SocialRepository> {
    /**
     * Takes whole SocialNewBean pages: every list request replaces the stored value with the page
     * it received, so any merging of pages is left to observers.
     */
    public ObservableField<SocialNewBean> dataList = new ObservableField<>();
    public ObservableField<UserTopInfoBean> userInfo = new ObservableField<>();//用户的信息
    public ObservableField<TopicTopInfoBean> topicDetail = new ObservableField<>();//话题的信息
    public ObservableField<MyUserInfoBean> myUserInfo = new ObservableField<>();
    public ObservableField<SocialNewBean> newDataList = new ObservableField<>();
    public ObservableField<SocialNewBean> hotDataList = new ObservableField<>();
    public ObservableField<String> bgUrlObservable = new ObservableField<>();//背景路径
    public ObservableField<String> remarks = new ObservableField<>();//备注
    /**
     * Set true by onRefresh and onTvNewClick, and set false by the list callbacks, so a layout
     * bound to it shows a refresh spinner for the length of a request.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(false);
    /**
     * getSocialList maps 0 to the order "id desc"; any other value gives "read_count desc".
     */
    public int typeNewHot = 0;//0最新 1最热
    /**
     * Sent unchanged as the topic filter by getSocialList; it must be set before the first call,
     * because the int default is 0.
     */
    public int topicId;
    /**
     * The focus and fans commands compare this id with the logged-in user's id to decide which
     * label to pass on.
     */
    public int uid = 0;//查看个人
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Holds the Disposable of the latest request from getSocialList, getMyCollectPost or
     * getSocialUidList; each call overwrites it, and getFollowUserPost does not store its request
     * here.
     */
    public Disposable lastRequset;

    public SocialNewInfoVM(Application application, SocialRepository model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reads the saved background URL under the key "SOCIALBG"; when none is stored, it falls
        // back to the image bundled in the app assets.
        bgUrlObservable.set(SPUtil.getInstance().get("SOCIALBG", "file:///android_asset/social_bg.webp"));
        // ObservableField.set notifies only when the value changes, so notifyChange makes bound
        // views load the URL even when set made no change.
        bgUrlObservable.notifyChange();
    }

    /*TODO--------------------------------关于网络交互部分 start-----------------------------------------*/
    public void getSocialList(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);//话题ID
        params.put("page", page);//页面
        // Only typeNewHot picks the sort; for example, topicId 5, page 2 and typeNewHot 1
        // serialise to a JSON body with topicId 5, page 2 and order "read_count desc".
        params.put("order", typeNewHot == 0 ? "id desc" : "read_count desc");
        lastRequset = HttpRequest.init(model.listPost(GsonUtil.GsonString(params)))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        // onFinish and both result callbacks all clear isRefresh, so the spinner
                        // stops on success and on failure alike.
                        isRefresh.set(false);
                    }

                }).request(new HttpRequest.ResultCallback<SocialNewBean>() {
                    @Override
                    public void onSuccess(String msg, SocialNewBean s) {
                        dataList.set(s);
                        isRefresh.set(false);
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {
                        isRefresh.set(false);
                    }
                });
    }

    public void getMyCollectPost(final int page) {
        // Has no listener, so only the two result callbacks clear isRefresh; the page number is
        // passed directly rather than as a JSON body.
        lastRequset = HttpRequest.init(model.myCollectPost(page)).request(new HttpRequest.ResultCallback<SocialNewBean>() {
            @Override
            public void onSuccess(String msg, SocialNewBean s) {
                dataList.set(s);
                isRefresh.set(false);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                isRefresh.set(false);
            }
        });
    }

    public void getSocialUidList(final int page, final int userId) {
        KLog.e("通过uid获取某个人的帖子", userId + "    " + page);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);//指定用户 查看个人
        params.put("page", page);//页面
        // Uses the same listPost endpoint as getSocialList, but the body carries only uid and
        // page, with no topicId or order, so the filter is the user alone.
        lastRequset = HttpRequest.init(model.listPost(GsonUtil.GsonString(params)))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        isRefresh.set(false);
                    }
                }).request(new HttpRequest.ResultCallback<SocialNewBean>() {
                    @Override
                    public void onSuccess(String msg, SocialNewBean s) {
                        KLog.e("通过uid获取某个人的帖子", msg + "    " + s);
                        dataList.set(s);
                        isRefresh.set(false);
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {
                        KLog.e("通过uid获取某个人的帖子", code + "    " + errorMessage);
                        isRefresh.set(false);
                        // Only this list request closes the loading dialog on failure; its success
                        // path leaves the dialog as it is.
                        dismissDialog();
                    }
                });
    }

    //查看别人的信息信息
    public void getUserInfo(int uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // Not kept in lastRequset and not bound to a lifecycle; a failure is ignored, so userInfo
        // keeps its earlier value.
        HttpRequest.init(model.userInfoById(GsonUtil.GsonString(params)))
                .request(new HttpRequest.ResultCallback<UserTopInfoBean>() {
                    @Override
                    public void onSuccess(String msg, UserTopInfoBean s) {
                        userInfo.set(s);
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {

                    }
                });
    }

    //喜欢、收藏、取消
    public void changeLike(boolean like, int id, int uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("uid", uid);
        // like picks addCollection, otherwise cancelCollection; both send the same id and uid
        // body, and both callbacks are empty, so nothing in the view model changes either way.
        if (like)
            HttpRequest.init(model.addCollection(GsonUtil.GsonString(params)))
                    .request(new HttpRequest.ResultCallback<Object>() {
                        @Override
                        public void onSuccess(String msg, Object o) {

                        }

                        @Override
                        public void onFailed(int code, String errorMessage) {

                        }
                    });
        else
            HttpRequest.init(model.cancelCollection(GsonUtil.GsonString(params)))
                    .request(new HttpRequest.ResultCallback<Object>() {
                        @Override
                        public void onSuccess(String msg, Object o) {

                        }

                        @Override
                        public void onFailed(int code, String errorMessage) {

                        }
                    });
    }

    public void changeFollow(boolean isFollow, int followId, String alias, String avatar) {
        // A null avatar becomes an empty string, so SendLinkageData never carries a null avatar.
        String avatarFinal = (avatar == null ? "" : avatar);
        Map<String, Object> params = new HashMap<>();
        params.put("id", followId);
        String postText = GsonUtil.GsonString(params);
        // Both the follow and unfollow endpoints get the same JSON body holding only the target
        // id; isFollow alone chooses the endpoint.
        HttpRequest.init(isFollow ? model.addFollow(postText) : model.cancelFollow(postText))
                .request(new HttpRequest.ResultCallback<Object>() {

                             @Override
                             public void onSuccess(String msg, Object s) {
                                 KLog.e("是否是关注" + isFollow + "--成功");
                                 // Only after the server accepts the change, this posts the new
                                 // follow state for followId through the default EventBus, so
                                 // other subscribed screens can update; on failure it only logs.
                                 SendLinkageData sendLinkageData = new SendLinkageData(followId, isFollow, false, alias, avatarFinal);
                                 EventBus.getDefault().post(sendLinkageData);
                             }

                             @Override
                             public void onFailed(int code, String errorMessage) {
                                 KLog.e("是否是关注" + isFollow + "--失败");

                             }
                         }
                );
    }

    /**
     * 获取关注用户的帖子
     */
    public void getFollowUserPost(final int page) {
        // Unlike the other list requests, neither callback touches isRefresh, and the result is
        // not kept in lastRequset.
        HttpRequest.init(model.myPost(page)).request(new HttpRequest.ResultCallback<SocialNewBean>() {
            @Override
            public void onSuccess(String msg, SocialNewBean s) {
                KLog.i(msg + "成功");
                dataList.set(s);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                dismissDialog();
                KLog.i(errorMessage + "失败了" + code);
            }
        });
    }

    //添加好友
    public void addFriend(int uid, String content) {
        // Goes through the PTTClient friends manager with the uid and message text, instead of
        // through the repository.
        PTTClient.getInstance().friendsManager().addFriend(uid, content);
    }
    /*TODO--------------------------------关于网络交互部分 end-----------------------------------------*/

    public void gotoWatchImage(int position, List<String> urllist) {
        // Copies into a new ArrayList because Bundle.putStringArrayList needs an ArrayList; the
        // cast below then always holds, whatever List type the caller passed in.
        List<String> participantsNamelist = new ArrayList<>();
        participantsNamelist.addAll(urllist);
        // When isFastClick reports a quick repeat tap, the call does nothing, so double taps do
        // not stack several viewer screens.
        if (!DoubleClickUtils.isFastClick()) {//prevent doubleclick
            Bundle bundle1 = new Bundle();
            bundle1.putStringArrayList("url", (ArrayList<String>) participantsNamelist);
            bundle1.putInt("position", position);
            startActivity(PhotoViewActivity.class, bundle1);
        }
    }

    public void getUser() {
        // Unlike the other requests, this one is bound to the lifecycle provider.
        HttpRequest.init(model.getMyUserInfo()).bindLifecycle(getLifecycleProvider()).request(new HttpRequest.ResultCallback<MyUserInfoBean>() {
            @Override
            public void onSuccess(String msg, MyUserInfoBean s) {
                KLog.i(msg + "成功");
                myUserInfo.set(s);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                KLog.i(errorMessage + "失败了" + code);
            }
        });
    }

    //判断Model界面数据是否为空
    public boolean isNull(String name) {
        return model.isModelUIDataNull(name);
    }

    //保存Model名
    public void saveModelName(String name) {
        model.saveModelName(name);
    }

    public void getModelChValue(int modelId, String name) {
        L.INSTANCE.e("验证的序列名" + name);
        // Fetches only when the repository has no cached UI data for name, so a repeat call with a
        // cached name sends no request.
        if (model.isModelUIDataNull(name)) {
            HttpRequest.init(model.getModel(modelId))
                    .request(new HttpRequest.ResultCallback<List<SystemBean>>() {
                        @Override
                        public void onSuccess(String msg, List<SystemBean> list) {
                            L.INSTANCE.e("SociaNewVM", "getModelChValue");
                            for (int i = 0; i < list.size(); i++) {
                                SystemBean systemBean = list.get(i);
                                // An entry with operation 6 is handled here: it is taken out of
                                // the list, the rest of the list is cached as CH data under name,
                                // and that entry's id is used to fetch the OP data through
                                // getModelOrValue.
                                if (systemBean.getOperation() == 6) {//频率CH值
                                    list.remove(i);
                                    model.saveModelUICH(name, GsonUtil.GsonString(list));
                                    //查询频率OP
                                    getModelOrValue(systemBean.getId(), name);
                                }
                            }
                        }

                        @Override
                        public void onFailed(int core, String codeStr) {
                            L.INSTANCE.e("SociaNewVM", "core===" + core + "msg===" + codeStr);
                        }
                    });
        }
    }

    public void getModelOrValue(int modelId, String name) {
        HttpRequest.init(model.getModel(modelId))
                .request(new HttpRequest.ResultCallback<List<SystemBean>>() {
                    @Override
                    public void onSuccess(String msg, List<SystemBean> list) {
                        // Caches the whole reply list as JSON OP data under the same name that
                        // getModelChValue used.
                        model.saveModelUIOP(name, GsonUtil.GsonString(list));
                    }

                    @Override
                    public void onFailed(int core, String msg) {
                    }
                });
    }

    public void getProgramContentById(int id, String brand, String walkieName) {
        HttpRequest.init(model.getProgramContentById(id))
                .request(new HttpRequest.ResultCallback<ProgramSchemeBean>() {
                    @Override
                    public void onSuccess(String msg, ProgramSchemeBean bean) {
                        // Closes the loading dialog first, so every later return or screen change
                        // leaves no dialog open.
                        dismissDialog();
                        String languageCode = Utils.getLanguage(getApplication().getApplicationContext());
                        // Server language codes: an app language of "zh" maps to "1" and any other
                        // language to "2"; a scheme whose language field differs is rejected with
                        // a toast.
                        String languageServer = languageCode.equals("zh") ? "1" : "2";
                        String modelValueOp = bean.getModelValue();
                        // Extracts the "_op" part from the scheme's model value; an empty result
                        // aborts with a retry toast before the language check is done.
                        String op = model.getUIVlaue(modelValueOp, "_op");
                        if (StringUtils.isEmpty(op)) {
                            ToastUtils.showShort("数据错误，再试一次！");
                            return;
                        } else if (!languageServer.equals(bean.getLanguage())) {
                            ToastUtils.showShort("文件格式不正确!");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("programValue", bean.getFrequencyRecordDetail());
                        // The scheme is passed with planId 0 and flag "share", together with the
                        // frequency detail, model id and model value from the reply and the
                        // caller's brand and walkie name.
                        bundle.putInt("planId", 0);
                        bundle.putInt("modelId", bean.getModelId());
                        bundle.putString("model", bean.getModelValue());
                        bundle.putString("planName", bean.getName());
                        bundle.putString("walkieName", walkieName);
                        bundle.putString("brand", brand);
                        bundle.putString("flag", "share");
                        try {
                            // Looks the activity up by name at run time; if the class cannot be
                            // found, the stack trace is printed and no screen opens.
                            Class<?> clazz = Class.forName("com.zalnetor.main.module.allchoices.AllChoicesActivity");
                            startActivity(clazz, bundle);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        //启动配置界面
                    }

                    @Override
                    public void onFailed(int core, String msg) {
                        dismissDialog();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /*TODO--------------------------------操作 start-----------------------------------------*/
    public BindingCommand onRefresh = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh.set(true);
            // Inverts the flag instead of setting it to true, so each pull produces a change that
            // observers see; views should react to the change, not to the value.
            uc.onRefreshObservable.set(!uc.onRefreshObservable.get());
            L.INSTANCE.e("刷新事件开始");
        }
    });



    /**
     * 切换到最新
     */
    public BindingCommand onTvNewClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.onChangeNewHotObservable.set(0);
            typeNewHot = 0;
            isRefresh.set(true);
            // Resets the sort to newest and reloads from page 1, setting isRefresh first so the
            // spinner shows until getSocialList's callbacks clear it.
            getSocialList(1);
        }
    });


    /**
     * 我的关注话题
     */
    public BindingCommand onMyFocus = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            L.INSTANCE.e("获取到的UID==" + uid);
            String flag = getApplication().getString(R.string.social_all_focus);
            // Picks the "my" label when the viewed uid is the logged-in user's and the general
            // label otherwise; uid goes to the next screen either way.
            if (UserUtils.getInstance().getUser().getUserId() == uid) {
                flag = getApplication().getString(R.string.social_my_focus);
            }
            Bundle bd = new Bundle();
            bd.putString("flag", flag);
            bd.putInt("uid", uid);
            startActivity(SearchFocusActivity.class, bd);
        }
    });

    /**
     * 我的粉丝
     */
    public BindingCommand onMyFans = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            L.INSTANCE.e("获取到的UID==" + uid);
            String flag = getApplication().getString(R.string.social_all_fans);
            // Same label rule as onMyFocus, using the fans strings; both commands open the same
            // search screen, and only the flag tells them apart.
            if (UserUtils.getInstance().getUser().getUserId() == uid) {
                flag = getApplication().getString(R.string.social_my_fans);
            }
            Bundle bd = new Bundle();
            bd.putString("flag", flag);
            bd.putInt("uid", uid);
            startActivity(SearchFocusActivity.class, bd);
        }
    });

    /**
     * 关注/取消关注(用户)
     * 获得用户的关注
     */
    public BindingCommand onFocusClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only flips the flag; the observing view carries out the follow action.
            uc.onFocusObs.set(!uc.onFocusObs.get());
        }
    });

    public BindingCommand onAddClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // While teenager mode is on, the tap is ignored and no add-friend event is raised.
            if (SharedUtils.INSTANCE.isOpenTeenager()) {
                return;
            }
            uc.addFriendsObs.set(!uc.addFriendsObs.get());
        }
    });

    public BindingCommand onLikeCollect = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(SocialLikeCollectActivity.class);
        }
    });


    /**
     * Bundles the one-shot UI events; most are booleans that are flipped rather than set, while
     * onChangeNewHotObservable holds the chosen tab as an int.
     */
    public class UIChangeObservable {
        public ObservableBoolean deleteObs = new ObservableBoolean(false);
        public ObservableBoolean hotObs = new ObservableBoolean(false);//监听最热请求数据
        public ObservableBoolean onRefreshObservable = new ObservableBoolean(false);//刷新事件
        public ObservableBoolean onFocusObs = new ObservableBoolean(false);//是否是关注话题
        public ObservableBoolean onJoinObs = new ObservableBoolean(false);
        public ObservableBoolean onEditObs = new ObservableBoolean(false);//编辑备注
        /**
         * onTvNewClick sets this to 0 for the newest tab; because an ObservableInt notifies only
         * on change, setting the same tab again does not fire observers.
         */
        public ObservableInt onChangeNewHotObservable = new ObservableInt(0);//最新/最热切换
        public ObservableBoolean addFriendsObs = new ObservableBoolean(false);//加好友
        public ObservableBoolean friendsObs = new ObservableBoolean(false);//是否是加好友
    }
    /*TODO--------------------------------操作 end-----------------------------------------*/
}

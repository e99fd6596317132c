/*
 * Backs a social home screen: it holds observable fields that the view binds to, and it turns taps
 * and load calls into network requests through HttpRequest, which wraps repository observables.
 * Each callback writes its result into a field such as dataList, circleDataList or lsBanner. Most
 * callbacks also clear isRefresh or dismiss the loading dialog, so the view's spinner and dialog
 * end on both success and failure. One-shot events reach the view by flipping booleans in uc,
 * because a flip always changes the value and so always notifies. lastRequset keeps the Disposable
 * of the latest feed-list request. The template methods chain in order: getModelChValue fetches
 * and stores the UI template, then calls getModelOrValue for the operation template.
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
import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.dao.BannerListBean;
import com.zalnetor.basic_res.dao.MsgNumBean;
import com.zalnetor.basic_res.dao.PersonBean;
import com.zalnetor.basic_res.dao.ProgramSchemeBean;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.basic_res.dao.SocialDetailBean;
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.basic_res.dao.TopicBean;
import com.zalnetor.basic_res.dao.TopicDetailBean;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.social.R;
import com.zalnetor.social.module.search.SearchActivity;
import com.zalnetor.social.module.socialnew.activity.RepeaterAddMsgsActivity;
import com.zalnetor.social.module.socialnew.activity.RepeaterCollectionActivity;
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity;
import com.zalnetor.social.module.socialnew.activity.SocialSearchActivity;
import com.zalnetor.social.module.socialnew.bean.SendLinkageData;
import com.zalnetor.social.module.socialnew.message.MessageManagementActivity;
import com.zalnetor.social.utils.L;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every request goes through the SocialRepository passed as model. The startActivity, showDialog,
 * dismissDialog and getLifecycleProvider calls come from BaseViewModel.
 */
public class SocialHomeControllerVM extends BaseViewModel<SocialRepository> {
    //是否在刷新的标志
    public ObservableBoolean isRefresh = new ObservableBoolean(false);
    //数据
    public ObservableField<SocialNewBean> dataList = new ObservableField<>();
    /**
     * Holds the page of repeaters from getRepeater, whether filtered by saved conditions or by
     * search. Each response replaces the previous page instead of appending to it.
     */
    public ObservableField<SocialBean> repeaterDataList = new ObservableField<>();
    /**
     * Filled only by getListRepeaterBookByLastUpdate. A failed request leaves the old value in
     * place.
     */
    public ObservableField<SocialBean> repeaterRecommendDataList = new ObservableField<>();
    /**
     * Holds the program posts from getPostListByType.
     */
    public ObservableField<SocialNewBean> programDataList = new ObservableField<>();

    /**
     * Holds the circle (topic) posts from getJoinTopicPost, sorted newest or hottest according to
     * the isLatest argument.
     */
    public ObservableField<SocialNewBean> circleDataList = new ObservableField<>();
    //关注信息的界面
    public ObservableField<SocialNewBean> followDataList = new ObservableField<>();


    /**
     * topicList and radioList share one request, getType, and classId decides which one is
     * written: 1 goes to topicList, any other value to radioList.
     */
    public ObservableField<List<TopicDetailBean>> topicList = new ObservableField<>();
    public ObservableField<List<TopicDetailBean>> radioList = new ObservableField<>();
    /**
     * Set by getFollowedTop, and only when the response is non-null.
     */
    public ObservableField<List<PersonBean.DataBean>> followed = new ObservableField<>();

    /**
     * Carousel items from getBanner.
     */
    public ObservableField<List<BannerListBean>> lsBanner = new ObservableField<>();

    //显示消息数量
    public ObservableField<MsgNumBean> msgNumData = new ObservableField<>();

    //信息
    public ObservableField<String> message = new ObservableField<>();


    /**
     * View-facing signals, kept apart from the data fields so the view can observe them and react
     * with one-off actions.
     */
    public UIChangeObservable uc = new SocialHomeControllerVM.UIChangeObservable();

    //最近一次发起的网络请求
    public Disposable lastRequset;

    public SocialHomeControllerVM(Application application, SocialRepository model) {
        super(application, model);
    }

    /**
     * ObservableBoolean.set only notifies when the value changes. The event booleans here are
     * therefore inverted instead of set to true, so every event produces a notification even if it
     * fires twice in a row.
     */
    public class UIChangeObservable {
        //下拉刷新完成
        public ObservableBoolean onRefreshObservable = new ObservableBoolean(false);
        /**
         * Flipped by onMenu1Click and onMenu2Click. The view should react to each change, not to
         * whether the value is true or false.
         */
        public ObservableBoolean menu1ClickObs = new ObservableBoolean(false);
        public ObservableBoolean menu2ClickObs = new ObservableBoolean(false);

        /**
         * true means the newest tab and false the hottest. Tapping the tab that is already
         * selected sets the same value, so no notification fires.
         */
        public ObservableBoolean onCircleNewHotObservable = new ObservableBoolean(true);
        public ObservableBoolean onFollowNewHotObservable = new ObservableBoolean(true);

        /**
         * Flipped when a collect or uncollect request fails. Before the flip, isAddAdapter and
         * posAdapter are set, so the observer can read which action failed and at which list
         * position.
         */
        public ObservableBoolean adapterFailureClick = new ObservableBoolean(false);
        /**
         * Starts at -1, meaning nothing loaded yet. getSocialData sets 0 when data arrived, 1 when
         * the page was null or empty, and 2 when the request failed.
         */
        public ObservableInt stateRefresh = new ObservableInt(-1);

    }

    /*下拉刷新命令*/
    public BindingCommand onRefresh = new BindingCommand<>(() -> {
        // isRefresh is raised before the flip, so anything reacting to onRefreshObservable already
        // sees the refreshing state.
        isRefresh.set(true);
        uc.onRefreshObservable.set(!uc.onRefreshObservable.get());
    });

    //圈子最新
    public BindingCommand onCircleNew = new BindingCommand<>(() -> uc.onCircleNewHotObservable.set(true));

    //圈子最热
    public BindingCommand onCircleHot = new BindingCommand<>(() -> uc.onCircleNewHotObservable.set(false));

    //关注最新
    public BindingCommand onFollowNew = new BindingCommand<>(() -> uc.onFollowNewHotObservable.set(true));

    //关注最热
    public BindingCommand onFollowHot = new BindingCommand<>(() -> uc.onFollowNewHotObservable.set(false));

    //关注更多的Dot
    public BindingCommand onMoreClick = new BindingCommand<>(() -> {
        // The search screen gets a "flag" string read from the app's string resources, so it opens
        // in the focus mode.
        Bundle bundle = new Bundle();
        bundle.putString("flag", getApplication().getString(R.string.social_my_focus));
        startActivity(SearchActivity.class, bundle);
    });

    //搜索的点击事件
    public BindingCommand onSearchClick = new BindingCommand<>(() -> startActivity(SocialSearchActivity.class));

    //消息管理的点击事件
    public BindingCommand onMessageClick = new BindingCommand<>(() -> {
        // A message count that is already cached is passed along directly. Only a missing count
        // causes a request.
        if (msgNumData.get() != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("msgNum", msgNumData.get());
            startActivity(MessageManagementActivity.class, bundle);
        } else {
            // Without a login the tap is ignored, because the count request is never made.
            if (UserUtils.getInstance().getLogin() == null) {
                return;
            } else {
                // The dialog covers the request and is dismissed in both callbacks. The screen
                // opens only after the count arrives.
                showDialog();
                HttpRequest.init(model.getMsgNum()).request(new HttpRequest.ResultCallback<MsgNumBean>() {
                    @Override
                    public void onSuccess(String core, MsgNumBean msgNumData) {
                        // The count is cached in the field, so later taps skip the request and
                        // take the first branch.
                        SocialHomeControllerVM.this.msgNumData.set(msgNumData);
                        dismissDialog();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("msgNum", SocialHomeControllerVM.this.msgNumData.get());
                        startActivity(MessageManagementActivity.class, bundle);
                    }

                    @Override
                    public void onFailed(int core, String msg) {
                        dismissDialog();
                        ToastUtils.showShort(msg);
                    }
                });
            }
        }
    });

    //中继添加消息的点击事件
    public BindingCommand onAddClick = new BindingCommand<>(() -> startActivity(RepeaterAddMsgsActivity.class));

    //中继收藏列表的点击事件
    public BindingCommand onCollectionListClick = new BindingCommand<>(() -> startActivity(RepeaterCollectionActivity.class));

    //兴趣点展示的点击事件
    public BindingCommand onMenu1Click = new BindingCommand<>(new BindingAction() {
        // Flips menu1ClickObs so every tap notifies, whatever its current value.
        @Override
        public void call() {
            uc.menu1ClickObs.set(!uc.menu1ClickObs.get());
        }
    });
    //条件筛选的点击事件
    public BindingCommand onMenu2Click = new BindingCommand<>(new BindingAction() {
        // Same inverting pattern for the filter menu.
        @Override
        public void call() {
            uc.menu2ClickObs.set(!uc.menu2ClickObs.get());
        }
    });

    //页面收藏点击出现请求失败状态
    public Boolean isAddAdapter = false;
    /**
     * -1 means no failed collect action has been recorded yet. After a failure it holds that
     * adapter position.
     */
    public Integer posAdapter = -1;
    //点赞
    public void like(int id,int uid) {
        // The outcome is neither read nor shown. Both callbacks are empty, so the UI gets no
        // feedback from this request.
        HttpRequest.init(model.like(id, uid)).request(new HttpRequest.ResultCallback<Integer>() {
            @Override
            public void onSuccess(String core, Integer auth) {
            }

            @Override
            public void onFailed(int core, String msg) {

            }
        });
    }

    /**
     * 中继收藏功能(true为收藏，false为取消收藏)
     *
     * @param id
     * @param isAdd
     */
    public void repeaterCollect(Long id, boolean isAdd, int position) {
        // isAdd chooses between the add and delete endpoints. On success nothing happens here;
        // only failure reports back to the view.
        if (isAdd) {
            HttpRequest.init(model.addRepeaterCollect(id)).request(new HttpRequest.ResultCallback<Object>() {
                @Override
                public void onSuccess(String core, Object data) {

                }

                @Override
                public void onFailed(int core, String msg) {
                    ToastUtils.showShort(msg);
                    // Both fields are written before adapterFailureClick is flipped. The observer
                    // runs synchronously during the flip and must find them already set.
                    isAddAdapter = isAdd;
                    posAdapter = position;
                    uc.adapterFailureClick.set(!uc.adapterFailureClick.get());
                }
            });
        } else {
            HttpRequest.init(model.deleteRepeaterCollect(id)).request(new HttpRequest.ResultCallback<Object>() {
                @Override
                public void onSuccess(String core, Object data) {

                }

                @Override
                public void onFailed(int core, String msg) {
                    ToastUtils.showShort(msg);
                    // Same failure reporting as the add branch, with isAdd false, so the observer
                    // can tell an uncollect failure apart.
                    isAddAdapter = isAdd;
                    posAdapter = position;
                    uc.adapterFailureClick.set(!uc.adapterFailureClick.get());
                }
            });
        }
    }

    /**
     * 中继列表数据,按保存的筛选条件请求
     *
     * @param page
     */
    public void getRepeaterList(int page, String pageSize, String searchWord) {
        // Reads the saved filter as JSON from the "Repeater" preferences under "map" and parses it
        // into a String map. A null result means no saved filter is available.
        Map<String, String> spData = GsonUtil.GsonToMaps(SPUtil.newInstance("Repeater").get("map", ""));
        if (spData == null) {
            // Default filter: bands 2m and 70cm, distance 10000, sort "1" and feature FM. The page
            // size argument stays fixed at 10 in both branches.
            getRepeater(model.getRepeaterList(page, 10, "[\"2m\",\"70cm\"]", "10000", "1", "[\"FM\"]", pageSize, searchWord, ""));
        } else {
            String sortBy;
            // A missing or empty Sort_By falls back to "1", and a missing or empty Distance falls
            // back to "10000". Band and Feature are passed exactly as stored, even when absent.
            if(StringUtils.isEmpty(spData.get("Sort_By"))){
                sortBy = "1";
            }else{
                sortBy = spData.get("Sort_By");
            }
            String distance;
            if(StringUtils.isEmpty(spData.get("Distance"))){
                distance = "10000";
            }else{
                distance = spData.get("Distance");
            }
            getRepeater(model.getRepeaterList(page, 10, spData.get("Band"), distance, sortBy, spData.get("Feature"), pageSize, searchWord, ""));
        }
    }

    /**
     * Shared callback for every repeater list request, both filtered and search. The response
     * replaces repeaterDataList, and isRefresh and the dialog are cleared either way.
     */
    private void getRepeater(Observable data) {
        lastRequset = HttpRequest.init(data).request(new HttpRequest.ResultCallback<SocialBean>() {
            @Override
            public void onSuccess(String msg, SocialBean socialDataBeanList) {
                // ObservableField.set runs observers synchronously, so an exception from one of
                // them surfaces here. The catch makes sure the refresh flag and dialog are still
                // cleared.
                try {
                    repeaterDataList.set(socialDataBeanList);

                    isRefresh.set(false);

                    dismissDialog();
                } catch (Exception e) {
                    isRefresh.set(false);

                    dismissDialog();
                }
            }

            @Override
            public void onFailed(int core, String msg) {
                //去刷新的请求执行完毕
                ToastUtils.showShort(msg);
                // A failure shows the server message and stops the refresh, but keeps the
                // previously shown page.
                isRefresh.set(false);
                dismissDialog();
            }
        });
    }

    /**
     * 中继推荐列表数据
     *
     * @param page
     */
    public void getListRepeaterBookByLastUpdate(String searchWord, String type, int page) {
        // Recommended repeaters by last update, 10 per page. Unlike getRepeater, this request
        // never touches isRefresh or the dialog, and failures are only logged.
        lastRequset = HttpRequest.init(model.getListRepeaterBookByLastUpdate(searchWord, type, page, 10)).request(new HttpRequest.ResultCallback<SocialBean>() {
            @Override
            public void onSuccess(String msg, SocialBean socialDataBeanList) {
                try {
                    repeaterRecommendDataList.set(socialDataBeanList);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int core, String msg) {
                L.INSTANCE.e("推荐列表异常数据"+msg);
            }
        });
    }


    /**
     * 搜索后数据返回
     *
     * @param page
     */
    public void getRepeaterListbySearch(int page, String pageSize, String search, String memo) {
        // The band, distance, sort and feature filters are sent as empty strings, so saved filter
        // conditions do not apply to search results.
        getRepeater(model.getRepeaterList(page, 10, "", "", "", "", memo, pageSize, search));
    }

    /**
     * 模版UI数据是否为空
     */
    public boolean isNull(String core) {
        // True when the repository has no stored template UI data under this key. getModelChValue
        // uses the same check to decide whether to fetch.
        return model.isModelUIDataNull(core);
    }

    /**
     * 保存model
     *
     * @param core
     */
    public void saveModelName(String core) {
        // Passes the key to the repository for storage; nothing is requested from the network.
        model.saveModelName(core);
    }

    /**
     * 模版
     *
     * @param modelId 模版id
     * @param core
     */
    public void getModelChValue(int modelId, String core) {
        // Logs the key being checked.
        L.INSTANCE.e("验证的序列名"+core);
        // The template is fetched only when nothing is cached for this key, so after one
        // successful run a repeat call makes no request.
        if (model.isModelUIDataNull(core)) {
            HttpRequest.init(model.getModel(modelId)).request(new HttpRequest.ResultCallback<List<SystemBean>>() {
                @Override
                public void onSuccess(String msg, List<SystemBean> data) {
                    L.INSTANCE.e("SociaNewVM","getModelChValue");
                    // Entries with operation 6 are taken out of the list. The remaining list is
                    // stored as JSON under core, and the removed entry's id is fetched as the
                    // operation template for the same key.
                    for (int i = 0; i < data.size(); i++) {
                        SystemBean systemBean = data.get(i);
                        if (systemBean.getOperation() == 6) {
                            data.remove(i);
                            //保存对应的core 到当前页面
                            model.saveModelUICH(core, GsonUtil.GsonString(data));
                            getModelOrValue(systemBean.getId(), core);
                        }
                    }
                }

                @Override
                public void onFailed(int core, String msg) {
                    L.INSTANCE.e("SociaNewVM","core==="+core+"msg==="+msg);
                }
            });
        }
    }

    /**
     * 获取操作模版
     *
     * @param id  模版id
     * @param key
     */
    public void getModelOrValue(int id, String key) {
        // Stores the fetched list as JSON under key through saveModelUIOP. A failure is ignored,
        // so the "_op" value stays empty.
        HttpRequest.init(model.getModel(id)).request(new HttpRequest.ResultCallback<List<SystemBean>>() {
            @Override
            public void onSuccess(String msg, List<SystemBean> data) {
                //保存当前值
                model.saveModelUIOP(key, GsonUtil.GsonString(data));
            }

            @Override
            public void onFailed(int core, String msg) {
            }
        });
    }

    /**
     * 获取节目方案
     *
     * @param planId
     */
    public void getProgramContentById(int planId, String brand, String walkieData) {
        HttpRequest.init(model.getProgramContentById(planId)).request(new HttpRequest.ResultCallback<ProgramSchemeBean>() {
            @Override
            public void onSuccess(String msg, ProgramSchemeBean programBeanData) {
                dismissDialog();
                // Device language "zh" maps to "1", any other language to "2". The plan is
                // accepted only when its language field matches, so a "2" plan on a zh device
                // shows the format error.
                String mLanguage = Utils.getLanguage(getApplication().getApplicationContext()).equals("zh") ? "1" : "2";
                // An empty operation template for the plan's model means getModelOrValue never
                // stored it. The user is told to retry instead of opening the editor.
                if (StringUtils
                        .isEmpty(model.getUIVlaue(programBeanData.getModelValue(), "_op"))) {
                    ToastUtils.showShort("数据错误，再试一次！");
                } else if (!mLanguage.equals(programBeanData.getLanguage())) {
                    ToastUtils.showShort("文件格式不正确!");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("programValue", programBeanData.getFrequencyRecordDetail());
                    // The editor gets planId 0 even though the plan was loaded by planId. The
                    // "share" flag marks it as opened from a shared plan.
                    bundle.putInt("planId", 0);
                    bundle.putInt("modelId", programBeanData.getModelId());
                    bundle.putString("model", programBeanData.getModelValue());
                    bundle.putString("planName", programBeanData.getName());
                    bundle.putString("walkieName", walkieData);
                    bundle.putString("brand", brand);
                    bundle.putString("flag", "share");
                    try {
                        // The target activity is looked up by name at runtime, so this module does
                        // not reference its class directly. If the class is missing, only a stack
                        // trace is printed and no screen opens.
                        Class mainCalss = Class.forName("com.zalnetor.main.module.allchoices.AllChoicesActivity");
                        startActivity(mainCalss, bundle);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int core, String msg) {
                dismissDialog();
                ToastUtils.showShort(msg);

            }
        });
    }

    /**
     * 节目数据
     *
     * @param classId
     */
    public void getPostListByType(int classId) {
        // The second argument is fixed at 4. bindLifecycle ties the request to the view's
        // lifecycle. onFinish clears isRefresh as well, so the flag is reset even on paths that
        // reach neither result callback.
        lastRequset = HttpRequest.init(model.getPostListByType(classId, 4)).bindLifecycle(getLifecycleProvider()).listener(new HttpRequest.RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                //去刷新的请求执行完毕
                isRefresh.set(false);
            }
        }).request(new HttpRequest.ResultCallback<SocialNewBean>() {
            @Override
            public void onSuccess(String msg, SocialNewBean socialDataBeanList) {
                programDataList.set(socialDataBeanList);
                isRefresh.set(false);
            }

            @Override
            public void onFailed(int core, String msg) {
                //去刷新的请求执行完毕
                isRefresh.set(false);
            }
        });
    }

    /**
     * 关注 取关
     *
     * @param isContact
     * @param auth
     */
    public void changeFollow(boolean isContact, int auth, String userName, String userPic) {
        // A null picture becomes an empty string, so the broadcast SendLinkageData always carries
        // a non-null picture.
        if (userPic == null) {
            userPic = "";
        }
        String finalUserPic = userPic;
        Map<String, Object> map = new HashMap<>();
        map.put("id", auth);
        // The body is JSON with only the user id: for auth 42 it is {"id":42}. isContact true
        // sends addFollow, false sends cancelFollow.
        Observable observable = isContact ? model.addFollow(GsonUtil.GsonString(map)) : model.cancelFollow(GsonUtil.GsonString(map));
        HttpRequest.init(observable).request(new HttpRequest.ResultCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                KLog.e("是否是关注" + isContact + "--" + "成功");
                SendLinkageData bean = new SendLinkageData(auth, isContact, false, userName, finalUserPic);
                // The same linkage bean goes out on EventBus and on Messenger under "LINKAGE", so
                // listeners on either bus learn of the follow change. This happens only on
                // success.
                EventBus.getDefault().post(new EventBusToKen("LINKAGE", bean));

                Messenger.getDefault().send(bean, "LINKAGE");

            }

            @Override
            public void onFailed(int core, String msg) {
                KLog.e("是否是关注" + isContact + "--" + "失败");
            }
        });
    }

    /**
     * 点赞
     *
     * @param isLike
     */
    public void changeLike(boolean isLike, int id, int uid) {
        // The body carries both ids, for example {"id":7,"uid":3}. isLike picks addCollection or
        // cancelCollection, and the result is only logged.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", uid);
        Observable observable = isLike ? model.addCollection(GsonUtil.GsonString(map)) : model.cancelCollection(GsonUtil.GsonString(map));
        HttpRequest.init(observable).request(new HttpRequest.ResultCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                KLog.e("是否是点赞" + isLike + "--" + "成功");

            }

            @Override
            public void onFailed(int core, String msg) {
                KLog.e("是否是点赞" + isLike + "--" + "失败");
            }
        });
    }

    /**
     * 发现频道和用户自己跟随的话题列表
     */
    public void getType(int page, int classId) {
        // The body is JSON holding page and classId. A null response leaves both lists unchanged,
        // and the dialog is dismissed on either outcome.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("classId", classId);
        HttpRequest.init(model.userJoinTopic(GsonUtil.GsonString(map))).request(new HttpRequest.ResultCallback<TopicBean>() {
            @Override
            public void onSuccess(String msg, TopicBean talkBeanList) {
                if (talkBeanList != null) {
                    if (classId == 1) {
                        topicList.set(talkBeanList.getData());
                    } else {
                        radioList.set(talkBeanList.getData());
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailed(int core, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * 发现频道和用户自己跟随的用户列表
     */
    public void getFollowedTop() {
        // Uses the current user's id and page 1. The lifecycle binding ends the request along with
        // the view. A null response leaves followed untouched.
        HttpRequest.init(model.getFollowed(UserUtils.getInstance().getUser().getUserId(), 1)).bindLifecycle(getLifecycleProvider()).request(new HttpRequest.ResultCallback<PersonBean>() {
            @Override
            public void onSuccess(String msg, PersonBean personBean) {
                if (personBean != null) {
                    followed.set(personBean.getData());
                }
                dismissDialog();
            }

            @Override
            public void onFailed(int core, String msg) {
                dismissDialog();
            }
        });
    }
    /**
     * 户外站-圈子
     *
     * @param page
     */

    public void getJoinTopicPost(int topicId, boolean isLatest, int page) {
        // isLatest picks the server sort order: "createTime desc" for newest, "read_count desc"
        // for hottest. onFinish and both callbacks all clear isRefresh.
        lastRequset = HttpRequest.init(model.getJoinTopicPost(topicId, isLatest ? "createTime desc" : "read_count desc", page)).bindLifecycle(getLifecycleProvider()).listener(new HttpRequest.RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                //去刷新的请求执行完毕
                isRefresh.set(false);
            }
        }).request(new HttpRequest.ResultCallback<SocialNewBean>() {
            @Override
            public void onSuccess(String msg, SocialNewBean social) {
                circleDataList.set(social);
                dismissDialog();
                isRefresh.set(false);
            }

            @Override
            public void onFailed(int core, String msg) {
                KLog.i("获取户外数据帖子失败--core--" + core + "---msg--" + msg);
                dismissDialog();
                isRefresh.set(false);
            }
        });
    }

    /**
     * 户外站-关注数据
     *
     * @param page
     */
    public void getFollowUserPost(int page, boolean isLatest) {
        // The refresh flag is raised here, and both callbacks lower it again. orderType is 1 for
        // latest and 2 for hottest.
        isRefresh.set(true);
        int orderType = 1;
        if (!isLatest) {
            orderType = 2;
        }
        lastRequset = HttpRequest.init(model.followUserPost(page, orderType)).bindLifecycle(getLifecycleProvider()).request(new HttpRequest.ResultCallback<SocialNewBean>() {
            @Override
            public void onSuccess(String msg, SocialNewBean social) {
                // A null response is replaced by an empty page: last_page 0, per_page 20, total 0
                // and current_page 1. Observers of followDataList therefore always receive a
                // non-null bean.
                if (social == null) {
                    social = new SocialNewBean();
                    social.setLast_page(0);
                    social.setPer_page(20);
                    social.setTotal(0);
                    social.setCurrent_page(1);
                    followDataList.set(social);
                } else {
                    followDataList.set(social);
                }
                isRefresh.set(false);
            }

            @Override
            public void onFailed(int core, String msg) {
                KLog.i("获取关注用户帖子失败--core--" + core + "---msg--" + msg);
                isRefresh.set(false);
            }
        });
    }

    /**
     * 获取最新social的数据
     *
     * @param page
     */
    public void getSocialData(int page) {
        // Loads the latest posts for a page. The result is reported both through dataList and
        // through the stateRefresh code, so the view can show content, empty or error states.
        lastRequset = HttpRequest.init(model.lastPost(page)).bindLifecycle(getLifecycleProvider()).request(new HttpRequest.ResultCallback<SocialNewBean>() {
            @Override
            public void onSuccess(String msg, SocialNewBean socialDataBeanList) {
                KLog.e("拉取成功了"+socialDataBeanList);
                // A null body, null data or empty list sets state 1 and keeps the previous
                // dataList. Only a non-empty page replaces dataList and sets state 0.
                if (socialDataBeanList == null || socialDataBeanList.getData() == null || socialDataBeanList.getData().isEmpty()) {
                    uc.stateRefresh.set(1);
                } else {
                    dataList.set(socialDataBeanList);
                    uc.stateRefresh.set(0);
                }
                // ObservableInt only notifies on change. Two empty pages in a row would both set 1
                // and stay silent without this explicit notify.
                uc.stateRefresh.notifyChange();
                isRefresh.set(false);
            }

            @Override
            public void onFailed(int core, String msg) {

                KLog.e("拉取失败" );
                isRefresh.set(false);
                // Failure keeps dataList as it was and reports state 2. notifyChange again covers
                // repeated failures.
                uc.stateRefresh.set(2);
                uc.stateRefresh.notifyChange();
            }
        });
    }

    /**
     * 轮播图
     */
    public void getBanner() {
        // The banner request sends cateId, page and type all as 0.
        Map<String, Object> map = new HashMap<>();
        map.put("cateId", 0);
        map.put("page", 0);
        map.put("type", 0);
        HttpRequest.init(model.getBannerList(GsonUtil.GsonString(map))).bindLifecycle(getLifecycleProvider()).request(new HttpRequest.ResultCallback<List<BannerListBean>>() {
            @Override
            public void onSuccess(String msg, List<BannerListBean> lsBanner) {
                dismissDialog();
                KLog.e("打印轮播图成功" + lsBanner);
                SocialHomeControllerVM.this.lsBanner.set(lsBanner);
            }

            @Override
            public void onFailed(int core, String msg) {
                KLog.e("打印轮播图失败+=" + msg);
                dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 获取小红点和消息通知
     */
    public void getMsgNum() {
        // Without a login the count is never requested, and msgNumData keeps its previous value.
        if (UserUtils.getInstance().getLogin() == null) {
            return;
        } else {
            HttpRequest.init(model.getMsgNum()).bindLifecycle(getLifecycleProvider()).request(new HttpRequest.ResultCallback<MsgNumBean>() {
                @Override
                public void onSuccess(String msg, MsgNumBean msgNumBean) {
                    msgNumData.set(msgNumBean);
                }

                @Override
                public void onFailed(int core, String msg) {
                    // A failure is only logged. The message field is left as it was, so the
                    // dialog-free background refresh stays silent.
                    L.INSTANCE.e("查看是否能接收到异地登录core==" + core + "===消息===" + msg);
                }
            });
        }
    }

    /**
     * 消息详情
     */
    public void getMessageDtl(int postID) {
        // The dialog is shown before the detail request. On success the detail screen gets the
        // post id and the fetched detail bean as a Serializable extra.
        showDialog();
        HttpRequest.init(model.detail(postID)).bindLifecycle(getLifecycleProvider()).request(new HttpRequest.ResultCallback<SocialDetailBean>() {
            @Override
            public void onSuccess(String msg, SocialDetailBean bean) {
                Bundle bundle = new Bundle();
                bundle.putInt("postID", postID);
                bundle.putSerializable("detailData", bean);
                startActivity(SocialNewMsgDtlActivity.class, bundle);
                dismissDialog();
            }

            @Override
            public void onFailed(int core, String msg) {
                ToastUtils.showShort(msg);
                dismissDialog();
            }
        });
    }

    @Override
    protected void onCleared() {
        // Adds nothing beyond the base cleanup.
        super.onCleared();
    }




}

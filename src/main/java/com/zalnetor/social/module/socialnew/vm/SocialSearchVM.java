/*
 * View model of the social search screen, talking to SocialRepository through HttpRequest and to
 * the layout through observable fields. History requests fill userDate and hotDate with keywords.
 * The tag adapters turn taps into a stored position plus a flipped flag in uc. Post and user
 * searches fill postSearch and userSearch, clearing isRefresh and the dialog on every answer. Like
 * and follow changes go straight to the server, and a successful follow is broadcast on EventBus.
 */
package com.zalnetor.social.module.socialnew.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.dao.HotSearchHistoryBean;
import com.zalnetor.basic_res.dao.PersonBean;
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.basic_res.dao.UserSearchHistoryBean;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.social.module.socialnew.adapter.SearchTagAdapter;
import com.zalnetor.social.module.socialnew.bean.SendLinkageData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * Social search: the user's own and the popular search words as tags, and the posts and users
 * found for a keyword, page by page. Tapping a tag stores its position and flips localObs or
 * hotObs for the screen to search it.
 */
public class SocialSearchVM extends BaseViewModel<SocialRepository> {

    /**
     * Set by onRefresh and cleared by both search answers, success or failure, so the refresh
     * indicator always stops once a search replies.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(false);
    public ObservableField<SearchTagAdapter> localAdapter = new ObservableField<>();
    public ObservableField<SearchTagAdapter> hotAdapter = new ObservableField<>();
    /**
     * Written just before uc.localObs flips, so an observer of the flag finds the new index
     * already in place; hotPostion works the same way with hotObs.
     */
    public ObservableInt localPostion = new ObservableInt(0);
    public ObservableInt hotPostion = new ObservableInt(0);
    /**
     * After getUserSearchHistory answers this always holds a non-null list, empty on failure or
     * when the server sends no data.
     */
    public ObservableField<List<String>> userDate = new ObservableField<>();
    public ObservableField<List<String>> hotDate = new ObservableField<>();
    public ObservableField<SocialNewBean> postSearch = new ObservableField<>();
    public ObservableField<PersonBean> userSearch = new ObservableField<>();
    public ObservableField<String> searchContent = new ObservableField<>();
    /**
     * The post or user search in flight, disposed by a pull-to-refresh before it asks again.
     */
    public Disposable lastRequset = Disposables.disposed();
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Signals for the screen whose boolean values mean nothing in themselves: each event flips
     * them, because ObservableBoolean only notifies when the value changes, so setting true twice
     * in a row would be missed.
     */
    public class UIChangeObservable {
        public ObservableBoolean localObs = new ObservableBoolean(false);
        public ObservableBoolean hotObs = new ObservableBoolean(false);
        /**
         * 0 shows the posts found, 1 the users found.
         */
        public ObservableInt onChangeMomentsUserObservable = new ObservableInt(0);
        public ObservableBoolean onRefreshObservable = new ObservableBoolean(false);
        public ObservableBoolean onDeleteSearch = new ObservableBoolean(false);
    }

    public SocialSearchVM(@NonNull Application application, SocialRepository model) {
        super(application, model);
    }

    public BindingCommand onFinish = new BindingCommand<>(() -> finish());

    /**
     * Searches what the box holds; every tap counts, even with the same text.
     */
    public BindingCommand onSearchClicked = new BindingCommand<>(() -> {
        // A fresh timestamp string differs from the previous value on each tap, so set always
        // notifies observers; the field then holds that time, not the typed text.
        searchContent.set(String.valueOf(System.currentTimeMillis()));
    });

    /**
     * Switches the result tab; setting the value already shown sends no change, because
     * ObservableInt only notifies on a new value.
     */
    public BindingCommand onMomentsClick = new BindingCommand<>(() -> uc.onChangeMomentsUserObservable.set(0));

    public BindingCommand onUserClick = new BindingCommand<>(() -> uc.onChangeMomentsUserObservable.set(1));

    public BindingCommand onRefresh = new BindingCommand<>(() -> {
        // isRefresh is set before the flag flips, so the screen already sees a refresh in progress
        // when it reacts to onRefreshObservable.
        isRefresh.set(true);
        uc.onRefreshObservable.set(!uc.onRefreshObservable.get());
    });

    /**
     * Clears the whole search history on the server. Success only flips onDeleteSearch and does
     * not dismiss the dialog here; failure dismisses it and shows the message.
     */
    public BindingCommand onAllSearchDelete = new BindingCommand<>(() -> {
        showDialog();
        HttpRequest.init(model.deleteSearchByUId()).request(new HttpRequest.ResultCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                uc.onDeleteSearch.set(!uc.onDeleteSearch.get());
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    });

    /**
     * The click listener is attached before the adapter is published to localAdapter, so a view
     * bound to the field never receives the adapter without it.
     */
    public void setLocalAdapter(SearchTagAdapter adapter) {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            localPostion.set(position);
            uc.localObs.set(!uc.localObs.get());
        });
        localAdapter.set(adapter);
    }

    /**
     * Same as setLocalAdapter, but for the popular words, writing hotPostion and flipping hotObs.
     */
    public void setHotAdapter(SearchTagAdapter adapter) {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            hotPostion.set(position);
            uc.hotObs.set(!uc.hotObs.get());
        });
        hotAdapter.set(adapter);
    }

    /**
     * Maps each history bean to its keyword in the order the server sends them. Unlike the two
     * searches, this request is not bound to the lifecycle.
     */
    public void getUserSearchHistory() {
        HttpRequest.init(model.UserSearchHistory()).request(new HttpRequest.ResultCallback<List<UserSearchHistoryBean>>() {
            @Override
            public void onSuccess(String msg, List<UserSearchHistoryBean> data) {
                List<String> words = new ArrayList<>();
                if (data != null) {
                    for (UserSearchHistoryBean bean : data) {
                        words.add(bean.getKeyWord());
                    }
                }
                userDate.set(words);
            }

            @Override
            public void onFailed(int code, String msg) {
                userDate.set(new ArrayList<>());
            }
        });
    }

    /**
     * Same mapping for the popular keywords, landing in hotDate, with an empty list on failure.
     */
    public void getHotSearchHistory() {
        HttpRequest.init(model.hotSearchHistory()).request(new HttpRequest.ResultCallback<List<HotSearchHistoryBean>>() {
            @Override
            public void onSuccess(String msg, List<HotSearchHistoryBean> data) {
                List<String> words = new ArrayList<>();
                if (data != null) {
                    for (HotSearchHistoryBean bean : data) {
                        words.add(bean.getKeyWord());
                    }
                }
                hotDate.set(words);
            }

            @Override
            public void onFailed(int code, String msg) {
                hotDate.set(new ArrayList<>());
            }
        });
    }

    /**
     * Posts matching keyWord; each answer replaces postSearch, so the screen tells a new search
     * from a further page by its own flag.
     */
    public void getPostSearch(int page, String keyWord) {
        // The returned Disposable replaces lastRequset even if the previous search is still
        // running, so only the latest request can be disposed through the field.
        lastRequset = HttpRequest.init(model.getPostSearch(page, keyWord)).bindLifecycle(getLifecycleProvider())
                .request(new HttpRequest.ResultCallback<SocialNewBean>() {
                    @Override
                    public void onSuccess(String msg, SocialNewBean data) {
                        // Both answers clear isRefresh and the dialog first, so a failed page
                        // never leaves the indicator running.
                        isRefresh.set(false);
                        dismissDialog();
                        // The same answer object again still has to reach the screen.
                        if (postSearch.get() == data) {
                            postSearch.notifyChange();
                        } else {
                            postSearch.set(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        isRefresh.set(false);
                        dismissDialog();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Mirror of getPostSearch for users that shares lastRequset, so starting one search drops the
     * handle of the other.
     */
    public void getUserSearch(int page, String keyWord) {
        lastRequset = HttpRequest.init(model.getUserSearch(page, keyWord)).bindLifecycle(getLifecycleProvider())
                .request(new HttpRequest.ResultCallback<PersonBean>() {
                    @Override
                    public void onSuccess(String msg, PersonBean data) {
                        isRefresh.set(false);
                        dismissDialog();
                        // set with the identical object sends nothing, so notifyChange forces
                        // observers of userSearch to run again.
                        if (userSearch.get() == data) {
                            userSearch.notifyChange();
                        } else {
                            userSearch.set(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        isRefresh.set(false);
                        dismissDialog();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Sends id and uid as a JSON object to addCollection when isLike is true and to
     * cancelCollection otherwise. Success is only logged and failure shows the message; no field
     * of this view model changes either way.
     */
    public void changeLike(boolean isLike, int id, int uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", uid);
        String json = GsonUtil.GsonString(map);
        HttpRequest.init(isLike ? model.addCollection(json) : model.cancelCollection(json)).request(new HttpRequest.ResultCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                KLog.e("点赞" + isLike + "成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * On success the other screens learn the new follow state through SendLinkageData.
     */
    public void changeFollow(boolean toFollow, int id, String userName, String avatar) {
        // Only the target id goes to the server; userName and avatar are held just for the event
        // posted on success.
        Map<String, Integer> map = new HashMap<>();
        map.put("id", id);
        String json = GsonUtil.GsonString(map);
        HttpRequest.init(toFollow ? model.addFollow(json) : model.cancelFollow(json)).request(new HttpRequest.ResultCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                // A null avatar becomes an empty string, while userName is passed as given.
                EventBus.getDefault().post(new SendLinkageData(id, toFollow, false, userName, avatar == null ? "" : avatar));
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
}

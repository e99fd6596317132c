/*
 * Backs the repeater list screen: it loads repeaters for a position and frequency, searches them
 * by name, lists and toggles the user's collected repeaters, and exposes observable fields that
 * the bound view reads. Fetch methods build a request from HomeRepository, run it through
 * HttpRequest, and publish the response into dataList or collectionDataList while clearing
 * isRefresh. Clicks and server events reach the view by flipping the booleans in uc, which
 * observers react to. A failed collect request first stores its arguments in isAddAdapter and
 * posAdapter, then flips adapterFailureClick, so observers must read those fields from that
 * callback.
 */
package com.zalnetor.main.module.allchoices.repeater;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.social.dialog.querydialog.QueryDialog;
import com.zalnetor.social.dialog.querydialog.SearchDialog;

import io.reactivex.Observable;

import java.util.Map;

public class RepeaterVM extends BaseViewModel<HomeRepository> {

    /**
     * Set true when a load starts from refresh or a dialog; the load's onFinish and onSuccess set
     * it back to false, so a failed load also ends the refresh state.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(false);

    public ObservableField<SocialBean> dataList = new ObservableField<>();

    public ObservableField<SocialBean> collectionDataList = new ObservableField<>();

    public ObservableField<String> keywords = new ObservableField<>();

    /**
     * Only onRefresh resets this to 1; the load methods take their page as a parameter and do not
     * read this field.
     */
    public int page = 1;

    /**
     * True after a name search and false after a filter query; this class only writes it.
     */
    public boolean isSearch = false;

    /**
     * Together with posAdapter, holds the isAdd flag and row position of the latest failed collect
     * request, with -1 meaning none yet; both are assigned before adapterFailureClick flips.
     */
    public Boolean isAddAdapter = false;
    public Integer posAdapter = -1;

    public RepeaterVM(Application application, HomeRepository model) {
        super(application, model);
    }

    /**
     * Each flag is inverted rather than set to true, so every event changes the value and fires
     * property callbacks even when the same event repeats.
     */
    public class UIChangeObservable {
        public ObservableBoolean onImportClickObs = new ObservableBoolean(false);
        public ObservableBoolean onBackClickObs = new ObservableBoolean(false);
        public ObservableBoolean onRefreshObservable = new ObservableBoolean(false);
        public ObservableBoolean adapterFailureClick = new ObservableBoolean(false);
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public BindingCommand onBackClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.onBackClickObs.set(!uc.onBackClickObs.get());
        }
    });

    public BindingCommand onImport = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.onImportClickObs.set(!uc.onImportClickObs.get());
        }
    });

    public BindingCommand onMenu1Click = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    public BindingCommand onMenu2Click = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    /**
     * Only resets paging and signals the view; the actual request is left to whatever observes
     * onRefreshObservable.
     */
    public BindingCommand onRefresh = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            page = 1;
            isRefresh.set(true);
            uc.onRefreshObservable.set(!uc.onRefreshObservable.get());
        }
    });

    /**
     * Does nothing unless an activity is current; submitting text records it in keywords and loads
     * page 1 of the name search.
     */
    public void SearchDialogShow(String lat, String lon, String frequency) {
        if (AppManager.getAppManager().isActivity()) {
            SearchDialog.with(AppManager.getAppManager().currentActivity())
                    .setOnClickListener(new SearchDialog.OnClickListener() {
                        @Override
                        public void onClick(String text) {
                            isSearch = true;
                            isRefresh.set(true);
                            keywords.set(text);
                            getRepeaterListbySearch(1, text, lat, lon, frequency);
                        }
                    })
                    .show();
        }
    }

    /**
     * The map the dialog returns is ignored; confirming reloads page 1 through getRepeaterList,
     * which reads the saved filters itself.
     */
    public void QueryDialog(String lat, String lot, String frequency) {
        if (AppManager.getAppManager().isActivity()) {
            QueryDialog.with(AppManager.getAppManager().currentActivity())
                    .setSocial(false)
                    .setOnClickListener(new QueryDialog.OnClickListener() {
                        @Override
                        public void onClick(Map<String, String> map) {
                            isSearch = false;
                            isRefresh.set(true);
                            getRepeaterList(1, lat, lot, frequency);
                        }
                    }).show();
        }
    }

    /**
     * Success is silent; on failure the message is shown and isAdd and pos are stored before
     * adapterFailureClick flips, so an observer can restore the row at pos to its state before the
     * tap.
     */
    public void repeaterCollect(Long id, boolean isAdd, int pos) {
        if (isAdd) {
            HttpRequest request = HttpRequest.init(model.addRepeaterCollect(id));
            request.request(new HttpRequest.ResultCallback<Object>() {
                @Override
                public void onSuccess(String msg, Object dataBean) {

                }

                @Override
                public void onFailed(int codes, String msg) {
                    ToastUtils.showShort(msg);
                    isAddAdapter = isAdd;
                    posAdapter = pos;
                    uc.adapterFailureClick.set(!uc.adapterFailureClick.get());
                }
            });
        } else {
            HttpRequest request = HttpRequest.init(model.deleteRepeaterCollect(id));
            request.request(new HttpRequest.ResultCallback<Object>() {
                @Override
                public void onSuccess(String msg, Object dataBean) {

                }

                @Override
                public void onFailed(int codes, String msg) {
                    ToastUtils.showShort(msg);
                    isAddAdapter = isAdd;
                    posAdapter = pos;
                    uc.adapterFailureClick.set(!uc.adapterFailureClick.get());
                }
            });
        }
    }


    /**
     * Filters come from JSON stored under "map" in the "Repeater" preferences; when the parsed map
     * is null all defaults apply. Otherwise Sort_By and Distance are used, each replaced when
     * empty, e.g. a saved {"Distance":"50"} yields radius "50" and sort "1". Page size stays 10,
     * bands 2m and 70cm, mode FM, name empty.
     */
    public void getRepeaterList(int page, String lat, String lot, String frequency) {
        Map<String, String> values = GsonUtil.GsonToMaps(SPUtil.newInstance("Repeater").get("map", ""));
        if (values == null) {
            getRepeater(model.getRepeaterList(page,
                    10,
                    "[\"2m\",\"70cm\"]",
                    "100",
                    "1",
                    "[\"FM\"]",
                    lot,
                    lat,
                    "",
                    frequency
                    )
            );
        } else {
            String sort = values.get("Sort_By");
            if (StringUtils.isEmpty(sort)) {
                sort = "1";
            }
            String radius = values.get("Distance");
            if (StringUtils.isEmpty(radius)) {
                radius = "100";
            }
            getRepeater(model.getRepeaterList(page,
                    10,
                    "[\"2m\",\"70cm\"]",
                    radius,
                    sort,
                    "[\"FM\"]",
                    lot,
                    lat,
                    "",
                    frequency)
            );
        }
    }

    /**
     * Unlike getRepeaterList, radius and sort are sent empty and the name is passed, so saved
     * filters do not apply to searches.
     */
    public void getRepeaterListbySearch(int page, String name, String lat, String lot, String frequency) {
        getRepeater(model.getRepeaterList(page,
                10,
                "[\"2m\",\"70cm\"]",
                "",
                "",
                "[\"FM\"]",
                lot,
                lat,
                name,
                frequency)
        );

    }

    /**
     * Shared by list and search loads; a success replaces dataList with the whole response, so
     * earlier pages are not appended here.
     */
    private void getRepeater(Observable observable) {
        HttpRequest request = HttpRequest.init(observable);
        request.listener(new HttpRequest.RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                isRefresh.set(false);
            }
        }).request(new HttpRequest.ResultCallback<SocialBean>() {
            @Override
            public void onSuccess(String msg, SocialBean dataBean) {
                dataList.set(dataBean);
                isRefresh.set(false);

            }

            @Override
            public void onFailed(int codes, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }


    /**
     * These five methods forward straight to the repository with no extra logic.
     */
    public String getLeftValue(String k, String d) {
        return model.getUIVlaue(k, d);
    }

    public Map<String, String> getFunDataMap(String key) {
        return model.getFunDataMap(key);
    }

    public void saveFunData(String key, Map<String, String> map) {
        model.saveFunData(key, map);
    }

    public String getValues(String s, String d) {
        return model.getValues(s, d);

    }

    public void saveFunCH(String ch, String fun) {
        model.saveFunCH(ch, fun);
    }

    /**
     * Same page size of 10 as the main list; results go to collectionDataList, and a failure also
     * dismisses any dialog shown by the base view model.
     */
    public void repeaterCollectList(String lat, String lot, Integer page) {
        HttpRequest request = HttpRequest.init(model.getRepeaterCollectionList(
                lat,
                lot,
                page,
                10
        ));
        request.listener(new HttpRequest.RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                isRefresh.set(false);
            }
        }).request(new HttpRequest.ResultCallback<SocialBean>() {
            @Override
            public void onSuccess(String msg, SocialBean dataBean) {
                isRefresh.set(false);
                collectionDataList.set(dataBean);
            }

            @Override
            public void onFailed(int codes, String msg) {
                ToastUtils.showShort(msg);
                dismissDialog();
            }
        });
    }

}

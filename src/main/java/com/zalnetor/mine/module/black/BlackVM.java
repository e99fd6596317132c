/*
 * Loads and removes blacklist entries through MineRepository and publishes the results in
 * observable fields that the activity watches. getNewBlackList fills beanObservableList.
 * deleteBlack flips isSuccessObs on success, and the activity uses that flip as its signal to
 * reload. When a load fails, the fields keep their previous values.
 */
package com.zalnetor.mine.module.black;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.dao.BlackBean;
import com.zalnetor.basic_res.retrofit.MineRepository;

import java.util.List;

public class BlackVM extends BaseViewModel<MineRepository> {
    /**
     * Set only by getBlackList, and holds a single entry.
     */
    public ObservableField<BlackBean> blackListObs = new ObservableField<>();
    public ObservableField<List<BlackBean>> beanObservableList = new ObservableField<>();
    /**
     * Used as a change signal rather than as a state; its value alternates with each successful
     * delete.
     */
    public ObservableBoolean isSuccessObs = new ObservableBoolean(false);

    public BlackVM(@NonNull Application application, MineRepository model) {
        super(application, model);
    }

    public void getBlackList(int id) {
        HttpRequest
                .init(model.getBlackList(id))
                .request(new HttpRequest.ResultCallback<BlackBean>() {
                    @Override
                    public void onSuccess(String msg, BlackBean data) {
                        blackListObs.set(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    public void getNewBlackList() {
        HttpRequest
                .init(model.getNewBlackList())
                .request(new HttpRequest.ResultCallback<List<BlackBean>>() {
                    @Override
                    public void onSuccess(String msg, List<BlackBean> data) {
                        // A null response leaves the previously shown list in place.
                        if (data != null) {
                            Gson gson = new Gson();
                            // Serialising and parsing back builds new BlackBean objects typed by
                            // the TypeToken, so the stored list shares no objects with the
                            // response.
                            List<BlackBean> beans = gson.fromJson(gson.toJson(data), new TypeToken<List<BlackBean>>() {
                            }.getType());
                            // ObservableField notifies only when the reference changes; the fresh
                            // list from Gson always differs, so every load triggers the adapter
                            // update.
                            beanObservableList.set(beans);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    public void deleteBlack(int id) {
        HttpRequest
                .init(model.deleteBlack(id))
                .request(new HttpRequest.ResultCallback() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        ToastUtils.showShort(msg);
                        // Flipping the value, instead of setting it to true, guarantees a change
                        // each time, because ObservableBoolean notifies only on a new value. For
                        // example, the first delete goes false→true and the second goes
                        // true→false, and both trigger a reload.
                        isSuccessObs.set(!isSuccessObs.get());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Shows the server's message; the list is not reloaded on failure.
                        ToastUtils.showShort(msg);
                    }
                });
    }
}

/*
 * Holds the help-center list and fetches it from `MineRepository` through `HttpRequest`. On
 * success it replaces the list contents and, when the result is non-empty, toggles `uc.successObs`
 * so the activity redraws. On failure it shows a toast and leaves the previous list in place.
 */
package com.zalnetor.mine.module.helperlist;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.basic_res.retrofit.MineRepository;
import com.zalnetor.mine.R;

import java.util.List;

/**
 * 帮助中心列表
 */
public class HelperListVM extends BaseViewModel<MineRepository> {
    /**
     * This is the same list object that `HelperAdapter` displays, so changes here change the
     * adapter's data.
     */
    public ObservableList<HelperBean> helperList = new ObservableArrayList<>();
    public UIChangeObservable uc = new UIChangeObservable();

    public HelperListVM(Application application, MineRepository repository) {
        super(application, repository);
    }

    public class UIChangeObservable {
        public ObservableBoolean successObs = new ObservableBoolean(false);//成功
    }

    /**
     * 获取帮助中心列表
     */
    public void getList() {
        HttpRequest.init(model.getListHelp()).request(new HttpRequest.ResultCallback<List<HelperBean>>() {
            @Override
            public void onSuccess(String message, List<HelperBean> data) {
                // Clearing before `addAll` replaces the list instead of appending, so repeated
                // `getList` calls do not duplicate rows. When `data` is empty the list ends up
                // empty and the flag is left alone, so no redraw is requested.
                helperList.clear();
                helperList.addAll(data);
                if (helperList.size() > 0) {
                    // Flipping makes every load a change: the first load goes false to true, the
                    // second true to false, and each fires the activity's callback.
                    uc.successObs.set(!uc.successObs.get());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.showShort(R.string.social_request_failed);
            }
        });
    }

}

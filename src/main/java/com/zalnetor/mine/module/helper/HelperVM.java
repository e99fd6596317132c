/*
 * Fetches help content for HelperActivity through MineRepository and publishes each result into an
 * observable field that the activity listens to. A failure only shows the server message and
 * leaves the field unchanged, so the activity loads nothing new.
 */
package com.zalnetor.mine.module.helper;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.basic_res.dao.QuestionBean;
import com.zalnetor.basic_res.retrofit.MineRepository;

public class HelperVM extends BaseViewModel<MineRepository> {
    public ObservableField<HelperBean> helperObs = new ObservableField<>();
    public ObservableField<QuestionBean> questionObs = new ObservableField<>();

    public HelperVM(Application application, MineRepository repository) {
        super(application, repository);
    }

    /**
     * Setting helperObs makes the activity render the article HTML in the current language.
     * ObservableField notifies only when a different object is set, so setting the same instance
     * again does nothing.
     */
    public void getHelper(int id) {
        HttpRequest.init(model.getHelper(id))
                .request(new HttpRequest.ResultCallback<HelperBean>() {
                    @Override
                    public void onSuccess(String msg, HelperBean data) {
                        helperObs.set(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * The activity calls this only when it has no url and isQuestion is true. It loads the
     * result's Chinese or English link once questionObs changes.
     */
    public void getQuestionIP() {
        HttpRequest.init(model.getQuestionIP())
                .request(new HttpRequest.ResultCallback<QuestionBean>() {
                    @Override
                    public void onSuccess(String msg, QuestionBean data) {
                        questionObs.set(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }
}

/*
 * Sends two kinds of report through the repository: a typed report of a post, and a free-text
 * report for an id. On success, each request flips its own Boolean observable so that the matching
 * activity reacts. On failure, the server message is shown as a toast and nothing is flipped.
 */
package com.zalnetor.social.module.report;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.retrofit.SocialRepository;

public class ReportVM extends BaseViewModel<SocialRepository> {

    /**
     * Only changes matter, not the values themselves; both fields start false.
     */
    public ObservableField<Boolean> successObs = new ObservableField<>(false);
    public ObservableField<Boolean> successPersonObs = new ObservableField<>(false);

    public ReportVM(Application application, SocialRepository repository) {
        super(application, repository);
    }

    public void report(int type, int puqid) {
        HttpRequest.init(model.report(type, puqid)).request(new HttpRequest.ResultCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                // Toggled so that observers are notified on every success
                successObs.set(!successObs.get());
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Same flow as the typed report, but success flips successPersonObs instead.
     */
    public void report(int puqid, String feedback) {
        HttpRequest.init(model.report(puqid, feedback)).request(new HttpRequest.ResultCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                successPersonObs.set(!successPersonObs.get());
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
}

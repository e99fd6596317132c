/*
 * Wraps HomeRepository server calls in HttpRequest. Results with data land in planObs or
 * programObs, and events without data are signalled by flipping the booleans in uc.
 * saveBrandAndWalkie must run before saveOfflineData, because the protocol request sends the
 * walkieName it stores. Offline saving chains two requests, plan content and then protocol, and
 * writes an OfflineBean only when both succeed, with a progress dialog covering the whole chain.
 */
package com.zalnetor.main.module.scheme;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.dao.ProgramSchemeBean;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.basic_res.dao.greendao.OfflineBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.R;
import com.zalnetor.main.utils.utils;

import java.util.List;

/**
 * The saved programming plans of one radio model: lists them, opens one, deletes some, and
 * downloads one for offline writing.
 */
public class SchemeVM extends BaseViewModel<HomeRepository> {
    public ObservableField<List<ProgramSchemeBean>> planObs = new ObservableField<>();
    /** The plan whose content was fetched, to open in the editor. */
    public ObservableField<ProgramSchemeBean> programObs = new ObservableField<>();
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Null until saveBrandAndWalkie sets it; saveOfflineData's protocol request reads it.
     */
    private String walkieName;

    /**
     * Each flag is flipped rather than set to true, so every event is a change and observers fire
     * every time.
     */
    public static class UIChangeObservable {
        public ObservableBoolean getProgramFailObs = new ObservableBoolean(false);
        public ObservableBoolean cacheSuccessObs = new ObservableBoolean(false);
        public ObservableBoolean deleteSuccessObs = new ObservableBoolean(false);
        public ObservableBoolean deleteFaildObs = new ObservableBoolean(false);
    }

    public SchemeVM(Application application, HomeRepository model) {
        super(application, model);
    }

    /** The server's language tag for the app's language. */
    private String lang() {
        // Only "zh" maps to zh_CN; every other language, such as "fr", falls back to en_US.
        return utils.getLanguage(Utils.getContext()).equals("zh") ? "zh_CN" : "en_US";
    }

    public void getProgramById(int modelId) {
        HttpRequest.init(model.getProgramById(modelId, lang())).request(new HttpRequest.ResultCallback<List<ProgramSchemeBean>>() {
            @Override
            public void onSuccess(String msg, List<ProgramSchemeBean> data) {
                // A failure keeps the previous list and only shows the server's message.
                planObs.set(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    public void getProgramContentById(int id) {
        HttpRequest.init(model.getProgramContentById(id)).request(new HttpRequest.ResultCallback<ProgramSchemeBean>() {
            @Override
            public void onSuccess(String msg, ProgramSchemeBean data) {
                // ObservableField.set notifies only when the reference changes, while notifyChange
                // always notifies, so a new object can reach observers twice.
                programObs.set(data);
                programObs.notifyChange();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showShort(msg);
                // A failed fetch leaves programObs as it was and flips the failure flag instead.
                uc.getProgramFailObs.set(!uc.getProgramFailObs.get());
            }
        });
    }

    /** Deletes the plans whose ids are in the JSON list ids. */
    public void deleteProgramContentById(String ids) {
        // ids is sent as given, and one success or failure flag covers the whole batch.
        HttpRequest.init(model.deleteProgramContentById(ids)).request(new HttpRequest.ResultCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                uc.deleteSuccessObs.set(!uc.deleteSuccessObs.get());
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showShort(msg);
                uc.deleteFaildObs.set(!uc.deleteFaildObs.get());
            }
        });
    }

    /** Remembers which brand and radio a downloaded plan of this model is for. */
    public void saveBrandAndWalkie(String brand, String modelValue, String walkieName) {
        this.walkieName = walkieName;
        // The "offlineWalkie" store maps the model value to "brand/walkie"; for example brand A
        // and walkie B store "A/B".
        SPUtil.newInstance("offlineWalkie").save(modelValue, brand + "/" + walkieName);
    }

    /**
     * Stores plan id for offline writing: its content and the radio protocol for it, keyed by the
     * model (series) name and language. A plan already stored is only reported as saved.
     */
    public void saveOfflineData(int id, String language, String modelName) {
        // The stored check uses the plan id alone; a hit skips both requests and the dialog.
        if (model.exist(id)) {
            uc.cacheSuccessObs.set(!uc.cacheSuccessObs.get());
            return;
        }
        // Every later path dismisses this dialog: both failure callbacks and the final success.
        showDialog();
        HttpRequest.init(model.getProgramContentById(id)).request(new HttpRequest.ResultCallback<ProgramSchemeBean>() {
            @Override
            public void onSuccess(String msg, ProgramSchemeBean program) {
                // The protocol request is built from the fetched plan's frequency record detail,
                // so it can only start inside this callback.
                HttpRequest.init(model.getwfDirect(modelName, program.getFrequencyRecordDetail(), lang(), walkieName))
                        .request(new HttpRequest.ResultCallback<ProtocolVO>() {
                            @Override
                            public void onSuccess(String hint, ProtocolVO protocol) {
                                dismissDialog();
                                OfflineBean bean = new OfflineBean();
                                bean.setPid(id);
                                bean.setFxName(program.getName());
                                bean.setModelName(modelName);
                                bean.setUiValue(program.getFrequencyRecordDetail());
                                bean.setLanguage(language);
                                // The protocol is stored as a JSON string from GsonUtil, next to
                                // the plan's raw frequency record detail in uiValue.
                                bean.setValue(GsonUtil.GsonString(protocol));
                                model.saveOfflineData(bean);
                                uc.cacheSuccessObs.set(!uc.cacheSuccessObs.get());
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                dismissDialog();
                                // A protocol failure shows a fixed missing-resource message
                                // instead of the server's text, and nothing is stored.
                                ToastUtils.showShort(R.string.main_resource_does_not_exist);
                            }
                        });
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }
}

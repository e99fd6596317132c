/*
 * Backs a screen that edits channel and optional-function settings for the model held in
 * modelName, through bound observables and a HomeRepository. Click commands only flip booleans in
 * uc; the view watches those and calls back into the save, write and default-value methods here.
 * The Messenger consumers registered in onCreate persist each section's JSON string for the
 * current model and raise isChange once the first messages have passed. The network methods wrap
 * repository calls in HttpRequest and report back by flipping uc signals, showing toasts, or
 * writing offline records. getRightValue pulls one section out of either a passed JSON string or
 * the stored map.
 */
package com.zalnetor.main.module.allchoices;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.basic_res.dao.greendao.OfflineBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.R;
import com.zalnetor.main.module.allchoices.optional.OptionalFragment;
import com.zalnetor.main.module.allchoices.other.OtherFragment;
import com.zalnetor.main.module.login.LoginActivity;
import com.zalnetor.main.utils.utils;
import com.zalnetor.social.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The model field used throughout is the HomeRepository handed to the constructor and passed on to
 * super.
 */
public class AllChoicesVM extends BaseViewModel<HomeRepository> {

    public ObservableField<String> modelName = new ObservableField<>();
    public ObservableField<String> walkieName = new ObservableField<>();
    /**
     * Set by getWf on success with the ProtocolVO returned for a single write request; bound
     * observers are notified through this field.
     */
    public ObservableField<ProtocolVO> writeObs = new ObservableField<>();// 单个
    public ObservableField<String> defaultValueObs = new ObservableField<>();
    /**
     * Marks unsaved edits: raised by the Messenger consumers in onCreate and cleared after
     * saveProgram or updataProgram succeeds.
     */
    public ObservableBoolean isChange = new ObservableBoolean(false);
    /**
     * Counts channel messages: the first one arrives with countxd at 0 and does not set isChange,
     * and each later one does (0 skips then becomes 1, and the next message sets isChange).
     */
    public int countxd = 0;
    /**
     * Starts at 4 and saveVlaue only sets isChange while it is above 4, so the first optional or
     * other-section message overall is not treated as an edit.
     */
    public int countkx = 4;// 计算ui赋值一共有多少个

    //切换tab点击事件
    public BindingCommand tvChannelOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Tab index 0 selects the channel tab and 1 selects the optional tab; the view reacts
            // to the value in uc.ch.
            uc.ch.set(0);
        }
    });
    //切换tab点击事件
    public BindingCommand tvOptionalOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.ch.set(1);
        }
    });

    //保存
    public BindingCommand onSaveClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Flipped rather than set to true because ObservableBoolean only notifies when the
            // value actually changes; flipping makes every click fire. The other uc signals below
            // use the same pattern.
            uc.save.set(!uc.save.get());
        }
    });

    //写频
    public BindingCommand onWriteClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.write.set(!uc.write.get());
        }
    });

    //恢复默认值
    public BindingCommand onCleanClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.cleanStartObs.set(!uc.cleanStartObs.get());
        }
    });

    //提示登录
    public BindingCommand onTipClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // With no current activity the click does nothing, because the dialog needs an
            // activity to attach to.
            if (AppManager.getAppManager().isActivity()) {
                TipDialog.with(AppManager.getAppManager().currentActivity())
                        .setTip(getApplication().getString(com.zalnetor.main.R.string.social_goto_login))
                        .setOnClickListener(new TipDialog.OnClickListener() {
                            @Override
                            public void yesClick(Layer layer, View v) {
                                // Clears the offline flag and sends loginConfirm, ignoring its
                                // result. LoginActivity is started at once, without waiting for
                                // the response.
                                BaseApp.setIsOffline(false);
                                //网络请求
                                HttpRequest.init(model.loginConfirm())
                                        .request(new HttpRequest.ResultCallback<LoginBean>() {
                                            @Override
                                            public void onFailed(int code, String msg) {
                                            }

                                            @Override
                                            public void onSuccess(String hint, LoginBean data) {
                                            }
                                        });
                                startActivity(LoginActivity.class);
                            }

                            // Declining sends loginCancel, ignores both outcomes, and leaves the
                            // user on this screen.
                            @Override
                            public void noClick(Layer layer, View v) {
                                //网络请求
                                HttpRequest.init(model.loginCancel())
                                        .request(new HttpRequest.ResultCallback<LoginBean>() {
                                            @Override
                                            public void onFailed(int code, String msg) {
                                            }

                                            @Override
                                            public void onSuccess(String hint, LoginBean data) {
                                            }
                                        });
                            }
                        })
                        .show();
            }
        }
    });

    //跳转中继界面
    public BindingCommand onRepeaterClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.onRepeaterClickObs.set(!uc.onRepeaterClickObs.get());
        }
    });


    //用于View和ViewModel之间的“双向通信”
    public class UIChangeObservable {
        //切换TAB
        public ObservableInt ch = new ObservableInt(0);
        public ObservableBoolean save = new ObservableBoolean(false);
        public ObservableBoolean saveSuccessObs = new ObservableBoolean(false);
        public ObservableBoolean saveFailureObs = new ObservableBoolean(false);
        public ObservableBoolean writeFailObs = new ObservableBoolean(false);
        public ObservableBoolean write = new ObservableBoolean(false);
        public ObservableBoolean cleanStartObs = new ObservableBoolean(false);

        public ObservableBoolean cleanSuccessObs = new ObservableBoolean(false);
        public ObservableBoolean cleanFailObs = new ObservableBoolean(false);
        //获取协议变量错误
        public ObservableBoolean errorObs = new ObservableBoolean(false);
        //中继点击
        public ObservableBoolean onRepeaterClickObs = new ObservableBoolean(false);
        //离线数据获取完成
        public ObservableBoolean getOfflineDataFinishObs = new ObservableBoolean(false);
    }


    /**
     * A single instance made with the view model; the view binds to its fields.
     */
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Sent with save, update and write requests; fixed once in the constructor.
     */
    private String lang;

    public AllChoicesVM(Application application, HomeRepository model) {
        super(application, model);
        // Chosen only once, so a language change after construction is not picked up: "zh" gives
        // "zh_CN" and any other language gives "en_US".
        if (utils.getLanguage(Utils.getContext()).equals("zh")) {
            lang = "zh_CN";
        } else {
            lang = "en_US";
        }
    }

    /**
     * Stores the model name, then looks up the value stored for it under "可选功能". If that is empty,
     * defaults are fetched through getDefaultValue2, which reads walkieName at request time, so
     * walkieName should be set before this call.
     */
    public void setModelName(String getModelName) {
        modelName.set(getModelName);
        String value = model.getValues(getModelName, "可选功能");//为了获取到可选参数中部分机型的逻辑
        KLog.e("opMap==" + value);
        KLog.e("modelName==" + getModelName);
        if (StringUtils.isEmpty(value)) {
            getDefaultValue2();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Keyed by this class's canonical name: each string received is the channel JSON, stored
        // with saveFunCH under the current modelName.
        Messenger.getDefault().register(this, AllChoicesVM.class.getCanonicalName(), String.class, new BindingConsumer<String>() {
            @Override
            public void call(String o) {
                model.saveFunCH(modelName.get(), o);
                if (countxd > 0) {
                    isChange.set(true);
                }
                countxd++;

            }
        });
        // The optional-function JSON goes through saveVlaue first, so countkx advances before the
        // data is stored with saveFunOp.
        Messenger.getDefault().register(this, OptionalFragment.class.getCanonicalName(), String.class, new BindingConsumer<String>() {
            @Override
            public void call(String o) {
                saveVlaue("可选功能");
                model.saveFunOp(modelName.get(), o);
            }
        });

        // Tokens are OtherFragment's name plus a section key. Each section has its own repository
        // save method, and all of them share countkx with the optional consumer above.
        Messenger.getDefault().register(this, OtherFragment.class.getCanonicalName() + "FM", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String o) {
                // For the FM, DTMF and band-mode keys, saveVlaue leaves isChange as it is.
                saveVlaue("FM");
                model.saveFunOp_FM(modelName.get(), o);
            }
        });

        Messenger.getDefault().register(this, OtherFragment.class.getCanonicalName() + "DTMF码", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String o) {
                KLog.e("cyb测试，这里保存了DTMF码" + modelName.get());
                KLog.e("cyb测试，这里保存了DTMF码" + o);
                saveVlaue("DTMF码");
                model.saveFunOp_D(modelName.get(), o);
            }
        });

        Messenger.getDefault().register(this, OtherFragment.class.getCanonicalName() + "A段频率模式", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String o) {
                saveVlaue("A段频率模式");
                model.saveFunOp_A(modelName.get(), o);
            }
        });

        Messenger.getDefault().register(this, OtherFragment.class.getCanonicalName() + "B段频率模式", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String o) {
                saveVlaue("B段频率模式");
                model.saveFunOp_B(modelName.get(), o);
            }
        });
    }

    /**
     * 本地保存和上传修改后的写频信息
     */

    public void saveProgram(String pname, int pid, String request) {
        // Reads the stored function data for the key in request, then uploads request, that data
        // and lang as a new program.
        String respones = getFunData(request);
        //网络请求
        HttpRequest.init(model.saveProgram(pname, pid, request, lang, respones))
                .request(new HttpRequest.ResultCallback<Long>() {
                    @Override
                    public void onSuccess(String hint, Long entity) {
                        ToastUtils.showShort(Utils.getContext().getString(R.string.blu_saved_successfully));
                        isChange.set(false);
                        // The id returned by the server is narrowed to int. request and respones
                        // take the modelName and request parameters of getOfflineDataForSave, and
                        // saveSuccessObs is only flipped once that second request succeeds.
                        getOfflineDataForSave(entity.intValue(), pname, request, respones, utils.getLanguage(Utils.getContext()));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.showShort(Utils.getContext().getString(R.string.blu_save_failed));
                        // On failure isChange stays set, so the edits are still marked unsaved.
                        uc.saveFailureObs.set(!uc.saveFailureObs.get());
                    }
                });
    }

    /**
     * 修改已有方案
     */

    public void updataProgram(int id, String pname, int index, String request) {
        // Same payload as saveProgram, but it updates program id. Success is signalled directly
        // here, with no offline copy, and failure shows the server's message rather than a fixed
        // string.
        String respones = getFunData(request);
        //网络请求
        HttpRequest.init(model.updateProgram(id, pname, index, request, lang, respones))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                })
                .request(new HttpRequest.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        uc.saveSuccessObs.set(!uc.saveSuccessObs.get());
                        ToastUtils.showShort(Utils.getContext().getString(R.string.blu_update_completed));
                        isChange.set(false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.showShort(msg);
                        uc.saveFailureObs.set(!uc.saveFailureObs.get());
                    }
                });
    }

    /**
     * countkx rises on every call, including the skipped first call and the four excluded keys.
     * Example: "可选功能" at 4 is skipped and the counter becomes 5; "FM" at 5 is excluded and it
     * becomes 6; "可选功能" at 6 sets isChange.
     */
    private void saveVlaue(String charSequence) {
        if (countkx > 4) {
            if (!("A段频率模式".equals(charSequence) || "B段频率模式".equals(charSequence) || "DTMF码".equals(charSequence) || "FM".equals(charSequence))) {
                isChange.set(true);
            }
        }
        countkx++;
    }

    /**
     * Only model names matching this list do anything; any other name returns without a request or
     * signal. For example, "UV-5R" contains "UV" and proceeds.
     */
    public void getModelOrValue(String model1) {
        if (model1.contains("UV") || model1.contains("710") || model1.contains("TD-H6") || model1.contains("TD-H8") || model1.contains("TD-H5") || model1.equals("TD-H6(new)")
                || model1.contains("TD-H3") || model1.contains("F8HP") || model1.equals("A36plus") || model1.contains("UV-17pro") || model1.contains("F8HPPro") || model1.contains("GM-5RH")) {
            String data = getLeftValue(model1, "_op");
            // A missing "_op" UI value flips errorObs instead of fetching anything.
            if (StringUtils.isEmpty(data)) {
                uc.errorObs.set(!uc.errorObs.get());
            } else {
                List<SystemBean> systemBeans = GsonUtil.jsonToList(data, SystemBean.class);
                for (SystemBean bean : systemBeans) {
                    // Only entries with operation 5 get their editable options fetched, one
                    // request each. The responses arrive independently, in no fixed order.
                    if (bean.getOperation() == 5) {
                        // The "op_" prefix matches the case labels in getOrValue; a bean named
                        // "FM" becomes "op_FM" and is stored with saveModelUIOP_FM.
                        getOrValue(bean.getId(), model1, "op_" + bean.getName());
                    }
                }
            }
        }
    }

    /**
     * @param id         根据id获取可编辑选项内容
     * @param getnewName 新名字
     */
    private void getOrValue(int id, String getModelName, String getnewName) {
        // Serialises the fetched list back to JSON and stores it with the section's own method. A
        // name with no matching case drops the response, and failures are ignored.
        HttpRequest.init(model.getModel(id))
                .request(new HttpRequest.ResultCallback<List<SystemBean>>() {
                    @Override
                    public void onSuccess(String msg, List<SystemBean> data) {
                        switch (getnewName) {
                            case "op_B段频率模式":
                                model.saveModelUIOP_B(getModelName, GsonUtil.GsonString(data));
                                break;
                            case "op_A段频率模式":
                                model.saveModelUIOP_A(getModelName, GsonUtil.GsonString(data));
                                break;
                            case "op_FM":
                                model.saveModelUIOP_FM(getModelName, GsonUtil.GsonString(data));
                                break;
                            case "op_DTMF码":
                                model.saveModelUIOP_D(getModelName, GsonUtil.GsonString(data));
                                break;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    /**
     * Plain pass-through to the repository's stored UI value for the model and key.
     */
    public String getLeftValue(String modelName, String name) {
        return model.getUIVlaue(modelName, name);
    }

    /**
     * For the channel head the rename is unused: the whole "信道信息" value is returned as it is
     * stored.
     */
    public String getCHRightValue(String ChannelsDate, String modelName) {
        return getRightValue(ChannelsDate, modelName, "信道信息", "");
    }

    /**
     * Reads the "可选功能" section, then the entry of the same name inside it.
     */
    public String getOPRightValue(String ChannelsDate, String modelName) {
        return getRightValue(ChannelsDate, modelName, "可选功能", "可选功能");
    }

    public String getOTRightValue(String ChannelsDate, String modelName, String value) {
        // Outside Chinese, the English tab label is mapped to the Chinese key used in storage.
        // Labels other than these four are not passed through, and under Chinese the label is used
        // unchanged.
        if (!utils.getLanguage(Utils.getContext()).equals("zh")) {
            switch (value) {
                case "DTMF":
                    value = "DTMF码";
                    break;
                case "A Band Frequency Mode":
                    value = "A段频率模式";
                    break;
                case "B Band Frequency Mode":
                    value = "B段频率模式";
                    break;
                case "FM":
                    value = "FM";
                    break;
                default:
                    value = "";
                    break;
            }
        }
        return getRightValue(ChannelsDate, modelName, "可选功能", value);
    }

    /**
     * The map comes from storage when ChannelsDate is empty and from parsing ChannelsDate
     * otherwise. A null map, or a missing or empty head, returns "".
     */
    private String getRightValue(String ChannelsDate, String modelName, String head, String rename) {
        Map<String, String> stringMap = new HashMap<>();
        if (StringUtils.isEmpty(ChannelsDate)) {
            stringMap = model.getFunDataMap(modelName);
        } else {
            stringMap = GsonUtil.GsonToMaps(ChannelsDate);
        }
        if (stringMap != null) {
            String StrBigType = stringMap.get(head);  //获取机型可选功能所有内容
            if (!StringUtils.isEmpty(StrBigType)) {
                // The "可选功能" value is itself JSON and is parsed a second time. Example:
                // {"可选功能":"{\"FM\":\"x\"}"} with rename "FM" returns "x".
                if ("可选功能".equals(head)) {
                    Map<String, String> strings = GsonUtil.GsonToMaps(StrBigType);
                    // Returns null, not "", when rename is absent from the nested map.
                    return strings.get(rename);
                } else {
                    return stringMap.get(head);
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    //单个补发数据
    public void getWf(String modelName, String request) {
        KLog.e("当前modelValue==" + modelName + "当前lang==" + lang + "--walkieName==" + walkieName.get());
        // The request carries lang and the current walkieName alongside the model and request.
        HttpRequest.init(model.getwfDirect(modelName, request, lang, walkieName.get()))
                .request(new HttpRequest.ResultCallback<ProtocolVO>() {
                    @Override
                    public void onSuccess(String hint, ProtocolVO entity) {
                        KLog.e("成功，并返回数据");
                        writeObs.set(entity);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        KLog.e("失败，并返回数据", msg);
                        // Failure flips writeFailObs and leaves writeObs holding its previous
                        // value.
                        uc.writeFailObs.set(!uc.writeFailObs.get());
                        ToastUtils.showShort(R.string.main_resource_does_not_exist);
                    }
                });
    }

    //获取单个离线写频信息
    public void getOfflineData(int id, String pname, String modelName, String request) {
        //网络请求
        HttpRequest.init(model.getwfDirect(modelName, request, lang, walkieName.get()))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        // Raised from the listener's onFinish rather than from the result
                        // callbacks, so observers learn the request ended but not how.
                        uc.getOfflineDataFinishObs.set(!uc.getOfflineDataFinishObs.get());
                    }
                })
                .request(new HttpRequest.ResultCallback<ProtocolVO>() {
                    @Override
                    public void onSuccess(String hint, ProtocolVO entity) {
                        // Overwrites the offline record id with the new name and the fresh
                        // ProtocolVO as JSON.
                        model.updateOfflineData(id, pname, GsonUtil.GsonString(entity));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.showShort(R.string.main_resource_does_not_exist);
                    }
                });
    }

    //保存离线数据
    public void getOfflineDataForSave(int id, String pname, String modelName, String request, String language) {
        // The bean is filled before the request but only saved if the request succeeds. Its
        // language is the language argument, while the request itself uses lang.
        OfflineBean bean = new OfflineBean();
        bean.setPid(id);
        bean.setFxName(pname);
        bean.setLanguage(language);
        bean.setModelName(modelName);
        bean.setUiValue(request);
        //网络请求
        HttpRequest.init(model.getwfDirect(modelName, request, lang, walkieName.get()))
                .request(new HttpRequest.ResultCallback<ProtocolVO>() {
                    @Override
                    public void onSuccess(String hint, ProtocolVO entity) {
                        // The success signal is flipped before the record is written to the
                        // database.
                        uc.saveSuccessObs.set(!uc.saveSuccessObs.get());
                        bean.setValue(GsonUtil.GsonString(entity));
                        model.saveOfflineData(bean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure nothing is stored and saveSuccessObs is not flipped, so the
                        // earlier saveProgram success only shows as a toast.
                        ToastUtils.showShort(R.string.main_resource_does_not_exist);
                    }
                });
    }

    //获取默认值
    public void getDefaultValue() {
        //网络请求
        HttpRequest.init(model.getDefaultValue(modelName.get(), walkieName.get()))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {


                    }
                })
                .request(new HttpRequest.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String hint, String entity) {
                        // Exposes the raw default JSON, signals success, then persists it as a map
                        // for the current modelName, which is read when the response arrives.
                        defaultValueObs.set(entity);
                        KLog.i("AllChoices==", entity);
                        uc.cleanSuccessObs.set(!uc.cleanSuccessObs.get());
                        model.saveFunData(modelName.get(), GsonUtil.GsonToMaps(entity));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Failure leaves stored data untouched and only flips cleanFailObs.
                        uc.cleanFailObs.set(!uc.cleanFailObs.get());
                    }
                });
    }

    /**
     * Handles results like getDefaultValue but has no listener. Because setModelName calls it,
     * fetching defaults for a new model also flips cleanSuccessObs or cleanFailObs.
     */
    public void getDefaultValue2() {
        L.INSTANCE.e("回调获取到默认的内容===modelName=" + modelName.get());
        L.INSTANCE.e("回调获取到默认的内容===walkieName=" + walkieName.get());
        //网络请求
        HttpRequest.init(model.getDefaultValue(modelName.get(), walkieName.get()))
                .request(new HttpRequest.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String hint, String entity) {
                        L.INSTANCE.e("回调获取到默认的内容数据===" + entity);
                        defaultValueObs.set(entity);
                        KLog.i("AllChoices==", entity);
                        uc.cleanSuccessObs.set(!uc.cleanSuccessObs.get());
                        model.saveFunData(modelName.get(), GsonUtil.GsonToMaps(entity));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        L.INSTANCE.e("回调获取到默认的内容数据失败===" + msg);
                        uc.cleanFailObs.set(!uc.cleanFailObs.get());
                    }
                });
    }

    /*检测成功*/
    public void wfDirectOk(String type, String correctNum) {
        // Reports a successful check; both outcomes are ignored.
        HttpRequest.init(model.wfDirectOk(type, correctNum))
                .request(new HttpRequest.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(String hint, Object entity) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    /*检测失败*/
    public void wfDirectError(String type, String errorNum) {
        // Reports a failed check; both outcomes are ignored.
        HttpRequest.init(model.wfDirectError(type, errorNum))
                .request(new HttpRequest.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(String hint, Object entity) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }


    /**
     * Pass-through used by saveProgram and updataProgram to build the uploaded data.
     */
    public String getFunData(String modelName) {
        return model.getFunData(modelName);
    }
}

/*
 * Backs a chat screen. Its click commands flip observable flags that the view watches. Its network
 * methods save a program, fetch model data into local storage, load a program scheme and open a
 * selection screen with it, and award points on first use. Every request goes through HttpRequest
 * against the SocialRepository held as model. Results come back through callbacks that flip uc
 * flags, show toasts, write to the repository or start an activity. getModelChValue chains into
 * getModelOrValue when it finds an entry with operation 6.
 */
package com.zalnetor.social.module.newchat;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.R;
import com.zalnetor.basic_res.dao.ProgramSchemeBean;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.basic_res.dao.reward.RewardIdConfig;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.social.utils.SharedUtils;

import java.util.List;

public class ChatNewVM extends BaseViewModel<SocialRepository> {

    public ChatNewVM(Application application, SocialRepository repository) {
        super(application, repository);
    }

    /**
     * Holds the flags the view observes; the view reacts to each flip rather than to whether the
     * value is true or false.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Starts a call on the given talk group through the PTT client singleton and returns its
     * boolean result as is.
     */
    public boolean makeCall(long talkGroupId) {
        return PTTClient.getInstance().conversationsManager().makeCall(talkGroupId);
    }

    /**
     * Saves the program with the given type and id on the server, with the loading dialog shown
     * from the start to the end of the request.
     */
    public void saveProgram(int type, int programId) {
        HttpRequest.init(model.saveProgramByID(type, programId))
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        showDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                })
                .request(new HttpRequest.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        // Negating the current value forces a change on every success, so an
                        // observer is notified even when two saves succeed in a row.
                        uc.saveSuccessObs.set(!uc.saveSuccessObs.get());
                        ToastUtils.showShort(Utils.getContext().getString(R.string.blu_saved_successfully));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Flipped rather than set to true so that each of several failures in a
                        // row still notifies the observer.
                        uc.saveFailureObs.set(!uc.saveFailureObs.get());
                        ToastUtils.showShort(Utils.getContext().getString(com.zalnetor.social.R.string.blu_save_failed));
                    }
                });
    }

    /**
     * Every field starts false and is only ever toggled; the value carries no meaning, only the
     * change event does.
     */
    public class UIChangeObservable {
        public ObservableBoolean onAddClickObs = new ObservableBoolean(false);
        public ObservableBoolean onSendClickObs = new ObservableBoolean(false);
        public ObservableBoolean onCallClickObs = new ObservableBoolean(false);
        public ObservableBoolean onPhotoClickObs = new ObservableBoolean(false);
        public ObservableBoolean onVideoClickObs = new ObservableBoolean(false);
        public ObservableBoolean onShareClickObs = new ObservableBoolean(false);
        public ObservableBoolean saveSuccessObs = new ObservableBoolean(false);
        public ObservableBoolean saveFailureObs = new ObservableBoolean(false);
    }

    /**
     * Each click command below toggles its matching flag in uc, so the view, not the view model,
     * decides what the click does.
     */
    public BindingCommand onAddClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.onAddClickObs.set(!uc.onAddClickObs.get());
        }
    });

    public BindingCommand onSendClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.onSendClickObs.set(!uc.onSendClickObs.get());
        }
    });

    public BindingCommand onCallClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.onCallClickObs.set(!uc.onCallClickObs.get());
        }
    });

    public BindingCommand onPhotoClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.onPhotoClickObs.set(!uc.onPhotoClickObs.get());
        }
    });

    public BindingCommand onVideoClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.onVideoClickObs.set(!uc.onVideoClickObs.get());
        }
    });

    public BindingCommand onShareClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.onShareClickObs.set(!uc.onShareClickObs.get());
        }
    });

    /**
     * 本地没有对应模型数据时从服务器拉取
     */
    public void getModelChValue(int id, String key) {
        // Returns early when the repository already has data for this key, so the server is asked
        // only when the local copy is empty.
        if (!model.isModelUIDataNull(key)) {
            return;
        }
        HttpRequest.init(model.getModel(id))
                .request(new HttpRequest.ResultCallback<List<SystemBean>>() {
                    @Override
                    public void onSuccess(String msg, List<SystemBean> data) {
                        KLog.i("IndexVM", "getModelChValue");
                        // For an entry whose operation is 6, the entry is removed from the list,
                        // the remaining list is stored as JSON under the key with saveModelUICH,
                        // and a second request for that entry's id fills in the other stored list.
                        for (int i = 0; i < data.size(); i++) {
                            SystemBean sb = data.get(i);

                            if (sb.getOperation() == 6) {

                                data.remove(i);

                                model.saveModelUICH(key, GsonUtil.GsonString(data));

                                // The id of the removed operation-6 entry is passed on, and
                                // getModelOrValue stores that id's model list with saveModelUIOP
                                // under the same key.
                                getModelOrValue(sb.getId(), key);

                            }

                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });

    }

    /**
     * Fetches the model list for the id and stores the whole list as JSON under the key; failures
     * are dropped without any message.
     */
    public void getModelOrValue(int id, String key) {
        HttpRequest.init(model.getModel(id))
                .request(new HttpRequest.ResultCallback<List<SystemBean>>() {
                    @Override
                    public void onSuccess(String msg, List<SystemBean> data) {

                        model.saveModelUIOP(key, GsonUtil.GsonString(data));

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });

    }

    /**
     * True when the repository holds no model UI data for the key; getModelChValue runs the same
     * check before fetching.
     */
    public boolean isNull(String key) {
        return model.isModelUIDataNull(key);
    }

    public void saveModelName(String modelName) {
        model.saveModelName(modelName);
    }


    /**
     * Loads a program scheme by id. If its model data is present locally, it opens the all-choices
     * screen with the scheme's details plus the brand and walkie-talkie names passed in.
     */
    public void getProgramContentById(int id, String modelName, String wakieTalkieName) {
        HttpRequest.init(model.getProgramContentById(id)).request(new HttpRequest.ResultCallback<ProgramSchemeBean>() {
            @Override
            public void onSuccess(String msg, ProgramSchemeBean data) {
                // Dismissed in both callbacks, although this method does not open the dialog
                // itself.
                dismissDialog();

                //判断model子数据是否存在，如果没有，提示再试一次
                if (StringUtils.isEmpty(model.getUIVlaue(data.getModelValue(), "_op"))) {
                    ToastUtils.showShort("数据错误，再试一次！");
                    return;
                }

                Bundle bundle = new Bundle();

                bundle.putString("programValue", data.getFrequencyRecordDetail());
                // planId is fixed at 0 and flag at share for every launch from this method.
                bundle.putInt("planId", 0);
                bundle.putInt("modelId", data.getModelId());
                bundle.putString("model", data.getModelValue());
                bundle.putString("planName", data.getName());
                bundle.putString("walkieName", wakieTalkieName);

                bundle.putString("brand", modelName);

                bundle.putString("flag", "share");

                try {
                    // The activity is looked up by class name at run time, so this module needs no
                    // compile-time reference to it; if the class is absent, the stack trace is
                    // printed and no screen opens.
                    Class clazz = Class.forName("com.zalnetor.main.module.allchoices.AllChoicesActivity");
                    startActivity(clazz, bundle);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();

                ToastUtils.showShort(msg);
            }
        });
    }

    //首次使用添加积分
    public void addRewardPoints() {
        // The flag defaults to true, so the first call sends the request. The flag is cleared
        // before the request is made, so later calls send nothing even if this request fails.
        if (SharedUtils.INSTANCE.getBoolean("RewardFirstChat", true)) {
            KLog.e("第一次使用聊天");
            SharedUtils.INSTANCE.setBoolean("RewardFirstChat", false);
            // 根据任务ID添加积分
            HttpRequest.init(model.addRewardPoints(RewardIdConfig.friendChatPoint)).request(new HttpRequest.ResultCallback<Object>() {
                @Override
                public void onSuccess(String msg, Object data) {
                    KLog.e("根据任务ID添加积分", "添加成功");
                }

                @Override
                public void onFailed(int code, String msg) {
                    KLog.e("根据任务ID添加积分", "添加失败");
                }
            });
        }
    }

}

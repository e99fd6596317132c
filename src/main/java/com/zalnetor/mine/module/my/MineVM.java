/*
 * Drives the "mine" page: it exposes the user, background image and reward figures as observables,
 * and routes row clicks either to a started activity or to a flag in uc that the page observes.
 * The background URL comes from SPUtil on create and resume, from any String posted on RxBus while
 * subscribed, and from the server after upDataFile uploads an image and updateaSocialBackground
 * saves it. Avatar changes go through uploadFile, which uploads the file, records the returned
 * path on the server, in the local provider and in AccountHolder, then updates entity and
 * broadcasts the user. Reward figures are requested once at construction when logged in.
 */
package com.zalnetor.mine.module.my;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.RxBus;
import com.zalnetor.basic_core.bus.RxSubscriptions;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.dao.reward.RewardMyIntegralBean;
import com.zalnetor.basic_res.retrofit.MineRepository;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.about.AboutUsActivity;
import com.zalnetor.mine.module.blu.BtSppActivity;
import com.zalnetor.mine.module.contact.ContactActivity;
import com.zalnetor.mine.module.helperlist.HelperListActivity;
import com.zalnetor.mine.module.info.InfoActivity;
import com.zalnetor.mine.module.qrcode.QRCodeActivity;
import com.zalnetor.mine.module.setting.SettingControllerActivity;
import com.zalnetor.soldera.chatnew.bean.OkHttpUploadBean;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.controller.data.RequestOrderProvider;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.utils.DownUploadUtil;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zalnetor.reward.activity.RewardMainActivity;
import com.zalnetor.reward.activity.RewardMyIntegralActivity;
import com.zalnetor.reward.activity.RewardRecordActivity;
import com.zalnetor.social.module.socialnew.activity.NewDynamicActivity;
import com.zalnetor.social.utils.L;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineVM extends BaseViewModel<MineRepository> {
    public static final String UPDATE = "udpate";
    public ObservableField<String> bgUrlObservable = new ObservableField<>();
    /**
     * Taken from UserUtils when the view model is built; onDynamicClick reloads it if it was null
     * then.
     */
    public ObservableField<UserBean> entity = new ObservableField<>(UserUtils.getInstance().getUser());
    /**
     * Drawable used as the avatar placeholder.
     */
    public ObservableField<Integer> defaultdefaultPortrait = new ObservableField<>(R.drawable.ic_default_avatar);//默认头象
    public ObservableField<String> pttNameObs = new ObservableField<>();
    public ObservableField<String> bleNameObs = new ObservableField<>();
    /**
     * Reward counters held as text, filled by getRewardMyIntegralBean; they stay null until a
     * successful response.
     */
    public ObservableField<String> rewardDay = new ObservableField<>();
    public ObservableField<String> rewardRecord = new ObservableField<>();
    public ObservableField<String> rewardPoints = new ObservableField<>();
    public ObservableField<String> userIdObs = new ObservableField<>();//我的ID

    public MineVM(Application application, MineRepository model) {
        super(application, model);
        // Instance field initializers, including the reward fields and commands declared further
        // down, run before this body, so they already exist when this request writes to them.
        getRewardMyIntegralBean();
        // The ID is shown only when a stored user exists; otherwise it stays empty.
        UserBean user = UserUtils.getInstance().getUser();
        if (user != null) {
            userIdObs.set("ID:" + user.getUserId());
        }
    }

    //动态
    public BindingCommand onDynamicClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // A null entity is retried from UserUtils; if it is still null the click does nothing.
            if (entity.get() == null) {
                entity.set(UserUtils.getInstance().getUser());
            }
            if (entity.get() != null) {
                Bundle bundle = new Bundle();
                // NewDynamicActivity receives the user name under "name" and the portrait address
                // under "url".
                bundle.putString("name", entity.get().getUsername());
                bundle.putString("url", entity.get().getUserPortrait());
                startActivity(NewDynamicActivity.class, bundle);
            }
        }
    });
    //背景
    public BindingCommand onBgClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // As on the info screen, commands that do not start an activity flip a flag, because
            // ObservableBoolean notifies only on an actual change, so each click reaches the
            // observer.
            uc.onChangeBgObservable.set(!uc.onChangeBgObservable.get());
        }
    });

    //扫一扫
    public BindingCommand onScan = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.scanObservable.set(!uc.scanObservable.get());
        }
    });
    //APRS
    public BindingCommand onAprsClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.aprsObservable.set(!uc.aprsObservable.get());
        }
    });

    //头像
    public BindingCommand onAvatarClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.avatarObservable.set(!uc.avatarObservable.get());
        }
    });

    //姓名
    public BindingCommand onNameClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The whole user object is handed to InfoActivity under "data".
            bundle.putSerializable("data", entity.get());
            startActivity(InfoActivity.class, bundle);
        }
    });

    //关于
    public BindingCommand onAboutClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(AboutUsActivity.class);
        }
    });

    //信息投递
    public BindingCommand onUpdateClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(ContactActivity.class);
        }
    });

    //帮助记录
    public BindingCommand onHelperClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(HelperListActivity.class);
        }
    });

    public class UIChangeObserable {
        //头像选择或者拍摄
        public ObservableBoolean avatarObservable = new ObservableBoolean(false);
        //扫一扫
        public ObservableBoolean scanObservable = new ObservableBoolean(false);
        //APRS
        public ObservableBoolean aprsObservable = new ObservableBoolean(false);
        //更换背景
        public ObservableBoolean onChangeBgObservable = new ObservableBoolean(false);
        public ObservableBoolean onClickBle = new ObservableBoolean(false);
    }

    public UIChangeObserable uc = new UIChangeObserable();

  //PTT&&TLK
    public BindingCommand onPTTClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // From Android 12 (API 31) Bluetooth connect is a runtime permission, so it and fine
            // location are checked before opening BtSppActivity; older versions open it directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (XXPermissions.isGranted(Utils.getContext(), Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    startActivity(BtSppActivity.class);
                } else {
                    XXPermissions.with(Utils.getContext()).permission(Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    ).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is true only when every requested permission was granted; a
                            // partial grant shows the denial toast instead of opening the screen.
                            if (all) {
                                startActivity(BtSppActivity.class);
                            } else {
                                ToastUtils.showShort(com.zalnetor.social.R.string.mian_str_permission_denied);
                            }
                        }
                    });
                }
            } else {
                startActivity(BtSppActivity.class);
            }
        }
    });

    //蓝牙设置
    public BindingCommand onBleClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.onClickBle.set(!uc.onClickBle.get());
        }
    });
    //主机设置
    public BindingCommand onSettingClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(SettingControllerActivity.class);
        }
    });
    //二维码
    public BindingCommand onQrCodeClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(QRCodeActivity.class);
        }
    });

    /**
     * 描述：使用RxBus接受消息
     */

    private Disposable mSubscription;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Receives every String posted on the default RxBus, not only background URLs, and shows
        // it as the background; updateaSocialBackground posts its result here too.
        mSubscription = RxBus.getDefault().toObservable(String.class)
                .subscribe(bgUrl -> bgUrlObservable.set(bgUrl));
        // Registered with RxSubscriptions so removeRxBus can drop this same subscription through
        // mSubscription.
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the saved background, or the bundled asset when nothing is stored under "SOCIALBG".
        String bgUrl = SPUtil.getInstance().get("SOCIALBG", "file:///android_asset/social_bg.webp");
        bgUrlObservable.set(bgUrl);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on resume so a background saved elsewhere shows when the page returns.
        String bgUrl = SPUtil.getInstance().get("SOCIALBG", "file:///android_asset/social_bg.webp");
        bgUrlObservable.set(bgUrl);
        // ObservableField.set notifies only when the value changes, so notifyChange forces a
        // rebind even when the URL is the same.
        bgUrlObservable.notifyChange();
    }
//**************************************** 修改个人头像 ***********************************||
    private String avatarUrl;

    public void setUserAvatar(String url) {
        // Avatar changes go straight to the file upload below.
        uploadFile(url);
    }

    /*********************************************************  HTTP背景更新  ****************************************************************/
    public void updateaSocialBackground(String bgUrl) {
        // Bound to the view model's lifecycle provider, so the request follows that lifecycle.
        HttpRequest.init(model.updateaSocialBackground(bgUrl))
                .bindLifecycle(getLifecycleProvider())
                .request(new HttpRequest.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String message, String result) {
                        // Only an "OK" message applies the result, which is the server's stored
                        // background address.
                        if ("OK".equals(message)) {
                            bgUrlObservable.set(result);
                            // Posted as a String, so every RxBus String subscriber gets it,
                            // including this view model's own subscription, which sets the same
                            // value again.
                            RxBus.getDefault().post(result);
                            // Saved under the key onCreate and onResume read, so the choice
                            // survives leaving the page.
                            SPUtil.getInstance().save("SOCIALBG", result);
                            ToastUtils.showShort(Utils.getContext().getString(com.zalnetor.social.R.string.social_successfully_modified));
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    /*******************************  图片上传  ***********************************/

    public void upDataFile(String absoluteFile) {
        File file = new File(absoluteFile);
        // The file is sent as image/png in form field "reportFile" whatever its real format.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("reportFile", file.getName(), photoRequestBody);
        HttpRequest.init(model.upDataFile(photo)).request(new HttpRequest.ResultCallback<String>() {
            @Override
            public void onSuccess(String message, String result) {
                // The returned address feeds straight into updateaSocialBackground, so a
                // background change is an upload followed by a save request.
                updateaSocialBackground(result);
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    private void uploadFile(String imgurl) {
        KLog.e("路径是否正常" + imgurl);
        // The target comes from HostProperties, and the upload goes through DownUploadUtil rather
        // than the repository and HttpRequest.
        String url = HostProperties.getInstance(SdkApp.getContext()).getUploadFile();
        DownUploadUtil.getInstance().upload(url, imgurl, new DownUploadUtil.OnUploadListener() {
            @Override
            public void onUploadSuccess(String result) {
                L.INSTANCE.e("上传成功===" + result);
                try {
                    Tools.logD("result = " + result);
                    // A response containing "File not found" is treated as a server-side failure
                    // and stops before JSON parsing.
                    if (result.contains("File not found")) {
                        ToastUtil.showToast(R.string.str_please_professional);
                        return;
                    }
                    Gson gson = new Gson();
                    // Code "1" means the upload succeeded and data holds the stored path; code "0"
                    // shows the upload error; any other code does nothing.
                    OkHttpUploadBean imageChat = gson.fromJson(result, OkHttpUploadBean.class);
                    if (imageChat != null) {
                        if (imageChat.code.equals("1")) {
                            KLog.e("上传的是什么===" + imageChat.data);
                            // Only the fourth argument, the uploaded path, is set; the other
                            // profile fields are passed as null.
                            HttpRequest.init(model.upDateUserInfo(null, null, null, imageChat.data, null, null))
                                    .request(new HttpRequest.ResultCallback<Object>() {
                                        @Override
                                        public void onSuccess(String message, Object result) {
                                            KLog.e("上传头像调用HTTP==" + message);
                                            if ("OK".equals(message)) {
                                                // The path is also written through
                                                // RequestOrderProvider; a row count of 0 is treated
                                                // as failure and shows the upload error.
                                                int row = RequestOrderProvider.requestSetUserAvatar(SdkApp.getContext(), imageChat.data);
                                                if (row > 0) {
                                                    AccountHolder.setUserAvatar(SdkApp.getContext(), imageChat.data);
                                                    // The host is prefixed with no separator, e.g. host
                                                    // "H/" and data "a.png" give "H/a.png", so the slash
                                                    // has to come from one of the two parts.
                                                    String url = HostProperties.getInstance(SdkApp.getContext()).getHttpHost() + imageChat.data;

                                                    if (!TextUtils.isEmpty(url)) {
                                                        entity.get().setUserPortrait(url);
                                                    }
                                                    // Persisted before posting, as on the info screen,
                                                    // so the posted user carries the new portrait.
                                                    UserUtils.getInstance().updateUser(entity.get());
                                                    RxBus.getDefault().post(UserUtils.getInstance().getUser());
                                                    entity.notifyChange();
                                                    // Both outcomes of the row check dismiss the dialog,
                                                    // one silently and one with the error toast.
                                                    dismissDialog();
                                                } else {
                                                    dismissDialog();
                                                    ToastUtil.showToast(R.string.settings_upload_pic_error);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailed(int code, String message) {
                                            KLog.e("上传头像调用HTTP==" + message);
                                            dismissDialog();
                                        }
                                    });
                        } else {
                            if (imageChat.code.equals("0")) {
                                dismissDialog();
                                ToastUtil.showToast(R.string.settings_upload_pic_error);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parsing or field errors, such as a malformed response, are caught and only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadFailed() {
                // A failed upload dismisses the dialog and shows the upload error.
                dismissDialog();
                ToastUtil.showToast(R.string.settings_upload_pic_error);
            }

            @Override
            public void onUploading(int progress) {

            }
        });
    }


    /*********************************************************  Reward  ****************************************************************/

    public void getRewardMyIntegralBean() {
        // Skipped when not logged in, so the reward fields stay empty.
        if (UserUtils.getInstance().hasLogin()) {
            HttpRequest.init(model.getRewardMyIntegralBean())
                    .request(new HttpRequest.ResultCallback<RewardMyIntegralBean>() {
                        @Override
                        public void onSuccess(String message, RewardMyIntegralBean result) {
                            // The three values are set together and only when points is present,
                            // since remaining points are read from it; e.g. 7 days, 3 exchanges
                            // and 120 points show as "7", "3" and "120".
                            if (result != null && result.getPoints() != null) {
                                rewardDay.set(result.getConsecutiveDays() + "");
                                rewardRecord.set(result.getExchangeCount() + "");
                                rewardPoints.set(result.getPoints().getRemainingPoints() + "");
                            }
                        }

                        // Failures are ignored and earlier values remain.
                        @Override
                        public void onFailed(int code, String message) {
                        }
                    });
        }
    }

    /**
     * The three reward entries only open their activities, with no extra data.
     */
    public BindingCommand onRewardMainClick = new BindingCommand(() -> startActivity(RewardMainActivity.class)); //打开商城
    public BindingCommand onRewardRecordClick = new BindingCommand(() -> startActivity(RewardRecordActivity.class)); //兑换记录
    public BindingCommand onRewardMyIntegraClick = new BindingCommand(() -> startActivity(RewardMyIntegralActivity.class)); //我的积分
}

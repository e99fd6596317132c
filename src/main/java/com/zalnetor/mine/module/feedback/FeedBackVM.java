/*
 * Holds the feedback form's state and sends it. Submit either posts the text alone, or first
 * compresses and uploads the picked images and then posts the text with the returned image URLs
 * joined by commas. In report mode the text gets a group id in front of it. It also removes a
 * picture when a "delete_refresh" message arrives and tells the activity through deleteObservable.
 * After a successful post the screen closes 300 ms later.
 */
package com.zalnetor.mine.module.feedback;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import androidx.databinding.ObservableBoolean;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.ImageUtils;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.retrofit.MineRepository;
import com.zalnetor.mine.R;
import com.zalnetor.mine.entity.FeedBackEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackVM extends BaseViewModel<MineRepository> {
    /**
     * Created in onCreate and used by publish to close the screen after a short delay, so onCreate
     * must run before any submission succeeds.
     */
    private Handler handler;
    public FeedBackVM(Application application, MineRepository repository) {
        super(application, repository);
    }

    /**
     * UI事件
     */
    public UIChangeObservable uc = new UIChangeObservable();
    public FeedBackEntity entity = new FeedBackEntity();
    public class UIChangeObservable {
        //通知adapter刷新
        public ObservableBoolean deleteObservable = new ObservableBoolean(false);
    }
    /**
     * type and groupId are set by the activity from its intent; type 1 means report mode.
     */
    int type = 0;
    int groupId = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                finish();
            }
        };
        //删除图片后刷新
        Messenger.getDefault().register(this, "delete_refresh",Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer position) {
                // intValue picks List.remove(int index); passing the Integer itself would call
                // remove(Object) and look for a matching element.
                entity.urlList.remove(position.intValue());
                // ObservableBoolean only notifies when its value changes, so flipping it makes
                // every deletion reach the activity, even two in a row.
                uc.deleteObservable.set(!uc.deleteObservable.get());
            }
        });
    }
    public BindingCommand onCommitCilck = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //防止暴力点击
            if (!DoubleClickUtils.isFastClick()) {
                // With pictures, they are uploaded first and publish runs from the upload
                // callback; without, publish gets an empty list and no images are sent.
                if (entity.urlList.size() > 0) {
                    reportFiles();
                } else
                    publish(new ArrayList<>());
            } else ToastUtils.showShort(R.string.social_operation_fast);
        }
    });
    /**
     * Each compressed file that exists becomes a part named "reportFiles" sent as image/png; all
     * of them go in one upload once compression completes.
     */
    public void reportFiles() {
        List<MultipartBody.Part> photos = new ArrayList<>();
        ImageUtils.compressWithRx(entity.urlList, new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(File file) {
                if (file.exists()) {
                    RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("reportFiles", file.getName(), body);
                    photos.add(part);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override//压缩完成后上传
            public void onComplete() {
                HttpRequest.init(model.reportFiles(photos))
                        .bindLifecycle(getLifecycleProvider())
                        .listener(new HttpRequest.RequestListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {
                            }
                        }).request(new HttpRequest.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        // The upload's data is read as the list of stored image URLs that publish
                        // will join.
                        List<String> urlList = (ArrayList<String>) data;
                        publish(urlList);
                    }

                    @Override
                    public void onFailed(int errorCore, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });
    }
    /**
     * Builds the text from entity.content; in report mode groupId 42 and text " spam " give
     * "groupId:42 spam".
     */
    public void publish(List<String> urlList) {
        String content = "";
        if (entity.content != null) {
            if (type == 1) {
                content = "groupId:" + groupId + " " + entity.content.trim();
            } else content = entity.content.trim();
        }
        // Nothing is sent when the text is null or empty after trimming; in report mode the group
        // id keeps it from ever being empty.
        if (StringUtils.isEmpty(content)) return;
        String images = "";
        if (urlList.size() > 0) images = listToString(urlList, ",");
        HttpRequest.init(model.feedback(content, images))
                .bindLifecycle(getLifecycleProvider())
                .listener(new HttpRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        showDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                }).request(new HttpRequest.ResultCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                ToastUtils.showShort(R.string.mine_submit_success);
                // The delay lets the success toast show before the handler calls finish.
                handler.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onFailed(int errorCore, String msg) {
                KLog.e("失败原因core" + errorCore + "---msg=" + msg);
                ToastUtils.showShort(R.string.social_request_failed);
            }
        });
    }

    /**
     * Joins each element followed by the separator, then cuts one trailing character: ["a", "b"]
     * with "," gives "a,b," and then "a,b". An empty list gives "".
     */
    public static String listToString(List list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }
}

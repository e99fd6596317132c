/*
 * Holds the post being composed and sends it. A publish press passes a fast-click guard and then
 * either goes straight to publish or first runs reportFiles, which uploads the images and calls
 * publish with the list the server returns. publish builds a JSON request from a map that lives as
 * long as the view model: the trimmed text, or in forward mode the forwarded item's JSON with the
 * text attached. It sends this through the repository, and on success it broadcasts on RxBus and
 * closes. Every UI event reaches the activity by flipping a flag in uc.
 */
package com.zalnetor.social.module.share;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.bus.RxBus;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.ImageUtils;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.chat.entity.ShareFxEntity;
import com.zalnetor.soldera.chatnew.bean.ContentShare;
import com.zalnetor.social.R;
import com.zalnetor.social.entity.SocialEntity;
import com.zalnetor.social.module.range.RangeActivity;
import com.zalnetor.social.module.share.adapter.GridImagesAdapter;
import com.zalnetor.social.utils.L;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShareVM extends BaseViewModel<SocialRepository> {
    public SocialEntity entity;
    /**
     * Messenger token that the onCreate registration listens on; an Integer posted to it changes
     * the visibility label.
     */
    public static final String VIEWMODEL_REFRESH = "viewmodel_refresh";
    public ObservableList<File> files=new ObservableArrayList<>();
    /**
     * Replaced each time the activity builds a new grid adapter.
     */
    public ObservableField<GridImagesAdapter> adapter = new ObservableField<>();
    /**
     * In forward mode, holds the ContentShare JSON built by jsonShare; publish rewrites it with
     * the entered text.
     */
    public ObservableField<String> tempTextData = new ObservableField<>();
    public int flag=3;
    /**
     * Set only by jsonShare. It switches publish to the forward payload and makes the activity
     * skip its button-state logic.
     */
    public boolean isFx=false;
    public ShareFxEntity shareFxEntity;
    /**
     * Request fields for addPost. A type put by setSocialType stays for every later publish, while
     * publish overwrites its own keys on each call.
     */
    Map<String, Object> map = new HashMap<>();
    //关闭页面
    public BindingCommand onTvClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    //发表按钮
    public BindingCommand OnButtonCilck = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Toggled before the fast-click check, so the activity shows its tip on every press.
            uc.onShareaClick.set(!uc.onShareaClick.get());
            if(!DoubleClickUtils.isFastClick()){
                // Images go through reportFiles, which uploads them and then calls publish with
                // the returned list; text-only posts go straight to publish with an empty media
                // list.
                if(entity.urlList.size()>0){
                    reportFiles();
                }else {
                    publish(new ArrayList<>());
                }
            }else {
                ToastUtils.showShort(Utils.getContext().getString(R.string.social_operation_fast));
            }
        }
    });
    //定位
    public BindingCommand onLoacationClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.onLogcationClick.set(!uc.onLogcationClick.get());
        }
    });
    //范围选择
    public BindingCommand onShareClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(RangeActivity.class);
        }
    });
    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();
    public ObservableInt positionObservable = new ObservableInt();

    /**
     * Each flag is flipped with set(!get()) rather than set to true: ObservableBoolean notifies
     * only when its value changes, so toggling makes every event reach the activity's callback.
     */
    public class UIChangeObservable {
        //点击图片跳转预览图
        public ObservableBoolean intoPhotoViewObservable = new ObservableBoolean(false);
        //点击添加图片
        public ObservableBoolean addPhotoObservable = new ObservableBoolean(false);
        public ObservableBoolean publishObservable = new ObservableBoolean(false);
        public ObservableBoolean shareaFilureObservable = new ObservableBoolean(false);
        public ObservableBoolean onLogcationClick = new ObservableBoolean(false);
        public ObservableBoolean onShareaClick = new ObservableBoolean(false);
    }

    public ShareVM(Application application, SocialRepository model) {
        super(application, model);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        //根据收到的值更新分享状态
        Messenger.getDefault().register(this, VIEWMODEL_REFRESH, Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer integer) {
                // Only 1 and 2 change the label, and other values are ignored. The entity must
                // already be set through setSocialEntity when a message arrives.
                if(integer==1){
                    entity.setShareStatus(getApplication().getString(com.zalnetor.basic_core.R.string.social_all));
                }else if(integer==2){
                    entity.setShareStatus(Utils.getContext().getString(com.zalnetor.basic_core.R.string.social_just));
                }
            }
        });
    }
    /**
     * Wires the grid's add-picture and item clicks to the uc flags. The clicked position is stored
     * before the toggle, so the activity's callback reads the right index.
     */
    public void setAdapter(GridImagesAdapter adapter) {
        this.adapter.set(adapter);
        adapter.notifyDataSetChanged();
        adapter.onAddPicClickListener(new GridImagesAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int type, int position) {
                uc.addPhotoObservable.set(!uc.addPhotoObservable.get());
            }
        });
        adapter.setOnItemClickListener(new GridImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                positionObservable.set(position);
                uc.intoPhotoViewObservable.set(!uc.intoPhotoViewObservable.get());
            }
        });
    }
    public void setSocialEntity(SocialEntity entity) {
        // A null argument leaves the current entity in place.
        if (entity != null) {
            this.entity = entity;
        }
    }
    public void setShareFxEntity(ShareFxEntity fxEntity){
        this.shareFxEntity=fxEntity;
    }
    /**
     * The value passed as modle is stored as brand and the one passed as complain as modelName;
     * the message is stamped with the current time in milliseconds.
     */
    public void jsonShare(int id, String fx, String modle,String walkie,String complain,int mid) {
        ContentShare contentShare=new ContentShare();
        contentShare.pid=id;
        contentShare.msgTime=System.currentTimeMillis();
        contentShare.fxName=fx;
        contentShare.modelName=complain;
        contentShare.brand=modle;
        contentShare.walkieName=walkie;
        contentShare.mid=mid;
        contentShare.isSave=false;
        // From here on, publish sends the forward payload built from tempTextData.
        isFx=true;
        tempTextData.set(GsonUtil.GsonString(contentShare));
    }
    public void setSocialType(int type){
        map.put("type", type);
    }
    public void publish(List<String> list){
        String content;
        if(isFx){
            // Round-trips the stored JSON to attach the typed text and writes the result back, so
            // tempTextData holds the last payload sent.
            ContentShare contentShare=GsonUtil.GsonToBean(tempTextData.get(), ContentShare.class);
            contentShare.contentText=entity.content;
            tempTextData.set(GsonUtil.GsonString(contentShare));
            content=tempTextData.get();
        }else {
            // Null content becomes an empty string; otherwise surrounding spaces are trimmed.
            content = entity.content!=null?entity.content.trim():"";
        }
        // With no content and no images, nothing is sent and the failure signal fires.
        if(StringUtils.isEmpty(content)&&entity.urlList.size()<=0){
            uc.shareaFilureObservable.set(!uc.shareaFilureObservable.get());//弹框消失
        }else {
            // Example: text "hi" with two uploaded images gives content "hi" and a media list
            // holding the two strings the upload returned; the fixed cut, topicId and discussId
            // values are sent unchanged.
            map.put("cut", 0);
            map.put("content", content);
            map.put("topicId",3);
            map.put("discussId",3);
            map.put("media", list);
            String json = GsonUtil.GsonString(map);
            L.INSTANCE.e("获取到的json是==="+json);
            //发表图文动态
            HttpRequest.init(model.addPost(json))
                    .bindLifecycle(getLifecycleProvider())
                    .request(new HttpRequest.ResultCallback() {
                        @Override
                        public void onSuccess(String message, Object data) {
                            // Tells RxBus listeners a post was made, shows the moderation notice
                            // and closes the screen.
                            RxBus.getDefault().post("MsgDtl");
                            ToastUtils.showShort(R.string.social_pre_moderation);
                                 finish();
                        }
                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            uc.shareaFilureObservable.set(!uc.shareaFilureObservable.get());//弹框消失
                            ToastUtils.showShort(errorMsg);
                        }
                    });
        }
    }
    /**
     * Builds one multipart part per image, all under the form name "reportFiles" and typed
     * image/png. Each path is measured with inJustDecodeBounds, which reads only the size.
     * Wider-than-tall images are attached as they are, and the rest are compressed first:
     * 1920×1080 goes directly, while 1080×1920 is compressed. A file that cannot be decoded
     * reports -1 for both sides, so it is compressed too.
     */
    public void reportFiles() {
        List<MultipartBody.Part> photos = new ArrayList<>();
        List<String> list=new ArrayList<>();
        for (String path : entity.urlList) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if(options.outWidth>options.outHeight){
                File file = new File(path);
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
                MultipartBody.Part photoPart = MultipartBody.Part.createFormData("reportFiles", file.getName(), photoRequestBody);
                photos.add(photoPart);
            }else {
                list.add(path);
            }
        }
        // Compressed parts are appended to the same photos list after the direct ones. The upload
        // waits for onComplete, so it runs once with every part.
        ImageUtils.compressWithRx(list, new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(File file) {
                // A compressed file that does not exist is skipped, so the upload may hold fewer
                // parts than there were paths.
                if(file.exists()) {
                    RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
                    MultipartBody.Part photoPart = MultipartBody.Part.createFormData("reportFiles", file.getName(), photoRequestBody);
                    photos.add(photoPart);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Compression failed, so the posting state is reset.
                uc.shareaFilureObservable.set(!uc.shareaFilureObservable.get());//弹框消失
            }

            @Override
            public void onComplete() {
                HttpRequest.init(model.reportFiles(photos))
                        .bindLifecycle(getLifecycleProvider())
                        .request(new HttpRequest.ResultCallback<Object>() {
                            @Override
                            public void onSuccess(String message, Object data) {
                                // The response data is cast to a list of strings and becomes the
                                // media field of the post.
                                ArrayList<String> list= (ArrayList<String>) data;
                                publish(list);
                            }
                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                uc.shareaFilureObservable.set(!uc.shareaFilureObservable.get());//弹框消失
                                ToastUtils.showShort(errorMsg);
                            }
                        });
            }
        });
    }
}

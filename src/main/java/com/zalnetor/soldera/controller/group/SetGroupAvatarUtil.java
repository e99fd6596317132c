/*
 * Changes a group's avatar in two steps through one shared instance: setGroupAvatar checks the
 * local image and uploads it with a PicUploadTask, and when the upload reply reports success the
 * returned file URL is sent to the server through GroupsManager.modifyGroupAvatar. The server's
 * answer arrives as a GroupsOpMsg on the EventBus, which this object subscribes to only while that
 * second step is pending. onCompleted finishes a request: it unregisters, posts a
 * SetGroupAvatarResult for listeners, and on success stores the new URL in the group and passes it
 * to GroupsHodler. The instance fields hold the state of the current request, so a new call
 * replaces the previous one.
 */
package com.zalnetor.soldera.controller.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.gson.Gson;
import com.zalnetor.soldera.bean.GroupsOpMsg;
import com.zalnetor.soldera.bean.UploadUserAvatarGson;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.controller.data.GroupsManager;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.http.file.IFileNetIOListener;
import com.zalnetor.soldera.http.file.PicUploadTask;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetGroupAvatarUtil {
    private static final String THIS_FILE = "SetGroupAvatarUtil";

    /**
     * Codes returned by setGroupAvatar and getLastError and carried in SetGroupAvatarResult.error.
     */
    public final static int ERROR_TYPE_SUCCESS = 0;
    public final static int ERROR_TYPE_UPLOAD = 1;
    public final static int ERROR_TYPE_SET_SERVER = 2;
    public final static int ERROR_TYPE_IMAGE_TOO_SMALL = 3;
    public final static int ERROR_TYPE_IMAGE_NOT_FOUND = 4;
    public final static int ERROR_TYPE_CANCELED = 4;

    private Context appContext = null;

    private PicUploadTask mUploadTask = null;
    private String imageLocalFile = null;
    private android.graphics.Bitmap bitmapAvatar = null;
    private String imageFileUrl = null;
    private String avatarOriFile = null;
    private int mSetUserAvatarMsgId = -1;
    private ChatGroup mGroupInfo;

    /**
     * Event posted on the default EventBus when a request ends; file is the local image path,
     * fileUrl the Ori_file from the upload reply, and bmpFile the decoded bitmap, which can be
     * null.
     */
    public static class SetGroupAvatarResult {
        public final int error;
        public final String file;
        public final String fileUrl;
        public final android.graphics.Bitmap bmpFile;

        public SetGroupAvatarResult(int error, String file, String fileUrl, Bitmap bitmap) {
            this.error = error;
            this.file = file;
            this.fileUrl = fileUrl;
            this.bmpFile = bitmap;
        }

        public boolean isOk() {
            return error == ERROR_TYPE_SUCCESS;
        }
    }

    public SetGroupAvatarUtil(Context context) {
        appContext = context.getApplicationContext();
    }

    static private SetGroupAvatarUtil instance;

    /**
     * Creates the single instance lazily from the first context given; later contexts are ignored
     * because the constructor keeps only the application context.
     */
    private static synchronized SetGroupAvatarUtil getInstance(Context context) {
        if(instance == null) {
            instance = new SetGroupAvatarUtil(context);
        }
        return instance;
    }

    /**
     * Code from the most recent setGroupAvatar call; SUCCESS there means the upload was started,
     * not that the avatar changed.
     */
    private static int lastError;
    public static int getLastError() {
        return lastError;
    }

    /**
     * Returns as soon as the upload is queued; the final outcome arrives later as a
     * SetGroupAvatarResult event.
     */
    public static int setGroupAvatar(Context context, ChatGroup groupInfo, String imageFile) {
        return getInstance(context).uploadGroupAvatar(groupInfo,imageFile);
    }

    /**
     * Returns false if no request has ever been made; the context argument is not used.
     */
    public static boolean cancel(Context context) {
        if(instance != null) {
            return instance.cancelAll();
        }
        return false;
    }

    private synchronized boolean cancelAll() {
        boolean ok = false;
        if(mUploadTask != null) {
            // The return value tells whether the task was stopped, and the field is cleared
            // afterwards so a later request starts from no task.
            ok = mUploadTask.cancel(true);
            mUploadTask = null;
        }

        return ok;
    }

    private int uploadGroupAvatar(ChatGroup groupInfo ,String imageFile) {
        mGroupInfo = groupInfo;

        // An empty path fails at once, before any upload or subscription, with only mGroupInfo
        // already replaced.
        if(StringUtil.emptyString(imageFile))
        {
            lastError = ERROR_TYPE_IMAGE_NOT_FOUND;
            return ERROR_TYPE_IMAGE_NOT_FOUND;
        }

        Uri file = Uri.parse("file://" + imageFile);
        Bitmap bitmap = decodeUriAsBitmap(appContext,file);

        // 头像最小尺寸 188x188
        if(null != bitmap) {
            if (bitmap.getWidth() < 188 || bitmap.getHeight() < 188) {
                lastError = ERROR_TYPE_IMAGE_TOO_SMALL;
                return ERROR_TYPE_IMAGE_TOO_SMALL;
            }
        }
        String actionHostUrl = HostProperties.getHost("MoodShareUrl");//上传图像文件

        // Cancels any upload still running so that only one task reports back into the shared
        // fields.
        if(mUploadTask != null){
            mUploadTask.cancel(true);
            mUploadTask = null;
        }

        imageLocalFile = imageFile;
        bitmapAvatar = bitmap;
        mUploadTask = new PicUploadTask();
        mUploadTask.addFileIOListener(new IFileNetIOListener(){
            @Override
            public void onFileNetTaskDone(String result) {
                // A reply counts as success only if it parses and its error field is the string
                // "0"; a blank reply, a parse exception, a null error or any other value falls
                // through to ERROR_TYPE_UPLOAD.
                if(result != null && (!result.trim().equals(""))){
                    Gson gson = new Gson();
                    try {
                        UploadUserAvatarGson uploadUserAvatar = gson.fromJson(result, UploadUserAvatarGson.class);
                        if(uploadUserAvatar.error != null) {
                            if((uploadUserAvatar.error.equals("0"))){
                                setUserAvatarReq(uploadUserAvatar.Ori_file);
                                avatarOriFile = uploadUserAvatar.Ori_file;
                                Tracer.d(THIS_FILE , "===== upload UserAvatar success ===== " + uploadUserAvatar.Ori_file);
                                return;
                            } else if(uploadUserAvatar.error.equals("-1")) {

                            }
                        }
                    } catch (Exception e) {
                        Tracer.e(THIS_FILE , "upload UserAvatar gson error!!! - " );
                        e.printStackTrace();
                    }

                }
                Tracer.e(THIS_FILE , "upload UserAvatar error!!! - " + result );
                onCompleted(ERROR_TYPE_UPLOAD);
            }
            @Override
            public void onFileNetProgress(int progress) {}
        });

        // Arguments are the local file and the upload endpoint; the listener above runs when the
        // task finishes.
        mUploadTask.execute(imageFile, actionHostUrl);
        lastError = ERROR_TYPE_SUCCESS;
        return lastError;
    }


    private void setUserAvatarReq(String fileUrl){
        // Unregistering first avoids registering the same object twice if a previous request left
        // it subscribed, so each GroupsOpMsg reaches it once.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        imageFileUrl = fileUrl ;
        // The group id is narrowed to int; a false return ends the request with
        // ERROR_TYPE_SET_SERVER without waiting for an event.
        boolean groupAvatar = GroupsManager.modifyGroupAvatar((int)mGroupInfo.getGid(), fileUrl);
        if (!groupAvatar) {
            onCompleted(ERROR_TYPE_SET_SERVER);
        }
    }
    /**
     * Unregistering before posting stops this object reacting to further GroupsOpMsg events, and
     * the result is posted before the group object is updated.
     */
    private void onCompleted(int error) {
        mSetUserAvatarMsgId = -1;
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new SetGroupAvatarUtil.SetGroupAvatarResult(error, imageLocalFile, avatarOriFile,bitmapAvatar));
        if(error == SetGroupAvatarUtil.ERROR_TYPE_SUCCESS){
            // imageFileUrl is the server URL passed to modifyGroupAvatar, not the local file path.
            mGroupInfo.setGroupAvatar(imageFileUrl);
            GroupsHodler.adminUpdateGroupInfo(mGroupInfo);
        }

    }

    /*接受修改头像回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupsOpMsg msg) {
        Tools.logD("SetGroupAvatarUtil EventBus GroupsOpMsg "+msg);
        // Only action 4 is handled; result 0 maps to success, 1 and 2 to ERROR_TYPE_SET_SERVER,
        // and any other result leaves the request open and the object still subscribed.
        if (msg.action == 4 ) {
          if(msg.result == 1){
              onCompleted(ERROR_TYPE_SET_SERVER);
            }else if(msg.result == 0){
              onCompleted(ERROR_TYPE_SUCCESS);
          }else if(msg.result == 2){
              onCompleted(ERROR_TYPE_SET_SERVER);
          }
        }
    }

    /**
     * Returns null when the file cannot be opened, and also when BitmapFactory cannot decode it.
     */
    private static Bitmap decodeUriAsBitmap(Context context , Uri uri){
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            Tracer.debugException(e);
            return null;
        }
        return bitmap;
    }
}

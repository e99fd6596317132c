/*
 * Image content of a chat message that moves its file between the device and the server.
 * startOutgoingCompose uploads localPath when no remote record is known, and onComplete then
 * stores the server file name in url. startIncomingCompose downloads url into a new local file
 * when no local copy is known, and onFileNetTaskDone adopts it. Each start method returns 0 when
 * nothing is needed, -1 once a task is started and -2 when it cannot run; outcomes and progress go
 * out through composeDone and composeProgress.
 */
package com.zalnetor.soldera.chatnew.content.bean;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.zalnetor.soldera.chatnew.bean.MessageContentGson;
import com.zalnetor.soldera.chatnew.content.persistent.TimeRandomString;
import com.zalnetor.soldera.chatnew.network.IUploadTaskObserver;
import com.zalnetor.soldera.chatnew.nio.ChatFileUploadTask;
import com.zalnetor.soldera.http.HostProperties;
import com.zenbeza.account.controller.FileManager;
import com.zenbeza.account.controller.OBJTYPE;
import com.zenbeza.network.strategy.file.FileDownloadTask;
import com.zenbeza.network.strategy.file.IFileNetIOListener;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.io.File;

public class ContentImage extends RTContentMessage implements IUploadTaskObserver, IFileNetIOListener {
    private static final String TAG = "RTContent";

    public static final String typeName = "image";
    private long id;
    private String localPath = "";
    private String localPathResized = "";
    /**
     * url holds the server file name that getContent sends; urlResized holds the file size as
     * decimal text rather than a url, filled by onComplete and buildContent.
     */
    private String url = "";
    private String urlResized = "";
    /**
     * Download target chosen by startIncomingCompose; it is copied into both local paths only when
     * the download succeeds.
     */
    private String tmpPath;
    private String content = "";
    @Override
    public String getTypeName() {
        return typeName;
    }

    public ContentImage() {

    }

    public ContentImage(String localPath, String localPathResized, String url, String urlResized) {
        this(null, localPath, localPathResized, url, urlResized);
    }

    public ContentImage(Long id, String localPath, String localPathResized, String url, String urlResized) {
        super();
        // A null id becomes 0.
        this.id = id != null ? id : 0;
        this.localPath = localPath;
        this.localPathResized = localPathResized;
        this.url = url;
        this.urlResized = urlResized;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPathResized() {
        return localPathResized;
    }

    public void setLocalPathResized(String localPathResized) {
        this.localPathResized = localPathResized;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlResized() {
        return urlResized;
    }

    public void setUrlResized(String urlResized) {
        this.urlResized = urlResized;
    }

    @Override
    public int startIncomingCompose() {
        // A download is needed only when both local paths are empty; any local copy makes this
        // return 0.
        if (StringUtil.emptyString(localPath) && StringUtil.emptyString(localPathResized)) {
            Tracer.i(TAG,  localPath + " : "+localPathResized);
            if (StringUtil.emptyString(url)) {// 如果没有远程文件记录，也生成不了什么
                Tracer.i(TAG,  "receive message , start compose error");
                return -2;
            }
            // Each download gets a fresh name from TimeRandomString with a .jpg extension,
            // whatever the source format.
            String fileName = TimeRandomString.generateSequenceNo() + ".jpg";
            tmpPath = FileManager.getChatImage(OBJTYPE.USER, fileName);
            // url is appended to the host prefix from HostProperties, so it holds only the part
            // after that prefix.
            String url2 = HostProperties.getHost("GetImageUrlHead") + url;
            FileDownloadTask task = new FileDownloadTask();
            task.addFileIOListener(this);
            // Runs on the thread-pool executor so the download runs in parallel with other
            // AsyncTasks; the result arrives in onFileNetTaskDone.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url2, tmpPath);
            Tracer.i(TAG, "startIncomingCompose." + url2 + " : "+url2);
            return -1;
        }
        return 0;
    }

    @Override
    public int startOutgoingCompose() {
        // Upload is skipped when either url or urlResized is already set; only when both are empty
        // is an upload tried.
        if (StringUtil.emptyString(url) && StringUtil.emptyString(urlResized)) {
            if (StringUtil.emptyString(localPath)) { // 啥文件都没有，什么都发送不了
                Tracer.d(TAG,  "start compose error");
                return -2;
            } else {
                String ext = "unknow";
                // The extension is the text after the last dot, e.g. "/sd/pic.png" gives "png";
                // with no dot, or a dot only at index 0, it stays "unknow".
                int idx = localPath.lastIndexOf(".");
                if (idx > 0) {
                    ext = localPath.substring(idx + 1);
                }
                String url = HostProperties.getHost("ChatFileUpload");
                // This object is passed as the IUploadTaskObserver whose onComplete and
                // updateProgress are implemented below.
                ChatFileUploadTask task = new ChatFileUploadTask(this,ext);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, localPath, url);
                return -1;
            }
        } else {// 已有远程文件记录，无需上传
            return 0;
        }
    }

    @Override
    public void onComplete(String response) {
        Tracer.i(TAG, "上传返回：" + response);

        Gson gson = new Gson();
        ChatFileUploadGson gsonObj;
        try {
            // A malformed reply throws here and is reported as failure -2.
            gsonObj = gson.fromJson(response, ChatFileUploadGson.class);
        } catch (Exception e) {
            Tracer.debugException(e);
            composeDone(-2);
            return;
        }
        // Success needs a parsed reply whose error is "0"; url then takes Ori_file and urlResized
        // the local file size, e.g. a 2048-byte file gives "2048".
        if (gsonObj != null && StringUtil.equalNoThrow("0", gsonObj.error)) {
            this.url = gsonObj.Ori_file;
            File f = new File(localPath);
            if (f.exists() && f.isFile()) {
                urlResized = String.valueOf(f.length());
            }
            composeDone(0);
        } else {
            composeDone(-2);
        }
    }

    @Override
    public void updateProgress(int progress) {

        composeProgress(progress);
    }

    @Override
    public void onFileNetTaskDone(String result) {

        Tracer.i(TAG, "result "+ result);
        // Only the result "200" counts as success; both local paths then point at the downloaded
        // file.
        if (StringUtil.equalNoThrow("200", result)) {
            localPath = tmpPath;
            localPathResized = tmpPath;
            composeDone(0);
        } else {
            composeDone(-2);
        }
    }

    @Override
    public void onFileNetProgress(int progress) {
        composeProgress(progress);
    }

    @Override
    public String toString() {
        return "RTContentImage [mId=" + id + ", mLocalPath=" + localPath + ", mLocalPathResized=" + localPathResized
                + ", mUrl=" + url + ", mUrlResized=" + urlResized + "]";
    }

    @Override
    public String getContent() {
        return url;
    }

    @Override
    public String getSimpleContent() {

        return urlResized;
    }

    @Override
    public void buildContent(MessageContentGson obj) {
        this.url = obj.content;
        // urlResized stores obj.size as text, e.g. 2048 becomes "2048", which getSimpleContent
        // returns.
        this.urlResized = String.valueOf(obj.size);
    }

    @Override
    public long getSize() {

        return 0;
    }
}

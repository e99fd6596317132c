/*
 * Uploads a locally chosen avatar image, then asks the server over the push connection to make it
 * the user's avatar, and reports the outcome as a SetUserAvatarResult posted on EventBus. The
 * chain runs from uploadUserAvatar to the upload listener to setUserAvatarReq and always ends in
 * onCompleted. onCompleted is reached from an upload failure, an immediate request failure, a
 * matching RequestAckMessage or a SetUserAvatarRep reply. The state of the attempt in flight lives
 * on one lazily created shared instance: the local path, the bitmap, the returned file URL and the
 * message id. Starting a new upload cancels the previous task and overwrites that state.
 */
package com.zalnetor.soldera.controller.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.gson.Gson;
import com.zalnetor.soldera.bean.RequestAckMessage;
import com.zalnetor.soldera.bean.UploadUserAvatarGson;
import com.zalnetor.soldera.controller.data.RequestOrderProvider;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.http.file.IFileNetIOListener;
import com.zalnetor.soldera.http.file.PicUploadTask;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetUserAvatarUtil implements MHandler {
	private static final String THIS_FILE = "SetUserAvatarUtil";

	/**
	 * Posted once per finished attempt; file is the local path, fileUrl the Ori_file from the
	 * upload reply, and bmpFile the decoded image, or null when decoding failed.
	 */
	public static class SetUserAvatarResult {
		public final int error;
		public final String file;
		public final String fileUrl;
		public final Bitmap bmpFile;
		public SetUserAvatarResult(int error, String file, String fileUrl, Bitmap bmpFile) {
			super();
			this.error = error;
			this.file = file;
			this.fileUrl = fileUrl;
			this.bmpFile = bmpFile;
		}
		public boolean isOk() {
			return error == ERROR_TYPE_SUCCESS;
		}
	}
	
	public final static int ERROR_TYPE_SUCCESS = 0;
	public final static int ERROR_TYPE_UPLOAD = 1;
	public final static int ERROR_TYPE_SET_SERVER = 2;
	public final static int ERROR_TYPE_IMAGE_TOO_SMALL = 3;
	public final static int ERROR_TYPE_IMAGE_NOT_FOUND = 4;
	public final static int ERROR_TYPE_CANCELED = 4;

	
	private static SetUserAvatarUtil instance = null;
	/**
	 * Set by uploadUserAvatar to the same value it returns.
	 */
	private static int lastError = 0;
	
	private Context appContext = null;
	private PicUploadTask mUploadTask = null;

	private String imageLocalFile = null;
	private Bitmap bitmapAvatar = null;
	private String imageFileUrl = null;
	private String avatarOriFile = null;
	/**
	 * Message id of the pending set-avatar request, or -1 when none is pending; onCompleted resets
	 * it so a late ack cannot match.
	 */
	private int mSetUserAvatarMsgId = -1;
	
	
	public SetUserAvatarUtil(Context context) {
		super();
		this.appContext = context.getApplicationContext();
	}

	private synchronized static SetUserAvatarUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SetUserAvatarUtil(context);
		}
		return instance;
	}
	
	public static int getLastError() {
		return lastError;
	}


	/**
	 * 发送用户头像到服务器
	 * @param context
	 * @param ImageFile 用户选择的头像图片所在的本地文件路径。
	 * @return int，发起结果。结果通过EventBus以SetUserAvatarResult发出通知，如下面回调。
	 * 如果发起失败，lastError存放错误级别；否则，参见下面调用者的回调。
	 * public void onEvent(SetUserAvatarResult event) {
     *	 	if (event.isOk()) {
     *		 	Toast.makeText(MainActivity.this, "set avatar ok !", Toast.LENGTH_SHORT).show();
     *	 	} else {
     *	 		Toast.makeText(MainActivity.this, "set avatar failed !, result:"+event.error, Toast.LENGTH_SHORT).show();
     *	 	}
     * }
	 */
	public static int setUserAvatar(Context context, String ImageFile) {
		return SetUserAvatarUtil.getInstance(context).uploadUserAvatar(ImageFile);
	}

	/**
	 * Acts only on an existing instance and never creates one; returns false when there is no
	 * instance or no task. Cancelling posts no SetUserAvatarResult.
	 */
	public static boolean cancel(Context context) {
		boolean result = false;
		SetUserAvatarUtil inst = SetUserAvatarUtil.instance;
		if (inst != null) {
			result = inst.cancelAll();
		}
		return result;
	}
	
	private synchronized boolean cancelAll() {
		boolean result = false;
		if (mUploadTask != null) {
			result = mUploadTask.cancel(true);
			mUploadTask = null;
		}
		return result;
	}

	private int uploadUserAvatar(String imageFile) {
		// An empty path fails at once with ERROR_TYPE_IMAGE_NOT_FOUND, and no event is posted.
		if (StringUtil.emptyString(imageFile)) {
			lastError = ERROR_TYPE_IMAGE_NOT_FOUND;
			return lastError;
		}
		
		Uri fileUri = Uri.parse("file://"+imageFile);
		// If decoding yields null, the size check is skipped and the upload still starts; only a
		// decoded image under 188 pixels in either dimension is rejected, so 200x150 fails on
		// height.
		Bitmap imageMap = SetUserAvatarUtil.decodeUriAsBitmap(appContext, fileUri);
		if (imageMap != null) {
			int minSize = 188;
			if (imageMap.getWidth() < minSize  || imageMap.getHeight() < minSize) {
				lastError = ERROR_TYPE_IMAGE_TOO_SMALL;
				return lastError;
			}
		}

		String url = HostProperties.getHost("MoodShareUrl");
		
		// Any earlier upload is cancelled before the shared fields are overwritten for the new
		// image.
		if (mUploadTask != null) {
			mUploadTask.cancel(true);
			mUploadTask = null;
		}
		imageLocalFile = imageFile;
		bitmapAvatar = imageMap;

		mUploadTask = new PicUploadTask();
		mUploadTask.addFileIOListener(new IFileNetIOListener() {

			@Override
			public void onFileNetProgress(int percent) {
			}

			@Override
			public void onFileNetTaskDone(String response) {
				// Success needs a non-blank JSON body whose error field is "0". Any other reply,
				// including "-1", a null error or a parse exception, falls through to
				// ERROR_TYPE_UPLOAD.
				if (response != null
	                    && !response.trim().equals("")) {
					Gson gson = new Gson();
					try {
						UploadUserAvatarGson t = gson.fromJson(response,
								UploadUserAvatarGson.class);
						if (t.error != null) {
							if (t.error.equals("0")) {
								setUserAvatarReq(t.Ori_file);
								avatarOriFile = t.Ori_file;
								Tracer.d(THIS_FILE, "===== upload UserAvatar success ===== "+t.Ori_file);
								return;
							} else if (t.error.equals("-1")) {
							}
						}
					} catch (Exception e) {
						Tracer.e(THIS_FILE, "upload UserAvatar gson error!!! - ");
						e.printStackTrace();
					}
				}
				Tracer.e(THIS_FILE, "upload UserAvatar error!!! - " + response);
				onCompleted(ERROR_TYPE_UPLOAD);
			}
		});
		// The upload runs asynchronously; the 0 returned below only means it was started, and the
		// outcome arrives later as an event.
		mUploadTask.execute(imageFile, url);
		
		lastError = ERROR_TYPE_SUCCESS;
		return lastError;
	}


	private void setUserAvatarReq(String resultImgPath) {
		// Unregistering first keeps a repeated attempt from registering this subscriber twice,
		// which EventBus rejects.
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().register(this);
		NewMessageReceiver.addHandler(this, ProtoBufManager.SetUserAvatarRep.class, 0);
		this.imageFileUrl = resultImgPath;
		mSetUserAvatarMsgId = RequestOrderProvider.requestSetUserAvatar(appContext,
				this.imageFileUrl);
		// A non-positive id means the request was not queued, so the attempt ends at once with
		// ERROR_TYPE_SET_SERVER.
		if (mSetUserAvatarMsgId <= 0) { // request failed immediately!
			onCompleted(ERROR_TYPE_SET_SERVER);
		}
	}

	/**
	 * Every path ends here. It clears the pending id, removes both listeners and posts the result,
	 * and it stores imageFileUrl through AccountHolder only on success.
	 */
	private void onCompleted(int type) {
		mSetUserAvatarMsgId = -1;
		EventBus.getDefault().unregister(this);
		NewMessageReceiver.removeHandler(this, ProtoBufManager.SetUserAvatarRep.class);
		EventBus.getDefault().post(new SetUserAvatarResult(type, imageLocalFile, avatarOriFile, bitmapAvatar));
		if (type == ERROR_TYPE_SUCCESS) {
			AccountHolder.setUserAvatar(appContext, imageFileUrl);
		}
	}
	
	/**
	 * Any ack whose msgId matches the pending request ends the attempt with ERROR_TYPE_SET_SERVER;
	 * success is reported only through handleMessage.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RequestAckMessage event) {
		int msgId = StringUtil.parseIntNotEmpty(event.msgId);
		if (mSetUserAvatarMsgId == msgId) {
			onCompleted(ERROR_TYPE_SET_SERVER);
		}
	}

	/**
	 * A reply whose BaseResponse ret is 0 completes with success and any other ret with
	 * ERROR_TYPE_SET_SERVER. Other message types are ignored, and -1 is returned in every case.
	 */
	@Override
	public int handleMessage(MEndPoint endPoint, Object message) {
		int ret = -1;
		if (message instanceof ProtoBufManager.SetUserAvatarRep) {
			ProtoBufManager.SetUserAvatarRep t = (ProtoBufManager.SetUserAvatarRep) message;
			ProtoBufManager.BaseResponse response = t.getBaseResponse();
			int result = response.getRet();
			if (result != 0) {
				Tracer.w(THIS_FILE, "SetUserAvatarRep return failed !!! ret:"+result);
				onCompleted(ERROR_TYPE_SET_SERVER);
			} else {
				onCompleted(ERROR_TYPE_SUCCESS);
			}
		}
		return ret;
	}
	
	private static Bitmap decodeUriAsBitmap(Context context, Uri uri){
	       Bitmap bitmap = null;
	       InputStream input = null;
			try {
				input = context.getContentResolver().openInputStream(uri);
				bitmap = BitmapFactory.decodeStream(input);
			} catch (FileNotFoundException e) {
				Tracer.debugException(e);
				bitmap = null;
			}finally{
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
	       return bitmap;
	   }
}

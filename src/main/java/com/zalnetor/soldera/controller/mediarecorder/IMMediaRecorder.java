/*
 * Records voice clips into .amr-named files under the app's external cache directory, one
 * recording at a time through a shared instance. Each start call appends a RecordBean named after
 * the given creation time, points a MediaRecorder at the path of the newest bean and starts it;
 * stopRecord stamps that bean's duration and releases the recorder. The isRecord flag blocks a
 * second start until a stop or a release clears it. permission and permissionStop run the same
 * start and stop without the low-storage cleanup or the duration update.
 */
package com.zalnetor.soldera.controller.mediarecorder;

import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.utils.CleanMessageUtil;
import com.zenbeza.bitmap.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class IMMediaRecorder {
	private static final int AUDIO_DEFAULT = 0;
	private static final int AUDIO_INPUT = 1;



	/**
	 * True from a start call until a stop or a failed start; it keeps a second recording from
	 * starting.
	 */
	private boolean isRecord = false;
	private MediaRecorder mMediaRecorder;

	private final static String TAG = "IMMediaRecorder";
	/**录音器状态：未知错误
     * */
	public final static int  E_UNKOWN = 2;
	/**录音器状态：正在录音
     * */
	public final static int  E_STATE_RECODING = 1;
	/**录音器状态：成功
     * */
	public final static int  SUCCESS = 0;

	/**
	* 录音文件所在目录
	* */
	public static String fileBasePath = "";

	/**
	 * Grows by one bean on every start attempt, including ones whose prepare fails; its last entry
	 * names the file that getAMRFilePath returns.
	 */
	private ArrayList<RecordBean> recFileNameList = new ArrayList<>();

	private static final int AUDIO_SAMPLE_RATE = 16000;
	private static final int UPDATE_MIC_STATUS = 1000;

	private static IMMediaRecorder mInstance = null;
	/**
	 * Divisor for getMaxAmplitude in updateMicStatus.
	 */
	private int BASE = 600;

	private IMMediaRecorder() {
		fileBasePath = SdkApp.getContext().getExternalCacheDir().getAbsolutePath() + "/to/";
	}
	
	public void addRecFileName(long creatTime){
		// A creatTime of 12345 gives 12345.amr, so reusing a time reuses the same file name.
		String recFileName = creatTime+".amr";
		RecordBean recordBean = new RecordBean();
		recordBean.setRecFileName(recFileName);
		recordBean.setRecStartTime(creatTime);
		recFileNameList.add(recordBean);
	}
	
	public ArrayList<RecordBean> getRecFileNameList() {
		return recFileNameList;
	}

	public static synchronized IMMediaRecorder getInstance() {
		if (null == mInstance) {
			synchronized (IMMediaRecorder.class) {
				mInstance = new IMMediaRecorder();
			}
		}
		return mInstance;
	}

	public int startRecord(long creatTime) {

		// When BitmapUtil.getSDFreeSize reports under 20, all app cache is cleared first;
		// recording proceeds either way.
		if (BitmapUtil.getSDFreeSize()<20) {
			CleanMessageUtil.clearAllCache(SdkApp.getContext());
		}
		// A call during a recording returns E_STATE_RECODING and leaves that recording untouched.
		if (isRecord) {

			return E_STATE_RECODING;
		} else {
			isRecord = true;
		}
		// createMediaRecord also appends the new RecordBean, so the output path is fixed before
		// prepare.
		this.createMediaRecord(creatTime);

		try {
			mMediaRecorder.prepare();
			mMediaRecorder.start();
			updateMicStatus();

			Tools.logD(TAG + ",starRecord");
			return SUCCESS;
		} catch (IOException e) {
			e.printStackTrace();
			releaseRecorder();
			return E_UNKOWN;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			releaseRecorder();
			return E_UNKOWN;
		} catch (Exception e) {
			e.printStackTrace();
			releaseRecorder();
			return E_UNKOWN;
		}
	}

	/**
	 * Same sequence as startRecord without the low-storage cleanup; it pairs with permissionStop,
	 * which records no duration.
	 */
	public int permission(long creatTime) {
		if (isRecord) {

			return E_STATE_RECODING;
		} else {
			isRecord = true;
		}
		this.createMediaRecord(creatTime);

		try {
			mMediaRecorder.prepare();
			mMediaRecorder.start();
			Tools.logD(TAG + ",starRecord");
			updateMicStatus();
			return SUCCESS;
		} catch (IOException e) {
			e.printStackTrace();
			releaseRecorder();
			return E_UNKOWN;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			releaseRecorder();
			return E_UNKOWN;
		} catch (Exception e) {
			e.printStackTrace();
			releaseRecorder();
			return E_UNKOWN;
		}
	}
	public void permissionStop() {
		if (mMediaRecorder == null)
			return;
		try {
			isRecord = false;
			mMediaRecorder.stop();
			mMediaRecorder.release();
			mMediaRecorder = null;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			releaseRecorder();
		} catch (Exception e) {
			e.printStackTrace();
			releaseRecorder();
		}
	}

	public void stopRecord() {
		if (mMediaRecorder == null)
			return;
		try {
			// 设置结束时间,计算已录制音频时长
			RecordBean recordBean =  recFileNameList.get(recFileNameList.size()-1);
			recordBean.setRecTime(System.currentTimeMillis() - recordBean.getRecStartTime());

			Tools.logD(TAG+",stopRecord");
			isRecord = false;
			mMediaRecorder.stop();
			mMediaRecorder.release();
			mMediaRecorder = null;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			releaseRecorder();
		} catch (Exception e) {
			releaseRecorder();
			clreaAllRecFile();
			e.printStackTrace();
		}

	}

	/**
	 * Releases without calling stop, for use after failures; a second call finds the recorder null
	 * and only resets the flag.
	 */
	private void releaseRecorder() {
		isRecord = false;
		if (mMediaRecorder != null) {
			mMediaRecorder.release();
			mMediaRecorder = null;
		}
	}

	/**
	 * Deletes only the newest recording's file; its bean stays in the list.
	 */
	public void cancelRecord() {
		String cur = getAMRFilePath();
		File cf = new File(cur);
		if (cf.exists()) {
			cf.delete();
		}
	}

	public long getRecordFileSize(String filePath){
		File file = new File(filePath);
		if(file.exists() == false){
			// -1 separates a missing file from an empty one, which returns 0.
			return  -1;
		}else{
			long len = file.length();  
	        return len;   
		}

	}

	private void createMediaRecord(long creatTime){
		if (mMediaRecorder == null){
			mMediaRecorder = new MediaRecorder();
		}
		// Each setter is wrapped separately so an IllegalStateException in one does not skip the
		// rest.
		try {
			// 设置麦克风
			mMediaRecorder.setAudioSource(AUDIO_INPUT);
		} catch (IllegalStateException e) {
			Log.e(TAG, e.toString());
		}
		try {
			mMediaRecorder.setOutputFormat(4);  //after mMediaRecorder.setAudioSource(mic)
		} catch (IllegalStateException e) {
			Log.e(TAG, e.toString());
		}
		try {
			mMediaRecorder.setAudioEncoder(2);   //after mMediaRecorder.setAudioSource(mic)
		} catch (IllegalStateException e) {
			Log.e(TAG, e.toString());
		}
		// The bean must be added before getAMRFilePath, which reads the last list entry.
		this.addRecFileName(creatTime);
		Tools.logD("recFilePath = "+new File(this.getAMRFilePath()).getAbsolutePath());
		mMediaRecorder.setOutputFile(this.getAMRFilePath());
	}

	public static boolean isSdcardExit() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			return true;
		else
			return false;
	}

	public String getAMRFilePath() {
		String filePath = "";
		// Returns an empty path when external storage is not mounted, and otherwise creates the
		// directory on demand.
		if (isSdcardExit()) {
			File dir = new File(fileBasePath);
			if( ! dir.exists())
				dir.mkdirs();

			String recFileName = recFileNameList.get(recFileNameList.size()-1).getRecFileName();
			filePath = fileBasePath + recFileName;
		}
		return filePath;
	}

	public void clreaAllRecFile(){
		// Directory contents are deleted only when beans exist, but the list is cleared in every
		// case.
		if(recFileNameList.size()>0){
			File file = new File(fileBasePath);
			Tools.deleteAllFiles(file);
		}
		recFileNameList.clear();
	}
	
	public void updateMicStatus() {

		if (mMediaRecorder != null) {
			// Integer division: an amplitude of 6000 with BASE 600 gives ratio 10 and 20 dB, while
			// under 1200 the ratio is 0 or 1 and the value stays 0.
			int ratio = mMediaRecorder.getMaxAmplitude()/BASE;
			int signalEMA=0;// 分贝
			if (ratio > 1){
				signalEMA = (int)(Math.log10(ratio)*20);
			}

			Log.e("监听到分贝值！！", "分贝值：" +signalEMA+"     "+Math.log10(ratio));
			System.out.println("分贝值：" +signalEMA+"     "+Math.log10(ratio));
		}
	}


}

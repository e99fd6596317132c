/*
 * Uploads a local file as the raw body of an HTTP POST on a background thread and reports percent
 * progress to an observer. doInBackground takes a file path and a URL, streams the file in 8 KB
 * chunks, reads the reply into mResponseString, and returns SUCC only on status 200. onPostExecute
 * then passes 100 and the reply to the observer, or -1 otherwise. The stream and connection
 * handles are kept in fields so that releaseIOHandle can close them both from doInBackground's
 * finally block and from onCancelled.
 */
package com.zalnetor.soldera.chatnew.nio;

import android.os.AsyncTask;

import com.zalnetor.soldera.chatnew.network.IUploadTaskObserver;
import com.zenbeza.tracer.Tracer;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ChatFileUploadTask extends AsyncTask<String, Integer, String> {

	private static final String TAG = "ChatFileUploadTask";
	
	public static final String SUCC = "success";
	public static final String ERROR = "error";
	
	private IUploadTaskObserver mObserver;
	
	public ChatFileUploadTask(IUploadTaskObserver observer, String ext) {
		mObserver = observer;
		mExt = ext;
	}
	
	/** 上传的文件 */
	public String localFilePath = null;
	
	/** 成功后是否删除 */
	public boolean deleteOnDone = false;
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	/**
	 * Reply lines are joined with no separator, so a two-line body "a" and "b" becomes "ab".
	 */
	private String mResponseString = "";
	
	private FileInputStream fileInputStream = null;
	private DataOutputStream dataOutputStream = null;
	private InputStream inputStream = null;
	private HttpURLConnection httpURLConnection = null;
	private String mExt;
	
	/** 释放句柄 */
	private void releaseIOHandle() {
		try {
			if(inputStream != null) {
				inputStream.close();
				inputStream = null;
			}
			
			if(dataOutputStream != null) {
				dataOutputStream.close();
				dataOutputStream = null;
			}
			
			if(fileInputStream != null) {
				fileInputStream.close();
				fileInputStream = null;
			}
			
			if(httpURLConnection != null) {
				httpURLConnection.disconnect();
				httpURLConnection = null;
			}
		} catch (IOException e) {
			Tracer.debugException(e);
		}
	}
	
	@Override
	protected String doInBackground(String...params) {
		
		// Stays ERROR on a wrong parameter count or when no response stream can be obtained.
		String ret = ERROR;
		
		// Exactly two parameters are expected: the file path first, then the upload URL.
		if(params.length!=2) {
			Tracer.d("FileUploadTask", "doInBackground parameter number not match ");
			return ret;		
		}
		
		String filePath = params[0];
		String uploadUrl = params[1];
		
		localFilePath = filePath;
		
		try {
			fileInputStream = new FileInputStream(filePath);
			
			// This byte count serves as the fixed streaming length, the Content-Length header and
			// the divisor for progress.
			int length = fileInputStream.available();
			
			Tracer.i("UploadFileTask", "doInBackground file size = " + length +
					", uploadUrl = " + uploadUrl);
			
			httpURLConnection = (HttpURLConnection) new URL(uploadUrl).openConnection();
			// 允许输入流、输出流
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			// 不允许使用缓存
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setDefaultUseCaches(false);
			
			httpURLConnection.setRequestMethod("POST");
			// With fixed-length streaming, the body written below must total exactly length bytes.
			httpURLConnection.setFixedLengthStreamingMode(length);

			// 超时时间
			httpURLConnection.setConnectTimeout(6000);
			httpURLConnection.setRequestProperty("Connection", "close");
			// 设置请求的头
			httpURLConnection.setRequestProperty("Charset", "UTF-8");
			// 请求的长度
			httpURLConnection.setRequestProperty("Content-Length", length + "");
			
			//因业务需要，需要在http头中添加自定义属性,服务器端解析用
			httpURLConnection.setRequestProperty("ext", mExt);
			
			dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
			
			//使用8k缓冲读数据
			byte data[] = new byte[8192];
			int count = 0;
			int totalBytes = 0;
			while ((count = fileInputStream.read(data)) > 0) {
                dataOutputStream.write(data, 0, count);
                totalBytes += count;
                
                // Progress is truncated, not rounded. For example, with length 20000, the first
                // 8192-byte chunk gives 0.4096, which publishes 40.
                float percent = (float) totalBytes / length;
                int percentInt = (int) (percent * 100f);
                publishProgress(percentInt);
			}
			dataOutputStream.flush();
			
			// getInputStream throws on an error status, so the error stream is used instead and
			// its body can still be read.
			try {
				inputStream = httpURLConnection.getInputStream();
			} catch(Exception e) {
				inputStream = httpURLConnection.getErrorStream();
				Tracer.debugException(e);
			}

			dataOutputStream.close();
			fileInputStream.close();
			
			if(inputStream==null)
				return ret;
			
			// Only 200 counts as success; any other status still has its body read, but ERROR is
			// returned.
			if(HttpURLConnection.HTTP_OK == httpURLConnection.getResponseCode()) {

				ret = SUCC;

			}
			
			/* read result */
			try {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "utf-8");
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				
				String line = null;
				while((line = bufferedReader.readLine())!=null) {
					mResponseString += line;
				}
			} catch (Exception e) {
				// 读取响应失败时保留已得到的结果码
				Tracer.debugException(e);
			}

			
		} catch (Exception e) {
			// An empty result fails the SUCC check in onPostExecute, so the observer also receives
			// -1.
			ret = "";
			
			Tracer.debugException(e);
			mObserver.onComplete("");
		} finally {
			// Runs on every path after the parameter check, so the handles are closed even after
			// an exception.
			releaseIOHandle();
		}

		return ret;
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		if (mObserver != null) {
			Tracer.v(TAG, "onProgressUpdate : " + values[0]);
			mObserver.updateProgress(values[0]);
		}
	}
	
	@Override
	protected void onPostExecute(String result) {
		if (mObserver !=null) {
			// Success needs both SUCC and a non-empty body, so a 200 reply with an empty body is
			// reported as -1.
			if(result==SUCC&&mResponseString.length()>0) {
				mObserver.updateProgress(100);
				mObserver.onComplete(mResponseString);
			} else {
				mObserver.updateProgress(-1);
			}
		}
	}
	
	@Override
	protected void onCancelled() {
		Tracer.d(TAG, "==== 取消上传 ！！！ ======");
		
		// Clearing the observer makes onProgressUpdate and onPostExecute skip any later callbacks.
		releaseIOHandle();
		mObserver = null;
		
		super.onCancelled();
	}
}

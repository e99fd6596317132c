/*
 * Runs one HTTP download off the UI thread and passes its progress and outcome to registered
 * listeners. doInBackground streams the response body into the target file and calls
 * publishProgress after each chunk. AsyncTask delivers each value to onProgressUpdate, which
 * forwards the percentage to every listener. When the task ends, onPostExecute gives the listeners
 * the result code as a string and empties the list. A cancelled task empties the list without
 * notifying anyone.
 */
package com.zalnetor.soldera.http.file;

import android.os.AsyncTask;

import com.zenbeza.tracer.Tracer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads one URL into one file. The params must be exactly {url, saveToPath}. The result is the
 * HTTP response code, or -1 on bad params or when the connection or the download fails.
 */
public class PicDownloadTask extends AsyncTask<String, Integer, Integer> {
	private static final String TAG = "PicDownloadTask";

	/**
	 * Listeners are kept in registration order. A listener added twice is notified twice, and
	 * remove drops only its first entry.
	 */
	private ArrayList<IFileNetIOListener> observers = new ArrayList<IFileNetIOListener>();

	public void addFileIOListener(IFileNetIOListener observer) {
		observers.add(observer);
	}

	public void removeFileIOListener(IFileNetIOListener observer) {
		observers.remove(observer);
	}

	@Override
	protected void onPostExecute(Integer result) {
		// The code is sent as text, so listeners see "200" on success, "-1" on failure, or another
		// status such as "404", in which case no file was written.
		for (IFileNetIOListener observer : observers)
			observer.onFileNetTaskDone("" + result);
		observers.clear();
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		observers.clear();
		super.onCancelled();
	}

	@Override
	protected Integer doInBackground(String... params) {

		{
			int nParamCount = 2;

			URL url = null;

			if (params.length != nParamCount) {
				Tracer.d(TAG, "doInBackground parameter number not match ");

				return -1;
			}

			String strUrl = params[0];
			String strSaveTo = params[1];

			Tracer.i(TAG, "doInBackground url is : " + strUrl);
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			// Any exception, even after a 200 response, makes the result -1.
			int nResonseCode = -1;
			try {
				url = new URL(strUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.setDoInput(true);
				conn.connect();
				nResonseCode = conn.getResponseCode();
				if (nResonseCode == 200) {
					int nPicSize = -1;
					conn.getHeaderFieldKey(20);
					conn.getHeaderField(20);

					nPicSize = conn.getContentLength();

					// Keeps everything up to and including the last slash, so "/sdcard/pics/a.jpg"
					// gives the directory "/sdcard/pics/".
					String strDir = strSaveTo.substring(0,
							strSaveTo.lastIndexOf("/") + 1);
					File fDir = new File(strDir);
					if (!fDir.exists()) {
						fDir.mkdir();
					}
					File file = new File(strSaveTo);
					if (!file.exists()) {
						file.createNewFile();
					}

					fos = new FileOutputStream(file);
					is = conn.getInputStream();
					byte[] bs = new byte[1024];
					long nLength = 0;
					int len;

					while ((len = is.read(bs)) > 0) {
						nLength += len; // 累加已写入文件的长度
						fos.write(bs, 0, len);
						// nLength is a long, so the times-100 product cannot overflow an int. With
						// 512000 of 1024000 bytes written, 51200000 / 1024000 gives 50.
						int nProgress = (int) ((nLength * 100) / nPicSize);
						publishProgress(nProgress);
					}
					fos.close();

				}
			} catch (Exception e) {
				Tracer.d(TAG, "" + e);
				nResonseCode = -1;
			} finally {
				try {
					if (fos != null)
						fos.close();

					if (is != null)
						is.close();

					if (conn != null)
						conn.disconnect();
				} catch (IOException e) {
					Tracer.debugException(e);
				}
			}
			return nResonseCode;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		int nProgress = values[0];
		super.onProgressUpdate(values);

		for (IFileNetIOListener observer : observers)
			observer.onFileNetProgress(nProgress);
	}
}

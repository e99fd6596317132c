package com.zalnetor.soldera.http.pojo;

/**
 * error is numeric here, while the other replies carry error as a string.
 */
public class UploadDownloadStatusGson {
	public int error;
	// 1:download start
	// 2: download complete
	// 3: data file install to database
	public static final int TYPE_STATUS_DOWNLOAD_COMPLETE = 2;

	public static final int TYPE_INSTALL = 3;

	public static final int TYPE_STATUS_DOWNLOAD_START = 1;

	/**
	 * Takes one of the TYPE_ constants, 1 to 3.
	 */
	public int type; // 上报下载状态
}

/*
 * Callback pair that a FileDownloadTask invokes on the main thread during and after a download.
 */
package com.zenbeza.network.strategy.file;

/** Progress (percent) and result (the HTTP status as text, "-1" on failure) of a FileDownloadTask. */
public interface IFileNetIOListener {
    void onFileNetProgress(int progress);

    void onFileNetTaskDone(String statusMsg);
}

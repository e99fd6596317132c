/*
 * Callbacks a file transfer task uses to report percent progress and its final result.
 */
package com.zalnetor.soldera.http.file;

public interface IFileNetIOListener {
	void onFileNetProgress(int progress);

	void onFileNetTaskDone(String statusMsg);

}

/*
 * Callback for a compression job: start, resulting file, or failure.
 */
package com.zalnetor.basic_core.utils.compression;

import java.io.File;

public interface OnCompressListener {

  void onStart();

  void onSuccess(File file);

  void onError(Throwable e);
}

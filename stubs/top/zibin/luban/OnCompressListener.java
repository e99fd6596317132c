// Stand-in for Luban (top.zibin.luban, not served): the outcome of compressing each image.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(int index, File compressFile);

    void onError(int index, Throwable e);
}

// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): a result handed back by an engine.
package com.luck.picture.lib.interfaces;

public interface OnCallbackListener<T> {
    void onCall(T data);
}

/*
 * Handler that forwards each message to a listener it holds only weakly, so a queued message does
 * not keep the listener alive. Once the listener has been collected, messages are silently
 * dropped.
 */
package com.zalnetor.soldera.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * <pre>
 *     desc   : Handler工具类
 * </pre>
 */
public class HandlerUtils {

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private HandlerUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static class HandlerHolder extends Handler {
        WeakReference<OnReceiveMessageListener> mListenerWeakReference;

        public HandlerHolder(OnReceiveMessageListener listener) {
            mListenerWeakReference = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mListenerWeakReference != null && mListenerWeakReference.get() != null) {
                mListenerWeakReference.get().handlerMessage(msg);
            }
        }
    }

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }

}

/*
 * Reports a read's result as byte arrays, or a list of error messages.
 */
package com.zalnetor.main.utils.walkie;

import java.util.List;

public interface ReadUtilsCallback {
    void callback(List<byte[]> file);

    /**
     * 错误回调
     */
    void onError(List<String> message);

}

// Stand-in for XXPermissions' result callback (com.hjq.permissions, not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: those granted; all: whether every asked permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those refused; doNotAskAgain: the system will not ask again for some of them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}

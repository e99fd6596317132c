/*
 * Callback that receives a GroupsOpMsg on success or an int code on failure.
 */
package com.zalnetor.soldera.pttmanager.callback;

import com.zalnetor.soldera.bean.GroupsOpMsg;

public interface GroupSearchListener {
    void failure(int code);
    void success(GroupsOpMsg msg);
}

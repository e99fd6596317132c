/*
 * Callback that delivers a SetGroupAvatarUtil.SetGroupAvatarResult and has no failure method.
 */
package com.zalnetor.soldera.pttmanager.callback;

import com.zalnetor.soldera.controller.group.SetGroupAvatarUtil;

public interface ModifyGroupAvatarListener {
    void onSuccess(SetGroupAvatarUtil.SetGroupAvatarResult result);

}

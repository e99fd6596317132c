/*
 * Callback that receives the created ChatGroup on success and nothing on failure.
 */
package com.zalnetor.soldera.pttmanager.callback;

import com.zalnetor.soldera.database.entity.ChatGroup;

public interface CreateTempGroupListener
{
    void onFailure();

    void onSuccess(ChatGroup chatGroup);
}

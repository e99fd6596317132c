/*
 * Listener that receives each ConnectStatusMessage update through onUpdate.
 */
package com.zalnetor.soldera.pttmanager.callback;

import com.zalnetor.soldera.bean.ConnectStatusMessage;

public interface ConnectStatusListener
{
     void onUpdate(ConnectStatusMessage message);
}

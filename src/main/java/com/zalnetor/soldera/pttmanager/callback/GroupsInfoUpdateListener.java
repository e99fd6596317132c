/*
 * Parameterless notification that carries no data about what changed.
 */
package com.zalnetor.soldera.pttmanager.callback;

public interface GroupsInfoUpdateListener {
     void onUpdate();
}

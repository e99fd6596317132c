/*
 * A broadcast receiver whose onReceive does nothing with any intent it gets.
 */
package com.zalnetor.soldera.protobuf.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MPushWacher  extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) {
	}

}

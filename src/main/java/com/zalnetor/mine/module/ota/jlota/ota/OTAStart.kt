/*
 * Upgrade state sent once the upgrade starts, with state code 1.
 */
package com.zalnetor.mine.module.ota.jlota.ota

import android.bluetooth.BluetoothDevice

class OTAStart(device: BluetoothDevice?) : OTAState(1, device)

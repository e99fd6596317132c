/*
 * Checks how JLOTAManager turns the JieLi SDK's upgrade callbacks into OTAState values on
 * OtaVM.otaStateMLD. The link is built by hand: a shadow GATT is given the service BluetoothHelper
 * expects and then reported connected, and the main looper is run for fixed spans of virtual time
 * so the posted callbacks fire. Two upgrades share one manager singleton and one GATT. The first
 * must run through start, progress and end with code 0. The second has its link dropped partway
 * and must still end, leaving the manager out of OTA mode.
 */
package com.zalnetor.mine.module.ota.jlota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import androidx.databinding.Observable;

import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.mine.module.ota.OtaVM;
import com.zalnetor.mine.module.ota.jlota.ota.OTAEnd;
import com.zalnetor.mine.module.ota.jlota.ota.OTAState;
import com.zalnetor.mine.module.ota.jlota.ota.OTAWorking;
import com.zalnetor.mine.module.ota.jlota.tool.bluetooth.BluetoothHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The JieLi firmware upgrade as the OTA screen sees it: the SDK's callbacks become the states of
 * OtaVM.otaStateMLD (start, working, end) over the app's BLE link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class JLOTAManagerTest {

    /**
     * The service that BluetoothHelper looks up: its SERVICE_UUID carries a write-without-response
     * characteristic for outgoing packets and a notify characteristic for the device's replies.
     */
    private static BluetoothGattService jieliService() {
        BluetoothGattService service = new BluetoothGattService(BluetoothHelper.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BluetoothHelper.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(BluetoothHelper.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        return service;
    }

    private static void run(Duration duration) {
        // Virtual time on the main looper: the SDK's callbacks and timers are posted there, so no
        // state changes unless this is called.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void upgradeStatesFollowTheSdkCallbacks() throws Exception {
        File firmware = new File(RuntimeEnvironment.getApplication().getFilesDir(), "update.ufw");
        try (FileOutputStream out = new FileOutputStream(firmware)) {
            out.write(new byte[1018]); // two packets on the link's 512-byte MTU
        }
        OtaVM otaVM = new OtaVM(RuntimeEnvironment.getApplication(), Injection.provideMineRepository());
        List<OTAState> states = new ArrayList<>();
        // Every state the view model publishes is recorded in order; the assertions below index
        // into this list.
        otaVM.otaStateMLD.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                states.add(otaVM.otaStateMLD.get());
            }
        });

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // A singleton, so the second run below uses the same manager and the same GATT.
        JLOTAManager manager = JLOTAManager.Companion.getInstance();
        manager.connectBtDevice(device, otaVM);
        // connectBtDevice must come first, since only after it does the device have a GATT to
        // fetch and give the service.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(jieliService());
        // The 100 ms run after this lets BluetoothHelper handle the connection before isConnected
        // is checked.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        run(Duration.ofMillis(100));
        assertTrue(BluetoothHelper.getInstance().isConnected());

        // A full run: start, progress packet by packet, then the end with code 0.
        manager.startOTA(firmware.getPath());
        run(Duration.ofSeconds(1));
        assertEquals(1, states.get(0).getState());
        assertEquals(2, states.get(1).getState());
        // With the file sent in two packets, the first working state comes after packet one of
        // two: 1/2 × 100 = 50.
        assertEquals(50f, ((OTAWorking) states.get(1)).getProgress(), 0.01f);
        OTAEnd end = (OTAEnd) states.get(states.size() - 1);
        assertEquals(0, end.getCode());
        assertEquals("Upgrade complete", end.getMessage());
        assertFalse(manager.isOTA());

        // The link drops halfway through a second run: the end carries the SDK's error code.
        states.clear();
        // The list was just cleared, so the indices below cover only this second run; the link is
        // reported connected again before it starts.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        run(Duration.ofMillis(100));
        manager.startOTA(firmware.getPath());
        // Only 30 ms in, so the disconnect falls before the run can finish.
        run(Duration.ofMillis(30));
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        run(Duration.ofSeconds(1));
        end = (OTAEnd) states.get(states.size() - 1);
        // The end is still published as the last state when the link drops, carrying the SDK's
        // code rather than 0.
        assertEquals(0x1003, end.getCode());
        assertFalse(manager.isOTA());
        assertFalse(BluetoothHelper.getInstance().isConnected());
    }
}

/*
 * Tracks one paired PTT accessory over a Bluetooth serial link for a data-bound screen. refresh
 * picks the accessory from the bonded devices and writes its name and link state into two
 * observable fields, which the layout shows. refresh runs at creation, after each connect click
 * and whenever either controller token fires; onDestroy drops the registrations.
 */
package com.zalnetor.mine.module.blu

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

import androidx.databinding.ObservableField

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.binding.command.BindingConsumer
import com.zalnetor.basic_core.bluetooth.BluConfig
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_res.retrofit.MineRepository
import com.zalnetor.mine.R
import com.zalnetor.soldera.blu.SPPBluetooth2Controller

/**
 * Bluetooth serial (SPP) link to a paired PTT accessory: shows the accessory and whether the link
 * is up, and connects or drops it. SPPBluetooth2Controller carries the link and reports its
 * changes under "ServiceBl2State" and "DeviceInfoBL2ConnectFail".
 */
class BtSppVM(private val app: Application, repository: MineRepository) :
    BaseViewModel<MineRepository>(app, repository) {
    val deviceObs = ObservableField<String>()
    val statusObs = ObservableField<String>()
    /**
     * Set by refresh, so a click acts on the accessory found at the last refresh.
     */
    private var device: BluetoothDevice? = null

    /** Connects the paired accessory, or drops the link when it is already up. */
    val onConnectClick: BindingCommand<Any> = BindingCommand(BindingAction {
        // When no accessory was found, the click does nothing.
        val address = device?.address ?: return@BindingAction
        val controller = SPPBluetooth2Controller.getInstance()
        if (controller.isDiyConnected(address)) {
            controller.disconnected(address)
        } else {
            controller.bluConnection2(address)
        }
        // Rereads the link state at once; any later message on the two tokens runs refresh again.
        refresh()
    })

    override fun onCreate() {
        super.onCreate()
        // Both tokens are handled alike: the Boolean payload is ignored and the whole state is
        // reread.
        for (token in arrayOf("ServiceBl2State", "DeviceInfoBL2ConnectFail")) {
            Messenger.getDefault().register(this, token, Boolean::class.javaObjectType,
                BindingConsumer<Boolean> { refresh() })
        }
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every registration made for this view model, both tokens at once.
        Messenger.getDefault().unregister(this)
    }

    fun refresh() {
        device = pairedPttDevice()
        val address = device?.address
        // With no accessory, the device line shows the no-device text and the status falls to not
        // connected, because address is null.
        deviceObs.set(device?.name ?: app.getString(R.string.mine_spp_no_device))
        statusObs.set(
            app.getString(
                if (address != null && SPPBluetooth2Controller.getInstance().isDiyConnected(address)) R.string.mine_spp_connected
                else R.string.mine_spp_not_connected
            )
        )
    }

    /** The first paired device whose name is one of the PTT accessories BluConfig knows. */
    @SuppressLint("MissingPermission")
    private fun pairedPttDevice(): BluetoothDevice? {
        // Without Bluetooth permission or an adapter, no device is reported.
        if (!BluConfig.isPermission()) return null
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return null
        // When several bonded devices match, the iteration order of bondedDevices decides which
        // one wins; unnamed devices are skipped.
        return adapter.bondedDevices?.firstOrNull { device ->
            val name = device.name ?: return@firstOrNull false
            BluConfig.deviceBlu.any { name.contains(it) }
        }
    }
}

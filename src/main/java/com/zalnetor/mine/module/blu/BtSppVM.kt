package com.zalnetor.mine.module.blu

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

import androidx.databinding.ObservableField

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.bluetooth.BluConfig
import com.zalnetor.basic_core.bluetooth.spp.SppController
import com.zalnetor.basic_res.retrofit.MineRepository
import com.zalnetor.mine.R

/**
 * Bluetooth serial (SPP) link to a paired PTT accessory. SppController does the transport; this
 * view model shows which paired accessory there is and whether the serial link is up.
 */
class BtSppVM(private val app: Application, repository: MineRepository) :
    BaseViewModel<MineRepository>(app, repository) {
    val deviceObs = ObservableField<String>()
    val statusObs = ObservableField<String>()

    /**
     * Looks for a connected accessory among the paired devices and opens the serial link to it.
     */
    val onConnectClick: BindingCommand<Any> = BindingCommand(BindingAction {
        SppController.showBondedDevice()
        refresh()
    })

    override fun onCreate() {
        super.onCreate()
        refresh()
    }

    fun refresh() {
        val device = pairedPttDevice()
        deviceObs.set(device?.name ?: app.getString(R.string.mine_spp_no_device))
        statusObs.set(
            app.getString(
                if (SppController.bluetoothSocket?.isConnected == true) R.string.mine_spp_connected
                else R.string.mine_spp_not_connected
            )
        )
    }

    /** The first paired device whose name is one of the PTT accessories BluConfig knows. */
    @SuppressLint("MissingPermission")
    private fun pairedPttDevice(): BluetoothDevice? {
        if (!BluConfig.isPermission()) return null
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return null
        return adapter.bondedDevices?.firstOrNull { device ->
            val name = device.name ?: return@firstOrNull false
            BluConfig.deviceBlu.any { name.contains(it) }
        }
    }
}

/*
 * Process-wide singleton that drives a firmware upgrade over Bluetooth by joining an OTAManager
 * with the shared BluetoothHelper. The init block builds the OTAManager and registers a
 * BluetoothCallback that calls back into this object. connectBtDevice stores the OtaVM that will
 * receive states. startOTA turns each upgrade callback into an OTAState set on that OtaVM's
 * otaStateMLD. destroy undoes the setup and must come last, since it releases the OTAManager.
 */
package com.zalnetor.mine.module.ota.jlota

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse
import com.jieli.jl_bt_ota.util.BluetoothUtil
import com.jieli.jl_bt_ota.util.CHexConver
import com.jieli.jl_bt_ota.util.JL_Log
import com.zalnetor.basic_core.base.BaseApplication
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.mine.R
import com.zalnetor.mine.module.ota.OtaVM
import com.zalnetor.mine.module.ota.jlota.ota.OTAEnd
import com.zalnetor.mine.module.ota.jlota.ota.OTAReconnect
import com.zalnetor.mine.module.ota.jlota.ota.OTAStart
import com.zalnetor.mine.module.ota.jlota.ota.OTAWorking
import com.zalnetor.mine.module.ota.jlota.tool.bluetooth.BluetoothHelper
import com.zalnetor.mine.module.ota.jlota.tool.ota.OTAManager

class JLOTAManager {
    private val otaManager: OTAManager
    /**
     * The first access happens at registration in init, so unregistering in destroy gets the same
     * instance.
     */
    private val bluetoothCallback: BluetoothCallback by lazy {
        BluetoothCallback(
            this
        )
    }
    
    /**
     * BluetoothCallback reads and disconnects this helper's connected device directly.
     */
    internal val bluetoothHelper: BluetoothHelper = BluetoothHelper.getInstance()
    /**
     * Every OTA state goes here; while it is null, state updates are dropped.
     */
    internal var mOtaVM: OtaVM? = null
    
    init {
        val application = BaseApplication.getInstance()
        otaManager = OTAManager(application)
        otaManager.registerBluetoothCallback(bluetoothCallback)
    }
    
    /**
     * 连接蓝牙设备
     */
    fun connectBtDevice(device: BluetoothDevice?, otaVM: OtaVM?) {
        // The latest non-null OtaVM replaces the kept one; a null one leaves it in place, so
        // states go to the newest screen.
        if(otaVM!=null){
            mOtaVM = otaVM
        }
        // A null device is ignored only while connected; otherwise null is still passed on.
        if (device == null && bluetoothHelper.isConnected) return
        bluetoothHelper.connectDevice(device)
    }
    
    /**
     * 断开蓝牙设备
     */
    fun disconnectBtDevice(device: BluetoothDevice?) {
        // A null device makes this a no-op.
        if (device == null) return
        bluetoothHelper.disconnectDevice(device)
    }
    
    /**
     * 销毁
     */
    fun destroy() {
        bluetoothHelper.destroy()
        // A cancel is sent only if an upgrade is running.
        cancelOTA()
        otaManager.unregisterBluetoothCallback(bluetoothCallback)
        otaManager.release()
    }
    
    private fun cancelOTA(){
        if (isOTA()) {
            otaManager.cancelOTA()
        }
    }
    
    fun isOTA():Boolean{
        return otaManager.isOTA
    }
    
    fun getDeviceInfo():TargetInfoResponse?{
        // This is for the helper's current device, which may be null.
        return otaManager.getDeviceInfo(bluetoothHelper.connectedDevice)
    }
    /**
     * 开始OTA
     */
    fun startOTA(filePath: String?) {
        KLog.i("startOTA , file path = $filePath")
        // Captured once, so every state of this run carries this device, even after a reconnect.
        val connectedDevice = bluetoothHelper.connectedDevice
        if (connectedDevice == null) {
            KLog.w("startOTA : no connected device.")
            return
        }
        // A second start while running is ignored, so only one upgrade runs at a time.
        if (otaManager.isOTA) {
            KLog.w("Ota is running.")
            return
        }
        val bluetoothOption = otaManager.bluetoothOption
        // The path, null included, is written to the OTAManager's option just before starting.
        bluetoothOption.firmwareFilePath = filePath
        otaManager.startOTA(object : IUpgradeCallback{
            override fun onStartOTA() {
                KLog.i("startOTA : onStartOTA")
                mOtaVM?.apply {
                    otaStateMLD?.set(OTAStart(connectedDevice))
                }
            }
            
            override fun onNeedReconnect(addr: String?, isNewReconnectWay: Boolean) {
                KLog.e("回连地址==="+addr)
                KLog.i("startOTA : onStartOTA==$addr--isNewReconnectWay==$isNewReconnectWay")
                mOtaVM?.apply {
                    otaStateMLD?.set(OTAReconnect(connectedDevice,addr,isNewReconnectWay))
                }
            }
            
            override fun onProgress(type: Int, progress: Float) {
                KLog.i("startOTA : type==$type--progress==$progress")
                mOtaVM?.apply {
                    // Each tick replaces the state with a new OTAWorking object.
                    otaStateMLD?.set(OTAWorking(connectedDevice,type,progress))
                }
            }
            
            override fun onStopOTA() {
                KLog.i("startOTA : onStopOTA")
                mOtaVM?.apply {
                    // Success ends with code 0.
                    otaStateMLD?.set(OTAEnd(connectedDevice,0,BaseApplication.getInstance().getString(R.string.ota_complete)))
                }
                //延时500ms后断开设备
                Handler(Looper.getMainLooper()).postDelayed({
                    if (bluetoothHelper.isConnected) {
                        KLog.i("startOTA : disconnectDevice")
                        bluetoothHelper.disconnectDevice(bluetoothHelper.connectedDevice)
                    }
                }, 500L)
            }
            
            override fun onCancelOTA() {
                mOtaVM?.apply {
                    // Cancel uses a fixed code that differs from the success code 0.
                    otaStateMLD?.set(OTAEnd(connectedDevice,1048575,BaseApplication.getInstance().getString(R.string.ota_upgrade_cancel)))
                }
                KLog.i("startOTA : onCancelOTA")
            }
            
            override fun onError(error: BaseError?) {
                Log.e("startOTA", "onError")
                // A null error sends no state, but the device is still disconnected.
                error?.apply {
                    mOtaVM?.apply {
                        otaStateMLD?.set(OTAEnd(connectedDevice,error.subCode,error.message))
                    }
                }
                bluetoothHelper.disconnectDevice(bluetoothHelper.connectedDevice)
            }
        })
    }

    /**
     * 回连
     */
    fun reconnectDev(devAddr: String?, isUseNewAdv: Boolean) {
        JL_Log.i("JLOTAManager", "change addr before : $devAddr")
        // The last address byte is raised by one for the log only; for example, an address ending
        // in 0A is logged ending in 0B.
        val tmpBytes = BluetoothUtil.addressCovertToByteArray(devAddr)
        val value: Int = CHexConver.byteToInt(tmpBytes[tmpBytes.size - 1]) + 1
        tmpBytes[tmpBytes.size - 1] = CHexConver.intToByte(value)
        JL_Log.i("JLOTAManager", "change addr after: " + BluetoothUtil.hexDataCovetToAddress(tmpBytes))
        // Both the OTAManager and the helper receive devAddr unchanged.
        otaManager.setReconnectAddr(devAddr)
        bluetoothHelper.reconnectDevice(devAddr, isUseNewAdv)
    }

    
    companion object {

        const val TAG = "BluetoothHelper"
        
        @Volatile
        private var instance: JLOTAManager? = null

        /**
         * This is double-checked locking on a volatile field, so concurrent first calls create
         * only one manager.
         */
        fun getInstance(): JLOTAManager {
            return instance ?: synchronized(this) {
                instance ?: JLOTAManager().also { instance = it }
            }
        }
    }
}

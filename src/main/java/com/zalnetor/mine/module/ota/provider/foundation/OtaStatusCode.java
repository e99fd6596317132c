/*
 * Gives the status values passed to onOtaStatusChanged. isComplete tells a listener when to stop
 * waiting. The order is part of the contract: any new failure code must be at least
 * FAIL_PARAMS_ERR, and any new code that does not end the upgrade must stay below it.
 */
package com.zalnetor.mine.module.ota.provider.foundation;

/**
 * Status codes OtaController reports through onOtaStatusChanged. 0 is success and 1 the start;
 * every code from FAIL_PARAMS_ERR up ends the upgrade with a failure.
 */
public final class OtaStatusCode {
    public static final int SUCCESS = 0;
    public static final int STARTED = 1;
    /** An upgrade is already running; the running one goes on. */
    public static final int BUSY = 2;
    public static final int FAIL_PARAMS_ERR = 3;
    public static final int FAIL_FIRMWARE_READ_ERR = 4;
    public static final int FAIL_CONNECTION_INTERRUPT = 5;
    public static final int FAIL_PACKET_SENT_ERR = 6;
    public static final int FAIL_DEVICE_REPORTED = 7;
    public static final int FAIL_STOPPED_BY_USER = 8;

    private OtaStatusCode() {
    }

    /** True when the code ends the upgrade: success or any failure. */
    public static boolean isComplete(int code) {
        // BUSY is 2, so this returns false, because the earlier upgrade is still running.
        return code == SUCCESS || code >= FAIL_PARAMS_ERR;
    }
}

package com.zalnetor.basic_core.eventbusbean

/**
 * The microphone level while talking (posted on each volume change); data is the level.
 */
data class UpdateMicStatusEvent(var data: Int)

/*
 * Immutable data class holding three integers and one Long identifier.
 */
package com.zalnetor.basic_core.eventbusbean

data class SpeakingStateUpdateEvent(val listenId: Int, val state: Int, val speakerId: Long, val recvType: Int)

/*
 * Immutable data class holding one integer status, compared by value.
 */
package com.zalnetor.basic_core.eventbusbean

data class LogOutRestartAppEvent(val status: Int) {
}

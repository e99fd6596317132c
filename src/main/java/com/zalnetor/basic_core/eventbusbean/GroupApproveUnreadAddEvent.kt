/*
 * Immutable data class with two flags; isCreator defaults to true.
 */
package com.zalnetor.basic_core.eventbusbean

data class GroupApproveUnreadAddEvent(val isClear: Boolean, val isCreator: Boolean = true)

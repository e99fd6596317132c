/*
 * Mutable data class; saveFile may be null, every field reassignable.
 */
package com.zalnetor.basic_core.eventbusbean

data class RecordDoneEvent(var saveFile: String?, var durationMs: Long, var speaker: Long)

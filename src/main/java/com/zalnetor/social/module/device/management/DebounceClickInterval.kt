package com.zalnetor.social.module.device.management

import com.drake.brv.BindingAdapter

/**
 * Temporary bridge, to be deleted once the BRV stand-in's BindingAdapter has this member itself
 * (asked of the lead): the minimum time between two taps on one row, kept in the adapter's
 * click throttle.
 */
internal fun BindingAdapter.setDebounceClickInterval(interval: Long) {
    clickThrottle = interval
}

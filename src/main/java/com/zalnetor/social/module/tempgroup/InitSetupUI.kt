package com.zalnetor.social.module.tempgroup

import com.zalnetor.basic_core.base.BaseActivity

/**
 * Temporary bridge, to be deleted once basic_core's BaseActivity has the flag itself (asked of
 * the lead). The call screens turn off the base screen's own bar set-up with it; this
 * BaseActivity sets up no bars by itself, so there is nothing yet for the flag to switch.
 */
internal var BaseActivity<*, *>.isInitSetupUI: Boolean
    get() = true
    set(@Suppress("UNUSED_PARAMETER") value) {}

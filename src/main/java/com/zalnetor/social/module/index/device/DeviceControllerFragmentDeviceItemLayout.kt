package com.zalnetor.social.module.index.device

/**
 * Returns the captured layout id regardless of item or position.
 */
class DeviceControllerFragmentDeviceItemLayout(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}

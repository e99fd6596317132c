package com.zalnetor.social.module.index.device

/**
 * Maps every item and position to the same captured layout id.
 */
class DeviceControllerFragmentCommandItemLayout(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}

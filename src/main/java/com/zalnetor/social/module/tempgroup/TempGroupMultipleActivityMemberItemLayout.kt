/*
 * Adapts a fixed item layout value to Kotlin's two-argument function type, so it can be passed
 * wherever a per-row layout chooser is expected.
 */
package com.zalnetor.social.module.tempgroup

import kotlin.jvm.functions.Function2

// Returns the same item layout for every model and position.
class TempGroupMultipleActivityMemberItemLayout(val layout: Int) : Function2<Any, Int, Int> {
    /**
     * The model and position are ignored, so every row gets this layout.
     */
    override fun invoke(data: Any, position: Int): Int {
        return layout
    }

}

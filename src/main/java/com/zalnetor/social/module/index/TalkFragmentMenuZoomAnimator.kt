/*
 * Animator factory for a Layer dialog. Both directions go to AnimatorHelper's delayed zoom helpers
 * with the content view, and a new animator is built on every call.
 */
package com.zalnetor.social.module.index

import android.animation.Animator
import android.view.View
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.anylayer.anylayer.utils.AnimatorHelper

class TalkFragmentMenuZoomAnimator : Layer.AnimatorCreator {
    /**
     * Both directions use the same arguments, so the dialog zooms in and out symmetrically.
     */
    override fun createInAnimator(content: View): Animator {
        return AnimatorHelper.createDelayedZoomInAnim(content, 0.5f, 0f)
    }

    override fun createOutAnimator(content: View): Animator {
        return AnimatorHelper.createDelayedZoomOutAnim(content, 0.5f, 0f)
    }
}

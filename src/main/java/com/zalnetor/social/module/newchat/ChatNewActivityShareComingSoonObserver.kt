/*
 * Data-binding callback that can be added to any Observable. Each change notification shows one
 * short toast and alters no state, so n notifications give n toasts.
 */
package com.zalnetor.social.module.newchat

import androidx.databinding.Observable
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.social.R

/**
 * Any property change only shows the coming soon toast; sender and propertyId are ignored.
 */
class ChatNewActivityShareComingSoonObserver internal constructor() : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        ToastUtils.showShort(R.string.social_coming_soon)
    }
}

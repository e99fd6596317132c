package com.zalnetor.basic_core.utils

import androidx.databinding.Observable

/**
 * Runs the block each time the observable (field or list holder) reports a change.
 */
fun Observable.onChanged(block: (Observable) -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            block(sender)
        }
    })
}

/*
 * Kotlin helpers for data-binding observables: onChanged runs a block on every change, and toggle
 * forces a change notification on a boolean.
 */
package com.zalnetor.basic_core.utils

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/**
 * Runs the block each time the observable (field or list holder) reports a change.
 */
fun Observable.onChanged(block: (Observable) -> Unit) {
    // The callback is never removed, so it lives as long as the observable.
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            block(sender)
        }
    })
}

/**
 * Flips the flag, so its observers see a change even when the event repeats.
 */
fun toggle(observable: ObservableBoolean) {
    // ObservableBoolean notifies only when its value changes, so flipping the value always
    // notifies.
    observable.set(!observable.get())
}

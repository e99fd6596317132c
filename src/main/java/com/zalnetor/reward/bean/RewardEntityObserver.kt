/*
 * Holds observable reward-screen strings for data binding. Each CharSequence setter stores the
 * value and then notifies its BR id, so bound views refresh on every reassignment.
 */
package com.zalnetor.reward.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import me.tatarka.bindingcollectionadapter2.BR

class RewardEntityObserver:BaseObservable(){
    /**
     * Plain field with no change notification, so bound views are not refreshed when it changes.
     */
    var remainingPoints: Int = 0
    /**
     * Notifies even when the new value equals the old one.
     */
    @Bindable
    var strForNow: CharSequence = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.strForNow)
        }

    @Bindable
    var strContinuous: CharSequence = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.strContinuous)
        }

    @Bindable
    var strCheckIn: CharSequence = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.strCheckIn)
        }

    @Bindable
    var strHistory: CharSequence = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.strHistory)
        }
}

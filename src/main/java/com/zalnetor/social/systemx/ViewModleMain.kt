/*
 * Shared holder of two flags: whether the overlay exists and whether it is shown.
 */
package com.zalnetor.social.systemx

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

object ViewModleMain : ViewModel() {
    var isShowSuspendWindow: MutableLiveData<Boolean> = MutableLiveData()
    var isVisible: MutableLiveData<Boolean> = MutableLiveData()

}

/*
 * Declares an empty view model tied to HomeRepository through BaseViewModel, with no behavior of
 * its own.
 */
package com.zalnetor.main.module.privacy

import android.app.Application

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_res.retrofit.HomeRepository

class PrivacyUserVM(application: Application) : BaseViewModel<HomeRepository>(application) {

}

/*
 * View model for the photo viewer, adding nothing beyond its base class.
 */
package com.zalnetor.social.module.photoview

import android.app.Application
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_res.retrofit.SocialRepository

class PhotoViewVM(application: Application) : BaseViewModel<SocialRepository>(application){
}

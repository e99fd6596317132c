/*
 * Backs the About Us screen with a version name field and three click commands. These open the
 * company introduction fragment or the privacy screen in one of two modes.
 */
package com.zalnetor.mine.module.about

import android.app.Application
import android.os.Bundle

import androidx.databinding.ObservableField

import com.zalnetor.basic_core.base.BaseModel
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.utils.Utils

class AboutUsVM(application: Application) : BaseViewModel<BaseModel>(application) {
    /**
     * The version name is read once, when the view model is created, and is not refreshed
     * afterward.
     */
    val versionName = ObservableField(Utils.getVersionName())

    var onStartClick = BindingCommand<Any>({
        // A new AboutFragment is created only to read its canonical class name, which is passed to
        // startContainerActivity.
        startContainerActivity(AboutFragment().javaClass.canonicalName)
    })

    /**
     * The privacy activity is loaded by its class name at runtime. The privacyUser extra is 1 here
     * and 0 in onPrivacyClick. Any exception while loading or starting it is caught, so the click
     * then does nothing.
     */
    var onUserClick= BindingCommand<Any>({
        try {
            val bundle = Bundle()
            bundle.putInt("privacyUser", 1)
            startActivity(Class.forName("com.zalnetor.main.module.privacy.PrivacyUserActivity"), bundle)
        } catch (e: Exception) {
        }
    })
    var onPrivacyClick= BindingCommand<Any>({
        try {
            val bundle = Bundle()
            bundle.putInt("privacyUser", 0)
            startActivity(Class.forName("com.zalnetor.main.module.privacy.PrivacyUserActivity"), bundle)
        } catch (e: Exception) {
        }
    })
}

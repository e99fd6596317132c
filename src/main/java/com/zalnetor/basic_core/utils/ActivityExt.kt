/*
 * Extension helpers: a result launcher that forwards data only on RESULT_OK, an ObservableBoolean
 * flip, and a ViewPager listener that reacts only to page selection.
 */
package com.zalnetor.basic_core.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableBoolean
import androidx.viewpager.widget.ViewPager

fun ActivityResultCaller.registerForResultOK(callback: (Intent?) -> Unit): ActivityResultLauncher<Intent> {
    // Register before the caller reaches STARTED, as the Activity Result API requires, then launch
    // through the returned launcher.
    return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        KLog.e("应该接收到才对吧" + result.resultCode.toString())
        // Other result codes are logged only, and the data passed on may be null.
        if (result.resultCode == Activity.RESULT_OK) callback(result.data)
    }
}

inline fun ObservableBoolean.toggle(): Unit = set(!get())

fun ViewPager.doOnPageSelected(action: (position: Int) -> Unit): Unit =
        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) = Unit

            // Only selection reaches action; scroll callbacks do nothing.
            override fun onPageSelected(position: Int) = action(position)
        })

/*
 * Backs the reporting guide screen with one command, whose only action is to close that screen
 * through finish().
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_res.retrofit.SocialRepository

class SocialUniversalVM(application: Application, repository: SocialRepository) : BaseViewModel<SocialRepository>(application, repository) {
    //关闭举报指南页面
    var onReportingGuideFinish: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            finish()
        }
    })
}

/*
 * Supplies the view model for both teen mode screens; its only command starts
 * TeenagerPasswordActivity and then calls finish for the current screen.
 */
package com.zalnetor.mine.module.teenager

import android.app.Application
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_res.retrofit.MineRepository

class TeenagerVM(application: Application, repository: MineRepository) : BaseViewModel<MineRepository>(application, repository) {
    /**
     * 点击进入密码页
     */
    var onTeenagerClick: BindingCommand<*> = BindingCommand<Any?>(BindingAction {
        startActivity(TeenagerPasswordActivity::class.java)
        finish()
    })


}

/*
 * View model with no members of its own; it only hands the application and MineRepository to
 * BaseViewModel.
 */
package com.zalnetor.mine.module.backstage

import android.app.Application

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_res.retrofit.MineRepository

class BackstageSwitchVM(application: Application, repository: MineRepository) :
    BaseViewModel<MineRepository>(application, repository) {
}

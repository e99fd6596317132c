/*
 * Adds no logic; it passes the application and MineRepository to BaseViewModel, and
 * AppViewModelFactory creates it.
 */
package com.zalnetor.mine.module.qrcode

import android.app.Application
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_res.retrofit.MineRepository

class QRCodeVM(application: Application, repository: MineRepository) :
    BaseViewModel<MineRepository>(application, repository) {}

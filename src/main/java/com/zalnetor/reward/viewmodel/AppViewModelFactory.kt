/*
 * Builds the reward view models, giving each the Application and an HttpRepository obtained from
 * Injection. getInstance keeps one factory for the whole process. create picks the model by
 * requested class and passes both stored dependencies to that model's constructor.
 */
package com.zalnetor.reward.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zalnetor.basic_res.Injection
import com.zalnetor.basic_res.retrofit.HttpRepository

/**
 * Desc:   为ViewModel添加依赖
 */

class AppViewModelFactory(
    application: Application
) :
    ViewModelProvider.AndroidViewModelFactory(application) {


    /**
     * Set only by the secondary constructor; while either field is null, create returns null in
     * place of a model.
     */
    private var mApplication: Application? = null
    private var mHttpRepository: HttpRepository? = null

    constructor(application: Application, iRepository: HttpRepository) : this(application) {
        mApplication = application
        mHttpRepository = iRepository
    }

    companion object {
        private var INSTANCE: AppViewModelFactory? = null
        /**
         * The first caller's Application is kept; later calls get the same factory whatever
         * Application they pass.
         */
        fun getInstance(application: Application): AppViewModelFactory {
            if (INSTANCE == null) {
                val iRepository: HttpRepository = Injection.provideHttpRepository()
                INSTANCE = AppViewModelFactory(application, iRepository)
            }
            // Non-null here because the branch above assigns it whenever it was null.
            return INSTANCE!!
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is RewardMainModel or one of its supertypes, so
        // a request for a supertype is also answered with a RewardMainModel.
        if (modelClass.isAssignableFrom(RewardMainModel::class.java)) {
            val viewModel = if (mApplication != null && mHttpRepository != null) {
                RewardMainModel(application = mApplication!!, repository = mHttpRepository!!)
            } else null
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }else if (modelClass.isAssignableFrom(RewardMyIntegralModel::class.java)) {
            val viewModel = if (mApplication != null && mHttpRepository != null) {
                RewardMyIntegralModel(application = mApplication!!, repository = mHttpRepository!!)
            } else null
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
        else if (modelClass.isAssignableFrom(RewardRecordModel::class.java)) {
            val viewModel = if (mApplication != null && mHttpRepository != null) {
                RewardRecordModel(application = mApplication!!, repository = mHttpRepository!!)
            } else null
            return viewModel as T
        }
        // Reached for any class that none of the three checks match.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}

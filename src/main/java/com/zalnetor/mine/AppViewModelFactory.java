/*
 * Lazily builds one process-wide factory that holds the Application and a MineRepository from
 * Injection, then creates this module's view models by matching the requested class. Every matched
 * view model except AboutUsVM gets both the Application and the repository, and AboutUsVM gets
 * only the Application. An unmatched class raises IllegalArgumentException. destroyInstance drops
 * the singleton, so the next getInstance builds a new factory with a freshly provided repository.
 */
package com.zalnetor.mine;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zalnetor.basic_res.Injection;
import com.zalnetor.basic_res.retrofit.MineRepository;
import com.zalnetor.mine.module.about.AboutUsVM;
import com.zalnetor.mine.module.backstage.BackstageSwitchVM;
import com.zalnetor.mine.module.black.BlackVM;
import com.zalnetor.mine.module.blu.BtSppVM;
import com.zalnetor.mine.module.change.ChangeVM;
import com.zalnetor.mine.module.feedback.FeedBackControllerVM;
import com.zalnetor.mine.module.helper.HelperVM;
import com.zalnetor.mine.module.helperlist.HelperListVM;
import com.zalnetor.mine.module.info.InfoVM;
import com.zalnetor.mine.module.my.MineVM;
import com.zalnetor.mine.module.open.FunctionSwitchVM;
import com.zalnetor.mine.module.ota.OtaVM;
import com.zalnetor.mine.module.permissions.PermissionsVM;
import com.zalnetor.mine.module.qrcode.QRCodeVM;
import com.zalnetor.mine.module.setting.SettingControllerVM;
import com.zalnetor.mine.module.teenager.TeenagerVM;

/**
 * 提供用于创建ViewModel对象的工厂对象。
 */

@SuppressWarnings("unchecked")
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    //region Factory VM
    private final MineRepository mRepository;
    private final Application mApplication;
    /**
     * The static field keeps an Application, which lives as long as the process, and the
     * annotation silences the lint warning about a context held in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE = null;
    /**
     * Double-checked locking. The volatile field lets other threads see a fully built instance
     * without taking the lock. The application argument is used only on the first creation, and
     * later calls ignore it.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    MineRepository repository = Injection.provideMineRepository();
                    INSTANCE = new AppViewModelFactory(application,repository);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 释放静态单例
     */
    public static void destroyInstance() {
        // Code that already holds the old factory keeps using it and its repository. Only later
        // getInstance calls see the replacement.
        INSTANCE = null;
    }

    private AppViewModelFactory(Application application, MineRepository MineRepository) {
        mApplication = application;
        mRepository= MineRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // and the first match wins. For example, create(ViewModel.class) matches here and returns
        // an InfoVM. Adding a new view model means adding a branch before the final else.
        if (modelClass.isAssignableFrom(InfoVM.class)) {
            return (T) new InfoVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(MineVM.class)) {
            return (T) new MineVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(SettingControllerVM.class)) {
            return (T) new SettingControllerVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(BtSppVM.class)) {
            return (T) new BtSppVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(FeedBackControllerVM.class)) {
            return (T) new FeedBackControllerVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(QRCodeVM.class)) {
            return (T) new QRCodeVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(TeenagerVM.class)) {
            return (T) new TeenagerVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(HelperListVM.class)) {
            return (T) new HelperListVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(HelperVM.class)) {
            return (T) new HelperVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(BlackVM.class)) {
            return (T) new BlackVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(ChangeVM.class)) {
            return (T) new ChangeVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(FunctionSwitchVM.class)) {
            return (T) new FunctionSwitchVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(OtaVM.class)) {
            return (T) new OtaVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(BackstageSwitchVM.class)) {
            return (T) new BackstageSwitchVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(PermissionsVM.class)) {
            return (T) new PermissionsVM(mApplication, mRepository);
        }else if (modelClass.isAssignableFrom(AboutUsVM.class)) {
            // AboutUsVM is the one branch built without the repository.
            return (T) new AboutUsVM(mApplication);
        }else {
            // The message names the requested class, which helps locate a view model that was
            // never registered here.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}

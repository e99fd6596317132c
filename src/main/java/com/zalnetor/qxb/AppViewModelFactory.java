/*
 * Supplies the app module's view models to ViewModelProvider. One process-wide factory holds the
 * Application and a repository taken once from Injection, and create passes both to every model it
 * builds. Callers get the factory through getInstance before any create call.
 */
package com.zalnetor.qxb;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zalnetor.basic_res.Injection;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.qxb.launcher.LauncherNewVM;

/**
 * ViewModel的创建工厂: the app module's view models, each with the Application and the HomeRepository.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;
    private final Application mApplication;
    private final HomeRepository mRepository;

    /**
     * Double-checked locking on the volatile field means only the first call builds the factory.
     * Every later call returns that same instance and ignores the Application it passes.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application, Injection.provideHomeRepository());
                }
            }
        }
        return INSTANCE;
    }

    private AppViewModelFactory(Application application, HomeRepository repository) {
        this.mApplication = application;
        this.mRepository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also matches a requested supertype of LauncherNewVM, not just the exact
        // class. Any other requested class throws.
        if (modelClass.isAssignableFrom(LauncherNewVM.class)) {
            return (T) new LauncherNewVM(mApplication, mRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}

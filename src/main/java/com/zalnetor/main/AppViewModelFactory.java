/*
 * Builds the app's screen ViewModels from one shared Application and one HomeRepository, through a
 * lazily created process-wide singleton. getInstance creates the factory once and fetches the
 * repository from Injection at that moment; after that, any application argument it receives is
 * ignored. create walks a fixed chain of class checks and constructs the first matching ViewModel
 * with the two shared dependencies, so every ViewModel it builds shares one repository.
 * destroyInstance drops the singleton so that the next getInstance builds a new one.
 */
package com.zalnetor.main;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zalnetor.basic_res.Injection;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.module.allchoices.AllChoicesVM;
import com.zalnetor.main.module.allchoices.channel.CHVM;
import com.zalnetor.main.module.allchoices.other.OtherVM;
import com.zalnetor.main.module.allchoices.repeater.RepeaterVM;
import com.zalnetor.main.module.forget.change.ChangeVM;
import com.zalnetor.main.module.forget.check.CheckVM;
import com.zalnetor.main.module.forget.email.EmailVM;
import com.zalnetor.main.module.forget.modify.ModifyVM;
import com.zalnetor.main.module.guide.age.AgeVM;
import com.zalnetor.main.module.guide.go.GoVM;
import com.zalnetor.main.module.guide.sex.SexVM;
import com.zalnetor.main.module.home.HomeVM;
import com.zalnetor.main.module.index.IndexVM;
import com.zalnetor.main.module.login.LoginMainVM;
import com.zalnetor.main.module.login.login.LoginVM;
import com.zalnetor.main.module.login.resign.ResignVM;
import com.zalnetor.main.module.offline.offlinech.OchVM;
import com.zalnetor.main.module.offline.offlineop.OopVM;
import com.zalnetor.main.module.offline.offlineor.OotVM;
import com.zalnetor.main.module.offline.offlineview.OfflineVM;
import com.zalnetor.main.module.offline.offlinewrite.OfflineWriteVM;
import com.zalnetor.main.module.photoview.HelpViewVM;
import com.zalnetor.main.module.scheme.SchemeVM;
import com.zalnetor.main.module.sharefx.ShareFxVM;

/**
 * ViewModel的创建工厂
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads. The lint suppression covers keeping the Application in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;
    private final Application mApplication;
    private final HomeRepository mRepository;


    /**
     * The outer null check avoids locking once the factory exists. The inner check stops two
     * threads that both saw null from building two factories. Only the first caller's application
     * is kept.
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

    /**
     * Clearing the field leaves factories and ViewModels already handed out untouched. The next
     * getInstance builds a new factory and calls Injection.provideHomeRepository again.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Private, so getInstance is the only way to obtain a factory.
     */
    private AppViewModelFactory(Application application, HomeRepository repository) {
        this.mApplication = application;
        this.mRepository = repository;
    }

    /**
     * Each branch asks whether modelClass is the listed class or one of its supertypes, so order
     * matters: a request for a type shared by several listed classes gets the first one tested.
     * The unchecked cast holds because the object built is exactly the listed class. A new
     * ViewModel needs its own branch here, or it ends in the exception below.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(CHVM.class)) {
            return (T) new CHVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(LoginMainVM.class)) {
            return (T) new LoginMainVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(ResignVM.class)) {
            return (T) new ResignVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(LoginVM.class)) {
            return (T) new LoginVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(HomeVM.class)) {
            return (T) new HomeVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(SexVM.class)) {
            return (T) new SexVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(AgeVM.class)) {
            return (T) new AgeVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(GoVM.class)) {
            return (T) new GoVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(EmailVM.class)) {
            return (T) new EmailVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(CheckVM.class)) {
            return (T) new CheckVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(ChangeVM.class)) {
            return (T) new ChangeVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(IndexVM.class)) {
            return (T) new IndexVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(SchemeVM.class)) {
            return (T) new SchemeVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(AllChoicesVM.class)) {
            return (T) new AllChoicesVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(OtherVM.class)) {
            return (T) new OtherVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(ModifyVM.class)) {
            return (T) new ModifyVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(HelpViewVM.class)) {
            return (T) new HelpViewVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(ShareFxVM.class)) {
            return (T) new ShareFxVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(RepeaterVM.class)) {
            return (T) new RepeaterVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(OfflineWriteVM.class)) {
            return (T) new OfflineWriteVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(OfflineVM.class)) {
            return (T) new OfflineVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(OchVM.class)) {
            return (T) new OchVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(OopVM.class)) {
            return (T) new OopVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(OotVM.class)) {
            return (T) new OotVM(mApplication,mRepository);
        }
        // Thrown for any class no branch matched, so the request fails instead of returning null.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}

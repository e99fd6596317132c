/*
 * Creates the social module's ViewModels for a ViewModelProvider, giving each one the same
 * Application and SocialRepository, which are held by one process-wide factory. getInstance builds
 * the factory lazily on first use and takes the repository from Injection; destroyInstance drops
 * it, so the next getInstance builds a fresh one. create walks a fixed chain of class checks and
 * constructs the first ViewModel whose class is the requested type or a subtype of it, and throws
 * for anything else. ViewModelProvider calls create only when its store holds no instance for the
 * requested key, so each screen's ViewModel is built once per store.
 */
package com.zalnetor.social;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zalnetor.basic_res.Injection;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.social.module.add.AddVM;
import com.zalnetor.social.module.adjunction.AdjunctionVM;
import com.zalnetor.social.module.approveinfo.ApproveUserInfoVM;
import com.zalnetor.social.module.creategroup.CreateVM;
import com.zalnetor.social.module.device.management.DeviceManagementVM;
import com.zalnetor.social.module.groupapprove.GroupApproveVM;
import com.zalnetor.social.module.groupchat.GroupChatVM;
import com.zalnetor.social.module.groupinfo.GroupInfoVM;
import com.zalnetor.social.module.groupmore.MoreVM;
import com.zalnetor.social.module.grouprecord.GroupRecordVM;
import com.zalnetor.social.module.index.SocialIndexVM;
import com.zalnetor.social.module.index.TalkVM;
import com.zalnetor.social.module.index.buddy.BuddyVM;
import com.zalnetor.social.module.index.device.save.DeviceSaveNameVM;
import com.zalnetor.social.module.index.device.select.DeviceSelectVM;
import com.zalnetor.social.module.index.device.vm.DeviceApnVM;
import com.zalnetor.social.module.index.device.vm.DeviceControllerVM;
import com.zalnetor.social.module.index.device.vm.DevicePoCRadioGroupVM;
import com.zalnetor.social.module.index.device.vm.DeviceVM;
import com.zalnetor.social.module.index.device.vm.DeviceVersionDetectionVM;
import com.zalnetor.social.module.index.device.vm.ScanVM;
import com.zalnetor.social.module.index.group.GroupVM;
import com.zalnetor.social.module.index.recent.RecentVM;
import com.zalnetor.social.module.nearby.NearbyVM;
import com.zalnetor.social.module.newchat.ChatVM;
import com.zalnetor.social.module.newfriend.NewFriendVM;
import com.zalnetor.social.module.repeater.RepeaterVM;
import com.zalnetor.social.module.report.ReportVM;
import com.zalnetor.social.module.search.SearchVM;
import com.zalnetor.social.module.search.focus.SearchFocusVM;
import com.zalnetor.social.module.search.topic.SearchTopicVM;
import com.zalnetor.social.module.socialnew.home.SocialHomeChildVM;
import com.zalnetor.social.module.socialnew.home.SocialHomeController2VM;
import com.zalnetor.social.module.socialnew.vm.EditControllerVM;
import com.zalnetor.social.module.socialnew.vm.GroupAddListVM;
import com.zalnetor.social.module.socialnew.vm.MessageNotificationVM;
import com.zalnetor.social.module.socialnew.vm.NewDynamicVM;
import com.zalnetor.social.module.socialnew.vm.RepeaterNewVM;
import com.zalnetor.social.module.socialnew.vm.SocialCoterieVM;
import com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM;
import com.zalnetor.social.module.socialnew.vm.SocialNewMsgDtlVM;
import com.zalnetor.social.module.socialnew.vm.SocialReportVM;
import com.zalnetor.social.module.socialnew.vm.SocialSearchVM;
import com.zalnetor.social.module.socialnew.vm.SocialUniversalVM;
import com.zalnetor.social.module.socialnew.vm.SocialUserInfoVM;
import com.zalnetor.social.module.socialnew.vm.TopicVM;
import com.zalnetor.social.module.tempgroup.TempGroupVM;

// 在 AppViewModelFactory 统一实例化 ViewModel 数据仓库，保证一个 viewModel 中各生命周期方法调用仓库构造方法时为同一个实例对象
//统一在一个实例工厂中创建返回Viewmodel

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Silences lint's static-field warning, which fires because the referenced factory keeps the
     * Application passed on its first build.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;
    /**
     * Set once in the constructor and handed unchanged to every ViewModel this factory creates.
     */
    private final Application mApplication;
    /**
     * One repository object per factory, so all ViewModels built by the same factory work against
     * the same repository state.
     */
    private final SocialRepository mRepository;

    /**
     * The application argument matters only on the call that builds the factory; later calls
     * return the existing factory and ignore it, even if a different Application is passed.
     */
    public static AppViewModelFactory getInstance(Application application) {
        // The unlocked check keeps the common path, where the factory already exists, free of
        // synchronization.
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                // Two threads can both pass the first check, so this second check under the lock
                // lets only the first one build and makes the other reuse its result.
                if (INSTANCE == null) {
                    // The repository is fetched from Injection once, at build time, and never
                    // replaced for the life of this factory.
                    INSTANCE = new AppViewModelFactory(application, Injection.provideSocialRepository());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Not synchronized; the next getInstance builds a new factory and calls
     * Injection.provideSocialRepository again, while ViewModels already created keep what the old
     * factory gave them.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Private so instances come only through getInstance.
     */
    private AppViewModelFactory(Application application, SocialRepository repository) {
        mApplication = application;
        mRepository = repository;
    }

    /**
     * Each (T) cast holds because a branch runs only when the class it builds is modelClass or a
     * subtype of it; the annotation just hides the compiler's unchecked warning.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // so a request for a shared parent such as ViewModel matches this first branch and returns
        // an EditControllerVM. A subclass S of BuddyVM, by contrast, matches no branch, because
        // BuddyVM is not a subtype of S.
        if (modelClass.isAssignableFrom(EditControllerVM.class)) {
            return (T) new EditControllerVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(DeviceApnVM.class)) {
            return (T) new DeviceApnVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(SocialHomeChildVM.class)) {
            return (T) new SocialHomeChildVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(SocialHomeController2VM.class)) {
            return (T) new SocialHomeController2VM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(NewDynamicVM.class)) {
            return (T) new NewDynamicVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(SocialReportVM.class)) {
            return (T) new SocialReportVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(SocialSearchVM.class)) {
            return (T) new SocialSearchVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(RepeaterNewVM.class)) {
            return (T) new RepeaterNewVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(TopicVM.class)) {
            return (T) new TopicVM(mApplication, mRepository);
        }
        if (modelClass.isAssignableFrom(MessageNotificationVM.class)) {
            return (T) new MessageNotificationVM(mApplication, mRepository);
        }
        // Every branch passes the same two fields, so the ViewModels built here differ only in
        // class, not in the data source they use.
        if (modelClass.isAssignableFrom(GroupAddListVM.class)){
            return (T) new GroupAddListVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(SocialNewInfoVM.class)){
            return (T) new SocialNewInfoVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(SocialUniversalVM.class)){
            return (T) new SocialUniversalVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(SocialCoterieVM.class)){
            return (T) new SocialCoterieVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(GroupRecordVM.class)) {
            return (T) new GroupRecordVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(BuddyVM.class)) {
            return (T) new BuddyVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(DeviceVM.class)) {
            return (T) new DeviceVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(ScanVM.class)) {
            return (T) new ScanVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(AddVM.class)) {
            return (T) new AddVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(SearchVM.class)) {
            return (T) new SearchVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(GroupVM.class)) {
            return (T) new GroupVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(GroupChatVM.class)) {
            return (T) new GroupChatVM(mApplication,mRepository);
        }
        // Branches are tested top to bottom and the first match returns, so a class appears to be
        // served by the earliest branch that names it.
        if (modelClass.isAssignableFrom(SocialIndexVM.class)) {
            return (T) new SocialIndexVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(TalkVM.class)) {
            return (T) new TalkVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(RecentVM.class)) {
            return (T) new RecentVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(GroupInfoVM.class)) {
            return (T) new GroupInfoVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(CreateVM.class)) {
            return (T) new CreateVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(AdjunctionVM.class)) {
            return (T) new AdjunctionVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(NewFriendVM.class)) {
            return (T) new NewFriendVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(MoreVM.class)) {
            return (T) new MoreVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(ChatVM.class)) {
            return (T) new ChatVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(RepeaterVM.class)) {
            return (T) new RepeaterVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(ReportVM.class)) {
            return (T) new ReportVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(SocialUserInfoVM.class)) {
            return (T) new SocialUserInfoVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(NearbyVM.class)) {
            return (T) new NearbyVM(mApplication,mRepository);
        }
        if (modelClass .isAssignableFrom(SocialNewMsgDtlVM.class)) {
            return (T) new SocialNewMsgDtlVM(mApplication,mRepository);
        }
        if (modelClass .isAssignableFrom(DeviceSaveNameVM.class)) {
            return (T) new DeviceSaveNameVM(mApplication,mRepository);
        }
        if (modelClass .isAssignableFrom(DevicePoCRadioGroupVM.class)) {
            return (T) new DevicePoCRadioGroupVM(mApplication,mRepository);
        }
        if (modelClass .isAssignableFrom(DeviceVersionDetectionVM.class)) {
            return (T) new DeviceVersionDetectionVM(mApplication,mRepository);
        }
        // Each call builds a new object; caching per screen is left to the ViewModelStore that
        // calls create.
        if (modelClass.isAssignableFrom(TempGroupVM.class)) {
            return (T) new TempGroupVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(DeviceControllerVM.class)) {
            return (T) new DeviceControllerVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(GroupApproveVM.class)) {
            return (T) new GroupApproveVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(ApproveUserInfoVM.class)) {
            return (T) new ApproveUserInfoVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(DeviceControllerVM.class)) {
            return (T) new DeviceControllerVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(SearchTopicVM.class)) {
            return (T) new SearchTopicVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(SearchFocusVM.class)) {
            return (T) new SearchFocusVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(DeviceSelectVM.class)) {
            return (T) new DeviceSelectVM(mApplication,mRepository);
        }
        if (modelClass.isAssignableFrom(DeviceApnVM.class)) {
            return (T) new DeviceApnVM(mApplication,mRepository);
        }
        // A new ViewModel needs its own branch before the throw. If it extends a class already
        // listed and is placed earlier, requests for that parent would return the new subclass
        // instead.
        if (modelClass.isAssignableFrom(DeviceManagementVM.class)) {
            return (T) new DeviceManagementVM(mApplication,mRepository);
        }
        // Reached for any class not listed, including subclasses of listed ones;
        // ViewModelProvider.get passes the exception on to the caller.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

}

/*
 * Tracks whether the user recovers the password by phone or by email, then starts ModifyActivity
 * with that choice. Each click sets flag and flips an observable that ForgetActivity watches to
 * update its icons.
 */
package com.zalnetor.main.module.forget;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.main.module.forget.modify.ModifyActivity;

public class ForgetVM extends BaseViewModel {

    public ForgetVM(@NonNull Application application) {
        super(application);
    }

    public class UIChangeObservable {
        /**
         * Both booleans are flipped on each click so that repeated clicks still notify; their true
         * or false value itself means nothing.
         */
        public ObservableBoolean phoneObservable = new ObservableBoolean(false);
        public ObservableBoolean emailObservable = new ObservableBoolean(false);
    }


    public UIChangeObservable uc = new UIChangeObservable();


    /**
     * 1 means phone and 2 means email; it starts at 1, so pressing next without choosing takes the
     * phone route.
     */
    private int flag=1;


    public BindingCommand onPhoneClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            flag=1;
            uc.phoneObservable.set(!uc.phoneObservable.get());
        }
    });
    public BindingCommand onEmailClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            flag=2;
            uc.emailObservable.set(!uc.emailObservable.get());
        }
    });
    public BindingCommand onNextClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle=new Bundle();
            // The choice is passed on under the key "flag" as 1 or 2.
            bundle.putInt("flag",flag);
            startActivity(ModifyActivity.class,bundle);
        }
    });




}

/*
 * Tracks which of two tabs is selected as an int in uc.ch: the social command sets 0 and the
 * system command sets 1, and bound views observe that value.
 */
package com.zalnetor.social.module.socialnew.vm;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;

public class SocialMessageVM extends BaseViewModel {


    public SocialMessageVM(Application application) {
        super(application);
    }

    public BindingCommand tvSocialOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.ch.set(0);
        }
    });
    public BindingCommand tvSystemOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.ch.set(1);
        }
    });

    public class UIChangeObservable {
        public ObservableBoolean promissObs = new ObservableBoolean(false);

        /**
         * Starts at 0, so the first tab is selected before any click; clicking the already
         * selected tab sets the same value and fires no notification.
         */
        public ObservableInt ch = new ObservableInt(0);



    }

    public UIChangeObservable uc = new UIChangeObservable();
}

/*
 * Handles the range picker's buttons. Cancel closes the screen. The all and only choices record 1
 * or 2 in an observable int, send the same number on the viewmodel_refresh token, then close the
 * screen.
 */
package com.zalnetor.social.module.range;

import android.app.Application;

import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.Messenger;

public class RangeVM extends BaseViewModel {

    public RangeVM(Application application) {
        super(application);
    }

    public UIChangeObservable uc = new UIChangeObservable();


    public class UIChangeObservable {
        /**
         * Starts at 0, meaning nothing is chosen; 1 means all and 2 means only, which matches the
         * activity's minus-one lookup.
         */
        public ObservableInt observableInt = new ObservableInt();
    }


    public BindingCommand onCancelClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });


    public BindingCommand onAllClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.observableInt.set(1);
            // Subscribers to the viewmodel_refresh token receive the choice through the Messenger
            // bus before this screen closes.
            Messenger.getDefault().send(1, "viewmodel_refresh");
            finish();
        }
    });

    public BindingCommand onOnlyClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.observableInt.set(2);
            // Same sequence as the all choice, with 2 as both the stored value and the sent
            // message.
            Messenger.getDefault().send(2, "viewmodel_refresh");
            finish();
        }
    });


}

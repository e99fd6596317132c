/*
 * Holds one binding command, onLoginClick, which the layout can fire to open LoginActivity through
 * the base view model's startActivity; it keeps no other state.
 */
package com.zalnetor.main.module.forget.finish;

import android.app.Application;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.main.module.login.LoginActivity;

public class FinishVM extends BaseViewModel {
    public FinishVM(Application application) {
        super(application);
    }

    public BindingCommand onLoginClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(LoginActivity.class);
        }
    });
}

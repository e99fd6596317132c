/*
 * Binding adapters that tie a ShSwitchView's on state, and the user's toggles, to layout
 * expressions.
 */
package com.zalnetor.main.binding;

import androidx.databinding.BindingAdapter;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.basic_core.binding.command.BindingCommand;

public class SwitchAdapter {
    @BindingAdapter(value = {"ssSwitchState"}, requireAll = false)
    public static void setSsSwitchState(ShSwitchView shSwitchView, boolean state) {
        shSwitchView.setOn(state);
    }


    @BindingAdapter(value = {"ssSwitchChangeState"}, requireAll = false)
    public static void onShSwitchChangeCommand(ShSwitchView shSwitchView, final BindingCommand<Boolean> changeListener) {
        // A null command leaves any listener already on the switch in place. Otherwise each toggle
        // passes the new state to the command as a Boolean.
        if (changeListener != null) {
            shSwitchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
                @Override
                public void onSwitchStateChange(boolean isOn) {
                    changeListener.execute(isOn);
                }
            });
        }
    }
}

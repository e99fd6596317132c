/*
 * Turns Integer messages sent on the Messenger bus under EVENT into the observable onChange, which
 * GuideActivity watches to move its pager.
 */
package com.zalnetor.main.module.guide;

import android.app.Application;

import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.bus.Messenger;

public class GuideVM extends BaseViewModel {

    public static final String EVENT = "event";

    public GuideVM(Application application) {
        super(application);
    }

    /**
     * Starts at 0, the first page. ObservableInt notifies only when the value differs, so sending
     * the current page again triggers no callback.
     */
    public ObservableInt onChange = new ObservableInt(0);

    @Override
    public void onCreate() {
        super.onCreate();
        Messenger.getDefault().register(this, EVENT, Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer current) {
                onChange.set(current);
            }
        });
    }

}

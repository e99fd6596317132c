/*
 * Holds the tab and write state that OfflineActivity observes. The two tab commands set uc.ch to 0
 * or 1, the write command flips uc.write, and the activity reacts to each change. getProtocolVO
 * loads the offline write data for a pid from the repository and is called by the activity when
 * writing.
 */
package com.zalnetor.main.module.offline.offlineview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.basic_res.retrofit.HomeRepository;

public class OfflineVM extends BaseViewModel<HomeRepository> {
    public  UIChangeObservable uc=new UIChangeObservable();
    public OfflineVM(@NonNull Application application, HomeRepository model) {
        super(application, model);
    }

    public class UIChangeObservable {
        /**
         * Starts at 0, matching the channel page. ObservableInt notifies only on a real change, so
         * clicking the tab that is already selected does nothing.
         */
        public ObservableInt ch = new ObservableInt(0);
        public ObservableBoolean write = new ObservableBoolean(false);
    }
    // toggled on each click so the observer fires every time
    public BindingCommand onWriteClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.write.set(!uc.write.get());
        }
    });
    /**
     * Selects the channel tab, and the activity shows pager page 0.
     */
    public BindingCommand tvChannelOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.ch.set(0);
        }
    });

    /**
     * Selects the optional-function tab, and the activity shows pager page 1.
     */
    public BindingCommand tvOptionalOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.ch.set(1);
        }
    });

    /**
     * Called by OfflineActivity at write time, so the data reflects what is stored for pid when
     * the write button is pressed.
     */
    public ProtocolVO getProtocolVO(int pid){
        return model.getOfflineDataWf(pid);
    }
}

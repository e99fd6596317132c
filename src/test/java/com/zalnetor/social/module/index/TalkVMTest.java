/*
 * Checks that each TalkVM tab command sets uc.onChangeViewObservable to its page index (device 3,
 * friend 2, group 1, nearby 4, recent 0), in an order where every command changes the value.
 */
package com.zalnetor.social.module.index;

import static org.junit.Assert.assertEquals;

import com.zalnetor.basic_res.Injection;
import com.zalnetor.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The talk screen's sub-tabs: each tab command selects its page. */
@RunWith(AppTestRunner.class)
@Config(application = android.app.Application.class)
public class TalkVMTest {

    @Test
    public void tabCommandsSelectTheirPages() {
        // Built on the plain Application with the repository from Injection, and destroyed at the
        // end as its owner would.
        TalkVM vm = new TalkVM(RuntimeEnvironment.getApplication(), Injection.provideSocialRepository());
        vm.getOnDeviceClick().execute();
        assertEquals(3, vm.uc.onChangeViewObservable.get());
        vm.getOnFriendClick().execute();
        assertEquals(2, vm.uc.onChangeViewObservable.get());
        vm.getOnGroupClick().execute();
        assertEquals(1, vm.uc.onChangeViewObservable.get());
        vm.getOnNearbyClick().execute();
        assertEquals(4, vm.uc.onChangeViewObservable.get());
        vm.getOnRecentClick().execute();
        assertEquals(0, vm.uc.onChangeViewObservable.get());
        vm.onDestroy();
    }
}

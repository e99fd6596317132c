package com.zalnetor.social.module.index.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.social.R;
import com.zalnetor.social.module.index.device.adapter.CommandBindingRecyclerAdapter;
import com.zalnetor.social.module.index.device.vm.DeviceVM;
import com.zalnetor.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.Accounts;
import server.ServerStandIn;

/**
 * DeviceVM behind the device detail screen: a device's bound commands come from the server, and the device type
 * decides what the screen lets the user do with them (type 2 only lists them; other types add and swipe-delete).
 */
@RunWith(AppTestRunner.class)
@Config(application = BaseApp.class)
public class DeviceVMTest {
    private static final int DEVICE = 7;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SocialRepository repo = Injection.provideSocialRepository();

    @Before
    public void setUp() {
        Utils.init(app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ServerStandIn.start();
        Accounts accounts = ServerStandIn.accounts();
        LoginBean login = new LoginBean();
        login.setToken(accounts.login(accounts.register("13800000007", "pw")));
        UserUtils.getInstance().login(login);
        // two commands bound to the device, as the add dialog sends them
        repo.addDevicesCommands(DEVICE, 31).blockingFirst();
        repo.addDevicesCommands(DEVICE, 32).blockingFirst();
    }

    @After
    public void tearDown() {
        ServerStandIn.stop();
        RxJavaPlugins.reset();
    }

    private DeviceVM open(int type) {
        DeviceVM vm = new DeviceVM(app, repo);
        vm.initDeviceBindingRecyclerAdapterData(app, DEVICE, type);
        vm.getCommandsBindingBean(DEVICE, type);
        shadowOf(Looper.getMainLooper()).idle();
        return vm;
    }

    @Test
    public void otherTypesAddAndSwipeDeleteTheirCommands() {
        DeviceVM vm = open(3);
        CommandBindingRecyclerAdapter adapter = vm.getCommandBindingRecyclerAdapter();
        assertEquals(2, adapter.getData().size());
        assertEquals(31, adapter.getData().get(0).frequencyId);
        assertTrue(adapter.isSwipeEnable());
        View add = adapter.getHeaderLayout().findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertTrue(add.hasOnClickListeners());

        View delete = new View(app);
        delete.setId(R.id.tv_delete);
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, delete, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getData().size());
        assertEquals(32, adapter.getData().get(0).frequencyId);
        // the server dropped it too: the screen opened again lists one
        assertEquals(1, open(3).getCommandBindingRecyclerAdapter().getData().size());
    }

    @Test
    public void typeTwoOnlyListsItsCommands() {
        CommandBindingRecyclerAdapter adapter = open(2).getCommandBindingRecyclerAdapter();
        assertEquals(2, adapter.getData().size());
        assertFalse(adapter.isSwipeEnable());
        assertEquals(View.INVISIBLE, adapter.getHeaderLayout().findViewById(R.id.imageView).getVisibility());
    }
}

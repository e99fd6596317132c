/*
 * Builds a HomeVM from the home repository and reads back its fragment list, tab titles and tab
 * index getters, first under default preferences and then with the btnPoc and btnStatus switches
 * set. kinds puts the fragment classes and then the titles into one list, so the order and count
 * of both are compared at once. An index getter gives -1 for a tab that is left out and otherwise
 * its position among the tabs kept. adjustTAB recomputes these indexes from the current switches
 * on an existing HomeVM.
 */
package com.zalnetor.main.module.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.chaychan.library.TabData;
import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.main.module.index.IndexFragment;
import com.zalnetor.mine.module.my.MineFragment;
import com.zalnetor.social.module.index.TalkFragment;
import com.zalnetor.social.module.socialnew.home.SocialHomeControllerFragment;
import com.zalnetor.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** HomeVM's tabs: their order, pages and titles, and the PoC and social module switches that leave tabs out. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApp.class)
public class HomeTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Utils.init(app);
    }

    private HomeVM home() {
        return new HomeVM(app, Injection.provideHomeRepository());
    }

    private static List<Object> kinds(HomeVM vm) {
        List<Object> kinds = new ArrayList<>();
        // getClass gives the exact class, so the compose position matches only a bare Fragment
        // instance and not a subclass.
        for (Fragment f : vm.getFragmentList()) kinds.add(f.getClass());
        for (TabData tab : vm.getTabData(RuntimeEnvironment.getApplication())) kinds.add(tab.getTitle());
        return kinds;
    }

    @Test
    public void talkRadioComposeSocialAndMeInThatOrder() {
        HomeVM vm = home();
        assertEquals(Arrays.asList(TalkFragment.class, IndexFragment.class, Fragment.class,
                SocialHomeControllerFragment.class, MineFragment.class, "Talk", "Radio", "Post", "Social", "Me"), kinds(vm));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), Arrays.asList(vm.getTALK_TAB(), vm.getINDEX_TAB(),
                vm.getFLOAT_ENABLE_TAB(), vm.getSOCIAL_TAB(), vm.getMINE_TAB()));
    }

    @Test
    public void switchingOffPocAndSocialLeavesRadioAndMe() {
        // With both switches set to true, the view model leaves out Talk, Post and Social, which
        // puts Radio at index 0 and Me at index 1.
        SharedUtils.INSTANCE.setBoolean("btnPoc", true);
        SharedUtils.INSTANCE.setBoolean("btnStatus", true);
        HomeVM vm = home();
        assertEquals(Arrays.asList(IndexFragment.class, MineFragment.class, "Radio", "Me"), kinds(vm));
        assertEquals(Arrays.asList(-1, 0, -1, -1, 1), Arrays.asList(vm.getTALK_TAB(), vm.getINDEX_TAB(),
                vm.getFLOAT_ENABLE_TAB(), vm.getSOCIAL_TAB(), vm.getMINE_TAB()));

        SharedUtils.INSTANCE.setBoolean("btnStatus", false);
        vm.adjustTAB(); // social back on: the compose tab comes back with it
        // Only the indexes are checked after adjustTAB: Talk stays off, Radio stays at 0, and
        // Post, Social and Me take 1, 2 and 3.
        assertEquals(Arrays.asList(-1, 0, 1, 2, 3), Arrays.asList(vm.getTALK_TAB(), vm.getINDEX_TAB(),
                vm.getFLOAT_ENABLE_TAB(), vm.getSOCIAL_TAB(), vm.getMINE_TAB()));
    }
}

/*
 * Walks through group talk on the Talk tab against ServerStandIn: the permission dialog, a
 * nameless group refused, then a named group created and joined by bob through a raw request. The
 * test then waits until the app makes the new group its active conference and the server records
 * it as the user's default group. After that it enters the group chat, holds the talk button, and
 * checks that first the user's turn and then bob's turn appear as voice records in GroupChatVM's
 * message list. speakers reads that list from the top activity, so it is only called once
 * GroupChatActivity is on top.
 */
package com.zalnetor.social.module.grouprecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnetor.social.OtherPhone;
import com.zalnetor.social.SignedIn;
import com.zalnetor.social.SocialSession;
import com.zalnetor.social.module.groupchat.GroupChatActivity;
import com.zalnetor.social.module.groupchat.GroupChatVM;
import com.zalnetor.soldera.chatnew.bean.ContentVoice;
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zalnetor.testing.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.Accounts;
import server.ServerStandIn;

/** Group talk from the Talk tab: a group created there is entered, the talk button held, and a member talks back. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = StartRunner.PHONE_SCREEN)
public class GroupTalkTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    /** The voice records the open group chat lists, by speaker. */
    private static List<Long> speakers(AppDriver app) {
        List<Long> out = new ArrayList<>();
        for (ChatMessage m : ((GroupChatVM) ((GroupChatActivity) app.top()).viewModel).getMChatMessageList()) {
            ContentVoice v = GsonUtil.GsonToBean(m.getContent(), ContentVoice.class);
            // Each message's content is parsed as ContentVoice, and only records with a path to a
            // file longer than 44 bytes count. One uin is added per record, so two turns by the
            // same speaker appear twice.
            if (v.path != null && new File(v.path).length() > 44) out.add((long) m.getSrcUin());
        }
        return out;
    }

    @Test
    public void holdingTheTalkButtonRecordsMyTurnAndAMembersTurnArrives() throws Exception {
        HomeScreen home = HomeScreen.of("13800138101");
        OtherPhone bob = new OtherPhone("13800138102");
        try {
            AppDriver app = home.app.click("Talk");
            if (app.texts().contains("Cancel")) app.click("Cancel");
            app.hold("id/iv_ptt", 1500).click("OK"); // the first hold asks for the talk permissions
            SocialSession.pause();
            // Clicking Create with no name shows a toast, and the next line confirms the server
            // still has no group for the user.
            app.click("+").click("Create group").click("Create"); // no name yet: refused before anything is sent
            assertEquals("Enter the group name", ShadowToast.getTextOfLatestToast());
            assertTrue(ServerStandIn.accounts().groupsOf(home.user.uin).isEmpty());
            SocialSession.pause();
            app.click("Group name").type("id/et_content", "Hill Walkers").click("OK");
            SocialSession.pause();
            app.click("Create");
            SignedIn.await(() -> !ServerStandIn.accounts().groupsOf(home.user.uin).isEmpty());
            Accounts.Group g = ServerStandIn.accounts().groupsOf(home.user.uin).get(0);
            bob.ask(com.zalnetor.soldera.protobuf.bean.ProtoBufManager.AddGroupReq.newBuilder().setBaseRequest(bob.base()).setGid(g.id).build());

            SignedIn.await(() -> app.settle().texts().contains("Hill Walkers"));
            // a new group is the one talked in: the app enters it (its media address is on this machine)
            SignedIn.await(() -> PTTClient.getInstance().conferencesManager().getActivedConferenceID() == g.id);
            SignedIn.await(() -> ServerStandIn.accounts().byPttId(home.user.uin).defaultGroup == g.id); // kept as his default
            app.click("Hill Walkers").click("Enter group");
            SignedIn.await(() -> app.settle().top() instanceof GroupChatActivity);
            // The 1200 ms hold has to produce a voice record whose sender is the user's uin.
            app.hold("id/iv_ptt", 1200);
            SignedIn.await(() -> speakers(app).contains((long) home.user.uin));

            // bob enters the group's conference and must get a reply whose cmd is 3 before he
            // talks for 800 ms.
            assertEquals(3, bob.enter(g.id).getCmd());
            bob.talk(g.id, 800);
            SignedIn.await(() -> speakers(app).contains((long) bob.uin));
            // Exactly one record per turn; an extra or repeated record makes the count differ from
            // 2.
            assertEquals(2, speakers(app).size());
        } finally {
            bob.close();
            home.close();
        }
    }
}

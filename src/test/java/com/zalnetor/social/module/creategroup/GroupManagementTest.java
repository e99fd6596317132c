package com.zalnetor.social.module.creategroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnetor.social.OtherPhone;
import com.zalnetor.social.SignedIn;
import com.zalnetor.social.SocialSession;
import com.zalnetor.social.module.groupchat.GroupChatActivity;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zalnetor.testing.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.ServerStandIn;

/**
 * Joining groups from the Talk tab: a public group takes the user in at once, a private one once its owner agrees;
 * the owner's Group info renames the group and removes members on the server.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = StartRunner.PHONE_SCREEN)
public class GroupManagementTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    /** Waits until the screen shows the text, the app moving on meanwhile. */
    private static void shows(AppDriver app, String text) throws InterruptedException {
        SignedIn.await(() -> app.settle().texts().contains(text));
    }

    /** From the home screen, Talk -> Add group: the recommended public group is joined with a tap. */
    private static AppDriver joinsTheRecommendedGroup(HomeScreen home, Accounts.Group g) throws InterruptedException {
        AppDriver app = home.app.click("Talk");
        if (app.texts().contains("Cancel")) app.click("Cancel");
        app.click("Add group").click("Join");
        SignedIn.await(() -> g.members.contains(home.user.uin));
        shows(app, "Already added");
        return app;
    }

    @Test
    public void aPublicGroupTakesTheUserInAndAPrivateOneOnceItsOwnerAgrees() throws Exception {
        HomeScreen home = HomeScreen.of("13800138003");
        OtherPhone owner = new OtherPhone("13800138004");
        Accounts server = ServerStandIn.accounts();
        Accounts.Group open = server.createGroup("Open Trails", owner.uin);
        Accounts.Group closed = server.createGroup("Closed Peaks", owner.uin);
        closed.isPrivate = 1;
        try {
            AppDriver app = joinsTheRecommendedGroup(home, open);

            // the private one is found by its name and asked for with a note, which its owner is told of
            app.type("id/et_search", "Peaks").enter();
            shows(app, "Closed Peaks");
            app.click("Join").type("id/et_content", "I hike on weekends").click("OK");
            owner.pushed(ProtoBufManager.PushGroupApplyNotifyReq.class);
            assertEquals("I hike on weekends", server.applies.get(0).reason);
            assertFalse(closed.members.contains(home.user.uin));
            app.waitMillis(2500).back().click("Group approvals");
            shows(app, "Pending"); // among my requests

            // the owner agrees: the group is the user's
            ProtoBufManager.ApproveGroupJoinRep agreed = owner.ask(ProtoBufManager.ApproveGroupJoinReq.newBuilder()
                    .setBaseRequest(owner.base()).setApplyId(server.applies.get(0).id).setStatus(1).build());
            assertEquals(0, agreed.getBaseResponse().getRet());
            app.back();
            shows(app, "Closed Peaks");
            assertTrue(app.texts().contains("Open Trails"));
            assertTrue(closed.members.contains(home.user.uin));
        } finally {
            owner.close();
            home.close();
        }
    }

    @Test
    public void theOwnerIsToldOfARequestAndAgreeingTakesTheApplicantIn() throws Exception {
        HomeScreen home = HomeScreen.of("13800138005");
        OtherPhone applicant = new OtherPhone("13800138006");
        Accounts.Group closed = ServerStandIn.accounts().createGroup("Closed Peaks", home.user.uin);
        closed.isPrivate = 1;
        try {
            AppDriver app = home.app.click("Talk");
            if (app.texts().contains("Cancel")) app.click("Cancel");
            applicant.ask(ProtoBufManager.AddGroupReq.newBuilder().setBaseRequest(applicant.base()).setGid(closed.id)
                    .setReason("I hike on weekends").build());
            shows(app, "1"); // the approvals row counts the request the server told of
            app.click("Group approvals").click("Join requests");
            shows(app, "13800138006");
            app.click("13800138006");
            assertTrue(app.texts().contains("I hike on weekends"));
            app.click("Agree");
            ProtoBufManager.PushGroupApplyResultReq result = applicant.pushed(ProtoBufManager.PushGroupApplyResultReq.class);
            assertEquals(1, result.getStatus());
            assertEquals(closed.id, result.getGid());
            assertTrue(closed.members.contains(applicant.uin));
            SignedIn.await(() -> !app.settle().texts().contains("Agree")); // the request is answered: no more to choose

            // the owner's app takes the group's change: its info lists him among the members
            app.back();
            SocialSession.pause();
            app.back();
            SocialSession.pause();
            app.click("id/ll_customer").type("id/et_search", "Peaks").enter();
            shows(app, "Closed Peaks");
            app.click("Closed Peaks");
            shows(app, "13800138006");

            // its owner cannot leave it (the server refuses): the group stays his
            app.click("Leave group").click("id/fl_dialog_yes");
            SignedIn.await(() -> "Member quit group error: the manager cannot quit".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(ServerStandIn.accounts().groups.containsKey(closed.id) && closed.members.contains(home.user.uin));
        } finally {
            applicant.close();
            home.close();
        }
    }

    /** Waits for the push telling the phone a change of the status about the user uin (0: the group itself). */
    private static void told(OtherPhone phone, int status, int uin) throws Exception {
        while (true) {
            ProtoBufManager.PushUserStatusReq push = phone.take(ProtoBufManager.PushUserStatusReq.class);
            for (ProtoBufManager.CmdItem it : push.getUserStatus().getListList()) {
                ProtoBufManager.UserStatusChangeReq change = ProtoBufManager.UserStatusChangeReq.parseFrom(it.getCmdBuf().getBuffer());
                if (change.getStatus() == status && change.getUin() == uin) return;
            }
        }
    }

    @Test
    public void theOwnersGroupInfoRenamesTheGroupAndRemovesAMember() throws Exception {
        HomeScreen home = HomeScreen.of("13800138007");
        OtherPhone member = new OtherPhone("13800138008");
        Accounts server = ServerStandIn.accounts();
        try {
            AppDriver app = home.app.click("Talk");
            if (app.texts().contains("Cancel")) app.click("Cancel");
            app.hold("id/iv_ptt", 1500).click("OK"); // entering a group needs the talk permissions, asked at the first hold
            SocialSession.pause();
            app.click("+").click("Create group").click("Group name").type("id/et_content", "Hill Walkers").click("OK");
            SocialSession.pause();
            app.click("Create");
            SignedIn.await(() -> !server.groupsOf(home.user.uin).isEmpty());
            Accounts.Group g = server.groupsOf(home.user.uin).get(0);
            member.ask(ProtoBufManager.AddGroupReq.newBuilder().setBaseRequest(member.base()).setGid(g.id).build());
            shows(app, "Hill Walkers");
            app.click("Hill Walkers").click("Enter group");
            if (!(app.top() instanceof GroupChatActivity)) app.click("id/fl_dialog_yes");
            SignedIn.await(() -> app.settle().top() instanceof GroupChatActivity);
            app.click("Group info");
            shows(app, "13800138008");

            // the new name is the group's on the server, and the other member's app is told to fetch it
            app.click("Group name").type("id/et_content", "Hill Striders").click("OK");
            SignedIn.await(() -> "Modify group name success".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Hill Striders", g.name);
            told(member, 30, 0);

            // the removed member leaves the group, his app is told so, and Group info lists the owner alone
            SocialSession.pause();
            app.click("Delete");
            shows(app, "Remove member");
            app.click("13800138008");
            SocialSession.pause();
            app.click("Delete");
            SignedIn.await(() -> !g.members.contains(member.uin));
            told(member, 20, member.uin);
            shows(app, "Hill Striders(1/1)");
            assertFalse(app.texts().contains("13800138008"));
        } finally {
            member.close();
            home.close();
        }
    }

    @Test
    public void aMembersGroupListFollowsTheOwnersRenameAndRemoval() throws Exception {
        HomeScreen home = HomeScreen.of("13800138009");
        OtherPhone owner = new OtherPhone("13800138010");
        Accounts.Group g = ServerStandIn.accounts().createGroup("Hill Walkers", owner.uin);
        try {
            AppDriver app = joinsTheRecommendedGroup(home, g);
            app.waitMillis(2500).back();
            shows(app, "Group approvals");
            assertTrue(app.texts().contains("Hill Walkers"));

            ProtoBufManager.GroupNameModifyRep renamed = owner.ask(ProtoBufManager.GroupNameModifyReq.newBuilder().setBaseRequest(owner.base())
                    .setGid(g.id).setGroupname(ProtoBufManager.SKBuiltinString_t.newBuilder().setString("Hill Striders")).build());
            assertEquals(0, renamed.getBaseResponse().getRet());
            shows(app, "Hill Striders");

            ProtoBufManager.UserListReq me = ProtoBufManager.UserListReq.newBuilder().setUin(home.user.uin).build();
            ProtoBufManager.GroupMemberBatchDelRep removed = owner.ask(ProtoBufManager.GroupMemberBatchDelReq.newBuilder()
                    .setBaseRequest(owner.base()).setGid(g.id).setMembers(ProtoBufManager.CmdList.newBuilder().setCount(1)
                            .addList(ProtoBufManager.CmdItem.newBuilder().setCmdId(611).setCmdBuf(ProtoBufManager.SKBuiltinBuffer_t.newBuilder()
                                    .setILen(me.getSerializedSize()).setBuffer(me.toByteString())))).build());
            assertEquals(0, removed.getBaseResponse().getRet());
            SignedIn.await(() -> !app.settle().texts().contains("Hill Striders"));
        } finally {
            owner.close();
            home.close();
        }
    }
}

package com.zalnetor.social.module.index.buddy;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.GeneratedMessage;
import com.zalnetor.social.OtherPhone;
import com.zalnetor.social.SignedIn;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.testing.AppDriver;
import com.zalnetor.testing.AppTestRunner;
import com.zalnetor.testing.HomeScreen;
import com.zalnetor.testing.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import server.ServerStandIn;

/** Friends from the Talk tab: a request from another phone accepted in New friends. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = StartRunner.PHONE_SCREEN)
public class FriendsWalkTest {
    @Before public void startServer() { ServerStandIn.start(); }
    @After public void stopServer() { ServerStandIn.stop(); }

    private static ProtoBufManager.SKBuiltinString_t text(String s) {
        return ProtoBufManager.SKBuiltinString_t.newBuilder().setString(s).build();
    }

    /**
     * The other phone's answer to the request: the stand-in numbers its pushes on their own, so a push may carry the
     * request's number and be taken for the answer, which then comes as if pushed.
     */
    private static <T> T reply(OtherPhone phone, GeneratedMessage req, Class<T> type) throws Exception {
        Object r = phone.ask(req);
        return type.isInstance(r) ? type.cast(r) : phone.pushed(type);
    }

    @Test
    public void aRequestFromAnotherPhoneIsAcceptedAndHeIsListed() throws Exception {
        OtherPhone bob = new OtherPhone("13800138202");
        HomeScreen home = HomeScreen.of("13800138201");
        AppDriver app = home.app.click("Talk");
        if (app.texts().contains("Cancel")) app.click("Cancel");
        app.click("id/ll_friend");
        SignedIn.await(() -> app.texts().contains("New friends"));
        ProtoBufManager.UserAddBuddyRep asked = reply(bob, ProtoBufManager.UserAddBuddyReq.newBuilder().setBaseRequest(bob.base())
                .setUin(home.user.uin).setVerifymsg(text("Bob from the hill")).build(), ProtoBufManager.UserAddBuddyRep.class);
        assertEquals(0, asked.getBaseResponse().getRet());
        SignedIn.await(() -> app.texts().contains("1")); // the new request
        // the app has fetched who asked (the list below reads what it holds when it opens)
        SignedIn.await(() -> PTTClient.getInstance().friendsManager().getAllVerifyFriends().size() == 1);
        app.click("New friends");
        SignedIn.await(() -> app.texts().contains("Bob from the hill"));
        app.click("Accept");
        SignedIn.await(() -> app.texts().contains("Added"));
        // bob hears of it: his change list says ann agreed
        ProtoBufManager.GetUserChangeListRep changes = reply(bob, ProtoBufManager.GetUserChangeListReq.newBuilder()
                .setBaseRequest(bob.base()).setVer(0).build(), ProtoBufManager.GetUserChangeListRep.class);
        ProtoBufManager.UserChangeReq last = ProtoBufManager.UserChangeReq.parseFrom(
                changes.getUserChangeList().getList(changes.getUserChangeList().getListCount() - 1).getCmdBuf().getBuffer());
        assertEquals(home.user.uin, last.getUin());
        assertEquals(4, last.getAction());
        app.back();
        SignedIn.await(() -> app.texts().contains("13800138202"));
        bob.close();
        home.close();
    }
}

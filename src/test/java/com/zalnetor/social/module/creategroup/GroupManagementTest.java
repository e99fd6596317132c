package com.zalnetor.social.module.creategroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean;
import com.zalnetor.social.R;
import com.zalnetor.social.SignedIn;
import com.zalnetor.social.SocialSession;
import com.zalnetor.social.module.approveinfo.ApproveUserInfoActivity;
import com.zalnetor.social.module.groupapprove.GroupApproveActivity;
import com.zalnetor.social.module.groupapprove.GroupCreatorFragment;
import com.zalnetor.social.module.groupinfo.GroupInfoActivity;
import com.zalnetor.social.module.groupinfo.GroupInfoVM;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.ServerStandIn;

/** Creating a group, joining one from its info screen, and the owner's approval of a request to join a private group. */
@RunWith(AppTestRunner.class)
public class GroupManagementTest {
    private SignedIn me;
    private Accounts server;

    @Before
    public void startServer() {
        ServerStandIn.start();
        server = ServerStandIn.accounts();
    }

    @After
    public void signOut() {
        if (me != null) me.close();
        ServerStandIn.stop();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Types into the open edit dialog of the activity and confirms it. */
    private static void answerDialog(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        ((EditText) activity.getWindow().getDecorView().findViewById(R.id.et_content)).setText(text);
        activity.getWindow().getDecorView().findViewById(R.id.fl_dialog_yes).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The info screen of a group the user has not joined, as search and scan open it. */
    private static GroupInfoActivity openInfo(Accounts.Group g) {
        ChatGroup group = new ChatGroup(g.id, g.name, "", g.members.size(), 1, 0, "", 0, g.owner, g.isPrivate);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("chatGroup", group).putExtra("isJoinGroups", 2);
        return Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
    }

    @Test
    public void aGroupCreatedOnTheCreateScreenIsAmongTheUsersGroups() throws Exception {
        SignedIn.register("13800138002");
        me = new SignedIn("13800138002");
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).setup().get();

        // no name: refused before anything is sent
        create.binding.tvCreate.performClick();
        assertEquals(string(R.string.social_group_enter_group_name), ShadowToast.getTextOfLatestToast());
        assertTrue(server.groups.isEmpty());

        create.viewModel.onNameClick.execute();
        answerDialog(create, "Trail Crew");
        assertEquals("Trail Crew", create.binding.tvName.getText().toString());
        create.binding.tvCreate.performClick();
        SignedIn.await(create::isFinishing);
        Accounts.Group g = server.groupsOf(me.uin).get(0);
        assertEquals("Trail Crew", g.name);
        assertEquals(me.uin, g.owner);
        SignedIn.await(() -> GroupsHodler.getGroup(g.id) != null && "Trail Crew".equals(GroupsHodler.getGroup(g.id).getGroupName()));
    }

    @Test
    public void joiningAPublicGroupTakesTheUserInAndAPrivateOneWaitsForApproval() throws Exception {
        int owner = SignedIn.register("13800138003");
        Accounts.Group open = server.createGroup("Open Trails", owner);
        Accounts.Group closed = server.createGroup("Closed Peaks", owner);
        closed.isPrivate = 1;
        SignedIn.register("13800138004");
        me = new SignedIn("13800138004");

        GroupInfoActivity joined = openInfo(open);
        assertEquals(string(R.string.social_join_group), joined.binding.tvQuit.getText().toString());
        joined.binding.tvQuit.performClick();
        SignedIn.await(() -> open.members.contains(me.uin) && GroupsHodler.getGroup(open.id) != null
                && "Open Trails".equals(GroupsHodler.getGroup(open.id).getGroupName()));
        SignedIn.await(joined::isFinishing);
        assertEquals(1, ((GroupInfoVM) joined.viewModel).isJoinGroups().get());

        // a private group asks for a note and keeps the request for its owner
        GroupInfoActivity info = openInfo(closed);
        info.binding.tvQuit.performClick();
        answerDialog(info, "I hike on weekends");
        SignedIn.await(() -> string(R.string.str_approval_waiting).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.applies.size());
        assertEquals("I hike on weekends", server.applies.get(0).reason);
        assertFalse(closed.members.contains(me.uin));
        // asking again while the request waits is refused
        SocialSession.pause();
        info.binding.tvQuit.performClick();
        answerDialog(info, "");
        SignedIn.await(() -> string(R.string.str_applied).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.applies.size());
        assertFalse(info.isFinishing());
    }

    @Test
    public void theOwnerSeesTheRequestAndAgreeingTakesTheApplicantIn() throws Exception {
        int owner = SignedIn.register("13800138005");
        int applicant = SignedIn.register("13800138006");
        Accounts.Group closed = server.createGroup("Closed Peaks", owner);
        closed.isPrivate = 1;
        server.apply(closed.id, applicant, "I hike on weekends");
        me = new SignedIn("13800138005");

        GroupApproveActivity approvals = Robolectric.buildActivity(GroupApproveActivity.class).setup().get();
        GroupCreatorFragment creator = null;
        for (Fragment f : approvals.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupCreatorFragment) creator = (GroupCreatorFragment) f;
        }
        RecyclerView rv = creator.binding.rv;
        SignedIn.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_group).performClick();
        Intent started = shadowOf(approvals).getNextStartedActivity();
        assertEquals(ApproveUserInfoActivity.class.getName(), started.getComponent().getClassName());
        ApproveUserInfoActivity request = Robolectric.buildActivity(ApproveUserInfoActivity.class, started).setup().get();
        GroupCreatorBean.Item item = request.viewModel.getData();
        assertEquals("I hike on weekends", item.getReason());

        request.viewModel.getOnAgreeButtonClick().execute();
        SignedIn.await(() -> Integer.valueOf(1).equals(item.getStatus()));
        assertTrue(closed.members.contains(applicant));
        assertEquals(1, server.applies.get(0).status);

        // agreeing once more: the applicant is already in, the server says so
        SocialSession.pause();
        request.viewModel.getOnAgreeButtonClick().execute();
        SignedIn.await(() -> string(R.string.str_user_in_group).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, closed.members.size());
    }
}

/*
 * Feeds GroupsHodler the server's answers and pushes through handleMessage, then waits for its
 * thread to apply them and checks the static lookups. These cover the group list, member lists
 * arriving in pages, the active and online members driven by status pushes, the statuses from a
 * status answer, and the member sort order. Each test logs in and calls init before, and deInit
 * after, so holder state does not reach the next test. Handling is asynchronous, so every check
 * that follows a handleMessage waits through await first.
 */
package com.zalnetor.soldera.controller.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.zalnetor.social.SignedIn;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.protobuf.bean.BaseResponseBean;
import com.zalnetor.soldera.protobuf.bean.GroupMemberStatusBean;
import com.zalnetor.soldera.protobuf.bean.GroupUserListBean;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Groups, their members and the members' status as the server sends them, kept by GroupsHodler. */
@RunWith(AppTestRunner.class)
public class GroupsHodlerTest {
    /**
     * The group of every fixture; the beans carry it as an int.
     */
    private static final long GID = 10;

    @Before
    public void login() {
        AccountHolder.updateLoginAccount(RuntimeEnvironment.getApplication(), "1001", "me",
                null, null, null, null, null, null, null, null, null, null, null, null);
        // init follows the login and is paired with deInit in release.
        GroupsHodler.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void release() {
        GroupsHodler.deInit();
    }

    /** Lets the holder's thread and its delayed messages run until cond holds, the clock moving with real time. */
    private static void await(BooleanSupplier cond) throws InterruptedException {
        SignedIn.await(cond);
    }

    /**
     * One member's status entry in group GID.
     */
    private static GroupMemberStatusBean.BuddyStatusBean status(int uin, int status) {
        GroupMemberStatusBean.BuddyStatusBean b = new GroupMemberStatusBean.BuddyStatusBean();
        b.uin = uin;
        b.groupId = (int) GID;
        b.status = status;
        return b;
    }

    /**
     * A status push with its sequence number. The items are wrapped in a mutable ArrayList.
     */
    private static GroupMemberStatusBean push(int seq, GroupMemberStatusBean.BuddyStatusBean... items) {
        GroupMemberStatusBean bean = new GroupMemberStatusBean();
        bean.seq = seq;
        bean.userStatus = new ArrayList<>(Arrays.asList(items));
        return bean;
    }

    /**
     * Iterates over a copy, so the loop never walks the live list that the holder's thread fills.
     */
    private static boolean online(long uin) {
        for (CompanyMember m : new ArrayList<>(GroupsHodler.getAllOnlineMembers())) {
            if (m.getUid() == uin) return true;
        }
        return false;
    }

    /**
     * One page of GID's member list: index is where the page starts within the total members. The
     * inner UserUinBean is created through its enclosing bean.
     */
    private static GroupUserListBean page(int index, int total, int... uins) {
        GroupUserListBean bean = new GroupUserListBean();
        bean.baseResponseBean = new BaseResponseBean();
        bean.groupId = (int) GID;
        bean.index = index;
        bean.total = total;
        bean.userUinList = new ArrayList<>();
        for (int uin : uins) {
            GroupUserListBean.UserUinBean u = bean.new UserUinBean();
            u.uin = uin;
            bean.userUinList.add(u);
        }
        return bean;
    }

    @Test
    public void memberListArrivesInPages() throws Exception {
        // A group record serialized into the raw buffer of one CmdItem, inside the group list
        // answer with ret 0.
        ProtoBufManager.GroupInfoRep info = ProtoBufManager.GroupInfoRep.newBuilder().setGroupId((int) GID)
                .setGroupMemNum(3).setGroupSeq(1)
                .setGroupName(ProtoBufManager.SKBuiltinString_t.newBuilder().setString("Team")).build();
        ProtoBufManager.GetUserGroupListRep groups = ProtoBufManager.GetUserGroupListRep.newBuilder()
                .setBaseResponse(ProtoBufManager.BaseResponse.newBuilder().setRet(0))
                .setGroupList(ProtoBufManager.CmdList.newBuilder().addList(ProtoBufManager.CmdItem.newBuilder()
                        .setCmdBuf(ProtoBufManager.SKBuiltinBuffer_t.newBuilder().setBuffer(info.toByteString()))))
                .build();
        GroupsHodler holder = GroupsHodler.getInstance();
        // The group appears only after the holder's thread has handled the answer, hence the
        // await.
        holder.handleMessage(null, groups);
        await(() -> GroupsHodler.getGroup(GID) != null);
        assertEquals("Team", GroupsHodler.getGroup(GID).getGroupName());

        // a page that does not start where the list stands is dropped
        holder.handleMessage(null, page(2, 3, 2003));
        // The page at 0 brings two members, and the page at 2 then continues the list to all
        // three.
        holder.handleMessage(null, page(0, 3, 2001, 2002));
        holder.handleMessage(null, page(2, 3, 2003));
        // The wait also requires the group's seq to still be 1 once the member pages are in.
        await(() -> GroupsHodler.getGroupMemberList(GID).size() == 3 && GroupsHodler.getGroup(GID).getGroupSeq() == 1);
        assertEquals(1, GroupsHodler.getGroup(GID).getGroupSeq());
    }

    @Test
    public void statusPushesMoveMembersInAndOut() throws Exception {
        GroupsHodler holder = GroupsHodler.getInstance();
        // 2001 starts talking in the group, 2002 comes online
        holder.handleMessage(null, push(1, status(2001, 2), status(2002, 1)));
        // Status 2 puts 2001 in the active list and status 1 puts 2002 online. Both must hold
        // before the check.
        await(() -> GroupsHodler.getGroupMemberActiveList(GID).size() == 1 && online(2002));
        assertEquals(2001, GroupsHodler.getGroupMemberActiveList(GID).get(0).getUid());

        // 2001 leaves the group's active members, 2002 goes offline
        holder.handleMessage(null, push(2, status(2001, 0), status(2002, 0)));
        // Status 0 takes each member back out of the list it was in.
        await(() -> GroupsHodler.getGroupMemberActiveList(GID).isEmpty() && !online(2002));
    }

    @Test
    public void statusAnswerSetsEachMembersStatus() throws Exception {
        // A status answer is a CmdList of UserStatusRep records, each serialized into a CmdItem
        // buffer.
        ProtoBufManager.CmdList.Builder list = ProtoBufManager.CmdList.newBuilder();
        for (int[] us : new int[][] {{3001, 1}, {3002, 0}, {3003, 5}}) {
            ProtoBufManager.UserStatusRep rep = ProtoBufManager.UserStatusRep.newBuilder()
                    .setUin(us[0]).setStatus(us[1]).build();
            list.addList(ProtoBufManager.CmdItem.newBuilder().setCmdBuf(
                    ProtoBufManager.SKBuiltinBuffer_t.newBuilder().setBuffer(rep.toByteString())));
        }
        ProtoBufManager.GetUserStatusRep answer = ProtoBufManager.GetUserStatusRep.newBuilder()
                .setBaseResponse(ProtoBufManager.BaseResponse.newBuilder().setRet(0))
                .setUserStatusList(list).build();
        GroupsHodler.getInstance().handleMessage(null, answer);

        // Only status 1 counts as online: 3001 is online, while 3002 (status 0) and 3003 (status
        // 5) are not. The member's status is still kept as given, as 3003's 5 shows.
        await(() -> online(3001));
        assertEquals(1, GroupsHodler.getCompanyMember(3001).getStatus());
        assertEquals(5, GroupsHodler.getCompanyMember(3003).getStatus());
        assertTrue(!online(3002) && !online(3003));
    }

    @Test
    public void membersSortOnlineFirstThenByStatus() {
        List<CompanyMember> members = new ArrayList<>();
        // The uids are 100 + status, so all four are distinct. Statuses 3, 1, 2 and 0 sort to 1,
        // 3, 2, 0: status 1 comes first, then the others by falling status.
        for (int s : new int[] {3, 1, 2, 0}) {
            members.add(new CompanyMember(100 + s, "m" + s, null, null, s));
        }
        members.sort(GroupsHodler.getComparator());
        int[] order = new int[members.size()];
        for (int i = 0; i < order.length; i++) order[i] = members.get(i).getStatus();
        assertEquals("[1, 3, 2, 0]", Arrays.toString(order));
    }
}

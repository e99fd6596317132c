/*
 * Keeps one greenDAO DaoSession per account owner and offers read and write helpers over the
 * friends, fences, chat group, company member, group member cache, voice conference history and
 * chat history tables. Callers get the process-wide instance through getInstance, which builds the
 * owner key from the logged-in uin and the loaded host info. When that key changes, a new instance
 * is built, and setDBOwner opens the database for the new owner. Most writers and some readers are
 * synchronized on the instance, and batch work runs inside session transactions. Several queries
 * join table rows with messages from ChatManager, turn voice records into ChatMessage objects and
 * build preview text for list screens.
 */
package com.zalnetor.soldera.database.op;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.chatnew.bean.ContentBase;
import com.zalnetor.soldera.chatnew.bean.ContentText;
import com.zalnetor.soldera.chatnew.bean.ContentVoice;
import com.zalnetor.soldera.chatnew.database.ChatManager;
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.friend.FriendsInfoBean;
import com.zalnetor.soldera.database.dao.ChatGroupDao;
import com.zalnetor.soldera.database.dao.ChatGroupMembersCacheDao;
import com.zalnetor.soldera.database.dao.ChatHistoryDao;
import com.zalnetor.soldera.database.dao.CompanyMemberDao;
import com.zalnetor.soldera.database.dao.ConfHistoryDetailDao;
import com.zalnetor.soldera.database.dao.DaoSession;
import com.zalnetor.soldera.database.dao.FriendsDao;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.ChatGroupMembersCache;
import com.zalnetor.soldera.database.entity.ChatHistory;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.database.entity.ConfHistoryDetail;
import com.zalnetor.soldera.database.entity.ConvHistoryDetail;
import com.zalnetor.soldera.database.entity.Friends;
import com.zalnetor.soldera.database.entity.UserFences;
import com.zalnetor.soldera.database.entity.UserFriendList;
import com.zalnetor.soldera.http.HostProperties;
import com.zenbeza.tracer.Tracer;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class GroupDBOperate {
    private static final String TAG = "GroupDBOperate";
    /**
     * Shared instance; init replaces it whenever a valid owner key differs from mDBOwner.
     */
    private static GroupDBOperate mGroupDBOperate = null;
    /**
     * Parameterized delete by group id, bound in deleteChatHistoryDetailsByGid, so a group's voice
     * records are removed in one statement without loading entities.
     */
    private static final String SQL_DELETE_DETAIL_BY_GID = "DELETE FROM CONF_HISTORY_DETAIL"
            + " WHERE " + ConfHistoryDetailDao.Properties.Gid.columnName + "=?";
    /**
     * Session for the current owner; it stays null until setUp receives a non-null session, and
     * unLoad sets it back to null.
     */
    protected DaoSession mDaoSession;
    /**
     * Static, so it is shared across instances: the owner key of the database last opened, which
     * init compares against to decide whether to rebuild the singleton.
     */
    private static String mDBOwner;

    /**
     * Used to open the owner's database and to resolve string resources for preview text.
     */
    private Context mContext;

    /**
     * The owner key is the uin joined with the host info string, so a change in either value
     * selects a different database.
     */
    public static GroupDBOperate getInstance(Context cxt) {
        return init(cxt, SipLoginAccountInfo.getUin() + HostProperties.getInstance(cxt).loadHostInfo());
    }

    /**
     * The first call always constructs the instance. Later calls log and keep the existing
     * instance when the owner is null or "-1", and build a new one only when the owner differs
     * from mDBOwner. A repeated call with the same owner returns the current instance untouched.
     */
    private static GroupDBOperate init(Context cxt, String owner) {
        if (mGroupDBOperate == null) {
            mGroupDBOperate = new GroupDBOperate(cxt, owner);
        } else {
            if (owner == null || "-1".equals(owner)) {
                Tracer.e(TAG, "GroupDBOperate init err! owner:" + owner + ", cxt:" + cxt);
            } else if (!owner.equals(mDBOwner)) {
                mGroupDBOperate = new GroupDBOperate(cxt, owner);
            }
        }
        return mGroupDBOperate;
    }

    /**
     * Opens the owner's database first, then hands the same context to ChatHistoryOp.
     */
    public GroupDBOperate(Context cxt, String owner) {
        this.mContext = cxt;
        setDBOwner(owner);
        ChatHistoryOp.initial(cxt);
    }

    /**
     * The owner must be non-null because equals is called on it. When it differs from the recorded
     * key, unLoad first closes this instance's session and clears the key. A writable session is
     * tried first and a readable one only if the writable open yields nothing. If both fail,
     * mDaoSession stays null, which most methods here do not check.
     */
    public void setDBOwner(String owner) {
        if (!owner.equals(mDBOwner)) {
            unLoad();
        }
        mDBOwner = owner;
        // open the session if not opened yet, falling back to a readable one
        if (mDaoSession == null) {
            setUp(GroupDBManager.getDBDaoWritable(this.mContext, owner, null));
        }
        if (mDaoSession == null) {
            setUp(GroupDBManager.getDBDaoReadable(this.mContext, owner, null));
        }
    }

    /**
     * Ignoring null keeps a failed open from overwriting a session, and it leaves mDaoSession null
     * so setDBOwner's readable fallback still runs.
     */
    protected void setUp(DaoSession ds) {
        if (null == ds) {
            return;
        }

        mDaoSession = ds;
    }

    /**
     * Clears the identity scope before closing the database. Even when clear or close throws, both
     * fields end up null, so the next setDBOwner opens a fresh session.
     */
    private void unLoad() {
        try {
            if (null != mDaoSession) {
                mDaoSession.clear();
                mDaoSession.getDatabase().close();
                mDaoSession = null;
            }
            mDBOwner = null;
        } catch (Exception e) {
            Tracer.debugException(e);
            mDaoSession = null;
            mDBOwner = null;
        }
    }

    /**
     * Joins each Friends row with the CompanyMember row whose uid equals the friend's uin. Profile
     * fields come from the member and relation fields from the friend. Friends with no member row
     * are dropped, so the result can be shorter than the input but keeps the input order. All
     * lookups share one transaction.
     */
    public synchronized ArrayList<FriendsInfoBean> queryFriendsInfoList(final ArrayList<Friends> friendsList) {
        final ArrayList<FriendsInfoBean> mems = new ArrayList<FriendsInfoBean>();
        final CompanyMemberDao dao = mDaoSession.getCompanyMemberDao();
        dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < friendsList.size(); i++) {
                    QueryBuilder<CompanyMember> qb = dao.queryBuilder();
                    qb.where(CompanyMemberDao.Properties.Uid.eq(friendsList.get(i).getUin()));
                    List<CompanyMember> list = qb.list();
                    if (list != null && list.size() > 0) {
                        CompanyMember companyMember = (CompanyMember) list.get(0);
                        FriendsInfoBean friendsInfoBean = new FriendsInfoBean();
                        friendsInfoBean.uin = companyMember.getUid();
                        friendsInfoBean.userName = companyMember.getUserName();
                        friendsInfoBean.userAvatar = companyMember.getUserAvatar();
                        friendsInfoBean.phone = companyMember.getPhone();
                        friendsInfoBean.status = companyMember.getStatus();
                        int type = friendsList.get(i).getType();
                        friendsInfoBean.type = type;
                        //3请求不验证
                        if (3 == type) {
                            // A type of 3 gives verify 0, and any other type, for example 1, gives
                            // verify 1.
                            friendsInfoBean.verify = 0;
                        } else {
                            friendsInfoBean.verify = 1;
                        }
                        friendsInfoBean.verifymsg = friendsList.get(i).getVerifymsg();
                        // A null locStatus becomes 0, while a null stamp leaves the bean's default
                        // untouched.
                        if (friendsList.get(i).getLocStatus() != null) {
                            friendsInfoBean.locStatus = friendsList.get(i).getLocStatus();
                        } else {
                            friendsInfoBean.locStatus = 0;
                        }
                        if (friendsList.get(i).getStamp() != null) {
                            friendsInfoBean.stamp = friendsList.get(i).getStamp();
                        }
                        mems.add(friendsInfoBean);
                    }
                }
            }
        });
        return mems;
    }

    /**
     * Same join as queryFriendsInfoList, but it keeps a friend only when ChatManager returns at
     * least one single-chat message for that uin, and it adds a preview of the last message in
     * that list. Friends without a member row or without history are skipped. It returns an empty
     * list when no session is open.
     */
    public synchronized ArrayList<FriendsInfoBean> queryFriendsInfoReplyList(final ArrayList<Friends> friendsList) {
        if (mDaoSession == null) {
            return new ArrayList<FriendsInfoBean>();
        }
        final ArrayList<FriendsInfoBean> mems = new ArrayList<FriendsInfoBean>();
        final CompanyMemberDao dao = mDaoSession.getCompanyMemberDao();
        dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < friendsList.size(); i++) {
                    QueryBuilder<CompanyMember> qb = dao.queryBuilder();
                    qb.where(CompanyMemberDao.Properties.Uid.eq(friendsList.get(i).getUin()));
                    List<CompanyMember> list = qb.list();
                    FriendsInfoBean friendsInfoBean = new FriendsInfoBean();
                    if (list != null && list.size() > 0) {
                        CompanyMember companyMember = (CompanyMember) list.get(0);
                        // The uin is narrowed to int for the ChatManager lookup, and the last
                        // element of the returned list supplies the preview.
                        List<ChatMessage> singleHistories = ChatManager.getInstance().loadSingleHistory(0L, (int) friendsList.get(i).getUin());
                        if (singleHistories.size() > 0) {
                            ChatMessage chatMessage = singleHistories.get(singleHistories.size() - 1);
                            // The sender is looked up through the shared instance, including
                            // members of any status, and an unknown sender gives an empty name.
                            CompanyMember companyMember1 = GroupDBOperate.getInstance(mContext).queryCompanyMemberIncDel((int) chatMessage.getSrcUin());
                            String senderName = (companyMember1 != null && companyMember1.getUserName() != null) ? companyMember1.getUserName() : "";
                            Gson gson = new Gson();
                            // The JSON is parsed once as ContentBase to read msgType, and only
                            // type 1 is parsed again as ContentText for its text. Types 1, 3, 4
                            // and 11 produce content such as "Ann：" plus the picture string for
                            // type 3, using a full-width colon. Any other type leaves content
                            // unset, but the entry is still added with its time and profile.
                            ContentBase baseContent = gson.fromJson(chatMessage.getContent(), ContentBase.class);
                            switch (baseContent.msgType) {
                                case 1:
                                    ContentText contentText = gson.fromJson(chatMessage.getContent(), ContentText.class);
                                    friendsInfoBean.content = senderName + "：" + contentText.text;
                                    break;
                                case 3:
                                    friendsInfoBean.content = senderName + "：" + mContext.getString(R.string.str_picture);
                                    break;
                                case 4:
                                    friendsInfoBean.content = senderName + "：" + mContext.getString(R.string.str_voice);
                                    break;
                                case 11:
                                    friendsInfoBean.content = senderName + "：" + mContext.getString(R.string.str_voice_call);
                                    break;
                            }
                            friendsInfoBean.showTime = chatMessage.getMsgTime();
                            friendsInfoBean.uin = companyMember.getUid();
                            friendsInfoBean.userName = companyMember.getUserName();
                            friendsInfoBean.userAvatar = companyMember.getUserAvatar();
                            friendsInfoBean.phone = companyMember.getPhone();
                            friendsInfoBean.status = companyMember.getStatus();
                            int type = friendsList.get(i).getType();
                            friendsInfoBean.type = type;
                            //3请求不验证
                            if (3 == type) {
                                friendsInfoBean.verify = 0;
                            } else {
                                friendsInfoBean.verify = 1;
                            }
                            friendsInfoBean.verifymsg = friendsList.get(i).getVerifymsg();
                            if (friendsList.get(i).getLocStatus() != null) {
                                friendsInfoBean.locStatus = friendsList.get(i).getLocStatus();
                            } else {
                                friendsInfoBean.locStatus = 0;
                            }
                            if (friendsList.get(i).getStamp() != null) {
                                friendsInfoBean.stamp = friendsList.get(i).getStamp();
                            }
                            mems.add(friendsInfoBean);
                        }
                    }
                }
            }
        });
        return mems;
    }

    /**
     * Never returns null: it gives the first stored row, or a new empty UserFriendList when the
     * table is empty.
     */
    public synchronized UserFriendList queryUserFriendList() {
        UserFriendList userFriendList = new UserFriendList();
        ArrayList<UserFriendList> userFriendListArrayList = (ArrayList<UserFriendList>) mDaoSession.getUserFriendListDao().loadAll();
        if (!userFriendListArrayList.isEmpty()) {
            userFriendList = userFriendListArrayList.get(0);
        }
        return userFriendList;
    }

    /**
     * Writes the summary row and every friend in one transaction. Either argument may be null and
     * is then skipped. Only the row id of the last friend written is logged.
     */
    public synchronized void addUserFriendList(final UserFriendList userFriendList, final ArrayList<Friends> friendsArrayList) {
        mDaoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                if (userFriendList != null) {
                    long ret = mDaoSession.getUserFriendListDao().insertOrReplace(userFriendList);
                    Tracer.e("cyTest", "ret = " + ret);
                }
                FriendsDao dao = mDaoSession.getFriendsDao();
                if (friendsArrayList != null) {
                    long ret1 = 0;
                    for (int i = 0; i < friendsArrayList.size(); i++) {
                        ret1 = dao.insertOrReplace(friendsArrayList.get(i));
                    }
                    Tracer.e("cyTest", "ret1 = " + ret1);
                }
            }
        });
    }

    public synchronized ArrayList<Friends> queryFriends() {
        return (ArrayList<Friends>) mDaoSession.getFriendsDao().loadAll();
    }

    /**
     * Returns 1 whatever the list holds, including an empty list, rather than a row id or count.
     */
    public synchronized long addFriendsList(List<Friends> friends) {
        mDaoSession.getFriendsDao().insertOrReplaceInTx(friends);
        return 1;
    }

    /**
     * Returns the row id produced by insertOrReplace.
     */
    public synchronized long addFriends(Friends friends) {
        return mDaoSession.getFriendsDao().insertOrReplace(friends);
    }

    public synchronized void delFriends(Friends friends) {
        // The friend's uin serves as the primary key.
        mDaoSession.getFriendsDao().deleteByKey(friends.getUin());
    }

    public synchronized void delFriendsByKey(long key) {
        mDaoSession.getFriendsDao().deleteByKey(key);
    }

    public synchronized long addUserFence(UserFences userFences) {
        return mDaoSession.getUserFencesDao().insertOrReplace(userFences);
    }

    public synchronized void delUserFence(UserFences userFences) {
        mDaoSession.getUserFencesDao().deleteByKey(userFences.getFid());
    }

    public synchronized void delUserFence(long fid) {
        mDaoSession.getUserFencesDao().deleteByKey(fid);
    }

    public synchronized void delAllUserFences() {
        mDaoSession.getUserFencesDao().deleteAll();
    }

    /**
     * Unlike the fence writers, this read does not take the instance lock.
     */
    public ArrayList<UserFences> queryUserFencesInfo() {
        return (ArrayList<UserFences>) mDaoSession.getUserFencesDao().loadAll();
    }

    public synchronized long addChatGroup(ChatGroup group) {
        return mDaoSession.getChatGroupDao().insertOrReplace(group);
    }

    public synchronized void addChatGroupList(List<ChatGroup> chatGroups) {
        mDaoSession.getChatGroupDao().insertOrReplaceInTx(chatGroups);
    }

    public synchronized void delChatGroup(ChatGroup group) {
        // This is a soft delete: the row is re-saved with flag 1, and queryChatGroupList shows
        // only flag 0.
        group.setFlag(1);//chatgroup还是保存 根据flag删除或添加
        addChatGroup(group);
    }

    public synchronized void delChatGroupByGid(long gid) {
        // Hard delete by primary key, unlike delChatGroup, which keeps the row.
        mDaoSession.getChatGroupDao().deleteByKey(gid);
    }

    public synchronized void delChatGroupByGid(ArrayList<Long> gidList) {
        mDaoSession.getChatGroupDao().deleteByKeyInTx(gidList);
    }

    public synchronized void delAllChatGroup(Context cxt) {
        // Removes every chat group row, soft-deleted ones included.
        mDaoSession.getChatGroupDao().deleteAll();
    }

    public synchronized void updateChatGroup(ChatGroup group) {
        mDaoSession.getChatGroupDao().update(group);
    }

    /**
     * All updates commit together in one transaction.
     */
    public synchronized void updateChatGroupList(final ArrayList<ChatGroup> groupList) {
        final ChatGroupDao dao = mDaoSession.getChatGroupDao();
        dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (ChatGroup group : groupList) {
                    dao.update(group);
                }
            }
        });
    }

    /**
     * Reads through the current owner's singleton. It returns groups with flag 0 and a non-null,
     * non-empty name, in the order the database returns them.
     */
    public static List<ChatGroup> queryChatGroupList(Context context) {
        QueryBuilder<ChatGroup> qb = GroupDBOperate.getInstance(context).mDaoSession.getChatGroupDao().queryBuilder();
        qb.where(ChatGroupDao.Properties.Flag.eq(0), ChatGroupDao.Properties.GroupName.isNotNull(), ChatGroupDao.Properties.GroupName.notEq(""));
        return qb.list();
    }

    /**
     * Returns an empty list when the context is null or no session is open. Groups come newest
     * createTime first, and each one gets the time and preview of its latest merged message.
     * Groups with no messages or voice records are removed from the result.
     */
    public static List<ChatGroup> queryChatGroupListRecent(Context context) {
        if (context == null || getInstance(context).mDaoSession == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ChatGroup> qb = GroupDBOperate.getInstance(context).mDaoSession.getChatGroupDao().queryBuilder();
        qb.where(ChatGroupDao.Properties.Flag.eq(0), ChatGroupDao.Properties.GroupName.isNotNull(), ChatGroupDao.Properties.GroupName.notEq("")).orderDesc(ChatGroupDao.Properties.CreateTime);
        List<ChatGroup> list = qb.list();

        Gson gson = new Gson();
        // Walking backwards lets list.remove(j) drop a group without shifting entries not yet
        // visited. With three groups, removing index 2 leaves indexes 0 and 1 in place.
        for (int j = list.size() - 1; j >= 0; j--) {
            ChatGroup group = list.get(j);
            // A start time of 0, at most 10 voice records and no talk-time cutoff are used. The
            // merged list is sorted ascending, so its last entry is the newest.
            List<ChatMessage> chatMessages = getInstance(context).getChatHistoryDetailAsc(group.getGid(), 0, 10, 0);//最后一条消息记录
            if (chatMessages != null && chatMessages.size() > 0) {
                ChatMessage lastChatHistoryDetail = chatMessages.get(chatMessages.size() - 1);
                CompanyMember companyMember1 = GroupDBOperate.getInstance(context).queryCompanyMemberIncDel((int) lastChatHistoryDetail.getSrcUin());

                ContentBase baseContent = gson.fromJson(lastChatHistoryDetail.getContent(), ContentBase.class);
                // The message time is copied even when the message type produces no preview text.
                group.setMsgTime(lastChatHistoryDetail.getMsgTime());

                // When the sender is unknown or has an empty name, the preview starts directly
                // with the colon.
                String content = "";
                if (companyMember1 != null && companyMember1.getUserName() != null && !companyMember1.getUserName().isEmpty()) {
                    content = companyMember1.getUserName();
                }

                //群组最新消息只显示文字、图片和语音消息

                switch (baseContent.msgType) {
                    // Text (1), picture (3) and voice (10) are the only types that set content,
                    // and any other type leaves the group's existing content.
                    case 1:
                        ContentText contentText = gson.fromJson(lastChatHistoryDetail.getContent(), ContentText.class);
                        group.setContent(content + "：" + contentText.text);
                        break;
                    case 3:
                        group.setContent(content + "：" + context.getString(R.string.str_picture));
                        break;
                    case 10:
                        group.setContent(content + "：" + context.getString(R.string.str_voice));
                        break;
                }
            } else {
                //删除个人没有聊天记录的群列表
                list.remove(j);
            }
        }

        return list;
    }

    public static void deleteChatMessage(int groupID) {
        // Only delegates to ChatManager and touches none of this class's tables.
        ChatManager.getInstance().deleteChatMessage(groupID);
    }

    /**
     * Matches by gid regardless of flag, so soft-deleted groups are found too. Returns null when
     * the group is absent.
     */
    public ChatGroup queryChatGroupListIncDel(long gid) {
        QueryBuilder<ChatGroup> qb = mDaoSession.getChatGroupDao().queryBuilder();
        qb.where(ChatGroupDao.Properties.Gid.eq(gid));
        List<ChatGroup> list = qb.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public synchronized long addChatGroupMembers(CompanyMember companyMember) {
        // Group members are stored in the company member table, keyed as that DAO defines.
        return mDaoSession.getCompanyMemberDao().insertOrReplace(companyMember);
    }

    public synchronized void addChatGroupMembersList(List<CompanyMember> companyMember) {
        mDaoSession.getCompanyMemberDao().insertOrReplaceInTx(companyMember);
    }

    public synchronized void delChatGroupMembers(CompanyMember companyMember) {
        mDaoSession.getCompanyMemberDao().delete(companyMember);
    }

    public synchronized void delChatGroupMembersList(List<CompanyMember> companyMembers) {
        mDaoSession.getCompanyMemberDao().deleteInTx(companyMembers);
    }

    public synchronized void updateChatGroupMembers(CompanyMember companyMember) {
        mDaoSession.getCompanyMemberDao().update(companyMember);
    }

    public synchronized void updateChatGroupMembersList(final ArrayList<CompanyMember> memberList) {
        final CompanyMemberDao dao = mDaoSession.getCompanyMemberDao();
        dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (CompanyMember member : memberList) {
                    dao.update(member);
                }
            }
        });
    }

    /**
     * Members whose status is -1 are excluded.
     */
    public static List<CompanyMember> queryAllMembersList(Context context) {
        QueryBuilder<CompanyMember> qb = GroupDBOperate.getInstance(context).mDaoSession.getCompanyMemberDao().queryBuilder();
        qb.where(CompanyMemberDao.Properties.Status.notEq(-1));
        return qb.list();
    }

    /**
     * Returns an empty list for a null or empty uid list. Otherwise it looks up each uid inside
     * one transaction and keeps the first match in input order. Unknown uids are left out.
     */
    public static List<CompanyMember> queryAllMembersList(Context context, final ArrayList<Long> uidList) {
        final List<CompanyMember> mems = new ArrayList<>();
        if (uidList == null || uidList.size() <= 0) {
            return mems;
        }

        final ArrayList<Integer> inexistList = new ArrayList<>();//不存在的列表

        final CompanyMemberDao dao = GroupDBOperate.getInstance(context).mDaoSession.getCompanyMemberDao();
        dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < uidList.size(); i++) {
                    QueryBuilder<CompanyMember> qb = dao.queryBuilder();
                    qb.where(CompanyMemberDao.Properties.Uid.eq(uidList.get(i)));
                    List<CompanyMember> list = qb.list();
                    if (list != null && list.size() > 0) {
                        CompanyMember companyMember = (CompanyMember) list.get(0);
                        mems.add(companyMember);
                    } else {
                        // The uid goes through its decimal string into an int, so a value outside
                        // int range makes parseInt throw NumberFormatException inside the
                        // transaction.
                        inexistList.add(Integer.parseInt(String.valueOf(uidList.get(i))));
                    }
                }
            }
        });

        return mems;
    }

    /**
     * Unlike queryAllMembersList, any status is matched, including -1, and the method returns null
     * when no row has this uid.
     */
    public CompanyMember queryCompanyMemberIncDel(long uid) {
        QueryBuilder<CompanyMember> qb = mDaoSession.getCompanyMemberDao().queryBuilder();
        qb.where(CompanyMemberDao.Properties.Uid.eq(uid));
        List<CompanyMember> list = qb.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public synchronized long addChatGroupMembersCache(ChatGroupMembersCache companyMember) {
        return mDaoSession.getChatGroupMembersCacheDao().insertOrReplace(companyMember);
    }

    /**
     * Every cache entry is inserted or replaced in a single transaction.
     */
    public synchronized void addChatGroupMembersCacheList(final ArrayList<ChatGroupMembersCache> cacheList) {
        final ChatGroupMembersCacheDao dao = mDaoSession.getChatGroupMembersCacheDao();
        dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < cacheList.size(); i++) {
                    ChatGroupMembersCache cache = cacheList.get(i);
                    dao.insertOrReplace(cache);
                }
            }
        });
    }

    public synchronized void delChatGroupMembersCache(ChatGroupMembersCache companyMember) {
        mDaoSession.getChatGroupMembersCacheDao().delete(companyMember);
    }

    public synchronized void delChatGroupMembersCacheByGid(long companyMember) {
        // Deletes the cache row whose primary key equals the argument.
        mDaoSession.getChatGroupMembersCacheDao().deleteByKey(companyMember);
    }

    public synchronized void delAllChatGroupMembersCache(Context cxt) {
        mDaoSession.getChatGroupMembersCacheDao().deleteAll();
    }

    public synchronized void updateChatGroupMembersCache(ChatGroupMembersCache companyMember) {
        mDaoSession.getChatGroupMembersCacheDao().update(companyMember);
    }

    public synchronized void updateChatGroupMembersCacheList(final ArrayList<ChatGroupMembersCache> cacheList) {
        final ChatGroupMembersCacheDao dao = mDaoSession.getChatGroupMembersCacheDao();
        dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (ChatGroupMembersCache cache : cacheList) {
                    dao.update(cache);
                }
            }
        });
    }

    public List<ChatGroupMembersCache> queryChatGroupMembersCacheList() {
        return (ArrayList<ChatGroupMembersCache>) mDaoSession.getChatGroupMembersCacheDao().loadAll();
    }

    /**
     * Returns the first cache row for the gid, or null.
     */
    public ChatGroupMembersCache queryChatGroupMembersCache(int gid) {
        QueryBuilder<ChatGroupMembersCache> qb = mDaoSession.getChatGroupMembersCacheDao().queryBuilder();
        qb.where(ChatGroupMembersCacheDao.Properties.Gid.eq(gid));
        List<ChatGroupMembersCache> list = qb.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns the ten newest voice records of the group, newest first.
     */
    public List<ConfHistoryDetail> getChatHistoryDetail(long gid) {
        QueryBuilder<ConfHistoryDetail> qb = mDaoSession.getConfHistoryDetailDao().queryBuilder();
        qb.where(ConfHistoryDetailDao.Properties.Gid.eq(gid));
        qb.orderDesc(ConfHistoryDetailDao.Properties.TalkTime);
        qb.limit(10);
        return qb.list();
    }

    /**
     * A talkTime of 0 means no cutoff. Otherwise only records strictly earlier than talkTime are
     * returned, newest first, up to the limit. Passing the oldest talkTime of the previous page,
     * such as 5000, fetches the next older page below 5000.
     */
    public List<ConfHistoryDetail> getChatHistoryDetail(long gid, int limit, long talkTime) {
        QueryBuilder<ConfHistoryDetail> qb = mDaoSession.getConfHistoryDetailDao().queryBuilder();
        if (talkTime == 0)
            qb.where(ConfHistoryDetailDao.Properties.Gid.eq(gid));
        else
            qb.where(ConfHistoryDetailDao.Properties.Gid.eq(gid), ConfHistoryDetailDao.Properties.TalkTime.lt(talkTime));
        qb.orderDesc(ConfHistoryDetailDao.Properties.TalkTime);
        qb.limit(limit);
        return qb.list();
    }

    public ConfHistoryDetail getLastChatHistoryDetail(long gid) {
        // The newest record here is the one with the highest row id, not the latest talk time.
        // Returns null when the group has none.
        List<ConfHistoryDetail> list = mDaoSession.getConfHistoryDetailDao().queryBuilder().where(ConfHistoryDetailDao.Properties.Gid.eq(gid)).orderDesc(ConfHistoryDetailDao.Properties.Id).limit(1).list();

        if (list.size() == 0)
            return null;
        Log.e("打印所有的符合群组记录", "==" + list);
        return list.get(0);
    }

    /**
     * 群组聊天消息与语音记录合并，按消息时间升序返回
     * @param gid 群组id
     * @param startTime 传给群组聊天消息查询的时间
     * @param limit 语音记录的最大条数
     * @param talkTime 只取早于此发言时间的语音记录，为0时不限制
     * @return 合并后的消息列表
     */
    public List<ChatMessage> getChatHistoryDetailAsc(long gid, long startTime, int limit, long talkTime) {
        List<ChatMessage> chatMessages = new ArrayList<>();
        // The limit bounds only the voice records. Group chat messages are not capped, so the
        // merged list can exceed the limit.
        List<ConfHistoryDetail> chatHistoryDetail = getChatHistoryDetail(gid, limit, talkTime);
        // Reversal gives oldest-first voice records, and the final sort sets the overall order
        // anyway.
        Collections.reverse(chatHistoryDetail);
        List<ChatMessage> chatMessages1 = ChatManager.getInstance().loadGroupHistory(startTime, (int) gid);
        //获取群组聊天消息记录

        chatMessages.addAll(chatMessages1);
        //获取ConfHistoryDetail列表，因为语音在这里面存储着
        for (ConfHistoryDetail confHistoryDetail : chatHistoryDetail) {
            ChatMessage chatMessage = new ChatMessage();
            // Both ids take the voice record's row id.
            chatMessage.setId(confHistoryDetail.getId());
            chatMessage.setMsgId(confHistoryDetail.getId());
            chatMessage.setMsgTime(confHistoryDetail.getTalkTime());
            // The group id is narrowed to int and used for both the group id and the target uin.
            chatMessage.setGroupId((int) confHistoryDetail.getGid());
            chatMessage.setTagUin((int) confHistoryDetail.getGid());
            chatMessage.setSrcUin((int) confHistoryDetail.getUid());
            // The value is 1 when the logged-in user recorded the clip, and 2 otherwise.
            if (confHistoryDetail.getUid() == SipLoginAccountInfo.getUinNum()) {
                chatMessage.setSendOrReceiver(1);
            } else {
                chatMessage.setSendOrReceiver(2);
            }
            chatMessage.setIsGroupMsgType(true);

            ContentVoice contentVoice = new ContentVoice();
            contentVoice.length = confHistoryDetail.getLength();
            contentVoice.ssrc = confHistoryDetail.getSsrc();
            contentVoice.path = confHistoryDetail.getPath();
            // The voice fields are stored as JSON content, so consumers parse them like any other
            // message body.
            chatMessage.setContent(GsonUtil.GsonString(contentVoice));

            chatMessages.add(chatMessage);
        }
        //两个消息记录合并返回

        //按信息时间重新进行排序
        Collections.sort(chatMessages, new Comparator<ChatMessage>() {
            @Override
            public int compare(ChatMessage o1, ChatMessage o2) {
                // Comparing Date wrappers matches comparing the millisecond longs.
                // Collections.sort is stable, so at equal times ChatManager messages stay ahead of
                // the voice records appended after them.
                return new Date(o1.getMsgTime()).compareTo(new Date(o2.getMsgTime()));
            }
        });

        return chatMessages;
    }

    /**
     * Applies the same record-to-message conversion as getChatHistoryDetailAsc to the record
     * chosen by highest row id. Returns null when the group has no voice records.
     */
    public ChatMessage getLastChatHistoryDetailAsc(long gid) {
        ConfHistoryDetail lastChatHistoryDetail = getLastChatHistoryDetail(gid);
        if (lastChatHistoryDetail == null)
            return null;
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setId(lastChatHistoryDetail.getId());
        chatMessage.setMsgId(lastChatHistoryDetail.getId());
        chatMessage.setMsgTime(lastChatHistoryDetail.getTalkTime());
        chatMessage.setGroupId((int) lastChatHistoryDetail.getGid());
        chatMessage.setTagUin((int) lastChatHistoryDetail.getGid());
        chatMessage.setSrcUin((int) lastChatHistoryDetail.getUid());
        if (lastChatHistoryDetail.getUid() == SipLoginAccountInfo.getUinNum()) {
            chatMessage.setSendOrReceiver(1);
        } else {
            chatMessage.setSendOrReceiver(2);
        }
        chatMessage.setIsGroupMsgType(true);
        ContentVoice contentVoice = new ContentVoice();
        contentVoice.length = lastChatHistoryDetail.getLength();
        contentVoice.ssrc = lastChatHistoryDetail.getSsrc();
        contentVoice.path = lastChatHistoryDetail.getPath();
        chatMessage.setContent(GsonUtil.GsonString(contentVoice));
        return chatMessage;
    }

    /**
     * Same cutoff rule as the paged overload, but with no limit, so every matching record is
     * returned.
     */
    public List<ConfHistoryDetail> getChatHistoryDetail(long gid, long talkTime) {
        QueryBuilder<ConfHistoryDetail> qb = mDaoSession.getConfHistoryDetailDao().queryBuilder();
        if (talkTime == 0)
            qb.where(ConfHistoryDetailDao.Properties.Gid.eq(gid));
        else
            qb.where(ConfHistoryDetailDao.Properties.Gid.eq(gid), ConfHistoryDetailDao.Properties.TalkTime.lt(talkTime));
        qb.orderDesc(ConfHistoryDetailDao.Properties.TalkTime);
        return qb.list();
    }

    /**
     * A fixed second page: it skips the 10 newest records and returns the next 10. With 25
     * records, it returns ranks 11 to 20.
     */
    public List<ConfHistoryDetail> getChatHistoryDetails(long gid) {
        QueryBuilder<ConfHistoryDetail> qb = mDaoSession.getConfHistoryDetailDao().queryBuilder();
        qb.where(ConfHistoryDetailDao.Properties.Gid.eq(gid));
        qb.orderDesc(ConfHistoryDetailDao.Properties.TalkTime);
        qb.offset(10);
        qb.limit(10);
        return qb.list();
    }

    /**
     * Only records strictly later than talkTime match, but they still come newest first under the
     * limit. With talkTime 100, eleven records from 200 to 1200 and a limit of 5, it returns 1200
     * down to 800 rather than those just after 100.
     */
    public List<ConfHistoryDetail> getNewChatHistoryDetail(long gid, int limit, long talkTime) {
        QueryBuilder<ConfHistoryDetail> qb = mDaoSession.getConfHistoryDetailDao().queryBuilder();
        if (talkTime == 0)
            qb.where(ConfHistoryDetailDao.Properties.Gid.eq(gid));
        else
            qb.where(ConfHistoryDetailDao.Properties.Gid.eq(gid), ConfHistoryDetailDao.Properties.TalkTime.gt(talkTime));
        qb.orderDesc(ConfHistoryDetailDao.Properties.TalkTime);
        qb.limit(limit);
        return qb.list();
    }

    public void deleteChatHistoryDetailsByGid(long gid) {
        KLog.e("删除单个群组所有语音！！"+gid);
        // Deletes through raw SQL in one statement, without loading or passing entities through
        // the DAO.
        mDaoSession.getDatabase().execSQL(SQL_DELETE_DETAIL_BY_GID, new Object[]{gid});
    }

    public void deleteChatHistoryDetails(List<ConfHistoryDetail> talkHDs) {
        mDaoSession.getConfHistoryDetailDao().deleteInTx(talkHDs);
    }

    public void deleteChatHistoryDetail(ConfHistoryDetail talkHD) {
        mDaoSession.getConfHistoryDetailDao().delete(talkHD);
    }

    public long addChatHistoryMutil(ConfHistoryDetail confHistoryDetail) {
        // A plain insert, unlike the insertOrReplace used elsewhere, so a row whose key already
        // exists makes SQLite raise a constraint error. Returns the new row id.
        return mDaoSession.getConfHistoryDetailDao().insert(confHistoryDetail);
    }

    public void updateChatHistoryMutil(ConfHistoryDetail confHistoryDetail) {
        mDaoSession.getConfHistoryDetailDao().update(confHistoryDetail);
    }

    public void addChatHistoryMutil(ConvHistoryDetail convHistoryDetail) {
        // This overload writes to the ConvHistoryDetail table and returns nothing.
        mDaoSession.getConvHistoryDetailDao().insert(convHistoryDetail);
    }

    /**
     * Merges the incoming entry with the stored row of the same key, then writes it with
     * insertOrReplace. For type 1, if the stored row exists and holds a start time of 10000, count
     * 2 and isNew 1, an incoming start of 12000 with isNew 1 is written with count 3 and isNew 2.
     * For type 2, the start time becomes now, a count of -1 keeps the stored count, and the uid is
     * copied. Other types are written as given.
     */
    public long updateChatHistory(ChatHistory chatHistory) {
        ChatHistoryDao dao = mDaoSession.getChatHistoryDao();
        if (1 == chatHistory.getChatType()) {
            QueryBuilder<ChatHistory> qb = dao.queryBuilder();
            qb.where(ChatHistoryDao.Properties.Key.eq(chatHistory.getKey()));
            List<ChatHistory> l = qb.list();
            if (l != null && l.size() > 0) {
                ChatHistory c = l.get(0);
                // The difference can be negative, so an entry older than the stored one is also
                // skipped, and the method returns -1 without writing.
                long dif = chatHistory.getStartTime() - c.getStartTime();
                if (dif < 1000) {
                    return -1;//less than 1s after the stored entry, skip
                }
                chatHistory.setCount(c.getCount() + 1);
                if (chatHistory.getIsNew() > 0) {
                    chatHistory.setIsNew(c.getIsNew() + chatHistory.getIsNew());
                }
            }
        } else if (2 == chatHistory.getChatType()) {
            QueryBuilder<ChatHistory> qb = dao.queryBuilder();
            qb.where(ChatHistoryDao.Properties.Key.eq(chatHistory.getKey()));
            List<ChatHistory> l = qb.list();
            if (l != null && l.size() > 0) {
                ChatHistory c = l.get(0);
                chatHistory.setStartTime(System.currentTimeMillis());
                if (-1 == chatHistory.getCount()) {
                    chatHistory.setCount(c.getCount());
                }
                chatHistory.setUid(c.getUid());
                Log.e("是否", chatHistory.toString());
            }
        }
        return dao.insertOrReplace(chatHistory);
    }

    /**
     * Returns every history entry, newest startTime first. Type 0 entries are dropped when no chat
     * group row exists for their gid.
     */
    public List<ChatHistory> getChatHistory() {
        ChatGroupDao chatGroupDao = mDaoSession.getChatGroupDao();
        QueryBuilder<ChatHistory> qb = mDaoSession.getChatHistoryDao().queryBuilder();
        qb.orderDesc(ChatHistoryDao.Properties.StartTime);
        List<ChatHistory> list = qb.list();
        List<ChatHistory> delList = new ArrayList<>();
        for (ChatHistory ch : list) {
            if (ch.getChatType() == 0) {
                // Loading by primary key ignores the flag, so a soft-deleted group still counts as
                // present and keeps its entry.
                ChatGroup chatGroup = chatGroupDao.load(ch.getGid());
                if (chatGroup == null) {
                    delList.add(ch);
                }
            }
        }
        // The filter changes only the returned list, and the history rows stay in the database.
        list.removeAll(delList);
        return list;
    }

    /**
     * Returns the entries for one uid, newest startTime first, without the group check that
     * getChatHistory applies.
     */
    public List<ChatHistory> getChatHistory(long uid) {
        QueryBuilder<ChatHistory> qb = mDaoSession.getChatHistoryDao().queryBuilder();
        qb.where(ChatHistoryDao.Properties.Uid.eq(uid));
        qb.orderDesc(ChatHistoryDao.Properties.StartTime);
        return qb.list();
    }

}

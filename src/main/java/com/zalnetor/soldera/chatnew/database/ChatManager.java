/*
 * Process-wide singleton around the greenDAO session for the chat database: the first getInstance
 * call opens the writable database, and every query method then builds ChatMessage queries against
 * the logged-in account's UIN from SipLoginAccountInfo. Single chats are matched in both
 * directions, me to peer and peer to me, and group chats by GroupId. Paged loads sort newest first
 * in SQL, then reverse to oldest first for display. Unread handling and deletes go through the
 * same DAO.
 */
package com.zalnetor.soldera.chatnew.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.zalnetor.soldera.chatnew.database.dao.ChatMessageDao;
import com.zalnetor.soldera.chatnew.database.dao.DaoMaster;
import com.zalnetor.soldera.chatnew.database.dao.DaoSession;
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.global.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ChatManager
{

	private DaoMaster.DevOpenHelper openHelper;
	private DaoMaster mDaoMaster;
	private DaoSession mDaoSession;
	private SQLiteDatabase db; // 定义数据库操作的变量
	private static final String dbName = "ptt_talk.db"; // 定义数据库的名称
	private ArrayList<ChatMessageListener> chatMessageListeners = new ArrayList<ChatMessageListener>();
	private SparseArray<ChatMessage> msgIdList = new SparseArray<ChatMessage>();

	// 获取DaoSession
	public DaoSession getDaoSession()
	{
		return mDaoSession;
	}

	// 获取ChatMessageDao
	public ChatMessageDao getChatMessageDao()
	{
		return mDaoSession.getChatMessageDao();
	}

	public SQLiteDatabase getDb()
	{
		return db;
	}

	/**
	 * 初始化数据库
	 */
	private void setDatabase()
	{
		// Order matters: the helper opens, and creates when needed, the file; DaoMaster needs that
		// database; the session comes from the master. getChatMessageDao relies on mDaoSession
		// being set here.
		openHelper = new DaoMaster.DevOpenHelper(
				SdkApp.getInstance(), dbName, null);
		db = openHelper.getWritableDatabase(); // 获得可读可写数据库
		mDaoMaster = new DaoMaster(db);
		mDaoSession = mDaoMaster.newSession();
	}

	private ChatManager()
	{
		setDatabase();
	}

	private static ChatManager manager;

	public static ChatManager getInstance()
	{
		// Double-checked creation: the outer test skips locking once the instance exists, and the
		// inner one stops two threads that both saw null from each building a manager.
		if (manager == null)
		{
			synchronized (ChatManager.class)
			{
				if (manager == null)
				{
					manager = new ChatManager();
				}
			}
		}
		return manager;
	}

	/**
	 * 单聊，加载最新的一条记录
	 * 
	 * @param TagUin
	 * @return 最新的一条记录，没有记录时返回空消息
	 */
	public ChatMessage loadSingleNewHistory(int TagUin)
	{
		// Matches both directions of a single chat, peer as target with me as source or the
		// reverse, and keeps only the row with the latest MsgTime.
		QueryBuilder<ChatMessage> qb = getChatMessageDao().queryBuilder()
				.where(getChatMessageDao().queryBuilder()
						.or(getChatMessageDao().queryBuilder().and(
								ChatMessageDao.Properties.TagUin.eq(TagUin),
								ChatMessageDao.Properties.SrcUin
										.eq(SipLoginAccountInfo.getUinNum())),
								getChatMessageDao().queryBuilder().and(
										ChatMessageDao.Properties.TagUin
												.eq(SipLoginAccountInfo
														.getUinNum()),
												ChatMessageDao.Properties.SrcUin
												.eq(TagUin))))
				.orderDesc(ChatMessageDao.Properties.MsgTime).limit(1);
		// An empty ChatMessage is returned when nothing matches, so callers never get null; each
		// qb.list() call runs the query again.
		ChatMessage chatMessage=new ChatMessage();
		if (qb.list().size() > 0)
		{
			 chatMessage=qb.list().get(0);
			return chatMessage;
		}
		return chatMessage;
	}

	/**
	 * 单聊 加载更多的历史记录 id为0，就是加载最新的数据，id不为0，则根据id向下滑动加载更多的数据
	 * 
	 * @param id
	 * @param chatUin
	 * @return
	 */
	public List<ChatMessage> loadSingleHistory(long id, int chatUin)
	{
		// Rows with SendOrReceiver 1 must have this account as SrcUin, and rows with 2 must have
		// it as TagUin; both require IsGroupMsgType 0, so group messages are excluded.
		QueryBuilder<ChatMessage> qb = getChatMessageDao()
				.queryBuilder();
		// 登陆账户发的消息
		WhereCondition selfSendBySrc = qb.and(
				ChatMessageDao.Properties.SendOrReceiver.eq(1),
				ChatMessageDao.Properties.TagUin.eq(chatUin),
				ChatMessageDao.Properties.SrcUin.eq(SipLoginAccountInfo
						.getUinNum()),ChatMessageDao.Properties.IsGroupMsgType.eq(0));
		// 对方账户发的消息
		WhereCondition grpSendByTag = qb.and(
				ChatMessageDao.Properties.SendOrReceiver.eq(2),
				ChatMessageDao.Properties.TagUin.eq(SipLoginAccountInfo
						.getUinNum()),
				ChatMessageDao.Properties.SrcUin.eq(chatUin),ChatMessageDao.Properties.IsGroupMsgType.eq(0));
		// id is the smallest Id of the page already shown. With ids 1 to 25 stored, id 0 returns
		// 25 down to 16, reversed to 16..25; passing 16 next returns 15 down to 6, reversed to
		// 6..15. Any id of 0 or less gives the newest page.
		if (id > 0)
		{
			WhereCondition wc = ChatMessageDao.Properties.Id.lt(id);// id向下查
			qb.where(qb.or(selfSendBySrc, grpSendByTag), wc).orderDesc(
					ChatMessageDao.Properties.Id);
		}
		else
		{
			qb.where(qb.or(selfSendBySrc, grpSendByTag)).orderDesc(
					ChatMessageDao.Properties.Id);
		}
		// 每次显示10条数据
		List<ChatMessage> list = qb.limit(10).list();
		// The descending sort makes the limit keep the newest rows; reversing hands them back
		// oldest first.
		Collections.reverse(list);
		return list;
	}

	/**
	 * 群聊 加载更多的历史记录 id为0，就是加载最新的数据，id不为0，则根据id向下滑动加载更多的数据
	 * 
	 * @param id
	 * @param groupId
	 * @return
	 */
	public List<ChatMessage> loadGroupHistory(long id, int groupId)
	{
		// Same paging as loadSingleHistory but keyed on GroupId: own rows (SendOrReceiver 1) need
		// this account as SrcUin, received rows (2) need it as TagUin, and IsGroupMsgType is not
		// tested.
		QueryBuilder<ChatMessage> qb = getChatMessageDao()
				.queryBuilder();

		// 登陆账户发的消息
		WhereCondition selfSendBySrc = qb.and(
				ChatMessageDao.Properties.SendOrReceiver.eq(1),
				ChatMessageDao.Properties.GroupId.eq(groupId),
				ChatMessageDao.Properties.SrcUin.eq(SipLoginAccountInfo
						.getUinNum()));
		// 对方账户发的消息
		WhereCondition grpSendByTag = qb.and(
				ChatMessageDao.Properties.SendOrReceiver.eq(2),
				ChatMessageDao.Properties.GroupId.eq(groupId),
				ChatMessageDao.Properties.TagUin.eq(SipLoginAccountInfo
						.getUinNum()));
		// Id.lt(id) leaves out the row the caller already shows; an empty list means no older
		// messages remain.
		if (id > 0)
		{
			WhereCondition wc = ChatMessageDao.Properties.Id.lt(id);
			qb.where(qb.or(selfSendBySrc, grpSendByTag), wc).orderDesc(
					ChatMessageDao.Properties.Id);
		}
		else
		{
			qb.where(qb.or(selfSendBySrc, grpSendByTag)).orderDesc(
					ChatMessageDao.Properties.Id);
		}
		// 每次显示10条数据
		List<ChatMessage> list = qb.limit(10).list();
		Tools.logD("list.size = "+list.size()+",id="+id+",groupId="+groupId);
		Collections.reverse(list);//通过倒序查找最新的数据，再逆序显示，以确保是最新的数据
		return list;
	}

	/**
	 * 获取群聊内容
	 * 
	 * @param groupID
	 * @param msgCount
	 * @return
	 */
	public List<ChatMessage> getGroupHistory(int groupID, int msgCount)
	{
		// Sorting descending and then limiting keeps the latest msgCount messages of the group.
		// The reverse then lists those oldest first.
		QueryBuilder<ChatMessage> qb = getChatMessageDao()
				.queryBuilder()
				.where(getChatMessageDao()
						.queryBuilder()
						.or(getChatMessageDao().queryBuilder().and(
								ChatMessageDao.Properties.GroupId.eq(groupID),
								ChatMessageDao.Properties.SrcUin
										.eq(SipLoginAccountInfo.getUinNum())),
										getChatMessageDao().queryBuilder().and(
												ChatMessageDao.Properties.GroupId.eq(groupID),
												ChatMessageDao.Properties.TagUin
														.eq(SipLoginAccountInfo
																.getUinNum()))))
				.orderDesc(ChatMessageDao.Properties.MsgTime);

		// The filter takes rows of groupID where this account is SrcUin or TagUin, with no
		// SendOrReceiver test, and orders them by MsgTime rather than Id.
		List<ChatMessage> list = qb.limit(msgCount).list();
		Collections.reverse(list);
		return list;
	}

	/**
	 * 判断此消息是否已经存在
	 * 
	 * @param msgId
	 * @param TagUin
	 * @param myUin
	 * @return
	 */
	public boolean checkMsgId(int msgId, int TagUin,int myUin)
	{
		// Only msgId and myUin, compared against TagUin, take part in the match; the TagUin
		// argument is not used. Any matching row makes the result true, so the limit of 40 only
		// caps the fetch.
		QueryBuilder<ChatMessage> qb = getChatMessageDao().queryBuilder();
		qb.where(qb.and(ChatMessageDao.Properties.MsgId.eq(msgId), ChatMessageDao.Properties.TagUin
				.eq(myUin))).orderDesc(ChatMessageDao.Properties.Id);
		List<ChatMessage> list = qb.limit(40).list();
		if (list.size() > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * 加载未读消息
	 */
	public List<ChatMessage> loadHasUnreadMsg(boolean isMsgType, int sposion)
	{
		QueryBuilder<ChatMessage> qb = getChatMessageDao()
				.queryBuilder();
		// 按照会话类型，进行过滤
		if (isMsgType)
		{// 群聊条件
			// With isMsgType true, sposion 1 selects unread group rows of GroupId 1 and any other
			// value selects unread group rows of every other GroupId; with false, unread non-group
			// rows are selected.
			if (sposion == 1)
			{
				WhereCondition groupWhere = qb.and(
						ChatMessageDao.Properties.IsGroupMsgType.eq(true),
						ChatMessageDao.Properties.GroupId.eq(1),
						// 是否未读
						ChatMessageDao.Properties.IsUnread.eq(true));
				qb.where(groupWhere).orderDesc(ChatMessageDao.Properties.Id);
			}
			else
			{
				WhereCondition groupWhere = qb.and(
						ChatMessageDao.Properties.IsGroupMsgType.eq(true),
						ChatMessageDao.Properties.GroupId.notEq(1),
						// 是否未读
						ChatMessageDao.Properties.IsUnread.eq(true));
				qb.where(groupWhere).orderDesc(ChatMessageDao.Properties.Id);
			}
		}
		else
		{// 单聊条件
			WhereCondition singleWhere = qb.and(
					ChatMessageDao.Properties.IsGroupMsgType.eq(false),
					// 是否未读
					ChatMessageDao.Properties.IsUnread.eq(true));
			qb.where(singleWhere).orderDesc(ChatMessageDao.Properties.Id);
		}

		// At most 100 rows, highest Id first.
		List<ChatMessage> list = qb.limit(100).list();

		return list;
	}

	/**
	 * 清空未读消息，把它们标记为已读
	 */
	public void clearUnreadMsg(boolean isMsgType, int sposion)
	{
		// The filter mirrors loadHasUnreadMsg; the rows found are then written back as read.
		QueryBuilder<ChatMessage> qb = getChatMessageDao()
				.queryBuilder();

		// 按照会话类型，进行过滤
		if (isMsgType)
		{// 群聊条件
			if (sposion == 1)
			{
				WhereCondition groupWhere = qb.and(
						ChatMessageDao.Properties.IsGroupMsgType.eq(true),
						ChatMessageDao.Properties.GroupId.eq(1),
						// 是否未读
						ChatMessageDao.Properties.IsUnread.eq(true));
				qb.where(groupWhere).orderDesc(ChatMessageDao.Properties.Id);
			}
			else
			{
				WhereCondition groupWhere = qb.and(
						ChatMessageDao.Properties.IsGroupMsgType.eq(true),
						ChatMessageDao.Properties.GroupId.notEq(1),

						// 是否未读
						ChatMessageDao.Properties.IsUnread.eq(true));

				qb.where(groupWhere).orderDesc(ChatMessageDao.Properties.Id);
			}

		}
		else
		{// 单聊条件
			WhereCondition singleWhere = qb.and(
					ChatMessageDao.Properties.IsGroupMsgType.eq(false),
					// 是否未读
					ChatMessageDao.Properties.IsUnread.eq(true));
			qb.where(singleWhere).orderDesc(ChatMessageDao.Properties.Id);
		}
		// Only 100 rows per call: with 150 unread matches, one call marks 100 as read and a second
		// call clears the remaining 50.
		List<ChatMessage> list = qb.limit(100).list();

		// 修改数据库中的所有消息为已读
		if (!list.isEmpty())
		{
			for (ChatMessage chatMessage : list)
			{
				chatMessage.setIsUnread(false);
				// insertOrReplace writes the row back under its existing key, replacing the stored
				// copy with the changed flag.
				getChatMessageDao().insertOrReplace(chatMessage);
			}
		}
	}

	/**
	 * 更新数据库
	 * 
	 * @param chatMessage
	 */
	public void update(ChatMessage chatMessage)
	{
		// Goes through the singleton rather than this instance; insertOrReplace adds a new row or
		// overwrites the one with the same key.
		ChatManager.getInstance().getChatMessageDao()
				.insertOrReplace(chatMessage);
	}

	/**
	 * 根据GroupId，删除该组的所有聊天信息
	 * 
	 * @param groupID
	 */
	public void deleteChatMessage(int groupID)
	{
		QueryBuilder<ChatMessage> queryBuilder = getChatMessageDao()
				.queryBuilder();
		// Every row with this GroupId is removed, whatever its sender, target or message type.
		queryBuilder.where(ChatMessageDao.Properties.GroupId.eq(groupID));
		DeleteQuery<ChatMessage> deleteQuery = queryBuilder.buildDelete();
		// Deletes in SQL without detaching entities already held in the session's identity scope,
		// so objects loaded earlier for these rows stay cached.
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * 删除与该联系人的所有单聊信息
	 * 
	 * @param chatUin
	 */
	public void deleteContactsChatMessage(int chatUin)
	{
		QueryBuilder<ChatMessage> queryBuilder = getChatMessageDao()
				.queryBuilder();

		// 登陆账户发的消息
		WhereCondition selfSendBySrc = queryBuilder.and(
				ChatMessageDao.Properties.TagUin.eq(chatUin),
				ChatMessageDao.Properties.SrcUin.eq(SipLoginAccountInfo
						.getUinNum()),ChatMessageDao.Properties.IsGroupMsgType.eq(0));
		// 对方账户发的消息
		WhereCondition grpSendByTag = queryBuilder.and(
				ChatMessageDao.Properties.TagUin.eq(SipLoginAccountInfo
						.getUinNum()),
				ChatMessageDao.Properties.SrcUin.eq(chatUin),ChatMessageDao.Properties.IsGroupMsgType.eq(0));

		// Same two-direction, non-group match as loadSingleHistory but without the SendOrReceiver
		// test, so every non-group row between chatUin and this account is deleted.
		queryBuilder.where(queryBuilder.or(selfSendBySrc, grpSendByTag));
		DeleteQuery<ChatMessage> deleteQuery = queryBuilder.buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}
}

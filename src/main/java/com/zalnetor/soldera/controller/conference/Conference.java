/*
 * Tracks one group conference on top of Intercom with a single status value that moves between
 * joining or quitting the group and entering or leaving the conference. Each transition is a start
 * call followed by a done, failed or timeout call. The done calls check the current status, so a
 * reply for a step that no longer applies leaves the status unchanged. Entering starts the
 * Intercom media session and leaving stops it. The speak checks combine this status with the
 * Intercom rules, the transport point, other active members and whether a private conversation is
 * open.
 */
package com.zalnetor.soldera.controller.conference;

import android.content.Context;

import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zenbeza.tracer.Tracer;

import java.util.List;

public class Conference extends Intercom {

	private static final String THIS_FILE = "Conference";

	private static final long serialVersionUID = 8006117142126690297L;

	/**
	 * Starts as QUITED. Most writes to it happen inside synchronized (mObj).
	 */
	private EN_STATUS_CONFERENCE confStatus = EN_STATUS_CONFERENCE.QUITED;

	public long groupId = 0;

	public ChatGroup group = null;

	private boolean isDisable = false;

	private Object mObj = new Object();

	/**
	 * A null group from GroupsHodler leaves the status at QUITED.
	 */
	public Conference(long gId) {
		this(gId, GroupsHodler.getGroup(gId));
	}

	public Conference(long gId, ChatGroup cg) {
		super(1, gId);
		this.groupId = gId;
		group = cg;
		// A known group means membership already exists, so the status starts at JOINED.
		if (group != null) {
			confStatus = EN_STATUS_CONFERENCE.JOINED;
		}
	}

	@Override
	public void release() {
		super.release();

		synchronized (mObj) {
			this.confStatus = EN_STATUS_CONFERENCE.QUITED;
			this.group = null;
		}
		Tracer.i(THIS_FILE, "release done. gid:" + groupId);
	}

	/**
	 * A null group acts as a quit through release(). A non-null group only promotes JOINING or
	 * QUITED to JOINED, so ENTERED or LEAVING are kept.
	 */
	public void setGroup(ChatGroup cGroup) {
		if (cGroup != null) {
			synchronized (mObj) {
				this.group = cGroup;
				if (!isJoined()) {
					this.confStatus = EN_STATUS_CONFERENCE.JOINED;
				}
			}
		} else {
			release();
		}
	}

	public EN_STATUS_CONFERENCE getConferenceStatus() {
		return confStatus;
	}

	public boolean isActived() {
		// isEntered also needs Intercom's isReadyToTalk, so the status ENTERED alone is not
		// enough.
		boolean active = !isDisable && isEntered();

		Tracer.d(THIS_FILE, "isActived:" + active + " - isDisable:" + isDisable
				+ ", isEntered:" + isEntered() + ", confStatus:" + confStatus);

		return active;
	}

	/**
	 * Every status except JOINING and QUITED counts as joined, including QUITING, ENTERING,
	 * ENTERED and LEAVING.
	 */
	public boolean isJoined() {
		return (EN_STATUS_CONFERENCE.JOINING != confStatus && EN_STATUS_CONFERENCE.QUITED != confStatus);
	}

	public boolean isEntered() {
		return EN_STATUS_CONFERENCE.ENTERED == confStatus && isReadyToTalk();
	}

	public boolean isLeaved() {
		// Returns true for JOINING, JOINED, QUITING and QUITED.
		return (EN_STATUS_CONFERENCE.ENTERED != confStatus && EN_STATUS_CONFERENCE.LEAVING != confStatus && EN_STATUS_CONFERENCE.ENTERING != confStatus);
	}

	public boolean isHaveOhter(){
		List<CompanyMember> mList = GroupsHodler.getGroupMemberActiveList(groupId);
		Tracer.e("Group", "active size = "+(mList == null ? 0 : mList.size()));
		boolean have = false;
		// A null or empty active list yields false.
		if(mList != null && !mList.isEmpty()){
			// any active member whose status is not 11 counts
			for(CompanyMember m:mList){
				if(m.getStatus() != 11){
					have = true;
					break;
				}
			}
		}
		Tracer.d(THIS_FILE, "isHaveOhter - have Members: "+have);
		return have;
	}

	@Override
	public boolean isAllowSpeak() {
		boolean active = isActived();
		boolean allowSpeak = super.isAllowSpeak();

		boolean ret = active && allowSpeak;

		// Each check runs only if the earlier ones passed. For example, when the conference is
		// inactive, the transport and member lookups are skipped and the log shows conn:false and
		// members:false.
		boolean onTransPoint = false, haveMembers = false;
		if (ret) {
			onTransPoint = MProxy.isTransPointEnable(MMessageUtil
					.getTransType());
			ret = ret && onTransPoint;
		}
		if (ret) {
			haveMembers = isHaveOhter();
			ret = ret && haveMembers;
		}

		// 私聊的时候麦不可用
		ret = ret && (!ConversationsHolder.isOnConversation());

		Tracer.i(THIS_FILE, "isAllowSpeak:" + ret + ", gId: " + groupId
				+ ", active:" + active + ", status:" + confStatus
				+ ", talk:" + getTalkStatus() + ", conn:" + onTransPoint
				+ ", members:" + haveMembers);

		return ret;
	}

	@Override
	public boolean isShowAllowSpeak() {
		boolean active = isActived();
		boolean showAllowSpeak = super.isShowAllowSpeak();

		boolean ret = active && showAllowSpeak;

		boolean onTransPoint = false;
		if (ret) {
			onTransPoint = MProxy.isTransPointEnable(MMessageUtil
					.getTransType());
			ret = ret && onTransPoint;
		}

		// 私聊的时候麦不可用
		ret = ret && (!ConversationsHolder.isOnConversation());

		Tracer.i(THIS_FILE, "allow Speak:" + ret + ", gId:" + groupId + ", active:" + active + ", status:"
				+ confStatus + ", talk:" + getTalkStatus() + ", conn:" + onTransPoint + ", members:" + false);

		return ret;
	}

	public boolean startJoin() {
		synchronized (mObj) {
			// Overwrites any status, even ENTERED, without checking it.
			confStatus = EN_STATUS_CONFERENCE.JOINING;
		}
		return true;
	}

	/**
	 * On success only JOINING advances to JOINED. On failure JOINING or QUITING fall back to
	 * QUITED, and every other status is left unchanged.
	 */
	public boolean joinDone(boolean isSuccess) {
		synchronized (mObj) {
			if (isSuccess) {
				if (EN_STATUS_CONFERENCE.JOINING == confStatus) {
					confStatus = EN_STATUS_CONFERENCE.JOINED;
				}
			} else {
				if (EN_STATUS_CONFERENCE.JOINING == confStatus || EN_STATUS_CONFERENCE.QUITING == confStatus) {
					confStatus = EN_STATUS_CONFERENCE.QUITED;
				}
			}
		}
		return true;
	}

	public boolean startQuit() {
		synchronized (mObj) {
			confStatus = EN_STATUS_CONFERENCE.QUITING;
		}
		return true;
	}

	public boolean quitDone(boolean isSuccess) {
		synchronized (mObj) {
			// Success sets QUITED from any status. Failure only returns QUITING to JOINED.
			if (isSuccess) {
				confStatus = EN_STATUS_CONFERENCE.QUITED;
			} else {
				if (EN_STATUS_CONFERENCE.QUITING == confStatus) {
					confStatus = EN_STATUS_CONFERENCE.JOINED;
				}
			}
		}
		return true;
	}

	public boolean startEnter(Context context) {
		synchronized (mObj) {
			// A second enter while one is pending is refused with false, and an already entered
			// conference returns true without redoing the work.
			if (EN_STATUS_CONFERENCE.ENTERING == confStatus) {
				return false;
			} else if (isEntered()) {
				return true;
			}
			confStatus = EN_STATUS_CONFERENCE.ENTERING;
		}
		// Runs outside the lock after the status has already become ENTERING.
		getMediaDir(context, groupId);

		return true;
	}

	public boolean enterDone(Context context, boolean isSuccess, int ssrc,
			int port) {
		synchronized (mObj) {
			// Any other status returns false with no change.
			if (EN_STATUS_CONFERENCE.ENTERING == confStatus
					|| EN_STATUS_CONFERENCE.ENTERED == confStatus) {
				if (isSuccess) {
					// The status is set before the media session starts and stays ENTERED even if
					// the start fails. In that case false is returned.
					confStatus = EN_STATUS_CONFERENCE.ENTERED;
					if (super.startMeidaSession(context, groupId, ssrc, port)) {
						return true;
					}
				} else {
					stopMeidaSession();
					confStatus = EN_STATUS_CONFERENCE.JOINED;
				}
			}
		}
		return false;
	}

	public boolean enterFailed() {
		// Only a pending enter is rolled back to JOINED.
		if (EN_STATUS_CONFERENCE.ENTERING == confStatus) {
			confStatus = EN_STATUS_CONFERENCE.JOINED;
		}
		return true;
	}

	public boolean startLeave() {
		// Media stops before the status check, so even a refused or no-op leave tears down the
		// session.
		stopMeidaSession();
		synchronized (mObj) {
			if (EN_STATUS_CONFERENCE.LEAVING == confStatus) {
				return false;
			} else if (EN_STATUS_CONFERENCE.QUITING == confStatus
					|| EN_STATUS_CONFERENCE.QUITED == confStatus) {
				return true;
			}
			confStatus = EN_STATUS_CONFERENCE.LEAVING;
		}
		return true;
	}

	public boolean leaveDone(boolean isSuccess) {
		// A leave reply that arrives after a new enter has begun is ignored, so it cannot stop the
		// new session.
		if (EN_STATUS_CONFERENCE.ENTERING == confStatus || EN_STATUS_CONFERENCE.ENTERED == confStatus) {
			String errorDesc = "don't leave, status:" + confStatus;
			Tracer.i(THIS_FILE, errorDesc);
			return false;
		}
		stopMeidaSession();
		synchronized (mObj) {
			if (EN_STATUS_CONFERENCE.LEAVING == confStatus) {
				if (isSuccess) {
					confStatus = EN_STATUS_CONFERENCE.JOINED;
				} else {
					// A failed leave returns to ENTERED only if Intercom still reports it is ready
					// to talk.
					if (isReadyToTalk()) {
						confStatus = EN_STATUS_CONFERENCE.ENTERED;
					} else {
						confStatus = EN_STATUS_CONFERENCE.JOINED;
					}
				}
			}
		}
		return true;
	}

	public boolean leaveTimeOut() {
		// Uses the same fallback as a failed leaveDone but does not stop media.
		if (EN_STATUS_CONFERENCE.LEAVING == confStatus) {
			if (isReadyToTalk()) {
				confStatus = EN_STATUS_CONFERENCE.ENTERED;
			} else {
				confStatus = EN_STATUS_CONFERENCE.JOINED;
			}
		}
		return true;
	}

	@Override
	public boolean startTalk() {
		// A disabled conference refuses before Intercom is consulted.
		if (isDisable) {
			return false;
		}
		return super.startTalk();
	}

	@Override
	public boolean onListenStart(int ssrc, int ip, int port, int type) {
		if (isDisable) {
			Tracer.w(THIS_FILE, "onListenStart > disable!!!");
			return false;
		}
		return super.onListenStart(ssrc, ip, port, type);
	}

	@Override
	public boolean onListenStartMedia(int ssrc, int ip, int port, int payloadType) {
		if (isDisable) {
			Tracer.w(THIS_FILE, "onListenStart > disable!!!");
			return false;
		}
		return super.onListenStartMedia(ssrc, ip, port, payloadType);
	}

	public int genTalkSsrc() {
		return Intercom.genTalkSsrc(groupId);
	}

	@Override
	public void stopListen(int ssrc) {
		super.stopListen(ssrc);
	}

	/**
	 * Declared in lifecycle order: group join, conference enter and leave, then group quit.
	 */
	public enum EN_STATUS_CONFERENCE {
		/** 正在加入Group */
		JOINING, /** 已加入Group */
		JOINED, /** 正在进入Conference */
		ENTERING, /** 已加入Conference */
		ENTERED, /** 正在离开Conference */
		LEAVING, /** 正在退出Group */
		QUITING, /** 已退出Group */
		QUITED
	}
}

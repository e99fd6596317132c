/*
 * Holds the state of one group call: the group id, the media server address and port packed as
 * ints, the creator and inviting users, a root directory and a map of members keyed by uin.
 * Members are added, looked up and cleared by uin through the shared SparseArray, and toString
 * renders the call for logs with the IP unpacked into dotted form. No method here assigns
 * enterTime, so it keeps its initial 0.
 */
package com.zalnetor.soldera.controller.group;

import android.util.SparseArray;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupCall {
	
	private final static String TAG = "GroupCall";
	
	private long gid;
	
	private int  mediaIp;
	private int  mediaPort;
	private int  creatorUin;
	private int  invitorUin;
	
	private String rootDir;
	
	enum GroupMemberState{
		NO_RESPONSE,IN_COMMUNICATION,OUT_COMMUNICATION,INVALID
	}
	
	/**
	 * Member record; state starts as null, so getMemberState returns null for a member added
	 * without setting it.
	 */
	class GroupMember{
		int uin = 0;
		String nick = null;
		String avator = null;
		GroupMemberState state;
	}
	
	private SparseArray<GroupMember> members = new SparseArray<GroupMember>();

	private long enterTime = 0;
	
	public GroupCall(long _gid,int _mediaIp,int _mediaPort,int _creatorUin,int _invitorUin,String _rootDir)
	{
		gid = _gid;
		mediaIp = _mediaIp;
		mediaPort = _mediaPort;
		creatorUin = _creatorUin;
		invitorUin = _invitorUin;
		rootDir = _rootDir;
	}
	
	public void addMember(GroupMember member)
	{
		// SparseArray.put replaces any earlier member with the same uin, so adding a duplicate
		// overwrites it rather than adding a second entry.
		members.put(member.uin, member);
	}
	
	public GroupMemberState getMemberState(int uin)
	{
		GroupMember member = members.get(uin);
		// An unknown uin maps to INVALID instead of null.
		if(member == null)
			return GroupMemberState.INVALID;
		else 
			return member.state;
	}
	
	public SparseArray<GroupMember> getMembers() {
		return members;
	}

	public void setMembers(SparseArray<GroupMember> members) {
		// Replaces the array reference itself, so later addMember and clearMembers calls act on
		// the caller's array.
		this.members = members;
	}
	
	public void clearMembers() {
		this.members.clear();
	}

	public String getRootDir() {
		return rootDir;
	}

	public void setRootDir(String rootDir) {
		this.rootDir = rootDir;
	}

	public long getGid() {
		return gid;
	}

	public int getMediaIp() {
		return mediaIp;
	}

	public int getMediaPort() {
		return mediaPort;
	}

	public int getCreatorUin() {
		return creatorUin;
	}

	public int getInvitorUin() {
		return invitorUin;
	}

	public long getEnterTime() {
		return enterTime;
	}
	
	public String toString()
	{
		StringBuffer mediaIpbuf = new StringBuffer("");
		int[] ip=new int[4];
		// The unsigned shift keeps the top octet in 0..255 even when the int is negative; e.g.
		// 0xC0A80001 yields 192, 168, 0 and 1.
		ip[0]=mediaIp >>> 24;
		ip[1]=(mediaIp & 0x00FF0000)>>> 16;
		ip[2]=(mediaIp & 0x0000FF00)>>> 8;
		ip[3]=(mediaIp & 0x000000FF);
		mediaIpbuf.append(String.valueOf(ip[0])).append(".")
		.append(String.valueOf(ip[1])).append(".")
		.append(String.valueOf(ip[2])).append(".")
		.append(String.valueOf(ip[3]));
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("gid:").append(gid).append(",");
		buffer.append("creator:").append(creatorUin).append("，");
		buffer.append("mediaIP:").append(mediaIpbuf).append("，");
		buffer.append("mediaPort:").append(mediaPort).append("，");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(new Date(enterTime));
		buffer.append("enterTime:").append(time).append(",");
		buffer.append("memberCont:").append(members.size()).append("，");
		buffer.append("rootDir:").append(rootDir);
	
		return buffer.toString();
	}
}

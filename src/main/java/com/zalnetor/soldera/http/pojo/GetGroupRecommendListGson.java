/*
 * Holds a group-list reply in which error defaults to "0", success to false and data to null.
 */
package com.zalnetor.soldera.http.pojo;

import java.util.ArrayList;

public class GetGroupRecommendListGson {
	public String error="0"; // 错误码
    public boolean success; // 请求状态
    /**
     * Stays null until assigned, so check it before looping over the groups.
     */
    public ArrayList<GroupBean> data=null;
    public String getError()
    {
    	return error;
    }

    public void setError(String error)
    {
    	this.error = error;
    }
    
    /**
     * Non-static inner class, so creating one needs an enclosing GetGroupRecommendListGson
     * instance. toString quotes every field for logging.
     */
    public class GroupBean
    {
    	public String groupName;
    	public String gid;
    	public String groupIcon;
    	public String members;
    	public String sort;
    	public String id;
    	@Override
    	public String toString() {
    		return "GroupBean{" +
    				"groupName='" + groupName + '\'' +
    				", gid='" + gid + '\'' +
    				", groupIcon='" + groupIcon + '\'' +
    				", members='" + members + '\'' +
    				", sort='" + sort + '\'' +
    				", id='" + id + '\'' +
    				'}';
    	}
    }
}

/*
 * Holds one page of the user's own join requests, with total and totalPage counts. Each Item is a
 * BaseObservable so data binding can read it. Its text, colour and background come from
 * GroupCreatorBean.ApproveTexts, which both approve lists share.
 */
package com.zalnetor.basic_res.dao.groupapprove;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;

/** One page of this user's own requests to join groups. */
public class GroupApplicantBean {
    public List<Item> items;
    public int total;
    public int totalPage;

    /** One request; status 0 waits for an answer, 1 was accepted, 2 was refused. */
    public static class Item extends BaseObservable implements Serializable {
        public Integer id;
        public Integer gid;
        public String groupName;
        public String groupIcon;
        public String groupPasswd;
        /**
         * May be null; ApproveTexts treats null as 0.
         */
        public Integer status;

        public Integer getId() {
            return id;
        }

        public Integer getGid() {
            return gid;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupIcon() {
            return groupIcon;
        }

        public String getGroupPasswd() {
            return groupPasswd;
        }

        public Integer getStatus() {
            return status;
        }

        /**
         * ApproveTexts is package-private, so this call compiles only because both classes sit in
         * the same package.
         */
        public String getText() {
            return GroupCreatorBean.ApproveTexts.text(status);
        }

        public int getTextColor() {
            return GroupCreatorBean.ApproveTexts.textColor(status);
        }

        public int getBG() {
            return GroupCreatorBean.ApproveTexts.background(status);
        }
    }
}

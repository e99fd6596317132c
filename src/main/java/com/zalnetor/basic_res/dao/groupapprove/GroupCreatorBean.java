/*
 * Holds one page of join requests to the user's groups, plus the shared helper that turns a
 * request's status and time into display values. Each Item is a BaseObservable for data binding
 * and a Parcelable, so it can move between components. Its text, colour, background and time
 * getters all delegate to ApproveTexts, which GroupApplicantBean's items use as well.
 */
package com.zalnetor.basic_res.dao.groupapprove;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** One page of requests to join the groups this user created. */
public class GroupCreatorBean {
    public List<Item> items;
    public int total;
    public int totalPage;

    /** One join request; status 0 waits for an answer, 1 was accepted, 2 was refused. */
    public static class Item extends BaseObservable implements Parcelable {
        public Integer id;
        public Integer gid;
        public String groupName;
        public Integer applicantUid;
        public String applicantName;
        public String applicantPortrait;
        public String reason;
        public Integer status;
        public String createTime;

        public Item() {
        }

        protected Item(Parcel in) {
            // Every boxed field goes through readValue and writeValue, so null survives the trip.
            // The nine fields must be read in the order writeToParcel writes them.
            id = (Integer) in.readValue(Integer.class.getClassLoader());
            gid = (Integer) in.readValue(Integer.class.getClassLoader());
            groupName = in.readString();
            applicantUid = (Integer) in.readValue(Integer.class.getClassLoader());
            applicantName = in.readString();
            applicantPortrait = in.readString();
            reason = in.readString();
            status = (Integer) in.readValue(Integer.class.getClassLoader());
            createTime = in.readString();
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(id);
            dest.writeValue(gid);
            dest.writeString(groupName);
            dest.writeValue(applicantUid);
            dest.writeString(applicantName);
            dest.writeString(applicantPortrait);
            dest.writeString(reason);
            dest.writeValue(status);
            dest.writeString(createTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Integer getId() {
            return id;
        }

        public Integer getGid() {
            return gid;
        }

        public String getGroupName() {
            return groupName;
        }

        public Integer getApplicantUid() {
            return applicantUid;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getApplicantPortrait() {
            return applicantPortrait;
        }

        public String getReason() {
            return reason;
        }

        public Integer getStatus() {
            return status;
        }

        /**
         * Writes the field only and sends no BaseObservable notification. The text, colour and
         * background getters give new results whenever they are next read.
         */
        public void setStatus(Integer status) {
            this.status = status;
        }

        /** The request time; a time in milliseconds is shown as yyyy-MM-dd HH:mm. */
        public String getFormattedCreateTime() {
            return ApproveTexts.formatTime(createTime);
        }

        public String getText() {
            return ApproveTexts.text(status);
        }

        public int getTextColor() {
            return ApproveTexts.textColor(status);
        }

        public int getBG() {
            return ApproveTexts.background(status);
        }
    }

    /** The status texts, colours and backgrounds both approve lists show. */
    static class ApproveTexts {
        static String text(Integer status) {
            // Null counts as 0. The value 1 picks the agreed text and 2 the refused one. Any other
            // number, such as 3, falls through to the pending text.
            int s = status == null ? 0 : status;
            int res = s == 1 ? R.string.group_approve_agreed_basic_res
                    : s == 2 ? R.string.group_approve_refused_basic_res : R.string.group_approve_pending_basic_res;
            // Resolved through the context that Utils.getContext() returns, so the text follows
            // that context's language at call time.
            return Utils.getContext().getString(res);
        }

        static int textColor(Integer status) {
            int s = status == null ? 0 : status;
            // Makes the same three-way choice as text: 1, then 2, then everything else, including
            // null.
            return s == 1 ? Color.parseColor("#2EB872") : s == 2 ? Color.parseColor("#E5484D") : Color.parseColor("#2F7CF6");
        }

        static int background(Integer status) {
            int s = status == null ? 0 : status;
            // Only 0, or null, gets the pending drawable. The values 1, 2 and any other value get
            // the done drawable.
            return s == 0 ? R.drawable.bg_group_approve_pending_basic_res : R.drawable.bg_group_approve_done_basic_res;
        }

        static String formatTime(String time) {
            // A null time stays null rather than becoming a string.
            if (time == null) return null;
            try {
                // Trimmed first, so " 1234 " parses as 1234 milliseconds. Text that is not a whole
                // number, or is too big for a long, throws NumberFormatException.
                long millis = Long.parseLong(time.trim());
                // Makes a new formatter on each call, using the device's default locale and time
                // zone.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
            } catch (NumberFormatException e) {
                // Non-numeric input, such as an already formatted time or an empty string, comes
                // back unchanged and untrimmed.
                return time;
            }
        }
    }
}

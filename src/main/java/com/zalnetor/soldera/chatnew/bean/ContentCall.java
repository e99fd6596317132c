/*
 * Call-record chat content with a status code, a time string and whether the call was connected;
 * its constructor sets msgType to 11.
 */
package com.zalnetor.soldera.chatnew.bean;

public class ContentCall extends ContentBase {

    public int callStatus;
    public String time;
    public boolean connect;// 是否接通了


    @Override
    public String toString() {
        return "ContentCall{" +
                "callStatus=" + callStatus +
                ", time='" + time + '\'' +
                ", connect=" + connect +
                '}';
    }

    public ContentCall() {
        msgType = 11;
    }
}

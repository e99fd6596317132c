/*
 * Carries a sync-update notice: a DATATYPE_ code plus either an object payload or two long
 * arguments, depending on the constructor used. Fields that no constructor sets keep 0 or null.
 */
package com.zenbeza.account.data;

public class SyncDataUpdatedMsg
{
    public static final int DATATYPE_CROWD = 0x01;
    public static final int DATATYPE_CROWDMEMBER = 0x02;
    public static final int DATATYPE_FRIENDGROUP = 0x03;
    public static final int DATATYPE_MOODSHARE = 0x04;
    public static final int DATATYPE_FRIENDINFO = 0x05;
    public static final int DATATYPE_FRIENDNEWMSG = 0x06;
    public static final int DATATYPE_CROWDNEWMSG = 0x07;

    /**
     * Meant to hold one of the DATATYPE_ constants, though the constructors accept any int.
     */
    public int mDataType = 0;
    public Object mObject = null;
    public long mArg0 = 0;
    public long mArg1 = 0;

    public SyncDataUpdatedMsg(int type)
    {
        mDataType = type;
    }

    public SyncDataUpdatedMsg(int type, long arg0, long arg1)
    {
        mDataType = type;
        mArg0 = arg0;
        mArg1 = arg1;
    }

    public SyncDataUpdatedMsg(int type, Object object)
    {
        mDataType = type;
        mObject = object;
    }
}

/*
 * Holds the signed-in user's profile in static fields, so every instance and every caller share
 * one copy. Setters fill it after login, getters read it back, and reset restores the starting
 * values. The Parcelable methods write this shared state out and, on unparcelling, overwrite it
 * with what was read. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zenbeza.account.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenbeza.string.StringUtil;

/**
 * 登录用户信息，包括登陆用户的user_id,user_name等信息，
 * 通过set——***——()方法设置相应的参数，
 * 通过get——***-()方法获得需要的参数
 * 
 */
public class LoginAccountInfo implements Parcelable
{
    /**
     * All state is static, so every instance shares one login. The starting user_id is -1,
     * which makes isLogined false until setUser_id changes it.
     */
    private static long user_id = -1;

    /**
     * String fields start as empty strings, but the setters and the Parcel constructor store
     * whatever they receive, null included.
     */
    private static String QQ = "";

    private static String address = "";

    private static long chg_time = -1;// 修改时间

    private static int city_id = -1;// 城市

    private static long crt_time = -1;// 创建时间

    private static String email = "";

    private static double gps_latitude = 0;// 维度

    private static double gps_longtitude = 0;// 经度

    private static String head_pic = "";// 头像

    /**
     * Not part of the parcelled data, and reset leaves it unchanged.
     */
    private static boolean isModifyPersonInfo = false;
    private static String mobile = "";// 手机
    private static String person_sign = "";// 签名

    private static int prov_id = -1;// 省份

    private static int reg_type = -1;// 注册方式

    private static int sex = -1;// 性别

    /**
     * -1 marks it as unset; getShowableLoginUserName checks for that value.
     */
    private static long short_user_id = -1;

    /**
     * Starts at 0, unlike the other int fields, and reset puts it back to 0.
     */
    private static int up_gps = 0;// 是否要主动推送位置

    private static int user_flag = -1;// 用户标记

    private static String user_name_ch = "";// 中文昵称

    private static String user_name_en = "";// 英文昵称

    public static String getAddress()
    {
        return address;
    }

    /**
     * Autoboxes the primitive, so the result is never null; an unset value comes back as -1.
     */
    public static Integer getCity_id()
    {
        return city_id;
    }

    public static Long getChg_time()
    {
        return chg_time;
    }

    public static Long getCrt_time()
    {
        return crt_time;
    }

    public static String getEmail()
    {
        return email;
    }

    public static double getGps_latitude()
    {
        return gps_latitude;
    }

    public static double getGps_longtitude()
    {
        return gps_longtitude;
    }

    public static String getHead_pic()
    {
        return head_pic;
    }

    /**
     * Yields "-1" when no user ID has been set.
     */
    public static String getLoginUserIdString()
    {
        return String.valueOf(user_id);
    }

    public static String getMobile()
    {
        return mobile;
    }

    public static String getPerson_sign()
    {
        return person_sign;
    }

    public static Integer getProv_id()
    {
        return prov_id;
    }

    public static String getQQ()
    {
        return QQ;
    }

    public static Integer getReg_type()
    {
        return reg_type;
    }

    public static Integer getSex()
    {
        return sex;
    }

    public static Long getShort_user_id()
    {
        return short_user_id;
    }

    /**
     * Falls through three sources in order: the English name if StringUtil.emptyString does not
     * report it empty, then short_user_id if it is not -1, then user_id if it is not -1. Example:
     * an empty English name, short_user_id -1 and user_id 1234 give "1234". user_name_ch is never
     * consulted.
     */
    public static String getShowableLoginUserName()
    {
        String show = null;
        if (!StringUtil.emptyString(user_name_en))
        {
            show = user_name_en;
        }
        else if (short_user_id != -1)
        {
            show = String.valueOf(short_user_id);
        }
        else if (user_id != -1)
        {
            show = String.valueOf(user_id);
        }
        // null when none of the three sources is set.
        return show;
    }

    public static Integer getUp_Gps()
    {
        return up_gps;
    }

    public static Integer getUser_flag()
    {
        return user_flag;
    }

    public static Long getUser_id()
    {
        return user_id;
    }

    public static String getUser_name_ch()
    {
        return user_name_ch;
    }

    public static String getUser_name_en()
    {
        return user_name_en;
    }

    /**
     * Only strictly positive IDs count, so 0 and every negative value mean not logged in.
     */
    public static boolean isLogined()
    {
        return user_id > 0;
    }

    public static boolean isModifyPersonInfo()
    {
        return isModifyPersonInfo;
    }

    /**
     * Restores all parcelled fields to their declared starting values. isModifyPersonInfo is not
     * touched.
     */
    public static void reset()
    {
        user_id = -1;
        user_name_en = "";
        user_name_ch = "";
        sex = -1;
        short_user_id = -1;
        mobile = "";
        QQ = "";
        email = "";
        head_pic = "";
        prov_id = -1;
        city_id = -1;
        user_flag = -1;
        person_sign = "";
        reg_type = -1;
        crt_time = -1;
        chg_time = -1;
        up_gps = 0;
        gps_longtitude = 0;
        gps_latitude = 0;
        address = "";
    }

    public static void setAddress(String address)
    {
        LoginAccountInfo.address = address;
    }

    public static void setCity_id(int city_id)
    {
        LoginAccountInfo.city_id = city_id;
    }

    public static void setChg_time(long chg_time)
    {
        LoginAccountInfo.chg_time = chg_time;
    }

    public static void setCrt_time(long crt_time)
    {
        LoginAccountInfo.crt_time = crt_time;
    }

    public static void setEmail(String email)
    {
        LoginAccountInfo.email = email;
    }

    public static void setGps_latitude(double gps_latitude)
    {
        LoginAccountInfo.gps_latitude = gps_latitude;
    }

    public static void setGps_longtitude(double gps_longtitude)
    {
        LoginAccountInfo.gps_longtitude = gps_longtitude;
    }

    public static void setHead_pic(String head_pic)
    {
        LoginAccountInfo.head_pic = head_pic;
    }

    public static void setModifyPersonInfo(boolean isModifyPersonInfo)
    {
        LoginAccountInfo.isModifyPersonInfo = isModifyPersonInfo;
    }

    public static void setMobile(String mobile)
    {
        LoginAccountInfo.mobile = mobile;
    }

    public static void setPerson_sign(String person_sign)
    {
        LoginAccountInfo.person_sign = person_sign;
    }

    public static void setProv_id(int prov_id)
    {
        LoginAccountInfo.prov_id = prov_id;
    }

    public static void setQQ(String qQ)
    {
        QQ = qQ;
    }

    public static void setReg_type(int reg_type)
    {
        LoginAccountInfo.reg_type = reg_type;
    }

    public static void setSex(int sex)
    {
        LoginAccountInfo.sex = sex;
    }

    public static void setShort_user_id(long short_user_id)
    {
        LoginAccountInfo.short_user_id = short_user_id;
    }

    public static void setUp_Gps(int up_gps)
    {
        LoginAccountInfo.up_gps = up_gps;
    }

    public static void setUser_flag(int user_flag)
    {
        LoginAccountInfo.user_flag = user_flag;
    }

    /**
     * Setting any positive value makes isLogined return true.
     */
    public static void setUser_id(long user_id)
    {
        LoginAccountInfo.user_id = user_id;
    }

    public static void setUser_name_ch(String user_name_ch)
    {
        LoginAccountInfo.user_name_ch = user_name_ch;
    }

    public static void setUser_name_en(String user_name_en)
    {
        LoginAccountInfo.user_name_en = user_name_en;
    }

    @Override
    public int describeContents()
    {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * createFromParcel goes through the Parcel constructor, so building an instance also replaces
     * the shared static login. newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<LoginAccountInfo> CREATOR = new Parcelable.Creator<LoginAccountInfo>()
    {
        public LoginAccountInfo createFromParcel(Parcel in)
        {
            return new LoginAccountInfo(in);
        }

        public LoginAccountInfo[] newArray(int size)
        {
            return new LoginAccountInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int arg1)
    {
        parcel.writeLong(user_id);
        parcel.writeString(user_name_en);
        parcel.writeString(user_name_ch);
        parcel.writeInt(sex);
        parcel.writeLong(short_user_id);
        parcel.writeString(mobile);
        parcel.writeString(QQ);
        parcel.writeString(email);
        parcel.writeString(head_pic);
        parcel.writeInt(prov_id);
        parcel.writeInt(city_id);
        parcel.writeInt(user_flag);
        parcel.writeString(person_sign);
        parcel.writeInt(reg_type);
        parcel.writeLong(crt_time);
        parcel.writeLong(chg_time);
        parcel.writeInt(up_gps);
        parcel.writeDouble(gps_longtitude);
        parcel.writeDouble(gps_latitude);
        parcel.writeString(address);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. Because the targets are
     * static, this overwrites the current process-wide login rather than filling a separate
     * object.
     */
    public LoginAccountInfo(Parcel in)
    {
        user_id = in.readLong();
        user_name_en = in.readString();
        user_name_ch = in.readString();
        sex = in.readInt();
        short_user_id = in.readLong();
        mobile = in.readString();
        QQ = in.readString();
        email = in.readString();
        head_pic = in.readString();
        prov_id = in.readInt();
        city_id = in.readInt();
        user_flag = in.readInt();
        person_sign = in.readString();
        reg_type = in.readInt();
        crt_time = in.readLong();
        chg_time = in.readLong();
        up_gps = in.readInt();
        gps_longtitude = in.readDouble();
        gps_latitude = in.readDouble();
        address = in.readString();
    }

    /**
     * Touches no state; a new instance sees whatever static values are already set.
     */
    public LoginAccountInfo()
    {
    }

}

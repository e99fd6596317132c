/*
 * Keeps process-wide static state for one GPS location query over a list of members.
 * requestQueryUserGPS rebuilds the id list and the id-to-name map from the given members, then
 * stores the result code returned by RequestOrderProvider, which getmQueryLocRet reads back.
 */
package com.zalnetor.soldera.controller.data;

import android.content.Context;
import android.util.SparseArray;

import com.zalnetor.soldera.database.entity.CompanyMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询群组成员或单兵的GPS位置
 */

public class QueryUserLocation {
    /**查询GPS 错误编码值*/
    public static int mQueryLocRet = -1;
    /**查询out群组成员ID*/
    public static ArrayList<Integer> mMemberUinList = new ArrayList<>();
    /**查询out群组成员姓名*/
    public static SparseArray<String> mMemberNameList = new SparseArray<String>();

    /**
     * 返回查询GPS 错误编码值
     */
    public static int getmQueryLocRet() {
        return mQueryLocRet;
    }

    /**
     * 设置查询GPS 错误编码值
     */
    public static void setmQueryLocRet(int queryLocRet) {
        QueryUserLocation.mQueryLocRet = queryLocRet;
    }



    /**
     * 请求查询轨迹GPS
     */
    synchronized public static void requestQueryUserGPS(Context context, List<CompanyMember> outMemberList) {
        // Both collections are cleared first, so a null list sends an empty id list and keeps no
        // names from an earlier call.
        mMemberUinList.clear();
        mMemberNameList.clear();
        /** 直接根据out群组成员查询 */
        if (outMemberList != null) {
            for (CompanyMember companyMember : outMemberList) {
                // Duplicate uids appear twice in the id list, while the name map keeps only the
                // last name for that key.
                mMemberUinList.add((int)companyMember.getUid());
                mMemberNameList.put((int) companyMember.getUid(), companyMember.getUserName());
            }
        }


        mQueryLocRet = RequestOrderProvider.requestQueryUserGPS(context, mMemberUinList);
    }
}

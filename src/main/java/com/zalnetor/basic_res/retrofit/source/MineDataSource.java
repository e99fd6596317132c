/*
 * Declares the settings and profile operations: blacklist paging and removal, avatar and
 * multi-file uploads as multipart parts, email and profile updates, feedback, social and friend
 * lists, help entries, reward points, and account logout or deletion. Each method returns an
 * Observable of BaseResponse, so results arrive only when it is subscribed.
 */
package com.zalnetor.basic_res.retrofit.source;

import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_res.dao.BlackBean;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.basic_res.dao.OtaBean;
import com.zalnetor.basic_res.dao.QuestionBean;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.basic_res.dao.reward.RewardMyIntegralBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 设置项
 */
public interface MineDataSource {

    /**
     * The payload is untyped Object, unlike getBlackList below, which is paged and returns a
     * BlackBean.
     */
    Observable<BaseResponse<Object>> getNewBlackList();

    /**
     * 获取黑名单列表
     */
    Observable<BaseResponse<BlackBean>> getBlackList(int page);

    /**
     * 删除黑名单联系人
     */
    Observable<BaseResponse<Object>> deleteBlack(int id);

    /**
     * 修改用户头像
     */
    Observable<BaseResponse<String>> upDataFile(MultipartBody.Part body);

    /**
     * 修改邮箱
     *
     * @param email 修改邮箱
     */
    Observable<BaseResponse<Object>> upDateUserEmail(final String email);

    /**
     * 绑定旧邮箱
     *
     * @param code 验证码
     */
    Observable<BaseResponse<Object>> upDateUserEmailTop(final int code);

    /**
     * 修改用户信息
     *
     * @return
     */
    Observable<BaseResponse<Object>> upDateUserInfo(final String userName, final Integer userSex,
                                                    final String userBirthday, final String shortId, final Integer status,final String avatar);

    /**
     * 反馈
     *
     * @param advice
     * @return
     */
    Observable<BaseResponse<Object>> feedback(String advice, String phone);

    /**
     * 修改密码
     *
     * @param advice
     * @return
     */
    Observable<BaseResponse<Object>> changePassword(String advice, String phone);

    /**
     * Paged by pageNo and pageSize and returns the same SocialBean type as getFriendSocial.
     */
    Observable<BaseResponse<SocialBean>> getSocial(int pageNo, int pageSize);

    /**
     * 我的好友
     *
     * @return
     */
    Observable<BaseResponse<SocialBean>> getFriendSocial(int pageNo, int pageSize);


    /**
     * 注销
     */
    Observable<BaseResponse<Object>> logOff(String passowrd);

    /**
     * 开启远程
     */
    Observable<BaseResponse<Object>> openRemote(final String deviceId);

    Observable<BaseResponse<QuestionBean>> getQuestionIP();

    /**
     * The timestamp is passed as a String, not a number.
     */
    Observable<BaseResponse<OtaBean>> getOtaBean(String timestamp);

    /**
     * Fetches one help entry by id; getListHelp returns them all as a list.
     */
    Observable<BaseResponse<HelperBean>> getHelper(int id);

    Observable<BaseResponse<List<HelperBean>>> getListHelp();

    /**
     * The point event is identified only by an int.
     */
    Observable<BaseResponse<Object>> addRewardPoints(int pointsEvent);

    /**
     * 奖励信息
     *
     * @return
     */
    Observable<BaseResponse<RewardMyIntegralBean>> getRewardMyIntegralBean();

    /**
     * Takes no arguments, unlike logOff, which requires a password.
     */
    Observable<BaseResponse<Object>> loginOut();

    /**
     * Sends a background URL and gets a String back.
     */
    Observable<BaseResponse<String>> updateaSocialBackground(String url);

    /**
     * 上传文件
     */
    Observable<BaseResponse<Object>> reportFiles(List<MultipartBody.Part> parts);
}

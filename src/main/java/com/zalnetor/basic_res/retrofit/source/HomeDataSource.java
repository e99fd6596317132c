/*
 * Declares the home and account operations the app can request. These cover captcha and SMS codes,
 * registration, and login by account and password or by a third-party access token. They also
 * cover profile edits, offline user and group message lists, custom program schemes (fetch, save,
 * update, delete), recommended friends and groups, repeater collections, and configuration values.
 * Every method except getSystem returns an Observable of BaseResponse wrapping its payload, so
 * callers get results by subscribing, for example through RetrofitClient.execute. getSystem
 * returns its list directly. getSMSCode, register, login and retrievePassword are overloaded and
 * differ only by their parameter lists.
 */
package com.zalnetor.basic_res.retrofit.source;

import com.zalnetor.basic_core.dao.GenerateCaptchaBean;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.dao.VerifyCaptchaBean;
import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_res.dao.AndroidBean;
import com.zalnetor.basic_res.dao.BrandModelBean;
import com.zalnetor.basic_res.dao.CoopenBean;
import com.zalnetor.basic_res.dao.FriendBean;
import com.zalnetor.basic_res.dao.IPBean;
import com.zalnetor.basic_res.dao.ModelBean;
import com.zalnetor.basic_res.dao.ProgramSchemeBean;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.basic_res.dao.RecommendedFriBean;
import com.zalnetor.basic_res.dao.RecommendedGroupBean;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.basic_res.dao.offlinemsg.OfflineUserMsgBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 首页控制器
 */
public interface HomeDataSource {

    /**
     * 获取生成验证码
     */
    Observable<BaseResponse<GenerateCaptchaBean>> generateCaptcha();

    /**
     * 校验验证码
     *
     * @param captcha    验证码
     * @param captchaKey 验证码key
     */
    Observable<BaseResponse<VerifyCaptchaBean>> verifyCaptcha(String captcha, Integer captchaKey);

    /**
     * 获取注册短信验证码
     *
     * @param phone 手机号
     * @return
     */
    Observable<BaseResponse<Object>> getSMSCode(int code, String phone, String language);
    /**
     * 获取注册短信验证码
     *
     * @param phone 手机号
     * @return
     */
    Observable<BaseResponse<Object>> getSMSCode(int code, String phone, String captv, String cid,  Long token, String language, String keyword);

    /**
     * 邮箱注册
     * @param email
     * @param pwd
     * @return
     */
    Observable<BaseResponse<Object>> register(String email, String pwd);

    /**
     * 手机号注册
     *
     * @param phone
     * @param pwd
     * @return
     */
    Observable<BaseResponse<Object>> register(String phone, String pwd, String code, String language);

    /**
     * 邮箱+密码登录
     *
     * @param loginNumber 登录账号
     * @param pwd         密码
     * @return Observable
     */
    Observable<BaseResponse<LoginBean>> login(String loginNumber, String pwd);

    /**
     * 第三方登录,暂时只面向facebook登录
     */
    Observable<BaseResponse<LoginBean>> loginForFb(String access_token);

    /**
     * 手机号+密码登录
     *
     * @param loginNumber 登录账号
     * @param pwd         密码
     * @return Observable
     */
    Observable<BaseResponse<LoginBean>> login(String loginNumber, String pwd, String language);

    /**
     * 结束此次通信
     *
     * @return
     */
    Observable<BaseResponse<Object>> loginCancel();

    /**
     * 确认此次通信
     *
     * @return
     */
    Observable<BaseResponse<Object>> loginConfirm();

    /**
     * 获取用户信息
     *
     * @return
     */
    Observable<BaseResponse<UserBean>> getUserInfo();

    /**
     * 发送验证码
     */
    Observable<BaseResponse<Object>> sendCode(String account);

    /**
     * 检测验证码
     */
    Observable<BaseResponse<Object>> checkCode(String account, String token);

    /**
     * 忘记密码
     */
    Observable<BaseResponse<Object>> retrievePassword(String phone, String password, String repassword,String language);
    /**
     * 忘记密码
     */
    Observable<BaseResponse<Object>> retrievePassword(String account, String password, String repassword);

    /**
     * 修改用户性别
     */
    Observable<BaseResponse<Object>> upDateUserSex(Integer sex);

    /**
     * 修改用户昵称
     */
    Observable<BaseResponse<Object>> upDateUserNickName(String nickName);

    /**
     * 修改用户生日
     */
    Observable<BaseResponse<Object>> upDateUserBirthday(String date);

    /**
     * 绑定旧邮箱
     */
    Observable<BaseResponse<Object>> upDateUserEmailTop(int code);

    /**
     * 用户点击强制登录
     */
    Observable<BaseResponse<Object>> notLogin();

    /**
     * 获取模组编码
     */
    Observable<BaseResponse<List<ModelBean>>> getWalkieModel();

    /**
     * 获取中继版本数据
     *
     * @return List<SystemBean>
     */
    List<SystemBean> getSystem();

    /**
     * 获取IP（暂时调用这个）
     *
     * @return
     */
    Observable<BaseResponse<IPBean>> getServiceIp();

    /**
     * 获取用户协议
     */
    Observable<BaseResponse<ProtocolVO>> getProtocol(String type, String language, String versionCode);

    /**
     * 获取隐私政策
     */
    Observable<BaseResponse<String>> getValue(String key, String group, String valueType, String language);

    /**
     * 更新好友头像
     */
    Observable<BaseResponse<Object>> getUserByAccountNumber(String id);

    /**
     * 获取离线用户消息列表
     */
    Observable<BaseResponse<List<OfflineUserMsgBean>>> getOfflineUserMsgList();

    /**
     * 获取离线群组消息列表
     */
    Observable<BaseResponse<List<OfflineUserMsgBean>>> getOfflineGroupMsgList();

    /**
     * 读取离线消息失败
     */
    Observable<BaseResponse<Object>> readFaild(String typeId, String type, String account);

    /**
     * 获取微孚配置
     */
    Observable<BaseResponse<ProtocolVO>> getWf(int id, String type);

    /**
     * 微孚单链接手执行文件回调失败反馈
     */
    Observable<BaseResponse<Object>> wfDirectError(String type, String separation);

    /**
     * 微孚单链接手执行文件回调成功反馈
     */
    Observable<BaseResponse<Object>> wfDirectOk(String type, String separation);

    /**
     * 获取微孚配置
     */
    Observable<BaseResponse<ProtocolVO>> getwfDirect(String type, String language, String code, String test);

    /**
     * 获取自定义方案
     */
    Observable<BaseResponse<List<ProgramSchemeBean>>> getProgramById(int id, String brandModel);

    /**
     * 获取自定义方案内容
     */
    Observable<BaseResponse<ProgramSchemeBean>> getProgramContentById(int id);

    /**
     * 删除自定义方案内容
     */
    Observable<BaseResponse<Object>> deleteProgramContentById(String ids);

    /**
     * 保存自定义方案内容
     */
    Observable<BaseResponse<Long>> saveProgram(String brandModel, int isNew, String content, String uid, String language);

    /**
     * 保存自定义方案内容
     */
    Observable<BaseResponse<Long>> updateProgram(int isNew, String brandModel, int id, String content, String uid, String language);

    /**
     * 获取推荐好友
     */
    Observable<BaseResponse<RecommendedFriBean>> getRecommendedFri(int type);

    /**
     * 获取推荐群组
     */
    Observable<BaseResponse<RecommendedGroupBean>> getRecommendedGroup(int page);

    /**
     * 收藏中继分享手机
     */
    Observable<BaseResponse<Object>> addRepeaterCollect(Long repeaterId);

    /**
     * 取消收藏中继分享手机
     */
    Observable<BaseResponse<Object>> deleteRepeaterCollect(Long repeaterId);

    /**
     * 我收藏的中继分享手机
     */
    Observable<BaseResponse<SocialBean>> getRepeaterCollectionList(String type, String brand, int pageSize, int pageNo);

    /**
     * 附近中继分享手机
     */
    Observable<BaseResponse<SocialBean>> getRepeaterList(final int page, final int pageSize, String brand, String model, String onlineStatus, String residenceProvince, String residenceCity, String residenceArea, String distance, String lastId);

    /**
     * 活动
     */
    Observable<BaseResponse<CoopenBean>> getCoopen();

    /**
     * 享受服务二维码
     */
    Observable<BaseResponse<String>> getSocialBackground();

    /**
     * Returns SystemBean items wrapped in an observable response, unlike getSystem, which returns
     * the same element type directly. It takes an int code, as getBrandModel below does.
     */
    Observable<BaseResponse<List<SystemBean>>> getModel(int code);

    /**
     * 品牌
     */
    Observable<BaseResponse<List<BrandModelBean>>> getBrandModel(int code);


    /**
     * 好友
     */
    Observable<BaseResponse<FriendBean>> getFrienns(int page);

    /**
     * 获取默认值
     */
    Observable<BaseResponse<String>> getDefaultValue(String type, String lang);


    /**
     * 程序详情接口
     */
    Observable<BaseResponse<List<AndroidBean>>> getWelfare(String type);
}

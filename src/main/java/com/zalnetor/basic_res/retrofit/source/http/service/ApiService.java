/*
 * Declares the backend HTTP contract: Retrofit turns each annotated method into a request whose
 * relative path resolves against the instance's base URL, while paths starting with "/" resolve
 * against the host root. Each method returns an RxJava Observable of BaseResponse around the
 * decoded payload, so the instance needs an RxJava 2 call adapter and a converter for those types.
 * Methods on inside/ paths take a token as the TIDTOKEN header, and several features pair such a
 * method with a token-less twin on the bare path. Arguments travel as form fields, query strings,
 * caller-built bodies or multipart parts.
 */
package com.zalnetor.basic_res.retrofit.source.http.service;

import com.zalnetor.basic_core.dao.GenerateCaptchaBean;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.dao.VerifyCaptchaBean;
import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_res.dao.AndroidBean;
import com.zalnetor.basic_res.dao.BannerListBean;
import com.zalnetor.basic_res.dao.BlackBean;
import com.zalnetor.basic_res.dao.BrandModelBean;
import com.zalnetor.basic_res.dao.ChannelBean;
import com.zalnetor.basic_res.dao.CommenBean;
import com.zalnetor.basic_res.dao.CommenDetailBean;
import com.zalnetor.basic_res.dao.CoopenBean;
import com.zalnetor.basic_res.dao.DiscussBean;
import com.zalnetor.basic_res.dao.FriendBean;
import com.zalnetor.basic_res.dao.FriendInfoBean;
import com.zalnetor.basic_res.dao.GroupBean;
import com.zalnetor.basic_res.dao.GroupPeoplesBean;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.basic_res.dao.HotSearchHistoryBean;
import com.zalnetor.basic_res.dao.IPBean;
import com.zalnetor.basic_res.dao.InviteBean;
import com.zalnetor.basic_res.dao.LikeListBean;
import com.zalnetor.basic_res.dao.MessageListBean;
import com.zalnetor.basic_res.dao.MessageSystemBean;
import com.zalnetor.basic_res.dao.ModelBean;
import com.zalnetor.basic_res.dao.MsgBean;
import com.zalnetor.basic_res.dao.MsgNumBean;
import com.zalnetor.basic_res.dao.MyUserInfoBean;
import com.zalnetor.basic_res.dao.NewMsgBean;
import com.zalnetor.basic_res.dao.OtaBean;
import com.zalnetor.basic_res.dao.PersonBean;
import com.zalnetor.basic_res.dao.ProgramSchemeBean;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.basic_res.dao.QuestionBean;
import com.zalnetor.basic_res.dao.RecommendedFriBean;
import com.zalnetor.basic_res.dao.RecommendedGroupBean;
import com.zalnetor.basic_res.dao.RepeaterRecommendBean;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.basic_res.dao.SocialDetailBean;
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.basic_res.dao.TopicBean;
import com.zalnetor.basic_res.dao.TopicDetailBean;
import com.zalnetor.basic_res.dao.TopicDetailsBean;
import com.zalnetor.basic_res.dao.TopicTopInfoBean;
import com.zalnetor.basic_res.dao.UserSearchHistoryBean;
import com.zalnetor.basic_res.dao.UserTopInfoBean;
import com.zalnetor.basic_res.dao.VerificationListBean;
import com.zalnetor.basic_res.dao.comment.CommentDetailNewBean;
import com.zalnetor.basic_res.dao.device.CommandsBindingBean;
import com.zalnetor.basic_res.dao.device.DeviceDetailsBean;
import com.zalnetor.basic_res.dao.device.DeviceOtaContentBean;
import com.zalnetor.basic_res.dao.device.DevicesByGroupIdBean;
import com.zalnetor.basic_res.dao.device.PocRadioDetailsBean;
import com.zalnetor.basic_res.dao.device.PocRadioGroupBean;
import com.zalnetor.basic_res.dao.device.UserDevicesBean;
import com.zalnetor.basic_res.dao.device.UserItemDevicesBean;
import com.zalnetor.basic_res.dao.groupapprove.GroupApplicantBean;
import com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean;
import com.zalnetor.basic_res.dao.nearby.NearbyBean;
import com.zalnetor.basic_res.dao.offlinemsg.OfflineUserMsgBean;
import com.zalnetor.basic_res.dao.reward.RewardAchievementBean;
import com.zalnetor.basic_res.dao.reward.RewardCheckInBean;
import com.zalnetor.basic_res.dao.reward.RewardIntegralRecordBean;
import com.zalnetor.basic_res.dao.reward.RewardMyIntegralBean;
import com.zalnetor.basic_res.dao.reward.RewardTaskBean;
import com.zalnetor.basic_res.dao.reward.RewardTrophyBean;
import com.zalnetor.basic_res.dao.reward.RewardTrophyExchangeBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    //获取IP
    @GET("getServerIp")
    Observable<BaseResponse<IPBean>> getServerIp();

    //注册
    @FormUrlEncoded
    @POST("register/")
    Observable<BaseResponse<Object>> register(@Field("account") String account,
                                              @Field("password") String password);

    //注册
    @FormUrlEncoded
    @POST("register/")
    Observable<BaseResponse<Object>> register(@Field("account") String account,
                                              @Field("password") String password,
                                              @Field("code") String code,
                                              @Field("zone") String zone);

    //登录
    @FormUrlEncoded
    @POST("userLogin/")
    Observable<BaseResponse<LoginBean>> login(@Field("accountNumber") String accountNumber,
                                              @Field("password") String password);

    //登录
    @FormUrlEncoded
    @POST("userLogin/")
    Observable<BaseResponse<LoginBean>> login(@Field("accountNumber") String accountNumber,
                                              @Field("code") String password, @Field("zone") String zone);

    //获取短信验证码
    @FormUrlEncoded
    @POST("sendCode/sms")
    Observable<BaseResponse<Object>> getSMSCode(@Field("type") int type,
                                                @Field("zone") String zone,
                                                @Field("phone") String phone);

    //获取短信验证码
    @FormUrlEncoded
    @POST("sendCode/sms2")
    Observable<BaseResponse<Object>> getSMSCode(@Field("type") int type,
                                                @Field("zone") String zone,
                                                @Field("phone") String phone,
                                                @Field("captchaToken") String captchaToken,
                                                @Field("timestamp") Long timestamp,
                                                @Field("nonce") String nonce,
                                                @Field("sign") String sign);

    //忘记密码
    @FormUrlEncoded
    @POST("retrievePassword")
    Observable<BaseResponse<Object>> retrievePassword(@Field("account") String account,
                                                      @Field("password") String password,
                                                      @Field("code") String code);

    //忘记密码
    @FormUrlEncoded
    @POST("retrievePassword")
    Observable<BaseResponse<Object>> retrievePassword(@Field("account") String account,
                                                      @Field("password") String password,
                                                      @Field("code") String code, @Field("zone") String zone);

    //扫码登录
    @GET("loginConfirm")
    Observable<BaseResponse<Object>> loginConfirm();

    //取消登录
    @GET("loginCancel")
    Observable<BaseResponse<Object>> loginCancel();

    //未登录
    @GET("notLogin")
    Observable<BaseResponse<Object>> notLogin();

    //fb 登录
    @GET("fbLogin")
    Observable<BaseResponse<LoginBean>> loginForFb(@Query("accessToken") String accessToken);

    /***********************************用户信息操作*******************************************/

    /**
     * 获取用户信息
     */
    @GET("inside/user/getUserInfo")
    Observable<BaseResponse<UserBean>> getUserInfo(@Header("TIDTOKEN") String token);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("inside/user/changePassword")
    Observable<BaseResponse<Object>> changePassword(@Header("TIDTOKEN") String token, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("inside/user/logOff")
    Observable<BaseResponse<Object>> logOff(@Header("TIDTOKEN") String token, @Field("password") String password);

    /**
     * 修改生日
     */
    @FormUrlEncoded
    @POST("inside/user/upUser")
    Observable<BaseResponse<Object>> upDateUserBirthday(@Header("TIDTOKEN") String token, @Field("birthday") String birthday);

    /**
     * 绑定邮箱
     */
    @FormUrlEncoded
    @POST("inside/user/upUser")
    Observable<BaseResponse<Object>> upDateUserEmail(@Header("TIDTOKEN") String token, @Field("email") String email);

    @FormUrlEncoded
    @POST("inside/user/updateCircleBackground")
    Observable<BaseResponse<String>> updateaSocialBackground(
            @Header("TIDTOKEN") String token,
            @Field("backgroundUrl") String backgroundUrl
    );

    /**
     * 邮箱置顶
     */
    @FormUrlEncoded
    @POST("inside/user/upUser")
    Observable<BaseResponse<Object>> upDateUseremailTop(@Header("TIDTOKEN") String token, @Field("emailTop") int emailTop);

    /**
     * 修改用户名
     */
    @FormUrlEncoded
    @POST("inside/user/upUser")
    Observable<BaseResponse<Object>> upDateUserNickName(@Header("TIDTOKEN") String token, @Field("userName") String userName);

    /**
     * Sends several profile fields in one form post to inside/user/upUser, the same path that the
     * single-field setters around it use, each with one field. Sex and locationEnabled are boxed
     * Integers and the rest are Strings, so any argument left null is dropped from the body
     * instead of being sent. For example upDateUserInfo(token, "newName", null, null, url, null,
     * null) posts only userName and userPortrait. Because a blank String is still sent, callers
     * who mean "leave unchanged" should pass null rather than an empty string.
     */
    @FormUrlEncoded
    @POST("inside/user/upUser")
    Observable<BaseResponse<Object>> upDateUserInfo(
            @Header("TIDTOKEN") String token,
            @Field("userName") String userName,
            @Field("sex") Integer sex,
            @Field("birthday") String birthday,
            @Field("userPortrait") String userPortrait,
            @Field("locationEnabled") Integer locationEnabled,
            @Field("userProfile") String userProfile
    );

    /**
     * 修改性别
     */
    @FormUrlEncoded
    @POST("inside/user/upUser")
    Observable<BaseResponse<Object>> upDateUserSex(@Header("TIDTOKEN") String token, @Field("sex") Integer sex);

    /**
     * Inserts name into api/data/{name}/10/1 with encoded = true, so Retrofit leaves a "/" or an
     * existing percent escape in the value as given. For example, name "a/b" produces
     * api/data/a/b/10/1, one segment longer than the template. Characters such as "?" or "#" are
     * still escaped, so they cannot start a query string or a fragment. The two trailing segments
     * are fixed literals, so every call asks for the same pair of values, and no TIDTOKEN header
     * is attached to this request.
     */
    @GET("api/data/{name}/10/1")
    Observable<BaseResponse<List<AndroidBean>>> getWelfare(@Path(value = "name", encoded = true) String name);

    /**
     * 开启远程开关
     */
    @FormUrlEncoded
    @POST("inside/user/upOpenRemote")
    Observable<BaseResponse<Object>> openRemote(@Header("TIDTOKEN") String token, @Field("openRemote") int openRemote, @Field("password") String password);


    /***********************************生意************************************/

    @GET("coopen/list")
    Observable<BaseResponse<CoopenBean>> getCoopen(@Query("deviceType") int deviceType);


    /***********************************帮助中心************************************/

    /**
     * 帮助中心
     */
    @GET("helpCente/getById")
    Observable<BaseResponse<HelperBean>> getHelper(@Query("id") int id);

    /**
     * 帮助中心列表
     */
    @GET("helpCente/listHelp")
    Observable<BaseResponse<List<HelperBean>>> getListHelp();

    /**
     * 协议
     */
    @GET("inside/protocol/readProtocol")
    Observable<BaseResponse<ProtocolVO>> getProtocol(@Header("TIDTOKEN") String token, @Query("modelValue") String modelValue, @Query("lang") String lang, @Query("brandModelName") String brandModelName);

    /**
     * Token-less twin of getValue. It posts list, modelValue and lang as form fields to
     * protocol/translateRead, with no TIDTOKEN header and without the brandModelName field that
     * getValue adds. The list argument is already one String, so whatever serialization the caller
     * produced goes out as a single field value after form escaping. A null list or lang removes
     * that field from the body.
     */
    @FormUrlEncoded
    @POST("protocol/translateRead")
    Observable<BaseResponse<String>> getValue2(@Field("list") String list, @Field("modelValue") String modelValue, @Field("lang") String lang);

    /**
     * 协议
     */
    @GET("protocol/readProtocol")
    Observable<BaseResponse<ProtocolVO>> getProtocol2(@Query("modelValue") String modelValue, @Query("lang") String lang);

    /**
     * 修改动态可见类型
     */
    @FormUrlEncoded
    @POST("inside/circle/updateLookType")
    Observable<BaseResponse<Object>> updateLookType(@Header("TIDTOKEN") String token, @Field("frequencyRecordId") int frequencyRecordId, @Field("lookType") int lookType);

    /**
     * 查询是否在对讲中
     */
    @GET("detection")
    Observable<BaseResponse<String>> checkTalking(@Query("status") int status, @Query("id") int id);

    /**
     * 读频成功
     */
    @POST("inside/protocol/blConntctWalketalkieOK")
    Observable<BaseResponse<Object>> readFaild(@Header("TIDTOKEN") String token, @Query("modelValue") String modelValue, @Query("brandModelName") String brandModelName, @Query("msg") String msg);

    /**
     * 读频失败
     */
    @POST("protocol/blConntctWalketalkieOK")
    Observable<BaseResponse<Object>> readFaild2(@Query("modelValue") String modelValue, @Query("brandModelName") String brandModelName, @Query("msg") String msg);

    // 问卷调查
    @GET("question/select")
    Observable<BaseResponse<QuestionBean>> getQuestionIP();

    /**
     * 发送验证码
     */
    @GET("sendCode/verification")
    Observable<BaseResponse<Object>> sendCode(@Query("email") String email);

    /**
     * 邮箱验证码校验
     */
    @GET("sendCode/checkCode")
    Observable<BaseResponse<Object>> checkCode(@Query("email") String email, @Query("code") String code);

    /**
     * 获取验证码
     */
    @GET("api/captcha/generate")
    Observable<BaseResponse<GenerateCaptchaBean>> generateCaptcha();

    /**
     * 验证token
     */
    @POST("api/captcha/verify")
    Observable<BaseResponse<VerifyCaptchaBean>> verifyCaptcha(@Query("captchaId") String captchaId, @Query("x") Integer x);

    /**
     * 获取用户信息
     */
    @GET("getUserByAccountNumber")
    Observable<BaseResponse<Object>> getUserByAccountNumber(@Query("accountNumber") String accountNumber);

    /***********************************好友操作*******************************************/

    /**
     * 查询好友
     */
    @GET("inside/user/getByUserIdAndFriendId")
    Observable<BaseResponse<FriendInfoBean>> getFriendInfo(@Header("TIDTOKEN") String token, @Query("search") String search);

    /**
     * 查询好友
     */
    @GET("inside/user/getByUserIdAndFriendIdPtt")
    Observable<BaseResponse<FriendInfoBean>> getFriendInfoByPttId(@Header("TIDTOKEN") String token, @Query("search") String search);

    /**
     * 查询好友列表
     */
    @GET("inside/friendlist/listByUserId")
    Observable<BaseResponse<FriendBean>> getFriends(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("rows") int rows);

    /**
     * 推荐好友
     */
    @GET("inside/user/referrer")
    Observable<BaseResponse<RecommendedFriBean>> getRecommendedFri(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("rows") int rows);

    /**
     * 推荐群组
     */
    @GET("inside/group/referrer")
    Observable<BaseResponse<RecommendedGroupBean>> getRecommendedGroup(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("rows") int rows);

    /**
     * 添加好友
     */
    @FormUrlEncoded
    @POST("inside/verification/insert")
    Observable<BaseResponse<Object>> addFriend(@Header("TIDTOKEN") String token, @Field("type") int type, @Field("remark") String remark, @Field("imId") int imId);

    /**
     * 邀请好友进群
     */
    @FormUrlEncoded
    @POST("inside/verification/insert")
    Observable<BaseResponse<Object>> addGroup(@Header("TIDTOKEN") String token, @Field("type") int type, @Field("remark") String remark, @Field("imId") int imId);

    /**
     * 删除好友
     */
    @FormUrlEncoded
    @POST("inside/friendlist/deleteByFriendId")
    Observable<BaseResponse<Object>> deleteFriend(@Header("TIDTOKEN") String token, @Field("friendUserId") int friendUserId);

    /**
     * Form-posts friendUserId and remark to inside/friendlist/updateRemarkByFriendUserId. The
     * friend is addressed by user id, the same key deleteFriend uses, not by a list row id. A null
     * remark drops the field from the body, while an empty string sends remark= with no value, so
     * the two inputs produce different requests.
     */
    @FormUrlEncoded
    @POST("inside/friendlist/updateRemarkByFriendUserId")
    Observable<BaseResponse<Object>> updateRemark(@Header("TIDTOKEN") String token, @Field("friendUserId") int friendUserId, @Field("remark") String remark);

    /**
     * 获取新的好友数量
     */
    @GET("inside/verification/countByUserIdAndType")
    Observable<BaseResponse<Integer>> getFriendsNub(@Header("TIDTOKEN") String token, @Query("type") int type);

    /**
     * 获取对讲消息
     */
    @GET("inside/message/countLookByUserId")
    Observable<BaseResponse<NewMsgBean>> getMessagesNub(@Header("TIDTOKEN") String token);

    /**
     * 获取新的好友列表
     */
    @GET("inside/verification/listByUserId")
    Observable<BaseResponse<VerificationListBean>> getVerificationList(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("rows") int rows, @Query("type") int type);

    /**
     * 同意，拒绝好友
     */
    @FormUrlEncoded
    @POST("inside/verification/update")
    Observable<BaseResponse<Object>> getVerificationUpdate(@Header("TIDTOKEN") String token, @Field("type") int type, @Field("status") int status, @Field("id") int id);

    /**
     * 对讲消息全部删除
     */
    @GET("inside/message/deleteAllByUserId")
    Observable<BaseResponse<Object>> deleteAll(@Header("TIDTOKEN") String token);

    /**
     * 对讲消息删除
     */
    @FormUrlEncoded
    @POST("inside/message/deleteById")
    Observable<BaseResponse<Object>> deleteMsg(@Header("TIDTOKEN") String token, @Field("messageId") int messageId);

    /**
     * 对讲消息列表
     */
    @GET("inside/message/listByUserId")
    Observable<BaseResponse<MsgBean>> getMessages(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("rows") int rows);

    /**
     * Form-posts friendId, content and type to inside/commen/insert. reply targets the same path
     * with the same three fields plus commentUserId, so the two requests differ only by that
     * field. friendId and type are primitive ints and are always sent, including when they are 0.
     */
    @FormUrlEncoded
    @POST("inside/commen/insert")
    Observable<BaseResponse<Object>> commen(@Header("TIDTOKEN") String token, @Field("friendId") int friendId, @Field("content") String content, @Field("type") int type);

    /**
     * Builds the same request as commen with one extra commentUserId field, typed String while
     * friendId stays int. Passing null for commentUserId drops that field, which makes the request
     * identical to commen called with the same other arguments.
     */
    @FormUrlEncoded
    @POST("inside/commen/insert")
    Observable<BaseResponse<Object>> reply(@Header("TIDTOKEN") String token, @Field("friendId") int friendId, @Field("content") String content, @Field("type") int type, @Field("commentUserId") String commentUserId);

    /**
     * GET on inside/commen/listByFriend with friendId, page and rows as query parameters. All
     * three are primitive ints, so each is always written into the URL, and a zero goes out as 0
     * rather than being omitted. For example friendId 7, page 1 and rows 20 produce
     * listByFriend?friendId=7&page=1&rows=20, in declaration order.
     */
    @GET("inside/commen/listByFriend")
    Observable<BaseResponse<CommenBean>> getCommen(@Header("TIDTOKEN") String token, @Query("friendId") int friendId, @Query("page") int page, @Query("rows") int rows);

    /**
     * Requests inside/app/comment/list with postId and page only and sends no rows parameter, so
     * the page size is left to the endpoint. getNewComment sends the identical request and differs
     * only in decoding the payload as CommentDetailNewBean instead of CommenDetailBean. The
     * converter picks the target type from the declared return type alone.
     */
    @GET("inside/app/comment/list")
    Observable<BaseResponse<CommenDetailBean>> getNewCommen(@Header("TIDTOKEN") String token, @Query("postId") int postId, @Query("page") int page);

    /**
     * Identical on the wire to getNewCommen. Because both declarations share path and parameters,
     * a change to the endpoint's query contract has to be made in both places, or one of them will
     * send outdated parameters.
     */
    @GET("inside/app/comment/list")
    Observable<BaseResponse<CommentDetailNewBean>> getNewComment(@Header("TIDTOKEN") String token, @Query("postId") int postId, @Query("page") int page);

    /**
     * Form-posts id and type to inside/commen/delete, the deletion counterpart of the
     * inside/commen/insert calls. newDelComment is the separate deletion call for comments on the
     * inside/app/ endpoints and takes a caller-built body instead of form fields.
     */
    @FormUrlEncoded
    @POST("inside/commen/delete")
    Observable<BaseResponse<Object>> deleteComment(@Header("TIDTOKEN") String token, @Field("id") int id,
                                                   @Field("type") int type);

    /**
     * 按父级id查询型号列表
     */
    @GET("frequency/listDataByParentId")
    Observable<BaseResponse<List<SystemBean>>> getModel(@Query("parentId") int parentId);

    /**
     * 查询发频模板
     */
    @GET("protocol/defaultRecord")
    Observable<BaseResponse<String>> getDefaultValue2(@Query("modelValue") String modelValue);

    /**
     * 查询发频模板
     */
    @GET("inside/protocol/defaultRecord")
    Observable<BaseResponse<String>> getDefaultValue(@Header("TIDTOKEN") String token, @Query("modelValue") String modelValue, @Query("brandModelName") String brandModelName);

    /**
     * 按型号查询号
     */
    @FormUrlEncoded
    @POST("inside/protocol/translateRead")
    Observable<BaseResponse<String>> getValue(@Header("TIDTOKEN") String token, @Field("list") String list, @Field("modelValue") String modelValue, @Field("lang") String lang, @Field("brandModelName") String brandModelName);

    /***********************************问题反馈*******************************************/
    @FormUrlEncoded
    @POST("inside/feedback/insert")
    Observable<BaseResponse<Object>> feedback(@Header("TIDTOKEN") String token, @Field("content") String content, @Field("picUrls") String picUrls);

    /***********************************程式*******************************************/

    /**
     * 程式查询
     */
    @GET("inside/frequencyRecord/listByUserIdAndModelId")
    Observable<BaseResponse<List<ProgramSchemeBean>>> getProgramById(@Header("TIDTOKEN") String token, @Query("modelId") int modelId, @Query("lang") String lang);

    /**
     * 程式查询
     */
    @GET("inside/frequencyRecord/getByIdAndUserId")
    Observable<BaseResponse<ProgramSchemeBean>> getProgramContentById(@Header("TIDTOKEN") String token, @Query("id") int id);

    /**
     * 保存程式
     */
    @FormUrlEncoded
    @POST("inside/frequencyRecord/insert")
    Observable<BaseResponse<Long>> saveProgram(@Header("TIDTOKEN") String token, @Field("name") String name, @Field("modelId") int modelId, @Field("modelValue") String modelValue, @Field("lang") String lang, @Field("frequencyRecordDetail") String frequencyRecordDetail);

    /**
     * 修改程式
     */
    @FormUrlEncoded
    @POST("inside/frequencyRecord/insert")
    Observable<BaseResponse<Long>> updateProgram(@Header("TIDTOKEN") String token, @Field("id") int id, @Field("name") String name, @Field("modelId") int modelId, @Field("modelValue") String modelValue, @Field("lang") String lang, @Field("frequencyRecordDetail") String frequencyRecordDetail);

    /**
     * 保存分享的程式
     */
    @FormUrlEncoded
    @POST("inside/frequencyRecord/shareSave")
    Observable<BaseResponse<Object>> saveProgramByID(@Header("TIDTOKEN") String token, @Field("id") int id, @Field("modelId") int modelId);

    /**
     * 删除程式
     */
    @POST("inside/frequencyRecord/deleteById")
    Observable<BaseResponse<Object>> deleteProgramContentById(@Header("TIDTOKEN") String token, @Body RequestBody body);

    /***********************************消息提醒*******************************************/
    /**
     * 消息
     */
    @POST("inside/app/user/systemInfoList")
    Observable<BaseResponse<ArrayList<MessageSystemBean>>> getMessageSystem(@Header("TIDTOKEN") String token, @Body RequestBody userId);

    /**
     * 消息列表
     * type 1为推荐 2好友提醒 3系统提醒
     */
    @GET("inside/app/message/list")
    Observable<BaseResponse<MessageListBean>> getMessageList(@Header("TIDTOKEN") String token, @Query("type") int type, @Query("page") int page);


    /**
     * 修改系统公告状态
     */
    @POST("inside/app/message/updateSystemStatus")
    Observable<BaseResponse<Object>> updateSystemStatus(@Header("TIDTOKEN") String token, @Body RequestBody messageId);

    /**
     * 消息统计
     */
    @POST("inside/app/message/num")
    Observable<BaseResponse<MsgNumBean>> getMsgNum(@Header("TIDTOKEN") String token);


    /**
     * 修改消息状态
     */
    @POST("inside/app/message/readMessage")
    Observable<BaseResponse<Object>> readMessage(@Header("TIDTOKEN") String token, @Body RequestBody messageId);

    /**
     * 修改信息
     */
    @GET("inside/app/message/status")
    Observable<BaseResponse<Object>> typeStatus(@Header("TIDTOKEN") String token, @Query("type") int type);

    /**
     * 修改信息推荐列表状态
     */
    @POST("inside/app/message/readAllWatchInfo")
    Observable<BaseResponse<Object>> readAllWatchInfo(@Header("TIDTOKEN") String token);

    /*********************************社媒*******************************************/
    /**
     * 检查该uid是否保存了相应的背景路径
     */
    @GET("inside/user/getCircleBackground")
    Observable<BaseResponse<String>> getSocialBackground(@Header("TIDTOKEN") String token);

    /**
     * 获取群成员
     */
    @GET("inside/channel/listChannelById")
    Observable<BaseResponse<GroupPeoplesBean>> getGroupPeople(@Header("TIDTOKEN") String token, @Query("id") int id);

    /**
     * 查询全部动态列表
     */
    @GET("inside/circle/listFriendByUserId")
    Observable<BaseResponse<SocialBean>> getSocial(@Header("TIDTOKEN") String token, @Query("look") String look, @Query("rows") String rows, @Query("page") int page, @Query("type") int type);

    /**
     * 查询某人动态列表
     */
    @GET("inside/circle/listFriendByFriendUserId")
    Observable<BaseResponse<SocialBean>> getFriendSocial(@Header("TIDTOKEN") String token, @Query("friendUserId") int friendUserId, @Query("rows") String rows, @Query("page") int page);

    /**
     * 查社媒详情通过id
     */
    @GET("inside/circle/getFriendById")
    Observable<BaseResponse<SocialBean.ItemsBean>> getMessageDtl(@Header("TIDTOKEN") String token, @Query("frequencyRecordId") int frequencyRecordId);

    /**
     * 获取附近动态列表
     */
    @GET("inside/circle/listLocationByLatitudeAndLongitude")
    Observable<BaseResponse<SocialBean>> getSocialByLocation(@Header("TIDTOKEN") String token, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("distance") int distance, @Query("page") int page, @Query("rows") int rows);

    /**
     * 增加动态
     */
    @POST("inside/circle/publish")
    Observable<BaseResponse<Object>> publish(@Header("TIDTOKEN") String token, @Body RequestBody dataFrom);

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("inside/circle/deleteByUserId")
    Observable<BaseResponse<Object>> delete(@Header("TIDTOKEN") String token, @Field("frequencyRecordId") int frequencyRecordId);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("inside/like/operation")
    Observable<BaseResponse<Integer>> like(@Header("TIDTOKEN") String token, @Field("friendCircleId") int friendCircleId, @Field("publishUserId") int publishUserId);

    /**
     * 查看点赞列表
     */
    @GET("inside/like/listLikeUser")
    Observable<BaseResponse<List<LikeListBean>>> getLikeList(@Header("TIDTOKEN") String token, @Query("friendCircleId") int friendCircleId);

    /*********************************群操作*******************************************/
    /**
     * 获取群列表
     */
    @GET("inside/channel/listChannelUserByUserId")
    Observable<BaseResponse<GroupBean>> getGroup(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("rows") int rows);

    /**
     * 获取群信息
     */
    @GET("inside/channel/getById")
    Observable<BaseResponse<ChannelBean>> getChannelInfo(@Header("TIDTOKEN") String token, @Query("id") int id);

    /**
     * 按频道获取群信息
     */
    @GET("inside/channel/getByChannelIdAndRoomId")
    Observable<BaseResponse<GroupBean.ItemsBean>> getChannelInfoByRoomID(@Header("TIDTOKEN") String token, @Query("channel") String channel);

    /**
     * 添加群成员
     */
    @GET("inside/friendlist/listChannelByChannelIdAndUserId")
    Observable<BaseResponse<InviteBean>> getFriendsByChennelId(@Header("TIDTOKEN") String token, @Query("talkbackChannelId") int talkbackChannelId, @Query("page") int page, @Query("rows") int rows);

    /**
     * 添加群成员
     */
    @FormUrlEncoded
    @POST("inside/verification/addChannel")
    Observable<BaseResponse<Object>> invite(@Header("TIDTOKEN") String token, @Field("talkbackChannelId") int talkbackChannelId, @Field("userIds") List<Integer> friendIds);

    /**
     * 群提交申请
     */
    @FormUrlEncoded
    @POST("inside/channel/apply")
    Observable<BaseResponse<Object>> applyChannel(@Header("TIDTOKEN") String token, @Field("id") int id);

    /**
     * 群踢人
     */
    @FormUrlEncoded
    @POST("inside/channel/deleteByCreate")
    Observable<BaseResponse<Object>> kick(@Header("TIDTOKEN") String token, @Field("id") int id, @Field("userIds") List<Integer> friendIds);

    /**
     * 删除群聊
     */
    @FormUrlEncoded
    @POST("inside/channel/deleteById")
    Observable<BaseResponse<Object>> deleteChannel(@Header("TIDTOKEN") String token, @Field("id") int id);

    /**
     * 修改群名称
     */
    @FormUrlEncoded
    @POST("inside/channel/update")
    Observable<BaseResponse<Object>> updataChannelName(@Header("TIDTOKEN") String token, @Field("id") int id, @Field("channelName") String channelName);

    /**
     * 群聊更换头像
     */
    @FormUrlEncoded
    @POST("inside/channel/update")
    Observable<BaseResponse<Object>> updataChannelAvatar(@Header("TIDTOKEN") String token, @Field("id") int id, @Field("channelPicture") String channelPicture);

    /*********************************文件上传*******************************************/
    @Multipart
    @POST("uploadFile")
    Observable<BaseResponse<String>> upDataFile(@Part MultipartBody.Part test);

    @POST("uploadFileList")
    @Multipart
    Observable<BaseResponse<Object>> reportFiles(@Part List<MultipartBody.Part> test);

    /*********************************中继站查询*******************************************/
    /**
     * 获取中继站查询
     */
    @GET("inside/repeater/list")
    Observable<BaseResponse<SocialBean>> getRepeaterList(@Header("TIDTOKEN") String token, @Query("page") int page,
                                                         @Query("rows") int rows,
                                                         @Query("bandM") String bandM,
                                                         @Query("distance") String distance,
                                                         @Query("sort") String sort,
                                                         @Query("feature") String feature,
                                                         @Query("lon") String lon,  @Query("lat") String lat,
                                                         @Query("search") String search,
                                                         @Query("frequency") String frequency);



    /*********************************中继站备注信息*******************************************/
    /**
     * 举报
     */
    @POST("/inside/report/add")
    Observable<BaseResponse<Object>> report(@Header("TIDTOKEN") String token, @Query("textType") int textType, @Query("reportType") int reportType, @Query("textId") int textId, @Query("textId") String other);


    /*********************************模块对讲机分享*******************************************/
    /**
     * 模块对讲机分享
     */
    @GET("frequency/listByType")
    Observable<BaseResponse<List<ModelBean>>> getWalkieModel();

    /*********************************发频协议*******************************************/
    /**
     * 获取协议
     */
    @GET("inside/protocol/wf")
    Observable<BaseResponse<ProtocolVO>> getWf(@Header("TIDTOKEN") String token, @Query("id") int id, @Query("lang") String lang);

    /**
     * 获取协议
     */
    @GET("protocol/wf")
    Observable<BaseResponse<ProtocolVO>> getWf2(@Query("id") int id, @Query("lang") String lang);

    /*********************************直发频处理*******************************************/
    /**
     *  直发频成功
     */
    @GET("inside/protocol/wfDirectOk")
    Observable<BaseResponse<Object>> wfDirectOk(@Header("TIDTOKEN") String token, @Query("modelValue") String modelValue, @Query("brandModelName") String brandModelName);

    /**
     *  直发频成功
     */
    @GET("protocol/wfDirectOk")
    Observable<BaseResponse<Object>> wfDirectOk2(@Query("modelValue") String modelValue, @Query("brandModelName") String brandModelName);


    /**
     *  直发频失败
     */
    @GET("/inside/protocol/wfDirectError")
    Observable<BaseResponse<Object>> wfDirectError(@Header("TIDTOKEN") String token, @Query("modelValue") String modelValue, @Query("brandModelName") String brandModelName);

    /**
     *  直发频失败
     */
    @GET("/protocol/wfDirectError")
    Observable<BaseResponse<Object>> wfDirectError2(@Query("modelValue") String modelValue, @Query("brandModelName") String brandModelName);


    /**
     * 获取直发频的协议
     */
    @FormUrlEncoded
    @POST("protocol/wfDirect")
    Observable<BaseResponse<ProtocolVO>> getwfDirect2(@Field("modelValue") String modelValue, @Field("frequencyRecordDetail") String frequencyRecordDetail, @Field("lang") String lang);

    /**
     * 获取直发频的协议
     */
    @FormUrlEncoded
    @POST("inside/protocol/wfDirect")
    Observable<BaseResponse<ProtocolVO>> getwfDirect(@Header("TIDTOKEN") String token, @Field("modelValue") String modelValue, @Field("frequencyRecordDetail") String frequencyRecordDetail, @Field("lang") String lang, @Field("brandModelName") String brandModelName);

    /*********************************轮播图*******************************************/
    /**
     * 获取轮播图列表
     */
    @POST("inside/app/link/list")
    Observable<BaseResponse<List<BannerListBean>>> getBannerList(@Header("TIDTOKEN") String token, @Body RequestBody linkBean);


    /*********************************黑名单*******************************************/
    /**
     * 查询黑名单列表
     */
    @GET("inside/blacklist/list")
    Observable<BaseResponse<BlackBean>> getBlackList(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("rows") int rows);

    /**
     * 查询新黑名单列表
     */
    @GET("inside/app/blacklist/list")
    Observable<BaseResponse<Object>> getNewBlackList(@Header("TIDTOKEN") String token);

    /**
     * Adds a blacklist entry by passing blacklistUserId as a query parameter. The POST declares no
     * body, so Retrofit sends an empty one. deleteBlack takes a parameter named id rather than
     * blacklistUserId, so the add and delete calls are not keyed by the same named value.
     */
    @POST("inside/app/blacklist/add")
    Observable<BaseResponse<Object>> addBlack(@Header("TIDTOKEN") String token, @Query("blacklistUserId") int blacklistUserId);

    /**
     * 删除黑名单
     */
    @POST("inside/app/blacklist/delete")
    Observable<BaseResponse<Object>> deleteBlack(@Header("TIDTOKEN") String token, @Query("id") int id);

    /**
     * 类型模块列表
     * parentId==0 //模块
     */
    @GET("brandModel/listByParentId")
    Observable<BaseResponse<List<BrandModelBean>>> getBrandModel(@Query("parentId") int parentId);

    /*********************************热门话题*******************************************/
    /**
     * 查询热门话题列表
     */
    @GET("inside/app/topic/hot")
    Observable<BaseResponse<List<TopicDetailBean>>> getHotTopic(@Header("TIDTOKEN") String token);


    /*********************************会员积分**********************************************/
    /**
     * 会员积分信息
     */
    @GET("inside/points/points/get")
    Observable<BaseResponse<RewardMyIntegralBean>> getMyIntegral(@Header("TIDTOKEN") String token);

    /**
     * 会员积分记录列表
     */
    @GET("inside/points/record/list")
    Observable<BaseResponse<RewardIntegralRecordBean>> getRewardIntegralRecordBean(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("rows")int rows);

    /**
     * 奖品列表
     */
    @GET("inside/points/prizes/list")
    Observable<BaseResponse<List<RewardTrophyBean>>> getListRewardTrophyBean(@Header("TIDTOKEN") String token);

    /**
     * 会员积分兑换 **
     */
    @POST("inside/points/exchange/add")
    Observable<BaseResponse<Object>> addRewardExchange(@Header("TIDTOKEN") String toke, @Query("prizeId") int prizeId);

    /**
     * 会员积分兑换记录 *
     */
    @GET("inside/points/exchange/list")
    Observable<BaseResponse<RewardTrophyExchangeBean>> getRewardTrophyExchangeBean(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("rows")int rows);

    /**
     * 任务表
     */
    @GET("inside//points/taskList/listByToday")
    Observable<BaseResponse<List<RewardTaskBean>>> getRewardTaskBean(@Header("TIDTOKEN") String token);

    /**
     * 成就表
     */
    @GET("/inside//points/taskList/listByIsOneTime")
    Observable<BaseResponse<List<RewardAchievementBean>>> getRewardAchievementBean(@Header("TIDTOKEN") String token);

    /**
     * 会员签到 *
     */
    @POST("inside/points/in/add")
    Observable<BaseResponse<String>> addRewardSignIn(@Header("TIDTOKEN") String toke);

    /**
     * 查看个人签到 *
     */
    @GET("inside/points/in/listByUserId")
    Observable<BaseResponse<RewardCheckInBean>> getRewardCheckInBean(@Header("TIDTOKEN") String token);

    /**
     * 会员积分任务 的完成
     */
    @POST("inside/points/record/add")
    Observable<BaseResponse<Object>> addRewardPoints(@Header("TIDTOKEN") String toke, @Query("taskId") int taskId);

    /**
     * 对讲机设备
     */

    @GET("/inside/group/queryDevicesByGroupId")
    Observable<BaseResponse<List<DevicesByGroupIdBean>>> getDevicesByGroupIdList(@Header("TIDTOKEN") String token, @Query("groupId") String groupId, @Query("templateName") String templateName);

    /**
     * Fetches one device record from inside/publicDevice/getByUserDevicesId, passing userDevicesId
     * as a String query parameter. The same PocRadioDetailsBean type comes back from
     * updatePoCRadio and addPoCRadio, so one model serves reading, rebinding and adding.
     */
    @GET("inside/publicDevice/getByUserDevicesId")
    Observable<BaseResponse<PocRadioDetailsBean>> getPocRadioDetails(@Header("TIDTOKEN") String token, @Query("userDevicesId") String userDevicesId);


    /**
     * Posts imei, platform and code as query parameters to inside/publicDevice/reloadBind with an
     * empty body. platform is a primitive int here and is always sent, while addPoCRadio declares
     * platform as a String that is left out when null. A caller using both must format the same
     * number both ways, for example 2 here and "2" there.
     */
    @POST("inside/publicDevice/reloadBind")
    Observable<BaseResponse<PocRadioDetailsBean>> updatePoCRadio(@Header("TIDTOKEN") String token, @Query("imei") String imei, @Query("platform") int platform, @Query("code") String code);

    /**
     * Registers a device by posting imei, iccid, deviceModel, deviceName, devicesId, type and
     * platform as query parameters to inside/publicDevice/add. All seven are Strings, so each one
     * passed as null is omitted from the URL, while an empty string is sent as an empty value.
     * Every value is percent-escaped, so a deviceName with spaces or non-ASCII characters arrives
     * intact. The created record comes back as a PocRadioDetailsBean.
     */
    @POST("inside/publicDevice/add")
    Observable<BaseResponse<PocRadioDetailsBean>> addPoCRadio(@Header("TIDTOKEN") String token, @Query("imei") String imei, @Query("iccid") String iccid, @Query("deviceModel") String deviceModel, @Query("deviceName") String deviceName, @Query("devicesId") String devicesId, @Query("type") String type, @Query("platform") String platform);

    /**
     * Renames a device by putting id and deviceName in the query string of a POST to
     * inside/publicDevice/updateName. The id is typed String, matching deletePoCRadio, while
     * getPocRadioDetails looks a device up by userDevicesId instead.
     */
    @POST("inside/publicDevice/updateName")
    Observable<BaseResponse<Object>> setPoCRadioName(@Header("TIDTOKEN") String token, @Query("id") String id, @Query("deviceName") String deviceName);

    /**
     * Deletes a device by id through a POST to inside/publicDevice/delete, with the id in the
     * query string and an empty body. A null id removes the parameter entirely, so the request
     * then carries no identifier at all.
     */
    @POST("inside/publicDevice/delete")
    Observable<BaseResponse<Object>> deletePoCRadio(@Header("TIDTOKEN") String token, @Query("id") String id);

    /**
     * Returns a DeviceOtaContentBean from inside/publicDevice/getCat1Ota, keyed by staffId. Its
     * companion otaDeviceCat1Ota posts to inside/publicDevice/cat1Ota keyed by uid instead, so a
     * caller using both needs both values.
     */
    @GET("inside/publicDevice/getCat1Ota")
    Observable<BaseResponse<DeviceOtaContentBean>> getDeviceOtaContent(@Header("TIDTOKEN") String token, @Query("staffId") String staffId);

    /**
     * POST with uid as the only query parameter and an empty body. The payload is declared as
     * Object, so no typed result is decoded for the caller.
     */
    @POST("inside/publicDevice/cat1Ota")
    Observable<BaseResponse<Object>> otaDeviceCat1Ota(@Header("TIDTOKEN") String token, @Query("uid") String uid);

    /**
     * Lists groups from inside/group/listGroupsByStaffId. The Java parameter is named usage, but
     * the annotation sends it as staffId, and only the annotation name reaches the server.
     * Renaming the Java parameter therefore changes nothing on the wire.
     */
    @GET("inside/group/listGroupsByStaffId")
    Observable<BaseResponse<List<PocRadioGroupBean>>> getPocRadioGroupList(@Header("TIDTOKEN") String token, @Query("staffId") String usage);

    /**
     * Posts uid and groups2 as query parameters to inside/group/operationalUserGroups. groups2 is
     * one String built by the caller and sent percent-escaped as a single parameter, so any
     * structure inside it is the caller's responsibility.
     */
    @POST("inside/group/operationalUserGroups")
    Observable<BaseResponse<Object>> addPocRadioGroup(@Header("TIDTOKEN") String token, @Query("uid") String uid, @Query("groups2") String groups2);

    /**
     * Takes the same uid and groups2 pair as addPocRadioGroup but posts it to
     * inside/group/switchGroup, so the two calls differ only in path. joinOrLeaveGroup instead
     * names userId and groupId and selects its action with the boxed operation parameter.
     */
    @POST("inside/group/switchGroup")
    Observable<BaseResponse<Object>> cutGroup(@Header("TIDTOKEN") String token, @Query("uid") String uid, @Query("groups2") String groups2);

    /**
     * Sits on devices/, outside the inside/ prefix, yet still takes the TIDTOKEN header, while
     * getListDevices on devices/list sends none. The id is a String query parameter, and the
     * single DeviceDetailsBean returned is the element type of the getListDevices list.
     */
    @GET("devices/getDeviceById")
    Observable<BaseResponse<DeviceDetailsBean>> getDeviceById(@Header("TIDTOKEN") String token, @Query("id") String id);

    /**
     * 获取对讲机型号列表
     */
    @GET("devices/list")
    Observable<BaseResponse<List<DeviceDetailsBean>>> getListDevices();

    /**
     * 获取蓝牙设备升级信息
     */
    @GET("inside/bluetoothDevice/getUpgrade")
    Observable<BaseResponse<OtaBean>> getOtaBean(@Header("TIDTOKEN") String token, @Query("code") String code);


    /***********************************注销*******************************************/
    /**
     * 退出登录
     */
    @POST("inside/user/loginOut")
    Observable<BaseResponse<Object>> loginOut(@Header("TIDTOKEN") String token);

    /**
     * 蓝牙自动连接保存绑定的对讲机 *
     */
    @POST("inside/userDevices/add")
    Observable<BaseResponse<UserItemDevicesBean>> addUserDevices(@Header("TIDTOKEN") String token, @Query("devicesId") int devicesId, @Query("templateName") String templateName, @Query("bluetoothName") String bluetoothName, @Query("connectionStatus") int connectionStatus, @Query("bluetoothAddress") String bluetoothAddress, @Query("platform") int platform);

    /**
     * 保存蓝牙自动连接对讲机 *
     */
    @POST("inside/userDevices/edit")
    Observable<BaseResponse<Object>> editUserDevices(@Header("TIDTOKEN") String token, @Query("devicesId") String devicesId, @Query("templateName") String templateName, @Query("id") int id);


    /**
     * 删除自动连接的蓝牙 *
     */
    @POST("inside/userDevices/delete")
    Observable<BaseResponse<Object>> deleteUserDevices(@Header("TIDTOKEN") String token, @Query("id") int id);


    /**
     * 设备列表 用户详情 当前用户下 蓝牙连接列表
     */
    @GET("inside/userDevices/listByUserId")
    Observable<BaseResponse<UserDevicesBean>> getUserDevices(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("rows") int rows, @Query("platform") int platform);

    /**
     * 自动连接 cat1列表
     */
    @GET("inside/commands/listByUserIdAndUserDevicesId")
    Observable<BaseResponse<CommandsBindingBean>> getCommandsBindingBean(@Header("TIDTOKEN") String token, @Query("userDevicesId") int userDevicesId, @Query("page") int page, @Query("rows") int rows);

    /**
     * 自动连接cat1保存
     */
    @POST("inside/commands/add")
    Observable<BaseResponse<CommandsBindingBean.ItemsDTO>> addDevicesCommands(@Header("TIDTOKEN") String token, @Query("userDevicesId") int userDevicesId, @Query("modelId") int modelId);

    /**
     * 删除cat1指令
     */
    @POST("inside/commands/delete")
    Observable<BaseResponse<Object>> deleteDevicesCommands(@Header("TIDTOKEN") String token, @Query("id") int id);

    /**
     * 新增上报位置
     */
    @POST("inside/userLocation/add")
    Observable<BaseResponse<Object>> addUserLocation(@Header("TIDTOKEN") String token, @Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * 查找身边的人
     */
    @GET("inside/userLocation/listUserLocation")
    Observable<BaseResponse<NearbyBean>> getListUserLocation(@Header("TIDTOKEN") String token, @Query("longitude") String longitude, @Query("latitude") String latitude, @Query("radius") String radius, @Query("page") String page, @Query("rows") String rows);

    /*********************************新社媒*******************************************/
    //获取新社交列表贴
    @POST("inside/app/post/list")
    Observable<BaseResponse<SocialNewBean>> listPost(@Header("TIDTOKEN") String token, @Body RequestBody userId);

    //帖子详情
    @GET("inside/app/post/detail")
    Observable<BaseResponse<SocialDetailBean>> detail(@Header("TIDTOKEN") String token, @Query("id") int id);

    //发表社交贴
    @POST("inside/app/post/addPost")
    Observable<BaseResponse<Object>> addPost(@Header("TIDTOKEN") String token, @Body RequestBody bodyFrom);

    //获取对应话题内容
    @POST("inside/app/discuss/list")
    Observable<BaseResponse<DiscussBean>> discussFromTopic(@Header("TIDTOKEN") String token, @Body RequestBody bodyFrom);



    //用户点赞
    @POST("inside/app/comment/thumbs")
    Observable<BaseResponse<Object>> thumbs(@Header("TIDTOKEN") String token, @Body RequestBody bodyFrom);


    //用户取消点赞
    @POST("inside/app/comment/cancelThumbs")
    Observable<BaseResponse<Object>> cancelThumbs(@Header("TIDTOKEN") String token, @Body RequestBody bodyFrom);


    //添加评论
    @POST("inside/app/post/addComment")
    Observable<BaseResponse<Object>> addComment(@Header("TIDTOKEN") String token, @Body RequestBody bodyFrom);

    //删除评论
    @POST("inside/app/comment/del")
    Observable<BaseResponse<Object>> newDelComment(@Header("TIDTOKEN") String token, @Body RequestBody bodyFrom);

    //获取对应话题内容
    @GET("inside/app/discuss/detail")
    Observable<BaseResponse<TopicDetailsBean>> topicDetails(@Header("TIDTOKEN") String token, @Query("id") int id);

    //搜索帖子
    @GET("inside/app/post/search")
    Observable<BaseResponse<SocialNewBean>> getPostSearch(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("keyword") String keyword);

    //搜索用户
    @GET("inside/app/user/search")
    Observable<BaseResponse<PersonBean>> getUserSearch(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("keyword") String keyword);

    //热门搜索记录
    @GET("inside/app/search/hotSearchHistory")
    Observable<BaseResponse<List<HotSearchHistoryBean>>> hotSearchHistory(@Header("TIDTOKEN") String token);

    //用户搜索记录
    @GET("inside/app/search/userSearchHistory")
    Observable<BaseResponse<List<UserSearchHistoryBean>>> userSearchHistory(@Header("TIDTOKEN") String token);

    //删除用户搜索记录
    @POST("inside/app/search/deleteSearchByUId")
    Observable<BaseResponse<Object>> deleteSearchByUId(@Header("TIDTOKEN") String token);

    //话题列表
    @GET("inside/app/topic/list")
    Observable<BaseResponse<TopicBean>> getGroupListAll(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("classId") String classId);

    //我的关注帖子列表
    @GET("inside/app/post/followUserPost")
    Observable<BaseResponse<SocialNewBean>> followUserPost(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("type") int type);


    //点赞收藏列表帖子
    @GET("inside/app/post/getPostListByType")
    Observable<BaseResponse<SocialNewBean>> getPostListByType(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("type") int type);


    /**
     * Reads one topic from inside/app/topic/detail by id and decodes it as TopicTopInfoBean.
     * topicDetails reads inside/app/discuss/detail with the same id parameter into
     * TopicDetailsBean, so despite their close names the two calls differ in both path and model.
     */
    @GET("inside/app/topic/detail")
    Observable<BaseResponse<TopicTopInfoBean>> getTopicDetail(@Header("TIDTOKEN") String token, @Query("id") int id);

    /**
     * POSTs a caller-built RequestBody to inside/app/topic/user and decodes the result as
     * PersonBean, the same type that getUserSearch, getFollowed and getFans return. A RequestBody
     * argument bypasses Retrofit's converters, so its content type and bytes are exactly what the
     * caller created.
     */
    @POST("inside/app/topic/user")
    Observable<BaseResponse<PersonBean>> getTopicUser(@Header("TIDTOKEN") String token, @Body RequestBody personBean);

    //话题加入
    @GET("inside/app/topic/joinTopic")
    Observable<BaseResponse<Object>> joinTopic(@Header("TIDTOKEN") String token, @Query("id") int id);

    //退出话题
    @GET("inside/app/topic/userTopicDel")
    Observable<BaseResponse<Object>> userTopicDel(@Header("TIDTOKEN") String token, @Query("id") int id);

    /**
     * Like getTopicUser, sends a caller-built body, here to inside/app/topic/userJoinTopic. It
     * decodes a TopicBean, the type getGroupListAll returns for inside/app/topic/list. joinTopic
     * and userTopicDel, by contrast, change membership with a GET that carries only the topic id.
     */
    @POST("inside/app/topic/userJoinTopic")
    Observable<BaseResponse<TopicBean>> userJoinTopic(@Header("TIDTOKEN") String token, @Body RequestBody personBean);

    //根据话题搜索帖子
    @GET("inside/app/post/joinTopicPost")
    Observable<BaseResponse<SocialNewBean>> getJoinTopicPost(@Header("TIDTOKEN") String token, @Query("page") int page, @Query("order") String order, @Query("classId") int classId);

    //我的帖子
    @GET("inside/app/post/myPost")
    Observable<BaseResponse<SocialNewBean>> myPost(@Header("TIDTOKEN") String token, @Query("page") int page);

    //新搜索界面查询
    @GET("inside/app/post/lastPost")
    Observable<BaseResponse<SocialNewBean>> lastPost(@Header("TIDTOKEN") String token, @Query("page") int page);

    //热门帖子
    @GET("inside/app/post/hotPost")
    Observable<BaseResponse<SocialNewBean>> hotPost(@Header("TIDTOKEN") String token, @Query("page") int page);

    //我的收藏
    @GET("inside/app/post/myCollectPost")
    Observable<BaseResponse<SocialNewBean>> myCollectPost(@Header("TIDTOKEN") String token, @Query("page") int page);

    //Social首页-选项信息
    @GET("inside/app/user/userInfo")
    Observable<BaseResponse<MyUserInfoBean>> myUserInfo(@Header("TIDTOKEN") String token);

    //删除帖子
    @POST("inside/app/post/del")
    Observable<BaseResponse<Object>> deletePost(@Header("TIDTOKEN") String token, @Body RequestBody postId);

    //收藏
    @POST("inside/app/post/addCollection")
    Observable<BaseResponse<Object>> addCollection(@Header("TIDTOKEN") String token, @Body RequestBody postId);

    //取消收藏
    @POST("inside/app/post/cancelCollection")
    Observable<BaseResponse<Object>> cancelCollection(@Header("TIDTOKEN") String token, @Body RequestBody postId);

    //关注
    @POST("inside/app/user/addFollow")
    Observable<BaseResponse<Object>> addFollow(@Header("TIDTOKEN") String token, @Body RequestBody postId);

    //取消关注
    @POST("inside/app/user/cancelFollow")
    Observable<BaseResponse<Object>> cancelFollow(@Header("TIDTOKEN") String token, @Body RequestBody postId);

    /**
     * Sends a caller-built body to inside/app/report/addReport. The report method posts to
     * /inside/report/add with query parameters instead, and its leading slash resolves that path
     * from the host root rather than from the base URL. When the base URL has a path of its own,
     * the two calls can therefore reach different locations.
     */
    @POST("inside/app/report/addReport")
    Observable<BaseResponse<Object>> addReport(@Header("TIDTOKEN") String token, @Body RequestBody postId);

    //查看关注列表
    @GET("inside/app/user/follow")
    Observable<BaseResponse<PersonBean>> getFollowed(@Header("TIDTOKEN") String token, @Query("uid") int uid, @Query("page") int page);

    //查看fans列表
    @GET("inside/app/user/userFans")
    Observable<BaseResponse<PersonBean>> getFans(@Header("TIDTOKEN") String token, @Query("uid") int uid, @Query("page") int page);


    //列表以及收藏点赞数据
    @POST("inside/app/user/userInfoById")
    Observable<BaseResponse<UserTopInfoBean>> userInfoById(@Header("TIDTOKEN") String token, @Body RequestBody userBean);

    //获取新的离线消息
    @GET("/inside/offlineMsg//offlineUserMsg")
    Observable<BaseResponse<List<OfflineUserMsgBean>>> getOfflineUserMsgList(@Header("TIDTOKEN") String token);

    //获取新的离线消息
    @GET("/inside/offlineMsg//offlineGroupMsg")
    Observable<BaseResponse<List<OfflineUserMsgBean>>> getOfflineGroupMsgList(@Header("TIDTOKEN") String token);

    //获取我的入群申请列表
    @GET("/inside/groupApply/applicant")
    Observable<BaseResponse<GroupApplicantBean>> getGroupApplicant(@Header("TIDTOKEN") String token, @Query("page") String page, @Query("rows") String rows);

    //获取新的群聊申请列表
    @GET("/inside/groupApply/creator")
    Observable<BaseResponse<GroupCreatorBean>> getGroupCreator(@Header("TIDTOKEN") String token, @Query("page") String page, @Query("rows") String rows);

    //删除我的入群申请
    @POST("/inside/groupApply/applicant/delete")
    Observable<BaseResponse<Object>> deleteGroupApplicant(@Header("TIDTOKEN") String token, @Query("id") Integer id);

    //删除群聊申请
    @POST("/inside/groupApply/creator/delete")
    Observable<BaseResponse<Object>> deleteGroupApply(@Header("TIDTOKEN") String token, @Query("id") Integer id);

    //加群或者退群
    @POST("inside/group/joinOrLeaveGroup")
    Observable<BaseResponse<Object>> joinOrLeaveGroup(@Header("TIDTOKEN") String token, @Query("userId") String userId, @Query("groupId") String groupId, @Query("operation") Integer operation);

    //获取最后更新的中继站推荐列表
    @GET("/inside/repeater/listRepeaterBookByLastUpdate")
    Observable<BaseResponse<RepeaterRecommendBean>> getListRepeaterBookByLastUpdate2(@Header("TIDTOKEN") String token,
                                                                                     @Query("lon2") String lon2,
                                                                                     @Query("lat2") String lat2,
                                                                                     @Query("page") int page,
                                                                                     @Query("rows") int rows);

    //获取最后更新的中继站列表
    @GET("/inside/repeater/listRepeaterBookByLastUpdate")
    Observable<BaseResponse<SocialBean>> getListRepeaterBookByLastUpdate(@Header("TIDTOKEN") String token,
                                                                         @Query("lon2") String lon2,
                                                                         @Query("lat2") String lat2,
                                                                         @Query("page") int page,
                                                                         @Query("rows") int rows);

    //获取我收藏的中继站列表
    @GET("inside/repeater/collection")
    Observable<BaseResponse<SocialBean>> getRepeaterCollectionList(@Header("TIDTOKEN") String token,
                                                                   @Query("lon2") String lon2,
                                                                   @Query("lat2") String lat2,
                                                                   @Query("page") int page,
                                                                   @Query("rows") int rows);

    //添加自定义中继站
    @POST("inside/repeater/add")
    Observable<BaseResponse<Object>> addRepeater(@Header("TIDTOKEN") String token,
                                                 @Query("email") String email,
                                                 @Query("call") String call,
                                                 @Query("frequencyDownlink") String frequencyDownlink,
                                                 @Query("frequencyUplink") String frequencyUplink,
                                                 @Query("toneUp") String toneUp,
                                                 @Query("down") String down,
                                                 @Query("city") String city,
                                                 @Query("county") String county,
                                                 @Query("lon") String lon,
                                                 @Query("lat") String lat,
                                                 @Query("grid") String grid,
                                                 @Query("coverage") String coverage,
                                                 @Query("coverageRadius") String coverageRadius,
                                                 @Query("use") String use,
                                                 @Query("opStatus") String opStatus,
                                                 @Query("bandM") String bandM,
                                                 @Query("feature") String feature);

    //中继站收藏
    @POST("inside/repeaterCollect/add")
    Observable<BaseResponse<Object>> addRepeaterCollect(@Header("TIDTOKEN") String token, @Query("repeaterId") Long repeaterId);

    //中继站取消收藏
    @POST("inside/repeaterCollect/delete")
    Observable<BaseResponse<Object>> deleteRepeaterCollect(@Header("TIDTOKEN") String token, @Query("repeaterId") Long repeaterId);
}

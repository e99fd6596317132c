/*
 * Declares the contract for a remote data source. It covers captcha and SMS verification, user
 * location, devices and their command bindings, posts, comments, likes, follows, groups, friends,
 * repeater listings, messages and search. Every method returns an RxJava Observable whose item is
 * a BaseResponse wrapping the payload type, so callers receive results asynchronously and unwrap
 * the envelope themselves. The interface holds no state and defines no required order between
 * calls, so any sequencing is left to callers and implementations. Operations whose result is not
 * read as a typed value use BaseResponse<Object>.
 */
package com.zalnetor.basic_res.retrofit.source;

import com.zalnetor.basic_core.dao.GenerateCaptchaBean;
import com.zalnetor.basic_core.dao.VerifyCaptchaBean;
import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_res.dao.BannerListBean;
import com.zalnetor.basic_res.dao.BrandModelBean;
import com.zalnetor.basic_res.dao.ChannelBean;
import com.zalnetor.basic_res.dao.CommenBean;
import com.zalnetor.basic_res.dao.CommenDetailBean;
import com.zalnetor.basic_res.dao.DiscussBean;
import com.zalnetor.basic_res.dao.FriendBean;
import com.zalnetor.basic_res.dao.FriendInfoBean;
import com.zalnetor.basic_res.dao.GroupBean;
import com.zalnetor.basic_res.dao.GroupPeoplesBean;
import com.zalnetor.basic_res.dao.HotSearchHistoryBean;
import com.zalnetor.basic_res.dao.InviteBean;
import com.zalnetor.basic_res.dao.LikeListBean;
import com.zalnetor.basic_res.dao.MessageListBean;
import com.zalnetor.basic_res.dao.MessageSystemBean;
import com.zalnetor.basic_res.dao.MsgBean;
import com.zalnetor.basic_res.dao.MsgNumBean;
import com.zalnetor.basic_res.dao.MyUserInfoBean;
import com.zalnetor.basic_res.dao.NewMsgBean;
import com.zalnetor.basic_res.dao.PersonBean;
import com.zalnetor.basic_res.dao.ProgramSchemeBean;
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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Callers depend only on these signatures, while an implementation supplies the actual transport,
 * and another implementation can be swapped in without touching callers. Two names are overloaded,
 * report and getSMSCode, and Java picks between them by argument count and types at compile time.
 * Changing a parameter list can therefore move a call to the other overload or make it ambiguous.
 * Boxed parameters such as Integer and Long accept null, while int parameters reject it at compile
 * time.
 */
public interface SocialDataSource {

    /**
     *  创建临时通话
     * @param targetId
     * @param type  1-好友语音通话，2-设备语音通话，3-好友视频呼叫，4-设备视频呼叫
     * @return
     */
    Observable<BaseResponse<String>> checkTalking(int targetId,int type);

    /**
     *  获取token
     * @return
     */
    Observable<BaseResponse<GenerateCaptchaBean>> generateCaptcha();

    /**
     *  验证验证码
     * @return
     */
    Observable<BaseResponse<VerifyCaptchaBean>> verifyCaptcha(String captchaId, Integer captcha );

    /**
     * 上传用户位置信息
     * @param longitude
     * @param latitude
     * @return
     */
    Observable<BaseResponse<Object>> addUserLocation(String longitude,String latitude );

    /**
     * 获取周边用户
     * @param centerLongitude
     * @param centerLatitude
     * @param radius
     * @param page
     * @param limit
     * @return
     */
    Observable<BaseResponse<NearbyBean>> getListUserLocation(String centerLongitude, String centerLatitude, String radius, String page, String limit);

    /**
     * 上传设备
     * @param deviceType
     * @param deviceName
     * @param serialNumber
     * @param phoneType
     * @param remarks
     * @return
     */
    Observable<BaseResponse<UserItemDevicesBean>> addUserDevices(int deviceType, String deviceName, String serialNumber, int phoneType, String remarks );

    /**
     * 获取设备详情
     * @param  deviceId
     * @return
     */
    Observable<BaseResponse<DeviceDetailsBean>> getDeviceById(String deviceId );

    /**
     * 获取设备OTA内容
     * @param  deviceId
     * @return
     */
    Observable<BaseResponse<DeviceOtaContentBean>> getDeviceOtaContent(String deviceId );



    /**
     * 获取设备列表
     * @return
     */
    Observable<BaseResponse<List<DeviceDetailsBean>>> getListDevices();



    /**
     * 获取设备列表
     * @param pageNameInput
     * @param pageSizeInput
     * @return
     */
    Observable<BaseResponse<UserDevicesBean>> getUserDevices(int pageNameInput, int pageSizeInput);

    /**
     * 获取PoCRadio设备详情
     * @return
     */
    Observable<BaseResponse<PocRadioDetailsBean>> getPocRadioDetails(String sn);

    /**
     * 添加PoCRadio
     * @return
     */
    Observable<BaseResponse<PocRadioDetailsBean>> addPoCRadio(String sn, String pocRadioName, String model, String nationwideSN, String netType, String iccid, String imei);

    /**
     * 修改PoCRadio别名
     * @return
     */
    Observable<BaseResponse<Object>> setPoCRadioName(String sn, String pocRadioName);

    /**
     * 修改PoCRadio设备语音
     * @return
     */
    Observable<BaseResponse<PocRadioDetailsBean>> updatePoCRadio(String sn, int nationwideSN, String simIccId);

    /**
     * 删除PoC Radio
     * @return
     */
    Observable<BaseResponse<Object>> deletePoCRadio(String sn);

    /**
     * 添加PoC Radio组
     * @return
     */
    Observable<BaseResponse<Object>> addPocRadioGroup(String groupName, String pocRadioSn);

    /**
     * 获取PoC Radio组列表
     * @return
     */
    Observable<BaseResponse<List<PocRadioGroupBean>>> getPocRadioGroupList(String sn);

    /**
     * 发布设备OTA
     * @return
     */
    Observable<BaseResponse<Object>> otaDeviceCat1Ota(String deviceSn);

    /**
     * 修改用户设备相关
     * @return
     */
    Observable<BaseResponse<Object>> editUserDevices(String deviceName, String remarks, int deviceId);

    /**
     * 获取设备列表    根据组ID
     * @return
     */
    Observable<BaseResponse<List<DevicesByGroupIdBean>>> getDevicesByGroupIdList(String groupId, String keyword);

    /**
     * 删除用户设备
     * @return
     */
    Observable<BaseResponse<Object>> deleteUserDevices(int deviceId);

    /**
     * 添加Commands Binding
     * @return
     */
    Observable<BaseResponse<CommandsBindingBean.ItemsDTO>> addDevicesCommands(int deviceId, int commandId);

    /**
     * 获取Commands Binding列表
     * @return
     */
    Observable<BaseResponse<CommandsBindingBean>> getCommandsBindingBean(int pageNameInput, int pageSizeInput,  int commandsId);

    /**
     * 删除Commands Binding列表
     * @return
     */
    Observable<BaseResponse<Object>> deleteDevicesCommands(int id);




    /**
     *  改免打扰
     * @param type
     * @return
     */
    Observable<BaseResponse<Object>> typeStatus(int type);

    //赞
    Observable<BaseResponse<Object>> thumbs(String postId);

    //取消赞
    Observable<BaseResponse<Object>> cancelThumbs(String postId);

    //发布
    Observable<BaseResponse<Object>> publish(String postId);

    //删除动态
    Observable<BaseResponse<Object>> deletePost(String postId);

    /**
     * 获取动态列表
     *
     * @return
     */
    Observable<BaseResponse<SocialNewBean>> listPost(String type);

    //根据类型获取列表
    Observable<BaseResponse<SocialNewBean>> getPostListByType(int type, int page);

    //浏览记录
    Observable<BaseResponse<SocialNewBean>> lastPost(int id);

    //关注列表
    Observable<BaseResponse<SocialNewBean>> followUserPost(int id, int page);

    //热门列表
    Observable<BaseResponse<SocialNewBean>> hotPost(int page);

    //热门话题
    Observable<BaseResponse<List<TopicDetailBean>>> getHotTopic();

    //已加入话题的动态
    Observable<BaseResponse<SocialNewBean>> getJoinTopicPost(int page, String groupId, int type);

    //取消关注
    Observable<BaseResponse<Object>> cancelFollow(String userId);

    //关注
    Observable<BaseResponse<Object>> addFollow(String userId);

    //粉丝列表
    Observable<BaseResponse<PersonBean>> getFans(int id, int page);

    //删除
    Observable<BaseResponse<Object>> delete(int page);

    //删除全部动态
    Observable<BaseResponse<Object>> deleteAll();

    //举报
    Observable<BaseResponse<Object>> report(int id, int type);

    /**
     * 上传单个文件，可配合单据使用
     *
     * @param file 文件
     * @return Observable
     */
    Observable<BaseResponse<String>> upDataFile(MultipartBody.Part file);

    //文件举报上传
    Observable<BaseResponse<Object>> reportFiles(List<MultipartBody.Part> files);

    //我的动态
    Observable<BaseResponse<SocialNewBean>> myPost(int page);

    /**
     * Adds the post identified by postId to the user's collection. Its counterpart
     * cancelCollection takes the same String identifier, so a value passed to one can be passed to
     * the other. The result is BaseResponse<Object>, which gives callers no typed payload. Any
     * success information has to come from the BaseResponse wrapper itself. myCollectPost lists
     * collected posts by page rather than by id.
     */
    Observable<BaseResponse<Object>> addCollection(String postId);

    /**
     * Reverses addCollection for the same String postId. The like endpoint takes an int postId
     * plus a type selector and returns an Integer. Collection state, by contrast, changes through
     * two separate calls with no typed result. This signature gives back no updated list, so a
     * refreshed list of collected posts comes from calling myCollectPost again.
     */
    Observable<BaseResponse<Object>> cancelCollection(String postId);


    //我收藏的动态
    Observable<BaseResponse<SocialNewBean>> myCollectPost(int page);

    //评论
    Observable<BaseResponse<Object>> comment(int postId, String comment);

    //获取评论
    Observable<BaseResponse<CommenBean>> getCommen(int postId, int page);

    //获取回复
    Observable<BaseResponse<CommenDetailBean>> getNewCommen(int id, int page);

    //删除评论
    Observable<BaseResponse<Object>> deleteComment(int postId, int page);

    //回复
    Observable<BaseResponse<Object>> reply(int postId, String comment, String id);

    //点赞
    Observable<BaseResponse<Integer>> like(int postId, int type);

    //点赞列表
    Observable<BaseResponse<List<LikeListBean>>> getLikeList(int postId);

    //动态详情
    Observable<BaseResponse<SocialDetailBean>> detail(int id);

    //添加积分
    Observable<BaseResponse<Object>> addRewardPoints(int videoId);

    //加入黑名单
    Observable<BaseResponse<Object>> addBlack(int id);

    //获取品牌型号
    Observable<BaseResponse<List<BrandModelBean>>> getBrandModel(int brandId);

    //获取型号
    Observable<BaseResponse<List<SystemBean>>> getModel(int id);

    /**
     * 推荐群组
     *
     * @param page
     * @return
     */
    Observable<BaseResponse<RecommendedGroupBean>> getRecommendedGroup(int page);

    //获取group
    Observable<BaseResponse<GroupBean>> getGroup(int groupId);

    //新增群
    Observable<BaseResponse<Object>> addGroup(String author, int id);

    //群申请列表
    Observable<BaseResponse<GroupApplicantBean>> getGroupApplicant(String pageNo, String pageSize);

    //删除群申请
    Observable<BaseResponse<Object>> deleteGroupApply(Integer id);

    //批准加入
    Observable<BaseResponse<Object>> joinOrLeaveGroup(String groupId, String action, Integer userId);

    //创建者列表
    Observable<BaseResponse<GroupCreatorBean>> getGroupCreator(String pageNo, String pageSize);

    //创建者删除群申请
    Observable<BaseResponse<Object>> deleteGroupApplicant(Integer id);

    //群成员列表
    Observable<BaseResponse<GroupPeoplesBean>> getGroupPeoples(int groupId);

    //邀请群聊
    Observable<BaseResponse<Object>> invite(int groupId, List<Integer> userId);

    //群主踢人
    Observable<BaseResponse<Object>> kick(int groupId, List<Integer> userId);

    //查询动态详情
    Observable<BaseResponse<SocialBean.ItemsBean>> getMessageDtl(int messageId);

    //举报
    Observable<BaseResponse<Object>> report(int targetId, String groups);

    //查询频率
    Observable<BaseResponse<SocialBean>> getSocial(String keyword, int page, int limit);

    //根据位置获取
    Observable<BaseResponse<SocialBean>> getSocialByLocation(Double latitude, Double longitude, int page, int pagecount);

    //添加到我的资源
    Observable<BaseResponse<Object>> addRepeater(String label, String username, String hotLinePhone, String phoneNumber, String workingLocationName, String outputRadioFrequency, String receivingRadioFrequency, String ctcssAllCode, String mobilenettype, String devicePower, String latitudeShow, String latitude, String longitude, String workingLocationDetails, String except6, String communicationradiuskmmi, String city);

    //获取资源列表
    Observable<BaseResponse<SocialBean>> getRepeaterList(int pageNo, int pageSize, String label, String operatorName, String channelLabelNumber, String deviceLabelNumberOrTypeLabelNumber, String city, String userLatitude, String userLongitude);

    //收藏

    Observable<BaseResponse<Object>> addRepeaterCollect(Long id);

    //取消收藏
    Observable<BaseResponse<Object>> deleteRepeaterCollect(Long id);

    //我的资源
    Observable<BaseResponse<SocialBean>> getRepeaterCollectionList(String userLatitude, String userLongitude, int pageNo, int pageSize);


    //获取最近更新的中继台
    Observable<BaseResponse<SocialBean>> getListRepeaterBookByLastUpdate(String latitude, String longitude, int pageNo, int pageSize);

    //获取中继台和资源的数据
    Observable<BaseResponse<RepeaterRecommendBean>> getListRepeaterBookByLastUpdate2(String latitude, String longitude, int pageNo, int pageSize);


    //更新
    Observable<BaseResponse<Object>> updateLookType(int id, int looktype);

    //获取话题用户
    Observable<BaseResponse<PersonBean>> getTopicUser(String id);



    //背景图片
    Observable<BaseResponse<String>> updateaSocialBackground(String id);

    //获取新评论
    Observable<BaseResponse<CommentDetailNewBean>> getNewComment(int id, int page);

    //删除评论
    Observable<BaseResponse<Object>> newDelComment(String id);

    //消息列表
    Observable<BaseResponse<MessageListBean>> getMessageList(int type, int page);

    //系统信息
    Observable<BaseResponse<ArrayList<MessageSystemBean>>> getMessageSystemList(String pagNo);

    //topic好友列表
    Observable<BaseResponse<InviteBean>> getFriendsByChennelId(int id, int page);

    //获取邀请好友列表
    Observable<BaseResponse<FriendBean>> getFrienns(int page);

    //根据房间ID获取频道信息
    Observable<BaseResponse<GroupBean.ItemsBean>> getChannelInfoByRoomID(String roomId);

    //获取短信验证码
    Observable<BaseResponse<Object>> getSMSCode(int type, String phone, String smsCode);

    //获取频道信息
    Observable<BaseResponse<ChannelBean>> getChannelInfo(int id);

    //获取我的用户信息
    Observable<BaseResponse<MyUserInfoBean>> getMyUserInfo();

    //加入
    Observable<BaseResponse<Object>> joinTopic(int id);

    /**
     * Looks up a friend's details by a String identifier and yields the same FriendInfoBean type
     * as getFriendInfo below. The two signatures are identical apart from the method name. The
     * only visible difference is which kind of identifier the caller supplies, and passing the
     * wrong kind of id to either method still compiles.
     */
    Observable<BaseResponse<FriendInfoBean>> getFriendInfoByPttId(String id);

    /**
     * Companion to getFriendInfoByPttId, with the same String parameter and FriendInfoBean result.
     * Because both share one result type, code that shows friend details can accept a response
     * from either lookup without a separate model. Other friend calls in this interface, such as
     * deleteFriend, take the id as an int, so a caller moving between them has to convert the
     * value.
     */
    Observable<BaseResponse<FriendInfoBean>> getFriendInfo(String id);

    //获取好友数量
    Observable<BaseResponse<Integer>> getFriendesNub();

    //获取信息数量
    Observable<BaseResponse<NewMsgBean>> getMessagesNub();

    //添加好友
    Observable<BaseResponse<Object>> addFriend(String id, int type);

    //删除好友
    Observable<BaseResponse<Object>> deleteFriend(int id);

    //获取节目内容
    Observable<BaseResponse<ProgramSchemeBean>> getProgramContentById(int id);

    //保存节目
    Observable<BaseResponse<Object>> saveProgramByID(int id, int programId);

    //查询动态
    Observable<BaseResponse<SocialNewBean>> getPostSearch(int page, String content);

    //查询群组
    Observable<BaseResponse<TopicBean>> getGroupListAll(int page, String name);

    //applyGroup
    Observable<BaseResponse<Object>> cutGroup(String id, String target_group_id);

    /**
     * Fetches topic details by an int id and returns TopicDetailsBean. This is a separate type
     * from TopicDetailBean, which getHotTopic returns in a list. The two names differ by one
     * letter, so when editing call sites, check which bean each method actually produces before
     * sharing handling code between them.
     */
    Observable<BaseResponse<TopicDetailsBean>> topicDetails(int id);

    /**
     * Loads discussion data as a DiscussBean for a topic given its groupId as a String, whereas
     * topicDetails takes its id as an int. A caller holding a numeric id from one has to convert
     * it before calling the other; for example, 42 becomes "42".
     */
    Observable<BaseResponse<DiscussBean>> discussFromTopic(String groupId);

    //获取用户信息
    Observable<BaseResponse<UserTopInfoBean>> userInfoById(String id);

    //已关注列表
    Observable<BaseResponse<PersonBean>> getFollowed(int id, int page);

    //关闭分享
    Observable<BaseResponse<Object>> updateSystemStatus(String system);

    /**
     * Submits a report carrying a single String argument. It is separate from the two report
     * overloads, report(int, int) and report(int, String). It is also separate from reportFiles,
     * which uploads a list of multipart parts. None of these is defined in terms of another here,
     * so an implementation must provide each one on its own.
     */
    Observable<BaseResponse<Object>> addReport(String targe);


    //添加记录
    Observable<BaseResponse<Object>> addPost(String b);

    //搜索用户
    Observable<BaseResponse<PersonBean>> getUserSearch(int listType, String s);

    //用户搜索记录
    Observable<BaseResponse<List<UserSearchHistoryBean>>> UserSearchHistory();


    //热门搜索
    Observable<BaseResponse<List<HotSearchHistoryBean>>> hotSearchHistory();

    //删除搜索记录
    Observable<BaseResponse<Object>> deleteSearchByUId();



    //获取banner图
    Observable<BaseResponse<List<BannerListBean>>> getBannerList(String field);

    ///获取置顶信息
    Observable<BaseResponse<TopicTopInfoBean>> getTopicDetail(int field);

    //删除topic
    Observable<BaseResponse<Object>> userTopicDel(int id);

    //我加入的群
    Observable<BaseResponse<TopicBean>> userJoinTopic(String id);

    //审批列表
    Observable<BaseResponse<VerificationListBean>> getVerificationList(int id, int pageNo);

    //保存数据
    Observable<BaseResponse<Object>> getVerificationUpdate(int id, int approveStatus, int noticeStatus);

    //讲频道头像更新的接口
    Observable<BaseResponse<Object>> updataChannelAvatar(int id, String avatar);

    //讲频道描述更新的接口
    Observable<BaseResponse<Object>> updataChannelName(int id, String introductiion);

    /**
     * Sets a remark on the entity identified by the int id to the given name and returns no typed
     * payload. The signature does not exclude a null or empty name, so any validation has to
     * happen in the caller or the implementation.
     */
    Observable<BaseResponse<Object>> updateRemark(int id, String name);

    /**
     * Takes no arguments, so the caller cannot narrow which items are marked as read; any scoping
     * is left to the implementation. The call returns no typed count, so unread totals shown
     * afterwards have to be fetched again through a counting call such as getMsgNum or
     * getMessagesNub.
     */
    Observable<BaseResponse<Object>> readAllWatchInfo();

    //未读消息
    Observable<BaseResponse<MsgNumBean>> getMsgNum();

    //申请频道
    Observable<BaseResponse<Object>> applyChannel(int id);

    //消息列表返回
    Observable<BaseResponse<MsgBean>> getMessagess(int id, int page);

    //读消息
    Observable<BaseResponse<Object>> readMessage(String website);

    //删除单个
    Observable<BaseResponse<Object>> deleteMsg(int mesType);

    //删除频道
    Observable<BaseResponse<Object>> deleteChannel(int id);

    //添加评论
    Observable<BaseResponse<Object>> addComment(String interestJson);

    //获取推荐好友
    Observable<BaseResponse<RecommendedFriBean>> getRecommendedFri(int season);

    /**
     * Overloads the three-argument getSMSCode with a longer form that adds captchaId,
     * captchaVerification, a boxed Long ts, a pointJson string and a remark. captchaId shares its
     * name and String type with the parameter of verifyCaptcha. Because ts is a Long rather than a
     * long, null is accepted at compile time. Calls with three arguments resolve to the earlier
     * overload and calls with seven resolve to this one, so adding or removing an argument
     * switches which method runs.
     */
    Observable<BaseResponse<Object>> getSMSCode(int type, String phone, String captchaId, String captchaVerification, Long ts, String pointJson, String remark);
}

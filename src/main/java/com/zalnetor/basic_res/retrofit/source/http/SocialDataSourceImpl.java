/*
 * Turns each call of the social data-source interface into a call on the injected ApiService and
 * hands back the resulting RxJava Observable without subscribing to it or transforming it. Most
 * methods read the current login's token from UserUtils and pass it first. Some also wrap a raw
 * JSON string in an OkHttp request body or add fixed arguments the caller cannot choose. A small
 * group sends no token at all: file upload, captcha, SMS code, talk check, model and device
 * catalog lookups. The only shared state is the lazily built singleton and its ApiService, so
 * callers must go through getInstance before use; destroyInstance lets the next getInstance build
 * a fresh instance.
 */
package com.zalnetor.basic_res.retrofit.source.http;

import com.zalnetor.basic_core.dao.GenerateCaptchaBean;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.VerifyCaptchaBean;
import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_core.utils.UserUtils;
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
import com.zalnetor.basic_res.retrofit.source.SocialDataSource;
import com.zalnetor.basic_res.retrofit.source.http.service.ApiService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * <p>Description:  交友数据源</p>
 */
public class SocialDataSourceImpl implements SocialDataSource {

    /**
     * Set once in the constructor and never reassigned, so every request made through one instance
     * goes through the same service object.
     */
    private ApiService apiService;

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads instead of a half-initialised one.
     */
    private static volatile SocialDataSourceImpl INSTANCE = null;

    /**
     * Private so the only way to obtain an instance is getInstance, which keeps at most one live
     * instance between calls to destroyInstance.
     */
    private SocialDataSourceImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Only the ApiService passed on the first call after creation or after destroyInstance is
     * used. Later calls return the existing instance and silently ignore their argument, so
     * passing a different service has no effect until destroyInstance runs.
     */
    public static SocialDataSourceImpl getInstance(ApiService apiService) {
        if (INSTANCE == null) {
            synchronized (SocialDataSourceImpl.class) {
                // Checked again under the class lock because two threads can both see null at the
                // outer check; without this second test each would build its own instance and one
                // would overwrite the other.
                if (INSTANCE == null) {
                    INSTANCE = new SocialDataSourceImpl(apiService);
                }
            }
        }
        // Reached both on the fast path with no locking and after creation, so once the field is
        // set no further synchronization happens.
        return INSTANCE;
    }

    //将 INSTANCE 置 null
    public static void destroyInstance() {
        // After this the next getInstance builds a new object with whatever ApiService it is
        // given. References already handed out keep working with their old service, since nothing
        // here invalidates them.
        INSTANCE = null;
    }

    @Override
    public Observable<BaseResponse<Object>> publish(String param) {
        // The token is read when this method runs, not when the Observable is subscribed, so an
        // Observable built before a login change still carries the old token. A stored login is
        // required, because getToken() is called on the result without any check.
        LoginBean login = UserUtils.getInstance().getLogin();
        // The caller's string is sent exactly as given, with the JSON content type and UTF-8
        // charset. Nothing here parses or validates it, so malformed JSON is only caught by the
        // server. The same wrapping is repeated in every method that takes a single param string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        // The service's Observable is returned as is, so threading, error handling and
        // subscription are all left to the caller.
        return apiService.publish(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> addPost(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        // Same shape as publish: token plus JSON body, differing only in which service method
        // receives them.
        return apiService.addPost(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> deletePost(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        // The post to delete is identified only inside the JSON string; this layer never looks at
        // which post it is.
        return apiService.deletePost(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> listPost(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        // Unlike the other list calls, which take a page number, paging for this list has to be
        // written into the JSON string by the caller.
        return apiService.listPost(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> addCollection(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        // Collecting and uncollecting below are separate endpoints that take the same JSON shape
        // from the caller, so a toggle in the UI has to pick one or the other.
        return apiService.addCollection(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> cancelCollection(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        return apiService.cancelCollection(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> thumbs(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        // Thumbs and cancelThumbs form another add/remove pair sharing the JSON-body pattern.
        return apiService.thumbs(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> cancelThumbs(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        return apiService.cancelThumbs(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> addFollow(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        // Follow and unfollow, like the collection and thumbs pairs, are separate calls rather
        // than one call with a flag.
        return apiService.addFollow(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> cancelFollow(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        return apiService.cancelFollow(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<SocialDetailBean>> detail(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // A numeric id is passed directly instead of a JSON body, as in the other single-id
        // lookups below.
        return apiService.detail(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> lastPost(int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // Only the page number is forwarded; unlike getFollowed there is no size argument here, so
        // the page length is not set by this layer.
        return apiService.lastPost(login.getToken(), page);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> hotPost(int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.hotPost(login.getToken(), page);
    }

    @Override
    public Observable<BaseResponse<PersonBean>> getFollowed(int page, int size) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // Both page and size come from the caller unchanged, so a zero or negative value reaches
        // the service as is.
        return apiService.getFollowed(login.getToken(), page, size);
    }

    @Override
    public Observable<BaseResponse<PersonBean>> getFans(int page, int size) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.getFans(login.getToken(), page, size);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> followUserPost(int userId, int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The userId selects whose posts are listed, while the token still identifies the caller.
        return apiService.followUserPost(login.getToken(), userId, page);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> myPost(int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.myPost(login.getToken(), page);
    }

    @Override
    public Observable<BaseResponse<String>> upDataFile(MultipartBody.Part part) {
        // No token is attached, so this upload does not depend on a stored login, unlike almost
        // every other call here. The multipart part must already be built by the caller.
        return apiService.upDataFile(part);
    }

    @Override
    public Observable<BaseResponse<Object>>  reportFiles(List<MultipartBody.Part> part) {
        // Also sent without a token; the list of parts is passed straight through and may be empty
        // if the caller supplies an empty list.
        return apiService.reportFiles(part);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getSocial(String kw, int page, int size) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The string "8" is always inserted between the keyword and the page, so callers of
        // getSocial cannot change that argument. A keyword of "ab" with page 2 and size 20 goes
        // out as token, "ab", "8", 2, 20.
        return apiService.getSocial(login.getToken(), kw, "8", page, size);
    }

    @Override
    public Observable<BaseResponse<CommenBean>> getCommen(int id, int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The fixed value 10 is always passed after the page, so callers of getCommen only choose
        // the post id and the page.
        return apiService.getCommen(login.getToken(), id, page, 10);
    }

    @Override
    public Observable<BaseResponse<CommenDetailBean>> getNewCommen(int id, int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // getNewCommen and getNewComment below forward the same token, id and page but bind the
        // reply to different types, CommenDetailBean versus CommentDetailNewBean. Changing one
        // does not affect the other.
        return apiService.getNewCommen(login.getToken(), id, page);
    }

    @Override
    public Observable<BaseResponse<CommentDetailNewBean>> getNewComment(int id, int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.getNewComment(login.getToken(), id, page);
    }

    @Override
    public Observable<BaseResponse<TopicTopInfoBean>> getTopicDetail(int topicId) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The topic id is the only input besides the token; the result type differs from
        // topicDetails further down.
        return apiService.getTopicDetail(login.getToken(), topicId);
    }

    @Override
    public Observable<BaseResponse<Object>> joinTopic(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.joinTopic(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<Object>> userTopicDel(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.userTopicDel(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<List<TopicDetailBean>>> getHotTopic() {
        LoginBean login = UserUtils.getInstance().getLogin();
        // No paging arguments exist, so the whole hot-topic list arrives in one response as a
        // List.
        return apiService.getHotTopic(login.getToken());
    }

    @Override
    public Observable<BaseResponse<Object>> comment(int postId, String content) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The literal 1 is always sent after the content, where reply sends 2, so these two
        // methods share one service call and differ only in that value and in reply's extra toUser
        // argument.
        return apiService.commen(login.getToken(), postId, content, 1);
    }

    @Override
    public Observable<BaseResponse<Object>> addComment(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        // This and newDelComment are the JSON-body counterparts of comment and deleteComment;
        // which pair a screen uses decides the request format the server sees.
        return apiService.addComment(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> newDelComment(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        return apiService.newDelComment(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<List<UserSearchHistoryBean>>> UserSearchHistory() {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The interface method starts with a capital U while the service method starts with a
        // lowercase u, so searching for one name will not find the other.
        return apiService.userSearchHistory(login.getToken());
    }

    @Override
    public Observable<BaseResponse<List<HotSearchHistoryBean>>> hotSearchHistory() {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.hotSearchHistory(login.getToken());
    }

    @Override
    public Observable<BaseResponse<UserTopInfoBean>> userInfoById(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        // Although it looks up a user by id, the id travels inside the JSON string rather than as
        // a separate argument.
        return apiService.userInfoById(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<TopicBean>> userJoinTopic(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        return apiService.userJoinTopic(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<PersonBean>> getTopicUser(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        return apiService.getTopicUser(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<DiscussBean>> discussFromTopic(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        return apiService.discussFromTopic(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> reply(int postId, String content, String toUser) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // toUser is a String while postId is an int; both are forwarded in order after the content
        // and the fixed 2.
        return apiService.reply(login.getToken(), postId, content, 2, toUser);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteComment(int commentId, int type) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The caller's type is forwarded unchanged, unlike comment and reply, which fix that kind
        // of value themselves.
        return apiService.deleteComment(login.getToken(), commentId, type);
    }

    @Override
    public Observable<BaseResponse<NewMsgBean>> getMessagesNub() {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The interface name getMessagesNub and the service name getMessagesNub match, whereas
        // getFriendesNub below maps to getFriendsNub.
        return apiService.getMessagesNub(login.getToken());
    }

    @Override
    public Observable<BaseResponse<Integer>> getFriendesNub() {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The constant 1 is always appended after the token, so callers get a single count and
        // cannot choose that argument.
        return apiService.getFriendsNub(login.getToken(),1);
    }

    @Override
    public Observable<BaseResponse<MsgBean>> getMessagess(int page, int size) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The double s in getMessagess exists only on the interface side; the service method is
        // getMessages.
        return apiService.getMessages(login.getToken(), page, size);
    }

    @Override
    public Observable<BaseResponse<SocialBean.ItemsBean>> getMessageDtl(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The result is the nested SocialBean.ItemsBean rather than a full SocialBean, so one item
        // comes back, not a page.
        return apiService.getMessageDtl(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<String>> updateaSocialBackground(String url) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The url must already point to an uploaded image, for example a string returned by
        // upDataFile; no upload happens here.
        return apiService.updateaSocialBackground(login.getToken(), url);
    }

    @Override
    public Observable<BaseResponse<Integer>> like(int id, int type) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The response carries an Integer payload, unlike the Object results of the other write
        // calls, so callers can read a number back.
        return apiService.like(login.getToken(), id, type);
    }

    @Override
    public Observable<BaseResponse<List<LikeListBean>>> getLikeList(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.getLikeList(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<Object>> delete(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.delete(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteMsg(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.deleteMsg(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteAll() {
        LoginBean login = UserUtils.getInstance().getLogin();
        // No id or filter is sent, so whatever the server removes is decided by the token alone.
        return apiService.deleteAll(login.getToken());
    }

    @Override
    public Observable<BaseResponse<Object>> deleteFriend(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.deleteFriend(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<Object>> updateLookType(int id, int lookType) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // Both id and lookType are forwarded unchanged; no range check on lookType happens here.
        return apiService.updateLookType(login.getToken(), id, lookType);
    }

    /**
     * 获取好友列表
     *
     * @param page   当前页码
     * @return FriendBean
     */
    @Override
    public Observable<BaseResponse<FriendBean>> getFrienns(int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The constant 5000 is sent where getFriendsByChennelId sends its documented per-page
        // count of 15, so the page length here is not chosen by the caller.
        return apiService.getFriends(login.getToken(), page, 5000);
    }

    /**
     * 群聊-获取好友列表
     *
     * @param page     当前页码（每页15条）
     * @param channelId int
     * @return InviteBean
     */
    @Override
    public Observable<BaseResponse<InviteBean>> getFriendsByChennelId(int channelId, int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The fixed 15 matches the per-page count stated in this method's doc. Note that the
        // interface takes channelId before page, and they are forwarded in that same order.
        return apiService.getFriendsByChennelId(login.getToken(), channelId, page, 15);
    }

    /**
     * 获取验证消息列表
     *
     * @param page   页码
     * @param size   每页
     * @return VerificationListBean
     */
    @Override
    public Observable<BaseResponse<VerificationListBean>> getVerificationList(int page, int size) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The constant 40 is inserted between the page and the caller's size, so the caller's size
        // becomes the fourth argument. With page 1 and size 20 the call is token, 1, 40, 20.
        return apiService.getVerificationList(login.getToken(), page, 40, size);
    }

    /**
     * 更新验证状态
     *
     * @param id     验证消息id
     * @param status 验证状态（1：接受，2：拒绝）
     * @param result object
     * @return Object
     */
    @Override
    public Observable<BaseResponse<Object>> getVerificationUpdate(int id, int status, int result) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // status and result are forwarded unchanged in that order; nothing here restricts status
        // to the values listed in the doc.
        return apiService.getVerificationUpdate(login.getToken(), id, status, result);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getSocialByLocation(Double lon, Double lat, int page, int size) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // Longitude goes before latitude, the reverse of addUserLocation. The boxed Double values
        // are passed through, and the fixed 15 is always added after size.
        return apiService.getSocialByLocation(login.getToken(), lon, lat, page, size, 15);
    }

    /**
     * 添加好友/频道
     *
     * @param targetId 对象id
     * @param type     类型（1：联系人，2：群聊）
     * @return Object
     */
    @Override
    public Observable<BaseResponse<Object>> addFriend(String targetId, int type) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The leading 1 is fixed by this method and sent before targetId, independently of the
        // caller's type, which is still passed last.
        return apiService.addFriend(login.getToken(), 1, targetId, type);
    }

    /**
     * [群聊] 添加好友/频道
     *
     * @param targetId 对象id
     * @param type     类型（1：联系人，2：群聊）
     * @return Object
     */
    @Override
    public Observable<BaseResponse<Object>> addGroup(String targetId, int type) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // Mirrors addFriend but always sends 2 as the leading value; the caller's type is again
        // forwarded last unchanged.
        return apiService.addGroup(login.getToken(), 2, targetId, type);
    }

    @Override
    public Observable<BaseResponse<FriendInfoBean>> getFriendInfo(String targetId) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // Looks up by a String targetId, while getFriendInfoByPttId below looks up by pttId; both
        // return FriendInfoBean.
        return apiService.getFriendInfo(login.getToken(), targetId);
    }

    @Override
    public Observable<BaseResponse<FriendInfoBean>> getFriendInfoByPttId(String pttId) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.getFriendInfoByPttId(login.getToken(), pttId);
    }

    @Override
    public Observable<BaseResponse<Object>> updateRemark(int id, String remark) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The remark text is sent as given, so an empty string reaches the server as is.
        return apiService.updateRemark(login.getToken(), id, remark);
    }

    @Override
    public Observable<BaseResponse<ChannelBean>> getChannelInfo(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.getChannelInfo(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<GroupBean.ItemsBean>> getChannelInfoByRoomID(String pttId) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // Looks up by a string room id rather than the numeric id used by getChannelInfo. It
        // returns the nested GroupBean.ItemsBean, not a ChannelBean.
        return apiService.getChannelInfoByRoomID(login.getToken(), pttId);
    }

    @Override
    public Observable<BaseResponse<Object>> applyChannel(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.applyChannel(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteChannel(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // Takes the same int id as getChannelInfo and applyChannel, so the same channel id feeds
        // all three.
        return apiService.deleteChannel(login.getToken(), id);
    }


    /**
     * 获取群信息-分组列表
     *
     * @return GroupBean
     */
    @Override
    public Observable<BaseResponse<GroupBean>> getGroup(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The constant 1500 is always sent after the id, so callers of getGroup choose only the
        // id.
        return apiService.getGroup(login.getToken(), id, 1500);
    }

    /**
     * 获取群成员列表
     *
     * @param id 分组id
     * @return GroupPeoplesBean
     */
    @Override
    public Observable<BaseResponse<GroupPeoplesBean>> getGroupPeoples(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The interface method is plural, getGroupPeoples, while the service method is
        // getGroupPeople.
        return apiService.getGroupPeople(login.getToken(), id);
    }

    /**
     * 邀请好友加入群聊
     *
     * @param id     分组id
     * @param userId 长度10及以下
     * @return Object
     */
    @Override
    public Observable<BaseResponse<Object>> invite(int id, List<Integer> userId) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The list is passed straight to the service. The doc's limit of ten entries is not
        // enforced here, and an empty or oversized list goes out unchanged.
        return apiService.invite(login.getToken(), id, userId);
    }

    /**
     * 踢出群好友
     *
     * @param id     分组id
     * @param userId 长度10及以下
     */
    @Override
    public Observable<BaseResponse<Object>> kick(int id, List<Integer> userId) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // Same list handling as invite: no size check and no copy, so the list the caller passes
        // is the one given to the service.
        return apiService.kick(login.getToken(), id, userId);
    }

    @Override
    public Observable<BaseResponse<Object>> updataChannelName(int id, String name) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.updataChannelName(login.getToken(), id, name);
    }

    @Override
    public Observable<BaseResponse<Object>> updataChannelAvatar(int id, String name) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The second parameter is named name but is routed to the avatar update, so callers pass
        // the avatar value in it.
        return apiService.updataChannelAvatar(login.getToken(), id, name);
    }

    @Override
    public Observable<BaseResponse<String>> checkTalking(int id, int handlerId) {
        // Sent without a token, using only the two ids, so it works even when no login is stored.
        return apiService.checkTalking(id, handlerId);
    }

    /**
     * 保存方案
     * @param id type:2
     * @return Object
     */
    @Override
    public Observable<BaseResponse<Object>> saveProgramByID(int id, int type) {

        LoginBean login = UserUtils.getInstance().getLogin();

        // The caller's type is forwarded unchanged; the doc's type:2 note is not applied here.
        return apiService.saveProgramByID(login.getToken(), id, type);
    }

    @Override
    public Observable<BaseResponse<ProgramSchemeBean>> getProgramContentById(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.getProgramContentById(login.getToken(), id);
    }

    /**
     * 获取信号、插件使用范围
     * @param category 1 获取信号使用范围 2 获取插件使用范围
     * @return SystemBean 列表
     */
    @Override
    public Observable<BaseResponse<List<SystemBean>>> getModel(int category) {

        // No token is sent; only the category value from the caller is forwarded.
        return apiService.getModel(category);
    }

    /**
     * 推荐好友
     *
     * @param page 当前页码
     * @return RecommendedFriBean
     */
    @Override
    public Observable<BaseResponse<RecommendedFriBean>> getRecommendedFri(int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The fixed 15 is always added after the page, the same value getRecommendedGroup uses
        // below.
        return apiService.getRecommendedFri(login.getToken(), page, 15);
    }

    @Override
    public Observable<BaseResponse<RecommendedGroupBean>> getRecommendedGroup(int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // Shares the fixed count 15 with getRecommendedFri, so changing one does not change the
        // other.
        return apiService.getRecommendedGroup(login.getToken(), page, 15);
    }


    @Override
    public Observable<BaseResponse<Object>> report(int id, int type) {

        LoginBean login = UserUtils.getInstance().getLogin();

        // This overload sends token, 1, id, type and an empty string, with the caller's int type
        // in the fourth position.
        return apiService.report(login.getToken(),1, id, type, "");

    }

    @Override
    public Observable<BaseResponse<Object>> report(int id, String type) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // This overload sends token, 4, 1, id and the caller's String type, so id moves to the
        // fourth position and type to the fifth compared with the int overload. Which overload
        // runs is picked at compile time from whether type is an int or a String.
        return apiService.report(login.getToken(),4, 1, id, type);
    }

    @Override
    public Observable<BaseResponse<Object>> addBlack(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // Only the id is forwarded; the reply is untyped Object.
        return apiService.addBlack(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getRepeaterList(int page, int size, String country, String provincial, String city, String model, String brand, String title, String type) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The nine caller arguments are forwarded in order and an empty string is always appended
        // last, so that final argument is never set by callers.
        return apiService.getRepeaterList(login.getToken(), page, size, country, provincial, city, model, brand, title, type, "");
    }

    @Override
    public Observable<BaseResponse<MessageListBean>> getMessageList(int page, int size) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.getMessageList(login.getToken(), page, size);
    }

    @Override
    public Observable<BaseResponse<ArrayList<MessageSystemBean>>> getMessageSystemList(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        // The reply type is a concrete ArrayList rather than List, which matters to code that
        // assigns it to a variable of a specific type.
        return apiService.getMessageSystem(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<PersonBean>> getUserSearch(int page, String keyword) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The interface takes page before keyword, and they are forwarded in that order;
        // getPostSearch below follows the same order.
        return apiService.getUserSearch(login.getToken(), page, keyword);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> getPostSearch(int page, String keyword) {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.getPostSearch(login.getToken(), page, keyword);
    }

    @Override
    public Observable<BaseResponse<MsgNumBean>> getMsgNum() {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.getMsgNum(login.getToken());
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> getJoinTopicPost(int userId, String topicTitle, int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // userId, topicTitle and page are forwarded in the caller's order after the token.
        return apiService.getJoinTopicPost(login.getToken(), userId, topicTitle, page);
    }

    @Override
    public Observable<BaseResponse<List<BannerListBean>>> getBannerList(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        // Banners are selected by whatever the JSON string contains; no default filter is added.
        return apiService.getBannerList(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> addReport(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);

        // The blank line aside, this is the standard JSON-body pattern: token first, wrapped param
        // second.
        return apiService.addReport(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> readMessage(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);

        // Which messages are marked read depends only on the JSON body the caller supplies.
        return apiService.readMessage(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> readAllWatchInfo() {
        LoginBean login = UserUtils.getInstance().getLogin();
        // No argument besides the token, so the server decides the scope from the caller's
        // identity alone.
        return apiService.readAllWatchInfo(login.getToken());
    }

    @Override
    public Observable<BaseResponse<Object>> updateSystemStatus(String param) {
        LoginBean login = UserUtils.getInstance().getLogin();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);

        // Same JSON wrapping as readMessage, sent to a separate service method.
        return apiService.updateSystemStatus(login.getToken(), requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> typeStatus(int type) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // The int type is the only payload; it is not checked here.
        return apiService.typeStatus(login.getToken(), type);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> getPostListByType(int type, int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // type comes before page, the reverse of the page-first order used by most list methods
        // here.
        return apiService.getPostListByType(login.getToken(), type, page);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteSearchByUId() {
        LoginBean login = UserUtils.getInstance().getLogin();
        return apiService.deleteSearchByUId(login.getToken());
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> myCollectPost(int page) {
        LoginBean login = UserUtils.getInstance().getLogin();
        // Only the page is sent, matching myPost and lastPost.
        return apiService.myCollectPost(login.getToken(), page);
    }

    @Override
    public Observable<BaseResponse<MyUserInfoBean>> getMyUserInfo() {
        LoginBean login = UserUtils.getInstance().getLogin();
        // The interface name getMyUserInfo maps to the service method myUserInfo.
        return apiService.myUserInfo(login.getToken());
    }

    @Override
    public Observable<BaseResponse<Object>> addRepeater(String model, String brand, String deviceSN, String carSN, String unitConfig, String radioType, String startFreq, String stopFreq, String frequency, String inputChannelSpace, String txStartFrequency, String txStopFrequency, String frequencyParam, String rxStartFrequency, String rxStopFrequency, String remarks, String type) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // Seventeen String arguments are forwarded strictly by position, so reordering parameters
        // on either side would silently send, for example, a frequency in a brand slot without any
        // compile error.
        return apiService.addRepeater(login.getToken(), model, brand, deviceSN, carSN, unitConfig, radioType, startFreq, stopFreq, frequency, inputChannelSpace, txStartFrequency, txStopFrequency, frequencyParam, rxStartFrequency, rxStopFrequency, remarks, type);
    }

    @Override
    public Observable<BaseResponse<TopicDetailsBean>> topicDetails(int id) {
        LoginBean login = UserUtils.getInstance().getLogin();

        return apiService.topicDetails(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<Object>> addRepeaterCollect(Long id) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // The id is a boxed Long, so a null caller value is passed on as null rather than rejected
        // here.
        return apiService.addRepeaterCollect(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteRepeaterCollect(Long id) {
        LoginBean login = UserUtils.getInstance().getLogin();

        return apiService.deleteRepeaterCollect(login.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getRepeaterCollectionList(String field,String domain,int page,int size) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // field, domain, page and size go out in that order; the next two methods take the same
        // four inputs but call different endpoints.
        return apiService.getRepeaterCollectionList(login.getToken(), field, domain, page, size);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getListRepeaterBookByLastUpdate(String field,String domain,int page,int size) {
        LoginBean login = UserUtils.getInstance().getLogin();

        return apiService.getListRepeaterBookByLastUpdate(login.getToken(), field, domain, page, size);
    }

    @Override
    public Observable<BaseResponse<RepeaterRecommendBean>> getListRepeaterBookByLastUpdate2(String field, String domain, int page, int size) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // Identical inputs to getListRepeaterBookByLastUpdate, but the reply binds to
        // RepeaterRecommendBean instead of SocialBean.
        return apiService.getListRepeaterBookByLastUpdate2(login.getToken(), field, domain, page, size);
    }

    @Override
    public Observable<BaseResponse<TopicBean>> getGroupListAll(int page, String keyword) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // Returns a TopicBean even though the name refers to groups; callers must read it as that
        // type.
        return apiService.getGroupListAll(login.getToken(), page, keyword);
    }

    @Override
    public Observable<BaseResponse<Object>> addRewardPoints(int targetId) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // Only targetId is forwarded; the reply is untyped Object.
        return apiService.addRewardPoints(login.getToken(), targetId);
    }

    @Override
    public Observable<BaseResponse<List<BrandModelBean>>> getBrandModel(int id) {

        // Sent without a token, like getListDevices below, so it works even when no login is
        // stored.
        return apiService.getBrandModel(id);
    }

    @Override
    public Observable<BaseResponse<List<DeviceDetailsBean>>> getListDevices() {

        // No arguments at all are sent, not even a token.
        return apiService.getListDevices();
    }

    @Override
    public Observable<BaseResponse<UserDevicesBean>> getUserDevices(int page, int size) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // The constant 2 is always appended after size, the same trailing value addUserDevices
        // uses.
        return apiService.getUserDevices(login.getToken(), page, size, 2);
    }

    @Override
    public Observable<BaseResponse<UserItemDevicesBean>> addUserDevices(int status, String avatar, String name, int type, String sn) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // The caller's five values are forwarded in order and 2 is always appended. The reply is a
        // single UserItemDevicesBean for the added device.
        return apiService.addUserDevices(login.getToken(), status, avatar, name, type, sn, 2);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteUserDevices(int targetId) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // The int targetId is the only payload; the reply is untyped Object.
        return apiService.deleteUserDevices(login.getToken(), targetId);
    }

    @Override
    public Observable<BaseResponse<Object>> editUserDevices(String id, String avatar, int status) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // Here the device id is a String, while deleteUserDevices takes an int targetId, so
        // callers may need to convert between the two forms.
        return apiService.editUserDevices(login.getToken(), id, avatar, status);
    }

    @Override
    public Observable<BaseResponse<CommandsBindingBean.ItemsDTO>> addDevicesCommands(int bindType, int targetId) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // The reply is one CommandsBindingBean.ItemsDTO, the element type of the paged result from
        // getCommandsBindingBean.
        return apiService.addDevicesCommands(login.getToken(), bindType, targetId);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteDevicesCommands(int targetId) {
        LoginBean login = UserUtils.getInstance().getLogin();

        return apiService.deleteDevicesCommands(login.getToken(), targetId);
    }

    @Override
    public Observable<BaseResponse<CommandsBindingBean>> getCommandsBindingBean(int targetId, int page, int size) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // targetId, page and size are forwarded in that order after the token.
        return apiService.getCommandsBindingBean(login.getToken(), targetId, page, size);
    }

    @Override
    public Observable<BaseResponse<PocRadioDetailsBean>> addPoCRadio(String avatar, String id, String name, String ip, String port, String domain, String password) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // All seven values, including the password, are passed through as plain Strings in the
        // caller's order; port is a String, not a number.
        return apiService.addPoCRadio(login.getToken(), avatar, id, name, ip, port, domain, password);
    }

    @Override
    public Observable<BaseResponse<PocRadioDetailsBean>> updatePoCRadio(String avatar, int id, String remark) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // The id is an int here, although addPoCRadio takes the id as a String.
        return apiService.updatePoCRadio(login.getToken(), avatar, id, remark);
    }

    @Override
    public Observable<BaseResponse<Object>> deletePoCRadio(String targetId) {
        LoginBean login = UserUtils.getInstance().getLogin();

        return apiService.deletePoCRadio(login.getToken(), targetId);
    }

    @Override
    public Observable<BaseResponse<Object>> setPoCRadioName(String avatar, String targetId) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // The avatar argument is sent before targetId, the same order the interface declares.
        return apiService.setPoCRadioName(login.getToken(), avatar, targetId);
    }

    @Override
    public Observable<BaseResponse<PocRadioDetailsBean>> getPocRadioDetails(String avatar) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // The single avatar argument is the only lookup key sent besides the token.
        return apiService.getPocRadioDetails(login.getToken(), avatar);
    }

    @Override
    public Observable<BaseResponse<List<PocRadioGroupBean>>> getPocRadioGroupList(String avatar) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // Takes the same single avatar argument as getPocRadioDetails but returns a list of
        // groups.
        return apiService.getPocRadioGroupList(login.getToken(), avatar);
    }

    @Override
    public Observable<BaseResponse<Object>> addPocRadioGroup(String avatar, String groupId) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // avatar then groupId are forwarded in that order.
        return apiService.addPocRadioGroup(login.getToken(), avatar, groupId);
    }

    @Override
    public Observable<BaseResponse<Object>> cutGroup(String pocDeviceId, String targetId) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // pocDeviceId comes before targetId in both the signature and the forwarded call.
        return apiService.cutGroup(login.getToken(), pocDeviceId, targetId);
    }

    @Override
    public Observable<BaseResponse<Object>> addUserLocation(String latitude, String longitude) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // Latitude is sent before longitude, both as Strings, while getSocialByLocation sends
        // longitude first as Double.
        return apiService.addUserLocation(login.getToken(), latitude, longitude);
    }

    @Override
    public Observable<BaseResponse<NearbyBean>> getListUserLocation(String pocDeviceId, String latitude, String longitude, String page, String size) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // Page and size are Strings here, unlike the int paging elsewhere, so they are forwarded
        // without any numeric check.
        return apiService.getListUserLocation(login.getToken(), pocDeviceId, latitude, longitude, page, size);
    }

    @Override
    public Observable<BaseResponse<DeviceDetailsBean>> getDeviceById(String id) {
        LoginBean login = UserUtils.getInstance().getLogin();

        // The id is a String and the reply is a single DeviceDetailsBean, not a list.
        return apiService.getDeviceById(login.getToken(), id);
    }

    /**
     * [PAGER] <br/>
     * 发送验证短信息
     *
     * @param type  验证短信类型（101：注册验证码，102：修改密码验证码，103：修改新手机号验证码，104：第二步修改新手机号验证码，105：验证码登录211：注册拼接验证码，212：修改密码拼接验证码，213：修改新手机号拼接验证码，215：验证码登录拼接验证码）
     * @param phone 手机号
     * @param district 区号
     * @return BaseResponse<Object>
     */
    @Override
    public Observable<BaseResponse<Object>> getSMSCode(int type, String phone, String district) {
        // No token is sent, so this works without a stored login. The type, phone and district are
        // forwarded unchanged, with no check that type is one of the listed codes.
        return apiService.getSMSCode(type, phone, district);
    }

    /**
     * [PAGER] <br/>
     * 发送验证短信息（支持带滑块验证码）
     *
     * @param type  验证短信类型（101：注册验证码，102：修改密码验证码，103：修改新手机号验证码，104：第二步修改新手机号验证码，105：验证码登录211：注册拼接验证码，212：修改密码拼接验证码，213：修改新手机号拼接验证码，215：验证码登录拼接验证码，221：注册拼接验证码(需将id传到后端)，222：修改密码拼接验证码(需将id传到后端)，223：修改新手机号1拼接验证码(需将id传到后端)，224：修改新手机号2拼接验证码(需将id传到后端)，225：验证码登录拼接验证码(需将id传到后端)）
     * @param phone 手机号
     * @param district 区号
     * @param key
     * @param captchaCode
     * @param id
     * @param txt
     * @return BaseResponse<Object>
     */
    @Override
    public Observable<BaseResponse<Object>> getSMSCode(int type, String phone, String district, String key, Long id, String txt, String captchaCode) {
        // The key, id and txt taken here match the fields verifyCaptcha's doc lists for its reply,
        // so they can be filled from that reply. The doc lists captchaCode before id, but the
        // signature takes it last, and it is forwarded last.
        return apiService.getSMSCode(type, phone, district, key, id, txt, captchaCode);
    }

    /**
     * [PAGER]  生成图形验证码
     *
     * @return BaseResponse<GenerateCaptchaBean> img背景图，shade滑块，height滑块高度
     */
    @Override
    public Observable<BaseResponse<GenerateCaptchaBean>> generateCaptcha() {
        // No input and no token; the reply carries the images and slider height described in the
        // doc.
        return apiService.generateCaptcha();
    }

    /**
     * [PAGER]  校验图形验证码
     *
     * @param captchaCode
     * @param captchaType
     * @return BaseResponse<VerifyCaptchaBean> key加密字符。id代表滑块验证码，txt代表短信验证码
     */
    @Override
    public Observable<BaseResponse<VerifyCaptchaBean>> verifyCaptcha(String captchaCode, Integer captchaType) {
        // Also sent without a token. captchaType is a boxed Integer, so null passes through
        // unchanged.
        return apiService.verifyCaptcha(captchaCode, captchaType);
    }

    /**
     * [PAGER]  设备 OTA 升级
     *
     * @param deviceId
     * @return BaseResponse<Object>
     */
    @Override
    public Observable<BaseResponse<Object>> otaDeviceCat1Ota(String deviceId) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // Only the device id and token are sent; no upgrade content from getDeviceOtaContent is
        // needed for this call.
        return apiService.otaDeviceCat1Ota(loginBean.getToken(), deviceId);
    }

    /**
     * [PAGER]  获取设备升级信息
     *
     * @param deviceId
     * @return BaseResponse<DeviceOtaContentBean>
     */
    @Override
    public Observable<BaseResponse<DeviceOtaContentBean>> getDeviceOtaContent(String deviceId) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // Reads upgrade information for the same String device id that otaDeviceCat1Ota uses.
        return apiService.getDeviceOtaContent(loginBean.getToken(), deviceId);
    }

    @Override
    public Observable<BaseResponse<GroupCreatorBean>> getGroupCreator(String groupId, String userId) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // groupId then userId are forwarded in that order, as in getGroupApplicant and
        // getDevicesByGroupIdList.
        return apiService.getGroupCreator(loginBean.getToken(), groupId, userId);
    }

    @Override
    public Observable<BaseResponse<GroupApplicantBean>> getGroupApplicant(String groupId, String userId) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // Same inputs and order as getGroupCreator, but the reply binds to GroupApplicantBean.
        return apiService.getGroupApplicant(loginBean.getToken(), groupId, userId);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteGroupApply(Integer id) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // The boxed Integer id is passed as is, so a null value is not rejected here.
        return apiService.deleteGroupApply(loginBean.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteGroupApplicant(Integer id) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // Same shape as deleteGroupApply but calls a separate service method, so the two ids come
        // from different records.
        return apiService.deleteGroupApplicant(loginBean.getToken(), id);
    }

    @Override
    public Observable<BaseResponse<List<DevicesByGroupIdBean>>> getDevicesByGroupIdList(String groupId, String userId) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // The reply is a List of DevicesByGroupIdBean for the given groupId and userId.
        return apiService.getDevicesByGroupIdList(loginBean.getToken(), groupId, userId);
    }

    @Override
    public Observable<BaseResponse<Object>> joinOrLeaveGroup(String groupId, String userId, Integer type) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // Joining and leaving share one call, chosen by the boxed type value, which is forwarded
        // unchanged after groupId and userId.
        return apiService.joinOrLeaveGroup(loginBean.getToken(), groupId, userId, type);
    }
}

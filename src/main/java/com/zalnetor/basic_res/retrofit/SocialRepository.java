/*
 * Gives callers one shared object that answers a wide set of social, messaging, group, device,
 * repeater and verification requests, plus a few model UI save and lookup calls, by handing each
 * call to one of two injected collaborators. Every method that returns an RxJava Observable goes
 * to the SocialDataSource collaborator, and the void and plain-value model UI methods go to the
 * SocialLocalDataSource collaborator. Arguments pass through in the order received, and results
 * come back exactly as the collaborator produced them. Callers get the object through getInstance,
 * which builds it once, and destroyInstance clears it so the next getInstance call builds a new
 * one.
 */
package com.zalnetor.basic_res.retrofit;

import com.zalnetor.basic_core.base.BaseModel;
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
import com.zalnetor.basic_res.dao.greendao.ModelsBean;
import com.zalnetor.basic_res.dao.groupapprove.GroupApplicantBean;
import com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean;
import com.zalnetor.basic_res.dao.nearby.NearbyBean;
import com.zalnetor.basic_res.greendao.source.local.SocialLocalDataSource;
import com.zalnetor.basic_res.retrofit.source.SocialDataSource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Implements both collaborator interfaces, so this one object can be handed to any code that
 * expects either a SocialDataSource or a SocialLocalDataSource. It adds no behaviour of its own
 * between caller and collaborator.
 */
public class SocialRepository extends BaseModel
        implements SocialDataSource, SocialLocalDataSource {

    /**
     * Marked volatile so the double-checked locking in getInstance works under the Java memory
     * model: a thread that sees a non-null value also sees the fields the constructor wrote, not a
     * partly built object.
     */
    private static volatile SocialRepository INSTANCE = null;

    /**
     * Receives every Observable-returning call in this class. It is final and set only in the
     * constructor, so it stays the same for the life of an instance, even if later getInstance
     * calls pass a different collaborator.
     */
    private final SocialDataSource mSocialDataSource;

    /**
     * Receives only the model UI methods: saveModelName, the saveModelUI* family, getModelUIData,
     * getUIVlaue and isModelUIDataNull. These return plain values or nothing, so they finish on
     * the caller's thread before returning.
     */
    private final SocialLocalDataSource mSocialLocalDataSource;

    // Prevent direct instantiation.
    private SocialRepository(SocialDataSource socialDataSource,
                             SocialLocalDataSource socialLocalDataSource) {

        // Neither argument is checked for null. A null collaborator is stored as it is and causes
        // a NullPointerException only when a method that delegates to it is first called.
        mSocialDataSource = socialDataSource;
        mSocialLocalDataSource = socialLocalDataSource;
    }

    /**
     * Builds the instance only on the first call. Later calls ignore their arguments: after
     * getInstance(a, b), a call to getInstance(c, d) still returns the instance holding a and b. A
     * new pair of collaborators takes effect only after destroyInstance has run.
     */
    public static SocialRepository getInstance(SocialDataSource socialDataSource,
                                               SocialLocalDataSource socialLocalDataSource) {
        // This first check runs without the lock. Once the instance exists, callers return here
        // and never wait on the class monitor.
        if (INSTANCE == null) {
            synchronized (SocialRepository.class) {
                // Checked again inside the lock because two threads can both pass the outer check
                // before either one enters the block. Without this second check, each thread would
                // build its own instance, and the later one would overwrite the earlier.
                if (INSTANCE == null) {
                    INSTANCE = new SocialRepository(socialDataSource, socialLocalDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Sets the shared reference to null without taking the lock. The next getInstance call builds
     * a fresh instance from whatever collaborators it is given. Code that already holds the old
     * instance keeps using it and its old collaborators.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public Observable<BaseResponse<Object>> publish(String publishRequest) {
        // The collaborator's Observable is returned unchanged. This layer adds no scheduler,
        // retry, caching or error mapping, so threading and error handling are up to the
        // subscriber.
        return mSocialDataSource.publish(publishRequest);
    }

    @Override
    public Observable<BaseResponse<Object>> addPost(String addPost) {
        return mSocialDataSource.addPost(addPost);
    }

    @Override
    public Observable<BaseResponse<Object>> deletePost(String deletePostId) {
        return mSocialDataSource.deletePost(deletePostId);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> listPost(String listPost) {
        // listPost, like publish, addPost and deletePost above it, takes a single String and
        // passes it straight through. Any format that string must have is decided by the
        // collaborator, not here.
        return mSocialDataSource.listPost(listPost);
    }

    @Override
    public Observable<BaseResponse<Object>> addCollection(String addCollection) {
        return mSocialDataSource.addCollection(addCollection);
    }

    @Override
    public Observable<BaseResponse<Object>> cancelCollection(String body) {
        return mSocialDataSource.cancelCollection(body);
    }

    @Override
    public Observable<BaseResponse<Object>> addFollow(String userId) {
        // addFollow and cancelFollow, and thumbs and cancelThumbs further down, are separate
        // calls. Nothing here tracks whether a follow or thumb already exists, so a repeated or
        // unmatched call is passed on just like the first one.
        return mSocialDataSource.addFollow(userId);
    }

    @Override
    public Observable<BaseResponse<Object>> cancelFollow(String userId) {
        return mSocialDataSource.cancelFollow(userId);
    }

    @Override
    public Observable<BaseResponse<Object>> thumbs(String userId) {
        return mSocialDataSource.thumbs(userId);
    }


    @Override
    public Observable<BaseResponse<UserTopInfoBean>> userInfoById(String userId) {
        return mSocialDataSource.userInfoById(userId);
    }


    @Override
    public Observable<BaseResponse<TopicBean>> userJoinTopic(String postId) {
        return mSocialDataSource.userJoinTopic(postId);
    }

    @Override
    public Observable<BaseResponse<PersonBean>> getTopicUser(String userid) {
        return mSocialDataSource.getTopicUser(userid);
    }

    @Override
    public Observable<BaseResponse<DiscussBean>> discussFromTopic(String topicid) {
        return mSocialDataSource.discussFromTopic(topicid);
    }

    @Override
    public Observable<BaseResponse<Object>> cancelThumbs(String postId) {
        return mSocialDataSource.cancelThumbs(postId);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> lastPost(int routeType) {
        // lastPost, hotPost, myPost and detail each take a single int and forward it as is. No
        // range check happens here, so zero or negative values reach the collaborator.
        return mSocialDataSource.lastPost(routeType);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> hotPost(int type) {
        return mSocialDataSource.hotPost(type);
    }


    @Override
    public Observable<BaseResponse<PersonBean>> getFollowed(int currentPage, int pageSize) {
        // Paging pairs are forwarded in their declared order. For example, getFollowed(2, 20)
        // reaches the collaborator as currentPage 2 and pageSize 20. getFans and followUserPost
        // keep the same order.
        return mSocialDataSource.getFollowed(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<PersonBean>> getFans(int currentPage, int pageSize) {
        return mSocialDataSource.getFans(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> followUserPost(int currentPage, int pageSize) {
        return mSocialDataSource.followUserPost(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> myPost(int type) {
        return mSocialDataSource.myPost(type);
    }

    @Override
    public Observable<BaseResponse<SocialDetailBean>> detail(int type) {
        return mSocialDataSource.detail(type);
    }

    @Override
    public Observable<BaseResponse<String>> upDataFile(MultipartBody.Part file) {
        // Sends one multipart part and returns a BaseResponse with a String payload. reportFiles
        // below takes a List of parts and returns an Object payload. Neither method checks for an
        // empty or null part.
        return mSocialDataSource.upDataFile(file);
    }

    @Override
    public Observable<BaseResponse<Object>> reportFiles(List<MultipartBody.Part> img) {
        return mSocialDataSource.reportFiles(img);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getSocial(String createTime, int currentPage, int pageSize) {
        // createTime comes first, ahead of the two paging ints, and all three are forwarded in
        // that order.
        return mSocialDataSource.getSocial(createTime, currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getSocialByLocation(Double lon, Double lat, int page, int pageSize) {
        // Longitude comes before latitude. Both are boxed Doubles, so a null position is passed to
        // the collaborator as null instead of failing on unboxing in this class.
        return mSocialDataSource.getSocialByLocation(lon, lat, page, pageSize);
    }

    @Override
    public Observable<BaseResponse<CommenBean>> getCommen(int page, int currentPage) {
        // The first parameter is named page and the second currentPage; getNewCommen uses the same
        // two names. Both are forwarded in position order, so a caller must match the
        // collaborator's order, not guess it from the names.
        return mSocialDataSource.getCommen(page, currentPage);
    }

    @Override
    public Observable<BaseResponse<CommenDetailBean>> getNewCommen(int page, int currentPage) {
        return mSocialDataSource.getNewCommen(page, currentPage);
    }

    @Override
    public Observable<BaseResponse<CommentDetailNewBean>> getNewComment(int targetId, int currentPage) {
        // Unlike getCommen, the first int here is a target id and the second is the page.
        return mSocialDataSource.getNewComment(targetId, currentPage);
    }

    @Override
    public Observable<BaseResponse<TopicTopInfoBean>> getTopicDetail(int topicId) {
        return mSocialDataSource.getTopicDetail(topicId);
    }

    @Override
    public Observable<BaseResponse<Object>> joinTopic(int topicId) {
        return mSocialDataSource.joinTopic(topicId);
    }

    @Override
    public Observable<BaseResponse<Object>> userTopicDel(int topicId) {
        return mSocialDataSource.userTopicDel(topicId);
    }

    @Override
    public Observable<BaseResponse<List<TopicDetailBean>>> getHotTopic() {
        return mSocialDataSource.getHotTopic();
    }


    @Override
    public Observable<BaseResponse<Object>> comment(int postTd, String body) {
        return mSocialDataSource.comment(postTd, body);
    }

    @Override
    public Observable<BaseResponse<Object>> addComment(String addComment) {
        return mSocialDataSource.addComment(addComment);
    }

    @Override
    public Observable<BaseResponse<Object>> newDelComment(String commentId) {
        return mSocialDataSource.newDelComment(commentId);
    }

    @Override
    public Observable<BaseResponse<List<UserSearchHistoryBean>>> UserSearchHistory() {
        return mSocialDataSource.UserSearchHistory();
    }

    @Override
    public Observable<BaseResponse<List<HotSearchHistoryBean>>> hotSearchHistory() {
        return mSocialDataSource.hotSearchHistory();
    }

    @Override
    public Observable<BaseResponse<Object>> reply(int commentId, String content, String replyTo) {
        return mSocialDataSource.reply(commentId, content, replyTo);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteComment(int commentId, int type) {
        return mSocialDataSource.deleteComment(commentId, type);
    }

    @Override
    public Observable<BaseResponse<NewMsgBean>> getMessagesNub() {
        return mSocialDataSource.getMessagesNub();
    }

    @Override
    public Observable<BaseResponse<Integer>> getFriendesNub() {
        return mSocialDataSource.getFriendesNub();
    }

    @Override
    public Observable<BaseResponse<MsgBean>> getMessagess(int current, int pageSize) {
        return mSocialDataSource.getMessagess(current, pageSize);
    }

    @Override
    public Observable<BaseResponse<SocialBean.ItemsBean>> getMessageDtl(int postId) {
        return mSocialDataSource.getMessageDtl(postId);
    }

    @Override
    public Observable<BaseResponse<String>> updateaSocialBackground(String Backgroun) {
        return mSocialDataSource.updateaSocialBackground(Backgroun);
    }

    @Override
    public Observable<BaseResponse<Integer>> like(int code, int type) {
        return mSocialDataSource.like(code, type);
    }

    @Override
    public Observable<BaseResponse<List<LikeListBean>>> getLikeList(int id) {
        return mSocialDataSource.getLikeList(id);
    }


    @Override
    public Observable<BaseResponse<Object>> delete(int id) {
        return mSocialDataSource.delete(id);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteMsg(int id) {
        return mSocialDataSource.deleteMsg(id);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteAll() {
        return mSocialDataSource.deleteAll();
    }


    @Override
    public Observable<BaseResponse<Object>> deleteFriend(int id) {
        return mSocialDataSource.deleteFriend(id);
    }


    @Override
    public Observable<BaseResponse<Object>> updateLookType(int id, int lookType) {
        return mSocialDataSource.updateLookType(id, lookType);
    }

    @Override
    public Observable<BaseResponse<FriendBean>> getFrienns(int id) {
        return mSocialDataSource.getFrienns(id);
    }

    @Override
    public Observable<BaseResponse<InviteBean>> getFriendsByChennelId(int channelId, int type) {
        return mSocialDataSource.getFriendsByChennelId(channelId, type);
    }

    @Override
    public Observable<BaseResponse<VerificationListBean>> getVerificationList(int currentPage, int pageSize) {
        return mSocialDataSource.getVerificationList(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<Object>> getVerificationUpdate(int Status, int id, int acceptStatus) {
        return mSocialDataSource.getVerificationUpdate(Status, id, acceptStatus);
    }

    @Override
    public Observable<BaseResponse<Object>> addFriend(String targerId, int type) {
        return mSocialDataSource.addFriend(targerId, type);
    }

    @Override
    public Observable<BaseResponse<Object>> addGroup(String targerId, int type) {
        return mSocialDataSource.addGroup(targerId, type);
    }

    @Override
    public Observable<BaseResponse<FriendInfoBean>> getFriendInfo(String targerId) {
        return mSocialDataSource.getFriendInfo(targerId);
    }

    @Override
    public Observable<BaseResponse<FriendInfoBean>> getFriendInfoByPttId(String pttId) {
        return mSocialDataSource.getFriendInfoByPttId(pttId);
    }

    @Override
    public Observable<BaseResponse<Object>> updateRemark(int id, String remark) {
        return mSocialDataSource.updateRemark(id, remark);
    }

    @Override
    public Observable<BaseResponse<ChannelBean>> getChannelInfo(int id) {
        return mSocialDataSource.getChannelInfo(id);
    }

    @Override
    public Observable<BaseResponse<GroupBean.ItemsBean>> getChannelInfoByRoomID(String roomId) {
        return mSocialDataSource.getChannelInfoByRoomID(roomId);
    }

    @Override
    public Observable<BaseResponse<Object>> applyChannel(int channelId) {
        return mSocialDataSource.applyChannel(channelId);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteChannel(int channelId) {
        return mSocialDataSource.deleteChannel(channelId);
    }

    @Override
    public Observable<BaseResponse<GroupBean>> getGroup(int id) {
        return mSocialDataSource.getGroup(id);
    }

    @Override
    public Observable<BaseResponse<GroupPeoplesBean>> getGroupPeoples(int id) {
        return mSocialDataSource.getGroupPeoples(id);
    }

    @Override
    public Observable<BaseResponse<Object>> invite(int id, List<Integer> list) {
        return mSocialDataSource.invite(id, list);
    }

    @Override
    public Observable<BaseResponse<Object>> kick(int id, List<Integer> list) {
        return mSocialDataSource.kick(id, list);
    }

    @Override
    public Observable<BaseResponse<Object>> updataChannelName(int channelId, String name) {
        return mSocialDataSource.updataChannelName(channelId, name);
    }

    @Override
    public Observable<BaseResponse<Object>> updataChannelAvatar(int channelId, String avatar) {
        return mSocialDataSource.updataChannelAvatar(channelId, avatar);
    }

    @Override
    public Observable<BaseResponse<String>> checkTalking(int channelId, int type) {
        return mSocialDataSource.checkTalking(channelId, type);
    }

    @Override
    public Observable<BaseResponse<Object>> saveProgramByID(int programId, int type) {
        return mSocialDataSource.saveProgramByID(programId, type);
    }

    @Override
    public Observable<BaseResponse<ProgramSchemeBean>> getProgramContentById(int programId) {
        return mSocialDataSource.getProgramContentById(programId);
    }

    @Override
    public Observable<BaseResponse<List<SystemBean>>> getModel(int type) {
        return mSocialDataSource.getModel(type);
    }

    @Override
    public Observable<BaseResponse<RecommendedFriBean>> getRecommendedFri(int currentPage) {
        return mSocialDataSource.getRecommendedFri(currentPage);
    }

    @Override
    public Observable<BaseResponse<RecommendedGroupBean>> getRecommendedGroup(int currentPage) {
        return mSocialDataSource.getRecommendedGroup(currentPage);
    }

    @Override
    public Observable<BaseResponse<Object>> report(int type, int id) {
        return mSocialDataSource.report(type, id);
    }

    @Override
    public Observable<BaseResponse<Object>> report(int type, String id) {
        return mSocialDataSource.report(type, id);
    }

    @Override
    public Observable<BaseResponse<Object>> addBlack(int id) {
        return mSocialDataSource.addBlack(id);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getRepeaterList(int currentPage, int pageSize, String keyword,
                                                                String brandId, String lng, String lat, String type, String country, String sortType) {
        // Nine arguments, seven of them Strings, go out in exactly the order declared. Reordering
        // parameters here or in the interface would still compile but would send, say, a lng value
        // where lat is expected.
        return mSocialDataSource.getRepeaterList(currentPage, pageSize, keyword, brandId, lng, lat, type, country, sortType);
    }

    @Override
    public Observable<BaseResponse<MessageListBean>> getMessageList(int currentPage, int pageSize) {
        return mSocialDataSource.getMessageList(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<ArrayList<MessageSystemBean>>> getMessageSystemList(String id) {
        return mSocialDataSource.getMessageSystemList(id);
    }

    @Override
    public Observable<BaseResponse<PersonBean>> getUserSearch(int currentPage, String keyWord) {
        return mSocialDataSource.getUserSearch(currentPage, keyWord);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> getPostSearch(int currentPage, String keyWord) {
        return mSocialDataSource.getPostSearch(currentPage, keyWord);
    }


    @Override
    public Observable<BaseResponse<MsgNumBean>> getMsgNum() {
        return mSocialDataSource.getMsgNum();
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> getJoinTopicPost(int topicId, String createTime, int currentPage) {
        return mSocialDataSource.getJoinTopicPost(topicId, createTime, currentPage);
    }

    @Override
    public Observable<BaseResponse<List<BannerListBean>>> getBannerList(String type) {
        return mSocialDataSource.getBannerList(type);
    }


    @Override
    public Observable<BaseResponse<Object>> addReport(String addReport) {
        return mSocialDataSource.addReport(addReport);
    }

    @Override
    public Observable<BaseResponse<Object>> readMessage(String s) {
        // Forwards the single String argument, whatever its contents, to the collaborator's
        // readMessage.
        return mSocialDataSource.readMessage(s);

    }

    @Override
    public Observable<BaseResponse<Object>> readAllWatchInfo() {
        return mSocialDataSource.readAllWatchInfo();
    }

    @Override
    public Observable<BaseResponse<Object>> updateSystemStatus(String isAllow) {
        return mSocialDataSource.updateSystemStatus(isAllow);
    }

    @Override
    public Observable<BaseResponse<Object>> typeStatus(int status) {
        // Forwards the status int without any range check.
        return mSocialDataSource.typeStatus(status);
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> getPostListByType(int currentPage, int type) {
        return mSocialDataSource.getPostListByType(currentPage, type);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteSearchByUId() {
        return mSocialDataSource.deleteSearchByUId();
    }

    @Override
    public Observable<BaseResponse<SocialNewBean>> myCollectPost(int currentPage) {
        return mSocialDataSource.myCollectPost(currentPage);
    }

    @Override
    public Observable<BaseResponse<MyUserInfoBean>> getMyUserInfo() {
        return mSocialDataSource.getMyUserInfo();
    }

    @Override
    public Observable<BaseResponse<Object>> addRepeater(String id, String country, String grain, String repeaterName, String brandId, String modelId, String State, String City, String lat, String lng, String gpsType, String address, String source, String ctssDisplay, String dcsDisplay, String state, String remark) {
        // Seventeen String arguments are forwarded by position. State and state are two distinct
        // parameters whose names differ only in case, so renaming or reordering either one must be
        // matched in the interface and in every caller.
        return mSocialDataSource.addRepeater(id, country, grain, repeaterName, brandId, modelId, State, City, lat, lng, gpsType, address, source, ctssDisplay, dcsDisplay, state, remark);
    }

    @Override
    public Observable<BaseResponse<TopicDetailsBean>> topicDetails(int topicId) {
        return mSocialDataSource.topicDetails(topicId);
    }

    @Override
    public Observable<BaseResponse<Object>> addRepeaterCollect(Long repeaterId) {
        // The Long id is boxed, so a null passes through this method without unboxing.
        // deleteRepeaterCollect below behaves the same way.
        return mSocialDataSource.addRepeaterCollect(repeaterId);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteRepeaterCollect(Long repeaterId) {
        return mSocialDataSource.deleteRepeaterCollect(repeaterId);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getRepeaterCollectionList(String keyword, String type, int categoryId, int sortType) {
        // keyword and type are Strings, while categoryId and sortType are ints, all forwarded in
        // order.
        return mSocialDataSource.getRepeaterCollectionList(keyword, type, categoryId, sortType);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getListRepeaterBookByLastUpdate(String keyword, String type, int categoryId, int sortType) {
        return mSocialDataSource.getListRepeaterBookByLastUpdate(keyword, type, categoryId, sortType);
    }

    @Override
    public Observable<BaseResponse<RepeaterRecommendBean>> getListRepeaterBookByLastUpdate2(String keyword, String type, int categoryId, int sortType) {
        // Takes the same four arguments as getListRepeaterBookByLastUpdate but returns a
        // RepeaterRecommendBean instead of a SocialBean, because it calls a different collaborator
        // method.
        return mSocialDataSource.getListRepeaterBookByLastUpdate2(keyword, type, categoryId, sortType);
    }

    @Override
    public Observable<BaseResponse<TopicBean>> getGroupListAll(int page, String id) {
        // The page int comes before the String id.
        return mSocialDataSource.getGroupListAll(page, id);
    }

    @Override
    public Observable<BaseResponse<Object>> addRewardPoints(int repeaterId) {
        // Takes the repeater id as a primitive int here, while the collect calls above use a boxed
        // Long.
        return mSocialDataSource.addRewardPoints(repeaterId);
    }


    @Override
    public void saveModelName(String name) {
        mSocialLocalDataSource.saveModelName(name);
    }

    @Override
    public void saveModelUIData(ModelsBean m) {
        mSocialLocalDataSource.saveModelUIData(m);
    }

    @Override
    public void saveModelUICH(String name, String s) {
        // saveModelUICH and the saveModelUIOP, saveModelUIOP_A, saveModelUIOP_B and
        // saveModelUIOP_D methods all take a name and a String and call the matching local method.
        // None of them checks the name or value first.
        mSocialLocalDataSource.saveModelUICH(name, s);
    }

    @Override
    public void saveModelUIOP(String name, String s) {
        mSocialLocalDataSource.saveModelUIOP(name, s);
    }

    @Override
    public void saveModelUIOP_A(String name, String s) {
        mSocialLocalDataSource.saveModelUIOP_A(name, s);
    }

    @Override
    public void saveModelUIOP_B(String name, String s) {
        mSocialLocalDataSource.saveModelUIOP_B(name, s);
    }

    @Override
    public void saveModelUIOP_D(String name, String s) {
        mSocialLocalDataSource.saveModelUIOP_D(name, s);
    }

    @Override
    public ModelsBean getModelUIData(String name) {

        // Returns whatever the local collaborator returns for this name, with no null check or
        // default added here.
        return mSocialLocalDataSource.getModelUIData(name);
    }

    @Override
    public String getUIVlaue(String name, String key) {
        // Forwards both the name and the key, in that order, and returns the String unchanged.
        return mSocialLocalDataSource.getUIVlaue(name, key);
    }

    @Override
    public boolean isModelUIDataNull(String s) {
        // Returns the local collaborator's boolean as is. This class keeps no state of its own to
        // consult.
        return mSocialLocalDataSource.isModelUIDataNull(s);
    }

    @Override
    public Observable<BaseResponse<List<BrandModelBean>>> getBrandModel(int brandId) {
        // Observable-returning calls resume here and again go to the first collaborator.
        return mSocialDataSource.getBrandModel(brandId);
    }

    @Override
    public Observable<BaseResponse<List<DeviceDetailsBean>>> getListDevices() {
        return mSocialDataSource.getListDevices();
    }

    @Override
    public Observable<BaseResponse<UserDevicesBean>> getUserDevices(int page, int pageSize) {
        return mSocialDataSource.getUserDevices(page, pageSize);
    }

    @Override
    public Observable<BaseResponse<UserItemDevicesBean>> addUserDevices(int type, String imei, String name, int currentPage, String deviceId) {
        // Five arguments go out in order: type, imei, name, currentPage and deviceId. The result
        // is a UserItemDevicesBean.
        return mSocialDataSource.addUserDevices(type, imei, name, currentPage, deviceId);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteUserDevices(int id) {
        return mSocialDataSource.deleteUserDevices(id);
    }

    @Override
    public Observable<BaseResponse<Object>> editUserDevices(String status, String name, int id) {
        // The String status comes first, then name, then the int id.
        return mSocialDataSource.editUserDevices(status, name, id);
    }

    @Override
    public Observable<BaseResponse<CommandsBindingBean.ItemsDTO>> addDevicesCommands(int currentPage, int pageSize) {
        // Takes paging ints but returns the nested CommandsBindingBean.ItemsDTO type.
        // getCommandsBindingBean below returns the outer CommandsBindingBean.
        return mSocialDataSource.addDevicesCommands(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteDevicesCommands(int currentPage) {
        return mSocialDataSource.deleteDevicesCommands(currentPage);
    }

    @Override
    public Observable<BaseResponse<CommandsBindingBean>> getCommandsBindingBean(int currentPage, int pageSize, int id) {
        return mSocialDataSource.getCommandsBindingBean(currentPage, pageSize, id);
    }

    @Override
    public Observable<BaseResponse<PocRadioDetailsBean>> addPoCRadio(String imei, String uuid, String accountName, String accountPassword, String protocol, String type, String accountIp) {
        // All seven Strings, including the account credentials, are forwarded in order. This class
        // neither stores nor inspects any of them.
        return mSocialDataSource.addPoCRadio(imei, uuid, accountName, accountPassword, protocol, type, accountIp);
    }

    @Override
    public Observable<BaseResponse<PocRadioDetailsBean>> updatePoCRadio(String imei, int id, String accountName) {
        // The imei String comes first, then the int id, then accountName.
        return mSocialDataSource.updatePoCRadio(imei, id, accountName);
    }

    @Override
    public Observable<BaseResponse<Object>> deletePoCRadio(String imei) {
        return mSocialDataSource.deletePoCRadio(imei);
    }

    @Override
    public Observable<BaseResponse<Object>> setPoCRadioName(String name, String id) {
        return mSocialDataSource.setPoCRadioName(name, id);
    }

    @Override
    public Observable<BaseResponse<PocRadioDetailsBean>> getPocRadioDetails(String imei) {
        return mSocialDataSource.getPocRadioDetails(imei);
    }

    @Override
    public Observable<BaseResponse<List<PocRadioGroupBean>>> getPocRadioGroupList(String pocId) {
        // Returns a list of PocRadioGroupBean for a pocId. The two calls below both take groupId
        // first and pocId second.
        return mSocialDataSource.getPocRadioGroupList(pocId);
    }

    @Override
    public Observable<BaseResponse<Object>> addPocRadioGroup(String groupId, String pocId) {
        return mSocialDataSource.addPocRadioGroup(groupId, pocId);
    }

    @Override
    public Observable<BaseResponse<Object>> cutGroup(String groupId, String pocId) {
        return mSocialDataSource.cutGroup(groupId, pocId);
    }

    @Override
    public Observable<BaseResponse<Object>> addUserLocation(String longitude, String latitude) {
        // Longitude before latitude, both as Strings, matching the order in getListUserLocation.
        return mSocialDataSource.addUserLocation(longitude, latitude);
    }

    @Override
    public Observable<BaseResponse<NearbyBean>> getListUserLocation(String longitude, String latitude, String page, String pageSize, String radius) {
        // All five arguments are Strings, even page, pageSize and radius, so any number formatting
        // is left to the caller.
        return mSocialDataSource.getListUserLocation(longitude, latitude, page, pageSize, radius);
    }

    @Override
    public Observable<BaseResponse<DeviceDetailsBean>> getDeviceById(String deviceId) {
        return mSocialDataSource.getDeviceById(deviceId);
    }

    @Override
    public Observable<BaseResponse<Object>> getSMSCode(int type, String phoneNumber, String countryCode) {
        // The two getSMSCode overloads differ in how many arguments they take. This three-argument
        // form leaves out token, timestamp, sign and nonce, and the seven-argument form below
        // forwards all of them.
        return mSocialDataSource.getSMSCode(type, phoneNumber, countryCode);
    }

    @Override
    public Observable<BaseResponse<Object>> getSMSCode(int type, String phoneNumber, String countryCode, String token, Long timestamp, String sign, String nonce) {
        // The timestamp is a boxed Long, so a null passes through this method without unboxing.
        return mSocialDataSource.getSMSCode(type, phoneNumber, countryCode, token, timestamp, sign, nonce);
    }

    @Override
    public Observable<BaseResponse<GenerateCaptchaBean>> generateCaptcha() {
        // Nothing here links verifyCaptcha to an earlier generateCaptcha. The captchaId sent later
        // is whatever the caller supplies.
        return mSocialDataSource.generateCaptcha();
    }

    @Override
    public Observable<BaseResponse<VerifyCaptchaBean>> verifyCaptcha(String captchaId, Integer results) {
        // results is a boxed Integer and is forwarded as is, including null.
        return mSocialDataSource.verifyCaptcha(captchaId, results);
    }

    @Override
    public Observable<BaseResponse<Object>> otaDeviceCat1Ota(String deviceId) {
        // otaDeviceCat1Ota and getDeviceOtaContent below each take a single deviceId String and
        // forward it as is.
        return mSocialDataSource.otaDeviceCat1Ota(deviceId);
    }

    @Override
    public Observable<BaseResponse<DeviceOtaContentBean>> getDeviceOtaContent(String deviceId) {
        return mSocialDataSource.getDeviceOtaContent(deviceId);
    }

    @Override
    public Observable<BaseResponse<GroupCreatorBean>> getGroupCreator(String currentPage, String pageSize) {
        // Paging values are Strings here, unlike the int paging used earlier in this class.
        // getGroupApplicant does the same.
        return mSocialDataSource.getGroupCreator(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<GroupApplicantBean>> getGroupApplicant(String currentPage, String pageSize) {
        return mSocialDataSource.getGroupApplicant(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteGroupApply(Integer type) {
        // deleteGroupApply and deleteGroupApplicant both take a boxed Integer type. They differ
        // only in which collaborator method they call.
        return mSocialDataSource.deleteGroupApply(type);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteGroupApplicant(Integer type) {
        return mSocialDataSource.deleteGroupApplicant(type);
    }

    @Override
    public Observable<BaseResponse<List<DevicesByGroupIdBean>>> getDevicesByGroupIdList(String currentPage, String pageSize) {
        // Takes String paging values and returns a List of DevicesByGroupIdBean.
        return mSocialDataSource.getDevicesByGroupIdList(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<Object>> joinOrLeaveGroup(String currentPage, String pageSize, Integer type) {
        // Forwards the two String paging values and the boxed Integer type, in that order.
        return mSocialDataSource.joinOrLeaveGroup(currentPage, pageSize, type);
    }


}

/*
 * Gives callers one process-wide MineDataSource whose methods forward their arguments unchanged to
 * the source supplied on first use. Each method returns the delegate's Observable without
 * transforming it. getInstance fixes that source, and destroyInstance clears the reference so a
 * later getInstance builds a new instance around whatever source it is then given.
 */
package com.zalnetor.basic_res.retrofit;

import com.zalnetor.basic_core.base.BaseModel;
import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_res.dao.BlackBean;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.basic_res.dao.OtaBean;
import com.zalnetor.basic_res.dao.QuestionBean;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.basic_res.dao.reward.RewardMyIntegralBean;
import com.zalnetor.basic_res.retrofit.source.MineDataSource;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public class MineRepository extends BaseModel implements MineDataSource {

    private static volatile MineRepository INSTANCE = null;

    /**
     * Final and not null-checked, so a null source only fails on the first forwarded call.
     */
    private final MineDataSource mMineDataSource;

    private MineRepository(MineDataSource tasksRemoteDataSource) {
        mMineDataSource = tasksRemoteDataSource;
    }

    /**
     * Double-checked creation using BaseRepository.class as the lock, the same monitor
     * HttpRepository.getInstance uses, so the two creations cannot run at once. Arguments from
     * calls after the first are ignored.
     */
    public static MineRepository getInstance(MineDataSource tasksRemoteDataSource) {
        if (INSTANCE == null) {
            synchronized (BaseRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MineRepository(tasksRemoteDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the reference without locking. Instances already handed out keep their source, and
     * the next getInstance builds a new one.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserInfo(String uuid, Integer sex, String birthday, String headImages, Integer type, String genre) {
        return mMineDataSource.upDateUserInfo(uuid, sex, birthday, headImages, type, genre);
    }

    /**
     * The int is forwarded unchanged; it goes to this object's own source and is separate from
     * HomeRepository's method of the same name.
     */
    @Override
    public Observable<BaseResponse<Object>> upDateUserEmailTop(int avatar) {
        return mMineDataSource.upDateUserEmailTop(avatar);
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserEmail(String email) {
        return mMineDataSource.upDateUserEmail(email);
    }

    /**
     * The multipart part is passed through untouched; no body is read or rebuilt here.
     */
    @Override
    public Observable<BaseResponse<String>> upDataFile(MultipartBody.Part avatar) {
        return mMineDataSource.upDataFile(avatar);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getSocial(int pageNo, int query) {
        return mMineDataSource.getSocial(pageNo, query);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getFriendSocial(int pageNo, int query) {
        return mMineDataSource.getFriendSocial(pageNo, query);
    }

    @Override
    public Observable<BaseResponse<Object>> loginOut() {
        return mMineDataSource.loginOut();
    }

    /**
     * The uuid is forwarded as given, with no check against the signed-in user.
     */
    @Override
    public Observable<BaseResponse<Object>> logOff(String uuid) {
        return mMineDataSource.logOff(uuid);
    }

    @Override
    public Observable<BaseResponse<String>> updateaSocialBackground(String background) {
        return mMineDataSource.updateaSocialBackground(background);
    }

    @Override
    public Observable<BaseResponse<Object>> openRemote(String invitationCode) {
        return mMineDataSource.openRemote(invitationCode);
    }

    @Override
    public Observable<BaseResponse<Object>> feedback(String relationship, String info) {
        return mMineDataSource.feedback(relationship, info);
    }

    /**
     * The caller's list reference goes straight to the delegate, so an empty or null list is
     * handled there, not here.
     */
    @Override
    public Observable<BaseResponse<Object>> reportFiles(List<MultipartBody.Part> avatars) {
        return mMineDataSource.reportFiles(avatars);
    }

    @Override
    public Observable<BaseResponse<List<HelperBean>>> getListHelp() {
        return mMineDataSource.getListHelp();
    }

    @Override
    public Observable<BaseResponse<HelperBean>> getHelper(int id) {
        return mMineDataSource.getHelper(id);
    }

    @Override
    public Observable<BaseResponse<QuestionBean>> getQuestionIP() {
        return mMineDataSource.getQuestionIP();
    }

    @Override
    public Observable<BaseResponse<Object>> deleteBlack(int id) {
        return mMineDataSource.deleteBlack(id);
    }

    @Override
    public Observable<BaseResponse<BlackBean>> getBlackList(int query) {
        return mMineDataSource.getBlackList(query);
    }

    /**
     * Both passwords are passed on as plain Strings, with no comparison or format check.
     */
    @Override
    public Observable<BaseResponse<Object>> changePassword(String password, String newPassword) {
        return mMineDataSource.changePassword(password, newPassword);
    }

    @Override
    public Observable<BaseResponse<Object>> getNewBlackList() {
        return mMineDataSource.getNewBlackList();
    }

    @Override
    public Observable<BaseResponse<Object>> addRewardPoints(int activeId) {
        return mMineDataSource.addRewardPoints(activeId);
    }

    @Override
    public Observable<BaseResponse<RewardMyIntegralBean>> getRewardMyIntegralBean() {
        return mMineDataSource.getRewardMyIntegralBean();
    }

    @Override
    public Observable<BaseResponse<OtaBean>> getOtaBean(String params) {
        return mMineDataSource.getOtaBean(params);
    }
}

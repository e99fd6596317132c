/*
 * Turns each account, profile, social, blacklist, help, reward and firmware request into a call on
 * the shared ApiService and returns that call's Observable unchanged. Most methods first fetch the
 * current login from UserUtils and pass its token as the first argument, so the token is read at
 * each call rather than kept here. The file upload, report, help and question calls send no token.
 * One instance is kept per process: getInstance creates it with the first ApiService it is given,
 * and destroyInstance drops it.
 */
package com.zalnetor.basic_res.retrofit.source.http;

import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.dao.BlackBean;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.basic_res.dao.OtaBean;
import com.zalnetor.basic_res.dao.QuestionBean;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.basic_res.dao.reward.RewardMyIntegralBean;
import com.zalnetor.basic_res.retrofit.source.MineDataSource;
import com.zalnetor.basic_res.retrofit.source.http.service.ApiService;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public class MineDataSourceImpl implements MineDataSource {

    /**
     * Volatile so that a thread seeing a non-null reference outside the lock also sees the fully
     * built object under double-checked locking.
     */
    private static volatile MineDataSourceImpl INSTANCE = null;
    private ApiService apiService;

    /**
     * The apiService argument is used only when no instance exists yet; once one is built, later
     * calls return it and ignore the argument they pass.
     */
    public static MineDataSourceImpl getInstance(ApiService apiService) {
        if (INSTANCE == null) {
            synchronized (MineDataSourceImpl.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (INSTANCE == null) {
                    INSTANCE = new MineDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }

    private MineDataSourceImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * After this, the next getInstance call builds a new instance from the ApiService it is given,
     * which is how a different service can be swapped in.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserInfo(String nickName, Integer sex, String birthday, String signature, Integer age, String countryCode) {
        // The login is looked up on every call, so a token that changes after a new login is
        // picked up without rebuilding this object.
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.upDateUserInfo(loginBean.getToken(), nickName, sex, birthday, signature,age,countryCode);
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserEmailTop(int top) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.upDateUseremailTop(loginBean.getToken(), top);
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserEmail(String email) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.upDateUserEmail(loginBean.getToken(), email);
    }

    @Override
    public Observable<BaseResponse<String>> upDataFile(MultipartBody.Part file) {
        // No token is added here; the part is forwarded as given.
        return apiService.upDataFile(file);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getSocial(int type, int model) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // The two fixed string values go ahead of the caller's type and model and are sent on
        // every call; only type and model vary.
        return apiService.getSocial(loginBean.getToken(),"2",
                "10", type, model);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getFriendSocial(int UserId, int model) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // The friend's id comes from the caller, while the token still identifies the signed-in
        // user; the fixed "8" is always sent.
        return apiService.getFriendSocial(loginBean.getToken(), UserId,"8", model);
    }

    @Override
    public Observable<BaseResponse<Object>> loginOut() {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.loginOut(loginBean.getToken());
    }

    @Override
    public Observable<BaseResponse<Object>> logOff(String pwd) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.logOff(loginBean.getToken(), pwd);
    }

    @Override
    public Observable<BaseResponse<String>> updateaSocialBackground(String format) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.updateaSocialBackground(loginBean.getToken(), format);
    }

    @Override
    public Observable<BaseResponse<Object>> openRemote(String deviceId) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // The constant 1 is always sent ahead of the device id, so callers cannot choose that
        // value.
        return apiService.openRemote(loginBean.getToken(), 1, deviceId);
    }

    @Override
    public Observable<BaseResponse<Object>> feedback(String email, String cpontent) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.feedback(loginBean.getToken(), email, cpontent);
    }

    @Override
    public Observable<BaseResponse<Object>> reportFiles(List<MultipartBody.Part> files) {
        return apiService.reportFiles(files);
    }

    @Override
    public Observable<BaseResponse<List<HelperBean>>> getListHelp() {
        return apiService.getListHelp();
    }

    @Override
    public Observable<BaseResponse<HelperBean>> getHelper(int helperId) {
        return apiService.getHelper(helperId);
    }

    @Override
    public Observable<BaseResponse<QuestionBean>> getQuestionIP() {
        return apiService.getQuestionIP();
    }

    @Override
    public Observable<BaseResponse<Object>> deleteBlack(int friendId) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.deleteBlack(loginBean.getToken(),friendId);
    }

    @Override
    public Observable<BaseResponse<BlackBean>> getBlackList(int page) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // Only the page varies; the second value is fixed at 1000 for every request.
        return apiService.getBlackList(loginBean.getToken(),page, 1000);
    }

    @Override
    public Observable<BaseResponse<Object>> changePassword(String oldPassword, String newPassword) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.changePassword(loginBean.getToken(), oldPassword, newPassword);
    }

    @Override
    public Observable<BaseResponse<Object>> getNewBlackList() {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getNewBlackList(loginBean.getToken());
    }

    @Override
    public Observable<BaseResponse<Object>> addRewardPoints(int type) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.addRewardPoints(loginBean.getToken(), type);
    }

    @Override
    public Observable<BaseResponse<RewardMyIntegralBean>> getRewardMyIntegralBean() {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getMyIntegral(loginBean.getToken());
    }

    @Override
    public Observable<BaseResponse<OtaBean>> getOtaBean(String version) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // The version string is passed through unchanged next to the token.
        return apiService.getOtaBean(loginBean.getToken(),version);
    }
}

/*
 * Forwards reward requests for points, check-in, trophies, exchanges, point records, tasks and
 * achievements to ApiService and returns its Observable unchanged. Every method reads the current
 * LoginBean from UserUtils and passes its token first without a null check, so each method needs a
 * stored login when it is invoked. The shared instance is created lazily with a double-checked
 * lock, and destroyInstance clears it so the next getInstance uses the service it is given.
 */
package com.zalnetor.basic_res.retrofit.source.http;

import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.dao.reward.RewardAchievementBean;
import com.zalnetor.basic_res.dao.reward.RewardCheckInBean;
import com.zalnetor.basic_res.dao.reward.RewardIntegralRecordBean;
import com.zalnetor.basic_res.dao.reward.RewardMyIntegralBean;
import com.zalnetor.basic_res.dao.reward.RewardTaskBean;
import com.zalnetor.basic_res.dao.reward.RewardTrophyBean;
import com.zalnetor.basic_res.dao.reward.RewardTrophyExchangeBean;
import com.zalnetor.basic_res.retrofit.source.HttpDataSource;
import com.zalnetor.basic_res.retrofit.source.http.service.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class HttpDataSourceImpl implements HttpDataSource {
    private static volatile HttpDataSourceImpl INSTANCE;
    private ApiService apiService;

    /**
     * Only the first call after start, or after destroyInstance, uses its apiService argument.
     * Later calls return the existing instance and ignore the argument.
     */
    public static HttpDataSourceImpl getInstance(ApiService apiService) {
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                // Checked again inside the lock so that two threads that both saw null build only
                // one instance between them.
                if(INSTANCE == null)
                    INSTANCE = new HttpDataSourceImpl(apiService);
            }
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    private HttpDataSourceImpl(ApiService apiService) {
        this.apiService = apiService;
    }


    @Override
    public Observable<BaseResponse<RewardMyIntegralBean>> getMyIntegral() {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getMyIntegral(loginBean.getToken());
    }

    @Override
    public Observable<BaseResponse<RewardCheckInBean>> getRewardCheckInBean() {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getRewardCheckInBean(loginBean.getToken());
    }

    @Override
    public Observable<BaseResponse<List<RewardTrophyBean>>> getListRewardTrophyBean() {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getListRewardTrophyBean(loginBean.getToken());
    }

    /**
     * pageNo and pageSize go straight to the service with no range check.
     * getRewardIntegralRecordBean below pages the same way.
     */
    @Override
    public Observable<BaseResponse<RewardTrophyExchangeBean>> getRewardTrophyExchangeBean(int pageNo, int pageSize) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getRewardTrophyExchangeBean(loginBean.getToken(),pageNo,pageSize);
    }

    /**
     * Sends only the token, and the response payload is a String rather than a bean.
     */
    @Override
    public Observable<BaseResponse<String>> addRewardSignIn() {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.addRewardSignIn(loginBean.getToken());
    }

    @Override
    public Observable<BaseResponse<Object>> addRewardExchange(int parseInt) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // The int argument is passed unchanged as the second service argument, after the token.
        return apiService.addRewardExchange(loginBean.getToken(),parseInt);
    }

    @Override
    public Observable<BaseResponse<RewardIntegralRecordBean>> getRewardIntegralRecordBean(int pageNo, int pageSize) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getRewardIntegralRecordBean(loginBean.getToken(),pageNo,pageSize);
    }

    @Override
    public Observable<BaseResponse<List<RewardTaskBean>>> getRewardTaskBean() {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getRewardTaskBean(loginBean.getToken());
    }

    @Override
    public Observable<BaseResponse<List<RewardAchievementBean>>> getRewardAchievementBean() {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getRewardAchievementBean(loginBean.getToken());
    }
}

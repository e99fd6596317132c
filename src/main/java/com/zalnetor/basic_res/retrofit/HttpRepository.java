/*
 * Gives callers one process-wide HttpDataSource that forwards each request, arguments unchanged,
 * to the source supplied on first use. Each method returns the delegate's Observable as is,
 * without subscribing, retrying or picking a scheduler.
 */
package com.zalnetor.basic_res.retrofit;

import com.zalnetor.basic_core.base.BaseModel;
import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_res.dao.reward.RewardAchievementBean;
import com.zalnetor.basic_res.dao.reward.RewardCheckInBean;
import com.zalnetor.basic_res.dao.reward.RewardIntegralRecordBean;
import com.zalnetor.basic_res.dao.reward.RewardMyIntegralBean;
import com.zalnetor.basic_res.dao.reward.RewardTaskBean;
import com.zalnetor.basic_res.dao.reward.RewardTrophyBean;
import com.zalnetor.basic_res.dao.reward.RewardTrophyExchangeBean;
import com.zalnetor.basic_res.retrofit.source.HttpDataSource;

import io.reactivex.Observable;

import java.util.List;

public class HttpRepository extends BaseModel implements HttpDataSource {

    /**
     * Volatile so the unlocked read in getInstance sees either null or a fully built instance.
     */
    private static volatile HttpRepository INSTANCE = null;
    private final HttpDataSource mHttpDataSource;

    private HttpRepository(HttpDataSource tasksRemoteDataSource) {
        mHttpDataSource = tasksRemoteDataSource;
    }

    /**
     * Double-checked creation that locks on BaseRepository.class. Only the first call's source is
     * kept, and later arguments are ignored. With no destroyInstance here, that first source stays
     * for as long as the class is loaded.
     */
    public static HttpRepository getInstance(HttpDataSource remoteDataSource) {
        if (INSTANCE == null) {
            synchronized (BaseRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpRepository(remoteDataSource);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<BaseResponse<RewardMyIntegralBean>> getMyIntegral() {
        return mHttpDataSource.getMyIntegral();
    }

    @Override
    public Observable<BaseResponse<RewardCheckInBean>> getRewardCheckInBean() {
        return mHttpDataSource.getRewardCheckInBean();
    }

    @Override
    public Observable<BaseResponse<List<RewardTrophyBean>>> getListRewardTrophyBean() {
        return mHttpDataSource.getListRewardTrophyBean();
    }

    /**
     * page and type are plain ints forwarded as given; no lower bound is enforced here.
     */
    @Override
    public Observable<BaseResponse<RewardTrophyExchangeBean>> getRewardTrophyExchangeBean(int page, int type) {
        return mHttpDataSource.getRewardTrophyExchangeBean(page, type);
    }

    @Override
    public Observable<BaseResponse<String>> addRewardSignIn() {
        return mHttpDataSource.addRewardSignIn();
    }

    @Override
    public Observable<BaseResponse<Object>> addRewardExchange(int exchangeId) {
        return mHttpDataSource.addRewardExchange(exchangeId);
    }

    /**
     * exchange_state is passed on as an int with no mapping or range check.
     */
    @Override
    public Observable<BaseResponse<RewardIntegralRecordBean>> getRewardIntegralRecordBean(int page, int exchange_state) {
        return mHttpDataSource.getRewardIntegralRecordBean(page, exchange_state);
    }

    @Override
    public Observable<BaseResponse<List<RewardTaskBean>>> getRewardTaskBean() {
        return mHttpDataSource.getRewardTaskBean();
    }

    @Override
    public Observable<BaseResponse<List<RewardAchievementBean>>> getRewardAchievementBean() {
        return mHttpDataSource.getRewardAchievementBean();
    }
}

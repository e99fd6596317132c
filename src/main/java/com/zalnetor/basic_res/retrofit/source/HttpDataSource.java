package com.zalnetor.basic_res.retrofit.source;

import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_res.dao.reward.RewardAchievementBean;
import com.zalnetor.basic_res.dao.reward.RewardCheckInBean;
import com.zalnetor.basic_res.dao.reward.RewardIntegralRecordBean;
import com.zalnetor.basic_res.dao.reward.RewardMyIntegralBean;
import com.zalnetor.basic_res.dao.reward.RewardTaskBean;
import com.zalnetor.basic_res.dao.reward.RewardTrophyBean;
import com.zalnetor.basic_res.dao.reward.RewardTrophyExchangeBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 奖励控制器
 */
public interface HttpDataSource {


    /**
     * 积分记录
     *
     * @param page,pageSize
     */
    Observable<BaseResponse<RewardIntegralRecordBean>> getRewardIntegralRecordBean(int page, int pageSize);

    /**
     * 奖杯兑换
     */
    Observable<BaseResponse<RewardTrophyExchangeBean>> getRewardTrophyExchangeBean(int page, int pageSize);

    /**
     * 签到信息
     */
    Observable<BaseResponse<RewardCheckInBean>> getRewardCheckInBean();

    /**
     * 今日任务
     */
    Observable<BaseResponse<List<RewardTaskBean>>> getRewardTaskBean();

    /**
     * 成就信息
     */
    Observable<BaseResponse<List<RewardAchievementBean>>> getRewardAchievementBean();

    /**
     * 奖杯商城
     */
    Observable<BaseResponse<List<RewardTrophyBean>>> getListRewardTrophyBean();

    /**
     * 我的积分
     */
    Observable<BaseResponse<RewardMyIntegralBean>> getMyIntegral();

    /**
     * 添加奖励兑换
     */
    Observable<BaseResponse<Object>> addRewardExchange(int integralGoodsId);

    /**
     * 添加签到
     */
    Observable<BaseResponse<String>> addRewardSignIn();


}

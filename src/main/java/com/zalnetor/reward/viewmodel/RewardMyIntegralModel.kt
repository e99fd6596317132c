/*
 * Backs the points screen, which has a summary of remaining, earned and spent points, two labels
 * with inline icons, and a paged list of point records. The init block sets the adapter's empty
 * view and load-more listener, fills the labels, and fires the summary request and the first-page
 * request. Paging state lives in page, total and isRefreshLoadMore. The load-more listener,
 * onRefresh and the record-request callbacks read and write this state in turn, and the flag
 * decides whether a result is appended or replaces the list.
 */
package com.zalnetor.reward.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.drake.spannable.addSpan
import com.drake.spannable.span.CenterImageSpan
import com.drake.spannable.span.ColorSpan
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.ConvertUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ListFactoryUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.dao.reward.RewardIntegralRecordBean
import com.zalnetor.basic_res.dao.reward.RewardMyIntegralBean
import com.zalnetor.basic_res.retrofit.HttpRepository
import com.zalnetor.reward.R
import com.zalnetor.reward.activity.RewardMainActivity
import com.zalnetor.reward.adapter.RewardMyIntegralRecyclerAdapter

/**
 * Desc:    积分记录
 */

class RewardMyIntegralModel(application: Application, repository: HttpRepository) :
    BaseViewModel<HttpRepository>(application, repository) {

    // 有关积分操作
    val strGain = ObservableField<CharSequence>()
    val strExchange = ObservableField<CharSequence>()
    val strAcquisition = ObservableField<CharSequence>()
    val strExpenditure = ObservableField<CharSequence>()
    /**
     * Filled as plain text from the summary response's remainingPoints.
     */
    val remainingPoints = ObservableField<String>()
    /**
     * The adapter is built over this very list, and the callback added at the end of init turns
     * each change of it into an adapter notification.
     */
    private val listRewardMyIntegralBean =
        ObservableArrayList<RewardIntegralRecordBean.ItemsBean>()
    private val mContext: Context by lazy { Utils.getContext() }
    /**
     * Set to true when a pull refresh starts and back to false when a record request succeeds with
     * data or fails.
     */
    val isRefresh = ObservableBoolean(false)
    /**
     * One-based index of the last page requested; total holds the page count from the last
     * successful response.
     */
    private var page = 1
    private var total = 0

    // 是否为上拉加载更多触发的请求
    private var isRefreshLoadMore = false

    val adapter: RewardMyIntegralRecyclerAdapter by lazy {
        RewardMyIntegralRecyclerAdapter(
            listRewardMyIntegralBean
        )
    }

    // 赚取积分
    var onGainClick: BindingCommand<*> = BindingCommand<Any>({
        // Opens RewardMainActivity and finishes this screen, so going back does not return here.
        startActivity(RewardMainActivity::class.java)
        // 销毁当前界面
        finish()
    })

    // 积分兑换
    var onExchangeClick: BindingCommand<*> = BindingCommand<Any>({
        val bundle = Bundle()
        // Passes 1 under this key; only RewardMainActivity gives the value meaning.
        bundle.putInt("RewardMainActivityBundle", 1)
        startActivity(RewardMainActivity::class.java, bundle)
        // 销毁当前界面
        finish()
    })

    init {
        adapter.setEmptyView(
            LayoutInflater.from(mContext).inflate(R.layout.reward_msg_empty_item, null))

        // 上拉加载更多
        adapter.loadMoreModule!!.isEnableLoadMoreIfNotFullPage = false
        // page is raised before the check. With total 3, page 2 becomes 3 and is fetched as an
        // append, while page 3 becomes 4, which ends loading and leaves page at 4 until onRefresh
        // resets it.
        adapter.loadMoreModule!!.setOnLoadMoreListener {
            page += 1
            if (page <= total) {
                // Marks the coming result as an append rather than a replacement.
                isRefreshLoadMore = true
                getRewardIntegralRecordBean(page)
            } else {
                adapter.loadMoreModule!!.loadMoreEnd()
            }
        }

        // 有关积分操作
        strGain.set(setImage(R.string.str_reward_earn_points, R.drawable.icon_gain_integral))
        strExchange.set(
            setImage(
                R.string.str_reward_points_redemption,
                R.mipmap.icon_exchange_integral
            )
        )
        //  我的积分 获取积分操作
        getRewardMyIntegralBean()
        //获取积分记录
        getRewardIntegralRecordBean(page)
        listRewardMyIntegralBean.addOnListChangedCallback(
            ListFactoryUtils.getListChangedCallback(
                adapter
            )
        )
    }

    /**
     * Resets paging to the first page and empties the adapter by giving it a new empty list before
     * fetching; the success path later hands listRewardMyIntegralBean back to the adapter.
     */
    var onRefresh: BindingCommand<*> = BindingCommand<Any>({
        isRefresh.set(true)
        page = 1
        adapter.setNewData(arrayListOf())
        getRewardIntegralRecordBean(page)
    })

    /**
     * 获取积分记录
     */
    private fun getRewardIntegralRecordBean(page: Int) {
        // Requests 10 records per page. The parameter page shadows the field, so onFailed reaches
        // the field through this@RewardMyIntegralModel.
        HttpRequest.init(model.getRewardIntegralRecordBean(page, 10))
            .request(object : HttpRequest.ResultCallback<RewardIntegralRecordBean> {
                override fun onSuccess(msg: String, data: RewardIntegralRecordBean?) {
                    KLog.e("获取积分详情成功===$data")
                    // A null body changes no list or paging state; only dismissDialog runs.
                    if (data != null) {
                        // total is updated on every success, so the next load-more compares
                        // against the latest page count.
                        total = data.totalPage
                        if (isRefreshLoadMore) {
                            KLog.e("执行了加载更多")
                            listRewardMyIntegralBean.addAll(data.items)
                            adapter.loadMoreModule?.loadMoreComplete()
                            isRefreshLoadMore = false
                        } else {
                            // Reattaches the observable list because onRefresh left the adapter on
                            // a different empty list; the clear and addAll that follow then
                            // replace the rows with this page.
                            adapter.setNewData(listRewardMyIntegralBean)
                            listRewardMyIntegralBean.clear()
                            listRewardMyIntegralBean.addAll(data.items)
                            KLog.e("执行了刷新")
                            isRefresh.set(false)
                        }
                    }
                    dismissDialog()
                }

                // On a failed load-more the flag is cleared and page is stepped back, for example
                // from 3 to 2, so the next scroll asks for page 3 again.
                override fun onFailed(core: Int, msg: String) {
                    KLog.e("获取积分详情失败===$msg")
                    if (isRefreshLoadMore) {
                        isRefreshLoadMore = false
                        this@RewardMyIntegralModel.page -= 1
                        adapter.loadMoreModule?.loadMoreFail()
                    }
                    // Stops the pull refresh indicator for either kind of failure.
                    isRefresh.set(false)
                    dismissDialog()
                }
            })
    }

    /**
     * 我的积分
     */
    private fun getRewardMyIntegralBean() {
        // Fills the summary fields; on failure it only logs, so they keep their earlier values or
        // stay unset.
        HttpRequest.init(model.getMyIntegral())
            .request(object : HttpRequest.ResultCallback<RewardMyIntegralBean> {
                override fun onSuccess(msg: String, data: RewardMyIntegralBean?) {
                    KLog.e("我的积分===$msg")
                    if (data != null) {
                        // Shown as plain text, while total and spent points are built below as
                        // styled text.
                        remainingPoints.set(data.points.remainingPoints.toString())
                        strAcquisition.set(
                            initStrCharSequence(
                                R.string.str_reward_acquisition,
                                "#F6AD2A",
                                data.points.totalPoints
                            )
                        )
                        strExpenditure.set(
                            initStrCharSequence(
                                R.string.str_reward_expenditure,
                                "#009DFF",
                                data.points.spentPoints
                            )
                        )
                    }

                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("我的积分失败了原因是===$msg")
                }

            })
    }


    /**
     * 赚取积分和积分兑换图片
     */
    private fun setImage(strId: Int, id: Int): CharSequence =
        mContext.getString(strId).addSpan("image", CenterImageSpan(mContext, id)
            .setDrawableSize(
                com.zalnetor.basic_core.captcha.Utils.dp2px(mContext, 18f),
                com.zalnetor.basic_core.captcha.Utils.dp2px(mContext, 18f)
            ).setMarginHorizontal(ConvertUtils.dp2px(2f)))

    /**
     * Appends points as text after the label from resId, colored with the given hex string and
     * sized 16dp (the true flag means dip); for example, 120 with #F6AD2A gives the label followed
     * by 120 in that color.
     */
    private fun initStrCharSequence(resId: Int, color: String, points: Int): CharSequence =
        mContext.getString(resId).addSpan(points.toString(), arrayOf<Any>(
            ColorSpan(color), AbsoluteSizeSpan(16, true))
        )
}

/*
 * View model for the reward screen. It loads points, check-in state, daily tasks, achievements and
 * the redeemable-reward list through `HttpRepository` calls wrapped in `HttpRequest`. Each success
 * callback writes either into a shared `RewardEntityObserver` (labels and remaining points) or
 * into an observable list that a lazily built adapter also holds. Item clicks and binding commands
 * feed back into these requests: redeeming a reward cuts the local points and refetches the reward
 * list. Clicking an unfinished task or achievement routes through `startWhenActivity`, which
 * either posts an `EventBus` event and finishes, or starts an implicit activity.
 */
package com.zalnetor.reward.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.widget.ImageView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drake.spannable.addSpan
import com.drake.spannable.replaceSpanFirst
import com.drake.spannable.setSpan
import com.drake.spannable.span.CenterImageSpan
import com.drake.spannable.span.ColorSpan
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.captcha.Utils.dp2px
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.http.HttpRequest.ResultCallback
import com.zalnetor.basic_core.utils.ConvertUtils
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.dao.reward.RewardAchievementBean
import com.zalnetor.basic_res.dao.reward.RewardCheckInBean
import com.zalnetor.basic_res.dao.reward.RewardIdConfig
import com.zalnetor.basic_res.dao.reward.RewardMyIntegralBean
import com.zalnetor.basic_res.dao.reward.RewardTaskBean
import com.zalnetor.basic_res.dao.reward.RewardTrophyBean
import com.zalnetor.basic_res.retrofit.HttpRepository
import com.zalnetor.reward.R
import com.zalnetor.reward.activity.RewardRecordActivity
import com.zalnetor.reward.adapter.RewardAchievementRecyclerAdapter
import com.zalnetor.reward.adapter.RewardShoppingCenterRecyclerAdapter
import com.zalnetor.reward.adapter.RewardTaskRecyclerAdapter
import com.zalnetor.reward.bean.RewardEntityObserver
import org.greenrobot.eventbus.EventBus

/**
 * Every list below is handed to its adapter once and then cleared and refilled in place, so the
 * adapter and the binding layer keep seeing the same instance.
 */
class RewardMainModel(application: Application, repository: HttpRepository) :
    BaseViewModel<HttpRepository>(application, repository) {

    /**刷新和加载*/
    val isRefresh = ObservableBoolean(false)
    /**
     * Flipped rather than set to true, so each pull-to-refresh is a real value change that
     * observers are notified of, even when it was already true.
     */
    val onRefreshObservable = ObservableBoolean(false)

    /**数据*/
    private var dayCheckIn = false
    /**
     * Replaced as a whole in `getRewardTaskBean`; `mRewardTaskRecyclerAdapter` holds this same
     * instance.
     */
    val listRewardTaskRecyclerBean = ObservableArrayList<RewardTaskBean>()
    val listRewardShoppingCenterBean = ObservableArrayList<RewardTrophyBean>()
    /**
     * Replaced as a whole in `getRewardAchievementBean` and shown through
     * `mRewardAchievementRecyclerAdapter`.
     */
    val listRewardAchievementBean = ObservableArrayList<RewardAchievementBean>()
    /**
     * Filled from `checkInJoins` in `getRewardCheckInBean`; no adapter in this class wraps it, so
     * it is read straight through binding.
     */
    val listRewardCheckInJoinsBean = ObservableArrayList<RewardCheckInBean.CheckInJoinsBean>()

    /**
     * Lazy, so the first read inside `init` resolves it from `Utils.getContext()` before any label
     * or listener needs it.
     */
    internal val mContext: Context by lazy { Utils.getContext() }
    /**
     * Shared holder for the history, check-in, streak and current-points labels and for
     * `remainingPoints`, which `addRewardExchange` checks before redeeming.
     */
    val rewardEntityObserver = RewardEntityObserver()

    /**适配器*/
    val mRewardTaskRecyclerAdapter: RewardTaskRecyclerAdapter by lazy { RewardTaskRecyclerAdapter(listRewardTaskRecyclerBean) }
    /**
     * Built on first access in `init`, where its child-click listener is attached; later reads
     * reuse the same adapter and list.
     */
    val mRewardShoppingCenterRecyclerAdapter: RewardShoppingCenterRecyclerAdapter by lazy { RewardShoppingCenterRecyclerAdapter(listRewardShoppingCenterBean) }
    val mRewardAchievementRecyclerAdapter: RewardAchievementRecyclerAdapter by lazy { RewardAchievementRecyclerAdapter(listRewardAchievementBean) }

    /**
     * Runs once per view model: builds the history label with an 11 dp arrow icon appended, then
     * wires the three adapters' child-click listeners.
     */
    init {
        /**历史兑换*/
        rewardEntityObserver.strHistory = (
            mContext.getString(R.string.str_reward_historical_redemption)
                .addSpan(
                    "image",
                    CenterImageSpan(
                        mContext,
                        R.drawable.icon_next_step
                    ).setDrawableSize(
                        dp2px(
                            mContext,
                            11f
                        ), dp2px(
                            mContext,
                            11f
                        )
                    ).setMarginHorizontal(ConvertUtils.dp2px(2f))
                )
        )

        // `position` is cast through the generic adapter, so it must point at a `RewardTrophyBean`
        // in `listRewardShoppingCenterBean`.
        mRewardShoppingCenterRecyclerAdapter.setOnItemChildClickListener { adapter, view, position ->
            val rewardTrophyBean = adapter.getItem(position) as RewardTrophyBean
            // A null `stockQuantity` gives null, which is not equal to 0, so it also opens the
            // confirm dialog; only a stock of exactly 0 does nothing.
            if (rewardTrophyBean.stockQuantity?.toInt() != 0) {
                /**编写一个二次弹窗确认*/
                TipDialog.with(AppManager.getAppManager().currentActivity())
                    .setTip(mContext.getString(R.string.str_reward_dialog_tip_redeem))
                    .setOnClickListener(RewardMainModelExchangeConfirmListener(this@RewardMainModel, rewardTrophyBean))
                    .show()
            }
        }
        // Only unfinished tasks react; `androidRedirect` is converted with `toInt()` and matched
        // against the `RewardIdConfig` ids in `startWhenActivity`.
        mRewardTaskRecyclerAdapter.setOnItemChildClickListener { _, view, position ->
            val rewardTaskBean = mRewardTaskRecyclerAdapter.getItem(position)
            if (!rewardTaskBean.completed) {
                /**未完成的启动的指定intent*/
                startWhenActivity(rewardTaskBean.androidRedirect.toInt())
            }
        }
        // Same routing as tasks, but fed by the achievement list.
        mRewardAchievementRecyclerAdapter.setOnItemChildClickListener { _, view, position ->
            val rewardAchievementBean = mRewardAchievementRecyclerAdapter.getItem(position)
            if (!rewardAchievementBean.completed) {
                /**未完成的启动的指定intent*/
                startWhenActivity(rewardAchievementBean.androidRedirect.toInt())
            }
        }
    }

    /**
     * 我的积分下拉刷新
     */
    var onRefresh: BindingCommand<*> = BindingCommand<Any>(BindingAction {
        // Marks a refresh in progress; the list requests clear it again on completion.
        isRefresh.set(true)
        onRefreshObservable.set(!onRefreshObservable.get())
    })

    /**
     * 奖励记录
     */
    var onRewardRecordClick: BindingCommand<*> = BindingCommand<Any>(BindingAction { startActivity(RewardRecordActivity::class.java) })

    /**
     * 签到
     */
    var onaddRewardSignInClick: BindingCommand<*> = BindingCommand<Any>(BindingAction {
        // `dayCheckIn` stays false until `getRewardCheckInBean` loads a day that is already
        // signed; until then, taps may send sign-in requests.
        if (!dayCheckIn) {
            if (!DoubleClickUtils.isFastClick()) {
                // The loading dialog is shown just before the sign-in request is sent.
                showDialog()
                HttpRequest.init(model.addRewardSignIn())
                    .request(RewardMainModelSignInCallback(this))
            }
        }
    })

    /**
     * 请求我的积分
     */
    fun getRewardMyIntegralBean() {
        // On success with a body, `remainingPoints` is replaced by the server value. The
        // current-points label is rebuilt even when the body is null, so it then shows the
        // previous number.
        HttpRequest.init(model.myIntegral)
            .request(object : ResultCallback<RewardMyIntegralBean?> {
                override fun onSuccess(msg: String, data: RewardMyIntegralBean?) {
                    data?.let {
                        KLog.e("我的积分成功===$it")
                        rewardEntityObserver.remainingPoints = it.points.remainingPoints
                    }
                    /**固定少数显示*/
                    rewardEntityObserver.strForNow = initStrForNow()
                }

                // Only logs; `remainingPoints` and its label keep their earlier values.
                override fun onFailed(core: Int, msg: String) {
                    KLog.e("我的积分失败了原因是===$msg")
                }
            })
    }

    /**
     * 请求签到列表
     */
    fun getRewardCheckInBean() {
        HttpRequest.init(model.rewardCheckInBean)
            .request(object : ResultCallback<RewardCheckInBean?> {
                override fun onSuccess(msg: String, data: RewardCheckInBean?) {
                    KLog.e("签到列表成功===$msg")
                    // A null body leaves `dayCheckIn`, both labels and the join list untouched,
                    // but the dialog is still dismissed below.
                    data?.let {
                        // Cached here so `onaddRewardSignInClick` can refuse a second sign-in on
                        // the same day without another request.
                        dayCheckIn = it.dayCheckIn
                        /**今日签到*/
                        rewardEntityObserver.strCheckIn =
                            mContext.getString(if (it.dayCheckIn) R.string.str_reward_signed_in else R.string.str_reward_click_sign_in)
                                .addSpan(
                                    "image",
                                    CenterImageSpan(
                                        mContext,
                                        R.drawable.icon_reward_textend
                                    ).setDrawableSize(
                                        dp2px(mContext, 14f),
                                        dp2px(mContext, 14f)
                                    ).setMarginHorizontal(ConvertUtils.dp2px(2f))
                                )

                        /**连续签到天数*/
                        rewardEntityObserver.strContinuous = mContext.getString(R.string.str_reward_sign_in_day)
                            .replaceSpanFirst("%d") { _ ->
                                SpannableString(it.consecutiveDays.toString())
                                    .setSpan(ColorSpan("#F6AD2A"))
                            }

                        // Clear then add, so a refreshed response replaces entries instead of
                        // appending duplicates.
                        listRewardCheckInJoinsBean.clear()
                        listRewardCheckInJoinsBean.addAll(it.checkInJoins)
                    }
                    // Called on both success and failure, so a loading dialog left open ends once
                    // the list answer arrives.
                    dismissDialog()
                }

                override fun onFailed(core: Int, msg: String) {
                    dismissDialog()
                    KLog.e("签到列表失败了原因是===$msg")
                }
            })
    }

    /**
     * 奖励兑换列表
     */
    fun getRewardTrophyExchangeBean() {
        // Also called after each successful redemption, so stock figures shown in the shop list
        // are refreshed.
        HttpRequest.init(model.listRewardTrophyBean)
            .request(object : ResultCallback<List<RewardTrophyBean>> {
                override fun onSuccess(msg: String, data: List<RewardTrophyBean>) {
                    listRewardShoppingCenterBean.clear()
                    listRewardShoppingCenterBean.addAll(data)
                    isRefresh.set(false)
                }

                // Unlike the task and achievement requests, a failure here does not reset
                // `isRefresh`.
                override fun onFailed(core: Int, msg: String) {
                    KLog.e("奖励兑换列表失败了原因是===$msg")
                }
            })
    }

    /**
     * 获取兑换奖励
     */
    fun addRewardExchange(rewardTrophyBean: RewardTrophyBean) {
        // Checked locally before any request. Example: `requiredPoints` 500 against
        // `remainingPoints` 300 gives 500 > 300, so a toast is shown and nothing is sent.
        if (rewardTrophyBean.requiredPoints.toInt() > rewardEntityObserver.remainingPoints) {
            ToastUtils.showShort(mContext.getString(R.string.str_reward_not_enough_points))
            return
        }
        KLog.e("兑换奖励ID" + rewardTrophyBean.id)
        // The dialog is shown here, before the fast-click check.
        showDialog()
        if (!DoubleClickUtils.isFastClick()) {
            /**进行网络请求*/
            HttpRequest.init(model.addRewardExchange(rewardTrophyBean.id))
                .request(object : ResultCallback<Any> {
                    override fun onSuccess(msg: String, data: Any?) {
                        // Points are reduced locally instead of refetching them. Example: 800
                        // remaining minus 500 required leaves 300, and the label is rebuilt from
                        // that.
                        rewardEntityObserver.remainingPoints =
                            rewardEntityObserver.remainingPoints - rewardTrophyBean.requiredPoints.toInt()
                        rewardEntityObserver.strForNow = initStrForNow()
                        KLog.e("兑换成功$msg")
                        // Refetches the reward list so quantities reflect the redemption;
                        // `isRefresh` is also reset there.
                        getRewardTrophyExchangeBean()
                        dismissDialog()
                        /**显示成功的弹窗*/
                        AnyLayer.dialog(AppManager.getAppManager().currentActivity())
                            .setContentView(R.layout.dialog_exchange)
                            .setGravity(Gravity.CENTER)
                            .setBackgroundColorInt(Color.parseColor("#80000000"))
                            .addOnClickListener({ layer, v ->
                                if (v.id == R.id.tv_order_form) {
                                    // Only the order-form button opens the record screen; both it
                                    // and the close icon dismiss the layer on the next line.
                                    startActivity(RewardRecordActivity::class.java)
                                }
                                layer.dismiss()
                            }, R.id.tv_order_form, R.id.iv_close)
                            .addDataBindCallback {
                                /**展示图片*/
                                it.findViewById<ImageView>(R.id.image)?.let { ivImageView ->
                                    Glide.with(mContext)
                                        .load(rewardTrophyBean.image)
                                        .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(mContext, 5f))))
                                        .into(ivImageView)
                                }
                            }
                            .show()
                    }

                    // No points are deducted on failure, and the dialog is closed.
                    override fun onFailed(core: Int, msg: String) {
                        KLog.e("兑换失败" + core + msg)
                        dismissDialog()
                    }
                })
        }
    }

    /**
     * 请求每日任务
     */
    fun getRewardTaskBean() {
        // Success and failure both reset `isRefresh`, so the pull-to-refresh indicator stops
        // either way.
        HttpRequest.init(model.rewardTaskBean)
            .request(object : ResultCallback<List<RewardTaskBean>> {
                override fun onSuccess(msg: String, data: List<RewardTaskBean>) {
                    listRewardTaskRecyclerBean.clear()
                    listRewardTaskRecyclerBean.addAll(data)
                    isRefresh.set(false)
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("获取每日任务列表失败$msg")
                    isRefresh.set(false)
                }
            })
    }

    /**
     * 请求成就列表
     */
    fun getRewardAchievementBean() {
        // Same replace-and-reset flow as the task list, for achievements.
        HttpRequest.init(model.rewardAchievementBean)
            .request(object : ResultCallback<List<RewardAchievementBean>> {
                override fun onSuccess(msg: String, data: List<RewardAchievementBean>) {
                    KLog.e("成就列表列表成功$data")
                    listRewardAchievementBean.clear()
                    listRewardAchievementBean.addAll(data)
                    isRefresh.set(false)
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("成就列表列表失败$msg")
                    isRefresh.set(false)
                }
            })
    }

    /**
     * 跳转指定页面
     */
    private fun startWhenActivity(id: Int) {
        KLog.e("点击的ID是" + id)
        // Social, read and talk ids post an `EventBusToKen` tagged "RewardIntentClick" with that
        // id and then finish. Personal-data and repeater ids start an implicit activity and stay
        // open. The head-portrait id only finishes. Any other id does nothing.
        if (id == RewardIdConfig.socialIntent) {
            EventBus.getDefault()
                .post(EventBusToKen("RewardIntentClick", RewardIdConfig.socialIntent))
            finish()
        } else if (id == RewardIdConfig.personalDataIntent) {
            /**跳转话务员信息*/
            intentActivity("start.InfoActivity")
        } else if (id == RewardIdConfig.headPortraitIntent) {
            finish()
        } else if (id == RewardIdConfig.readIntent) {
            /**跳转通知*/
            EventBus.getDefault()
                .post(EventBusToKen("RewardIntentClick", RewardIdConfig.readIntent))
            finish()
        } else if (id == RewardIdConfig.repeaterIntent) {
            /**转发器*/
            intentActivity("start.RepeaterAddMsgsActivity")
        } else if (id == RewardIdConfig.talkIntent) {
            /**即对讲*/
            if (BaseApp.getInstance()
                    .getSharedPreferences("permanentShare", Context.MODE_PRIVATE)
                    .getBoolean("btnPoc", false)
            ) {
                // When the "btnPoc" flag in "permanentShare" is true, the talk id stops here: no
                // event is posted and the screen stays open.
                ToastUtils.showShort("POC模块已关闭")
                return
            }
            EventBus.getDefault()
                .post(EventBusToKen("RewardIntentClick", RewardIdConfig.talkIntent))
            finish()
        }
    }

    /**
     * 跳转页面
     */
    private fun intentActivity(intentStr: String) {
        // Resolves the target only by action string plus `CATEGORY_DEFAULT`, so a matching
        // activity must declare both in its intent filter.
        try {
            val intent1 = Intent()
            // `mContext` comes from `Utils.getContext()`, not from a known Activity, and starting
            // an activity from a non-Activity context requires `NEW_TASK`.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent1.action = intentStr
            intent1.addCategory(Intent.CATEGORY_DEFAULT)
            mContext.startActivity(intent1)
        } catch (e: Exception) {
            // No activity resolving for the action lands here, so a missing target only logs
            // instead of crashing the click.
            e.printStackTrace()
            KLog.e("firebase检测到这里有时候找不到intent" + Unit)
        }
    }

    /**
     * 当前积分文本
     */
    internal fun initStrForNow(): CharSequence {
        // Appends `remainingPoints` as text after the current-points label, in colour #F6AD2A at
        // 26 dip (the `true` marks dip units). Example: 300 points gives the label followed by a
        // styled "300".
        return mContext.getString(R.string.str_reward_current_points)
            .addSpan(
                "" + rewardEntityObserver.remainingPoints,
                arrayOf(ColorSpan("#F6AD2A"), AbsoluteSizeSpan(26, true))
            )
    }
}

/*
 * Backs a paged list of reward exchange records shown in a RecyclerView. The constructor requests
 * page 1, scrolling to the end requests later pages of 10 items until totalPage is reached, and
 * onRefresh starts again from page 1. Results go into listRewardRecordBean, which the adapter
 * displays. isRefreshLoadMore tells the shared success and failure handlers whether to append or
 * replace. Tapping a record opens a dialog that shows its discount code, copies it to the
 * clipboard, and can publish a link intent through mIntent.
 */
package com.zalnetor.reward.viewmodel

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.HighlightSpan
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ListFactoryUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.dao.reward.RewardTrophyExchangeBean
import com.zalnetor.basic_res.dao.reward.RewardTrophyExchangeBean.ItemsBean
import com.zalnetor.basic_res.retrofit.HttpRepository
import com.zalnetor.reward.R
import com.zalnetor.reward.adapter.RewardRecordRecyclerAdapter

class RewardRecordModel(application: Application, repository: HttpRepository) : BaseViewModel<HttpRepository>(application, repository) {

    /**
     * Backing list handed to the adapter; the list-changed callback registered in init links its
     * changes to the adapter.
     */
    val listRewardRecordBean = ObservableArrayList<ItemsBean>()
    private val mContext: Context by lazy { Utils.getContext() }

    /**
     * Bound refresh indicator: onRefresh sets it true, and it goes back to false after a refresh
     * succeeds or any request fails.
     */
    val isRefresh = ObservableBoolean(false)
    /**
     * One-based index of the last requested page; total holds totalPage from the latest successful
     * response, and page is compared with it before loading more.
     */
    private var page = 1
    private var total = 0
    /**
     * Created lazily over listRewardRecordBean, so the first access in initRecycler builds it.
     */
    val adapter: RewardRecordRecyclerAdapter by lazy {
        RewardRecordRecyclerAdapter(listRewardRecordBean)
    }
    /**
     * Carries the intent for a tapped redemption link so that whoever observes this field can
     * start it; the view model itself never starts an activity.
     */
    val mIntent = ObservableField<Intent>()


    /**
     * initRecycler runs before the first request so the empty view and listeners are already on
     * the adapter.
     */
    init {
        initRecycler()
        getRewardTrophyExchangeBean(page)
        listRewardRecordBean.addOnListChangedCallback(ListFactoryUtils.getListChangedCallback(adapter))

    }

    private fun initRecycler() {
        // Inflated with no parent and set as the adapter's empty view, which shows while the list
        // has no items.
        var empty = LayoutInflater.from(mContext).inflate(R.layout.reward_msg_empty_item, null)
        adapter.setEmptyView(empty)
        // Auto load-more fires near the end of the list, but not when the first page does not fill
        // the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener {
            //设置加载更多的监听
            page++

            if (page <= total) {
                // Example: with total 3, scrolling after page 3 raises page to 4, which exceeds
                // total, so loadMoreEnd is called instead of a request. Otherwise the flag marks
                // the coming response as an append.
                isRefreshLoadMore = true
                getRewardTrophyExchangeBean(page)
            } else {
                //设置全部数据已经加载完成
                adapter.loadMoreModule.loadMoreEnd()
            }
        }

        // An item tap opens a centered dialog on the current activity with a half-transparent dark
        // background, filled from the tapped ItemsBean.
        adapter.setOnItemClickListener { _, _, position ->
            val itemsBean = adapter.getItem(position) as ItemsBean

            AnyLayer.dialog(AppManager.getAppManager().currentActivity())
                .setContentView(R.layout.dialog_details)
                .setGravity(Gravity.CENTER)
                .setBackgroundColorInt(Color.parseColor("#80000000"))
                .addOnClickListener(Layer.OnClickListener { layer, view ->
                    if (view.id == R.id.tv_cdk) {
                        // Tapping the code copies its shown text and shows a success or failure
                        // toast based on copyStr's result; the other registered view, iv_close,
                        // dismisses the dialog.
                        val cdk = layer!!.child.findViewById<TextView>(R.id.tv_cdk)
                        ToastUtils.showShort(
                            mContext.getString(if (copyStr(cdk.text.toString())) R.string.str_copied_to_clipboard
                            else R.string.str_copied_to_clipboard_failure)
                        )
                    } else {
                        layer!!.dismiss()
                    }
                }, *intArrayOf(R.id.tv_cdk, R.id.iv_close))
                .addDataBindCallback(Layer.DataBindCallback {
                    val title = it.child.findViewById<TextView>(R.id.tv_title)
                    title.text = itemsBean.englishTitle

                    val cdk = it.findViewById<TextView>(R.id.tv_cdk)
                    cdk.text = itemsBean.discountCode

                    val web = it.findViewById<TextView>(R.id.tv_web)
                    // The link row is filled only when discountCodeLink is non-null and not the
                    // string "nll"; otherwise tv_web keeps its layout text. The link replaces %s
                    // in the string resource and is highlighted, and the movement method makes
                    // that span clickable.
                    if (itemsBean.discountCodeLink != null && itemsBean.discountCodeLink != "nll") {
                        web.movementMethod = ClickableMovementMethod.getInstance()
                        web.text = mContext.getString(R.string.str_reward_redemption_website).replaceSpan("%s") {
                            SpannableString(itemsBean.discountCodeLink).setSpan(HighlightSpan("#ed6a2c") {
                                val uri = Uri.parse(itemsBean.discountCodeLink)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                // Tapping the highlighted link publishes an ACTION_VIEW intent for
                                // the link through mIntent.
                                mIntent.set(intent)
                            })
                        }
                    }
                })
                .show()

        }


    }

    /**
     * Puts the text on the system clipboard as plain text; returns false if getting the service or
     * setting the clip throws, and true otherwise.
     */
    private fun copyStr(copyStr: String): Boolean {
        return try {
            val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("Label", copyStr))
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * True only between a load-more request and its response; it decides whether success appends
     * or replaces, and whether failure steps the page back.
     */
    private var isRefreshLoadMore = false
    private fun getRewardTrophyExchangeBean(page: Int) {
        // Requests the given page with a page size of 10.
        HttpRequest.init(model.getRewardTrophyExchangeBean(page, 10)).request(object : HttpRequest.ResultCallback<RewardTrophyExchangeBean> {
            override fun onSuccess(msg: String, data: RewardTrophyExchangeBean?) {
                KLog.e("奖励兑换列表成功===$data")
                if (data != null) {
                    // If data is null, the list and flags stay as they are and only the loading
                    // dialog is dismissed.
                    total = data.totalPage
                    if (isRefreshLoadMore) {
                        KLog.e("执行了加载更多")
                        listRewardRecordBean.addAll(data.items!!)
                        adapter.loadMoreModule?.loadMoreComplete()
                        isRefreshLoadMore = false
                    } else {
                        // A refresh or first load rebinds the adapter to the backing list, then
                        // clears it and refills it with this page's items.
                        adapter.setNewData(listRewardRecordBean)
                        listRewardRecordBean.clear()
                        listRewardRecordBean.addAll(data.items!!)
                        KLog.e("执行了刷新")
                        isRefresh.set(false)
                    }
                }
                dismissDialog()
            }

            override fun onFailed(core: Int, msg: String) {
                KLog.e("奖励兑换列表失败了原因是===$msg")
                // A failed load-more clears isRefreshLoadMore, steps the page back and marks the
                // load-more as failed so it can be retried.
                if (isRefreshLoadMore) {
                    isRefreshLoadMore = false
                    // Qualified to reach the field, because the parameter named page shadows it
                    // inside this callback.
                    this@RewardRecordModel.page--
                    adapter.loadMoreModule.loadMoreFail()
                }
                isRefresh.set(false)
                dismissDialog()
            }

        })
    }

    /**
     * Pull-to-refresh shows the indicator, resets to page 1, empties the adapter's data and
     * reloads; the success branch then rebinds the adapter to listRewardRecordBean.
     */
    var onRefresh: BindingCommand<*> = BindingCommand<Any?> {
        isRefresh.set(true)
        page = 1
        adapter.setNewData(mutableListOf())
        getRewardTrophyExchangeBean(page)
    }

}

/*
 * Shows the signed-in user's liked and collected posts as a paged list with pull-up loading. Each
 * page is requested through viewModel.getMyCollectPost, and the result arrives as a SocialNewBean
 * in viewModel.dataList. The dataList callback uses isSocialLoadMore to decide whether to append
 * the page or replace the list, so the flag must be set before a load-more request is sent. A
 * refresh signal from the view model resets the page to 1 and reloads from the start. Tapping an
 * item opens the post detail screen, and tapping its type area opens the topic screen.
 */
package com.zalnetor.social.module.socialnew.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivitySociaLikeCollectBinding
import com.zalnetor.social.module.socialnew.adapter.SocialCommonAdapter
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM

/**
 * 点赞收藏的页面
 */
class SocialLikeCollectActivity : BaseActivity<ActivitySociaLikeCollectBinding, SocialNewInfoVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_socia_like_collect
    }

    override fun initView(): ToolBar {
        return binding.toolbar
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }


    override fun initViewModel(): SocialNewInfoVM {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(SocialNewInfoVM::class.java)
    }

    /**
     * Page number of the last request, starting at 1. It is incremented on each load-more trigger
     * and reset to 1 on refresh.
     */
    private var socialPage = 1
    /**
     * Set to true only just before a load-more request. The dataList callback reads it to append
     * rather than replace, then clears it.
     */
    private var isSocialLoadMore = false
    /**
     * Starts with an empty list and is filled only by setNewData and addData in the dataList
     * callback.
     */
    private val socialAdapter: SocialCommonAdapter by lazy {
        SocialCommonAdapter(
            ArrayList(),
            false
        )
    }
    /**
     * Inflated with no parent and shown by the adapter whenever its list is empty.
     */
    private val empty: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.social_msg_empty_item, null)
    }

    override fun initData() {
        super.initData()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        socialAdapter.setEmptyView(empty)
        socialAdapter.apply {
            // Stops load-more from firing when the first page is too short to fill the screen.
            loadMoreModule!!.isEnableLoadMoreIfNotFullPage = false
        }
        socialAdapter.setHasStableIds(true)
        binding.rv.adapter = socialAdapter
        socialAdapter.apply {
            loadMoreModule!!.setOnLoadMoreListener {
                // The page is incremented before the check and is not rolled back when the check
                // fails. The bound is the total field of the latest SocialNewBean. With total 3 on
                // page 3, the next trigger makes the page 4, which is more than 3, so the list is
                // marked ended. This assumes dataList already holds a response.
                socialPage++
                if (socialPage <= (viewModel.dataList.get()!! as SocialNewBean).total.toInt()) {
                    isSocialLoadMore = true
                    viewModel.getMyCollectPost(socialPage)
                } else {
                    socialAdapter.loadMoreModule!!.loadMoreEnd(false)
                }
            }
        }
        socialAdapter.setListener(object : SocialCommonAdapter.OnImageClickListener {
            override fun onImageClick(position: Int, imgUrls: MutableList<String>) {
                viewModel.gotoWatchImage(position, imgUrls)

            }
        })
        socialAdapter.setLikeListener(object : SocialCommonAdapter.onLikeListenter {
            override fun onLikeClick(toLike: Boolean, id: Int, userId: Int) {
                viewModel.changeLike(toLike, id, userId)
            }

        })
        // Only taps on ll_type are handled. The item's topicId is passed as an Int under the key
        // "topicId".
        socialAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_type) {
                val bundle = Bundle()
                bundle.putInt(
                    "topicId",
                    (adapter.getItem(position) as SocialNewBean.ChildDataBean).topicId.toInt()
                )
                startActivity(SocialCoterieActivity::class.java, bundle)
            }
        }
        socialAdapter.setOnItemClickListener { adapter, _, position ->
            KLog.e("点赞收藏的帖子")
            val item = adapter.getItem(position) as SocialNewBean.ChildDataBean
            val bundle = Bundle()
            // The detail screen gets both the numeric id and the whole item as a Serializable.
            bundle.putInt("postID", item.id.toInt())
            bundle.putSerializable("postData", item)
            startActivity(SocialNewMsgDtlActivity::class.java, bundle)
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.dataList.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // A load-more response is appended after the loading state is closed. Any other
                // response replaces the whole list.
                if (isSocialLoadMore) {
                    socialAdapter.loadMoreModule!!.loadMoreComplete()
                    socialAdapter.addData((viewModel.dataList.get()!! as SocialNewBean).data)
                    isSocialLoadMore = false
                } else {
                    socialAdapter.setNewData((viewModel.dataList.get()!! as SocialNewBean).data)
                }

            }
        })
        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Cancels the outstanding request before resetting the state. This keeps an
                // earlier response from being applied under the reset page and flag.
                viewModel.lastRequset.dispose()
                socialPage = 1
                isSocialLoadMore = false
                viewModel.lastRequset.dispose()
                viewModel.getMyCollectPost(socialPage)
            }
        })
        // Initial load of page 1. isSocialLoadMore is still false, so the result replaces the
        // empty list.
        viewModel.getMyCollectPost(socialPage)
    }
}

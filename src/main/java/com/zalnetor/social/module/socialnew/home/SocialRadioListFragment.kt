/*
 * Shows a paged list of posts from joined topics, loaded through
 * SocialHomeControllerVM.getJoinTopicPost with a page number, a new/hot flag and a third argument.
 * initView registers for EventBus events, builds the adapter and requests page 1.
 * initViewObservable attaches one shared callback, and each result arriving in circleDataList is
 * either appended or used to replace the list, depending on isLoadMore. A refresh or a switch
 * between newest and hottest resets paging to page 1, cancels the view model's last request and
 * fetches again. A block or a topic-exit event removes matching posts locally and refetches only
 * when fewer than three posts remain, while a topic-join event always refetches.
 */
package com.zalnetor.social.module.socialnew.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentSocialRadioListBinding
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.adapter.SocialTagMessageAdapter
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.module.socialnew.bean.SendOutdoorBean
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocialRadioListFragment : BaseFragment<FragmentSocialRadioListBinding, SocialHomeControllerVM>() {

    private var socialTagMessageAdapter: SocialTagMessageAdapter? = null
    /**
     * Page number of the most recently requested page, starting at 1. Load-more increments it, and
     * refresh, ordering switches and EventBus reloads reset it. The listener lambdas below have
     * their own position parameter, which hides this field inside them.
     */
    private var position: Int = 1
    /**
     * Ordering flag passed to every request. true selects newest and false selects hottest, and
     * the value is taken from onCircleNewHotObservable when the user switches.
     */
    private var isNew = true
    /**
     * Tells the circleDataList handler to append the next result instead of replacing the list.
     * Only the load-more listener sets it, and the handler clears it after appending.
     */
    private var isLoadMore = false//标志是否是加载更多

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_social_radio_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SocialHomeControllerVM {
        // Builds the view model for this fragment from a factory that receives the application.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(requireActivity().application)).get(
                SocialHomeControllerVM::class.java)
    }

    override fun initView(): ToolBar? {
        // Registered here and unregistered in onDestroy, so onEvent receives nothing before
        // initView runs.
        EventBus.getDefault().register(this)
        initRecycler()
        // Loads the first page with the current ordering. The initial load, load-more and refresh
        // pass 2 as the third argument, while the EventBus-driven reloads pass 1.
        viewModel.getJoinTopicPost(position, isNew, 2)
        return null
    }

    fun initRecycler() {
        socialTagMessageAdapter = SocialTagMessageAdapter(context, ArrayList<SocialNewBean.ChildDataBean>())
        val emptyView: View = LayoutInflater.from(context).inflate(R.layout.social_msg_empty_item, null)
        socialTagMessageAdapter?.setEmptyView(emptyView)
        // Load-more does not fire while the first page is too short to fill the screen.
        socialTagMessageAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        socialTagMessageAdapter?.setHasStableIds(true)
        // Here position is the index of the tapped image within the post's pictures. The picture
        // list is copied into an ArrayList for the Bundle, and rapid repeat taps are ignored.
        socialTagMessageAdapter?.setListener { position, pic ->
            if (!DoubleClickUtils.isFastClick()) {
                val list = ArrayList<String>(pic)
                val bundle: Bundle = Bundle()
                bundle.putStringArrayList("url", list)
                bundle.putInt("position", position)
                bundle.putString("className", "SocialPostIntent")
                this.startActivity(PhotoViewActivity::class.java, bundle)
            }
        }
        socialTagMessageAdapter?.setLikeListener { digg, position, id ->
            viewModel.changeLike(digg, position, id)
        }
        // Increments the page before checking it against total from the last loaded bean. For
        // example, with total 3 after page 2, position becomes 3 and page 3 is requested; the next
        // scroll makes it 4, which is greater than 3, so loadMoreEnd stops paging and position
        // stays at 4.
        socialTagMessageAdapter?.loadMoreModule?.setOnLoadMoreListener {
            position++
            if (position <= (viewModel.circleDataList.get() as SocialNewBean).total) {
                isLoadMore = true
                viewModel.getJoinTopicPost(position, isNew, 2)
            } else {
                socialTagMessageAdapter?.loadMoreModule?.loadMoreEnd()
            }
        }
        //适配器小格子点击事件
        socialTagMessageAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_goto_factionalism -> {
                    val bundle: Bundle = Bundle()
                    // Opens the topic screen for the tapped post's topicId.
                    bundle.putInt("topicId", (adapter.getItem(position) as SocialNewBean.ChildDataBean).topicId!!)
                    this.startActivity(SocialCoterieActivity::class.java, bundle)
                }
                R.id.iv_ravatar -> {//头像
                    val infoBundle: Bundle = Bundle()
                    // Passes the author's uid as a string under "id" to the user-profile screen.
                    infoBundle.putString("id", (adapter.getItem(position) as SocialNewBean.ChildDataBean).uid.toString())
                    this.startActivity(SocialUserInfoActivity::class.java, infoBundle)
                }
            }
        }
        //圈子item点击事件
        this.socialTagMessageAdapter?.setOnItemClickListener { adapter, view, position ->
            KLog.d("圈子中点击的数据" + (adapter.getItem(position) as SocialNewBean.ChildDataBean))
            val bundle: Bundle = Bundle()
            // The detail screen receives both the post id and the whole post bean as a
            // Serializable.
            bundle.putInt("postID", (adapter.getItem(position) as SocialNewBean.ChildDataBean).id!!)
            bundle.putSerializable("postData", adapter.getItem(position) as SocialNewBean.ChildDataBean)
            this.startActivity(SocialNewMsgDtlActivity::class.java, bundle)
        }
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = socialTagMessageAdapter
    }


    override fun initViewObservable() {
        super.initViewObservable()
        // All three observables share one callback, which tells them apart by comparing the sender
        // in onPropertyChanged.
        viewModel.circleDataList.addOnPropertyChangedCallback(onPropertyChangedCallback)
        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(onPropertyChangedCallback)
        viewModel.uc.onCircleNewHotObservable.addOnPropertyChangedCallback(onPropertyChangedCallback)//最热最新
    }

    /**
     * Created with the fragment instance, so it already exists when initViewObservable registers
     * it.
     */
    private val onPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            when (sender) {
                viewModel.circleDataList -> {
                    KLog.d("加载帖子数据")
                    val bean = viewModel.circleDataList.get()
                    bean?.let {
                        // When appending, the load-more footer is completed first and the new page
                        // is added. Otherwise the list is replaced, and the adapter is set on the
                        // RecyclerView again.
                        if (isLoadMore) {
                            socialTagMessageAdapter?.loadMoreModule?.loadMoreComplete()
                            socialTagMessageAdapter?.addData(bean.data)
                            isLoadMore = false
                        } else {
                            socialTagMessageAdapter?.setNewData(bean.data)
                            binding.rv.adapter = socialTagMessageAdapter
                        }
                        // Restores the list that the ordering switch hid, once data has arrived.
                        binding.rv.visibility = View.VISIBLE
                    }
                }
                viewModel.uc.onRefreshObservable -> {//刷新列表
                    KLog.e("测试刷新列表")
                    //重新置顶,重新请求
                    position = 1
                    isLoadMore = false
                    // Cancels the view model's last request before starting again from page 1.
                    viewModel.lastRequset.dispose()
                    viewModel.getJoinTopicPost(position, isNew, 2)
                }
                viewModel.uc.onCircleNewHotObservable -> {
                    KLog.e("执行了SocialRadioListFragment的切换最新最热")
                    binding.rv.visibility = View.GONE
                    var layoutManager: LinearLayoutManager = binding.rv.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(0, 0)
                    // The selected tab gets the round_white_10dp background and colorBaseBlue
                    // text, and the other tab gets the grey background and black text.
                    isNew = viewModel.uc.onCircleNewHotObservable.get()!!
                    binding.tvNew.setBackgroundResource(if (isNew) R.drawable.round_white_10dp else R.drawable.round_white_grey_15dp)
                    binding.tvNew.setTextColor(resources.getColor(if (isNew) R.color.colorBaseBlue else R.color.black))
                    binding.tvHot.setBackgroundResource(if (isNew) R.drawable.round_white_grey_15dp else R.drawable.round_white_10dp)
                    binding.tvHot.setTextColor(resources.getColor(if (isNew) R.color.black else R.color.colorBaseBlue))
                    showDialog()
                    //重新置顶,重新请求
                    position = 1
                    isLoadMore = false
                    viewModel.lastRequset.dispose()
                    viewModel.getJoinTopicPost(position, isNew, 2)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        // Events are dispatched by token string, and all handling happens on the main thread.
        when (msg.token) {
            "LINKAGE" -> { //接受关注或者拉黑信息
                var sendLinkage: SendLinkageData? = msg.getData(SendLinkageData::class.java)
                if (sendLinkage != null) {
                    KLog.e("接收到关注或者拉黑信息")
                    // A uid of 0 is ignored.
                    if (sendLinkage.uid != 0) {
                        if (socialTagMessageAdapter != null) {
                            KLog.e("接收到拉黑信息列表是否有她" + isFollowUser(sendLinkage.uid) + " 是否是拉黑" + sendLinkage.isBlock)
                            // Acts only when the event is a block and the blocked user has at
                            // least one post in the list; other events with this token change
                            // nothing here.
                            if (isFollowUser(sendLinkage.uid) && sendLinkage.isBlock) {
                                var isRemove = false
                                // Walks backward from the end and removes every post by that uid
                                // directly from the adapter's data list, so the adapter has to be
                                // told about the change afterwards.
                                val listIterator: MutableListIterator<SocialNewBean.ChildDataBean> = socialTagMessageAdapter!!.data.listIterator(socialTagMessageAdapter!!.data.size)
                                while (listIterator.hasPrevious()) {
                                    val previous: SocialNewBean.ChildDataBean = listIterator.previous()
                                    if (previous?.uid == sendLinkage?.uid) {//添加删除 的如果就是他
                                        listIterator.remove()
                                        isRemove = true
                                    }
                                }
                                if (isRemove) {//刷新列表
                                    // If fewer than three posts remain, page 1 is refetched;
                                    // otherwise the adapter is only notified. For example, four
                                    // posts with two by the blocked user leave two, which triggers
                                    // a refetch.
                                    if (socialTagMessageAdapter!!.data.size < 3) {
                                        position = 1
                                        viewModel.lastRequset.dispose()
                                        binding.rv.adapter = socialTagMessageAdapter
                                        viewModel.getJoinTopicPost(position, isNew, 1)
                                    } else {//手动直接刷新 不需要网络请求
                                        socialTagMessageAdapter!!.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            "SocialRadioAGE" -> {
                var sendRadioIs: SendOutdoorBean? = msg.getData(SendOutdoorBean::class.java)
                // An event whose id is 0 is ignored.
                if (sendRadioIs != null && sendRadioIs?.id != 0) {
                    // Joining a topic always reloads page 1, because posts from that topic may now
                    // belong in the list.
                    if (sendRadioIs.isJoin) {//加入
                        KLog.d("接收到进圈")
                        position = 1
                        viewModel.lastRequset.dispose()
                        viewModel.getJoinTopicPost(position, isNew, 1)
                    } else {//退出
                        // Refreshes only if leaving the topic actually removed posts, using the
                        // same three-post threshold as the block case.
                        if (isIsOpen(sendRadioIs)) {
                            if (socialTagMessageAdapter!!.data.size < 3) {
                                //数据少于3条，重新请求
                                position = 1
                                viewModel.lastRequset.dispose()
                                viewModel.getJoinTopicPost(position, isNew, 1)
                            } else {//直接刷新列表
                                socialTagMessageAdapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    //从列表中移除该圈子的帖子，返回是否有移除
    private fun isIsOpen(sendRadioOutdoorBean: SendOutdoorBean): Boolean {
        // Removes every post whose topicId equals the event id, walking backward through the
        // adapter's data list. Returns true if at least one post was removed, and false when
        // nothing matched or the adapter is null.
        var isOpen = false
        socialTagMessageAdapter?.let {
            val listIterator: MutableListIterator<SocialNewBean.ChildDataBean> = it.data.listIterator(it.data.size)
            while (listIterator.hasPrevious()) {
                val previous: SocialNewBean.ChildDataBean = listIterator.previous()
                if (previous?.topicId == sendRadioOutdoorBean?.id) {//添加删除 的如果就是他
                    listIterator.remove()
                    isOpen = true
                }
            }
        }
        KLog.d("列表里是否删除了，需要刷新" + isOpen)
        return isOpen
    }

    /**
     * Scans the posts in order and returns true at the first one whose uid matches. Returns false
     * for an empty list or a null adapter.
     */
    private fun isFollowUser(uid: Int): Boolean {
        socialTagMessageAdapter?.let {
            var listIterator: MutableIterator<SocialNewBean.ChildDataBean> = it.data.iterator()
            while (listIterator.hasNext()) {
                val next: SocialNewBean.ChildDataBean = listIterator.next()
                if (next?.uid == uid) {
                    return true
                }
            }
        }
        return false
    }

}

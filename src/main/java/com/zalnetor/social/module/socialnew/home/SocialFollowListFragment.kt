/*
 * Shows a paged list of posts from followed users and keeps it in sync with the view model and
 * with block and unfollow events. Pages are requested through
 * SocialHomeControllerVM.getFollowUserPost with a page number and the newest/hottest flag. Results
 * come back through one property-changed callback on followDataList, which either appends the page
 * to the adapter or replaces the adapter's data. The same callback handles refresh and sort-toggle
 * signals by going back to page 1. EventBus "LINKAGE" messages remove a blocked or unfollowed
 * author's posts, or trigger a reload, and taps on rows open the matching detail screens.
 */
package com.zalnetor.social.module.socialnew.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentSocialFollowListBinding
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.adapter.SocialCommonAdapter
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.module.socialnew.topic.SocialTopicActivity
import com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM

import java.io.Serializable

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 关注列表
 */
class SocialFollowListFragment :
    BaseFragment<FragmentSocialFollowListBinding, SocialHomeControllerVM>() {

    /**
     * Created in initRecyclerView; while it is null, onEvent returns early and isFollowUser
     * reports false.
     */
    private var followAdapter: SocialCommonAdapter? = null

    /**
     * Set just before a next-page request so the followDataList callback appends instead of
     * replacing; the callback clears it after appending.
     */
    private var isLoadMore = false

    /**
     * 1-based page number sent with every request; the load-more listener raises it, and refresh,
     * sort toggle and linkage events reset it to 1.
     */
    private var position = 1

    /**
     * Sort flag passed with each request; it is copied from onFollowNewHotObservable, and when
     * true the tvNew tab is styled as selected.
     */
    private var isNew = true


    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_social_follow_list
    }

    /**
     * Registers for EventBus (undone in onDestroy), builds the list, then asks for page 1 in the
     * current sort order; returning null means no toolbar.
     */
    override fun initView(): ToolBar? {
        EventBus.getDefault().register(this)
        initRecyclerView()
        viewModel.getFollowUserPost(position, isNew)

        return null
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SocialHomeControllerVM {
        // The view model is scoped to this fragment and built through the application-wide
        // factory.
        return ViewModelProviders.of(
            this, AppViewModelFactory.getInstance(
                requireActivity().application
            )
        )
            .get(SocialHomeControllerVM::class.java)
    }

    private fun initRecyclerView() {
        followAdapter =
            SocialCommonAdapter(ArrayList<SocialNewBean.ChildDataBean>(), true)
        val empty: View = LayoutInflater.from(context).inflate(R.layout.social_msg_empty_item, null)
        followAdapter?.setEmptyView(empty)
        // Load-more is not triggered when the first page does not fill the screen.
        followAdapter?.loadMoreModule!!.isEnableLoadMoreIfNotFullPage = false
        followAdapter?.setHasStableIds(true)
        // The page number is raised before it is checked, so total acts as a page count: with
        // total 3 and position 3, the next scroll makes position 4, which is greater than 3, so
        // loadMoreEnd is called instead of a request.
        followAdapter?.loadMoreModule!!.setOnLoadMoreListener {
            //处理上拉加载
            position++
            if (position <= viewModel.followDataList.get()!!.total) {
                isLoadMore = true
                viewModel.getFollowUserPost(position, isNew)
            } else {
                //数据全部加载完毕
                followAdapter!!.loadMoreModule!!.loadMoreEnd(false)
            }
        }
        followAdapter?.setListener { index, photoList ->
            if (DoubleClickUtils.isFastClick()) {
                return@setListener
            }
            // Bundle.putStringArrayList needs an ArrayList, so the photo list is copied; index
            // tells the viewer which photo to show first.
            val photoListNew = ArrayList<String>(photoList)
            val bundle = Bundle()
            bundle.putStringArrayList("url", photoListNew)
            bundle.putInt("position", index)
            bundle.putString("className", "SocialPostIntent")
            startActivity(PhotoViewActivity::class.java, bundle)
        }
        //点赞
        followAdapter?.setLikeListener { like, id, position ->
            viewModel.changeLike(like, id, position)
        }
        //条目子控件点击
        followAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val data: SocialNewBean.ChildDataBean =
                adapter.getItem(position) as SocialNewBean.ChildDataBean
            if (DoubleClickUtils.isFastClick()) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.iv_ravatar -> {  //跳转到用户界面
                    KLog.d("获取到的uid为" + data.uid)
                    val bundle = Bundle()
                    bundle.putString("id", data.uid.toString())
                    startActivity(SocialUserInfoActivity::class.java, bundle)
                }
                R.id.ll_follow -> {  //关注
                    KLog.d("点击的关注数据" + data)
                    // The follow state is flipped locally right after the request is sent, without
                    // waiting for its result, and the whole list is redrawn.
                    val follow = !data.follow
                    viewModel.changeFollow(
                        follow,
                        data.uid!!,
                        data.userInfo.username,
                        data.userInfo.avatar
                    )  //请求判断更改
                    data.follow = follow
                    adapter.notifyDataSetChanged()
                }
                R.id.ll_type -> {  //分类
                    val bundle = Bundle()
                    // topicId must be set on the item for this tap; the same holds for discussId
                    // on the topic tap.
                    bundle.putInt("topicId", data.topicId!!)
                    startActivity(SocialCoterieActivity::class.java, bundle)
                }
                R.id.tv_theme -> {  //话题
                    val bundle = Bundle()
                    bundle.putString("title", data.topicName)
                    bundle.putInt("disId", data.discussId!!)
                    startActivity(SocialTopicActivity::class.java, bundle)
                }
                R.id.sp -> {
                    // Runs in lifecycleScope, so the work is tied to the fragment's lifecycle. The
                    // item's content is parsed as ContentShare JSON, the model name is saved and
                    // its channel value requested. When isNull reports the model name as empty,
                    // the coroutine waits 2 seconds before fetching program content by pid, brand
                    // and walkie name.
                    lifecycleScope.launch {
                        showDialog()
                        val contentShare = GsonUtil.GsonToBean(
                            followAdapter!!.getItem(position).content,
                            ContentShare::class.java
                        )
                        viewModel.saveModelName(contentShare.modelName)
                        viewModel.getModelChValue(contentShare.mid, contentShare.modelName)
                        if (viewModel.isNull(contentShare.modelName)) {
                            delay(2000)
                        }
                        viewModel.getProgramContentById(
                            contentShare.pid,
                            contentShare.brand,
                            contentShare.walkieName
                        )
                    }
                }
            }
        }
        // A row tap opens the post detail screen with the post id and the whole item passed as a
        // Serializable.
        followAdapter?.setOnItemClickListener { adapter, _, position ->
            if (DoubleClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            val bundle = Bundle()
            val socialNewBean: SocialNewBean.ChildDataBean =
                adapter.getItem(position) as SocialNewBean.ChildDataBean
            bundle.putInt("postID", socialNewBean.id!!)
            bundle.putSerializable("postData", adapter.getItem(position) as Serializable)
            startActivity(SocialNewMsgDtlActivity::class.java, bundle)
        }
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.setAdapter(followAdapter)
    }


    /**
     * One callback is shared by three observables and tells them apart by comparing sender against
     * each one.
     */
    private val onPropertyChangedCallback: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender == viewModel.followDataList) {
                    KLog.d("加载帖子数据")
                    val rvMsgList: SocialNewBean? = viewModel.followDataList.get()
                    if (rvMsgList != null) {
                        // A load-more result, for example page 2, is appended after
                        // loadMoreComplete. Any other result, such as page 1 after a refresh or
                        // toggle, replaces the adapter's data.
                        if (isLoadMore) {
                            followAdapter?.loadMoreModule?.loadMoreComplete()
                            followAdapter?.addData(rvMsgList.data)
                            isLoadMore = false
                        } else {
                            followAdapter?.setNewData(rvMsgList.data)
                            binding.rv.adapter = followAdapter
                        }
                        // Makes the list visible again after the sort toggle hid it.
                        binding.rv.visibility = View.VISIBLE
                    }
                } else if (sender == viewModel.uc.onRefreshObservable) {  //通知刷新,数据获取
                    KLog.e("测试刷新列表")
                    // Refresh resets paging and append mode and disposes the view model's last
                    // request before asking for page 1.
                    position = 1
                    isLoadMore = false
                    viewModel.lastRequset.dispose()
                    viewModel.getFollowUserPost(position, isNew)
                } else if (sender == viewModel.uc.onFollowNewHotObservable) {  //切换最新最热,数据获取
                    KLog.e("切换最新最热")
                    // The list stays hidden until the first page in the new order arrives; the
                    // selected tab gets round_white_10dp and colorBaseBlue, and the other tab gets
                    // the grey background and black text.
                    binding.rv.visibility = View.GONE
                    isNew = viewModel.uc.onFollowNewHotObservable.get()
                    binding.tvNew.setBackgroundResource(if (isNew) R.drawable.round_white_10dp else R.drawable.round_white_grey_15dp)
                    binding.tvNew.setTextColor(resources.getColor(if (isNew) R.color.colorBaseBlue else R.color.black))
                    binding.tvHot.setBackgroundResource(if (!isNew) R.drawable.round_white_10dp else R.drawable.round_white_grey_15dp)
                    binding.tvHot.setTextColor(resources.getColor(if (!isNew) R.color.colorBaseBlue else R.color.black))
                    position = 1
                    isLoadMore = false
                    viewModel.lastRequset.dispose()
                    viewModel.getFollowUserPost(position, isNew)
                }
            }
        }


    override fun initViewObservable() {
        super.initViewObservable()
        // All three observables feed the same callback.
        viewModel.followDataList.addOnPropertyChangedCallback(onPropertyChangedCallback)
        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(onPropertyChangedCallback)
        viewModel.uc.onFollowNewHotObservable.addOnPropertyChangedCallback(
            onPropertyChangedCallback
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because it changes adapter data. Only "LINKAGE" tokens are
     * handled, and a uid of 0 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {  //拉黑取关
        if (msg.token != null) {
            if (msg.token == "LINKAGE") {  //拉黑与取关联动
                val data = msg.getData(SendLinkageData::class.java)
                if (data != null) {
                    KLog.e("接收到的拉黑与关注消息" + data)
                    if (data.uid == 0) return
                    if (followAdapter == null) return
                    // When the author is already in the list, a block or an unfollow removes all
                    // of that author's posts, while a follow event leaves the list unchanged. When
                    // the author is not in the list, page 1 is reloaded whatever the event says.
                    if (isFollowUser(data.uid)) {
                        var changeList = false
                        if (data.isBlock || !data.isFollow) {  //如果为拉黑,则准备删除元素,如果为取关,则准备删除元素
                            //从尾部反向遍历删除
                            val mutableIterator = followAdapter!!.data.listIterator(
                                followAdapter!!.data.size
                            )
                            while (mutableIterator.hasPrevious()) {
                                if (mutableIterator.previous().uid == data.uid) {
                                    mutableIterator.remove()
                                    changeList = true
                                }
                            }
                        }
                        if (changeList) {
                            followAdapter!!.notifyDataSetChanged()
                            // For example, 5 rows with 3 by the removed author leave 2 rows, which
                            // is fewer than 3, so page 1 is reloaded.
                            if (followAdapter!!.data.size < 3) {  //如果删除元素列表低于3个,请求刷新列表
                                position = 1
                                viewModel.lastRequset.dispose()
                                viewModel.getFollowUserPost(position, isNew)
                            }
                        }
                    } else {  //不是关注的用户,但是收到关注消息,需要刷新页面
                        position = 1
                        viewModel.lastRequset.dispose()
                        viewModel.getFollowUserPost(position, isNew)
                    }
                }
            }
        }
    }

    /**
     * Scans the adapter's current rows for a post by this uid; it returns false when the adapter
     * is null or has no rows.
     */
    private fun isFollowUser(id: Int): Boolean {
        if (followAdapter != null) {
            for (data in followAdapter!!.data) {
                if (data.uid == id) return true
            }
        }
        return false
    }
}

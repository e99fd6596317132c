/*
 * Shows a paged, activity-shared list of social posts for one disId and routes taps on them to
 * other screens. initData registers for EventBus events and asks TopicVM for page 1. Each result
 * lands in hotDataList, where dataCallback either builds the adapter, replaces its data or appends
 * a load-more page. refreshCallback restarts from page 1. SendLinkageData events patch follow
 * state or drop a blocked user's posts in place. onDestroyView undoes both the EventBus
 * registration and the two callbacks.
 */
package com.zalnetor.social.module.socialnew.topic

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentSocialHotTopicBinding
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.adapter.SocialCommonAdapter
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.module.socialnew.vm.TopicVM
import com.zalnetor.social.utils.L
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle key under which newInstance stores disId and onCreate reads it back.
 */
private const val ARG_DIS_ID = "disId"

class SocialHotTopicFragment : BaseFragment<FragmentSocialHotTopicBinding, TopicVM>() {

    /**
     * Stays 0 when the fragment is created without arguments.
     */
    private var disId: Int = 0
    private var socialAdapter: SocialCommonAdapter? = null
    /**
     * One-based page number of the last requested page; load-more increments it before asking, and
     * refresh resets it to 1.
     */
    private var socialPage = 1
    /**
     * Tells dataCallback whether the next hotDataList change is a page to append (true) or a full
     * list to replace (false); set just before a load-more request.
     */
    private var isSocialLoadMore = false
    private var dataCallback: Observable.OnPropertyChangedCallback? = null
    private var refreshCallback: Observable.OnPropertyChangedCallback? = null
    /**
     * Inflated with no parent on first use, which happens only inside initRecycler.
     */
    private val empty: View by lazy { LayoutInflater.from(requireContext()).inflate(R.layout.social_msg_empty_item, null) }

    companion object {
        @JvmStatic
        fun newInstance(disId:Int) =
            SocialHotTopicFragment().apply {
                arguments = Bundle().apply {
                        putInt(ARG_DIS_ID,disId)
                }
            }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            disId = it.getInt(ARG_DIS_ID)
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_social_hot_topic
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): TopicVM {
        val factory = AppViewModelFactory.getInstance(requireActivity().application)
        // Scoped to the host activity, so this TopicVM and its hotDataList are shared with any
        // other fragment of that activity that asks for it the same way.
        return ViewModelProviders.of(requireActivity(), factory).get(TopicVM::class.java)

    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        // The result is delivered through dataCallback rather than returned here.
        viewModel.getSocialList(socialPage, disId, 1)
    }

    /**
     * Runs only once, from dataCallback while socialAdapter is still null; later data goes through
     * setNewData or addData.
     */
    @SuppressLint("CheckResult")
    private fun initRecycler(data: List<SocialNewBean.ChildDataBean>) {
        socialAdapter = SocialCommonAdapter(data, true)
        socialAdapter?.setEmptyView(empty)
        // Stops load-more from firing when the first page does not fill the screen.
        socialAdapter?.loadMoreModule!!.isEnableLoadMoreIfNotFullPage = false
        socialAdapter?.setHasStableIds(true)
        binding.rv.adapter = socialAdapter
        socialAdapter?.loadMoreModule!!.setOnLoadMoreListener {
            // total is compared with the page number, so it acts as a page count. With total 3,
            // the call after page 3 makes socialPage 4, 4 > 3, and loadMoreEnd is called with no
            // request. socialPage stays incremented either way.
            socialPage++
            val the_same = socialPage > viewModel.hotDataList.get()!!.total!!
            if (!the_same) {
                isSocialLoadMore = true
                viewModel.getSocialList(socialPage, disId, 1)
            } else {
                        socialAdapter?.loadMoreModule!!.loadMoreEnd()
            }
        }

        var listener = object : SocialCommonAdapter.OnImageClickListener {
            override fun onImageClick(position: Int, imgUrls: MutableList<String>) {
                gotoWatchImage(position,imgUrls)
            }
        }
        socialAdapter?.setListener(listener )

        var likeListener=object : SocialCommonAdapter.onLikeListenter{
            override fun onLikeClick(toLike: Boolean,position: Int,id:Int) {
                viewModel.changeLike(toLike,position,id)
            }
        }
        socialAdapter?.setLikeListener(likeListener )

        socialAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = socialAdapter!!.getItem(position)
            when (view.id) {
                R.id.iv_ravatar -> {
                    val bundle1 = Bundle()
                    bundle1.putString("id", item!!.uid.toString())
                    startActivity(SocialUserInfoActivity::class.java, bundle1)
                }
                R.id.ll_follow -> {
                    // Every post by the same uid gets the new follow value, so all cards of that
                    // author stay in step, and then the whole list is redrawn.
                    val tofollow=!item.follow
                    viewModel.changeFollow(tofollow,item!!.uid!!,item!!.userInfo.username, item!!.userInfo.avatar)
                    for (index in adapter.data.indices) {
                        if (item.uid == (socialAdapter!!.data[index] as SocialNewBean.ChildDataBean).uid) {
                            (socialAdapter!!.data[index] as SocialNewBean.ChildDataBean).follow =tofollow
                        }
                    }
                    socialAdapter?.notifyDataSetChanged()

                }
                R.id.sp -> {
                    // The post content is JSON for a ContentShare. When isNull says modelName is
                    // empty, the program request is posted 2000 ms later; otherwise it runs on the
                    // next handler turn, after saveModelName and getModelChValue have been called.
                    val shareBean = GsonUtil.GsonToBean(item.content, ContentShare::class.java)
                    var delTime = 0

                    if (viewModel.isNull(shareBean.modelName)) {
                        delTime = 2000
                    } else {
                        delTime = 0
                    }
                    viewModel.saveModelName(shareBean.modelName)
                    viewModel.getModelChValue(shareBean.mid,shareBean.modelName)
                    val message = Message()
                    message.what = 0
                    message.obj = item.content
                    mHandler.sendMessageDelayed(message, delTime.toLong())
                }

                R.id.ll_type -> {
                    val bundle1 = Bundle()
                    bundle1.putInt("topicId",item!!.topicId!!)
                    startActivity(SocialCoterieActivity::class.java,bundle1)
                }
            }

        }

        // Passes both the post id and the whole serializable post to the detail screen.
        socialAdapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putInt("postID", (adapter.getItem(position) as SocialNewBean.ChildDataBean).id!!)
            bundle.putSerializable("postData", adapter.getItem(position) as SocialNewBean.ChildDataBean)
            startActivity(SocialNewMsgDtlActivity::class.java, bundle)
        }

    }


    @SuppressLint("CheckResult")
    override fun initViewObservable() {
        super.initViewObservable()
        dataCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                L.e("viewmodel获取的到hot数据" + viewModel.hotDataList.get().toString())
                // A load-more page is appended after loadMoreComplete, and the flag is cleared so
                // the next change replaces the list again.
                if (isSocialLoadMore) {
                    socialAdapter?.loadMoreModule?.loadMoreComplete()
                    socialAdapter?.addData(viewModel.hotDataList.get()!!.data)
                    isSocialLoadMore = false
                } else {
                    // The first response creates the adapter; later non-load-more responses, such
                    // as refreshes, replace its data.
                    if (socialAdapter == null) {
                        initRecycler(viewModel.hotDataList.get()!!.data)
                    } else {
                        socialAdapter?.setNewData(viewModel.hotDataList.get()!!.data)
                    }
                }
            }
        }
        viewModel.hotDataList.addOnPropertyChangedCallback(dataCallback!!)
        refreshCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                L.e("刷新事件结束最热")

                // Disposes whatever request lastRequset holds, clears the load-more flag and
                // restarts from page 1, so the next response replaces the list rather than being
                // appended.
                viewModel.lastRequset?.dispose()
                isSocialLoadMore = false
                socialPage = 1
                viewModel.getSocialList(socialPage, disId, 1)
            }
        }
        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(refreshCallback!!)

    }

    /**
     * 查看大图，只查看该帖子的图片
     */
    private fun gotoWatchImage(
        position: Int,
        imgUrls: MutableList<String>
    ) {
        val imgList: ArrayList<String> = ArrayList<String>()
        imgList.addAll(imgUrls)
        //查看大图
        if (!DoubleClickUtils.isFastClick()) {
            val bundle1 = Bundle()
            bundle1.putStringArrayList("url", imgList)
            bundle1.putInt("position", position)
            startActivity(PhotoViewActivity::class.java, bundle1)
        }
    }


    /**
     * Bound to the main looper; message 0 carries the raw post content string, which is parsed
     * again here to request the program by pid, brand and walkieName.
     */
    var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (msg.what === 0) {
                val content = msg.obj as String
                val shareBean = GsonUtil.GsonToBean(content, ContentShare::class.java)
                viewModel.getProgramContentById(shareBean.pid, shareBean.brand, shareBean.walkieName)
            }
        }
    }

    /**
     * TopicVM lives as long as the activity, so both callbacks must be removed here or they would
     * keep pointing at this fragment after its view is gone; this pairs with the registrations in
     * initData and initViewObservable.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        dataCallback?.let { viewModel.hotDataList.removeOnPropertyChangedCallback(it) }
        refreshCallback?.let { viewModel.uc.onRefreshObservable.removeOnPropertyChangedCallback(it) }
        dataCallback = null
        refreshCallback = null

    }

    /**
     * Delivered on the main thread, so adapter data can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendLinkageData: SendLinkageData) {
        KLog.d("接收到的拉黑与关注消息$sendLinkageData")
        // Events with uid 0, or events that arrive before the first list has been built, are
        // ignored.
        if (sendLinkageData.uid != 0&&socialAdapter!=null) {
            var needNotify=false
            if (sendLinkageData.isBlock){
                // reversed() walks a separate copy, so removing matches from data inside the loop
                // does not disturb the iteration; every post by the blocked uid is dropped.
                for (item in socialAdapter!!.data.reversed()){
                    if (item.uid!=null&&item.uid==sendLinkageData.uid){
                        socialAdapter!!.data.remove(item)
                        needNotify=true
                    }
                }
            }
            else{
                for (item in socialAdapter!!.data) {
                    // Only posts whose follow state actually differs are changed, so needNotify
                    // stays false when nothing changes.
                    if (item.follow != sendLinkageData.isFollow&&sendLinkageData.uid==item.uid) {
                        L.e("执行修改样式")
                        item.follow = sendLinkageData.isFollow
                        needNotify=true
                    }
                }
            }
            if (needNotify){
                socialAdapter!!.notifyDataSetChanged()
                // When blocking removed the last post, the adapter is attached again and the
                // current socialPage, not page 1, is requested again.
                if (socialAdapter!!.data.size==0){
                    //重新从接口加载
                    binding.rv.adapter=socialAdapter
                    viewModel.getSocialList(socialPage, disId, 1)
                }
            }
        }
    }

    /**
     * Returns null, so no toolbar is supplied.
     */
    override fun initView(): ToolBar? = null
}

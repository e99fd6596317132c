/*
 * Shows a paged list of posts for one topic id, backed by a SocialCoterieVM shared across the host
 * activity. initData registers with EventBus and requests page 1. The view model's newDataList
 * callback then builds the adapter, replaces its rows, or appends a page, depending on
 * isSocialLoadMore. Refresh events reset paging to page 1, and SendLinkageData events remove or
 * update rows in place. Tapping shared content posts a main-thread message, delayed when the model
 * name is empty, that triggers a program lookup.
 */
package com.zalnetor.social.module.socialnew.coterie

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
import com.zalnetor.social.databinding.FragmentSocialCoterieBinding
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.adapter.SocialCommonAdapter
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.module.socialnew.topic.SocialTopicActivity
import com.zalnetor.social.module.socialnew.vm.SocialCoterieVM
import com.zalnetor.social.utils.L
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.util.ArrayList

/**
 * @Description: 社交话题广场
 */
private const val ARG_TOPIC_ID = "topicId"

/**
 * The layout id, binding variable and view model are supplied to BaseFragment through the init
 * overrides below.
 */
class SocialNewCoterieFragment :
    BaseFragment<FragmentSocialCoterieBinding, SocialCoterieVM>() {

    /**
     * Read from arguments in onCreate and stays 0 when no argument was passed.
     */
    private var topicId: Int = 0
    /**
     * Inflated on first use with no parent view, so it needs a context and is only touched once
     * the adapter is built.
     */
    private val empty: View by lazy {
        LayoutInflater.from(
            context
        ).inflate(R.layout.social_msg_empty_item, null)
    }
    private val head: View by lazy {
        LayoutInflater.from(
            context
        ).inflate(R.layout.social_topic_head, null)
    }
    /**
     * 1-based page counter, advanced before each load-more request and set back to 1 on refresh.
     */
    private var socialPage: Int = 1
    private var socialAdapter: SocialCommonAdapter? = null
    /**
     * Set just before a load-more request so the data callback appends instead of replacing, and
     * cleared when that page arrives or on refresh.
     */
    private var isSocialLoadMore:Boolean = false
    /**
     * Both callbacks are kept so onDestroyView can detach them, because the activity-scoped view
     * model outlives this fragment's view.
     */
    private var dataListCallback: Observable.OnPropertyChangedCallback? = null
    private var refreshCallback: Observable.OnPropertyChangedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            topicId = it.getInt(ARG_TOPIC_ID)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(topicId: Int): SocialNewCoterieFragment {
            return SocialNewCoterieFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TOPIC_ID, topicId)
                }
            }
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return com.zalnetor.social.R.layout.fragment_social_coterie
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SocialCoterieVM {
        val factory = AppViewModelFactory.getInstance(requireActivity().application)
        // Passing requireActivity() scopes the view model to the activity, so other fragments of
        // that activity get the same instance.
        return ViewModelProviders.of(requireActivity(), factory).get(SocialCoterieVM::class.java)
    }


    override fun initData() {
        super.initData()
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        // Only starts the request; rows appear once the newDataList callback fires.
        viewModel.getSocialList(socialPage, topicId, 0)

    }


    /**
     * Called once, when the first result arrives while no adapter exists; later results go through
     * addData or setNewData.
     */
    private fun initRecycler(data: List<SocialNewBean.ChildDataBean>) {
        socialAdapter = SocialCommonAdapter(data, true)
        socialAdapter?.setEmptyView(empty)
        socialAdapter?.addHeaderView(head)
        // Keeps load-more from firing when the first page doesn't fill the screen.
        socialAdapter?.loadMoreModule!!.isEnableLoadMoreIfNotFullPage = false
        socialAdapter?.setHasStableIds(true)
        binding.rv.adapter = socialAdapter
        //朋友圈的加载更多的监听
        socialAdapter?.loadMoreModule!!.setOnLoadMoreListener {
            // Example: with total 3, reaching page 3 still sends a request, while page 4 exceeds
            // total and ends load-more. The counter is advanced in both cases.
            socialPage++
            if (socialPage <= viewModel.newDataList.get()!!.total.toInt()) {
                isSocialLoadMore = true
                viewModel.getSocialList(socialPage, topicId, 0)
            } else {
                socialAdapter?.loadMoreModule!!.loadMoreEnd()

            }
        }
        //点击图片
        socialAdapter?.setListener(object : SocialCommonAdapter.OnImageClickListener {
            override fun onImageClick(position: Int, imgUrls: MutableList<String>) {

                gotoWatchImage(position, imgUrls)
            }

        })
        //点赞
        socialAdapter?.setLikeListener(object : SocialCommonAdapter.onLikeListenter {
            override fun onLikeClick(toLike: Boolean, i: Int, userId: Int) {
                // The toggle and row index are passed straight to the view model, which handles
                // the change.
                viewModel.changeLike(toLike, i, userId)
            }
        })
        socialAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = socialAdapter!!.getItem(position)
            // The row is looked up before branching, so every case below works on the same item.
            when (view.id) {
                //头像
                R.id.iv_ravatar -> {
                    val bundle = Bundle()
                    bundle.putString("id", item.uid.toString())
                    startActivity(SocialUserInfoActivity::class.java, bundle)
                }
                //点击关注
                R.id.ll_follow -> {
                    //value=true 关注，false,取消关注
                    val value = !item.follow
                    // uid and username are asserted non-null, so a row without them throws here.
                    viewModel.changeFollow(value, item.uid!!, item.userInfo.username!!,item.userInfo.avatar)
                    // All rows by the same author are flipped. Example: three posts by uid 7 all
                    // get the new follow value, then one full refresh redraws them.
                    for (i in adapter.data.indices) {
                        if (item.uid == socialAdapter!!.data[i].uid) {
                            socialAdapter!!.data[i].follow = value //同一用户的动态都更新关注状态
                        }
                    }
                    //刷新适配器
                    socialAdapter?.notifyDataSetChanged()
                }
                R.id.sp -> {
                    // The post content is JSON parsed into ContentShare.
                    val contentShare = GsonUtil.GsonToBean(item.content, ContentShare::class.java)
                    var delaySecond = 0
                    // A 2000 ms delay is used when viewModel.isNull reports the model name as
                    // empty, otherwise none, giving the model-name request time before the program
                    // lookup.
                    if (viewModel.isNull(contentShare.modelName)) {
                        delaySecond = 2000
                    } else {
                        delaySecond = 0
                    }
                    // 这里去请求
                    viewModel.saveModelName(contentShare.modelName)
                    viewModel.getModelChValue(contentShare.mid, contentShare.modelName)
                    val message = Message()
                    message.what = 0
                    // The raw content string is sent, and the handler parses it again.
                    message.obj = item.content
                    mHandler.sendMessageDelayed(message, delaySecond.toLong())
                }
                R.id.tv_theme -> {
                    val bundle = Bundle()
                    bundle.putString("title", item.topicName)

                    bundle.putInt("disId", item.discussId!!)
                    startActivity(SocialTopicActivity::class.java, bundle)

                }
            }
        }
        // Opens the post detail, passing both the post id and the whole bean as a Serializable.
        socialAdapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            val itemPost = adapter.getItem(position) as SocialNewBean.ChildDataBean
            bundle.putInt("postID", itemPost.id!!)
            bundle.putSerializable(
                "postData",
                adapter.getItem(position) as SocialNewBean.ChildDataBean
            )
            startActivity(SocialNewMsgDtlActivity::class.java, bundle)
        }

    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.newDataList.addOnPropertyChangedCallback((object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Load-more completes the spinner and appends the page; otherwise the list is
                // built or replaced.
                if (isSocialLoadMore){
                    socialAdapter?.loadMoreModule?.loadMoreComplete()
                    socialAdapter?.addData(viewModel.newDataList.get()!!.data)
                    isSocialLoadMore = false
                }
                else{
                    if (socialAdapter == null){
                        initRecycler(viewModel.newDataList.get()!!.data)
                    }else{
                        // Reattaches the adapter if the RecyclerView no longer holds it, for
                        // example after the empty-list path in onEvent.
                        if (binding.rv.adapter !== socialAdapter) binding.rv.adapter = socialAdapter
                        socialAdapter?.setNewData(viewModel.newDataList.get()!!.data)
                    }
                }
                // The loading dialog is dismissed after every result, whichever branch ran.
                dismissDialog()
            }

        }).also { dataListCallback = it })
        viewModel.uc.onRefreshObservable
            .addOnPropertyChangedCallback((object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    //刷新了，重新请求第一页
                    L.e("刷新事件结束最新")
                    // Paging is reset so the next result replaces the rows instead of appending.
                    socialPage = 1
                    isSocialLoadMore = false
                    // Disposes the request in flight, if any, so its result cannot arrive after
                    // the reset.
                    viewModel.lastRequset?.dispose()
                    viewModel.getSocialList(socialPage,topicId,0)


                }

            }).also { refreshCallback = it })
    }

    /**
     * 点击图片后的跳转
     */
    private fun gotoWatchImage(position: Int, imgUrls: List<String>) {
        // Copied into an ArrayList because Bundle.putStringArrayList requires one.
        val url = ArrayList<String>()
        url.addAll(imgUrls)
        // Taps that isFastClick reports as rapid repeats are ignored.
        if (!DoubleClickUtils.isFastClick()) {
            val bundle = Bundle()
            bundle.putStringArrayList("url", url)
            bundle.putInt("position", position)
            startActivity(PhotoViewActivity::class.java, bundle)
        }
    }

    override fun onDestroyView() {
        // Detaches only the callbacks this fragment added, then clears the references so they are
        // not removed twice.
        dataListCallback?.let { viewModel.newDataList.removeOnPropertyChangedCallback(it) }
        refreshCallback?.let { viewModel.uc.onRefreshObservable.removeOnPropertyChangedCallback(it) }
        dataListCallback = null
        refreshCallback = null
        super.onDestroyView()
        // Matches the register in initData, so this fragment gets no events after its view is
        // gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendLinkageData: SendLinkageData) {
        KLog.d("接收到的拉黑与关注消息$sendLinkageData")
        // Events with uid 0, or arriving before the adapter exists, are ignored.
        if (sendLinkageData.uid != 0&&socialAdapter!=null) {
            //1.有拉黑数据的数据的情况，删除该用户的所有动态
            var needNotice = false
            if (sendLinkageData.isBlock) {
                //倒序遍历副本，边遍历边删除
                for (it in socialAdapter!!.data.reversed()) {
                    if (it.uid != null && it.uid == sendLinkageData.uid) {
                        socialAdapter!!.data.remove(it)
                        needNotice = true
                    }
                }
            } else {
                //2.关注状态变化的情况，同步该用户所有动态的关注状态
                socialAdapter!!.data.forEach {
                    // Only rows whose follow value actually differs are changed, so needNotice
                    // stays false when nothing changes.
                    if (it.follow != sendLinkageData.isFollow && sendLinkageData.uid == it.uid){
                        it.follow = sendLinkageData.isFollow
                        L.e("执行修改样式")
                        needNotice = true
                    }
                }
            }
            // One full refresh covers every row changed above.
            if (needNotice){
                socialAdapter?.notifyDataSetChanged()
                // When blocking removed every row, the current socialPage is requested again with
                // the adapter reattached.
                if (socialAdapter!!.data.size == 0){
                    //列表什么都没有了，重新进行一次
                    binding.rv.adapter = socialAdapter
                    viewModel.getSocialList(socialPage,topicId, 0)
                }
            }
        }
    }
    /**
     * Runs on the main looper, so view model calls made from the delayed message happen on the UI
     * thread.
     */
    var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only what 0, sent by the share click, is handled.
            if (msg.what==0){
                val contentShare = GsonUtil.GsonToBean(msg.obj as String, ContentShare::class.java)
                viewModel.getProgramContentById(
                    contentShare.pid,
                    contentShare.brand,
                    contentShare.walkieName
                )
            }
        }

    }

    /**
     * Returning null means this fragment supplies no toolbar.
     */
    override fun initView(): ToolBar? {
        return null
    }
}

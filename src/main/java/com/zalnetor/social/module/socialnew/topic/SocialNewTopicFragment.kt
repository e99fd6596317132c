/*
 * Shows a paged feed of social posts for one discussion id in a RecyclerView, backed by a TopicVM
 * scoped to this fragment. initData registers with EventBus and requests page 1. The callback
 * added in initViewObservable builds the adapter on the first result, replaces the rows on later
 * reloads, and appends when a load-more is pending. Row taps open other screens or call the view
 * model, and a delayed handler message loads program content for a shared item. Block and follow
 * events from EventBus edit the loaded rows in place, and onDestroyView drops the callbacks and
 * the subscription.
 */
package com.zalnetor.social.module.socialnew.topic

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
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
import com.zalnetor.social.databinding.FragmentSocialNewTopicBinding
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
 * Bundle key that newInstance writes and onCreate reads back.
 */
private const val ARG_DIS_ID = "disId"

class SocialNewTopicFragment : BaseFragment<FragmentSocialNewTopicBinding, TopicVM>() {
    companion object {
        @JvmStatic
        fun newInstance(disId: Int) =
            SocialNewTopicFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_DIS_ID, disId)
                }
            }
    }
    /**
     * Stays 0 when the fragment has no arguments; it is sent as the second argument of every
     * getSocialList call.
     */
    private var disId: Int = 0
    /**
     * Set true only just before a load-more request, so dataCallback appends the next result
     * instead of replacing the list; it is cleared after the append and on refresh.
     */
    private var isSocialLoadMore: Boolean = false
    /**
     * Kept in a field so onDestroyView can remove this exact instance from newDataList.
     */
    private var dataCallback: Observable.OnPropertyChangedCallback? = null
    private var refreshCallback: Observable.OnPropertyChangedCallback? = null
    private var socialAdapter: SocialCommonAdapter? = null
    /**
     * Inflated with no parent on first use inside initRecycler, so it needs the fragment to be
     * attached.
     */
    private val empty by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.social_msg_empty_item, null)
    }
    /**
     * One-based page number, incremented before each load-more check and reset to 1 on refresh.
     */
    private var socialPage = 1
    // Loads the shared program content once the delayed message arrives
    var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // msg.obj is the item's content JSON posted from the R.id.sp branch, parsed
                    // again here for pid, brand and walkieName.
                    val c = GsonUtil.GsonToBean(msg.obj as String, ContentShare::class.java)

                    viewModel.getProgramContentById(c.pid, c.brand, c.walkieName)
                }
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
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.fragment_social_new_topic
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): TopicVM {
        val factory = AppViewModelFactory.getInstance(requireActivity().application)
        // Scoped to this fragment, so each topic feed has its own TopicVM and newDataList.
        return ViewModelProviders.of(this, factory).get(TopicVM::class.java)
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        // First page; the reply arrives through newDataList and dataCallback.
        viewModel.getSocialList(socialPage, disId, 0)

    }

    private fun initRecycler(data: List<SocialNewBean.ChildDataBean>) {
        socialAdapter = SocialCommonAdapter(data, true)
        socialAdapter!!.setEmptyView(empty)
        // Keeps load-more from firing when the first page does not fill the screen.
        socialAdapter?.loadMoreModule!!.isEnableLoadMoreIfNotFullPage = false
        socialAdapter?.setHasStableIds(true)
        binding.rv.adapter = socialAdapter

        socialAdapter?.loadMoreModule!!.setOnLoadMoreListener {
            // The pre-increment compares the next page with total, so total acts as the last page
            // number: with total 3 and page 3 loaded, socialPage becomes 4, the check fails and
            // loadMoreEnd runs (socialPage stays 4).
            if (++socialPage <= viewModel.newDataList.get()!!.total.toInt()) {
                isSocialLoadMore = true
                viewModel.getSocialList(socialPage, disId, 0)
            } else {
                // Passing false leaves the load-more end view visible.
                socialAdapter?.loadMoreModule!!.loadMoreEnd(false)
            }
        }

        socialAdapter?.setListener(object : SocialCommonAdapter.OnImageClickListener {
            override fun onImageClick(i: Int, imgUrls: MutableList<String>) {
                gotoWatchImage(i, imgUrls)
            }
        })
        socialAdapter?.setLikeListener(object :
            SocialCommonAdapter.onLikeListenter {
            override fun onLikeClick(isLike: Boolean, position: Int, id: Int) {
                viewModel.changeLike(isLike, position, id)
            }
        })
        socialAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = socialAdapter!!.getItem(position)
            when (view.id) {
                R.id.iv_ravatar -> {
                    val bundle = Bundle()
                    bundle.putString("id", item.uid.toString())
                    startActivity(SocialUserInfoActivity::class.java, bundle)
                }
                R.id.ll_follow -> {
                    // The toggled state is sent to the view model, then every loaded row by the
                    // same uid is updated, because one author can have several posts in the feed.
                    val b = !item.follow
                    viewModel.changeFollow(
                        b!!,
                        item.uid.toInt(),
                        item.userInfo.username,
                        item.userInfo.avatar
                    )
                    for (i in 0 until adapter.data.size) {
                        if (item.uid == socialAdapter!!.data[i].uid) {
                            socialAdapter!!.data[i].follow = b
                        }
                    }
                    // Full redraw, since any number of rows may have changed.
                    socialAdapter?.notifyDataSetChanged()
                }
                R.id.sp -> {
                    val c = GsonUtil.GsonToBean(item.content, ContentShare::class.java)
                    // With a model name that isNull reports, the content message waits 2000 ms
                    // after saveModelName and getModelChValue are called; otherwise it is posted
                    // with no delay.
                    val time = if (viewModel.isNull(c.modelName)) {
                        2000
                    } else {
                        0
                    }
                    L.e("保存的序列名" + c.modelName)
                    viewModel.saveModelName(c.modelName)
                    viewModel.getModelChValue(c.mid, c.modelName)
                    val message = Message()
                    message.what = 0
                    message.obj = item.content
                    // handleMessage case 0 parses item.content and calls getProgramContentById.
                    mHandler.sendMessageDelayed(message, time.toLong())
                }
                R.id.ll_type -> {
                    val bundle = Bundle()
                    bundle.putInt("topicId", item.topicId.toInt())
                    startActivity(SocialCoterieActivity::class.java, bundle)
                }
            }
        }
        socialAdapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // The detail screen gets both the post id and the whole bean through putSerializable.
            bundle.putInt("postID", (adapter.getItem(position) as SocialNewBean.ChildDataBean).id.toInt())
            bundle.putSerializable(
                "postData",
                adapter.getItem(position) as SocialNewBean.ChildDataBean
            )
            startActivity(SocialNewMsgDtlActivity::class.java,bundle)
        }


    }

    override fun initViewObservable() {
        super.initViewObservable()
        dataCallback = object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                L.e("viewmodel获取的到hot数据" + viewModel.newDataList.get().toString())
                // A pending load-more appends the page and closes the loading footer.
                if (isSocialLoadMore) {
                    socialAdapter?.loadMoreModule?.loadMoreComplete()
                    socialAdapter?.addData(viewModel.newDataList.get()!!.data)

                    isSocialLoadMore = false
                } else {
                    // The first result creates the adapter, and later results replace its rows.
                    if (socialAdapter == null) {
                        initRecycler(viewModel.newDataList.get()!!.data)
                    } else {
                        socialAdapter?.setNewData(viewModel.newDataList.get()!!.data)

                    }
                }
            }
        }
        viewModel.newDataList.addOnPropertyChangedCallback(dataCallback!!)
        refreshCallback = object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                L.e("刷新事件结束最新")
                // A refresh restarts paging and cancels lastRequset, so an older request cannot
                // deliver after the new page-1 request is sent.
                socialPage = 1
                isSocialLoadMore = false
                viewModel.lastRequset?.dispose()
                viewModel.getSocialList(socialPage, disId, 0)
            }
        }
        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(refreshCallback!!)
    }

    private fun gotoWatchImage(position: Int, imgUrls: MutableList<String>) {
        // Copied into an ArrayList because putStringArrayList takes only that type.
        val finalMedia = arrayListOf<String>()
        finalMedia.addAll(imgUrls)
        // Ignores rapid repeated taps so the viewer opens once.
        if (!DoubleClickUtils.isFastClick()) {
            //启动
            val bundle = Bundle()
            bundle.putStringArrayList("url", finalMedia)
            bundle.putInt("position", position)

            startActivity(PhotoViewActivity::class.java, bundle)
        }
    }

    override fun initView(): ToolBar? {
        return null
    }

    /**
     * The view model can outlive this view, so the callbacks are removed here and the fields
     * nulled; otherwise they would keep using the old binding and adapter. The EventBus unregister
     * pairs with the register in initData.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        dataCallback?.let { viewModel.newDataList.removeOnPropertyChangedCallback(it) }
        refreshCallback?.let { viewModel.uc.onRefreshObservable.removeOnPropertyChangedCallback(it) }
        dataCallback = null
        refreshCallback = null

    }

    /**
     * Delivered on the main thread because it changes adapter data and redraws it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendLinkageData: SendLinkageData) {
        KLog.d("接收到的拉黑与关注消息" + sendLinkageData)
        // Events with uid 0, or events that arrive before the first page has built the adapter,
        // are ignored.
        if (sendLinkageData.uid != 0 && socialAdapter != null) {
            var isModify = false
            if (sendLinkageData.isBlock) {
                // reversed() returns a separate list, so removing from adapter data does not
                // disturb this loop; every row by the blocked uid is removed.
                for (item in socialAdapter!!.data.reversed()) {
                    if (item.uid != null && item.uid == sendLinkageData.uid) {
                        socialAdapter!!.data.remove(item)
                        isModify = true
                    }
                }
            } else {
                // Follow events update only rows by that uid whose follow state differs, so
                // isModify stays false when nothing changes.
                for (item in socialAdapter!!.data) {
                    if (item.follow != sendLinkageData.isFollow) {
                        if (sendLinkageData.uid == item.uid) {
                            L.e("执行修改样式")
                            isModify = true
                            item.follow = sendLinkageData.isFollow

                        }
                    }
                }
            }
            if (isModify) {
                socialAdapter!!.notifyDataSetChanged()
                // If blocking removed every row, the adapter is reattached and socialPage is
                // requested again. isSocialLoadMore is false at that point, so the result replaces
                // the rows through setNewData.
                if (socialAdapter!!.data.size == 0) {
                    binding.rv.adapter = socialAdapter
                    viewModel.getSocialList(socialPage, disId, 0)
                }
            }
        }
    }
}

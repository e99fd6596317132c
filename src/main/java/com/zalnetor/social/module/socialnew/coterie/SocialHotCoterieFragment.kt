/*
 * Shows a paged list of social posts for one topic, backed by an activity-scoped SocialCoterieVM.
 * initData registers with EventBus and requests page 1, passing 1 as the third argument. The
 * hotDataList callback then builds the adapter on the first result, replaces its data on a
 * refresh, or appends to it after a load-more, depending on isSocialLoadMore. The view model's
 * refresh observable resets paging and requests again. SendLinkageData events edit the adapter's
 * list in place, either removing a blocked user's posts or syncing follow state. onDestroyView
 * undoes the EventBus registration and both property callbacks.
 */
package com.zalnetor.social.module.socialnew.coterie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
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
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Key under which newInstance stores the topic id and onCreate reads it back.
 */
private const val ARG_TOPIC_ID = "topicId"

class SocialHotCoterieFragment :
    BaseFragment<FragmentSocialCoterieBinding, SocialCoterieVM>() {

    /**
     * Stays 0 when no arguments were set; it is sent with every list request.
     */
    private var topicId: Int = 0
    private var socialAdapter: SocialCommonAdapter? = null
    /**
     * Inflated lazily on first use, which happens only once the fragment has a context; the
     * adapter shows it when the list is empty.
     */
    private val empty by lazy {
        LayoutInflater.from(context).inflate(R.layout.social_msg_empty_item, null)
    }
    /**
     * Page of the latest request; the load-more listener increments it and a refresh resets it to
     * 1.
     */
    private var socialPage = 1
    /**
     * Set just before a load-more request so the data callback appends instead of replacing;
     * cleared after the append or on refresh.
     */
    private var isSocialLoadMore = false
    /**
     * Kept so onDestroyView can remove them, because the activity-scoped view model outlives this
     * fragment's view.
     */
    private var hotDataCallback: Observable.OnPropertyChangedCallback? = null
    private var refreshCallback: Observable.OnPropertyChangedCallback? = null
    private val head by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.social_topic_head,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            topicId = it.getInt(ARG_TOPIC_ID)
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_social_coterie
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SocialCoterieVM? {
        //使用自定的ViewModelFactory来创建ViewModel
        val factory: AppViewModelFactory =
            AppViewModelFactory.getInstance(requireActivity().application)
        // Scoping to the activity gives every fragment in it that asks this provider for
        // SocialCoterieVM the same instance.
        return ViewModelProviders.of(requireActivity(), factory as ViewModelProvider.Factory)
            .get(SocialCoterieVM::class.java)
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        viewModel.getSocialList(socialPage, topicId, 1)
    }

    /**
     * Called only from the data callback, on the first result while socialAdapter is still null;
     * it builds the adapter and wires all its listeners.
     */
    private fun initRecycler(data: List<SocialNewBean.ChildDataBean>) {
        socialAdapter = SocialCommonAdapter(data, true)
        socialAdapter?.setEmptyView(empty)
        socialAdapter?.addHeaderView(head)
        // Prevents load-more from firing when the first page does not fill the screen.
        socialAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        socialAdapter?.setHasStableIds(true)
        binding.rv.adapter = socialAdapter
        socialAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // The page is incremented before the check. For example, with total 3 and page 3
            // loaded, the next scroll makes it 4, which exceeds 3, so loadMoreEnd is called and no
            // request is sent.
            socialPage++
            if (socialPage <= viewModel.hotDataList.get()!!.total) {
                isSocialLoadMore = true
                viewModel.getSocialList(socialPage, topicId, 1)
            } else socialAdapter?.loadMoreModule?.loadMoreEnd()
        }
        socialAdapter?.setListener(object : SocialCommonAdapter.OnImageClickListener {
            override fun onImageClick(position: Int, imgUrls: MutableList<String>) {
                gotoWatchImage(position, imgUrls)
            }
        })
        socialAdapter?.setLikeListener(object : SocialCommonAdapter.onLikeListenter {
            override fun onLikeClick(toLike: Boolean, i: Int, toUid: Int) {
                viewModel.changeLike(toLike, i, toUid)
            }
        })
        socialAdapter?.setOnItemChildClickListener { adapter, v, position ->
            val item = socialAdapter!!.getItem(position)
            when (v.id) {
                R.id.ll_follow -> {
                    // Flips the tapped post's follow state, then copies it to every post by the
                    // same uid, since one author can appear several times in the list.
                    val follow = !item.follow
                    viewModel.changeFollow(follow, item.uid, item.userInfo.username,item.userInfo.avatar)
                    for (i:Int in 0 until adapter.data.size){
                        if (item.uid == socialAdapter!!.data[i].uid){
                            socialAdapter!!.data[i].follow = follow
                        }
                    }
                    //刷新页面
                    socialAdapter?.notifyDataSetChanged()
                }
                R.id.tv_theme -> {
                    val bundle = Bundle()
                    bundle.putString("title", item.topicName)
                    bundle.putInt("disId", item.discussId)
                    startActivity(SocialTopicActivity::class.java, bundle)
                }
                R.id.iv_ravatar -> {
                    val bundle = Bundle()
                    bundle.putString("id", item.uid.toString())
                    startActivity(SocialUserInfoActivity::class.java, bundle)
                }
                R.id.sp -> {
                    // Parses the post content as ContentShare JSON. It waits 2000 ms when isNull
                    // reports true for the model name, otherwise it waits 0, and only after that
                    // wait calls getProgramContentById.
                    lifecycleScope.launch {
                        val bean = GsonUtil.GsonToBean(item.content, ContentShare::class.java)
                        val l = if (viewModel.isNull(bean.modelName)) 2000 else 0
                        viewModel.saveModelName(bean.modelName)
                        viewModel.getModelChValue(bean.mid, bean.modelName)
                        //延迟操作
                        delay(l.toLong())
                        viewModel.getProgramContentById(bean.pid,bean.brand,bean.walkieName)
                    }
                }
            }
        }
        socialAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as SocialNewBean.ChildDataBean
            val bundle = Bundle()
            // Passes both the post id and the whole bean, which goes in as a Serializable.
            bundle.putInt("postID", (adapter.getItem(position) as SocialNewBean.ChildDataBean).id)
            bundle.putSerializable("postData", bean)
            startActivity(SocialNewMsgDtlActivity::class.java, bundle)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.hotDataList.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                L.e("viewmodel获取的到hot数据" + viewModel.hotDataList.get())
                // A load-more result is appended and the loading footer is completed; any other
                // result replaces the list.
                if (isSocialLoadMore) {
                    socialAdapter?.loadMoreModule?.loadMoreComplete()
                    socialAdapter?.addData(viewModel.hotDataList.get()!!.data)
                    isSocialLoadMore = false
                } else {
                    if (socialAdapter == null) {
                        initRecycler(viewModel.hotDataList.get()!!.data)
                    } else {
                        // Re-attaches the existing adapter when the RecyclerView holds a different
                        // one, as a newly created view would.
                        if (binding.rv.adapter !== socialAdapter) binding.rv.adapter = socialAdapter
                        socialAdapter?.setNewData(viewModel.hotDataList.get()!!.data)
                    }
                }
                // Runs on every branch, so any loading dialog closes whichever way the data
                // arrived.
                dismissDialog()
            }
        }.also { hotDataCallback = it })
        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                L.e("刷新事件结束最热")
                // Restarts from page 1 and disposes the view model's last request, so a pending
                // load-more cannot be treated as an append after the refresh.
                socialPage = 1
                isSocialLoadMore = false
                viewModel.lastRequset?.dispose()
                viewModel.getSocialList(socialPage, topicId, 1)
            }
        }.also { refreshCallback = it })
    }

    private fun gotoWatchImage(position: Int, imgUrls: MutableList<String>) {
        val strings = arrayListOf<String>()
        strings.addAll(imgUrls)
        // Skips opening the viewer on rapid repeated taps.
        if (!DoubleClickUtils.isFastClick()) {
            val bundle = Bundle()
            bundle.putStringArrayList("url", strings)
            bundle.putInt("position", position)
            startActivity(PhotoViewActivity::class.java, bundle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in initData; the callbacks are removed by the same references
        // stored when they were added.
        EventBus.getDefault().unregister(this)
        hotDataCallback?.let { viewModel.hotDataList.removeOnPropertyChangedCallback(it) }
        refreshCallback?.let { viewModel.uc.onRefreshObservable.removeOnPropertyChangedCallback(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendLinkageData: SendLinkageData) {
        KLog.d("接收到的拉黑与关注消息" + sendLinkageData)
        // Events with uid 0 are ignored, as are events that arrive before the first result has
        // built the adapter.
        if (sendLinkageData.uid != 0 && socialAdapter != null) {
            var notify = false
            if (sendLinkageData.isBlock) {
                // reversed() iterates a new list, so removing items from the adapter's data does
                // not disturb the loop.
                for (bean in socialAdapter!!.data.reversed()) {
                    if (bean.uid != null && bean.uid == sendLinkageData.uid) {
                        socialAdapter!!.data.remove(bean)
                        notify = true
                    }
                }
            } else {
                for (bean in socialAdapter!!.data) {

                    // Only posts whose state actually differs are changed, so notify stays false
                    // when nothing changed.
                    if (bean.follow != sendLinkageData.isFollow && (sendLinkageData.uid == bean.uid)) {
                        L.e("执行修改样式")
                        bean.setFollow(sendLinkageData.isFollow);
                        notify = true
                    }
                }
            }
            if (notify) {
                socialAdapter!!.notifyDataSetChanged()
                // When blocking removes every post, the list is requested again using the current
                // socialPage rather than page 1; isSocialLoadMore is false at this point, so the
                // result replaces the data.
                if (socialAdapter!!.data.size == 0) {
                    binding.rv.adapter = socialAdapter
                    viewModel.getSocialList(socialPage, topicId, 1)
                }
            }

        }
    }

    override fun initView(): ToolBar? {
        return null
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment SocialHotCoterieFragment.
         */
        @JvmStatic
        fun newInstance(topicId: Int) =
            SocialHotCoterieFragment().apply {
                // Arguments survive fragment re-creation, which is why onCreate reads the topic id
                // from them and not from a field.
                arguments = Bundle().apply {
                    putInt(ARG_TOPIC_ID, topicId)
                }
            }
    }
}

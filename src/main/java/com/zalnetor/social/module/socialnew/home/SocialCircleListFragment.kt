/*
 * Shows a paged list of posts from the user's joined circles, each page fetched by calling the
 * view model's getJoinTopicPost with a page number, a latest/hot flag and a fixed 1. Responses
 * arrive through the observable circleDataList. One property callback either appends them for
 * load-more or replaces the list, and it also reacts to the refresh and latest/hot toggle
 * observables by restarting at page 1. The fields position, isLoadMore and isNew are the state
 * shared by the listeners, the callback and the EventBus handler. EventBus events about blocked
 * users or circles either prune matching posts locally or reload the first page.
 */
package com.zalnetor.social.module.socialnew.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.basic_res.dao.SocialNewBean.ChildDataBean
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentSocialCircleListBinding
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.adapter.SocialTagMessageAdapter
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.module.socialnew.bean.SendOutdoorBean
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocialCircleListFragment : BaseFragment<FragmentSocialCircleListBinding, SocialHomeControllerVM>(){
    /**
     * True only between a load-more request and its response; the callback uses it to choose
     * addData over setNewData and then clears it.
     */
    private var isLoadMore = false

    private var socialTagMessageAdapter: SocialTagMessageAdapter? = null

    /**
     * Despite its name this is the 1-based page number of the last requested page, not an item
     * index; lambda parameters called position inside the listeners shadow it.
     */
    private var position = 1

    /**
     * Chooses latest (true) or hot (false) ordering; every request passes it, and it is reread
     * from onCircleNewHotObservable when the user toggles.
     */
    private var isNew = true

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_social_circle_list
    }

    override fun initViewModel(): SocialHomeControllerVM? {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(requireActivity().application)
        ).get(
            SocialHomeControllerVM::class.java
        )
    }

    override fun initView(): ToolBar? {
        EventBus.getDefault().register(this)
        initRecycler()
        // The first request runs with isLoadMore false, so its response replaces the empty list.
        this.viewModel?.getJoinTopicPost(this.position, this.isNew, 1)
        return null
    }


    override fun initVariableId(): Int {
        return BR.viewModel
    }


    fun initRecycler() {
        socialTagMessageAdapter = SocialTagMessageAdapter(
            context,
            ArrayList<ChildDataBean>()
        )
        val emptyView: View = LayoutInflater.from(context).inflate(
            R.layout.social_msg_empty_item,
            null
        )
        socialTagMessageAdapter?.setEmptyView(emptyView)
        // Load-more is not triggered when the first page does not fill the screen.
        socialTagMessageAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        socialTagMessageAdapter?.setHasStableIds(true)
        // Image taps open the photo viewer with the image list and the tapped index; the list is
        // copied into an ArrayList because the Bundle requires one, and fast repeated taps are
        // ignored.
        socialTagMessageAdapter?.setListener { position, list ->
            if (!DoubleClickUtils.isFastClick()) {
                val url: ArrayList<String> = ArrayList(list)
                val photoBundle = Bundle()
                photoBundle.putStringArrayList("url", url)
                photoBundle.putInt("position", position)
                photoBundle.putString("className", "SocialPostIntent")
                startActivity(PhotoViewActivity::class.java, photoBundle)
            }
        }

        // Like toggles are handed to the view model together with the item position and post id.
        socialTagMessageAdapter?.setLikeListener { mark, position, postId ->
            viewModel.changeLike(mark, position, postId)
        }

        socialTagMessageAdapter!!.loadMoreModule!!.setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore() {
                // The page number is incremented before the check against total from the latest
                // response; for example, after page 3 with a total of 3, position becomes 4 and
                // the footer is set to ended instead of sending a request.
                position++
                if (position <= viewModel.circleDataList.get()!!.total) {
                    isLoadMore = true
                    viewModel.getJoinTopicPost(position, isNew, 1)
                } else {
                    socialTagMessageAdapter!!.loadMoreModule!!.loadMoreEnd()
                }
            }
        })

        // Avatar taps open the user profile with the uid passed as a string; the circle link opens
        // that circle by topicId.
        socialTagMessageAdapter!!.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_ravatar -> {
                val bundle = Bundle()
                bundle.putString(
                    "id",
                    (adapter.getItem(position) as ChildDataBean).uid.toString()
                )
                startActivity(SocialUserInfoActivity::class.java, bundle)
            }

                R.id.ll_goto_factionalism -> {
                    val bundle = Bundle()
                    bundle.putInt(
                        "topicId",
                        (adapter.getItem(position) as ChildDataBean).topicId
                    )
                    startActivity(SocialCoterieActivity::class.java, bundle)
                }
            }
        })
        // A row tap opens post details, passing both the id and the whole bean as a Serializable.
        socialTagMessageAdapter!!.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            KLog.d(
                "圈子中点击的数据" + adapter.getItem(position) as ChildDataBean
            )
            val bundle = Bundle()
            bundle.putInt(
                "postID",
                (adapter.getItem(position) as ChildDataBean).id
            )
            bundle.putSerializable(
                "postData",
                adapter.getItem(position) as ChildDataBean as Serializable
            )
            startActivity(SocialNewMsgDtlActivity::class.java, bundle)
        })
        // The new/hot branch of the callback later casts this layout manager back to
        // LinearLayoutManager.
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = socialTagMessageAdapter
    }


    /**
     * A single callback serves all three observables registered in initViewObservable; the
     * branches are chosen by comparing sender identity.
     */
    private val onPropertyChangedCallback: Observable.OnPropertyChangedCallback= object :Observable.OnPropertyChangedCallback(){
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (sender==viewModel.circleDataList){
                KLog.d("加载帖子数据")
                var bean:SocialNewBean? = viewModel?.circleDataList!!.get()
                if (bean!=null){
                    // The load-more footer is completed before the page is appended, which returns
                    // it to idle so the next scroll to the end can trigger again.
                    if (isLoadMore){
                        socialTagMessageAdapter?.loadMoreModule?.loadMoreComplete() //刷新成功
                        socialTagMessageAdapter?.addData(bean.data)
                        isLoadMore=false
                    }else{
                        // The first-page path replaces all data and reattaches the adapter, so the
                        // list is rebuilt from scratch.
                        socialTagMessageAdapter?.setNewData(bean!!.data)
                        binding.rv.adapter = socialTagMessageAdapter
                    }
                    // Restores visibility after the new/hot branch hid the list.
                    binding.rv.visibility= View.VISIBLE
                }
            }else if (sender==viewModel.uc.onRefreshObservable){
                KLog.e("测试刷新列表")
                // Going back to page 1 and disposing the pending request keeps a late response
                // from an older page from being applied to the fresh list.
                position=1
                isLoadMore=false
                viewModel.lastRequset?.dispose()
                viewModel?.getJoinTopicPost(position,isNew,1)
            }else if (sender==viewModel.uc.onCircleNewHotObservable){
                KLog.e("执行了SocialRadioListFragment的切换最新最热")
                // The list stays hidden and is scrolled to the top until the first page for the
                // new ordering arrives; the selected tab gets the round_white_10dp background and
                // blue text, the other the grey background and black text.
                binding.rv.visibility=View.GONE
                var layoutManager:LinearLayoutManager = binding.rv.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(0,0)
                isNew=viewModel.uc.onCircleNewHotObservable.get()
                binding.tvNew.setBackgroundResource(
                    if (isNew) R.drawable.round_white_10dp else R.drawable.round_white_grey_15dp)
                binding.tvNew.setTextColor(resources.getColor(if (isNew) R.color.colorBaseBlue else R.color.black))
                binding.tvHot.setBackgroundResource(
                    if (!isNew) R.drawable.round_white_10dp else R.drawable.round_white_grey_15dp)
                binding.tvHot.setTextColor(
                    resources.getColor(if (!isNew) R.color.colorBaseBlue else R.color.black))
                showDialog()
                position=1
                isLoadMore=false
                viewModel.lastRequset?.dispose()
                viewModel?.getJoinTopicPost(position,isNew,1)
            }
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()
        // Registering the same callback on all three observables makes it the single entry point
        // for data and reload triggers.
        viewModel.circleDataList.addOnPropertyChangedCallback(this.onPropertyChangedCallback)
        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(this.onPropertyChangedCallback)
        viewModel.uc.onCircleNewHotObservable.addOnPropertyChangedCallback(this.onPropertyChangedCallback)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Runs on the main thread because it changes adapter data and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(msg: EventBusToKen) {
        val token = msg.token
        // A LINKAGE event acts only when a user whose posts are in the list is blocked; follow
        // events and a uid of 0 are ignored.
        if (token == "LINKAGE") {
            val linkageData = msg.getData(SendLinkageData::class.java)
            if (linkageData != null) {
                KLog.e("接收到关注或者拉黑信息")
                if (linkageData.uid!=0&&socialTagMessageAdapter!=null){
                    KLog.e("接收到拉黑信息列表是否有她"+isFollowUser(linkageData.uid)+" 是否是拉黑"+linkageData.isBlock)
                    var isNeedRefresh=false
                    if (isFollowUser(linkageData.uid)&&linkageData.isBlock){
                        // The loop walks backwards from the end, so each remove leaves the
                        // positions still to be visited unchanged.
                        val iterator = socialTagMessageAdapter!!.data.listIterator(socialTagMessageAdapter!!.data.size)
                        while (iterator.hasPrevious()) {
                            if (iterator.previous().uid==linkageData.uid){
                                iterator.remove()
                                isNeedRefresh=true
                            }
                        }
                        if (isNeedRefresh){
                            // Items were removed from the adapter's list without per-item
                            // notifies. Fewer than 3 left triggers a reload of page 1; for
                            // example, 4 posts with 2 removed leaves 2 and reloads. Otherwise a
                            // full notify redraws the list.
                            if (socialTagMessageAdapter!!.data.size<3){
                                position=1
                                viewModel.lastRequset?.dispose()
                                binding.rv.adapter=socialTagMessageAdapter
                                viewModel.getJoinTopicPost(position,isNew,1)
                            }else{
                                socialTagMessageAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
            }
            }
        } else if (token == "SocialRadioAGE") {
            // A SocialRadioAGE event reports joining or leaving a circle; joining reloads page 1
            // so that circle's posts appear.
            var sendRadioOutdoorBean = msg.getData(
                SendOutdoorBean::class.java
            )
            // An id of 0 or a missing payload is ignored.
            if (sendRadioOutdoorBean != null && sendRadioOutdoorBean.id != 0) {
                if (sendRadioOutdoorBean.isJoin) {
                    KLog.d("接收到进圈")
                    position = 1
                    viewModel.lastRequset?.dispose()
                    viewModel.getJoinTopicPost(position, isNew, 1)
                } else if (isIsOpen(sendRadioOutdoorBean)) {
                    if (socialTagMessageAdapter!!.data.size < 3) {
                        position = 1
                        viewModel.lastRequset?.dispose()
                        viewModel.getJoinTopicPost(position, isNew, 1)
                    } else {
                        socialTagMessageAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * 移除列表中属于该圈子的条目，返回是否有条目被删除
     */
    private fun isIsOpen(sendRadioOutdoorBean: SendOutdoorBean): Boolean {
        // Returns false without touching anything when the adapter is not yet created; matches on
        // topicId against the event's id.
        var isRemove=false
        if (socialTagMessageAdapter!=null){
            val iterator = socialTagMessageAdapter!!.data.listIterator(socialTagMessageAdapter!!.data.size)
            while (iterator.hasPrevious()) {
                if (iterator.previous().topicId==sendRadioOutdoorBean.id){
                    iterator.remove()
                    isRemove=true
                }
            }
        }
        KLog.d("列表里是否删除了，需要刷新"+isRemove)
        return isRemove
    }

    /**
     * 判断列表中是否有该用户的帖子
     */
    private fun isFollowUser(uid: Int): Boolean {
        //直接在列表中判断
        if(socialTagMessageAdapter!=null){
            // A linear scan that stops at the first post by this uid; an empty list or null
            // adapter gives false.
            for (childDataBean in socialTagMessageAdapter!!.data) {
                if (childDataBean.uid==uid){
                    return true;
                }
            }
        }
        return false
    }

}

/*
 * Builds a social home screen: a tabbed ViewPager of child fragments from the view model, plus
 * three overlay panels (follow, outdoor, radio), each a paged grid of tags with a row of indicator
 * dots. initView registers with EventBus, wires the pagers and asks the view model for data. The
 * observers in initViewObservable turn the results into OutdoorTagBean lists and rebuild the
 * matching panel. tagPosition records the selected tab; a rebuild makes a panel visible only when
 * its tab index matches and the caller passes true. EventBus handlers edit the same view-model
 * lists and rebuild panels without forcing them visible, and onDestroyView undoes the registration
 * and cancels the pending page job.
 */
package com.zalnetor.social.module.socialnew.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.AppConfigUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.onChanged
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.TopicDetailBean
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentSocialHomeControllerBinding
import com.zalnetor.social.module.socialnew.activity.SocialAddGroupActivity
import com.zalnetor.social.module.socialnew.adapter.OutdoorTagAdapter
import com.zalnetor.social.module.socialnew.adapter.OutdoorTypePagerAdapter
import com.zalnetor.social.module.socialnew.bean.OutdoorTagBean
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.module.socialnew.bean.SendTabUpDateBean
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.info.SocialUserPostListActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocialHomeControllerFragment :
    BaseFragment<FragmentSocialHomeControllerBinding, SocialHomeController2VM>() {

    /**
     * Index of the page last selected in the main viewpager; each set*TopicData method compares it
     * with a fixed tab index before making its panel visible.
     */
    var tagPosition: Int = 0
    /**
     * Lazy, so binding is read only after the view exists; these are the three panels hidden
     * together when the main pager leaves the idle state.
     */
    private val llView: ArrayList<LinearLayout> by lazy {
        arrayListOf(binding.llFollow, binding.llOutdoor, binding.llRadio)
    }
    /**
     * Sentinel tag appended to the end of the outdoor and radio lists; the click handlers
     * recognise it by id -1 plus url "more", and setTopicStart inserts new topics just before the
     * last slot, where this entry sits. Its label is read from resources when the fragment is
     * constructed.
     */
    private val more = OutdoorTagBean(
        -1,
        Utils.getContext().getString(
            R.string.social_more
        ), "more"
    )

    //页面滑动停下的task
    var pageChangeJob: Job? = null

    /**
     * The window flags are applied only when an activity is attached, before the layout id is
     * returned.
     */
    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        //透明状态栏，内容延伸到状态栏下方
        this.activity?.window?.apply {
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the layout extend behind the status bar,
            // which the transparent colour below then shows through.
            this.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        return R.layout.fragment_social_home_controller
    }

    override fun initView(): ToolBar? {
        // Unregistering first keeps a repeated initView from registering this subscriber twice,
        // which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)

        binding.apply {
            // With the limit equal to the fragment count, every child page stays attached, so
            // switching tabs does not destroy and recreate their views.
            viewpager.offscreenPageLimit = this@SocialHomeControllerFragment.viewModel.fragments.size
            // Pages are nested under childFragmentManager, and getItem and getCount read the view
            // model's fragment list on each call.
            viewpager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment = this@SocialHomeControllerFragment.viewModel.fragments[position]
                override fun getCount(): Int = this@SocialHomeControllerFragment.viewModel.fragments.size
            }
            viewpager.setOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // Stored so later data refreshes can tell which tab is showing.
                        tagPosition = position
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        //页面滑动的task
                        pageChangeJob?.cancel()
                        // State 0 is ViewPager's idle state: once the pager settles, a new job
                        // runs SocialHomeControllerFragmentTabTopViewShowTask in lifecycleScope.
                        // The job cancelled just above means at most one such job is pending.
                        // While dragging or settling, any visible panel is set GONE.
                        if (state == 0) {
                            pageChangeJob = lifecycleScope.launch(
                                block = SocialHomeControllerFragmentTabTopViewShowTask(
                                    this@SocialHomeControllerFragment
                                )
                            )
                        } else {
                            llView.filter { it.visibility == View.VISIBLE }
                                .forEach { it.visibility = View.GONE }
                        }
                    }
                }
            )
            // The tab strip is bound to the main pager, and tab i shows titles[i] from the view
            // model.
            tl2.setViewPager(viewpager, this@SocialHomeControllerFragment.viewModel.titles.toTypedArray())
            //幻灯片
            vpRadio.apply {
                // Set before any adapter exists; each panel rebuild resets it to 0 again after
                // attaching its new adapter.
                this.currentItem = 0
                this.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Highlights the dot at position modulo the dot count. For example, with 3
                    // dots and position 4, dot 1 turns blue and the others grey.
                    override fun onPageSelected(position: Int) {
                        this@SocialHomeControllerFragment.viewModel.mRadioImageViews.forEachIndexed { index, imageView ->
                            imageView.setBackgroundResource(
                                if (index == position % this@SocialHomeControllerFragment.viewModel.mRadioImageViews.size) R.drawable.round_blue_1dp
                                else R.drawable.round_white_grey_1dp
                            )
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }

            //热门
            vpOutdoor.apply {
                this.currentItem = 0
                this.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Same dot rule as the radio pager, applied to mOutdoorImageViews.
                    override fun onPageSelected(position: Int) {
                        this@SocialHomeControllerFragment.viewModel.mOutdoorImageViews.forEachIndexed { index, imageView ->
                            imageView.setBackgroundResource(
                                if (index == position % this@SocialHomeControllerFragment.viewModel.mOutdoorImageViews.size) R.drawable.round_blue_1dp
                                else R.drawable.round_white_grey_1dp
                            )
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }
            //关注
            vpFollow.apply {
                this.currentItem = 0
                this.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Same dot rule again, over mFollowImageViews.
                    override fun onPageSelected(position: Int) {
                        this@SocialHomeControllerFragment.viewModel.mFollowImageViews.forEachIndexed { index, imageView ->
                            imageView.setBackgroundResource(
                                if (index == position % this@SocialHomeControllerFragment.viewModel.mFollowImageViews.size) R.drawable.round_blue_1dp
                                else R.drawable.round_white_grey_1dp
                            )
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }
        }
        // Requests both topic lists and the followed users. Nothing is drawn here; panels are
        // built when the view model's observable fields change and the observers in
        // initViewObservable fire.
        viewModel.run {
            getType(1, 1)
            getType(1, 2)
            getFollowedTop()
        }
        // The fragment supplies no ToolBar.
        return null
    }

    /**
     * 设置垂钓专区话题
     */
    private fun setRadioTopicData(list: List<OutdoorTagBean>, isViSi: Boolean) {
        KLog.e(list)
        //如果数据为空
        if (list.isEmpty()) {
            // An empty list hides the panel and returns before the pager is touched, so the
            // earlier pages and dots stay inside it.
            binding.llRadio.visibility = View.GONE
            return
        }
        // The radio panel appears only while tab 1 is selected and the caller passes true.
        // Event-driven refreshes pass false, so they update the contents without popping the panel
        // up.
        if (tagPosition == 1 && isViSi) {
            binding.llRadio.visibility = View.VISIBLE
        }
        /**
         * 幻灯片
         */
        val views = ArrayList<View>()
        // Dots are rebuilt from scratch; clearing the list and the container together keeps dot
        // indices in step with the pages, which onPageSelected relies on.
        viewModel.mRadioImageViews.clear()
        binding.llIndicatorRadio.removeAllViews()
        // cols is at most 4, and pages = ceil(size / cols). With 9 tags: cols 4, pages 3. With 3
        // tags: cols 3, pages 1. The early return guarantees size > 0, so cols is never zero.
        val cols = list.size.coerceAtMost(4)
        val size: Int = list.size
        //看有几页
        val pages = Math.ceil(size * 1.0 / cols).toInt()
        // Pages and dots are built only while a context is available; without one, views stays
        // empty and the indicator row stays cleared.
        context?.let {
            for (p in 0 until pages) {
                val pageView: GridView = GridView(it)
                //切割数据
                val adapter = OutdoorTagAdapter(it, list, p, cols)
                adapter.setOnTagClickListenner {
                    val bundle = Bundle()
                    // Inside this lambda, it is the clicked tag, not the context. The "more"
                    // sentinel opens SocialAddGroupActivity with classId 2; any other tag opens
                    // SocialCoterieActivity with its name and topic id.
                    if (it.id == -1 && it.url == "more") {
                        bundle.putInt("classId", 2)
                        startActivity(SocialAddGroupActivity::class.java, bundle)
                    } else {
                        bundle.putString("title", it.name)
                        bundle.putInt("topicId", it.id)
                        startActivity(SocialCoterieActivity::class.java, bundle)
                    }
                }
                // The grid is set to 4 columns whatever cols works out to.
                pageView.numColumns = 4
                pageView.adapter = adapter
                adapter.notifyDataSetChanged()
                views.add(pageView)
                //添加说明图片
                setImageView(p, viewModel.mRadioImageViews, binding.llIndicatorRadio)
            }
        }
        //只有一页时不显示指示器
        binding.llIndicatorRadio.visibility =
            if (viewModel.mRadioImageViews.size > 1) View.VISIBLE else View.GONE

        // A fresh adapter is built on every rebuild. Old page views are removed first, and the
        // pager returns to page 0 so the blue first dot matches the page shown.
        val mViewPagerAdapter = OutdoorTypePagerAdapter(views)
        binding.vpRadio.removeAllViews()
        binding.vpRadio.adapter = mViewPagerAdapter
        mViewPagerAdapter.notifyDataSetChanged()
        binding.vpRadio.currentItem = 0
    }

    /**
     * 设置户外专区话题
     */
    private fun setOutdoorTopicData(list: List<OutdoorTagBean>, isViSi: Boolean) {
        //如果数据为空
        if (list.isEmpty()) {
            binding.llOutdoor.visibility = View.GONE
            return
        }
        // The outdoor panel's tab index depends on configuration: 2 when isLdbConfig() is true,
        // otherwise 1.
        val position = if (AppConfigUtils.isLdbConfig()) 2 else 1
        if (tagPosition == position && isViSi) {
            binding.llOutdoor.visibility = View.VISIBLE
        }

        /**
         * 幻灯片
         */
        val views = ArrayList<View>()
        viewModel.mOutdoorImageViews.clear()
        binding.llIndicatorOutdoor.removeAllViews()
        val cols = list.size.coerceAtMost(4)
        val size: Int = list.size
        //看有几页
        val pages = Math.ceil(size * 1.0 / cols).toInt()
        context?.let {
            for (p in 0 until pages) {
                val pageView: GridView = GridView(it)
                //切割数据
                val adapter = OutdoorTagAdapter(it, list, p, cols)
                adapter.setOnTagClickListenner {
                    val bundle = Bundle()
                    if (it.id == -1 && it.url == "more") {
                        // Same branching as the radio grid, but the sentinel opens the add-group
                        // screen with classId 1.
                        bundle.putInt("classId", 1)
                        startActivity(SocialAddGroupActivity::class.java, bundle)
                    } else {
                        bundle.putString("title", it.name)
                        bundle.putInt("topicId", it.id)
                        startActivity(SocialCoterieActivity::class.java, bundle)
                    }
                }
                pageView.numColumns = 4
                pageView.adapter = adapter
                adapter.notifyDataSetChanged()
                views.add(pageView)
                //添加说明图片
                setImageView(p, viewModel.mOutdoorImageViews, binding.llIndicatorOutdoor)
            }
        }
        //只有一页时不显示指示器
        binding.llIndicatorOutdoor.visibility =
            if (viewModel.mOutdoorImageViews.size > 1) View.VISIBLE else View.GONE
        // Same rebuild sequence as the radio pager.
        val mViewPagerAdapter = OutdoorTypePagerAdapter(views)
        binding.vpOutdoor.removeAllViews()
        binding.vpOutdoor.adapter = mViewPagerAdapter
        mViewPagerAdapter.notifyDataSetChanged()
        binding.vpOutdoor.currentItem = 0
    }


    /**
     * 设置关注
     */
    private fun setFollowTopicData(list: List<OutdoorTagBean>, isViSi: Boolean) {
        //如果数据为空
        if (list.isEmpty()) {
            binding.llFollow.visibility = View.GONE
            return
        }
        // The follow panel's tab index is 5 under isLdbConfig(), otherwise 2.
        val position = if (AppConfigUtils.isLdbConfig()) 5 else 2
        if (tagPosition == position && isViSi) {
            binding.llFollow.visibility = View.VISIBLE
        }

        /**
         * 幻灯片
         */
        val views = ArrayList<View>()
        viewModel.mFollowImageViews.clear()
        binding.llIndicatorFollow.removeAllViews()
        val cols = list.size.coerceAtMost(4)
        val size: Int = list.size
        //看有几页
        val pages = Math.ceil(size * 1.0 / cols).toInt()
        context?.let {
            for (p in 0 until pages) {
                val pageView: GridView = GridView(it)
                //切割数据
                val adapter = OutdoorTagAdapter(it, list, p, cols)
                // The follow list carries no sentinel: every tag opens that user's post list, with
                // the tag id passed as uid.
                adapter.setOnTagClickListenner {
                    val bundle = Bundle()
                    bundle.putString("title", it.name)
                    bundle.putInt("uid", it.id)
                    startActivity(SocialUserPostListActivity::class.java, bundle)
                }
                pageView.numColumns = 4
                pageView.adapter = adapter
                adapter.notifyDataSetChanged()
                views.add(pageView)
                //添加说明图片
                setImageView(p, viewModel.mFollowImageViews, binding.llIndicatorFollow)
            }
        }
        //只有一页时不显示指示器
        binding.llIndicatorFollow.visibility =
            if (viewModel.mFollowImageViews.size > 1) View.VISIBLE else View.GONE
        val mViewPagerAdapter = OutdoorTypePagerAdapter(views)
        binding.vpFollow.removeAllViews()
        binding.vpFollow.adapter = mViewPagerAdapter
        mViewPagerAdapter.notifyDataSetChanged()
        binding.vpFollow.currentItem = 0
    }

    /**
     * 给说明按钮里加图片
     */
    private fun setImageView(
        p: Int,
        mImageViews: ArrayList<ImageView>,
        linearLayout: LinearLayout
    ) {
        // Builds one 20dp × 2dp indicator dot with zero margins. Only page 0 starts blue, matching
        // the reset to item 0 after each rebuild. The dot is added to both the list and the
        // container, so their indices match.
        val tip = ImageView(context)
        val margin = LinearLayout.LayoutParams(
            resources.getDimension(R.dimen.dp_20).toInt(),
            resources.getDimension(R.dimen.dp_2).toInt()
        )
        margin.setMargins(0, 0, 0, 0)
        tip.layoutParams = margin
        //初始值
        if (p == 0) {
            tip.setBackgroundResource(R.drawable.round_blue_1dp)
        } else {
            tip.setBackgroundResource(R.drawable.round_white_grey_1dp)
        }
        mImageViews.add(tip)
        linearLayout.addView(tip)

    }

    override fun onResume() {
        super.onResume()
        // Refreshes the unread count on every resume; the msgNumData observer applies the result.
        viewModel.getMsgNum()

    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.msgNumData.onChanged {
            val count = viewModel.msgNumData.get()!!.allCount
            // A positive count shows the badge with the number. Otherwise the badge becomes
            // INVISIBLE, which keeps its layout space.
            if (count > 0) {
                binding.cv.visibility = View.VISIBLE
                viewModel.message.set(count.toString())
            } else {
                binding.cv.visibility = View.INVISIBLE
            }
        }
        viewModel.followed.onChanged {
            val bean = viewModel.followed.get()
            // A null value is ignored. Each followed user becomes a tag whose id is the uid, with
            // the username and avatar.
            bean?.let {
                viewModel.followList.clear()
                for (li in it) {
                    // followList is cleared first, so each emission rebuilds it from the latest
                    // data instead of appending to what is already there.
                    viewModel.followList.add(
                        OutdoorTagBean(
                            li.uid.toInt(),
                            li.username,
                            li.avatar
                        )
                    )
                }
                // true lets the initial load show the follow panel if its tab is already selected.
                setFollowTopicData(viewModel.followList, true)
            }
        }
        viewModel.topicObservableList.onChanged {
            val list = viewModel.topicObservableList.get()

            list?.let {
                // The outdoor list is rebuilt from the topic data, with the shared "more" sentinel
                // appended last.
                viewModel.outdoorList.clear()
                for (li in it) {
                    viewModel.outdoorList.add(
                        OutdoorTagBean(
                            li.id.toInt(),
                            li.topicName,
                            li.coverImage
                        )
                    )
                }
                viewModel.outdoorList.add(more)
                setOutdoorTopicData(viewModel.outdoorList, true)
            }
        }
        viewModel.radioObservableList.onChanged {
            val detail: List<TopicDetailBean>? =
                viewModel.radioObservableList.get()
            detail?.let {
                // Same rebuild for the radio list, again ending with the shared sentinel.
                viewModel.radioList.clear()
                for (li in it) {
                    viewModel.radioList.add(
                        OutdoorTagBean(
                            li.id.toInt(),
                            li.topicName,
                            li.coverImage
                        )
                    )
                }
                viewModel.radioList.add(more)
                setRadioTopicData(viewModel.radioList, true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView. The pending page job is cancelled and dropped
        // so it cannot touch the destroyed view.
        EventBus.getDefault().unregister(this)
        pageChangeJob?.cancel()
        pageChangeJob = null
    }

    override fun initViewModel(): SocialHomeController2VM {
        // The view model is built through the app-wide factory and scoped to this fragment.
        val factory = AppViewModelFactory.getInstance(requireActivity().application)
        return ViewModelProviders.of(this, factory).get(SocialHomeController2VM::class.java)
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }


    /**
     * Delivered on the main thread, because the handler rebuilds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendTabUpDateBean: SendTabUpDateBean?) { //处理我的圈子变化
        sendTabUpDateBean?.let {
            setTopicStart(it)
        }
    }

    private fun setTopicStart(sendTabUpDateBean: SendTabUpDateBean) {

        // An id of 0 is ignored. isCoterie selects the outdoor list; otherwise the radio list is
        // edited.
        if (sendTabUpDateBean.id == 0)
            return
        val outdoorList = if (sendTabUpDateBean.isCoterie) viewModel.outdoorList else viewModel.radioList
        if (!sendTabUpDateBean.isJoin) {
            // If the topic is not in the list, the whole method returns, so no rebuild happens.
            // Otherwise only the first match is removed.
            val isContained = outdoorList.firstOrNull { it.id == sendTabUpDateBean.id } ?: return
            outdoorList.remove(isContained)
        } else {
            // Inserts at size - 1, just ahead of the trailing "more" entry. For example, [A, B,
            // more] has size 3, so the new topic goes in at index 2, giving [A, B, X, more]. An
            // empty list inserts at index 0.
            outdoorList.add(
                (outdoorList.size - 1).coerceAtLeast(0),
                OutdoorTagBean(
                    sendTabUpDateBean.id,
                    sendTabUpDateBean.topicName,
                    sendTabUpDateBean.coverImage
                )
            )
        }
        // Rebuilds with false, so the panel's content changes but its visibility does not.
        if (sendTabUpDateBean.isCoterie) {
            setOutdoorTopicData(viewModel.outdoorList, false)
        } else {
            setRadioTopicData(viewModel.radioList, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendLinkageData: SendLinkageData?) {
        sendLinkageData?.let {
            // Log message text reads "data received is".
            KLog.e("接口到的数据为$it")
            //处理我的关注相关联动
            if (it.uid == 0) {
                // A uid of 0 is skipped; return@let leaves only the let block.
                return@let
            }
            // The view model's answer decides between the removal branch and the add branch.
            val isContained = viewModel.isFollowUser(it.uid)
            var needRefresh: Boolean = false
            //处理关注列表中包含此人的情况
            if (isContained) {
                //如果拉黑了或者取消关注，将此人从关注列表中删除，否则不做处理
                if (it.isBlock || !it.isFollow) {
                    //使用逆向迭代器从后向前删除元素
                    val listIterator = viewModel.followList.listIterator(viewModel.followList.size)
                    // Every entry with this uid is removed, not just the first, and needRefresh
                    // becomes true only if something was actually removed.
                    while (listIterator.hasPrevious()) {
                        val li = listIterator.previous()
                        if (li.id == it.uid) {
                            listIterator.remove()
                            needRefresh = true
                        }
                    }
                }
            } else {
                //关注列表没有此人的情况，将此人进行关注
                if (it.isFollow) {
                    // A newly followed user is appended at the end, since the follow list has no
                    // sentinel to keep last.
                    viewModel.followList.add(OutdoorTagBean(it.uid, it.userName, it.avatar))
                    needRefresh = true
                }
            }
            // The panel is rebuilt only when the list changed, and with false so it is not forced
            // visible.
            if (needRefresh)
                setFollowTopicData(viewModel.followList, false)
        }

    }
}

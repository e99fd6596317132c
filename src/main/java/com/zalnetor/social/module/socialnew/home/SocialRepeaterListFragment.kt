/*
 * Shows a paged, location-aware list of repeater posts with a swipeable header of recommended
 * items, and handles searching, paging, likes, image viewing and collection toggles. On start it
 * reads the device location, wires the adapter and asks the view model for page 1 of the list and
 * for the recommendations. View-model observables then push results back, and the callbacks in
 * initViewObservable either replace or append list data or rebuild the header. The fields
 * position, isSearch, keywords and isLoadMore are shared state: refresh, query and search reset
 * position to 1, load-more advances it, and getData picks the plain or search request from
 * isSearch. Collection taps update the row at once and rely on a failure observable to undo the
 * change.
 */
package com.zalnetor.social.module.socialnew.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.base.BaseLazyFragment
import com.zalnetor.basic_core.localmap.LocalPositionHelper
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.SocialBean
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentSocialRepeaterListBinding
import com.zalnetor.social.dialog.querydialog.QueryDialog
import com.zalnetor.social.dialog.querydialog.SearchDialog
import com.zalnetor.social.entity.ReapeaterEntity
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.repeater.RepeaterActivity
import com.zalnetor.social.module.social.adapter.SocialAdapter
import com.zalnetor.social.module.socialnew.activity.RepeaterCollectionActivity
import com.zalnetor.social.module.socialnew.adapter.OutdoorTagAdapter
import com.zalnetor.social.module.socialnew.adapter.OutdoorTypePagerAdapter
import com.zalnetor.social.module.socialnew.bean.OutdoorTagBean
import com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM
import com.zalnetor.social.utils.L
import kotlin.math.min

class SocialRepeaterListFragment :
    BaseLazyFragment<FragmentSocialRepeaterListBinding, SocialHomeControllerVM>() {

    /**
     * Set just before a next-page request so the repeaterDataList callback appends the result
     * instead of replacing the list; cleared once the page is appended.
     */
    private var isLoadMore: Boolean = false
    /**
     * Chooses the request in getData; set by the search dialog and cleared by the query dialog, so
     * refresh and load-more keep using whichever mode was picked last.
     */
    private var isSearch: Boolean = false
    /**
     * Coordinates stay 0.0 until getLocal reads a last-known location or the location listener
     * fires; requests sent before that carry 0.0 as strings.
     */
    private var qLat: Double = 0.0
    private var qLot: Double = 0.0
    /**
     * Indicator bars under the header pager, one per grid page; setTopicData clears and refills
     * them, and onPageSelected uses them to highlight the current page.
     */
    private var mImageViews = ArrayList<View>()
    private var keywords: String = ""
    /**
     * Current 1-based page of the list; reset to 1 on refresh, query or search and raised by one
     * for each load-more request.
     */
    private var position: Int = 1


    /**
     * Header inflated without a parent so initRecycler can add it to the adapter; setTopicData
     * later fills its pager, indicator row and more button.
     */
    private val head by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.layout_social_home_bannerlist,
            null
        )
    }

    /**
     * Created on first use with an empty list; both the post rows and the recommendation header
     * are shown through it.
     */
    val repeaterAdapter by lazy { SocialAdapter(context, ArrayList()) }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_social_repeater_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SocialHomeControllerVM {
        val factory = AppViewModelFactory.getInstance(lifecycleActivity?.application)
        return ViewModelProviders.of(this, factory).get(SocialHomeControllerVM::class.java)
    }

    /**
     * Order matters: location is read first so the first list request and the recommendation
     * request can send coordinates, and the adapter is wired before any results arrive.
     */
    override fun initView(): ToolBar? {
        getLocal()
        initRecycler()
        getData()
        viewModel.getListRepeaterBookByLastUpdate(
            qLot.toString(),
            qLat.toString(),
            0
        )
        return null
    }

    /**
     * Runs when the fragment first becomes visible; the tips helper is shown, and when its allow
     * callback fires getLocal runs again to pick up coordinates.
     */
    override fun onLazyLoad() {
        PermissionsTipsUtils.show(
            requireContext(),
            6,
            object : PermissionsTipsUtils.OnAllowListener {
                override fun allow() {
                    getLocal()
                }
            },
            true
        )
    }

    /**
     * Does nothing without a location permission. With one, it takes the last known fix if there
     * is one, registers a listener for later fixes, and writes the coordinates as longitude first,
     * then latitude, each passed through Utils.round with 3.
     */
    fun getLocal() {
        if (XXPermissions.isGranted(
                requireContext(),
                arrayOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            )
        ) {
            val location = LocalPositionHelper.with(context)
                .getLastLocation()
            if (location != null) {
                qLat = location.latitude
                qLot = location.longitude
                binding.tvLocation.text =
                    String.format(
                        "%s , %s",
                        Utils.round(qLot, 3),
                        Utils.round(qLat, 3)
                    )
            }

            //定位回调
            LocalPositionHelper.with(context).setLocationListener { lat, lon ->
                qLat = lat
                qLot = lon
                binding.tvLocation.text =
                    String.format(
                        "%s , %s",
                        Utils.round(qLot, 3),
                        Utils.round(qLat, 3)
                    )
            }

            // Writes the label even when no fix was found, so on a first run without a last
            // location it shows the 0.0 defaults.
            binding.tvLocation.text =
                String.format(
                    "%s , %s",
                    Utils.round(qLot, 3),
                    Utils.round(qLat, 3)
                )
        }
    }

    /**
     * Rebuilds the recommendation header from the view model: one tag per recommended item, split
     * into pages of up to four, each page shown as a grid in the header pager. An absent or empty
     * list leaves the header as it was.
     */
    private fun setTopicData() {
        if (viewModel.repeaterRecommendDataList.get() != null &&
            viewModel.repeaterRecommendDataList.get()!!.items.isNotEmpty()
        ) {
            mImageViews.clear()
            val data = viewModel.repeaterRecommendDataList.get()!!
            var types = ArrayList<OutdoorTagBean>()
            for (item in data.items) {
                types
                    .add(OutdoorTagBean(item.id, item.userName, item.userPortrait).apply {
                        content = item.content
                    })
            }

            if (types.isEmpty()) {
                head.findViewById<View>(R.id.ll_outdoor)!!.visibility = View.GONE
                return
            } else {
                head.findViewById<View>(R.id.ll_outdoor)!!.visibility = View.VISIBLE
            }



            val llIndicator = head.findViewById<LinearLayout>(R.id.ll_indicator)!!
            val mGridViews = ArrayList<GridView>()
            llIndicator.removeAllViews()
            //一页最多显示4个
            val pageSize = min(types.size.toDouble(), 4.0)
                .toInt()

            //根据pagesize和数据源的size计算一共有几页
            val pageCount = Math.ceil(types.size * 1.0 / pageSize).toInt()
            // pageSize is at most 4 and pageCount is the rounded-up quotient, so 6 items give
            // pageSize 4 and 2 pages, while 3 items give pageSize 3 and a single page. Each page's
            // adapter gets the full tag list plus its page index and size.
            for (index in 0 until pageCount) {
                val adapter = OutdoorTagAdapter(context, types, index, pageSize)
                adapter.setOnTagClickListenner {
                    val bundle = Bundle()
                    bundle.putString("value", it.content)
                    startActivity(RepeaterActivity::class.java, bundle)
                }
                //每个页面都新建一个GridView
                val gv = GridView(context)
                // Each page is its own four-column GridView, and setImageView adds a matching
                // indicator bar, so mImageViews ends with pageCount entries.
                gv.numColumns = 4
                gv.adapter = adapter
                mGridViews.add(gv)
                setImageView(index, llIndicator)
            }

            // With a single page the indicator row is hidden.
            llIndicator.visibility = if (mImageViews.size > 1) View.VISIBLE else View.GONE
            val pager = head.findViewById<ViewPager>(R.id.vp)!!
            // Old views are removed before the new pager adapter holding this round's grids is
            // attached.
            pager.removeAllViews()
            pager.adapter = OutdoorTypePagerAdapter(mGridViews)
            pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Highlights only the bar for the selected page; the modulo keeps the index within
                // the bar list.
                override fun onPageSelected(position: Int) {
                    for (i in 0 until mImageViews.size) {
                        mImageViews[i].setBackgroundResource(
                            if (i == position % mImageViews.size)
                                R.drawable.round_blue_1dp else R.drawable.round_white_grey_1dp
                        )
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            if (null != pager.adapter) {
                pager.adapter!!.notifyDataSetChanged()
            }

            // The more button opens the collection screen with a bundle entry asking it to show
            // recommended repeaters.
            head.findViewById<View>(R.id.ll_more)!!
                .setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString( "Recommend","RecommendRepeater")
                    startActivity(RepeaterCollectionActivity::class.java, bundle)
                }
        }
    }


    /**
     * Creates one 20 by 2 dp indicator bar, highlighted only for the first page, and records it
     * both in mImageViews and in the indicator row.
     */
    private fun setImageView(position: Int, llIndicator: LinearLayout) {
        val imageView = ImageView(context)
        val layoutParams = LinearLayout.LayoutParams(
            resources.getDimension(R.dimen.dp_20).toInt(),
            resources.getDimension(R.dimen.dp_2).toInt()
        )
        layoutParams.setMargins(0, 0, 0, 0)
        imageView.layoutParams = layoutParams
        val circle = if (position == 0) R.drawable.round_blue_1dp else R.drawable.round_white_grey_1dp
        imageView.setBackgroundResource(circle)
        mImageViews.add(imageView)
        llIndicator.addView(imageView)
    }

    /**
     * Requests the page held in position with the current coordinates; results arrive through the
     * repeaterDataList callback, not as a return value.
     */
    private fun getData() {
        if (isSearch) {
            // the view model's (pageSize, search, memo) reach the request's lat, search and lon
            viewModel.getRepeaterListbySearch(
                position,
                qLat.toString(),
                keywords,
                qLot.toString()
            )
        } else {
            // the view model's (pageSize, searchWord) reach the request's lon and lat
            viewModel.getRepeaterList(position, qLot.toString(), qLat.toString())
        }
    }


    /**
     * Wires the list adapter: empty view, recommendation header, stable ids, and no automatic
     * load-more while the list is shorter than the screen. Click, image, like and load-more
     * callbacks are registered here.
     */
    private fun initRecycler() {
        repeaterAdapter.setEmptyView(
            LayoutInflater.from(context).inflate(R.layout.social_msg_empty_item, null)
        )
        repeaterAdapter.addHeaderView(head)
        repeaterAdapter.setHasStableIds(true)
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = repeaterAdapter
        repeaterAdapter.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false

        // The lambda's position is the row index passed by the adapter, and it hides the page
        // field of the same name.
        repeaterAdapter.setOnItemChildClickListener { _adapter, view, position ->
            val data = repeaterAdapter.getItem(position)
            when (view.id) {
                R.id.sp -> {
                    val bundle = Bundle()
                    bundle.putString("value", data.content)
                    startActivity(RepeaterActivity::class.java, bundle)
                }

                R.id.iv_collection -> {
                    if (!DoubleClickUtils.isFastClick()) {
                        val reapeaterEntity = GsonUtil.GsonToBean(data.content, ReapeaterEntity::class.java)
                        // Flips the saved state, treating null as not collected: null or false
                        // requests a collect, true requests removal.
                        val isCollect = data.repeaterCollection == null || !data.repeaterCollection!!
                        viewModel.repeaterCollect(reapeaterEntity.id, isCollect, position)
                        // The row is changed before the request finishes; the adapterFailureClick
                        // callback sets it back if the view model reports a failure.
                        data.repeaterCollection = isCollect
                        repeaterAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        repeaterAdapter.setListener { position, imageList ->
            if (!DoubleClickUtils.isFastClick()) {
                // Collects the image URLs of the tapped post and opens the photo viewer at the
                // tapped index.
                val strList: MutableList<String> = ArrayList()
                imageList.map {
                    strList.add(it.image)
                }
                val bundle = Bundle()
                bundle.putStringArrayList("url", strList as java.util.ArrayList<String>?)
                bundle.putInt("position", position)
                bundle.putString("className", "SocialPostIntent")
                startActivity(PhotoViewActivity::class.java, bundle)
            }
        }

        repeaterAdapter.setLikeListener { position, like ->
            viewModel.like(position, like)
        }

        //加载更多
        repeaterAdapter.loadMoreModule?.setOnLoadMoreListener {
            // The page counter is raised before the check, so after the last page it stays one
            // past totalPage until a refresh, query or search resets it; with totalPage 3, going
            // from page 3 to 4 ends loading.
            position++

            if (position <= viewModel.repeaterDataList.get()!!.totalPage) {
                // Marks the request so that its result is appended.
                isLoadMore = true
                getData()
            } else {
                repeaterAdapter.loadMoreModule!!.loadMoreEnd()
            }
        }
    }

    /**
     * Registers the callbacks that connect view-model events to this fragment; each runs whenever
     * its observable signals a change.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        //刷新
        viewModel.uc.onRefreshObservable.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // A refresh goes back to page 1 and disposes the pending request before asking
                // again for the list and the recommendations.
                position = 1
                viewModel.lastRequset.dispose()
                getData()
                viewModel.getListRepeaterBookByLastUpdate(
                    qLot.toString(),
                    qLat.toString(),
                    0
                )
            }
        })

        viewModel.repeaterDataList.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // An appended page also ends the load-more state; otherwise the whole list is
                // replaced and the adapter is set on the view again.
                if (isLoadMore) {
                    //加载更多完成
                    repeaterAdapter.loadMoreModule!!.loadMoreComplete()
                    repeaterAdapter.addData(viewModel.repeaterDataList.get()!!.items)
                    isLoadMore = false
                } else {

                    repeaterAdapter.setNewData(viewModel.repeaterDataList.get()!!.items)
                    binding.rv.adapter = repeaterAdapter
                }
            }
        })

        viewModel.repeaterRecommendDataList.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                setTopicData()
            }
        })

        viewModel.uc.menu1ClickObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                QueryDialog.with(context)
                    .setOnClickListener {
                        // The query dialog leaves search mode and reloads page 1 of the plain
                        // list.
                        viewModel.isRefresh.set(true)
                        isSearch = false
                        position = 1
                        viewModel.getRepeaterList(
                            1,
                            qLot.toString(),
                            qLat.toString()
                        )
                    }.show()
            }
        })
        viewModel.uc.menu2ClickObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                SearchDialog.with(context)
                    .setOnClickListener {
                        // The search dialog stores the entered text as keywords, so later pages of
                        // the search use it too.
                        showDialog()
                        isSearch = true
                        keywords = it
                        position = 1
                        viewModel.getRepeaterListbySearch(
                            1,
                            qLat.toString(),
                            keywords,
                            qLot.toString()
                        )
                    }.show()
            }
        })

        viewModel.uc.adapterFailureClick.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                L.e("执行了此方法")
                // Restores the collection flag of the row the view model recorded in posAdapter,
                // using the negation of isAddAdapter.
                repeaterAdapter.data[viewModel.posAdapter!!].repeaterCollection =
                    !viewModel.isAddAdapter
                repeaterAdapter.notifyDataSetChanged()
            }
        })
    }
}

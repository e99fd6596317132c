/*
 * Shows a location-aware list of repeater entries, optionally headed by a paged carousel of
 * recommended repeaters. The RecyclerView has two row types: RepeaterRecommendBean rows become a
 * ViewPager of GridViews with bar indicators, and SocialBean.ItemsBean rows have their content
 * JSON parsed into ReapeaterEntity for display. Collection toggles change the item's flag and
 * redraw the row at once, then report to the view model; adapterFailureClick later rewrites the
 * flag of the row at viewModel.posAdapter. Coordinates come from LocalPositionHelper once location
 * permission is granted, and are stored in qlat/qlot for the list request. mImageViews and
 * outdoorTypeList are shared by initHeadView, setImageView and the pager's page listener.
 */
package com.zalnetor.social.module.socialnew.home.repeater

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.engine.utils.throttleClick
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.base.BaseLazyFragment
import com.zalnetor.basic_core.localmap.LocalPositionHelper
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_core.utils.onChanged
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.RepeaterRecommendBean
import com.zalnetor.basic_res.dao.SocialBean
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentSocialRepeaterListBinding
import com.zalnetor.social.databinding.ItemSocialRepeaterBinding
import com.zalnetor.social.databinding.LayoutSocialHomeBannerlistBinding
import com.zalnetor.social.dialog.querydialog.QueryDialog
import com.zalnetor.social.dialog.querydialog.SearchDialog
import com.zalnetor.social.entity.ReapeaterEntity
import com.zalnetor.social.module.repeater.RepeaterActivity
import com.zalnetor.social.module.socialnew.activity.RepeaterAddMsgsActivity
import com.zalnetor.social.module.socialnew.activity.RepeaterCollectionActivity
import com.zalnetor.social.module.socialnew.adapter.OutdoorTagAdapter
import com.zalnetor.social.module.socialnew.adapter.OutdoorTypePagerAdapter
import com.zalnetor.social.module.socialnew.bean.OutdoorTagBean
import com.zalnetor.social.module.socialnew.home.SocialHomeChildVM
import com.zenbeza.string.TimeUtils
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.min

class SocialRepeaterListFragment : BaseLazyFragment<FragmentSocialRepeaterListBinding, SocialHomeChildVM>() {

    private var isSearch: Boolean = false
    /**
     * Latitude and longitude, both 0.0 until getLocal finds a location. The list request passes
     * them as strings in longitude, latitude order.
     */
    var qlat  = 0.0
    var qlot = 0.0
    /**
     * Filled with the text returned by the search dialog.
     */
    var keywords = ""
    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_social_repeater_list

    }

    override fun initView(): ToolBar? {

        // Each bound row is matched by safe cast, so only the branch for its model type runs.
        // Headers use the banner layout, and items use the repeater layout.
        binding!!.rv.linear().setup {
            addType<RepeaterRecommendBean>(R.layout.layout_social_home_bannerlist)
            addType<SocialBean.ItemsBean>(R.layout.item_social_repeater)
            onBind {
                val recommendBean = getModelOrNull<Any>() as? RepeaterRecommendBean
                if (recommendBean != null) {
                    val headBinding = getBinding<LayoutSocialHomeBannerlistBinding>()
                    initHeadView(recommendBean, headBinding)
                }

                val socialBean = getModelOrNull<Any>() as? SocialBean.ItemsBean
                if (socialBean != null) {
                    val binding = getBinding<ItemSocialRepeaterBinding>()
                    // Only an explicit true shows the collected icon. A null or false flag both
                    // show the uncollected one.
                    binding.ivCollection.setImageResource(if (socialBean.repeaterCollection != null && socialBean.repeaterCollection==true) {
                        R.mipmap.icon_repeater_collect1
                    } else {
                        R.mipmap.icon_repeater_collect2
                    })
                    binding.tvUserName.text = socialBean.userName?.trim() ?: ""
                    Tools.glideMemberBackground(context, binding.ivRavatar, socialBean.userPortrait)
                    // A sex of 1 or 2 picks an icon. Any other value hides ivSex.
                    when (socialBean.sex) {
                        1 -> {
                            binding.ivSex.setImageResource(R.mipmap.ic_made)
                        }

                        2 -> {
                            binding.ivSex.setImageResource(R.mipmap.ic_femade)
                        }

                        else -> {
                            binding.ivSex.visibility = View.GONE
                        }
                    }
                    // The content JSON is parsed again on every bind. The click handlers parse it
                    // separately.
                    val reapeaterEntity = GsonUtil.GsonToBean(socialBean.content, ReapeaterEntity::class.java)
                    val offset = reapeaterEntity.offset

                    //更新时间
                    if (!TextUtils.isEmpty(reapeaterEntity.lastUpdate) && !TimeUtils.isNoStringDate(reapeaterEntity.lastUpdate)) {
                        binding.sp.tvPlanTime.text = reapeaterEntity.lastUpdate
                        binding.sp.tvPlanTime.visibility = View.VISIBLE
                    } else {
                        binding.sp.tvPlanTime.visibility = View.GONE
                    }
                    binding.sp.tvWname.text = reapeaterEntity.city+"  "+reapeaterEntity.county
                    // A downlink of "438.500" with offset "-5" shows "438.500 -5". An empty offset
                    // leaves "438.500 " with a trailing space.
                    binding.sp.tvPname.text = reapeaterEntity.frequencyDownlink + " " + (if (StringUtils.isEmpty(offset)) "" else offset)
                    binding.sp.tvFileName.text = "Repeater Data"
                    binding.tvTime.text = socialBean.distance
                    binding.sp.iv.setImageResource(R.mipmap.ic_repeater_file)
                }


            }
            onClick(R.id.ll_more){
                val bundle = Bundle()
                bundle.putString("Recommend", "RecommendRepeater")
                startActivity(RepeaterCollectionActivity::class.java,bundle)
            }
            // Tapping the file block opens RepeaterActivity with the item's raw content JSON under
            // "value".
            onClick(R.id.sp){
                val any = getModelOrNull<Any>()
                val item = any as? SocialBean.ItemsBean
                if (item!=null){
                    val bundle = Bundle()
                    bundle.putString("value", item.content)
                    startActivity(RepeaterActivity::class.java,bundle)
                }
            }
            onClick(R.id.iv_collection){
                val any = getModelOrNull<Any>()
                val item = any as? SocialBean.ItemsBean
                if (item!=null){
                    val fromJson = GsonUtil.GsonToBean(item.content, ReapeaterEntity::class.java)
                    // The new state is true when the flag is null or false. The row is updated
                    // before the view model answers, and position is passed so the view model can
                    // identify the row afterwards.
                    val isSelect = item.repeaterCollection != true
                    viewModel.repeaterCollect(fromJson.id,isSelect,position)
                    item.repeaterCollection=isSelect
                    notifyItemChanged(position)
                }

            }
        }
        // Each refresh launches a page-load task in lifecycleScope with this page and fragment.
        // The dialogs below call showLoading to put the page back into its loading state.
        binding!!.page.onRefresh {
            lifecycleScope.launch(block = SocialRepeaterListFragmentPageLoadTask(this@onRefresh, this@SocialRepeaterListFragment))
        }.showLoading()
        viewModel.getListRepeaterBookByLastUpdate(qlot.toString(),qlat.toString())
        binding!!.ivAdd.throttleClick {
            startActivity(RepeaterAddMsgsActivity::class.java)
        }
        binding!!.ivCollection.throttleClick {
            startActivity(RepeaterCollectionActivity::class.java)
        }
        binding!!.ivMenu1.throttleClick {
            QueryDialog
                .with(context)
                .setOnClickListener {
                    binding!!.page.showLoading()
                }
                .show()
        }
        binding!!.ivMenu2.throttleClick {
            SearchDialog
                .with(context)
                .setOnClickListener { it ->
                    isSearch = true
                    keywords=it
                    binding!!.page.showLoading()
                }
                .show()
        }
        // Coordinates are read here only if permission is already granted. Otherwise onLazyLoad
        // asks for it first.
        getLocal()
        return null
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SocialHomeChildVM? {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(activity?.application)).get(SocialHomeChildVM::class.java)
    }

    /**
     * A request is made only when location permission is missing. getLocal runs only if every
     * permission in the request is granted; a partial grant does nothing.
     */
    override fun onLazyLoad() {
        val context = context ?: return
        val abt = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (XXPermissions.isGranted(context, abt).not()) {
            XXPermissions.with(context)
                .permission(abt)
                .request { permissions, all ->
                    if (all) {
                        getLocal()
                    }
                }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //轮播图数据
        viewModel.repeaterRecommendDataList.onChanged {
            val recommendBean = viewModel.repeaterRecommendDataList.get()
            if (recommendBean != null) {
                binding!!.rv.bindingAdapter.addHeader(recommendBean)

            }
        }
        // The row at viewModel.posAdapter is located and its collection flag is set to the
        // opposite of viewModel.isAddAdapter, then redrawn.
        viewModel.adapterFailureClick.onChanged {
            KLog.e("执行了此方法")
            val count = binding!!.rv.bindingAdapter
            val socialBean: SocialBean.ItemsBean? = when {
                // Header positions index headers directly. Footer positions subtract the header
                // and model counts, and other positions subtract only the header count. For
                // example, with one header, position 3 reads models[2]. A row that is not an
                // ItemsBean yields null, and the flag is left unchanged.
                count.isHeader(viewModel.posAdapter) -> (count.headers[viewModel.posAdapter] as? SocialBean.ItemsBean)
                count.isFooter(viewModel.posAdapter) -> (count.footers[viewModel.posAdapter - count.headerCount - count.modelCount] as? SocialBean.ItemsBean)
                else -> ((count.models)?.getOrNull(viewModel.posAdapter - count.headerCount) as? SocialBean.ItemsBean)
            }
            socialBean?.repeaterCollection =!viewModel.isAddAdapter
            binding!!.rv.bindingAdapter.notifyItemChanged(viewModel.posAdapter)
        }
    }

    /**
     * Shows the last known location at once, then registers a listener that overwrites qlat/qlot
     * and the label on each update. Both steps run only with a context and granted permission.
     */
    private fun getLocal() {
        context?.let {
            val abt = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            if (XXPermissions.isGranted(context, abt)) {
                //显示位置
                val location = LocalPositionHelper.with(context).lastLocation

                //现在位置
                if (location != null) {
                    qlat = location.latitude
                    qlot = location.longitude
                    binding!!.tvLocation.text = "${Utils.round(qlot, 3)} , ${Utils.round(qlat, 3)}"
                }
                //更新位置
                LocalPositionHelper.with(context)
                    .setLocationListener { lat, lng ->
                        qlat = lat
                        qlot = lng
                        binding!!.tvLocation.text = "${Utils.round(qlot, 3)} , ${Utils.round(qlat, 3)}"
                    }.init(false)
            }
        }
        // This runs in every case, so without a location the label shows the current values, 0.0
        // at first. Longitude is shown first, then latitude, each rounded to 3 places.
        binding!!.tvLocation.text = "${Utils.round(qlot, 3)} , ${Utils.round(qlat, 3)}"
    }

    /**
     * Rebuilds the carousel from the bean's items. Null items become tags with id 0, and every
     * page's tag click opens RepeaterActivity with that tag's content.
     */
    private fun initHeadView(data: RepeaterRecommendBean,itemBinding: LayoutSocialHomeBannerlistBinding) {
        itemBinding.vp.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                for (i in mImageViews.indices) {
                    // The selected position is taken modulo the indicator count, so its bar turns
                    // blue and all others grey.
                    if (i == position % mImageViews.size) {
                        mImageViews[i].setBackgroundResource(R.drawable.round_blue_1dp)
                    } else {
                        mImageViews[i].setBackgroundResource(R.drawable.round_white_grey_1dp)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        val list = mutableListOf<OutdoorTagBean>()
        data.items?.forEach { it1 ->
            list.add(OutdoorTagBean(it1?.id ?: 0,it1?.userName,it1?.userPortrait).apply {
                content=it1?.content
            })
        }
        itemBinding.run {
            // The shared page list and indicators are cleared on each bind, so rebinding replaces
            // the pages rather than adding to them.
            outdoorTypeList.clear()
            llIndicator.removeAllViews()
            // With 6 items, columns is 4 and pageCount is ceil(1.5) = 2. With 3 items, columns is
            // 3 and pageCount is 1. With no items, 0.0 / 0 gives NaN, which toInt turns into 0, so
            // no pages are built.
            val columns = min(list.size.toDouble(), 4.toDouble()).toInt()
            //总页数=总数除以每页最大数,向上取整(最大数是4)
            val pageCount = ceil((list.size * 1.0 / columns)).toInt()
            mImageViews.clear()
            for (i in 0 until pageCount) {
                val gridView = GridView(context)
                // Each page's adapter gets the whole list plus its page index and column count,
                // while the GridView itself is always set to 4 columns.
                val adapter = OutdoorTagAdapter(context, list, i, columns)
                adapter.setOnTagClickListenner {
                    val bundle = Bundle()
                    bundle.putString("value", it.content)
                    startActivity(RepeaterActivity::class.java,bundle)
                }
                gridView.numColumns = 4
                gridView.adapter = adapter
                adapter.notifyDataSetChanged()
                outdoorTypeList.add(gridView)
                // Adds one indicator bar per page, appended in page order, so indicator i matches
                // page i.
                setImageView(i, llIndicator)
            }
            // A single page or none hides the indicator row.
            llIndicator.visibility =
                if (mImageViews.size <= 1) View.GONE else View.VISIBLE
            val adapter = OutdoorTypePagerAdapter(outdoorTypeList)
            vp.removeAllViews()
            vp.adapter = adapter
            adapter.notifyDataSetChanged()
            vp.currentItem = 0
        }

    }

    /**
     * These two lists are fragment-wide and shared by every bind of the header. Their indices line
     * up with the pager's pages.
     */
    private val mImageViews = ArrayList<ImageView>()
    private val outdoorTypeList: MutableList<View> = ArrayList()

    /**
     * Creates a 20 by 2 dp bar, blue for the first page and grey for the rest. mImageViews[i] is
     * the bar just added only because initHeadView cleared the list before its loop.
     */
    private fun setImageView(i: Int, llIndicator: LinearLayout) {
        val params: LinearLayout.LayoutParams
        val imageView = ImageView(context)
        params = LinearLayout.LayoutParams(resources.getDimension(R.dimen.dp_20).toInt(), resources.getDimension(R.dimen.dp_2).toInt())
        params.setMargins(0, 0, 0, 0)
        imageView.layoutParams = params
        if (i == 0) {
            imageView.setBackgroundResource(R.drawable.round_blue_1dp)
        } else {
            imageView.setBackgroundResource(R.drawable.round_white_grey_1dp)
        }

        mImageViews.add(imageView)
        llIndicator.addView(mImageViews[i])
    }


}

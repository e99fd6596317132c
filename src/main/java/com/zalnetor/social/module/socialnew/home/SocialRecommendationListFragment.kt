/*
 * Shows a two-column staggered feed of posts under a banner carousel, driven by
 * SocialHomeControllerVM. initView sets up the adapter, paging and banner clicks: a refresh resets
 * the page counter to 1 and requests both banners and page data, while load-more advances the
 * counter until it passes the view model's total. The observers in initViewObservable read
 * dataList, stateRefresh and lsBanner, and a dataList change is appended or used as a replacement
 * depending on isLoadMore, which the paging callbacks set before each request. EventBus
 * registration in initData is paired with unregistration in onDestroyView.
 */
package com.zalnetor.social.module.socialnew.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.layoutmanager.HoverStaggeredGridLayoutManager
import com.drake.brv.utils.divider
import com.drake.brv.utils.getBindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.brv.utils.staggered
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.utils.CornerTransform
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.BannerListBean
import com.zalnetor.basic_res.dao.EmptyFooterBean
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentSocialRecommendationListBinding
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM
import com.zalnetor.social.utils.UtlPhotoUtils
import com.zalnetor.social.window.ScreenUtils
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocialRecommendationListFragment :
    BaseFragment<FragmentSocialRecommendationListBinding, SocialHomeControllerVM>() {

    /**
     * True while the pending dataList change comes from load-more, so the observer appends instead
     * of replacing; a refresh sets it back to false.
     */
    private var isLoadMore: Boolean = false
    /**
     * One-based page number sent to getSocialData; reset to 1 on refresh and raised before each
     * load-more request.
     */
    private var position = 1
    val con = ConvertUtils.dp2px(10f)
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_social_recommendation_list
    }

    override fun initView(): ToolBar? {
        binding.rv.itemAnimator = null
        // Two vertical columns; the safe cast skips the gap setting if the layout manager is
        // another type, and GAP_HANDLING_NONE stops items from being moved between columns to fill
        // gaps.
        binding.rv.staggered(2, RecyclerView.VERTICAL, false, true)
        (binding.rv.layoutManager as? HoverStaggeredGridLayoutManager)?.gapStrategy =
            HoverStaggeredGridLayoutManager.GAP_HANDLING_NONE

        binding.rv.divider {
            /**设置 Drawable */
            setDrawable(R.drawable.divider_horizontal)
        }.setup {
            // Post items and footer items are bound with separate layouts.
            addType<SocialNewBean.ChildDataBean>(R.layout.social_new_common_item)
            addType<EmptyFooterBean>(R.layout.social_new_common_item_footer)
            // Binding and clicks on the three listed views are handled by separate classes built
            // with this fragment.
            onBind(SocialRecommendationListFragmentPostItemBinder(this@SocialRecommendationListFragment))
            onClick(
                R.id.iv_portrait,
                R.id.tv_name,
                R.id.ll_root,
                block = SocialRecommendationListFragmentPostItemClickListener(this@SocialRecommendationListFragment)
            )
        }
        // Shows any data the view model already holds; when dataList is null the list starts with
        // no models.
        var bean = viewModel.dataList.get()
        binding.rv.models = bean?.data

        /**开启自动加载 */
        binding.page.preloadIndex = 4
        // Lets load-more fire even when the first page does not fill the screen.
        binding.page.enableLoadMoreWhenContentNotFull = true
        binding.page.autoLoadMore()
        // showLoading at the end of this chain puts the page into its loading state for the first
        // refresh.
        binding.page.onRefresh {
            isLoadMore = false
            position = 1
            viewModel.getBanner() //请求轮播图数据
            viewModel.getSocialData(position)
        }.showLoading()
        // Nothing happens when dataList is null. With a total of 3, a load-more at page 3 raises
        // position to 4, which is above 3, so no request is sent and the list is marked as having
        // no more data.
        binding.page.onLoadMore {
            if (viewModel.dataList.get() != null) {
                position++
                if (position <= viewModel.dataList.get()!!.total) {
                    isLoadMore = true
                    viewModel.getSocialData(position)
                } else {
                    binding.page.finishLoadMoreWithNoMoreData()
                }
            }
        }
        // Footers are kept apart from the models, so later setModels and addModels calls leave
        // them after the posts.
        binding.rv.getBindingAdapter().addFooter(EmptyFooterBean(), animation = true)

        binding.rv.getBindingAdapter().addFooter(EmptyFooterBean(), animation = true)
        // The adapter starts from the current lsBanner value, and the lsBanner observer later
        // replaces it with setDatas.
        binding.banner.addBannerLifecycleObserver(this@SocialRecommendationListFragment)
            .setAdapter(SocialRecommendationListFragmentBannerImageAdapter(viewModel.lsBanner.get()))
            .setOnBannerListener { data, index ->
                KLog.e("点击了${index}")
                val bean = data as BannerListBean
                // Type 3 is an in-app target; any other type is opened as a URL.
                if ((bean.type == 3)) {
                    var url = bean.url
                    // The id is the text after the first "=", for example "detail?id=42" splits
                    // into "detail?id" and "42", giving 42.
                    val toid = url.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                    val dtlid = toid.toInt()
                    // URLs containing "post" load post details through the view model; all others
                    // open the topic screen with topicId.
                    if (bean.url.contains("post")) {
                        viewModel.getMessageDtl(dtlid)
                    } else {
                        val bundle: Bundle = Bundle()
                        bundle.apply {
                            putInt("topicId", dtlid)
                        }
                        startActivity(SocialCoterieActivity::class.java, bundle)
                    }
                } else {
                    // ACTION_VIEW with the raw URL leaves it to the system to pick the app that
                    // handles it.
                    val uri: Uri = Uri.parse(bean.url)

                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        this.data = uri
                    }
                    this@SocialRecommendationListFragment.startActivity(intent)
                }
            }
            .setIndicator(CircleIndicator(context))
        // Null means this fragment shows no toolbar.
        return null
    }

    /**
     * 首列封面图设置
     * @param context
     * @param imageView
     * @param url
     */
    fun setCoverPicture(context: Context, imageView: ImageView, url: String) {
        // 5dp corners, with the first two corner flags on and the last two off.
        val cornerTransform = CornerTransform(context, ConvertUtils.dp2px(5f).toFloat())
        cornerTransform.setNeedCorner(
            b1 = true,
            b2 = true,
            b3 = false,
            b4 = false
        ) //设置默认的裁切模式
        val requestOptions = RequestOptions()
            .transform(cornerTransform)
        // Half the screen width minus 20dp. On a 1080px screen at density 3 this is (1080 - 60) /
        // 2 = 510px.
        val defaultWidth = (ScreenUtils.getScreenWidth(context) - ConvertUtils.dp2px(20f)) / 2
        val layoutParams = imageView.layoutParams
        layoutParams.width = defaultWidth
        var defaultheight = ConvertUtils.dp2px(200f)
        // When size is null the image keeps a height of 200dp and is centered inside.
        val size = UtlPhotoUtils.getImageDimensions(url)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        if (size != null) {
            //图片缩放边
            val aScale = defaultWidth.toFloat() / size[0]
            //超过默认高度则裁剪,否则按比例缩放高度
            if ((size[1] * aScale) > defaultheight) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                // For width 510px and a 1000x800 image, the scale is 0.51 and the height is 408px.
                // That is under 600px (200dp at density 3), so the height is 408. A 1000x2000
                // image would reach 1020px, so it is cropped to 600px instead.
                defaultheight = (size[1] * aScale).toInt()
            }
        }
        layoutParams.height = defaultheight
        imageView.layoutParams = layoutParams
        // Glide loads the image only after the view size has been set.
        Glide.with(context).load(url).apply(requestOptions).into(imageView)
    }

    /**
     * 帖子头像
     * @param context
     * @param imageView
     * @param realUrl
     */
    fun serListPortrait(context: Context, imageView: ImageView, realUrl: String) {
        // Avatar is a fixed 14dp square whatever size the image is.
        val layoutParams = imageView.layoutParams
        layoutParams.width = ConvertUtils.dp2px(14f)
        layoutParams.height = ConvertUtils.dp2px(14f)
        imageView.layoutParams = layoutParams
        Tools.glideMemberBackground(context, imageView, realUrl)
    }

    /**
     * Binding variable that receives the view model.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SocialHomeControllerVM {
        val factory: AppViewModelFactory = AppViewModelFactory.getInstance(activity?.application)
        // Passing this fragment scopes the view model to the fragment, not to its activity.
        return ViewModelProviders.of(this, factory).get(SocialHomeControllerVM::class.java)
    }

    override fun initData() {
        super.initData()
        // Unregistering first prevents a second registration, which EventBus rejects, if initData
        // runs again.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.dataList.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (viewModel.dataList.get() == null) {
                    return
                }
                // addModels appends a page for load-more, and setModels replaces the list after a
                // refresh. finish then ends whichever of the two is running.
                if (isLoadMore) {
                    binding.rv.getBindingAdapter().addModels(viewModel.dataList.get()!!.data)
                } else {
                    binding.rv.getBindingAdapter().setModels(viewModel.dataList.get()!!.data)
                }
                binding.page.finish()
            }
        })

        viewModel.uc.stateRefresh.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                // 0 shows content, 1 shows the empty state and 2 shows the error state; any other
                // value leaves the page as it is.
                when (viewModel.uc.stateRefresh.get()) {
                    0 -> {
                        binding.page.showContent()
                    }
                    1 -> {
                        binding.page.showEmpty()
                    }
                    2 -> {
                        binding.page.showError(null, true)
                    }
                }
            }
        })

        viewModel.lsBanner.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                val list = viewModel.lsBanner.get()
                // A null or empty list leaves the banner area unchanged.
                if (!list.isNullOrEmpty()) {
                    binding.banner.setDatas(list)
                    binding.appBarLayout.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * 查看大图
     * @param position
     */
    fun gotoWatchImage(position: Int, imgUrls: MutableList<String>) {
        // Copied into an ArrayList because the bundle stores string lists as ArrayList; fast
        // repeated clicks are ignored.
        var arrayList: ArrayList<String> = ArrayList()
        arrayList.addAll(imgUrls)
        if (!DoubleClickUtils.isFastClick()) {
            val bundle: Bundle = Bundle()
            bundle.apply {
                putStringArrayList("url", arrayList)
                putInt("position", position)
                putString("className", "SocialPostIntent")
            }
            this.startActivity(PhotoViewActivity::class.java, bundle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration made in initData.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        // Only LINKAGE events with data count. A block disposes the view model's last request and
        // returns the page to its loading state.
        if (msg.getToken() == "LINKAGE") {
            if (msg.getData() != null) {
                var data = msg.data as SendLinkageData
                KLog.e("接受到拉黑" + msg.data)
                if (data.isBlock) {
                    viewModel.lastRequset.dispose()
                    binding.page.showLoading()
                }
            }
        }
    }

}

/*
 * Shows a two-column staggered feed of posts under an image banner, and opens post details, user
 * pages, topics or links when they are tapped. initView does all the setup in one pass: it
 * registers for EventBus, builds the banner, configures the grid and its item binding, and hooks
 * the page layout's refresh callback to a load task. The like button updates the bound model and
 * counter text on the spot and reports the change through the view model. Block events and
 * "RefreshPost" tokens arrive through EventBus while the view exists; each cancels the view
 * model's last request and calls showLoading again, as at startup.
 */
package com.zalnetor.social.module.socialnew.home.recommendation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.layoutmanager.HoverStaggeredGridLayoutManager
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.brv.utils.staggered
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.BannerListBean
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentSocialRecommendationListBinding
import com.zalnetor.social.databinding.SocialNewCommonItemBinding
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.home.SocialHomeChildVM
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.widgets.likebutton.LikeButton
import com.zalnetor.social.widgets.likebutton.OnLikeListener
import com.zalnetor.social.window.ScreenUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocialRecommendationListFragment() :
    BaseFragment<FragmentSocialRecommendationListBinding, SocialHomeChildVM>() {
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_social_recommendation_list
    }

    /**
     * Side length in pixels of the like icon, set as both width and height on every bind.
     */
    private val con = ConvertUtils.dp2px(10f)  //点赞

    /**
     * Half the screen width after 20dp of margins; e.g. a 1080px screen at density 3 gives (1080 -
     * 60) / 2 = 510. It is lazy because context is only available once the fragment is attached.
     */
    internal val beanWidth: Int by lazy {
        (ScreenUtils.getScreenWidth(context) - ConvertUtils.dp2px(20f)) / 2
    }

    override fun initView(): ToolBar? {
        // This registration is paired with unregister in onDestroyView, so the subscriber methods
        // below run only while the view exists.
        EventBus.getDefault().register(this);
        //banner
        initBanner()

        binding.rv.itemAnimator = null
        // Two vertical spans, so posts of different heights pack into two columns.
        binding.rv.staggered(2, orientation = StaggeredGridLayoutManager.VERTICAL, scrollEnabled = true)

        (binding.rv.layoutManager as? HoverStaggeredGridLayoutManager)
            ?.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.rv.divider {
            setDrawable(R.drawable.divider_horizontal)
        }
        binding.rv.setup {
            addType<SocialNewBean.ChildDataBean>(R.layout.social_new_common_item)
            onBind {
                // Views bound without a generated binding are left as they are.
                val binding = getBindingOrNull<SocialNewCommonItemBinding>() ?: return@onBind
                val model = getModel<SocialNewBean.ChildDataBean>()
                binding.tvName.text = model.userInfo.username
                // An empty title falls back to htmlContent for type 3 posts and to content for all
                // others; e.g. title "" with type 3 shows the HTML text.
                var tittle: CharSequence = model.title
                if (tittle.isEmpty()) {
                    tittle = if (model.type == 3) model.htmlContent else model.content
                }
                binding.tvContent.text = tittle
                binding.tvLike.text = model.collectionCount.toString()
                val starButton = binding.starButton
                starButton.setIconWh(con, con)
                val isCollection = model.collection
                starButton.setLiked(isCollection)
                starButton.setOnLikeListener(object : OnLikeListener {
                    override fun liked(likeButton: LikeButton) {
                        // If the model count is 0 the new count is 1; otherwise it is the
                        // displayed number plus one, e.g. "7" becomes 8. This relies on tvLike
                        // still showing the count written a few lines up.
                        viewModel.changeLike(true, model.id!!, model.userInfo.uid)

                        model.collectionCount =
                            if (model.collectionCount != 0) binding.tvLike.text.toString()
                                .toInt() + 1 else 1
                        binding.tvLike.text = model.collectionCount.toString()
                        model.collection = true
                    }

                    override fun unLiked(likeButton: LikeButton) {
                        viewModel.changeLike(false, model.id!!, model.userInfo.uid)
                        // Decrements the displayed number, e.g. "1" becomes 0, and stores it back
                        // in the model so a rebind shows the same value.
                        model.collectionCount = binding.tvLike.text.toString().toInt() - 1
                        binding.tvLike.text = model.collectionCount.toString()
                        model.collection = false
                    }
                })
                // The avatar is loaded before the media check, so posts without images still get a
                // portrait.
                Tools.glideMemberBackground(context, binding.ivPortrait, model.userInfo.avatar)
                // Posts without media clear and hide the image view; the bind stops here.
                if (model.media.isNullOrEmpty()){
                    // Clearing cancels any load still pending on this recycled view, so an earlier
                    // post's image cannot appear after it is hidden.
                    Glide.with(context).clear(binding.image)
                    binding.image.visibility = View.GONE
                    return@onBind
                }
                binding.image.visibility = View.VISIBLE
                val params = binding.image.layoutParams
                // Media posts must carry width and height; the double-bang throws if either is
                // null. The params are reassigned below even when neither changed.
                if (params.width != model.width!!) {
                    params.width = model.width!!
                }
                if (params.height != model.height!!) {
                    params.height = model.height!!
                }
                binding.image.layoutParams = params

                if (binding.image.scaleType != model.scaleType) {
                    binding.image.scaleType = model.scaleType
                }
                // Only the first media entry is displayed in the list.
                Glide.with(context).load(model.media!![0]).into(binding.image)
            }
            onClick(R.id.ll_root) {
                val model = getModel<SocialNewBean.ChildDataBean>()
                val bundle = Bundle()
                // The detail screen receives both the numeric id and the whole serialized model.
                bundle.putInt("postID", model.id!!)
                bundle.putSerializable("postData", getModel<SocialNewBean.ChildDataBean>())
                //跳转到详情
                startActivity(SocialNewMsgDtlActivity::class.java, bundle)
            }
            onClick(R.id.iv_portrait, R.id.tv_name) {
                val model = getModel<SocialNewBean.ChildDataBean>()
                val bundle = Bundle()
                // The top-level uid, not userInfo.uid, is passed as a string under "id", with the
                // username under "flag".
                bundle.putString("id", model.uid.toString())
                bundle.putString("flag", model.userInfo.username)
                startActivity(SocialUserInfoActivity::class.java, bundle)
            }
        }

        // Loading more starts when the list comes within four items of its end, and it is still
        // allowed when the items do not fill the screen.
        binding.page.preloadIndex = 4
        binding.page.enableLoadMoreWhenContentNotFull = true
        binding.page.onRefresh {
            // The page layout and this fragment are handed to the load task, which runs in the
            // fragment's lifecycle scope.
            lifecycleScope.launch(block = SocialRecommendationListFragmentPageLoadTask(this@onRefresh, this@SocialRecommendationListFragment))
        }
        // Starts the first load behind a loading state.
        binding.page.showLoading()
        return null
    }

    /**
     * The adapter starts with an empty list, and every image is drawn with rounded corners of
     * radius 30.
     */
    private fun initBanner() {
        binding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(object : BannerImageAdapter<BannerListBean>(ArrayList()) {
                    override fun onBindView(
                        holder: BannerImageHolder,
                        data: BannerListBean,
                        position: Int,
                        size: Int
                    ) {
                        // 图片加载自己实现
                        Glide.with(holder.itemView)
                                .load(data.img)
                                .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                                .into(holder.imageView)
                    }
                }).setOnBannerListener { data: Any, position: Int ->

                    if (data is BannerListBean) {
                        // Any type other than 3 hands the url to the system as a VIEW intent.
                        if (data.type != 3) {
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            intent.data = Uri.parse(data.url)
                            startActivity(intent)
                        } else {
                            // The id is the second "="-separated part of the url
                            val split: Array<String> = data.url.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            // A url with no "=" or a non-numeric second part makes this line
                            // throw.
                            val infoid: Int = split[1].toInt()
                            // e.g. a url ending "post=12" gives id 12 and fetches that post
                            // through the view model; urls without "post" open the topic with that
                            // id.
                            if (data.url.contains("post")) {
                                viewModel.getMessageDtl(infoid)
                            } else {
                                val bundle = Bundle()
                                bundle.putInt("topicId", infoid)
                                startActivity(SocialCoterieActivity::class.java, bundle)
                            }
                        }
                    }
                }
                .setIndicator(CircleIndicator(context))
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }


    override fun initViewModel(): SocialHomeChildVM {
        // The factory is built from the hosting activity's application, which is null if the
        // fragment is detached.
        val factory: AppViewModelFactory? = AppViewModelFactory.getInstance(activity?.application)
        return ViewModelProviders.of(this, factory)
                .get<SocialHomeChildVM>(SocialHomeChildVM::class.java)
    }

    /**
     * The urls are copied into an ArrayList because the bundle stores that type; taps that come
     * too quickly after one another are ignored.
     */
    fun gotoWatchImage(position: Int, imgUrls: List<String>) {
        val list = ArrayList<String>()
        list.addAll(imgUrls)

        if (!DoubleClickUtils.isFastClick()) {
            val bundle = Bundle()
            bundle.putStringArrayList("url", list)
            bundle.putInt("position", position)
            startActivity(PhotoViewActivity::class.java, bundle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the list when a user has been blocked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendLinkageData: SendLinkageData?) {
        if (sendLinkageData == null) {
            return
        }
        KLog.d("接收到的拉黑与关注消息$sendLinkageData")
        // Events with uid 0 are dropped, and only block events reload the list; follow events are
        // only logged.
        if (sendLinkageData.uid == 0)
            return

        if (sendLinkageData.isBlock) {
            // Cancels the view model's last request before the list loads again.
            viewModel.lastRequset?.dispose()
            binding.page.showLoading()
        }
    }

    /**
     * Reloads the list shortly after a "RefreshPost" token is received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        when (msg.token) {
            "RefreshPost" -> {
                lifecycleScope.launch {
                    // The reload waits 100 ms after the token arrives, then cancels the last
                    // request and shows loading as in the block case.
                    delay(100)
                    viewModel.lastRequset?.dispose()
                    binding.page.showLoading()
                }
            }
        }
    }
}

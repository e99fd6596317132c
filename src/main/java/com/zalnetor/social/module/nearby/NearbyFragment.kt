/*
 * Shows a paged list of nearby users around the device's location, within a radius picked from a
 * spinner. A refresh asks for a location update and loads page 1 if the view model already has
 * coordinates. Otherwise the first location fix loads page 1. The view model publishes results
 * through nearbyBean and stateRefresh, and the observers registered here replace or append rows
 * and switch the page state. The fields pos, position and isLoadMore are shared by the spinners,
 * the refresh and load-more handlers, the location callback and the observers, so each request
 * path sets them before calling getNearbyUserList.
 */
package com.zalnetor.social.module.nearby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.localmap.LocalPositionHelper
import com.zalnetor.basic_core.utils.AppConfigUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.nearby.NearbyItem
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentNearbyBinding
import com.zalnetor.social.databinding.ItemNearbyBinding
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NearbyFragment : BaseFragment<FragmentNearbyBinding, NearbyVM>() {

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_nearby
    }

    override fun initView(): ToolBar? {
        // Exactly one of the two distance rows is visible, chosen by the same config check, and
        // both spinners start at the same index.
        binding.llQxbNsDistance.visibility = if (AppConfigUtils.isLdbConfig()) View.GONE else View.VISIBLE
        binding.llLdbNsDistance.visibility = if (AppConfigUtils.isLdbConfig()) View.VISIBLE else View.GONE
        binding.nsDistance.setSelectedIndex(pos)
        binding.ldbNsDistance.setSelectedIndex(pos)
        // Both spinners write the same pos, so the radius survives a config switch. Calling
        // showLoading here sends the list back through the page's refresh path, which reloads it
        // with the new radius.
        binding.nsDistance.setOnSpinnerItemSelectedListener { _, _, pos, _ ->
            this@NearbyFragment.pos = pos
            binding.page.showLoading()
        }
        binding.ldbNsDistance.setOnSpinnerItemSelectedListener { _, _, pos, _ ->
            this@NearbyFragment.pos = pos
            binding.page.showLoading()
        }
        binding.rv.linear().setup {
            addType<NearbyItem>(R.layout.item_nearby)
            onBind {
                val binding = getBinding<ItemNearbyBinding>()
                val item = getModel<NearbyItem>()
                binding.m = item
                // Icons containing "http" go straight to Glide, falling back to the default
                // avatar. Any other value, including a null or empty one, goes to
                // Tools.glideMemberBackground.
                if (!StringUtils.isEmpty(item.icon)) {
                    if (item.icon!!.contains("http")) {
                        Glide.with(context).load(item.icon)
                            .error(R.mipmap.ic_default_avatar)
                            .into(binding.ivAvatar)
                    }else{
                        Tools.glideMemberBackground(
                            context,
                            binding.ivAvatar,
                            item.icon
                        )
                    }
                }else{
                    Tools.glideMemberBackground(
                        context,
                        binding.ivAvatar,
                        item.icon
                    )
                }

            }
            onClick(R.id.constraintLayout) {
                val bundle = Bundle()
                // The uid is passed as a string under "id", and the user name under "flag".
                bundle.putString("id", getModel<NearbyItem>().uid.toString())
                bundle.putString("flag", getModel<NearbyItem>().userName)
                startActivity(
                    SocialUserInfoActivity::class.java,
                    bundle
                )


            }


        }
        // getLocation is asynchronous, so this request uses whatever coordinates are already
        // stored. isLoadMore is reset first so the observer replaces the rows instead of appending
        // them. With no stored coordinates the page just shows content, and the location callback
        // loads page 1 later.
        binding.page.onRefresh {
            KLog.e("执行了下拉刷新:$position")
            getLocation()
            isLoadMore = false
            position = 1
            val qlat = viewModel.qlat
            val qlon = viewModel.qlon
            if (null != qlat && null != qlon) {
                viewModel.getNearbyUserList(qlon, qlat, viewModel.getRadius(pos), 1)
            } else {
                showContent()
            }
        }.showLoading()
        binding.page.onLoadMore {
            KLog.e("执行了加载更多:$position" )
            // The page number rises before the check. For example, with totalPage 3, position
            // going from 2 to 3 loads page 3, while 3 to 4 ends paging. The check needs nearbyBean
            // to be set and the request needs qlat and qlon, because the !! operators throw on
            // null.
            position++
            if (position <= viewModel.nearbyBean.get()!!.totalPage) {
                isLoadMore = true
                viewModel.getNearbyUserList(
                    viewModel.qlon!!,
                    viewModel.qlat!!, viewModel.getRadius(pos), position
                )
            } else {
                binding.page.finishLoadMoreWithNoMoreData()
            }
        }

        return null
    }

    /**
     * pos is the spinner index given to getRadius, position is the 1-based page number, and
     * isLoadMore decides between appending and replacing rows.
     */
    var pos = 3
    var isLoadMore = false
    var position = 1
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): NearbyVM {
        // The view model is scoped to the activity, so its coordinates and results outlive this
        // fragment's view and are shared with anything else using the same activity scope.
        val factory = AppViewModelFactory.getInstance(requireActivity().application)
        return ViewModelProviders.of(requireActivity(), factory)[NearbyVM::class.java]
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.nearbyBean.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Results arriving while isLoadMore is true are appended; otherwise they replace
                // the whole list.
                if (viewModel.nearbyBean.get() == null) return
                if (isLoadMore) {
                    binding.rv.bindingAdapter.addModels(viewModel.nearbyBean.get()!!.items)
                } else {
                    binding.rv.bindingAdapter.models = viewModel.nearbyBean.get()!!.items
                }
            }
        })
        viewModel.stateRefresh.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Values other than 0, 1 and 2, including null, leave the page state unchanged.
                when (viewModel.stateRefresh.get()) {
                    0 -> {
                        //加载完成
                        binding.page.showContent()
                    }
                    1 -> {
                        //数据为空时
                        binding.page.showEmpty()
                    }
                    2 -> {
                        //请求失败、网络异常
                        binding.page.showError(refresh = true)
                    }
                }
            }
        })

    }

    /**
     * Waits 200 ms in the lifecycle scope before showing the loading state; the delay is dropped
     * if that scope is cancelled first.
     */
    fun showLoading(){
        lifecycleScope.launch {
            delay(200)
            binding.page.showLoading()
        }
    }
    private fun getLocation() {
        // Nothing is requested if the fragment has no context or fine location is not granted.
        context?.let {
            if (XXPermissions.isGranted(
                    it,
                    Permission.ACCESS_FINE_LOCATION
                )
            ) {
                LocalPositionHelper.with(it).setLocationListener { latitude, longitude ->
                    val hadFix = null != viewModel.qlat && null != viewModel.qlon
                    viewModel.qlat = latitude
                    viewModel.qlon = longitude
                    binding.tvLocation.text = java.lang.String.format("%.3f, %.3f", longitude, latitude)
                    viewModel.addUserLocation(longitude, latitude)
                    if (!hadFix) {
                        isLoadMore = false
                        position = 1
                        viewModel.getNearbyUserList(longitude, latitude, viewModel.getRadius(pos), 1)
                    }
                }
                    .init(false)
            }
        }
    }
}

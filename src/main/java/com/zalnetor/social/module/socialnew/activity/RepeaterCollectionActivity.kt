/*
 * Shows a paged list of repeater items in one of two modes chosen by the launching intent: a
 * recommended list ordered by last update, or the user's collected list. Both modes send the
 * device's latitude and longitude with a page number to the view model. Results arrive through the
 * observable repeaterCollectList, which either replaces the adapter data (first page, refresh) or
 * is appended to it (load-more), as isLoadMore decides. Tapping the collection icon toggles
 * collection in recommend mode or deletes the item in collection mode, and the view model's delete
 * observable then updates the row. The three property callbacks are kept in fields so onDestroy
 * can unregister them.
 */
package com.zalnetor.social.module.socialnew.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.localmap.LocalPositionHelper
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.SocialBean
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityRepeaterCollectionBinding
import com.zalnetor.social.entity.ReapeaterEntity
import com.zalnetor.social.module.repeater.RepeaterActivity
import com.zalnetor.social.module.socialnew.adapter.SocialAdapter
import com.zalnetor.social.module.socialnew.vm.RepeaterNewVM
import com.zalnetor.social.utils.L

class RepeaterCollectionActivity : BaseActivity<ActivityRepeaterCollectionBinding, RepeaterNewVM>() {
    /**
     * Page number of the next request; reset to 1 on refresh and incremented before each load-more
     * check.
     */
    private var position = 1
    /**
     * Set just before a load-more request so the list callback appends instead of replacing;
     * cleared once the page is appended or on refresh.
     */
    private var isLoadMore = false
    /**
     * Held so onDestroy can remove each callback from the view model observable it was added to.
     */
    private var refreshCallback: Observable.OnPropertyChangedCallback? = null
    private var listCallback: Observable.OnPropertyChangedCallback? = null
    private var deleteCallback: Observable.OnPropertyChangedCallback? = null

    private val repeaterAdapter: SocialAdapter by lazy {
        SocialAdapter(arrayListOf())
    }

    /**
     * Shown by the adapter whenever its data is empty; inflated without a parent.
     */
    private val empty: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.social_msg_empty_item, null)
    }
    /**
     * Coordinates sent as strings with every list request; they stay 0.0 when location permission
     * is missing or no last location exists, so the request then sends "0.0".
     */
    private var qlat = 0.0
    private var qlot = 0.0

    /**
     * True only when the intent extra "Recommend" equals "RecommendRepeater"; it selects the
     * title, the request method and what the collection icon does.
     */
    var isRecommend = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_repeater_collection
    }

    override fun initView(): ToolBar {
        return binding.toolbar
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): RepeaterNewVM {
        val factory: AppViewModelFactory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(RepeaterNewVM::class.java)
    }

    override fun initData() {
        super.initData()
        initRecycler()
        // Both fine and coarse permission must be granted; otherwise no location is read and no
        // listener is registered.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val l = LocalPositionHelper.with(context).lastLocation
            l?.let {
                qlat = it.latitude
                qlot = it.longitude
            }
            // Fixes delivered by the listener overwrite the stored coordinates, so the refresh and
            // load-more requests made after them use the newer position.
            LocalPositionHelper.with(context).setLocationListener { lat, lng ->
                qlat = lat
                qlot = lng
            }.init(false)
        }
        viewModel.isRefresh.set(true)

        // A missing extra yields null, which compares unequal, so collection mode is the default.
        isRecommend = intent.getStringExtra("Recommend") == "RecommendRepeater"

        if (isRecommend) {
            binding.toolbar.titleTv.text = getString(R.string.str_repeater_new)
            // Pages count from 1: the first request and a refresh ask for page 1, load-more for
            // the next.
            viewModel.getListRepeaterBookByLastUpdate(
                qlat.toString(),
                qlot.toString(),
                position
            )
        } else {
            binding.toolbar.titleTv.text = getString(R.string.str_repeater_collect)
            viewModel.repeaterCollectList(qlat.toString(), qlot.toString(), position)
        }

    }

    /**
     * Row index and new collection state of the last toggle in recommend mode; the delete callback
     * uses them to set that row's flag to the opposite of isFollow.
     */
    var posAdapter = -1
    var isFollow = false

    private fun initRecycler() {

        L.e("当前确实是repeater收藏")
        repeaterAdapter.setEmptyView(empty)
        // Load-more is not triggered when the first page does not fill the screen.
        repeaterAdapter.loadMoreModule!!.isEnableLoadMoreIfNotFullPage = false
        repeaterAdapter.setHasStableIds(true)

        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = repeaterAdapter

        repeaterAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Every row is cast to SocialBean.ItemsBean, whose content field holds a JSON
                // string.
                val bean = repeaterAdapter.getItem(position) as SocialBean.ItemsBean
                when (view.id) {
                    R.id.sp -> {
                        val b = Bundle()
                        // The raw content JSON is passed unchanged under the key "value".
                        b.putString("value", bean.content)
                        startActivity(RepeaterActivity::class.java, b)
                    }

                    R.id.iv_collection -> {
                        // The id sent with a collect or delete request comes from the parsed
                        // content, not from the row bean.
                        val reapeaterEntity =
                            GsonUtil.GsonToBean(bean.content, ReapeaterEntity::class.java)
                        // Repeated taps within the fast-click window are ignored.
                        if (!DoubleClickUtils.isFastClick()) {
                            if (isRecommend){
                                // A null flag counts as not collected, so null or false gives
                                // isFollow = true and true gives false; the row's flag is set and
                                // redrawn right after the request is issued, without waiting for
                                // the view model.
                                isFollow = bean.repeaterCollection == null || !bean.repeaterCollection
                                posAdapter = position
                                viewModel.repeaterCollect(reapeaterEntity.id, isFollow, position)
                                bean.repeaterCollection = isFollow
                                repeaterAdapter.notifyDataSetChanged()
                            } else {
                                // The dialog stays up until the delete callback removes the row
                                // and dismisses it.
                                showDialog()
                                viewModel.repeaterDeleteCollect(reapeaterEntity.id,position)
                            }
                        }
                    }
                }
            }
        })

        // The page counter advances first; when no list has arrived yet or the new page exceeds
        // totalPage, the adapter is told there is no more data. With totalPage 3, the third
        // load-more makes position 4 and ends loading.
        repeaterAdapter.loadMoreModule!!.setOnLoadMoreListener {
            position++
            if (
                viewModel.repeaterCollectList.get() == null ||

                position > viewModel.repeaterCollectList.get()!!.totalPage
            ) {
                repeaterAdapter.loadMoreModule!!.loadMoreEnd()
            } else {
                isLoadMore = true
                if (isRecommend){
                    viewModel.getListRepeaterBookByLastUpdate(
                        qlat.toString(),
                        qlot.toString(),
                        position
                    )
                } else{
                    viewModel.repeaterCollectList(qlat.toString(), qlot.toString(), position)
                }
            }
        }

        // A refresh restarts at page 1, disposes the view model's last request and clears
        // isLoadMore, so the result replaces the list instead of being appended.
        viewModel.uc
            .onRefreshObservable
            .addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    L.e("当前是repeater刷新列表")
                    position = 1
                    viewModel.lastRequset?.dispose()
                    isLoadMore = false
                    if (isRecommend){
                        viewModel.getListRepeaterBookByLastUpdate(
                            qlat.toString(),
                            qlot.toString(),
                            position
                        )
                    } else {
                        viewModel.repeaterCollectList(qlat.toString(), qlot.toString(), position)
                    }
                }
            }.also { refreshCallback = it })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // A null list value is skipped when appending but passed to setNewData otherwise.
        viewModel.repeaterCollectList.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (isLoadMore) {
                    repeaterAdapter.loadMoreModule!!.loadMoreComplete()
                    val l = viewModel.repeaterCollectList.get()
                    l?.let {
                        repeaterAdapter.addData(it.items)
                    }
                    isLoadMore = false
                } else {
                    // Before the data is replaced, recycled views are dropped and the adapter is
                    // re-attached, so views from the previous list are not reused.
                    binding.rv.recycledViewPool.clear()
                    binding.rv.invalidateItemDecorations()
                    binding.rv.adapter = repeaterAdapter
                    repeaterAdapter.setNewData(viewModel.repeaterCollectList.get()?.items)
                }
            }
        }.also { listCallback = it })

        viewModel.uc.onRepeaterCollectionDelete.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // A negative index means there is nothing to apply; in collection mode the index
                // is reset to -1 after the removal, so a repeated notification does not remove
                // another row.
                if (viewModel.repeaterCollectionDeletePos >= 0) {
                    if (isRecommend){
                        (repeaterAdapter.data[posAdapter] as SocialBean.ItemsBean).repeaterCollection = !isFollow
                    } else{
                        repeaterAdapter.data.removeAt(viewModel.repeaterCollectionDeletePos)
                        viewModel.repeaterCollectionDeletePos = -1
                        dismissDialog()
                    }
                    repeaterAdapter.notifyDataSetChanged()

                }
            }
        }.also { deleteCallback = it })
    }

    /**
     * Unregisters before the base teardown; the view model can survive a configuration change and
     * would otherwise keep calling into this destroyed activity.
     */
    override fun onDestroy() {
        refreshCallback?.let { viewModel.uc.onRefreshObservable.removeOnPropertyChangedCallback(it) }
        listCallback?.let { viewModel.repeaterCollectList.removeOnPropertyChangedCallback(it) }
        deleteCallback?.let { viewModel.uc.onRepeaterCollectionDelete.removeOnPropertyChangedCallback(it) }
        super.onDestroy()
    }
}

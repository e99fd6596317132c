/*
 * Lists topic groups page by page from GroupAddListVM. request() clears received, raises isRefresh
 * and asks for page. The topicList callback fills or extends the rows and sets received. The
 * isRefresh callback, once the flag falls, undoes a load-more that brought nothing. Pull refresh
 * and failed joins restart at page 1, and join taps flip the row locally before changeJoin is
 * answered.
 */
package com.zalnetor.social.module.socialnew.activity

import android.os.Bundle
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.TopicDetailBean
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivitySocialAddGroupBinding
import com.zalnetor.social.module.socialnew.adapter.GroupAddListRecyclerAdapter
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.vm.GroupAddListVM

/**
 * Every topic group of one class ("classId" extra: 1 outdoor, 2 radio), page by page, with a join
 * or leave button on each row; a tap on a row opens that group.
 */
class SocialAddGroupActivity : BaseActivity<ActivitySocialAddGroupBinding, GroupAddListVM>() {

    /**
     * Read once from the extras on first use; with no extras at all the value is 1.
     */
    private val classId by lazy { intent.extras?.getInt("classId") ?: 1 }
    private val adapter = GroupAddListRecyclerAdapter(ArrayList())
    private var page = 1

    /** Set when a page of groups arrived for the request in flight. */
    private var received = false

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_social_add_group

    override fun initVariableId(): Int = BR.viewModel

    override fun initViewModel(): GroupAddListVM =
        ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(GroupAddListVM::class.java)

    override fun initView(): ToolBar {
        binding.toolbar.setTiltle(getString(R.string.socialnew_all_groups))
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        // Only taps on tv_join reach the child-click listener; taps elsewhere in the row go to the
        // item-click listener.
        adapter.addChildClickViewIds(R.id.tv_join)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The row flips before the server answers. A missing topic name or cover image is sent
            // as an empty string.
            val toJoin = !item.isJoin
            viewModel.changeJoin(classId, toJoin, item.id.toInt(), item.topicName ?: "", item.coverImage ?: "")
            item.isJoin = toJoin
            adapter.notifyItemChanged(position)
        }
        // Taps within DoubleClickUtils' fast-click window are ignored, so a quick double tap opens
        // only one group screen.
        adapter.setOnItemClickListener { _, _, position ->
            if (DoubleClickUtils.isFastClick()) return@setOnItemClickListener
            val item: TopicDetailBean = adapter.getItem(position)
            startActivity(SocialCoterieActivity::class.java, Bundle().apply {
                putString("title", item.topicName)
                putInt("topicId", item.id.toInt())
            })
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Example: at page 2, a load-more asks for page 3. If no list comes back, the
            // isRefresh observer returns page to 2 and shows the end state.
            page++
            request()
        }
        return binding.toolbar
    }

    override fun initData() {
        super.initData()
        showDialog()
        request()
    }

    private fun request() {
        // Cleared before each request so that a list from an earlier answer cannot count for this
        // one.
        received = false
        // ObservableBoolean notifies only when its value changes, so setting true here makes the
        // later reset to false fire the observer again.
        viewModel.isRefresh.set(true)
        viewModel.getAllGroup(page, classId)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.topicList.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val list = viewModel.topicList.get()?.data ?: return
                received = true
                dismissDialog()
                // Page 1 replaces the rows with a copy of the list; later pages append to the rows
                // and stop the load-more spinner.
                if (page == 1) {
                    adapter.setNewData(ArrayList(list))
                } else {
                    adapter.addData(list)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
        // Every answer resets isRefresh; the group list (if any) is set right after, so the check
        // runs once both have arrived.
        viewModel.isRefresh.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.isRefresh.get()) return
                // Posting defers the check until after the topicList callback that follows the
                // reset, so received is read after that callback has run.
                binding.rv.post {
                    if (!received && page > 1) {
                        page--
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
        })
        viewModel.onRefreshObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                page = 1
                request()
            }
        })
        // A failed join or leave reloads the list, so the rows show the server's state again.
        viewModel.isFailed.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                page = 1
                request()
            }
        })
    }
}

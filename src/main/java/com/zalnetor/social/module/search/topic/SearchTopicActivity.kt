/*
 * Lists either joined topics or the discussions of one topic, loaded page by page through
 * SearchTopicVM, and filters the loaded rows locally when the keyboard search key is pressed. The
 * "type" extra picks the branch in both the refresh handler and the search handler, so both rely
 * on the same two string values. The first search copies the adapter's current models into a cache
 * list, each later search filters that cache and replaces the models, and a refresh clears the
 * caches. Tapping a row either returns it to the caller as a result or opens SocialTopicActivity,
 * depending on the "flag" extra.
 */
package com.zalnetor.social.module.search.topic

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.DiscussDetailBean
import com.zalnetor.basic_res.dao.TopicDetailBean
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivitySearchTopicBinding
import com.zalnetor.social.databinding.SocialTopicItemBinding
import com.zalnetor.social.module.socialnew.topic.SocialTopicActivity
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * These values equal the literals that the type checks below compare against, so a "type" extra
 * holding any other string makes both loading and searching do nothing.
 */
const val TYPE_TOPIC = "type_topic"
const val TYPE_GROUP = "type_group"

class SearchTopicActivity : BaseActivity<ActivitySearchTopicBinding, SearchTopicVM>() {

    /**
     * Compared with two string resources when a discussion row is tapped; any other value makes
     * that tap do nothing.
     */
    private val title by lazy { intent.extras?.getString("flag") }
    private val type by lazy { intent.extras?.getString("type") }
    /**
     * Null only when the intent has no extras at all; with extras but no "topicId" key, getInt
     * yields 0.
     */
    private val topicId by lazy { intent.extras?.getInt("topicId") }

    /**
     * Unfiltered snapshots taken on the first search after a load and cleared on refresh;
     * filtering always runs over them, so a second search does not narrow the previous result. The
     * topic branch fills groupDetailList with discussions and the group branch fills
     * topicDetailList with topics.
     */
    private var groupDetailList: ArrayList<DiscussDetailBean>? = null
    private var topicDetailList: ArrayList<TopicDetailBean>? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_topic
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SearchTopicVM {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(application)
        )[SearchTopicVM::class.java]
    }

    override fun initView(): ToolBar {
        //监听键盘的搜索按键
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == 3) { //点击键盘的搜索按键
                // Action id 3 is the IME search action; the key is trimmed, so input of only
                // spaces counts as empty.
                val key = binding.etSearch.text.toString().trim() //获取输入内容
                //判断是否是空字符
                if (TextUtils.isEmpty(key)) { //如果是空的 则展示原本的数据
                    //初始化刷新
                    if (!binding.page.isRefreshing && !viewModel.isRequestStart) {
                        binding.page.setEnableLoadMore(true)
                        binding.page.showLoading()
                    }

                } else { //如果不是空的 则将内容与列表字段匹配
                    //搜索时停掉无限加载
                    binding.page.setEnableLoadMore(false)

                    //根据type去匹配
                    if (type == "type_group") { //根据类型获取对应列表
                        //获取当前"话题广场"列表数据源
                        binding.rv.bindingAdapter.models?.let { it ->
                            //如果"话题广场"的列表数据源还是空的 则初始化列表信息
                            if (topicDetailList == null) {
                                //新建"话题广场"的列表数据集合
                                topicDetailList = ArrayList<TopicDetailBean>().also { topicDetailList ->
                                    //如果数据源集合不为空 则遍历
                                    it.forEach {
                                        //如果满足条件 说明这条数据是"话题广场"列表 则将这条数据添加到"话题广场"列表数据源集合
                                        if (it is TopicDetailBean) {
                                            // Rows of other types are left out. The snapshot is
                                            // built only while the cache is null, so pages loaded
                                            // after it are missing from searches until a refresh
                                            // clears it.
                                            topicDetailList.add(it)
                                        }
                                    }
                                }
                            }

                        }

                        //搜索部分加载逻辑
                        //遍历"话题广场的列表数据源集合"
                        topicDetailList?.let { topicDetailList ->
                            //新建列表集合 用来存储筛选的数据
                            val newList = ArrayList<TopicDetailBean>()
                            //遍历"话题广场列表"数据源集合 如果满足条件 就添加
                            topicDetailList.forEach {
                                //如果搜索的内容在列表字段可以匹配到 就存起来
                                if (it.topicName.lowercase(Locale.ROOT).contains(key.lowercase(Locale.ROOT))) {
                                    // Case-insensitive substring test using Locale.ROOT, e.g. the
                                    // key "Run" keeps "Morning run" and drops "Walk".
                                    newList.add(it)
                                }
                            }
                            //设置数据源
                            binding.rv.bindingAdapter.models = newList
                        }


                    } else if (type == "type_topic") {//根据类型获取对应列表
                        //获取当前"圈子广场"列表数据源
                        binding.rv.bindingAdapter.models?.let { it ->
                            //如果"圈子广场"的列表数据源还是空的 则初始化列表信息
                            if (groupDetailList == null) {
                                //新建话题"圈子广场"的列表数据集合
                                groupDetailList =
                                    ArrayList<DiscussDetailBean>().also { groupDetailList ->
                                        //如果数据源集合不为空 则遍历
                                        it.forEach {
                                            //如果满足条件 说明这条数据是"圈子广场"列表 则将这条数据添加到"圈子广场"列表数据源集合
                                            if (it is DiscussDetailBean) {
                                                // Same snapshot rule as the group branch, here
                                                // keeping DiscussDetailBean rows and matching on
                                                // title.
                                                groupDetailList.add(it)
                                            }
                                        }
                                    }
                            }
                        }

                        //搜索部分加载逻辑
                        //遍历"圈子广场"的列表数据源集合
                        groupDetailList?.let { groupDetailList ->
                            //新建列表集合 用来存储筛选的数据
                            val newList = ArrayList<DiscussDetailBean>()
                            //遍历"圈子广场列表"数据源集合 如果满足条件 就添加
                            groupDetailList.forEach {
                                //如果搜索的内容在列表字段可以匹配到 就存起来
                                if (it.title.lowercase(Locale.ROOT)
                                        .contains(key.lowercase(Locale.ROOT))
                                ) {
                                    newList.add(it)
                                }
                            }
                            //设置数据源
                            binding.rv.bindingAdapter.models = newList
                        }
                    }
                }
                // Returning true consumes the search action; every other editor action returns
                // false and keeps its default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false

        }

        // Both bean types share one item layout and binding class; onBind tells them apart by
        // casting the row data and writes topicName or title into tvTopic.
        binding.rv.linear().setup {
            addType<DiscussDetailBean> { R.layout.social_topic_item }
            addType<TopicDetailBean> { R.layout.social_topic_item }
            onBind {
                (getBindingOrNull<SocialTopicItemBinding>())?.apply {
                    (_data as? TopicDetailBean)?.apply {
                        tvTopic.text = this.topicName
                    }
                    (_data as? DiscussDetailBean)?.apply {
                        tvTopic.text = this.title
                    }
                }
            }

            // A discussion row is returned under "topic" when "flag" equals the social_topic
            // string, or opens SocialTopicActivity with its title and id when it equals
            // str_social_topic_of. A topic row is always returned under "type".
            onClick(R.id.ll_topic) {
                (_data as? DiscussDetailBean)?.apply {
                    if (getString(R.string.social_topic) == this@SearchTopicActivity.title) { //所有动态
                        val intent = Intent()

                        intent.putExtra("topic", this as Serializable)
                        setResult(RESULT_OK, intent)
                        finish()
                    } else if (getString(R.string.str_social_topic_of) == this@SearchTopicActivity.title) { //圈子详情
                        val mBundle = Bundle()
                        mBundle.putString("title", this.title)
                        mBundle.putInt("disId", this.id)
                        startActivity(SocialTopicActivity::class.java, mBundle)
                        finish()
                    }

                }

                (_data as? TopicDetailBean)?.apply {
                    val intent = Intent()
                    intent.putExtra("type", this as Serializable)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }

        // Pull-to-refresh is off, so loading starts only from showLoading, at startup and on an
        // empty search.
        binding.page.setEnableRefresh(false)
        binding.page.onRefresh {

            if (isRefreshing) { //正在刷新时清空缓存的列表数据源
                KLog.e("正在刷新")
                topicDetailList = null
                groupDetailList = null
            }

            lifecycleScope.launch {
                //如果是圈子 就拿type
                if (type == "type_group") {
                    // index is the layout's current page. The callback reports whether more pages
                    // exist as index < total from the last response: with total 3, index 2 allows
                    // another page and index 3 stops. Before any successful response it answers
                    // true.
                    val group = viewModel.getType(index)
                    group.let { data ->
                        addData(data) {
                            viewModel.typeData?.let {
                                KLog.e("打印下index=${index}   page=${it.total}")
                                index < it.total
                            } ?: true
                        }
                    }

                } else if (type == "type_topic") { //如果是话题 就拿话题
                    // Without intent extras topicId is null and no request is made.
                    topicId?.let { id ->
                        val topic = viewModel.getTopic(index, id)
                        topic.let { data ->
                            addData(data) {
                                viewModel.topicData?.let {
                                    KLog.e("打印下index=${index}   page=${it.total}")
                                    index < it.total
                                } ?: true
                            }
                        }
                    }
                }

            }
        }.showLoading() //初始化刷新获取信息列表

        return binding.toolbar
    }
}

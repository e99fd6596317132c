/*
 * Shows a paged list of users (followers, followed users, or members of a topic) with local
 * username filtering, profile navigation and follow toggling. initView wires the search box, the
 * RecyclerView adapter and the page layout, whose refresh handler setData picks the view model
 * request from the "flag" title and appends each page. The search path snapshots the rows loaded
 * so far into dataList and filters that snapshot, while paging is switched off.
 * changePositionFocus and focusUser share each row's hasFollow value: the first changes it and the
 * count header, and the second draws the row from it.
 */
package com.zalnetor.social.module.search.focus

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.PersonBean
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivitySearchFocusBinding
import com.zalnetor.social.databinding.SocialSearchItemBinding
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.utils.Utils
import java.util.Locale
import kotlinx.coroutines.launch

/**
 *  @名称: SearchFocusActivity
 *  @类型: class
 *  @简述: 搜索关注列表
 */

class SearchFocusActivity : BaseActivity<ActivitySearchFocusBinding, SearchFocusVM>() {

    /**
     * The "flag" extra is both the toolbar title and the key that setData and changePositionFocus
     * compare with string resources to choose the list type.
     */
    private val title by lazy {
        intent.extras?.getString("flag")
    }
    /**
     * Bundle.getInt gives 0 when the key is absent, so this is null only when the intent has no
     * extras at all.
     */
    private val myUid by lazy {
        intent.extras?.getInt("uid")
    }
    private val mId by lazy {
        intent.extras?.getInt("id")
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_focus
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SearchFocusVM? {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application))[SearchFocusVM::class.java]
    }

    override fun initView(): ToolBar? {
        KLog.e("执行了社交成员列表${myUid.toString()} -- ${mId.toString()}")
        // An "id" extra marks a topic member list, which has no follower or followed count, so the
        // count header is hidden.
        if (intent.extras?.containsKey("id") == true) {
            binding.tvFansOrFocusNum.visibility=View.GONE //粉丝数头布局
        }
        binding.toolbar.setTiltle(title)

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val trim = binding.etSearch.text.toString().trim()
                    // An empty query restores the unfiltered list by turning paging back on and
                    // restarting loading, unless a load is already running.
                    if (TextUtils.isEmpty(trim)) {
                        if (!binding.page.isRefreshing && !viewModel.isRequestStart) {
                            binding.page.enableLoadMore = true
                            binding.page.showLoading()
                        }
                        return true
                    }
                    // Paging stays off while a filter is shown, so that a page load does not
                    // append rows to the filtered result.
                    binding.page.enableLoadMore = false
                    val bind = binding.rv.bindingAdapter
                    // The snapshot is taken only once per load, so each later query filters the
                    // full loaded list rather than the last filtered result.
                    if (bind.models != null && dataList==null) {
                        dataList= arrayListOf<PersonBean.DataBean>()
                        for (dataBean in bind.models!!) {
                            if (dataBean is PersonBean.DataBean)dataList!!.add(dataBean)
                        }
                    }
                    if (dataList!=null) {
                        val list= arrayListOf<PersonBean.DataBean>()
                        for (bean in dataList!!) {
                            // Matching is a case-insensitive substring test: rows "Anna" and "bob"
                            // with query "AN" compare "anna" against "an" and keep only Anna.
                            val tolowstirng = bean.username.lowercase(Locale.ROOT)
                            if (tolowstirng.contains(trim.lowercase(Locale.ROOT))) {
                                list.add(bean)
                            }
                        }
                        // Only the adapter's models are replaced, and dataList keeps every row for
                        // the next query.
                        bind.models=list
                    }
                    return true
                }
                return false
            }

        })
        binding.rv.apply {
            // With no item animator, the notifyItemChanged call in changePositionFocus redraws a
            // row without a change animation.
            itemAnimator=null
            linear().setup {
                addType<PersonBean.DataBean>(R.layout.social_search_item)
                onBind {
                    val binding=getBindingOrNull<SocialSearchItemBinding>()
                    val model = getModelOrNull<PersonBean.DataBean>()
                    if (binding != null && model != null) focusUser(binding,model)
                }
                onClick(R.id.ll_view_group){
                    val model = getModelOrNull<PersonBean.DataBean>()
                    if (model != null) {
                        val mBundle = Bundle()
                        // The profile screen receives the row's uid as a string under the key
                        // "id".
                        mBundle.putString("id", model.uid.toString())
                        startActivity(SocialUserInfoActivity::class.java,mBundle)
                    }
                }
                onClick(R.id.ll_follow){
                    val model = getModelOrNull<PersonBean.DataBean>()
                    if (model != null) {
                        // hasFollow 0 means not followed yet, so the tap follows (true). Any other
                        // value unfollows.
                        changePositionFocus(model.hasFollow == 0, getPosition())
                    }
                }
            }
        }
        // Pull-to-refresh is off, but showLoading still starts the first load through the
        // onRefresh handler.
        binding.page.enableRefresh=false
        binding.page.onRefresh { setData() }.showLoading()
        return binding.toolbar
    }


    fun setData() {
        // A refresh starts again from the first page, so the search snapshot is dropped and
        // rebuilt from the new rows on the next query.
        if (binding.page.isRefreshing==true){
            KLog.e("正在刷新")
            dataList=null
        }
        lifecycleScope.launch {
            // Any title other than these four is treated as a topic member list and loaded by mId.
            if (title==getString(R.string.social_my_focus) //我的关注
                || title==getString(R.string.social_my_fans) //我的粉丝
                || title==getString(R.string.social_all_focus) //TA关注
                || title==getString(R.string.social_all_fans)){ //TA粉丝

                // When the uid is null, no request is made.
                myUid?.let {
                    val dealData=if (title==getString(R.string.social_my_fans) || title==getString(R.string.social_all_fans)){ viewModel.getFans(binding.page.index,it) } //我的粉丝
                    else{ viewModel.getFollowed(binding.page.index,it) } //关注用户列表
                    // The lambda tells the page layout whether more pages remain. With total 3,
                    // index 2 gives true and index 3 gives false. With no followed data it assumes
                    // more.
                    binding.page.addData(dealData){
                        viewModel.followed?.let {
                            KLog.e("打印下index=${binding.page.index}   page=${it.total}")
                            binding.page.index<it.total.toInt()
                        }?:true
                    }
                }
            }else{ //查询话题用户列表
                mId?.let {
                    // The topic branch also decides on more pages from viewModel.followed.total.
                    binding.page.addData(viewModel.getTopicUser(it,binding.page.index)){
                        viewModel.followed?.let {
                            KLog.e("打印下index=${binding.page.index}   page=${it.total}")
                            binding.page.index<it.total.toInt()
                        }?:true
                    }
                }
            }
        }
    }


    //修改
    private fun changePositionFocus(isFocus: Boolean, position: Int) {
        // This maps the adapter position to a row in headers, models or footers. With 1 header and
        // 10 models, position 4 becomes model index 3, and position 12 becomes footer index 1.
        var model:PersonBean.DataBean?=null
        val mBind = binding.rv.bindingAdapter
        if (mBind.isHeader(position)) {
            model=mBind.headers[position] as? PersonBean.DataBean
        } else if (mBind.isFooter(position)) {
            model=(mBind.footers[position - mBind.headerCount - mBind.modelCount]) as? PersonBean.DataBean
        } else {
            val realPosition = position - mBind.headerCount
            model=(mBind.models?.getOrNull(realPosition)) as? PersonBean.DataBean
        }
        model?.let {
            val uid=it.uid.toInt()
            val username=it.username
            // The follow request is sent and the row is updated at once, without using any result
            // from changeFollow.
            viewModel.changeFollow(isFocus,uid,username,it.avatar)
            // After a follow the row is stored as 2 (shown as followed), never as 1 (mutual), and
            // after an unfollow it is stored as 0.
            it.hasFollow=if (isFocus) 2 else 0

            // Fan lists show followed.last_page unchanged, while followed lists move it up or down
            // by one per toggle and show it as the count.
            if (title==getString(R.string.social_my_fans) || title==getString(R.string.social_all_fans)) {//粉丝数
                binding.tvFansOrFocusNum.text=getString(R.string.str_social_fans_num) + ": " + viewModel.followed?.last_page
            }else{//关注数
                if (isFocus){
                    viewModel.followed?.last_page=(viewModel.followed?.last_page!!.toInt() +1)
                }else{
                    viewModel.followed?.last_page=(viewModel.followed?.last_page!!.toInt() -1)
                }
                binding.tvFansOrFocusNum.text=getString(R.string.str_social_focus_num) + ": " + viewModel.followed?.last_page
            }

            // Rebinding the row runs focusUser again, so the button picks up the new hasFollow.
            binding.rv.bindingAdapter.notifyItemChanged(position)
        }

    }


    /**
     * This holds the snapshot of loaded rows used as the search source. Null means no snapshot has
     * been taken since the last refresh.
     */
    private var dataList: ArrayList<PersonBean.DataBean>? = null

    private fun focusUser(mBinding:SocialSearchItemBinding, data: PersonBean.DataBean){
        mBinding.tvNub.visibility = View.GONE
        // The follow button is hidden on the signed-in user's own row. INVISIBLE keeps its space
        // so rows stay aligned.
        mBinding.llFollow.visibility = if (data.uid != UserUtils.getInstance().getUser().userId) View.VISIBLE else View.INVISIBLE
        mBinding.llFollow.setBackgroundResource(if (data.hasFollow==0) R.drawable.round_blue_10dp else R.drawable.round_grey_10dp)
        // hasFollow 0 shows "follow", 1 shows "mutual" and any other value shows "followed".
        mBinding.btnFocus.setText(
            when(data.hasFollow){
                0-> R.string.str_social_follow
                1-> R.string.str_social_mutual_attention
                else -> R.string.str_social_concerned
            }
        )
        // The right padding is 6dp in the not-followed state and 12dp otherwise, matching the
        // different button labels.
        mBinding.btnFocus.setPadding(
            Utils.dp2px(5f),
            Utils.dp2px(5f),
            Utils.dp2px(if (data.hasFollow==0)6f else 12f),
            Utils.dp2px(5f)
        )
        mBinding.tvName.text= data.username
        Tools.glideMemberBackground(context, mBinding.rivAvater,  data.avatar)
        //type==1：官方    gender：1：男   2：女
        mBinding.ivSex.visibility=View.VISIBLE
        // An official account (type 1) gets the official icon and a coloured name, whatever its
        // gender.
        if (data.type == 1) {
            mBinding.tvName.setTextColor(Color.parseColor("#F8C106"))
            mBinding.ivSex.setImageResource(R.mipmap.icon_official)
        } else if (data.gender==1) {
            mBinding.ivSex.setImageResource(R.mipmap.ic_made)
        } else if (data.gender==2) {
            mBinding.ivSex.setImageResource(R.mipmap.ic_femade)
        }else{
            // When the gender is neither 1 nor 2, the icon is hidden but keeps its space.
            mBinding.ivSex.visibility=View.INVISIBLE
        }

    }



}

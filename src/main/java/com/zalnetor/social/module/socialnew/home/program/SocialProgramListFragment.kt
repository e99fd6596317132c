/*
 * Shows a refreshable list of social posts that each share a program, and lets the user open
 * profiles, coteries, topics and post details, follow authors and like posts. initView registers
 * the fragment with EventBus, sets up a single row type that setSp binds from its
 * SocialNewBean.ChildDataBean model, wires the click handlers, and starts the first load with
 * showLoading. Page loading and the shared-program click are handed to task objects launched in
 * lifecycleScope. Follow changes from a click in this list, or from a SendLinkageData event, are
 * applied to every row with the same uid, and block events remove those rows. onDestroyView undoes
 * the EventBus registration.
 */
package com.zalnetor.social.module.socialnew.home.program

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.utils.DateUtils
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentSocialProgramListBinding
import com.zalnetor.social.databinding.ItemSocialPostSpBinding
import com.zalnetor.social.module.socialnew.activity.SocialNewMsgDtlActivity
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.module.socialnew.coterie.SocialCoterieActivity
import com.zalnetor.social.module.socialnew.home.SocialHomeChildVM
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity
import com.zalnetor.social.module.socialnew.topic.SocialTopicActivity
import com.zalnetor.social.utils.Utils
import com.zalnetor.social.widgets.likebutton.LikeButton
import com.zalnetor.social.widgets.likebutton.OnLikeListener

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 节目单
 */
class SocialProgramListFragment : BaseFragment<FragmentSocialProgramListBinding, SocialHomeChildVM>() {
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_social_program_list

    override fun initVariableId(): Int =BR.viewModel

    /**
     * The ViewModel is scoped to this fragment and built through the app-wide factory, so the
     * follow and like calls below go to this fragment's own SocialHomeChildVM.
     */
    override fun initViewModel(): SocialHomeChildVM {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(activity?.application))[SocialHomeChildVM::class.java]
    }

    override fun initView(): ToolBar? {
        // This registration is paired with the unregister in onDestroyView; EventBus rejects a
        // second registration of the same subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this)

        // With no item animator, the notifyItemChanged calls from follow updates redraw a row in
        // place.
        binding.rv.itemAnimator = null
        binding.rv.linear().setup {
            // This is the only registered row type, and each click handler below also checks for
            // this model type before it acts.
            addType<SocialNewBean.ChildDataBean>(R.layout.item_social_post_sp)
            onBind {
                getBindingOrNull<ItemSocialPostSpBinding>()?.let {
                    // onBind rebuilds the whole row from the model, so changing a model field and
                    // then calling notifyItemChanged is enough to refresh the row.
                    setSp(context, it, getModel<SocialNewBean.ChildDataBean>())
                }
            }
            R.id.iv_ravatar.onClick {
                // The safe cast guards each handler; a row whose model is of another type does
                // nothing on click.
                if (_data as? SocialNewBean.ChildDataBean!=null){
                    val bean = _data as SocialNewBean.ChildDataBean
                    KLog.d("获取到的uid为${bean}")
                    val bundle = Bundle()
                    bundle.putString("id",bean.uid.toString())
                    bundle.putString("flag",bean.userInfo.username)
                    startActivity(SocialUserInfoActivity::class.java,bundle)
                }
            }
            R.id.ll_follow.onClick {
                if (_data as? SocialNewBean.ChildDataBean!=null){
                    val bean = _data as SocialNewBean.ChildDataBean
                    val isFollow = !bean.follow
                    // The new state is the inverse of the clicked row's state and is sent to the
                    // ViewModel once. The loop below then sets it locally on every post by the
                    // same uid. Example: three rows by uid 7 with follow false all become true and
                    // are each notified.
                    viewModel.changeFollow(isFollow,bean.uid.toInt(),bean.userInfo.username,bean.userInfo.avatar)
                    //同步列表中的关注状态
                    KLog.e("打印当前位置"+this.position)
                    for ((index,item) in binding.rv.bindingAdapter.mutable.withIndex()){
                        if (item is SocialNewBean.ChildDataBean){
                            val itemBean = item
                            KLog.e("打印里面的"+itemBean.uid)
                            KLog.e("打印里面的"+(itemBean.uid==bean.uid))
                            KLog.e("index"+index)
                        }
                        // Only rows whose state matches this uid are changed, while the loop walks
                        // every row in the adapter's mutable list.
                        if(item is SocialNewBean.ChildDataBean&&bean.uid==item.uid){
                            KLog.e("意思这里执行了")
                            item.follow = isFollow
                            this@setup.notifyItemChanged(index)
                        }
                    }

                }
            }
            R.id.ll_type.onClick {
                if (_data as? SocialNewBean.ChildDataBean!=null){
                    val bean = _data as SocialNewBean.ChildDataBean
                    val bundle = Bundle()
                    // The topic id is narrowed to Int for the bundle, and the discuss id below is
                    // narrowed the same way.
                    bundle.putInt("topicId",bean.topicId.toInt())
                    startActivity(SocialCoterieActivity::class.java,bundle)
                }
            }
            R.id.tv_theme.onClick {
                if (_data as? SocialNewBean.ChildDataBean!=null){
                    val bean = _data as SocialNewBean.ChildDataBean
                    val bundle = Bundle()
                    bundle.putString("title",bean.topicName)
                    bundle.putInt("disId",bean.discussId.toInt())
                    startActivity(SocialTopicActivity::class.java,bundle)
                }
            }
            R.id.sp.onClick {
                // The task gets the clicked holder and this fragment. Launching in lifecycleScope
                // cancels it when the fragment's lifecycle ends.
                lifecycleScope.launch(block = SocialProgramListFragmentSharedPlanOpenTask(this, this@SocialProgramListFragment))
            }
            R.id.item.onClick {
                if (_data as? SocialNewBean.ChildDataBean!=null){
                    val bean = _data as SocialNewBean.ChildDataBean
                    val bundle = Bundle()
                    // The detail screen gets both the numeric id and the whole serialized bean.
                    bundle.putInt("postID",bean.id.toInt())
                    bundle.putSerializable("postData",bean)
                    startActivity(SocialNewMsgDtlActivity::class.java,bundle)
                }
            }
        }

        binding.page.onRefresh {
            // Each refresh runs the page-load task with the refresh layout and this fragment;
            // showLoading then starts the first load through this same callback.
            lifecycleScope.launch(block = SocialProgramListFragmentPageLoadTask(this, this@SocialProgramListFragment))
        }.showLoading()

        // No toolbar is handed back to the base class.
        return null
    }

    /**
     * Binds one row entirely from its model. It is called on every bind, so each view it touches
     * is set again for whichever post the recycled row now shows.
     */
    private fun setSp(context: Context, itemBinding: ItemSocialPostSpBinding, data: SocialNewBean.ChildDataBean) {
        // Header views such as name, avatar, badge and time are only updated when userInfo is
        // present.
        data.userInfo?.let { user ->
            itemBinding.llFollow.visibility =
                if (data.uid !=null && data.uid == UserUtils.getInstance().user.userId) View.GONE else View.VISIBLE
            // The trim predicate strips leading and trailing spaces and control characters,
            // meaning any character whose code is at or below a space.
            itemBinding.tvUserName.text = user.username.trim { it <= ' ' }
            Tools.glideMemberBackground(context, itemBinding.ivRavatar, user.avatar)

            //个人根据性别
            if (user.type == 1) {
                itemBinding.tvUserName.setTextColor(Color.parseColor("#F8C106"))
                itemBinding.ivSex.setImageResource(R.mipmap.icon_official)
                itemBinding.ivSex.visibility = View.VISIBLE
            } else when (user.gender) {
                1 -> {
                    itemBinding.ivSex.setImageResource(R.mipmap.ic_made)
                    itemBinding.tvUserName.setTextColor(Color.BLACK)
                }

                2 -> {
                    itemBinding.ivSex.setImageResource(R.mipmap.ic_femade)
                    itemBinding.tvUserName.setTextColor(Color.BLACK)
                }

                else -> {
                    itemBinding.ivSex.visibility = View.GONE
                    itemBinding.tvUserName.setTextColor(Color.BLACK)
                }
            }
            if (!StringUtils.isEmpty(data.createTime)) {
                // The time label holds the relative day text that DateUtils derives from
                // createTime; it is hidden when createTime is empty.
                val day = DateUtils.getDayOffset(data.createTime)
                itemBinding.tvTime.text = day
            }
            itemBinding.tvTime.visibility = if (!StringUtils.isEmpty(data.createTime)) View.VISIBLE else View.GONE
        }
        // When follow is null, the follow button's text, background and padding are left as they
        // were.
        data.follow?.let { focus ->
            if (focus) {
                itemBinding.btnFocus.setText(R.string.str_social_concerned)
                itemBinding.llFollow.setBackgroundResource(R.drawable.round_grey_10dp)
            } else {
                itemBinding.btnFocus.setText(R.string.str_social_follow)
                itemBinding.llFollow.setBackgroundResource(R.drawable.round_blue_10dp)
            }
            // A followed author gets 12dp side padding and no plus icon. An unfollowed one gets
            // 5dp left and 6dp right padding, and the plus icon is shown.
            itemBinding.btnFocus.setPadding(Utils.dp2px(if (focus) 12F else 5F), Utils.dp2px(5F), Utils.dp2px(if (focus) 12F else 6F), Utils.dp2px(5F))
            itemBinding.ivAdd.visibility = if (focus) View.GONE else View.VISIBLE
        }
        // TextUtils.isEmpty treats null as empty, so a missing discussion title or topic name
        // hides its section.
        itemBinding.llTheme.visibility = if (TextUtils.isEmpty(data.discussTitle)) View.GONE else View.VISIBLE
        itemBinding.tvTheme.text = data.discussTitle
        itemBinding.llType.visibility = if (TextUtils.isEmpty(data.topicName)) View.GONE else View.VISIBLE
        itemBinding.tvType.text = data.topicName
        itemBinding.sp.tvPlanTime.visibility = View.GONE
        //分享节目
        val share = GsonUtil.GsonToBean(data.content, ContentShare::class.java)
        itemBinding.tvContent.reset()
        itemBinding.tvContent.text = share.contentText
        itemBinding.sp.tvWname.text = share.brand + "  " + share.walkieName
        itemBinding.sp.tvPname.text = share.fxName
        // Zero counts show the placeholder label instead of a number; the like handlers below rely
        // on that label.
        itemBinding.tvLikecout.text = if (data.collectionCount > 0) data.collectionCount.toString() else context.getString(R.string.social_like)
        itemBinding.tvComment.text = if (data.commentCount > 0) data.commentCount.toString() else context.getString(R.string.social_comment)

        itemBinding.starButton.setIconSizeDp(15)
        itemBinding.starButton.isLiked = data.collection
        // A new listener is set on every bind, so it always captures this row's current data and
        // binding.
        itemBinding.starButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                // The author id comes from userInfo, or from the post's uid when userInfo is null.
                viewModel.changeLike(true, data.id.toInt(), data.userInfo?.uid?.toInt() ?: data.uid.toInt())

                // The new count is derived from the label text, not from data.collectionCount.
                // Example: a label of 4 gives 5, and the placeholder label gives 1.
                data.collectionCount = if (itemBinding.tvLikecout.text == context.getString(R.string.social_like)) 1 else itemBinding.tvLikecout.text.toString()
                    .toInt() + 1
                itemBinding.tvLikecout.text = data.collectionCount.toString()
                data.collection = true
            }

            override fun unLiked(likeButton: LikeButton) {
                viewModel.changeLike(false, data.id.toInt(), data.userInfo?.uid?.toInt() ?: data.uid.toInt())

                // Unliking parses the label as a number; the placeholder text means zero, so the
                // new count is 0.
                data.collectionCount = if (itemBinding.tvLikecout.text == context.getString(R.string.social_like)) 0 else itemBinding.tvLikecout.text.toString()
                    .toInt() - 1
                // The result is always written as a number, so unliking from 1 shows 0 rather than
                // the placeholder until the row is bound again.
                itemBinding.tvLikecout.text = data.collectionCount.toString()
                data.collection = false
            }
        })

        // The read count is always shown as a number, even when it is zero.
        itemBinding.tvWatch.text = data.readCount.toString()
    }

    /**
     * 监听列表中的黑名单与关注消息
     * 将关注状态修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sendLinkageData: SendLinkageData?) {
        if (sendLinkageData == null)return
        KLog.d("接收到的拉黑与关注消息$sendLinkageData")
        // An event with uid 0 is ignored in both the block path and the follow path.
        if (sendLinkageData.uid==0){
            return
        }
        if (sendLinkageData.isBlock){
            //当前是拉黑操作则屏蔽数据
            if (binding.rv.bindingAdapter.mutable.isNullOrEmpty())return
            // Walking backwards keeps earlier indices valid after removeAt. Example: matches at 2
            // and 3 are removed as 3, then 2.
            for (i in binding.rv.bindingAdapter.mutable.size-1 downTo 0){
                val item = binding.rv.bindingAdapter.mutable[i]
                if (item is SocialNewBean.ChildDataBean){
                    val dataBean = item
                    if (dataBean.uid!=null&& dataBean.uid ==sendLinkageData.uid){
                        // The item is removed from the backing list first, then the same index is
                        // notified, so the adapter and the list stay aligned.
                        binding.rv.bindingAdapter.mutable.removeAt(i)
                        binding.rv.bindingAdapter.notifyItemRemoved(i)
                    }

                }
            }
            //若数量过少则执行刷新操作
            if (binding.rv.bindingAdapter.models?.size ?: 0<3){
                // Null models count as 0. If fewer than three rows remain after blocking, for
                // example two, the list is reloaded.
                binding.page.showLoading()
            }

        }else{
            for ((index,item) in binding.rv.bindingAdapter.mutable.withIndex()){
                if (item is SocialNewBean.ChildDataBean){
                    val dataBean = item //与实体类做匹配
                    // Rows already in the event's state are skipped, so only rows that really
                    // change are redrawn.
                    if (dataBean.uid!=null&& dataBean.uid==sendLinkageData.uid&&dataBean.follow!=sendLinkageData.isFollow){//拥有数据且uid匹配且状态不一致才做数据的刷新
                        dataBean.follow =sendLinkageData.isFollow
                        binding.rv.bindingAdapter.notifyItemChanged(index)//刷新单条数据
                    }

                }
            }


        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here, against the registration in initView, keeps a recreated view from
        // registering the same fragment twice.
        EventBus.getDefault().unregister(this)//解除注册
    }
}

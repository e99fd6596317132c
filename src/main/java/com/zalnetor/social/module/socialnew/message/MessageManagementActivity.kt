package com.zalnetor.social.module.socialnew.message

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.MsgNumBean
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityMessageManagementBinding
import com.zalnetor.social.module.index.adapter.SectionsPagerAdapter
import com.zalnetor.social.module.socialnew.message.fragment.MessageCommentFragment
import com.zalnetor.social.module.socialnew.message.fragment.MessageFollowFragment
import com.zalnetor.social.module.socialnew.message.fragment.MessageLikeFragment
import com.zalnetor.social.module.socialnew.message.fragment.MessageSystemFragment
import com.zalnetor.social.module.socialnew.vm.MessageNotificationVM

/**
 * The social message centre: likes, follows, comments and system notices in four tabs, each tab
 * title carrying its unread count. The toolbar's right button marks every message of the shown
 * tab read. The tabs share this activity's MessageNotificationVM.
 */
class MessageManagementActivity :
    BaseActivity<ActivityMessageManagementBinding, MessageNotificationVM>() {

    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf(MessageLikeFragment(), MessageFollowFragment(), MessageCommentFragment(), MessageSystemFragment())
    }

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_message_management

    override fun initVariableId(): Int = BR.viewModel

    override fun initViewModel(): MessageNotificationVM =
        ViewModelProviders.of(this, AppViewModelFactory.getInstance(application))
            .get(MessageNotificationVM::class.java)

    override fun initView(): ToolBar {
        binding.toolbar.setTiltle(getString(R.string.socialnew_msg_title))
        binding.toolbar.rightTv.text = getString(R.string.socialnew_msg_read_all)
        binding.viewpager.offscreenPageLimit = fragments.size
        binding.viewpager.adapter = SectionsPagerAdapter(supportFragmentManager, fragments)
        binding.tl2.setViewPager(
            binding.viewpager,
            arrayOf(
                getString(R.string.socialnew_msg_like),
                getString(R.string.socialnew_msg_follow),
                getString(R.string.socialnew_msg_comment),
                getString(R.string.socialnew_msg_system)
            )
        )
        return binding.toolbar
    }

    override fun initData() {
        super.initData()
        val msgNum: MsgNumBean? = intent.extras?.getParcelable("msgNum")
        if (msgNum != null) {
            viewModel.msgNumBeanData.set(msgNum)
            showCounts(msgNum)
        }
        viewModel.getMsgNum()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.msgNumBeanData.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                viewModel.msgNumBeanData.get()?.let { showCounts(it) }
            }
        })
    }

    /** Tab order: 0 likes, 1 follows, 2 comments, 3 system. */
    private fun showCounts(bean: MsgNumBean) {
        val counts = intArrayOf(
            bean.thumbCount ?: 0,
            bean.follow ?: 0,
            bean.comment ?: 0,
            bean.systemUnreadCount ?: 0
        )
        counts.forEachIndexed { i, count ->
            if (count > 0) binding.tl2.showMsg(i, count) else binding.tl2.hideMsg(i)
        }
    }

    /**
     * Marks the shown tab read: the three message types by their type number, the system tab
     * through its own call.
     */
    override fun rightListener(view: View) {
        super.rightListener(view)
        when (binding.viewpager.currentItem) {
            0 -> viewModel.typeStatus(viewModel.likeIndex)
            1 -> viewModel.typeStatus(viewModel.followIndex)
            2 -> viewModel.typeStatus(viewModel.commentIndex)
            else -> viewModel.updateSystemStatus()
        }
    }
}

/*
 * Shows a user's profile for the "id" passed in the intent extras: it asks the view model to load
 * that profile, then redraws the header, action button and horizontal image strip each time the
 * view model's dataObs changes. The view model requests dialogs and navigation by changing
 * observable fields (uiRemarkObs, uiDeleteObs, uiAddFriendsObs, uiFriendsObs), which this activity
 * listens to. The results from those dialogs go back into the view model. The same id is also
 * parsed into tagId, which is used for deleting the friend and for reports. The action button's
 * mode depends on three things: whether the profile is the logged-in user, whether the "flag"
 * extra names the chat screen, and the friend state in PTTClient's friends manager.
 */
package com.zalnetor.social.module.socialnew.info

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.dialog.BottomDialog
import com.zalnetor.basic_core.dialog.EditDialog
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.global.ChannelManager
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo
import com.zalnetor.soldera.controller.friend.FriendsInfoBean
import com.zalnetor.soldera.global.Tools
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivitySocialNewUserInfoBinding
import com.zalnetor.social.module.newchat.ChatNewActivity
import com.zalnetor.social.module.socialnew.activity.SocialReportActivity
import com.zalnetor.social.module.socialnew.vm.SocialUserInfoVM

import java.util.ArrayList

class SocialUserInfoActivity : BaseActivity<ActivitySocialNewUserInfoBinding, SocialUserInfoVM>() {

    /**
     * Intent extras, kept in a field so the dataObs callback can read the "flag" extra long after
     * initData has run.
     */
    var bundle: Bundle? = null
    /**
     * Adapter for the horizontal image strip. It starts with an empty list and is refilled from
     * friendCircleImages on every profile update.
     */
    var adapter: InfoAdapter? = null
    /**
     * Integer form of the "id" extra. It stays 0 when there are no extras and is the target of
     * both deleteFriend and the report sheet.
     */
    var tagId: Int = 0
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_social_new_user_info
    }

    override fun initView(): ToolBar {
        return binding.toolbar
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): SocialUserInfoVM {
        // Scoping the view model to this activity means the observers registered below and the
        // view model's loads share one instance for the activity's lifetime.
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(SocialUserInfoVM::class.java)
    }

    override fun initData() {
        super.initData()
        bundle = intent.extras
        // The image strip scrolls sideways, so the layout manager is switched from its default
        // vertical orientation.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rv.layoutManager = manager
        // On the radio channel the moments section is hidden outright; the rest of the screen is
        // unchanged.
        if (ChannelManager.isTidRadio()){
            binding.llMoments.visibility = View.GONE
        }
        adapter = InfoAdapter(ArrayList())
        // Only runs when extras exist. The load is requested with the raw string id, and the same
        // string is then parsed, so "42" both loads profile 42 and sets tagId to 42.
        bundle?.run {
            val id = getString("id")
            viewModel.getFriendInfoPtt(id!!)
            tagId = Integer.parseInt(id!!)
        }
        binding.rv.adapter = adapter
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Taps on the strip are ignored until a profile has been loaded into dataObs.
                if (viewModel.dataObs.get()==null){
                    return
                }
                val data:Bundle = Bundle()
                // The tapped position is not used: any image opens the whole post list for the
                // displayed user, passing their userId as "uid" and their name as "title".
                data.putInt("uid",viewModel.dataObs.get()!!.user.userId)
                data.putString("title",viewModel.dataObs.get()!!.user.userName)
                startActivity(SocialUserPostListActivity::class.java,data)

            }

        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Every change of uiRemarkObs opens a new edit dialog. The entered text is handed to
        // setRemarkObs and the dialog is then closed.
        viewModel.uiRemarkObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                EditDialog
                        .with(context)
                        .setTip(getString(com.zalnetor.basic_res.R.string.social_remark))
                        .setTitle(getString(com.zalnetor.basic_res.R.string.social_add_notes))
                        .setOnUpdateListener { dialog, text ->
                            viewModel.setRemarkObs(text)
                            dialog.dismiss()
                        }
                        .show()
            }

        })
        // Every change of uiDeleteObs asks for confirmation. Only the yes branch calls
        // deleteFriend, and it passes tagId rather than reading the loaded profile.
        viewModel.uiDeleteObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                TipDialog.with(context)
                        .setTip(getString(com.zalnetor.basic_res.R.string.social_whether_delete_friends))
                        .setOnClickListener(object : TipDialog.OnClickListener {
                            override fun yesClick(anyLayer: Layer, v: View) {
                                viewModel.deleteFriend(tagId)
                            }

                            override fun noClick(anyLayer: Layer, v: View) {
                                anyLayer.dismiss()
                            }
                        })
                        .show()
            }

        })
        // Rebuilds the profile view from dataObs whenever it changes. The button is hidden for the
        // user's own profile. For anyone else the button is shown, and what it does depends on
        // where the screen was opened from and on the friend state.
        viewModel.dataObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.dataObs.get()!!.user.userId != UserUtils.getInstance().login.userId) {
                    binding.btnAdd.visibility = View.VISIBLE
                    // Opened from a chat: the button deletes the friend instead
                    if (ChatNewActivity::class.java.canonicalName == bundle!!.getString("flag")){
                        viewModel.deleteFlag.set(true)
                        binding.btnAdd.text = getString(com.zalnetor.basic_res.R.string.social_delete_friend)
                        binding.btnAdd.setTextColor(Color.RED)
                        binding.btnAdd.setBackgroundResource(R.drawable.round_grey_20dp)
                    }else{
                        when {
                            // The checks run in order: a confirmed friend gets "send message", a
                            // pending request gets "wait verify", and anyone else gets "add
                            // contacts". All of them are keyed on vecPtUid, not userId.
                            PTTClient.getInstance().friendsManager().isFriend(viewModel.dataObs.get()!!.vecPtUid) -> {
                                binding.btnAdd.text = getString(com.zalnetor.basic_res.R.string.social_send_message)
                            }
                            PTTClient.getInstance().friendsManager().isFriendRep(viewModel.dataObs.get()!!.vecPtUid) -> {
                                binding.btnAdd.text = getString(R.string.friends_str_wait_verify)
                                // While a request is pending, the button is disabled and greyed
                                // out, so it cannot fire again.
                                binding.btnAdd.isEnabled=false
                                binding.btnAdd.setTextColor(resources.getColor(R.color.bar_grey_90))
                            }
                            else -> {
                                binding.btnAdd.text = getString(com.zalnetor.basic_res.R.string.social_add_contacts)
                            }
                        }
                    }
                 }else
                {
                    // Own profile: there is no action button and no remark icon, since neither
                    // applies to oneself.
                    binding.btnAdd.visibility=View.GONE
                    binding.ivRemark.visibility = View.GONE
                }


                // Sex code 1 shows the male badge, 2 shows the female badge, and any other value
                // hides the badge entirely.
                when (viewModel.dataObs.get()!!.user.sex) {
                    1 -> {
                        binding.ivSex.setImageResource(R.drawable.ic_male)
                        binding.llSex.setBackgroundResource(R.drawable.bg_male_10dp)
                        binding.llSex.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.ivSex.setImageResource(R.drawable.ic_female)
                        binding.llSex.setBackgroundResource(R.drawable.bg_female_10dp)
                        binding.llSex.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.llSex.visibility = View.GONE
                    }
                }

                // The profile text is only replaced when it is non-empty; otherwise the layout's
                // existing text stays.
                if (!TextUtils.isEmpty(viewModel.dataObs.get()!!.userProfile)) {
                    binding.tvUserProfile.text = viewModel.dataObs.get()!!.userProfile
                }


                KLog.e("想其页面的当前地址是" + viewModel.dataObs.get()!!.user.userPortrait)
                Tools.glideMemberBackground(context, binding.ivAvatar, viewModel.dataObs.get()!!.user.userPortrait)
                // setNewData replaces the strip's contents rather than appending, so repeated
                // updates do not pile up images.
                adapter!!.setNewData(viewModel.dataObs.get()!!.friendCircleImages)
            }

        })
        viewModel.uiAddFriendsObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The hint and the fallback message are the same greeting: the "str_i_am" string
                // followed by the logged-in SIP user name.
                EditDialog.with(context)
                        .setTip(getString(R.string.str_i_am) + SipLoginAccountInfo.getUserName())
                        .setOnUpdateListener { dialog, text ->
                            val msg = if (text!!.trim() == "") getString(R.string.str_i_am) + SipLoginAccountInfo.getUserName() else text.trim()
                            viewModel.addFriend(viewModel.dataObs.get()!!.vecPtUid, msg)
                            dialog.dismiss()
                        }.show()
            }

        })

        viewModel.uiFriendsObs.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                try {
                    // Looks for a real friend whose uin, converted to Int, equals the profile's
                    // userId. If none matches, first() throws NoSuchElementException, and the
                    // catch below handles that case.
                    val bean = PTTClient.getInstance().friendsManager().allRealFriends.first {
                        it.uin.toInt() == viewModel.dataObs.get()?.user!!.userId
                    }
                    // The chat screen receives the matched friend bean under the "friendsInfoBean"
                    // key.
                    startActivity(ChatNewActivity::class.java, Bundle().apply {
                        putSerializable("friendsInfoBean", bean!!)
                    })
                } catch (e: Exception) {
                    // Not in the friend list: build the chat target from the profile data
                    val bean = FriendsInfoBean()
                    // The fallback bean copies the name, the id (widened to Long for uin), the
                    // portrait and the status from the loaded profile. The chat screen gets the
                    // same key either way.
                    bean.userName = viewModel.dataObs.get()!!.user.userName
                    bean.uin = viewModel.dataObs.get()!!.user.userId.toLong()
                    bean.userAvatar = viewModel.dataObs.get()!!.user.userPortrait
                    bean.status = viewModel.dataObs.get()!!.status
                    startActivity(ChatNewActivity::class.java, Bundle().apply {
                        putSerializable("friendsInfoBean", bean!!)
                    })
                }
            }

        })
    }

    /**
     * The toolbar's right action opens a bottom sheet with two items: report and pullBack.
     */
    override fun rightListener(view: View) {
        super.rightListener(view)
        BottomDialog
            .with(context)
            .initSheet()
            .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_str_report)) {

                val data= Bundle()
                // The report passes tagId as both "id" and "linkId", together with a fixed
                // "cateId" of 3.
                data.putInt("id",tagId)
                data.putInt("cateId",3)
                data.putInt("linkId",tagId)
                startActivity(SocialReportActivity::class.java,data)
            }
            .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_str_pull_black)) {
                // Delegates entirely to the view model; no dialog or confirmation is shown here.
                viewModel.pullBack()
            }
            .showSheet()
    }


}

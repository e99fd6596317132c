/*
 * Backs the social home screen: it builds the tab fragments and their titles, exposes click
 * commands for search, the followed-users page and messages, and loads topic lists, the followed
 * list and message counts into observable fields for the bound view. Both tab lists are built once
 * in init under the same AppConfigUtils.isLdbConfig() checks, so each title sits at the same index
 * as its fragment. Request callbacks write results into the ObservableFields and call
 * dismissDialog. The message command uses a stored MsgNumBean if one is present, and otherwise
 * loads one before opening the message page.
 */
package com.zalnetor.social.module.socialnew.home

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.AppConfigUtils
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.dao.MsgNumBean
import com.zalnetor.basic_res.dao.PersonBean
import com.zalnetor.basic_res.dao.TopicBean
import com.zalnetor.basic_res.dao.TopicDetailBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.R
import com.zalnetor.social.module.search.focus.SearchFocusActivity
import com.zalnetor.social.module.socialnew.activity.SocialSearchActivity
import com.zalnetor.social.module.socialnew.bean.OutdoorTagBean
import com.zalnetor.social.module.socialnew.home.circle.SocialCircleListFragment
import com.zalnetor.social.module.socialnew.home.follow.SocialFollowListFragment
import com.zalnetor.social.module.socialnew.home.program.SocialProgramListFragment
import com.zalnetor.social.module.socialnew.home.radio.SocialRadioListFragment
import com.zalnetor.social.module.socialnew.home.recommendation.SocialRecommendationListFragment
import com.zalnetor.social.module.socialnew.home.repeater.SocialRepeaterListFragment
import com.zalnetor.social.module.socialnew.message.MessageManagementActivity

class SocialHomeController2VM(
    application: Application,
    repository: SocialRepository
) :
    BaseViewModel<SocialRepository>(application, repository) {
    /**
     * Parallel lists read by index: fragments[i] is the tab titled titles[i].
     */
    val fragments: List<Fragment>
    val titles: List<String>

    /**
     * Nothing in this class fills these lists; isFollowUser reads followList and setTopViewStart
     * reads the three image view lists.
     */
    val outdoorList = arrayListOf<OutdoorTagBean>()
    val radioList = arrayListOf<OutdoorTagBean>()
    val followList = arrayListOf<OutdoorTagBean>()
    val mOutdoorImageViews = arrayListOf<ImageView>()
    val mRadioImageViews = arrayListOf<ImageView>()
    val mFollowImageViews = arrayListOf<ImageView>()

    /**
     * getType puts classId 1 results in topicObservableList and results for any other classId in
     * radioObservableList.
     */
    val topicObservableList = ObservableField<List<TopicDetailBean>>()
    val radioObservableList = ObservableField<List<TopicDetailBean>>()
    var followed = ObservableField<List<PersonBean.DataBean>>()
    var msgNumData = ObservableField<MsgNumBean>()
    var message = ObservableField<String>()

    var onSearchClick: BindingCommand<*>
    var onMoreClick: BindingCommand<*>
    var onMessageClick: BindingCommand<*>

    /**
     * Type codes that setTopViewStart compares against to choose an image view list.
     */
    val radio = 1
    val outdoor = 2
    val follow = 3

    init {
        // With the Ldb config the order is recommendation, radio, circle, repeater, program,
        // follow (six tabs); without it the order is recommendation, circle, follow (three tabs).
        fragments = arrayListOf<Fragment>().apply {
            add(SocialRecommendationListFragment())
            if (AppConfigUtils.isLdbConfig()) {
                add(SocialRadioListFragment())
            }
            add(SocialCircleListFragment())
            if (AppConfigUtils.isLdbConfig()) {
                add(SocialRepeaterListFragment())
                add(SocialProgramListFragment())
            }
            add(SocialFollowListFragment())
        }
        titles = arrayListOf<String>().apply {
            add(Utils.getContext().getString(R.string.social_hotspot))
            if (AppConfigUtils.isLdbConfig()) {
                add(Utils.getContext().getString(R.string.social_radio))
            }
            add(Utils.getContext().getString(R.string.social_intercom_community)) //社区   公开对讲
            if (AppConfigUtils.isLdbConfig()) {
                add("Repeater")
                add(Utils.getContext().getString(R.string.social_program))
            }
            add(Utils.getContext().getString(R.string.social_follow))
        }

        onSearchClick =
            BindingCommand<Any?>(BindingAction { startActivity(SocialSearchActivity::class.java) })

        onMoreClick =
            BindingCommand<Any?>(BindingAction { //点击更多跳转到我的关注页面
                val bundle = Bundle()
                bundle.putString("flag", Utils.getContext().getString(R.string.social_my_focus))
                startActivity(SearchFocusActivity::class.java, bundle)
            })

        onMessageClick = BindingCommand<Any?>(BindingAction {
            // When a count is already stored, the page opens at once with that bean as the
            // "msgNum" extra and no request is made.
            if (msgNumData.get() != null) {
                //点击消息图标跳转到消息管理页面
                val bundle1 = Bundle()
                bundle1.putParcelable("msgNum", msgNumData.get())
                startActivity(MessageManagementActivity::class.java, bundle1)
            } else {
                // With no logged-in user the click does nothing: no dialog and no request.
                if (UserUtils.getInstance().login == null) {
                    return@BindingAction
                }
                // The dialog shown here is closed in both callbacks, on success before navigating
                // and on failure before the toast.
                showDialog()
                HttpRequest.init(model.msgNum)
                    .request(object : HttpRequest.ResultCallback<MsgNumBean?> {
                        override fun onSuccess(msg: String, data: MsgNumBean?) {
                            msgNumData.set(data)
                            dismissDialog()
                            //点击消息图标跳转到消息管理页面
                            val bundle1 = Bundle()
                            bundle1.putParcelable("msgNum", msgNumData.get())
                            startActivity(MessageManagementActivity::class.java, bundle1)
                        }

                        override fun onFailed(core: Int, msg: String) {
                            dismissDialog()
                            ToastUtils.showShort(msg)
                        }
                    })
            }
        })
    }


    /**
     * 获取类型
     */
    fun getType(page: Int, classId: Int) {
        // For example, page 2 and classId 1 give a JSON body holding "page":2 and "classId":1.
        val map: MutableMap<String, Any> = HashMap()
        map["page"] = page
        map["classId"] = classId
        val body = GsonUtil.GsonString(map)
        HttpRequest.init(model.userJoinTopic(body))
            .request(object : HttpRequest.ResultCallback<TopicBean?> {
                override fun onSuccess(msg: String, data: TopicBean?) {
                    KLog.e("获取到圈子数据$data")
                    // A null response leaves both lists unchanged, but the dialog is still
                    // dismissed.
                    if (data != null) {
                        if (classId == 1) {
                            topicObservableList.set(data.data)
                        } else {
                            radioObservableList.set(data.data)
                        }
                    }
                    dismissDialog()
                }

                override fun onFailed(core: Int, msg: String) {
                    dismissDialog()
                }
            })
    }

    /**
     * 获取关注列表
     */
    fun getFollowedTop() {
        // Asks for page 1 of the current user's followed list; unlike the other requests here,
        // this one is bound to lifecycleProvider.
        HttpRequest.init(
            model.getFollowed(
                UserUtils.getInstance().user.userId,
                1
            )
        )
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<PersonBean?> {
                override fun onSuccess(msg: String, data: PersonBean?) {
                    KLog.e("获取到关注列表" + data)
                    if (data != null) {
                        // Replaces the whole followed value; a null response keeps the previous
                        // value.
                        followed.set(data.data)
                    }
                    dismissDialog()
                }

                override fun onFailed(core: Int, msg: String) {
                    dismissDialog()
                }
            })
    }


    @SuppressLint("CheckResult")
    fun getMsgNum() {
        // Failure is ignored and leaves msgNumData as it was; a successful null result clears it,
        // so the next message click requests the count again.
        HttpRequest.init(model.msgNum)
            .request(object : HttpRequest.ResultCallback<MsgNumBean?> {
                override fun onSuccess(msg: String, data: MsgNumBean?) {
                    msgNumData.set(data)
                }

                override fun onFailed(core: Int, msg: String) {
                }
            })
    }


    /**
     * 判断是否关注用户
     */
    fun isFollowUser(uid: Int): Boolean {
        // Linear scan of followList by id; an empty list gives false.
        for (`object` in followList) {
            if (`object`.id == uid) {
                return true
            }
        }
        return false
    }


    fun setTopViewStart(type: Int, view: View) {
        // Only shows the view, and only when it is GONE and the image list for the type has
        // entries. For example, type 2 with one outdoor image view turns a GONE view VISIBLE. An
        // unknown type, an empty list or an INVISIBLE view leaves it unchanged, and no case hides
        // it.
        if ((if (type == radio) mRadioImageViews.isNotEmpty() else if (type == outdoor) mOutdoorImageViews.isNotEmpty() else type == follow && mFollowImageViews.isNotEmpty()) && view.visibility == View.GONE) {
            view.visibility = View.VISIBLE
        }
    }
}

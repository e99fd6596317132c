/*
 * ViewModel behind the social home screen. Construction builds the tab fragments and their titles,
 * adding the extra tabs only when AppConfigUtils.isLdbConfig() is true. Network callbacks write
 * topic lists, followed people and message counts into ObservableFields for the bound views.
 * Binding commands open the search, more and message screens; the message command reuses a cached
 * count or fetches one first. Nothing here fills the tag or indicator lists; isFollowUser and
 * setTopViewStart only read them.
 */
package com.zalnetor.social.module.socialnew.vm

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
import com.zalnetor.social.module.search.SearchActivity
import com.zalnetor.social.module.socialnew.activity.SocialSearchActivity
import com.zalnetor.social.module.socialnew.bean.OutdoorTagBean
import com.zalnetor.social.module.socialnew.home.SocialCircleListFragment
import com.zalnetor.social.module.socialnew.home.SocialFollowListFragment
import com.zalnetor.social.module.socialnew.home.SocialProgramListFragment
import com.zalnetor.social.module.socialnew.home.SocialRadioListFragment
import com.zalnetor.social.module.socialnew.home.SocialRecommendationListFragment
import com.zalnetor.social.module.socialnew.home.SocialRepeaterListFragment
import com.zalnetor.social.module.socialnew.message.MessageManagementActivity

//联动的key值
const val LINKAGE = "LINKAGE"

class SocialHomeController2VM(
        application: Application,
        model: SocialRepository
) :
        BaseViewModel<SocialRepository>(application, model) {

    /**
     * Same order as fragments: the title at index i labels fragment i, giving 3 entries without
     * the extra config or 6 with it.
     */
    val titles: List<String>
    val fragments: List<Fragment>
    val outdoorList = ArrayList<OutdoorTagBean>()
    val radioList = ArrayList<OutdoorTagBean>()
    val followList = ArrayList<OutdoorTagBean>()
    /**
     * Whether each indicator list is empty decides whether setTopViewStart may reveal its top
     * view.
     */
    val mOutdoorImageViews = ArrayList<ImageView>()    //指示器
    val mRadioImageViews = ArrayList<ImageView>()    //指示器
    val mFollowImageViews = ArrayList<ImageView>()  //指示器
    /**
     * getType writes here for classId 1; any other classId writes radioObservableList instead.
     */
    val topicObservableList = ObservableField<List<TopicDetailBean>>()
    val radioObservableList = ObservableField<List<TopicDetailBean>>()
    var followed: ObservableField<List<PersonBean.DataBean>> = ObservableField()
    /**
     * Caches the last count; onMessageClick opens the message screen straight away once this holds
     * a value.
     */
    var msgNumData: ObservableField<MsgNumBean> = ObservableField()

    //搜索页面
    var onSearchClick = BindingCommand<Any>(BindingAction {
        startActivity(SocialSearchActivity::class.java)
    })

    var onMoreClick = BindingCommand<Any>(BindingAction {
        val bundle = Bundle()
        // The "flag" extra carries the localized "my focus" string to SearchActivity.
        bundle.putString("flag", Utils.getContext().getString(R.string.social_my_focus))
        startActivity(SearchActivity::class.java, bundle)
    })

    var message: ObservableField<String> = ObservableField()
    var onMessageClick = BindingCommand<Any>(BindingAction {
        // The cached path skips the network; otherwise the count is fetched first.
        if (msgNumData.get() != null) {
            val bundle = Bundle()
            bundle.putParcelable("msgNum", msgNumData.get())
            startActivity(MessageManagementActivity::class.java, bundle)
        } else {
            // With no logged-in user the click does nothing: no dialog and no request.
            if (UserUtils.getInstance().login == null) {
                return@BindingAction
            }
            // The loading dialog shown here is dismissed by both callbacks below.
            showDialog()
            HttpRequest.init(model.getMsgNum())
                    .request(object : HttpRequest.ResultCallback<MsgNumBean> {
                        override fun onSuccess(msg: String, data: MsgNumBean?) {
                            // Stores the fetched count, so later clicks take the cached path.
                            msgNumData.set(data)
                            dismissDialog()

                            // Navigates only after a successful fetch and passes on whatever count
                            // arrived.
                            val bundle = Bundle()
                            bundle.putParcelable("msgNum", msgNumData.get())
                            startActivity(MessageManagementActivity::class.java, bundle)
                        }

                        // On failure the server's message is shown as a toast, and the screen
                        // stays where it is.
                        override fun onFailed(core: Int, msg: String) {
                            dismissDialog()
                            ToastUtils.showShort(msg)
                        }
                    })
        }
    })

    /**
     * Sends the page and classId as one JSON string, for example {"page":1,"classId":1}, then
     * routes the result by classId.
     */
    fun getType(page: Int, classId: Int) {
        val map = HashMap<String, Any>()
        map["page"] = page
        map["classId"] = classId
        HttpRequest.init(model.userJoinTopic(GsonUtil.GsonString(map)))
                .request(object : HttpRequest.ResultCallback<TopicBean> {
                    override fun onSuccess(msg: String, data: TopicBean?) {
                        KLog.e("获取到圈子数据$data")
                        // A null body leaves both lists unchanged, but the dialog is still
                        // dismissed.
                        data?.let {
                            if (classId == 1) topicObservableList.set(it.data)
                            else radioObservableList.set(it.data)
                        }
                        dismissDialog()
                    }

                    override fun onFailed(core: Int, msg: String) {
                        dismissDialog()
                    }
                })
    }

    /**
     * 顶部关注
     */
    fun getFollowedTop() {
        // Queries followed users for the current user's id with the second argument 1. Unlike the
        // other requests here, this one is bound to lifecycleProvider.
        HttpRequest.init(model.getFollowed(UserUtils.getInstance().user.userId, 1))
                .bindLifecycle(lifecycleProvider)
                .request(object : HttpRequest.ResultCallback<PersonBean> {
                    override fun onSuccess(msg: String, data: PersonBean?) {
                        KLog.e("获取到关注列表$data")
                        data?.let {
                            followed.set(it.data)
                        }
                        dismissDialog()
                    }

                    override fun onFailed(core: Int, msg: String) {
                        dismissDialog()
                    }
                })
    }

    /**
     * 消息数量
     * */
    fun getMsgNum() {
        // Silent refresh with no dialog. A failure is ignored, and the previous msgNumData stays
        // in place.
        HttpRequest.init(model.getMsgNum()).request(object : HttpRequest.ResultCallback<MsgNumBean> {
            override fun onSuccess(msg: String, data: MsgNumBean?) {
                msgNumData.set(data)
            }

            override fun onFailed(core: Int, msg: String) {

            }
        })
    }

    //是否是关注的人
    fun isFollowUser(uid: Int): Boolean {
        // Linear scan comparing each tag's id with uid. An empty followList returns false.
        followList?.let {
            for (bean in it) {
                if (bean.id == uid) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Type codes that setTopViewStart matches against.
     */
    val radio = 1
    val outdoor = 2
    val follow = 3

    init {
        // The config is checked at each point so that fragment positions stay aligned with the
        // titles built below.
        val fragments = ArrayList<Fragment>()
        fragments.add(SocialRecommendationListFragment())
        if (AppConfigUtils.isLdbConfig()) {
            fragments.add(SocialRadioListFragment())
        }
        fragments.add(SocialCircleListFragment())
        if (AppConfigUtils.isLdbConfig()) {
            fragments.add(SocialRepeaterListFragment())
            fragments.add(SocialProgramListFragment())
        }
        fragments.add(SocialFollowListFragment())
        this.fragments = fragments


        // Must add entries in the same order and under the same conditions as the fragment list
        // above, or tabs get the wrong labels.
        val titles = ArrayList<String>()
        titles.add(Utils.getContext().getString(R.string.social_hotspot))
        if (AppConfigUtils.isLdbConfig()) {
            titles.add(Utils.getContext().getString(R.string.social_radio))
        }
        titles.add(Utils.getContext().getString(R.string.social_intercom_community))
        if (AppConfigUtils.isLdbConfig()) {
            // A fixed literal, not a string resource, so it is not localized.
            titles.add("Repeater")
            titles.add(Utils.getContext().getString(R.string.social_program))
        }
        titles.add(Utils.getContext().getString(R.string.social_follow))
        this.titles = titles
    }

    /**
     * 对应类型的指示器不为空时显示隐藏的顶部视图
     */
    fun setTopViewStart(type: Int, view: View) {
        // The flag is true when there are no indicators. Any unknown type also gives true, which
        // leaves the view untouched.
        val flag = when (type) {
            radio -> mRadioImageViews.isEmpty()
            outdoor -> mOutdoorImageViews.isEmpty()
            follow -> mFollowImageViews.isEmpty()
            else -> true
        }
        // Example: type 2 with three outdoor indicators gives flag false, so a GONE view becomes
        // VISIBLE. This method never hides a view, and it leaves an INVISIBLE view as it is.
        if (!flag) {
            if (view.visibility == View.GONE) {
                view.visibility = View.VISIBLE
            }
        }
    }


}

/*
 * Works as an invisible trampoline opened from a notification: onCreate picks one target screen,
 * starts it and closes itself without animation. The checks run in a fixed priority order. An
 * active conference whose ID is above 100000 opens a temp-group screen. Otherwise an ongoing
 * conversation opens CallActivity. Next, a missing intent or a nonzero isFriend opens
 * NewFriendActivity. After that come chat_id for a single chat and group_chat_id for group
 * records. The last resort brings back the current top activity or HomeActivity. Any exception
 * sends the user to LauncherNewActivity, and every path ends in finishRouter.
 */
package com.zalnetor.qxb.router

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.base.IIgnoreStack
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.main.module.home.HomeActivity
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo
import com.zalnetor.soldera.controller.conference.ConferencesHolder
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.qxb.launcher.LauncherNewActivity
import com.zalnetor.social.module.call.CallActivity
import com.zalnetor.social.module.grouprecord.GroupRecordNewActivity
import com.zalnetor.social.module.newchat.ChatNewActivity
import com.zalnetor.social.module.newfriend.NewFriendActivity
import com.zalnetor.social.module.tempgroup.TempGroupMultipleActivity
import com.zalnetor.social.module.tempgroup.TempGroupSingleActivity

class NotificationRouterActivity : AppCompatActivity(), IIgnoreStack {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds chat_id first, then group_chat_id when that was 0; 0 always means the extra was
        // absent.
        var extra_id = 0 // 转跳到好友或群
        try {
            /**
             * 当前有进行中的组呼，则默认跳转到组呼详情页面
             */
            if (SipLoginAccountInfo.isValid() && ConferencesHolder.getActivedConferenceID() > 100000) {
                // Inside this block, intent is a new local Intent that shadows the activity's
                // launching intent.
                val intent = Intent()
                val chatGroup: ChatGroup? = PTTClient.getInstance().groupsManager()
                        .queryChatGroup(ConferencesHolder.getActivedConferenceID())
                // If the current user's UIN is the group's admin, the single-group screen opens; a
                // group that is not found also goes to the multiple-group screen.
                if (chatGroup != null && chatGroup.admin == SipLoginAccountInfo.getUinNum()) {
                    intent.setClass(this, TempGroupSingleActivity::class.java)
                } else {
                    intent.setClass(this, TempGroupMultipleActivity::class.java)
                }
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task
                // instead of stacking a second one; NEW_TASK lets it start as a fresh task if
                // needed.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                finishRouter()
                return
            } else if (SipLoginAccountInfo.isValid() && PTTClient.getInstance().conversationsManager().isOnConversation()) {
                //跳转组呼的单人通话
                val intent = Intent(this, CallActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                finishRouter()
                return
            }
            // From here intent is the launching intent again, so isFriend outranks both chat IDs;
            // for example, isFriend=1 with chat_id=42 still opens NewFriendActivity.
            if (intent == null || intent.getIntExtra("isFriend", 0) != 0) {
                //跳转好友添加界面
                val intent2 = Intent(this, NewFriendActivity::class.java)
                intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent2)
                finishRouter()
                return
            }
            // For example, chat_id=42 opens ChatNewActivity for friend 42; chat_id=0 with
            // group_chat_id=7 opens group records for 7; if both are 0, the fallback below runs.
            extra_id = intent.getIntExtra("chat_id", 0)
            KLog.e("应该不等于0 ==$extra_id")
            if (extra_id == 0) {
                extra_id = intent.getIntExtra("group_chat_id", 0)
                // 跳转群详情页面
                if (extra_id != 0) {
                    val intent3 = Intent(this, GroupRecordNewActivity::class.java)
                    intent3.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    val bundle = Bundle()
                    // Whatever queryChatGroup returns for this ID is passed unchanged as the
                    // chatGroup extra.
                    bundle.putSerializable("chatGroup", PTTClient.getInstance().groupsManager().queryChatGroup(extra_id.toLong()))
                    intent3.putExtras(bundle)
                    startActivity(intent3)
                    finishRouter()
                    return
                } else {
                    // 跳回到最新栈的界面
                    val activity: Activity? = AppManager.getAppManager()
                            .currentActivity()
                    KLog.e("当前栈顶的activity" + activity?.localClassName)
                    // The router itself is excluded so it never relaunches its own class; in that
                    // case, or with an empty stack, Home opens instead.
                    if (activity != null && !isFinishing && activity !is NotificationRouterActivity) {
                        val startintent = Intent(this, activity.javaClass)
                        // Without CLEAR_TOP, activities above the reopened one are left in place.
                        startintent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(startintent)
                    } else {
                        val homeIntent = Intent(this, HomeActivity::class.java)
                        homeIntent.action = "com.zalnetor.qxb.phone.action.DIALER"
                        // CLEAR_TASK together with NEW_TASK wipes the existing task, so Home
                        // becomes its only activity.
                        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        val bundle = Bundle()
                        bundle.putInt("fragment", 1)
                        homeIntent.putExtras(bundle)
                        startActivity(homeIntent)
                    }
                }
            } else {
                //跳转单聊界面
                val chatIntent = Intent(this, ChatNewActivity::class.java)
                chatIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                val data =
                        PTTClient.getInstance().friendsManager().getFriendsInfoBean(extra_id.toLong())
                KLog.e("data = $data")
                val mBundle = Bundle()
                mBundle.putSerializable("friendsInfoBean", data)
                chatIntent.putExtras(mBundle)
                startActivity(chatIntent)
                finishRouter()
                return
            }
        } catch (e: Exception) {
            // Any exception from the managers or startActivity lands here; a failure of the
            // launcher restart is swallowed, and the router still finishes below.
            e.printStackTrace()
            // 出错时回到启动页
            try {
                val startIntent = Intent(this, LauncherNewActivity::class.java)
                startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(startIntent)
            } catch (e2: Exception) {
            }
        }
        // Reached by the top-activity and Home fallbacks and after the catch; every other branch
        // has already finished and returned.
        finishRouter()
    }

    /**
     * Calling overridePendingTransition(0, 0) right after finish suppresses the exit animation, so
     * the router never shows on screen.
     */
    private fun finishRouter() {
        finish()
        overridePendingTransition(0, 0)
    }

}

/*
 * Suspend lambda that the chat screen runs for a posted bus event, branching on the token string.
 * The floating view event opens or closes the floating view, ServiceBl2State refreshes its image
 * from the controller's current connection flag, and upDataChatGroup queries the group again and
 * renames the toolbar in a separate coroutine of the activity.
 */
package com.zalnetor.social.module.groupchat

import androidx.lifecycle.lifecycleScope
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.soldera.pttmanager.PTTClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles one bus event for the chat screen; tokens other than the three matched here are ignored.
 */
internal class GroupChatActivityBusEventTask(
    private val msg: EventBusToKen,
    private val activity: GroupChatActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Tokens are matched as exact strings, so any other spelling falls through with no effect.
        when (msg.token) {
            "FloatingViewEvent" -> {
                (msg.data?.takeIf { it is Boolean } as? Boolean)?.let {
                    // Acts only when data is a Boolean; other types or null data leave the view
                    // alone, and a null floatingView skips the call.
                    activity.floatingView?.onOpen(it)
                }
            }
            "ServiceBl2State" -> activity.floatingView?.setInitImageBg(SPPBluetooth2Controller.getInstance().isDiyConnected)
            "upDataChatGroup" -> activity.lifecycleScope.launch {
                // Reload the current group and refresh the toolbar shortly after
                (activity.viewModel as GroupChatVM).group.get()?.run {
                    // If the query finds no group for this gid, the current group and toolbar stay
                    // unchanged.
                    PTTClient.getInstance().groupsManager().queryChatGroup(gid)?.let { chatGroup ->
                        (activity.viewModel as GroupChatVM).group.set(chatGroup)
                        // Short pause after replacing the group before reading it back for the
                        // toolbar name.
                        delay(100)
                        activity.setToolbarName((activity.viewModel as GroupChatVM).group.get())
                    }
                }
            }
        }
    }
}

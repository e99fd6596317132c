/*
 * A suspend function object run by a coroutine with its scope: it suspends, then calls
 * AccountHolder.updateAccountInfoTrigger, and cancelling that coroutine during the wait skips the
 * trigger.
 */
package com.zalnetor.soldera.controller.conference

import com.zalnetor.soldera.controller.account.AccountHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 更新个人状态
 */
internal class ConferencesHolderAccountInfoUpdateTask internal constructor() : suspend (CoroutineScope) -> Unit {
    /**
     * Waits one second before refreshing the account info, which updates the personal status.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        AccountHolder.updateAccountInfoTrigger()
    }
}

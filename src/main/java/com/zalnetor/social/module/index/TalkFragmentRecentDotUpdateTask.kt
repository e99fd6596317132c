package com.zalnetor.social.module.index

import kotlinx.coroutines.CoroutineScope

class TalkFragmentRecentDotUpdateTask(
    private val owner: TalkFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Negative or zero counts are clamped to 0, so the badge never shows a negative number;
        // e.g. -3 becomes 0.
        val nub = owner.viewModel.friendNubObs.get()
        if (nub <= 0) {
            owner.ivRecDot.badgeCount = 0
        } else {
            owner.ivRecDot.badgeCount = nub
        }
    }
}

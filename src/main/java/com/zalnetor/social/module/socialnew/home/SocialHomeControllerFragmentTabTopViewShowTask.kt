/*
 * Coroutine body for the home fragment that shows the top strip of the selected tab. It maps
 * tagPosition and the isLdbConfig flag to a pair of a view-model value and its container view.
 * After a short wait it hands both to setTopViewStart.
 */
package com.zalnetor.social.module.socialnew.home

import com.zalnetor.basic_core.utils.AppConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// 延迟后根据当前标签显示对应的顶部视图
internal class SocialHomeControllerFragmentTabTopViewShowTask(
    private val fragment: SocialHomeControllerFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Positions assume the tab order set up in the view model: with the config on, 1 is Radio,
        // 2 is Community and 5 is Follow; with it off, 1 is Community and 2 is Follow.
        val pair = when (fragment.tagPosition) {
            1 -> {
                if (AppConfigUtils.isLdbConfig()) {
                    Pair(fragment.viewModel.radio, fragment.binding.llRadio)
                } else {
                    Pair(fragment.viewModel.outdoor, fragment.binding.llOutdoor)
                }
            }

            // Example: tagPosition 2 with the config on picks outdoor and llOutdoor; with the
            // config off, it picks follow and llFollow.
            2 -> {
                if (AppConfigUtils.isLdbConfig()) {
                    Pair(fragment.viewModel.outdoor, fragment.binding.llOutdoor)
                } else {
                    Pair(fragment.viewModel.follow, fragment.binding.llFollow)
                }
            }

            // Position 5 exists only with the config on, where it is the Follow tab.
            5 -> {
                Pair(fragment.viewModel.follow, fragment.binding.llFollow)
            }

            else -> {
                // Positions 0, 3, 4 and any other value give two nulls, which the check below
                // treats as nothing to show.
                Pair(null, null)
            }
        }

        val type = pair.first
        val view = pair.second
        // Tabs with no top strip skip both the wait and the update.
        if (type != null && view != null) {
            // Waits 150 ms before checking visibility.
            delay(150L)
            // The pair was chosen before the wait, so a tab change during those 150 ms still
            // updates the earlier tab's strip.
            fragment.viewModel.setTopViewStart(type, view)
        }
    }
}

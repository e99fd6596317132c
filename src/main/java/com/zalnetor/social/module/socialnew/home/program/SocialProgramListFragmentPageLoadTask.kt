package com.zalnetor.social.module.socialnew.home.program

import com.drake.brv.PageRefreshLayout
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.social.module.socialnew.home.SocialHomeChildVM
import kotlinx.coroutines.CoroutineScope

class SocialProgramListFragmentPageLoadTask(
    private val layout: PageRefreshLayout,
    private val fragment: SocialProgramListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Loads the page for the current layout index using the view model.
        val list = (fragment.viewModel as SocialHomeChildVM).getPostListByType(layout.index)
        layout.addData(list) {
            // More pages exist while the current index is below the total
            var next: Boolean = true
            val socialNewBean = (fragment.viewModel as SocialHomeChildVM).socialNewBean
            // Until socialNewBean is set, paging is assumed to continue.
            if (socialNewBean != null) {
                KLog.e("打印下index=" + layout.index + "   page=" + socialNewBean.total)
                // With index 2 and total 3, more pages load; at index 3 paging stops.
                next = layout.index < socialNewBean.total.toInt()
            }
            next
        }
    }
}

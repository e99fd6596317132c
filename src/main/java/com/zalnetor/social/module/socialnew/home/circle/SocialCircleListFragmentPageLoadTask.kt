package com.zalnetor.social.module.socialnew.home.circle

import com.drake.brv.PageRefreshLayout
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.social.module.socialnew.home.SocialHomeChildVM
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that loads one page of topic posts into the refresh layout.
 */
internal class SocialCircleListFragmentPageLoadTask(
    private val layout: PageRefreshLayout,
    private val fragment: SocialCircleListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The page is requested with the layout's current index and the fragment's isNew flag.
        val list = (fragment.viewModel as SocialHomeChildVM).getJoinTopicPost(layout.index, fragment.isNew,1 )
        layout.addData(list){
            // More pages remain while the index is below the reported total
            (fragment.viewModel as SocialHomeChildVM).socialNewBean?.let {
                KLog.e("打印下index=${layout.index}   page=${it.total}")
                layout.index < it.total.toInt()
            }?: true
        }
    }
}

package com.zalnetor.social.module.socialnew.home.repeater

import com.drake.brv.PageRefreshLayout
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.social.module.socialnew.home.SocialHomeChildVM
import kotlinx.coroutines.CoroutineScope

/**
 * 加载中继器页
 */
class SocialRepeaterListFragmentPageLoadTask(
    private val layout: PageRefreshLayout,
    private val fragment: SocialRepeaterListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = (fragment.viewModel as SocialHomeChildVM).getRepeaterList(layout.index,fragment.qlat.toString(),fragment.qlot.toString(),fragment.keywords)
        // More pages load while index is below total. With index 2 and total 5 it keeps loading. A
        // null socialBean also keeps loading. Coordinates are sent as strings.
        layout.addData(data) {//如果要处理页码 来判断要不要加载
            (fragment.viewModel as SocialHomeChildVM).socialBean?.let {
                KLog.e("打印下index=${layout.index}   page=${it.total}")
                layout.index < it.total
            } ?: true
        }
    }
}

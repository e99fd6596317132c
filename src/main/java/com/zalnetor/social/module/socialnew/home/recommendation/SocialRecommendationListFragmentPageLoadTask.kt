package com.zalnetor.social.module.socialnew.home.recommendation

import androidx.core.view.isVisible
import com.drake.brv.PageRefreshLayout
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.social.module.socialnew.home.SocialHomeChildVM
import kotlinx.coroutines.CoroutineScope

/**
 * 加载推荐页
 */
class SocialRecommendationListFragmentPageLoadTask(
    private val layout: PageRefreshLayout,
    private val fragment: SocialRecommendationListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a pull-to-refresh reloads the banner. Loading later pages keeps the banner from the
        // last refresh.
        if (layout.isRefreshing) {//下拉刷新状态
            val data = (fragment.viewModel as SocialHomeChildVM).getBanner()
            KLog.e("获取到了data"+data)
            fragment.binding.banner.setDatas(data)
            // The app bar is hidden whenever the banner list comes back empty.
            fragment.binding.appBarLayout.isVisible  = data.isNotEmpty()
        }
        val data = (fragment.viewModel as SocialHomeChildVM).getSocialData(fragment.beanWidth,layout.index)
        // The block tells the layout whether more pages remain: true while index is below total. A
        // null socialNewBean counts as more to load.
        layout.addData(data) {//如果要处理页码 来判断要不要加载
            (fragment.viewModel as SocialHomeChildVM).socialNewBean?.let {
                KLog.e("打印下index=${layout.index}   page=${it.total}")
                layout.index < it.total.toInt()
            }?:true
        }
    }
}

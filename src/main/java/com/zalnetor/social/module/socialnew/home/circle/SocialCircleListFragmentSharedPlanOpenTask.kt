package com.zalnetor.social.module.socialnew.home.circle

import com.drake.brv.BindingAdapter
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.social.module.socialnew.home.SocialHomeChildVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspend block run for a tapped list row; only rows bound to a ChildDataBean trigger any work.
 */
internal class SocialCircleListFragmentSharedPlanOpenTask(
    private val holder: BindingAdapter.BindingViewHolder,
    private val fragment: SocialCircleListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = holder._data
        if (data is SocialNewBean.ChildDataBean) {
            fragment.showDialog()
            // The row content is JSON for a ContentShare; its fields drive the model and program
            // requests below.
            val xmlShare = GsonUtil.GsonToBean(data.content,ContentShare::class.java)
            // Wait longer before loading the program when the view model reports the model name as null
            val s = if ((fragment.viewModel as SocialHomeChildVM).isNull(xmlShare.modelName)){
                2000L
            }else{ 0L}
            (fragment.viewModel as SocialHomeChildVM).saveModelName(xmlShare.modelName)
            (fragment.viewModel as SocialHomeChildVM).getModelChValue(xmlShare.mid,xmlShare.modelName)
            // Runs after the model requests are issued, so when isNull holds the program fetch
            // starts two seconds later.
            delay(s)
            (fragment.viewModel as SocialHomeChildVM).getProgramContentById(xmlShare.pid,xmlShare.brand,xmlShare.walkieName)
        }
    }
}

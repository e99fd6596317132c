package com.zalnetor.social.module.socialnew.home.program

import com.drake.brv.BindingAdapter
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.social.module.socialnew.home.SocialHomeChildVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SocialProgramListFragmentSharedPlanOpenTask(
    private val holder: BindingAdapter.BindingViewHolder,
    private val fragment: SocialProgramListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val itemData =
            holder._data as? SocialNewBean.ChildDataBean ?: return
        fragment.showDialog()
        val contentShare =
            GsonUtil.GsonToBean(itemData.content, ContentShare::class.java)
        // Wait longer when no model name has been stored yet
        var delayTime: Long = 0
        // The check runs before saveModelName, so it sees the previously stored state.
        if ((fragment.viewModel as SocialHomeChildVM).isNull(contentShare.modelName)) {
            delayTime = 2000
        }
        (fragment.viewModel as SocialHomeChildVM).saveModelName(contentShare.modelName)
        (fragment.viewModel as SocialHomeChildVM).getModelChValue(contentShare.mid, contentShare.modelName)
        // A delay of zero does not wait; 2000 gives getModelChValue two seconds before content is
        // requested.
        delay(delayTime)
        (fragment.viewModel as SocialHomeChildVM).getProgramContentById(
            contentShare.pid,
            contentShare.brand,
            contentShare.walkieName
        )
    }
}

/*
 * Callback for one page of the image feed. It keeps posts that have a user and a first image. It
 * asks UtlPhotoUtils for each image's size and gives the post a cell size from beanWidth and the
 * view model's dHeight. It then resumes the waiting coroutine with the list. On failure it shows a
 * toast and resumes with an empty list.
 */
package com.zalnetor.social.module.socialnew.home

import android.widget.ImageView
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.social.utils.UtlPhotoUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Suspending bridge for the image feed. It also sets each kept post's display width, height and
 * scale type.
 */
class SocialHomeChildVMRecommendedPostsCallback internal constructor(
    private val page: Int,
    private val continuation: CancellableContinuation<ArrayList<SocialNewBean.ChildDataBean>>,
    private val viewModel: SocialHomeChildVM,
    private val beanWidth: Int
) : HttpRequest.ResultCallback<SocialNewBean> {

    override fun onSuccess(msg: String, data: SocialNewBean?) {
        // page is used only in this log line.
        KLog.e("请求的page${page}--data$data")
        if (continuation.isActive) {
            // The response is stored even when every post is filtered out.
            viewModel.socialNewBean = data
            val list = data?.data?.filter {
                // Only posts with a user and a non-blank first media URL are kept, so the size
                // step below always has a URL.
                it.userInfo != null && !it.media.isNullOrEmpty() && !it.media[0].isNullOrBlank()
            }?.let { ArrayList(it) } ?: arrayListOf()
            // 计算图片尺寸
            list.forEach { bean ->
                val url = bean.media?.getOrNull(0) ?: ""
                // A post whose dimensions cannot be read keeps its existing size and scale type.
                UtlPhotoUtils.getImageDimensions(url)?.let { wh ->
                    bean.width = beanWidth
                    // The image is scaled to the column width. Example: beanWidth 540 with a
                    // 1080x1920 image gives ratio 0.5 and targetH 960.
                    val ratio = beanWidth.toFloat() / wh[0]
                    val targetH = wh[1] * ratio
                    // Images taller than dHeight are cropped to dHeight. With dHeight 800, the
                    // example above gets height 800 and CENTER_CROP. A zero image height also
                    // falls back to dHeight instead of giving a zero-height cell.
                    if (targetH > viewModel.dHeight || wh[1] == 0) {
                        // CENTER_CROP scales the image to cover the whole cell and trims whatever
                        // overflows.
                        bean.scaleType = ImageView.ScaleType.CENTER_CROP
                        bean.height = viewModel.dHeight
                    } else {
                        // Images that fit keep their aspect ratio at the scaled height.
                        bean.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        // toInt drops the fraction: a 1080x1333 image at width 540 gives 666.5,
                        // which is stored as 666.
                        bean.height = targetH.toInt()
                    }
                }
            }
            // Resumes with the same bean objects that were just sized, in the order they were
            // received.
            continuation.resume(list)
        }
    }

    override fun onFailed(core: Int, msg: String) {
        ToastUtils.showShort(msg)
        if (continuation.isActive) {
            continuation.resume(arrayListOf())
        }
    }
}

/*
 * Holds the state of the post editor and sends a new post to the social repository. reportFiles
 * uploads the local images in entity.urlList one by one and collects the returned URLs in
 * netImageList. It then flips one of the flags in uc, which the view watches. publish builds a
 * parameter map whose content and media depend on type, reading netImageList for image posts and
 * the share JSON that jsonShare stored in tempTextData for type 4. onSumbitClick checks the topic
 * and title before flipping the submit flag.
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.http.BaseResponse
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.Emojis
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.toggle
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.chat.entity.ShareFxEntity
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.social.R
import com.zalnetor.social.entity.SocialEntity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

class EditControllerVM(
    application: Application, socialRepository: SocialRepository
) : BaseViewModel<SocialRepository>(application, socialRepository) {
    val entity: SocialEntity = SocialEntity() //实体数据
    /**
     * -1 means no topic has been picked; onSumbitClick refuses to go on while it stays -1.
     */
    var topicId: Int = -1   //话题id
    /**
     * publish treats 3 as rich text from htmlContent, 4 as a share built by jsonShare, and any
     * other value as an image post from normalContent and netImageList.
     */
    var type: Int = 0
    var discussId: Int = -1  //讨论区id
    private var isFx = false
    var shareFxEntity:ShareFxEntity?=null  //二合一需要的数据项
    /**
     * Server URLs of uploaded images; while it is non-empty, reportFiles skips the upload and
     * reports success at once.
     */
    var netImageList: ArrayList<String> = arrayListOf()
    var uc = UIChangeObservable()
    var htmlContent: String? = null
    var normalContent: String? = null

    /**
     * Each flag is flipped rather than set to true, so every flip is a change the view can
     * observe, even when the same event repeats.
     */
    class UIChangeObservable {
        var onSubmitObs = ObservableBoolean(false)
        var onUploadSuccessObs = ObservableBoolean(false)

        var onSaveSuccess = ObservableBoolean(false)
    }

    fun reportFiles(isSaveEdit: Boolean) {
        // Paths whose file no longer exists are dropped here, so the upload count can fall short
        // of entity.urlList.size and fail the check in onComplete.
        val list = entity.urlList.map { File(it) }.filter { it.exists() }
            .map {
                val requestBody = it.asRequestBody("image/png".toMediaTypeOrNull())
                MultipartBody.Part.createFormData("reportFiles", it.name, requestBody)
            }
        if (netImageList.isEmpty()) {
            netImageList.clear()
            // concatMapEager sends one request per file but emits the replies in the order of the
            // files, so netImageList keeps the order the images were picked in.
            Observable.fromIterable(list)
                .concatMapEager{model.reportFiles(listOf(it))}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<BaseResponse<Any>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    // A reply whose data is not a list adds nothing and is not an error by itself;
                    // the size check in onComplete catches the shortfall.
                    override fun onNext(response: BaseResponse<Any>) {
                        try {
                            val data = response.data
                            val listUrl = data as? List<String>
                            listUrl?.let {
                                netImageList.addAll(it)
                            }
                        } catch (e: Exception) {
                            reportFilesFailed()
                        }
                    }

                    override fun onError(e: Throwable) {
                        reportFilesFailed()
                    }

                    override fun onComplete() {
                        // Example: three picked images and only two URLs back gives 2 != 3, so the
                        // upload fails and the list is cleared rather than publishing a partial
                        // set.
                        if (netImageList.isEmpty()) {
                            reportFilesFailed()
                            return
                        }
                        if (netImageList.size == entity.urlList.size) {
                            if (isSaveEdit) {
                                toggle(uc.onSaveSuccess)
                            } else
                                toggle(uc.onUploadSuccessObs)
                        } else {
                            reportFilesFailed()
                        }
                    }
                })
        } else {
            if (isSaveEdit) {
                toggle(uc.onSaveSuccess)
            } else
                toggle(uc.onUploadSuccessObs)
        }
    }

    /**
     * Clearing netImageList makes the next reportFiles call upload every file again instead of
     * reusing a partial result.
     */
    fun reportFilesFailed() {
        ToastUtils.showShort(R.string.social_request_failed)
        netImageList.clear()
        dismissDialog()
    }

    //二合一
    fun jsonShare(pid: Int, name: String, brand: String, walkieName: String, modelName: String, mid:Int) {
       // Serialises the share into tempTextData and marks the editor as a share; a type 4 publish
       // reads this JSON, so this has to run first.
       val share=ContentShare().also {
            it.pid = pid
            it.msgTime = System.currentTimeMillis()
            it.fxName = name
            it.modelName = modelName
            it.brand = brand
            it.walkieName = walkieName
            it.mid = mid
            it.isSave=false
        }
        isFx=true
        tempTextData.set(GsonUtil.GsonString(share))
    }

    /**
     * Checks run in order: topic chosen, then no emoji in the title, then for types other than 3
     * and 4 at least one picked image.
     */
    var onSumbitClick: BindingCommand<*> = BindingCommand<Any>({
        if (topicId == -1) {
            ToastUtils.showShort(R.string.social_type_no_empty)
        } else if (Emojis.containsEmojis(entity.content)) {
            ToastUtils.showShort("标题禁止输入表情")
        }else {
            when (type) {
                3, 4 -> {// 提交
                    toggle(uc.onSubmitObs)
                }
                else -> {
                    if (entity.urlList.isNullOrEmpty()) {
                        ToastUtils.showShort("请至少选择一张图片")
                    } else {
                        uc.onSubmitObs.set(!uc.onSubmitObs.get())
                    }
                }
            }
        }
        })

    //发布帖子
    fun publish( ) {
        // LinkedHashMap keeps the keys in insertion order in the JSON body; title and content are
        // left out when they are null or blank.
        val params = LinkedHashMap<String, Any>()
        entity.content?.let { params["title"] = it }
        params["topicId"] = topicId  //话题id
        if (discussId != -1) {  //讨论id
            params["discussId"] = discussId
        }
        params["cut"] = 0
        params["type"] = type  //类型
        if (type == 3) { //富文本
            htmlContent?.let {
                if (it.isNotBlank()) {
                    params["content"] = it
                    // 提取图片URL
                    val imageUrls: List<String> = extractImages(it)
                    if (imageUrls.isNotEmpty()) {
                        params["media"] = imageUrls
                    }
                }
            }
        } else if (type == 4) {  //分享到发帖
            // The stored share JSON is read back, given the typed text and written back, so
            // tempTextData and the sent content stay the same.
            val share = GsonUtil.GsonToBean(tempTextData.get(),ContentShare::class.java)
            share.contentText=normalContent
            val content =GsonUtil.GsonString(share)
            tempTextData.set(content)
            params["content"] = content
            params["media"] = arrayListOf<String>()
        } else {
            normalContent?.let {
            if (it.isNotBlank()) {
                params["content"] = it
            }
            }
            // For image posts the media list only holds what reportFiles uploaded, so that upload
            // has to finish first.
            params["media"] = if(netImageList.isEmpty()) arrayListOf<String>() else netImageList
        }



        HttpRequest.init(model.addPost(GsonUtil.GsonString(params)))
            .bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String, data: Any?) {
                    viewModelScope.launch {
                        EventBus.getDefault()
                            .post(EventBusToKen("RefreshPost"))
                        ToastUtils.showShort(R.string.social_pre_moderation)
                        dismissDialog()
                        // The short pause lets the toast and the dialog dismissal start before the
                        // screen is closed.
                        delay(200)
                        finish()
                    }

                }

                override fun onFailed(core: Int, msg: String) {
                    ToastUtils.showShort(msg)
                    dismissDialog()
                }
            })

    }
    // 提取 HTML 中的图片 URL
    private fun extractImages(html: String): List<String> {
        // Only img elements that carry a src attribute are kept, in document order.
        val doc: Document = Jsoup.parse(html)
        val imgTags: Elements = doc.select("img[src]")
        return imgTags.map { it.attr("src") }
    }

    // 判断字符串是 HTML 还是普通文本
    fun isHtmlString(html: String): Boolean {
        // Returns false when the whole string is one element such as <p>hi</p> or a self-closing
        // tag, or when its text is only whitespace; plain text such as hello returns true.
        return !html.matches("(?i)<([a-z]+)([^<]+)*(?:>(.*)<\\/\\1>|\\s+\\/>)".toRegex()) &&
                !Jsoup.parse(html).text().matches("\\s*".toRegex())
    }


    private var tempTextData = ObservableField<String>("")

}

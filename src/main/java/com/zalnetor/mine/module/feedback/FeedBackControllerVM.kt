/*
 * Collects feedback text plus optional local image paths, uploads each image as its own multipart
 * request, then submits the text with the returned image URLs joined by commas. The commit command
 * blocks rapid repeat taps and either uploads files first or publishes straight away. Upload
 * callbacks add URLs to netImageList, and onComplete publishes only when that count matches the
 * number of local paths. Failure paths clear the list and dismiss the dialog. A touch hit test
 * reports whether a tap landed outside an EditText.
 */
package com.zalnetor.mine.module.feedback

import android.app.Application
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.lifecycle.viewModelScope

import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.http.BaseResponse
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.DoubleClickUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_res.retrofit.MineRepository
import com.zalnetor.mine.R
import com.zalnetor.mine.entity.FeedBackEntity

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class FeedBackControllerVM(application: Application, repository: MineRepository) :
    BaseViewModel<MineRepository>(application, repository) {

    //反馈类型 1 ：帖子举报
    var type: Int = 0

    /**
     * Used only when type is 1, as a prefix on the submitted text.
     */
    var groupId: Int = 0

    var entity: FeedBackEntity = FeedBackEntity()

    /**
     * Filled by reportFiles' onNext and cleared by both failure paths, so each new attempt starts
     * counting from zero.
     */
    val netImageList: ArrayList<String?> = ArrayList()

    var onCommitCilck: BindingCommand<*> =
        BindingCommand<Any>(BindingAction {
            if (!DoubleClickUtils.isFastClick()) {
                // With no local paths, publish gets an empty list, so the image field sent is "".
                if (entity.urlList.size > 0) reportFiles() else publish(ArrayList())
            } else {
                ToastUtils.showShort(R.string.social_operation_fast)
            }

        })

    private fun reportFiles() {
        val parts: MutableList<MultipartBody.Part> = mutableListOf()
        entity.urlList.forEach {
            val file = File(it)
            KLog.e("图片大小${file.length()}")
            // Missing files are skipped, so parts can be shorter than entity.urlList; the size
            // check in onComplete then rejects the batch.
            if (file.exists()) {
                val requestFile: RequestBody = file.asRequestBody("image/png".toMediaType())
                val body = MultipartBody.Part.createFormData("reportFiles", file.name, requestFile)
                parts.add(body)
            }
        }

        // concatMapEager starts every single-part upload at once but emits the responses in parts
        // order, so URLs land in netImageList in image order; requests run on io and callbacks run
        // on the main thread.
        Observable.fromIterable(parts).concatMapEager { photo ->
            (model as MineRepository).reportFiles(
                listOf(photo)
            )
        }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : Observer<BaseResponse<Any>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseResponse<Any>) {
                    try {
                        // A response whose data is not a List adds nothing, which later shows up
                        // as a count mismatch.
                        val value0: List<String>? = if (t.data is List<*>) {
                            t.data as List<String>
                        } else null
                        if (value0 != null) {
                            netImageList.addAll(value0)
                        }
                    } catch (e: Exception) {
                        reportFilesFailed()
                    }
                }

                // Under RxJava rules onComplete does not follow onError, so publish is never
                // reached after an upload error.
                override fun onError(e: Throwable) {
                    reportFilesFailed()
                }

                override fun onComplete() {
                    // Example: three paths each returning one URL gives size 3 and publishes; if
                    // one response returned no list, size 2 goes to reportFilesFailed; zero URLs
                    // only shows a toast.
                    if (netImageList.isEmpty()) {
                        ToastUtils.showShort(com.zalnetor.social.R.string.social_request_failed)
                    } else if (netImageList.size == entity.urlList.size) {
                        //当文件全部提交成功后，认为成功
                        publish(netImageList)
                    } else reportFilesFailed()
                }

            })


    }

    //上传文件失败 清空之前的数据
    private fun reportFilesFailed() {
        ToastUtils.showShort(R.string.social_request_failed)
        netImageList.clear()
        dismissDialog()
    }

    fun publish(urlList: ArrayList<String?>) {
        showDialog()
        // The trim predicate strips spaces and control characters; type 1, groupId 42 and content
        // " hi " give "groupId:42 hi".
        var text = if (entity.content != null) {
            if (type == 1) {
                //因为type=1是反馈帖子，所以反馈的不是帖子的文字内容，要拼装贴id
                "groupId:$groupId ${entity.content!!.trim { it <= ' ' }}"
            } else
                entity.content!!.trim { it <= ' ' }
        } else ""
        val value0 = if (urlList.isNotEmpty()) listToString(urlList, ",") else ""
        // For type 1 the text is never blank, because of the prefix.
        if (text.isBlank()) {
            ToastUtils.showShort(R.string.social_content_no_empty)
            dismissDialog()
            return
        }
        HttpRequest.init(((model as MineRepository).feedback(text, value0))).bindLifecycle(
            lifecycleProvider
        )
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String, data: Any?) {
                    dismissDialog()
                    ToastUtils.showShort(R.string.mine_submit_success)
                    // finish runs 300 ms later inside viewModelScope, so it is cancelled if the
                    // ViewModel is cleared first.
                    viewModelScope.launch {
                        delay(300)
                        finish()
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    KLog.e("失败原因core$core---msg=$msg")
                    netImageList.clear()
                    dismissDialog()
                    ToastUtils.showShort(R.string.social_request_failed)
                }

            })

    }

    /**
     * Appends each element followed by s, then drops the final character; ["a","b"] with "," gives
     * "a,b," and then "a,b". A null element is written as "null".
     */
    private fun listToString(list: ArrayList<String?>, s: String): String {
        val temp = StringBuilder()
        val temp_size = list.size
        for (i in 0 until temp_size) {
            temp.append(list[i]).append(s)
        }
        return if (list.isEmpty()) ""
        else temp.toString().substring(0, temp.toString().length - 1)
    }

    /**
     * Returns true only when v is an EditText and the event point lies strictly outside its window
     * bounds, so points on the edges count as outside; any other view gives false.
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if ((v != null) && (v is EditText)) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            //判断点击坐标是不是在输入框区域内
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

}

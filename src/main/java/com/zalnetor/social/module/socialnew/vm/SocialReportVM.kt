/*
 * Drives a report screen. onCreate fills lsReportBean with six fixed report categories built from
 * string resources. Once isGO is true, the go command packs cateId, linkId and the reason chosen
 * in adapter into a JSON body for model.addReport. cateId, linkId and adapter are public fields
 * assigned from outside before the command runs. Success shows a toast and closes the screen,
 * while failure only shows a toast.
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.social.R
import com.zalnetor.social.module.socialnew.activity.ReportingGuideActivity
import com.zalnetor.social.module.socialnew.adapter.SocialReportAdapter
import com.zalnetor.social.module.socialnew.bean.ReportBean
import com.zalnetor.social.utils.L

class SocialReportVM(application: Application, repository: SocialRepository) : BaseViewModel<SocialRepository>(application, repository) {
    /**
     * Set as a whole new list by each getData call, never appended to.
     */
    val lsReportBean: ObservableField<ArrayList<ReportBean>> = ObservableField()
    /**
     * Gates onGoClick, so that while it is false a click does nothing. It is private and reached
     * only through isGO().
     */
    private val isGO: ObservableBoolean = ObservableBoolean(false)
    fun isGO(): ObservableBoolean {
        return isGO
    }

    /**
     * Both ids start at -1 and are sent as -1 if nothing assigns them.
     */
    var cateId = -1//种类id
    var linkId = -1//关联id

    /**
     * Must be non-null before onGoClick runs with isGO true, since every access uses !! and throws
     * on null.
     */
    var adapter: SocialReportAdapter? = null


    //下一步点击
    var onGoClick: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            if (isGO.get()) {
                // Example: with cateId 3, linkId 42 and adapter index 1, the body holds cateId 3,
                // the text of arrayList[1] as content, and linkId 42.
                val map = HashMap<String, Any?>()
                map["cateId"] = cateId
                L.e("提交cateId==$cateId")
                L.e("提交信息")
                L.e("关联的id是==$linkId")
                // 下标 5 为"其他"，取输入框内容
                if (adapter!!.index == 5) {
                    map["content"] = adapter!!.editText
                    L.e("举报内容是==" + adapter!!.editText)
                } else {
                    // Any other index reads that row's text, and an index outside arrayList
                    // throws.
                    map["content"] = adapter!!.arrayList.get(adapter!!.index).text
                    L.e("举报内容是==" + adapter!!.arrayList.get(adapter!!.index).text)
                }
                map["linkId"] = linkId
                // Serialized to a JSON string with keys cateId, content and linkId before sending.
                val strings: String = GsonUtil.GsonString(map)
                addReport(strings)
            }
        }
    })

    var onGoGuideClick: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            startActivity(ReportingGuideActivity::class.java)
        }
    })

    override fun onCreate() {
        super.onCreate()
        // Runs on every onCreate, so the category list is rebuilt each time.
        getData()
    }

    fun getData() {
        // Each entry takes a title, -1 and a list of detail strings. The add order fixes each
        // category's index.
        val list = ArrayList<ReportBean>()
        list.add(ReportBean(getString(R.string.social_spam_ad), -1, arrayListOf(getString(R.string.social_spam_ad_detail_1), getString(R.string.social_spam_ad_detail_2), getString(R.string.social_spam_ad_detail_3), getString(R.string.social_spam_ad_detail_4))))
        list.add(ReportBean(getString(R.string.social_vulgar_content), -1, arrayListOf(getString(R.string.social_vulgar_content_detail_1), getString(R.string.social_vulgar_content_detail_2), getString(R.string.social_vulgar_content_detail_3), getString(R.string.social_vulgar_content_detail_4), getString(R.string.social_vulgar_content_detail_5))))
        list.add(ReportBean(getString(R.string.social_insulting_content), -1, arrayListOf(getString(R.string.social_insulting_content_detail_1), getString(R.string.social_insulting_content_detail_2), getString(R.string.social_insulting_content_detail_3))))
        list.add(ReportBean(getString(R.string.social_illegal_forbidden), -1, arrayListOf(getString(R.string.social_illegal_forbidden_detail_1), getString(R.string.social_illegal_forbidden_detail_2), getString(R.string.social_illegal_forbidden_detail_3), getString(R.string.social_illegal_forbidden_detail_4), getString(R.string.social_illegal_forbidden_detail_5), getString(R.string.social_illegal_forbidden_detail_6))))
        list.add(ReportBean(getString(R.string.social_harmful_content), -1, arrayListOf(getString(R.string.social_harmful_content_detail_1), getString(R.string.social_harmful_content_detail_2), getString(R.string.social_harmful_content_detail_3), getString(R.string.social_harmful_content_detail_4), getString(R.string.social_harmful_content_detail_5), getString(R.string.social_harmful_content_detail_6))))
        list.add(ReportBean(getString(R.string.social_other), -1, arrayListOf()))
        lsReportBean.set(list)
    }

    private fun getString(res: Int): String {
        // Resolves strings through the context from Utils, not the Application passed to the
        // constructor.
        return Utils.getContext().resources.getString(res)
    }

    //举报
    private fun addReport(params: String) {
        L.e("request是==$params")
        // On success the screen shows a toast and closes. On failure it only toasts and stays
        // open, ignoring the failure code and message.
        HttpRequest.init(model.addReport(params)).request(object : HttpRequest.ResultCallback<Any> {
            override fun onSuccess(msg: String, data: Any?) {
                L.e("成功$msg")
                ToastUtils.showShort(R.string.str_report_success)
                finish()
            }

            override fun onFailed(core: Int, msg: String) {
                ToastUtils.showShort(R.string.str_request_error)
            }
        })
    }
}

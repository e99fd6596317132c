/*
 * Binds chat messages into sent or received rows and, inside each row, shows the part that matches
 * the message's content type. The row layout comes from the item view type registered in init. The
 * content type is the msgType read from the message's JSON content. Each bind first resets the
 * shared sub-layouts. It then parses the content once as ContentBase just to read msgType, and
 * parses the same JSON again into the concrete content class for that branch. Voice rows
 * coordinate through AnimManager's current play view and a runnable posted on the SdkApp handler,
 * so starting one voice stops any other.
 */
package com.zalnetor.social.module.newchat.adapter

import android.content.Intent
import android.graphics.Rect
import android.net.TrafficStats
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.soldera.chatnew.ChatNewHolder
import com.zalnetor.soldera.chatnew.bean.ContentBase
import com.zalnetor.soldera.chatnew.bean.ContentCall
import com.zalnetor.soldera.chatnew.bean.ContentImage
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.soldera.chatnew.bean.ContentText
import com.zalnetor.soldera.chatnew.bean.ContentTextConfirm
import com.zalnetor.soldera.chatnew.bean.ContentVideo
import com.zalnetor.soldera.chatnew.bean.ContentVoice
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo
import com.zalnetor.soldera.controller.media.SoldeRaMediaSession
import com.zalnetor.soldera.database.op.GroupDBOperate
import com.zalnetor.soldera.global.GlobalDefine
import com.zalnetor.soldera.global.SdkApp
import com.zalnetor.soldera.global.Tools
import com.zalnetor.soldera.http.HostProperties
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog
import com.zalnetor.soldera.utils.AnimManager
import com.zalnetor.soldera.weigets.ChatFaceManager
import com.zalnetor.social.R
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zenbeza.string.StringUtil
import java.io.File

/**
 * The base adapter holds the data list and chooses the layout per item: view type 1 inflates the
 * send layout and 2 the receive layout, as registered in init. A message whose type has no
 * registered layout is not bound by the when in convert.
 */
class ChatAdapter(data: ArrayList<ChatMessage>) : BaseMultiItemQuickAdapter<ChatMessage, BaseViewHolder>(data) {
    private var isGroup = false
    /**
     * One Gson instance is shared by all binds. Every message content is parsed at least twice:
     * once as ContentBase and once as its concrete type.
     */
    var gson: Gson = Gson()
    /**
     * Read once at construction. It bounds the Glide load of a sent image that still has a local
     * path, as size by size pixels.
     */
    private val size: Int = GlobalDefine.picSize()
    fun setGroup(group: Boolean) {
        isGroup = group
    }

    /**
     * Set to the ssrc of the voice message whose play button last started playback. Nothing in
     * this class reads it, and a stop tap does not reset it.
     */
    var ssrc = 0
    /**
     * Runs for every bind of a recycled holder, so every view a branch changes must be set again
     * on each call. The defaults below put the row back to the plain text container before the
     * type branches hide it and reveal the container they need.
     */
    override fun convert(helper: BaseViewHolder, chatMessage: ChatMessage) {
        KLog.e("获取到的信息" + chatMessage)
        // ll is the default content container. The share, player and call containers stay hidden
        // unless a branch below reveals one.
        helper.setGone(R.id.ll, false)
        helper.setGone(R.id.ll_share, true)
        helper.setGone(R.id.rl_palyer, true)
        // Received rows rely on this value; the sent branch later forces tv_name to INVISIBLE
        // regardless of it.
        helper.setVisible(R.id.tv_name, isGroup)
        helper.setGone(R.id.ll_call, true)
        var contentBase: ContentBase?
        contentBase = try {
            gson.fromJson(chatMessage.content, ContentBase::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Gson returns null for a null content string, and such a message is skipped the same way
        // as one that fails to parse.
        if (contentBase == null) return
        Tools.logD(chatMessage.toString())
        val layoutContent = helper.getView<View>(R.id.layout_content)
        val tvText = helper.getView<TextView>(R.id.tv_text)
        val ivPic = helper.getView<ImageView>(R.id.iv_pic)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val ivHead = helper.getView<ImageView>(R.id.iv_head)
        //时间
        if (chatMessage.showTime) {
            helper.setGone(R.id.tv_time, false)
            helper.setText(R.id.tv_time, StringUtil.formatMMdd(chatMessage.msgTime.toLong()))
        } else {
            helper.setGone(R.id.tv_time, true)
        }
        var content = ""
        // The view types match init: 2 is a received row and 1 is a sent row. Any other value
        // shows only the defaults and the time.
        when (helper.itemViewType) {
            // received message
            2 -> {
                val ivHeadReceive = helper.getView<ImageView>(R.id.iv_head)
                // The sender is looked up by srcUin. If no member comes back, the name and avatar
                // are not set during this bind. An empty user name leaves tv_name as it was.
                val userInfo = GroupDBOperate.getInstance(context).queryCompanyMemberIncDel(chatMessage.srcUin.toLong())
                if (userInfo != null) {
                    if (!(TextUtils.isEmpty(userInfo.userName))) {
                        helper.setText(R.id.tv_name, userInfo.userName)
                    }
                    Tools.glideMemberBackground(context, ivHeadReceive, userInfo.userAvatar)
                }
                // Only the confirm text type makes this button visible. The image and text
                // branches hide it explicitly.
                val btnConfirm = helper.getView<Button>(R.id.tv_confirm_status)
                when (contentBase.msgType) {
                    // image
                    3 -> {
                        ivPic.setVisibility(View.VISIBLE)
                        helper.setGone(R.id.layout_content, true)
                        btnConfirm.setVisibility(View.GONE)
                        val image = gson.fromJson(chatMessage.content, ContentImage::class.java)
                        // The host and the message's url are joined with no separator, so any
                        // slash between them must already be part of one of the two strings.
                        val finalimageUrl: String = HostProperties.getInstance(context).httpHost + image.url
                        MinaLog.i("finalimageUrl：" + HostProperties.getInstance(context).httpHost + ":" + image.url)
                        // Reads the app's received-byte counter before the load and again one
                        // second later. The logged difference therefore counts everything the app
                        // received in that second, not only this image.
                        val start = TrafficStats.getUidRxBytes(android.os.Process.myUid())
                        Glide.with(context).load(finalimageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.chat_iv_default_image).into(ivPic)
                        ivPic.postDelayed({ Tools.logD("图片流量: rx=" + (TrafficStats.getUidRxBytes(android.os.Process.myUid()) - start) + "B") }, 1000)
                        // Opens the photo viewer with a one-element list under the "url" key. The
                        // URL is captured at bind time, so a rebind replaces the listener with the
                        // new message's URL.
                        ivPic.setOnClickListener { //放大图片
                            val paths = ArrayList<String?>()
                            paths.add(finalimageUrl)
                            val bundle = Bundle()
                            bundle.putStringArrayList("url", paths)
                            val intent = Intent(context, PhotoViewActivity::class.java)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                    // voice
                    10 -> {
                        val voice = gson.fromJson(chatMessage.content, ContentVoice::class.java)
                        helper.setGone(R.id.rl_palyer, false)
                        helper.setGone(R.id.ll_share, true)
                        helper.setGone(R.id.ll, true)
                        // Integer division rounds the length up to the next whole second, even
                        // when it is already whole. For example, 2500 gives 3500 / 1000 = 3, 3000
                        // gives 4, and 0 gives 1. Only the label is capped at 60; the delay posted
                        // on tap uses the uncapped value.
                        val times = ((voice.length + 1000) / 1000).toInt()
                        helper.getView<TextView>(R.id.tv_record_time).text = if (times > 60) "60'" else "$times'"
                        // Stops any current playback and its pending runnable before deciding what
                        // to do. If the view that was playing is tagged with this very voice
                        // object, the tap only stops. Otherwise this row's icon becomes the
                        // current play view and playback starts.
                        helper.getView<View>(R.id.btn_play).setOnClickListener {
                            val ivPlayState = helper.getView<ImageView>(R.id.iv_play_state_receive)
                            // a second tap on the playing message stops it
                            if (AnimManager.getCurPlayView() != null) {
                                SoldeRaMediaSession.stopPlayLocalAudioFile()
                                AnimManager.stopAnim()
                                SdkApp.getInstance().handler.removeCallbacks(AnimManager.runnable)
                                // The comparison is by reference against the object parsed in this
                                // bind. After the row is rebound, the voice object is new, so a
                                // tap on the same message restarts playback instead of stopping
                                // it.
                                if (AnimManager.getCurPlayView().tag === voice) {
                                    AnimManager.setCurPlayView(null)
                                    return@setOnClickListener
                                }
                            }
                            AnimManager.setCurPlayView(ivPlayState)
                            AnimManager.startAnim(voice.path)
                            // The tag is set after setCurPlayView. It is the tag that the identity
                            // check above compares on the next tap.
                            AnimManager.getCurPlayView().tag = voice
                            KLog.e("打印一下路径" + voice.path)
                            // The runnable fires after the rounded length in milliseconds; for 3
                            // seconds that is 3000 ms. Because removeCallbacks runs before any new
                            // post, at most one such post from these listeners is pending at a
                            // time.
                            SdkApp.getInstance().handler.postDelayed(AnimManager.runnable, (times * 1000).toLong())
                            SoldeRaMediaSession.startPlayLocalAudioFile(voice.path)
                            ssrc = voice.ssrc
                        }
                    }
                    // text
                    1 -> {
                        ivPic.setVisibility(View.GONE)
                        helper.setGone(R.id.layout_content, false)
                        btnConfirm.setVisibility(View.GONE)
                        val text = gson.fromJson(chatMessage.content, ContentText::class.java)
                        // Face images are bounded by a square as wide and tall as the text size in
                        // pixels, rounded up. For example, a text size of 42.5 gives a 43 by 43
                        // rect.
                        val faceTextWidth = Math.ceil(tvText.getTextSize().toDouble()).toInt()
                        val faceTextHeith = Math.ceil(tvText.getTextSize().toDouble()).toInt()
                        val rectText = Rect(0, 0, faceTextWidth, faceTextHeith)
                        tvText.setText(ChatFaceManager.stringFilter(context, text.text, rectText))
                    }
                    // text that asks for confirmation
                    2 -> {
                        ivPic.setVisibility(View.GONE)
                        helper.setGone(R.id.layout_content, false)
                        btnConfirm.setVisibility(View.VISIBLE)
                        val contentText = gson.fromJson(chatMessage.content, ContentTextConfirm::class.java)
                        tvText.setText(contentText.text)
                        btnConfirm.setOnClickListener { ChatNewHolder.getInstance().sendConfirmMsgReq(chatMessage) }
                        // Status 0 offers the confirm action. Statuses 1 and 2 show a fixed,
                        // non-clickable label with a transparent background and dark text.
                        if (contentText.confirmStatus == 0) {
                            btnConfirm.setText(R.string.str_confirm_receive)
                            btnConfirm.setBackgroundResource(R.drawable.btn_ok_selector)
                            btnConfirm.setClickable(true)
                            btnConfirm.setTextColor(ContextCompat.getColor(context.applicationContext, R.color.white))
                        } else if (contentText.confirmStatus == 1) {
                            btnConfirm.setText(R.string.str_confirmed)
                            btnConfirm.setBackgroundResource(R.color.transparent)
                            btnConfirm.setClickable(false)
                            btnConfirm.setTextColor(ContextCompat.getColor(context.applicationContext, R.color.black_text))
                        } else if (contentText.confirmStatus == 2) {
                            btnConfirm.setText(R.string.str_being_validated)
                            btnConfirm.setBackgroundResource(R.color.transparent)
                            btnConfirm.setClickable(false)
                            btnConfirm.setTextColor(ContextCompat.getColor(context.applicationContext, R.color.black_text))
                        }
                    }
                    // call record
                    11 -> {
                        val contentCall = gson.fromJson(chatMessage.content, ContentCall::class.java)
                        ivPic.setVisibility(View.GONE)
                        helper.setGone(R.id.ll, true)
                        helper.setGone(R.id.ll_call, false)
                        // A connected call shows the duration label followed by the time from the
                        // content. Otherwise callStatus 1 through 7 picks a string. Any other
                        // status leaves content as the empty string set before the when.
                        if (contentCall.connect) {
                            content = context.getString(R.string.str_duration) + " " + contentCall.time
                        } else {
                            when (contentCall.callStatus) {
                                1 -> content = context.getString(R.string.str_call_closed4)
                                2 -> content = context.getString(R.string.str_call_closed2)
                                3 -> content = context.getString(R.string.str_call_closed1)
                                4 -> content = context.getString(R.string.str_new_call_closed1)
                                5 -> content = context.getString(R.string.str_new_call_closed2)
                                6 -> content = context.getString(R.string.str_new_call_closed3)
                                7 -> content = context.getString(R.string.str_call_closed3)
                                else -> {
                                }
                            }
                        }
                        helper.setText(R.id.tv_call_text, content)
                    }
                    // shared plan
                    9 -> {
                        // The plan row shows the plan name and the brand joined to walkieName by a
                        // space. btn_save is relabelled, given the received-side background and
                        // enabled. Its taps are reported through the child-click ids registered in
                        // init.
                        val contentShare = gson.fromJson(chatMessage.content, ContentShare::class.java)
                        helper.setGone(R.id.ll, true)
                        helper.setGone(R.id.ll_share, false)
                        helper.setText(R.id.tv_plan_name, contentShare.fxName)
                        helper.setText(R.id.tv_plan_b, contentShare.brand + " " + contentShare.walkieName)
                        helper.setText(R.id.btn_save, context.getString(R.string.social_open_file))
                        helper.setBackgroundResource(R.id.btn_save, R.drawable.round_blue_5dp)
                        helper.setEnabled(R.id.btn_save, true)
                    }
                    else -> {
                    }
                }
            }
            // sent message
            1 -> {
                // Both indicators are hidden first. The isSendSuccess check below then shows at
                // most one of them.
                val pbLoading = helper.getView<ProgressBar>(R.id.pb_loading)
                val tvSendFailureTip: ImageView = helper.getView(R.id.tv_send_message_failure_tip)
                pbLoading.setVisibility(View.GONE)
                //其中这个图片是应该要根据信息发送状况来进行显示的
                tvSendFailureTip.setVisibility(View.GONE)
                // The name is filled in but made INVISIBLE, so it still takes up layout space.
                // This overrides the isGroup visibility set at the top of convert.
                tvName.setText(SipLoginAccountInfo.getUserName())
                tvName.visibility = View.INVISIBLE
                Tools.glideMemberBackground(context, ivHead, SipLoginAccountInfo.getUserAvatar())
                // isSendSuccess is a nullable Boolean. Null shows the spinner, false shows the
                // failure tip, and true shows neither.
                if (chatMessage.isSendSuccess != null) {
                    if (chatMessage.isSendSuccess) {
                        pbLoading.setVisibility(View.GONE)
                        tvSendFailureTip.setVisibility(View.GONE)
                    } else {
                        pbLoading.setVisibility(View.GONE)
                        tvSendFailureTip.setVisibility(View.VISIBLE)
                    }
                } else {
                    pbLoading.setVisibility(View.VISIBLE)
                    tvSendFailureTip.setVisibility(View.GONE)
                }
                when (contentBase.msgType) {
                    // text
                    1 -> {
                        ivPic.setVisibility(View.GONE)
                        tvText.setVisibility(View.VISIBLE)
                        helper.setGone(R.id.layout_content, false)
                        val text = gson.fromJson(chatMessage.content, ContentText::class.java)
                        val faceTextWidth = Math.ceil(tvText.getTextSize().toDouble()).toInt()
                        val faceTextHeith = Math.ceil(tvText.getTextSize().toDouble()).toInt()
                        val rectText = Rect(0, 0, faceTextWidth, faceTextHeith)
                        tvText.setText(ChatFaceManager.stringFilter(context, text.text, rectText))
                    }
                    // image
                    3 -> {
                        ivPic.setVisibility(View.VISIBLE)
                        helper.setGone(R.id.layout_content, true)
                        val imageReceive = gson.fromJson(chatMessage.content, ContentImage::class.java)
                        val url: String
                        // A message that still has a local path is loaded from it, scaled into
                        // size by size with fitCenter. Only when the path is empty is the server
                        // URL built from the host and the message's url, loaded with full disk
                        // caching and an error image.
                        if (!TextUtils.isEmpty(imageReceive.path)) {
                            url = imageReceive.path
                            Glide.with(context).load(url).override(size, size).fitCenter().into(ivPic)
                        } else {
                            url = HostProperties.getInstance(context).httpHost + imageReceive.url
                            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.chat_iv_default_image).into(ivPic)
                        }
                        // url holds whichever source was chosen above, so the viewer opens the
                        // local file or the server URL to match the thumbnail.
                        ivPic.setOnClickListener { //放大图片
                            val paths = ArrayList<String?>()
                            paths.add(url)
                            val bundle = Bundle()
                            bundle.putStringArrayList("url", paths)
                            val intent = Intent(context, PhotoViewActivity::class.java)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                    // video
                    4 -> {
                        // The picture view shows a fixed video icon. Its click listener is cleared
                        // so that an image listener from an earlier bind of this holder cannot
                        // fire.
                        ivPic.setVisibility(View.VISIBLE)
                        tvText.setVisibility(View.GONE)
                        ivPic.setImageResource(R.drawable.call_video_pressed)
                        ivPic.setOnClickListener(null)
                        ivPic.setClickable(false)
                        val videoFile = gson.fromJson(chatMessage.content, ContentVideo::class.java)
                        // the video file is only resolved here, nothing is played
                        layoutContent.setOnClickListener { File(videoFile.path) }
                    }
                    // voice
                    10 -> {
                        // Same playback logic as the received voice branch, except that it
                        // animates the send-side play icon.
                        val voice = gson.fromJson(chatMessage.content, ContentVoice::class.java)
                        helper.setGone(R.id.rl_palyer, false)
                        helper.setGone(R.id.ll_share, true)
                        helper.setGone(R.id.ll, true)
                        val times = ((voice.length + 1000) / 1000).toInt()
                        helper.getView<TextView>(R.id.tv_record_time).text = if (times > 60) "60'" else "$times'"
                        helper.getView<View>(R.id.btn_play).setOnClickListener {
                            val ivPlayState = helper.getView<ImageView>(R.id.iv_play_state_send)
                            // a second tap on the playing message stops it
                            if (AnimManager.getCurPlayView() != null) {
                                SoldeRaMediaSession.stopPlayLocalAudioFile()
                                AnimManager.stopAnim()
                                SdkApp.getInstance().handler.removeCallbacks(AnimManager.runnable)
                                if (AnimManager.getCurPlayView().tag === voice) {
                                    AnimManager.setCurPlayView(null)
                                    return@setOnClickListener
                                }
                            }
                            AnimManager.setCurPlayView(ivPlayState)
                            AnimManager.startAnim(voice.path)
                            AnimManager.getCurPlayView().tag = voice
                            SdkApp.getInstance().handler.postDelayed(AnimManager.runnable, (times * 1000).toLong())
                            KLog.e("打印一下路径" + voice.path)
                            SoldeRaMediaSession.startPlayLocalAudioFile(voice.path)
                            ssrc = voice.ssrc
                        }
                    }
                    // call record
                    11 -> {
                        // Unlike the received branch, this one does not hide ll, so the call
                        // container appears alongside the default content container.
                        val contentCall = gson.fromJson(chatMessage.content, ContentCall::class.java)
                        ivPic.setVisibility(View.GONE)
                        helper.setGone(R.id.ll_call, false)
                        if (contentCall.connect) {
                            content = context.getString(R.string.str_duration) + " " + contentCall.time
                        } else {
                            when (contentCall.callStatus) {
                                1 -> content = context.getString(R.string.str_call_closed4)
                                2 -> content = context.getString(R.string.str_call_closed2)
                                3 -> content = context.getString(R.string.str_call_closed1)
                                4 -> content = context.getString(R.string.str_new_call_closed1)
                                5 -> content = context.getString(R.string.str_new_call_closed2)
                                6 -> content = context.getString(R.string.str_new_call_closed3)
                                7 -> content = context.getString(R.string.str_call_closed3)
                                else -> {
                                }
                            }
                        }
                        helper.setText(R.id.tv_call_text, content)
                    }
                    // shared plan
                    9 -> {
                        // Same plan display as the received branch, except that btn_save uses the
                        // white background and the player container is hidden once more.
                        val contentShare = gson.fromJson(chatMessage.content, ContentShare::class.java)
                        helper.setGone(R.id.ll, true)
                        helper.setGone(R.id.ll_share, false)
                        helper.setGone(R.id.rl_palyer, true)
                        helper.setText(R.id.tv_plan_name, contentShare.fxName)
                        helper.setText(R.id.tv_plan_b, contentShare.brand + " " + contentShare.walkieName)
                        helper.setText(R.id.btn_save, context.getString(R.string.social_open_file))
                        helper.setBackgroundResource(R.id.btn_save, R.drawable.round_white_5dp)
                        helper.setEnabled(R.id.btn_save, true)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Registers the two row layouts under the view types that convert switches on.
     */
    init {
        // 1: sent message, 2: received message
        addItemType(1, R.layout.list_item_chat_send)
        addItemType(2, R.layout.list_item_chat_receive)
        // Taps on these three views go to the base adapter's item-child click listener. Nothing in
        // this class handles them.
        addChildClickViewIds(R.id.tv_send_message_failure_tip, R.id.btn_save, R.id.iv_head)
    }
}

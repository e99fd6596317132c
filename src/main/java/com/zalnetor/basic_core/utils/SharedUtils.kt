/*
 * Wraps three private SharedPreferences stores in one singleton: a permanent store for the
 * launcher background path and version, flags, counters and the teenager password, and two draft
 * stores for an unfinished image-and-text post and an at-text post. Every call looks its store up
 * again through BaseApp, so the methods cache nothing between calls. Writes go through fresh
 * editors, some committed synchronously and some applied in the background.
 */
package com.zalnetor.basic_core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnetor.basic_core.BaseApp

object SharedUtils {
    /**
     * 永久保存的SharedPreferences操作
     */
    private fun permanentShare(): SharedPreferences = BaseApp.getInstance().getSharedPreferences("permanentShare", Context.MODE_PRIVATE)

    // launcher背景
    fun setPhoto(utlString: String) {
        // commit() writes to disk on the calling thread and its result is ignored here, while
        // setBoolean, setString and setInt use apply(), which updates memory at once and writes
        // later.
        permanentShare().edit().putString("LauncherPhoto", utlString).commit()
    }

    // 首页背景版本
    fun getPhotoVersion(): String? {
        return permanentShare().getString("photoVersion", "")
    }

    fun setPhotoVersion(photoVersion: String) {
        permanentShare().edit().putString("photoVersion", photoVersion).commit()
    }

    fun getPhoto(): String? {
        return permanentShare().getString("LauncherPhoto", "")
    }

    /** Property form of getPhoto/setPhoto (the launcher background's file path). */
    var photo: String?
        @JvmName("photoProperty") get() = getPhoto()
        @JvmName("photoProperty") set(value) = setPhoto(value ?: "")

    /** Property form of getPhotoVersion/setPhotoVersion. */
    var photoVersion: String?
        @JvmName("photoVersionProperty") get() = getPhotoVersion()
        @JvmName("photoVersionProperty") set(value) = setPhotoVersion(value ?: "")

    // 试用布尔值
    fun setBoolean(key: String, value: Boolean) {
        permanentShare().edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return permanentShare().getBoolean(key, defValue)
    }

    fun getBoolean(key: String): Boolean {
        return permanentShare().getBoolean(key, false)
    }

    // 写入字符串
    fun setString(key: String, string: String) {
        permanentShare().edit().putString(key, string).apply()
    }

    fun getString(key: String): String {
        // A missing key returns the non-null default, so the !! only matters for a value that is
        // present but null.
        return permanentShare().getString(key, "")!!
    }

    // 读写int值
    fun getInt(key: String): Int {
        // Missing keys read as 0 here, whereas the draft-store int getters below default to -1.
        return permanentShare().getInt(key, 0)
    }

    fun setInt(key: String, data: Int) {
        val editor = permanentShare().edit()
        editor.putInt(key, data)
        editor.apply()
    }

    fun addInt(key: String) {
        val i = getInt(key)
        // A key never set starts from the 0 default, so the first call stores 1.
        val j = i + 1
        permanentShare().edit().putInt(key, j).apply()
    }


    /**
     * 用户选择的图片或n内容
     */
    private fun photoEditShare(): SharedPreferences = BaseApp.getInstance().getSharedPreferences("photoEdit", Context.MODE_PRIVATE)

    //多媒体
    fun photoShareEdit(): SharedPreferences.Editor = photoEditShare().edit()

    /**
     * 帖子离开这个页面要存的内容
     */
    private fun atTextEditShare(): SharedPreferences = BaseApp.getInstance().getSharedPreferences("atTextEdit", Context.MODE_PRIVATE)

    /**
     * Callers receive a raw editor, as from photoShareEdit, and nothing is written until they
     * commit or apply it.
     */
    fun atTextEditShareEdit(): SharedPreferences.Editor = atTextEditShare().edit()

    /**
     * 图片文字布尔值
     */
    fun getPhotoBoolean(key: String): Boolean {
        return photoEditShare().getBoolean(key, false)
    }

    /**
     * 帖子开关值
     */
    fun getAtTextBoolean(key: String): Boolean {
        return atTextEditShare().getBoolean(key, false)
    }

    /**
     * 获取 Int 值
     */
    fun getPhotoInt(key: String): Int {
        // The -1 default lets callers tell a never-saved key from a stored 0.
        return photoEditShare().getInt(key, -1)
    }

    fun getAtTextInt(key: String): Int {
        return atTextEditShare().getInt(key, -1)
    }

    /**
     * 获取字符串
     */
    fun getPhotoString(key: String): String {
        return photoEditShare().getString(key, "")!!
    }

    fun getAtTextString(key: String): String {
        return atTextEditShare().getString(key, "")!!
    }

    /**
     * 获取集合
     */
    fun getPhotoListString(key: String): List<String> {
        val json = getPhotoString(key)
        // An absent or empty entry returns a new empty list without calling Gson; otherwise the
        // text is parsed as the JSON string array that setPhotoText writes.
        if (TextUtils.isEmpty(json)) {
            return mutableListOf()
        }
        // The anonymous TypeToken subclass keeps the List<String> type that erasure would
        // otherwise lose.
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * 图片文字帖子，离开的时候缓存起来
     */
    @SuppressLint("CommitPrefEdits")
    fun setPhotoText(
        isOpen: Boolean,
        title: String,
        topicId: Int,
        discussId: Int,
        topicString: String,
        discussString: String,
        content: String?,
        netImageList: MutableList<String>?
    ) {
        // Each field gets its own editor and synchronous commit, so the writes reach disk one by
        // one on the calling thread.
        photoShareEdit().putBoolean("PhotoTextOpenEdit", isOpen).commit()
        photoShareEdit().putString("PhotoTextTitle", title).commit()
        photoShareEdit().putInt("PhotoTextTopicId", topicId).commit()
        photoShareEdit().putInt("PhotoTextDiscussId", discussId).commit()
        photoShareEdit().putString("PhotoTextTopicString", topicString).commit()
        photoShareEdit().putString("PhotoTextDiscussString", discussString).commit()
        // On Android a null value removes the key, so a later getPhotoString returns the empty
        // default.
        photoShareEdit().putString("PhotoTextContent", content).commit()
        // 只有netImageList不为空，才设置存储图片的数据
        if (!netImageList.isNullOrEmpty()) {
            netImageList.let {
                // Stored as a JSON array, for example ["a.jpg","b.jpg"]; a null or empty list
                // skips this write and leaves any earlier list in place.
                val s = Gson().toJson(it)
                photoShareEdit().putString("PhotoTextNetImageList", s).commit()
            }
        }
    }

    @SuppressLint("CommitPrefEdits")
    fun setAtText(isOpen: Boolean, title: String, topicId: Int, discussId: Int, topicString: String, discussString: String, htmlContent: String?) {
        atTextEditShareEdit().putBoolean("AtOpenEdit", isOpen).commit()
        atTextEditShareEdit().putString("AtTitle", title).commit()
        atTextEditShareEdit().putInt("AtTopicId", topicId).commit()
        atTextEditShareEdit().putInt("AtDiscussId", discussId).commit()
        atTextEditShareEdit().putString("AtTopicString", topicString).commit()
        atTextEditShareEdit().putString("AtDiscussString", discussString).commit()
        atTextEditShareEdit().putString("htmlContent", htmlContent).commit()
    }

    // 设置了青少年密码即视为开启青少年模式，开启时提示禁止操作
    fun isOpenTeenager(): Boolean {
        // Only whether a non-empty teenagerPassword exists counts; its value is never compared.
        val string = SharedUtils.getString("teenagerPassword")
        val isOpen = TextUtils.isEmpty(string) == false
        KLog.e("判断下isOpen==$isOpen")
        if (isOpen) {
            // The toast fires on every true result, including reads of the property below.
            ToastUtils.showShort("青少年模式下禁止此操作")
        }
        return isOpen
    }

    /** Property form of isOpenTeenager(). */
    val isOpenTeenager: Boolean
        @JvmName("openTeenagerProperty") get() = isOpenTeenager()

}

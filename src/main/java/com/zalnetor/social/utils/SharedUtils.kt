/*
 * Persists app settings and two editing drafts in three private SharedPreferences files: a general
 * store, a photo-text draft store and a rich-text draft store. Callers read and write through
 * typed getters and setters that look up the preferences object from the application instance on
 * every call. The two draft savers write each field with its own editor, and the matching getters
 * read those fields back by key. Saved image lists are stored as JSON and parsed back with Gson.
 */
package com.zalnetor.social.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_core.utils.ToastUtils
import java.lang.reflect.Type

object SharedUtils {

    /**
     * Shared by the photo, version, boolean, string and int helpers, and by the teenager-mode
     * check.
     */
    private fun permanentShare(): SharedPreferences {
        return BaseApp.getInstance().getSharedPreferences("permanentShare", Context.MODE_PRIVATE)
    }

    /**
     * Uses commit, which writes to disk synchronously before returning; the generic setters below
     * use apply, which updates memory at once and writes in the background.
     */
    fun setPhoto(utlString: String) {
        permanentShare().edit().putString("LauncherPhoto", utlString).commit()
    }

    fun getPhotoVersion(): String? {
        return permanentShare().getString("photoVersion", "")
    }

    fun setPhotoVersion(photoVersion: String) {
        permanentShare().edit().putString("photoVersion", photoVersion).commit()
    }

    fun getPhoto(): String? {
        return permanentShare().getString("LauncherPhoto", "")
    }

    fun setBoolean(key: String, b: Boolean) {
        permanentShare().edit().putBoolean(key, b).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return permanentShare().getBoolean(key, defValue)
    }

    fun getBoolean(key: String): Boolean {
        return permanentShare().getBoolean(key, false)
    }


    fun setString(key: String, string: String) {
        permanentShare().edit().putString(key, string).apply()
    }

    /**
     * The non-null default means a missing key yields an empty string, never null.
     */
    fun getString(key: String): String {
        return permanentShare().getString(key, "")!!
    }

    fun getInt(key: String): Int {
        return permanentShare().getInt(key, 0)
    }

    /**
     * A missing key reads as 0, so the first call stores 1.
     */
    fun addInt(key: String) {
        val int = getInt(key)
        permanentShare().edit().putInt(key, int + 1).apply()
    }

    // 照片编辑
    private fun photoEditShare(): SharedPreferences {
        return BaseApp.getInstance().getSharedPreferences("photoEdit", Context.MODE_PRIVATE)
    }

    /**
     * Each call returns a new editor, so puts made on one editor are saved only when that same
     * editor is committed or applied.
     */
    fun photoShareEdit(): SharedPreferences.Editor {
        return photoEditShare().edit()
    }

    private fun atTextEditShare(): SharedPreferences {
        return BaseApp.getInstance().getSharedPreferences("atTextEdit", Context.MODE_PRIVATE)
    }

    fun atTextEditShareEdit(): SharedPreferences.Editor {
        return atTextEditShare().edit()
    }

    fun getPhotoBoolean(key: String): Boolean {
        return photoEditShare().getBoolean(key, false)
    }

    fun getAtTextBoolean(key: String): Boolean {
        return atTextEditShare().getBoolean(key, false)
    }

    /**
     * The default of -1 lets callers tell a missing id from a stored 0.
     */
    fun getPhotoInt(key: String): Int {
        return photoEditShare().getInt(key, -1)
    }

    fun getAtTextInt(key: String): Int {
        return atTextEditShare().getInt(key, -1)
    }

    fun getPhotoString(key: String): String {
        return photoEditShare().getString(key, "")!!
    }

    fun getAtTextString(key: String): String {
        return atTextEditShare().getString(key, "")!!
    }

    /**
     * An empty or missing value gives a new empty list; otherwise the text is parsed as a JSON
     * array of strings.
     */
    fun getPhotoListString(key: String): List<String> {
        val photoString = getPhotoString(key)
        L.e("获取到的strjson" + photoString)
        return if (TextUtils.isEmpty(photoString)) {
            mutableListOf()
        } else {
            val gson = Gson()
            // The TypeToken keeps the generic element type that Gson needs to build a
            // List<String>.
            val type: Type = object : TypeToken<List<String>>() {}.type
            gson.fromJson(photoString, type)
        }
    }


    /**
     * Every field gets its own editor and commit, so each value is written separately, one after
     * another.
     */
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
        L.e("保存了编辑数据" + isOpen + title + topicId + discussId + content)
        photoShareEdit().putBoolean("PhotoTextOpenEdit", isOpen).commit()
        photoShareEdit().putString("PhotoTextTitle", title).commit()
        photoShareEdit().putInt("PhotoTextTopicId", topicId).commit()
        photoShareEdit().putInt("PhotoTextDiscussId", discussId).commit()
        photoShareEdit().putString("PhotoTextTopicString", topicString).commit()
        photoShareEdit().putString("PhotoTextDiscussString", discussString).commit()
        // Passing a null value to putString removes the key, so getPhotoString then returns an
        // empty string.
        photoShareEdit().putString("PhotoTextContent", content).commit()

        // When the list is null or empty nothing is written, and any earlier stored image list
        // stays as it was.
        if (netImageList != null && netImageList.isNotEmpty()) {
            val json: String = Gson().toJson(netImageList)
            photoShareEdit().putString("PhotoTextNetImageList", json).commit()
        }
    }

    /**
     * Mirrors setPhotoText for the rich-text store, with an HTML body and no image list.
     */
    fun setAtText(
        isOpen: Boolean,
        title: String,
        topicId: Int,
        discussId: Int,
        topicString: String,
        discussString: String,
        htmlContent: String?
    ) {
        L.e("保存了富文本数据数据" + isOpen + title + topicId + discussId + htmlContent)
        atTextEditShareEdit().putBoolean("AtOpenEdit", isOpen).commit()
        atTextEditShareEdit().putString("AtTitle", title).commit()
        atTextEditShareEdit().putInt("AtTopicId", topicId).commit()
        atTextEditShareEdit().putInt("AtDiscussId", discussId).commit()
        atTextEditShareEdit().putString("AtTopicString", topicString).commit()
        atTextEditShareEdit().putString("AtDiscussString", discussString).commit()
        atTextEditShareEdit().putString("htmlContent", htmlContent).commit()
    }

    /**
     * Teenager mode counts as on whenever a non-empty teenagerPassword is stored; each positive
     * check also shows a short toast as a side effect.
     */
    fun isOpenTeenager(): Boolean {
        val isOpen = !TextUtils.isEmpty(getString("teenagerPassword"))
        if(isOpen){
            ToastUtils.showShort("青少年模式下禁止此操作")
        }
        return isOpen
    }

}

/*
 * Reads the manifest CHANNEL meta-data once, lazily, and compares it with fixed strings to report
 * the build's channel.
 */
package com.zalnetor.basic_core.utils

import android.content.pm.PackageManager

object AppConfigUtils {

    /**
     * 获取渠道号
     */
    private val channelValue: String? by lazy {
        // The metaData bundle is assumed present here.
        Utils.getContext().packageManager.getApplicationInfo(
                Utils.getContext().packageName,
                PackageManager.GET_META_DATA
        ).metaData.getString("CHANNEL")
    }

    /**
     * 是否为qxb渠道
     */
    fun isQxbConfig(): Boolean {
        return channelValue == "qxb"
    }

    /**
     * 是否为ldb渠道
     */
    fun isLdbConfig(): Boolean {
        return channelValue == "ldb"
    }

    /** Property form of isLdbConfig(). */
    val isLdbConfig: Boolean
        /**
         * JvmName keeps this getter from clashing with isLdbConfig() on the JVM.
         */
        @JvmName("ldbConfigProperty") get() = isLdbConfig()

    val isTestLdb: Boolean
        get() {
            isLdbConfig()
            return false
        }
}

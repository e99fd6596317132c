/*
 * Builds a canonical string from the timestamp, nonce, key-sorted non-empty parameters and the
 * secret, then signs it with HMAC-SHA256 keyed by the same secret and Base64-encodes the result.
 * generateNonce supplies a 16-character value for the nonce.
 */
package com.zalnetor.basic_core.utils

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.TreeMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 签名工具类
 */
object SignatureUtil {
    
    /**
     * 生成签名
     * @param signSecret 签名密钥
     * @param params 参数Map
     * @param timestamp 时间戳
     * @param nonce 随机串
     * @return 签名后的string
     */
    fun generateSignature(
        signSecret: String,
        params: Map<String, String?>?,
        timestamp: Long,
        nonce: String?
    ): String? {
        // 1. 参数排序（按key自然顺序）
        val sortedParams = TreeMap<String, String?>(params ?: emptyMap())
        
        // 2. 构建待签名字符串
        val signString = StringBuilder().apply {
            append("timestamp=").append(timestamp)
            // A null nonce is appended as the text null.
            append("&nonce=").append(nonce)
            
            // 添加业务参数（排除null和空值）
            for ((key, value) in sortedParams) {
                // Example: params {b=2, a=1, c=""}, timestamp 100, nonce n and secret S give
                // timestamp=100&nonce=n&a=1&b=2&key=S, with c skipped and no value encoding.
                if (value != null && value.isNotEmpty()) {
                    append("&").append(key).append("=").append(value)
                }
            }
            
            // 添加密钥
            append("&key=").append(signSecret)
        }
        
        return try {
            // 3. 使用HMAC-SHA256计算签名
            val mac = Mac.getInstance("HmacSHA256")
            val secretKey = SecretKeySpec(signSecret.toByteArray(StandardCharsets.UTF_8), "HmacSHA256")
            mac.init(secretKey)
            
            // 4. 计算签名并Base64编码
            val hash = mac.doFinal(signString.toString().toByteArray(StandardCharsets.UTF_8))
            // The 32-byte MAC becomes 44 Base64 characters on one line.
            Base64.encodeToString(hash, Base64.NO_WRAP)
        } catch (e: Exception) {
            KLog.e("生成签名失败", e)
            // Any failure is logged and gives null, so callers must handle a null signature.
            null
        }
    }
    
    /**
     * 生成随机串
     * @return 16位随机字符串
     */
    fun generateNonce(): String {
        return try {
            val md = MessageDigest.getInstance("SHA-256")
            val timestamp = (System.currentTimeMillis() + Math.random()).toString()
            val hash = md.digest(timestamp.toByteArray(StandardCharsets.UTF_8))
            // 32 digest bytes encode to 43 unpadded characters, so 16 are always available.
            Base64.encodeToString(hash, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING).substring(0, 16)
        } catch (e: Exception) {
            // 如果生成失败，使用时间戳作为随机串
            System.currentTimeMillis().toString()
        }
    }
}

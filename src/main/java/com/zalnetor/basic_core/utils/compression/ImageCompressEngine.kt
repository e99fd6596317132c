/*
 * Compresses picked images for the picture selector by turning each media path into a Uri, passing
 * the batch to Luban, and writing each result back onto the matching LocalMedia. Luban reports
 * results by index, so compressList must stay in the same order as list. A compressed file whose
 * name holds CJK ideographs is copied to the cache under a timestamped name before use. The
 * listener gets the whole list once the callback for its last index fires.
 */
package com.zalnetor.basic_core.utils.compression

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.SdkVersionUtils
import com.zalnetor.basic_core.utils.KLog
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

class ImageCompressEngine : CompressEngine {

    override fun onStartCompress(context: Context,
                                 list: ArrayList<LocalMedia>?,
                                 listener: OnCallbackListener<ArrayList<LocalMedia>>?) {
        // A null or empty list returns at once and the listener is never called.
        if (list != null && list.isNotEmpty()) {
            val compressList = ArrayList<Uri>()
            for (i in list.indices) {
                val media = list[i]

                val availablePath = media.availablePath

                KLog.w("当前文件名字$availablePath")
                // Content and http paths are already URIs; any other path is treated as a local
                // file.
                val uri = if (PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(availablePath)) {
                    KLog.w("包含了content://")
                    Uri.parse(availablePath)
                } else {
                    Uri.fromFile(File(availablePath))
                }

                compressList.add(uri)
            }

            if (compressList.size == 0) {
                listener!!.onCall(list)
                return
            }

            // ignoreBy gives Luban's size floor in KB, below which files stay uncompressed; the
            // filter passes every non-GIF path plus local image paths, so a remote GIF is skipped.
            Luban.with(context)
                    .load(compressList)
                    .ignoreBy(200)
                    .filter { path ->
                        (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) ||
                                !PictureMimeType.isUrlHasGif(path)
                    }
                    .setRenameListener { filePath ->
                        val indexOf = filePath.lastIndexOf(".")
                        // Keeps the extension from the last dot, so photo.png gives .png, and
                        // falls back to .jpg when the path has no dot.
                        val postfix = if (indexOf != -1) {
                            filePath.substring(indexOf)
                        } else {
                            ".jpg"
                        }
                        DateUtils.getCreateFileName("CMP_") + postfix
                    }
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                            KLog.w("压缩开始")
                        }

                        override fun onSuccess(index: Int, compressFile: File) {
                            KLog.w("压缩成功 文件路径${compressFile.path}---${compressFile.length()}")

                            var outFile = compressFile
                            // A name with a character in U+4E00..U+9FFF is swapped for a cache
                            // copy, so outFile may differ from compressFile.
                            if (hasChinese(compressFile.name)) {
                                outFile = copyToCacheWithNewName(context, compressFile)
                                KLog.e("包含中文名字 复制文件成功 文件路径${outFile.path}---${outFile.length()}")
                            }

                            val media = list[index]
                            if (outFile.exists() && !TextUtils.isEmpty(outFile.absolutePath)) {
                                media.isCompressed = true
                                media.compressPath = outFile.absolutePath
                                // sandboxPath gets the compressed path only on Android Q and
                                // above; on older versions it is cleared.
                                media.sandboxPath = if (SdkVersionUtils.isQ()) media.compressPath else null
                            }
                            // Completion depends on the last index reporting, not on a count of
                            // finished items.
                            if (index == list.size - 1) {
                                listener!!.onCall(list)
                            }
                        }

                        override fun onError(index: Int, e: Throwable?) {
                            KLog.e("压缩失败 文件路径$index---${e?.message}")
                            // Index -1 has no media entry to reset, so it is only logged.
                            if (index != -1) {
                                val image = list[index]
                                image.isCompressed = false
                                image.compressPath = null
                                image.sandboxPath = null
                                if (index == list.size - 1) {
                                    listener!!.onCall(list)
                                }
                            }
                        }
                    }).launch()
        }
    }

    /**
     * 判断是否包含中文
     */
    private fun hasChinese(name: String): Boolean {
        return name.any { it in '\u4e00'..'\u9fff' }
    }

    /**
     * 将原文件复制到缓存目录并重命名，解决中文名字问题
     */
    private fun copyToCacheWithNewName(context: Context, srcFile: File): File {
        // The extension falls back to jpg when the source has none. Two copies made in the same
        // millisecond get the same name, and overwrite = true lets the later one replace the
        // earlier.
        val ext = srcFile.extension.takeIf { it.isNotEmpty() } ?: "jpg"
        val newName = "CMP_${System.currentTimeMillis()}.$ext"
        // externalCacheDir can be null when external storage is unavailable, so the internal cache
        // is used instead.
        val cacheDir = context.externalCacheDir ?: context.cacheDir
        val targetFile = File(cacheDir, newName)
        srcFile.copyTo(targetFile, overwrite = true)
        return targetFile
    }
}

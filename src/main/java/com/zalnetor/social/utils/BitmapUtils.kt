/*
 * Saves bitmaps as JPEG files into an "images" folder under the app's external cache directory,
 * and lists the image files in a folder by their extension. saveBitmap first calls fileIsExist,
 * which creates the folder when it is missing, and writes only when that call returns true.
 * getFilesAllName passes each entry of a directory listing through checkIsImageFile.
 */
package com.zalnetor.social.utils

import android.graphics.Bitmap
import android.util.Log
import com.zalnetor.basic_core.BaseApp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

class BitmapUtils {

    companion object {
        /**
         * Built once, when the companion is first used, from the application instance's external
         * cache directory. It ends with a slash, so File(TargetPath, name) resolves inside the
         * folder.
         */
        private val TargetPath = BaseApp.instance.externalCacheDir?.absolutePath + "/images/"

        /**
         * 保存方法
         */
        fun saveBitmap(name: String?, bm: Bitmap): String? {
            Log.d("Save Bitmap", "Ready to save picture")
            Log.d("Save Bitmap", "Save Path=$TargetPath")
            //如果不存在，就先创建文件夹
            if (!fileIsExist(TargetPath)) {
                Log.d("Save Bitmap", "TargetPath isn't exist")
                return null
            } else {
                //不存在文件，按照name来创建
                val saveFile = File(TargetPath, name)

                // Writes at JPEG quality 100 and returns the saved file's path. An IOException
                // from opening or writing is printed, and the method then falls through to return
                // null.
                try {
                    val saveImgOut = FileOutputStream(saveFile)
                    // compress - 壓縮的意思
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, saveImgOut)
                    //存储完成后刷新并关闭输出流
                    saveImgOut.flush()
                    saveImgOut.close()
                    Log.d("Save Bitmap", "The picture is save to your phone!")
                    return saveFile.path
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }


            return null
        }

        /**
         * 判断文件夹是否存在，不存在则创建
         */
        fun fileIsExist(fileName: String?): Boolean {
            // When the path is missing, this returns the result of mkdirs, so false means the
            // folder could not be created and saveBitmap stops.
            val f = File(fileName)
            val bRet = if (!f.exists()) {
                Log.d("Save Bitmap", "创建文件夹")
                f.mkdirs()
            } else {
                true
            }
            return bRet
        }

        fun getFilesAllName(path: String): List<String> {
            val file = File(path)
            val files = file.listFiles()
            val imgList = ArrayList<String>()
            // A missing path or a non-directory gives a null listing; both that and an empty
            // folder return an empty list.
            if (files.isNullOrEmpty()) {
                return imgList
            }
            for (i in files.indices) {
                if (checkIsImageFile(files[i].path)) {
                    imgList.add(files[i].path)
                }
            }
            return imgList
        }
        /**
         * 检查扩展名，得到图片格式的文件
         */
        private fun checkIsImageFile(fName: String): Boolean {
            var isImageFile = false
            // 获取扩展名
            val FileEnd = fName.substring(fName.lastIndexOf(".") + 1, fName.length).lowercase(Locale.getDefault())
            isImageFile = (FileEnd == "jpg") or (FileEnd == "png")
            || (FileEnd == "gif") || (FileEnd == "jpeg")
            || (FileEnd == "bmp")
            return isImageFile
        }

    }


}

// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): one picked item: its path (a content URI or file path) and the paths of its cropped and
// compressed copies.
package com.luck.picture.lib.entity;

import android.text.TextUtils;

public class LocalMedia {
    private String path;
    private String realPath;
    private String cutPath;
    private String compressPath;
    private String sandboxPath;
    private String mimeType;
    private String fileName;
    private long size;
    private int width;
    private int height;
    private boolean isCut;
    private boolean isCompressed;

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getRealPath() { return realPath; }

    public void setRealPath(String realPath) { this.realPath = realPath; }

    public String getCutPath() { return cutPath; }

    public void setCutPath(String cutPath) { this.cutPath = cutPath; }

    public String getCompressPath() { return compressPath; }

    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }

    public String getSandboxPath() { return sandboxPath; }

    public void setSandboxPath(String sandboxPath) { this.sandboxPath = sandboxPath; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public boolean isCut() { return isCut; }

    public void setCut(boolean cut) { isCut = cut; }

    public boolean isCompressed() { return isCompressed; }

    public void setCompressed(boolean compressed) { isCompressed = compressed; }

    /** The best copy to use: compressed, else cropped, else the sandbox copy, else the original. */
    public String getAvailablePath() {
        // The sandbox copy ranks below the compressed and cropped ones and needs no flag here,
        // while the library's getAvailablePath lets a flagged sandbox copy win over both and also
        // weighs original and watermark paths.
        if (isCompressed && !TextUtils.isEmpty(compressPath)) {
            return compressPath;
        }
        if (isCut && !TextUtils.isEmpty(cutPath)) {
            return cutPath;
        }
        if (!TextUtils.isEmpty(sandboxPath)) {
            return sandboxPath;
        }
        return path;
    }
}

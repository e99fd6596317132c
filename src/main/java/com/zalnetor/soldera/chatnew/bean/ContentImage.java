/*
 * Image chat content holding a remote url, a local path and a size string; the constructor sets
 * msgType to 3.
 */
package com.zalnetor.soldera.chatnew.bean;

public class ContentImage extends ContentBase {
    public ContentImage() {
        msgType = 3;
    }
    public String url;
    public String path;
    public String size;

    @Override
    public String toString() {
        return "ContentImage{" +
                "url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}

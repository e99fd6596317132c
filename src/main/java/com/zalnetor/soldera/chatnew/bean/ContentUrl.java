/*
 * Link chat content with a single url field, set to msgType 8; toString labels it path.
 */
package com.zalnetor.soldera.chatnew.bean;

public class ContentUrl extends ContentBase {
    public ContentUrl() {
        msgType = 8;
    }
    public String    url;
	@Override
	public String toString() {
		return "ContentUrl{" +
				"path='" + url + '\'' +
				'}';
	}
}

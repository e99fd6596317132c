/*
 * Gson shape of an upload reply with code, data and an integer message.
 */
package com.zalnetor.soldera.chatnew.bean;

public class OkHttpUploadBean {
				public String    code;
				public String    data;
				public int    message;
}

/*
 * Gson shape of the chat file upload reply; onComplete treats error "0" as success.
 */
package com.zalnetor.soldera.chatnew.content.bean;

public class ChatFileUploadGson {
    public String  error;
    public String Ori_file;
    public String errmsg ;
}

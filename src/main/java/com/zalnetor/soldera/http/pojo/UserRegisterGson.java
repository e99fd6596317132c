/*
 * Holds a registration reply: an error string plus the uin and cid strings, all null by default.
 */
package com.zalnetor.soldera.http.pojo;

public class UserRegisterGson {
	public String error;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String uin;

	public String cid; // 返回服务器cid
}

/*
 * Holds a join reply made of an error string and the returned uin.
 */
package com.zalnetor.soldera.http.pojo;

public class JoinCompanyGson {

	public String error;//返回错误码
	public String uin;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

}

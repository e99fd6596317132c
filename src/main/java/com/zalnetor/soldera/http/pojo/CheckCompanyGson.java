/*
 * Reply holder with an error string, plus cid and num, which both default to empty strings.
 */
package com.zalnetor.soldera.http.pojo;

public class CheckCompanyGson {
	public String error;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
	public String  cid = "" ,num = "";
}

/*
 * Gson sets error from the JSON answer; an absent field leaves null, which never equals "0".
 */
package com.zalnetor.soldera.http.pojo;

/** Answer of the SetNewPassword request: error "0" means success. */
public class SetNewPasswordGson {
	public String error;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}

/*
 * Gson fills error from the answer's JSON; when the field is missing it stays null, which is not
 * "0".
 */
package com.zalnetor.soldera.http.pojo;

/** Answer of the SendCaptcha request: error "0" means success. */
public class SendCaptchaGson {
	public String error;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}

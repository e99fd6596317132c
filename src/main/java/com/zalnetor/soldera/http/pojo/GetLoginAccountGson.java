/*
 * Holds a login-account reply: an error string plus day, pwd and usrname, all null by default.
 */
package com.zalnetor.soldera.http.pojo;

public class GetLoginAccountGson {
	public String error;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String day ;

	public String  pwd ,usrname ;
}

/*
 * Unchecked exception for a network response that failed to parse; one constructor names the field
 * whose value was not numeric.
 */
package com.zenbeza.exception;

public class JSONNumericException extends RuntimeException {

	private static final long serialVersionUID = -5022251260111460027L;

	public JSONNumericException(
			String jsonNumericKey
			) {
		super("parse network response error, the field "+jsonNumericKey+" is not numeric");
	}
	
	public JSONNumericException() {
		super("parse network response error");
	}

}

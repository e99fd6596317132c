/*
 * Serializable message with one boolean flag, false until assigned.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class StopAnimMsg implements Serializable {
	public boolean flag;
}

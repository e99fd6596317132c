/*
 * Serializable holder for one int, offlineNumber, which starts at 0.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class OfflineRecTipsMsg implements Serializable {
	public int offlineNumber = 0;
}

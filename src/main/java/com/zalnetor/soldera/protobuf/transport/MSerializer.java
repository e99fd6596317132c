/*
 * MProxy picks an implementation by getName and calls getTransmittable before delivery.
 */
package com.zalnetor.soldera.protobuf.transport;

import java.io.Serializable;

public interface MSerializer {

	String getName();

	Serializable getTransmittable(Serializable originObj);
}

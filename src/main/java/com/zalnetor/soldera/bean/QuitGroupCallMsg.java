/*
 * Serializable message with no fields; only its type tells it apart.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class QuitGroupCallMsg implements Serializable {
}

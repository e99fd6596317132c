/*
 * Single-constant enum that supplies one shared Instance value.
 */
package com.zalnetor.soldera.controller.group;

public enum GroupCallHolder {
	Instance
}

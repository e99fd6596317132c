/*
 * Class with no fields or methods; instances are told apart only by their type.
 */
package com.zalnetor.soldera.bean;

public class RefreshMsg {
}

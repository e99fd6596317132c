/*
 * Holds one queued command: a tag such as "rst" and its text, serializable for Bundle transport.
 */
package com.zalnetor.mine.module.bluConfig;

import java.io.Serializable;

public class ConfigEntity implements Serializable {
    public String name;
    public String value;

    public ConfigEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

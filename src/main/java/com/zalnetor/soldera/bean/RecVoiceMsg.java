/*
 * Serializable record of a voice recording: user and group ids, file path, two time values and an
 * action code.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class RecVoiceMsg implements Serializable {        
    public long uinId; 
    public long groupId;    
    public String path;
    public long recStartTime;
    public long recTime;
    public int action;
}

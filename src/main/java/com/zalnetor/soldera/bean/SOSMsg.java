/*
 * Holds a flag, a name and an optional ChatMessage. The constructor sets the flag and the name,
 * and the ChatMessage stays null until setChatManager is called. The capitalised field Flag is
 * read and written through getFlag and setFlag.
 */
package com.zalnetor.soldera.bean;

import com.zalnetor.soldera.chatnew.database.entity.ChatMessage;

public class SOSMsg {
    private String name;
    private int Flag;
    private ChatMessage chatManager;

    public SOSMsg(int flag,String name){
        Flag = flag;
        this.name = name;
    }
    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public ChatMessage getChatManager() {
        return chatManager;
    }

    public void setChatManager(ChatMessage chatManager) {
        this.chatManager = chatManager;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

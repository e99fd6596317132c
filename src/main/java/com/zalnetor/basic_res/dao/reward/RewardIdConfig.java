/*
 * Public static ints that are not final, so any code can reassign them for every reader.
 */
package com.zalnetor.basic_res.dao.reward;

public class RewardIdConfig {

    public static int talkIntent = 6;           //群聊
    public static int friendChatPoint = 7;      //私聊
    public static int creatingGroupsPoint = 8;  //建群
    public static int joinGroupPoint = 9;       //加群
    /**
     * Shares the value 6 with talkIntent, so a lookup by value cannot tell the two apart.
     */
    public  static  int addFriendPoint = 6;     //加好友

    public static int socialIntent = 1;
    public static int personalDataIntent = 2;
    public static int headPortraitIntent = 3;
    public static int readIntent = 4;
    public static int repeaterIntent = 5;
}

/*
 * Plain holder: uin and position are fixed at construction, and type is the only field that can
 * change, staying 0 until setType is called.
 */
package com.zalnetor.social.entity;

/**
 * A friend request handed from the new-friend list to the add screen and back: the requester's
 * uin, the row it came from and the request type (the add screen sets 1 for accepted, 0 for
 * refused).
 */
public class AddFriendsEntity {
    private long uin;
    private int position;
    /**
     * Left at the int default of 0 until set, which is the same value that marks a refused
     * request.
     */
    private int type;

    public AddFriendsEntity(long uin, int position) {
        this.uin = uin;
        this.position = position;
    }

    public long getUin() {
        return uin;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Callback that receives a SearchFriendMsg on success or an int code on failure.
 */
package com.zalnetor.soldera.pttmanager.callback;

import com.zalnetor.soldera.bean.SearchFriendMsg;

public interface FriendsSearchListener {

    void failure(int code);

    void success(SearchFriendMsg searchFriendMsg);
}

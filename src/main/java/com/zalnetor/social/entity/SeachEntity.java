/*
 * Observable portrait and name for data binding: each setter stores its value and fires a change
 * for its own property id, so bound views refresh. Writing the public fields directly skips that
 * notice.
 */
package com.zalnetor.social.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * The searched user's avatar and name as the add and search screens show them; defaultPortrait
 * is shown while the avatar is missing.
 */
public class SeachEntity extends BaseObservable {
    public String userPortrait;
    public String userName;
    /**
     * A resource id, not a URI; it has no setter and never fires a change.
     */
    public int defaultPortrait = R.mipmap.ic_default_avatar;

    @Bindable
    public String getUserPortrait() {
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
        notifyPropertyChanged(BR.userPortrait);
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }
}

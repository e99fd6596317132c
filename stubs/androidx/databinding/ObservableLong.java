// Stand-in for the data binding runtime (androidx.databinding, not served): an observable long.
package androidx.databinding;

import java.io.Serializable;

/**
 * Serializable only in this stub; the real ObservableLong is also Parcelable.
 */
public class ObservableLong extends BaseObservable implements Serializable {
    private long mValue;

    public ObservableLong() {
    }

    public ObservableLong(long value) {
        mValue = value;
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

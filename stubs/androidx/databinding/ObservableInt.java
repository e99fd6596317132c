// Stand-in for the data binding runtime (androidx.databinding, not served): an observable int.
package androidx.databinding;

import java.io.Serializable;

/**
 * Serializable only in this stub; the real ObservableInt is also Parcelable.
 */
public class ObservableInt extends BaseObservable implements Serializable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

/*
 * Defers a fragment's data loading to its first onResume and re-arms it when the view is
 * destroyed, so a rebuilt view loads again.
 */
package com.zalnetor.basic_core.base;

import androidx.databinding.ViewDataBinding;

/**
 * A BaseFragment that loads its data only when it is first shown (onLazyLoad runs at the first
 * onResume after the view is made, e.g. when its pager page is first selected).
 */
public abstract class BaseLazyFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {
    /**
     * False until the first onResume after each new view.
     */
    private boolean loaded = false;

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as returning from another screen, skip the load.
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
    }

    /** Loads the fragment's data the first time it is shown. */
    public abstract void onLazyLoad();
}

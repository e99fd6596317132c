// Stand-in for the BR class that data binding generates for the BaseRecyclerViewAdapterHelper package
// (the served aar does not ship it). Generated BRs share the app's ids: these match the modules' BR.
package com.chad.library;

public class BR {
    public static final int _all = 0;
    public static final int viewModel = 36;
}

/*
 * Binds main_blu to a BluVM. The swipe-to-refresh container gets the onRefresh command, and its
 * spinner follows the observable isRefresh. Both RecyclerViews get a linear layout manager and a
 * horizontal line manager. invalidateAll, setViewModel and isRefresh changes set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock and
 * redoes only the parts they touch. The recyclerview ViewAdapter is written out in full because
 * the imported ViewAdapter is the swiperefresh one.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.recyclerview.LineManagers;
import com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.module.bluetooth.BluVM;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * MainBluBindingImpl 填充代码 databinding，来避免 findViewById操作。
 */
@SuppressWarnings("unused")
public class MainBluBindingImpl extends MainBluBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_conn, 5);
    }

    // 位 1: isRefresh 变化，位 2: viewModel 变化，位 4: 全部重新绑定
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The SwipeRefreshLayout in slot 2 has no field in MainBluBinding, so it is kept here for the
     * refresh bindings.
     */
    @NonNull
    private final SwipeRefreshLayout mboundView2;

    public MainBluBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 root, 1 rvConn, 2 refresh container, 3 rv, 4 toolbar and 5 tvConn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MainBluBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which holds isRefresh under id 0.
        super(bindingComponent, root, 1, (RecyclerView) bindings[3], (RecyclerView) bindings[1], (ToolBar) bindings[4], (TextView) bindings[5]);
        this.mboundView0 = bindings[0] == null ? null : (LinearLayout) bindings[0];

        mboundView0.setTag(null);
        this.mboundView2 = bindings[2] == null ? null : (SwipeRefreshLayout) bindings[2];

        mboundView2.setTag(null);
        this.rv.setTag(null);
        this.rvConn.setTag(null);
        setRootTag(root);
        // Sets bit 4, so the first pass also sets up both RecyclerViews.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BluVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 设置 ViewModel 并请求重新绑定
     */
    @Override
    public void setViewModel(@Nullable BluVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsRefresh((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all, which an ObservableBoolean sends when set, marks bit 1; other ids return
     * false.
     */
    private boolean onChangeViewModelIsRefresh(ObservableBoolean ViewModelIsRefresh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BluVM viewModel = mViewModel;
        // Stays false when the view model or isRefresh is null, so the spinner is told to stop.
        boolean isRefreshGet = false;

        if ((dirtyFlags & 7L) != 0) {

            // Bits 2 and 4 rebind onRefresh. A plain isRefresh change (flags 1) skips this block.
            if ((dirtyFlags & 6L) != 0) {
                BindingCommand onRefreshCommand = null;

                if (viewModel != null) {
                    // read viewModel.onRefresh
                    onRefreshCommand = viewModel.onRefresh;
                }


                ViewAdapter.onRefreshCommand(this.mboundView2, onRefreshCommand);
            }

            ObservableBoolean viewModelIsRefresh = null;

            if ((dirtyFlags & 7) != 0) {


                if (viewModel != null) {
                    // read viewModel.isRefresh
                    viewModelIsRefresh = viewModel.isRefresh;
                }

                // Moves watch slot 0 to the current isRefresh, so a replaced view model's field no
                // longer triggers passes.
                updateRegistration(0, viewModelIsRefresh);


                if (viewModelIsRefresh != null) {
                    // read viewModel.isRefresh.get()
                    isRefreshGet = viewModelIsRefresh.get();
                }
            }
            if ((dirtyFlags & 7) != 0) {

                ViewAdapter.setRefreshing(this.mboundView2, isRefreshGet);
            }
        }

        // Runs only on bit 4, that is at creation and after invalidateAll. For example, flags 1
        // from an isRefresh change update only the spinner, and flags 2 update the command and
        // spinner but leave the managers alone.
        if ((dirtyFlags & 4) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.rv, LayoutManagers.linear());

            com.zalnetor.basic_core.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.rv, LineManagers.horizontal());

            BindingRecyclerViewAdapters.setLayoutManager(this.rvConn, LayoutManagers.linear());

            com.zalnetor.basic_core.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.rvConn, LineManagers.horizontal());
        }
    }


}

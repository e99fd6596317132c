/*
 * Spreads BaseActivity's setup over the fragment lifecycle: initParam in onCreate, layout
 * inflation in onCreateView, and binding, view model and observer wiring in onViewCreated, again
 * each time a view is created. Observers and the binding use getViewLifecycleOwner, so they are
 * dropped with the view, and onDestroyView removes the RxBus registration, clears the loading
 * dialog and unbinds. The finish and back events act on the host activity, not only on this
 * fragment.
 */
package com.zalnetor.basic_core.base;

import com.gyf.immersionbar.ImmersionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zalnetor.basic_core.dialog.LoadingDialog2;
import com.zalnetor.basic_core.widget.ToolBar;

import java.util.Map;

/**
 * The base of the app's fragments, wired like BaseActivity: data-binding layout, view model under
 * initVariableId, the view model's UI-change events, then initView, initData and
 * initViewObservable once the view exists.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    public V binding;
    public VM viewModel;
    private int viewModelId;
    private LoadingDialog2 dialog;
    /**
     * Rebuilt for each new view from the view's lifecycle owner, not the fragment's.
     */
    private LifecycleEventProvider lifecycleProvider;
    /** The status and navigation bars; screens style them through it. */
    protected ImmersionBar mImmersionBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time a view is created, so everything below is redone when the fragment comes
        // back from the back stack.
        mImmersionBar = ImmersionBar.with(this);
        initViewDataBinding();
        registerUIChangeLiveDataCallBack();
        ToolBar toolBar = initView();
        // Only the left and right buttons are wired here, unlike BaseActivity, which also wires
        // the second and third right buttons.
        if (toolBar != null) {
            toolBar.setOnLeftClickListener(this::leftListener);
            toolBar.setOnRightClickListener(this::rightListener);
        }
        initData();
        initViewObservable();
        // Paired with removeRxBus in onDestroyView, so each view has one registration.
        viewModel.registerRxBus();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding() {
        // Made from the view's lifecycle, so it ends when the view is destroyed even if the
        // fragment stays.
        lifecycleProvider = new LifecycleEventProvider(getViewLifecycleOwner());
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            // Scoped to this fragment, so a recreated view gets the same view model while the
            // fragment lives; BaseFragment.class is the base whose second type argument is read.
            viewModel = (VM) new ViewModelProvider(this).get(BaseActivity.viewModelClass(getClass(), BaseFragment.class));
        }
        binding.setVariable(viewModelId, viewModel);
        // Layout LiveData stops updating once the view is destroyed, not when the fragment is.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(lifecycleProvider);
    }

    @SuppressWarnings("unchecked")
    private void registerUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        // Tied to the view's owner, so each view's observers are removed with it and a recreated
        // view does not add to old ones.
        uc.getShowDialogEvent().observe(getViewLifecycleOwner(), title -> showDialog((String) title));
        uc.getDismissDialogEvent().observe(getViewLifecycleOwner(), v -> dismissDialog());
        uc.getStartActivityEvent().observe(getViewLifecycleOwner(), p -> {
            Map<String, Object> params = (Map<String, Object>) p;
            startActivity((Class<?>) params.get(BaseViewModel.ParameterField.CLASS),
                    (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE));
        });
        uc.getStartContainerActivityEvent().observe(getViewLifecycleOwner(), p -> {
            Map<String, Object> params = (Map<String, Object>) p;
            startContainerActivity((String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME),
                    (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE));
        });
        // Finishes the host activity, which closes every fragment in it.
        uc.getFinishEvent().observe(getViewLifecycleOwner(), v -> requireActivity().finish());
        uc.getOnBackPressedEvent().observe(getViewLifecycleOwner(), v -> requireActivity().onBackPressed());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (dialog != null) {
            // The field keeps this LoadingDialog2 after clear, so a later showDialog calls show on
            // the same object.
            dialog.clear();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    /** The activity this fragment is attached to. */
    public FragmentActivity getLifecycleActivity() {
        // Returns null when the fragment is not attached to an activity.
        return getActivity();
    }

    public void showDialog() {
        showDialog("");
    }

    public void showDialog(String title) {
        if (dialog == null) {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            dialog = LoadingDialog2.with(requireActivity());
        }
        dialog.show();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTip(title);
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        // requireContext throws IllegalStateException when the fragment is not attached, here and
        // in the methods below.
        startActivity(new Intent(requireContext(), clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(requireContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.intent(requireContext(), canonicalName, bundle));
    }

    /** The fragment's layout id. */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** The binding variable id (a BR id) that receives the view model. */
    public abstract int initVariableId();

    /** The view model; null makes one from the class's second type argument. */
    public VM initViewModel() {
        return null;
    }

    /** Reads the fragment's arguments; runs in onCreate. */
    public void initParam() {
    }

    /** Sets up the views; returns the fragment's ToolBar, or null. */
    public abstract ToolBar initView();

    public void initData() {
    }

    public void initViewObservable() {
    }

    /** A click on the ToolBar's left button: closes the screen. */
    public void leftListener(View view) {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish();
    }

    /** A click on the ToolBar's right button. */
    public void rightListener(View view) {
    }
}

/*
 * Runs one fixed setup order in onCreate. initParam comes before any view exists, then the
 * ImmersionBar handle, binding and view model wiring, UI-change observers, initView, initData and
 * initViewObservable, and lastly the view model's RxBus registration, which onDestroy removes
 * before unbinding. The view model reaches the screen only through UIChangeLiveData events, whose
 * map payloads are keyed by BaseViewModel.ParameterField. viewModelClass is shared with
 * BaseFragment to find the view model class from generic type arguments.
 */
package com.zalnetor.basic_core.base;

import com.gyf.immersionbar.ImmersionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnetor.basic_core.dialog.LoadingDialog2;
import com.zalnetor.basic_core.widget.ToolBar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * The base of the app's screens. It sets the screen's data-binding layout
 * (initContentView), takes the view model (initViewModel, or one made from the second type
 * argument), puts it into the binding under initVariableId, makes the screen the binding's
 * lifecycle owner and the view model's lifecycle observer, and carries out what the view model
 * asks through its UI-change events (loading dialog, start a screen, finish, back). Then it calls
 * initView (whose ToolBar gets its left clicks routed to leftListener and right clicks to
 * rightListener, right2Listener and right3Listener), initData and initViewObservable.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    /**
     * Both fields are null until initViewDataBinding runs inside onCreate; subclasses can use them
     * from initView onward.
     */
    public V binding;
    public VM viewModel;
    private int viewModelId;
    /** Set in initParam by a screen that draws its own title bar instead of a ToolBar. */
    protected boolean isCustomizeToolBar = false;
    /** Set in initParam by a screen that sets up its window bars itself. */
    protected boolean isInitSetupUI = true;
    private LoadingDialog2 dialog;
    /**
     * Created from this activity and handed to the view model, which receives it through
     * injectLifecycleProvider.
     */
    private LifecycleEventProvider lifecycleProvider;
    /** The status and navigation bars; screens style them through it. */
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made first so it exists when initViewDataBinding passes it to the view model.
        lifecycleProvider = new LifecycleEventProvider(this);
        initParam();
        mImmersionBar = ImmersionBar.with(this);
        // Must run before registerUIChangeLiveDataCallBack and initView, which both use viewModel
        // or binding.
        initViewDataBinding(savedInstanceState);
        registerUIChangeLiveDataCallBack();
        ToolBar toolBar = initView();
        if (toolBar != null) {
            toolBar.setOnLeftClickListener(this::leftListener);
            toolBar.setOnRightClickListener(this::rightListener);
            toolBar.setOnRight2ClickListener(this::right2Listener);
            toolBar.setOnRight3ClickListener(this::right3Listener);
        }
        initData();
        initViewObservable();
        // Registered after all observers are in place and removed again in onDestroy.
        viewModel.registerRxBus();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            // The provider is scoped to this activity: it returns the instance already kept for
            // the class, such as one kept across a rotation, or else creates one with the
            // activity's default factory.
            viewModel = (VM) new ViewModelProvider(this).get(viewModelClass(getClass(), BaseActivity.class));
        }
        binding.setVariable(viewModelId, viewModel);
        // Lets LiveData bound in the layout update the views while this activity is active.
        binding.setLifecycleOwner(this);
        // The view model gets this activity's lifecycle events, and the provider it receives next
        // is made from the same activity.
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(lifecycleProvider);
    }

    /** The view model class named by the second type argument of base, or BaseViewModel. */
    @SuppressWarnings("rawtypes")
    static Class<BaseViewModel> viewModelClass(Class<?> cls, Class<?> base) {
        // Walks up from cls until it reaches base, looking for the class whose generic superclass
        // is base itself, and takes its second type argument. LoginActivity extends
        // BaseActivity<ActivityLoginBinding, LoginViewModel> gives LoginViewModel. A type-variable
        // argument, or no matching class, gives BaseViewModel.class.
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type vm = ((ParameterizedType) type).getActualTypeArguments()[1];
                if (vm instanceof Class) {
                    return (Class<BaseViewModel>) vm;
                }
            }
        }
        return BaseViewModel.class;
    }

    @SuppressWarnings("unchecked")
    private void registerUIChangeLiveDataCallBack() {
        // Each event is observed with this activity as owner, so callbacks run only while it is
        // started and are removed when it is destroyed.
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.getShowDialogEvent().observe(this, title -> showDialog((String) title));
        uc.getDismissDialogEvent().observe(this, v -> dismissDialog());
        uc.getStartActivityEvent().observe(this, p -> {
            Map<String, Object> params = (Map<String, Object>) p;
            // The payload must carry the class under CLASS; BUNDLE may be null, which starts the
            // activity without extras.
            startActivity((Class<?>) params.get(BaseViewModel.ParameterField.CLASS),
                    (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE));
        });
        uc.getStartContainerActivityEvent().observe(this, p -> {
            Map<String, Object> params = (Map<String, Object>) p;
            startContainerActivity((String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME),
                    (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE));
        });
        uc.getFinishEvent().observe(this, v -> finish());
        uc.getOnBackPressedEvent().observe(this, v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public void showDialog() {
        showDialog("");
    }

    public void showDialog(String title) {
        // Created on first use and reused, so repeated calls show the same LoadingDialog2.
        if (dialog == null) {
            dialog = LoadingDialog2.with(this);
        }
        dialog.show();
        // An empty or null title leaves the dialog's current tip as it is.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTip(title);
        }
    }

    public void dismissDialog() {
        // Before the first showDialog there is no dialog, and this does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Opens the fragment of the given class name in a ContainerActivity. */
    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.intent(this, canonicalName, bundle));
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view or no input service there is no window token to hide from, so
        // nothing happens.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Shows the fragment in the container view, in place of what it showed. */
    public void switchFrament(Fragment fragment, int containerId) {
        // commitAllowingStateLoss lets the replace run even after the state is saved, but the
        // change can then be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** The screen's layout id. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** The binding variable id (a BR id) that receives the view model. */
    public abstract int initVariableId();

    /** The view model; null makes one from the class's second type argument. */
    public VM initViewModel() {
        // Returning null makes initViewDataBinding build the view model from the class's type
        // argument.
        return null;
    }

    /** Reads the screen's arguments; runs before the layout is set. */
    public void initParam() {
    }

    /** Sets up the views; returns the screen's ToolBar, or null. */
    public abstract ToolBar initView();

    public void initData() {
    }

    public void initViewObservable() {
    }

    /** A click on the ToolBar's left button: closes the screen. */
    public void leftListener(View view) {
        // Override this to give the back button another action; by default the screen closes.
        finish();
    }

    /** A click on the ToolBar's right button. */
    public void rightListener(View view) {
    }

    /** A click on the ToolBar's second right button. */
    public void right2Listener(View view) {
    }

    /** A click on the ToolBar's third right button. */
    public void right3Listener(View view) {
    }
}

/*
 * The builder methods collect click bindings, data-bind callbacks and visibility listeners, and
 * show() applies them in order: build the views via onCreateLayer, add them to the decor view,
 * attach the clicks, run the bind callbacks, call onAttached, notify onShow, then start the enter
 * animator. dismiss() clears the shown flag at once, notifies onDismiss right away, and removes
 * the views either immediately or when the exit animation ends. Subclasses supply the views, the
 * content and the animators through the protected hooks. The shown flag guards both calls, so
 * repeated show or dismiss calls do nothing.
 */
package com.zalnetor.basic_core.anylayer.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnetor.basic_core.base.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A view laid over the current activity's window (a dialog, popup or toast without a window of
 * its own). show() builds the layer's views, adds them on top of the activity's decor view, wires
 * the click listeners to their view ids, runs the data-bind callbacks and the enter animation;
 * dismiss() runs the exit animation and removes the views.
 */
public class Layer {

    /** A click on one of the layer's views. */
    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    /** Fills the layer's views once they exist (on each show). */
    public interface DataBindCallback {
        void bindData(Layer layer);
    }

    /** Told when the layer is shown and when it is dismissed. */
    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    /** Makes the enter and exit animations of the layer's content. */
    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    /**
     * Pairs a listener with its view ids; a null or empty ids array means the content view.
     */
    private static final class ClickBinding {
        final OnClickListener listener;
        final int[] ids;

        ClickBinding(OnClickListener listener, int[] ids) {
            this.listener = listener;
            this.ids = ids;
        }
    }

    /**
     * Resolved once in the constructor; when it is null, show() does nothing.
     */
    protected final Activity activity;
    private final List<ClickBinding> clickBindings = new ArrayList<>();
    private final List<DataBindCallback> dataBindCallbacks = new ArrayList<>();
    private final List<OnVisibleChangeListener> visibleChangeListeners = new ArrayList<>();
    /**
     * The view the layer was added to, kept so dismiss removes the view from the same parent.
     */
    private ViewGroup parent;
    private View layerView;
    private boolean shown = false;
    /**
     * The enter or exit animator in progress, cancelled when the layer is shown or dismissed
     * again.
     */
    private Animator runningAnimator;

    protected Layer(Context context) {
        this.activity = findActivity(context);
    }

    /** The activity the context belongs to; for a non-activity context, the activity on top. */
    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found; a context with no activity
        // under it ends the loop and falls back to AppManager.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return AppManager.getAppManager().currentActivity();
    }

    /**
     * Routes clicks on the views with the given ids to the listener; without ids, clicks on the
     * layer's content.
     */
    public Layer addOnClickListener(OnClickListener listener, int... viewIds) {
        // The binding is stored, not applied; it is attached on each show(), since the views are
        // rebuilt then.
        clickBindings.add(new ClickBinding(listener, viewIds));
        return this;
    }

    /** The same, with the ids given as an array (and more after it). */
    public Layer addOnClickListener(OnClickListener listener, int[] viewIds, int... moreViewIds) {
        // Joins both arrays; for example, {1, 2} and 3 give {1, 2, 3}.
        int[] all = new int[viewIds.length + moreViewIds.length];
        System.arraycopy(viewIds, 0, all, 0, viewIds.length);
        System.arraycopy(moreViewIds, 0, all, viewIds.length, moreViewIds.length);
        return addOnClickListener(listener, all);
    }

    /** The same for one view, id first. */
    public Layer addOnClickListener(int viewId, OnClickListener listener) {
        return addOnClickListener(listener, viewId);
    }

    public Layer addDataBindCallback(DataBindCallback callback) {
        dataBindCallbacks.add(callback);
        return this;
    }

    public Layer addOnVisibleChangeListener(OnVisibleChangeListener listener) {
        visibleChangeListeners.add(listener);
        return this;
    }

    public boolean isShown() {
        return shown;
    }

    /** A view of the shown layer, or null before show(). */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        // The cast is unchecked, so a wrong V type fails with a ClassCastException at the caller's
        // assignment.
        return layerView == null ? null : (V) layerView.findViewById(id);
    }

    /** The shown layer's view tree, or null before show(). */
    public View getChild() {
        return layerView;
    }

    /** Builds the layer's view tree, added over the activity's content. */
    protected View onCreateLayer(LayoutInflater inflater, ViewGroup parent) {
        // Subclasses must override this, or show() throws.
        throw new UnsupportedOperationException();
    }

    /** The view the click listeners without ids and the animations apply to. */
    protected View getContent() {
        return layerView;
    }

    protected Animator onCreateInAnimator() {
        return null;
    }

    protected Animator onCreateOutAnimator() {
        return null;
    }

    /** Called once the layer's views are attached. */
    protected void onAttached() {
    }

    public void show() {
        // Ignored while shown, or when the activity is missing or finishing, so no view is added
        // to a closing window.
        if (shown || activity == null || activity.isFinishing()) {
            return;
        }
        shown = true;
        // Cancelling an exit animation still running ends it, and its end listener removes the old
        // view, since it holds its own references.
        cancelAnimator();
        // The decor view is the window's root, so the layer sits above the activity's content
        // view.
        parent = (ViewGroup) activity.getWindow().getDecorView();
        layerView = onCreateLayer(LayoutInflater.from(activity), parent);
        parent.addView(layerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (ClickBinding binding : clickBindings) {
            View.OnClickListener click = v -> binding.listener.onClick(this, v);
            // A binding without ids goes to getContent(), which a subclass may point at a child
            // view.
            if (binding.ids == null || binding.ids.length == 0) {
                getContent().setOnClickListener(click);
            } else {
                for (int id : binding.ids) {
                    View v = layerView.findViewById(id);
                    // Ids not found in the layer are skipped.
                    if (v != null) {
                        v.setOnClickListener(click);
                    }
                }
            }
        }
        // Iterates over a copy, so a callback that adds callbacks doesn't break the loop; any
        // added callbacks run on the next show.
        for (DataBindCallback callback : new ArrayList<>(dataBindCallbacks)) {
            callback.bindData(this);
        }
        onAttached();
        for (OnVisibleChangeListener listener : new ArrayList<>(visibleChangeListeners)) {
            listener.onShow(this);
        }
        // Stored so a quick dismiss can cancel it.
        runningAnimator = onCreateInAnimator();
        if (runningAnimator != null) {
            runningAnimator.start();
        }
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        // Cleared first, so a dismiss from a listener or a touch during the exit animation is
        // ignored.
        shown = false;
        cancelAnimator();
        // Captured in finals so the end listener removes this view even if a later show() has
        // replaced the fields.
        final View view = layerView;
        final ViewGroup from = parent;
        Animator out = onCreateOutAnimator();
        if (out == null) {
            from.removeView(view);
        } else {
            out.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    from.removeView(view);
                }
            });
            runningAnimator = out;
            out.start();
        }
        // onDismiss is called at once, before any exit animation ends, while the view is still
        // attached.
        for (OnVisibleChangeListener listener : new ArrayList<>(visibleChangeListeners)) {
            listener.onDismiss(this);
        }
    }

    private void cancelAnimator() {
        if (runningAnimator != null) {
            runningAnimator.cancel();
            runningAnimator = null;
        }
    }
}

package com.zalnetor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app in Robolectric the way Android does: the LAUNCHER activity of the manifest first, then every
 * activity the app starts, on top of a back stack; the main looper runs between steps.
 */
public class AppDriver {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

  /** Starts the activity that the manifest declares for MAIN / LAUNCHER, on a device whose network is up. */
  public AppDriver launch() {
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
    if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
    main.setClassName(app, found.get(0).activityInfo.name);
    open(main);
    return settle();
  }

  /** Starts the given activity as another screen of the app would, on top of the stack. */
  public AppDriver start(Intent intent) {
    open(intent);
    return settle();
  }

  @SuppressWarnings("unchecked")
  private void open(Intent intent) {
    try {
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      stack.push(Robolectric.buildActivity(cls, intent).setup());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Runs the looper, opens the activities that were started and drops the finished ones, until nothing changes. */
  public AppDriver settle() {
    for (int round = 0; round < 20; round++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = null;
      for (ActivityController<? extends Activity> c : stack) {
        next = shadowOf(c.get()).getNextStartedActivity();
        if (next != null) break;
      }
      if (next == null) next = shadowOf(app).getNextStartedActivity();
      boolean changed = false;
      while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
        stack.pop().pause().stop().destroy();
        changed = true;
      }
      if (next != null && next.getComponent() != null) {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        open(next);
        changed = true;
      } else if (changed && !stack.isEmpty()) {
        stack.peek().restart().resume();
      }
      if (!changed) return this;
    }
    return this;
  }

  public Activity top() {
    return stack.isEmpty() ? null : stack.peek().get();
  }

  /** The dialog on top, if one is showing. */
  public Dialog dialog() {
    Dialog d = ShadowDialog.getLatestDialog();
    return d != null && d.isShowing() ? d : null;
  }

  private View root() {
    Dialog d = dialog();
    return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
  }

  /** The texts the screen shows: the top dialog's, else the top activity's. */
  public List<String> texts() {
    List<String> out = new ArrayList<>();
    collect(root(), out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
  }

  /** The view with the resource id name, or the shown TextView with exactly that text. */
  public View find(String idOrText) {
    if (idOrText.startsWith("id/")) {
      int id = app.getResources().getIdentifier(idOrText.substring(3), "id", app.getPackageName());
      View v = id == 0 ? null : root().findViewById(id);
      if (v == null) throw new IllegalArgumentException("no view " + idOrText);
      return v;
    }
    View v = byText(root(), idOrText);
    if (v == null) throw new IllegalArgumentException("no text " + idOrText);
    return v;
  }

  private static View byText(View v, String text) {
    if (!v.isShown()) return null;
    if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = byText(g.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  public AppDriver click(String idOrText) {
    View v = find(idOrText);
    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
    v.performClick();
    return settle();
  }

  public AppDriver type(String id, String text) {
    ((EditText) find(id)).setText(text);
    return settle();
  }

  /** Moves a SeekBar to the given percent of its range, as a finger dragging it and letting go. */
  public AppDriver slide(String id, int percent) {
    SeekBar bar = (SeekBar) find(id);
    SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
    if (listener != null) listener.onStartTrackingTouch(bar);
    bar.setProgress(bar.getMax() * percent / 100);
    if (listener != null) listener.onStopTrackingTouch(bar);
    return settle();
  }

  public AppDriver back() {
    Dialog d = dialog();
    if (d != null) d.onBackPressed();
    else top().onBackPressed();
    return settle();
  }

  public AppDriver waitMillis(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    return settle();
  }

  /** Runs one step: click:ID_OR_TEXT, type:ID=TEXT, slide:ID=PERCENT, back, wait:MS. */
  public AppDriver step(String step) {
    String[] p = step.split(":", 2);
    switch (p[0].trim()) {
      case "click": return click(p[1]);
      case "type": return type(p[1].substring(0, p[1].indexOf('=')), p[1].substring(p[1].indexOf('=') + 1));
      case "slide": return slide(p[1].substring(0, p[1].indexOf('=')), Integer.parseInt(p[1].substring(p[1].indexOf('=') + 1)));
      case "back": return back();
      case "wait": return waitMillis(Long.parseLong(p[1].trim()));
      default: throw new IllegalArgumentException("unknown step " + step);
    }
  }

  /** Prints the activity on top, the dialog and the last toast, and the texts shown. */
  public void print(String title) {
    System.out.println("== " + title + ": " + top().getClass().getName() + (dialog() != null ? " + dialog" : ""));
    if (ShadowToast.getTextOfLatestToast() != null) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
    for (String t : texts()) System.out.println("   " + t);
  }

  /** Draws the top activity, and the dialog over it, into a PNG (needs NATIVE graphics). */
  public void screenshot(File file) throws IOException {
    View decor = top().getWindow().getDecorView();
    int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    decor.draw(canvas);
    Dialog d = dialog();
    if (d != null) {
      View dv = d.getWindow().getDecorView();
      canvas.drawColor(0x66000000);
      canvas.save();
      canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
      dv.draw(canvas);
      canvas.restore();
    }
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}

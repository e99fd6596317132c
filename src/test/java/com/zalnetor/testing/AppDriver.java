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
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
  private static final Pattern CODE = Pattern.compile("\\[server stand-in\\] code for \\S+: (\\d+)");
  private volatile String lastCode;
  private Bitmap frame;

  /** Reads along what is printed, as a person reads the output, for the codes the server stand-in "sends". */
  public AppDriver() {
    PrintStream out = System.out;
    System.setOut(new PrintStream(out, true) {
      @Override public void println(String line) {
        Matcher m = CODE.matcher(String.valueOf(line));
        if (m.find()) lastCode = m.group(1);
        super.println(line);
      }
    });
  }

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
      frame();
      Intent next = null;
      for (ActivityController<? extends Activity> c : stack) {
        next = shadowOf(c.get()).getNextStartedActivity();
        if (next != null) break;
      }
      if (next == null) next = shadowOf(app).getNextStartedActivity();
      boolean changed = false;
      while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
        Activity done = stack.pop().pause().stop().destroy().get();
        // hands its result to the activity below, as Android does for one started for a result
        if (!stack.isEmpty() && shadowOf(done).getResultIntent() != null) {
          shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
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

  /** Draws the top window once, as the screen does each frame (scrolls and animations move on in drawing). */
  private void frame() {
    if (top() == null) return;
    View decor = top().getWindow().getDecorView();
    if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
    if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
      frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    }
    decor.draw(new Canvas(frame));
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
    if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
  }

  /**
   * The view with the resource id name, or the TextView showing exactly that text (or that hint, for an empty
   * field); of several, the first one on the screen (a pager keeps its other pages laid out beside it).
   */
  public View find(String idOrText) {
    int id = idOrText.startsWith("id/") ? app.getResources().getIdentifier(idOrText.substring(3), "id", app.getPackageName()) : 0;
    List<View> found = new ArrayList<>();
    if (!idOrText.startsWith("id/") || id != 0) matching(root(), idOrText, id, found);
    if (found.isEmpty()) throw new IllegalArgumentException("no view " + idOrText);
    for (View v : found) if (v.getGlobalVisibleRect(new Rect())) return v;
    return found.get(0);
  }

  private static void matching(View v, String text, int id, List<View> out) {
    if (!v.isShown()) return;
    if (id != 0 ? v.getId() == id : v instanceof TextView && (text.equals(String.valueOf(((TextView) v).getText()).trim())
        || ((TextView) v).getText().length() == 0 && text.equals(String.valueOf(((TextView) v).getHint()).trim()))) {
      out.add(v);
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) matching(g.getChildAt(i), text, id, out);
    }
  }

  public AppDriver click(String idOrText) {
    View v = find(idOrText);
    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
    v.performClick();
    return settle();
  }

  /** Types the text into the field; {code} stands for the last code the server stand-in printed (its "SMS"). */
  public AppDriver type(String idOrText, String text) {
    if (text.contains("{code}")) {
      if (lastCode == null) throw new IllegalStateException("the server stand-in has printed no code yet");
      text = text.replace("{code}", lastCode);
    }
    ((EditText) find(idOrText)).setText(text);
    return settle();
  }

  /**
   * Drags a seek bar (the one found, or the one inside it) with a finger from where its thumb is to the percent of
   * its track, and lets go. "hole" for the percent: to where the piece of the slider puzzle beside it covers the
   * hole its picture shows.
   */
  public AppDriver slide(String idOrText, String percent) {
    SeekBar bar = seekBar(find(idOrText));
    if (bar == null) throw new IllegalArgumentException("no seek bar in " + idOrText);
    float fraction = percent.trim().equals("hole") ? holeFraction(bar) : Float.parseFloat(percent.trim()) / 100f;
    float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
    float from = bar.getPaddingLeft() + track * bar.getProgress() / bar.getMax();
    float to = bar.getPaddingLeft() + track * fraction;
    long t = SystemClock.uptimeMillis();
    touch(bar, t, MotionEvent.ACTION_DOWN, from);
    for (int i = 1; i <= 10; i++) touch(bar, t + 20 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10);
    touch(bar, t + 220, MotionEvent.ACTION_UP, to);
    return settle();
  }

  private static void touch(View v, long time, int action, float x) {
    MotionEvent e = MotionEvent.obtain(time, time, action, x, v.getHeight() / 2f, 0);
    v.dispatchTouchEvent(e);
    e.recycle();
  }

  private static SeekBar seekBar(View v) {
    if (v instanceof SeekBar) return (SeekBar) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        SeekBar found = seekBar(((ViewGroup) v).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * Where the hole is, as the slide's fraction: the puzzle is the group near the bar holding two pictures, the
   * background and the piece that moves over it from its left edge; the hole is the piece-wide column of the
   * background, at the piece's rows, with the sharpest left and right edges.
   */
  private static float holeFraction(SeekBar bar) {
    ImageView background = null, piece = null;
    for (View up = bar; up.getParent() instanceof ViewGroup && background == null; ) {
      up = (View) up.getParent();
      List<ImageView[]> pairs = new ArrayList<>();
      imagePairs(up, pairs);
      for (ImageView[] pair : pairs) {
        if (background == null || pair[0].getWidth() * pair[0].getHeight() > background.getWidth() * background.getHeight()) {
          background = pair[0];
          piece = pair[1];
        }
      }
    }
    if (background == null || !(background.getDrawable() instanceof BitmapDrawable)) throw new IllegalStateException("no puzzle shown");
    Bitmap bmp = ((BitmapDrawable) background.getDrawable()).getBitmap();
    float sx = background.getWidth() / (float) bmp.getWidth(), sy = background.getHeight() / (float) bmp.getHeight();
    int w = Math.round(piece.getWidth() / sx);
    int top = Math.round((piece.getTop() + piece.getTranslationY() - background.getTop()) / sy);
    int bottom = Math.min(bmp.getHeight(), top + Math.round(piece.getHeight() / sy));
    int best = 0;
    long bestScore = -1;
    for (int x = 1; x + w < bmp.getWidth(); x++) {
      long score = 0;
      for (int y = Math.max(0, top + 2); y < bottom - 2; y++) {
        score += diff(bmp.getPixel(x - 1, y), bmp.getPixel(x, y)) + diff(bmp.getPixel(x + w - 1, y), bmp.getPixel(x + w, y));
      }
      if (score > bestScore) {
        bestScore = score;
        best = x;
      }
    }
    return best * sx / (background.getWidth() - piece.getWidth());
  }

  /** Groups with two pictures, the bigger first. */
  private static void imagePairs(View v, List<ImageView[]> out) {
    if (!(v instanceof ViewGroup)) return;
    ViewGroup g = (ViewGroup) v;
    List<ImageView> images = new ArrayList<>();
    for (int i = 0; i < g.getChildCount(); i++) {
      if (g.getChildAt(i) instanceof ImageView) images.add((ImageView) g.getChildAt(i));
      imagePairs(g.getChildAt(i), out);
    }
    if (images.size() == 2) {
      ImageView a = images.get(0), b = images.get(1);
      out.add(a.getWidth() * a.getHeight() >= b.getWidth() * b.getHeight() ? new ImageView[]{a, b} : new ImageView[]{b, a});
    }
  }

  private static int diff(int a, int b) {
    int d = 0;
    for (int shift = 0; shift < 32; shift += 8) d += Math.abs((a >>> shift & 0xff) - (b >>> shift & 0xff));
    return d;
  }

  public AppDriver back() {
    Dialog d = dialog();
    if (d != null) d.onBackPressed();
    else top().onBackPressed();
    return settle();
  }

  /** Lets the time pass, on the clock and for real, so that answers from the servers' threads arrive meanwhile. */
  public AppDriver waitMillis(long ms) {
    for (long waited = 0; waited < ms; waited += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      frame();
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    return settle();
  }

  /** Runs one step: click:ID_OR_TEXT, type:ID_OR_TEXT=TEXT, slide:ID_OR_TEXT=PERCENT or =hole, back, wait:MS. */
  public AppDriver step(String step) {
    String[] p = step.split(":", 2);
    switch (p[0].trim()) {
      case "click": return click(p[1]);
      case "type": return type(p[1].substring(0, p[1].indexOf('=')), p[1].substring(p[1].indexOf('=') + 1));
      case "slide": return slide(p[1].substring(0, p[1].indexOf('=')), p[1].substring(p[1].indexOf('=') + 1));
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

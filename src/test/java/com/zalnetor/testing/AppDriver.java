/*
 * Simulates a phone around the app under Robolectric. Activities are kept as controllers on a
 * stack and started services as controllers by class name, and settle() runs the main looper and
 * answers whatever the app asked of the system, round after round, until a round changes nothing.
 * Every public gesture (click, type, hold, wheel, slide, drag, camera, back) acts on the top
 * dialog or activity and then settles, and step parses one text command into a gesture. A static
 * registry of opened objects lets endOfTest close what a test left open. Identity sets make each
 * system request get answered only once.
 */
package com.zalnetor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import cn.com.heaton.blelibrary.ble.StandInRadio;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalnetor.soldera.global.InitialWatcher;
import com.zalnetor.soldera.protobuf.transport.MProxy;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.ServerStandIn;

/**
 * Drives the app in Robolectric the way Android does: the LAUNCHER activity of the manifest first, then every
 * activity the app starts, on top of a back stack; the main looper runs between steps. The phone answers what the
 * system shows as a person does: a runtime permission request is allowed, the image chooser or camera returns the
 * picture the phone holds; its network is up and its Bluetooth is switched on. The services the app starts run as
 * Android runs them: the first start creates the service, every start calls its onStartCommand, stopService (or its
 * own stopSelf) destroys it; a bound one is created, bound and its binder handed to the connection.
 */
public class AppDriver {
  /**
   * The application of the test that created the driver.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Back stack of screens: push puts a screen on top, and peek and pop work on the top one.
   */
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /**
   * Matches the line ServerStandIn prints with a code. Group 1 is the digits.
   */
  private static final Pattern CODE = Pattern.compile("\\[server stand-in\\] code for \\S+: (\\d+)");
  /**
   * Written by whichever thread prints and read by type, hence volatile.
   */
  private volatile String lastCode;
  /**
   * Drawing surface reused by frame(). It is replaced only when a window is larger than it.
   */
  private Bitmap frame;
  /**
   * The MediaStore row that launch inserted, handed back when the app picks an image.
   */
  private Uri picture;
  /**
   * Permission requests, GATT links and location listeners already answered, by identity, so
   * settle answers each once however often it loops.
   */
  private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
  /** The services running, one a class, by class name. */
  private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
  /**
   * Service connections already matched to a started intent by bind.
   */
  private final Set<Object> bound = Collections.newSetFromMap(new IdentityHashMap<>());
  /**
   * Start ids counting up across all services, as onStartCommand receives them.
   */
  private int startId;

  /** What the tests opened (drivers, logins, phones) and have not closed yet, with how each closes. */
  private static final Map<Object, Runnable> open = new LinkedHashMap<>();

  /** Keeps what a test opened, to be closed after the test if the test does not close it (see {@link #endOfTest}). */
  public static void opened(Object o, Runnable close) {
    // A second call for the same object replaces its close action.
    open.put(o, close);
  }

  public static void closed(Object o) {
    open.remove(o);
  }

  /**
   * Run by AppTestRunner after each test: what the test left open (it stopped early) ends as the app's process ends,
   * its screens and services destroyed; the app's login data, holders and push link are closed (their receivers are
   * registered with this test's application, which the next test's does not know); and the server stand-in stops,
   * so the next test starts with none of it. A phone has one app a process; here the next test's app shares its statics.
   */
  public static void endOfTest() {
    // The actions are copied and the map cleared before any runs, so a close that calls opened or
    // closed does not disturb the loop. They run newest first.
    List<Runnable> left = new ArrayList<>(open.values());
    open.clear();
    Collections.reverse(left);
    for (Runnable close : left) ending(close);
    // Each close is guarded, so one that fails does not stop the rest.
    ending(() -> InitialWatcher.deInitDatas(RuntimeEnvironment.getApplication()));
    ending(MProxy::deinitial);
    ending(RxJavaPlugins::reset);
    ending(ServerStandIn::stop);
  }

  /**
   * Any Throwable, assertion errors included, is printed and swallowed.
   */
  private static void ending(Runnable close) {
    try {
      close.run();
    } catch (Throwable t) {
      System.out.println("[end of test] " + t);
    }
  }

  /** Reads along what is printed, as a person reads the output, for the codes the server stand-in "sends". */
  public AppDriver() {
    // Registers itself at once, so a driver that the test never closes is still torn down by
    // endOfTest. Its close pops screens from the top down, then destroys every service.
    opened(this, () -> {
      while (!stack.isEmpty()) {
        ActivityController<? extends Activity> c = stack.pop();
        ending(() -> c.pause().stop().destroy());
      }
      for (ServiceController<? extends Service> c : services.values()) ending(c.get()::onDestroy);
      services.clear();
    });
    System.setProperty("robolectric.bindRealServices", "true"); // bindService: onCreate, onBind, the binder to the connection
    PrintStream out = System.out;
    // System.out is replaced for the whole process by a stream that notes the last code before
    // printing. Only println(String) is checked, so a code printed any other way is missed.
    System.setOut(new PrintStream(out, true) {
      @Override public void println(String line) {
        Matcher m = CODE.matcher(String.valueOf(line));
        if (m.find()) lastCode = m.group(1);
        super.println(line);
      }
    });
  }

  /**
   * Starts the activity that the manifest declares for MAIN / LAUNCHER, on a phone whose network is up, whose
   * Bluetooth is switched on and whose pictures (its MediaStore images) hold one small photo.
   */
  public AppDriver launch() {
    // the phone's media player knows the app's sounds (the start and end tones of a talk turn)
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    // Gives the active network the internet capability, so the app sees itself online.
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    // Registers PhonePictures under the MediaStore authority, so the insert and openOutputStream
    // below go to it.
    Robolectric.setupContentProvider(PhonePictures.class, MediaStore.AUTHORITY);
    ContentValues photo = new ContentValues();
    photo.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_0001.jpg");
    photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
    // The insert returns the row's URI, and takePhoto then writes the JPEG bytes there.
    picture = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
    takePhoto(picture);
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    // Resolves MAIN/LAUNCHER within the app's package. If several activities match, the first one
    // is used.
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
    if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
    main.setClassName(app, found.get(0).activityInfo.name);
    open(main);
    return settle();
  }

  /** Takes over a service that a test started before the app (the push link of a saved login): the app's starts reach it. */
  public AppDriver running(ServiceController<? extends Service> service) {
    // Keyed by class name like the services the driver starts, so a later startService of that
    // class reaches this instance instead of building a new one.
    services.put(service.get().getClass().getName(), service);
    return this;
  }

  /** Destroys the screens and the services still running, as the end of the process does. */
  public void close() {
    // remove makes close run only once: a second call, or endOfTest afterwards, finds nothing.
    Runnable end = open.remove(this);
    if (end != null) end.run();
  }

  /** Starts the given activity as another screen of the app would, on top of the stack. */
  public AppDriver start(Intent intent) {
    open(intent);
    return settle();
  }

  @SuppressWarnings("unchecked")
  private void open(Intent intent) {
    try {
      // The intent must name a component. setup takes the activity through create, start and
      // resume before it goes on top.
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      stack.push(Robolectric.buildActivity(cls, intent).setup());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** A photo as the camera writes it into the place it is given: a small JPEG of two colours. */
  private void takePhoto(Uri into) {
    // A 64x48 bitmap whose lower half (rows 24 to 47) is painted a second colour, compressed at
    // JPEG quality 90.
    Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    photo.eraseColor(0xFF3A7BD5);
    Paint lower = new Paint();
    lower.setColor(0xFFF2C14E);
    new Canvas(photo).drawRect(0, 24, 64, 48, lower);
    // An IOException here, including having no stream for the URI, becomes an
    // IllegalStateException.
    try (OutputStream out = app.getContentResolver().openOutputStream(into)) {
      photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Runs the looper, answers the system's permission dialog and image chooser or camera, opens the activities that
   * were started and drops the finished ones, until nothing changes.
   */
  public AppDriver settle() {
    // Allows at most 20 rounds that have a screen. Rounds that only wait for a screen to appear
    // are not counted (round-- below), up to 200 of them.
    for (int round = 0, noScreen = 0; round < 20; round++) {
      boolean changed = run();
      // Drawing moves scrolls and animations on but does not count as a change by itself.
      frame();
      changed |= allow();
      changed |= radioLink();
      changed |= fix();
      // Takes one started activity per round: from the stack first, else one started from the
      // application context.
      Intent next = null;
      for (ActivityController<? extends Activity> c : stack) {
        next = shadowOf(c.get()).getNextStartedActivity();
        if (next != null) break;
      }
      if (next == null) next = shadowOf(app).getNextStartedActivity();
      // An intent without a component is a system request. If pick answers it, it is used up;
      // otherwise it is dropped, having already been taken from the queue.
      if (next != null && next.getComponent() == null && pick(next)) {
        next = null;
        changed = true;
      }
      boolean popped = false;
      // Pops every finishing activity from the top, so a chain of finishes all goes in one round.
      while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
        Activity done = stack.pop().pause().stop().destroy().get();
        // its dialogs and popups go with its window, as Android closes the windows an activity leaves at its end
        ReflectionHelpers.callInstanceMethod(windowManager(), "closeAll", ClassParameter.from(IBinder.class, ReflectionHelpers.getField(done, "mToken")),
            ClassParameter.from(String.class, null), ClassParameter.from(String.class, null));
        // hands its result to the activity below, as Android does for one started for a result
        if (!stack.isEmpty() && shadowOf(done).getResultIntent() != null) {
          shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        popped = changed = true;
      }
      // The current top is paused and stopped before the new screen is set up. Only when nothing
      // was started does the uncovered activity come back through restart and resume.
      if (next != null && next.getComponent() != null) {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        open(next);
        changed = true;
      } else if (popped && !stack.isEmpty()) {
        stack.peek().restart().resume();
      }
      if (stack.isEmpty() && noScreen++ < 200) { // no screen for a moment (the app closed them all before starting the next):
        tick(); // the time passes until it starts one, as on a phone
        round--;
        continue;
      }
      // A round without change ends settling. After 20 changing rounds it also returns, leaving
      // the rest for the next settle.
      if (!changed) return this;
    }
    return this;
  }

  /**
   * The radio stand-in's side of android.bluetooth (its firmware upgrade link): a link the app opens to its address
   * connects and offers the radio's upgrade service (StandInRadio.upgradeService); the writes are kept on the link.
   */
  private boolean radioLink() {
    boolean changed = false;
    // Each GATT the app opened to StandInRadio.ADDRESS is answered once.
    for (BluetoothGatt gatt : shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(StandInRadio.ADDRESS)).getBluetoothGatts()) {
      if (!answered.add(gatt)) continue;
      shadowOf(gatt).addDiscoverableService(StandInRadio.upgradeService());
      shadowOf(gatt).notifyConnection(StandInRadio.ADDRESS);
      changed = true;
    }
    return changed;
  }

  /** The phone's GPS: each location listener the app registers gets the phone's place (in Xiamen) as its first fix. */
  private boolean fix() {
    // A fix is sent only when some listener is new. The simulated location then reaches the
    // listeners registered at that moment.
    LocationManager gps = app.getSystemService(LocationManager.class);
    boolean fresh = false;
    for (LocationListener l : shadowOf(gps).getLocationUpdateListeners()) fresh |= answered.add(l);
    if (!fresh) return false;
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLongitude(118.089);
    here.setLatitude(24.479);
    here.setTime(System.currentTimeMillis());
    shadowOf(gps).simulateLocation(here);
    return true;
  }

  /** Runs the main looper's tasks that are due, one at a time, each followed by the services it started or stopped. */
  private boolean run() {
    // Services are checked before the first task and after each one, so the callbacks of a service
    // that a task started are queued behind what that task queued.
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    boolean changed = services();
    while (!main.isIdle()) {
      main.runOneTask();
      changed |= services();
    }
    return changed;
  }

  /**
   * The services stopped and started since the last look, as Android runs them, in messages after what the app has
   * queued already: a stopped one is destroyed; the first start of a class creates it, each start calls its
   * onStartCommand with the intent; one that stopped itself is destroyed. A bind, which Robolectric lists among the
   * started ones too, is left to its real binding.
   */
  @SuppressWarnings("unchecked")
  private boolean services() {
    boolean changed = false;
    // Callbacks are posted instead of called, so they run on the main looper after what the app
    // has already queued.
    Handler main = new Handler(Looper.getMainLooper());
    for (Intent stopped; (stopped = shadowOf(app).getNextStoppedService()) != null; ) {
      ComponentName name = declared(stopped);
      // A stop for a class that is not running, or that the manifest does not declare, is ignored.
      Service s = name == null || !services.containsKey(name.getClassName()) ? null : services.remove(name.getClassName()).get();
      if (s != null) main.post(s::onDestroy);
      changed |= s != null;
    }
    for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
      ComponentName name = declared(started);
      // Intents that name no declared service are skipped, and an intent matched to a new
      // connection is left to its binding.
      if (name == null || bind(name)) continue;
      ServiceController<? extends Service> c = services.get(name.getClassName());
      if (c == null) {
        try {
          // The first start builds the controller with the starting intent and posts onCreate
          // ahead of the onStartCommand below.
          services.put(name.getClassName(), c = Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName()), started));
        } catch (ClassNotFoundException e) {
          throw new IllegalStateException(e);
        }
        main.post(c.get()::onCreate);
      }
      Service s = c.get();
      // The ids are shared by all services: the first start of the driver's life gets 1, the next
      // start of any service gets 2.
      int id = ++startId;
      Intent intent = started;
      main.post(() -> s.onStartCommand(intent, 0, id));
      changed = true;
    }
    // Iterates over a copy of the keys because the loop removes entries.
    for (String name : new ArrayList<>(services.keySet())) {
      Service s = services.get(name).get();
      if (shadowOf(s).isStoppedBySelf() && services.remove(name) != null) main.post(s::onDestroy);
    }
    return changed;
  }

  /** The service of the manifest that the intent names, or null. */
  private ComponentName declared(Intent intent) {
    // Resolves through the package manager, so an implicit intent also finds its service class.
    ResolveInfo found = app.getPackageManager().resolveService(intent, 0);
    return found == null ? null : new ComponentName(found.serviceInfo.packageName, found.serviceInfo.name);
  }

  /** Whether the service has a connection bound that was not seen yet (the started intent is then the bind's). */
  private boolean bind(ComponentName name) {
    // Reads Robolectric's record of real bindings through reflection: records maps each component
    // to an entry holding its connections.
    Object real = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
    Object record = ReflectionHelpers.<Map<ComponentName, Object>>getField(real, "records").get(name);
    // Claims at most one unseen connection per started intent.
    if (record != null) for (Object c : ReflectionHelpers.<Set<Object>>getField(record, "connections")) if (bound.add(c)) return true;
    return false;
  }

  /**
   * The system's permission dialog, answered as a person taps Allow: the permissions are granted and the asking
   * activity (which hands the result on to its fragment) is told, between its pause and resume; as the platform does
   * with the answer, the activity no longer has a request pending (it may ask again).
   */
  private boolean allow() {
    for (ActivityController<? extends Activity> c : stack) {
      // Only the last request of each activity is seen. An earlier request that a newer one
      // replaced before this look is never answered.
      ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
      if (asked == null || !answered.add(asked)) continue;
      shadowOf(app).grantPermissions(asked.requestedPermissions);
      // Every permission asked for is granted; none is ever denied.
      int[] granted = new int[asked.requestedPermissions.length];
      Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
      // Only the top activity is paused and resumed around the answer, since the ones below were
      // paused when they were covered.
      boolean onTop = c == stack.peek();
      if (onTop) c.pause();
      ReflectionHelpers.setField(Activity.class, c.get(), "mHasCurrentPermissionsRequest", false);
      c.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
      if (onTop) c.resume();
      // One request is answered per call, and settle's next round answers the next.
      return true;
    }
    return false;
  }

  /**
   * The system's image chooser or gallery (a person picks the phone's picture) or its camera (which takes a photo into
   * the place it is given), started for a result by the top activity; the result comes back as the system sends it.
   * Other intents of no component of the app are left unanswered.
   */
  private boolean pick(Intent intent) {
    // A chooser carries the real request in EXTRA_INTENT; otherwise the intent itself is the
    // request.
    Intent asked = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    if (asked == null || stack.isEmpty()) return false;
    Intent result = new Intent();
    // A capture with an output URI gets the photo written there and an empty result intent. A
    // get-content or pick counts only for an image type, and String.valueOf turns a missing type
    // into "null", which fails the prefix test.
    if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction()) && asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null) {
      takePhoto(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    } else if ((Intent.ACTION_GET_CONTENT.equals(asked.getAction()) || Intent.ACTION_PICK.equals(asked.getAction()))
        && String.valueOf(asked.getType()).startsWith("image/")) {
      result.setData(picture).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      return false;
    }
    // The top activity goes through pause, stop and restart before the result arrives and is
    // resumed after it, as when a system screen covered it.
    ActivityController<? extends Activity> c = stack.peek();
    c.pause().stop().restart();
    // The result is matched to the intent the app started, which for a chooser is the chooser
    // itself.
    shadowOf(c.get()).receiveResult(intent, Activity.RESULT_OK, result);
    c.resume();
    return true;
  }

  /**
   * Draws the top window and the windows over it once, as the screen does each frame (scrolls and animations move on
   * in drawing).
   */
  private void frame() {
    if (top() == null) return;
    List<View> windows = new ArrayList<>(windows());
    // The top activity's decor is drawn first, then the added windows in their order.
    windows.add(0, top().getWindow().getDecorView());
    for (View window : windows) {
      // Windows that have not been laid out yet are skipped.
      if (window.getWidth() == 0 || window.getHeight() == 0) continue;
      // The bitmap only grows. A window smaller than it draws into its top-left part.
      if (frame == null || frame.getWidth() < window.getWidth() || frame.getHeight() < window.getHeight()) {
        frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
      }
      window.draw(new Canvas(frame));
    }
  }

  public Activity top() {
    return stack.isEmpty() ? null : stack.peek().get();
  }

  /** The dialog on top, if one is showing (its window is still there: it goes with its activity's). */
  public Dialog dialog() {
    Dialog d = ShadowDialog.getLatestDialog();
    // The latest dialog counts only while it is showing and its decor is still among the
    // WindowManager's windows.
    return d != null && d.isShowing() && windows().contains(d.getWindow().getDecorView()) ? d : null;
  }

  private View root() {
    Dialog d = dialog();
    // With no dialog this needs an activity on the stack, or it throws.
    return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
  }

  /**
   * The windows over the screen that are not an activity's: dialogs, popups, and the views the app and its services add
   * through the WindowManager (a floating talk button), in the order they were added.
   */
  private List<View> windows() {
    List<View> activities = new ArrayList<>();
    for (ActivityController<? extends Activity> c : stack) activities.add(c.get().getWindow().getDecorView());
    List<View> out = new ArrayList<>();
    // Reads WindowManagerGlobal's private mViews list and leaves out the activities' decors.
    for (View v : ReflectionHelpers.<List<View>>getField(windowManager(), "mViews")) if (!activities.contains(v)) out.add(v);
    return out;
  }

  /** The app's side of the window manager (android.view.WindowManagerGlobal), which holds every window it added. */
  private static Object windowManager() {
    return ReflectionHelpers.callStaticMethod(AppDriver.class.getClassLoader(), "android.view.WindowManagerGlobal", "getInstance");
  }

  /**
   * Where a person looks for a view: the top dialog, else the top activity, from its top layer down (the menus and
   * dialogs the app lays over its content, the last one first); then the windows added over it.
   */
  private List<View> roots() {
    List<View> roots = new ArrayList<>();
    // Children of the root are listed last first, so the layer drawn on top is searched before
    // those under it.
    ViewGroup root = (ViewGroup) root();
    for (int i = root.getChildCount() - 1; i >= 0; i--) roots.add(root.getChildAt(i));
    // When a dialog is the root, its window is not listed a second time.
    for (View w : windows()) if (w != root) roots.add(w);
    return roots;
  }

  /** The texts the screen shows: the top dialog's, else the top activity's (a wheel's: the value in its middle). */
  public List<String> texts() {
    List<String> out = new ArrayList<>();
    collect(root(), out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    // isShown is false when the view or any parent is not visible, so hidden branches are skipped
    // whole.
    if (!v.isShown()) return;
    if (v instanceof NumberPicker) { // a wheel shows its value in the middle row
      out.add(shown((NumberPicker) v));
      return;
    }
    // getGlobalVisibleRect is false for a text clipped entirely out of view. Empty texts are
    // dropped, and the rest are trimmed.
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
   * field), or the wheel showing that value; of several, the first one on the screen (a pager keeps its other pages
   * laid out beside it). It looks in the top dialog or activity, then in the windows added over it (a floating
   * button). A view that shows no text and no hint is not found by a text.
   */
  public View find(String idOrText) {
    // "id/NAME" is looked up as an id resource of the app's package. An unknown name gives 0, no
    // search runs, and the lookup fails as not found; any other text is matched against what views
    // show.
    int id = idOrText.startsWith("id/") ? app.getResources().getIdentifier(idOrText.substring(3), "id", app.getPackageName()) : 0;
    List<View> found = new ArrayList<>();
    if (!idOrText.startsWith("id/") || id != 0) for (View root : roots()) matching(root, idOrText, id, found);
    if (found.isEmpty()) throw new IllegalArgumentException("no view " + idOrText);
    // Of the matches in search order, the first that is partly visible wins. If none is, the first
    // found is returned.
    for (View v : found) if (v.getGlobalVisibleRect(new Rect())) return v;
    return found.get(0);
  }

  private static void matching(View v, String text, int id, List<View> out) {
    if (!v.isShown()) return;
    CharSequence hint = v instanceof TextView ? ((TextView) v).getHint() : null;
    // Only the view's text or hint is trimmed, not the argument, so an argument with outer spaces
    // never matches a text.
    if (id != 0 ? v.getId() == id : v instanceof TextView && (text.equals(((TextView) v).getText().toString().trim())
        || ((TextView) v).getText().length() == 0 && hint != null && text.equals(hint.toString().trim()))
        || v instanceof NumberPicker && text.equals(shown((NumberPicker) v))) {
      out.add(v);
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) matching(g.getChildAt(i), text, id, out);
    }
  }

  /**
   * Taps the view (or the clickable view holding it); a text that no view shows whole may be a link inside a text
   * (a ClickableSpan showing exactly that text), which is then tapped.
   */
  public AppDriver click(String idOrText) {
    View v;
    try {
      v = find(idOrText);
    } catch (IllegalArgumentException e) {
      // Links inside texts are tried only when find fails. If none matches, the original not-found
      // exception is rethrown.
      for (View root : roots()) if (tapLink(root, idOrText)) return settle();
      throw e;
    }
    // Touches outside come first, so a menu that closes on them is gone before the tap acts.
    touchOutside(v);
    // Climbs to the nearest clickable ancestor. A row of an AdapterView is clicked through its
    // list instead, with its position and id.
    while (!v.isClickable() && v.getParent() instanceof View) {
      if (v.getParent() instanceof AdapterView) { // a row of a list (a drop-down's): the list takes the tap as its item's
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
        return settle();
      }
      v = (View) v.getParent();
    }
    // If no ancestor is clickable, the topmost view reached is clicked anyway.
    v.performClick();
    return settle();
  }

  /**
   * What the finger's touch on the view tells what lies over it, first, as on a phone: the layers laid over the view's
   * window (the app's menus and dialogs) feel the press where it lands, and those that close on a touch outside them
   * close; the windows over it that watch for touches outside them (a PopupWindow that is outsideTouchable) are told.
   */
  private void touchOutside(View v) {
    // layer becomes the child of the window's root that holds the view. The siblings after it are
    // drawn over it.
    View window = v.getRootView(), layer = v;
    while (layer.getParent() instanceof View && layer.getParent() != window) layer = (View) layer.getParent();
    List<View> over = new ArrayList<>();
    // A view that is the window itself has no layers over it.
    if (layer != window) {
      ViewGroup layers = (ViewGroup) window;
      for (int i = layers.indexOfChild(layer) + 1; i < layers.getChildCount(); i++) over.add(layers.getChildAt(i));
    }
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    for (View o : over) {
      // Each layer over the view gets a down and then a cancel at the view's middle, so it feels
      // the press but no tap completes.
      touch(o, t, t, MotionEvent.ACTION_DOWN, x, y);
      touch(o, t, t, MotionEvent.ACTION_CANCEL, x, y);
    }
    List<View> windows = windows();
    // Added windows that follow the view's window count as over it. For an activity's window
    // indexOf gives -1, so the sublist starts at 0 and every added window is checked.
    for (View w : windows.subList(windows.indexOf(window) + 1, windows.size())) {
      // Only windows whose flags ask for outside touches get ACTION_OUTSIDE, sent at 0,0.
      if ((((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
        touch(w, t, t, MotionEvent.ACTION_OUTSIDE, 0, 0);
      }
    }
  }

  private static boolean tapLink(View v, String text) {
    if (!v.isShown()) return false;
    if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
      Spanned shown = (Spanned) ((TextView) v).getText();
      for (ClickableSpan link : shown.getSpans(0, shown.length(), ClickableSpan.class)) {
        // The text a span covers is compared trimmed, and the first match in depth-first order is
        // clicked.
        if (text.equals(shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString().trim())) {
          link.onClick(v);
          return true;
        }
      }
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapLink(((ViewGroup) v).getChildAt(i), text)) return true;
    }
    return false;
  }

  /**
   * Taps into the field (it takes the focus) and types the text; {code} stands for the last code the server stand-in
   * printed (its "SMS").
   */
  public AppDriver type(String idOrText, String text) {
    // Every {code} in the text is replaced with lastCode. Typing one before any code was printed
    // fails.
    if (text.contains("{code}")) {
      if (lastCode == null) throw new IllegalStateException("the server stand-in has printed no code yet");
      text = text.replace("{code}", lastCode);
    }
    EditText field = (EditText) find(idOrText);
    // Taking the focus first lets enter() find this field later.
    field.requestFocus();
    field.setText(text);
    return settle();
  }

  /**
   * Presses the keyboard's action key (Search, Go, Send, Done, Next, as the field's imeOptions say) in the focused
   * field; a field that names no action gets Next when a field follows it, else Done, as the keyboard shows.
   */
  public AppDriver enter() {
    View focused = root().findFocus();
    if (!(focused instanceof TextView)) throw new IllegalStateException("no field has the focus");
    TextView field = (TextView) focused;
    // Only the action bits of imeOptions count; the flag bits are masked out.
    int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
    if (action == EditorInfo.IME_ACTION_UNSPECIFIED) {
      action = field.focusSearch(View.FOCUS_FORWARD) != null ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
    }
    field.onEditorAction(action);
    return settle();
  }

  /**
   * Presses the view with a finger (at its middle, in its window, as a touch of the screen) and holds it for the time,
   * which passes on the looper's clock and for real, then lets go.
   */
  public AppDriver hold(String idOrText, long ms) {
    View v = find(idOrText);
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
    // Down and up share the down time as one gesture, and the up is stamped after the hold.
    long down = SystemClock.uptimeMillis();
    touch(v.getRootView(), down, down, MotionEvent.ACTION_DOWN, x, y);
    // pass moves the clock in 50 ms steps and settles after each, so long-press timers fire during
    // the hold.
    pass(ms);
    touch(v.getRootView(), down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
    return settle();
  }

  /**
   * Turns the wheel (a NumberPicker: the one found by id, or the one showing that value) to the value as a person
   * scrolls it: the finger strokes it up (to later values) or down, by as many rows as it has to go, rests and lifts,
   * and the wheel settles on its row; again until it shows the value.
   */
  public AppDriver wheel(String idOrText, String value) {
    View v = find(idOrText);
    while (!(v instanceof NumberPicker) && v.getParent() instanceof View) v = (View) v.getParent();
    if (!(v instanceof NumberPicker)) throw new IllegalArgumentException("no wheel at " + idOrText);
    NumberPicker wheel = (NumberPicker) v;
    // target is the wheel's value, not an index. With displayed values it is minValue plus the
    // position of the text.
    int target = indexOf(wheel, value);
    int[] at = new int[2];
    wheel.getLocationInWindow(at);
    // A row is a third of the wheel's height.
    float x = at[0] + wheel.getWidth() / 2f, middle = at[1] + wheel.getHeight() / 2f, row = wheel.getHeight() / 3f;
    for (int stroke = 0; wheel.getValue() != target; stroke++) {
      if (stroke == 10) throw new IllegalStateException("the wheel stops at " + shown(wheel) + ", not " + value);
      // The finger moves by (value - target) rows. For example, with value 3, target 5 and rows of
      // 40 px, the distance is -80, so the finger goes up, in ceil(80 / 10) + 1 = 9 moves 16 ms
      // apart.
      float distance = (wheel.getValue() - target) * row;
      int moves = (int) Math.ceil(Math.abs(distance) / (row / 4)) + 1;
      long down = SystemClock.uptimeMillis(), t = down;
      touch(wheel.getRootView(), down, t, MotionEvent.ACTION_DOWN, x, middle);
      for (int i = 1; i <= moves; i++) touch(wheel.getRootView(), down, t += 16, MotionEvent.ACTION_MOVE, x, middle + distance * i / moves);
      // The finger rests for 300 ms at the end point before lifting.
      touch(wheel.getRootView(), down, t += 300, MotionEvent.ACTION_MOVE, x, middle + distance);
      touch(wheel.getRootView(), down, t, MotionEvent.ACTION_UP, x, middle + distance);
      // After each stroke 500 ms pass so the wheel can settle. A tenth stroke that is still needed
      // fails instead.
      pass(500);
    }
    return settle();
  }

  /** The wheel's value that shows the text: its place among the shown values, or the number. */
  private static int indexOf(NumberPicker wheel, String value) {
    String[] names = wheel.getDisplayedValues();
    // Without displayed values the text is the number itself, and a text that is not a number
    // throws NumberFormatException.
    if (names == null) return Integer.parseInt(value.trim());
    int i = Arrays.asList(names).indexOf(value.trim());
    if (i < 0) throw new IllegalArgumentException("the wheel has no " + value);
    return wheel.getMinValue() + i;
  }

  /** The text a wheel shows in its middle row. */
  private static String shown(NumberPicker wheel) {
    String[] names = wheel.getDisplayedValues();
    // Displayed values are indexed from minValue: with min 1 and value 3, the text shown is
    // names[2].
    return names != null ? names[wheel.getValue() - wheel.getMinValue()] : String.valueOf(wheel.getValue());
  }

  /** Taps the picture at place n (1 for the first) in the view, such as a post's picture grid, whose pictures show no id or text. */
  public AppDriver picture(String idOrText, int n) {
    View v = find(idOrText);
    // n counts from 1, over direct children only.
    if (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() < n) throw new IllegalArgumentException("no picture " + n + " in " + idOrText);
    ((ViewGroup) v).getChildAt(n - 1).performClick();
    return settle();
  }

  /** Strokes the view up with a finger (from its middle) by the dp, as a person scrolls a page on, and lets go. */
  public AppDriver drag(String idOrText, float dp) {
    View v = find(idOrText);
    int[] at = new int[2];
    v.getLocationInWindow(at);
    // A negative distance moves the finger up, and dp become pixels by the density, so 100 dp at
    // density 2 is 200 px.
    float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f, distance = -dp * v.getResources().getDisplayMetrics().density;
    long down = SystemClock.uptimeMillis(), t = down;
    touch(v.getRootView(), down, t, MotionEvent.ACTION_DOWN, x, y);
    // Twenty moves 16 ms apart, then a 300 ms rest at the end point before lifting.
    for (int i = 1; i <= 20; i++) touch(v.getRootView(), down, t += 16, MotionEvent.ACTION_MOVE, x, y + distance * i / 20);
    touch(v.getRootView(), down, t += 300, MotionEvent.ACTION_MOVE, x, y + distance);
    touch(v.getRootView(), down, t, MotionEvent.ACTION_UP, x, y + distance);
    return settle();
  }

  private static void touch(View window, long down, long time, int action, float x, float y) {
    // A single-pointer event with meta state 0, recycled after it is dispatched.
    MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
    window.dispatchTouchEvent(e);
    e.recycle();
  }

  /**
   * Drags a seek bar (the one found, or the one inside it) with a finger from where its thumb is to the percent of
   * its track, and lets go. "hole" for the percent: to where the piece of the slider puzzle beside it covers the
   * hole its picture shows.
   */
  public AppDriver slide(String idOrText, String percent) {
    SeekBar bar = seekBar(find(idOrText));
    if (bar == null) throw new IllegalArgumentException("no seek bar in " + idOrText);
    // The fraction runs from 0 to 1, so "50" gives 0.5, while "hole" measures it from the puzzle
    // picture.
    float fraction = percent.trim().equals("hole") ? holeFraction(bar) : Float.parseFloat(percent.trim()) / 100f;
    // Positions are in the bar's own coordinates. With width 300 and paddings of 20, the track is
    // 260; progress 0 starts at 20, and 50% ends at 20 + 130 = 150.
    float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
    float from = bar.getPaddingLeft() + track * bar.getProgress() / bar.getMax();
    float to = bar.getPaddingLeft() + track * fraction;
    long t = SystemClock.uptimeMillis();
    // Ten moves 20 ms apart, lifting at 220 ms.
    touch(bar, t, MotionEvent.ACTION_DOWN, from);
    for (int i = 1; i <= 10; i++) touch(bar, t + 20 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10);
    touch(bar, t + 220, MotionEvent.ACTION_UP, to);
    return settle();
  }

  private static void touch(View v, long time, int action, float x) {
    // Touches at the bar's vertical middle.
    MotionEvent e = MotionEvent.obtain(time, time, action, x, v.getHeight() / 2f, 0);
    v.dispatchTouchEvent(e);
    e.recycle();
  }

  private static SeekBar seekBar(View v) {
    // Depth-first: the bar itself, else the first SeekBar among its descendants.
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
    // Climbs parent by parent and stops at the first ancestor that holds any pair. Of its pairs,
    // the one with the largest background wins.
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
    // Scale from bitmap pixels to view pixels. The piece's width and rows are converted into
    // bitmap pixels with it.
    float sx = background.getWidth() / (float) bmp.getWidth(), sy = background.getHeight() / (float) bmp.getHeight();
    int w = Math.round(piece.getWidth() / sx);
    // The piece's rows include its translationY, measured from the background's top.
    int top = Math.round((piece.getTop() + piece.getTranslationY() - background.getTop()) / sy);
    int bottom = Math.min(bmp.getHeight(), top + Math.round(piece.getHeight() / sy));
    int best = 0;
    long bestScore = -1;
    for (int x = 1; x + w < bmp.getWidth(); x++) {
      long score = 0;
      // Two rows are left out at the top and at the bottom of the piece's range.
      for (int y = Math.max(0, top + 2); y < bottom - 2; y++) {
        // A column scores the colour change across its left edge (x-1 to x) and its right edge
        // (x+w-1 to x+w), summed over the rows. The highest score wins, and the leftmost column on
        // a tie.
        score += diff(bmp.getPixel(x - 1, y), bmp.getPixel(x, y)) + diff(bmp.getPixel(x + w - 1, y), bmp.getPixel(x + w, y));
      }
      if (score > bestScore) {
        bestScore = score;
        best = x;
      }
    }
    // Turns the hole's x into view pixels over the piece's travel. With a background 300 wide, a
    // piece 60 wide and the hole at view x 120, the fraction is 120 / 240 = 0.5.
    return best * sx / (background.getWidth() - piece.getWidth());
  }

  /** Groups with two pictures, the bigger first. */
  private static void imagePairs(View v, List<ImageView[]> out) {
    if (!(v instanceof ViewGroup)) return;
    ViewGroup g = (ViewGroup) v;
    List<ImageView> images = new ArrayList<>();
    for (int i = 0; i < g.getChildCount(); i++) {
      if (g.getChildAt(i) instanceof ImageView) images.add((ImageView) g.getChildAt(i));
      // Nested groups are searched as each child is visited, so their pairs are listed before this
      // group's.
      imagePairs(g.getChildAt(i), out);
    }
    // Only groups with exactly two ImageView children count.
    if (images.size() == 2) {
      ImageView a = images.get(0), b = images.get(1);
      out.add(a.getWidth() * a.getHeight() >= b.getWidth() * b.getHeight() ? new ImageView[]{a, b} : new ImageView[]{b, a});
    }
  }

  private static int diff(int a, int b) {
    int d = 0;
    // Sums the absolute differences of all four 8-bit channels, alpha included, so the result runs
    // from 0 to 1020.
    for (int shift = 0; shift < 32; shift += 8) d += Math.abs((a >>> shift & 0xff) - (b >>> shift & 0xff));
    return d;
  }

  public AppDriver back() {
    Dialog d = dialog();
    // Back goes to a showing dialog first, else to the top activity.
    if (d != null) d.onBackPressed();
    else top().onBackPressed();
    return settle();
  }

  /** Lets the time pass, on the clock and for real, so that answers from the servers' threads arrive meanwhile. */
  public AppDriver waitMillis(long ms) {
    pass(ms);
    return settle();
  }

  /** The time passes in steps of 50 ms; what the app starts or answers meanwhile shows at once, as on a phone. */
  private void pass(long ms) {
    // Rounds up to whole 50 ms steps: 120 ms runs three steps, or 150 ms.
    for (long waited = 0; waited < ms; waited += 50) {
      tick();
      settle();
    }
  }

  /** 50 ms pass, on the looper's clock and for real. */
  private static void tick() {
    // idleFor runs the main looper's tasks due within the 50 ms, and the real sleep lets
    // background threads move on in step.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    try {
      Thread.sleep(50);
    } catch (InterruptedException e) {
      // Restores the interrupt flag that sleep cleared.
      Thread.currentThread().interrupt();
    }
  }

  /**
   * The phone's camera sees a picture: FILE (such as target/start-N.png, a screenshot this run took) or qr=TEXT (a QR
   * code of TEXT printed black on white). The camera preview of the screen showing shows it, and its camera reads it.
   */
  public AppDriver camera(String what) {
    // The file path is trimmed, but the text after qr= is not.
    Bitmap seen = what.startsWith("qr=") ? printedCode(what.substring(3)) : picture(new File(what.trim()));
    // Breadth-first over the top activity's views. The first PreviewView that is shown gets the
    // picture through showFrame.
    List<View> views = new ArrayList<>(Collections.singletonList(top().getWindow().getDecorView()));
    for (int i = 0; i < views.size(); i++) {
      View v = views.get(i);
      if (v instanceof PreviewView && v.isShown()) {
        ((PreviewView) v).showFrame(seen);
        return settle();
      }
      if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
    }
    throw new IllegalStateException("no camera preview on the screen");
  }

  /** The picture in the file (a PNG or JPEG). */
  private static Bitmap picture(File file) {
    try {
      byte[] bytes = Files.readAllBytes(file.toPath());
      // decodeByteArray gives null for bytes it cannot read, which becomes an
      // IllegalArgumentException.
      Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      if (picture == null) throw new IllegalArgumentException("no picture in " + file);
      return picture;
    } catch (IOException e) {
      throw new IllegalArgumentException("no picture " + file, e);
    }
  }

  /** A QR code of the text, as printed on a label: black modules on white paper with a white margin. */
  private static Bitmap printedCode(String text) {
    try {
      // The matrix is asked for at 480x480, and true bits become black pixels.
      BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480);
      Bitmap printed = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
      for (int y = 0; y < code.getHeight(); y++) {
        for (int x = 0; x < code.getWidth(); x++) printed.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
      }
      return printed;
    } catch (WriterException e) {
      throw new IllegalArgumentException("no QR code holds " + text, e);
    }
  }

  /**
   * Runs one step: click:ID_OR_TEXT (a view, or a link inside a text), type:ID_OR_TEXT=TEXT, enter (the keyboard's
   * action key in the focused field), hold:ID_OR_TEXT=MS (press and hold), wheel:ID_OR_SHOWN_VALUE=VALUE (scroll a
   * wheel to the value), slide:ID_OR_TEXT=PERCENT or =hole, camera:FILE or camera:qr=TEXT (what the camera sees),
   * back, wait:MS.
   */
  public AppDriver step(String step) {
    // Splits at the first colon only. The target is what comes before the first "=" of the rest
    // and the value is all after it, so "type:id/phone=a=b" types "a=b" into id/phone.
    String[] p = step.split(":", 2);
    String target = p.length > 1 && p[1].contains("=") ? p[1].substring(0, p[1].indexOf('=')) : null;
    String value = target != null ? p[1].substring(p[1].indexOf('=') + 1) : null;
    switch (p[0].trim()) {
      // click and camera take the whole rest, any "=" included, so camera:qr=TEXT keeps its text.
      case "click": return click(p[1]);
      case "type": return type(target, value);
      case "enter": return enter();
      // Without an "=", target and value are null, and these steps fail.
      case "hold": return hold(target, Long.parseLong(value.trim()));
      case "wheel": return wheel(target, value);
      case "slide": return slide(target, value);
      case "picture": return picture(target, Integer.parseInt(value.trim()));
      case "drag": return drag(target, Float.parseFloat(value.trim()));
      case "camera": return camera(p[1]);
      case "back": return back();
      case "wait": return waitMillis(Long.parseLong(p[1].trim()));
      default: throw new IllegalArgumentException("unknown step " + step);
    }
  }

  /** Prints the activity on top, the dialog and the last toast, and the texts shown. */
  public void print(String title) {
    // Needs an activity on the stack.
    System.out.println("== " + title + ": " + top().getClass().getName() + (dialog() != null ? " + dialog" : ""));
    Toast toast = ShadowToast.getLatestToast();
    if (toast != null) { // a toast the app draws with its own view shows that view's texts
      List<String> said = new ArrayList<>();
      if (toast.getView() != null) toastTexts(toast.getView(), said);
      else said.add(ShadowToast.getTextOfLatestToast());
      System.out.println("   toast: " + String.join(" | ", said));
    }
    for (String t : texts()) System.out.println("   " + t);
    for (View w : windows()) {
      // Skips the dialog, which was already printed as the root, and windows that are not shown.
      if (w == root() || !w.isShown()) continue;
      List<String> shown = new ArrayList<>();
      collect(w, shown);
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
      System.out.println("   + window " + w.getClass().getSimpleName() + " " + w.getWidth() + "x" + w.getHeight() + " at "
          + lp.x + "," + lp.y + ": " + String.join(" | ", shown));
    }
  }

  /** The texts of a toast's own view, which the system shows outside the app's windows. */
  private static void toastTexts(View v, List<String> out) {
    // Visibility alone decides here, because the toast's view lies outside the app's windows.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) out.add(((TextView) v).getText().toString().trim());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) toastTexts(((ViewGroup) v).getChildAt(i), out);
  }

  /** Draws the top activity, and the dialog over it, into a PNG (needs NATIVE graphics). */
  public void screenshot(File file) throws IOException {
    View decor = top().getWindow().getDecorView();
    // At least 1x1, because createBitmap rejects a zero size.
    int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    decor.draw(canvas);
    for (View window : windows()) {
      // The dialog's window is skipped here and drawn last, centred over a dimmed screen.
      if (!window.isShown() || dialog() != null && window == root()) continue;
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
      canvas.save();
      // Added windows are placed at their layout params' x and y.
      canvas.translate(lp.x, lp.y);
      window.draw(canvas);
      canvas.restore();
    }
    Dialog d = dialog();
    if (d != null) {
      View dv = d.getWindow().getDecorView();
      // Translucent black dims everything behind the dialog.
      canvas.drawColor(0x66000000);
      canvas.save();
      canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
      dv.draw(canvas);
      canvas.restore();
    }
    // The file must have a parent folder; it is created if missing.
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}

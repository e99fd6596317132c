/*
 * Runs each Robolectric test with the com.soldera classes loaded outside the sandbox. Before each
 * test it uses reflection through the sandbox's class loader to reset static state that an earlier
 * test in the same JVM left in Glide, DoubleClickUtils, RxBus, EventBus and GroupDBOperate. Every
 * reset runs before Robolectric's own set-up, which creates the Application. After each test,
 * AppDriver.endOfTest runs before Robolectric's teardown.
 */
package com.zalnetor.testing;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * The project's Robolectric runner: keeps {@code com.soldera} (which loads the native library poc_sdkd) out of the
 * sandbox, so that the app class loader loads it once and every sandbox shares it. Every test that can reach
 * com.soldera runs with this runner.
 */
public class AppTestRunner extends RobolectricTestRunner {
  public AppTestRunner(Class<?> c) throws InitializationError { super(c); }

  @Override protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod m) {
    // Builds on Robolectric's default configuration, so only these two exclusions are added to it.
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m))
        .doNotAcquirePackage("com.soldera.")
        .doNotAcquireClass("com.soldera.SoldeRaImpl")   // needed: makes the sandbox key differ
        .build();
  }

  /**
   * A device creates the Application once per process; Robolectric creates it for every test in one JVM. SdkApp sets
   * Glide's view tag id, which Glide refuses once a request has been made, so each test starts with Glide as new.
   * Statics outlive a test while the clock starts again, so the double-tap guard starts with no tap yet. Each test
   * gets an RxBus of its own (an earlier test's screens and services stay subscribed to the old one), and EventBus's
   * main-thread delivery starts again: the looper of the earlier test dropped its pending delivery, which would hold
   * back every later event for the main thread. The groups' database is opened anew in the test's own data directory:
   * the earlier test's stays open in GroupDBOperate, and a user of the same id would find that test's groups and
   * members there (a fresh install has none).
   */
  @Override protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
    // Every class is looked up through this loader because the sandbox has its own copies of the
    // app's classes, and those copies hold the statics the test will see.
    ClassLoader loader = sandbox.getRobolectricClassLoader();
    // Drops Glide's singleton, so the next use builds a new one.
    Class.forName("com.bumptech.glide.Glide", true, loader).getMethod("tearDown").invoke(null);
    // Clears the flag that makes Glide refuse a new view tag id, so SdkApp can set the id again.
    Field used = Class.forName("com.bumptech.glide.request.target.ViewTarget", true, loader).getDeclaredField("isTagUsedAtLeastOnce");
    used.setAccessible(true);
    used.setBoolean(null, false);
    Field lastClick = Class.forName("com.zalnetor.basic_core.utils.DoubleClickUtils", true, loader).getDeclaredField("lastClickTime");
    lastClick.setAccessible(true);
    // Half of Long.MIN_VALUE rather than the minimum itself, so the current time minus it stays
    // positive instead of wrapping: a clock of 1000 minus (Long.MIN_VALUE / 2) is about 4.6e18.
    lastClick.setLong(null, Long.MIN_VALUE / 2);
    // A fresh PublishSubject, serialized like a shared bus, replaces the old one inside the same
    // RxBus instance, so existing references to RxBus.getDefault() stay valid.
    Object rxBus = Class.forName("com.zalnetor.basic_core.bus.RxBus", true, loader).getMethod("getDefault").invoke(null);
    Object subject = Class.forName("io.reactivex.subjects.PublishSubject", true, loader).getMethod("create").invoke(null);
    set(rxBus, "bus", subject.getClass().getMethod("toSerialized").invoke(subject));
    ((java.util.Map<?, ?>) get(rxBus, "stickyEvents")).clear();
    Field eventBus = Class.forName("org.greenrobot.eventbus.EventBus", true, loader).getDeclaredField("defaultInstance");
    eventBus.setAccessible(true);
    // EventBus may not have a default instance yet; in that case there is no poster to reset.
    Object poster = eventBus.get(null) == null ? null : get(eventBus.get(null), "mainThreadPoster");
    // Only a HandlerPoster has the queue and handlerActive fields; any other poster is left as it
    // is.
    if (poster != null && poster.getClass().getName().endsWith("HandlerPoster")) {
      // Empties the pending queue and marks the handler inactive, so the next enqueue sends a new
      // message to the current looper instead of waiting on the dropped one.
      Object queue = get(poster, "queue");
      set(queue, "head", null);
      set(queue, "tail", null);
      set(poster, "handlerActive", false);
    }
    // Nulling both statics makes the next use open the database again, in this test's data
    // directory.
    Class<?> groupDb = Class.forName("com.zalnetor.soldera.database.op.GroupDBOperate", true, loader);
    for (String name : new String[] {"mGroupDBOperate", "mDBOwner"}) {
      Field f = groupDb.getDeclaredField(name);
      f.setAccessible(true);
      f.set(null, null);
    }
    // Runs last because it creates the Application, which must meet the reset state.
    super.beforeTest(sandbox, method, bootstrappedMethod);
  }

  /**
   * Before the test's application is torn down: what the test left running ends with it (see AppDriver.endOfTest), so
   * that a test that failed half-way leaves no service, receiver, push link or listening stand-in to the next one.
   */
  @Override protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
    try {
      // Loaded through the test method's loader, which is the sandbox's, so endOfTest sees the
      // same AppDriver statics the test used.
      Class.forName("com.zalnetor.testing.AppDriver", true, bootstrappedMethod.getDeclaringClass().getClassLoader())
          .getMethod("endOfTest").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    } finally {
      // In a finally block, so Robolectric's teardown still runs when endOfTest throws.
      super.afterTest(method, bootstrappedMethod);
    }
  }

  private static Field field(Object o, String name) throws NoSuchFieldException {
    // Looks only at fields declared on the object's own runtime class, not on its superclasses; a
    // field missing there throws NoSuchFieldException.
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f;
  }

  private static Object get(Object o, String name) throws ReflectiveOperationException { return field(o, name).get(o); }

  private static void set(Object o, String name, Object value) throws ReflectiveOperationException { field(o, name).set(o, value); }
}

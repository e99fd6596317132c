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
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m))
        .doNotAcquirePackage("com.soldera.")
        .doNotAcquireClass("com.soldera.SoldeRaImpl")   // needed: makes the sandbox key differ
        .build();
  }

  /**
   * A device creates the Application once per process; Robolectric creates it for every test in one JVM. SdkApp sets
   * Glide's view tag id, which Glide refuses once a request has been made, so each test starts with Glide as new.
   * Statics outlive a test while the clock starts again, so the double-tap guard starts with no tap yet.
   */
  @Override protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
    ClassLoader loader = sandbox.getRobolectricClassLoader();
    Class.forName("com.bumptech.glide.Glide", true, loader).getMethod("tearDown").invoke(null);
    Field used = Class.forName("com.bumptech.glide.request.target.ViewTarget", true, loader).getDeclaredField("isTagUsedAtLeastOnce");
    used.setAccessible(true);
    used.setBoolean(null, false);
    Field lastClick = Class.forName("com.zalnetor.basic_core.utils.DoubleClickUtils", true, loader).getDeclaredField("lastClickTime");
    lastClick.setAccessible(true);
    lastClick.setLong(null, Long.MIN_VALUE / 2);
    super.beforeTest(sandbox, method, bootstrappedMethod);
  }
}

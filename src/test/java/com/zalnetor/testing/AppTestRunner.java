package com.zalnetor.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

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
}

/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The context native modules run in. Calls to a JavaScript module go to the implementations that
 * the JavaScript side registered for it with registerJSModule (none: the call is dropped).
 */
public class ReactContext extends ContextWrapper {
  private final List<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArrayList<>();
  private final Map<Class<?>, List<Object>> mJSModules = new ConcurrentHashMap<>();
  private List<NativeModule> mNativeModules = new ArrayList<>();
  private boolean mResumed;

  public ReactContext(Context base) {
    super(base);
  }

  public void setNativeModules(List<NativeModule> nativeModules) {
    mNativeModules = nativeModules;
  }

  public <T> T getNativeModule(Class<T> nativeModuleInterface) {
    for (NativeModule module : mNativeModules) {
      if (nativeModuleInterface.isInstance(module)) {
        return nativeModuleInterface.cast(module);
      }
    }
    return null;
  }

  public <T> void registerJSModule(Class<T> jsInterface, T implementation) {
    mJSModules.computeIfAbsent(jsInterface, k -> new CopyOnWriteArrayList<>()).add(implementation);
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> {
          if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
          }
          for (Object implementation : mJSModules.getOrDefault(jsInterface, new ArrayList<>())) {
            method.invoke(implementation, args);
          }
          return null;
        }));
  }

  /**
   * A listener added while the host is resumed hears onHostResume at once, as React Native does.
   */
  public void addLifecycleEventListener(LifecycleEventListener listener) {
    mLifecycleEventListeners.add(listener);
    if (mResumed) {
      listener.onHostResume();
    }
  }

  public void onHostResume(Activity activity) {
    mResumed = true;
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostResume();
    }
  }

  public void onHostPause() {
    mResumed = false;
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostPause();
    }
  }

  public void onHostDestroy() {
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostDestroy();
    }
  }
}

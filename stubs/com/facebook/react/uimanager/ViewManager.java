/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Creates the views of one native component and sets their props through the setters whose
 * ReactProp names them.
 */
public abstract class ViewManager<T extends View, C> {
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public T createView(ThemedReactContext reactContext) {
    return createViewInstance(reactContext);
  }

  public void updateProperties(T viewToUpdate, ReadableMap props) {
    for (Map.Entry<String, Object> prop : props.toHashMap().entrySet()) {
      for (Method method : getClass().getMethods()) {
        ReactProp reactProp = method.getAnnotation(ReactProp.class);
        if (reactProp != null && reactProp.name().equals(prop.getKey())) {
          try {
            method.invoke(this, viewToUpdate, prop.getValue());
          } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot set prop " + prop.getKey(), e);
          }
        }
      }
    }
  }
}

/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements WritableArray {
  private final List<Object> mValues = new ArrayList<>();

  @Override
  public void pushNull() {
    mValues.add(null);
  }

  @Override
  public void pushBoolean(boolean value) {
    mValues.add(value);
  }

  @Override
  public void pushDouble(double value) {
    mValues.add(value);
  }

  @Override
  public void pushString(String value) {
    mValues.add(value);
  }

  /**
   * Any ReadableArray is accepted and kept by reference here, unlike React Native, which asserts a
   * native array; pushMap does likewise.
   */
  @Override
  public void pushArray(ReadableArray array) {
    mValues.add(array);
  }

  @Override
  public void pushMap(ReadableMap map) {
    mValues.add(map);
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> result = new ArrayList<>();
    for (Object value : mValues) {
      result.add(plain(value));
    }
    return result;
  }

  static Object plain(Object value) {
    if (value instanceof ReadableMap) {
      return ((ReadableMap) value).toHashMap();
    }
    if (value instanceof ReadableArray) {
      return ((ReadableArray) value).toArrayList();
    }
    return value;
  }

  @Override
  public String toString() {
    return toArrayList().toString();
  }
}

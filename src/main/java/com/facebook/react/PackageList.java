package com.facebook.react;

import com.garteza.GarteZaPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The packages autolinked into this app, as React Native's autolinking generates them.
 */
public class PackageList {
  private final ReactNativeHost reactNativeHost;

  public PackageList(ReactNativeHost reactNativeHost) {
    this.reactNativeHost = reactNativeHost;
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new GarteZaPackage()
    ));
  }
}

package com.facebook.react;

import com.garteza.GarteZaPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The packages autolinked into this app, as React Native's autolinking generates them.
 */
public class PackageList {
  /** The linked packages need nothing of the host. */
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new GarteZaPackage()
    ));
  }
}

/*
 * Stand-in for Google Play services' advertising id client, an ad service that only talks to Play
 * services. Like the real one, it fails when the Play services package is not installed.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
  private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";
  private static final String ID = UUID.randomUUID().toString();

  public static Info getAdvertisingIdInfo(Context context) throws IOException {
    try {
      context.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
    } catch (PackageManager.NameNotFoundException e) {
      throw new IOException("Google Play services not available", e);
    }
    return new Info(ID);
  }

  public static final class Info {
    private final String id;

    Info(String id) {
      this.id = id;
    }

    public String getId() {
      return id;
    }
  }
}

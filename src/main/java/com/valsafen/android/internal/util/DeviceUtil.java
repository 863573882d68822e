package com.valsafen.android.internal.util;

import android.Manifest;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceUtil {

    private static final String TAG = "DeviceUtil";

    /**
     * Get application's package name.
     *
     * @param context The context.
     * @return application package name or empty string when not found
     */
    public static String getApplicationName(Context context) {
        try {
            // Looks up its own package, so this equals context.getPackageName(). Returns "" if the
            // lookup fails.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException exception) {
            return "";
        }
    }

    /**
     * Get current version of the application.
     *
     * @param context The context.
     * @return the version of the app.
     */
    public static String getApplicationVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns "" if the lookup fails. versionName itself can be null when the manifest
            // declares none.
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            return "";
        }
    }

    /**
     * Get current connection type.
     *
     * @param context the application context.
     * @return the type of connection.
     */
    public static String getConnectionType(Context context) {
        // Without ACCESS_NETWORK_STATE, querying the connectivity service throws
        // SecurityException. The permission is checked first, and a missing one is only logged.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns null with no active network or any type other than Wi-Fi or mobile, e.g.
            // ethernet.
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "wlan";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return "mobile";
                }
            }
        } else {
            Log.e(TAG, "Requesting connection type with missing ACCESS_NETWORK_STATE permission in AndroidManifest.xml");
        }
        return null;
    }


    /**
     * Get the device type.
     *
     * @param context the application context.
     * @return the type of device.
     */
    public static String getDeviceType(Context context) {
        // TV mode is checked first, so a TV with a large screen still reports "tv".
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return "tv";
        } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return "tablet";
        } else {
            return "phone";
        }
    }

    /**
     * Get the device's IP address.
     *
     * @return the IP address of the device.
     */
    public static String getIPaddress() {
        // Returns the first non-loopback, non-link-local address in enumeration order, IPv4 or
        // IPv6. Any exception, or no match, gives "".
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress() && !addr.isLinkLocalAddress()) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Could not obtain Device IP address: " + ex.toString());
        }
        return "";
    }

    /**
     * Get the operating system version.
     *
     * @return the version of the OS in a major, minor, and patch format.
     */
    public static String getOSMajorMinorPatch() {
        // Pads the release to three parts: "11" becomes "11.0.0" and "8.1" becomes "8.1.0". Three
        // or more parts are returned unchanged.
        String[] versionStr = Build.VERSION.RELEASE.split("\\.");
        if (versionStr.length == 1) {
            return Build.VERSION.RELEASE + ".0.0";
        } else if (versionStr.length == 2) {
            return Build.VERSION.RELEASE + ".0";
        }
        return Build.VERSION.RELEASE;
    }
}

/*
 * Converts Gson JSON trees into React Native readable maps and arrays, checks whether a stream
 * type is low-latency, and reads a license string from the app's manifest meta-data. toReadableMap
 * and toReadableArray each build a fresh native container and hand every element to a put or push
 * helper, which calls back into them for nested objects and arrays, so conversion recurses to any
 * depth.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The match is exact and case-sensitive, so "LL_HLS" gives true while "ll_hls" or "HLS" gives
 * false.
 */
internal fun isLowLatency(type: String): Boolean {
  return type == "LL_DASH" || type == "LL_HLS"
}

internal fun JsonObject.toReadableMap(): ReadableMap {
  val map = WritableNativeMap()
  entrySet().forEach { putJsonValueInMap(map, it.key, it.value) }
  return map
}

private fun JsonArray.toReadableArray(): ReadableArray {
  val array = WritableNativeArray()
  forEach { putJsonValueInArray(array, it) }
  return array
}

/**
 * Every JSON number becomes a double, so an integer 3 arrives in JavaScript as 3.0, and longs
 * above 2^53 can lose precision.
 */
private fun putJsonValueInMap(writable: WritableMap, key: String, value: JsonElement) {
  when {
    value.isJsonNull -> writable.putNull(key)
    value.isJsonObject -> writable.putMap(key, value.asJsonObject.toReadableMap())
    value.isJsonArray -> writable.putArray(key, value.asJsonArray.toReadableArray())
    value.isJsonPrimitive -> when {
      value.asJsonPrimitive.isString -> writable.putString(key, value.asJsonPrimitive.asString)
      value.asJsonPrimitive.isBoolean -> writable.putBoolean(key, value.asJsonPrimitive.asBoolean)
      value.asJsonPrimitive.isNumber -> writable.putDouble(key, value.asJsonPrimitive.asNumber.toDouble())
    }
  }
}

/**
 * Mirrors putJsonValueInMap but appends in array order instead of writing under a key.
 */
private fun putJsonValueInArray(writable: WritableArray, value: JsonElement) {
  when {
    value.isJsonNull -> writable.pushNull()
    value.isJsonObject -> writable.pushMap(value.asJsonObject.toReadableMap())
    value.isJsonArray -> writable.pushArray(value.asJsonArray.toReadableArray())
    value.isJsonPrimitive -> when {
      value.asJsonPrimitive.isString -> writable.pushString(value.asJsonPrimitive.asString)
      value.asJsonPrimitive.isBoolean -> writable.pushBoolean(value.asJsonPrimitive.asBoolean)
      value.asJsonPrimitive.isNumber -> writable.pushDouble(value.asJsonPrimitive.asNumber.toDouble())
    }
  }
}

/**
 * Missing or empty VALSAFEN_LICENSE meta-data logs an error banner and returns an empty string
 * instead of throwing, so callers never receive null.
 */
internal fun getValsaFenLicence(context: Context): String {
  val applicationInfo: ApplicationInfo =
    context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
  // The safe call covers a manifest with no meta-data, where metaData is null; getString also
  // returns null when the key is missing.
  val valsaFenLicence = applicationInfo.metaData?.getString("VALSAFEN_LICENSE")
  if (valsaFenLicence.isNullOrEmpty()) {
    Log.e("ValsaFenView", "+------------------------------+")
    Log.e("ValsaFenView", "| MISSING THEO PLAYER LICENSE! |")
    Log.e("ValsaFenView", "+------------------------------+")
    return ""
  }
  return valsaFenLicence
}

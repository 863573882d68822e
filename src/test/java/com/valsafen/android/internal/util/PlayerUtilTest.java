/*
 * Runs the player's static helpers on the Robolectric application and asserts their exact results
 * and failure modes. It covers asset reading, a blocking result holder, cache references, date
 * parsing, device and connection info, and file and segment deletion. It also covers lite-data
 * extraction from event JSON and the HTML-tag, map-data and result holders. The expectations set
 * down how these helpers treat missing, null, malformed and repeated input.
 */
package com.valsafen.android.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayerUtilTest {
  /**
   * The Robolectric application, whose cache and files directories are where these tests create
   * and delete real files.
   */
  private final Application context = RuntimeEnvironment.getApplication();

  @Test
  public void readAssetReadsWholeAssetAndWrapsAMissingOne() {
    // The CSS asset is read whole, trailing newline included.
    assertEquals(".valsafen-ui { display: block; }\n", AssetPaths.readAsset(AssetPaths.VALSAFEN_UI_CSS_PATH, context));
    // The JS asset is expected to be absent here, and readAsset reports that as a RuntimeException
    // wrapping the FileNotFoundException rather than returning null.
    RuntimeException missing =
        assertThrows(RuntimeException.class, () -> AssetPaths.readAsset(AssetPaths.VALSAFEN_JS_PATH, context));
    assertTrue(missing.getCause() instanceof FileNotFoundException);
  }

  @Test
  public void blockingResultHandsOverTheFirstResultOrTheException() throws Exception {
    BlockingResult<String> result = new BlockingResult<>();
    new Thread(() -> result.setResult("done")).start();
    // waitForResult blocks until the other thread has set the result.
    assertEquals("done", result.waitForResult());

    BlockingResult<String> failed = new BlockingResult<>();
    failed.setResult("ignored");
    // A result set first does not win. Once an exception is set, waitForResult throws an exception
    // whose cause is that IOException.
    failed.setException(new IOException("boom"));
    Exception thrown = assertThrows(Exception.class, failed::waitForResult);
    assertTrue(thrown.getCause() instanceof IOException);
  }

  @Test
  public void cacheReferenceSurvivesAJsonRoundTrip() {
    File parent = context.getCacheDir();
    CacheReference reference = CacheReference.createReference(parent);
    reference.setByteLength(42);
    // The JSON must carry the parent directory as well as the id, since the restored file is
    // expected to be the parent joined with the id.
    CacheReference restored = CacheReference.fromJson(reference.toJson());
    assertEquals(reference.getReference(), restored.getReference());
    assertEquals(42, restored.getByteLength());
    assertEquals(reference.getId(), restored.getId());
    assertEquals(new File(parent, reference.getId()), restored.getFile());
    // A reference whose byte length was never set reports -1, and that survives the round trip.
    assertEquals(-1, CacheReference.fromJson(CacheReference.createReference(parent).toJson()).getByteLength());
  }

  @Test
  public void dateUtilParsesItsFormats() {
    assertEquals(1577934245678L, DateUtil.createDate("2020-01-02T03:04:05.678Z").getTime());
    // Text that does not match the format gives null instead of an exception.
    assertNull(DateUtil.createDate("yesterday"));
    // parseDate reads a millisecond count and drops the fraction, so 1500.9 becomes 1500 ms.
    assertEquals(1500L, DateUtil.parseDate("1500.9").getTime());
    assertNull(DateUtil.parseDate("null"));
    // stringifyDate writes a JavaScript expression, new Date(ms), rather than a formatted date.
    assertEquals("new Date(1500)", DateUtil.stringifyDate(DateUtil.parseDate("1500")));
    // A leap day is accepted, and the month comes back as Calendar.FEBRUARY, which is zero-based.
    Calendar leapDay = DateUtil.parseSimpleDateStringToCalendar("2020-02-29");
    assertEquals(2020, leapDay.get(Calendar.YEAR));
    assertEquals(Calendar.FEBRUARY, leapDay.get(Calendar.MONTH));
    assertEquals(29, leapDay.get(Calendar.DAY_OF_MONTH));
    assertNull(DateUtil.parseSimpleDateStringToCalendar(null));
    // A null or a day-first string gives null.
    assertNull(DateUtil.parseSimpleDateStringToCalendar("29/02/2020"));
  }

  @Test
  public void deviceUtilDescribesAppAndDevice() {
    // Version and package name come from this test build's manifest, so they change with it.
    assertEquals("1.4.3", DeviceUtil.getApplicationVersion(context));
    assertEquals("com.garvario.apps.floe", DeviceUtil.getApplicationName(context));
    assertEquals("phone", DeviceUtil.getDeviceType(context));

    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Makes the active network a connected Wi-Fi one.
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    // Wi-Fi is reported as "wlan".
    assertEquals("wlan", DeviceUtil.getConnectionType(context));
    shadowOf(context).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    // Without ACCESS_NETWORK_STATE the connection type is null rather than an exception.
    assertNull(DeviceUtil.getConnectionType(context));
  }

  @Test
  public void fileUtilAndSegmentStorageDeleteRealFiles() throws IOException {
    File file = File.createTempFile("segment", ".ts", context.getCacheDir());
    // deleteFile also accepts a file URI string.
    assertTrue(FileUtil.deleteFile(Uri.fromFile(file).toString()));
    assertFalse(file.exists());
    // Deleting a file that is already gone still returns true; only a null file gives false.
    assertTrue(FileUtil.deleteFile(file));
    assertFalse(FileUtil.deleteFile((File) null));

    File online = SegmentStorage.getOnlineDir(context);
    assertEquals(new File(context.getFilesDir(), "theostorage/segments/online"), online);
    assertEquals(new File(context.getFilesDir(), "theostorage/segments/cache"), SegmentStorage.getCacheDir(context));
    File segment = new File(online, "track/1.ts");
    assertTrue(segment.getParentFile().mkdirs());
    Files.write(segment.toPath(), new byte[] {1});
    // The first cleanup removes the whole online directory, not just its files.
    SegmentStorage.maybeCleanupOnlineDir(context);
    assertFalse(online.exists());
    assertTrue(segment.getParentFile().mkdirs());
    Files.write(segment.toPath(), new byte[] {1});
    // A second call right after leaves the recreated segment in place, so the cleanup does not run
    // on every call.
    SegmentStorage.maybeCleanupOnlineDir(context);
    assertTrue(segment.exists());
  }

  @Test
  public void liteDataExtractorReadsTheEventsLiteData() throws Exception {
    JSONObject event = new JSONObject(
        "{\"jsObjectRefId\":7,\"liteData\":{\"track\":{\"uid\":3},\"live\":true,\"unit\":\"SECONDS\"}}");
    JsonObjectWrapper wrapped = new JsonObjectWrapper(event);
    // The uid is read from liteData.track.uid.
    assertEquals(3, LiteDataExtractor.extractLiteEventTrackUid(event));
    assertTrue(LiteDataExtractor.extractBooleanFromLiteData(wrapped, "live"));
    // The enum constant is looked up by the name stored in liteData.
    assertEquals(TimeUnit.SECONDS, LiteDataExtractor.parseObjectFromLiteData(wrapped, "unit", TimeUnit.class));
    // The reference is a JavaScript expression built from jsObjectRefId, here 7, into the cue or
    // track mirroring map.
    assertEquals("valsafenEventProcessors.cueMirroringMap.get(7)", LiteDataExtractor.extractJsCueObjectRef(event));
    assertEquals("valsafenEventProcessors.trackMirroringMap.get(7)", LiteDataExtractor.extractJsTrackObjectRef(wrapped));

    JsonObjectWrapper noObject = new JsonObjectWrapper(new JSONObject("{\"jsObjectRefId\":-1}"));
    // A jsObjectRefId of -1 means no object, so both references are null.
    assertNull(LiteDataExtractor.extractJsCueObjectRef(noObject));
    assertNull(LiteDataExtractor.extractJsTrackObjectRef(noObject));
    // A missing key throws IllegalArgumentException rather than reading as false.
    assertThrows(IllegalArgumentException.class, () -> LiteDataExtractor.extractBooleanFromLiteData(wrapped, "missing"));
  }

  @Test
  public void htmlTagsMapDataAndValueResultAsDocumented() {
    assertEquals("<script src=\"a.js\"></script>\n<script src=\"b.js\"></script>\n",
        HtmlTags.scripts(Arrays.asList("a.js", "b.js")));
    assertEquals("<link rel=\"stylesheet\" type=\"text/css\" href=\"ui.css\"/>\n",
        HtmlTags.styles(Collections.singletonList("ui.css")));
    // Each path gives one tag ending in a newline, so an empty list gives an empty string.
    assertEquals("", HtmlTags.scripts(Collections.emptyList()));

    Map<String, Object> backing = new HashMap<>();
    DefaultMapData data = new DefaultMapData(backing);
    // Put after construction and still visible, so DefaultMapData reads through to the map it was
    // given.
    backing.put("k", 1);
    assertEquals(Integer.valueOf(1), data.<Integer>get("k"));
    assertEquals(1, data.getData().get("k"));
    // getData gives a read-only view.
    assertThrows(UnsupportedOperationException.class, () -> data.getData().put("x", 2));
    assertNull(data.get("missing"));
    // Equality compares the contents, and the empty map-data made with no arguments differs from
    // one holding a key.
    assertEquals(new DefaultMapData(new HashMap<>(backing)), data);
    assertNotEquals(new DefaultMapData(), data);

    // A result may hold a null value together with an error message.
    Result<List<String>> result = new ValueResult<>(null, "no value");
    assertNull(result.getValue());
    assertEquals("no value", result.getError());
  }
}

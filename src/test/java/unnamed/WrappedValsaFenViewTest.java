/*
 * Checks the top-level Kotlin functions of WrappedValsaFenView: the exact-match low-latency check,
 * the conversion of a Gson object to a React ReadableMap, and the empty licence together with the
 * banner it logs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WrappedValsaFenViewTest {

  @Test
  public void onlyExactLowLatencyTypesAreLowLatency() {
    assertTrue(WrappedValsaFenViewKt.isLowLatency("LL_HLS"));
    assertTrue(WrappedValsaFenViewKt.isLowLatency("LL_DASH"));
    // The check is case-sensitive, so lowercase names are not low latency.
    assertFalse(WrappedValsaFenViewKt.isLowLatency("ll_hls"));
  }

  @Test
  public void nestedJsonBecomesAReadableMap() {
    String json = "{\"name\":\"a\",\"live\":true,\"none\":null,\"source\":{\"bitrates\":[1,2.5,[\"x\"],{\"k\":false}]}}";
    Map<String, Object> expected = new HashMap<>();
    expected.put("name", "a");
    expected.put("live", true);
    expected.put("none", null);
    Map<String, Object> inner = new HashMap<>();
    inner.put("k", false);
    Map<String, Object> source = new HashMap<>();
    // Every JSON number becomes a double, so 1 turns into 1.0. Nested arrays become lists and
    // nested objects become maps, and a JSON null keeps its key with a null value.
    source.put("bitrates", Arrays.asList(1.0, 2.5, Arrays.asList("x"), inner));
    expected.put("source", source);
    assertEquals(expected, WrappedValsaFenViewKt.toReadableMap(JsonParser.parseString(json).getAsJsonObject()).toHashMap());
  }

  @Test
  public void missingLicenceGivesBannerAndEmptyString() {
    assertEquals("", WrappedValsaFenViewKt.getValsaFenLicence(RuntimeEnvironment.getApplication()));
    // With no licence in this build's manifest, the banner is the second entry logged under the
    // tag ValsaFenView; the first entry is not checked.
    assertEquals("| MISSING THEO PLAYER LICENSE! |", ShadowLog.getLogsForTag("ValsaFenView").get(1).msg);
  }
}

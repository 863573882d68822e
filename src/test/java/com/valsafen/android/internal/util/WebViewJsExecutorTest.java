/*
 * Drives WebViewJsExecutor through Robolectric's shadow WebView. Scripts given before the page is
 * ready wait: ordinary ones until the helper's load stops, user scripts until it reports a user
 * script executed. After onPageFinished, both kinds run at once. The advertising-id cases reset
 * that task's static state by reflection and run AsyncTask work inline, so each fetch completes
 * within the call or on the next looper idle.
 */
package com.valsafen.android.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.valsafen.android.internal.webview.PlayerWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewJsExecutorTest {
  private PlayerWebView webView;
  private ShadowWebView shadow;
  private WebViewJsExecutor executor;

  @Before
  public void createPlayerWebView() {
    webView = new PlayerWebView(RuntimeEnvironment.getApplication());
    shadow = shadowOf(webView);
    executor = new WebViewJsExecutor(webView);
    // Runs AsyncTask work on the calling thread. The @After reset restores the default, so other
    // test classes are not affected.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  @After
  public void restoreExecutor() {
    ShadowPausedAsyncTask.reset();
  }

  private void pageLoaded() {
    // Calls the WebViewClient that PlayerWebView installed, as the WebView would once the page has
    // finished.
    shadow.getWebViewClient().onPageFinished(webView, "file:///android_asset/valsafen/player.template.html");
  }

  @Test
  public void scriptsWaitForTheirStage() {
    List<String> done = new ArrayList<>();
    executor.execute("player.play()", () -> done.add("play"));
    executor.executeUserScript("user()", null);
    // Nothing is evaluated before the page is ready.
    assertNull(shadow.getLastEvaluatedJavascript());

    // Stopping the load releases only the ordinary script, and the user script stays queued.
    webView.getWebViewHelper().onLoadStopped();
    assertEquals("player.play()", shadow.getLastEvaluatedJavascript());
    // Answering the evaluation callback runs the Runnable given with the script.
    shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
    assertEquals(List.of("play"), done);
    webView.getWebViewHelper().onUserScriptExecuted();
    assertEquals("user()", shadow.getLastEvaluatedJavascript());
  }

  @Test
  public void afterThePageLoadedScriptsRunAtOnce() {
    pageLoaded();
    executor.execute("player.pause()");
    assertEquals("player.pause()", shadow.getLastEvaluatedJavascript());
    executor.executeUserScript("later()", null);
    // After the page has loaded, a user script also runs at once, with no separate release.
    assertEquals("later()", shadow.getLastEvaluatedJavascript());
  }

  @Test
  public void interfacesAndUserAgentReachTheWebView() {
    Object bridge = new Object();
    executor.addJavaScriptInterface(bridge, "valsafenBridge");
    assertSame(bridge, shadow.getJavascriptInterface("valsafenBridge"));
    assertEquals(webView.getSettings().getUserAgentString(), executor.getUserAgentString());
    // The hyphen becomes an underscore and the key is single-quoted.
    assertEquals("'en_US'", WebViewJsExecutor.toValidQuotedJsMapKey("en-US"));
  }

  /** The fetched id and a failure are kept for the process; each case here starts without them. */
  private static void forgetAdvertisingId() throws ReflectiveOperationException {
    // The names of the nested class and of both fields must match WebViewJsExecutor's, or
    // reflection throws here.
    Class<?> task = Class.forName(WebViewJsExecutor.class.getName() + "$AdvertisingIdTask");
    Field id = task.getDeclaredField("advertisingID");
    id.setAccessible(true);
    // Both fields are static, so null is passed as the instance.
    id.set(null, null);
    Field failed = task.getDeclaredField("advertisingIdFetchFailed");
    failed.setAccessible(true);
    failed.set(null, false);
  }

  @Test
  public void advertisingIdComesFromPlayServicesAndAFailureIsFinal() throws Exception {
    List<String> ids = new ArrayList<>();
    forgetAdvertisingId();
    executor.getAdvertisingId(ids::add);
    // Without Play Services installed, the fetch fails and the null id is delivered once the
    // looper is idled.
    shadowOf(Looper.getMainLooper()).idle();
    PackageInfo playServices = new PackageInfo();
    playServices.packageName = "com.google.android.gms";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
    executor.getAdvertisingId(ids::add);
    // Installing Play Services afterwards does not help: the remembered failure answers the second
    // call with null again, and no idle is needed.
    assertEquals(Arrays.asList(null, null), ids);

    ids.clear();
    forgetAdvertisingId();
    // Play Services is still installed from above, so this fetch succeeds.
    executor.getAdvertisingId(ids::add);
    shadowOf(Looper.getMainLooper()).idle();
    // Throws if the delivered id is not in UUID form.
    UUID.fromString(ids.get(0));
    executor.getAdvertisingId(ids::add);
    // The second call, with no idle in between, already gets the same id, so the fetched id is
    // kept and reused.
    assertEquals(ids.get(0), ids.get(1));
  }
}

/* Stand-in for React Native (react-android), whose classes call native libraries that do not load on this JVM. */
package com.facebook.react.fabric;

import com.facebook.react.bridge.JSIModuleProvider;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.uimanager.ViewManagerRegistry;

/** Plain: the Fabric renderer is native code that this stand-in does not have. */
public class FabricJSIModuleProvider implements JSIModuleProvider<UIManager> {
  public FabricJSIModuleProvider(ReactApplicationContext reactApplicationContext, ComponentFactory componentFactory,
      ReactNativeConfig config, ViewManagerRegistry viewManagerRegistry) {
  }

  @Override
  public UIManager get() {
    throw new UnsupportedOperationException("Fabric is not part of this stand-in");
  }
}

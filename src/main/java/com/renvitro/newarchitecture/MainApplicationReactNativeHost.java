/*
 * Configures a React Native host for the new architecture. It keeps developer support off, takes
 * its packages from the generated PackageList, names "index" as the JS entry module and supplies a
 * TurboModule delegate builder. Its JSI module package adds one UIManager spec. That spec's
 * provider builds a Fabric component factory, registering core components first and app components
 * second, and pairs it with a registry of the instance manager's view managers.
 */
package com.renvitro.newarchitecture;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JSIModuleProvider;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.fabric.CoreComponentsRegistry;
import com.facebook.react.fabric.FabricJSIModuleProvider;
import com.facebook.react.fabric.ReactNativeConfig;
import com.facebook.react.uimanager.ViewManagerRegistry;
import com.renvitro.newarchitecture.components.MainComponentsRegistry;
import com.renvitro.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate;

import java.util.ArrayList;
import java.util.List;

public class MainApplicationReactNativeHost extends ReactNativeHost {
  public MainApplicationReactNativeHost(Application application) {
    super(application);
  }

  @Override
   public boolean getUseDeveloperSupport() {
    // Developer support is always off here, whatever the build's DEBUG constant says.
    return false;
   }

   @Override
   protected List<ReactPackage> getPackages() {
    // A new PackageList is built on each call, so the package set comes from that generated list
    // and not from a list kept in this class.
    return new PackageList(this).getPackages();
   }

   @Override
   protected String getJSMainModuleName() {
     // Names the JS entry module, so renaming the entry file means changing this string too.
     return "index";
   }

   @Override
   protected ReactPackageTurboModuleManagerDelegate.Builder getReactPackageTurboModuleManagerDelegateBuilder() {
    // The framework calls build on this builder with the context and packages to create the
    // delegate that loads the app's native module library.
    return new MainApplicationTurboModuleManagerDelegate.Builder();
   }

    @Override
   protected JSIModulePackage getJSIModulePackage() {
     return new JSIModulePackage() {
        @Override
        public List<JSIModuleSpec> getJSIModules(
            final ReactApplicationContext reactApplicationContext,
            final JavaScriptContextHolder jsContext) {
          final List<JSIModuleSpec> specs = new ArrayList<>();
          // Only one spec is added, so the UIManager is the only JSI module this package provides.
          specs.add(
            new JSIModuleSpec() {
              @Override
              public JSIModuleType getJSIModuleType() {
                return JSIModuleType.UIManager;
              }

              @Override
              public JSIModuleProvider<UIManager> getJSIModuleProvider() {
                final ComponentFactory componentFactory = new ComponentFactory();
                // Core components go into the same factory before the app registry adds its own,
                // and the Fabric provider below receives that filled factory.
                CoreComponentsRegistry.register(componentFactory);
                // Register Floe Components Registry
                MainComponentsRegistry.register(componentFactory);

                final ReactInstanceManager reactInstanceManager = getReactInstanceManager();

                // The instance manager's view managers for this context are wrapped in a registry
                // so Fabric can look them up next to the registered components.
                ViewManagerRegistry viewManagerRegistry =
                    new ViewManagerRegistry(
                        reactInstanceManager
                            .getOrCreateViewManagers(reactApplicationContext));

                // DEFAULT_CONFIG gives the library's default Fabric settings instead of
                // app-specific ones.
                return new FabricJSIModuleProvider(
                    reactApplicationContext,
                    componentFactory,
                    ReactNativeConfig.DEFAULT_CONFIG,
                    viewManagerRegistry);
              }
            });
          return specs;
        }
      };
   }
}

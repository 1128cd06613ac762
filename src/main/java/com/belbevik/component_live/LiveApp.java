/*
 * Sets up the router with this application, registers the live and arouter route groups on it by
 * hand, then gives the application to Utils so that Utils.getApp() can return it later.
 */
package com.belbevik.component_live;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$live;
import com.blankj.utilcode.util.Utils;

public class LiveApp extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    // init must come first, because getInstance() below only works once the router has been
    // initialised.
    ARouter.init(this);
    // ARouter's Gradle plugin would register these.
    ARouter.getInstance().addRouteGroup(new ARouter$$Group$$live());
    ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
    Utils.init(this);
  }
}

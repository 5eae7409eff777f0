/*
 * Build metadata as compile-time constants: release build type, official channel, debugging off,
 * version code 41.
 */
package com.zalrimex.chunbomall;

import cn.jiajixin.nuwa.Hack;

public final class AppConstants {
  /**
   * Static final primitives and strings are inlined into callers at compile time.
   */
  public static final String BUILD_TYPE = "release";public static final String CHANNEL = "official";public static final boolean DEBUG = false;public static final String FLAVOR = "";public static final String PACKAGE_NAME = "com.zalrimex.chunbomall";public static final int VERSION_CODE = 41;

  public AppConstants() {
    // Nuwa hot-patch class reference
    Class<Hack> hack = Hack.class;
  }
}

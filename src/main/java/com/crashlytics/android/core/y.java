/*
 * Adapter that forwards a, b and c to the wrapped bb and returns their results unchanged, while d
 * always returns -1 without consulting the source.
 */
package com.crashlytics.android.core;

import cn.jiajixin.nuwa.Hack;

import java.io.InputStream;

class y implements io.fabric.sdk.android.services.network.n {
   private final bb b;

   public y(bb source) {
      this.b = source;
      Class<Hack> hack = Hack.class;
   }

   public InputStream a() {
      return this.b.a();
   }

   public String b() {
      return this.b.b();
   }

   public String[] c() {
      return this.b.c();
   }

   public long d() {
      return -1L;
   }
}

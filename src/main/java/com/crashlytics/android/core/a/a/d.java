/*
 * Immutable aggregate that bundles a long, one e, arrays of f, a_2 and b_2, and one c_2, all
 * stored exactly as passed to the constructor.
 */
package com.crashlytics.android.core.a.a;

import cn.jiajixin.nuwa.Hack;

public class d {
   public final long a;
   public final e b;
   public final f[] c;
   public final a_2[] d;
   public final b_2[] e;
   public final c_2 f;

   public d(long a, e b, f[] c, a_2[] d, b_2[] e, c_2 f) {
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
      this.e = e;
      this.f = f;
      Class<Hack> hack = Hack.class;
   }
}

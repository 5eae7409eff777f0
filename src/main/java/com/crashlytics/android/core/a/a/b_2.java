/*
 * Immutable pair of strings, set once in the constructor and read through public final fields.
 */
package com.crashlytics.android.core.a.a;

import cn.jiajixin.nuwa.Hack;

public class b_2 {
   public final String a;
   public final String b;

   public b_2(String a, String b) {
      this.a = a;
      this.b = b;
      Class<Hack> hack = Hack.class;
   }
}

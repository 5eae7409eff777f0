/*
 * Immutable record holding an optional string, an int and an array of nested a_2 entries; the
 * nested type is itself an immutable record whose shorter constructors chain into the full one,
 * filling in defaults.
 */
package com.crashlytics.android.core.a.a;

import cn.jiajixin.nuwa.Hack;

public class f {
   public static final int a = 4;
   public final String b;
   public final int c;
   public final a_2[] d;

   public f(int c, a_2[] d) {
      // Without a string argument, b is left null.
      this((String)null, c, d);
      Class<Hack> hack = Hack.class;
   }

   public f(String b, int c, a_2[] d) {
      this.b = b;
      this.c = c;
      this.d = d;
      Class<Hack> hack = Hack.class;
   }

   public static final class a_2 {
      public final long a;
      public final String b;
      public final String c;
      public final long d;
      public final int e;

      /**
       * Chains through the three-argument form, so b and c become empty strings and d becomes 0.
       */
      public a_2(long a, int e) {
         this(a, "", e);
         Class<Hack> hack = Hack.class;
      }

      public a_2(long a, String b, int e) {
         this(a, b, "", 0L, e);
         Class<Hack> hack = Hack.class;
      }

      public a_2(long a, String b, String c, long d, int e) {
         this.a = a;
         this.b = b;
         this.c = c;
         this.d = d;
         this.e = e;
         Class<Hack> hack = Hack.class;
      }
   }
}

/*
 * Manages a single marker file whose name is fixed at construction and whose directory is fetched
 * from b.c() on every call. a creates the file, b checks that it exists and c deletes it.
 */
package com.crashlytics.android.core;

import cn.jiajixin.nuwa.Hack;

import java.io.File;
import java.io.IOException;

class w {
   private final String a;
   private final io.fabric.sdk.android.services.c.a_2 b;

   public w(String markerName, io.fabric.sdk.android.services.c.a_2 directoryProvider) {
      this.a = markerName;
      this.b = directoryProvider;
      Class<Hack> hack = Hack.class;
   }

   public boolean a() {
      boolean created = false;

      try {
         // createNewFile returns false when the file already exists, so this reports true only for
         // a newly created marker; an IOException also yields false.
         created = this.d().createNewFile();
      } catch (IOException ex) {
         io.fabric.sdk.android.e.i().e("CrashlyticsCore", "Error creating marker: " + this.a, ex);
      }

      return created;
   }

   public boolean b() {
      return this.d().exists();
   }

   public boolean c() {
      return this.d().delete();
   }

   private File d() {
      return new File(this.b.c(), this.a);
   }
}

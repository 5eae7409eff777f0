/*
 * Runnable wrapper that runs the given task and hands any Exception it throws to e.i().e with a
 * tag and message instead of propagating it.
 */
package com.crashlytics.android.core;

import cn.jiajixin.nuwa.Hack;

class u_2 implements Runnable {
   final t b;
   final Runnable a;

   u_2(t executor, Runnable task) {
      this.b = executor;
      this.a = task;
      Class<Hack> hack = Hack.class;
   }

   public void run() {
      try {
         this.a.run();
      } catch (Exception ex) {
         io.fabric.sdk.android.e.i().e("CrashlyticsCore", "Failed to execute task.", ex);
      }

   }
}

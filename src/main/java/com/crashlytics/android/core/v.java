/*
 * Callable wrapper that returns the wrapped task's result; if the task throws an Exception, it is
 * passed to e.i().e and null is returned, so callers cannot tell a failure from a null result.
 */
package com.crashlytics.android.core;

import cn.jiajixin.nuwa.Hack;

import java.util.concurrent.Callable;

class v implements Callable {
   final t b;
   final Callable a;

   v(t executor, Callable task) {
      this.b = executor;
      this.a = task;
      Class<Hack> hack = Hack.class;
   }

   public Object call() throws Exception {
      Object result = null;

      Object value;
      try {
         value = this.a.call();
      } catch (Exception ex) {
         io.fabric.sdk.android.e.i().e("CrashlyticsCore", "Failed to execute task.", ex);
         return result;
      }

      result = value;
      return result;
   }
}

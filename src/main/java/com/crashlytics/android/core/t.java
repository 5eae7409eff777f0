/*
 * Runs tasks on a given executor, either blocking for a result or returning a future. For the
 * future-returning methods, the runnable or callable is wrapped in u_2 or v, which catch the
 * task's exceptions. Each method returns null when the executor rejects the task.
 */
package com.crashlytics.android.core;

import android.os.Looper;

import cn.jiajixin.nuwa.Hack;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

class t {
   private final ExecutorService a;

   public t(ExecutorService executor) {
      this.a = executor;
      Class<Hack> hack = Hack.class;
   }

   <T> T a(Callable<T> callable) {
      T result = null;

      T value;
      try {
         // On the main thread the wait is capped at 4 seconds; on any other thread it waits with
         // no limit. The task is not cancelled when the wait times out.
         if(Looper.getMainLooper() == Looper.myLooper()) {
            Future<T> future = this.a.submit(callable);
            long timeout = (long)4;
            result = future.get(timeout, TimeUnit.SECONDS);
         } else {
            result = this.a.submit(callable).get();
         }

         value = result;
      } catch (RejectedExecutionException ex) {
         io.fabric.sdk.android.e.i().a("CrashlyticsCore", "Executor is shut down because we\'re handling a fatal crash.");
         return result;
      } catch (Exception ex) {
         io.fabric.sdk.android.e.i().e("CrashlyticsCore", "Failed to execute task.", ex);
         return result;
      }

      result = value;
      return result;
   }

   Future<?> a(Runnable runnable) {
      Future<?> result = null;

      Future<?> future;
      try {
         // The wrapper catches the task's exceptions, so the returned future completes normally.
         future = this.a.submit(new u_2(this, runnable));
      } catch (RejectedExecutionException ex) {
         io.fabric.sdk.android.e.i().a("CrashlyticsCore", "Executor is shut down because we\'re handling a fatal crash.");
         return result;
      }

      result = future;
      return result;
   }

   <T> Future<T> b(Callable<T> callable) {
      Future<T> result = null;

      Future<T> future;
      try {
         future = this.a.submit(new v(this, callable));
      } catch (RejectedExecutionException ex) {
         io.fabric.sdk.android.e.i().a("CrashlyticsCore", "Executor is shut down because we\'re handling a fatal crash.");
         return result;
      }

      result = future;
      return result;
   }
}

/*
 * Dialog click handler that calls a(true) on the owner's e and then on its b, then dismisses the
 * dialog.
 */
package com.crashlytics.android.core;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

class s implements DialogInterface.OnClickListener {
   final p a;

   s(p owner) {
      this.a = owner;
      Class<Hack> hack = Hack.class;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.a.e.a(true);
      this.a.b.a(true);
      dialog.dismiss();
   }
}

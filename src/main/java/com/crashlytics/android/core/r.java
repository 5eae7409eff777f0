package com.crashlytics.android.core;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

class r implements DialogInterface.OnClickListener {
   final p a;

   r(p owner) {
      this.a = owner;
      Class<Hack> hack = Hack.class;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.a.b.a(false);
      dialog.dismiss();
   }
}

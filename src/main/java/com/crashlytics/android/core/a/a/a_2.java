/*
 * Immutable holder of two long values and two strings, each set once by the constructor and
 * exposed as public final fields.
 */
package com.crashlytics.android.core.a.a;

import cn.jiajixin.nuwa.Hack;

public class a_2 {
    public final long a;
    public final long b;
    public final String c;
    public final String d;

    public a_2(long a, long b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        Class<Hack> hack = Hack.class;
    }
}

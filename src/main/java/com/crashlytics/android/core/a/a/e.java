/*
 * Immutable record of two strings and a long, each assigned once in the constructor and exposed as
 * public final fields.
 */
package com.crashlytics.android.core.a.a;

import cn.jiajixin.nuwa.Hack;

public class e {
    public final String a;
    public final String b;
    public final long c;

    public e(String a, String b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
        Class<Hack> hack = Hack.class;
    }
}

/*
 * Serializable bean with no fields, only a public no-argument constructor.
 */
package com.zalrimex.page.base;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

/**
 * javabean
 */
public class ConfuseBean implements Serializable {

    public ConfuseBean() {
        Class<Hack> hack = Hack.class;
    }

}

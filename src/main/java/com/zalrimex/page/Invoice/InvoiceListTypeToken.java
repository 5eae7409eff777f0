/*
 * Gson type token for List<String>, so a JSON array of strings can be parsed with its element type
 * kept.
 */
package com.zalrimex.page.Invoice;

import cn.jiajixin.nuwa.Hack;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class InvoiceListTypeToken extends TypeToken<List<String>> {
    final InvoiceActivity activity;

    InvoiceListTypeToken(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }
}

/*
 * Three onClick overloads share view, parent, position, id and shopCartId; implementers must
 * supply all three, one adding a TextView and one adding three area id strings.
 */
package com.zalrimex.listener;

import android.view.View;
import android.widget.TextView;

public interface ViewClickListener {

    void onClick(View view,View parent ,int position,int id,String shopCartId);

    void onClick(View view,View parent ,int position,int id,String shopCartId,TextView text);

    void onClick(View view,View parent ,int position,int id,String shopCartId,String areaId,String provinceId,String cityId);
}

/*
 * Forwards a page-type tracking event to the hosting activity's trackEvent and reports any
 * failure, such as a context that is not a CB_Activity, through CB_Util.showException.
 */
package com.zalrimex.util;

import android.content.Context;

import com.common.tools.StringUtils;
import com.zalrimex.ui.CB_Activity;

public class BuryingUtil {

    public static void addData(Context context, String pageType) {
        if (StringUtils.isAnyEmpty(new Object[]{})) {
            return;
        }
        try {
            ((CB_Activity) context).trackEvent(pageType);

        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

}

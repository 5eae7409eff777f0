/* Stand-in for the Umeng share SDK (not served by any registry): the Weibo callback screen, which has nothing to receive here. */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}

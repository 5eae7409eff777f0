/* Stand-in for the Umeng share SDK (not served by any registry): the WeChat callback screen, which has nothing to receive here. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}

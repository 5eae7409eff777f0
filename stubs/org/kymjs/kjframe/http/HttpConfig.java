/* Working replacement for KJFrameForAndroid 2.x (not served by any registry): the headers KJHttp adds to each request. */
package org.kymjs.kjframe.http;

import java.util.TreeMap;

public class HttpConfig {
    public TreeMap<String, String> httpHeader = new TreeMap<String, String>();
}

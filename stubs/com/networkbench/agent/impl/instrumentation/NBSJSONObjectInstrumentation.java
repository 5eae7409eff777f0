/* Stand-in for NetworkBench (Tingyun) APM, not served by any registry: the instrumented JSONObject factory, which parses as the platform does. */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}

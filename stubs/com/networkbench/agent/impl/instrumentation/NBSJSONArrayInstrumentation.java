/* Stand-in for NetworkBench (Tingyun) APM, not served by any registry: the instrumented JSONArray printer. */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public class NBSJSONArrayInstrumentation {
    public static String toString(JSONArray array) {
        return array.toString();
    }
}

/* Stand-in for NetworkBench (Tingyun) APM, not served by any registry: tracing records nothing here. */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }
}

/* Stand-in for NetworkBench (Tingyun) APM, not served by any registry: the marker its weaver adds to traced activities. */
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}

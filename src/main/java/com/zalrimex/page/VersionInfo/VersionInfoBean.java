/*
 * Read-only result of the version check: a flag, a download URL and a version string.
 */
package com.zalrimex.page.VersionInfo;

public class VersionInfoBean {
    private String flag;
    private String downUrl;
    private String version;

    public String getFlag() {
        return flag;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getVersion() {
        return version;
    }
}

/*
 * Wraps the welcome reply: a code string and a WelcomeDataBean describing the ad. Only the inner
 * bean is Serializable, which lets WelcomeActivity read it with getSerializableExtra. Its md5 also
 * names the cached image file under SHARE_DIRECTORY.
 */
package com.zalrimex.page.welcome;

import java.io.Serializable;

public class WelcomePostBean {
    private String code;
    private WelcomeDataBean data;

    public String getCode() {
        return code;
    }

    public WelcomeDataBean getData() {
        return data;
    }

    public static class WelcomeDataBean implements Serializable {
        private String id;
        private String is_show;
        private String url;
        private String md5;
        private String jump_type;
        private String jump_link;

        public String getId() {
            return id;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        public String getJump_type() {
            return jump_type;
        }

        public String getJump_link() {
            return jump_link;
        }
    }
}

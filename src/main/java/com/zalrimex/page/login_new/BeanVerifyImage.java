/*
 * Read-only holder for a reply whose nested data object carries a captcha_image string; nothing
 * here assigns either field.
 */
package com.zalrimex.page.login_new;

public class BeanVerifyImage {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String captcha_image;

        public String getCaptcha_image() {
            return captcha_image;
        }
    }
}

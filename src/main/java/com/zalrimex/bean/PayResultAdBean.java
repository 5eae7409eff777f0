/*
 * Holds a response code, an error message and a nested Data whose ad_list carries AdsBean entries,
 * each with pid, link type, image url, image link, percent and share data. It repeats the code and
 * error_message fields of JsonBaseBean rather than extending it.
 */
package com.zalrimex.bean;

import java.util.List;

public class PayResultAdBean {
    private String code;
    private String error_message;
    /**
     * data is null when never filled, so reaching ad_list through getData needs a null check at
     * each level.
     */
    private Data data;

    public String getCode() {
        return code;
    }

    public String getError_message() {
        return error_message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AdsBean> ad_list;

        public List<AdsBean> getAd_list() {
            return ad_list;
        }

        public static class AdsBean {
            private String pid;
            private String link_type;
            private String image_url;
            private String image_link;
            /**
             * percent is a string and must be parsed before use as a number.
             */
            private String percent;
            /**
             * Links each ad to a ShareDataBean that holds only a link.
             */
            private ShareDataBean share_data;

            public String getPid() {
                return pid;
            }

            public String getLink_type() {
                return link_type;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getImage_link() {
                return image_link;
            }

            public String getPercent() {
                return percent;
            }

            public ShareDataBean getShare_data() {
                return share_data;
            }
        }
    }
}

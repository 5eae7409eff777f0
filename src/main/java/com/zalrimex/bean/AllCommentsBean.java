/*
 * Two-level holder: a result string and a nested Data object whose only content is a ReviewBean,
 * all read-only.
 */
package com.zalrimex.bean;

public class AllCommentsBean {
    private String result;
    private Data data;

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private ReviewBean review;

        public ReviewBean getReview() {
            return review;
        }
    }
}

/*
 * Models a message with a method name and a Params object; Params holds the h5 sharing fields plus
 * a binding flag, a login token and a return URL. Both levels are plain holders, so nothing in
 * this file acts on the method string or checks that params suits it.
 */
package com.zalrimex.bean;

public class JsBean {
    /**
     * Free text; no check ties it to which Params fields are set.
     */
    private String method;
    /**
     * Null until setParams runs. getParams returns the same Params instance, so edits to it change
     * this message.
     */
    private Params params;


    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * A static nested class, so it can be created without a JsBean, as new JsBean.Params(), and it
     * keeps no reference to any enclosing message.
     */
    public static class Params {

        private String h5ImageUrl;
        private String h5Title;
        private String h5Url;
        private String h5Subname;
        private String h5friend;
        private String h5IsShare;
        private String h5ShareType;
        private String h5ActId;
        /**
         * Not present in H5ShareBean; a String like the other flags, with no parsing here.
         */
        private String h5whetherBinding;
        /**
         * Stored and returned as given; like every field here it is not validated or masked.
         */
        private String login_token;
        private String return_url;

        public String getLogin_token() {
            return login_token;
        }

        public void setLogin_token(String login_token) {
            this.login_token = login_token;
        }

        public String getReturn_url() {
            return return_url;
        }

        public void setReturn_url(String return_url) {
            this.return_url = return_url;
        }

        public String getH5ImageUrl() {
            return h5ImageUrl;
        }

        public void setH5ImageUrl(String h5ImageUrl) {
            this.h5ImageUrl = h5ImageUrl;
        }

        public String getH5Title() {
            return h5Title;
        }

        public void setH5Title(String h5Title) {
            this.h5Title = h5Title;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getH5Subname() {
            return h5Subname;
        }

        public void setH5Subname(String h5Subname) {
            this.h5Subname = h5Subname;
        }

        public String getH5friend() {
            return h5friend;
        }

        public void setH5friend(String h5friend) {
            this.h5friend = h5friend;
        }

        public String getH5IsShare() {
            return h5IsShare;
        }

        public void setH5IsShare(String h5IsShare) {
            this.h5IsShare = h5IsShare;
        }

        public String getH5ShareType() {
            return h5ShareType;
        }

        public void setH5ShareType(String h5ShareType) {
            this.h5ShareType = h5ShareType;
        }

        public String getH5ActId() {
            return h5ActId;
        }

        public void setH5ActId(String h5ActId) {
            this.h5ActId = h5ActId;
        }

        public String getH5whetherBinding() {
            return h5whetherBinding;
        }

        public void setH5whetherBinding(String h5whetherBinding) {
            this.h5whetherBinding = h5whetherBinding;
        }
    }
}

/*
 * Models a payment-channel reply: code, msg and error_message strings plus a data list of
 * channels, each a PayChannelBean. initDefault fills data with a fixed set of channels and returns
 * that same list, so the getter and the returned value share one list. PayChannelBean is an inner
 * class, so every channel object is tied to an enclosing PayChannelNetBean.
 */
package com.zalrimex.bean;

import java.util.ArrayList;
import java.util.List;

public class PayChannelNetBean{
    private String code;
    private String msg;
    private String error_message;
    /**
     * data is package-private, so other classes in the package can replace it without setData.
     */
    List<PayChannelBean> data;
    /**
     * Replaces any existing data with a new list of three channels, in the order WEIXIN_M,
     * ALIPAY_M, CMB_WALLET; only WEIXIN_M gets is_chosen "1", and all three leave is_available
     * empty.
     */
    public List<PayChannelBean>  initDefault(){
        data=new ArrayList<PayChannelBean>();
        data.add(new PayChannelBean("WEIXIN_M","微信支付","","","","1"));
        data.add(new PayChannelBean("ALIPAY_M","支付宝支付","","","",""));
        data.add(new PayChannelBean("CMB_WALLET","一网通银行卡支付","","","",""));
        return data;

    }
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public List<PayChannelBean> getData() {
        return data;
    }

    public void setData(List<PayChannelBean> data) {
        this.data = data;
    }

    /**
     * Non-static, so creating one outside the outer class needs an outer instance, as in outer.new
     * PayChannelBean().
     */
    public class PayChannelBean{
        private String channel_name;
        private String channel_alias_name;
        private String activity_type;
        private String activity_desc;
        private String is_available;

        public PayChannelBean() {
        }

        /**
         * All six parameters are Strings, so swapping is_available and is_chosen compiles without
         * error.
         */
        public PayChannelBean(String channel_name, String channel_alias_name, String activity_type, String activity_desc, String is_available,String is_chosen) {
            this.channel_name = channel_name;
            this.channel_alias_name = channel_alias_name;
            this.activity_type = activity_type;
            this.activity_desc = activity_desc;
            this.is_available = is_available;
            this.is_chosen = is_chosen;
        }

        public String getIs_available() {
            return is_available;
        }

        public String getIs_chosen() {
            return is_chosen;
        }

        public void setIs_chosen(String is_chosen) {
            this.is_chosen = is_chosen;
        }

        /**
         * is_chosen is declared here among the methods but is set by the six-argument constructor
         * like the other fields.
         */
        private String is_chosen;

        public void setIs_available(String is_available) {
            this.is_available = is_available;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getChannel_alias_name() {
            return channel_alias_name;
        }

        public void setChannel_alias_name(String channel_alias_name) {
            this.channel_alias_name = channel_alias_name;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getActivity_desc() {
            return activity_desc;
        }

        public void setActivity_desc(String activity_desc) {
            this.activity_desc = activity_desc;
        }
    }

}

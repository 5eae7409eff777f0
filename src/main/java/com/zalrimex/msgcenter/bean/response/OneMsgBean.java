package com.zalrimex.msgcenter.bean.response;

public class OneMsgBean {
}

package com.zalrimex.bean;

/**
 * Declares nothing itself. All envelope handling comes from BaseBeanForNewInterface, typed with
 * OftenBuyProductsBean.
 */
public class OftenBuyBean extends BaseBeanForNewInterface<OftenBuyProductsBean> {
    /**
     * code: 1,0, 成功有值则是1，失败有值则是0
     "msg" : "成功",
     "error_message": "记录修改成功",

     "data" : {... } 正常返回的数据（JSON对象）
     "errors" : [ ] 错误条目数组，如果code有值则为空数组; 失败为空对象， json
     "errors": {
     "code": 500000,
     "message": "系统内部异常！"
     }

     "errors": {
     "code": 400022,
     "message": "必要参数为空！"
     },

     */
}

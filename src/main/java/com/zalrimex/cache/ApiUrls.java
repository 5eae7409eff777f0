/*
 * Holds the backend request addresses and image hosts as static strings, all built once when the
 * class loads. Each endpoint is the API base (the HTTPS prefix plus the API host) followed by a
 * path. Fields are initialized from top to bottom, and every address refers only to fields
 * declared above it, so none of them sees a null. Most fields are not final, but assigning a new
 * base at runtime does not rebuild any endpoint that was already joined. The block at the end
 * gives second names that copy the values of earlier endpoints.
 */
package com.zalrimex.cache;

public class ApiUrls {

    public static final String HTTP_PREFIX="http://";
    public static final String HTTPS_PREFIX="https://";

    /**
     * Plain HTTP, unlike the API addresses below; its value is copied into webHost at the end of
     * the class.
     */
    public static final String SITE_URL="http://www.shop.example";

    
    //图片的域名
    public static final String IMG_HOST_S0="https://s0.shopimg.example/";
    //图片的默认图片
    public static final String DEFAULT_IMAGE_URL_1 = "https://s3.shopimg.example/group1/M00/00/A1/Cv4IdVT1c1iAF_oaAAArTNg-7Ns051_110_110.jpg";
    /**
     * The fallback images are complete addresses on their own hosts, so no host field is joined to
     * them.
     */
    public static final String DEFAULT_IMAGE_URL_2 = "https://s2.shopimg.example/group1/M00/00/4D/Cv4IbFTDPkSAIhaRAAAWtPz8sE4047_110_110.jpg";
    
    /**
     * Holds the same value as IMG_HOST_S0. The trailing slash lets a relative image path be
     * appended directly, as anHeartBestImage does at the end of the class.
     */
    public static final String IMG_HOST_S0_ALT="https://s0.shopimg.example/";
    //图片的域名
    public static final String IMG_HOST_S2="https://s2.shopimg.example/";
    
    /**
     * The bare host, with no scheme and no slash. It is the single source of the host for the base
     * addresses below.
     */
    public static final String API_HOST="api.shop.example";//domain
    
    /**
     * A copy taken at class load, so assigning API_DOMAIN later changes no endpoint.
     */
    public static String API_DOMAIN=API_HOST;
    
    /**
     * HTTPS prefix plus host, with no trailing slash, so every path joined to it starts with "/".
     * For example, LOGIN_URL becomes the prefix, then the host, then "/Member/Login".
     */
    public static String API_BASE_URL= HTTPS_PREFIX + API_HOST;//根路径
    
    /**
     * Equal to API_BASE_URL at load, so endpoints built from either base give identical strings.
     * Because it is a copy, reassigning one base afterwards changes neither the other base nor any
     * endpoint already built.
     */
    public static String API_ROOT_URL = API_BASE_URL;
    
//初始页
    public static String SPLASH_URL =API_ROOT_URL + "/Splash/getSplash";
    /**
     * Endpoints from here on are joined once when the class initializes. Each is a full URL that
     * callers pass straight to the HTTP client.
     */
    public static String CART_CHECKOUT_CHANGE_URL=API_ROOT_URL + "/Cart/ChangeCartCheckout";
    public static String POP_HOME_URL = API_ROOT_URL + "/pop/home";
     
/***********************************************App升级********************************************************************/
    //app升级接口
    public static String APP_UPDATE_URL=API_ROOT_URL + "/AppIosUpdate/VersionUpdate";
    
/***********************************************登录注册********************************************************************/
    public static String LOGIN_URL=API_BASE_URL + "/Member/Login";
    /**
     * The login and registration paths sit under /Member, with the session, SMS and code-image
     * steps kept as separate calls.
     */
    public static String FAST_REG_LOGIN_URL=API_BASE_URL + "/Member/FastRegLogin";
    public static String CHECK_MOBILE_REG_URL=API_BASE_URL + "/Member/CheckMobileReg";//app注册判断
    public static String CODE_IMG_URL=API_BASE_URL + "/Member/getCodeImg";//获取code
    public static String CHECKOUT_CODE_URL=API_BASE_URL + "/Member/checkoutCode";//验证code
    
    public static String THIRD_LOGIN_URL=API_BASE_URL + "/Member/ThirdLogin";//第三方登陆
    private static String THIRD_LOGIN_ENDPOINT=API_BASE_URL + "/Member/ThirdLogin";
    public static String AUTO_LOGIN_URL=API_BASE_URL + "/Member/AutoLogin";//自动登录
    /**
     * Later copied into verifyMobileCodeUrl for the older forgot-password screens.
     */
    public static String FORGET_PASS_TOKEN_URL=API_BASE_URL + "/Sms/ForgetPassToken";
    /**
     * Fetched with GET by ZalriMexHttp when a post carries a session parameter and no session is
     * stored.
     */
    public static String ANON_SESSION_URL=API_BASE_URL + "/Member/AnonymityGetSession";//匿名获取session
    public static String LOGOUT_URL=API_BASE_URL + "/Member/Logout";//退出登录
    public static String REG_MOBILE_URL=API_BASE_URL + "/Member/RegMobile";//注册
    
    
/***********************************************礼券********************************************************************/

    public static String BALANCE_LIST_URL =API_BASE_URL + "/Balance/listApi";//活动，礼券和返利流水接口
    /**
     * The gift, coupon, points and invitation endpoints in this group have their own paths;
     * several are copied into shorter names at the end of the class.
     */
    public static String BALANCE_GET_URL =API_BASE_URL + "/Balance/getApi";//我的余额
    public static String GIFTCARD_ACTIVE_URL =API_BASE_URL + "/Giftcard/activeApi";//激活礼金卡
    public static String GIFTCARD_LIST_URL =API_BASE_URL + "/Giftcard/listApi";//礼金卡列表
    public static String GIFTCARD_USED_LIST_URL =API_BASE_URL + "/Giftcard/getUsedListByCodeApi";//使用信息
    public static String POINTS_GET_URL =API_BASE_URL + "/Points/getApi";//积分
    public static String POINTS_LIST_URL =API_BASE_URL + "/Points/listApi";//积分记录
    public static String COUPON_ORDER_LIST_URL =API_BASE_URL + "/Coupons/listApiOrder";//结算优惠券
    public static String COUPON_LIST_URL =API_BASE_URL + "/Coupons/listApi";//优惠券列表
    public static String COUPON_ACTIVE_URL =API_BASE_URL + "/Coupons/activeApi";//激活优惠券
    public static String FUND_INVITE_ACTIVE_URL =API_BASE_URL + "/FundInvitation/avticeApi";//激活邀请码
    public static String FUND_INVITE_LIST_URL =API_BASE_URL + "/FundInvitation/listApi";//邀请流水记录
    public static String FUND_INVITE_SUMMARY_URL =API_BASE_URL + "/FundInvitation/getSummaryInfo";//邀请码汇总
    public static String FUND_INVITE_SEND_URL =API_BASE_URL + "/FundInvitation/sendInvite";//发送邀请

    
    
/***********************************************个人信息********************************************************************/
    //安全中心-找回登录密码，发送验证码
    public static String SAFE_SEND_FORGET_PWD_URL =API_BASE_URL + "/SafeInfo/sendForgetPwd";
    //安全中心-找回登录密码-验证
    public static String SAFE_VERIFY_FORGET_PWD_URL =API_BASE_URL + "/SafeInfo/verifyForgetPwd";
    //安全中心-忘记支付密码-进行身份验证
    public static String SAFE_FORGET_PAY_PWD_URL =API_BASE_URL + "/SafeInfo/forgetPayPwd";
    //安全中心-忘记支付密码-验证
    public static String SAFE_VERIFY_FORGET_PAY_PWD_URL =API_BASE_URL + "/SafeInfo/verifyForgetPayPwd";
    //修改支付密码
    public static String CHANGE_PAY_PWD_URL =API_BASE_URL + "/Member/ChangePayPwd";
    //个人中心-忘记支付密码
    public static String MEMBER_FORGET_PAY_PWD_URL =API_BASE_URL + "/Member/ForgetPayPwd";
    //修改密码
    public static String CHANGE_PASS_URL =API_BASE_URL + "/Member/ChangePass";
    //短信-忘记密码
    public static String SMS_FORGET_PASS_URL =API_BASE_URL + "/Sms/ForgetPass";
    //个人信息-设置支付密码
    public static String SET_PAY_PWD_URL =API_BASE_URL + "/Member/SetPayPwd";
    //验证支付密码
    public static String VALIDATE_PAY_PWD_URL=API_BASE_URL + "/Member/ValidatePayPwd";
    //获取流水号
    public static String WIRELESS_SERIAL_URL =API_BASE_URL + "/Wireless/GetSerialNumber";
    //获取支付签名
    public static String WIRELESS_PAY_SIGN_URL =API_BASE_URL + "/Wireless/GetPaySign";

    /**
     * Address writes use /Address, while the address list at ADDRESS_LISTS_URL uses /AddressApi.
     * These five are also reached through the older names SAVE_ADDRESS, editAddressUrl,
     * setDefaultAddressUrl, ADDRESS_DELETE_URL and address.
     */
    public static String ADDRESS_DEL_URL = API_BASE_URL + "/Address/del";
    public static String ADDRESS_SET_DEFAULT_URL = API_BASE_URL + "/Address/setDefault";
    public static String ADDRESS_ADD_URL = API_BASE_URL + "/Address/add";
    public static String ADDRESS_EDIT_URL = API_BASE_URL + "/Address/edit";
    public static String ADDRESS_LIST_URL = API_BASE_URL + "/Address/getList";

    /**
     * Copied into orderSubmit, so the older screens and the newer ones create trades on the same
     * path.
     */
    public static String TRADE_CREATE_URL = API_BASE_URL + "/Shopping/Trade/Create";

    public static String PAY_PARAM_URL =API_BASE_URL + "/PayParam/getParam";

    public static String ORDER_DEL_URL=API_BASE_URL + "/OrderInfo/delOrderApi";
    public static String ORDER_SHOW_URL=API_BASE_URL + "/Shopping/Order/show";
    
    //发送短信验证码
    public static String SMS_SEND_URL =API_ROOT_URL + "/Sms/Send";
    //绑定手机
    public static String SMS_BIND_MOBILE_URL =API_ROOT_URL + "/Sms/BindingMobile";
    //更换手机
    public static String CHANGE_MOBILE_URL =API_ROOT_URL + "/Member/ChangeMobile";
    //获取用户信息
    public static String GET_MEMBER_URL =API_ROOT_URL + "/Member/GetMember";
    public static String MEMBER_EDIT_URL = API_ROOT_URL + "/Member/Edit";

    //短信验证码-绑定手机
    public static String SMS_BIND_MOBILE_ALT_URL =API_ROOT_URL + "/Sms/BindingMobile";
    //重新绑定手机-验证旧的手机(短信验证)
    public static String VERIFY_MOBILE_OLD_URL =API_ROOT_URL + "/Member/VerifyMobileOld";

    //绑定邮箱，发送邮件
    public static String BIND_EMAIL_VERIFY_EMAIL_URL =API_ROOT_URL + "/Member/BindEmailVerifyEmail";
    //绑定邮箱-验证码校验
    public static String BIND_EMAIL_VERIFY_URL =API_ROOT_URL + "/Member/BindEmailVerify";
    //更换邮箱,发送邮件(新邮箱)
    public static String CHANGE_EMAIL_SEND_TOKEN_URL =API_ROOT_URL + "/Member/ChangeEmailSendToken";
    //重新绑定邮箱-验证邮箱(邮箱验证)
    public static String EMAIL_ACTIVATE_VERIFY_URL =API_ROOT_URL + "/Member/EmailActivateVerify";
    //重新绑定邮箱-更改验证邮箱 (旧邮箱)
    public static String CHANGE_EMAIL_VERIFY_OLD_URL =API_ROOT_URL + "/Member/ChangeEmailVerifyOld";
    //更换邮箱-验证
    public static String CHANGE_EMAIL_VERIFY_URL =API_ROOT_URL + "/Member/ChangeEmailVerify";
    //获取安全信息
    public static String SAFETY_INFO_URL =API_ROOT_URL + "/Member/GetSafetyInfo";
    //忘记密码
    public static String MEMBER_FORGET_PASS_URL =API_ROOT_URL + "/Member/ForgetPass";
    //安全中心-发送短信验证码
    public static String SMS_SEND_SMS_URL =API_ROOT_URL + "/Sms/SendSMS";

    //设置登录密码
    public static String SET_LOGIN_PWD_URL =API_ROOT_URL + "/Member/SetLoginPassword";

    /**
     * Order details are split across /OrderApi, /OrderInfo and /Shopping/Order; each endpoint
     * names its own controller and is not derived from another.
     */
    public static String ORDER_INFO_URL = API_ROOT_URL + "/OrderApi/info";
    public static String TRADE_STATUS_URL =API_ROOT_URL + "/Wireless/GetTradeStatus";

    public static String SEARCH_CAT_OTHER_URL =API_ROOT_URL + "/Search/getCatOther";
    public static String CAT_LIST_URL =API_ROOT_URL + "/Category/getCatList";

    public static String AREA_LIST_URL =API_ROOT_URL + "/AreaList/AreaListDispaly";//区列表
    public static String CITY_LIST_URL =API_ROOT_URL + "/DeliveryAddress/getCityList";//城市
    public static String FORCE_UPDATE_URL =API_ROOT_URL + "/AppConfig/VersionForceUpdate";//检查强制升级
    public static String SITE_REGISTER_URL =API_ROOT_URL + "/home/siteRegister";
   
    public static String FINISH_ORDER_URL=API_ROOT_URL + "/OrderInfo/finishOrderApi";//确认收货
    public static String ADD_TO_CART_URL=API_ROOT_URL + "/Cart/addToCart";//加入购物车

    public static String CATEGORY_PROPERTY_URL=API_ROOT_URL + "/category/getCurrentCategoryPropertyList";


    public static String MORE_REVIEW_URL=API_ROOT_URL + "/Product/GetMoreReview";//商品评价
    public static String MEMBER_INDEX_URL=API_ROOT_URL + "/Member/index";//我的主页
    public static String ADDRESS_LISTS_URL=API_ROOT_URL + "/AddressApi/lists";//地址列表
    public static String ORDER_LISTS_URL=API_ROOT_URL + "/OrderApi/lists";//订单列表
    public static String COOKBOOK_LIST_URL=API_ROOT_URL + "/Cookbook/appcookbooklist";//菜谱列表
    public static String COOKBOOK_CATEGORY_URL=API_ROOT_URL + "/CookbookCategory/getCookbookCategoryListForApp";//菜谱分类
    /**
     * Ends with a slash, so any text appended to it becomes a further path segment.
     */
    public static String COOKBOOK_DEL_FAV_URL=API_ROOT_URL + "/Favorite/delCookbook/";//删除收藏菜谱
    /**
     * Like the delete address above, this one ends with a slash for an appended segment.
     */
    public static String COOKBOOK_ADD_FAV_URL=API_ROOT_URL + "/Favorite/addCookbook/";//添加收藏菜谱
    public static String COOKBOOK_TOPIC_URL=API_ROOT_URL + "/CookbookHome/getTopicList";//菜谱专题
    public static String COOKBOOK_INDEX_URL=API_ROOT_URL + "/CookbookHome/getCookbookIndex";//菜谱首页

    public static String COLLECT_COOKBOOK_URL=API_ROOT_URL + "/Cookbook/getCollectCookbookList";//收藏菜谱列表
    public static String SEARCH_CATEGORY_URL=API_ROOT_URL + "/Search/category_list";//搜索分类列表
    public static String OPINION_ADD_URL=API_ROOT_URL + "/Opinion/opinionadd";//意见反馈
    public static String HOT_SEARCH_URL=API_ROOT_URL + "/HotSearch/getHotSearchData";//热门搜索
    public static String HOT_SEARCH_OPTIONAL_URL=API_ROOT_URL + "/HotSearch/smartHotSearchOptionals";//热门关键字
    public static String SEARCH_LIST_URL=API_ROOT_URL + "/Search/searchList";//搜索商品列表
    public static String ARRIVAL_NOTICE_URL=API_ROOT_URL + "/ArrivalNotice/addNotice";//到货通知
   
    public static String PAY_CHANNEL_URL=API_ROOT_URL + "/Wireless/getPayChannel";//支付渠道
    public static String INVOICE_URL=API_ROOT_URL + "/Shopping/Order/Invoice";//发票
    public static String OLD_TO_NEW_BANNER_URL=API_ROOT_URL + "/MarketActivity/getOldToNewBanner";//新手福利
   
    public static String INVITE_INFO_URL=API_ROOT_URL + "/Invite/getInfoApi";//邀请信息

    //更换时邮箱验证
    public static String EMAIL_ACTIVATE_URL=API_ROOT_URL + "/Member/EmailActivate";
    //更换邮箱-发送验证邮件
    public static String CHANGE_EMAIL_SENT_TOKEN_OLD_URL=API_ROOT_URL + "/Member/ChangeEmailSentTokenOld";

    //配送地址-数据
    public static String DELIVERY_ADDRESS_URL=API_ROOT_URL + "/AddressApi/getDelivery";//配送地址
    //配送时间
    public static String DELIVERY_DATE_URL=API_ROOT_URL + "/Delivery/getDate";//配送时间
    /**
     * The cart, favorites and home endpoints below all use API_ROOT_URL. They differ only by path.
     */
    public static String HOME_INDEX_URL=API_ROOT_URL + "/Home/newindex";//首页
    public static String CART_SHOW_URL=API_ROOT_URL + "/Cart/Show";//购物车列表
    public static String CART_CHANGE_SKU_NUM_URL=API_ROOT_URL + "/Cart/ChangeSkuNum";//更改购物车商品数量
    public static String CART_DEL_SKU_URL=API_ROOT_URL + "/Cart/DelSku";//删除购物车商品
    public static String CART_ADD_ON_URL=API_ROOT_URL + "/Cart/getAddOnItem";//加价购
    public static String CART_ADD_ON_PRODUCT_URL=API_ROOT_URL + "/Cart/getAddOnItemProduct";//加价购商品
    public static String FAVORITE_DEL_URL=API_ROOT_URL + "/Favorite/Del";//删除收藏夹
    public static String FAVORITE_ADD_URL=API_ROOT_URL + "/Favorite/AddProduct";//添加收藏夹
    public static String CART_ADD_PRODUCT_URL=API_ROOT_URL + "/Cart/addProductToCart";//添加商品到购物车
    public static String APP_PATCH_URL=API_ROOT_URL + "/AppAnPatch/returnPatch";//获取补丁包
    
    public static String FAVORITE_LIST_URL=API_ROOT_URL + "/Favorite/GetProductList";//收藏夹列表

    public static String INVITE_LIST_URL=API_ROOT_URL + "/Invite/listApi";//邀请流水列表
    public static String LOGISTICS_URL=API_ROOT_URL + "/OrderInfo/getLogiticsApi";//物流信息
    public static String SAVE_REVIEW_URL=API_ROOT_URL + "/review/saveReview";//评论

    public static String DAILY_COOK_URL=API_ROOT_URL + "/DaliyCook/getDaliyCookApi";//一日一菜

    public static String PRODUCT_INFO_URL=API_ROOT_URL + "/Product/GetProductInfo";//商品详情

    /**
     * Ends with "?id=", so the value appended becomes the id query parameter. For example,
     * appending 12 gives a path ending in "/topic/getDetail?id=12".
     */
    public static String TOPIC_DETAIL_URL=API_ROOT_URL + "/topic/getDetail?id=";//专题详情

    
//统计接口	
    public static String STATS_URL=API_BASE_URL + "/Stats2/getStats";
    /**
     * Statistics and exception reports are built on API_BASE_URL, which gives the same prefix as
     * API_ROOT_URL at load.
     */
    public static String EXCEPTION_REPORT_URL=API_BASE_URL + "/report/mobile/exception";//异常上传

//日志文件推送
    public static String LOG_MSG_URL=API_ROOT_URL + "/Logger/getLogMsg";
    
    /**
     * Ends with "/id/", so appending an address id such as 5 gives a path ending in
     * "/getAddress/id/5".
     */
    public static String ADDRESS_BY_ID_URL=API_ROOT_URL + "/DeliveryAddress/getAddress/id/";
    public static String MESSAGE_LISTS_URL=API_ROOT_URL + "/message/lists/";
    public static String SYSTEM_TIME_URL=API_ROOT_URL + "/system/time/";
    /**
     * The message, system-time and push endpoints end with "/". A caller joining more path text
     * therefore starts without a slash.
     */
    public static String MESSAGE_BIND_CHANNEL_URL=API_BASE_URL + "/message/bindChannel/";
    public static String MESSAGE_SYNC_READ_URL=API_ROOT_URL + "/message/syncReadOffset/";
    /**
     * Holds the same string as ADDRESS_SET_DEFAULT_URL, because both join the same base and path.
     */
    public static String ADDRESS_SET_DEFAULT_ALT_URL=API_BASE_URL + "/Address/setDefault";
    public static String CHECK_ORDER_PAY_URL=API_BASE_URL + "/OrderApi/checkOrderPayStatus";
//推送成功回调	
    public static String PUSH_CALLBACK_URL=API_ROOT_URL + "/push/callback/";
    
//自动补货列表
    public static String ALWAYS_BUY_LIST_URL=API_ROOT_URL + "/AlwaysBuyProduct/getList/";

//绑定优惠券
    public static String BIND_COUPON_URL=API_BASE_URL + "/BindCoupon/bindActCoupon/";

    //图片上传
    public static String IMAGE_UPLOAD_URL=API_BASE_URL + "/ImageUpload/uploadImg";//图片上传
    /**
     * Final, but not a compile-time constant, because API_BASE_URL is not final. Its value is
     * fixed at class load. It ends with "product_id/" for a product id to be appended, and
     * shareImageUrlApi copies it.
     */
    public static final String PRODUCT_CODE_IMAGE_URL=API_BASE_URL + "/Code2Image/get_product_code2_image/product_id/";

    /**
     * The degrade, cancel-order and invoice endpoints use API_BASE_URL. Those with a trailing
     * slash expect a segment to be appended.
     */
    public static String DEGRADE_LOGIN_URL=API_BASE_URL + "/DegradeApp/degradeLogin/";
    public static String CANCEL_REASON_LIST_URL=API_BASE_URL + "/OrderApi/cancelReasonList/";
    public static String CANCEL_ORDER_URL=API_BASE_URL + "/OrderApi/cancelOrderApi";
    public static String MEMBER_DELIVERY_ADDRESS_URL=API_BASE_URL + "/Product/memberDeliveryAddress/";
    public static String EINVOICE_MAIL_URL=API_BASE_URL + "/Einvoice/mailApi/";

    // Names the older screens use for the addresses above
    public static String checkLogin = AUTO_LOGIN_URL;
    /**
     * Each name in this block copies the string value at class initialization rather than linking
     * to the field. Reassigning LOGOUT_URL later would leave LOGOUT unchanged.
     */
    public static String LOGOUT = LOGOUT_URL;
    public static String CHANGE_PASSWORD = CHANGE_PASS_URL;
    public static String registerUrl = REG_MOBILE_URL;
    /**
     * Unlike its neighbours, this is a new path built from API_ROOT_URL, not a copy of an endpoint
     * above. orderInfo and submitOrder are built the same way.
     */
    public static String registerMailUrl = API_ROOT_URL + "/Member/RegEmail";
    public static String mobileCodeUrl = SMS_FORGET_PASS_URL;
    public static String verifyMobileCodeUrl = FORGET_PASS_TOKEN_URL;
    public static String emailCodeUrl = SAFE_SEND_FORGET_PWD_URL;
    public static String verifyEmailCodeUrl = SAFE_VERIFY_FORGET_PWD_URL;
    public static String SEND_VERIFY_CODE = SAFE_FORGET_PAY_PWD_URL;
    public static String CHECK_VERIFY_CODE = SAFE_VERIFY_FORGET_PAY_PWD_URL;
    public static String SET_PAY_PASSWORD = MEMBER_FORGET_PAY_PWD_URL;
    public static String SAVE_ADDRESS = ADDRESS_ADD_URL;
    public static String editAddressUrl = ADDRESS_EDIT_URL;
    public static String setDefaultAddressUrl = ADDRESS_SET_DEFAULT_URL;
    public static String ADDRESS_DELETE_URL = ADDRESS_DEL_URL;
    public static String address = ADDRESS_LIST_URL;
    public static String orderInfo = API_ROOT_URL + "/Order/ShowInfo";
    public static String submitOrder = API_ROOT_URL + "/Order/CheckMerge";
    public static String orderSubmit = TRADE_CREATE_URL;
    public static String couponListUrl = COUPON_LIST_URL;
    public static String giftCardListUrl = GIFTCARD_LIST_URL;
    public static String cardDetailUrl = GIFTCARD_USED_LIST_URL;
    public static String integralListUrl = POINTS_LIST_URL;
    public static String integralTotalUrl = POINTS_GET_URL;
    public static String balanceListUrl = BALANCE_LIST_URL;
    public static String balanceTotalUrl = BALANCE_GET_URL;
    /**
     * Serial-number and pay-sign lookups keep older names here. PAY_URL and ALIPAY_PAY_URL both
     * resolve to the same pay-sign endpoint.
     */
    public static String PAY_NO_URL = WIRELESS_SERIAL_URL;
    public static String PAY_URL = WIRELESS_PAY_SIGN_URL;
    public static String ALIPAY_PAY_URL = WIRELESS_PAY_SIGN_URL;
    /**
     * The invitation names map onto the FundInvitation summary, send and list endpoints in that
     * order.
     */
    public static String BIND_INFO_URL = FUND_INVITE_SUMMARY_URL;
    public static String INVITE_CODE_URL = FUND_INVITE_SEND_URL;
    public static String INVITE_DETAIL_URL = FUND_INVITE_LIST_URL;
    public static String shareImageUrlApi = PRODUCT_CODE_IMAGE_URL;
    public static String webHost = SITE_URL;
    /**
     * The image names below join relative paths to the s0 image host, which ends in "/", so no
     * extra slash is added.
     */
    public static String anHeartTagIconHost = IMG_HOST_S0;
    public static String anHeartBestImage = IMG_HOST_S0 + "anheart/best.png";
    public static String anHeartPinkongImage = IMG_HOST_S0 + "anheart/pinkong.png";
}

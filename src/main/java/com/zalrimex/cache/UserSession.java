package com.zalrimex.cache;

/**
 * Login and device state of the older screens. The members it shares with AppGlobals (sessionId,
 * memberId, deviceId, isLoggedIn, screenWidth/Height, cartProducts, searchHistory) are inherited
 * statics, so UserSession.sessionId and AppGlobals.sessionId are one field.
 */
public class UserSession extends AppGlobals {
    public static String email = "";
    public static String mobile = "";
    public static String nickname = "";
    public static String avatarUrl = "";
    public static String username = "";
    public static String loginToken = "";
    public static String currentPage = DEFAULT_PAGE_NAME;
    public static String lastPage = "";
    public static String currentCity = "";
    public static String cartTotal = "0";
    public static String channel = "";
    public static String appVersion = "";
    public static String sdkVersion = "";
    public static String productName = "";
    public static String hostIp = "";
    /** validate_email of the login answer: 0 while the bound email is not yet activated. */
    public static int validateEmail = 0;
    /** 0 none, 1 wifi, 2 mobile. */
    public static int networkType = 0;
    /** Number of items in the cart. AppGlobals.cartCount holds validate_email instead. */
    public static int cartCount = 0;
}

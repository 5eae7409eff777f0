package com.zalrimex.cache;

/**
 * Page and device state of the older screens. Everything it shares with AppGlobals (session,
 * member and login fields, device id, screen size, cart and search lists) is AppGlobals' own
 * static field reached through this subclass, so both names read one storage.
 */
public class UserSession extends AppGlobals {
    public static String currentPage = DEFAULT_PAGE_NAME;
    public static String lastPage = "";
    public static String currentCity = "";
    public static String cartTotal = "0";
    public static String appVersion = "";
    public static String sdkVersion = "";
    /** 0 none, 1 wifi, 2 mobile. */
    public static int networkType = 0;
    /** Items in the cart; hides AppGlobals.cartCount, which holds validate_email. */
    public static int cartCount = 0;
}

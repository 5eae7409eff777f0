/*
 * Keeps process-wide mutable state in static fields: login status, user, device and session
 * identifiers, screen size, cart and search data, and counters. ZalriMexHttp reads the resource,
 * screen, member, session, device, channel and IP fields on every post to build request headers.
 * SessionCallback writes sessionId after an anonymous session fetch. Fields that start as the text
 * "null" count as empty in ZalriMexHttp's session check. A lazily created instance carries only
 * the application Context, which stays null until setContext is called.
 */
package com.zalrimex.cache;

import android.content.Context;
import android.os.Environment;

import com.zalrimex.bean.SearchBean;
import com.zalrimex.page.shopping_cart.BeanSC_product;

import java.util.List;

public class AppGlobals {
    public static final String COUNTRY_CODE_CN="0086";
    public static final String SHARE_PATH="/shopapp/share/";
    /**
     * Evaluated once at class load from the external storage directory. It holds the same value as
     * SHARE_DIRECTORY.
     */
    public static final String SHARE_DIR_PATH = Environment.getExternalStorageDirectory()+ "/shopapp/share/";
    public static final boolean DEBUG_MODE = true;

    
    public static final String PRODUCT_PATH="/product/";//生产环境
    public static final String UAT_PRODUCT_URL="http://www.uat.shop.example:89/product/";//测试环境


    public static final String SHARE_DIRECTORY=Environment.getExternalStorageDirectory() + "/shopapp/share/";
    
    public static final String DEFAULT_PAGE_NAME="index";//首页类型

    public static String cacheDir="";

    public static String userName = "";
    public static String pushToken = "";
    public static boolean isLoggedIn = false;
    /**
     * Zero until set; ZalriMexHttp sends these as the screen width and height headers.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static List<BeanSC_product> cartProducts = null;
    public static List<SearchBean> searchHistory = null;
    public static List<String> keywords = null;
    public static boolean isFirstLaunch = false;
    public static String loginState = "null";
    public static int pageCount=0;
    public static String searchKeyword="";//搜索
    public static String city = "";//城市切换
    public static int cartCount = 0;//购物车数量
    
    /**
     * Sent with every post as the resoursetype and resourseversion headers.
     */
    public static int resourceType=4;
    public static String resourceVersion="3.0.0";

	public static int badgeCount=0;//消息数量
	public static int orderCount=0;
	public static String channelName="null";//渠道包名称 


	
	//http请求
	public static String sessionId="null";
	public static String deviceId="null";//用户的设备ID
	public static String deviceInfo="null";//用户的设备
	public static String clientIp="null";//客户端IP
	
	//http请求 基本信息
	public static String memberId="";// 用户的memberId
	public static String guestId="0";

    public static String authToken="null";//token
    public static boolean isUpdating=false;
    public static String regId="null";


    public AppGlobals() {}

    public static AppGlobals instance;

    /**
     * The instance is created on the first call and reused afterwards. Since every other field is
     * static, the instance exists only to hold appContext.
     */
    public static AppGlobals getInstance() {
        if (instance == null) {
            instance = new AppGlobals();
        }
        return instance;
    }

    private Context appContext;

    public Context getContext() {
        return appContext;
    }

    public void setContext(Context context) {
        appContext = context;
    }
}

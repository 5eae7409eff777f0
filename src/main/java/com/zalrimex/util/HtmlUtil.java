/*
 * Fetches a web page and copies sharing details from its meta tags into one process-wide instance.
 * Callers set the address with setUrl, then call getData, which downloads and parses the page with
 * Jsoup and fills each field from the content attribute of the matching meta name. The getters
 * then read those results, and the setters let callers override them. Because every caller shares
 * the instance, each getData overwrites what the previous call stored.
 */
package com.zalrimex.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 解析HTML工具类
 *
 */
public class HtmlUtil {

    public static final String CAN_SHARE = "1";
    /**
     * Timeout handed to Jsoup, in milliseconds, so 20 seconds.
     */
    private final int TIME_OUT = 20000; // 超时时间
    /**
     * Parsed page kept so the meta lookups in getData can query it.
     */
    private Document mDocument = null;
    private String mUrl;
    private String mH5Title = "";
    private String mH5Url = "";
    private String mH5ImageUrl = "";
    private String mH5Subname = "";
    private String mH5Friend = "";
    private String mH5IsShare = "";
    private String mH5ShareType = "";
    private String mH5ActId = "";

    /**
     * Jsoup CSS selector template; for key "h5Title" it becomes meta[name=h5Title].
     */
    private final String META = "meta[name=%s]";
    private final String CONTENT = "content";

    private final String KEY_WORDS = "keywords";
    private static final String H5_TITLE = "h5Title";
    private static final String H5_URL = "h5Url";
    private static final String H5_IMAGE_URL = "h5ImageUrl";
    private static final String H5_SUBNAME = "h5Subname";
    private static final String H5_FRIEND = "h5friend";
    private static final String H5_IS_SHARE = "h5IsShare";
    private static final String H5_SHARE_TYPE = "h5ShareType";
    private static final String H5_ACT_ID = "h5ActId";

    private static HtmlUtil mInstance;

    private HtmlUtil() {
    }

    /**
     * Creates the shared instance lazily, checking a second time inside the class lock before
     * constructing it.
     */
    public static HtmlUtil getInstance() {
        if (mInstance == null) {
            synchronized (HtmlUtil.class) {
                if (mInstance == null) {
                    mInstance = new HtmlUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置地址
     *
     * @param mUrl 地址
     */
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getH5Title() {
        return mH5Title;
    }

    public void setH5Title(String mH5Title) {
        this.mH5Title = mH5Title;
    }

    public String getH5Url() {
        return mH5Url;
    }

    public void setH5Url(String mH5Url) {
        this.mH5Url = mH5Url;
    }

    public String getH5ImageUrl() {
        return mH5ImageUrl;
    }

    public void setH5ImageUrl(String mH5ImageUrl) {
        this.mH5ImageUrl = mH5ImageUrl;
    }

    public String getH5Subname() {
        return mH5Subname;
    }

    public void setH5Subname(String mH5Subname) {
        this.mH5Subname = mH5Subname;
    }

    public String getH5Friend() {
        return mH5Friend;
    }

    public void setH5Friend(String mH5Friend) {
        this.mH5Friend = mH5Friend;
    }

    public String getH5IsShare() {
        return mH5IsShare;
    }

    public void setH5IsShare(String mH5IsShare) {
        this.mH5IsShare = mH5IsShare;
    }

    public String getH5ShareType() {
        return mH5ShareType;
    }

    public void setH5ShareType(String mH5ShareType) {
        this.mH5ShareType = mH5ShareType;
    }

    public String getH5ActId() {
        return mH5ActId;
    }

    public void setH5ActId(String mH5ActId) {
        this.mH5ActId = mH5ActId;
    }

    /**
     * 获取数据
     *
     * @return 是否获取到
     */
    public boolean getData() {
        boolean isOK = false;
        try {
            // Jsoup's get blocks on the network, so call this off the Android main thread. If the
            // fetch fails, the fields keep their earlier values and false is returned.
            mDocument = Jsoup.connect(mUrl).timeout(TIME_OUT).get();
            // A missing tag does not abort this sequence: each lookup falls back to an empty
            // string, so once the page loads, all eight fields are replaced.
            mH5Title = getMetaKeyContent(H5_TITLE);
            mH5Url = getMetaKeyContent(H5_URL);
            mH5ImageUrl = getMetaKeyContent(H5_IMAGE_URL);
            mH5Subname = getMetaKeyContent(H5_SUBNAME);
            mH5Friend = getMetaKeyContent(H5_FRIEND);
            mH5IsShare = getMetaKeyContent(H5_IS_SHARE);
            mH5ShareType = getMetaKeyContent(H5_SHARE_TYPE);
            mH5ActId = getMetaKeyContent(H5_ACT_ID);
            isOK = true;
        } catch (Exception e) {
        }
        return isOK;
    }

    /**
     * 根据Key值获取内容
     *
     * @param key Key值
     * @return 内容
     */
    private String getMetaKeyContent(String key) {
        String content = "";
        try {
            String meta = String.format(META, key);
            // Only the first matching tag is read; with no match get(0) throws, the exception goes
            // to CB_Util.showException and "" is returned.
            content = mDocument.select(meta).get(0).attr(CONTENT);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        return content;
    }
}

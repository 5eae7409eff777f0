/*
 * Routes an incoming link Uri to a screen according to its "page" query parameter, and offers a
 * dialog for switching the city site being browsed. One lazily created instance holds the site id
 * and name taken from the most recent jump call. The private launchers and the dialog's confirm
 * button read those fields, so jump must run first for them to be current. The page code either
 * starts the single-item screen or the special-topic screen, or it reports the main page back to
 * the caller through the return value.
 */
package com.zalrimex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.common.tools.StringUtils;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.ui.DialogFactory;

public class UriUtil {


	/**
	 * Sent as the "flag" extra whenever the special-topic screen is opened from a link.
	 */
	private final String SPECIAL_FLAG ="1";

	/**
	 * Page codes are matched case-insensitively against the link's "page" query parameter.
	 */
	private static final String SINGLE = "1";
	private static final String SPECIAL = "2";
	private static final String MAIN_PAGE = "3";

    /**
     * The click listeners read this field when they fire, so they dismiss whichever dialog the
     * latest showChangeSiteIdDialog call stored.
     */
    Dialog mTwoButtonDialog = null;
	private static UriUtil mInstance;
	
	/**
	 * Created lazily on first call; the second null check inside the lock stops two threads from
	 * each creating an instance.
	 */
	public static UriUtil getInstance() {
		if (mInstance == null) {
			synchronized(UriUtil.class){
				if(mInstance==null){
					mInstance = new UriUtil();
				}
			}
		}
		return mInstance;
	}
	 
	private UriUtil(){
		
	} 
	
	/**
	 * Returns an empty string when the uri is null or the key is empty. Otherwise it returns
	 * Uri.getQueryParameter's result, which is null when the key is absent.
	 */
	private String getValueByKey(Uri uri,String key) {
		String ret = "";
		if (uri != null && !StringUtils.isEmpty(key)) {
			ret = uri.getQueryParameter(key);
		}
		return ret;
	}
	
	public boolean jump (Context context,Uri uri) {
		boolean ret = false;

		if(StringUtils.isAnyNull()){
			return ret;
		}

		String page = getValueByKey(uri, "page");
		// The site fields are overwritten on every call, even when the page code is unknown,
		// because the launchers and the dialog read them afterwards.
		mCityId = getValueByKey(uri,"siteId");
		mCityName = getValueByKey(uri,"siteName");
		if (page != null) {
			if (page.compareToIgnoreCase(SINGLE) == 0) {
				//单品
				jumpToSingle(context, uri);
			}  else if (page.compareToIgnoreCase(SPECIAL) == 0) {
				//专题
				jumpToSpecial(context, uri);
			}  else if (page.compareToIgnoreCase(MAIN_PAGE) == 0) {
				// No activity is started for the main page; the true result tells the caller to
				// handle it.
				ret = true;
			}

		}
		return ret;
	}
	
	private String mCityId = "";
	public String getCityId () {
		return mCityId;
	}
	
	private String mCityName = "";	
	public String getCityName () {
		return mCityName;
	}
	
	/**
	 * Copies four query values and the stored site fields into extras, so it depends on jump
	 * having set mCityId and mCityName.
	 */
	private void jumpToSingle (Context context,Uri uri) {

		if(StringUtils.isAnyNull()){
			return;
		}

		String productId = getValueByKey(uri, "productId");
		String name = getValueByKey(uri, "name");
		String subName = getValueByKey(uri, "subName");
		String price = getValueByKey(uri, "price");
		
		Intent localIntent1 = new Intent(context, SingleCommodityActivity.class);
		// The product id travels under "product_id", while the other values keep their
		// query-parameter names.
		localIntent1.putExtra("product_id", productId);
		localIntent1.putExtra("name", name);
		localIntent1.putExtra("subName", subName);
		localIntent1.putExtra("price", price);
		localIntent1.putExtra("siteId", mCityId);
		localIntent1.putExtra("siteName", mCityName);
		context.startActivity(localIntent1);
	}
	
	/**
	 * Opens the special-topic screen with the link's "url" value passed as the "link" extra.
	 */
	private void jumpToSpecial (Context context,Uri uri) {
		if(StringUtils.isAnyNull(context)){
			return;
		}

		String url = getValueByKey(uri, "url");
		
		Intent localIntent2 = new Intent(context,SpecialActivity.class);
		localIntent2.putExtra("link", url);
		localIntent2.putExtra("flag",SPECIAL_FLAG);
       	localIntent2.putExtra("siteId", mCityId);
    	localIntent2.putExtra("siteName", mCityName);
		context.startActivity(localIntent2);
	}

    /**
     * Does nothing if the context or either city argument is null. The context must be an Activity
     * because of the cast below.
     */
    public void showChangeSiteIdDialog(final Context context,String cityName, String cityId){
        if(StringUtils.isAnyNull(context,cityName,cityId)){
            return;
        }
        String first = String.format("您正在浏览鲜享[%s]", cityName);
        String second = "商品在不同的城市,价格、销售状态可能会有区别。";
        String third = String.format("不看了，返回%s站",LocationManager2.getInstance().getOverrideName());
        final Activity activity = ((Activity)context);
        mTwoButtonDialog = DialogFactory.createTwoButtonDialog(context, first,second,"",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressManger.getInstance().clearAddress();
                // The new override site comes from the fields set by the last jump, not from the
                // cityId and cityName arguments.
                LocationManager2.getInstance().setOverrideSiteId(UriUtil.getInstance().getCityId());
                LocationManager2.getInstance().setOverrideName(UriUtil.getInstance().getCityName());
                mTwoButtonDialog.dismiss();
            }
        },third, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button leaves the current screen, backing out of the linked city
                // instead of switching to it.
                activity.finish();
                mTwoButtonDialog.dismiss();
            }
        });
        mTwoButtonDialog.show();
    }
	
	private void jumpToMain (Context context) {
		if(StringUtils.isAnyNull(context)){
			return;
		}

        context.startActivity(new Intent(context, MainActivity.class));
	}
	
}

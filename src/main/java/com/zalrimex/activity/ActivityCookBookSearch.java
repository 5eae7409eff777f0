/*
 * Shows a cookbook filter web page in a WebView and takes filter choices back from it through a
 * JavaScript bridge registered as "CBNativeAPI". A page message whose method is
 * "appScreeningClick" replaces the contents of the shared static
 * HomeCookBookFragment.screeningParams map with the key/value pairs sent, then posts
 * ScreeningRefreshTask to the main thread. The screeningApplied flag ties the bridge to the
 * lifecycle: onResume reloads the page only until the page has sent a readable message. The back
 * key opens MainActivity instead of running the default back handling.
 */
package com.zalrimex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.chunbomall.R;
import com.zalrimex.fragment.HomeCookBookFragment;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.VLog;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCookBookSearch extends CB_Activity{
	
	WebView webView;
	int loadState;
    View closeView;
    ProgressDialog progressDialog;
    Handler cookBookHandler;
    private final int stateIdle = 0;
    private final int stateDone = 2;
    private final int stateLoaded = 1;
    
    /**
     * Created while the activity is being constructed on the main thread, so tasks posted here
     * from the bridge, which WebView calls on its own background thread, run on the UI thread.
     */
    private Handler uiHandler = new Handler();
    
    private String cookBookUrl = "http://www.freshmall.example/cookbook/cookbookFilter";
    
    // set to 1 once the page has called back, so onResume does not reload it
    int screeningApplied = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_special);
		initView();
		
	}
	
	void initView() {
		bindViews();
		
		progressDialog = ProgressDialogView.createDialog(ActivityCookBookSearch.this);
		progressDialog.show();
		
		cookBookHandler = ((ZalriMexApplication) getApplication()).getCookBookHandler();
		configureWebView(webView);
	}

	private void bindViews() {
		closeView = findViewById(R.id.view_close);
		webView = (WebView)findViewById(R.id.special_web_view);
		closeView.setOnClickListener(closeClickListener);
	}

	View.OnClickListener closeClickListener = new CloseClickListener(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToMain();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	final void returnToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		this.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Until the page has called send, every resume reloads the page from the start.
			if (screeningApplied != 1) {
				webView.loadUrl(cookBookUrl);
			}
		}
		catch (Exception e) {

		}
	}
	
    @JavascriptInterface
    public void configureWebView(WebView webView){
    	
    	WebSettings webSettings = webView.getSettings();
        // JavaScript must be on, or the page could never call CBNativeAPI.send and the flag would
        // stay 0.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
        
        // Pages reach the bridge as window.CBNativeAPI; only methods marked @JavascriptInterface
        // are visible to them.
        webView.addJavascriptInterface(new NativeApiBridge(), "CBNativeAPI");
        webView.setWebViewClient(new SearchWebViewClient(this));
    }
    
    final class NativeApiBridge{
    	final ActivityCookBookSearch activity = ActivityCookBookSearch.this;
    	@JavascriptInterface
        public void send(String paramsJson){
        	VLog.i(paramsJson);
        	// Kept so that a malformed message can put the flag back.
        	int previousApplied = screeningApplied;
        	try {
				JSONObject json = new JSONObject(paramsJson);
				String method = json.getString("method");
				
				// Set before the method is checked, so any message with a readable "method" field
				// stops the reloads, not only appScreeningClick.
				screeningApplied = 1;
				if(true == method.equals("appScreeningClick")) {
					
					String methodParams = json.getString("params");
					
					// An empty params string means no filter and empties the shared map.
					if((methodParams == null) || (methodParams.equals(""))) {
						
						if(HomeCookBookFragment.screeningParams == null) {
							HomeCookBookFragment.screeningParams = new HashMap<String, String>();
						}
						
						HomeCookBookFragment.screeningParams.clear();
					}
					else {
						JSONArray arr = new JSONArray(methodParams);
						// Parsing goes into a local map first, so a JSONException partway through
						// leaves the shared map as it was.
						HashMap<String, String> parsed = new HashMap<String, String>();
						
						for(int i = 0; i<arr.length();i++) {
							// Each element is parsed again from its text; an element that is not a
							// JSON object throws and aborts the whole message.
							JSONObject obj = new JSONObject(arr.get(i).toString());
							
							Iterator<String> te = obj.keys();
							
							while (te.hasNext()) {
								String key = te.next();
								String value = obj.getString(key);
								
								VLog.i(key + value);
								
								parsed.put(key, value);
							}
							
						}
						if(HomeCookBookFragment.screeningParams == null) {
							HomeCookBookFragment.screeningParams = new HashMap<String, String>();
						}
						// Clear and putAll keep the same map object while replacing every entry.
						HomeCookBookFragment.screeningParams.clear();
						HomeCookBookFragment.screeningParams.putAll(parsed);
					}
					
					// The refresh is posted because this method runs off the UI thread.
					uiHandler.post(new ScreeningRefreshTask(this));
					
				}
				
			} catch (JSONException e) {
				// On any parse failure, including a missing "method", the flag returns to its
				// earlier value, so resumes keep reloading.
				screeningApplied = previousApplied;
				VLog.i("send: invalid params " + e.getMessage());
			}
        }
    }
    
    @Override
	public void finish(){
		super.finish();
	}
    
}

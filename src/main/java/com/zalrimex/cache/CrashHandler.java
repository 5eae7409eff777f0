/*
 * Installed as an uncaught-exception handler, it keeps the previous default handler from the time
 * of construction. For any non-null throwable it waits one second, prints the stack trace and asks
 * the application to finish its activities. Only a null throwable is forwarded to the previous
 * handler. restartApp schedules LaunchActivity through AlarmManager for the current time and then
 * finishes the activities, so the launch screen opens again.
 */
package com.zalrimex.cache;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zalrimex.activity.LaunchActivity;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.util.CB_Util;

/**
 * 捕获未处理的异常 延时后关闭程序
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
    private Thread.UncaughtExceptionHandler defaultHandler;  
    ZalriMexApplication application; 
    
    public CrashHandler(ZalriMexApplication application) 
    {  
    				// Must be captured before this object is set as the default handler; otherwise
    				// it would read back itself.
    				this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); 
    				this.application = application; 
    }  
 
    @Override
    public void uncaughtException(Thread thread, Throwable ex) { 
    				// hasThrowable is true for every non-null throwable, so this branch runs only
    				// when ex is null and a previous handler exists.
    				if (!hasThrowable(ex) && defaultHandler != null){  
    								defaultHandler.uncaughtException(thread, ex);  
    				} else {
    					try {  
    						Thread.sleep(1000); 
    				} catch (InterruptedException e) 
    					{ }
    		ex.printStackTrace();   
    		application.finishActivity();
    			}  
    }  
    
    private boolean hasThrowable(Throwable ex) 
    {   
    	return ex != null;  
    }
    
    /** 
	 * 重启整个应用程序
	 */  
    public static void restartApp(ZalriMexApplication application) 
    {  
		 try {
			    		Intent intent = new Intent(
			    				application.getApplicationContext(),
			    				LaunchActivity.class);  
			    		
			    		PendingIntent restartIntent = PendingIntent.getActivity(
			    				application.getApplicationContext(), 0, intent, 
			    				PendingIntent.FLAG_UPDATE_CURRENT);  
			  
			    		AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);  
			    		// RTC with the current time makes the alarm due at once. It fires even
			    		// after the finishing step below.
			    		mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);

			    		application.finishActivity();
					} catch (Exception e){ 
						CB_Util.showException(e);
					}  
    } 
}

/*
 * Builds a full-screen welcome guide: one SimpleDraweeView per entry in guideImages becomes a page
 * of the ViewPager through PageViewsAdapter. Touch and page-change handling are passed to
 * WelcomeTouchListener and WelcomePageChangeListener, each given this activity.
 */
package com.zalrimex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zalrimex.adapter.PageViewsAdapter;
import com.zalrimex.chunbomall.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ActivityWelcome extends Activity{
	
	Context context;//上下文对象
	/**
	 * The page order follows this array, so three pages are built in this order.
	 */
	private int[] guideImages={R.drawable.shuifu_1,R.drawable.shuifu_2,R.drawable.shuifu_3};//欢迎页的数组
	private List<View> pageViews=new ArrayList<View>();//引导页面的图片视图集合
	ViewPager pager;//欢迎页的ViewPager
	SharedPreferences.Editor prefsEditor;//获取sharedPreferences的编辑者
	
	/**
	 * 初始化欢迎界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		context = this;//上下文对象赋值
		initPages();//初始化页面
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 初始化引导页面的ViewPager
	 */
	private void initPages(){
		for(int i=0;i<guideImages.length;i++){
			SimpleDraweeView image=new SimpleDraweeView(this);
			image.setImageResource(guideImages[i]);
			// FILL_PARENT on both axes together with FIT_XY stretches each image to fill its page,
			// ignoring its aspect ratio.
			image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			pageViews.add(image);
		}
		PageViewsAdapter adapter = new PageViewsAdapter(pageViews);
		pager=(ViewPager)findViewById(R.id.showwelom_page);
		pager.setAdapter(adapter);
		// Both listeners must be attached after the adapter is set, on the same pager that shows
		// these pages.
		pager.setOnTouchListener(new WelcomeTouchListener(this));
		pager.setOnPageChangeListener(new WelcomePageChangeListener(this));
		
		
	}
	
}

/*
 * Shows one reviewed order item. onCreate reads the serialized order bean from the launching
 * intent, then fills in the product details, the first review's text, score and up to four photos,
 * and the seller's reply. Tapping a photo opens a full-size pager at that photo. Tapping the reply
 * filters the review's reply links into up to three option labels: a single usable link is opened
 * at once through handleOption, while two or more slide up as a list whose choice also goes
 * through handleOption. findViews must run before bindClickListeners or any other use of the view
 * fields.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.bean.DanPinViewPagerBean;
import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.bean.ReviewDetailBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

/**
 * 查看评论    回复
 */
public class LookEvaluateAndReplayActivity extends CB_Activity implements View.OnClickListener {

	private ImageView backIcon,productImage,satisfactionIcon,firstImage,secondImage,thirdImage,fourthImage;
	private LinearLayout thirdPartyLayout,imagesLayout;
	private List<String> urls;
	private TextView headerDetailText,cancelText,backText,productName,satisfactionText,quantityText,priceText,
			timeText,commentText,buyerNameText,replyText,optionOne,optionTwo,optionThree,closeText;
	private RelativeLayout replyLayout;
	private ReviewDetailBean review;
	private OrderDetailInfoListBean orderDetail;
	private View backView;

	/**
	 * Prefix put in front of each relative review photo path in onCreate, giving the full address
	 * passed to KJBitmap.
	 */
	private String imageUrl="http://images.example/";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_look_evaluate_replay);

		// Must come first: every view field used below stays null until findViews assigns it.
		findViews();

		backIcon.setVisibility(View.VISIBLE);
		headerDetailText.setVisibility(View.GONE);
		backText.setVisibility(View.GONE);
		cancelText.setVisibility(View.GONE);

		bindClickListeners();

		Intent intent = getIntent();
		// The caller must store the order bean under key "bean" inside a Bundle passed as extra
		// "bundle"; without it this lookup or the cast on the next line fails.
		Bundle bundle = intent.getBundleExtra("bundle");
		orderDetail = (OrderDetailInfoListBean) bundle.getSerializable("bean");

		List<ReviewDetailBean> review1 = orderDetail.getReview();
		// Only the first review of the item is shown.
		review = review1.get(0);
		String url1 = orderDetail.getUrl();
		KJBitmap kjb = KJBitmap.create();
		kjb.display(productImage,url1,R.drawable.app_icon);
		String shortname = orderDetail.getShortname();
		productName.setText(shortname);
		String skuNum = orderDetail.getSkuNum();
		quantityText.setText("x "+skuNum);
		String salePrice = orderDetail.getSalePrice();
		priceText.setText("￥"+salePrice);
		String comment = review.getComment();
		commentText.setText(comment);
		urls = review.getUrl();
		// A count above four matches no case, so the photo strip becomes visible but no slot is
		// filled.
		if (urls != null&&urls.size() != 0) {
			imagesLayout.setVisibility(View.VISIBLE);
			// Each case repeats the smaller ones, so slots fill in order. For 3 URLs, slots 1 to 3
			// show imageUrl + urls.get(0..2), and slot 4 keeps its layout visibility.
			switch (urls.size()) {
        	case 1:
        		firstImage.setVisibility(View.VISIBLE);
        		kjb.display(firstImage,imageUrl+urls.get(0),R.drawable.app_icon);
        		break;
        	case 2:
        		firstImage.setVisibility(View.VISIBLE);
        		kjb.display(firstImage,imageUrl+urls.get(0),R.drawable.app_icon);
        		secondImage.setVisibility(View.VISIBLE);
        		kjb.display(secondImage,imageUrl+urls.get(1),R.drawable.app_icon);
        		break;
        	case 3:
        		firstImage.setVisibility(View.VISIBLE);
        		kjb.display(firstImage,imageUrl+urls.get(0),R.drawable.app_icon);
        		secondImage.setVisibility(View.VISIBLE);
        		kjb.display(secondImage,imageUrl+urls.get(1),R.drawable.app_icon);
        		thirdImage.setVisibility(View.VISIBLE);
        		kjb.display(thirdImage,imageUrl+urls.get(2),R.drawable.app_icon);
        		break;
        	case 4:
        		firstImage.setVisibility(View.VISIBLE);
        		kjb.display(firstImage,imageUrl+urls.get(0),R.drawable.app_icon);
        		secondImage.setVisibility(View.VISIBLE);
        		kjb.display(secondImage,imageUrl+urls.get(1),R.drawable.app_icon);
        		thirdImage.setVisibility(View.VISIBLE);
        		kjb.display(thirdImage,imageUrl+urls.get(2),R.drawable.app_icon);
        		fourthImage.setVisibility(View.VISIBLE);
        		kjb.display(fourthImage,imageUrl+urls.get(3),R.drawable.app_icon);
        		break;
			}
		}else {
			imagesLayout.setVisibility(View.GONE);
		}
		String creation_time = review.getCreation_time();
		timeText.setText(creation_time);

		String score = review.getScore();
		// Scores are compared as strings: "3" is satisfied, "2" is average, and anything else,
		// such as "1" or "3 ", falls to dissatisfied.
		if (score.equals("3")) {
			satisfactionIcon.setBackgroundResource(R.drawable.satisfy_two);
			satisfactionText.setText("满意");
		}else if (score.equals("2")) {
			satisfactionIcon.setBackgroundResource(R.drawable.yi_ban_two);
			satisfactionText.setText("一般");
		}else {
			satisfactionIcon.setBackgroundResource(R.drawable.don_not_satisfy_two);
			satisfactionText.setText("不满意");
		}
		String buyer_name = review.getBuyer_name();
		buyerNameText.setText(buyer_name);

		String reply = review.getReply();
		// A null or empty reply hides the reply row, and that row is the only way to reach the
		// reply link list.
		if (reply  == null || reply.equals("")) {
			replyLayout.setVisibility(View.GONE);
		}else {
			replyText.setText(reply);
			replyLayout.setVisibility(View.VISIBLE);
		}
		// The back icon gets its own listener instead of going through onClick, and it simply
		// closes the screen.
		backIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	private void bindClickListeners() {
		firstImage.setOnClickListener(this);
		secondImage.setOnClickListener(this);
		thirdImage.setOnClickListener(this);
		fourthImage.setOnClickListener(this);
		optionOne.setOnClickListener(this);
		optionTwo.setOnClickListener(this);
		optionThree.setOnClickListener(this);
		replyLayout.setOnClickListener(this);
		closeText.setOnClickListener(this);
	}
	
	/**
	 * 完整大图展示
	 */
    private void openImageViewer(int position,List<String> uris) {
    	// Wraps each relative path in a DanPinViewPagerBean with a full URL. The list travels as
    	// the Serializable "images" extra, together with the start index and the isComments flag
    	// set to 1.
    	List<DanPinViewPagerBean> imageList = new ArrayList<DanPinViewPagerBean>();
		for (String s : uris) {
			DanPinViewPagerBean bean = new DanPinViewPagerBean();
			bean.setUrl("http://images.example/"+s);
			imageList.add(bean);
		}
		Intent intent = new Intent(LookEvaluateAndReplayActivity.this,SingleCommodityViewPagerDetail.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("images", (Serializable) imageList);
		intent.putExtra("bundle", bundle);
		// position is the tapped slot, 0 to 3. Slots fill in list order, so it matches the index
		// in uris.
		intent.putExtra("index",position);
		intent.putExtra("isComments", 1);
		startActivity(intent);
    }
	
	
	private void findViews() {
		headerDetailText = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		cancelText = (TextView) findViewById(R.id.tv_order_cancle);
		backText = (TextView) findViewById(R.id.tv_order_header_back);
		backIcon = (ImageView) findViewById(R.id.iv_order_header_back);//后退按钮
		productName = (TextView) findViewById(R.id.tv_name);
		satisfactionText = (TextView) findViewById(R.id.tv_isGood);
		quantityText = (TextView) findViewById(R.id.tv_number);
		priceText = (TextView) findViewById(R.id.tv_price);
		timeText = (TextView) findViewById(R.id.tv_time);
		commentText = (TextView) findViewById(R.id.tv_pinglun);//评论数据
		buyerNameText = (TextView) findViewById(R.id.tv_zalrimex);
		replyText = (TextView) findViewById(R.id.tv_huifu);
		imagesLayout = (LinearLayout) findViewById(R.id.ll_images);
		replyLayout = (RelativeLayout) findViewById(R.id.rl_huifu);
		productImage= (ImageView) findViewById(R.id.iv_image);
		satisfactionIcon = (ImageView) findViewById(R.id.iv_isGood);
		firstImage = (ImageView) findViewById(R.id.iv_image1);
		secondImage = (ImageView) findViewById(R.id.iv_image2);
		thirdImage = (ImageView) findViewById(R.id.iv_image3);
		fourthImage = (ImageView) findViewById(R.id.iv_image4);
		thirdPartyLayout = (LinearLayout) findViewById(R.id.ll_thirdparty);
		backView = findViewById(R.id.view_back);
		optionOne = (TextView) findViewById(R.id.tv_one);
		optionTwo = (TextView) findViewById(R.id.tv_two);
		optionThree = (TextView) findViewById(R.id.tv_three);
		closeText = (TextView) findViewById(R.id.tv_close);
	}

	/**
	 * Dispatches by view id. The four photo slots map to pager positions 0 to 3, and the three
	 * option labels pass their displayed text, the raw link, to handleOption.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back://返回
			hideOptions();
			break;
		case R.id.tv_one://第三方
			handleOption(optionOne.getText().toString());
			break;
		case R.id.tv_two://第三方
			handleOption(optionTwo.getText().toString());
			break;
		case R.id.tv_three://第三方
			handleOption(optionThree.getText().toString());
			break;
		case R.id.tv_close://关闭
			hideOptions();
			break;
		case R.id.iv_image1://第一张图片
			openImageViewer(0,urls);
			break;
		case R.id.iv_image2://第二张图片
			openImageViewer(1,urls);
			break;
		case R.id.iv_image3://第三张图片
			openImageViewer(2,urls);
			break;
		case R.id.iv_image4://第四张图片
			openImageViewer(3,urls);
			break;
		case R.id.rl_huifu://回复
			toggleReplyOptions();
			break;

		}
	}
	
	/**
	 * 显示回复第三方参考链接
	 * @return 返回第三方链接的数量
	 */
	private int showReplyLinks() {
		// num stays 0 if anything in the block throws, for example when getReply_url returns null,
		// so the caller treats that case as having no links.
		int num = 0;
		try {
			List<String> reply_url = review.getReply_url();
			List<String> rightUrl = new ArrayList<String>();
			for (String string : reply_url) {//先筛选出可用的第三方链接
				if (!Utility.stringIsNull(string)) {//若链接类型不为空且包含进入点际所需关键字
					// These checks are case-sensitive, which is why both "act" and "Act" are
					// tested. Only links that pass are kept, in their original order.
					if (string.contains("cookbook_id")||string.contains("product")||string.contains("act")||string.contains("Act")) {
						rightUrl.add(string);
					}
				}
			}
			
			List<TextView> option = new ArrayList<TextView>();//筛选后可显示的选项位置
			option.add(optionOne);
			option.add(optionTwo);
			option.add(optionThree);
			
			// The loop stops at the first slot with no link. With one link, only optionOne is
			// filled, and the other labels keep whatever text and visibility they had.
			for (int i = 0; i < option.size(); i++) {
				if (i < rightUrl.size()) {//若该位置有对应的可用链接，则显示对应链接名称并显示对应位置
					option.get(i).setText(rightUrl.get(i));
					option.get(i).setVisibility(View.VISIBLE);
				}else {
					break;
				}
			}
			
			// The count is of every matching link and is not capped at three. With five matches,
			// three labels are shown but 5 is returned, and the caller only tells apart 0, 1 and
			// more.
			num = rightUrl.size();//可用的链接数
		} catch (Exception e) {
		}
		
		return num;
	}


	/**
	 * 处理点击第三方操作
	 * @param url 第三方链接
	 */
	private void handleOption(String url) {
		if(url==null||"".equals(url)){//若取到的链接为空则返回
			return;
		}
		
		// Lowercasing lets a link containing "Act/" match the "act/" split below. Branches are
		// tried in order, so a link containing both "cookbook_id" and "product" opens the recipe
		// page.
		url = url.toLowerCase();

		if(url.contains("cookbook_id")){
			// Splits on the marker so that urlS[1] starts with the id. For example,
			// ".../cookbook_id/123/x" gives "123/x", and extractDigits turns that into "123". A
			// link with the marker but no slash after it gives only one part and does nothing.
			String urlS[]=url.split("cookbook_id/");
			if(urlS.length>1&&urlS[1]!=null){
				String idstr=extractDigits(urlS[1]);
				if(true!=Utility.stringIsNull(idstr)){//若为食谱详情链接
					openCookbookPage(idstr);//打开食谱界面
				}
			}
		}else if(url.contains("product")){
			String urlS[]=url.split("product/");
			if(urlS.length>1&&urlS[1]!=null){
				String idstr=extractDigits(urlS[1]);
				if(true!=Utility.stringIsNull(idstr)){//若为商品详情链接
					openProductPage(idstr);//打开商品界面
				}
			}
		}else if(url.contains("act")){
			// Trace: ".../act/45.html" gives "45.html", the digits "45", and the link "/act/45"
			// passed to SpecialActivity.
			String urlS[]=url.split("act/");
			if(urlS.length>1&&urlS[1]!=null){
				String idstr=extractDigits(urlS[1]);
				if(true!=Utility.stringIsNull(idstr)){//若为专题链接
					openSpecialPage("/act/"+idstr);//打开专题界面
				}
			}
		}

		
	}

	/** 进入商品界面 */
	private void openProductPage(String idstr) {
			// Only the id is known here, so the name, subName and price extras are sent empty.
			Intent productIntent = new Intent(this, SingleCommodityActivity.class);
			productIntent .putExtra("product_id", idstr);
			productIntent .putExtra("name", "");
			productIntent .putExtra("subName", "");
			productIntent .putExtra("price", "");
			startActivity(productIntent);

		hideOptions();//点击后需收起页面
	}

	/** 打开专题页面 */
	private void openSpecialPage(String url) {
		Intent intent = new Intent(this, SpecialActivity.class);
		intent.putExtra("flag", "1");
		intent.putExtra("link", url);
		intent.putExtra("name", "专题");
		startActivity(intent);
		hideOptions();//点击后需收起页面
	}

	/** 进入食谱界面 */
	private void openCookbookPage(String idstr){
		Intent intent = new Intent(this, CookBookWebActivity.class);
		intent.putExtra("cookbookid",idstr);
		intent.putExtra("shareName","");
		intent.putExtra("subName", "");
		intent.putExtra("imageUrl", "");
		startActivity(intent);
		hideOptions();//点击后需收起页面
	}
	
	/** 显示第三方链接 */
	private void toggleReplyOptions() {
		// Fills the option labels on each call, so a second tap on the reply row rebuilds the list
		// from the review.
		int num = showReplyLinks();//根据可用链接数选择操作
		if (num == 0) {//若无可用链接则直接返回
			return ;
		}
		// With a single usable link this jumps straight to its page. handleOption hides the list,
		// and the method returns without showing it again.
		if (num == 1) {//若仅有一个可用链接，则直接跳至相应页面
			handleOption(optionOne.getText().toString());
			return;
		}
		// With two or three or more links, the labels slide up together with the backView overlay.
		CB_Animation.start_up_show(thirdPartyLayout,backView);//显示列表
	}
	
	private void hideOptions() {//隐藏第三方列表
		// Slides the options list and overlay back down. Each of the page-opening methods calls
		// this after starting its activity.
		CB_Animation.start_down_hide(thirdPartyLayout,backView);
	}
	
	/**
	 * 提取字符串开头的数字字符串
	 * @param origin 原始字符串
	 * @return 提取出的数字字符串
	 */
	public String extractDigits(String origin) {
		// Collects the leading digits only. For example, "42abc" gives "42", while "abc" or a null
		// input gives "", which handleOption rejects through stringIsNull.
		String result = "";
		try {
			for (int i = 0; i < origin.length(); i++) {
				char a = origin.charAt(i);
				if (a >= '0' && a <= '9') {
					result += a;
				}else {
					break;
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

}

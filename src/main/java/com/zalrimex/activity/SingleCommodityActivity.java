/*
 * Shows one product's page: onCreate reads the product_id extra and fills the titles and price
 * from the intent, and onResume sends a single PRODUCT_INFO request through loadDataOnce.
 * loadDanPin takes the parsed reply, stores it in productData and fills the sections in a fixed
 * order; the later steps read state set by the earlier ones, such as isPreSale and brandName.
 * Sharing goes through several steps: requestShareImageUrl, then onShareClick, prepareShareImage
 * or downloadShareImage, and finally onFileReady and shareProduct. The shareImageNeedsDownload and
 * shareImageFileName fields carry that flow between steps. Clicks are handled only while the
 * static CB_Activity.finishing flag is true, and onResume sets it. The Wi-Fi state read at
 * creation decides whether the advantage and origin sections fill at once or wait for a tap.
 */
package com.zalrimex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zalrimex.adapter.DanPinCommentAdapter;
import com.zalrimex.adapter.ProductPagerAdapter;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.bean.AnHeartBean;
import com.zalrimex.bean.AnHeartDetailBean;
import com.zalrimex.bean.CDSYBean;
import com.zalrimex.bean.DanPinBean;
import com.zalrimex.bean.DanPinDataBean;
import com.zalrimex.bean.DanPinDetailBean;
import com.zalrimex.bean.DanPinReviewBean;
import com.zalrimex.bean.DanPinStyleBean;
import com.zalrimex.bean.DanPinViewPagerBean;
import com.zalrimex.bean.GiftDetailBean;
import com.zalrimex.bean.MSTJBean;
import com.zalrimex.bean.PatchAddToCartBean;
import com.zalrimex.bean.PresellInfoBean;
import com.zalrimex.bean.ProductBean;
import com.zalrimex.bean.PromotionListBean;
import com.zalrimex.bean.WishBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.listener.TagSelectListener;
import com.zalrimex.listener.TextClickListener;
import com.zalrimex.page.login_register.ActivityLoginAndRegister;
import com.zalrimex.page.shopping_cart.ActivityShoppingcart;
import com.zalrimex.requestBean.PacthAddToCartBean;
import com.zalrimex.sdk.share.ShareController;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_AutoLineFeed;
import com.zalrimex.ui.CB_MA_TextView;
import com.zalrimex.ui.CB_ScrollsetViewPage;
import com.zalrimex.ui.CB_ViewPage;
import com.zalrimex.ui.StyleCheckBox;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.ui.wheel_view.WheelView;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.AddressManger;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.FileUtil;
import com.zalrimex.util.MD5Util;
import com.zalrimex.util.NetworkUtils;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.ShoppingIconUtil;
import com.zalrimex.util.UMengShareManager;
import com.zalrimex.util.UrlUtil;
import com.zalrimex.views.ListViewForScrollView;
import com.common.das.CBHttpReq;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.common.tools.Analytics;
import com.common.tools.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.utils.FileUtils;
import org.kymjs.kjframe.utils.SystemTool;

/**
 * 单品页面
 * 
 */
@SuppressLint({ "SimpleDateFormat" })
public class SingleCommodityActivity extends AddrBaseActivity implements View.OnClickListener,
		TagSelectListener, TextClickListener {

	// Page id passed as the first argument of the BigData records made by onResume, onPause, the
	// add-to-cart click and logBigData.
	private static final String BIG_DATA_PRODUCT_PAGE_ID = "10";
	
	// Request code for the storage permission request; onRequestPermissionsResult only acts on a
	// result carrying this code.
	private static final int PERMISSION_REQUEST_CODE = 102;
	
	private static final int DEFAULT_COLUMN_COUNT = 2;
	
	// Size threshold for a cached share image: prepareShareImage deletes a cached file smaller
	// than this and downloads it again.
	private static final int MIN_SHARE_FILE_SIZE = 50;
	
	// Tells onShareClick whether the share image must still be prepared. prepareShareImage and
	// onFileReady clear it, and showLoadError sets it again so the next tap retries.
	boolean shareImageNeedsDownload = true;
	
	/**
	 * 上次的跳转时间
	 */
	private long lastNavigateTime = 0;

	/**
	 * 标记是否已加载启动数据
	 */
	private boolean dataLoaded = false;

	// Parsed product reply, set only by loadDanPin when the result is "1". It is null before that
	// and after onDestroy, so each show method checks it first.
	private DanPinDataBean productData;
	// Kept in a field so that handleAddToCartResult can play the cart animations on the package
	// items; it stays null when there are no package products.
	private ProductPagerAdapter packAdapter;
	/**
	 * 套装购买
	 */
	@ViewInject(R.id.vp_packaging_purchase)
	private CB_ScrollsetViewPage packageViewPager;
	/**
	 * 优点部分图片 
	 */
	@ViewInject(R.id.rl_advantage_pic)
	private RelativeLayout advantagePicLayout;
	
	// Receives the ImageViews that showAdvantageImages creates, one for each non-empty picture
	// URL.
	@ViewInject(R.id.ll_advantage_pic)
	private LinearLayout advantagePicContainer;
	/**
	 * 规格，保质期等页面
	 */
	@ViewInject(R.id.sv_light)
	ScrollView scrollView;
	
	// Disabled by setButtonsClickable(false) while the product loads; loadStockNum later sets its
	// clickability from the stock count.
	@ViewInject(R.id.tv_to_shoping_cart)
	private CB_MA_TextView toCartButton;
	// Made clickable again in the finally block of requestShareImageUrl, whether or not the
	// request could be sent.
	@ViewInject(R.id.iv_dan_pin_fen_xiang)
	private ImageView shareButton;
	// Made clickable again by loadDanPin only after a successful product reply.
	@ViewInject(R.id.rl_dan_pin_shou_cang)
	private RelativeLayout favoriteLayout;
	// Its background switches between xinyuandan_y (in the wish list) and xinyuandan_n (not in the
	// list).
	@ViewInject(R.id.iv_xinyuandan)
	private ImageView wishIcon;

	// Pages through mainImageViews using ImageHost; showProductImages hides it when the product
	// has no images.
	@ViewInject(R.id.mvp_single)
	CB_ViewPage mainViewPager;
	// Holds one dot per product image, added by setupIndicators.
	@ViewInject(R.id.indicator)
	ViewGroup indicatorLayout;
	// Created empty in initViews, filled by showProductImages and read by ImageHost for its page
	// count and its pages.
	List<ImageView> mainImageViews;

	// First set from the "name" extra and then replaced by showProductInfo; shareProduct uses its
	// text as the share title.
	@ViewInject(R.id.tv_first_title)
	private TextView firstTitle;
	// Set from the "subName" extra and later from the product info; shareProduct uses its text as
	// the share content.
	@ViewInject(R.id.tv_second_title)
	private TextView secondTitle;
	// Drawn with a strike-through by initViews; showPrice fills it only in the promotion branch
	// and hides it otherwise.
	@ViewInject(R.id.tv_shi_chang_jia)
	private TextView marketPrice;
	// Shows the formatted price, first from the "price" extra and then from showPrice.
	@ViewInject(R.id.tv_chun_bo_jia)
	private TextView zalrimexPrice;
	// Detail row that setDetailRow fills with brandName.
	@ViewInject(R.id.rl_product_brand)
	private RelativeLayout brandLayout;
	/**
	 * 套装购买
	 */
	@ViewInject(R.id.ll_packaging_purchase)
	private LinearLayout packagingPurchaseLayout;
	// Hidden section that loadAlsoBoughtProducts makes visible when there are also-bought
	// products.
	@ViewInject(R.id.ll_again)
	private LinearLayout againLayout;
	/**
	 * 再次购买
	 */
	@ViewInject(R.id.vp_again_purchase)
	private CB_ScrollsetViewPage againViewPager;
	// Product id taken from the intent, cut at the first '#' that is not at index 0. It is sent
	// with the info, share URL, favorite and delivery requests and with the BigData records.
	private String productId;
	// Faded in or out by restoreBar.
	@ViewInject(R.id.tv_top_back)
	private TextView topBackText;
	// 手势控制器
	private GestureDetector gestureDetector;

	// Shows the breason text of the mstj data; showMstj hides it when that text is null.
	@ViewInject(R.id.tv_zheng_wen)
	private TextView zhengWenText;
	// advantage1 to advantage3 come from about1 to about3 in showMstj, and showAdvantages displays
	// them.
	private String advantage1;
	private String advantage2;
	private String advantage3;
	// Tap-to-expand placeholder, visible only off Wi-Fi; tapping it shows the advantage section.
	@ViewInject(R.id.rl_xiangQing)
	private RelativeLayout xiangQingLayout;
	// Tap-to-expand placeholder, visible only off Wi-Fi; tapping it shows the wxts1 tips and the
	// cdsy origin data.
	@ViewInject(R.id.rl_comeFrom)
	private RelativeLayout comeFromLayout;
	/**
	 * 我的优点部分布局
	 */
	@ViewInject(R.id.rl_mstj_title)
	private RelativeLayout mstjTitleLayout;
	// Hidden together with mstjTitleLayout when there is no mstj content or when loadMstj fails.
	@ViewInject(R.id.rl_mstj)
	private RelativeLayout mstjLayout;
	
	// Shown only when loadAnHeart has collected at least one certificate image.
	@ViewInject(R.id.ll_anheart_image)
	private LinearLayout anHeartImageLayout;
	/**
	 * 品牌名
	 */
	private String brandName; 

	/**
	 * 分享管理对象
	 */
	private UMengShareManager shareManager;

	/**
	 * 优势部分图片的连接
	 */
	private List<String> tpicUrls;
	/**
	 * 产地溯源对象
	 */
	private CDSYBean cdsyBean;
	/**
	 * 样式部分
	 */
	@ViewInject(R.id.rl_style)
	private RelativeLayout styleLayout;
	/**
	 * 赠品部分
	 */
	@ViewInject(R.id.ll_zengpin)
	private LinearLayout zengPinContainer;
	// Hidden along with the comment views when the product has no reviews; it may be null, so it
	// is checked first.
	@ViewInject(R.id.view)
	private View dividerView;

	// Made visible only for a pre-sale product that has a promotion title.
	@ViewInject(R.id.tv_presell_info)
	private TextView presellText;
	// Promotion or pre-sale tag next to the price.
	@ViewInject(R.id.iv_tag)
	private ImageView tagIcon;
	/**
	 * 样式选项
	 */
	@ViewInject(R.id.ll_style)
	private CB_AutoLineFeed styleContainer;
	// Shown only when the review total is more than 2.
	@ViewInject(R.id.tv_all_comments)
	private CB_MA_TextView allCommentsButton;
	// Receives one 150 by 150 image per certificate from addCertificateImage.
	@ViewInject(R.id.ll_certificate)
	private LinearLayout certificateLayout;
	/**
	 * 公共点评部分布局
	 */
	@ViewInject(R.id.rl_comment)
	private RelativeLayout commentLayout;
	@ViewInject(R.id.ll_comment_layout)
	private LinearLayout commentContainer;

	// Holds the purchase quantity as text. The minus, plus and add-to-cart clicks read it with
	// Integer.parseInt, so it must hold digits only.
	@ViewInject(R.id.tv_dan_pin_shu_liang)
	private TextView quantityText;

	/**
	 * 公共点评部分
	 */
	@ViewInject(R.id.tv_public_praise)
	private TextView publicPraiseText;
	// Shows the review total exactly as the server sends it.
	@ViewInject(R.id.tv_public_praise_count)
	private TextView publicPraiseCount;

	/**
	 * 评论列表
	 */
	@ViewInject(R.id.lv_comments)
	private ListViewForScrollView commentListView;
	
	// youdianOneText to youdianThreeText each show one advantage line, or are hidden when that
	// advantage is empty.
	@ViewInject(R.id.tv_youdian_one)
	private TextView youdianOneText;
	@ViewInject(R.id.tv_youdian_two)
	private TextView youdianTwoText;
	@ViewInject(R.id.tv_youdian_three)
	private TextView youdianThreeText;
	// Advantage section, shown at once on Wi-Fi or after the xiangQing tap.
	@ViewInject(R.id.rl_wodeyoudian)
	private RelativeLayout wodeYoudianLayout;
	// Origin (cdsy) section; updateCdsyView and loadMstj hide it when there is no description and
	// no image.
	@ViewInject(R.id.rl_chandisuyuan)
	private RelativeLayout chandiSuyuanLayout;
	// Tips section, shown at once on Wi-Fi or after the comeFrom tap.
	@ViewInject(R.id.rl_wodexiangqing)
	private LinearLayout wodeXiangqingLayout;
	// Holds the numbered tips list; addRootAddress hides it when the list is empty.
	@ViewInject(R.id.rl_haiyaozhidao)
	private RelativeLayout haiyaoZhidaoLayout;
	// Shelf-life row; showProductDetail hides it together with sellByLine.
	@ViewInject(R.id.rl_product_sellby)
	private RelativeLayout sellByLayout;
	// Divider under the shelf-life row, hidden together with sellByLayout.
	@ViewInject(R.id.v_product_sellby_line)
	private View sellByLine;
	/**
	 * 赠品布局
	 */
	@ViewInject(R.id.rl_zengpin)
	private RelativeLayout zengPinLayout;
	
	
	// Origin image, loaded at 600 by 480 from the cdsy remarks URL.
	@ViewInject(R.id.iv_cdsy)
	private ImageView cdsyImage;
	// Origin description text; hidden when the description is empty.
	@ViewInject(R.id.tv_cdsy)
	private TextView cdsyText;
	
	// addRootAddress adds one numbered TextView per tip to this container.
	@ViewInject(R.id.ll_hyzd)
	private LinearLayout hyzdContainer;
	// storageLayout, originLayout and specLayout are key/value rows filled by setDetailRow.
	@ViewInject(R.id.rl_product_storage)
	private RelativeLayout storageLayout;
	@ViewInject(R.id.rl_product_origin)
	private RelativeLayout originLayout;
	@ViewInject(R.id.rl_product_spec)
	private RelativeLayout specLayout;
	
	/**
	 * 是否是wifi,已经是否保存显示过优点和产地溯源
	 */
	private boolean isWifi;
	

	// Cart badge; updateCartBadge hides it at zero and caps the text at "99+".
	@ViewInject(R.id.tv_cart_number)
	private TextView cartNumberText;
	// Stock status text set by loadStockNum.
	@ViewInject(R.id.tv_isHave)
	private TextView isHaveText;

	// Delivery prompt, highlighted by highlightDeliveryAddress; loadStockNum makes it INVISIBLE
	// when out of stock, so it still takes up its space.
	@ViewInject(R.id.tv_buyTime)
	private TextView buyTimeText;
	// Region picker panel. It is hidden at start, slides up on the rl_address click and slides
	// down on view_back, on a valid tv_ok or on the back key.
	@ViewInject(R.id.ll_address_np)
	private LinearLayout addressLayout;

	// Remote share image URL. While it is null or empty, onShareClick requests it instead of
	// sharing, and requestShareImageUrl sets it to null when building the request throws.
	String shareImageUrl;
	/**
	 * 是否是预售商品
	 */
	boolean isPreSale;

	/**
	 * 本地分享图片的文件名
	 */
	String shareImageFileName = "";
	/**
	 * 分享用的商品图片地址
	 */
	String shareThumbUrl = "";

	// Image options for the advantage pictures: memory and disk caching, no scaling, RGB_565
	// bitmaps and a 250 ms fade-in.
	private DisplayImageOptions imageDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(250)).build();


	// Product picture list from the reply; its first URL also becomes shareThumbUrl.
	List<DanPinViewPagerBean> productImages;

	// Sets up the page from the intent only. The network request is left to onResume through
	// loadDataOnce, so the quick titles appear before any data arrives.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to run before setContentView, otherwise it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_danpin);
		// Binds the @ViewInject fields and @OnClick handlers; initViews and everything after it
		// use those fields, so this must come first.
		ViewUtils.inject(this);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		initViews();
		restoreBar(false);
		applyWifiVisibility();

		Intent intent = getIntent();
		productId = intent.getStringExtra("product_id");
		// Without a product id nothing can be requested, so the page shows an error toast and
		// closes.
		if (productId == null || productId.isEmpty()) {
			CustomToast.showResourceToastWithStatus(getApplicationContext(),
					R.string.sorry_data_exception, false);
			finish();
		} else {
			// Example: "123#abc" becomes "123". A '#' at index 0 leaves the id unchanged, because
			// the check is index > 0.
			int index = productId.indexOf('#');
			if (index > 0) {
				productId = productId.substring(0, index);
			}

			// First quick UI refresh from intent data.
			firstTitle.setText(intent.getStringExtra("name"));
			secondTitle.setText(intent.getStringExtra("subName"));
			String price = intent.getStringExtra("price");
			// openProduct passes an empty price, and then the price view keeps its layout text
			// until showPrice runs.
			if (!StringUtils.isEmpty(price)) {
				zalrimexPrice.setText(getString(R.string.price, price));
			}

			// initWheels and setPersistSelection belong to the base activity; they prepare the
			// region picker that the rl_address click opens.
			initWheels();

			setPersistSelection(true);

		}
	}

	// Drops the data and pager references so they are not held after the activity is destroyed.
	@Override
	protected void onDestroy() {
		//清除对外部的引用
		super.onDestroy();
		productData = null;
		packAdapter = null;
		packageViewPager = null;
		againViewPager = null;
	}

	// TextClickListener callback from the product pagers. A tap on the product already shown does
	// nothing; any other opens a new page, and openProduct then lets the application decide
	// whether this page closes.
	@Override
	public void onClick(String productId1){
		//点击当前商品时不重复打开
		if(!StringUtils.isEqual(productId1, productId)){
			openProduct(productId1, false);
		}
		
	}

	/**
	 * 更新购物车的数量显示
	 */
	private void updateCartBadge() {
		if (UserSession.cartCount == 0) {
			cartNumberText.setVisibility(View.INVISIBLE);
		} else {
			cartNumberText.setText(getCartCountText());
			cartNumberText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 如果未超过屏幕显示数量，则禁止ViewPager的滚动
	 * 
	 * @param viewPager
	 *            需要设置的ViewPager
	 * @param totalCount
	 *            商品总数
	 */
	private void configureScroll(CB_ScrollsetViewPage viewPager, int totalCount) {
		float density = getResources().getDisplayMetrics().density;
		if (totalCount <= UserSession.screenWidth
				/ (density * 160.0)) {
			viewPager.setScanScroll(false);
		}
	}

	/**
	 * 显示套装购买
	 */
	private void loadPackageProducts() {
		if (productData != null) {

			List<ProductBean> packProducts = productData.getPack_product();
			if (packProducts != null && packProducts.size() > 0) {
				packagingPurchaseLayout.setVisibility(View.VISIBLE);
				packAdapter = new ProductPagerAdapter();
				packAdapter.bindProducts(packProducts, this, this, 0);
				packageViewPager.setAdapter(packAdapter);
				configureScroll(packageViewPager, packProducts.size());
			}

		}
	}

	/**
	 * 显示再次购买
	 */
	private void loadAlsoBoughtProducts() {
		if (productData != null) {

			List<ProductBean> alsoByProducts = productData.getAlsoby_product();
			if (alsoByProducts != null
					&& !alsoByProducts.toString().equals("[]")) {
				againLayout.setVisibility(View.VISIBLE);
				ProductPagerAdapter adapter = new ProductPagerAdapter();
				adapter.bindProducts(alsoByProducts, this, this, 1);
				againViewPager.setAdapter(adapter);
				configureScroll(againViewPager, alsoByProducts.size());
			}

		}
	}

	/**
	 * wifi下自动填充优势部分和产地溯源
	 */
	private void applyWifiVisibility() {
		isWifi = SystemTool.isWiFi(this);
		if (isWifi) {
			xiangQingLayout.setVisibility(View.GONE);
			comeFromLayout.setVisibility(View.GONE);
			wodeYoudianLayout.setVisibility(View.VISIBLE);
			chandiSuyuanLayout.setVisibility(View.VISIBLE);
			wodeXiangqingLayout.setVisibility(View.VISIBLE);
			advantagePicLayout.setVisibility(View.VISIBLE);
			haiyaoZhidaoLayout.setVisibility(View.VISIBLE);
		} else {
			xiangQingLayout.setVisibility(View.VISIBLE);
			comeFromLayout.setVisibility(View.VISIBLE);
			wodeYoudianLayout.setVisibility(View.GONE);
			chandiSuyuanLayout.setVisibility(View.GONE);
			wodeXiangqingLayout.setVisibility(View.GONE);
			haiyaoZhidaoLayout.setVisibility(View.GONE);
			advantagePicLayout.setVisibility(View.GONE);
		}
	}

	// Sends a request to the share image API with the product id appended; the callback holds this
	// activity. If building the request throws, shareImageUrl is cleared. The finally block
	// re-enables the share button either way.
	final void requestShareImageUrl() {
		try {
			String url = ApiUrls.shareImageUrlApi
					+ productId;
			HttpClient.getInstance().request(url, null, new SingleCommodityUrlCallback(this));
		} catch (Exception e) {
			shareImageUrl = null;
		}finally{
			if (shareButton != null) {
				shareButton.setClickable(true);
			}
		}
	}

	// Sends nothing for an empty id. Otherwise it asks for the product with is_used_image_size set
	// to "1" and the current session id, and DanPinCallback handles the reply.
	private void requestProductInfo(String productId) {
		if(!StringUtils.isEmpty(productId)){
			RequestParams params = new RequestParams();
			params.put("product_id", productId);
			params.put("is_used_image_size", "1");
			params.put("session_id", UserSession.sessionId);

			HttpClient.getInstance().request(CBHttpReq.PRODUCT_INFO, params, new DanPinCallback(this));
		}
	}

	/**
	 * 高亮配送提示中的配送天数和截单时间
	 *
	 * @param output 完整的提示文字
	 * @param selectStart 开头需高亮的文字
	 * @param selectEnd 文中需高亮的文字
	 */
	private void highlightDeliveryAddress(String output, String selectStart,
			String selectEnd) {
		if (!StringUtils.isAnyEmpty(output, selectStart, selectEnd)) {
			int selectStartN = selectStart.length();
			int selectEndN = output.indexOf(selectEnd) > 0 ? output
					.indexOf(selectEnd) + selectEnd.length() : -1;
			int sStart = output.indexOf(selectEnd) > 0 ? output
					.indexOf(selectEnd) : -1;
			SpannableStringBuilder style = new SpannableStringBuilder(output);
			style.setSpan(new ForegroundColorSpan(
					Color.parseColor("")), 0, selectStartN,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			if (selectEndN > sStart) {
				style.setSpan(new ForegroundColorSpan(
						Color.parseColor("")), sStart,
						selectEndN, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			buyTimeText.setText(style);
		}
	}

	/**
	 * 显示温馨提示列表
	 *
	 * @param rootAddress
	 */

	private void addRootAddress(List<String> rootAddress) {
		if (rootAddress != null
				&& !rootAddress.toString().equals("[]")) {
			haiyaoZhidaoLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < rootAddress.size(); i++) {
				TableLayout.LayoutParams params = new TableLayout.LayoutParams();
				params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				params.bottomMargin = 13;
				TextView tv = new TextView(SingleCommodityActivity.this);
				tv.setLayoutParams(params);
				tv.setTextColor(Color.parseColor(""));
				tv.setTextSize(13);
				tv.setTextIsSelectable(true);
				tv.setLineSpacing(1.5f, 1.5f);
				String content = i + 1 + ". " + rootAddress.get(i);
				tv.setText(content);
				hyzdContainer.addView(tv);
			}
		} else {
			haiyaoZhidaoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示产地溯源
	 */
	private void updateCdsyView() {
		if (cdsyBean != null) {
			String description = cdsyBean.getDescription();
			String remarks = cdsyBean.getRemarks();
			if (StringUtils.isEmpty(description)) {
				cdsyText.setVisibility(View.GONE);
				if (StringUtils.isEmpty(remarks)) {// cdsy为null
					chandiSuyuanLayout.setVisibility(View.GONE);
					return;
				}
			} else {
				cdsyText.setText(description);
			}

			if (StringUtils.isEmpty(remarks)) {
				cdsyImage.setVisibility(View.GONE);
			} else {
				String tempUrl = remarks;
				String jpg = tempUrl.substring(tempUrl.length() - 12,
						tempUrl.length());
				String url = tempUrl.replace(jpg, "_600_480.jpg");
				ImageLoader.getInstance().displayImage(url, cdsyImage);
			}
			chandiSuyuanLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 显示优势部分
	 */
	private void showAdvantages() {
		if (!StringUtils.isEmpty(advantage1)) {
			youdianOneText.setText(getString(R.string.advantage, advantage1));
		} else {
			youdianOneText.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(advantage2)) {
			youdianTwoText.setText(getString(R.string.advantage, advantage2));
		} else {
			youdianTwoText.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(advantage3)) {
			youdianThreeText.setText(getString(R.string.advantage, advantage3));
		} else {
			youdianThreeText.setVisibility(View.GONE);
		}
		if (StringUtils.isEmpty(advantage1) && StringUtils.isEmpty(advantage2)
				&& StringUtils.isEmpty(advantage3)) {
			wodeYoudianLayout.setVisibility(View.GONE);
		}
		showAdvantageImages();
	}

	/**
	 * 显示优势部分的图片
	 */
	private void showAdvantageImages() {
		if (tpicUrls != null && tpicUrls.toString().equals("[]")) {
			advantagePicLayout.setVisibility(View.GONE);
		} else if (tpicUrls != null) {
			advantagePicLayout.setVisibility(View.VISIBLE);
			int size = tpicUrls.size();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			int width;
			if (UserSession.screenWidth >= 600) {
				params.setMargins(10, 10, 10, 10);
				width = UserSession.screenWidth - 20;
			} else {
				params.setMargins(5, 5, 5, 5);
				width = UserSession.screenWidth - 10;
			}

			for (int i = 0; i < size; i++) {
				String url = tpicUrls.get(i);
				if (!StringUtils.isEmpty(url)){
					ImageView imageView = new ImageView(
							SingleCommodityActivity.this);
					imageView.setId(i);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setLayoutParams(params);
					advantagePicContainer.addView(imageView);
					ImageLoader.getInstance().displayImage(url, imageView, imageDisplayOptions);
		
					imageView.getLayoutParams().width = width;
					imageView.setMaxWidth(width);
					imageView.setAdjustViewBounds(true);
				}
			}
		}
	}

	/**
	 * imageViews加载完之后再调用setupIndicators
	 */
	private void setupIndicators() {
		for (int i = 0; i < mainImageViews.size(); i++) {
			ImageView imageView = new ImageView(SingleCommodityActivity.this);
			LinearLayout.LayoutParams params;
			if (UserSession.screenWidth >= 600) {
				params = new LinearLayout.LayoutParams(20, 20);
				params.setMargins(10, 10, 10, 10);
			} else {

				params = new LinearLayout.LayoutParams(10, 10);
				params.setMargins(5, 5, 5, 5);
			}
			imageView.setLayoutParams(params);

			indicatorLayout.addView(imageView);
			if (i == 0) { // 默认第一张选中
				((ImageView) indicatorLayout.getChildAt(i))
						.setBackgroundResource(R.drawable.green);
			} else {
				((ImageView) indicatorLayout.getChildAt(i))
						.setBackgroundResource(R.drawable.toudi);
			}
		}
		mainViewPager.setOnPageChangeListener(new BannerPageChangeListener(this));

	}

	/**
	 * 第一次加载数据
	 */
	private void loadDataOnce() {
		if(!dataLoaded){
			//请求完成前禁止点击购物车等按钮
			setButtonsClickable(false);

			requestProductInfo(productId);
			dataLoaded = true;
		}
	}

	// Each view is null-checked because this can run after onDestroy has cleared fields.
	private void setButtonsClickable(boolean clickable){
		if(toCartButton != null)
			toCartButton.setClickable(clickable);
		if(shareButton != null)
			shareButton.setClickable(clickable);
		if(favoriteLayout != null)
			favoriteLayout.setClickable(clickable);
	}

	// Records a BigData "1" entry (type 1, enter) with the product id, then starts loading. It
	// also sets CB_Activity.finishing, which onClick, onShareClick and openImageViewer require.
	// Any exception inside the try is swallowed, so the later steps are skipped silently.
	@Override
	public void onResume() {
		super.onResume();

		// BigData
		BigData.getInstance().addData(BIG_DATA_PRODUCT_PAGE_ID, "", "1", "0="+productId);
		//stat
		try{
			trackEvent("enterOneProductView");
			
			refreshSelectedLabels();
			loadDataOnce();
			
			CB_Activity.finishing = true;
			updateCartBadge();//更新购物车显示
		}catch(Exception e){
		}
	}

	// Example: a count of 150 gives "99+" and a count of 7 gives "7".
	private String getCartCountText() {
		return UserSession.cartCount > 99 ? "99+" : "" + UserSession.cartCount;
	}
	
	// Records a BigData "2" entry (type 2, leave) for this product, the counterpart of the
	// onResume entry.
	@Override
	public void onPause() {
		super.onPause();
		
		// BigData
		BigData.getInstance().addData(BIG_DATA_PRODUCT_PAGE_ID, "", "2", "0="+productId);
	}


	/**
	 * 初始化View，注册监听事件
	 */
	private void initViews() {
		
		updateCartBadge();
		
		ShoppingIconUtil.add_ShoppingCart_ShoppingIcon(cartNumberText);
		
		mainImageViews = new ArrayList<ImageView>();
		// 画删除线
		marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		addressLayout.setVisibility(View.GONE);
		pickerView = findViewById(R.id.view_back);
		this.gestureDetector = new GestureDetector(this, gestureListener);

		
		
		cityLabel = (TextView) findViewById(R.id.tv_city);
		countryLabel = (TextView) findViewById(R.id.tv_contry);
		fourthLabel = (TextView) findViewById(R.id.tv_forth);
		cityWheel = (WheelView) findViewById(R.id.np_date1);
		countryWheel = (WheelView) findViewById(R.id.np_date2);
		fourthWheel = (WheelView) findViewById(R.id.np_date3);
	}

	// Sends an analytics event with the product id as its value.
	public void trackEvent(String eventName) {
		Analytics.onEvent(this, eventName, productId);
	}

	// One handler for all annotated views. Nothing runs until onResume has set
	// CB_Activity.finishing.
	@OnClick({R.id.view_back, R.id.rl_address, R.id.rl_xiangQing, R.id.rl_comeFrom, R.id.tv_all_comments,
		R.id.btn_packaging_purchase, R.id.iv_go_back, R.id.iv_dan_pin_fen_xiang, R.id.rl_dan_pin_shou_cang,
		R.id.iv_jian_yi, R.id.iv_add_one, R.id.tv_to_shoping_cart, R.id.iv_dan_pin_cart, R.id.tv_ok, 2131559246, 2131558650})
	@Override
	public void onClick(View v) {

		if(!CB_Activity.finishing)
			return;

		switch (v.getId()) {
		case R.id.view_back:
			// Hides the region picker by sliding it down.
			CB_Animation.start_down_hide(addressLayout, pickerView);
			break;

			// 地址
		case R.id.rl_address:
			// The BigData entry is recorded even without network, but the picker only opens when
			// the network is available, starting from UserSession.currentCity.
			logBigData("3");
				if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					locateCity(UserSession.currentCity);
					CB_Util.hideInput(this);
					CB_Animation.start_up_show(addressLayout, pickerView);
			}

			break;

		case R.id.rl_xiangQing:

			if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
				CustomToast.showResourceToastWithStatus(getApplicationContext(), R.string.currently_no_network, false);

			} else {
				// Off Wi-Fi this expands the advantage section on demand, using data that loadMstj
				// has already stored.
				xiangQingLayout.setVisibility(View.GONE);
				wodeYoudianLayout.setVisibility(View.VISIBLE);
				advantagePicLayout.setVisibility(View.VISIBLE);
				showAdvantages();
			}

			break;
		case R.id.rl_comeFrom:

			if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
				CustomToast.showResourceToastWithStatus(getApplicationContext(),
						R.string.currently_no_network, false);
			} else {
				// Expands the tips and origin sections; the tips are added only when the product
				// data has arrived.
				comeFromLayout.setVisibility(View.GONE);
				wodeXiangqingLayout.setVisibility(View.VISIBLE);
				if (productData != null) {
					List<String> rootAddrs = productData.getWxts1();
					addRootAddress(rootAddrs);
				}
				updateCdsyView();
			}

			break;
		case R.id.tv_all_comments:
			logBigData("4");

			// Opens the full review list for this product under the "productId" extra.
			Intent intent = new Intent(this, AllCommentsActivity.class);
			intent.putExtra("productId", productId);
			startActivity(intent);
			break;
		case R.id.btn_packaging_purchase:// 套装购买界面
			// Sends every valid package product to the cart in one request and then records the
			// analytics event.
			addPackageToCart();
			trackEvent("package_buy");
			break;

		case R.id.iv_go_back:
			// Opens the special activity product, if any, before closing this page.
			logBigData("0");
			openSplActProduct();
			this.finish();
			break;
		case R.id.iv_dan_pin_fen_xiang:// 分享
			logBigData("2");

			onShareClick();
			break;
		case R.id.rl_dan_pin_shou_cang:// 加入心愿单
			logBigData("1");
			
			trackEvent("addToFavourite");
			toggleFavorite();
			break;
		case R.id.iv_jian_yi:// 减一
			logBigData("6");
			// The quantity never goes below 1: at 1 a toast appears instead.
			int minusNum = Integer.parseInt(quantityText.getText().toString());

			if (minusNum == 1) {
				CustomToast.showStatusToast(getApplicationContext(), "商品数量不能为0", false);
			} else {
				minusNum -= 1;
				quantityText.setText(getString(R.string.fmt_int, minusNum));
			}
			break;
		case R.id.iv_add_one:// 加一
			logBigData("7");
			// There is no upper limit on the quantity here.
			int plusNum = Integer.parseInt(quantityText.getText().toString());
			plusNum += 1;
			quantityText.setText(getString(R.string.fmt_int, plusNum));
			break;
		case R.id.tv_to_shoping_cart:// 加入购物车
			
			// BigData
			BigData.getInstance().addData(BIG_DATA_PRODUCT_PAGE_ID, "8", "3","0="+productId);
			//stat
			trackEvent("addToCart");
			// 加入购物车
			int addNum = Integer.parseInt(quantityText.getText().toString());
			// Adds the chosen quantity of this product through ShoppingIconUtil.
			ShoppingIconUtil.addShopping(this, productId, null, addNum, null, true);
			break;
		case R.id.iv_dan_pin_cart:// 购物车入口
			logBigData("9");
			if (ActivityShoppingcart.isVisible) {// 购物车页面已存在时直接关闭当前页
				finish();
			} else {
				Intent insertIntent = new Intent(this,
						ActivityShoppingcart.class);
				startActivity(insertIntent);
			}

			break;
		case R.id.tv_ok:
			// restoreSelection reports whether the picked region is valid. If it is, delivery info
			// is requested for the fourth-level region id and the picker closes.
			if (!restoreSelection()) {
				CustomToast.showToast(getApplicationContext(),
						"地址设置有误，请重新设置！");
			} else {
				loadDeliveryInfo(AddressManger.getInstance()
						.getForthId());
				CB_Animation.start_down_hide(addressLayout, pickerView);
			}
			break;
		default:
			break;
		}

	}
	
	
	// Returns true only when it has just started an asynchronous permission request; the caller
	// then waits for onRequestPermissionsResult. Below Android M, or when both permissions are
	// already granted, it returns false and the caller may download straight away.
	private boolean checkStoragePermission() {
		boolean needRequest = false;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int checkReadStorage = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
			int checkWriteStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (checkReadStorage != PackageManager.PERMISSION_GRANTED ||
					checkWriteStorage != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE
				}, PERMISSION_REQUEST_CODE);

				needRequest = true;

			}

		}
		return needRequest;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case PERMISSION_REQUEST_CODE:
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				downloadShareImage();
				shareImageFileName = "";
			}else{
				CustomToast.showToast(this, "您关闭了SD卡的读写权限");
				showLoadError();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	/**
	 * 准备分享图片，判断本地是否有图、是否需要加载
	 */
	private void prepareShareImage() {
		shareImageNeedsDownload = false;
		shareImageFileName = MD5Util.getMD5String(shareImageUrl) + ".jpg";

		if (FileUtil.isFileExist("/shopapp/share/"
				+ shareImageFileName)) {
			if (MIN_SHARE_FILE_SIZE > FileUtil.getFileSize("/shopapp/share/"
					+ shareImageFileName)) {
				FileUtil.deletefile("/shopapp/share/"
						+ shareImageFileName);
				downloadShareImage();
			} else {
				new FileDownloadCallback(this, null).onFileReceived(new File("/shopapp/share/"
						+ shareImageFileName));
			}
		} else {
			//添加sd卡权限判断
			boolean needrequest = checkStoragePermission();
			if(!needrequest){
				downloadShareImage();
				shareImageFileName = "";
			}
		}
	}
	
	// Downloads shareImageUrl into /shopapp/share/ under the current shareImageFileName, and
	// FileDownloadCallback receives the result.
	private void downloadShareImage(){
		File file = FileUtils.getSaveFile("/shopapp/share/",
				shareImageFileName);
		HttpClient.getInstance().download(shareImageUrl, null,
				new FileDownloadCallback(this, file));
	}

	// Builds the share link from webHost, "/product/" and the product id, and takes the title and
	// content from the two title views. The share manager is kept so onActivityResult can pass on
	// the Sina login result. Any exception is swallowed and no dialog appears.
	final void shareProduct() {
		try {
			shareManager = new UMengShareManager(this);
			// 商品分享链接
			String url = ApiUrls.webHost + "/product/" + productId;
			String title = firstTitle.getText().toString();// 分享名称
			String content = secondTitle.getText().toString();// 广告词
			ShareController builder = new ShareController(this);
			builder.setTargetUrl(url);
			builder.createShareDialog(shareManager.openShareBysingle(url, content,
					title, shareThumbUrl, shareImageFileName)).show();
		} catch (Exception e) {
		}

	}

	// Passes activity results to the share manager, but only after a share has created one;
	// exceptions are swallowed.
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			// 分享到新浪
			if (shareManager != null) {
				shareManager.sinaSSO(requestCode, resultCode, data);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 返回时若存在特殊活动商品，则打开该商品页
	 */
	private void openSplActProduct() {
		ZalriMexApplication app = ((ZalriMexApplication)getApplication());
		if(app != null){
			String specialActProductId = app.getSplActProductId();
			if(specialActProductId != null){
				Intent intent = new Intent(this, SingleCommodityActivity.class);
				// 商品ID
				intent.putExtra("product_id",
						specialActProductId);
				// 名称
				intent.putExtra("name", "");
				// 副名称
				intent.putExtra("subName", "");
				// 价格
				intent.putExtra("price", "");
				startActivity(intent);
			}
		}
	}

	/**
	 * 返回键：先打开特殊活动商品页，地址选择框显示时将其隐藏
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判断是否需要跳转页面
			openSplActProduct();

			if (addressLayout.getVisibility() == View.VISIBLE) {
				CB_Animation.start_down_hide(addressLayout, pickerView);
				return false;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 构建可以提交到购物车的列表 
	 * @return
	 */
	private List<PacthAddToCartBean> buildPackageList() {
		List<PacthAddToCartBean> productList = null;
		List<ProductBean> packList = productData.getPack_product();
		if (packList != null && packList.size() > 0) {
			int length = packList.size();
			productList = new ArrayList<PacthAddToCartBean>();
			PacthAddToCartBean bean;
			ProductBean mProductBean;
			StringBuilder builder = new StringBuilder();
			boolean isFirst = true;
			for (int i = 0; i < length; i++) {
				mProductBean = packList.get(i);
				if (mProductBean != null && mProductBean.getProduct_id() != null) {
					bean = new PacthAddToCartBean();
					bean.setProduct_id(mProductBean.getProduct_id());
					if (isFirst) {
						builder.append(mProductBean.getProduct_id());
						isFirst = false;
					} else {
						builder.append(",");
						builder.append(mProductBean.getProduct_id());
					}
					bean.setSku_num(1);
					productList.add(bean);
				}

			}
			BigData.getInstance().addData("10", "5", "3", "0="+builder.toString());

		}
		return productList;
	}

	// Sends the list as JSON in product_list together with the session id; a null list sends
	// nothing, and exceptions are swallowed.
	private void addPackageToCart() {
		try {
			List<PacthAddToCartBean> productList = buildPackageList();
			if (productList != null) {
				//提交到购物车(发请求)
				String params = new Gson().toJson(productList);
				RequestParams entity = new RequestParams();
				entity.put("product_list", params);
				entity.put("session_id", UserSession.sessionId);
				HttpClient.getInstance().request(CBHttpReq.ADD_PRODUCTS_TO_CART, entity, new AddToCartCallback(SingleCommodityActivity.this));
			}
		} catch (Exception e) {
		}
	}
	
	// Hands the missing items to OrderErronActivity through its static field before starting it;
	// when CB_Util.isNull reports the list as empty, only a toast is shown.
	private void showLackProducts(PatchAddToCartBean responseBean) {
		OrderErronActivity.outOfStockItems = responseBean.getLack_product_list();
		if (CB_Util.isNull(OrderErronActivity.outOfStockItems)) {
			CustomToast.showResourceToastWithStatus(getApplicationContext(),
					R.string.shopping_delete_stockout, false);
		} else {
			Intent intent = new Intent(SingleCommodityActivity.this,
					OrderErronActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.bamboy_scale_in,
					R.anim.bamboy_left_out);
		}
	}
	
	// Flag "1" means the request succeeded. is_lack 0 shows the success toast; any other value
	// shows the missing items. Cart animations play after either case, and only for package
	// products. Any other flag shows the failure toast; a null reply does nothing.
	void handleAddToCartResult(PatchAddToCartBean responseBean){
		if(responseBean!=null){
			if ("1".equals(responseBean.getFlag())) {
				if (responseBean.getIs_lack() == 0) {
					openRegionPicker(R.string.home_fragmen_addshoppingerron_succeed, true);
				}else{
					showLackProducts(responseBean);
				}
		
				if(packAdapter != null){
					packAdapter.showCartAnimations(responseBean.getCart_product_list());
				}
		
			}else{
				openRegionPicker(R.string.fail_to_add_cart, false);
			}
		}
	}

	/**
	 * 动画隐藏标题，或显示标题
	 * @param willShow 是否显示
	 */
	void restoreBar(boolean willShow) {
		AlphaAnimation alphaAnimation;
		if (willShow) {
			alphaAnimation = new AlphaAnimation(0, 1);
		} else {
			alphaAnimation = new AlphaAnimation(1, 0);
		}
		alphaAnimation.setDuration(300);
		alphaAnimation.setFillAfter(true);
		topBackText.startAnimation(alphaAnimation);
		if (willShow) {
			topBackText.setVisibility(View.VISIBLE);
		}
		isCollapsed = willShow;
	}


	/**
	 * 触摸事件先交给手势检测器，再交由父类分发
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// only to monitor the gesture at this state, Do not affect the
		// distributed
		gestureDetector.onTouchEvent(ev);

		// 注意，此处必须使用父类的方法
		return super.dispatchTouchEvent(ev);

	}

	/**
	 * 手势监听器
	 */
	GestureDetector.OnGestureListener gestureListener = new ScrollGestureListener(this);
	
	// Starts true; onCreate sets it false through restoreBar(false), and every later restoreBar
	// call updates it.
	boolean isCollapsed = true;

	/**
	 * 收藏或取消收藏
	 */
	private void toggleFavorite() {
		if (UserSession.isFirstLaunch) {
			try {
				RequestParams entity = new RequestParams();
				entity.put("product_id", productId);
				entity.put("session_id", UserSession.sessionId);
				CBHttpReq req;
				if (isFavorite) {
					entity.put("favorite_id", favoriteId);
					req = CBHttpReq.DEL_FAVORITE;
				} else {
					req = CBHttpReq.ADD_FAVORITE;
				}
				HttpClient.getInstance().request(req, entity, new WishCallback(
						SingleCommodityActivity.this));
			} catch (Exception e) {
			}

		} else {
			ActivityJump
					.NormalJump(this, ActivityLoginAndRegister.class);
		}
	}

	/**
	 * If it has been in user's wish list, then clicking this button will delete
	 * it, or it will add to wish list.
	 */
	private boolean isFavorite = false;

	// Comes from productData.getFavorite() or from a successful add reply; empty or "0" means the
	// product is not in the wish list.
	private String favoriteId = "";

	/**
	 * 处理收藏
	 * 
	 * @param bean
	 */
	void showCollectState(WishBean bean) {
		if (bean != null) {
			if ("1".equals(bean.getFlag())) {
				CB_Animation.startXinYuanDan(wishIcon, !isFavorite);
				if (isFavorite) {
					openRegionPicker(R.string.remove_wish_succ, true);
				} else {
					openRegionPicker(R.string.add_wish_succ, true);
					favoriteId = bean.getFavorite_id();
				}
				isFavorite = !isFavorite;
			} else {
				if ("4203".equals(bean.getErron())) {
					wishIcon.setBackgroundResource(R.drawable.xinyuandan_y);
					openRegionPicker(R.string.added_wish_succ, false);
				} else {
					wishIcon.setBackgroundResource(R.drawable.xinyuandan_n);
					openRegionPicker(R.string.added_wish_fail, false);
				}
			}

		}
	}

	// Without a share URL it requests one and shows an error toast, so the user has to tap again
	// once the URL has arrived. If the image still needs preparing, a progress dialog opens before
	// prepareShareImage. Otherwise the share dialog opens straight away.
	private void onShareClick(){
		// 分享前验证
		if (CB_Activity.finishing) {

			if (shareImageUrl == null || shareImageUrl.isEmpty()) {
				requestShareImageUrl();
				openRegionPicker(R.string.get_share_pic_error, false);
			} else {
				if(shareImageNeedsDownload){
					progressDialog = ProgressDialogView.createDialog(this, "分享的图片正在加载中，请稍等...");
			        progressDialog.show();
					prepareShareImage();
				}else{
					try{
						shareProduct();
					}catch(Exception e){
					}
					
				}
				
			}

		}
	}
	ProgressDialog progressDialog;
	String localFilePath;

	// Called once the image file is ready; it clears the download flag so the next tap shares
	// directly.
	void onFileReady() {
		shareImageNeedsDownload = false;
		shareProduct();
	}

	// Closes the progress dialog if it is showing and sets the download flag again, so the next
	// tap starts over.
	void showLoadError() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		shareImageNeedsDownload = true;
	}
	// position indexes both detailImageUrls and detailImageLinks, so both lists must have the same
	// size. The image is 150 by 150 with a default placeholder; its click listener gets a
	// one-element array holding the matching link.
	void addCertificateImage(int position) {
		ImageView imgView = new ImageView(this);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(150, 150);
		param.setMargins(5, 0, 5, 0);
		imgView.setLayoutParams(param);
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(detailImageUrls.get(position), imgView,
				ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class));
		
		imgView.setOnClickListener(new FilterItemsClickListener(this, new String[]{detailImageLinks.get(position)}));
		certificateLayout.addView(imgView);
	}
	// Holds certificate image URLs; its entries match detailImageLinks by index.
	private List<String> detailImageUrls;
	// Holds the link for each entry in detailImageUrls at the same index.
	List<String> detailImageLinks;
	
	// Collects the images in this order: the best image, then the pinkong image, then each
	// an_heart entry that has both a tag icon and a child URL, with the icon prefixed by
	// anHeartTagIconHost. Images are added, and visibility set, only when the an_heart list itself
	// is non-null.
	private void loadAnHeart(){
		if(productData != null){
			AnHeartBean anHeartBean = productData.getAn_heart();
			if(anHeartBean != null){
				detailImageUrls = new ArrayList<String>();
				detailImageLinks = new ArrayList<String>();
				if(anHeartBean.getBest() != null && !anHeartBean.getBest().equals("")){
					detailImageUrls.add(ApiUrls.anHeartBestImage);
					detailImageLinks.add(anHeartBean.getBest());
				}
				
				if(anHeartBean.getPinkong() != null && !anHeartBean.getPinkong().equals("")){//品控图片
					detailImageUrls.add(ApiUrls.anHeartPinkongImage);
					detailImageLinks.add(anHeartBean.getPinkong());
				}
				List<AnHeartDetailBean> anHearts = anHeartBean.getAn_heart();
				if(anHearts!=null){
					AnHeartDetailBean anHeart;
					for(int i=0; i<anHearts.size(); i++){
						anHeart = anHearts.get(i);
						if(anHeart != null && !StringUtils.isEmpty(anHeart.getTag_icon()) && !StringUtils.isEmpty(anHeart.getChild_url())){
							detailImageUrls.add(ApiUrls.anHeartTagIconHost + anHeart.getTag_icon());
							detailImageLinks.add(anHeart.getChild_url());
						}
					}
					if(detailImageUrls.size() > 0){//安心图集不为空
						anHeartImageLayout.setVisibility(View.VISIBLE);
						for (int i = 0; i < detailImageUrls.size(); i++) {
							addCertificateImage(i);
						}
					}else{
						anHeartImageLayout.setVisibility(View.GONE);
					}
				}
			}
		}
	}
	/**
	 * 显示我的优点布局 
	 */
	private void loadMstj(){
		if(productData != null){
			try{
				MSTJBean mstjBean = productData.getMstj();
				showMstj(mstjBean);
				cdsyBean = productData.getCdsy();//产地溯源
				if (cdsyBean == null
						|| (cdsyBean.getRemarks() == null && cdsyBean
								.getDescription() == null)) {
					chandiSuyuanLayout.setVisibility(View.GONE);
		
				} else {
					if (isWifi) {
						updateCdsyView();
					}
				}
			}catch(Exception e){
				//数据异常时隐藏相关布局
				mstjTitleLayout.setVisibility(View.GONE);
				mstjLayout.setVisibility(View.GONE);
				wodeYoudianLayout.setVisibility(View.GONE);
			}
		}
		
	}
	// Each URL's last 12 characters are replaced with "_400_300.jpg", as in updateCdsyView. Only
	// the first image is loaded here. Views are appended to mainImageViews, and the pager adapter
	// and dots are set up only when at least one image exists.
	public void showProductImages() {
		for (int i = 0; productImages != null && i < productImages.size(); i++) {
			ImageView imageView = new ImageView(
					SingleCommodityActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			String tempUrl = productImages.get(i).getUrl();
			String jpg = tempUrl.substring(tempUrl.length() - 12,
					tempUrl.length());
			String url = tempUrl.replace(jpg, "_400_300.jpg");
			if (i == 0){
				ImageLoader.getInstance().displayImage(url, imageView,
						ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class));
			}

			mainImageViews.add(imageView);
		}
		if (productImages != null && productImages.size() != 0) {
			mainViewPager.setAdapter(new ImageHost());
			mainViewPager.setCurrentItem(0);
			setupIndicators();
		} else {
			mainViewPager.setVisibility(View.GONE);
		}
	}
	 // Its pages are the prebuilt ImageViews themselves: isViewFromObject compares identity,
	 // instantiateItem adds the view for a position and attaches a click listener that knows that
	 // position, and destroyItem removes it.
	 class ImageHost extends PagerAdapter {
		/**
		 * Reference to the enclosing activity, reachable from code that holds this adapter.
		 */
		final SingleCommodityActivity activity = SingleCommodityActivity.this;

		@Override
		public int getCount() {
			return mainImageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mainImageViews.get(position));

			if (mainImageViews.size() != 0) {
				mainImageViews.get(position).setOnClickListener(new HostImageClickListener(this, position));
				return mainImageViews.get(position);
			}
			return 0;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mainImageViews.get(position));

		}

	}

	@Override
	public void onClick(List<String> data) {
		
	}
	
	// Shows the percentage with "%" and the total as sent. An empty review list hides the comment
	// views. Otherwise total must parse as an integer, the adapter shows at most the first two
	// reviews, and the all-comments button appears when total is above 2. Example: total "37"
	// shows two reviews and the button.
	public void showReviews(DanPinReviewBean review){
		if (review != null) {
			List reviewBeans = review
					.getList();
			String percent = review.getTotal_percent();
			String total = review.getTotal();
			publicPraiseText.setText(percent + "%");
			publicPraiseCount.setText(total);
			if (reviewBeans == null
					|| reviewBeans.toString().equals("[]")) {
				commentLayout.setVisibility(View.GONE);
				commentContainer.setVisibility(View.GONE);
				 allCommentsButton.setVisibility(View.GONE);
				commentListView.setVisibility(View.GONE);
				if (dividerView != null) {
					dividerView.setVisibility(View.GONE);
				}
			} else {
				if (total != null && Integer.parseInt(total) >= 0) {

					commentLayout.setVisibility(View.VISIBLE);
					commentContainer.setVisibility(View.VISIBLE);
					commentListView.setVisibility(View.VISIBLE);
					
					
					
					if(Integer.parseInt(total) > 2){
						allCommentsButton.setVisibility(View.VISIBLE);
					}
					
					List beans = new ArrayList(2);
					int size = reviewBeans.size();
					for(int i=0; i<2 && i<size;i++){
						beans.add(reviewBeans.get(i));
					}
					DanPinCommentAdapter adapter = new DanPinCommentAdapter(beans,this
							,this);
					commentListView.setAdapter(adapter);
					commentListView.setDividerHeight(0);
					adapter.notifyDataSetChanged();
					
				}
			}
		}
	}
	
	// Null or empty arrays are ignored. Taps less than 1000 ms apart are dropped: taps at 1000 and
	// 1500 open the viewer once. The time is recorded even when CB_Activity.finishing blocks the
	// start. The array goes in a Bundle under "urls", stored as the "bundle" extra.
	void openImageViewer(String[] urls){
		if (urls != null && urls.length > 0) {
			
			// Limit this click frequency
			long currentClickTime = System.currentTimeMillis();
			if (currentClickTime - lastNavigateTime >= 1000) {
				lastNavigateTime = currentClickTime;

				if(CB_Activity.finishing){
					Intent intent = new Intent(this, ZalriMexPinKongActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("urls", urls);
					intent.putExtra("bundle", bundle);

					startActivity(intent);
				}
			}
		}
	}
	
	// When about1, bpic and tpic1 are all null, both mstj views are hidden. Otherwise the
	// advantages are stored, tpic1 becomes the only picture when tpic700 is null or empty, and the
	// pictures become absolute URLs. They are redrawn only if an advantage view is already
	// visible. A null breason hides the text, and with a null bpic as well, the whole block is
	// hidden.
	public void showMstj(MSTJBean mstjBean){
		if(mstjBean != null){
			if(mstjBean.getAbout1() == null && mstjBean.getBpic() ==null && mstjBean.getTpic1() == null){
				mstjTitleLayout.setVisibility(View.GONE);
				mstjLayout.setVisibility(View.GONE);
			}else{
				String mstjBpic = mstjBean.getBpic();
				String mstjBreason = mstjBean.getBreason();
				advantage1 = mstjBean.getAbout1();
				advantage2 = mstjBean.getAbout2();
				advantage3 = mstjBean.getAbout3();
				//Wo De You Dian Image Links
				List<String> tpic700List = mstjBean.getTpic700();
				if(tpic700List == null || tpic700List.size() == 0){
					if(tpic700List == null){
						tpic700List = new ArrayList<String>();
					}
					String url = mstjBean.getTpic1();
					if(!StringUtils.isEmpty(url)){
						tpic700List.add(url);
					}
				}
				tpicUrls = UrlUtil.getSingleton().getAbsolutePicUrls(tpic700List, this);
				
				//刷新大点的优势
				if(advantagePicLayout.getVisibility()==View.VISIBLE || wodeYoudianLayout.getVisibility()==View.VISIBLE){
					showAdvantages();
				}
				
				if(mstjBreason == null){
					zhengWenText.setVisibility(View.GONE);
					if(mstjBpic == null){
						mstjTitleLayout.setVisibility(View.GONE);
						mstjLayout.setVisibility(View.GONE);
					}
					
				}else{
					zhengWenText.setText(mstjBreason);
				}
			}
		}
	}
	
	// The layout must contain tv_title and tv_value. An empty value shows "——", and a null layout
	// or key leaves the row untouched.
	void setDetailRow(ViewGroup layout, String key, String value){
		if(layout != null && key != null){
			((TextView)layout.findViewById(R.id.tv_title)).setText(key);
			TextView valueText = (TextView)layout.findViewById(R.id.tv_value);
			if(StringUtils.isEmpty(value)){
				valueText.setText("——");
			}else{
				valueText.setText(value);
			}
		}
		
	}
	
	
	// Uses brandName, so it must run after showProductInfo. The shelf-life text is the expiration
	// date plus the R.string.day text: "180" becomes 180 followed by that word.
	public void showProductDetail(){
		if (productData != null) {
			DanPinDetailBean detailBean = productData.getProduct_detail();
			if (detailBean != null) {
				String time = detailBean.getExpiration_date();
				String timeNum = detailBean.getExpiration_show();
				
				setDetailRow(brandLayout, "", brandName);
				setDetailRow(specLayout, "", detailBean.getSpecifications());
				// expiration_show为空或为"0"时隐藏保质期一行
				if (StringUtils.isEmpty(timeNum)||"0".equals(timeNum)) {
					sellByLayout.setVisibility(View.GONE);
					sellByLine.setVisibility(View.GONE);
				} else {
					String timeView = time + StringUtils.getResString(this, R.string.day);
					setDetailRow(sellByLayout, "", timeView);
				}
				
				setDetailRow(originLayout, "", detailBean.getProducing_area());
				setDetailRow(storageLayout, "", detailBean.getStorage_method());
			}
		}
	}
	// After the base finish, clears any showing toast and the shopping icon state kept for this
	// page.
	@Override
	public void finish() {
		super.finish();
		CustomToast.cancelToast();
		ShoppingIconUtil.clear_SingleCommodity_ShoppingIcon();
	}
	
	

	// Adds one StyleCheckBox per style with a non-empty name, with its background chosen by
	// whether its product id equals the current one. Only the other styles get an
	// AltSpecOptionClickListener carrying their index and product id, so the current style does
	// not reopen itself. Padding and margins are in pixels.
	public void showStyles(){
		if (productData != null) {
		       List<DanPinStyleBean> stylebean =productData.getProduct_style();
                // 没有样式选项时隐藏整个样式模块
				if (!StringUtils.isListEmpty(stylebean)&& !stylebean.toString().equals("[]") ) {
					
					int size = stylebean.size();
					for(int i=0; i<size; i++){
						DanPinStyleBean bean = stylebean.get(i);
						if(bean != null){
							String productName = bean.getProperty_option_name_all();
							if(!StringUtils.isEmpty(productName)){
								
								StyleCheckBox view = new StyleCheckBox(this);
								
								String style_productId = bean.getProduct_id();
								LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								layoutParams.setMargins(10, 10, 10, 10);
								view.setLayoutParams(layoutParams);
								
								view.setText(productName);
								view.setPadding(70, 0, 45, 0);
								view.setButtonDrawable(android.R.color.transparent);// 去掉commonBox的方框
								view.setBackgroundResource(R.drawable.fapiaoweixuanzhong);
								view.setTextColor(Color.parseColor(""));
								view.setTextSize(11);

								
								
								styleContainer.addView(view);
								
								//当前商品的样式显示为选中
								if(productId.equals(style_productId)){
									view.setBackgroundResource(R.drawable.fapiaoxuanzhong);
								}else{
									view.setBackgroundResource(R.drawable.fapiaoweixuanzhong);
								}
								
								
								//can not open current product again
								if(!StringUtils.isEqual(style_productId, productId)){
									AltSpecOptionClickListener listener = new AltSpecOptionClickListener(this, i, style_productId);
									view.setOnClickListener(listener);
								}
							}
						}
						
					}
				} else {
					styleLayout.setVisibility(View.GONE);
				}
		}
	}


	/**
	 * 打开新的单品页面
	 * @param productId 新的单品id
	 * @param finish 是否销毁当前单品页面
	 */
	void openProduct(String productId, boolean finish){
		if(!StringUtils.isEmpty(productId)){
			Intent intent = new Intent(this, SingleCommodityActivity.class);
			// 商品ID
			intent.putExtra("product_id", productId);
			// 名称
			intent.putExtra("name", "");
			// 副名称
			intent.putExtra("subName", "");
			// 价格
			intent.putExtra("price", "");
			startActivity(intent);
			
			if(!finish){
				ZalriMexApplication application = ((ZalriMexApplication)getApplication());
				if(application != null){
					application.addSepciaActivity(this.productId);
					finish = application.isDestorySpecialActivity();
				}
			}
			
			if(finish){
				finish();
				overridePendingTransition(R.anim.anim_shade, R.anim.bamboy_left_out);
			}else{
				CustomToast.cancelToast();
			}
		}
	}

	// Inflates inflater_zeng_pin for each non-null gift and shows its name and give count. Only
	// gifts whose product id differs from the current one get a click listener that opens that
	// product.
	public void showGifts(){
		if (productData != null) {
			List<GiftDetailBean> giftDetailBean = productData
					.getGift_list();
			
			if (giftDetailBean != null && !giftDetailBean.toString().equals("[]")) {
				zengPinLayout.setVisibility(View.VISIBLE);
				int size = giftDetailBean.size();
				
				View layout ;
				TextView name;
				TextView num;
				LinearLayout clickView;
				for(int i=0; i<size;i++){
					GiftDetailBean bean = giftDetailBean.get(i);
					if(bean != null){
						layout = LayoutInflater.from(this).inflate(R.layout.inflater_zeng_pin, null);
						name = (TextView) layout.findViewById(R.id.tv_zeng_pin_name);
						num = (TextView) layout.findViewById(R.id.tv_zeng_pin_num);
						clickView = (LinearLayout) layout.findViewById(R.id.ll_inflater);
						name.setText(bean.getName());
						num.setText(bean.getGift_give_num() + "");
						
						//can not open current product again
						String gift_pid = bean.getGift_pid();
						if(!StringUtils.isEqual(gift_pid, productId)){
							SpecOptionClickListener listener = new SpecOptionClickListener(this, i, gift_pid);
							clickView.setOnClickListener(listener);
						}
						zengPinContainer.addView(layout);
					}
				}
			} else {
				zengPinLayout.setVisibility(View.GONE);
			}
		}
	}
	
	// Needs both the promotion list and the product info. In the first branch the list price goes
	// to the struck-through marketPrice with two trailing spaces, the sale price goes to
	// zalrimexPrice and the tag shows. In the other branch marketPrice is hidden and is_pre_sale
	// "1" shows the pre-sale tag. It sets isPreSale, which loadDanPin reads next, so it must run
	// before that check.
	public void showPrice() {
		if (productData != null) {
			PromotionListBean promListBean = productData
					.getPromotion_list();
			if (promListBean != null&&productData.getProduct_info() != null) {
				// 促销价格显示在下面
				if (StringUtils.isEqual(promListBean.getIs_limit_time(), "")) {// 促销活动
																			
					String listPrice = "" +productData.getProduct_info().getZalrimex_price()+ "  ";
					marketPrice.setText(listPrice);

					String zalrimexPriceString = getString(R.string.price, promListBean.getSale_price());
					zalrimexPrice.setText(zalrimexPriceString);
					zalrimexPrice.setTextColor(Color.parseColor(""));
					tagIcon.setVisibility(View.VISIBLE);
				} else {
					// 无促销活动
					marketPrice.setVisibility(View.GONE);
					zalrimexPrice.setTextColor(Color.parseColor(""));
					String zalrimexPriceString = getString(R.string.price, productData.getProduct_info().getZalrimex_price());
					zalrimexPrice.setText(zalrimexPriceString);
					if ("1".equals(promListBean.getIs_pre_sale())) {// 0-非预售,1-预售
						tagIcon.setVisibility(View.VISIBLE);
						tagIcon.setBackgroundResource(R.drawable.yushou);
					} else {
						tagIcon.setVisibility(View.GONE);
					}
				}
				PresellInfoBean presell = productData.getPresellinfo();
				if (presell != null
						&& StringUtils.isEqual(presell.getSaleType(),
						"")) {// 判断是不是预售
					isPreSale = true;
					if (!StringUtils.isEmpty(presell
							.getPromTitle())) {
						presellText.setVisibility(View.VISIBLE);

						presellText.setText(presell.getPromTitle());
					}
					showDeliveryAddress(presell.getRemain_delivery_day(),
									presell.getRemain_cutoff_time());
				}
			}
		}
	}
	
	/**
	 * 更新商品库存状态
	 * @param stockCount
	 */
	void loadStockNum(int stockCount){
		if (stockCount == 0) {
			toCartButton.setBackgroundResource(R.drawable.dan_pin_gou_mai_no);
			toCartButton
			.setText(R.string.home_fragmen_insufficient_inventory);
			toCartButton.setWidth(300);
			toCartButton.setHeight(100);
			toCartButton.setClickable(false);
			isHaveText.setText(R.string.without_goods);
			isHaveText.setTextColor(getResources().getColor(R.color.red_big_cb));
			isHaveText.setVisibility(View.VISIBLE);

			buyTimeText.setVisibility(View.INVISIBLE);
		} else {
			// 有库存
			toCartButton.setBackgroundResource(R.drawable.dan_pin_gou_mai);
			toCartButton.setText("");
			isHaveText.setText(R.string.have_goods);
			isHaveText.setTextColor(Color.parseColor(""));

			buyTimeText.setVisibility(View.VISIBLE);

			toCartButton.setClickable(true);
		}
	}

	// Sets the favorite state from the favorite id, applies the stock count, and stores brandName
	// for showProductDetail.
	public void showProductInfo() {
		if (productData != null) {
			favoriteId = productData.getFavorite();
			if (!StringUtils.isEmpty(favoriteId)
					&& !"0".equals(favoriteId)) {
				isFavorite = true;
				wishIcon.setBackgroundResource(R.drawable.xinyuandan_y);

			} else {
				isFavorite = false;
				wishIcon.setBackgroundResource(R.drawable.xinyuandan_n);
			}

			int count = productData.getStock_count();
			loadStockNum(count);
			
			if (productData.getProduct_info() != null) {
				firstTitle.setText(productData.getProduct_info().getName());
				brandName = productData.getProduct_info().getBrand_name(); 
				secondTitle
						.setText(productData.getProduct_info().getSubname());
			}
		}
	}
	// Records the given code through logBigData.
	public void onAddressSelected(String code) {
		logBigData(code);
	}

	// Sends nothing for an empty delivery id; otherwise DeliverTimeCallback handles the reply, and
	// exceptions are swallowed.
	public void loadDeliveryInfo(String deliveryId) {
			if(!StringUtils.isEmpty(deliveryId)){
				try {
					RequestParams entity = new RequestParams();
					entity.put("product_id", productId);
					entity.put("delivery_id", deliveryId);
					HttpClient.getInstance().request(CBHttpReq.DELIVER_INFO, entity, new DeliverTimeCallback(SingleCommodityActivity.this));
				} catch (Exception e) {
				}
			}
	}
	
	/**
	 * 显示配送信息
	 * @param preSellDeliveryTime 	剩余配送天数
	 * @param periodTimeText 	剩余截单时间
	 */
	void showDeliveryInfo(String content, String preSellDeliveryTime, String periodTimeText) {
		showDeliveryAddress(preSellDeliveryTime, periodTimeText);
		requestShareImageUrl();
	}

	// Needs both values. The prompt is formatted from delivery_addr_prompt and then highlighted,
	// which assumes the formatted text begins with the delivery days.
	private void showDeliveryAddress(String preSellDeliveryTime,
			String periodTimeText) {
		if (periodTimeText != null && preSellDeliveryTime != null) {

			String all = getString(R.string.delivery_addr_prompt, preSellDeliveryTime, periodTimeText);
			buyTimeText.setText(all);

			highlightDeliveryAddress(all,
					preSellDeliveryTime + "", periodTimeText);
		}
	}
	
	// Acts only on result "1" with data. The order matters: showProductInfo sets brandName and the
	// favorite state, showPrice sets isPreSale for the delivery check below, and showProductDetail
	// reads brandName. A failed reply shows goods_not_sell and leaves the cart, share and favorite
	// buttons disabled; a null reply does nothing.
	void loadDanPin(DanPinBean danPinBean){
		if (danPinBean != null) {
			if ("1".equals(danPinBean.getResult())
					&& danPinBean.getData() != null) {
				productData = danPinBean.getData();
				
				if (favoriteLayout != null) {
					favoriteLayout.setClickable(true);
				}
			
				showProductInfo();
				showPrice();
				// A pre-sale product already has its delivery prompt from showPrice, and without a
				// fourth-level region there is no delivery to ask about; both cases request the
				// share URL directly.
				if (isPreSale// 如果不是预售商品，并且城市不为空，再请求配送信息
						|| StringUtils.isEmpty(AddressManger.getInstance()
								.getForthId())) {

					//更新分享图片
					requestShareImageUrl();

				} else {
					loadDeliveryInfo(AddressManger.getInstance().getForthId());//加载配送信息
				}

				
				showStyles();
				
				// 赠品部分
				showGifts();
				
				// 产品详情
				showProductDetail();

				loadAnHeart();
				
				loadMstj();
				
				//公共点评部分
				DanPinReviewBean mDanPinReviewBean = productData
						.getReview();
				showReviews(mDanPinReviewBean);
				
				productImages = productData.getProduct_img();

				if (isWifi) {//温馨提示(wifi 填充)
					List<String> rootAddrs = productData.getWxts1();
					addRootAddress(rootAddrs);
				}

				//默认分享的大图
				if(productImages != null && !productImages.toString().equals("[]")){
					DanPinViewPagerBean bean = productImages.get(0);
					if(bean != null){
						shareThumbUrl = bean.getUrl();
					}
				}

				// shareThumbUrl is the raw first image URL, before showProductImages rewrites the
				// sizes.
				showProductImages();


				// 套装购买部分
				loadPackageProducts();
				// 再次购买部分
				loadAlsoBoughtProducts();

				ShoppingIconUtil.update_ShoppingCart_ShoppingIcon();

			} else {
				openRegionPicker(R.string.goods_not_sell, false);
			}
		}
	}

	
	// Overridden to show a status toast with the given text and status flag instead of opening a
	// picker.
	@Override
	protected void openRegionPicker(int textId, boolean isL) {
		 CustomToast.showResourceToastWithStatus(getApplicationContext(), textId, isL);
	}


	// Records a BigData entry on this page's id with the given code.
	public void logBigData(String code){
		BigData.getInstance().addData(BIG_DATA_PRODUCT_PAGE_ID, code);
	}
}

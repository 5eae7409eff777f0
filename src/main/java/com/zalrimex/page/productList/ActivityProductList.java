/*
 * Shows a two-column product list for one category. A first request fetches the category's header
 * data, and bindTopData turns it into header rows (top image, class/order bar, specials, filter)
 * kept in allItems. requestProductList then pages products in by the chosen class, order and
 * filter, and onSearchResponse and appendProducts add them to visibleItems, which starts as a copy
 * of the header rows and backs the list adapter. loadState gates requests, since only
 * LOAD_STATE_LOADED lets a new page go out, and refreshFooter turns it into footer text. The class
 * and order dropdowns open under a control bar with a mask behind them, and a pick resets to page
 * one and reloads.
 */
package com.zalrimex.page.productList;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.bean.SearchResultBean;
import com.zalrimex.bean.SearchResultDetailBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.search.SearchAcitvity;
import com.zalrimex.page.shopping_cart.ActivityShoppingcart;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_ThrobTextView;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.ShoppingIconUtil;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProductList extends CB_Activity implements
        View.OnClickListener {
	private ImageView backButton;// 返回键
	private RelativeLayout searchResultLayout;// 搜索栏中间的结果框,点击之后跳转到搜索页面
    RelativeLayout shoppingCartLayout;//购物车
    private ImageView shoppingCartIcon;//购物车图标
    CB_ThrobTextView shoppingCartCount;//购物车计数器

	LinearLayout controlBar;// 控制栏

	private LinearLayout classBar;// 分类栏
	private TextView classifyText;
	private ImageView classArrow;// 分类按钮右边的箭头

	private LinearLayout orderBar;// 排序栏
	private TextView sortOrderText;
	private ImageView orderArrow;// 排序按钮右边的箭头
	private View barLiner;// 控制栏与下面商品列表分割线
	private ListView productListView;// 商品列表框架
    ListView classListView;// 点击分类按钮后弹出的弹出框
    private ListView orderListView;// 点击排序按钮后弹出的弹出框
	/**
	 * Its alpha is read by onKeyDown, where a value of 0.96 or more counts as an open dropdown.
	 */
	View backMaskLayer;// 弹出点击分类或排序按钮后,背景的遮罩
    private TextView footerText;//列表尾部,用来显示加载,加载完成,加载失败提示

	/**
	 * Taken from the "cid" extra and cut before the first '-'. It is also the id sent when the
	 * "all" class entry is selected.
	 */
	private String categoryId;// 分类id
	private String extraStringX;
	private String extraStringY;
	private String extraStringW;

	/**
	 * Header rows only, rebuilt by bindTopData. visibleItems restarts from a copy of it on every
	 * reload, so product rows live only in visibleItems.
	 */
	public List<BeanPLObject> allItems;// 商品列表头部对象
	/**
	 * Backing list of the product adapter: the header rows followed by product rows, two products
	 * per row.
	 */
	private List<BeanPLObject> visibleItems;

	private BeanPLTopImg topImgBean;
	private BeanPLClassOrder classOrderBean;
	private BeanPLFiltrate filtrateBean;

	/**
	 * Sent as page_size with each product request. appendProducts treats a response shorter than
	 * defaultPageSize as the last page.
	 */
	private final int pageSize=20;//当前商品列表每页加载商品数量
	private final int defaultPageSize=20;//默认每页加载商品数量
	/**
	 * Stays -1 until the first class or order click, when it is read from the laid-out control
	 * bar.
	 */
	public int controlBarHeight=-1;// 控制栏高度
	/**
	 * -1 until initData fetches it. It is added into barPositionY in onClick and subtracted again
	 * in showDropdown's offset math.
	 */
	private int statusBarHeight=-1;// 状态栏高度
	/**
	 * Control bar offset captured in bindTopData and restored by hideDropdownInternal; -1 means it
	 * was never captured.
	 */
	private float savedBarTranslationY=-1;// 顶部工具栏Y轴偏移量

	/**
	 * LOADED allows the next page to be requested, LOADING marks a request in flight, NULL means
	 * the last page or no results came back, and ERROR means the response or the data was
	 * unusable.
	 */
	public static final int LOAD_STATE_LOADED=1;
	public static final int LOAD_STATE_LOADING=2;
	public static final int LOAD_STATE_NULL=3;
	public static final int LOAD_STATE_ERROR=4;
	/**
	 * Page number sent with the next product request. resetAndReload sets it back to 1, which also
	 * brings up the loading dialog.
	 */
	int page=1;//当前请求的页码
	/**
	 * Starts as LOADING, so requestProductList does nothing until bindTopData has built the header
	 * rows and switched it to LOADED.
	 */
	int loadState=LOAD_STATE_LOADING;

	/**
	 * Index of the class/order row in the list: 0 without a top image, 1 with one. It is set in
	 * bindTopData.
	 */
	int classBarPosition=1;

	int unusedIndexA=0;// 未使用
	private int unusedIndexU=0;// 未使用

	RelativeLayout.LayoutParams maskLayoutParams;
	private Gson gson;
	private OrderListAdapter orderAdapter;
	private ClassListAdapter classAdapter;
    ProductListAdapter productAdapter;
	ProgressDialog loadingDialog;
	/** 因为要用到activity对象,不能在onCreate之前初始化对象 **/
	private void initData() {
        loadingDialog= ProgressDialogView.createDialog(this);
		gson = new Gson();
		visibleItems = new ArrayList<BeanPLObject>();
		if(statusBarHeight==-1){
			statusBarHeight=CB_Util.getTopStatusBarHeight(this);
		}
        ShoppingIconUtil.tv_productList=shoppingCartCount;// 添加商品一面购物车显示变化效果
		categoryId = getIntent().getStringExtra("cid");
		if (true != CB_Util.isNull(categoryId)) {
			// Keeps only the part before the first '-': "123-45" becomes "123". An id starting
			// with '-' is left whole, because index 0 fails the > 0 test.
			int index = categoryId.indexOf("-");
			if (categoryId.indexOf("-") > 0) {
				categoryId = categoryId.substring(0, index);
			}

			requestOtherCategories();//请求商品列表最上面一排图片
			// footerText must exist before any refreshFooter call, and every response path makes
			// one.
			initFooter();
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the no-title feature does not take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_parduct_list);

        // findViews must run first, since initData reads the views it binds.
        findViews();
        initData();
		super.setPageName("12");
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the record sent in onStop, which differs only in its third argument.
		BigData.getInstance().addData("12","","1","");
		// Spins the cart icon a full turn around the Y axis each time the page resumes, starting
		// 600 ms later and lasting 800 ms.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shoppingCartIcon,  "rotationY", 0.0f, 360f).setDuration(800);
		objectAnimator.setInterpolator(CB_Animation.interpolatorOvershoot);
		objectAnimator.setStartDelay(600);
		objectAnimator.addListener(new CartIconAnimatorListener(this));
		objectAnimator.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		BigData.getInstance().addData("12","","2","");
		shoppingCartLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while a dropdown is showing closes it: the class list if it is visible, otherwise
		// the order list. The key is then not passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& backMaskLayer.getAlpha() >= 0.96) {
			hideDropdownAnimated(classListView.getVisibility() == View.VISIBLE,false,true);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Binds the views and sends clicks on the back button, search box, cart, both bar buttons and
	 * the mask to onClick.
	 */
	private void findViews() {
		backButton = (ImageView) findViewById(R.id.img_back);
        searchResultLayout = (RelativeLayout) findViewById(R.id.rl_search_result);
        shoppingCartLayout = (RelativeLayout) findViewById(R.id.rl_shoppingCart);
        shoppingCartIcon = (ImageView) findViewById(R.id.iv_rl_shoppingCart);
		shoppingCartCount = (CB_ThrobTextView) findViewById(R.id.tv_rl_number);
		controlBar = (LinearLayout) findViewById(R.id.ll_control_bar);
		classBar = (LinearLayout) findViewById(R.id.ll_bar_class);
        orderBar = (LinearLayout) findViewById(R.id.ll_bar_order);
        classifyText = (TextView) findViewById(R.id.tv_classify);
        sortOrderText = (TextView) findViewById(R.id.tv_sortorder);
        classArrow = (ImageView) findViewById(R.id.img_show_classify);
        orderArrow = (ImageView) findViewById(R.id.img_show_order);
		barLiner = findViewById(R.id.view_bar_liner);
		productListView = (ListView) findViewById(R.id.list_prosuct);
        classListView = (ListView) findViewById(R.id.lv_control_class);
        orderListView = (ListView) findViewById(R.id.lv_control_order);
		backMaskLayer = findViewById(R.id.view_back_mask_layer);

		backButton.setOnClickListener(this);
        searchResultLayout.setOnClickListener(this);
        shoppingCartLayout.setOnClickListener(this);
		classBar.setOnClickListener(this);
		orderBar.setOnClickListener(this);
	backMaskLayer.setOnClickListener(this);
	}

    @Override
    public void onClick(View v) {
        // Every branch except the mask first reports its click code through trackClick.
        switch (v.getId()) {
		case R.id.img_back:// 点击返回按钮
			super.trackClick("0");
			this.finish();
			break;
		case R.id.rl_search_result:
			super.trackClick("1");
			ActivityJump.NormalJump(this, SearchAcitvity.class);// 点击跳转到搜索页面
			break;
		case R.id.rl_shoppingCart:// 点击购物车标签
			super.trackClick("7");
			ActivityJump.NormalJump(this, ActivityShoppingcart.class);
			break;
		case R.id.view_back_mask_layer:
			// Tapping the mask closes the open dropdown with resume requested and no reload.
			hideDropdownAnimated(
					classListView.getVisibility() == View.VISIBLE,false,true);
			break;
		case R.id.ll_bar_class:
			super.trackClick("9");
			if (classListView.getVisibility() == View.VISIBLE) {
				// Closes the open class list. Resume is requested only when the order list is not
				// visible too.
				hideDropdownAnimated(true,false,orderListView.getVisibility() != View.VISIBLE);
			} else {
				// Read here rather than in onCreate, because the bar has not been laid out then
				// and would report a height of 0.
				if (controlBarHeight == -1) {
					controlBarHeight = controlBar.getHeight();
				}
				// Passes the bar's bottom edge in screen terms, translationY + height + status bar
				// height, for example 0 + 100 + 50 = 150.
				showDropdown((int) controlBar
								.getTranslationY() + controlBarHeight + statusBarHeight, true);
			}
			break;
		case R.id.ll_bar_order:
			super.trackClick("10");
			if (orderListView.getVisibility() == View.VISIBLE) {
				hideDropdownAnimated(false,false,classListView.getVisibility() != View.VISIBLE);
			} else {
				if (controlBarHeight == -1) {
					controlBarHeight = controlBar.getHeight();
				}
				showDropdown((int) controlBar
								.getTranslationY() + controlBarHeight + statusBarHeight, false);
			}
			break;
        }
    }

	/**
	 * Adds a footer text view below the product list. Its text changes only through setFooterText,
	 * which refreshFooter drives, and FooterClickListener receives this activity.
	 */
	private void initFooter(){
		footerText = new TextView(this);
		footerText.setText("");
		footerText.setPadding(0, 30, 0, 30);
		footerText.setTextColor(0xff333333);
		footerText.setGravity(Gravity.CENTER);
		footerText.setTextSize(16);
		footerText.setOnClickListener(new FooterClickListener(this));
		this.productListView.addFooterView(footerText);
	}

	/**刷新footer区域**/
	final void refreshFooter(){
		// In the NULL state, equal sizes of visibleItems and allItems mean no product row was
		// added. A message matching the filter type then says the category has nothing; otherwise
		// it says every page has been loaded.
		switch (loadState){
			case LOAD_STATE_LOADED:
				if(visibleItems.size()!=allItems.size()){
					setFooterText("");
				}
				break;
			case LOAD_STATE_LOADING:
				setFooterText("青禾正在为您加载…");//正在加载
				break;
			case LOAD_STATE_NULL:
				if (visibleItems.size() == allItems.size()) {
					switch (filtrateBean.getType()){
						case BeanPLFiltrate.FILTRATE_TYPE_DEFAULT:
							setFooterText("抱歉，该分类还没有商品信息!");//没有数据,列表开始的状态
							break;
						case BeanPLFiltrate.FILTRATE_TYPE_ISSELECTNEW:
							setFooterText("抱歉，当前分类下没有新品");//没有数据,选择新品之后
							break;
						case BeanPLFiltrate.FILTRATE_TYPE_ISSELECTSALESPROMOTION:
							setFooterText("抱歉，当前分类下没有促销商品");//没有数据,选择促销之后
							break;
					}
				}else {
					setFooterText("已加载全部商品");//已经加载到最后一页了
				}
				break;
			case LOAD_STATE_ERROR:
				setFooterText("加载失败，点击重新加载");//加载失败
				break;
		}
	}

	private void setFooterText(String text){
		// Skips text that CB_Util.isNull reports as empty, so the previous footer text stays.
		if(!CB_Util.isNull(text))
			footerText.setText(text);
	}

	/**请求其他分类内容**/
	private void requestOtherCategories(){
		RequestParams params = new RequestParams();
		params.put("cid", categoryId);
		HttpClient.getInstance().request("http://api.shop.example/Search/getCatOther",params, new OtherCategoryCallback(this));
	}

	/**请求商品列表**/
	final void requestProductList(){
        // Does nothing unless loadState is LOADED, so repeated calls cannot start a second request
        // while one is pending. The state becomes LOADING before the call goes out.
        if(loadState==LOAD_STATE_LOADED){
			loadState=LOAD_STATE_LOADING;
			refreshFooter();
            RequestParams params = new RequestParams();
			String cid=classOrderBean.getNowClass().getCategory_id();
            classifyText.setText(classOrderBean.getNowClass().getName());
			String cid_l="2";
			// An empty or "0" class id belongs to the "all" entry that bindTopData puts first. The
			// page's own categoryId is then sent with cid_l "1"; otherwise the chosen sub-class
			// goes with cid_l "2".
			if(CB_Util.isNull(cid) || "0".equals(cid)){
				cid=categoryId;
				cid_l="1";
			}
            params.put("cid", cid);
            params.put("cid_l", cid_l);
            // Order ids come from the fixed list built in bindTopData; for example, selected index
            // 2 sends order=4.
            params.put("order", "" + classOrderBean.getNowOrder().getOrder_id());
            sortOrderText.setText(classOrderBean.getNowOrder().getName());
            // type is 1, 2 or 3, as returned by BeanPLFiltrate.getType.
            params.put("type", "" + filtrateBean.getType());
            //对分页器进行操作
            params.put("page", "" + page);
            params.put("page_size", "" + pageSize);
			// The blocking dialog appears only for page one, which covers the first load and each
			// resetAndReload.
			if(page==1) loadingDialog.show();
            HttpClient.getInstance().request("http://api.shop.example/Search/category_list", params,
                    new CategoryListCallback(this));
		}
	}

	final void onOlDataResponse(String json) throws JSONException {
		// The body is parsed twice: first as a JSONObject to read "flag", where only "1" counts as
		// success, then with Gson into BeanOLData. A missing "flag" makes getString throw
		// JSONException to the caller.
		boolean isSuccess = "1".equals(new JSONObject(json).getString("flag"));
		if (isSuccess) {
			BeanOLData userCollectBean = gson.fromJson(json, BeanOLData.class);
			if (null != userCollectBean) {
				bindTopData(userCollectBean);
			}
		} else {
			CustomToast.showStatusToast(this,"服务器数据异常\n请稍后再试", false);
		}
	}

	/**根据请求对象,设置绑定数据**/
	private void bindTopData(BeanOLData pBean){
		if (allItems == null){
			allItems=new ArrayList<BeanPLObject>();
		}else {
			// Empties the list in place and keeps the same List object.
			allItems.removeAll(allItems);
		}
		//添加顶部图片,如果有图片
		topImgBean = new BeanPLTopImg();
		topImgBean.setAnhearturl(pBean.getAnhearturl());
		topImgBean.setImageurl(pBean.getImageurl());
		if(!CB_Util.isNull(topImgBean.getImageurl())){
			BeanPLObject item=new BeanPLObject();
			item.setContent(topImgBean);
			item.setState(BeanPLTopImg.TOPIMG_STATE);
			allItems.add(item);
		}
		//添加分类和排序
		classOrderBean = new BeanPLClassOrder();
		List<BeanOLDataSecondlevel>sList=new ArrayList<BeanOLDataSecondlevel>();
		// The "0" id marks the "all" entry, which requestProductList replaces with categoryId.
		sList.add(new BeanOLDataSecondlevel("0","全部"));//分类全部默认显示全部
		// getSecondlevel must return a list here, or size() throws.
		int classCount=pBean.getSecondlevel().size();
		for(int i=0;i<classCount;i++){
			sList.add(pBean.getSecondlevel().get(i));
		}
		classOrderBean.setClassList(sList);
		List<BeanOLDataOrder>oList=new ArrayList<BeanOLDataOrder>();
		// Shown order and request ids differ: the six entries send 0, 1, 4, 3, 5 and 7, in that
		// order.
		oList.add(new BeanOLDataOrder(0,"相关度"));//这些值都是请求时用的参数
		oList.add(new BeanOLDataOrder(1,"销量最高"));
		oList.add(new BeanOLDataOrder(4,"价格最低"));
		oList.add(new BeanOLDataOrder(3,"价格最高"));
		oList.add(new BeanOLDataOrder(5,"最新上架"));
		oList.add(new BeanOLDataOrder(7,"评论最多"));
		classOrderBean.setOrderList(oList);
		//状态为2
		BeanPLObject item=new BeanPLObject();
		item.setContent(classOrderBean);
		item.setState(BeanPLClassOrder.CLASSORDER_STATE);
		allItems.add(item);
		// 0 when no top image row was added, otherwise 1.
		classBarPosition = allItems.size() - 1;
		// Taken before any dropdown moves the bar, so hideDropdownInternal can put it back.
		savedBarTranslationY = controlBar.getTranslationY();
		// With no top image the class/order row comes first, so the floating bar is shown right
		// away.
		if(classBarPosition==0){
			controlBar.setVisibility(View.VISIBLE);
		}
		//添加special专题
		if(!CB_Util.isNull(pBean.getActlist())){
			BeanPLSpecial specialBean=new BeanPLSpecial();
			specialBean.setSpecialList(pBean.getActlist());
			item=new BeanPLObject();
			item.setContent(specialBean);
			item.setState(BeanPLSpecial.SPECIAL_STATE);
			allItems.add(item);
		}
		//添加筛选
		filtrateBean = new BeanPLFiltrate();
		filtrateBean.setType(BeanPLFiltrate.FILTRATE_TYPE_DEFAULT);//将筛选模块设置为默认值
		item=new BeanPLObject();
		item.setContent(filtrateBean);
		item.setState(BeanPLFiltrate.FILTRATE_STATE);
		allItems.add(item);
		// On the first call visibleItems is still empty, so afterwards it holds exactly the header
		// rows.
		visibleItems.addAll(allItems);
		// Setting LOADED lets the requestProductList call that follows pass its guard.
		loadState=LOAD_STATE_LOADED;
		requestProductList();
	}

	/**
	 * Handles one product page. A null parse sets ERROR, an empty product list sets NULL, and
	 * anything else goes to appendProducts. The first two paths create the adapter and scroll
	 * listener on first use, or notify the adapter later.
	 */
	final void onSearchResponse(String json) throws JSONException {
		SearchResultBean searchResultBean = gson.fromJson(json, SearchResultBean.class);
		if(searchResultBean==null){
			loadState=LOAD_STATE_ERROR;
			refreshFooter();
            if(productAdapter==null){
                productAdapter=new ProductListAdapter(this,visibleItems);
				productListView.setAdapter(productAdapter);
				productListView.setOnScrollListener(scrollListener);
            }else {
                productAdapter.notifyDataSetChanged();
            }
			return;
		}
		if(CB_Util.isNull(searchResultBean.getProduct_list())){
			loadState=LOAD_STATE_NULL;
			refreshFooter();
            if(productAdapter==null){
                productAdapter=new ProductListAdapter(this,visibleItems);
				productListView.setAdapter(productAdapter);
				productListView.setOnScrollListener(scrollListener);
            }else {
                productAdapter.notifyDataSetChanged();
            }
		}else{
			appendProducts(searchResultBean.getProduct_list());
		}
	}

	/**
	 * Packs products two per row in response order. For example, 5 products give rows (0,1) and
	 * (2,3) plus a last row with only product 4 on the left, so 3 rows are added.
	 */
	private void appendProducts(List<SearchResultDetailBean> list){
		loadState=LOAD_STATE_LOADED;
		// If either list is reported empty, the load ends in ERROR and the adapter is left
		// untouched.
		if(true == CB_Util.isNull(visibleItems) || true == CB_Util.isNull(list)){
			loadState=LOAD_STATE_ERROR;
			refreshFooter();
            return;
		}

		int count = list.size() / 2;// 两个一组生成一个新item,添加到visibleItems
		for (int i = 0; i < count; i++) {
			BeanPLProdust produst = new BeanPLProdust();
			produst.setProdustLeft(list.get(i * 2));
			produst.setProdustRight(list.get(i * 2 + 1));
			BeanPLObject ppObj = new BeanPLObject();
			ppObj.setContent(produst);
			ppObj.setState(BeanPLProdust.PRODUCT_STATE);
			visibleItems.add(ppObj);
		}
		if (list.size() % 2 == 1) {
			BeanPLProdust produst = new BeanPLProdust();
			produst.setProdustLeft(list.get(list.size() - 1));
			BeanPLObject ppObj = new BeanPLObject();
			ppObj.setContent(produst);
			ppObj.setState(BeanPLProdust.PRODUCT_STATE);
			visibleItems.add(ppObj);
		}

		// A short page, fewer than 20 items, counts as the last one: NULL stops further requests.
		// A full page leaves LOADED so the next page can be asked for.
		if(list.size()<defaultPageSize){
			loadState=LOAD_STATE_NULL;
		}else {
			loadState=LOAD_STATE_LOADED;
		}
        if(null == productAdapter){
            productAdapter=new ProductListAdapter(this,visibleItems);
			productListView.setAdapter(productAdapter);
			productListView.setOnScrollListener(scrollListener);
        }else {
            productAdapter.notifyDataSetChanged();
        }
		refreshFooter();
	}

	/**广告条上拉专题点击链接,要跳转对应专题**/
	public void openSpecialLink(String link) {
		openByType(1, link);
	}

    /**type等于1为专题,链接地址就是专题的网址,type等于2为普通商品,链接地址就是商品id**/
    public void openByType(int type, String link) {
        // Types other than 1 and 2 start nothing.
        switch (type) {
            case 1:
                Intent intent1 =new Intent(this, SpecialActivity.class);
                intent1.putExtra("link", link);
                intent1.putExtra("flag", "1");
                startActivity(intent1);
                break;
            case 2:
                Intent intent =new Intent(this, SingleCommodityActivity.class);
                intent.putExtra("product_id", link);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns to page one with only the header rows in visibleItems. loadState is forced to LOADED
     * so the request goes out even if one was pending or the last page had been reached.
     */
    public void resetAndReload(){
		this.page=1;
		loadState=LOAD_STATE_LOADED;
		visibleItems.removeAll(visibleItems);
		visibleItems.addAll(allItems);
		requestProductList();
	}

	/**
	 * Opens the class list when splitOrOrder is true, otherwise the order list. If that list is
	 * already not GONE, this closes it instead. Otherwise the other list is closed first, without
	 * reload or resume, so only one is open.
	 */
	public void showDropdown(int barPositionY, boolean splitOrOrder) {
		if ((splitOrOrder && classListView.getVisibility() != View.GONE)
				|| (!splitOrOrder && orderListView.getVisibility() != View.GONE)){
			hideDropdownAnimated(splitOrOrder,false,true);
			return;
		}
		hideDropdownAnimated(!splitOrOrder,false,false);
		ListView list;
		LinearLayout bar;
		ImageView arrow;
		list = splitOrOrder ? classListView : orderListView;
		bar = splitOrOrder ? classBar : orderBar;
		arrow = splitOrOrder ? classArrow : orderArrow;
		if (splitOrOrder) {
			// Adapters are made on the first open and only notified after that; both read the
			// shared classOrderBean.
			if (classAdapter == null) {
				classAdapter = new ClassListAdapter(this, classOrderBean);
				classListView.setAdapter(classAdapter);
			} else {
				classAdapter.notifyDataSetChanged();
			}
			// The open bar gets the light grey background and the other bar white;
			// hideDropdownInternal sets white again.
			classBar.setBackgroundColor(0xfff9f9f9);
			orderBar.setBackgroundColor(0xffffffff);
		} else {
			if (orderAdapter == null) {
				orderAdapter = new OrderListAdapter(this, classOrderBean);
				orderListView.setAdapter(orderAdapter);
			} else {
				orderAdapter.notifyDataSetChanged();
			}
			classBar.setBackgroundColor(0xffffffff);
			orderBar.setBackgroundColor(0xfff9f9f9);
		}
		// 弹出框的偏移量
		int listTranslationY = controlBarHeight + barPositionY - statusBarHeight - 6;
		list.setTranslationY(listTranslationY);
		backMaskLayer.setTranslationY(listTranslationY);
		controlBar.setTranslationY(barPositionY - controlBarHeight - statusBarHeight);
		controlBar.setVisibility(View.VISIBLE);
		backMaskLayer.setVisibility(View.VISIBLE);
		// Grows the list from its top edge (pivot 0) over 300 ms. DropdownShowUpdateListener gets
		// the arrow, list and offset on every frame.
		ObjectAnimator animator = ObjectAnimator.ofFloat(list, "scaleY", 0, 1).setDuration(300);
		list.setPivotY(0);
		animator.setInterpolator(CB_Animation.interpolatorOvershoot);
		animator.addUpdateListener(new DropdownShowUpdateListener(this, arrow, list, listTranslationY));
		list.setVisibility(View.VISIBLE);
		animator.start();
	}

	/**
	 * Same as hideDropdownAnimated with isNeedResume false; both animate.
	 */
	public void hideDropdown(boolean splitOrOrder, boolean isNeedRefresh) {
		hideDropdownInternal(splitOrOrder, isNeedRefresh, false, true);
	}
	
	public void hideDropdownAnimated(boolean splitOrOrder,boolean isNeedRefresh, boolean isNeedResume){
		hideDropdownInternal(splitOrOrder, isNeedRefresh, isNeedResume, true);
	}
		
	final void hideDropdownInternal(final boolean splitOrOrder,final boolean isNeedRefresh,final boolean isNeedResume,
			boolean isNeedAni) {
		// Returns at once when the target list is not VISIBLE, so a call for a closed list changes
		// nothing.
		if ((splitOrOrder && classListView.getVisibility() != View.VISIBLE)
				|| (!splitOrOrder && orderListView.getVisibility() != View.VISIBLE))
			return;
		// While the class/order row itself is still on screen, the floating bar is hidden again.
		if(productListView.getFirstVisiblePosition()<classBarPosition){
			controlBar.setVisibility(View.GONE);
		}
		if(savedBarTranslationY!=-1){//未初始化时savedBarTranslationY为-1
			controlBar.setTranslationY(savedBarTranslationY);
		}
		final ListView list;
		final LinearLayout bar;
		final ImageView arrow;
		list = splitOrOrder ? classListView : orderListView;
		bar = splitOrOrder ? classBar : orderBar;
		arrow = splitOrOrder ? classArrow : orderArrow;
		bar.setBackgroundColor(0xffffffff);
		// The animated path hands the arrow, list, isNeedResume and isNeedRefresh to
		// DropdownHideUpdateListener and does nothing more here. The plain path hides the mask and
		// list and reloads inline.
		if (isNeedAni) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(list, "scaleY", 1, 0).setDuration(300);
			list.setPivotY(0);
			animator.setInterpolator(CB_Animation.interpolatorAnticipateOvershoot);
			animator.addUpdateListener(new DropdownHideUpdateListener(this, arrow, isNeedResume, list, isNeedRefresh));
			animator.start();
		} else {
			backMaskLayer.setAlpha(0);
			backMaskLayer.setVisibility(View.GONE);
			list.setVisibility(View.GONE);
			// Resets the list to full width and content height.
			maskLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			list.setLayoutParams(maskLayoutParams);
			if (isNeedRefresh) {
				resetAndReload();
				productAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Stores the picked class index and closes the class list with refresh and resume requested.
	 */
	public void selectClass(int position) {
		classOrderBean.setClassNowIndex(position);
		hideDropdownAnimated(true,true,true);// 点击操作既操作了序号又操作了分类;
	}

	public void selectOrder(int position) {
		classOrderBean.setOrderNowIndex(position);
		hideDropdownAnimated(false,true,true);
	}

	private int loadedPage=1;
	private boolean hasLoaded=false;

	/**
	 * Created with the field, before onCreate runs, and attached when the product adapter is first
	 * set.
	 */
	AbsListView.OnScrollListener scrollListener=new ProductListScrollListener(this);
}

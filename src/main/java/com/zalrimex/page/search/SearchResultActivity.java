/*
 * Shows a grid of products returned by a search request and lets the user re-sort them, filter by
 * category and open the cart. onCreate reads the flag and key extras; flag 7 sets requestUrl and
 * the keyword. It then sends the first page request through loadData and installs a
 * BottomReachListener that calls loadMoreListener for further pages. Every request is a POST to
 * requestUrl answered by SearchResultCallback, and the shared fields page, sortOrder and sortType
 * describe the current query. Helper classes such as ResultGestureListener, ResumeThread and
 * PauseThread receive this activity and work on its package-visible fields.
 */
package com.zalrimex.page.search;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.adapter.SearchResultAdapter;
import com.zalrimex.activity.BasicActivity;
import com.zalrimex.bean.CategoryProtertyBean;
import com.zalrimex.bean.SearchResultDetailBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.listener.BottomReachListener;
import com.zalrimex.listener.ViewClickListener;
import com.zalrimex.page.shopping_cart.ActivityShoppingcart;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_ThrobTextView;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.NetworkUtils;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.ShoppingIconUtil;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ClickableViewAccessibility")
public class SearchResultActivity extends BasicActivity implements OnClickListener,
        ViewClickListener {
    private String flag;

    private ImageView backButton;

    /**
     * Static so that code outside this instance can reach the cart count badge; bindViews sets it
     * and onDestroy clears it only when it still holds this screen's view.
     */
    public static CB_ThrobTextView cartBadge;

    private ImageView classifyButton;

    private TextView searchNameView;

    private ImageView imageView;

    RelativeLayout cartLayout;

    ImageView cartIcon;

    LinearLayout emptyMessageLayout;

    public static boolean isActive = true;

    GridView productGrid;

    SearchResultAdapter resultAdapter;

    Gson gson;

    /**
     * Shared params object used only by loadCategoryProperties; as a field it keeps earlier
     * entries between calls instead of being rebuilt.
     */
    RequestParams requestParams = new RequestParams();

    private String keyword;

    /**
     * Number of items asked for per page; every request sends it as page_size.
     */
    private final int pageSize = 20;

    private TextView relevanceView;

    private TextView salesView;

    private TextView priceView;

    private TextView commentView;

    ImageView sortPriceIcon;

    ImageView sortSalesIcon;

    ImageView sortCommentIcon;

    private RelativeLayout imageLayout;

    List<SearchResultDetailBean> results;

    /**
     * Last order value sent: 0 from relevance, 1 or 2 from sales, 3 or 4 from price, 7 or 8 from
     * comments, 5 for flag 5, and 2 for a category filter.
     */
    int sortOrder = 0;

    /**
     * Page numbers start at 1; every sort tab tap resets it to 1.
     */
    int page = 1;

    String requestUrl;

    boolean loading = false;

    /**
     * Active tab: 1 relevance, 2 sales, 3 price, 4 comments.
     */
    int sortType = 1;

    LinearLayout conditionLayout;

    // 属性
    List<List<CategoryProtertyBean>> propertyList;

    List<String> categoryIds;

    String categoryId;

    AnimationSet animationSet;

    private TranslateAnimation topAnimation;

    private TranslateAnimation bottomAnimation;

    TranslateAnimation hideAnimation;

    TranslateAnimation showAnimation;

    OnItemClickListener itemClickListener = new ResultItemClickListener(this);

    /**
     * When true, initData builds the show and hide animations and slides conditionLayout in;
     * readIntentExtras sets it to true.
     */
    boolean animate = true;

    boolean animating = true;

    private GestureDetector gestureDetector;

    boolean stopped = false;

    GestureDetector.OnGestureListener gestureListener = new ResultGestureListener(this);

    String relevanceDirection = "toDown";

    String priceDirection = "toUp";

    String salesDirection = "toDown";

    BottomReachListener.OnLoadMoreListener loadMoreListener = new ResultLoadMoreListener(this);

    List<String> recentKeywords;

    List<String> suggestions;

    float touchX;

    MotionEvent lastEvent;

    Map<String, String> paramMap;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        setContentView(R.layout.activity_search_result);
        bindViews();
        initListeners();
        progressDialog = ProgressDialogView.createDialog(this);

        // 解析页面传过来的数据
        Intent intent = getIntent();
        RequestParams mRequestParams = new RequestParams();

        flag = intent.getStringExtra("flag");

        // A missing or non-numeric flag makes parseInt throw, and the early return skips initData,
        // the first request and the scroll listener, although the views and click listeners are
        // already set up.
        try {
            int flagVal = Integer.parseInt(flag);

            switch (flagVal) {
                // 搜索页面发出的请求
                case 7:
                    // Only flag 7 fills the request; any other number leaves keyword and
                    // requestUrl unset.
                    readIntentExtras(intent, mRequestParams);
                    break;

                default:
                    break;
            }
        } catch (NumberFormatException e) {
            return;
        }
        initData();

        TextView textView = new TextView(this);
        textView.setHeight(50);

        // The first request always asks for page 1 with pageSize items.
        mRequestParams.putString("page", page + "");

        mRequestParams.putInt("page_size", pageSize);

        // Without a network the first page is not requested at all; the toast and the dialog
        // dismissal are the only effect.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
            if (null != progressDialog && true == progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else {
            loadData(mRequestParams);
        }

        // Installed last, so scroll-driven loading can only begin after the first request has been
        // sent or skipped.
        BottomReachListener onScrollListener = new BottomReachListener(loadMoreListener);
        productGrid.setOnScrollListener(onScrollListener);
    }

    /**
     * Copies the keyword into the title view and the params, and points requestUrl at the search
     * endpoint with order 0, the same order the relevance tab sends.
     */
    private void readIntentExtras(Intent intent, RequestParams params) {
        keyword = intent.getStringExtra("key");
        searchNameView.setVisibility(View.VISIBLE);
        searchNameView.setText(keyword);
        params.putString("key", keyword);
        requestUrl = "http://api.shop.example/Search/search";
        sortOrder = 0;
        params.putInt("order", sortOrder);
        animate = true;
    }

    /**
     * Posts the category id through the shared requestParams field; CategoryPropertyCallback
     * receives the reply.
     */
    private void loadCategoryProperties(String mcatId) {
        requestParams.putString("category_id", mcatId);

        HttpClient.getInstance().post("http://api.shop.example/category/getCurrentCategoryPropertyList",
                requestParams, new CategoryPropertyCallback(SearchResultActivity.this));
    }

    @Override
    public void onResume() {
        // Reports the keyword as 2=keyword when one is known, otherwise an empty value.
        if (true == CB_Util.isNull(keyword)) {
            BigData.getInstance().addData("9", "", "1", "");
        } else {
            BigData.getInstance().addData("9", "", "1", "2=" + keyword);
        }
        ShoppingIconUtil.update_LieBiao_ShoppingIcon(false);
        // The badge is reset to 0 and hidden on every resume, before ResumeThread is started.
        cartBadge.setText("0");
        cartBadge.setVisibility(View.INVISIBLE);
        super.onResume();
        new ResumeThread(this).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        BigData.getInstance().addData("9", "", "2", "");
        // PauseThread starts after the pause is reported and is given this activity.
        new PauseThread(this).start();
    }


    /**
     * Every search, sort and filter request goes through here, so all of them use the URL that
     * readIntentExtras chose and deliver their reply to SearchResultCallback.
     */
    private void loadData(RequestParams textSearchRequest) {
        HttpClient.getInstance().post(requestUrl, textSearchRequest, new SearchResultCallback(this));
    }

    @Override
    protected void bindViews() {
        classifyButton = (ImageView) findViewById(R.id.img_search_fragment_classify);
        imageView = (ImageView) findViewById(R.id.image);
        imageLayout = (RelativeLayout) findViewById(R.id.rl_image);
        relevanceView = (TextView) findViewById(R.id.tv_xiangguandu);
        salesView = (TextView) findViewById(R.id.tv_xiaoliang);
        priceView = (TextView) findViewById(R.id.tv_jiage);
        commentView = (TextView) findViewById(R.id.tv_pinglun);
        productGrid = (GridView) findViewById(R.id.gridView);
        sortPriceIcon = (ImageView) findViewById(R.id.iv_up_down1);
        sortSalesIcon = (ImageView) findViewById(R.id.iv_up_down2);
        sortCommentIcon = (ImageView) findViewById(R.id.iv_up_down3);
        emptyMessageLayout = (LinearLayout) findViewById(R.id.ll_null_message);
        backButton = (ImageView) findViewById(R.id.tv_back_activity_search_result);
        conditionLayout = (LinearLayout) findViewById(R.id.ll_condition);
        cartLayout = (RelativeLayout) findViewById(R.id.rl_shoppingCart);
        cartIcon = (ImageView) findViewById(R.id.iv_rl_shoppingCart);
        cartBadge = (CB_ThrobTextView) findViewById(R.id.tv_rl_number);
        searchNameView = (TextView) findViewById(R.id.search_name);
        // results is created here, before any request, so filterByCategory and the callbacks
        // always find a list to fill or clear.
        results = new ArrayList<>();
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(SearchResultActivity.this);
        relevanceView.setOnClickListener(SearchResultActivity.this);
        salesView.setOnClickListener(SearchResultActivity.this);
        priceView.setOnClickListener(SearchResultActivity.this);
        commentView.setOnClickListener(SearchResultActivity.this);
        imageLayout.setOnClickListener(SearchResultActivity.this);
        classifyButton.setOnClickListener(SearchResultActivity.this);
        cartLayout.setOnClickListener(SearchResultActivity.this);
        // The detector is fed every touch by dispatchTouchEvent.
        gestureDetector = new GestureDetector(this, gestureListener);
    }

    @Override
    protected void initData() {
        // hideAnimation slides the view up by three times its own height over 230 ms;
        // showAnimation moves it from there back into place over 250 ms. setFillAfter keeps each
        // animation's end position.
        if (animate) {
            hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -3.0f);
            hideAnimation.setFillAfter(true);
            // Configure the animation.
            hideAnimation.setDuration(230);
            hideAnimation.setAnimationListener(new HideAnimationListener(this));
            showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -3.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            showAnimation.setFillAfter(true);
            showAnimation.setDuration(250);
        }
        // This block depends on the block above having built showAnimation, since both test the
        // same flag.
        if (animate) {
            conditionLayout.setVisibility(View.VISIBLE);
            conditionLayout.startAnimation(showAnimation);
            animating = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while CB_Activity.finishing is false.
        if (CB_Activity.finishing) {
            Intent intent;
            switch (v.getId()) {
                case R.id.tv_back_activity_search_result:
                    trackEvent("0");
                    CB_Animation.startScaleAnimation(backButton);
                    finish();
                    break;

                case R.id.rl_shoppingCart:
                    intent = new Intent(SearchResultActivity.this, ActivityShoppingcart.class);
                    startActivity(intent);
                    break;

                // 搜索按钮
                case R.id.img_search_fragment_classify:
                    trackEvent("1");
                    ActivityJump.NormalJump(this, SearchAcitvity.class);
                    break;

                case R.id.rl_image:
                    trackEvent("2");
                    if (lastEvent == null) {

                    }
                    break;

                // 相关度
                case R.id.tv_xiangguandu:
                    trackEvent("3");
                    // The grid is hidden whenever a sort tab starts a new first-page request.
                    productGrid.setVisibility(View.GONE);
                    sortType = 1;
                    page = 1;
                    resetSortColors();
                    relevanceView.setTextColor(0XFF2BBC6A);
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
                        if (null != progressDialog && true == progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.show();
                        // Relevance resets all three toggles, so after it the next sales tap sends
                        // 1, price sends 4 and comments send 7.
                        relevanceDirection = "toDown";
                        priceDirection = "toUp";
                        salesDirection = "toDown";
                        RequestParams mRequestParams = new RequestParams();
                        addSortParams(mRequestParams);
                        sortOrder = 0;
                        mRequestParams.putInt("order", sortOrder);
                        mRequestParams.putString("page", page + "");
                        mRequestParams.putInt("page_size", pageSize);
                        loadData(mRequestParams);
                    }
                    break;

                // 销量
                case R.id.tv_xiaoliang:
                    trackEvent("4");
                    productGrid.setVisibility(View.GONE);
                    page = 1;
                    sortType = 2;
                    resetSortColors();
                    salesView.setTextColor(0XFF2BBC6A);
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
                        if (null != progressDialog && true == progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.show();
                        priceDirection = "toUp";
                        salesDirection = "toDown";

                        RequestParams mRequestParams = new RequestParams();
                        addSortParams(mRequestParams);
                        if (relevanceDirection.equals("toDown")) {
                            sortOrder = 1;
                            mRequestParams.putInt("order", sortOrder);
                            sortPriceIcon.setBackgroundResource(R.drawable.down2);
                            relevanceDirection = "toUp";
                        } else {
                            sortOrder = 2;
                            mRequestParams.putInt("order", sortOrder);
                            sortPriceIcon.setBackgroundResource(R.drawable.up2);
                            relevanceDirection = "toDown";
                        }
                        mRequestParams.putString("page", page + "");
                        mRequestParams.putInt("page_size", pageSize);
                        loadData(mRequestParams);
                    }
                    break;

                // 价格
                case R.id.tv_jiage:
                    trackEvent("5");
                    productGrid.setVisibility(View.GONE);
                    page = 1;
                    sortType = 3;
                    resetSortColors();
                    priceView.setTextColor(0XFF2BBC6A);
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
                        if (null != progressDialog && true == progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.show();
                        relevanceDirection = "toDown";
                        salesDirection = "toDown";
                        RequestParams mRequestParams = new RequestParams();
                        addSortParams(mRequestParams);
                        // Price starts at toUp, so the first tap sends 4 with the up arrow on
                        // iv_up_down2 and the next sends 3 with the down arrow. Relevance, sales
                        // and comment taps set it back to toUp.
                        if (priceDirection.equals("toDown")) {
                            sortOrder = 3;
                            mRequestParams.putInt("order", sortOrder);
                            sortSalesIcon.setBackgroundResource(R.drawable.down2);
                            priceDirection = "toUp";
                        } else {
                            sortOrder = 4;
                            mRequestParams.putInt("order", sortOrder);
                            sortSalesIcon.setBackgroundResource(R.drawable.up2);
                            priceDirection = "toDown";
                        }
                        mRequestParams.putString("page", page + "");
                        mRequestParams.putInt("page_size", pageSize);
                        loadData(mRequestParams);
                    }
                    break;

                // 评论
                case R.id.tv_pinglun:
                    trackEvent("6");
                    productGrid.setVisibility(View.GONE);
                    page = 1;
                    sortType = 4;
                    resetSortColors();
                    commentView.setTextColor(0XFF2BBC6A);
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
                        if (null != progressDialog && true == progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.show();
                        relevanceDirection = "toDown";
                        priceDirection = "toUp";
                        RequestParams mRequestParams = new RequestParams();
                        addSortParams(mRequestParams);
                        if (salesDirection.equals("toDown")) {
                            sortOrder = 7;
                            mRequestParams.putInt("order", sortOrder);
                            sortCommentIcon.setBackgroundResource(R.drawable.down2);
                            salesDirection = "toUp";
                        } else {
                            sortOrder = 8;
                            mRequestParams.putInt("order", sortOrder);
                            sortCommentIcon.setBackgroundResource(R.drawable.up2);
                            salesDirection = "toDown";
                        }
                        mRequestParams.putString("page", page + "");
                        mRequestParams.putInt("page_size", pageSize);
                        loadData(mRequestParams);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Adds the query part of a request. Flag 5 sends order 5, flag 6 asks for promotion items, and
     * otherwise a non-empty keyword goes in as key. The calling tab then puts its own order value
     * after this call.
     */
    private void addSortParams(RequestParams mRequestParams) {
        if (this.flag.equals("5")) {
            sortOrder = 5;
            mRequestParams.putInt("order", sortOrder);
        } else if (this.flag.equals("6")) {
            mRequestParams.putString("is_promotion", "1");
        } else if (!CB_Util.isNull(keyword)) {
            mRequestParams.putString("key", keyword);
        }
    }

    /**
     * Greys all four tab labels and returns the three arrows to the neutral icon, so the calling
     * tab can then mark itself.
     */
    private void resetSortColors() {
        relevanceView.setTextColor(0XFFAAAAAA);
        salesView.setTextColor(0XFFAAAAAA);
        priceView.setTextColor(0XFFAAAAAA);
        commentView.setTextColor(0XFFAAAAAA);
        sortPriceIcon.setBackgroundResource(R.drawable.up_down);
        sortSalesIcon.setBackgroundResource(R.drawable.up_down);
        sortCommentIcon.setBackgroundResource(R.drawable.up_down);
    }

    @Override
    public void onClick(View v1, View v2, int catIndex, int secondCatIndex, String catName) {
        if (CB_Activity.finishing) {
            switch (secondCatIndex) {
                case R.id.rl_child:
                    filterByCategory(catName);
                    break;
            }
        }
    }

    /**
     * Sends a filter request with order 2 and ppid_filter; page keeps its current value and no key
     * is added. Existing results are cleared and the adapter refreshed before the request, so the
     * grid empties at once.
     */
    private void filterByCategory(String leafCategoryId) {
        progressDialog.show();
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.putString("page", page + "");
        mRequestParams.putInt("page_size", pageSize);
        sortOrder = 2;
        mRequestParams.putInt("order", sortOrder);
        System.out.println(leafCategoryId + "三级参数");
        mRequestParams.putString("ppid_filter", leafCategoryId);
        if (results != null) {
            results.clear();
        }
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
        loadData(mRequestParams);
        resetSortColors();
        relevanceView.setTextColor(Color.parseColor("#ffffff"));

    }

    @Override
    public void onDestroy() {
        // cartBadge is static, so a newer instance may already have replaced it; it is set to null
        // only while it still points to this activity's view.
        if (cartBadge != null && cartBadge == findViewById(R.id.tv_rl_number)) {
            cartBadge = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Clears the ShoppingIconUtil list state on every finish, whether it comes from the back
        // button or elsewhere.
        ShoppingIconUtil.clear_LieBiao();
        super.finish();
    }

    /**
     * Estimates vertical scroll in pixels from the first child's height, treating all rows as
     * equal. For example, first visible position 3, height 200 and top -50 give 3 * 200 + 50 =
     * 650. With no children it returns 0.
     */
    public int getScrollOffset() {
        View view = productGrid.getChildAt(0);
        if (view != null) {
            int firstVisible = productGrid.getFirstVisiblePosition();
            int scrollY = -view.getTop();
            int scrollOffset = firstVisible * view.getHeight() + scrollY;
            return scrollOffset;
        } else {
            return 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector only observes touches; the return value comes from normal dispatch, so
        // child views still receive every event.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v1, View v2, int catIndex, int secondCatIndex, String catName, String pid, String ppid, String cateType) {

    }

    @Override
    public void onClick(View v1, View v2, int catIndex, int secondCatIndex, String catName,
            TextView nav) {

    }

    @Override
    public void trackEvent(String item) {
        // Reports the item with 9 as the first argument, the same value that onResume and onPause
        // use.
        BigData.getInstance().addData("9", item);
    }

}

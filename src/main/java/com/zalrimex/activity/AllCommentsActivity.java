/*
 * Shows a product's reviews in a DragListView, loading 15 per page with pull-up loading enabled.
 * When a review reports its links through TagSelectListener, only links naming a cookbook, product
 * or activity are kept, and up to three are shown as tags. A single link opens at once; more slide
 * a chooser panel up. Tapping a tag parses the numeric id after the marker in the link and starts
 * the cookbook, product or special screen, then hides the panel.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.adapter.CommentAdapter;
import com.zalrimex.bean.DanPinCommentBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.listener.TagSelectListener;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.Utility;
import com.zalrimex.views.DragListView;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class AllCommentsActivity extends CB_Activity implements TagSelectListener{
    
    private static final String PAGE_ID = "56";
    
    @ViewInject(R.id.iv_close)
    private ImageView closeButton;
    
    @ViewInject(R.id.tv_null_message)
    private TextView nullMessageText;

    @ViewInject(R.id.ll_null_message)
    LinearLayout loadingView;//提示没有评论的视图
    
    @ViewInject(R.id.lv_comments)
    DragListView listView;//评论列表
    CommentAdapter adapter;
    RequestParams params;
    
    List< DanPinCommentBean> comments;     
    
    com.google.gson.Gson gson;
    
    //第三方
    @ViewInject(R.id.ll_thirdparty)
    private LinearLayout thirdPartyLayout;
    @ViewInject(R.id.view_back)
    private View backView;
    @ViewInject(R.id.tv_one)
    private TextView tagOne;
    @ViewInject(R.id.tv_two)
    private TextView tagTwo;
    @ViewInject(R.id.tv_three)
    private TextView tagThree;
    @ViewInject(R.id.tv_close)
    private TextView closeText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_all_comments);
        setPageId(PAGE_ID);
        
        // Fills the @ViewInject fields and binds the @OnClick handler; it must follow
        // setContentView and come before listView is used below.
        ViewUtils.inject(this);
        
        params=new RequestParams();
        gson=new com.google.gson.Gson();
        
        Intent intent=getIntent();
        String productId=intent.getStringExtra("productId");
        
        loadComments(productId);
        
        // Pull-up loading is on and pull-down refresh is off; the listener is given productId so
        // it can fetch further pages.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setDragListViewListener(new CommentsLoadMoreListener(this, productId));
    }
    
    
    int page=1;
    boolean isLoading=false;
    /**
     * Only one request runs at a time: isLoading is set before sending, and while it is true
     * further calls do nothing. The request reuses the shared params field, adding product_id, the
     * current page and a page size of 15.
     */
    private void loadComments(String productId){
        if(!isLoading){
            isLoading=true;
            params.add("product_id", productId);
            params.add("page", page+"");
            params.add("page_size","15");
            HttpClient.getInstance().request("http://api.mall.example/Product/GetMoreReview", params, new AllCommentsCallback(this));
        }
    }
    
    @Override
    public void onClick(List<String> linkList) {
        handleLinks(linkList);
    }
    
    // 仅显示可跳转的系统连接  返回需要显示的link的个数
    private int showLinkLabels(List<String> linkList){
        // Returns 0 when the list is null or anything throws, since count is only assigned at the
        // end.
        int count=0;
        try{
            ArrayList<String> links=new ArrayList<>();
            for (String string : linkList) {
                if(Utility.stringIsNull(string)){
                    continue;
                }
                // The check here is case-sensitive, hence both "act" and "Act"; handleLink
                // lowercases before matching.
                if (string.contains("cookbook_id")||string.contains("product")||string.contains("act")||string.contains("Act")) {
                    links.add(string);
                }
            }
            
            ArrayList<TextView> tagViews=new ArrayList<>();
            tagViews.add(tagOne);
            tagViews.add(tagTwo);
            tagViews.add(tagThree);
            
            // Fills the three tag views in order and hides the unused ones. The returned count can
            // exceed three, in which case links beyond the third get no tag.
            for (int i = 0; i < tagViews.size(); i++) {
                if(i<links.size()){
                    tagViews.get(i).setText(links.get(i));              
                    tagViews.get(i).setVisibility(View.VISIBLE);  
                }else{
                    tagViews.get(i).setText("");
                    tagViews.get(i).setVisibility(View.GONE);
                }
            }
            count=links.size();
        }catch (Exception e){
        	
        }
        
        return count;
    }
    
    // 点击链接  跳转到相关界面
    private void handleLink(String link){
        if(link!=null&&!"".equals(link)){
            // After lowercasing, markers are tested in order cookbook_id, product, act, so a link
            // holding both "product" and "act" takes the product branch.
            link=link.toLowerCase();
            if(link.contains("cookbook_id")){
                // Only the text after the first "cookbook_id/" is used, and only its leading
                // digits. Example: ".../cookbook_id/88?x=1" opens cookbook "88", while
                // "cookbook_id=88" has no slash, splits into one part and does nothing.
                String[] urlPart=link.split("cookbook_id/");
                if(urlPart.length>1&&urlPart[1]!=null&&true!=Utility.stringIsNull(extractDigits(urlPart[1]))){
                    openCookBook(extractDigits(urlPart[1]));
                }
            }else if(link.contains("product")){
                String[] urlPart=link.split("product/");
                if(urlPart.length>1&&urlPart[1]!=null&&true!=Utility.stringIsNull(extractDigits(urlPart[1]))){
                    openProduct(extractDigits(urlPart[1]));
                }
            }else if (link.contains("act")) {
                String[] urlPart=link.split("act/");
                if(urlPart.length>1&&urlPart[1]!=null&&true!=Utility.stringIsNull(extractDigits(urlPart[1]))){
                    // The special screen receives a path rather than a bare id. Example:
                    // ".../act/45.html" becomes "/act/45".
                    openSpecial("/act/"+extractDigits(urlPart[1]));
                }
            }
        }
    }
    
    // 打开商品详情界面
    private void openProduct(String productId) {
        // Name, subName and price are sent empty; only product_id carries data.
        Intent intent = new Intent(this,SingleCommodityActivity.class);

        intent.putExtra("product_id", productId);  
        intent.putExtra("name", "");  
        intent.putExtra("subName", "");  
        intent.putExtra("price", "");          

        startActivity(intent);
        hideThirdParty();
    }
    
    // 打开专题详情界面
    private void openSpecial(String link) {
        Intent intent=new Intent(this, SpecialActivity.class);
        intent.putExtra("flag", "1");
        intent.putExtra("link", link);
        intent.putExtra("name", "专题");
        startActivity(intent);
        hideThirdParty();
    }
    
    // 打开菜谱界面
    private void openCookBook(String cookbook_id){
        Intent intent=new Intent(this, CookBookWebActivity.class);
        intent.putExtra("cookbookid", cookbook_id);
        intent.putExtra("shareName", "");
        intent.putExtra("subName", "");
        intent.putExtra("imageUrl", "");
        startActivity(intent);
        hideThirdParty();
    }
    
    // 隐藏第三方链接显示
    private void hideThirdParty(){
        CB_Animation.start_down_hide(thirdPartyLayout, backView);
    }
    
    // 处理所有相关链接
    private void handleLinks(List<String> linkList){
        // The single kept link is always in tagOne, so it is opened directly without showing the
        // panel; zero links do nothing.
        int num=showLinkLabels(linkList);
        if (num!=0) {
            if (num==1) {
                handleLink(tagOne.getText().toString());
            }else{
                CB_Animation.start_up_show(thirdPartyLayout, backView);
            }
        }
    }
    
    // 提取出连接的digits   即product_id     cookbook_id   act_id等
    public String extractDigits(String src) {
        // Collects ASCII digits from the start up to the first non-digit. Example: "42abc7" gives
        // "42", and a string starting with a letter gives "". A null src throws inside the try and
        // yields "".
        String value="";
        try{
            for (int i = 0; i < src.length(); i++) {
                char ch=src.charAt(i);
                if ((ch >= '0' && ch <= '9')) {
                    value=value+ch;
                } else {
                    break;
                }
            }
        }catch(Exception e){
            
        }
        return value;
    }  

    @OnClick({ R.id.iv_close, R.id.tv_close,R.id.tv_one,R.id.tv_two,R.id.tv_three, R.id.view_back})
    public void onClick(View view) {
        switch (view.getId()) {            
        case R.id.iv_close:
            // Closing is ignored unless the inherited finishing flag is true. Otherwise it records
            // event "15", "0" through BigData and finishes.
            if (!finishing) {return;}
            BigData.getInstance().addData("15", "0");
            finish();
            break;
        case R.id.view_back:
            hideThirdParty();
            break;
        case R.id.tv_one:
        	// Each tag passes the text it displays, which showLinkLabels set to the full link.
        	handleLink(tagOne.getText().toString());
            break;
        case R.id.tv_two:
        	handleLink(tagTwo.getText().toString());
            break;
        case R.id.tv_three:
        	handleLink(tagThree.getText().toString());
            break;
        case R.id.tv_close:
        	hideThirdParty();
            break;
        }
    }
}

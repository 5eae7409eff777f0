/*
 * Screen listing the subcategories of the category passed in the "cid" extra. onCreate attaches a
 * ProductListAdapter over items and asks SEARCH_CAT_OTHER_URL for that cid. showClasses parses the
 * reply's secondlevel array into rows of two and refreshes the adapter. A transport failure shows
 * the network prompt and leaves the list empty.
 */
package com.zalrimex.page.productList.classThirdList;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.productList.bean.BeanOLDataClass;
import com.zalrimex.page.productList.bean.BeanPLClass;
import com.zalrimex.page.productList.bean.BeanPLObject;
import com.zalrimex.page.productList.productList.ProductListAdapter;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级分类列表：列出一个分类下的子分类，点击进入三级商品列表
 */
public class ActivityThirdClassList extends CB_Activity {

	public String pageId = "14";
	private final List<BeanPLObject> items = new ArrayList<BeanPLObject>();
	private ProductListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_parduct_list);
		setPageName(pageId);
		findViewById(R.id.ll_control_bar).setVisibility(android.view.View.GONE);
		findViewById(R.id.img_back).setOnClickListener(new FinishClickListener(this));
		String cid = getIntent().getStringExtra("cid");
		adapter = new ProductListAdapter(this, items, cid);
		((ListView) findViewById(R.id.list_prosuct)).setAdapter(adapter);
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		HttpManager.getInstance().request(ApiUrls.SEARCH_CAT_OTHER_URL, params, new JsonCallback<String>() {
			@Override
			public void onSuccess(String response) {
				showClasses(response);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				PromptUtil.netFail(getApplicationContext());
			}
		});
	}

	/**
	 * Appends without clearing items. A missing secondlevel array yields no rows, and malformed
	 * JSON shows a server-error toast instead.
	 */
	private void showClasses(String response) {
		try {
			JSONArray array = new JSONObject(response).optJSONArray("secondlevel");
			List<BeanOLDataClass> classes = array == null ? new ArrayList<BeanOLDataClass>()
					: new Gson().<List<BeanOLDataClass>>fromJson(array.toString(),
							new TypeToken<List<BeanOLDataClass>>() {}.getType());
			// Pairs classes two per row with view type 2. For example, five classes give rows
			// (0,1), (2,3) and (4), and the last row's right slot is left unset.
			for (int i = 0; i < classes.size(); i += 2) {
				BeanPLClass row = new BeanPLClass();
				row.setClassLeft(classes.get(i));
				if (i + 1 < classes.size()) {
					row.setClassRight(classes.get(i + 1));
				}
				items.add(new BeanPLObject(row, 2));
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			CustomToast.showStatusToast(this, "服务器数据异常\n请稍后再试", false);
		}
	}
}

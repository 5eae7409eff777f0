/*
 * Lets the user rate one ordered product, write a comment and attach up to four pictures, then
 * posts the review. A picture comes from the album or the camera and is cropped to a square. The
 * cropped bitmap is saved to a file, and UploadImageTask sends that file to the image server. The
 * returned URL goes into the imagePaths slot chosen by selectedImageIndex. updateImageLink then
 * joins the filled slots into imageLink, which the submit tap sends with the comment, the score
 * and the order and product ids. The request codes 1, 2 and 3 link the album, camera and crop
 * results in onActivityResult.
 */
package com.zalrimex.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.UploadUtil;
import com.zalrimex.util.VLog;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.KJBitmap;

/**
 * 评价、晒单
 * 
 */
public class EvaluateAndOrderActivity extends CB_Activity implements OnClickListener {
	/**
	 * Passed to requestPermissions and matched again in onRequestPermissionsResult, so only this
	 * activity's camera request opens the camera.
	 */
	private static final int REQUEST_CAMERA_PERMISSION = 0x66;
	private ImageView cancelView;
	private ImageView satisfyView;
	private ImageView yiBanView;
	private ImageView noSatisfyView;
	private ImageView backView;
	private EditText commentEdit;
	private TextView headerBack;
	private TextView headerTitle;
	private ImageView goodsImage;
	private TextView goodsName;
	private TextView resultText;
	private TextView satisfyText;
	private TextView yiBanText;
	private TextView numText;
	private TextView priceText;
	
	/**
	 * 存储图片路径
	 */
	private String[] imagePaths = {"","","",""};
	/**
	 * The four picture slots, 1 to 4 in selectedImageIndex, map to imagePaths[0] to imagePaths[3],
	 * each with its own delete icon below.
	 */
	private ImageView firstImageView;
	private ImageView secondImageView;
	private ImageView thirdImageView;
	private ImageView fourthImageView;
	private ImageView deleteFirstView;
	private ImageView deleteSecondView;
	private ImageView deleteThirdView;
	private ImageView deleteFourthView;
	/**
	 * Created in onCreate and hidden at once. It is shown when an upload starts, hidden when the
	 * upload result arrives, and dismissed in openCamera and onDestroy.
	 */
	private ProgressDialog progressDialog;
	/**
	 * 裁剪后待上传的图片文件
	 */
	private File logoFile;
	/**
	 * 裁剪后图片的bitmap
	 */
	private Bitmap logoBitmap;
	
	/**
	 * 点击的imageView
	 */
	private int selectedImageIndex;
	/**
	 * Created in findViews and replaced with a new instance on each submit, so no key from an
	 * earlier submit is sent again.
	 */
	RequestParams requestParams;
	/**
	 * Time of the last accepted submit tap. A tap less than 2000 ms after it is dropped: with the
	 * last tap at 10000 and a new one at 11500, the difference 1500 sends nothing.
	 */
	private long lastClickTime = 0;
	/**
	 * 接收传递过来的参数
	 */
	private String orderId,productId;
	/**
	 * 评价图片地址
	 */
	private String imageLink;
	/**
	 * 评分，默认满意
	 */
	private String score="3";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_evaluate_order);
		setPageName("47");
		// findViews must run before bindListeners and the rating setup below, because both use the
		// views it looks up.
		findViews();
		bindListeners();
		headerTitle = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		headerTitle.setText("评价/晒单");
		// The dialog is made once and hidden, so later uploads only need show() and hide() on the
		// same instance.
		progressDialog = ProgressDialogView.createDialog(this, "评论图片正在上传中，请稍等...");
		if(progressDialog!=null){
			progressDialog.hide();
		}
        // 读取上一个页面传递过来的商品信息
        Bundle bundle = getIntent().getExtras();
        // Both ids are kept for the submit request, where they are sent as "" + id, so a missing
        // extra is sent as the text "null".
        orderId = bundle.getString("order_id");
        productId = bundle.getString("product_id");
   
        String url = bundle.getString("url");
        String shortname = bundle.getString("shortname");
        String price = bundle.getString("price");
        String specifications = bundle.getString("specifications");
        /**
         * 根据传递过来的评分信息，改变ui
         */
        score = bundle.getString("score");
        // The passed score picks the highlighted face: "3" satisfied, "2" middle, and any other
        // value the lowest. The selected label gets #2bbc6a and the other two #999999. score keeps
        // the passed value until the user taps a face.
        if(score.equals("3")){
        	satisfyView.setBackgroundResource(R.drawable.satisfy_two);
			yiBanView.setBackgroundResource(R.drawable.yi_ban);
			noSatisfyView.setBackgroundResource(R.drawable.don_not_satisfy);
			satisfyText.setTextColor(Color.parseColor("#2bbc6a"));
			yiBanText.setTextColor(Color.parseColor("#999999"));
			resultText.setTextColor(Color.parseColor("#999999"));
        }else if(score.equals("2")){
        	yiBanView.setBackgroundResource(R.drawable.yi_ban_two);
			satisfyView.setBackgroundResource(R.drawable.satisf);
			noSatisfyView.setBackgroundResource(R.drawable.don_not_satisfy);
			satisfyText.setTextColor(Color.parseColor("#999999"));
			yiBanText.setTextColor(Color.parseColor("#2bbc6a"));
			resultText.setTextColor(Color.parseColor("#999999"));
        }else{
        	yiBanView.setBackgroundResource(R.drawable.yi_ban);
			satisfyView.setBackgroundResource(R.drawable.satisf);
			noSatisfyView.setBackgroundResource(R.drawable.don_not_satisfy_two);
			satisfyText.setTextColor(Color.parseColor("#999999"));
			yiBanText.setTextColor(Color.parseColor("#999999"));
			resultText.setTextColor(Color.parseColor("#2bbc6a"));
        }

        goodsName.setText(shortname);
        // specifications is shown after "x " and price after "￥", each as passed in the extras.
        numText.setText("x " + specifications);
        priceText.setText("￥" + price);
        // Loads the product picture from the passed url into goodsImage through KJBitmap.
        KJBitmap.create().display(goodsImage, url);

	}
	
	/**
	 * Makes the activity the single listener for all thirteen clickable views, so every tap goes
	 * through onClick.
	 */
	private void bindListeners(){
		cancelView.setOnClickListener(this);
		satisfyView.setOnClickListener(this);
		yiBanView.setOnClickListener(this);
		noSatisfyView.setOnClickListener(this);
		backView.setOnClickListener(this);
		firstImageView.setOnClickListener(this);
		secondImageView.setOnClickListener(this);
		thirdImageView.setOnClickListener(this);
		fourthImageView.setOnClickListener(this);
		deleteFirstView.setOnClickListener(this);
		deleteSecondView.setOnClickListener(this);
		deleteThirdView.setOnClickListener(this);
		deleteFourthView.setOnClickListener(this);
	}
	
	private void findViews(){
		cancelView = (ImageView) findViewById(R.id.tv_order_cancle);
		goodsImage = (ImageView) findViewById(R.id.iv_goods);
		satisfyView = (ImageView) findViewById(R.id.iv_satisfy);
		yiBanView = (ImageView) findViewById(R.id.iv_yiban);
		noSatisfyView = (ImageView) findViewById(R.id.iv_no_satisfy);
		goodsName = (TextView) findViewById(R.id.tv_goods_name);
		resultText = (TextView) findViewById(R.id.tv_result);
		satisfyText = (TextView) findViewById(R.id.tv_satisfy);
		yiBanText = (TextView) findViewById(R.id.tv_yiban);
		commentEdit = (EditText)findViewById(R.id.et_ping_lun);
		headerBack = (TextView) findViewById(R.id.tv_order_header_back);
		// The text back label is hidden; the image back button, handled in onClick, is used
		// instead.
		headerBack.setVisibility(View.GONE);
		backView = (ImageView) findViewById(R.id.iv_order_header_back);
		numText = (TextView) findViewById(R.id.tv_num);
		priceText = (TextView) findViewById(R.id.tv_price);
		firstImageView = (ImageView) findViewById(R.id.image1);
		secondImageView = (ImageView) findViewById(R.id.image2);
		thirdImageView = (ImageView) findViewById(R.id.image3);
		fourthImageView = (ImageView) findViewById(R.id.image4);
		deleteFirstView = (ImageView) findViewById(R.id.iv_delete1);
		deleteSecondView = (ImageView) findViewById(R.id.iv_delete2);
		deleteThirdView = (ImageView) findViewById(R.id.iv_delete3);
		deleteFourthView = (ImageView) findViewById(R.id.iv_delete4);
		requestParams = new RequestParams();
		
		
	}

	@Override
	public void onClick(View v) {

		// Every click on this page is ignored while the shared CB_Activity.finishing flag is
		// false.
		if(CB_Activity.finishing){
			switch (v.getId()) {
			/** 第一个添加图片 */
			case R.id.image1:
				recordClick(6);
				// Records which slot was tapped, so the upload result, which arrives later, fills
				// the right slot and array entry.
				selectedImageIndex = 1;
				showPickImageDialog();
				break;
			/** 删除第一个  */
			case R.id.iv_delete1:
				recordClick(10);
				// Deleting puts the pai_zhao placeholder back, hides the delete icon and clears
				// the path. Rebuilding imageLink keeps the removed URL out of the next submit.
				Bitmap bitmap = BitmapFactory.decodeResource(EvaluateAndOrderActivity.this.getResources(), R.drawable.pai_zhao);
				firstImageView.setImageBitmap(bitmap);
				deleteFirstView.setVisibility(View.GONE);
				imagePaths[0] = "";
				updateImageLink();
				break;
			/** 第二个添加图片 */
			case R.id.image2:
				recordClick(7);
				selectedImageIndex = 2;
				showPickImageDialog();
				break;
			/** 删除第二个图片  */
			case R.id.iv_delete2:
				recordClick(11);
				Bitmap bitmap2 = BitmapFactory.decodeResource(EvaluateAndOrderActivity.this.getResources(), R.drawable.pai_zhao);
				secondImageView.setImageBitmap(bitmap2);
				deleteSecondView.setVisibility(View.GONE);
				imagePaths[1] = "";
				updateImageLink();
				break;
			/** 第三个添加图片  */
			case R.id.image3:
				recordClick(8);
				selectedImageIndex = 3;
				showPickImageDialog();
				break;
			/** 删除第三个图片  */
			case R.id.iv_delete3:
				recordClick(12);
				Bitmap bitmap3 = BitmapFactory.decodeResource(EvaluateAndOrderActivity.this.getResources(), R.drawable.pai_zhao);
				thirdImageView.setImageBitmap(bitmap3);
				deleteThirdView.setVisibility(View.GONE);
				imagePaths[2] = "";
				updateImageLink();
				break;
			/** 第四个添加图片  */
			case R.id.image4:
				recordClick(9);
				selectedImageIndex = 4;
				showPickImageDialog();
				break;
			/** 删除第四个图片  */
			case R.id.iv_delete4:
				recordClick(13);
				Bitmap bitmap4 = BitmapFactory.decodeResource(EvaluateAndOrderActivity.this.getResources(), R.drawable.pai_zhao);
				fourthImageView.setImageBitmap(bitmap4);
				deleteFourthView.setVisibility(View.GONE);
				imagePaths[3] = "";
				updateImageLink();
				break;
			case R.id.iv_order_header_back:
				recordClick(0);
				finish();
				break;
			case R.id.tv_order_cancle://评价 
				recordClick(1);
				// Only the trimmed text is checked for emptiness, so a comment of blanks alone is
				// refused. The text sent below is untrimmed.
				String comment = commentEdit.getText().toString().trim();
				if("".equals(comment)){
					CustomToast.showStatusToast(this, "请输入评价内容", false);
				}else{
					/**
					 * 提交评论
					 */
					long currentTimeMillis = System.currentTimeMillis();
					if(currentTimeMillis - lastClickTime >= 2000){
						lastClickTime = currentTimeMillis;
						// A fresh RequestParams for each accepted submit, so a link from an
						// earlier submit is not sent again after every picture was deleted.
						requestParams = new RequestParams();
						
						requestParams.put("session_id", UserSession.sessionId);
						requestParams.put("comment", "" + commentEdit.getText().toString());
						requestParams.put("order_id", "" + orderId);
						requestParams.put("product_id", "" + productId);
						/**
						 * 只有当 有图片上传之后，才需要上传图片地址
						 */
						if(imageLink!=null && !imageLink.equals("")){
							// imageLink holds the uploaded picture URLs joined by commas, as built
							// by updateImageLink.
							requestParams.put("link", "" + imageLink);
						}
						requestParams.put("score",score);
						// The server response is handled by CommentSubmitCallback, which gets this
						// activity and the same params.
						HttpClient.getInstance().post("https://api.shop.example/review/saveReview", requestParams, new CommentSubmitCallback(this, requestParams));
					}

				}

				break;
			// Each face tap sets the same highlight pattern used in onCreate and stores its score:
			// "3" satisfied, "2" middle, "1" not satisfied.
			case R.id.iv_satisfy:
				recordClick(2);
				satisfyView.setBackgroundResource(R.drawable.satisfy_two);
				yiBanView.setBackgroundResource(R.drawable.yi_ban);
				noSatisfyView.setBackgroundResource(R.drawable.don_not_satisfy);
				satisfyText.setTextColor(Color.parseColor("#2bbc6a"));
				yiBanText.setTextColor(Color.parseColor("#999999"));
				resultText.setTextColor(Color.parseColor("#999999"));
				score = "3";
				break;
			case R.id.iv_yiban:
				recordClick(3);
				yiBanView.setBackgroundResource(R.drawable.yi_ban_two);
				satisfyView.setBackgroundResource(R.drawable.satisf);
				noSatisfyView.setBackgroundResource(R.drawable.don_not_satisfy);
				satisfyText.setTextColor(Color.parseColor("#999999"));
				yiBanText.setTextColor(Color.parseColor("#2bbc6a"));
				resultText.setTextColor(Color.parseColor("#999999"));
				score = "2";
				break;
			case R.id.iv_no_satisfy:
				recordClick(4);
				yiBanView.setBackgroundResource(R.drawable.yi_ban);
				satisfyView.setBackgroundResource(R.drawable.satisf);
				noSatisfyView.setBackgroundResource(R.drawable.don_not_satisfy_two);
				satisfyText.setTextColor(Color.parseColor("#999999"));
				yiBanText.setTextColor(Color.parseColor("#999999"));
				resultText.setTextColor(Color.parseColor("#2bbc6a"));
				score = "1";
				break;
			default:
				break;
			}
		
		}

	}
	

	/**
	 * onResume and onPause only pass on to the superclass.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * 弹出拍照和相册选项框
	 */
	private void showPickImageDialog() {

		// The negative button opens the album through AlbumPickListener, and the positive one
		// leads to the camera through EvaluateDialogClickListener.
		new AlertDialog.Builder(this).setTitle("选择图片").setNegativeButton("相册", new AlbumPickListener(this)).setPositiveButton("拍照", new EvaluateDialogClickListener(this)).show();

	}

	/**
	 * 检查相机权限
	 */
	final void checkCameraPermission(){
		// Before Android M, camera permission is granted at install time, so the camera opens
		// directly. From M on, a missing grant is requested first, and the camera opens from
		// onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_PERMISSION);
			}else{
				openCamera();
			}
		}else{
			openCamera();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_CAMERA_PERMISSION:
				// An empty grantResults array means the request was cancelled, and it is treated
				// like a denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
					openCamera();
				} else{
					CustomToast.showToast(this,"您关闭了拍照的权限");
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}

	}

	private void openCamera() {

		// Like onClick, this does nothing unless CB_Activity.finishing is true.
		if(CB_Activity.finishing){
			progressDialog.dismiss();
			try {
				// 加载拍照对象
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the full photo to xiaoma.jpg on external storage.
				// onActivityResult reads it back from the same path under request code 2.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "xiaoma.jpg")));
				startActivityForResult(cameraIntent, 2);
			} catch (Exception e) {
				CB_Util.showException(e);
			}
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1 (album) and 2 (camera) both lead to cropImage. Code 3 is the crop result, which
		// is saved and uploaded, so a picture always passes through the crop before upload.
		switch (requestCode) {
			/** 选择图片 */
			case 1:
				if (data != null) {
					cropImage(data.getData());
				}
				break;
			/** 拍照 */
			case 2:
	
				File f = new File(Environment.getExternalStorageDirectory() + "/xiaoma.jpg");
				Uri uri = Uri.fromFile(f);
				// Only RESULT_OK goes on to cropping; a cancelled capture leaves the slot as it
				// was.
				if (resultCode == RESULT_OK && uri != null) {
					cropImage(uri);
				}
				break;
			case 3:
				if (data != null) {
					saveCroppedLogo(data);
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	public void cropImage(Uri uri) {
		// Asks the system crop activity for a 1:1 crop scaled to 150 x 150. With return-data true,
		// the bitmap comes back in the "data" extra that saveCroppedLogo reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		/** 裁剪 */
		startActivityForResult(intent, 3);
	}	
	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param picdata
	 */
	private void saveCroppedLogo(Intent picdata) {
		// Each crop overwrites logo.jpg and logoBitmap, so only the latest cropped picture is
		// uploaded and later shown in the selected slot.
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			logoBitmap = (Bitmap) bundle.getParcelable("data");
			if (logoBitmap != null) {
				logoFile = new File(Environment.getExternalStorageDirectory(), "logo.jpg");

				if (logoFile != null) {
					try {
						// If writing throws IOException, a failure toast is shown and no upload
						// starts.
						BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(logoFile));
						if (bos != null) {
							// The bitmap is written as JPEG at quality 100 before the upload
							// starts, because the upload reads logoFile from disk.
							logoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
							bos.flush();
							bos.close();
							
						}
					} catch (IOException e) {
						CustomToast.showStatusToast(this, "上传图片失败", false);
						return;
					}
				}
				
				/**
				 * 上传图片
				 */
				new UploadImageTask().execute("https://www.shop.example/ImageUpload/uploadImg");
				// The dialog is shown after the task is started. onPostExecute runs on the UI
				// thread later, so it hides the dialog after this call.
				if(progressDialog != null){
					progressDialog.show();
				}
				
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing the dialog here keeps it from staying attached to a destroyed window. The
		// cropped bitmap is then recycled and the field cleared.
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		if(logoBitmap != null){
			logoBitmap.recycle();
			logoBitmap = null;
		}
		super.onDestroy();
	}
	/**
	 * doInBackground runs the network upload off the UI thread, and onPostExecute applies the
	 * result on the UI thread. The task reads logoFile, logoBitmap and selectedImageIndex from the
	 * activity when each step runs.
	 */
	class UploadImageTask extends AsyncTask<String, Void, String> {
			@Override
			protected String doInBackground(String... params) {
				return upload(params);
			}

			@Override
			protected void onPostExecute(String result) {
				handleUploadResult(result);
			}
			
		/**
		 * Sends logoFile to the URL in params[0] and returns the server's response text.
		 * handleUploadResult treats a null return as a failed upload.
		 */
		protected String upload(String... params){
			// 返回结果
			return UploadUtil.uploadFile(logoFile, params[0]);
		}
			
			
		/**
		 * A reply such as {"flag":"1","img_url":"u"} with selectedImageIndex 2 stores "u" in
		 * imagePaths[1], rebuilds imageLink, shows the cropped bitmap in the second slot and
		 * reveals its delete icon. Any other flag, a null result or bad JSON shows the failure
		 * toast and changes no slot.
		 */
		protected void handleUploadResult(String result){
				super.onPostExecute(result);
				if(progressDialog != null){
					progressDialog.hide();
				}
				try {
					if (result != null) {
						JSONObject jsonObject = new JSONObject(result);
						// A missing key or malformed JSON throws JSONException, which is caught
						// below and shown as the failure toast.
						String flag = jsonObject.getString("flag");

						if ("1".equals(flag)) {
							// A value outside 1 to 4, such as the initial 0, matches no case, so
							// the URL is not stored anywhere.
							switch (selectedImageIndex) {
							case 1:
								imagePaths[0] = jsonObject.getString("img_url");
								updateImageLink();
								firstImageView.setImageBitmap(logoBitmap);
								deleteFirstView.setVisibility(View.VISIBLE);
								break;
							case 2:
								imagePaths[1] = jsonObject.getString("img_url");
								updateImageLink();
								secondImageView.setImageBitmap(logoBitmap);
								deleteSecondView.setVisibility(View.VISIBLE);
								break;
							case 3:
								imagePaths[2] = jsonObject.getString("img_url");
								updateImageLink();
								thirdImageView.setImageBitmap(logoBitmap);
								deleteThirdView.setVisibility(View.VISIBLE);
								break;
							case 4:
								imagePaths[3] = jsonObject.getString("img_url");
								updateImageLink();
								fourthImageView.setImageBitmap(logoBitmap);
								deleteFourthView.setVisibility(View.VISIBLE);
								break;

							}

						} else {
							CustomToast.showStatusToast(getApplicationContext(), "上传图片失败", false);
						}
					}else{
						CustomToast.showStatusToast(getApplicationContext(), "上传图片失败", false);
					}
				} catch (JSONException e) {
					CustomToast.showStatusToast(getApplicationContext(), "上传图片失败", false);
				}


			}
}
	
	/**
	 * Sets the static AllOrderFormActivity.needRefresh flag.
	 */
	void onCommentSuccess() {
		AllOrderFormActivity.needRefresh = true;
	}

	/**
	 * 处理图片的地址数组
	 */
	void updateImageLink(){

		// Joins the non-empty paths in slot order with commas and no leading comma.
		// ["a","","c",""] gives "a,c", and four empty slots give "", so submit leaves out the link
		// key.
		boolean isFirst = true;

		StringBuffer stringBuffer = new StringBuffer();
		for(int i = 0; i < imagePaths.length; i++){
			if(! imagePaths[i].equals("")) {
				if(isFirst){
					stringBuffer.append(imagePaths[i]);
					isFirst = false;
				}else{
					stringBuffer.append("," + imagePaths[i]);
				}
			}
		}
		// Logs the joined list before storing it in imageLink.
		VLog.i(stringBuffer.toString()+"上传");
		imageLink = stringBuffer.toString();

	}

}

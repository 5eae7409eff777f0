/*
 * Collects a text feedback message plus up to four cropped pictures and posts them to the server.
 * Tapping an image slot records its number in selectedSlot and opens a gallery-or-camera dialog.
 * The chosen picture goes through a square crop, is written to a cache file, shown in the slot and
 * uploaded by ImageUploadTask. A successful upload stores the returned URL in imageUrls, and
 * updateImageLink folds the non-empty URLs into the comma-separated imageLink that the submit tap
 * sends with the text. Deleting a slot resets its picture and URL and rebuilds imageLink.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.cache.UserSession;
import com.zalrimex.util.UploadUtil;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BasicActivity implements View.OnClickListener{
	 
	
	private static final String PAGE_CODE = "33";
    /* 请求相机权限的请求码 */
    private static final int REQUEST_CAMERA_PERMISSION = 103; 
    private ImageView backView;
    private EditText feedbackEdit;
    private TextView submitView;
    /**
     * One uploaded URL per slot, at index slot number minus one; an empty string marks a slot with
     * no uploaded URL, and updateImageLink skips it.
     */
    private String [] imageUrls = {"","","",""};
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
	private ImageView deleteView1;
	private ImageView deleteView2;
	private ImageView deleteView3;
	private ImageView deleteView4;
	/**
	 * Slot number 1 to 4 that the next cropped picture fills; set just before the pick dialog
	 * opens and read again when the crop result arrives.
	 */
	private int selectedSlot;
	/**
	 * Comma-joined URLs of the filled slots, rebuilt by updateImageLink; null until the first
	 * rebuild, and sent as "link" only when non-empty.
	 */
	private String imageLink;
	/**
	 * Cache file that saveAndShowImage writes each cropped bitmap to and that ImageUploadTask then
	 * reads in the background.
	 */
	private File logoFile;
	/**
	 * Time in ms of the last submit that got past the throttle; it starts at 0, so the first
	 * submit always passes.
	 */
	private long lastSubmitTime;
	private String uploadedUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setPageCode(PAGE_CODE);
		initData();
		initViews();
		initListeners();
	}

	@Override
	protected void initViews() {
		backView = (ImageView) findViewById(R.id.tv_back_activity_feedback);//返回键
		feedbackEdit = (EditText) findViewById(R.id.et_feedback_activity_feedback);//编辑输入框
		submitView = (TextView) findViewById(R.id.tv_submit_activity_feedback);//提交
		imageView1 = (ImageView) findViewById(R.id.image1);
		imageView2 = (ImageView) findViewById(R.id.image2);
		imageView3 = (ImageView) findViewById(R.id.image3);
		imageView4 = (ImageView) findViewById(R.id.image4);
		deleteView1 = (ImageView) findViewById(R.id.iv_delete1);
		deleteView2 = (ImageView) findViewById(R.id.iv_delete2);
		deleteView3 = (ImageView) findViewById(R.id.iv_delete3);
		deleteView4 = (ImageView) findViewById(R.id.iv_delete4);
	}

	@Override
	protected void initListeners() {
		backView.setOnClickListener(this);//返回键事件监听
		submitView.setOnClickListener(this);//提交事件监听
		imageView1.setOnClickListener(this);
		imageView2.setOnClickListener(this);
		imageView3.setOnClickListener(this);
		imageView4.setOnClickListener(this);
		deleteView1.setOnClickListener(this);
		deleteView2.setOnClickListener(this);
		deleteView3.setOnClickListener(this);
		deleteView4.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	/** 
	 * 界面的点击事件
	 */
	@Override
	public void onClick(View v) {
		// All taps are ignored while CB_Activity.finishing is false.
		if (CB_Activity.finishing) {
		switch (v.getId()) {
		case R.id.tv_back_activity_feedback://返回键
			trackClick("0");
			this.finish();
			break;
			
		case R.id.tv_submit_activity_feedback://提交事件
			trackClick("1");
			//输入文本不能为空
			String inputString = feedbackEdit.getText().toString();
			
			if(true==("".equals(inputString.trim()))){
				CustomToast.showStatusToast(this, "请输入评价内容", false);
				return;
			}
			
			// Taps within 2000 ms of the last accepted submit are dropped without moving
			// lastSubmitTime. For example, taps at t and t+1500 send one request, and a tap at
			// t+2100 sends another.
			long currentTimeMillis = System.currentTimeMillis();
			if (currentTimeMillis-lastSubmitTime <2000) {
				
				return;
			}
			lastSubmitTime = currentTimeMillis;
			RequestParams params = new RequestParams();
			if (imageLink!=null&&!imageLink.equals("")) {
				params.put("link", ""+imageLink);
			}
			params.put("session_id",UserSession.sessionId);
			params.put("opinion_content",inputString);
			params.put("Identification", "1");
			// The reply is handled by FeedbackSubmitCallback, which is given this activity.
			HttpClient.getInstance().post("https://api.mall.example/Opinion/opinionadd",params, new FeedbackSubmitCallback(this));
			break;
		
		// Image taps only pick a slot and open the dialog; the picture reaches the slot later
		// through onActivityResult.
		case R.id.image1:
			trackClick("3");
			selectedSlot = 1;
			showPickDialog();
			break;
			
		case R.id.iv_delete1:
			// Deleting restores the camera placeholder and hides the delete icon. Hiding that icon
			// also marks the slot as empty for an upload still in flight, so its URL is then
			// discarded.
			Bitmap bitmap  = BitmapFactory.decodeResource(getResources(), R.drawable.pai_zhao);
			imageView1.setImageBitmap(bitmap);
			deleteView1.setVisibility(View.GONE);
			imageUrls[0] = "";
			updateImageLink();
			break;
			
		case R.id.image2:
			trackClick("4");
			selectedSlot = 2;
			showPickDialog();
			break;
			
		case R.id.iv_delete2:
			Bitmap bitmap2  = BitmapFactory.decodeResource(getResources(), R.drawable.pai_zhao);
			imageView2.setImageBitmap(bitmap2);
			deleteView2.setVisibility(View.GONE);
			imageUrls[1] = "";
			updateImageLink();
			break;
			
		case R.id.image3:
			trackClick("5");
			selectedSlot = 3;
			showPickDialog();
			break;
			
		case R.id.iv_delete3:
			Bitmap bitmap3  = BitmapFactory.decodeResource(getResources(), R.drawable.pai_zhao);
			imageView3.setImageBitmap(bitmap3);
			deleteView3.setVisibility(View.GONE);
			imageUrls[2] = "";
			updateImageLink();
			break;
			
		case R.id.image4:
			trackClick("6");
			selectedSlot = 4;
			showPickDialog();
			break;
			
		case R.id.iv_delete4:
			Bitmap bitmap4  = BitmapFactory.decodeResource(getResources(), R.drawable.pai_zhao);
			imageView4.setImageBitmap(bitmap4);
			deleteView4.setVisibility(View.GONE);
			imageUrls[3] = "";
			updateImageLink();
			break;
		}
		}
	}
	
	/**
	 * Negative button leads to the gallery, positive to the camera; each listener is given this
	 * activity.
	 */
	private void showPickDialog(){
		new AlertDialog.Builder(this)
				// 对话框的标题
				.setTitle("选择图片")
				.setNegativeButton("相册", new AlbumChoiceListener(this))
				.setPositiveButton("拍照", new CameraChoiceListener(this)).show();
	}
	
	final void checkCameraPermission() {
		// From API 23 the camera permission must be granted at run time; the answer comes back in
		// onRequestPermissionsResult with REQUEST_CAMERA_PERMISSION. Older versions open the
		// camera directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(android.Manifest.permission.CAMERA)
					!= PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[] { android.Manifest.permission.CAMERA }, REQUEST_CAMERA_PERMISSION);
			} else {
				openCamera();
			}
		}
		else {
			openCamera();
		}
	}
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case REQUEST_CAMERA_PERMISSION:
			// The single requested permission sits at index 0; an empty result array is treated as
			// a refusal.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openCamera();
			} else {
				CustomToast.showToast(this, "您关闭了拍照的权限");
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	
	
	private void openCamera() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// EXTRA_OUTPUT makes the camera write the full photo to xiaoma.jpg in external storage,
		// the same path that request code 2 later reads back.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "xiaoma.jpg")));
		startActivityForResult(intent, 2);
	}
	
	/**
	 * Joins the non-empty URLs with commas and strips a trailing comma. For example,
	 * {"a","","c",""} builds "a,c," and becomes "a,c"; {"","","","d"} gives "d"; all empty gives
	 * "".
	 */
	private void updateImageLink() {
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i< imageUrls.length; i++) {
			if (!imageUrls[i].equals("")) {
				if (i==imageUrls.length-1) {
					stringBuffer.append(imageUrls[i]);
				}else {
					stringBuffer.append(imageUrls[i]+",");
				}
			}
		}
		System.out.println(stringBuffer.toString()+"上传");
		String str = stringBuffer.toString();
		if (!str.equals("")) {
			if (str.charAt(str.length()-1)==',') {
				String substring = str.substring(0, str.length()-1);
				System.out.println(substring+"截取后的字符串");
				imageLink = substring;
			}else {
				imageLink = str;
			}
		}else {
			imageLink = str;
		}
	}

	/** 
	 * 使用照相功能时的回调效果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 1 is a gallery pick, 2 is the camera photo, and 3 is the crop result.
		// Codes 1 and 2 both go on to cropImage, and 3 shows and uploads the picture.
		switch (requestCode) {    
	    case 1:    
	      // 相册数据	    
	        if(data!=null){ 
	        	cropImage(data.getData()); 
	        }      
	        break;    		
	    case 2:    
	      // 照相机程序返回的,再次调用图像剪辑程序去修剪图像  
	        File photoFile = new File(Environment     
	        .getExternalStorageDirectory() + "/xiaoma.jpg");
	        if (Uri.fromFile(photoFile) != null) {
	        	cropImage(Uri.fromFile(photoFile));
	        }
	        break;  
	    case 3: 
	      //回调展示图片  
	        if(data != null){ 
	        	saveAndShowImage(data); 
	        }    
         break;
      default :break;  
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	//裁剪图片
	public void cropImage(Uri uri) {
		// 裁剪图片意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// The 1:1 aspect and 150x150 output keep every slot picture square and small.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// return-data asks the cropper to put the bitmap into the result extras under "data",
		// where saveAndShowImage reads it.
		intent.putExtra("return-data", true);
		// 裁剪图片的请求码
		startActivityForResult(intent, 3);
	}
	
	// 保存展示图片
	private void saveAndShowImage(Intent data) {
		Bundle extras = data.getExtras();
		Bitmap bitmap = null;
		// Without a "data" bitmap nothing happens: no file, no upload and no change to the slot.
		if (extras != null && extras.getParcelable("data") != null) {
			bitmap = (Bitmap) extras.getParcelable("data");
			logoFile = new File(getCacheDir(), "logo.jpg");
			try {
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(logoFile));
				// JPEG at quality 100 is written to the cache file before the upload starts, since
				// the task reads logoFile.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				bos.close();
			} catch (IOException e) {
			}

			long length = logoFile.length();
			System.out.println(length + "changdu");
			// The task copies selectedSlot when it is constructed, so a later tap on another slot
			// does not redirect this upload's URL.
			ImageUploadTask imageUploadTask = new ImageUploadTask();
			imageUploadTask.execute(new String[] { "https://www.mall.example/ImageUpload/uploadImg" });
			// The slot shows the picture and its delete icon at once, before the upload finishes;
			// imageUrls is filled only in handleUploadResult.
			switch (selectedSlot) {
			case 1:
				imageView1.setImageBitmap(bitmap);
				deleteView1.setVisibility(View.VISIBLE);
				break;
			case 2:
				imageView2.setImageBitmap(bitmap);
				deleteView2.setVisibility(View.VISIBLE);
				break;
			case 3:
				imageView3.setImageBitmap(bitmap);
				deleteView3.setVisibility(View.VISIBLE);
				break;
			case 4:
				imageView4.setImageBitmap(bitmap);
				deleteView4.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	// 上传图片接口
	class ImageUploadTask extends AsyncTask {
		final int slot = selectedSlot;

		@Override
		protected void onPostExecute(Object o) {
			String s = (String) o;
			handleUploadResult(s);
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return uploadImage((String[]) params);
		}

		/**
		 * Only urls[0] is used, as the upload endpoint for logoFile.
		 */
		protected String uploadImage(String... urls) {
			return UploadUtil.uploadFile(logoFile, urls[0]);
		}

		protected void handleUploadResult(String s) {
			super.onPostExecute(s);
			if (s != null) {
				try {
					JSONObject json = new JSONObject(s);
					String flag = json.getString("flag");
					// Only flag "1" stores img_url. Any other flag, a null reply or unparseable
					// JSON leaves the slot unchanged. The slot is the one picked when the upload
					// started, and a slot deleted since keeps no URL.
					if (flag.equals("1")) {
						String url = json.getString("img_url");
						uploadedUrl = url;
						switch (slot) {
						case 1:
							if (deleteView1.getVisibility() == View.VISIBLE) imageUrls[0] = uploadedUrl;
							updateImageLink();
							break;
						case 2:
							if (deleteView2.getVisibility() == View.VISIBLE) imageUrls[1] = uploadedUrl;
							updateImageLink();
							break;
						case 3:
							if (deleteView3.getVisibility() == View.VISIBLE) imageUrls[2] = uploadedUrl;
							updateImageLink();
							break;
						case 4:
							if (deleteView4.getVisibility() == View.VISIBLE) imageUrls[3] = uploadedUrl;
							updateImageLink();
							break;

						}
					}
				} catch (JSONException e) {

				}

			}
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
}

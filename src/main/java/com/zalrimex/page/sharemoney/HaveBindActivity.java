/*
 * Shows the invite screen for a user who has bound a share-money card. Each onResume calls
 * loadData, which posts member_id to the bind-info URL and hands the reply to BindStateCallback;
 * refreshBindView and showNoConnectLayout are package-visible so that callback and other helpers
 * in this package can drive the view. refreshBindView reads bindBean, picks the invite-count text
 * and the button action, and starts CountThread, which feeds progress values through
 * progressHandler to the UI thread. Invite buttons go through requestInviteCode, which rate-limits
 * clicks and guards against overlapping requests with canRequest.
 */
package com.zalrimex.page.sharemoney;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Dialog;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.ui.XUtilActivity;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.UMengShareManager;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.share_money_have_bind)
public class HaveBindActivity extends XUtilActivity implements View.OnClickListener {
	@ViewInject(R.id.view_back)
	View backView;
	@ViewInject(R.id.ll_invintways)
	LinearLayout inviteWaysLayout;
	@ViewInject(R.id.ll_no_connect)
	LinearLayout noConnectLayout;
	@ViewInject(R.id.roundProgressBar)
	RoundProgressBar progressBar;
	@ViewInject(R.id.rl_progress)
	RelativeLayout progressLayout;
	@ViewInject(R.id.ll_detail)
	LinearLayout detailLayout;
	@ViewInject(R.id.tv_title)
	private TextView titleText;
	@ViewInject(R.id.tv_subtitle)
	private TextView subtitleText;
	@ViewInject(R.id.tv_invint_times)
	private TextView inviteTimesText;
	@ViewInject(R.id.tv_money)
	TextView moneyText;
	@ViewInject(R.id.btn_bind)
	private Button bindButton;
	@ViewInject(R.id.tv_order_header_back)
	private TextView headerInfoText;
	@ViewInject(R.id.tv_order_header_xiangqing)
	private TextView headerTitleText;
	/**
	 * Created in initView with the WeChat platform added; shareWechat needs it, so initView must
	 * have run first.
	 */
	private UMengShareManager shareManager;
	/**
	 * Not assigned in this class; it must be set before refreshBindView or the header click runs,
	 * since both read it and the header click passes it on as the "bean" extra.
	 */
	HaveBindBean bindBean;

	/**
	 * Last picked or used phone number; kept so the SMS dialog can be reopened with it when the
	 * contact picker returns without a result.
	 */
	private String phoneNumber = "";
	/** The invite text from the last invite request, sent by SMS. */
	String inviteContent = "";
	/**
	 * Sent as the "source" parameter of the invite-code request to say which channel the invite is
	 * for.
	 */
	private final String smsType = "1";
	private final String emailType = "2";
	private final String wechatType = "3";
	private int grayColor = Color.parseColor("#666666");
	private int greenColor = Color.parseColor("#2bbc69");

	/**
	 * Set to false when an invite-code request goes out; it must be set back to true before any
	 * later request can be sent, otherwise every click only shows the wait toast.
	 */
	boolean canRequest = true;
	/**
	 * Chosen by refreshBindView: true sends the bind button to the WeChat invite, false sends it
	 * to NoBindActivity to bind a new card.
	 */
	private boolean canInvite = true;

	private final String pageCode = "41";

	/**
	 * Time of the last accepted click in requestInviteCode, for its two-second guard.
	 */
	private long lastClickTime = 0;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setPageCode(pageCode);
	}

	@Override
	protected void initView() {
		super.initView();
		headerTitleText.setText(getResources().getString(R.string.share_money_title));
		headerInfoText.setText(getResources().getString(R.string.invint_info));
		shareManager = new UMengShareManager(this);
		shareManager.addWXPlatform();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads bind info every time the screen comes back, so counts stay current after
		// returning from an invite or a detail page.
		loadData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R.id.ll_detail)
	public void showDetail(View v) {
		// Records a tracking event for this page; the second argument is the action index, 1 for
		// opening the invite details.
		BigData.getInstance().addData(pageCode, "" + 1, "0", "");
		Intent intent = new Intent(this, InvintDetailActivity.class);
		startActivity(intent);
	}

	final void refreshBindView() {
		noConnectLayout.setVisibility(View.GONE);

		String textTitle = "绑定成功，邀请好友最高得" + bindBean.getAmount() + "元返现";
		titleText.setText(textTitle);

		String textSubtitle = "邀请好友注册，对方即可获得" + bindBean.getAvg_amount() + "元红包；\n对方消费红包，您可获得" + bindBean.getAvg_amount() + "元返现，最高"
				+ bindBean.getAmount() + "元";
		subtitleText.setText(textSubtitle);

		String peopleNum = bindBean.getPeople();
		String noPeopleNums = bindBean.getInvite_people();
		// Both counts must be integer strings (surrounding spaces allowed); anything else throws
		// NumberFormatException.
		int pNum = Integer.parseInt(peopleNum.trim());
		int dj = Integer.parseInt(noPeopleNums.trim());
		SpannableString msp0 = null;
		// An expired card wins over the count checks: the text gets no colour spans and the button
		// offers binding a new card.
		if ("1".equals(bindBean.getOverdueflag())) {
			String str = "您的分享礼金卡已经过期";
			msp0 = new SpannableString(str);
			bindButton.setText("绑定新的分享礼金卡");
			canInvite = false;
		} else if (dj == 0) {// 尚未邀请过好友
			String str = "最多邀请" + peopleNum + "次";
			msp0 = new SpannableString(str);
			msp0.setSpan(new ForegroundColorSpan(grayColor), 0, "最多邀请".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			msp0.setSpan(new ForegroundColorSpan(greenColor), "最多邀请".length(),
					"最多邀请".length() + peopleNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			msp0.setSpan(new ForegroundColorSpan(grayColor), "最多邀请".length() + peopleNum.length(),
					"最多邀请".length() + peopleNum.length() + "次".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			bindButton.setText("邀请好友");
			canInvite = true;
		} else {
			// All invites used: the number after "已邀请" is green and inviting is switched off.
			if (pNum - dj == 0) {// 当已邀请人数等于最大邀请人数
				String str = "已邀请" + peopleNum + "个好友，不能再发送邀请了";
				int k = "已邀请".length();
				msp0 = new SpannableString(str);
				msp0.setSpan(new ForegroundColorSpan(grayColor), 0, k, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				msp0.setSpan(new ForegroundColorSpan(greenColor), k, k + peopleNum.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				msp0.setSpan(new ForegroundColorSpan(grayColor), k + peopleNum.length(),
						k + peopleNum.length() + "个好友，不能再发送邀请了".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				bindButton.setText("绑定新的分享礼金卡");
				canInvite = false;
			} else {
				bindButton.setText("邀请好友");
				canInvite = true;
				// Example with people "5" and invite_people "2": remaining is "3" and the text is
				// "已邀请2次，还可继续邀请3次"; spans are gray [0,3), green [3,4), gray [4,12), green [12,13),
				// gray [13,14), so only the two numbers show green.
				String inviteAble = (pNum - dj) + "";// 剩余可邀请人数
				String protext = "已邀请" + noPeopleNums + "次，还可继续邀请" + inviteAble + "次";
				msp0 = new SpannableString(protext);
				msp0.setSpan(new ForegroundColorSpan(grayColor), 0, "已邀请".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				msp0.setSpan(new ForegroundColorSpan(greenColor), "已邀请".length(),
						"已邀请".length() + noPeopleNums.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				msp0.setSpan(new ForegroundColorSpan(grayColor), "已邀请".length() + noPeopleNums.length(),
						"已邀请".length() + noPeopleNums.length() + "次，还可继续邀请".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				msp0.setSpan(new ForegroundColorSpan(greenColor),
						"已邀请".length() + noPeopleNums.length() + "次，还可继续邀请".length(),
						"已邀请".length() + noPeopleNums.length() + "次，还可继续邀请".length() + inviteAble.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				msp0.setSpan(new ForegroundColorSpan(grayColor),
						"已邀请".length() + noPeopleNums.length() + "次，还可继续邀请".length() + inviteAble.length(), protext.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		inviteTimesText.setText(msp0);

		String moneyStr = bindBean.getRebate_amount();
		int total = Integer.parseInt(bindBean.getTotal_amount());
		// A missing rebate, an empty string or the literal "null" is shown as zero.
		if (moneyStr == null || moneyStr.equals("") || moneyStr.equals("null")) {
			moneyStr = "0";
		}

		String showStr;
		// Zero is shown bare; any other amount gets the yuan sign.
		if ("0".equals(moneyStr)) {
			showStr = "0";
		} else {
			showStr = "￥" + moneyStr;
		}
		moneyText.setText(showStr);
		// The ring's maximum is the card's total amount, so the rebate fills it in proportion.
		progressBar.setMax(total);
		// The rebate must be an integer string here; CountThread then animates the ring from 0 up
		// to it.
		int m = Integer.parseInt(moneyStr);
		new CountThread(m).start();
	}

	final void showNoConnectLayout() {
		noConnectLayout.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.ll_email)
	public void ll_email_click(View view) {
		requestInviteCode(emailType);
	}

	@OnClick(R.id.ll_wechat)
	public void ll_wechat_click(View view) {
		addBigData("5");
		requestInviteCode(wechatType);
	}

	@OnClick(R.id.ll_sms)
	public void ll_sms_click(View view) {
		requestInviteCode(smsType);
	}

	@OnClick(R.id.tv_order_header_back)
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_order_header_back:
			BigData.getInstance().addData(pageCode, "" + 3, "0", "");
			Intent intent = new Intent();
			Bundle bu = new Bundle();
			bu.putSerializable("bean", bindBean);
			intent.putExtras(bu);
			intent.setClass(this, InviteInfoActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@OnClick(R.id.btn_bind)
	public void invintFriend(View view) {
		BigData.getInstance().addData(pageCode, "" + 2, "0", "");
		// An invite from the main button always uses the WeChat channel.
		if (true == canInvite) {
			requestInviteCode(wechatType);
		} else {
			startActivity(new Intent(this, NoBindActivity.class));
		}
	}

	@OnClick({ R.id.view_back, R.id.view_shadow })
	public void hideView(View v) {
		addBigData("4");
		// Slides the invite-ways panel down and hides it together with the backdrop.
		CB_Animation.start_down_hide(inviteWaysLayout, backView);
	}

	@OnClick(R.id.iv_order_header_back)
	public void headerBackClick(View view) {
		BigData.getInstance().addData(pageCode, "" + 0, "0", "");
		finish();
	}

	final void sendEmail(String address, String subject, String contend) {
		// A null address becomes "mailto:" with no recipient, leaving the user to fill it in the
		// mail app.
		address = address == null ? "" : address;
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:" + address));// 此处可发送多个邮件地址
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);// 标题
		intent.putExtra(Intent.EXTRA_TEXT, contend);
		startActivity(intent); // 选择邮箱发送
	}

	/**
	 * 调用微信分享接口
	 * 
	 * @param content
	 *            将发送的内容
	 * 
	 */
	final void shareWechat(String content) {
		// 微信分享API接口
		shareManager.setWXFriendShare("", content, "", null);
		shareManager.shareWX("");
	}

	/**
	 * 选择联系人
	 */
	final void pickContact() {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		// Request code 101 is what onActivityResult checks to read the picked contact.
		startActivityForResult(intent, 101);
	}

	final void sendSms(String num, String content) {
		// The smsto scheme plus the sms_body extra opens the messaging app with recipient and text
		// already filled.
		Uri uri = Uri.parse("smsto:" + num);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// 添加短信内容
		intent.putExtra("sms_body", content);
		startActivity(intent);
	}

	/**
	 * 获取输入手机号对话框
	 * 
	 * @param str
	 */
	public void showSmsDialog(String str) {
		// Opens the phone-number dialog prefilled with str; SmsSendListener receives what the user
		// confirms.
		SmsDialog item_dialog = new SmsDialog(this);
		CB_Dialog.createContactDialog(this, "通过短信发送红包", "输入好友手机号", str,
				new SmsSendListener(this), item_dialog).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful pick with code 101 reads contacts; any other result, including a
		// cancelled pick, reopens the SMS dialog with the last phoneNumber.
		if (requestCode == 101 && Activity.RESULT_OK == resultCode) {
			Uri contactData = data.getData();
			Cursor cur = this.getContentResolver().query(contactData, null, null, null, null);
			// Walks the picked contact's rows and, for each contact id, queries the phone table.
			while (cur.moveToNext()) {
				String contactId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
				// then query the phone table
				Cursor phoneCur = this.getContentResolver().query(Phone.CONTENT_URI, null,
						Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
				// Takes the first number of the first contact that has one, closes both cursors
				// and opens the dialog; a contact with no number ends without showing it.
				if (phoneCur.moveToNext()) {
					phoneNumber = phoneCur.getString(phoneCur.getColumnIndex(Phone.NUMBER));
					phoneCur.close();
					cur.close();
					showSmsDialog(phoneNumber);
					return;
				}
				phoneCur.close();
			}
			cur.close();
			return;
		}
		// 直接显示发送短信的对话框
		showSmsDialog(phoneNumber);
	}

	/**
	 * Animates the progress ring from 0 to total in at most 60 steps 16 ms apart. The step is
	 * total/60 when that exceeds 1, otherwise 1. Example: total 1000 gives step 16, 60 steps reach
	 * 960, then the closing call sends 1000; total 30 gives step 1 and the loop stops after 30
	 * steps; total 0 skips the loop and sends 0.
	 */
	private class CountThread extends Thread {
		private int total = 0;

		public CountThread(int total) {
			this.total = total;
		}

		@Override
		public void run() {
			try {
				int step = 1;
				int count = 60;
				int p = total / count;
				if (p > 1) {
					step = p;
				}
				int subPro = 0;
				int counut = 0;
				// Stops at 60 steps or once the running value reaches total, whichever comes
				// first.
				while (counut < count && subPro < total) {
					subPro = subPro + step;

					sendProgress(subPro);
					counut = counut + 1;
					sleep(16);
				}
				// The last step can fall short of or pass total, so the exact value is always sent
				// at the end.
				sendProgress(total);

			} catch (InterruptedException e) {
				// An interrupt or any other failure still jumps straight to the final value, so
				// the ring is never left partly filled.
				sendProgress(total);
			} catch (Exception e) {
				sendProgress(total);
			}
		}

		/**
		 * Posts the value as "num" in a what=1 message, so the view update runs on
		 * progressHandler's thread rather than this worker.
		 */
		private void sendProgress(int subPro) {
			Bundle bundle = new Bundle();
			Message msg = new Message();
			bundle.putInt("num", subPro);
			msg.setData(bundle);
			msg.what = 1;
			progressHandler.sendMessage(msg);
		}
	}

	/**
	 * Created with the activity, so it is bound to the UI thread where the activity is built.
	 */
	@SuppressLint("HandlerLeak")
	Handler progressHandler = new ProgressHandler(HaveBindActivity.this);

	/**
	 * Clicks less than 2000 ms after the last accepted one are dropped silently; a later click
	 * while a request is still pending only shows a wait toast, though it still resets the timer.
	 * Example: a send at t=0, a click at t=1500 is ignored, a click at t=2100 with the reply still
	 * pending gets the toast.
	 */
	public void requestInviteCode(final String value) {
		long time = System.currentTimeMillis();
		int between = 2000;
		if (time - lastClickTime >= between) {// 2秒之后才能执行动作
			lastClickTime = time;
			if (!canRequest) {
				CustomToast.showToast(this, "正在获取邀请码，请稍后");
				return;
			}
			canRequest = false;
			String url = ApiUrls.INVITE_CODE_URL;
			RequestParams params = new RequestParams();
			params.put("member_id", UserSession.memberId);
			params.put("source", value);
			// The callback is given the channel value so it knows which channel the returned
			// invite code is for.
			InviteCodeCallback callback = new InviteCodeCallback(this, value, url);
			HttpClient.getInstance().request(url, params, callback);
		}
	}

	/**
	 * 加载信息
	 */
	@Override
	public void loadData() {
		String url = ApiUrls.BIND_INFO_URL;
		RequestParams params = new RequestParams();
		params.put("member_id", UserSession.memberId);
		BindStateCallback callback = new BindStateCallback(this, url);
		// Passes the application context, not the activity, along with the request.
		HttpClient.getInstance().requestWithContext(url, params, getApplicationContext(), callback);
	}

}

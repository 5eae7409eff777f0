/*
 * Drives a registration screen with two modes, phone number plus SMS code or email plus password,
 * and posts the chosen form to the server through the shared HttpClient. onCreateView inflates the
 * layout, binds views in initView, reads the device IMEI in initData, builds the 60-second SMS
 * countdown and only then wires the clickable views to the single onClick switch. Each handled tap
 * records an analytics tag under bigDataPageId before acting. A successful phone registration
 * copies member fields into the static UserSession and AppGlobals state, saves the session in the
 * "user" SharedPreferences file and closes the host activity; the email path only reports success
 * and closes.
 */
package com.zalrimex.page.login_register;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.fragment.BaseFragment;
import com.zalrimex.ui.CB_Dialog;
import com.zalrimex.ui.CB_ListenerInputRelativeLayout;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.PhoneInfo;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "ValidFragment" is suppressed because the class has a constructor with arguments. When the
 * framework recreates the fragment it uses the empty one, and onCreateView then takes
 * loginActivity from the host activity.
 */
@SuppressLint({ "ValidFragment", "InflateParams" })
public class FragmentRegister extends BaseFragment implements
		android.view.View.OnClickListener {

	private ImageView backImage;
	private StringUtils validator;
	ObjectAnimator blinkAnimator;
	boolean isMailMode = true;
	EditText mailEditText;
	private EditText mailPasswordEdit;
	/**
	 * 是否切换到手机注册
	 */
	boolean isTelMode = true;

	// Created in onCreateView with 60000 ms total and 1000 ms steps; started only after the server
	// confirms the SMS was sent, and cancelled in onDestroy.
	SmsCountDownTimer smsTimer;
	View rootView;
	// Created in onCreateView, yet each click path still checks for null and builds one before
	// use.
	CB_Dialog dialog;
	// Empty string when PhoneInfo.getIMEI throws; the register requests send mobile_token only
	// when it is non-empty.
	private String imei;
	TextView changeToTelText, gotoLoginText;
	LinearLayout telLayout, mailLayout;
	CB_ListenerInputRelativeLayout fillLayout;
	EditText telEdit, smsCodeEdit;
	private TextView agreementText;
	Button smsButton;
	private EditText passwordEdit;
	private EditText inviteEdit;
	private ImageView telPassShowImage;
	private ImageView mailPassShowImage;
	Button registerButton, registerMailButton;

	// Page id passed to BigData with each tag recorded by addBigData; the register callbacks also
	// log under "37".
	String bigDataPageId = "35";
	// Set by the argument constructor or taken from the host activity in onCreateView; stays null
	// when the fragment sits in any other activity, so onSwitchedIn needs it set first.
	ActivityLoginAndRegister loginActivity;
	boolean isActive = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fragment recreated by the framework comes through the empty constructor, so the host
		// is taken from getActivity when it is the login/register activity.
		if (loginActivity == null && getActivity() instanceof ActivityLoginAndRegister) {
			loginActivity = (ActivityLoginAndRegister) getActivity();
		}
		rootView = inflater.inflate(R.layout.fragment_register, null);
		initView();
		initData();
		// Built before the listeners are wired, so no SMS click can reach a null timer.
		smsTimer = new SmsCountDownTimer(60000, 1000);
		initListener();
		dialog = new CB_Dialog(getHostActivity());
		return rootView;
	}

	public FragmentRegister() {

	}

	// Stores the host so the login link and onSwitchedIn can reach it without going through
	// getActivity.
	public FragmentRegister(ActivityLoginAndRegister loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void initView() {
		backImage = (ImageView) rootView.findViewById(R.id.tv_back_register);
		telLayout = (LinearLayout) rootView.findViewById(R.id.ll_register_tel);
		mailLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_register_mail);
		changeToTelText = (TextView) rootView
				.findViewById(R.id.tv_change_register_tel);
		gotoLoginText = (TextView) rootView.findViewById(R.id.tv_goto_login);
		fillLayout = (CB_ListenerInputRelativeLayout) rootView
				.findViewById(R.id.rl_fill_layout_register);
		telEdit = (EditText) rootView
				.findViewById(R.id.et_tellphone_fragment_register);
		smsCodeEdit = (EditText) rootView
				.findViewById(R.id.et_smscode_fragment_register);
		smsButton = (Button) rootView
				.findViewById(R.id.bt_getsmscode_fragment_register);
		passwordEdit = (EditText) rootView
				.findViewById(R.id.et_setpwd_fragment_register);
		inviteEdit = (EditText) rootView
				.findViewById(R.id.et_invite_fragment_register);
		registerButton = (Button) rootView
				.findViewById(R.id.bt_register_fragment_register);
		registerMailButton = (Button) rootView
				.findViewById(R.id.bt_register_mail_fragment_register);
		mailEditText = (EditText) rootView
				.findViewById(R.id.et_mail_fragment_register);
		mailPasswordEdit = (EditText) rootView
				.findViewById(R.id.et_setpwd_mail_fragment_register);
		telPassShowImage = (ImageView) rootView
				.findViewById(R.id.img_register_tel_pass_show);
		mailPassShowImage = (ImageView) rootView
				.findViewById(R.id.img_register_mail_pass_show);
		agreementText = (TextView) rootView
				.findViewById(R.id.tv_register_agreement);
		agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// onClick unboxes this tag as a Boolean on each register click, so it must be set here; a
		// missing tag would throw a NullPointerException on unboxing.
		registerButton.setTag(true);

		// In email mode the form area turns fully transparent while the soft keyboard is up and
		// goes back to opaque when it hides; phone mode is left visible.
		fillLayout
				.setOnKeyboardStateChangedListener(new CB_ListenerInputRelativeLayout.KeyboardStateListener() {

					@Override
					public void onKeyboardStateChanged(int state) {
						if (state == CB_ListenerInputRelativeLayout.STATE_SHOWN) {
							if (isTelMode == false)
								fillLayout.setAlpha(0f);
						} else if (state == CB_ListenerInputRelativeLayout.STATE_HIDDEN) {
							fillLayout.setAlpha(1f);
						}

					}
				});
	}

	@Override
	protected void initData() {
		validator = new StringUtils();
		try {
			// Any exception from the lookup leaves imei empty instead of stopping the screen from
			// opening.
			imei = PhoneInfo.getIMEI(getHostActivity());
		} catch (Exception e) {
			imei = "";
		}
	}

	/**
	 * 定时器更新UI界面
	 */
	class SmsCountDownTimer extends CountDownTimer {
		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			// Re-enables the button and restores its clickable style once the full 60 seconds run
			// out.
			smsButton.setText("重新获取验证码");
			smsButton.setClickable(true);

			CB_Util.updateVerificationBtnStyle(smsButton, true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Reduces the remaining milliseconds to whole seconds; for any value under a minute
			// the modulo chain leaves it unchanged, so 42000 ms gives 42 and the button reads
			// "42秒".
			long second = (millisUntilFinished / 1000 % 31536000 % 2592000 % 86400 % 3600 % 60);

			// Kept unclickable on each tick so a new code cannot be requested during the
			// countdown.
			smsButton.setClickable(false);
			smsButton.setText(second + "秒");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("mc线程停止");
		// Stops further ticks, which would otherwise keep writing to the button after the fragment
		// is destroyed.
		smsTimer.cancel();
	}

	@Override
	protected void initListener() {
		// Clicks on these views go to this fragment's onClick, which dispatches on the view id.
		backImage.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		gotoLoginText.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		changeToTelText.setOnClickListener(this);
		registerMailButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		telPassShowImage.setOnClickListener(this);
		mailPassShowImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back_register:
			addBigData("0");
			getHostActivity().finish();
			break;
		case R.id.img_register_tel_pass_show:
			addBigData("10");
			// Changing the transformation method moves the cursor, so the position is saved here
			// and restored after the swap.
			int pos = passwordEdit.getSelectionStart();
			// A null tag means the password is currently masked; each tap flips the tag between
			// null and "true" together with the eye icon.
			if (telPassShowImage.getTag() == null) {
				telPassShowImage.setTag("true");
				telPassShowImage.setImageResource(R.drawable.pass_show);
				passwordEdit
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				telPassShowImage.setTag(null);
				telPassShowImage.setImageResource(R.drawable.pass_hide);
				passwordEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			passwordEdit.setSelection(pos);
			break;
		case R.id.tv_change_register_tel:// 切换成手机模式
			if (isTelMode) {
				addBigData("8");
			} else {
				addBigData("5");
			}
			// Built once and reused; its listener reads the current isTelMode and modeSwitched
			// fields on each frame, so later runs need no rebuild.
			if (alphaAnimator == null) {
				// Animates the custom "cb_alpha" property of the form from 1 to 0 and back to 1
				// over 500 ms, so the layouts swap while the form is nearly invisible.
				alphaAnimator = ObjectAnimator.ofFloat(fillLayout,
						"cb_alpha", 1f, 0f, 1f).setDuration(500);
				alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {

						// The swap happens on the first frame whose value drops below 0.1, and
						// modeSwitched blocks the frames after it, so one run swaps the layouts at
						// most once.
						if (!modeSwitched && (Float) animation.getAnimatedValue() < 0.1f) {
							// isTelMode true means the phone form is the current one, so this
							// branch moves to email and offers switching back to phone; the flag
							// is flipped after either branch.
							if (isTelMode) {
								mailLayout.setVisibility(View.VISIBLE);
								telLayout.setVisibility(View.GONE);
								changeToTelText.setText("切换成手机号注册");
							} else {
								mailLayout.setVisibility(View.GONE);
								telLayout.setVisibility(View.VISIBLE);
								changeToTelText.setText("切换成邮箱注册");
							}
							isTelMode = !isTelMode;
							modeSwitched = true;
						}

					}
				});
			}
			// Reset before each start so the new run may swap again.
			modeSwitched = false;
			alphaAnimator.start();
			break;
		case R.id.tv_goto_login:
			addBigData("9");
			// Without a host page this link records the event and does nothing else.
			if (loginActivity != null) {
				loginActivity.switchPageId("37");
				loginActivity.switchToLogin();// 切换到登录界面
			}
			break;
		case R.id.bt_getsmscode_fragment_register:// 发送获取验证码请求
			addBigData("4");
			// An empty field shows a toast, focuses the phone field and leaves the button enabled;
			// any other text is sent as typed, without format checks.
			String telphone = telEdit.getText().toString();
			if ("".equals(telphone)) {
				CustomToast.showStatusToast(getHostActivity(), "请输入手机号", false);
				telEdit.requestFocus();
				telEdit.setSelection(0);
				CB_Util.updateVerificationBtnStyle(smsButton, true);
				return;
			} else {

				// Shows the button as disabled while the request is in flight; each failure path
				// below re-enables it.
				CB_Util.updateVerificationBtnStyle(smsButton, false);
				RequestParams requestParams = new RequestParams();
				requestParams.put("session_id", UserSession.sessionId);
				requestParams.put("mobile", "" + telEdit.getText().toString());
				requestParams.put("sms_type", "1");
				HttpClient.getInstance().post("https://api.shop.example/Sms/Send",
						requestParams, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String arg0) {
								try {
									// A response longer than 11 characters is reported as a send
									// timeout without parsing; only shorter bodies are read as
									// JSON.
									if (arg0.length() > 11) {
										CustomToast.showStatusToast(getHostActivity(), "发送超时，请稍后再试",
												false);
										CB_Util.updateVerificationBtnStyle(
												smsButton, true);

									} else {
										JSONObject obj = new JSONObject(arg0);
										String flag = obj.getString("flag");
										// Flag "1" starts the countdown, which keeps the button
										// locked; any other flag is taken to mean the number is
										// already registered and opens the dialog that offers to
										// log in.
										if ("1".equals(flag)) {
											/** 验证码发送成功，开始计时 **/
											smsTimer.start();
										} else {
											showRegisteredDialog(telEdit
													.getText().toString());
											CB_Util.updateVerificationBtnStyle(
													smsButton, true);
										}
									}
								} catch (Exception e) {
									// A parse error only re-enables the button, with no message
									// shown.
									CB_Util.updateVerificationBtnStyle(
											smsButton, true);

								}
							}

							@Override
							public void onFailure(
									Throwable arg0,
									String errorMsg) {
								CustomToast.showStatusToast(getHostActivity(), "发送超时，请稍后再试",
										false);
								CB_Util.updateVerificationBtnStyle(smsButton,
										true);

							}
						});
			}
			break;
		case R.id.bt_register_fragment_register:
			addBigData("6");
			// Set to true in initView; nothing in this class sets it to false.
			if ((Boolean) registerButton.getTag()) {
				String phone = telEdit.getText().toString();
				String smsToken = smsCodeEdit.getText().toString();
				String passwordString = passwordEdit.getText().toString();
				String invite = inviteEdit.getText().toString();

				// Checks run in order and stop at the first failure: an empty phone gives a toast,
				// an empty password or one under 6 characters opens a dialog, so "abc12" (5
				// characters) is refused. An empty SMS code is not rejected here.
				if (StringUtils.isEmpty(phone)) {
					CustomToast.showStatusToast(getHostActivity(), "电话号不可为空", false);
					return;
				} else if (StringUtils.isEmpty(passwordString)) {
					if (dialog == null) {
						dialog = new CB_Dialog(getHostActivity());
					}
					dialog.show(null, "密码不可为空", "关闭", negativeClickListener);
					return;
				} else if (passwordString.length() < 6) {
					if (dialog == null) {
						dialog = new CB_Dialog(getHostActivity());
					}
					dialog.show(null, "密码不可少于6位", "关闭", negativeClickListener);
					return;
				} else if (StringUtils.isEmpty(smsToken)) {
				}
				// Progress text; the finally block or onFailure sets it back to "注册".
				registerButton.setText("注册中...");
				RequestParams requestParams = new RequestParams();
				requestParams.put("username", phone);
				requestParams.put("password", passwordString);
				requestParams.put("sms_token", smsToken);
				requestParams.put("mobile_terrace", "2");
				// The invite code goes out only when CB_Util.isNull reports it present, and
				// mobile_token only for a non-empty IMEI.
				if (!CB_Util.isNull(invite)) {
					requestParams.put("code", invite);
				}
				if (!StringUtils.isEmpty(imei) && !imei.equals(""))
					requestParams.put("mobile_token", imei);
				requestParams.put("session_id", UserSession.sessionId);

				HttpClient.getInstance().post(ApiUrls.registerUrl,
						requestParams, getHostActivity()
								.getApplicationContext(),
						new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String arg0) {
								try {

									JSONObject object = new JSONObject(arg0);

									String flag = object.getString("flag");
									// Only flag "1" counts as success; any other flag, or a
									// missing key that makes getString throw JSONException, shows
									// "注册失败".
									if (flag.equals("1")) {
										String session_id = object
												.getString("session_id");
										String login_token = object
												.getString("login_token");

										JSONObject object2 = object
												.getJSONObject("member_info");

										String member_id = object2
												.getString("member_id");
										String nickname = object2
												.getString("nickname");

										// member_info fields are copied into static UserSession
										// fields, and validate_email is parsed as an integer into
										// AppGlobals.cartCount.
										UserSession.authToken = nickname.trim();
										UserSession.memberId = member_id.trim();
										UserSession.loginState = object2
												.getString("avatar_url");
										UserSession.searchKeyword = object2.getString(
												"email").trim();
										UserSession.city = object2.getString(
												"mobile").trim();
										AppGlobals.cartCount = Integer.parseInt(object2
												.getString("validate_email")
												.trim());
										// Persisted in the "user" file with state "logined" plus
										// the session id and login token; commit writes
										// synchronously before the activity closes.
										SharedPreferences mySharedPreferences = getHostActivity()
												.getSharedPreferences("user",
														Context.MODE_PRIVATE);
										// 实例化SharedPreferences.Editor对象
										Editor editor = mySharedPreferences
												.edit();
										// 用putString的方法保存数据
										editor.putString("username", nickname);
										editor.putString("session_id",
												session_id);
										editor.putString("state", "logined");
										editor.putString("login_token",
												login_token);
										// 提交当前数据
										editor.commit();

										/** 修改全局变量状态 **/
										UserSession.isFirstLaunch = true;
										// The session id returned by the server replaces the one
										// the request was sent with.
										UserSession.sessionId = session_id;

										CustomToast.showStatusToast(getHostActivity(),
												"注册成功", true);
										// The host activity is closed before the analytics events
										// are recorded and the button text is reset.
										getHostActivity().finish();
										BigData.getInstance().addData(
												bigDataPageId, "19");
										// UserSession.isFirstLaunch was set to true a few lines
										// above, so this branch always records "20".
										BigData.getInstance().addData(
												"37",
												UserSession.isFirstLaunch ? "20"
														: "21");
										registerButton.setText("注册");
									} else {
										CustomToast.showStatusToast(getHostActivity(), "注册失败", false);
									}
								} catch (JSONException e) {
									CustomToast.showStatusToast(getHostActivity(), "注册失败", false);
								} finally {
									// Runs after every outcome of onSuccess, whether success,
									// failure flag or thrown exception, so the label is reset
									// whatever happens.
									registerButton.setText("注册");

								}
							}

							@Override
							public void onStart() {
							}

							@Override
							public void onFailure(
									Throwable arg0,
									String errorMsg) {
								CustomToast.showStatusToast(getHostActivity(), "注册失败", false);
								registerButton.setText("注册");

							}
						});
			}
			break;
		case R.id.tv_register_agreement:
			// The recorded tag depends on which form is currently shown.
			if (isTelMode) {
				addBigData("7");
			} else {
				addBigData("4");
			}
			ActivityJump.NormalJump(getHostActivity(),
					ActivityRegisterAgreement.class);
			break;
		case R.id.img_register_mail_pass_show:
			addBigData("7");
			// Same masking toggle as the phone password field, using the tag on mailPassShowImage
			// and keeping the cursor position.
			int pos1 = mailPasswordEdit.getSelectionStart();
			if (mailPassShowImage.getTag() == null) {
				mailPassShowImage.setTag("true");
				mailPassShowImage.setImageResource(R.drawable.pass_show);
				mailPasswordEdit
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				mailPassShowImage.setTag(null);
				mailPassShowImage.setImageResource(R.drawable.pass_hide);
				mailPasswordEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}

			mailPasswordEdit.setSelection(pos1);
			break;
		case R.id.bt_register_mail_fragment_register:
			/**
			 * 获取注册邮箱用户信息
			 */
			addBigData("3");
			String mailString = mailEditText.getText().toString();
			String mailPwdString = mailPasswordEdit.getText().toString();
			// One dialog instance is shared by all validation messages.
			if (dialog == null) {
				dialog = new CB_Dialog(getHostActivity());
			}

			// Same order as the phone form: empty email, empty password, then passwords under 6
			// characters; the email format itself is not checked here.
			if (StringUtils.isEmpty(mailString)) {
				dialog.show(null, "邮箱号不可为空", "关闭", negativeClickListener);
				return;
			} else if (StringUtils.isEmpty(mailPwdString)) {
				dialog.show(null, "密码不可为空", "关闭", negativeClickListener);
				return;
			} else if (mailPwdString.length() < 6) {
				dialog.show(null, "密码不可少于6位", "关闭", negativeClickListener);
				return;
			}
			/**
			 * 设置读条
			 */

			registerMailButton.setText("注册中...");
			// Unlike the phone request, no session_id or invite code is sent.
			RequestParams requestParams = new RequestParams();
			requestParams.put("username", mailString);
			requestParams.put("password", mailPwdString);
			if (!StringUtils.isEmpty(imei))
				requestParams.put("mobile_token", imei);
			requestParams.put("mobile_terrace", "2");
			/** 向服务器发送注册请求 **/
			HttpClient.getInstance().post(ApiUrls.registerMailUrl,
					requestParams, getHostActivity().getApplicationContext(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String arg0) {
							try {
								JSONObject object = new JSONObject(arg0);
								String flag = object.getString("flag");
								// Success here stores no session; it tells the user to activate by
								// email and closes the activity.
								if (flag.equals("1")) {
									CustomToast.showStatusToast(getHostActivity(),
											"使用邮件激活方式, 注册成功", true);
									BigData.getInstance().addData(
											bigDataPageId, "16");
									BigData.getInstance().addData(
											"37",
											UserSession.isFirstLaunch ? "17" : "18");
									getHostActivity().finish();
								} else {
									CustomToast.showStatusToast(getHostActivity(), "注册失败", false);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								CustomToast.showStatusToast(getHostActivity(), "注册失败", false);
							} finally {
								// Resets the button label after every onSuccess outcome.
								registerMailButton.setText("注册");
							}
						}

						@Override
						public void onStart() {
						}

						@Override
						public void onFailure(Throwable arg0, String e) {
							CustomToast.showStatusToast(getHostActivity(), "注册失败", false);
							registerMailButton.setText("注册");
						}
					});
			break;

		default:
			break;
		}
	}

	// Records the given tag under this page's id.
	public void addBigData(String tag) {
		BigData.getInstance().addData(bigDataPageId, tag);
	}

	/** 登录页切到注册页 */
	public void onSwitchedIn() {
		// Needs loginActivity set, since it reads its fragment manager and loginFragment;
		// commitAllowingStateLoss lets the transaction go through even after the activity state
		// was saved.
		loginActivity.getSupportFragmentManager().beginTransaction().hide(loginActivity.loginFragment).show(this).commitAllowingStateLoss();
	}

	/** 账号已注册对话框，点击关闭即可 **/
	View.OnClickListener negativeClickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Closes the shared dialog; serves as the close button of each dialog shown in this
			// class.
			dialog.close();
		}
	};

	/** 账号已注册对话框，点击立即登录的回调事件 **/
	View.OnClickListener loginClickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Marks the login page as the one to show, then simulates a back tap, which records
			// tag "0" and finishes the host activity.
			ActivityLoginAndRegister.CURRENT_SHOWING_PAGE = ActivityLoginAndRegister.LOGIN_PAGE;

			backImage.performClick();
		}
	};

	/** 处理登录返回的json **/
	private void handleLoginJson(String json) throws JSONException {
		// Parses a login response the way the phone registration callback does: flag "1" fills
		// UserSession and AppGlobals, saves the "user" preferences and closes the activity; any
		// other flag shows an error and clears the phone password field. A missing key throws
		// JSONException to the caller.
		JSONObject object = new JSONObject(json);
		String flag = object.getString("flag");
		if (flag.equals("1")) {
			String session_id = object.getString("session_id");
			String login_token = object.getString("login_token");
			JSONObject object2 = object.getJSONObject("member_info");

			String member_id = object2.getString("member_id");
			String nickname = object2.getString("nickname");

			UserSession.authToken = nickname.trim();
			UserSession.memberId = member_id.trim();
			UserSession.loginState = object2.getString("avatar_url");
			UserSession.searchKeyword = object2.getString("email").trim();
			UserSession.city = object2.getString("mobile").trim();
			AppGlobals.cartCount = Integer.parseInt(object2.getString(
					"validate_email").trim());
			SharedPreferences mySharedPreferences = getHostActivity()
					.getSharedPreferences("user", Context.MODE_PRIVATE);
			// 实例化SharedPreferences.Editor对象
			Editor editor = mySharedPreferences.edit();
			// 用putString的方法保存数据
			editor.putString("username", nickname);
			editor.putString("session_id", session_id);
			editor.putString("state", "logined");
			editor.putString("login_token", login_token);
			// 提交当前数据
			editor.commit();

			UserSession.isFirstLaunch = true;
			UserSession.sessionId = session_id;
			CustomToast.showStatusToast(getHostActivity(), "登录成功", true);
			getHostActivity().finish();
		} else {
			CustomToast.showStatusToast(getHostActivity(), "登录失败，用户名或密码错误", false);
			passwordEdit.setText("");
		}
		// The flag is logged on both outcomes.
		Log.i("login", flag);
	}

	/** 显示注册账号已被注册的对话框 **/
	private void showRegisteredDialog(String phone) {
		String str = "";
		// Input shorter than 18 characters, such as an 11-digit number, is shown inside the
		// message; longer input gets the generic text.
		if (phone.length() < 18) {
			str = "您输入的账号\n" + phone + "已被注册";
		} else
			str = "您输入的账号已被注册";
		if (dialog == null) {
			dialog = new CB_Dialog(getHostActivity());
		}
		// Offers to close, or to log in at once through loginClickListener.
		dialog.showWithButtons(null, str, "关闭", negativeClickListener,
				"立即登录", loginClickListener);
	}

	// Built lazily on the first mode switch and reused afterwards.
	private ObjectAnimator alphaAnimator;
	// True once the current animation run has swapped the layouts; reset to false before each run.
	private boolean modeSwitched;
}

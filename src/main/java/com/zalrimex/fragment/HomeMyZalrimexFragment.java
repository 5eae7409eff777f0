/*
 * Drives the "my account" tab: it inflates one layout, finds its views and switches between a
 * logged-out state and a logged-in state. Logged out, the login entry shows and the counters are
 * reset to "0" and hidden; logged in, the profile area shows and account figures are fetched. The
 * static flag AppGlobals.isFirstLaunch, set in onCreateView when AppGlobals.memberId is non-null
 * and non-empty, decides every branch in initData, onResume, updateTopPromptState and onClick.
 * onResume re-runs initData and, when logged in, starts two requests whose callbacks receive this
 * fragment. Every clickable view routes to the single onClick, which records a tracking event and
 * opens the matching screen.
 */
package com.zalrimex.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.zalrimex.activity.AllOrderFormActivity;
import com.zalrimex.activity.BindTelActivity;
import com.zalrimex.activity.CollectActivity;
import com.zalrimex.activity.CouponsActivity;
import com.zalrimex.activity.MyIntegralActivity;
import com.zalrimex.activity.MyResidueMoney;
import com.zalrimex.activity.PersonInfoActivity;
import com.zalrimex.activity.SettingActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.activity.UseZalriMexCardActivity;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.login_new.ActivityLogin;
import com.zalrimex.page.safe.ActivityBindPhoneAndPass;
import com.zalrimex.page.safe.ActivitySetPass;
import com.zalrimex.page.sharemoney.HaveBindActivity;
import com.zalrimex.page.sharemoney.NoBindActivity;
import com.zalrimex.ui.CB_MA_RelativeLayout;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.LoginUtil;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.UDeskUtli;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.KJBitmap;

/**
 * 首页“我的”页面
 * <p/>
 * 分为两种界面，未登陆的显示登录注册入口、已登陆的显示用户信息及其他内容
 */
@NBSInstrumented
public class HomeMyZalrimexFragment extends BaseFragment implements View.OnClickListener {
    /**
     * BigData跟踪页面ID
     */
    private static final String bigDataPageId = "5";

    /**
     * Tags each event with this page's fixed id "5" plus the caller's sequence string, so
     * onClick's codes such as "6" or "17" are recorded under one page in the BigData singleton.
     */
    public void trackEvent(String sequence) {
        BigData.getInstance().addData(bigDataPageId, sequence);
    }

    /**
     * Fields declared without private are package-visible, so the callback classes in this package
     * that are handed this fragment can reach them.
     */
    ImageView iconImage;

    RelativeLayout infoLayout; // 个人信息界面布局
    private ImageView shareMoneyImage; // 分享赚钱
    ImageView representImage; // 代言人图片
    private CB_MA_RelativeLayout balanceLayout; // 余额
    private CB_MA_RelativeLayout collectLayout; // 收藏
    private RelativeLayout loginLayout; // 登陆注册布局
    private CB_MA_RelativeLayout integralLayout; // 积分
    private RelativeLayout iconLayout; // 头像布局
    TextView nameText;
    TextView timeText;
    private CB_MA_RelativeLayout allOrderLayout; // 全部订单
    View rootView;
    private CB_MA_RelativeLayout zalrimexCardLayout; // 购物卡
    private CB_MA_RelativeLayout couponsLayout; // 优惠券
    private ImageView settingImage;
    private TextView loginRegisterText; // 登陆注册
    TextView totalCountOne;
    TextView totalCountTwo;
    TextView totalCountThree;
    TextView totalCountFour;
    TextView totalCountSix;
    private TextView topPromptText;
    Context context;
    LinearLayout timeLayout;
    TextView pointsText;
    TextView giftCardText;
    TextView couponsText;
    TextView balanceText;
    /**
     * Sent as the "nickname" extra when the avatar area opens PersonInfoActivity; no method of
     * this class assigns it.
     */
    String nickname;
    private Gson gson;
    private String lastSavedValue;
    private KJBitmap bitmapUtils;


    String bindStatus = null; // 跳转分享赚钱页面时需要的状态
    /**
     * Created in onCreateView only when the user is logged in; otherwise it stays null.
     */
    ProgressDialog loadingDialog;
    private LinearLayout customerServiceLayout;// 客服

    private LinearLayout orderOneLayout;
    private LinearLayout orderTwoLayout;
    private LinearLayout orderThreeLayout;
    private LinearLayout orderFourLayout;
    private LinearLayout featureFiveLayout;
    private LinearLayout topPromptLayout; // 顶部提示布局
    /**
     * 代言人链接
     */
    String representLink;

    public HomeMyZalrimexFragment() {
        // 引用热修复库的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Builds the view. The logged-in flag is recomputed here, and initData, onResume() and every click
     * handler below depend on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false so the container is not attached twice.
        // rootView must be set before initView, which finds every child through it.
        rootView = inflater.inflate(R.layout.fragment_home_mychunbo, container, false);
        /**判断是否登录成功了*/
        AppGlobals.isFirstLaunch = AppGlobals.memberId != null && !AppGlobals.memberId.isEmpty();

        /**已登录时创建加载对话框*/
        if (AppGlobals.isFirstLaunch) {
            loadingDialog = ProgressDialogView.createDialog(getActivity());
        }

        context = getActivity();
        gson = new Gson();
        // Order matters: initView fills the view fields that initData changes and initListener
        // registers clicks on. Calling either of those first would throw a NullPointerException on
        // the first view.
        initView();
        initData();
        initListener();
        return rootView;
    }

    /**
     * 获取数据
     */
    private void loadAccountData() {

        // Both requests receive this same RequestParams object, so both puts of "session_id" write
        // into one shared parameter set, and the member request's callback is handed that object
        // as well.
        RequestParams params = new RequestParams();

        requestAccountStats(params);
        requestPointsBalance(params);
    }

    private void requestAccountStats(RequestParams params) {
        params.put("session_id", AppGlobals.sessionId);
        HttpManager.getInstance().request(ApiUrls.MEMBER_INDEX_URL, params, new MyZalriMexIndexCallback(this));
    }

    private void requestPointsBalance(RequestParams params) {
        params.put("session_id", AppGlobals.sessionId);
        HttpManager.getInstance().request(ApiUrls.GET_MEMBER_URL, params, new MyZalriMexMemberCallback(this, params));
    }

    /**
     * Builds the points line. The balance is the numeric value of points divided by 100 as a
     * float, turned into text by string concatenation.
     */
    SpannableString buildPointsText(String points) {
        String balance = StringUtils.toNumber(points) / 100.0F + "";
        String content = "目前已有" + points + "积分可抵用" + balance + "元";
        SpannableString spanString = new SpannableString(content);
        // Three grey spans cover the fixed wording and leave the two numbers in the view's default
        // colour; the offsets rely on "目前已有" being 4 characters and "积分可抵用" being 5. Example:
        // points "250", with toNumber giving 250, makes balance "2.5" and content
        // "目前已有250积分可抵用2.5元" of 16 characters, so the grey ranges are 0–4, 7–12 and 15–16.
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 4 + points.length(), 4 + points.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 4 + points.length() + 5 + balance.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    /**
     * Sets the prompt bar's visibility and text and returns a code that onTopPromptClicked
     * switches on. It returns 0 when the bar is hidden (logged out, or city not null per
     * CB_Util.isNull with isUpdating true). It returns 2 for city not null with isUpdating false,
     * 1 for city null with isUpdating true, and 3 for city null with isUpdating false.
     */
    private int updateTopPromptState() {
        int promptState = 0;

        // Logged-out users never see the bar, and the method returns 0 for them.
        if (!AppGlobals.isFirstLaunch) {
            topPromptLayout.setVisibility(View.GONE);
        } else if (!CB_Util.isNull(AppGlobals.city)) { // 已绑定手机号：已设置密码则隐藏顶部提示层
            if (AppGlobals.isUpdating) {
                topPromptLayout.setVisibility(View.GONE);
            } else {
                topPromptLayout.setVisibility(View.VISIBLE);
                topPromptText.setText("设置登录密码，让您的账号更安全");
                promptState = 2;// 设置密码
            }
        } else {
            if (AppGlobals.isUpdating) {
                topPromptLayout.setVisibility(View.VISIBLE);
                topPromptText.setText("设置手机号，让您的账号更安全");
                promptState = 1;// 仅绑定手机号
            } else {
                topPromptLayout.setVisibility(View.VISIBLE);
                topPromptText.setText("设置手机号和密码，让您的账号更安全");
                promptState = 3;// 绑定手机号和设置密码
            }

        }

        return promptState;

    }

    @Override
    public void onResume() {
        // initData runs first, so the logged-in or logged-out layout matches the flag as it stands
        // when returning to this tab, before the branch below reads the same flag.
        initData();
        if (AppGlobals.isFirstLaunch) {
            loadAccountData();
        } else {
            // When logged out, every counter and balance text is set back to "0", overwriting any
            // figures shown earlier.
            totalCountOne.setText("0");
            totalCountTwo.setText("0");
            totalCountThree.setText("0");
            totalCountFour.setText("0");
            totalCountSix.setText("0");

            pointsText.setText("0");
            giftCardText.setText("0");
            couponsText.setText("0");
            balanceText.setText("0");
            // totalCountSix and the four balance texts are hidden, while totalCountOne to
            // totalCountFour stay visible showing "0".
            totalCountSix.setVisibility(View.GONE);
            pointsText.setVisibility(View.GONE);
            giftCardText.setVisibility(View.GONE);
            couponsText.setVisibility(View.GONE);
            balanceText.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    protected void initView() {
        // Each lookup casts to the type used in the layout. An id missing from
        // fragment_home_mychunbo leaves its field null, and the first later call on that view
        // throws.
        iconImage = (ImageView) rootView.findViewById(R.id.iv_icon_fragment_mychunbo);
        infoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_info);
        shareMoneyImage = (ImageView) rootView.findViewById(R.id.iv_share_money);
        representImage = (ImageView) rootView.findViewById(R.id.iv_represent);
        nameText = (TextView) rootView.findViewById(R.id.tv_name_fragment_mychunbo);
        balanceLayout = (CB_MA_RelativeLayout) rootView.findViewById(R.id.rl_my_yu_e);
        collectLayout = (CB_MA_RelativeLayout) rootView.findViewById(R.id.rl_my_collect);
        zalrimexCardLayout = (CB_MA_RelativeLayout) rootView.findViewById(R.id.rl_mychunbo_card);
        timeText = (TextView) rootView.findViewById(R.id.tv_time);
        couponsLayout = (CB_MA_RelativeLayout) rootView.findViewById(R.id.rl_mychunbo_coupons);
        allOrderLayout = (CB_MA_RelativeLayout) rootView.findViewById(R.id.rl_mychunbo_allform);
        settingImage = (ImageView) rootView.findViewById(R.id.iv_setting_fragment_mychunbo);
        integralLayout = (CB_MA_RelativeLayout) rootView.findViewById(R.id.rl_my_integral);
        iconLayout = (RelativeLayout) rootView.findViewById(R.id.rl_icon_fragment_mychunbo);
        loginLayout = (RelativeLayout) rootView.findViewById(R.id.rl_login_fragment_mychunbo);
        loginRegisterText = (TextView) rootView.findViewById(R.id.tv_login_and_register);
        totalCountOne = (TextView) rootView.findViewById(R.id.tv_total1);
        totalCountTwo = (TextView) rootView.findViewById(R.id.tv_total2);
        totalCountThree = (TextView) rootView.findViewById(R.id.tv_total3);
        totalCountFour = (TextView) rootView.findViewById(R.id.tv_total4);
        totalCountSix = (TextView) rootView.findViewById(R.id.tv_total6);

        orderOneLayout = (LinearLayout) rootView.findViewById(R.id.ll_one);
        orderTwoLayout = (LinearLayout) rootView.findViewById(R.id.ll_two);
        orderThreeLayout = (LinearLayout) rootView.findViewById(R.id.ll_three);
        orderFourLayout = (LinearLayout) rootView.findViewById(R.id.ll_four);
        featureFiveLayout = (LinearLayout) rootView.findViewById(R.id.ll_five);
        timeLayout = (LinearLayout) rootView.findViewById(R.id.ll_time);
        pointsText = (TextView) rootView.findViewById(R.id.tv_Points);
        giftCardText = (TextView) rootView.findViewById(R.id.tv_Giftcard);
        couponsText = (TextView) rootView.findViewById(R.id.tv_Coupons);
        balanceText = (TextView) rootView.findViewById(R.id.tv_Balance);

        customerServiceLayout = (LinearLayout) rootView.findViewById(R.id.ll_customer);
        // 顶部提示布局
        topPromptLayout = (LinearLayout) rootView.findViewById(R.id.ll_top_prompt);
        topPromptText = (TextView) rootView.findViewById(R.id.tv_top_prompt);

    }

    @Override
    protected void initData() {
        // Logged in shows the avatar and info areas and hides the login entry; logged out does the
        // reverse.
        if (AppGlobals.isFirstLaunch) {
            loginLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            iconLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            // representImage is hidden only in the logged-out branch; this method never makes it
            // visible.
            representImage.setVisibility(View.GONE);

        }
        // A new KJBitmap is created on every initData call, including each onResume().
        bitmapUtils = KJBitmap.create();

        // Called for its visibility side effect; the returned code is ignored here and recomputed
        // on each tap of the bar.
        updateTopPromptState();
    }

    @Override
    protected void initListener() {

        // Every view registered here dispatches to onClick below, which tells them apart by id, so
        // a new clickable view needs both a line here and a case there.
        collectLayout.setOnClickListener(this);
        zalrimexCardLayout.setOnClickListener(this);
        topPromptLayout.setOnClickListener(this);
        couponsLayout.setOnClickListener(this);
        settingImage.setOnClickListener(this);
        allOrderLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        loginRegisterText.setOnClickListener(this);
        representImage.setOnClickListener(this);
        featureFiveLayout.setOnClickListener(this);
        orderFourLayout.setOnClickListener(this);
        orderThreeLayout.setOnClickListener(this);
        orderTwoLayout.setOnClickListener(this);
        orderOneLayout.setOnClickListener(this);
        shareMoneyImage.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        iconLayout.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The NBS enter call is paired with the exit call after the switch. Every case ends in
        // break rather than return, so the exit call runs after each case.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_setting_fragment_mychunbo:
                // 设置
                trackEvent("6");
                Intent intent = new Intent();
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_top_prompt:
                // 顶部提示布局
                onTopPromptClicked();
                break;

            // The four order shortcuts open AllOrderFormActivity with flag "1" to "4" without a
            // login check. The full order entry below uses flag "0" and sends logged-out users to
            // ActivityLogin.
            case R.id.ll_one:
                Intent orderForm = new Intent(getActivity(), AllOrderFormActivity.class);
                orderForm.putExtra("flag", "1");
                startActivity(orderForm);
                break;
            case R.id.ll_two:
                Intent orderForm2 = new Intent(getActivity(), AllOrderFormActivity.class);
                orderForm2.putExtra("flag", "2");
                startActivity(orderForm2);
                break;
            case R.id.ll_three:
                Intent orderForm3 = new Intent(getActivity(), AllOrderFormActivity.class);
                orderForm3.putExtra("flag", "3");
                startActivity(orderForm3);
                break;
            case R.id.ll_four:
                Intent orderForm4 = new Intent(getActivity(), AllOrderFormActivity.class);
                orderForm4.putExtra("flag", "4");
                startActivity(orderForm4);
                break;
            case R.id.ll_five:
                CustomToast.showStatusToast(getActivity(), "功能暂未开放", false);
                break;
            case R.id.iv_share_money:
                // 分享赚钱
                trackEvent("18");
                onShareMoneyClicked();
                break;

            // 代言人
            case R.id.iv_represent:
                // SpecialActivity opens only when representLink is not null per CB_Util.isNull;
                // otherwise the tap does nothing.
                if (!CB_Util.isNull(representLink)) {
                    Intent representIntent = new Intent(getActivity(), SpecialActivity.class);
                    representIntent.putExtra("link", representLink);
                    startActivity(representIntent);
                }
                break;

            // Reachable only while the avatar layout is visible, which initData allows only when
            // the user is logged in.
            case R.id.rl_icon_fragment_mychunbo:
                // 头像布局
                trackEvent("17");
                Intent intentPersoninfo = new Intent();
                intentPersoninfo.putExtra("nickname", nickname);
                intentPersoninfo.setClass(getActivity(), PersonInfoActivity.class);
                startActivity(intentPersoninfo);
                break;

            case R.id.tv_login_and_register:
                // 登陆注册
                trackEvent("7");
                LoginUtil.getInstance().goToLogin(getActivity());// 登录
                break;

            // Each account entry from here down checks the flag and sends logged-out users to
            // ActivityLogin instead of the target screen.
            case R.id.rl_mychunbo_allform:
                // 全部订单
                trackEvent("10");
                if (AppGlobals.isFirstLaunch) {
                    Intent allform = new Intent(getActivity(), AllOrderFormActivity.class);
                    allform.putExtra("flag", "0");
                    startActivity(allform);

                } else {
                    ActivityJump.NormalJump(getActivity(), ActivityLogin.class);// 登录
                }
                break;

            case R.id.rl_my_collect:
                // 收藏
                trackEvent("11");
                if (AppGlobals.isFirstLaunch) {
                    ActivityJump.NormalJump(getActivity(), CollectActivity.class);
                } else {
                    ActivityJump.NormalJump(getActivity(), ActivityLogin.class);// 登录
                }
                break;

            case R.id.rl_my_integral:
                // 积分
                trackEvent("12");
                if (AppGlobals.isFirstLaunch) {
                    ActivityJump.NormalJump(getActivity(), MyIntegralActivity.class);
                } else {
                    ActivityJump.NormalJump(getActivity(), ActivityLogin.class);// 登录
                }
                break;

            case R.id.rl_mychunbo_coupons:
                // 优惠券
                trackEvent("14");
                if (AppGlobals.isFirstLaunch) {
                    ActivityJump.NormalJump(getActivity(), CouponsActivity.class);
                } else {
                    ActivityJump.NormalJump(getActivity(), ActivityLogin.class);// 登录
                }
                break;

            case R.id.rl_mychunbo_card:
                // 购物卡
                trackEvent("13");
                if (AppGlobals.isFirstLaunch) {
                    ActivityJump.NormalJump(getActivity(), UseZalriMexCardActivity.class);
                } else {
                    ActivityJump.NormalJump(getActivity(), ActivityLogin.class);// 登录
                }
                break;

            case R.id.rl_my_yu_e:
                // 余额
                trackEvent("15");
                if (AppGlobals.isFirstLaunch) {
                    ActivityJump.NormalJump(getActivity(), MyResidueMoney.class);
                } else {
                    ActivityJump.NormalJump(getActivity(), ActivityLogin.class);// 登录
                }
                break;
            case R.id.ll_customer:
                // 客服
                trackEvent("16");
                UDeskUtli.getUDeskUtli().lanuchChat(getActivity());
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 顶部提示布局被单击时，按提示状态进入相应页面
     */
    private void onTopPromptClicked() {
        // The prompt state is recomputed at tap time instead of cached, so the chosen screen
        // follows the current city and isUpdating values; code 0 matches no case and nothing
        // opens.
        trackEvent("19");
        switch (updateTopPromptState()) {
            case 1: // 仅绑定手机号
                startActivity(new Intent(getActivity(), BindTelActivity.class));
                break;

            case 2: // 仅设置密码
                startActivity(new Intent(getActivity(), ActivitySetPass.class));
                break;

            case 3: // 绑定手机号和设置密码
                startActivity(new Intent(getActivity(), ActivityBindPhoneAndPass.class));
                break;

        }
    }

    /**
     * 未获取过分享赚钱状态时先发起请求，再按当前状态进入相应页面
     */
    private void onShareMoneyClicked() {
        // bindStatus is requested only while it is null, and its answer opens the page. Once it is
        // set, taps skip the request: only "1" opens HaveBindActivity, any other value NoBindActivity.
        if (bindStatus == null) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("session_id", AppGlobals.sessionId);
            HttpManager.getInstance().request(ApiUrls.INVITE_INFO_URL, requestParams, new BindStatusCallback(this, requestParams));
        } else if ("1".equals(bindStatus)) {
            ActivityJump.NormalJump(getActivity(), HaveBindActivity.class);
        } else {
            ActivityJump.NormalJump(getActivity(), NoBindActivity.class);
        }
    }

    /**
     * 暂停
     */
    @Override
    public void onPause() {
        super.onPause();
    }

}

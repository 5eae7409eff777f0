/*
 * Robolectric tests of the my-account tab of MainActivity for a logged-in member, a logged-out
 * user, a member without a password, and the share-money entry. myTab can register a login token
 * for a member on the server and store it in the "user" preferences before the activity starts. It
 * then waits for the start-up login, or for a new session when there is no member, drains any
 * screens started along the way, and taps the tab. Tests read view texts with text and follow taps
 * with nextStarted.
 */
package com.zalrimex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalrimex.AccountTestBase;
import com.zalrimex.activity.CollectActivity;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.activity.PersonInfoActivity;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.login_new.ActivityLogin;
import com.zalrimex.page.safe.ActivitySetPass;
import com.zalrimex.page.sharemoney.HaveBindActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Shop;

public class HomeMyZalrimexFragmentTest extends AccountTestBase {

	/** The app started (logged in by its saved token when a member is given), then the "my account" tab tapped. */
	private MainActivity myTab(Shop.Member m) throws InterruptedException {
		// Captured so that, when there is no member, a changed sessionId shows the start-up
		// session request has finished.
		String before = AppGlobals.sessionId;
		if (m != null) {
			// The new token is mapped to m on the server and saved under login_token, so the
			// start-up login can resolve it to that member.
			String token = Shop.newToken();
			server.shop.tokens.put(token, m);
			// commit writes synchronously, so the token is in place before the activity is built.
			RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("login_token", token).commit();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With a member, the wait ends once AppGlobals.memberId equals that member's id. Without
		// one, it ends once sessionId differs from its value before start.
		assertTrue(waitFor(() -> m == null ? !AppGlobals.sessionId.equals(before) : m.id().equals(AppGlobals.memberId)));
		// The loop body is empty: each call removes one started intent. The loop leaves the queue
		// empty, so later nextStarted calls see only the taps the test makes.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		main.findViewById(R.id.home_main_mychunbo).performClick();
		// The result is not asserted; this only gives the tab's layout time to appear.
		waitFor(() -> main.findViewById(R.id.rl_login_fragment_mychunbo) != null);
		return main;
	}

	@Test
	public void loggedInShowsTheMemberAndOrderCountersAndOpensTheAccountScreens() throws Exception {
		MainActivity main = myTab(seedMember());
		assertTrue(waitFor(() -> text(main, R.id.tv_name_fragment_mychunbo).equals("测试用户")));
		// The order counters fill in asynchronously, so tv_total6 is waited for before the other
		// four counters are read at once.
		assertTrue(waitFor(() -> text(main, R.id.tv_total6).equals("7")));
		assertEquals("1|2|2|2", text(main, R.id.tv_total1) + "|" + text(main, R.id.tv_total2) + "|" + text(main, R.id.tv_total3) + "|" + text(main, R.id.tv_total4));
		assertEquals("2张", text(main, R.id.tv_Coupons));
		assertEquals("￥12.50", text(main, R.id.tv_Balance));
		assertEquals("目前已有250积分可抵用2.5元", text(main, R.id.tv_Points));
		// For a member who has a password, both the login row and the set-password prompt are
		// hidden.
		assertEquals(View.GONE, main.findViewById(R.id.rl_login_fragment_mychunbo).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ll_top_prompt).getVisibility());

		main.findViewById(R.id.rl_my_collect).performClick();
		assertEquals(CollectActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		// The nickname shown on the tab is passed to the profile screen as the nickname extra.
		main.findViewById(R.id.rl_icon_fragment_mychunbo).performClick();
		Intent info = nextStarted(main);
		assertEquals(PersonInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("测试用户", info.getStringExtra("nickname"));
	}

	@Test
	public void loggedOutShowsTheLoginEntryAndTheWishListAsksForLogin() throws Exception {
		MainActivity main = myTab(null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_login_fragment_mychunbo).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.rl_icon_fragment_mychunbo).getVisibility());
		// The counters read 0 when no one is logged in.
		assertEquals("0", text(main, R.id.tv_total1));
		// For a member this collect row opens the wish list; here it opens the login screen
		// instead.
		main.findViewById(R.id.rl_my_collect).performClick();
		assertEquals(ActivityLogin.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void aMemberWithoutPasswordIsPromptedToSetOne() throws Exception {
		// The password is blanked on the seeded member's data before myTab logs that member in,
		// which brings up the tv_top_prompt row.
		seedMember().data.addProperty("password", "");
		MainActivity main = myTab(seedMember());
		assertEquals("设置登录密码，让您的账号更安全", text(main, R.id.tv_top_prompt));
		main.findViewById(R.id.ll_top_prompt).performClick();
		assertEquals(ActivitySetPass.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void shareMoneyAsksABoundMembersStatusWhenTheAccountPageHadNoneAndOpensOnlyTheBoundPage() throws Exception {
		Shop.Member m = seedMember();
		// Assigns the first fund card to this member, which makes the member bound.
		server.shop.seed.getAsJsonArray("fund_cards").get(0).getAsJsonObject().addProperty("member_id", m.id());
		// The account index request fails, so the tab has no share-money status and the tap must
		// fetch it separately.
		server.route("/Member/index", r -> {
			throw new IllegalStateException("down");
		});
		MainActivity main = myTab(m);
		// Only HaveBindActivity, the page for a bound member, is expected to open.
		main.findViewById(R.id.iv_share_money).performClick();
		assertEquals(HaveBindActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}
}

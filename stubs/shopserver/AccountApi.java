// Working replacement of the app's backend (tests and the start): session, login, start-up, statistics and log calls.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class AccountApi {
	private AccountApi() {
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		srv.route("/Member/AnonymityGetSession", r -> {
			JsonObject o = ok();
			o.addProperty("session_id", shop.newSession().id);
			return o;
		});
		srv.route("/Member/AutoLogin", r -> {
			Shop.Member m = shop.tokens.remove(r.p("login_token"));
			return m == null ? fail("4100", "登录已失效，请重新登录") : login(shop, r, m);
		});
		srv.route("/Member/Login", r -> {
			String name = r.p("username").isEmpty() ? r.p("mobile") + r.p("email") : r.p("username");
			Shop.Session s = r.session();
			int fails = Integer.parseInt(s.passed.getOrDefault("login_fails", "0"));
			if (fails >= 3 && (s.captcha == null || !s.captcha.equalsIgnoreCase(r.p("captcha")))) {
				JsonObject o = fail("4108", "");
				o.addProperty("need_captcha", "1");
				return o;
			}
			s.captcha = null;
			for (Shop.Member m : shop.members.values()) {
				if (!name.isEmpty() && (name.equals(Shop.str(m.data, "mobile")) || name.equals(Shop.str(m.data, "email")))) {
					if (!r.p("password").isEmpty() && r.p("password").equals(Shop.str(m.data, "password"))) {
						return login(shop, r, m);
					}
					break;
				}
			}
			s.passed.put("login_fails", String.valueOf(fails + 1));
			return fail("4101", "登录失败，用户名或密码错误");
		});
		srv.route("/Member/Logout", r -> {
			shop.sessions.remove(r.session().id);
			JsonObject o = ok();
			o.addProperty("session_id", shop.newSession().id);
			return o;
		});

		srv.route("/Splash/getSplash", r -> {
			JsonObject splash = shop.site(r.site()).getAsJsonObject("splash");
			if (splash == null) {
				return fail("20000", "暂无启动图");
			}
			JsonObject o = ok();
			o.add("data", splash);
			return o;
		});
		srv.route("/pop/home", r -> {
			JsonObject pop = shop.site(r.site()).getAsJsonObject("pop"); // the site's home pop-up, if it has one
			if (pop == null) {
				return fail("20000", "暂无弹窗");
			}
			JsonObject o = ok();
			o.addProperty("image_url", Shop.str(pop, "image_url"));
			return o;
		});
		srv.route("/AppConfig/VersionForceUpdate", r -> {
			JsonObject app = shop.seed.getAsJsonObject("app");
			String v = r.p("version");
			boolean forced = older(v, Shop.str(app, "min_version"));
			boolean newer = older(v, Shop.str(app, "latest_version"));
			JsonObject o = ok();
			o.addProperty("flag", forced ? "3" : "2");
			o.addProperty("is_new", newer ? "1" : "0");
			o.addProperty("downUrl", newer ? Shop.str(app, "down_url") : "");
			o.addProperty("Comment", forced ? Shop.str(app, "force_comment") : "");
			o.addProperty("update_des", newer ? Shop.str(app, "update_des") : "");
			return o;
		});
		srv.route("/AppIosUpdate/VersionUpdate", r -> {
			JsonObject app = shop.seed.getAsJsonObject("app");
			boolean newer = older(r.p("version"), Shop.str(app, "latest_version"));
			JsonObject o = ok();
			o.addProperty("flag", newer ? "1" : "2");
			o.addProperty("downUrl", newer ? Shop.str(app, "down_url") : "");
			o.addProperty("version", Shop.str(app, "latest_version"));
			return o;
		});
		srv.route("/AppAnPatch/returnPatch", r -> {
			JsonObject patch = shop.seed.getAsJsonObject("app").getAsJsonObject("patch");
			if (patch == null) {
				return fail("20000", "暂无补丁");
			}
			JsonObject o = ok();
			for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
				o.add(e.getKey(), e.getValue());
			}
			o.add("data", patch);
			return o;
		});

		ShopServer.Api report = r -> {
			shop.reports.add(r.params.toString());
			JsonObject o = ok();
			o.addProperty("count", shop.reports.size());
			return o;
		};
		srv.route("/Stats2/getStats", report);
		srv.route("/Logger/getLogMsg", report);
		srv.route("/report/mobile/exception", report);
	}

	/** Logs the member in on a new session that takes over the caller's anonymous cart; issues a new login token. */
	static JsonObject login(Shop shop, Req r, Shop.Member m) {
		Shop.Session old = r.session();
		if (old.member == null) {
			for (Map.Entry<String, Shop.Line> e : old.cart().entrySet()) {
				Shop.Line line = m.cart.get(e.getKey());
				if (line == null) {
					m.cart.put(e.getKey(), e.getValue());
				} else {
					line.qty += e.getValue().qty;
				}
			}
		}
		shop.sessions.remove(old.id);
		Shop.Session s = shop.newSession();
		s.member = m;
		String token = Shop.newToken();
		shop.tokens.put(token, m);
		JsonObject info = new JsonObject();
		for (String k : new String[] {"member_id", "nickname", "avatar_url", "email", "mobile", "validate_email"}) {
			info.addProperty(k, Shop.str(m.data, k));
		}
		info.addProperty("have_password", Shop.str(m.data, "password").isEmpty() ? "0" : "1");
		JsonObject o = ok();
		o.addProperty("session_id", s.id);
		o.addProperty("login_token", token);
		o.add("member_info", info);
		String land = Shop.str(shop.seed.getAsJsonObject("app"), "landurl"); // a campaign page, shown once to each member
		if (!land.isEmpty() && !land.equals(Shop.str(m.data, "land_seen"))) {
			o.addProperty("landurl", land);
			m.data.addProperty("land_seen", land);
		}
		return o;
	}

	/** True when version a is below b, compared number by number ("4.1" < "4.10"); an empty b is never newer. */
	static boolean older(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = num(y, i) - num(x, i);
			if (d != 0) {
				return d > 0;
			}
		}
		return false;
	}

	private static int num(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

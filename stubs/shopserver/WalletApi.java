// Working replacement of the app's backend (tests and the start): coupons, gift cards, points and balance of a member.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class WalletApi {
	private WalletApi() {
	}

	interface Call {
		JsonObject handle(Req r, Shop.Member m) throws Exception;
	}

	private static void member(ShopServer srv, String path, Call call) {
		srv.route(path, r -> {
			Shop.Member m = r.session().member;
			return m == null ? fail("4100", "请先登录") : call.handle(r, m);
		});
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		Call coupons = (r, m) -> {
			List<String> status = Arrays.asList(r.p("status").split(","));
			List<String> products = Arrays.asList(r.p("product_id").split(","));
			JsonArray list = new JsonArray();
			for (JsonObject c : all(shop, "coupon_list")) {
				JsonObject row = c.deepCopy();
				row.addProperty("is_enable", couponState(c));
				String pid = Shop.str(c, "product_id");
				if (Shop.str(c, "member_id").equals(m.id()) && status.contains(Shop.str(row, "is_enable"))
						&& (r.p("product_id").isEmpty() || pid.isEmpty() || products.contains(pid))) {
					row.remove("member_id");
					list.add(row);
				}
			}
			JsonObject o = ok();
			o.add("list", list);
			return o;
		};
		member(srv, "/Coupons/listApi", coupons);
		member(srv, "/Coupons/listApiOrder", coupons);
		member(srv, "/Coupons/activeApi", (r, m) -> {
			JsonObject c = find(shop, "coupon_list", "coupons_number", r.p("coupons_number").replaceAll("[-\\s]", ""));
			if (c == null) {
				return fail("3001", "券号不存在，请重新输入");
			}
			if (!Shop.str(c, "member_id").isEmpty()) {
				return fail("3002", "该券已被激活");
			}
			if (couponState(c).equals("4")) {
				return fail("3003", "该券已过期");
			}
			c.addProperty("member_id", m.id());
			countCoupons(shop, m);
			return ok();
		});

		member(srv, "/Giftcard/listApi", (r, m) -> {
			JsonArray list = new JsonArray();
			for (JsonObject c : all(shop, "giftcards")) {
				if (Shop.str(c, "member_id").equals(m.id())) {
					JsonObject row = new JsonObject();
					for (String k : new String[] {"card_code", "face_value", "remain_value", "start_date", "end_date", "active_date"}) {
						row.addProperty(k, Shop.str(c, k));
					}
					row.addProperty("status", expired(c) ? "2" : "1");
					row.addProperty("active_buyer_id", m.id());
					row.addProperty("freeze_status", "0");
					row.addProperty("medium_type", "1");
					row.addProperty("serial_no", Shop.str(c, "card_code"));
					list.add(row);
				}
			}
			JsonObject o = ok();
			o.add("list", list);
			return o;
		});
		member(srv, "/Giftcard/activeApi", (r, m) -> {
			String code = r.p("code").replaceAll("[-\\s]", "");
			String password = r.params.containsKey("") ? r.p("") : r.p("password");
			if (code.isEmpty()) {
				return fail("9010", "礼品卡不能为空");
			}
			if (password.isEmpty()) {
				return fail("9011", "礼品卡密码不能为空");
			}
			JsonObject c = find(shop, "giftcards", "card_code", code);
			if (c == null) {
				return fail("1001", "礼品卡不存在");
			}
			if (!password.equals(Shop.str(c, "password"))) {
				return fail("1002", "礼品卡密码错误");
			}
			if (!Shop.str(c, "member_id").isEmpty() || expired(c)) {
				return fail("2000", "礼品卡激活失败");
			}
			c.addProperty("member_id", m.id());
			c.addProperty("active_date", LocalDate.now().toString());
			double total = 0;
			for (JsonObject e : all(shop, "giftcards")) {
				total += Shop.str(e, "member_id").equals(m.id()) && !expired(e) ? e.get("remain_value").getAsDouble() : 0;
			}
			m.data.addProperty("giftcard", Shop.money(total));
			return ok();
		});
		member(srv, "/Giftcard/getUsedListByCodeApi", (r, m) -> {
			JsonObject c = find(shop, "giftcards", "card_code", r.p("card_code"));
			if (c == null || !Shop.str(c, "member_id").equals(m.id())) {
				return fail("1001", "礼品卡不存在");
			}
			JsonObject o = ok();
			o.add("list", c.getAsJsonArray("used").deepCopy());
			return o;
		});

		member(srv, "/Points/getApi", (r, m) -> {
			JsonObject o = ok();
			o.addProperty("pointsTotal", Shop.str(m.data, "points").isEmpty() ? "0" : Shop.str(m.data, "points"));
			return o;
		});
		member(srv, "/Points/listApi", (r, m) -> byMonth(m, "points_log", "creation_time"));
		member(srv, "/Balance/getApi", (r, m) -> {
			JsonObject o = ok();
			o.addProperty("balance", Shop.str(m.data, "balance").isEmpty() ? "0.00" : Shop.str(m.data, "balance"));
			return o;
		});
		member(srv, "/Balance/listApi", (r, m) -> byMonth(m, "balance_log", "creation_date"));
	}

	/** A member's ledger grouped by month, newest month and entry first: {date:[yyyy-MM...], list:{yyyy-MM:[...]}}. */
	private static JsonObject byMonth(Shop.Member m, String ledger, String dateKey) {
		JsonArray dates = new JsonArray();
		JsonObject months = new JsonObject();
		JsonArray log = m.data.has(ledger) ? m.data.getAsJsonArray(ledger) : new JsonArray();
		for (int i = log.size() - 1; i >= 0; i--) {
			JsonObject e = log.get(i).getAsJsonObject().deepCopy();
			e.addProperty("member_id", m.id());
			String month = Shop.str(e, dateKey).substring(0, 7);
			if (!months.has(month)) {
				dates.add(month);
				months.add(month, new JsonArray());
			}
			months.getAsJsonArray(month).add(e);
		}
		JsonObject o = ok();
		o.add("date", dates);
		o.add("list", months);
		return o;
	}

	/** Counts the member's usable coupons into their {@code coupons}. */
	static void countCoupons(Shop shop, Shop.Member m) {
		int usable = 0;
		for (JsonObject e : all(shop, "coupon_list")) {
			usable += Shop.str(e, "member_id").equals(m.id()) && couponState(e).equals("2") ? 1 : 0;
		}
		m.data.addProperty("coupons", String.valueOf(usable));
	}

	/** Coupon state: 3 used, 4 past its date, else 2 usable. */
	static String couponState(JsonObject c) {
		return Shop.str(c, "is_enable").equals("2") && LocalDate.parse(Shop.str(c, "time")).isBefore(LocalDate.now()) ? "4" : Shop.str(c, "is_enable");
	}

	/** An order paid partly by gift card takes the amount from the member's live cards, each spending recorded on its card. */
	static void spendGiftcards(Shop shop, Shop.Member m, String orderId, double amount) {
		for (JsonObject c : all(shop, "giftcards")) {
			double remain = c.get("remain_value").getAsDouble();
			if (amount <= 1e-6 || !Shop.str(c, "member_id").equals(m.id()) || expired(c) || remain <= 0) {
				continue;
			}
			double take = Math.min(remain, amount);
			amount -= take;
			c.addProperty("remain_value", Shop.money(remain - take));
			JsonObject used = new JsonObject();
			used.addProperty("order_id", orderId);
			used.addProperty("deduct_amount", Shop.money(take));
			used.addProperty("refund_amount", "0.00");
			used.addProperty("remain_value", Shop.money(remain - take));
			used.addProperty("use_date", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
			c.getAsJsonArray("used").add(used);
		}
	}

	private static boolean expired(JsonObject card) {
		return LocalDate.parse(Shop.str(card, "end_date")).isBefore(LocalDate.now());
	}

	static Iterable<JsonObject> all(Shop shop, String key) {
		java.util.List<JsonObject> out = new java.util.ArrayList<>();
		for (JsonElement e : shop.seed.has(key) ? shop.seed.getAsJsonArray(key) : new JsonArray()) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	static JsonObject find(Shop shop, String key, String field, String value) {
		for (JsonObject e : all(shop, key)) {
			if (!value.isEmpty() && Shop.str(e, field).equals(value)) {
				return e;
			}
		}
		return null;
	}
}

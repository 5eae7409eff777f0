// Working replacement of the app's backend (tests and the start): the shop's state in memory, loaded from seed.json.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class Shop {
	/** The seed as loaded; catalogue objects below are its (mutable) members. */
	public final JsonObject seed;
	public final Map<String, JsonObject> products = new LinkedHashMap<>();
	/** category_id -> parent category_id ("0" for a top category). */
	public final Map<String, String> categoryParent = new HashMap<>();
	public final Map<String, JsonObject> categories = new HashMap<>();
	public final Map<String, Member> members = new LinkedHashMap<>();
	public final Map<String, Session> sessions = new HashMap<>();
	/** login_token -> member. */
	public final Map<String, Member> tokens = new HashMap<>();
	/** Verification codes sent, by purpose and phone or e-mail ("login:138..."); tests read them here. */
	public final Map<String, String> codes = new HashMap<>();
	/** Statistics and log reports received: path + parameters. */
	public final List<String> reports = new ArrayList<>();
	/** Uploaded images by their relative img_url; feedback received. */
	public final Map<String, byte[]> images = new HashMap<>();
	public final List<JsonObject> opinions = new ArrayList<>();
	/** Push channel binds and callbacks ("event push_id session"); new-city registrations. */
	public final List<String> pushEvents = new ArrayList<>();
	public final List<JsonObject> siteRegistrations = new ArrayList<>();
	/** Keyword -> times searched with results (search page's hot words). */
	public final Map<String, Integer> searches = new HashMap<>();

	public static final class Line {
		public int qty;
		public boolean checked = true;

		public Line(int qty) {
			this.qty = qty;
		}
	}

	public static final class Member {
		public final JsonObject data;
		public final Map<String, Line> cart = new LinkedHashMap<>();
		/** product_id -> favorite_id. */
		public final Map<String, String> favorites = new LinkedHashMap<>();
		/** Product ids the member asked to be told of when back in stock. */
		public final java.util.Set<String> arrivalNotices = new java.util.LinkedHashSet<>();

		Member(JsonObject data) {
			this.data = data;
		}

		public String id() {
			return data.get("member_id").getAsString();
		}
	}

	public static final class Session {
		public final String id;
		public Member member;
		/** Image captcha shown to this session; steps passed (purpose -> member id or address). */
		public String captcha;
		public final Map<String, String> passed = new HashMap<>();
		private final Map<String, Line> anonCart = new LinkedHashMap<>();

		Session(String id) {
			this.id = id;
		}

		/** The member's cart once logged in, else the session's own. */
		public Map<String, Line> cart() {
			return member != null ? member.cart : anonCart;
		}
	}

	Shop() {
		try (InputStream in = Shop.class.getResourceAsStream("seed.json")) {
			if (in == null) {
				throw new IOException("shopserver/seed.json is not on the class path");
			}
			seed = ShopServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (JsonElement p : seed.getAsJsonArray("products")) {
			products.put(p.getAsJsonObject().get("product_id").getAsString(), p.getAsJsonObject());
		}
		indexCategories(seed.getAsJsonArray("categories"), "0");
		for (JsonElement m : seed.getAsJsonArray("members")) {
			Member member = new Member(m.getAsJsonObject());
			members.put(member.id(), member);
		}
	}

	private void indexCategories(JsonArray list, String parent) {
		if (list == null) {
			return;
		}
		for (JsonElement e : list) {
			JsonObject c = e.getAsJsonObject();
			String id = c.get("category_id").getAsString();
			categories.put(id, c);
			categoryParent.put(id, parent);
			indexCategories(c.getAsJsonArray("_child"), id);
		}
	}

	/** The named session (made anonymous if this server never saw it), or a new one when none is named. */
	public Session session(String id) {
		if (id == null || id.isEmpty() || id.equals("null")) {
			return newSession();
		}
		return sessions.computeIfAbsent(id, Session::new);
	}

	public Session newSession() {
		Session s = new Session(newToken());
		sessions.put(s.id, s);
		return s;
	}

	/** Sends (prints) a new code for purpose:target; e-mail codes have 4 digits, SMS codes 6. */
	public String sendCode(String purpose, String target) {
		String code = String.valueOf(100000 + new java.util.Random().nextInt(900000)).substring(target.contains("@") ? 2 : 0);
		codes.put(purpose + ":" + target, code);
		System.out.println("shop server: code " + code + " sent to " + target);
		return code;
	}

	/** True when code is the one sent for purpose:target; a matched code is used up. */
	public boolean useCode(String purpose, String target, String code) {
		boolean ok = !code.isEmpty() && code.equals(codes.get(purpose + ":" + target));
		if (ok) {
			codes.remove(purpose + ":" + target);
		}
		return ok;
	}

	/** The member whose mobile or e-mail is name, or null. */
	public Member byAccount(String name) {
		for (Member m : members.values()) {
			if (!name.isEmpty() && (name.equals(str(m.data, "mobile")) || name.equals(str(m.data, "email")))) {
				return m;
			}
		}
		return null;
	}

	public static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** Stock of a product at a site; null when the site does not sell it. */
	public Integer stock(JsonObject product, String site) {
		JsonElement n = product.getAsJsonObject("stock").get(site);
		return n == null ? null : n.getAsInt();
	}

	/** True when the product's category is {@code cid} or lies below it. */
	public boolean inCategory(JsonObject product, String cid) {
		for (String c = str(product, "category_id"); c != null && !c.equals("0"); c = categoryParent.get(c)) {
			if (c.equals(cid)) {
				return true;
			}
		}
		return false;
	}

	/** The site record, or the default site (first in the seed) for an unknown id. */
	public JsonObject site(String siteId) {
		JsonArray sites = seed.getAsJsonArray("sites");
		for (JsonElement s : sites) {
			if (s.getAsJsonObject().get("site_id").getAsString().equals(siteId)) {
				return s.getAsJsonObject();
			}
		}
		return sites.get(0).getAsJsonObject();
	}

	/** promo_type contains 3: a flash sale at promotion_price. */
	public static boolean isLimit(JsonObject p) {
		return p.getAsJsonArray("promo_type").toString().contains("3");
	}

	/** The price a buyer pays now. */
	public static double price(JsonObject p) {
		return p.get(isLimit(p) ? "promotion_price" : "zalrimex_price").getAsDouble();
	}

	public static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	/**
	 * The member's orders, newest first, kept in the member's data under "orders" (one place for checkout, order list and
	 * account pages). Each order has the fields of OrderInfo/infoApi's info: orderId, orderStatus (1 unpaid, 2 awaiting
	 * shipment, 3 awaiting receipt, 4 awaiting review, 7 reviewed, 6 delivery failed, 99 cancelling, 0 cancelled),
	 * is_allow_cancel, isParent, isPause, bookDate, date (yyyy-MM-dd), amounts, address, invoice fields, orderDetailList,
	 * product_list, and logistics (the tracking trail); a split order (isParent 1) holds its child orders in childList.
	 */
	public static JsonArray orders(Member m) {
		if (!m.data.has("orders")) {
			m.data.add("orders", new JsonArray());
		}
		return m.data.getAsJsonArray("orders");
	}

	/** The member's order or child order with this id, or null. */
	public static JsonObject order(Member m, String id) {
		for (JsonElement e : orders(m)) {
			for (JsonElement o : e.getAsJsonObject().has("childList") ? e.getAsJsonObject().getAsJsonArray("childList") : single(e)) {
				if (str(o.getAsJsonObject(), "orderId").equals(id)) {
					return o.getAsJsonObject();
				}
			}
			if (str(e.getAsJsonObject(), "orderId").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonArray single(JsonElement e) {
		JsonArray a = new JsonArray();
		a.add(e);
		return a;
	}

	private long orderSeq = 160512000L;

	/** A new order of the member (product_id -> quantity) to the default address, in the given status, listed first. */
	public JsonObject addOrder(Member m, String status, Map<String, Integer> lines) {
		JsonObject o = new JsonObject(), address = null;
		String id = String.valueOf(++orderSeq);
		JsonArray items = new JsonArray(), products = new JsonArray();
		double goods = 0;
		for (Map.Entry<String, Integer> l : lines.entrySet()) {
			JsonObject p = this.products.get(l.getKey()), item = new JsonObject(), pl = new JsonObject();
			for (String k : new String[] {"product_id", "name", "shortname", "subname", "specifications"}) {
				item.addProperty(k, str(p, k));
			}
			item.addProperty("orderId", id);
			item.addProperty("url", str(p, "image_url"));
			item.addProperty("skuNum", l.getValue());
			item.addProperty("salePrice", money(price(p)));
			item.addProperty("zalrimex_price", money(p.get("zalrimex_price").getAsDouble()));
			item.addProperty("market_price", money(p.get("market_price").getAsDouble()));
			item.addProperty("is_review", "0");
			item.add("review", new JsonArray());
			item.addProperty("is_have_gift", "0");
			item.add("gift_list", new JsonArray());
			item.addProperty("has_lot", "0");
			item.addProperty("report_url", "");
			items.add(item);
			pl.addProperty("product_id", l.getKey());
			pl.addProperty("sku_num", String.valueOf(l.getValue()));
			products.add(pl);
			goods += price(p) * l.getValue();
		}
		JsonObject fr = seed.getAsJsonObject("freight");
		double freight = goods >= fr.get("free_shipping_price").getAsDouble() ? 0 : fr.get("freight").getAsDouble();
		for (JsonElement a : m.data.has("addresses") ? m.data.getAsJsonArray("addresses") : new JsonArray()) {
			address = address == null || str(a.getAsJsonObject(), "is_default").equals("1") ? a.getAsJsonObject() : address;
		}
		address = address == null ? new JsonObject() : address;
		o.addProperty("orderId", id);
		o.addProperty("isParent", 0);
		o.addProperty("isPause", "0");
		o.addProperty("bookDate", java.time.LocalDate.now().plusDays(1).toString());
		o.addProperty("date", java.time.LocalDate.now().toString());
		o.addProperty("totalPrice", money(goods));
		o.addProperty("freight", money(freight));
		for (String k : new String[] {"freight_discount", "couponPrice", "cashCoupon", "memberPointsPrice", "giftcardPrice", "accountMoney"}) {
			o.addProperty(k, "0.00");
		}
		o.addProperty("payMoney", money(goods + freight));
		o.addProperty("custName", str(address, "consignee"));
		o.addProperty("custMobile", str(address, "phone").isEmpty() ? str(address, "mobile") : str(address, "phone"));
		o.addProperty("provinceName", str(address, "province_name"));
		o.addProperty("cityName", str(address, "city_name"));
		o.addProperty("countyName", str(address, "district_name"));
		o.addProperty("custAddress", str(address, "delivery_name") + str(address, "address"));
		for (String k : new String[] {"invoiceType", "invoiceTitle", "invoiceContent", "invoiceEmail", "invoiceUrl"}) {
			o.addProperty(k, "");
		}
		o.add("orderDetailList", items);
		o.add("product_list", products);
		o.addProperty("wayBillNo", "ZX" + id);
		o.addProperty("deliveryCompany", "自营配送");
		o.add("logistics", new JsonArray());
		for (String s : PATHS.getOrDefault(status, status).split(",")) {
			setStatus(o, s);
		}
		JsonArray all = orders(m);
		all.add(o);
		for (int i = all.size() - 1; i > 0; i--) {
			all.set(i, all.get(i - 1));
		}
		all.set(0, o);
		return o;
	}

	/** Moves the given orders of the member under one new split order (isParent 1), listed first. */
	public JsonObject splitOrder(Member m, JsonObject... children) {
		JsonObject parent = addOrder(m, "1", new LinkedHashMap<>());
		JsonArray list = new JsonArray();
		double pay = 0;
		for (JsonObject c : children) {
			orders(m).remove(c);
			list.add(c);
			c.addProperty("parentId", str(parent, "orderId"));
			pay += c.get("payMoney").getAsDouble();
		}
		parent.addProperty("isParent", 1);
		parent.addProperty("payMoney", money(pay));
		parent.add("childList", list);
		parent.add("logistics", new JsonArray());
		parentStatuses(m);
		return parent;
	}

	/** Each split order takes the lowest status of its child orders still open (cancelled ones count last). */
	public static void parentStatuses(Member m) {
		for (JsonElement e : orders(m)) {
			JsonObject parent = e.getAsJsonObject();
			String s = "0";
			for (JsonElement c : parent.has("childList") ? parent.getAsJsonArray("childList") : new JsonArray()) {
				String cs = str(c.getAsJsonObject(), "orderStatus");
				s = s.equals("0") || !cs.equals("0") && Integer.parseInt(cs) < Integer.parseInt(s) ? cs : s;
				parent.addProperty("orderStatus", s);
				parent.addProperty("is_allow_cancel", 0);
			}
		}
	}

	/** The steps an order in a given status went through. */
	private static final Map<String, String> PATHS = Map.of("2", "1,2", "3", "1,2,3", "4", "1,2,3,4", "7", "1,2,3,4,7",
			"6", "1,2,3,6", "99", "1,2,99", "0", "1,0");

	private static final Map<String, String> TRAIL = Map.of("1", "订单已提交，等待付款", "2", "订单已付款，正在备货",
			"3", "订单已出库，配送员正在配送", "4", "订单已签收，感谢您的惠顾", "6", "配送失败，请联系客服",
			"99", "取消申请已提交，系统正在处理", "0", "订单已取消");

	/** Sets an order's status, adding the step to its tracking trail; only unpaid and unshipped orders may be cancelled. */
	public static void setStatus(JsonObject order, String status) {
		order.addProperty("orderStatus", status);
		order.addProperty("is_allow_cancel", status.equals("1") || status.equals("2") ? 1 : 0);
		if (TRAIL.containsKey(status)) {
			JsonObject step = new JsonObject();
			step.addProperty("deliveryContent", TRAIL.get(status));
			step.addProperty("deliveryDate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
			step.addProperty("status", status);
			order.getAsJsonArray("logistics").add(step);
		}
	}

	/** A field as text, "" when absent or null. */
	public static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}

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

	public static final class Line {
		public int qty;
		public boolean checked = true;

		Line(int qty) {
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

	/** A field as text, "" when absent or null. */
	public static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}

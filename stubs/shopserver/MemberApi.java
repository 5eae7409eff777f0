// Working replacement of the app's backend (tests and the start): the "my account" page, personal info, image upload,
// the address book, the wish list, often-bought products and feedback.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class MemberApi {
	private MemberApi() {
	}

	interface MemberApiCall {
		JsonObject handle(Req r, Shop.Member m) throws Exception;
	}

	/** A route for logged-in members only. */
	private static void member(ShopServer srv, String path, MemberApiCall call) {
		srv.route(path, r -> {
			Shop.Member m = r.session().member;
			return m == null ? fail("4100", "请先登录") : call.handle(r, m);
		});
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		member(srv, "/Member/index", (r, m) -> {
			int[] counts = new int[5];
			String last = "";
			for (JsonObject order : orders(m)) {
				int status = order.get("orderStatus").getAsInt();
				if (status >= 1 && status <= 4) {
					counts[status]++;
				}
				last = Shop.str(order, "date").compareTo(last) > 0 ? Shop.str(order, "date") : last;
			}
			JsonObject count = new JsonObject();
			count.addProperty("result", "success");
			count.addProperty("custId", m.id());
			count.addProperty("total", Shop.orders(m).size());
			count.addProperty("noPayCount", counts[1]);
			count.addProperty("noDeliveryCount", counts[2]);
			count.addProperty("noArchiveCount", counts[3]);
			count.addProperty("reviewCount", counts[4]);
			JsonObject o = ok();
			o.add("orderCount", count);
			o.addProperty("status", Shop.str(m.data, "invite_status").isEmpty() ? "0" : Shop.str(m.data, "invite_status"));
			o.addProperty("represent", Shop.str(m.data, "represent"));
			o.addProperty("lastOrderDate", last);
			for (String k : new String[] {"points", "giftcard", "coupons", "balance"}) {
				o.addProperty(k, Shop.str(m.data, k).isEmpty() ? "0" : Shop.str(m.data, k));
			}
			return o;
		});
		member(srv, "/Member/GetMember", (r, m) -> {
			JsonObject info = new JsonObject();
			for (String k : new String[] {"member_id", "nickname", "gender", "birthday", "avatar_url", "mobile", "email", "validate_email"}) {
				info.addProperty(k, Shop.str(m.data, k));
			}
			info.addProperty("have_password", Shop.str(m.data, "password").isEmpty() ? "0" : "1");
			JsonObject o = ok();
			o.add("member_info", info);
			return o;
		});
		member(srv, "/Member/Edit", (r, m) -> {
			LocalDate birthday;
			try {
				String[] d = r.p("birthday").split("-");
				birthday = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
			} catch (RuntimeException e) {
				return fail("4400", "生日格式不正确");
			}
			if (r.p("nickname").isEmpty() || r.p("nickname").length() > 20) {
				return fail("4401", "昵称为1-20个字符");
			}
			if (!r.p("gender").matches("[012]") || birthday.isAfter(LocalDate.now())) {
				return fail("4402", "性别或生日不正确");
			}
			if (!r.p("avatar_url").isEmpty() && !shop.images.containsKey(r.p("avatar_url"))) {
				return fail("4403", "头像未上传");
			}
			m.data.addProperty("nickname", r.p("nickname"));
			m.data.addProperty("gender", r.p("gender"));
			m.data.addProperty("birthday", birthday.toString());
			if (!r.p("avatar_url").isEmpty()) {
				m.data.addProperty("avatar_url", r.p("avatar_url"));
			}
			return ok();
		});
		srv.route("/ImageUpload/uploadImg", r -> {
			byte[] image = r.files.get("file");
			if (image == null || image.length == 0) {
				return fail("4500", "上传图片失败");
			}
			String url = "upload/" + Shop.newToken() + ".jpg";
			shop.images.put(url, image);
			JsonObject o = ok();
			o.addProperty("img_url", url);
			return o;
		});
		srv.route("/Opinion/opinionadd", r -> {
			if (r.p("opinion_content").isEmpty()) {
				return fail("4600", "请输入反馈内容");
			}
			for (String url : r.p("link").split(",")) {
				if (!url.isEmpty() && !shop.images.containsKey(url)) {
					return fail("4601", "图片未上传");
				}
			}
			JsonObject opinion = new JsonObject();
			Shop.Member m = r.session().member;
			opinion.addProperty("member_id", m == null ? "" : m.id());
			opinion.addProperty("content", r.p("opinion_content"));
			opinion.addProperty("link", r.p("link"));
			shop.opinions.add(opinion);
			return ok();
		});

		member(srv, "/Address/getList", (r, m) -> {
			JsonObject o = ok();
			o.add("addrs_list", list(m, "addresses"));
			return o;
		});
		member(srv, "/Address/add", (r, m) -> {
			JsonObject a = new JsonObject();
			int id = 1;
			for (JsonElement e : list(m, "addresses")) {
				id = Math.max(id, e.getAsJsonObject().get("address_id").getAsInt() + 1);
			}
			a.addProperty("address_id", String.valueOf(id));
			a.addProperty("is_default", list(m, "addresses").size() == 0 ? 1 : 0);
			a.addProperty("tag_type", "0");
			a.addProperty("tag_content", "");
			JsonObject error = fill(shop, a, r);
			if (error != null) {
				return error;
			}
			list(m, "addresses").add(a);
			return ok();
		});
		member(srv, "/Address/edit", (r, m) -> {
			JsonObject a = address(m, r.p("address_id"));
			if (a == null) {
				return fail("4700", "地址不存在");
			}
			JsonObject copy = a.deepCopy();
			JsonObject error = fill(shop, copy, r);
			if (error != null) {
				return error;
			}
			for (Map.Entry<String, JsonElement> e : copy.entrySet()) {
				a.add(e.getKey(), e.getValue());
			}
			return ok();
		});
		member(srv, "/Address/del", (r, m) -> {
			JsonObject a = address(m, r.p("address_id"));
			if (a == null) {
				return fail("4700", "地址不存在");
			}
			JsonArray all = list(m, "addresses");
			all.remove(a);
			if (a.get("is_default").getAsInt() == 1 && all.size() > 0) {
				all.get(0).getAsJsonObject().addProperty("is_default", 1);
			}
			return ok();
		});
		member(srv, "/Address/setDefault", (r, m) -> {
			JsonObject a = address(m, r.p("address_id"));
			if (a == null) {
				return fail("4700", "地址不存在");
			}
			for (JsonElement e : list(m, "addresses")) {
				e.getAsJsonObject().addProperty("is_default", e == a ? 1 : 0);
			}
			return ok();
		});

		member(srv, "/Favorite/GetProductList", (r, m) -> {
			JsonArray items = new JsonArray();
			for (String id : m.favorites.keySet()) {
				JsonObject p = shop.products.get(id), item = new JsonObject();
				for (String k : new String[] {"product_id", "shortname", "subname", "specifications"}) {
					item.addProperty(k, Shop.str(p, k));
				}
				item.addProperty("url", Shop.str(p, "image_url"));
				item.addProperty("zalrimex_price", Shop.money(Shop.price(p)));
				item.addProperty("market_price", Shop.money(p.get("market_price").getAsDouble()));
				Integer stock = shop.stock(p, r.site());
				item.addProperty("is_stock", stock == null || stock == 0 ? "2" : "1");
				Shop.Line line = r.session().cart().get(id);
				item.addProperty("quantity", line == null ? "0" : String.valueOf(line.qty));
				item.add("type", p.get("promo_type"));
				items.add(item);
			}
			JsonObject o = ok();
			o.add("list", page(items, r));
			return o;
		});
		member(srv, "/AlwaysBuyProduct/getList/", (r, m) -> {
			Map<String, Integer> bought = new LinkedHashMap<>();
			for (JsonObject order : orders(m)) {
				for (JsonElement line : order.get("orderStatus").getAsInt() == 0 ? new JsonArray() : order.getAsJsonArray("orderDetailList")) {
					bought.merge(Shop.str(line.getAsJsonObject(), "product_id"), 1, Integer::sum);
				}
			}
			JsonArray items = new JsonArray();
			bought.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(b -> {
				JsonObject p = shop.products.get(b.getKey()), item = new JsonObject();
				if (p == null) {
					return;
				}
				for (String k : new String[] {"product_id", "name", "shortname", "subname", "specifications", "image_url", "gift_name"}) {
					item.addProperty(k, Shop.str(p, k));
				}
				item.addProperty("price", Shop.money(Shop.price(p)));
				item.addProperty("original_price", Shop.money(p.get("zalrimex_price").getAsDouble()));
				Integer stock = shop.stock(p, r.site());
				item.addProperty("is_stock", stock == null || stock == 0 ? "2" : "1");
				item.addProperty("hot_promotion", Shop.isLimit(p) ? 1 : 0);
				item.addProperty("advance_sale", 0);
				items.add(item);
			});
			JsonObject data = new JsonObject(), o = ok();
			data.add("often_buy_list", page(items, r));
			o.add("data", data);
			return o;
		});
	}

	/** The member's orders, a split order's children in place of the parent. */
	private static java.util.List<JsonObject> orders(Shop.Member m) {
		java.util.List<JsonObject> all = new java.util.ArrayList<>();
		for (JsonElement e : Shop.orders(m)) {
			for (JsonElement o : e.getAsJsonObject().has("childList") ? e.getAsJsonObject().getAsJsonArray("childList") : single(e)) {
				all.add(o.getAsJsonObject());
			}
		}
		return all;
	}

	private static JsonArray single(JsonElement e) {
		JsonArray a = new JsonArray();
		a.add(e);
		return a;
	}

	/** The member's array under key, made empty when absent. */
	private static JsonArray list(Shop.Member m, String key) {
		if (!m.data.has(key)) {
			m.data.add(key, new JsonArray());
		}
		return m.data.getAsJsonArray(key);
	}

	private static JsonObject address(Shop.Member m, String id) {
		for (JsonElement e : list(m, "addresses")) {
			if (Shop.str(e.getAsJsonObject(), "address_id").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Page {@code page} (from 1) of {@code page_size} items; all items when no size is sent. */
	private static JsonArray page(JsonArray all, Req r) {
		if (!r.p("page_size").matches("\\d+") || Integer.parseInt(r.p("page_size")) == 0) {
			return all;
		}
		int size = Integer.parseInt(r.p("page_size"));
		int from = (r.p("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("page"))) - 1 : 0) * size;
		JsonArray out = new JsonArray();
		for (int i = from; i < Math.min(all.size(), from + size); i++) {
			out.add(all.get(i));
		}
		return out;
	}

	/** Copies the request's fields into the address; a failure reply when one is missing or the regions don't chain. */
	private static JsonObject fill(Shop shop, JsonObject a, Req r) {
		for (String k : new String[] {"consignee", "phone", "address", "city_id", "district_id", "delivery_id"}) {
			if (r.p(k).isEmpty()) {
				return fail("4701", "请将信息填写完整");
			}
		}
		if (!r.p("phone").matches("\\d{7,11}") || !r.p("mobile").matches("\\d{0,11}")) {
			return fail("4702", "电话号码不正确");
		}
		JsonObject city = region(shop, r.p("city_id")), district = region(shop, r.p("district_id")), delivery = region(shop, r.p("delivery_id"));
		if (city == null || district == null || delivery == null || !Shop.str(district, "parent_region_id").equals(r.p("city_id"))
				|| !Shop.str(delivery, "parent_region_id").equals(r.p("district_id"))) {
			return fail("4703", "地址不对应，请重新选择");
		}
		for (String k : new String[] {"consignee", "phone", "mobile", "address", "delivery_id"}) {
			a.addProperty(k, r.p(k));
		}
		a.addProperty("province_id", Integer.parseInt(Shop.str(city, "parent_region_id")));
		a.addProperty("province_name", "");
		a.addProperty("city_id", Integer.parseInt(r.p("city_id")));
		a.addProperty("city_name", Shop.str(city, "region_name"));
		a.addProperty("district_id", Integer.parseInt(r.p("district_id")));
		a.addProperty("district_name", Shop.str(district, "region_name"));
		a.addProperty("delivery_name", Shop.str(delivery, "region_name"));
		return null;
	}

	private static JsonObject region(Shop shop, String id) {
		for (JsonElement e : shop.seed.getAsJsonArray("regions")) {
			if (Shop.str(e.getAsJsonObject(), "region_id").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}

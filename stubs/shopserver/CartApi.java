// Working replacement of the app's backend (tests and the start): the cart of a session (or of its member once logged in).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class CartApi {
	/** The shopping bag's product id (R.string.shopping_bag_id); a ChangeSkuNum without product_id means it. */
	static final String BAG_ID = "7545";

	private CartApi() {
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		srv.route("/Cart/Show", r -> show(shop, r));
		srv.route("/Cart/ChooseProductCart", r -> show(shop, r));
		srv.route("/Cart/addToCart", r -> {
			Shop.Line line = r.session().cart().get(r.p("product_id"));
			JsonObject o = put(shop, r, r.p("product_id"), r.p("sku_num"), line == null ? 0 : line.qty);
			return o.get("flag").getAsString().equals("1") ? shipping(shop, r, o) : o;
		});
		srv.route("/Cart/ChangeSkuNum", r -> put(shop, r, r.p("product_id").isEmpty() ? BAG_ID : r.p("product_id"), r.p("sku_num"), 0));
		srv.route("/Cart/addProductToCart", r -> {
			JsonArray lack = new JsonArray();
			for (JsonElement e : ShopServer.GSON.fromJson(r.p("product_list"), JsonArray.class)) {
				String id = Shop.str(e.getAsJsonObject(), "product_id"), n = Shop.str(e.getAsJsonObject(), "sku_num");
				Shop.Line line = r.session().cart().get(id);
				JsonObject res = put(shop, r, id, n, line == null ? 0 : line.qty);
				JsonObject p = shop.products.get(id);
				if (!res.get("flag").getAsString().equals("1") && p != null) {
					JsonObject l = new JsonObject();
					for (String k : new String[] {"product_id", "shortname", "name", "specifications"}) {
						l.addProperty(k, Shop.str(p, k));
					}
					l.addProperty("url", Shop.str(p, "image_url"));
					l.addProperty("price", Shop.money(Shop.price(p)));
					l.addProperty("sku_num", n.matches("\\d+") ? Integer.parseInt(n) : 0);
					l.addProperty("stockNum", res.has("stockNum") ? res.get("stockNum").getAsInt() : 0);
					lack.add(l);
				}
			}
			JsonArray inCart = new JsonArray();
			for (Map.Entry<String, Shop.Line> e : r.session().cart().entrySet()) {
				JsonObject c = new JsonObject();
				c.addProperty("product_id", e.getKey());
				c.addProperty("cart_num", e.getValue().qty);
				inCart.add(c);
			}
			JsonObject o = ok();
			o.addProperty("is_lack", lack.size() == 0 ? 0 : 1);
			o.add("lack_product_list", lack);
			o.add("cart_product_list", inCart);
			return o;
		});
		srv.route("/Cart/DelSku", r -> {
			String ids = r.p("product_id");
			JsonArray list = ids.startsWith("[") ? ShopServer.GSON.fromJson(ids, JsonArray.class) : new JsonArray();
			if (list.size() == 0) {
				list.add(ids);
			}
			for (JsonElement id : list) {
				r.session().cart().remove(id.getAsString());
			}
			return ok();
		});
		srv.route("/Cart/ChangeCartCheckout", r -> {
			Map<String, Shop.Line> cart = r.session().cart();
			if (!r.p("check_all").isEmpty()) {
				cart.values().forEach(l -> l.checked = r.p("check_all").equals("1"));
				return ok();
			}
			Shop.Line line = cart.get(r.p("product_id"));
			if (line == null) {
				return fail("3006", "购物车中没有该商品");
			}
			line.checked = r.p("checkout").equals("1");
			return ok();
		});
		srv.route("/Cart/getAddOnItem", r -> {
			JsonObject o = shipping(shop, r, ok());
			double gap = Math.max(0, o.get("free_shipping_price").getAsDouble() - o.get("current_price").getAsDouble());
			o.addProperty("remaining_price", Shop.money(gap));
			JsonArray bands = new JsonArray();
			String chosen = null;
			for (JsonElement e : shop.seed.getAsJsonArray("gather_intervals")) {
				JsonObject b = new JsonObject();
				b.addProperty("interval_id", Shop.str(e.getAsJsonObject(), "interval_id"));
				b.addProperty("interval_text", Shop.str(e.getAsJsonObject(), "interval_text"));
				boolean fits = chosen == null && gap < e.getAsJsonObject().get("max").getAsDouble();
				b.addProperty("is_default", fits ? 1 : 0);
				chosen = fits ? b.get("interval_id").getAsString() : chosen;
				bands.add(b);
			}
			o.add("interval_list", bands);
			o.add("product_list", band(shop, r, chosen, 1, 20));
			return o;
		});
		srv.route("/Cart/getAddOnItemProduct", r -> {
			JsonArray list = band(shop, r, r.p("interval_id"), r.p("page").matches("\\d+") ? Integer.parseInt(r.p("page")) : 1,
					r.p("page_size").matches("\\d+") ? Integer.parseInt(r.p("page_size")) : 20);
			if (list == null) {
				return fail("3008", "没有该价格区间");
			}
			JsonObject o = ok();
			o.add("product_list", list);
			return o;
		});
		srv.route("/Shopping/Order/show", r -> {
			if (r.session().member == null) {
				return fail("4100", "请先登录");
			}
			JsonArray wanted = r.p("product_list").startsWith("[") ? ShopServer.GSON.fromJson(r.p("product_list"), JsonArray.class) : new JsonArray();
			if (wanted.size() == 0) {
				return fail("3007", "请选择要结算的商品");
			}
			JsonArray lack = new JsonArray();
			for (JsonElement e : wanted) {
				String id = Shop.str(e.getAsJsonObject(), "product_id"), n = Shop.str(e.getAsJsonObject(), "sku_num");
				JsonObject p = shop.products.get(id);
				Integer stock = p == null ? null : shop.stock(p, r.site());
				int qty = n.matches("\\d{1,6}") ? Integer.parseInt(n) : 0;
				if (p != null && (stock == null || qty > stock)) {
					JsonObject l = new JsonObject();
					for (String k : new String[] {"product_id", "shortname", "name", "specifications"}) {
						l.addProperty(k, Shop.str(p, k));
					}
					l.addProperty("url", Shop.str(p, "image_url"));
					l.addProperty("price", Shop.money(Shop.price(p)));
					l.addProperty("sku_num", qty);
					l.addProperty("stockNum", stock == null ? 0 : stock);
					lack.add(l);
				}
			}
			if (lack.size() > 0) {
				JsonObject o = fail("5203", "以下商品库存不足");
				o.add("lack_product_list", lack);
				return o;
			}
			JsonObject o = ok();
			o.addProperty("lack_product_list", "");
			return o;
		});
	}

	/** One page of the add-on products priced within a gather band and sold at the caller's site; null for an unknown band. */
	private static JsonArray band(Shop shop, Req r, String intervalId, int page, int size) {
		JsonObject range = null;
		for (JsonElement e : shop.seed.getAsJsonArray("gather_intervals")) {
			range = Shop.str(e.getAsJsonObject(), "interval_id").equals(intervalId) ? e.getAsJsonObject() : range;
		}
		if (range == null) {
			return null;
		}
		JsonArray list = new JsonArray();
		int skip = (Math.max(page, 1) - 1) * size;
		for (JsonObject p : shop.products.values()) {
			Integer stock = shop.stock(p, r.site());
			double price = Shop.price(p);
			if (stock == null || Shop.str(p, "product_id").equals(BAG_ID) || price < range.get("min").getAsDouble()
					|| price >= range.get("max").getAsDouble() || skip-- > 0 || list.size() >= size) {
				continue;
			}
			JsonObject b = new JsonObject();
			for (String k : new String[] {"product_id", "name", "subname", "gift_name", "image_url", "specifications"}) {
				b.addProperty(k, Shop.str(p, k));
			}
			b.addProperty("price", Shop.money(price));
			b.addProperty("original_price", Shop.isLimit(p) ? Shop.money(p.get("zalrimex_price").getAsDouble()) : "");
			b.addProperty("is_stock", stock > 0 ? 1 : 2);
			b.addProperty("hot_promotion", Shop.isLimit(p) ? 1 : 0);
			b.addProperty("advance_sale", p.getAsJsonArray("promo_type").toString().contains("4") ? 1 : 0);
			list.add(b);
		}
		return list;
	}

	/** Sets a line to {@code base + sku_num} (checked), refusing unknown products, bad numbers and more than the site's stock. */
	private static JsonObject put(Shop shop, Req r, String id, String skuNum, int base) {
		JsonObject p = shop.products.get(id);
		if (p == null) {
			return fail("3003", "商品不存在或已下架");
		}
		if (!skuNum.matches("\\d{1,6}") || Integer.parseInt(skuNum) < 1) {
			return fail("3005", "请输入正确的商品数量");
		}
		Integer stock = shop.stock(p, r.site());
		if (stock == null) {
			return fail("3004", "该商品在当前城市不配送");
		}
		int qty = base + Integer.parseInt(skuNum);
		if (qty > stock) {
			JsonObject o = fail("5203", stock - base > 0 ? "库存不足，仅剩" + (stock - base) + "件" : "商品库存不足");
			o.addProperty("stockNum", Math.max(0, stock - base));
			return o;
		}
		Shop.Line line = r.session().cart().computeIfAbsent(id, k -> new Shop.Line(0));
		line.qty = qty;
		line.checked = true;
		return ok();
	}

	/** The cart's contents at the caller's site: deliverable lines, undeliverable ones, checked total and freight. */
	static JsonObject show(Shop shop, Req r) {
		JsonArray list = new JsonArray(), elsewhere = new JsonArray();
		for (Map.Entry<String, Shop.Line> e : r.session().cart().entrySet()) {
			JsonObject p = shop.products.get(e.getKey());
			if (p == null) {
				continue;
			}
			Integer stock = shop.stock(p, r.site());
			JsonObject l = new JsonObject();
			for (String k : new String[] {"product_id", "name", "shortname", "subname"}) {
				l.addProperty(k, Shop.str(p, k));
			}
			l.addProperty("spec", Shop.str(p, "specifications"));
			l.addProperty("img", Shop.str(p, "image_url"));
			l.addProperty("zalrimex_price", Shop.money(p.get("zalrimex_price").getAsDouble()));
			l.addProperty("sale_price", Shop.money(Shop.price(p)));
			l.addProperty("is_limit", Shop.isLimit(p) ? "1" : "0");
			l.addProperty("quantity", e.getValue().qty);
			l.addProperty("is_inventory", stock != null && stock > 0 ? "1" : "2");
			l.addProperty("ischeck", e.getValue().checked);
			l.add("promotion_list", new JsonArray());
			(stock == null ? elsewhere : list).add(l);
		}
		JsonObject o = ok();
		o.addProperty("is_often_buy", 0);
		o.add("product_list", list);
		o.add("group_promotion_list", new JsonArray());
		o.add("ndelivery_list", elsewhere);
		o.addProperty("reduce_title", "");
		return shipping(shop, r, o);
	}

	/** Adds the checked total (pay_price, total_price, current_price) and the free-shipping texts. */
	private static JsonObject shipping(Shop shop, Req r, JsonObject o) {
		double total = 0;
		for (Map.Entry<String, Shop.Line> e : r.session().cart().entrySet()) {
			JsonObject p = shop.products.get(e.getKey());
			Integer stock = p == null ? null : shop.stock(p, r.site());
			if (e.getValue().checked && stock != null && stock > 0) {
				total += Shop.price(p) * e.getValue().qty;
			}
		}
		JsonObject rule = shop.seed.getAsJsonObject("freight");
		double free = rule.get("free_shipping_price").getAsDouble();
		String text = total >= free ? "已免运费" : "还差" + Shop.money(free - total) + "元免运费（运费" + Shop.money(rule.get("freight").getAsDouble()) + "元）";
		o.addProperty("pay_price", Shop.money(total));
		o.addProperty("total_price", Shop.money(total));
		o.addProperty("current_price", Shop.money(total));
		o.addProperty("free_shipping_price", Shop.money(free));
		o.addProperty("free_shipping_text", text);
		o.addProperty("freight_text", text);
		o.addProperty("is_free_shipping", total < free ? "1" : "0");
		return o;
	}
}

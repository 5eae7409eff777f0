// Working replacement of the app's backend (tests and the start): cities, home page, categories, product lists and product page.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class CatalogApi {
	private static final String[] HOME_COPIED = {"urlProductImage", "newest_goods_url", "top_sale_goods_url", "list_focus",
			"daliy_cook", "top_banner_list", "new_banner_list"};

	private CatalogApi() {
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		srv.route("/DeliveryAddress/getCityList", r -> cityList(shop));
		srv.route("/AreaList/AreaListDispaly", r -> {
			String name = r.p("siteName");
			if (name.isEmpty()) {
				return cityList(shop);
			}
			for (JsonElement e : shop.seed.getAsJsonArray("sites")) {
				JsonObject s = e.getAsJsonObject();
				if (name.startsWith(Shop.str(s, "name"))) {
					JsonObject o = ok();
					o.addProperty("site_id", Shop.str(s, "site_id"));
					o.addProperty("name", Shop.str(s, "name"));
					return o;
				}
			}
			return fail("3001", "该城市暂未开通配送");
		});

		srv.route("/Home/newindex", r -> {
			JsonObject data = home(shop, r.site());
			String national = Shop.str(shop.site(r.site()), "national");
			String etag = md5(r.site() + national + data);
			JsonObject o = new JsonObject();
			o.addProperty("etag", etag);
			o.addProperty("national", national.isEmpty() ? "0" : national);
			if (etag.equals(r.p("etag"))) {
				o.addProperty("flag", 3);
			} else {
				o.addProperty("flag", 1);
				o.add("data", data);
			}
			return o;
		});

		srv.route("/Category/getCatList", r -> {
			JsonArray data = new JsonArray();
			for (JsonElement e : shop.seed.getAsJsonArray("categories")) {
				JsonObject c = e.getAsJsonObject().deepCopy();
				for (JsonElement child : children(c)) {
					child.getAsJsonObject().remove("_child");
				}
				data.add(c);
			}
			JsonObject o = ok();
			o.addProperty("result", 1);
			o.addProperty("dis", "");
			o.add("data", data);
			return o;
		});
		srv.route("/Search/getCatOther", r -> {
			JsonObject cat = shop.categories.get(cid(r.p("cid")));
			if (cat == null) {
				return fail("3002", "分类不存在");
			}
			JsonArray second = new JsonArray();
			for (JsonElement e : children(cat)) {
				JsonObject c = e.getAsJsonObject(), s = new JsonObject();
				for (String k : new String[] {"category_id", "name", "icon_url"}) {
					s.addProperty(k, Shop.str(c, k));
				}
				second.add(s);
			}
			JsonObject o = ok();
			o.addProperty("imageurl", Shop.str(cat, "banner_url"));
			o.addProperty("anhearturl", Shop.str(cat, "banner_link"));
			o.add("secondlevel", second);
			o.add("actlist", new JsonArray());
			return o;
		});
		srv.route("/Search/category_list", r -> {
			String cid = cid(r.p("cid"));
			return productList(shop, r, p -> shop.inCategory(p, cid));
		});
		srv.route("/Search/search", r -> {
			String key = r.p("key");
			return productList(shop, r, p -> (Shop.str(p, "name") + Shop.str(p, "subname") + Shop.str(p, "shortname")).contains(key));
		});

		srv.route("/Product/GetProductInfo", r -> {
			String id = r.p("product_id").split("#")[0];
			JsonObject p = shop.products.get(id);
			if (p == null) {
				return fail("3003", "商品已下架");
			}
			Integer stock = shop.stock(p, r.site());
			JsonObject d = new JsonObject();
			JsonObject info = new JsonObject();
			for (String k : new String[] {"product_id", "name", "subname", "shortname", "brand_name", "specifications"}) {
				info.addProperty(k, Shop.str(p, k));
			}
			info.addProperty("zalrimex_price", Shop.money(p.get("zalrimex_price").getAsDouble()));
			info.addProperty("market_price", Shop.money(p.get("market_price").getAsDouble()));
			d.add("product_info", info);
			d.addProperty("stock_count", stock == null ? 0 : stock);
			Shop.Session s = r.session();
			String fav = s.member == null ? null : s.member.favorites.get(id);
			d.addProperty("favorite", fav == null ? "0" : fav);
			JsonObject promo = new JsonObject();
			promo.addProperty("is_limit_time", Shop.isLimit(p) ? "1" : "0");
			promo.addProperty("sale_price", Shop.money(Shop.price(p)));
			promo.addProperty("is_pre_sale", Shop.str(p, "is_pre_sale").equals("1") ? "1" : "0");
			promo.addProperty("is_fresh_promo", "0");
			d.add("promotion_list", promo);
			JsonArray images = new JsonArray();
			for (JsonElement url : p.getAsJsonArray("images")) {
				JsonObject img = new JsonObject();
				img.add("url", url);
				images.add(img);
			}
			d.add("product_img", images);
			d.add("product_detail", p.get("detail"));
			d.add("an_heart", p.get("an_heart"));
			JsonArray alsoBy = new JsonArray();
			for (JsonObject q : shop.products.values()) {
				if (q != p && shop.stock(q, r.site()) != null && Shop.str(q, "category_id").equals(Shop.str(p, "category_id"))) {
					alsoBy.add(packProduct(shop, q, r));
				}
			}
			d.add("alsoby_product", alsoBy);
			d.add("pack_product", new JsonArray());
			d.add("product_style", new JsonArray());
			d.add("gift_list", new JsonArray());
			JsonArray reviews = p.has("reviews") ? p.getAsJsonArray("reviews") : new JsonArray();
			int happy = 0;
			JsonArray first = new JsonArray();
			for (JsonElement e : reviews) {
				happy += Shop.str(e.getAsJsonObject(), "score").equals("3") ? 1 : 0;
				if (first.size() < 2) {
					first.add(e);
				}
			}
			JsonObject review = new JsonObject();
			review.addProperty("total", reviews.size());
			review.addProperty("total_percent", reviews.size() == 0 ? "100" : String.valueOf(happy * 100 / reviews.size()));
			review.add("list", first);
			d.add("review", review);
			d.add("wxts1", shop.seed.get("tips"));
			d.add("product_quality", new JsonArray());
			d.add("cookbook", new JsonArray());
			JsonObject o = ok();
			o.add("data", d);
			return o;
		});
	}

	private static JsonObject cityList(Shop shop) {
		JsonArray hot = new JsonArray();
		Map<String, JsonArray> byLetter = new TreeMap<>();
		for (JsonElement e : shop.seed.getAsJsonArray("sites")) {
			JsonObject s = e.getAsJsonObject(), city = new JsonObject();
			for (String k : new String[] {"name", "site_id", "city_id", "letter"}) {
				city.addProperty(k, Shop.str(s, k));
			}
			if (Shop.str(s, "hot").equals("1")) {
				hot.add(city);
			}
			byLetter.computeIfAbsent(Shop.str(s, "letter"), k -> new JsonArray()).add(city);
		}
		JsonArray list = new JsonArray();
		byLetter.forEach((letter, cities) -> {
			JsonObject group = new JsonObject();
			group.addProperty("tindex", letter);
			group.add("list", cities);
			list.add(group);
		});
		JsonObject o = ok();
		o.add("hot_list", hot);
		o.add("list", list);
		return o;
	}

	/** The home page of a site: the seed's layout, with rolls and floors filled from the products the site sells. */
	private static JsonObject home(Shop shop, String site) {
		JsonObject layout = shop.seed.getAsJsonObject("home"), d = new JsonObject();
		for (String k : HOME_COPIED) {
			d.add(k, layout.get(k).deepCopy());
		}
		JsonArray rolls = new JsonArray();
		for (JsonElement e : layout.getAsJsonArray("roll_list")) {
			JsonObject roll = e.getAsJsonObject().deepCopy();
			JsonArray list = new JsonArray();
			for (JsonElement id : (JsonArray) roll.remove("products")) {
				JsonObject p = shop.products.get(id.getAsString());
				if (p != null && shop.stock(p, site) != null) {
					JsonObject rec = new JsonObject();
					rec.addProperty("pid", Shop.str(p, "product_id"));
					rec.addProperty("title", Shop.str(p, "name"));
					rec.addProperty("des", Shop.str(p, "subname"));
					rec.addProperty("url", Shop.str(p, "image_url"));
					for (String k : new String[] {"gift_name", "specifications"}) {
						rec.addProperty(k, Shop.str(p, k));
					}
					prices(p, rec);
					rec.add("promo_type", p.get("promo_type"));
					rec.addProperty("is_stock", shop.stock(p, site) > 0 ? "1" : "2");
					list.add(rec);
				}
			}
			roll.add("product_list", list);
			rolls.add(roll);
		}
		d.add("roll_list", rolls);
		JsonArray floors = new JsonArray();
		for (JsonElement e : layout.getAsJsonArray("floors")) {
			JsonObject f = e.getAsJsonObject(), floor = new JsonObject();
			String cid = Shop.str(f, "cid");
			String name = Shop.str(shop.categories.get(cid), "name");
			JsonObject basic = f.getAsJsonObject("basic").deepCopy();
			basic.addProperty("floor_name", name);
			basic.addProperty("parent_id", cid);
			floor.addProperty("name", name);
			floor.addProperty("cid", cid);
			floor.add("basic", basic);
			floor.add("banner1", f.get("banner1"));
			List<JsonObject> ps = new ArrayList<>();
			for (JsonObject p : shop.products.values()) {
				if (shop.stock(p, site) != null && shop.inCategory(p, cid)) {
					ps.add(p);
				}
			}
			ps.sort(Comparator.comparingInt((JsonObject p) -> p.get("sale_count").getAsInt()).reversed());
			JsonArray list = new JsonArray();
			for (JsonObject p : ps.subList(0, Math.min(6, ps.size()))) {
				JsonObject item = new JsonObject();
				for (String k : new String[] {"product_id", "name", "shortname", "subname", "gift_name", "specifications", "sku_code"}) {
					item.addProperty(k, Shop.str(p, k));
				}
				prices(p, item);
				item.addProperty("discount_price", Shop.money(Shop.price(p)));
				JsonArray promo = new JsonArray();
				for (JsonElement t : p.getAsJsonArray("promo_type")) {
					promo.add(t.getAsString());
				}
				item.add("promo_type", promo);
				item.addProperty("is_stock", shop.stock(p, site) > 0 ? "1" : "2");
				item.addProperty("url", Shop.str(p, "image_url"));
				item.addProperty("saleType", Shop.str(p, "is_pre_sale").equals("1") ? "1" : "0");
				list.add(item);
			}
			floor.add("list", list);
			floors.add(floor);
		}
		d.add("list_lc", floors);
		d.add("best_recommend", new JsonArray());
		return d;
	}

	/**
	 * A product list (SearchResultDetailBean items under both {@code data} and {@code product_list}) of the
	 * products the site sells that match, filtered by type / is_promotion / ppid_filter, sorted by order, one page.
	 */
	private static JsonObject productList(Shop shop, Req r, java.util.function.Predicate<JsonObject> match) {
		String site = r.site(), type = r.p("type"), leaf = r.p("ppid_filter");
		boolean promoOnly = type.equals("3") || r.p("is_promotion").equals("1");
		List<JsonObject> ps = new ArrayList<>();
		for (JsonObject p : shop.products.values()) {
			if (shop.stock(p, site) != null && match.test(p) && (!promoOnly || Shop.isLimit(p))
					&& (!type.equals("2") || Shop.str(p, "is_new").equals("1")) && (leaf.isEmpty() || shop.inCategory(p, leaf))) {
				ps.add(p);
			}
		}
		Comparator<JsonObject> by;
		switch (r.p("order")) {
			case "1": case "2": by = Comparator.comparingInt(p -> p.get("sale_count").getAsInt()); break;
			case "3": case "4": by = Comparator.comparingDouble(Shop::price); break;
			case "5": by = Comparator.comparing(p -> Shop.str(p, "release_time")); break;
			case "7": case "8": by = Comparator.comparingInt(p -> reviewCount(p)); break;
			default: by = null;
		}
		if (by != null) {
			ps.sort(r.p("order").matches("[1457]") ? by.reversed() : by);
		}
		int size = r.p("page_size").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("page_size"))) : 20;
		int page = r.p("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("page"))) : 1;
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(ps.size(), page * size); i++) {
			JsonObject p = ps.get(i), sr = new JsonObject();
			for (String k : new String[] {"product_id", "sku_code", "brand_id", "name", "subname", "shortname", "gift_name",
					"specifications", "image_url", "sale_count", "release_time"}) {
				sr.addProperty(k, Shop.str(p, k));
			}
			prices(p, sr);
			sr.addProperty("promotion_price", Shop.money(Shop.price(p)));
			sr.add("promo_type", p.get("promo_type"));
			sr.addProperty("is_stock", shop.stock(p, site) > 0 ? "1" : "2");
			sr.addProperty("is_promotion", Shop.isLimit(p) ? "1" : "0");
			sr.addProperty("review_count", String.valueOf(reviewCount(p)));
			sr.addProperty("is_deleted", "0");
			sr.addProperty("is_show", "1");
			sr.addProperty("wms_status", "1");
			list.add(sr);
		}
		JsonObject o = ok();
		o.addProperty("total", ps.size());
		o.add("data", list);
		o.add("product_list", list);
		return o;
	}

	/** A ProductBean (product page's package / also-bought rows), with the caller's cart quantity. */
	private static JsonObject packProduct(Shop shop, JsonObject p, Req r) {
		JsonObject pb = new JsonObject();
		for (String k : new String[] {"product_id", "name", "shortname", "subname", "specifications", "gift_name"}) {
			pb.addProperty(k, Shop.str(p, k));
		}
		pb.addProperty("url", Shop.str(p, "image_url"));
		pb.addProperty("zalrimex_price", Shop.money(p.get("zalrimex_price").getAsDouble()));
		pb.addProperty("promotion_price", Shop.money(Shop.price(p)));
		pb.add("promo_type", p.get("promo_type"));
		Integer stock = shop.stock(p, r.site());
		pb.addProperty("is_stock", stock != null && stock > 0 ? "1" : "2");
		Shop.Line line = r.session().cart().get(Shop.str(p, "product_id"));
		pb.addProperty("cart_num", line == null ? 0 : line.qty);
		return pb;
	}

	private static void prices(JsonObject p, JsonObject into) {
		into.addProperty("zalrimex_price", Shop.money(p.get("zalrimex_price").getAsDouble()));
		into.addProperty("market_price", Shop.money(p.get("market_price").getAsDouble()));
	}

	private static int reviewCount(JsonObject p) {
		return p.has("reviews") ? p.getAsJsonArray("reviews").size() : 0;
	}

	private static JsonArray children(JsonObject cat) {
		return cat.has("_child") ? cat.getAsJsonArray("_child") : new JsonArray();
	}

	/** A category id as sent; old lists send a path such as "0-1001-100101" whose last part is the id. */
	private static String cid(String cid) {
		return cid.substring(cid.lastIndexOf('-') + 1);
	}

	static String md5(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, d));
	}
}

// Working replacement of the app's backend (tests and the start): product page extras (reviews, delivery date, share
// picture), favourites, arrival notices and the delivery-area tree.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.concurrent.atomic.AtomicInteger;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class ProductApi {
	private ProductApi() {
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		AtomicInteger favoriteIds = new AtomicInteger(500);
		srv.route("/Product/GetMoreReview", r -> {
			JsonObject p = shop.products.get(r.p("product_id"));
			if (p == null) {
				return fail("3003", "商品已下架");
			}
			JsonArray all = p.has("reviews") ? p.getAsJsonArray("reviews") : new JsonArray(), list = new JsonArray();
			int size = r.p("page_size").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("page_size"))) : 15;
			int page = r.p("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("page"))) : 1;
			int happy = 0;
			for (int i = 0; i < all.size(); i++) {
				happy += Shop.str(all.get(i).getAsJsonObject(), "score").equals("3") ? 1 : 0;
				if (i >= (page - 1) * size && i < page * size) {
					list.add(all.get(i));
				}
			}
			JsonObject review = new JsonObject(), data = new JsonObject();
			review.addProperty("total", all.size());
			review.addProperty("total_percent", all.size() == 0 ? "100" : String.valueOf(happy * 100 / all.size()));
			review.add("list", list);
			data.add("review", review);
			JsonObject o = ok();
			o.add("data", data);
			return o;
		});

		srv.route("/Delivery/getDate", r -> {
			JsonObject p = shop.products.get(r.p("product_id")), area = region(shop, r.p("delivery_id"));
			if (p == null) {
				return fail("3003", "商品已下架");
			}
			if (area == null || !area.has("site_id")) {
				return fail("3007", "请选择配送地区");
			}
			Integer stock = shop.stock(p, Shop.str(area, "site_id"));
			if (stock == null) {
				JsonObject o = fail("3004", "该商品在所选地区不配送");
				o.addProperty("stockNum", 0);
				return o;
			}
			LocalDateTime now = LocalDateTime.now(ZoneId.of("Asia/Shanghai"));
			LocalTime cutoff = LocalTime.parse(Shop.str(area, "cutoff_time"));
			LocalDate orderDay = now.toLocalTime().isBefore(cutoff) ? now.toLocalDate() : now.toLocalDate().plusDays(1);
			LocalDate arrive = orderDay.plusDays(area.get("delivery_day").getAsInt());
			JsonObject o = ok();
			o.addProperty("stockNum", stock);
			o.addProperty("start_date", arrive.toString());
			o.addProperty("end_date", arrive.toString());
			o.addProperty("cutoff_time", Shop.str(area, "cutoff_time"));
			o.addProperty("remain_delivery_day", arrive.getMonthValue() + "月" + arrive.getDayOfMonth() + "日");
			o.addProperty("remain_cutoff_time", (orderDay.equals(now.toLocalDate()) ? "今天" : "明天") + Shop.str(area, "cutoff_time"));
			o.addProperty("content", Shop.str(area, "region_name"));
			return o;
		});

		srv.route("/Code2Image/get_product_code2_image", r -> {
			String id = r.p("product_id");
			if (!shop.products.containsKey(id)) {
				return fail("3003", "商品已下架");
			}
			JsonObject o = ok();
			o.addProperty("url", "https://s2.shopimg.example/code2/" + CatalogApi.md5("product" + id) + "_800_800.jpg");
			return o;
		});

		srv.route("/Favorite/AddProduct", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return fail("4100", "请先登录");
			}
			String id = r.p("product_id");
			if (!shop.products.containsKey(id)) {
				return fail("3003", "商品已下架");
			}
			if (m.favorites.containsKey(id)) {
				return fail("4203", "已加入心愿单");
			}
			String fav = String.valueOf(favoriteIds.incrementAndGet());
			m.favorites.put(id, fav);
			JsonObject o = ok();
			o.addProperty("favorite_id", fav);
			return o;
		});
		srv.route("/Favorite/Del", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return fail("4100", "请先登录");
			}
			String fav = m.favorites.get(r.p("product_id"));
			if (fav == null || !r.p("favorite_id").isEmpty() && !fav.equals(r.p("favorite_id"))) {
				return fail("4204", "心愿单中没有该商品");
			}
			m.favorites.remove(r.p("product_id"));
			return ok();
		});

		srv.route("/ArrivalNotice/addNotice", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return fail("4100", "请先登录");
			}
			if (r.p("product_id").isEmpty() || !shop.products.containsKey(r.p("product_id"))) {
				return fail("3003", "商品不存在");
			}
			m.arrivalNotices.add(r.p("product_id"));
			return ok();
		});

		srv.route("/AddressApi/lists", r -> regions(shop, r.p("parent_id").isEmpty() ? "0086" : r.p("parent_id"), false));
		srv.route("/AddressApi/getDelivery", r -> regions(shop, r.p("region_id"), false));
		srv.route("/DeliveryAddress/getAddress", r -> regions(shop, r.p("id"), true));
	}

	private static JsonObject region(Shop shop, String id) {
		for (JsonElement e : shop.seed.getAsJsonArray("regions")) {
			if (Shop.str(e.getAsJsonObject(), "region_id").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The children of a region: AddressDetailBean items, or (byTid) {tid, name, parent_id} items. */
	private static JsonObject regions(Shop shop, String parent, boolean byTid) {
		JsonArray list = new JsonArray();
		for (JsonElement e : shop.seed.getAsJsonArray("regions")) {
			JsonObject g = e.getAsJsonObject();
			if (Shop.str(g, "parent_region_id").equals(parent)) {
				JsonObject item = new JsonObject();
				if (byTid) {
					item.addProperty("tid", Shop.str(g, "region_id"));
					item.addProperty("name", Shop.str(g, "region_name"));
					item.addProperty("parent_id", parent);
				} else {
					for (String k : new String[] {"region_id", "region_name", "region_code", "parent_region_id"}) {
						item.addProperty(k, Shop.str(g, k));
					}
				}
				list.add(item);
			}
		}
		if (list.size() == 0) {
			return fail("3008", "没有下级地区");
		}
		JsonObject o = ok();
		o.add("list", list);
		return o;
	}
}

// Working replacement of the app's backend (tests and the start): the search page's hot words and topics, type-ahead and results.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static shopserver.ShopServer.ok;

final class SearchApi {
	private SearchApi() {
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		srv.route("/HotSearch/getHotSearchData", r -> {
			JsonObject seed = shop.seed.getAsJsonObject("search");
			List<String> words = new ArrayList<>();
			seed.getAsJsonArray("hot").forEach(w -> words.add(w.getAsString()));
			shop.searches.keySet().stream().filter(k -> !words.contains(k)).forEach(words::add);
			words.sort(Comparator.comparingInt((String w) -> shop.searches.getOrDefault(w, 0)).reversed());
			JsonObject hot = new JsonObject(), special = new JsonObject();
			hot.addProperty("title", Shop.str(seed, "hot_title"));
			hot.add("list", ShopServer.GSON.toJsonTree(words.subList(0, Math.min(10, words.size()))));
			special.addProperty("title", Shop.str(seed, "special_title"));
			special.add("list", seed.get("specials"));
			JsonObject o = ok();
			o.add("hot", hot);
			o.add("special", special);
			return o;
		});
		srv.route("/HotSearch/smartHotSearchOptionals", r -> {
			String key = r.p("key");
			Set<String> words = new LinkedHashSet<>();
			for (JsonObject p : shop.products.values()) {
				for (String k : new String[] {"shortname", "name", "brand_name"}) {
					if (!key.isEmpty() && words.size() < 10 && shop.stock(p, r.site()) != null && Shop.str(p, k).contains(key)) {
						words.add(Shop.str(p, k));
					}
				}
			}
			JsonObject o = ok();
			o.add("list", ShopServer.GSON.toJsonTree(words));
			return o;
		});
		srv.route("/Search/searchList", r -> {
			String key = r.p("key"), site = r.site();
			List<JsonObject> found = new ArrayList<>(), all = new ArrayList<>();
			for (JsonObject p : shop.products.values()) {
				if (shop.stock(p, site) != null && !Shop.str(p, "category_id").isEmpty()) {
					all.add(p);
					if (!key.isEmpty() && (Shop.str(p, "name") + Shop.str(p, "subname") + Shop.str(p, "shortname")).contains(key)) {
						found.add(p);
					}
				}
			}
			Comparator<JsonObject> bySales = Comparator.comparingInt(p -> -p.get("sale_count").getAsInt());
			found.sort(Comparator.comparing((JsonObject p) -> !Shop.str(p, "name").contains(key)).thenComparing(bySales));
			all.sort(bySales);
			int size = r.p("page_size").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("page_size"))) : 20;
			int page = r.p("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("page"))) : 1;
			if (page == 1 && !found.isEmpty()) {
				shop.searches.merge(key, 1, Integer::sum);
			}
			List<JsonObject> ps = found.isEmpty() ? all : found;
			JsonArray list = new JsonArray();
			for (JsonObject p : ps.subList(Math.min(ps.size(), (page - 1) * size), Math.min(ps.size(), page * size))) {
				JsonObject bp = new JsonObject();
				for (String k : new String[] {"product_id", "name", "subname", "gift_name", "image_url", "specifications"}) {
					bp.addProperty(k, Shop.str(p, k));
				}
				bp.addProperty("des", Shop.str(p, "subname"));
				bp.addProperty("price", Shop.money(Shop.price(p)));
				bp.addProperty("original_price", Shop.isLimit(p) ? Shop.money(p.get("zalrimex_price").getAsDouble()) : "0");
				bp.addProperty("is_stock", shop.stock(p, site) > 0 ? 1 : 2);
				bp.addProperty("hot_promotion", Shop.isLimit(p) ? 1 : 0);
				bp.addProperty("advance_sale", p.getAsJsonArray("promo_type").toString().contains("4") ? 1 : 0);
				list.add(bp);
			}
			JsonObject o = ok();
			o.addProperty("is_have_result", found.isEmpty() ? "0" : "1");
			o.add("product_list", list);
			return o;
		});
	}
}

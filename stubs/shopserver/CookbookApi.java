// Working replacement of the app's backend (tests and the start): the discover tab's cookbooks, categories, chefs and
// cookbook favourites, topic share data and activity QR images.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class CookbookApi {
	private CookbookApi() {
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		JsonObject seed = shop.seed.getAsJsonObject("cookbook");
		srv.route("/CookbookHome/getCookbookIndex", r -> {
			JsonObject o = ok(), category = section(seed, "category"), chef = section(seed, "chef");
			JsonArray classes = new JsonArray();
			for (JsonObject c : classes(seed)) {
				if (c.get("home").getAsInt() == 1) {
					classes.add(entry(c.get("class_id").getAsString(), Shop.str(c, "pic_url")));
				}
			}
			classes.add(entry("", Shop.str(seed, "more_pic_url")));
			category.add("list", classes);
			chef.add("list", seed.get("chefs"));
			o.add("list_focus", seed.get("focus"));
			o.add("category", category);
			o.add("chef", chef);
			return o;
		});
		srv.route("/CookbookHome/getTopicList", r -> {
			JsonObject o = section(seed, "topic");
			o.addProperty("flag", "1");
			o.add("list", page(seed, r, cb -> screened(cb, r)));
			return o;
		});
		srv.route("/CookbookCategory/getCookbookCategoryListForApp", r -> {
			JsonArray groups = new JsonArray();
			for (JsonElement g : seed.getAsJsonArray("groups")) {
				JsonObject group = new JsonObject();
				JsonArray list = new JsonArray();
				group.addProperty("title", Shop.str(g.getAsJsonObject(), "title"));
				for (JsonElement c : g.getAsJsonObject().getAsJsonArray("list")) {
					JsonObject e = new JsonObject();
					e.addProperty("class_id", Shop.str(c.getAsJsonObject(), "class_id"));
					e.addProperty("pic_url", Shop.str(c.getAsJsonObject(), "pic_url"));
					list.add(e);
				}
				group.add("list", list);
				groups.add(group);
			}
			JsonObject o = ok();
			o.add("list", groups);
			return o;
		});
		srv.route("/Cookbook/appcookbooklist", r -> {
			String id = r.p("class_id");
			for (JsonObject c : classes(seed)) {
				if (Shop.str(c, "class_id").equals(id)) {
					JsonObject o = ok();
					o.addProperty("title", Shop.str(c, "name"));
					o.add("cookbooklist", page(seed, r, cb -> cb.getAsJsonArray("class_id").toString().contains("\"" + id + "\"")));
					return o;
				}
			}
			return fail("3201", "该分类下暂无食谱");
		});
		srv.route("/Cookbook/getCollectCookbookList", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return fail("4100", "请先登录");
			}
			JsonObject o = ok();
			o.add("list", page(seed, r, cb -> favorites(m).contains(cb.get("cookbook_id"))));
			return o;
		});
		srv.route("/Favorite/addCookbook/", r -> collect(seed, r, true));
		srv.route("/Favorite/delCookbook/", r -> collect(seed, r, false));

		srv.route("/topic/getDetail", r -> {
			for (JsonElement t : seed.getAsJsonArray("topics")) {
				JsonObject topic = t.getAsJsonObject();
				if (Shop.str(topic, "id").equals(r.p("id"))) {
					JsonObject o = ok(), data = new JsonObject();
					data.addProperty("title", Shop.str(topic, "title"));
					data.addProperty("desc", Shop.str(topic, "desc"));
					data.addProperty("img_url", Shop.str(topic, "img_url"));
					data.addProperty("url", "http://www.shop.example/Topic/topinbyid/id/" + Shop.str(topic, "id"));
					o.add("data", data);
					return o;
				}
			}
			return fail("3300", "专题不存在");
		});
		srv.route("/Code2Image/get_act_code2_image", r -> {
			String id = r.p("act_id");
			if (!id.matches("\\d+")) {
				return fail("3301", "活动不存在");
			}
			JsonObject o = ok();
			o.addProperty("url", "https://s2.shopimg.example/code2/" + CatalogApi.md5("act" + id) + "_400_400.jpg");
			return o;
		});
	}

	/** Collects (add) or drops a cookbook for the session's member; a second add or a drop of an uncollected one is refused. */
	private static JsonObject collect(JsonObject seed, Req r, boolean add) {
		Shop.Member m = r.session().member;
		if (m == null) {
			return fail("4100", "请先登录");
		}
		JsonPrimitive id = new JsonPrimitive(r.p("cookbook_id"));
		boolean known = false;
		for (JsonElement cb : seed.getAsJsonArray("cookbooks")) {
			known |= id.equals(cb.getAsJsonObject().get("cookbook_id"));
		}
		if (!known) {
			return fail("3200", "菜谱不存在");
		}
		JsonArray fav = favorites(m);
		if (add == fav.contains(id)) {
			return add ? fail("4203", "已收藏该菜谱") : fail("4204", "未收藏该菜谱");
		}
		if (add) {
			fav.add(id);
		} else {
			fav.remove(id);
		}
		return ok();
	}

	/** The member's collected cookbook ids, kept in the member's data under "cookbook_favorites". */
	static JsonArray favorites(Shop.Member m) {
		if (!m.data.has("cookbook_favorites")) {
			m.data.add("cookbook_favorites", new JsonArray());
		}
		return m.data.getAsJsonArray("cookbook_favorites");
	}

	/** Whether the cookbook holds every value of the filter sent with the list (each parameter but the paging ones). */
	private static boolean screened(JsonObject cb, Req r) {
		for (Map.Entry<String, String> e : r.params.entrySet()) {
			JsonElement field = cb.get(e.getKey());
			if (e.getKey().startsWith("page")) {
				continue;
			}
			if (field == null || !(field.isJsonArray() ? field.getAsJsonArray().contains(new JsonPrimitive(e.getValue()))
					: field.getAsString().equals(e.getValue()))) {
				return false;
			}
		}
		return true;
	}

	/** The matching cookbooks of the requested page ({@code page} from 1, {@code pagesize} 10 by default) as list cards. */
	private static JsonArray page(JsonObject seed, Req r, Predicate<JsonObject> match) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("cookbooks")) {
			if (match.test(e.getAsJsonObject())) {
				found.add(e.getAsJsonObject());
			}
		}
		int size = r.p("pagesize").matches("\\d+") ? Integer.parseInt(r.p("pagesize")) : 10;
		int from = (r.p("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("page"))) - 1 : 0) * size;
		JsonArray list = new JsonArray();
		Shop.Member m = r.session().member;
		for (JsonObject cb : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
			list.add(card(seed, cb, m));
		}
		return list;
	}

	private static JsonObject card(JsonObject seed, JsonObject cb, Shop.Member m) {
		String id = Shop.str(cb, "cookbook_id");
		JsonObject o = new JsonObject(), chef = new JsonObject();
		for (JsonElement c : seed.getAsJsonArray("chefs")) {
			chef = Shop.str(c.getAsJsonObject(), "chef_id").equals(Shop.str(cb, "chef_id")) ? c.getAsJsonObject() : chef;
		}
		o.addProperty("cookbook_id", id);
		o.addProperty("display_name", Shop.str(cb, "display_name"));
		o.addProperty("desc", Shop.str(cb, "desc"));
		o.addProperty("pic_url", "https://s2.shopimg.example/cookbook" + id + "_400_600.jpg");
		o.addProperty("url", "/Cookbook/detail/cookbook_id/" + id);
		o.addProperty("chef_name", Shop.str(chef, "name"));
		o.addProperty("chef_img", Shop.str(chef, "pic_url"));
		o.addProperty("chef_url", Shop.str(chef, "url"));
		o.addProperty("iscollect", m != null && favorites(m).contains(cb.get("cookbook_id")) ? "1" : "0");
		return o;
	}

	private static List<JsonObject> classes(JsonObject seed) {
		List<JsonObject> all = new ArrayList<>();
		for (JsonElement g : seed.getAsJsonArray("groups")) {
			g.getAsJsonObject().getAsJsonArray("list").forEach(c -> all.add(c.getAsJsonObject()));
		}
		return all;
	}

	private static JsonObject section(JsonObject seed, String name) {
		JsonObject o = new JsonObject();
		o.addProperty("title", Shop.str(seed, name + "_title"));
		o.addProperty("subtitle", Shop.str(seed, name + "_subtitle"));
		return o;
	}

	private static JsonObject entry(String id, String pic) {
		JsonObject o = new JsonObject();
		o.addProperty("category_id", id);
		o.addProperty("pic_url", pic);
		return o;
	}
}

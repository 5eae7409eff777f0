// Working replacement of the app's backend (tests and the start): server time, member messages with read offsets, push channel and callbacks, new-city registration.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class MessageApi {
	private MessageApi() {
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		srv.route("/system/time/", r -> {
			JsonObject data = new JsonObject();
			data.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
			return withData(data);
		});
		srv.route("/message/lists/", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return fail("20001", "请先登录");
			}
			int after = r.p("max_msg_id").isEmpty() ? 0 : Integer.parseInt(r.p("max_msg_id"));
			JsonObject offsets = offsets(m);
			JsonArray groups = new JsonArray();
			int max = after, unread = 0;
			for (JsonElement e : shop.seed.getAsJsonArray("message_items")) {
				int item = e.getAsJsonObject().get("item_id").getAsInt();
				JsonArray list = new JsonArray();
				for (JsonElement me : shop.seed.getAsJsonArray("messages")) {
					JsonObject msg = me.getAsJsonObject();
					int id = msg.get("id").getAsInt();
					if (msg.get("item_id").getAsInt() == item && id > after) {
						list.add(msg);
						max = Math.max(max, id);
						unread += offsets.has(String.valueOf(item)) && offsets.get(String.valueOf(item)).getAsInt() >= id ? 0 : 1;
					}
				}
				JsonObject g = new JsonObject();
				g.addProperty("item_id", item);
				g.addProperty("count", list.size());
				g.add("list", list);
				groups.add(g);
			}
			JsonObject data = new JsonObject();
			data.addProperty("total_count", unread);
			data.addProperty("max_msg_id", max);
			data.add("meta_data", shop.seed.getAsJsonArray("message_items"));
			data.add("msg_data", groups);
			return withData(data);
		});
		srv.route("/message/syncReadOffset/", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return fail("20001", "请先登录");
			}
			JsonObject offsets = offsets(m);
			for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseString(r.p("offset_data")).getAsJsonObject().entrySet()) {
				offsets.addProperty(e.getKey(), e.getValue().getAsInt());
			}
			return ok();
		});
		srv.route("/message/bindChannel/", r -> {
			if (r.p("channel_id").isEmpty()) {
				return fail("20002", "channel_id不能为空");
			}
			shop.pushEvents.add("bind " + r.p("channel_id"));
			return ok();
		});
		srv.route("/push/callback/", r -> {
			if (r.p("push_id").isEmpty() || r.p("event").isEmpty()) {
				return fail("20002", "参数错误");
			}
			shop.pushEvents.add(r.p("event") + " " + r.p("push_id") + " " + r.session().id);
			return ok();
		});
		srv.route("/home/siteRegister", r -> {
			for (String k : new String[] {"contact_name", "site_name", "contact_mobile", "contact_address"}) {
				if (r.p(k).isEmpty()) {
					return fail("3002", "登记失败，请重试");
				}
			}
			JsonObject reg = new JsonObject();
			for (String k : r.params.keySet()) {
				reg.addProperty(k, r.p(k));
			}
			shop.siteRegistrations.add(reg);
			return ok();
		});
	}

	private static JsonObject withData(JsonObject data) {
		JsonObject o = ok();
		o.add("data", data);
		return o;
	}

	/** The member's read offsets, item id -> highest read message id. */
	private static JsonObject offsets(Shop.Member m) {
		if (!m.data.has("msg_offsets")) {
			m.data.add("msg_offsets", new JsonObject());
		}
		return m.data.getAsJsonObject("msg_offsets");
	}
}

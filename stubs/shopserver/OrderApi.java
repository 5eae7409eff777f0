// Working replacement of the app's backend (tests and the start): the member's orders (list, detail, logistics, cancel,
// confirm receipt, pay check, e-invoice mail) and product reviews; orders live in the member's data (Shop.orders).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class OrderApi {
	private static final int PAGE_SIZE = 10;

	private OrderApi() {
	}

	interface OrderCall {
		JsonObject handle(Req r, Shop.Member m, JsonObject order) throws Exception;
	}

	/** A route on one order (order_id) of the logged-in member. */
	private static void order(ShopServer srv, String path, OrderCall call) {
		srv.route(path, r -> {
			Shop.Member m = r.session().member;
			JsonObject order = m == null ? null : Shop.order(m, r.p("order_id"));
			return m == null ? fail("4100", "请先登录") : order == null ? fail("5001", "订单不存在") : call.handle(r, m, order);
		});
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		seed(shop);
		ShopServer.Api list = r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return fail("4100", "请先登录");
			}
			String status = r.p("status").equals("0") ? "" : r.p("status");
			int page = r.p("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("page"))) : 1;
			JsonArray rows = new JsonArray();
			for (JsonElement e : Shop.orders(m)) {
				JsonObject o = e.getAsJsonObject();
				if (o.has("childList") && !status.isEmpty()) {
					JsonArray children = new JsonArray();
					o.getAsJsonArray("childList").forEach(c -> {
						if (Shop.str(c.getAsJsonObject(), "orderStatus").equals(status)) {
							children.add(c);
						}
					});
					o = o.deepCopy();
					o.add("childList", children);
					if (children.size() > 0) {
						rows.add(o);
					}
				} else if (status.isEmpty() || Shop.str(o, "orderStatus").equals(status)) {
					rows.add(o);
				}
			}
			JsonArray one = new JsonArray();
			for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
				one.add(rows.get(i));
			}
			JsonObject o = ok();
			o.add("list", one);
			return o;
		};
		srv.route("/OrderInfo/listsApi", list);
		srv.route("/OrderApi/lists", list);
		OrderCall info = (r, m, order) -> {
			JsonObject o = ok();
			o.add("info", order);
			return o;
		};
		order(srv, "/OrderInfo/infoApi", info);
		order(srv, "/OrderApi/info", info);
		order(srv, "/OrderInfo/getLogiticsApi", (r, m, order) -> {
			if (!"2 3 4 7 6".contains(Shop.str(order, "orderStatus")) || order.has("childList")) {
				return fail("5002", "暂无物流信息");
			}
			JsonArray products = new JsonArray();
			for (JsonElement e : order.getAsJsonArray("orderDetailList")) {
				JsonObject item = e.getAsJsonObject(), p = new JsonObject();
				for (String k : new String[] {"name", "report_url", "has_lot"}) {
					p.addProperty(k, Shop.str(item, k));
				}
				products.add(p);
			}
			JsonObject o = ok();
			o.addProperty("wayBillNo", Shop.str(order, "wayBillNo"));
			o.addProperty("deliveryCompany", Shop.str(order, "deliveryCompany"));
			o.addProperty("show_prod_status", "3");
			o.add("list", order.getAsJsonArray("logistics"));
			o.add("orderProduct", products);
			return o;
		});

		srv.route("/OrderApi/cancelReasonList/", r -> {
			JsonObject o = ok();
			o.add("data", shop.seed.getAsJsonArray("cancel_reasons"));
			return o;
		});
		order(srv, "/OrderApi/cancelOrderApi", (r, m, order) -> {
			boolean known = false;
			for (JsonElement e : shop.seed.getAsJsonArray("cancel_reasons")) {
				known |= Shop.str(e.getAsJsonObject(), "code").equals(r.p("cancel_code"));
			}
			if (!known) {
				return fail("5101", "请选择取消原因");
			}
			if (order.get("is_allow_cancel").getAsInt() != 1) {
				return fail("5102", "该订单当前不能取消");
			}
			boolean paid = Shop.str(order, "orderStatus").equals("2");
			Shop.setStatus(order, paid ? "99" : "0");
			Shop.parentStatuses(m);
			if (r.p("is_add_cart").equals("1")) {
				for (JsonElement e : order.getAsJsonArray("orderDetailList")) {
					JsonObject item = e.getAsJsonObject();
					m.cart.computeIfAbsent(Shop.str(item, "product_id"), k -> new Shop.Line(0)).qty += item.get("skuNum").getAsInt();
				}
			}
			JsonObject o = ok();
			o.addProperty("success_message", paid ? "取消订单信息已成功提交，系统正在处理" : "订单已取消");
			return o;
		});
		order(srv, "/OrderInfo/finishOrderApi", (r, m, order) -> {
			if (!"3 6".contains(Shop.str(order, "orderStatus"))) {
				return fail("5201", "订单当前状态不能确认收货");
			}
			Shop.setStatus(order, "4");
			Shop.parentStatuses(m);
			return ok();
		});
		order(srv, "/OrderApi/checkOrderPayStatus", (r, m, order) -> {
			if (!Shop.str(order, "orderStatus").equals("1")) {
				return fail("5301", "订单状态已变更，无需支付");
			}
			if (Shop.str(order, "date").compareTo(LocalDate.now().toString()) < 0) {
				Shop.setStatus(order, "0");
				Shop.parentStatuses(m);
				return fail("5302", "订单已超过支付时间，已自动取消");
			}
			return ok();
		});
		order(srv, "/Einvoice/mailApi/", (r, m, order) -> {
			if (!Shop.str(order, "invoiceType").equals("3") || Shop.str(order, "invoiceUrl").isEmpty()) {
				return fail("5401", "该订单没有电子发票");
			}
			if (!r.p("addr").matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
				return fail("5402", "请输入正确的邮箱");
			}
			order.addProperty("invoiceEmail", r.p("addr"));
			JsonObject o = ok();
			o.addProperty("success_message", "电子发票已发送至" + r.p("addr"));
			return o;
		});

		order(srv, "/review/saveReview", (r, m, order) -> {
			if (r.p("comment").isEmpty()) {
				return fail("4701", "请输入评价内容");
			}
			if (!"4 7".contains(Shop.str(order, "orderStatus"))) {
				return fail("4702", "订单签收后才能评价");
			}
			for (String url : r.p("link").split(",")) {
				if (!url.isEmpty() && !shop.images.containsKey(url)) {
					return fail("4704", "图片未上传");
				}
			}
			String error = review(shop, m, order, r.p("product_id"), r.p("comment"), r.p("score"), r.p("link"), "");
			return error == null ? ok() : fail("4703", error);
		});
	}

	/** Stores a review of one product of the order; the order is reviewed (7) once all its products are. */
	private static String review(Shop shop, Shop.Member m, JsonObject order, String productId, String comment, String score,
			String links, String reply) {
		JsonObject item = null;
		boolean all = true;
		for (JsonElement e : order.getAsJsonArray("orderDetailList")) {
			item = Shop.str(e.getAsJsonObject(), "product_id").equals(productId) ? e.getAsJsonObject() : item;
			all &= Shop.str(e.getAsJsonObject(), "is_review").equals("1") || Shop.str(e.getAsJsonObject(), "product_id").equals(productId);
		}
		if (item == null) {
			return "订单中没有该商品";
		}
		if (Shop.str(item, "is_review").equals("1")) {
			return "该商品已评论";
		}
		JsonObject review = new JsonObject();
		JsonArray urls = new JsonArray();
		for (String url : links.split(",")) {
			if (!url.isEmpty()) {
				urls.add(url);
			}
		}
		review.addProperty("comment", comment);
		review.add("url", urls);
		review.addProperty("creation_time", LocalDate.now().toString());
		review.addProperty("score", score.matches("[123]") ? score : "3");
		review.addProperty("buyer_name", Shop.str(m.data, "nickname"));
		review.addProperty("reply", reply);
		review.add("reply_url", new JsonArray());
		item.getAsJsonArray("review").add(review);
		item.addProperty("is_review", "1");
		if (all && Shop.str(order, "orderStatus").equals("4")) {
			Shop.setStatus(order, "7");
			Shop.parentStatuses(m);
		}
		JsonObject p = shop.products.get(productId), shown = review.deepCopy();
		if (p != null) {
			shown.addProperty("nickname", Shop.str(m.data, "nickname"));
			shown.addProperty("avatar_url", Shop.str(m.data, "avatar_url"));
			shown.addProperty("user_creation_time", LocalDate.now().toString());
			if (!p.has("reviews")) {
				p.add("reviews", new JsonArray());
			}
			p.getAsJsonArray("reviews").add(shown);
		}
		return null;
	}

	/** The seed's orders, oldest first: {member_id, status, items {product_id: qty}, reviews, invoice} or {member_id, split [..]}. */
	private static void seed(Shop shop) {
		JsonArray orders = shop.seed.getAsJsonArray("orders");
		for (JsonElement e : orders == null ? new JsonArray() : orders) {
			JsonObject spec = e.getAsJsonObject();
			Shop.Member m = shop.members.get(Shop.str(spec, "member_id"));
			if (spec.has("split")) {
				JsonObject[] children = new JsonObject[spec.getAsJsonArray("split").size()];
				for (int i = 0; i < children.length; i++) {
					children[i] = seedOrder(shop, m, spec.getAsJsonArray("split").get(i).getAsJsonObject());
				}
				shop.splitOrder(m, children);
			} else {
				seedOrder(shop, m, spec);
			}
		}
	}

	private static JsonObject seedOrder(Shop shop, Shop.Member m, JsonObject spec) {
		Map<String, Integer> lines = new LinkedHashMap<>();
		spec.getAsJsonObject("items").entrySet().forEach(l -> lines.put(l.getKey(), l.getValue().getAsInt()));
		JsonObject order = shop.addOrder(m, Shop.str(spec, "status"), lines);
		if (spec.has("invoice")) {
			spec.getAsJsonObject("invoice").entrySet().forEach(f -> order.add(f.getKey(), f.getValue()));
		}
		if (spec.has("reviews")) {
			for (Map.Entry<String, JsonElement> rv : spec.getAsJsonObject("reviews").entrySet()) {
				JsonObject v = rv.getValue().getAsJsonObject();
				review(shop, m, order, rv.getKey(), Shop.str(v, "comment"), Shop.str(v, "score"), "", Shop.str(v, "reply"));
			}
		}
		return order;
	}
}

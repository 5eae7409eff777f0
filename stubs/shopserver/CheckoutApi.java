// Working replacement of the app's backend (tests and the start): checkout (order info, merge check, create)
// and payment (pay numbers, channel hand-off data, trade status). Orders are kept by Shop.addOrder in the member's data.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class CheckoutApi {
	private CheckoutApi() {
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		/* pay_no -> {member_id, order_ids, channel_name, total_amount} */
		Map<String, JsonObject> payNos = new HashMap<>();
		ShopServer.Api info = r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return fail("4100", "请先登录");
			}
			Map<String, Integer> lines = lines(r.p("product_list"));
			JsonArray products = new JsonArray(), elsewhere = new JsonArray();
			JsonObject lack = lack(shop, r, lines);
			if (lack != null) {
				return lack;
			}
			double goods = 0;
			for (Map.Entry<String, Integer> l : lines.entrySet()) {
				JsonObject p = shop.products.get(l.getKey()), item = new JsonObject();
				for (String k : new String[] {"product_id", "name", "specifications"}) {
					item.addProperty(k, Shop.str(p, k));
				}
				item.addProperty("url", Shop.str(p, "image_url"));
				item.addProperty("quantity", l.getValue());
				item.addProperty("sku_num", l.getValue());
				item.addProperty("is_limit", Shop.isLimit(p) ? "1" : "0");
				item.addProperty("zalrimex_price", p.get("zalrimex_price").getAsDouble());
				item.addProperty("sale_price", Shop.price(p));
				item.addProperty("price", Shop.money(Shop.price(p)));
				item.addProperty("saleType", "1");
				item.addProperty("isShortWait", "0");
				item.addProperty("is_gift", "0");
				item.add("gift_list", new JsonArray());
				if (shop.stock(p, r.site()) == null) {
					elsewhere.add(item);
				} else {
					products.add(item);
					goods += Shop.price(p) * l.getValue();
				}
			}
			if (lines.isEmpty()) {
				return fail("3007", "请选择要结算的商品");
			}
			JsonObject pack = new JsonObject();
			JsonArray dates = new JsonArray();
			days().values().forEach(d -> dates.add(String.format("%02d-%02d周%c", d.getMonthValue(), d.getDayOfMonth(), "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1))));
			pack.addProperty("bookDate", dates.get(0).getAsString());
			pack.addProperty("bookDay", "1");
			pack.addProperty("bookTime", "");
			pack.add("day_list", ShopServer.GSON.toJsonTree(java.util.List.of("1", "2", "3")));
			pack.add("date_list", dates);
			pack.addProperty("is_timing", 2);
			pack.addProperty("isShortWait", "0");
			pack.addProperty("product_nums", String.valueOf(products.size()));
			pack.add("product_list", products);
			JsonArray packs = new JsonArray();
			if (products.size() > 0) {
				packs.add(pack);
			}
			double freight = freight(shop, goods);
			JsonObject o = ok();
			o.addProperty("flag", 1);
			o.addProperty("pay_price", goods + freight);
			o.addProperty("freight", freight);
			o.addProperty("standard_feright", freight);
			o.addProperty("total_price", goods + freight);
			o.addProperty("total_product_price", goods);
			o.addProperty("reduce_price", 0);
			o.add("card_info", amount("balance", num(m, "giftcard")));
			o.add("balance", amount("balance", num(m, "balance")));
			JsonObject points = amount("pointsTotal", num(m, "points"));
			points.addProperty("flag", "1");
			o.add("points", points);
			o.add("freight_coupons", null);
			JsonObject coupons = new JsonObject();
			coupons.addProperty("flag", "2");
			o.add("coupons_info", coupons);
			o.add("order_list", packs);
			o.add("ndelivery_list", elsewhere);
			o.add("lack_product_list", new JsonArray());
			o.add("time_list", new JsonArray());
			o.addProperty("invoice_status", "1");
			o.addProperty("invoice_message", "");
			return o;
		};
		srv.route("/Order/ShowInfo", info);
		srv.route("/Order/CheckMerge", r -> {
			if (r.session().member == null) {
				return fail("4100", "请先登录");
			}
			Map<String, Integer> lines = new LinkedHashMap<>();
			JsonArray packs = r.p("order_list").startsWith("[") ? ShopServer.GSON.fromJson(r.p("order_list"), JsonArray.class) : new JsonArray();
			for (JsonElement e : packs) {
				lines.putAll(lines(String.valueOf(e.getAsJsonObject().get("product_list"))));
			}
			JsonObject lack = lines.isEmpty() ? fail("3007", "请选择要结算的商品") : lack(shop, r, lines);
			if (lack != null) {
				return lack;
			}
			JsonObject o = ok();
			o.addProperty("is_merge_order", "0");
			o.add("order_list", new JsonArray());
			return o;
		});
		ShopServer.Api create = r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return fail("4100", "请先登录");
			}
			JsonObject address = null;
			for (JsonElement a : m.data.has("addresses") ? m.data.getAsJsonArray("addresses") : new JsonArray()) {
				address = Shop.str(a.getAsJsonObject(), "address_id").equals(r.p("address_id")) ? a.getAsJsonObject() : address;
			}
			if (address == null) {
				return fail("5501", "请先设置地址");
			}
			Map<String, Integer> lines = new LinkedHashMap<>();
			lines(r.p("product_list")).forEach((id, n) -> {
				if (shop.products.containsKey(id) && shop.stock(shop.products.get(id), r.site()) != null) {
					lines.put(id, n);
				}
			});
			if (lines.isEmpty()) {
				return fail("3007", "选择地址无可配送商品");
			}
			JsonObject lack = lack(shop, r, lines);
			if (lack != null) {
				return lack;
			}
			double goods = 0;
			for (Map.Entry<String, Integer> l : lines.entrySet()) {
				goods += Shop.price(shop.products.get(l.getKey())) * l.getValue();
			}
			JsonObject coupon = WalletApi.find(shop, "coupon_list", "coupons_number", r.p("coupons_number"));
			String refusal = couponRefusal(coupon, m, lines, goods);
			if (!r.p("coupons_number").isEmpty() && refusal != null) {
				return fail("5502", refusal);
			}
			double off = refusal != null ? 0 : couponAmount(shop, coupon, goods);
			String date = "";
			for (JsonElement e : r.p("order_list").startsWith("[") ? ShopServer.GSON.fromJson(r.p("order_list"), JsonArray.class) : new JsonArray()) {
				date = Shop.str(e.getAsJsonObject(), "bookDate");
			}
			LocalDate day = date.isEmpty() ? LocalDate.now().plusDays(1) : days().get(date.replaceAll("\\D", ""));
			if (day == null) {
				return fail("5505", "配送日期不可选，请重新选择");
			}
			double freight = freight(shop, goods), points = yuan(r.p("points_price")), card = yuan(r.p("giftcardPrice")),
					balance = yuan(r.p("accountMoney"));
			if (points < 0 || card < 0 || balance < 0 || points * 100 > num(m, "points") + 1e-6 || card > num(m, "giftcard") + 1e-6
					|| balance > num(m, "balance") + 1e-6) {
				return fail("5503", "抵扣金额超出可用额度");
			}
			if (points > goods - off + 1e-6 || card + balance > goods - off - points + freight + 1e-6) {
				return fail("5504", "抵扣金额超出订单金额");
			}
			double due = Math.max(0, Math.round((goods + freight - off - points - card - balance) * 100) / 100.0);
			JsonObject order = shop.addOrder(m, "1", lines);
			order.addProperty("bookDate", day.toString());
			order.addProperty("cashCoupon", Shop.money(off));
			if (refusal == null) {
				coupon.addProperty("is_enable", "3");
				WalletApi.countCoupons(shop, m);
			}
			order.addProperty("memberPointsPrice", Shop.money(points));
			order.addProperty("giftcardPrice", Shop.money(card));
			order.addProperty("accountMoney", Shop.money(balance));
			order.addProperty("payMoney", Shop.money(due));
			order.addProperty("isShowPrice", r.p("is_show_price"));
			if (r.p("needInvoice").equals("1")) {
				order.addProperty("invoiceType", "1");
				order.addProperty("invoiceTitle", r.p("invoiceTitle"));
				order.addProperty("invoiceContent", r.p("invoiceContent"));
			}
			m.data.addProperty("points", String.valueOf(Math.round(num(m, "points") - points * 100)));
			m.data.addProperty("giftcard", Shop.money(num(m, "giftcard") - card));
			WalletApi.spendGiftcards(shop, m, Shop.str(order, "orderId"), card);
			m.data.addProperty("balance", Shop.money(num(m, "balance") - balance));
			for (Map.Entry<String, Integer> l : lines.entrySet()) {
				JsonObject stock = shop.products.get(l.getKey()).getAsJsonObject("stock");
				stock.addProperty(r.site(), stock.get(r.site()).getAsInt() - l.getValue());
				m.cart.remove(l.getKey());
			}
			if (due == 0) {
				Shop.setStatus(order, "2");
			}
			JsonObject o = ok();
			o.addProperty("orderIds", Shop.str(order, "orderId"));
			o.addProperty("total_pay_price", due);
			return o;
		};
		srv.route("/Shopping/Trade/Create", create);
		srv.route("/Order/Create", create);
		srv.route("/Wireless/GetSerialNumber", r -> {
			Shop.Member m = r.session().member;
			double total = 0;
			for (String id : r.p("order_ids").split(",")) {
				JsonObject order = m == null ? null : Shop.order(m, id);
				if (order == null || !Shop.str(order, "orderStatus").equals("1")) {
					JsonObject o = fail("5601", order == null ? "订单不存在" : "订单状态已变更，无需支付");
					o.addProperty("is_success", "F");
					return o;
				}
				total += order.get("payMoney").getAsDouble();
			}
			JsonObject pay = new JsonObject();
			pay.addProperty("member_id", m.id());
			pay.addProperty("order_ids", r.p("order_ids"));
			pay.addProperty("channel_name", r.p("channel_name"));
			pay.addProperty("total_amount", Shop.money(total));
			String no = "P" + Shop.newToken().substring(0, 16);
			payNos.put(no, pay);
			JsonObject o = ok();
			o.addProperty("is_success", "T");
			o.addProperty("pay_no", no);
			o.addProperty("total_amount", Shop.money(total));
			o.addProperty("channel_name", r.p("channel_name"));
			return o;
		});
		srv.route("/Wireless/GetPaySign", r -> {
			JsonObject pay = payNos.get(r.p("pay_no"));
			if (pay == null || !Shop.str(pay, "member_id").equals(r.p("member_id"))) {
				return fail("5602", "支付单号无效");
			}
			if (Math.abs(yuan(r.p("total_amount")) - pay.get("total_amount").getAsDouble()) > 0.005) {
				return fail("5603", "支付金额不符");
			}
			String channel = r.p("channel_name");
			JsonObject ret = new JsonObject();
			if (channel.equals("WEIXIN_M")) {
				ret.addProperty("appid", "YOUR_WECHAT_APP_ID");
				ret.addProperty("partnerid", "1900000000");
				ret.addProperty("prepayid", "wx" + r.p("pay_no"));
				ret.addProperty("noncestr", Shop.newToken().substring(0, 16));
				ret.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
				ret.addProperty("sign", Integer.toHexString((r.p("pay_no") + channel).hashCode()));
			} else if (channel.equals("ALIPAY_M")) {
				ret.addProperty("pay_link", "out_trade_no=\"" + r.p("pay_no") + "\"&total_fee=\"" + Shop.str(pay, "total_amount") + "\"");
			} else if (channel.equals("CMB_WALLET")) {
				ret.addProperty("pay_url", "http://127.0.0.1/cmb/pay?pay_no=" + r.p("pay_no"));
				ret.addProperty("pay_date", LocalDate.now().toString().replace("-", ""));
			} else {
				return fail("5604", "不支持的支付方式");
			}
			pay.addProperty("channel_name", channel);
			JsonObject o = ok();
			o.add("return_json", ret);
			return o;
		});
		srv.route("/Wireless/GetTradeStatus", r -> {
			JsonObject pay = payNos.get(r.p("pay_no"));
			if (pay == null) {
				return fail("5602", "支付单号无效");
			}
			Shop.Member m = shop.members.get(Shop.str(pay, "member_id"));
			boolean paid = true;
			for (String id : Shop.str(pay, "order_ids").split(",")) {
				JsonObject order = Shop.order(m, id);
				paid &= order != null && !"1 0".contains(Shop.str(order, "orderStatus"));
			}
			JsonObject o = ok();
			o.addProperty("pay_no", r.p("pay_no"));
			o.addProperty("trade_status", paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
			return o;
		});
	}

	/** product_list JSON [{product_id, sku_num}] -> product_id -> quantity (repeats add up). */
	private static Map<String, Integer> lines(String json) {
		Map<String, Integer> lines = new LinkedHashMap<>();
		JsonArray list = json.startsWith("[") ? ShopServer.GSON.fromJson(json, JsonArray.class) : new JsonArray();
		for (JsonElement e : list) {
			String n = Shop.str(e.getAsJsonObject(), "sku_num");
			lines.merge(Shop.str(e.getAsJsonObject(), "product_id"), n.matches("\\d{1,6}") ? Integer.parseInt(n) : 0, Integer::sum);
		}
		return lines;
	}

	/** 5203 with the lines the caller's site cannot supply in full, or null when all are in stock. */
	private static JsonObject lack(Shop shop, Req r, Map<String, Integer> lines) {
		JsonArray lack = new JsonArray();
		for (Map.Entry<String, Integer> l : lines.entrySet()) {
			JsonObject p = shop.products.get(l.getKey());
			Integer stock = p == null ? null : shop.stock(p, r.site());
			if (p != null && stock != null && l.getValue() > stock) {
				JsonObject item = new JsonObject();
				for (String k : new String[] {"product_id", "shortname", "name", "specifications"}) {
					item.addProperty(k, Shop.str(p, k));
				}
				item.addProperty("url", Shop.str(p, "image_url"));
				item.addProperty("price", Shop.money(Shop.price(p)));
				item.addProperty("sku_num", l.getValue());
				item.addProperty("stockNum", stock);
				lack.add(item);
			}
		}
		if (lack.size() == 0) {
			return null;
		}
		JsonObject o = fail("5203", "以下商品库存不足");
		o.add("lack_product_list", lack);
		return o;
	}

	/**
	 * Why the member can't use the coupon on these lines, or null: it must be the member's own and usable, its product in
	 * the order, the goods at the threshold its title names (满N).
	 */
	private static String couponRefusal(JsonObject coupon, Shop.Member m, Map<String, Integer> lines, double goods) {
		if (coupon == null || !Shop.str(coupon, "member_id").equals(m.id())) {
			return "优惠券不存在";
		}
		String state = WalletApi.couponState(coupon), pid = Shop.str(coupon, "product_id"),
				full = Shop.str(coupon, "title").replaceAll("^满(\\d+)减.*|.*", "$1");
		if (state.equals("3")) {
			return "优惠券已使用";
		}
		if (state.equals("4")) {
			return "优惠券已过期";
		}
		if (!pid.isEmpty() && !lines.containsKey(pid)) {
			return "订单中没有该券可用的商品";
		}
		return !full.isEmpty() && goods < Double.parseDouble(full) ? "商品金额未满" + full + "元，不能使用该券" : null;
	}

	/** What a usable coupon takes off: its amount, at most the goods, or for a product coupon at most that product's price (all of it when deduct_type is 1). */
	private static double couponAmount(Shop shop, JsonObject coupon, double goods) {
		String pid = Shop.str(coupon, "product_id");
		double unit = pid.isEmpty() ? goods : Shop.price(shop.products.get(pid));
		return !pid.isEmpty() && Shop.str(coupon, "deduct_type").equals("1") ? unit : Math.min(yuan(Shop.str(coupon, "amount")), unit);
	}

	/**
	 * The delivery days offered from today, tomorrow and the two days after, by the digits of their month and day: the form
	 * shows "12-18周五" as offered and sends it so, or as "12月18日（周五）" once chosen in its picker.
	 */
	private static Map<String, LocalDate> days() {
		Map<String, LocalDate> days = new LinkedHashMap<>();
		for (int i = 1; i <= 3; i++) {
			LocalDate d = LocalDate.now().plusDays(i);
			days.put(String.format("%02d%02d", d.getMonthValue(), d.getDayOfMonth()), d);
		}
		return days;
	}

	private static double freight(Shop shop, double goods) {
		JsonObject fr = shop.seed.getAsJsonObject("freight");
		return goods == 0 || goods >= fr.get("free_shipping_price").getAsDouble() ? 0 : fr.get("freight").getAsDouble();
	}

	private static double num(Shop.Member m, String key) {
		String v = Shop.str(m.data, key);
		return v.isEmpty() ? 0 : Double.parseDouble(v);
	}

	private static double yuan(String v) {
		return v.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(v) : 0;
	}

	private static JsonObject amount(String key, double v) {
		JsonObject o = new JsonObject();
		o.addProperty(key, v);
		return o;
	}
}

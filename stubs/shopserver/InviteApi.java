// Working replacement of the app's backend (tests and the start): share-money cards, invitations sent and their records.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class InviteApi {
	private InviteApi() {
	}

	interface Call {
		JsonObject handle(Req r, Shop.Member m) throws Exception;
	}

	/** A route for members named by member_id (what these screens send) or by their session. */
	private static void member(ShopServer srv, String path, Call call) {
		srv.route(path, r -> {
			Shop.Member m = srv.shop.members.get(r.p("member_id"));
			m = m != null ? m : r.session().member;
			return m == null ? fail("4100", "请先登录") : call.handle(r, m);
		});
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		member(srv, "/FundInvitation/avticeApi", (r, m) -> {
			JsonObject card = WalletApi.find(shop, "fund_cards", "invite_code", r.p("invite_code"));
			if (r.p("name").isEmpty() || card == null) {
				return fail("5001", r.p("name").isEmpty() ? "请输入姓名" : "邀请码不存在");
			}
			if (!Shop.str(card, "member_id").isEmpty() || expired(card)) {
				return fail("5002", expired(card) ? "该分享礼金卡已过期" : "该邀请码已被绑定");
			}
			card.addProperty("member_id", m.id());
			card.addProperty("name", r.p("name"));
			m.data.addProperty("invite_status", "1");
			return ok();
		});
		member(srv, "/Invite/getInfoApi", (r, m) -> {
			JsonObject o = ok();
			o.addProperty("status", card(shop, m) == null ? "0" : "1");
			return o;
		});
		member(srv, "/FundInvitation/getSummaryInfo", (r, m) -> {
			JsonObject card = card(shop, m);
			if (card == null) {
				return fail("5003", "尚未绑定分享礼金卡");
			}
			JsonObject o = ok();
			for (String k : new String[] {"amount", "avg_amount", "people", "end_time"}) {
				o.addProperty(k, Shop.str(card, k));
			}
			int rebate = 0;
			for (JsonElement i : card.getAsJsonArray("invites")) {
				rebate += Shop.str(i.getAsJsonObject(), "is_enable").equals("1") ? i.getAsJsonObject().get("amount").getAsInt() : 0;
			}
			o.addProperty("invite_people", String.valueOf(card.getAsJsonArray("invites").size()));
			o.addProperty("overdueflag", expired(card) ? "1" : "0");
			o.addProperty("rebate_amount", String.valueOf(rebate));
			o.addProperty("total_amount", Shop.str(card, "amount"));
			o.addProperty("invite_day", String.valueOf(Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(Shop.str(card, "end_time"))))));
			return o;
		});
		member(srv, "/FundInvitation/sendInvite", (r, m) -> {
			JsonObject card = card(shop, m);
			if (card == null || expired(card)) {
				return fail("5004", card == null ? "尚未绑定分享礼金卡" : "您的分享礼金卡已经过期");
			}
			JsonArray invites = card.getAsJsonArray("invites");
			if (invites.size() >= card.get("people").getAsInt()) {
				return fail("5005", "已邀请" + Shop.str(card, "people") + "个好友，不能再发送邀请了");
			}
			String code = Shop.newToken().substring(0, 6).toUpperCase();
			JsonObject invite = new JsonObject();
			invite.addProperty("unique_id", code);
			invite.addProperty("source", r.p("source"));
			invite.addProperty("is_enable", "3");
			invite.addProperty("amount", Shop.str(card, "avg_amount"));
			invite.addProperty("creation_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
			invite.addProperty("reg_mobile", "");
			invite.addProperty("nickname", "");
			invites.add(invite);
			JsonObject o = ok();
			o.addProperty("title", Shop.str(m.data, "nickname") + "送你" + Shop.str(card, "avg_amount") + "元红包");
			o.addProperty("content", "注册时填写邀请码" + code + "，即得" + Shop.str(card, "avg_amount") + "元红包：https://www.shop.example/invite/" + code);
			return o;
		});
		member(srv, "/FundInvitation/listApi", (r, m) -> {
			JsonObject card = card(shop, m);
			JsonArray invites = card == null ? new JsonArray() : card.getAsJsonArray("invites");
			int page = r.p("page").matches("\\d+") ? Integer.parseInt(r.p("page")) : 1, registered = 0, used = 0;
			JsonArray info = new JsonArray();
			for (int i = 0; i < invites.size(); i++) {
				String state = Shop.str(invites.get(i).getAsJsonObject(), "is_enable");
				registered += state.equals("3") ? 0 : 1;
				used += state.equals("1") ? 1 : 0;
				if (i >= (page - 1) * 10 && i < page * 10) {
					info.add(invites.get(i));
				}
			}
			JsonObject o = ok();
			o.addProperty("invint_num", String.valueOf(invites.size()));
			o.addProperty("register_num", String.valueOf(registered));
			o.addProperty("used_num", String.valueOf(used));
			o.add("info", info);
			return o;
		});
		member(srv, "/Invite/listApi", (r, m) -> {
			JsonObject card = card(shop, m);
			List<String> status = Arrays.asList(r.p("status").split(","));
			JsonArray list = new JsonArray();
			int earning = 0, earned = 0;
			for (JsonElement e : card == null ? new JsonArray() : card.getAsJsonArray("invites")) {
				JsonObject i = e.getAsJsonObject();
				String state = Shop.str(i, "is_enable");
				earned += state.equals("1") ? i.get("amount").getAsInt() : 0;
				earning += state.equals("1") ? 0 : i.get("amount").getAsInt();
				if (status.contains(state)) {
					JsonObject row = new JsonObject();
					row.addProperty("invite_log_id", Shop.str(i, "unique_id"));
					row.addProperty("nickname", Shop.str(i, "nickname"));
					row.addProperty("reg_mobile", Shop.str(i, "reg_mobile"));
					row.addProperty("mobile", Shop.str(i, "reg_mobile"));
					row.addProperty("is_enable", state);
					row.addProperty("log_amount", Shop.str(i, "amount"));
					row.addProperty("creation_time", Shop.str(i, "creation_time"));
					row.addProperty("source", Shop.str(i, "source"));
					row.addProperty("member_id", m.id());
					for (String k : new String[] {"email", "avatar_url", "order_id", "coupons_number", "type", "invite_member_id"}) {
						row.addProperty(k, "");
					}
					list.add(row);
				}
			}
			JsonObject o = ok();
			o.addProperty("InviteAmountTotal", String.valueOf(earning));
			o.addProperty("CompletAmountTotal", String.valueOf(earned));
			o.add("list", list);
			return o;
		});
	}

	/** The member's share-money card (the last one bound), or null. */
	private static JsonObject card(Shop shop, Shop.Member m) {
		JsonObject card = null;
		for (JsonObject c : WalletApi.all(shop, "fund_cards")) {
			card = Shop.str(c, "member_id").equals(m.id()) ? c : card;
		}
		return card;
	}

	private static boolean expired(JsonObject card) {
		return LocalDate.parse(Shop.str(card, "end_time")).isBefore(LocalDate.now());
	}
}

// Working replacement of the app's backend (tests and the start): registration, code login, image captcha,
// verification codes (kept in Shop.codes and printed), passwords, pay password, phone and e-mail binding.
package shopserver;

import com.google.gson.JsonObject;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class SafeApi {
	private SafeApi() {
	}

	/** A failure whose text the app picks from erron (error_message left empty). */
	private static JsonObject err(String erron) {
		return fail(erron, "");
	}

	private static boolean isMobile(String s) {
		return s.matches("1\\d{10}");
	}

	private static JsonObject needLogin() {
		return fail("4100", "请先登录");
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		// Codes: /Sms/Send serves registration (sms_type 1: a short {"flag":0|1}) and code login (captcha_type).
		srv.route("/Sms/Send", r -> {
			String mobile = r.p("mobile");
			if (r.p("sms_type").equals("1")) {
				JsonObject o = new JsonObject();
				boolean free = isMobile(mobile) && shop.byAccount(mobile) == null;
				if (free) {
					shop.sendCode("reg", mobile);
				}
				o.addProperty("flag", free ? 1 : 0);
				return o;
			}
			if (!isMobile(mobile)) {
				return fail("4105", "获取验证码失败\n请检查手机号是否错误");
			}
			shop.sendCode("login", mobile);
			return ok();
		});
		srv.route("/Member/FastRegLogin", r -> {
			String mobile = r.p("mobile");
			if (!shop.useCode("login", mobile, r.p("verify"))) {
				return fail("4305", "验证码错误");
			}
			Shop.Member m = shop.byAccount(mobile);
			if (m == null) {
				m = newMember(shop, mobile, "", "");
				m.data.addProperty("invite_code", r.p("invite_code"));
			}
			return AccountApi.login(shop, r, m);
		});
		srv.route("/Member/CheckMobileReg", r -> shop.byAccount(r.p("mobile")) != null ? ok() : err("4104"));
		srv.route("/Member/getCodeImg", r -> {
			Shop.Session s = r.session();
			s.captcha = Integer.toString(1000 + new java.util.Random().nextInt(9000));
			JsonObject data = new JsonObject();
			data.addProperty("captcha_image", "https://s2.shopimg.example/captcha/" + Shop.newToken() + ".png");
			JsonObject o = ok();
			o.add("data", data);
			return o;
		});
		srv.route("/Member/checkoutCode", r -> {
			String c = r.session().captcha;
			if (c == null || !c.equalsIgnoreCase(r.p("code"))) {
				return fail("4109", "图片验证码错误");
			}
			JsonObject o = ok();
			o.addProperty("error_message", "验证通过");
			return o;
		});
		srv.route("/Member/RegMobile", r -> {
			String mobile = r.p("username");
			if (shop.byAccount(mobile) != null) {
				return fail("4102", "您输入的账号已被注册");
			}
			if (r.p("password").length() < 6 || !shop.useCode("reg", mobile, r.p("sms_token"))) {
				return fail("4305", "注册失败");
			}
			Shop.Member m = newMember(shop, mobile, "", r.p("password"));
			m.data.addProperty("invite_code", r.p("code"));
			return AccountApi.login(shop, r, m);
		});
		srv.route("/Member/RegEmail", r -> {
			String email = r.p("username");
			if (!email.contains("@") || r.p("password").length() < 6) {
				return fail("4103", "注册失败");
			}
			if (shop.byAccount(email) != null) {
				return fail("4102", "您输入的账号已被注册");
			}
			newMember(shop, "", email, r.p("password"));
			return ok();
		});

		// Forgotten / first login password: a code to the account, its check marks the session, then the password.
		ShopServer.Api sendReset = r -> {
			String to = r.p("mobile").isEmpty() ? r.p("email") : r.p("mobile");
			if (shop.byAccount(to) == null) {
				return err("4105");
			}
			shop.sendCode("reset", to);
			return ok();
		};
		srv.route("/Sms/ForgetPass", sendReset);
		srv.route("/Sms/SendSMS", sendReset);
		srv.route("/SafeInfo/sendForgetPwd", sendReset);
		ShopServer.Api verifyReset = r -> {
			String to = r.p("mobile").isEmpty() ? r.p("email") : r.p("mobile");
			String code = r.p("token").isEmpty() ? r.p("verify_code") : r.p("token");
			Shop.Member m = shop.byAccount(to);
			if (m == null || !shop.useCode("reset", to, code)) {
				return err("4305");
			}
			r.session().passed.put("reset", m.id());
			return ok();
		};
		srv.route("/Sms/ForgetPassToken", verifyReset);
		srv.route("/SafeInfo/verifyForgetPwd", verifyReset);
		srv.route("/Member/ForgetPass", r -> setPassword(shop, r));
		srv.route("/Member/SetLoginPassword", r -> {
			if (r.p("verify").isEmpty()) {
				return setPassword(shop, r);
			}
			// Bind a phone and set the password in one step (the code came from /Sms/BindingMobile).
			Shop.Member m = r.session().member;
			String mobile = r.p("mobile");
			if (m == null) {
				return needLogin();
			}
			Shop.Member other = shop.byAccount(mobile);
			if (other != null && other != m) {
				return fail("4201", "该手机号已被其他账号绑定");
			}
			if (r.p("password").length() < 6 || !shop.useCode("bind", mobile, r.p("verify"))) {
				return fail("4305", "验证码错误或密码不足6位");
			}
			m.data.addProperty("mobile", mobile);
			m.data.addProperty("password", r.p("password"));
			return ok();
		});
		srv.route("/Member/ChangePass", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return needLogin();
			}
			if (!r.p("old_password").equals(Shop.str(m.data, "password"))) {
				return err("4200");
			}
			String p = r.p("password");
			if (p.length() < 6 || p.length() > 16) {
				return fail("4106", "密码为6-16位！");
			}
			m.data.addProperty("password", p);
			return ok();
		});

		// Phone binding: codes to a phone, the old phone's check, then the new phone.
		srv.route("/Sms/BindingMobile", r -> {
			String mobile = r.p("mobile");
			if (r.session().member == null) {
				return needLogin();
			}
			if (!isMobile(mobile)) {
				return err("4105");
			}
			String sent = shop.codes.get("bind_time:" + mobile);
			if (sent != null && System.currentTimeMillis() - Long.parseLong(sent) < 60000) {
				return err("4306");
			}
			shop.codes.put("bind_time:" + mobile, String.valueOf(System.currentTimeMillis()));
			shop.sendCode("bind", mobile);
			return ok();
		});
		srv.route("/Member/VerifyMobileOld", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return needLogin();
			}
			if (!shop.useCode("bind", Shop.str(m.data, "mobile"), r.p("sms_token"))) {
				return err("4305");
			}
			r.session().passed.put("old_mobile", m.id());
			return ok();
		});
		srv.route("/Member/ChangeMobile", r -> {
			Shop.Session s = r.session();
			Shop.Member m = s.member;
			String mobile = r.p("mobile");
			if (m == null) {
				return needLogin();
			}
			if (mobile.equals(Shop.str(m.data, "mobile"))) {
				return err("4021");
			}
			if (shop.byAccount(mobile) != null) {
				return err("4201");
			}
			if (!Shop.str(m.data, "mobile").isEmpty() && !m.id().equals(s.passed.get("old_mobile"))) {
				return err("4202");
			}
			if (!shop.useCode("bind", mobile, r.p("sms_token"))) {
				return err("4305");
			}
			s.passed.remove("old_mobile");
			m.data.addProperty("mobile", mobile);
			return ok();
		});
		srv.route("/Member/GetSafetyInfo", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return needLogin();
			}
			JsonObject o = ok();
			o.addProperty("mobile", Shop.str(m.data, "mobile"));
			o.addProperty("email", Shop.str(m.data, "email"));
			o.addProperty("is_pay_pwd", Shop.str(m.data, "pay_password").isEmpty() ? "0" : "1");
			o.addProperty("email_status", Shop.str(m.data, "email").isEmpty() ? "0" : "1".equals(Shop.str(m.data, "validate_email")) ? "2" : "1");
			return o;
		});

		// E-mail: bind (code to the new address), activate (code to the bound one), change (old, then new).
		srv.route("/Member/BindEmailVerifyEmail", r -> emailCode(shop, r, r.p("email"), "bind_email"));
		srv.route("/Member/ChangeEmailSendToken", r -> {
			Shop.Member m = r.session().member;
			if (m != null && !m.id().equals(r.session().passed.get("old_email"))) {
				return fail("4202", "请先验证原邮箱");
			}
			return emailCode(shop, r, r.p("email"), "change_email");
		});
		srv.route("/Member/EmailActivate", r -> oldEmailCode(shop, r, "activate"));
		srv.route("/Member/ChangeEmailSentTokenOld", r -> oldEmailCode(shop, r, "old_email"));
		srv.route("/Member/BindEmailVerify", r -> emailVerify(shop, r, "bind_email"));
		srv.route("/Member/EmailActivateVerify", r -> emailVerify(shop, r, "activate"));
		srv.route("/Member/ChangeEmailVerifyOld", r -> emailVerify(shop, r, "old_email"));
		srv.route("/Member/ChangeEmailVerify", r -> emailVerify(shop, r, "change_email"));

		// Pay password.
		srv.route("/Member/SetPayPwd", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return needLogin();
			}
			if (r.p("password").isEmpty() || !Shop.str(m.data, "pay_password").isEmpty()) {
				return fail("4110", "设置失败，请重新输入");
			}
			m.data.addProperty("pay_password", r.p("password"));
			return ok();
		});
		srv.route("/Member/ChangePayPwd", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return needLogin();
			}
			if (!r.p("old_password").equals(Shop.str(m.data, "pay_password")) || r.p("password").isEmpty()) {
				return err("4200");
			}
			m.data.addProperty("pay_password", r.p("password"));
			return ok();
		});
		srv.route("/Member/ValidatePayPwd", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return needLogin();
			}
			String pwd = Shop.str(m.data, "pay_password");
			return !pwd.isEmpty() && pwd.equals(r.p("password")) ? ok() : fail("4200", "支付密码错误");
		});
		srv.route("/SafeInfo/forgetPayPwd", r -> {
			Shop.Member m = r.session().member;
			String to = r.p("receive");
			if (m == null) {
				return needLogin();
			}
			if (to.isEmpty() || (!to.equals(Shop.str(m.data, "mobile")) && !to.equals(Shop.str(m.data, "email")))) {
				return err("4105");
			}
			shop.sendCode("pay", to);
			return ok();
		});
		srv.route("/SafeInfo/verifyForgetPayPwd", r -> {
			Shop.Member m = r.session().member;
			if (m == null) {
				return needLogin();
			}
			if (!shop.useCode("pay", r.p("receive"), r.p("verify_code"))) {
				return err("4305");
			}
			r.session().passed.put("pay_reset", m.id());
			return ok();
		});
		srv.route("/Member/ForgetPayPwd", r -> {
			Shop.Member m = r.session().member;
			if (m == null || !m.id().equals(r.session().passed.get("pay_reset")) || r.p("password").isEmpty()) {
				return fail("4107", "设置失败，请重新输入");
			}
			r.session().passed.remove("pay_reset");
			m.data.addProperty("pay_password", r.p("password"));
			return ok();
		});
	}

	private static Shop.Member newMember(Shop shop, String mobile, String email, String password) {
		JsonObject d = new JsonObject();
		d.addProperty("member_id", String.valueOf(10001 + shop.members.size()));
		d.addProperty("nickname", mobile.isEmpty() ? email : mobile.substring(0, 3) + "****" + mobile.substring(7));
		d.addProperty("mobile", mobile);
		d.addProperty("email", email);
		d.addProperty("password", password);
		d.addProperty("avatar_url", "");
		d.addProperty("validate_email", "0");
		Shop.Member m = new Shop.Member(d);
		shop.members.put(m.id(), m);
		return m;
	}

	/** Sets the login password of the member whose code this session passed (forgotten password, first password). */
	private static JsonObject setPassword(Shop shop, Req r) {
		Shop.Member m = shop.members.get(r.session().passed.get("reset"));
		if (m == null || r.p("password").isEmpty()) {
			return fail("4107", "");
		}
		r.session().passed.remove("reset");
		m.data.addProperty("password", r.p("password"));
		return ok();
	}

	/** A code to a new address, unless another member holds it (4604); the address waits in the session. */
	private static JsonObject emailCode(Shop shop, Req r, String email, String purpose) {
		Shop.Member m = r.session().member;
		if (m == null) {
			return needLogin();
		}
		if (!email.contains("@")) {
			return fail("4105", "请输入正确的邮箱");
		}
		Shop.Member other = shop.byAccount(email);
		if (other != null && other != m) {
			return fail("4604", "该邮箱已经被其他账号绑定");
		}
		r.session().passed.put(purpose, email);
		shop.sendCode(purpose, email);
		return ok();
	}

	/** A code to the member's bound address. */
	private static JsonObject oldEmailCode(Shop shop, Req r, String purpose) {
		Shop.Member m = r.session().member;
		if (m == null) {
			return needLogin();
		}
		String email = Shop.str(m.data, "email");
		if (email.isEmpty()) {
			return fail("4105", "发送失败");
		}
		r.session().passed.put(purpose, email);
		shop.sendCode(purpose, email);
		return ok();
	}

	/** Checks the code of an e-mail step and applies it: bind/change set the address, activate validates it. */
	private static JsonObject emailVerify(Shop shop, Req r, String purpose) {
		Shop.Session s = r.session();
		Shop.Member m = s.member;
		if (m == null) {
			return needLogin();
		}
		String email = s.passed.get(purpose);
		if (email == null || !shop.useCode(purpose, email, r.p("verify_code"))) {
			return fail("4305", "验证码错误！");
		}
		s.passed.remove(purpose);
		if (purpose.equals("old_email")) {
			s.passed.put("old_email", m.id());
		} else {
			m.data.addProperty("email", email);
			m.data.addProperty("validate_email", "1");
		}
		return ok();
	}
}

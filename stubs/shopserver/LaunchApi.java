// Working replacement of the app's backend (tests and the start): hot-patch files and the fixed error-log address.
package shopserver;

import com.google.gson.JsonObject;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

final class LaunchApi {
	private LaunchApi() {
	}

	static void register(ShopServer srv) {
		Shop shop = srv.shop;
		// The patch file named by /AppAnPatch/returnPatch's url (.../AppAnPatch/file/name/<file>); only the current patch is served.
		srv.route("/AppAnPatch/file", r -> {
			JsonObject patch = shop.seed.getAsJsonObject("app").getAsJsonObject("patch");
			String url = patch == null ? "" : Shop.str(patch, "url");
			if (r.p("name").isEmpty() || !url.endsWith("/" + r.p("name"))) {
				return fail("404", "no such patch");
			}
			JsonObject o = ok();
			o.addProperty("name", r.p("name"));
			o.addProperty("priority", Shop.str(patch, "priority"));
			return o;
		});
		srv.route("/app/shopapp/log.php", r -> {
			shop.reports.add(r.params.toString());
			JsonObject o = ok();
			o.addProperty("count", shop.reports.size());
			return o;
		});
	}
}

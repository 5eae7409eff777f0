package shopserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ShopServerTest {
	private ShopServer server;

	@Before
	public void start() throws Exception {
		server = ShopServer.start(0);
	}

	@After
	public void stop() {
		server.stop();
	}

	private JsonObject post(String path, String siteId, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.setRequestProperty("siteid", siteId);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	@Test
	public void eachAnonymousSessionIsNew() throws Exception {
		String first = post("/Member/AnonymityGetSession", "1", "").get("session_id").getAsString();
		String second = post("/Member/AnonymityGetSession", "1", "").get("session_id").getAsString();
		assertFalse(first.isEmpty());
		assertNotEquals(first, second);
	}

	@Test
	public void loginRefusesAWrongPasswordAndTheTokenLogsInOnce() throws Exception {
		assertEquals("4101", post("/Member/Login", "1", "username=13800000000&password=bad").get("erron").getAsString());
		JsonObject ok = post("/Member/Login", "1", "username=13800000000&password=123456");
		assertEquals("1", ok.get("flag").getAsString());
		String token = ok.get("login_token").getAsString();
		assertEquals("1", post("/Member/AutoLogin", "1", "login_token=" + token).get("flag").getAsString());
		assertEquals("4100", post("/Member/AutoLogin", "1", "login_token=" + token).get("erron").getAsString());
	}

	@Test
	public void homeIsUnchangedOnlyForTheSameSiteAndEtag() throws Exception {
		String etag = post("/Home/newindex", "1", "").get("etag").getAsString();
		assertEquals(3, post("/Home/newindex", "1", "etag=" + etag).get("flag").getAsInt());
		assertEquals(1, post("/Home/newindex", "2", "etag=" + etag).get("flag").getAsInt());
		assertEquals(1, post("/Home/newindex", "1", "etag=x" + etag).get("flag").getAsInt());
	}
}

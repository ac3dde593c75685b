package com.pribevo.server;

import static com.pribevo.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pribevo.TestSupport;
import com.pribevo.Util.PointServerUtils;
import com.pribevo.phonecleaner.AboutusActivity;
import com.pribevo.phonecleaner.MainActivity;
import com.pribevo.phonecleaner.WelcomeActivity;
import com.pribevo.utils.AdsUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The pro-user check and the remote app switch. */
@RunWith(RobolectricTestRunner.class)
public class ServersTest {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetApp();
		server = TestSupport.startServer(true, "redirect");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Counts recorded requests that begin with path, query string included, over an array taken
	 * from the list at call time.
	 */
	private int asked(String path) {
		int count = 0;
		for (String request : server.getRequests().toArray(new String[0])) {
			count += request.startsWith(path) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void welcomeAsksTheProUserServerAndStaysUnpaid() {
		TestSupport.config(TestSupport.channel(), "on");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		TestSupport.idle(2300);
		TestSupport.next(welcome, MainActivity.class);
		// Once home is open, the welcome page has sent exactly one pro-user query with a user_id
		// parameter.
		TestSupport.waitFor(() -> asked(StandInServer.PRO_USER_PATH + "?user_id=") == 1);
		TestSupport.settle();
		assertFalse(prefs().getBoolean("isactive", false));
		assertFalse(AdsUtils.isactive());
	}

	@Test
	public void onlyAPaid111OrderUnlocks() throws Exception {
		// One-element arrays let the handler lambda read a changed answer and count queries, since
		// captured locals must be effectively final.
		final String[] answer = { "[{\"orderId\":\"222\",\"resultCode\":\"0\"},"
				+ "{\"orderId\":\"111a\",\"resultCode\":\"1\"}]" };
		final int[] queries = { 0 };
		// Port 0 on loopback lets the system pick a free port, which is read back below to build
		// the URL.
		HttpServer own = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		own.createContext("/", exchange -> {
			byte[] body = answer[0].getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
			// The query is counted after the body is closed, so waiting on the count means the app
			// has its full answer.
			queries[0]++;
		});
		own.start();
		try {
			TestSupport.setStatic(PointServerUtils.class, "queryProUrl",
					"http://127.0.0.1:" + own.getAddress().getPort() + "/query");
			TestSupport.config(TestSupport.channel(), "on");
			Robolectric.buildActivity(AboutusActivity.class).setup();
			PointServerUtils.rereshProUserByServer(TestSupport.context());
			TestSupport.waitFor(() -> queries[0] == 1);
			TestSupport.settle();
			// Order 222 is paid (resultCode 0) but 111a is not, so the app stays locked.
			assertFalse(prefs().getBoolean("isactive", false));

			// Now 111a has resultCode 0. This unlocks the app and clears the pending unsuccessful
			// order id to an empty string.
			answer[0] = "[{\"orderId\":\"111a\",\"resultCode\":\"0\"}]";
			prefs().edit().putString("unSuccessPayOrderId", "o1").commit();
			PointServerUtils.rereshProUserByServer(TestSupport.context());
			TestSupport.waitFor(() -> prefs().getBoolean("isactive", false));
			assertEquals("", prefs().getString("unSuccessPayOrderId", null));
		} finally {
			own.stop(0);
		}
	}

	@Test
	public void appConfigIsStoredPerVersionAndChannelAndTold() {
		Robolectric.buildActivity(AboutusActivity.class).setup();
		String key = "isOpen1" + TestSupport.channel();
		// null means the callback has not run yet.
		final Boolean[] told = { null };
		ServerUtils.rereshAppConfig(TestSupport.context(), "app1", isChecked -> told[0] = isChecked);
		TestSupport.waitFor(() -> told[0] != null);
		assertTrue(told[0]);
		assertTrue(prefs().getBoolean(key, false));
		// The successful call made exactly one app-config request with a userId parameter.
		assertEquals(1, asked(StandInServer.APP_CONFIG_PATH + "?userId="));

		// A failed request changes nothing.
		prefs().edit().putBoolean(key, false).commit();
		told[0] = null;
		ServerUtils.queryUrl = server.url("/missing");
		ServerUtils.rereshAppConfig(TestSupport.context(), "app1", isChecked -> told[0] = isChecked);
		TestSupport.waitFor(() -> asked("/missing") == 1);
		TestSupport.settle();
		assertNull(told[0]);
		// The default of true proves the key still holds the false written before.
		assertFalse(prefs().getBoolean(key, true));

		// Not stored yet: it asks, and answers with the channel's switch meanwhile.
		assertFalse(AdsUtils.isSwitcherOpen(TestSupport.context(), null, "app1"));
		// With the key false it returns false and makes a second request.
		TestSupport.waitFor(() -> asked("/missing") == 2);
		// Stored open: it answers at once and asks nobody.
		prefs().edit().putBoolean(key, true).commit();
		assertTrue(AdsUtils.isSwitcherOpen(TestSupport.context(), null, "app1"));
		TestSupport.settle();
		// Still two requests after settling, so the stored true answered without asking.
		assertEquals(2, asked("/missing"));
	}
}

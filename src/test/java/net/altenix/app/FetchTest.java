/*
 * Robolectric tests of the feed fetch. setUp serves the files in src/test/resources/feeds from a
 * local FeedService, points the app at it through the FeedServiceURL preference, and builds
 * MainActivity so its hourly alarm is scheduled. Each test fires that alarm with
 * StartApp.deliverAlarm, then checks stored rows, preferences and notifications. Further tests
 * cover failed or non-JSON responses, having no network, notifications with different ids, and
 * date parsing.
 */
package net.altenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import feedservice.FeedService;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FetchTest {

	private Application app;
	private SharedPreferences prefs;
	private FeedService feeds;

	@Before
	public void setUp() throws Exception {
		// A fixed zone makes parsed dates and the stored date fields match the expected values on
		// any host.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// Port 0 lets the server pick a free port, which url() then reports.
		feeds = new FeedService(new File("src/test/resources/feeds"), 0);
		prefs.edit().putString("FeedServiceURL", feeds.url()).commit();
		// Setting up MainActivity registers the repeating alarm that deliverAlarm later fires.
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	@After
	public void tearDown() {
		// Stops the server so each test's port is released.
		feeds.stop();
	}

	private List<AlteNix> stored() {
		DatabaseHandler dbhandler = new DatabaseHandler(app);
		dbhandler.open();
		List<AlteNix> rows = dbhandler.getAllNews();
		dbhandler.close();
		return rows;
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void alarmSavesNewerItemsOnceAndNotifies() throws Exception {
		StartApp.deliverAlarm(app);

		List<AlteNix> rows = stored();
		// The served files are expected to yield five items, newest first.
		assertEquals(5, rows.size());
		AlteNix newest = rows.get(0);
		assertEquals("A phone that folds three times", newest.getTitle());
		assertEquals("6", newest.getCategory());
		assertEquals("23/11/2026", newest.getDate());
		assertEquals(0, newest.getFav());
		// The update marker for category 6 is expected to end with the newest item's date,
		// 23/11/2026.
		assertEquals("@2026@11@23@16@10@0@23/11/2026", prefs.getString("TftechApp6UpdateTime", null));
		// A single notification for the fetch, which opens MainActivity when tapped.
		assertEquals(1, notifications().size());
		Notification notification = notifications().get(0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// Notifications were cleared first, so this second run over unchanged files must store no
		// duplicate rows and post nothing.
		StartApp.deliverAlarm(app);
		assertEquals(5, stored().size());
		assertEquals(0, notifications().size());
	}

	@Test
	public void eachFeedShapeGivesLinkImageAndShortText() throws Exception {
		StartApp.deliverAlarm(app);
		List<AlteNix> rows = stored();

		// Atom: the link from id, the image from the content's HTML.
		assertEquals("http://theverge.example/2026/11/23/phone", rows.get(0).getContentLink());
		assertEquals("http://img.example/phone.gif", rows.get(0).getImageLink());
		// The content ends with the platform line separator appended after the text.
		assertEquals("It opens into a tablet." + System.getProperty("line.separator"), rows.get(0).getContent());
		// RSS with link and a single item, the image from content:encoded.
		assertEquals("http://thenextweb.example/terminal-browser", rows.get(1).getContentLink());
		assertEquals("http://img.example/terminal.png", rows.get(1).getImageLink());
		// RSS with origLink, the image from the description, the text cut at 150 characters.
		AlteNix robots = rows.get(2);
		assertEquals("http://techcrunch.example/2026/11/21/robots/", robots.getContentLink());
		assertEquals("http://img.example/robots.jpg", robots.getImageLink());
		// 150 characters of text plus "..." and a newline make 154.
		assertEquals(154, robots.getContent().length());
		assertTrue(robots.getContent().startsWith("A start-up showed") && robots.getContent().endsWith("...\n"));
		// An item with no image found stores an empty string, not null.
		assertEquals("", rows.get(3).getImageLink());
		// The expression evaluates to 7803930, built from 2026, 11, 21, 9 and 30; that is the
		// value fulldate is expected to hold for this item.
		assertEquals(((((2026 - 2012) * 362 + 11 * 30 + 21) * 24 + 9) * 60) + 30, robots.getfulldate());
	}

	@Test
	public void notificationsWithOtherIdsKeepTheirOwnIntent() throws Exception {
		NotificationData data = new NotificationData(app);
		// Two notifications with ids 1 and 2 and different messages.
		data.SetNotification(R.drawable.logo_notif, "24Tech", "first", MainActivity.class, 1, "");
		data.SetNotification(R.drawable.logo_notif, "24Tech", "second", MainActivity.class, 2, "");
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The first keeps its own ContentMessage extra after the second is posted.
		assertEquals("first", shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent()
				.getStringExtra("ContentMessage"));
		shadowOf(manager).getNotification(2).contentIntent.send();
		// Sending the second one's intent must not cancel the first one's.
		assertFalse(shadowOf(shadowOf(manager).getNotification(1).contentIntent).isCanceled());
	}

	@Test
	public void unreachableServiceOrBadJsonRecordsNullStatus() throws Exception {
		// A request to port 1 on localhost is expected to fail, so the fetch gets null instead of
		// JSON.
		prefs.edit().putString("FeedServiceURL", "http://localhost:1/").commit();
		StartApp.deliverAlarm(app);
		assertEquals("null", prefs.getString("JsonStatus", ""));

		HttpServer html = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		html.createContext("/", exchange -> {
			// A 200 reply with an HTML body makes JSON parsing fail.
			byte[] body = "<html>moved</html>".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		html.start();
		// JsonStatus is reset to json first, so the next check proves that this run wrote null
		// again.
		prefs.edit().putString("FeedServiceURL", "http://localhost:" + html.getAddress().getPort() + "/")
				.putString("JsonStatus", "json").commit();
		StartApp.deliverAlarm(app);
		html.stop(0);
		assertEquals("null", prefs.getString("JsonStatus", ""));
		// Neither failure stores rows or posts a notification.
		assertEquals(0, stored().size());
		assertEquals(0, notifications().size());
	}

	@Test
	public void offlineFetchesNothing() throws Exception {
		// A null active network makes ConnectionDetector report offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		StartApp.deliverAlarm(app);
		// The fetch never starts, so JsonStatus is never written.
		assertNull(prefs.getString("JsonStatus", null));
		assertEquals(0, stored().size());
	}

	@Test
	public void convertTimestampToDateTriesEachFormatThenFallsBackToNow() {
		// Three formats of the same instant, with day name and offset, plain, and ISO 8601, must
		// all give the same milliseconds.
		assertEquals(1795253415000L, AltenixAlarmR.ConvertTimestampToDate("Sat, 21 Nov 2026 09:30:15 +0000").getTime());
		assertEquals(1795253415000L, AltenixAlarmR.ConvertTimestampToDate("2026-11-21 09:30:15").getTime());
		assertEquals(1795253415000L, AltenixAlarmR.ConvertTimestampToDate("2026-11-21T09:30:15Z").getTime());
		// Unparseable text falls back to the current time, so the result must lie between the
		// readings taken before and after.
		long before = System.currentTimeMillis();
		long fallback = AltenixAlarmR.ConvertTimestampToDate("yesterday").getTime();
		assertTrue(fallback >= before && fallback <= System.currentTimeMillis());
	}
}

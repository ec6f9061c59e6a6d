/*
 * Robolectric tests of opening and reading an item. They cover the splash hand-off to
 * MainActivity, a row tap opening ViewNews and its WebView, the offline toast, and sharing the
 * link through a chooser. They also cover the back paths out of ViewNews, including the return to
 * MainActivity when it was opened from a notification. firstRow and viewNews build the screens
 * these tests drive.
 */
package net.altenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadTest {

	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	/**
	 * Stores a single row with only title, link, empty image and category 2 set, then returns row
	 * 0 of a freshly set-up MainActivity.
	 */
	private View firstRow() {
		AlteNix altenix = new AlteNix();
		altenix.setTitle("Story");
		altenix.setContentLink("http://news.example/story");
		altenix.setImageLink("");
		altenix.setCategory("2");
		DatabaseHandler dbhandler = new DatabaseHandler(app);
		dbhandler.open();
		dbhandler.addNews(altenix);
		dbhandler.close();
		ListView list = (ListView) Robolectric.buildActivity(MainActivity.class).setup().get()
				.findViewById(R.id.pull_to_refresh_listview);
		return BrowseTest.row(list, 0);
	}

	private ActivityController<ViewNews> viewNews() {
		// ViewNews is built with no intent extras, so the link is first stored under TFTurlAd.
		prefs.edit().putString("TFTurlAd", "http://news.example/story").commit();
		return Robolectric.buildActivity(ViewNews.class).setup();
	}

	@Test
	public void splashOpensMainActivityAfterItsWait() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Setup writes the version and open count at once, yet starts nothing until the splash
		// wait passes.
		assertEquals("100", prefs.getString("AppOldVersion", null));
		assertEquals(0, prefs.getInt("APPOpened", -1));
		assertNull(shadowOf(app).getNextStartedActivity());

		// awaitSplash polls every 100 ms for up to 100 tries, about ten seconds.
		Intent started = StartApp.awaitSplash(app);
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void tapOnTitleOpensTheArticleInViewNews() {
		// A title tap starts ViewNews, which is then built from that same intent.
		firstRow().findViewById(R.id.tvTittle).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ViewNews.class.getName(), started.getComponent().getClassName());

		ViewNews viewNews = Robolectric.buildActivity(ViewNews.class, started).setup().get();
		WebView web = (WebView) viewNews.findViewById(R.id.webAdd);
		assertEquals("http://news.example/story", shadowOf(web).getLastLoadedUrl());
		// Reporting full progress must hide tV1.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, viewNews.findViewById(R.id.tV1).getVisibility());
	}

	@Test
	public void tapOfflineShowsToastAndOpensNothing() {
		View row = firstRow();
		// Going offline only after the row exists shows that the connection check runs at tap
		// time.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		row.findViewById(R.id.iv1).performClick();
		// The image tap shows the networkDC string instead of opening ViewNews.
		assertEquals(app.getString(R.string.networkDC), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void shareSendsTheLinkAsPlainTextThroughAChooser() {
		ViewNews viewNews = viewNews().get();
		viewNews.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(viewNews).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text begins with the link followed by a newline.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://news.example/story\n"));
	}

	@Test
	public void backArrowClosesAndFromANotificationReopensMainActivity() {
		ViewNews plain = viewNews().get();
		// Without NotifyAlteNix set, the arrow only finishes the screen.
		plain.findViewById(R.id.backarrow).performClick();
		assertTrue(plain.isFinishing());
		assertNull(shadowOf(plain).getNextStartedActivity());

		// Marks the screen as opened from a notification; back then reopens MainActivity and
		// resets the flag to No.
		prefs.edit().putString("NotifyAlteNix", "yes").commit();
		ViewNews fromNotification = viewNews().get();
		fromNotification.findViewById(R.id.backarrow).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(fromNotification).getNextStartedActivity().getComponent().getClassName());
		assertEquals("No", prefs.getString("NotifyAlteNix", null));
		assertTrue(fromNotification.isFinishing());
	}

	@Test
	public void backClearsTheWebViewAndCloses() {
		ViewNews viewNews = viewNews().get();
		viewNews.onBackPressed();
		assertTrue(viewNews.isFinishing());
		// Back finishes the screen and leaves the google URL as the WebView's last load.
		assertEquals("http://www.google.com", shadowOf((WebView) viewNews.findViewById(R.id.webAdd)).getLastLoadedUrl());
	}
}

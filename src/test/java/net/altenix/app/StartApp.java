package net.altenix.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import feedservice.FeedService;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its host would, here under Robolectric, and prints what it shows; it asserts
 * nothing and is no test. It serves the RSS and Atom files of -Dfeeds=<folder> through the feed
 * stand-in, launches SplashScreen, shows the MainActivity that it opens, delivers the alarm that
 * MainActivity scheduled, waits for the fetch and prints the main list and the notification.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		FeedService feeds = new FeedService(new File(System.getProperty("feeds", "src/test/resources/feeds")), 0);
		Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("FeedServiceURL", feeds.url()).commit();
		System.out.println("Feed service: " + feeds.url());

		Robolectric.buildActivity(SplashScreen.class).setup();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, awaitSplash(app)).setup();
		deliverAlarm(app);
		main.pause().resume();

		ListView list = (ListView) main.get().findViewById(R.id.pull_to_refresh_listview);
		System.out.println("Main list, " + list.getAdapter().getCount() + " rows (title | date | source):");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("  " + text(row, R.id.tvTittle) + " | " + text(row, R.id.textView8) + " | "
					+ text(row, R.id.tvCategory));
		}
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
					+ notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		feeds.stop();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Lets the splash's wait pass and returns the intent that it started. */
	static Intent awaitSplash(Application app) throws InterruptedException {
		Intent started = null;
		for (int i = 0; i < 100 && started == null; i++) {
			Thread.sleep(100);
			started = shadowOf(app).getNextStartedActivity();
		}
		return started;
	}

	/** Delivers the scheduled alarm as Android would and waits until every source task has ended. */
	static void deliverAlarm(Context context) throws Exception {
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		shadowOf(alarm).fireAlarm(shadowOf(alarm).peekNextScheduledAlarm());
		shadowOf(getMainLooper()).idle();
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await(60, TimeUnit.SECONDS);
		shadowOf(getMainLooper()).idle();
	}
}

package net.altenix.app;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Lists every stored item, newest first, opens the saved items and schedules the feed fetch.
 */
public class MainActivity extends Activity {

	public static Typeface myTypeface1 = Typeface.DEFAULT_BOLD;
	public static Typeface myTypeface2 = Typeface.DEFAULT;
	private DatabaseHandler dbhandler;
	private ListAdapter adapter;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		dbhandler = new DatabaseHandler(this);
		adapter = new ListAdapter(this);
		lv = (ListView) findViewById(R.id.pull_to_refresh_listview);

		findViewById(R.id.btSavedForLater).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, SavedForLater.class));
			}
		});

		// The first fetch runs right away, then every hour.
		AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
		PendingIntent fetch = PendingIntent.getBroadcast(this, 0, new Intent(this, AltenixAlarmR.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HOUR, fetch);
	}

	/**
	 * Loads the list again each time the screen comes back, so saves made elsewhere show.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		dbhandler.open();
		adapter.setData(dbhandler.getAllNews());
		lv.setAdapter(adapter);
		dbhandler.close();
	}
}

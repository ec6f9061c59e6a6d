/*
 * Robolectric tests of browsing. Each test stores rows directly through DatabaseHandler, builds
 * MainActivity or SavedForLater, and checks the list rows the adapter renders: titles, dates, and
 * the resource ids behind background drawables. Rows come back ordered by fulldate, highest first,
 * and the saved list keeps only rows with fav 1.
 */
package net.altenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Inserts one row with its own open and close, as the activities do. fulldate sets the list
	 * order and also makes contentlink distinct; fields not set here are stored as AlteNix leaves
	 * them.
	 */
	private void store(String title, String category, int fulldate, String imagelink, int fav) {
		AlteNix altenix = new AlteNix();
		altenix.setTitle(title);
		altenix.setContent(title + " in short");
		altenix.setContentLink("http://news.example/" + fulldate);
		altenix.setImageLink(imagelink);
		altenix.setCategory(category);
		altenix.setFulldate(fulldate);
		altenix.setDate("1/12/2026");
		altenix.setFav(fav);
		DatabaseHandler dbhandler = new DatabaseHandler(app);
		dbhandler.open();
		dbhandler.addNews(altenix);
		dbhandler.close();
	}

	static View row(ListView list, int position) {
		// Passes null as convertView so the adapter inflates a fresh row instead of reusing one.
		return list.getAdapter().getView(position, null, list);
	}

	static int background(View row, int id) {
		// Returns the drawable resource id that the view's background was loaded from, so tests
		// compare icons by id.
		return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private List<AlteNix> saved() {
		DatabaseHandler dbhandler = new DatabaseHandler(app);
		dbhandler.open();
		// Only rows whose fav is 1.
		List<AlteNix> rows = dbhandler.getAllSforlater();
		dbhandler.close();
		return rows;
	}

	@Test
	public void mainListShowsStoredItemsNewestFirstWithLogoAndPlaceholder() {
		store("Older", "6", 100, "http://img.example/a.jpg", 0);
		// fulldate 200 beats 100, so this row must come first; its empty imagelink should bring
		// the placeholder.
		store("Newer", "1", 200, "", 0);
		ListView list = (ListView) Robolectric.buildActivity(MainActivity.class).setup().get()
				.findViewById(R.id.pull_to_refresh_listview);

		assertEquals(2, list.getAdapter().getCount());
		View newer = row(list, 0);
		assertEquals("Newer", ((TextView) newer.findViewById(R.id.tvTittle)).getText().toString());
		assertEquals("1/12/2026", ((TextView) newer.findViewById(R.id.textView8)).getText().toString());
		// Category 1 is expected to show the techcrunch logo, and category 6 the theverge one.
		assertEquals(R.drawable.techcrunch, background(newer, R.id.besideSourceImg));
		assertEquals(R.drawable.noimage, background(newer, R.id.iv1));
		assertEquals(R.drawable.theverge, background(row(list, 1), R.id.besideSourceImg));
	}

	@Test
	public void saveButtonTogglesFavInDatabaseAndIcon() {
		store("Story", "3", 100, "", 0);
		ListView list = (ListView) Robolectric.buildActivity(MainActivity.class).setup().get()
				.findViewById(R.id.pull_to_refresh_listview);
		View row = row(list, 0);
		assertEquals(R.drawable.save_later_0, background(row, R.id.SavedForLater));

		// The same row view is clicked twice, so the icon must change in place. Each click must
		// also write fav to the database: 0 to 1, then back to 0.
		row.findViewById(R.id.SavedForLater).performClick();
		assertEquals(1, saved().size());
		assertEquals(R.drawable.save_later_1, background(row, R.id.SavedForLater));

		row.findViewById(R.id.SavedForLater).performClick();
		assertEquals(0, saved().size());
		assertEquals(R.drawable.save_later_0, background(row, R.id.SavedForLater));
	}

	@Test
	public void savedItemsListsOnlySavedRowsNewestFirstAndClosesOnUp() {
		store("Saved old", "4", 100, "", 1);
		// Highest fulldate but fav 0, so it must be absent from the saved list even though it
		// would lead the main one.
		store("Not saved", "5", 300, "", 0);
		store("Saved new", "7", 200, "", 1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btSavedForLater).performClick();
		// The click only starts the activity; the intent is taken from the shadow and used to
		// build SavedForLater.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SavedForLater.class.getName(), started.getComponent().getClassName());

		SavedForLater savedItems = Robolectric.buildActivity(SavedForLater.class, started).setup().get();
		ListView list = (ListView) savedItems.findViewById(R.id.pull_to_refresh_listview_SfL);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Saved new", ((TextView) row(list, 0).findViewById(R.id.tvTittle)).getText().toString());
		assertEquals("Saved old", ((TextView) row(list, 1).findViewById(R.id.tvTittle)).getText().toString());
		assertEquals(R.drawable.save_later_1, background(row(list, 0), R.id.SavedForLater));
		// With rows present, the empty-list image is hidden.
		assertEquals(View.GONE, savedItems.findViewById(R.id.ic_empty_lv_sfl).getVisibility());

		// The home (up) item must finish the activity.
		shadowOf(savedItems).clickMenuItem(android.R.id.home);
		assertTrue(savedItems.isFinishing());
	}

	@Test
	public void savedItemsShowsEmptyImageWhenNothingIsSaved() {
		store("Not saved", "5", 300, "", 0);
		// Built without MainActivity or an intent. One unsaved row leaves the saved list empty, so
		// the empty image shows.
		ActivityController<SavedForLater> savedItems = Robolectric.buildActivity(SavedForLater.class).setup();
		assertEquals(View.VISIBLE, savedItems.get().findViewById(R.id.ic_empty_lv_sfl).getVisibility());
		savedItems.get().onBackPressed();
		assertTrue(savedItems.get().isFinishing());
	}

	@Test
	public void mainListReloadsWhenTheScreenComesBack() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Stored after MainActivity is set up, so the row can appear only through the onResume
		// reload that pause then resume triggers.
		store("Fetched meanwhile", "8", 100, "", 0);
		main.pause().resume();
		ListView list = (ListView) main.get().findViewById(R.id.pull_to_refresh_listview);
		assertEquals(1, list.getAdapter().getCount());
		// Category 8 is expected to show the businessins logo.
		assertEquals(R.drawable.businessins, background(row(list, 0), R.id.besideSourceImg));
	}
}

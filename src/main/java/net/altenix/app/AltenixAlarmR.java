/*
 * Runs on a broadcast to pull seven news feeds in background tasks, save each feed item newer than
 * that feed's last stored time into the news database, and post one notification when the last
 * task reports. onReceive resets two counters, points every preference field at the default
 * preferences and starts one task per source with a feed URL, a source number and a "0" flag. Each
 * task splits its stored update string into CU preference keys, downloads the JSON, walks the item
 * array from the last index to the first, and compares each item's time with those keys field by
 * field. Newer items are stripped of HTML, cut to 150 characters, given an image link and a rough
 * minute count, then handed through setparameter0N to setparameter, which saves them and moves the
 * stored update string forward. Each task's onPostExecute then raises the counters and calls
 * ProgressCancel.
 */
package net.altenix.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import net.altenix.jsonparser.JSONParserBI;
import net.altenix.jsonparser.JSONParserGiZ;
import net.altenix.jsonparser.JSONParserM;
import net.altenix.jsonparser.JSONParserTC;
import net.altenix.jsonparser.JSONParserTNW;
import net.altenix.jsonparser.JSONParserTheVerge;
import net.altenix.jsonparser.JSONParserWired;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receiver whose source tasks (TechCrunch, Gizmodo, TheNextWeb, Mashable, Theverge, Wired and
 * Businessinsider) fetch a feed and pass items newer than the stored update time to setparameter0N.
 * It counts finished tasks and posts one notification when the count is reached.
 */
@SuppressWarnings("deprecation")
public class AltenixAlarmR extends BroadcastReceiver  {

  	 	/**
  	 	 * onReceive sets every sptftech field to the one default SharedPreferences object, so the
  	 	 * numbered fields differ only in which task reads them. A key such as JsonStatus is
  	 	 * therefore a single value shared by all seven tasks.
  	 	 */
  	 	private static SharedPreferences sptftech1;
   		/**
   		 * Number of tasks whose onPostExecute has run since the last onReceive. onPostExecute runs
   		 * on the main thread, so the seven increments happen one at a time.
   		 */
   		private Integer CountNumber;
   		/**
   		 * Counts tasks whose doInBackground returned true. A task returns true once any item has
   		 * been saved, even if a later JSONException cuts its loop short.
   		 */
   		private Integer SourceUpdateCount;
		/**
		 * Created anew in each onReceive from the receiving context and used only by
		 * ProgressCancel.
		 */
		private NotificationData nottftech;
		boolean vervalidate = false;
	/**
	 * Read only by the source-6 task, and the same object as sptftech1 once onReceive has run.
	 */
	private static SharedPreferences sptftech6;

	/**
	 * Holds the content object of the source-6 entry being handled. That task sets it just before
	 * each read, so no value carries over from one entry to the next.
	 */
	private JSONObject content = null;
    /**
     * sptftech3 to sptftech8 are each read by the task with the same source number. Because they
     * all alias one object, a write through any of them is seen through all.
     */
    private static SharedPreferences sptftech4;
	private static SharedPreferences sptftech3;
	private static SharedPreferences sptftech8;
	private static SharedPreferences sptftech7;
	private static SharedPreferences sptftech5;
	/**
	 * Kept for setparameter, which opens the database with it from the background threads. It is
	 * set before any task starts.
	 */
	private Context context;

	/**
	 * Starts the seven source tasks on the feed service whose address the FeedServiceURL setting
	 * holds. Each task gets its feed URL, its source number and "0" (no item category).
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The static fields must be set before the first execute below, because each
		// doInBackground reads them as its first step.
		sptftech1 = PreferenceManager.getDefaultSharedPreferences(context);
		// The chained assignment runs right to left and leaves all six fields equal to sptftech1.
		sptftech3 = sptftech4 = sptftech5 = sptftech6 = sptftech7 = sptftech8 = sptftech1;
		// A fresh NotificationData per broadcast, so ProgressCancel uses the context of this
		// broadcast.
		nottftech = new NotificationData(context);
		// Both counters restart at zero on each broadcast. ProgressCancel compares CountNumber
		// with the seven tasks started below.
		CountNumber = 0;
		SourceUpdateCount = 0;
		// Stored before the tasks start so setparameter can reach the database from
		// doInBackground.
		this.context = context;
		// Without a connection no task starts, so no onPostExecute runs and ProgressCancel is not
		// reached for this broadcast.
		if (IsInternetAvailable(context)) {
			// Each feed address is this stored base followed by a path name, so the base must end
			// with a slash. The default does.
			String feedService = sptftech1.getString("FeedServiceURL", "http://localhost:8080/");
			// The three strings become params[0], [1] and [2] of doInBackground: the feed URL, the
			// source number (stored later as each item's category), and the flag that lets a
			// feed's own category field be read, which only "1" does.
			new TechCrunch().execute(feedService + "techcrunch", "1", "0");
			// Source numbers 1 and 3 to 8 are used, seven in all, which matches the count
			// ProgressCancel waits for. Each number selects that source's UpdateTime and CU keys.
			new Gizmodo().execute(feedService + "gizmodo", "3", "0");
			new TheNextWeb().execute(feedService + "thenextweb", "4", "0");
			new Mashable().execute(feedService + "mashable", "5", "0");
			new Theverge().execute(feedService + "theverge", "6", "0");
			new Wired().execute(feedService + "wired", "7", "0");
			// execute queues the task. Whether the seven tasks run one after another or side by
			// side depends on the platform's default AsyncTask executor, so their onPostExecute
			// calls arrive in no fixed order.
			new Businessinsider().execute(feedService + "businessinsider", "8", "0");
		}
	}

	/**
	 * Saves one item of source N and moves that source's stored update time on to the item's time.
	 */
	private void setparameter(int source, String title, String text, String temp, String link, int day, int month,
			int year, int hour, int minute, String category, int fulldate, String imagelink, int second) {
		// The date text has no zero padding: day 5, month 3, year 2012 gives "5/3/2012".
		String date = day + "/" + month + "/" + year;
		// Builds one row from values the calling task has already prepared: the cut text, the
		// image link and the minute count.
		AlteNix altenix = new AlteNix();
		altenix.setTitle(title);
		altenix.setContent(text);
		altenix.setTemp(temp);
		altenix.setContentLink(link);
		altenix.setDay(day);
		altenix.setMonth(month);
		altenix.setYear(year);
		altenix.setHour(hour);
		altenix.setMinute(minute);
		altenix.setCategory(category);
		altenix.setFulldate(fulldate);
		altenix.setImageLink(imagelink);
		altenix.setDate(date);
		// Every new row starts with fav set to 0.
		altenix.setFav(0);
		// The handler is opened and closed for each item, so each row is written before the stored
		// update time moves past it.
		DatabaseHandler dbhandler = new DatabaseHandler(context);
		dbhandler.open();
		dbhandler.addNews(altenix);
		dbhandler.close();
		// The caller reads this back as seven @-separated tokens. For day 5, month 3, year 2012 at
		// 14:05:09 it is "@2012@3@5@14@5@9@5/3/2012"; StringTokenizer skips the empty part before
		// the first @. Each saved item overwrites the value, so after a run it holds the time of
		// the last item saved, and commit writes it synchronously.
		sptftech1.edit().putString("TftechApp" + source + "UpdateTime",
				"@" + year + "@" + month + "@" + day + "@" + hour + "@" + minute + "@" + second + "@" + date).commit();
	}

	/**
	 * Adapter for source 1, called only by the source-1 task. Its number routes the item's time
	 * into TftechApp1UpdateTime, the key that task reads when it starts.
	 */
	private void setparameter01(String title, String text, String temp, String link, int day, int month, int year,
			String section, int hour, int minute, String category, int fulldate, String imagelink, int second) {
		// section is not passed on; setparameter takes the remaining values in the same order.
		setparameter(1, title, text, temp, link, day, month, year, hour, minute, category, fulldate, imagelink, second);
	}

	/**
	 * Adapter for source 3, called only by the task that reads TftechApp3UpdateTime.
	 */
	private void setparameter03(String title, String text, String temp, String link, int day, int month, int year,
			String section, int hour, int minute, String category, int fulldate, String imagelink, int second) {
		setparameter(3, title, text, temp, link, day, month, year, hour, minute, category, fulldate, imagelink, second);
	}

	/**
	 * Adapter for source 4, called only by the task that reads TftechApp4UpdateTime.
	 */
	private void setparameter04(String title, String text, String temp, String link, int day, int month, int year,
			String section, int hour, int minute, String category, int fulldate, String imagelink, int second) {
		setparameter(4, title, text, temp, link, day, month, year, hour, minute, category, fulldate, imagelink, second);
	}

	/**
	 * Adapter for source 5, called only by the task that reads TftechApp5UpdateTime.
	 */
	private void setparameter05(String title, String text, String temp, String link, int day, int month, int year,
			String section, int hour, int minute, String category, int fulldate, String imagelink, int second) {
		setparameter(5, title, text, temp, link, day, month, year, hour, minute, category, fulldate, imagelink, second);
	}

	/**
	 * Adapter for source 6, called only by the task that reads TftechApp6UpdateTime.
	 */
	private void setparameter06(String title, String text, String temp, String link, int day, int month, int year,
			String section, int hour, int minute, String category, int fulldate, String imagelink, int second) {
		setparameter(6, title, text, temp, link, day, month, year, hour, minute, category, fulldate, imagelink, second);
	}

	/**
	 * Adapter for source 7, called only by the task that reads TftechApp7UpdateTime.
	 */
	private void setparameter07(String title, String text, String temp, String link, int day, int month, int year,
			String section, int hour, int minute, String category, int fulldate, String imagelink, int second) {
		setparameter(7, title, text, temp, link, day, month, year, hour, minute, category, fulldate, imagelink, second);
	}

	/**
	 * Adapter for source 8, called only by the task that reads TftechApp8UpdateTime.
	 */
	private void setparameter08(String title, String text, String temp, String link, int day, int month, int year,
			String section, int hour, int minute, String category, int fulldate, String imagelink, int second) {
		setparameter(8, title, text, temp, link, day, month, year, hour, minute, category, fulldate, imagelink, second);
	}

    /**
     * Improve how HTML is stripped within Android
     * 
     * @param html the HTML text
     * @return the formatted text without images
     */
    private Spanned removeContentSpanObjects(String html) {
    	// The cast that follows relies on Html.fromHtml returning a SpannableStringBuilder, the
    	// editable type that replace needs. Any other Spanned type would throw ClassCastException.
    	String htmlStr = html.trim();
        // use spanned to store the formatted message
        SpannableStringBuilder spannedStr = (SpannableStringBuilder) Html.fromHtml(htmlStr);

        /*
         * Fetch the span objects that are in this spanned object of the passed start and end
         */
        Object[] spannedObjects = spannedStr.getSpans(0, spannedStr.length(), Object.class);
        // Html.fromHtml puts one object replacement character carrying an ImageSpan in place of
        // each img tag, and deleting that character's range removes the image from the text.
        // getSpanStart is read again on each pass, so earlier deletions that shift the text do not
        // misplace later spans.
        for (int i =0 ; i < spannedObjects.length;i++) {
            /*
             * Checks the object type
             */
            if (spannedObjects[i] instanceof ImageSpan) {
                /*
                 * Checks if is the instance of ImageSpan. If true replace the section
                 * ImageSpan{e423242} with a Blank string
                 */
            	spannedStr.replace(spannedStr.getSpanStart(spannedObjects[i]), spannedStr.getSpanEnd(spannedObjects[i]), "");
                
            }
        }
        // Callers call toString on the result, so only the plain text survives, including any line
        // breaks fromHtml inserted for block tags.
        return spannedStr;
    }

    /**
     * Tries each pattern in order and returns the first parse that succeeds. When no pattern
     * matches it returns the current time, so an unreadable pubDate makes the item look brand new
     * and it passes the caller's newer-than check.
     */
    public static Date ConvertTimestampToDate(String strDate)
    {
    	// Order matters. DateFormat.parse reads from the start of the text and ignores whatever
    	// follows a match, so an earlier, shorter pattern can win; for example,
    	// "yyyy-MM-dd'T'HH:mm:ss" would also accept text that has a fraction or zone after the
    	// seconds.
    	String[] DATE_FORMATS = {
                "yyyy-MM-dd HH:mm:ss",
                "EEE, dd MMM yyyy HH:mm:ss Z",
                "EEE, dd MMM yyyy HH:mm:ss z",
                "EEE, yyyy-MM-dd'T'HH:mm:ssz",
                "EEE, yyyy-MM-dd'T'HH:mm:ssZ",
                "EEE, yyyy-MM-dd'T'HH:mm:ss'Z'",
                "EEE, yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "EEE, dd MMM yyyy HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss-zz:zz",
                "yyyy-MM-dd'T'HH:mm:ss",
        };
    	// The formatters are rebuilt on every call. SimpleDateFormat keeps mutable state, and
    	// building them here gives each call its own instances even when several tasks parse at
    	// the same time.
    	SimpleDateFormat[] mSimpleDateFormats = new SimpleDateFormat[DATE_FORMATS.length];
        for (int i = 0; i < DATE_FORMATS.length; i++) {
            // Locale.ENGLISH lets EEE and MMM match English day and month names whatever language
            // the device uses.
            mSimpleDateFormats[i] = new SimpleDateFormat(DATE_FORMATS[i], Locale.ENGLISH);
            // GMT applies only to patterns without a zone of their own. Patterns with Z or z take
            // the offset from the text.
            mSimpleDateFormats[i].setTimeZone(TimeZone.getTimeZone("GMT"));
        }
    	Date date = null;
        // A ParseException on the last pattern is the only case that falls back to the current
        // time. Earlier failures just move on to the next pattern.
        for (int i = 0; i < DATE_FORMATS.length; i++) {
            try {
            	date = mSimpleDateFormats[i].parse(strDate);
            	break;
            }
            catch (ParseException e) {
                // fall back to the current time when no format matches
                if (i == DATE_FORMATS.length-1){
                	date = new Date();
                }
            }
        }
        return date;  
    }

    /**
     * Returns the current time moved by three offsets, applied as years, then months, then days.
     * Negative values move back, and (0, 0, 0) returns the current time. Calendar.add clamps the
     * day, so adding one month on the 31st lands on the last day of a shorter month.
     */
    public static Calendar defaultCalendar(int year, int month, int day){
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.YEAR, year);
        currentDate.add(Calendar.MONTH, month);
        currentDate.add(Calendar.DATE, day);
        return currentDate;
    }
    
	
    /**
     * Called by every task's onPostExecute right after the counters change. The tasks finish in no
     * fixed order, so the test runs after each one, and only the call made after the seventh
     * increment can match.
     */
    protected void ProgressCancel()
        {
            // The notification fires only on the call where CountNumber equals 7, the number of
            // tasks that onReceive starts, and at least one task saved items.
            if(CountNumber == 7 && SourceUpdateCount > 0)
            {
            			// Passes an icon resource, a title, a message, the activity class, the
            			// number 1 and an empty string. How they are used is decided inside
            			// NotificationData.
            			nottftech.SetNotification(R.drawable.logo_notif,"24Tech", "New tech updates available. ",MainActivity.class, 1,"");
            }
        }

		/**
		 * Creates a new ConnectionDetector on each call and returns its answer. onReceive calls it
		 * once per broadcast.
		 */
		public boolean IsInternetAvailable(Context context) {
			return new ConnectionDetector(context).isConnectingToInternet();
		}

	

		/**
		 * Task for source 1. It reads the item array of its feed, saves each item newer than
		 * TftechApp1UpdateTime, and returns whether it saved any. The other six tasks take the
		 * same steps with their own keys and JSON field names.
		 */
		class TechCrunch extends AsyncTask<Object , Void, Boolean> {

			@Override
			protected Boolean doInBackground(Object... params) {
	               // This local hides the vervalidate field. The value returned at the end is
	               // always this local.
	               boolean vervalidate = false;

					// The three strings from onReceive: params[1] is "1" and ends up as each
					// item's category, and params[2] is the flag "0".
					String sourceStringParam = (String) params[0];
					String sectionStringParam = (String) params[1];
					String tempParam = (String) params[2];
				
			    	// Default for a source with nothing saved yet: six zero parts and a
			    	// placeholder, so any item dated after year 0 passes on the first run.
			    	String UpdateStringTime = sptftech1.getString("TftechApp1UpdateTime","@0@0@0@0@0@0@a");
			        // StringTokenizer drops the empty text before the first @ and leaves exactly
			        // seven tokens. With fewer, one of the nextToken calls below would throw
			        // NoSuchElementException.
			        StringTokenizer tokens1 = new StringTokenizer(UpdateStringTime, "@");
			        // The first six tokens must be whole numbers for Integer.valueOf. setparameter
			        // writes them that way, and the default supplies zeros.
			        String first1 = tokens1.nextToken();// this will contain "Year"
			        // CUYEAR
			        sptftech1.edit().putInt("CUYEAR1", Integer.valueOf(first1)).commit();
			        
			        String second1 = tokens1.nextToken();// this will contain "Month"
			        // CUMONTH
			        sptftech1.edit().putInt("CUMONTH1", Integer.valueOf(second1)).commit();
				        
			        String third1 = tokens1.nextToken();// this will contain "Day"
				        // CUDAY
			        sptftech1.edit().putInt("CUDAY1", Integer.valueOf(third1)).commit();
				        
			        String fourth1 = tokens1.nextToken();// this will contain "Hour"
				        // CUHOUR
			        sptftech1.edit().putInt("CUHOUR1", Integer.valueOf(fourth1)).commit();
				        
			        String fifth1 = tokens1.nextToken();// this will contain "Minute"
				        // CUMINUTE
			        sptftech1.edit().putInt("CUMINUTE1", Integer.valueOf(fifth1)).commit();
				        	
			        String sixth1 = tokens1.nextToken();// this will contain "Second"
				        // CUSECOND
			        sptftech1.edit().putInt("CUSECOND1", Integer.valueOf(sixth1)).commit();
			        
			        // The seventh token is the d/m/y date text that setparameter appended, or the
			        // placeholder on a first run. It is saved under CUJALALIDATE1 but takes no
			        // part in the comparison.
			        String seven1 = tokens1.nextToken();// this will contain "Jalaali Day"
				        // CUJALALIDATE
			        sptftech1.edit().putString("CUJALALIDATE1", seven1).commit();
			        
					// Create an array
					ArrayList<NameValuePair> nameValuePairs;
					JSONObject jsonTC;

					int Cday1;
					int Cmonth1;
					int Cyear1;
					int Cminute1;
					int Chour1;
					int Csecond1;
					String name1;
					String address1;
					String temp1;
					String comment1;
					String FinalContent1;
					String commentFinal1;
					int position1;
					int position11;
					String str11;
					String imagelink1;
	                 String category ;
					// getting JSON string from URL
					try {
						nameValuePairs = new ArrayList<NameValuePair>();
						// The empty parameter list and the feed URL go to the source-1 parser. A
						// null result is recorded below and skips the item loop, and the task then
						// returns false.
						jsonTC = JSONParserTC.getJSONFromUrl(nameValuePairs,
								sourceStringParam);

						// JsonStatus is one key shared by all seven tasks, so after a broadcast it
						// holds whatever the last writing task stored.
						if (jsonTC == null){
				    		sptftech1.edit().putString("JsonStatus", "null").commit();	
				    		}
				    	else{
				    		sptftech1.edit().putString("JsonStatus", "json").commit();
				    	}
						if (jsonTC != null) {
							// getJSONObject and getJSONArray throw JSONException when a key is
							// missing or has another type, for example a single item given as an
							// object instead of an array. The catch at the end then stops the
							// task.
							JSONObject query1 = jsonTC.getJSONObject("query");
			    	    	JSONObject results1 = query1.getJSONObject("results");
					        JSONArray item1 = results1.getJSONArray("item");
							// Walks from the last index down to 0. Each save overwrites the stored
							// update time, so the value left after the run belongs to the newer
							// item with the lowest index, which is the newest one when the feed
							// lists newest first.
							for (int i = item1.length() - 1; i >= 0; i--) {
								JSONObject c1 = item1.getJSONObject(i);
					            // The deprecated Date getters below use the device's time zone.
					            // Stored times and comparisons are therefore in local time, even
					            // though parsing falls back to GMT.
					            Date pubdate1 = ConvertTimestampToDate(c1.getString("pubDate"));
					            Cday1 = pubdate1.getDate();
					            // getMonth counts from zero and getYear from 1900, hence the +1
					            // and +1900; March becomes month 3 here.
					            Cmonth1 = pubdate1.getMonth()+1;
					            Cyear1 = pubdate1.getYear()+1900;
					            Chour1 = pubdate1.getHours();
					            Cminute1 = pubdate1.getMinutes();
					            Csecond1 = pubdate1.getSeconds();
								// The nested tests below compare year, then month, day, hour,
								// minute and second, like comparing two tuples from left to right.
								// An item whose six fields all equal the stored time fails every
								// test, so the last item saved in the previous run is not saved
								// again. Example: with 14:05:09 stored, an item at 14:05:10 on the
								// same day passes only at the seconds test.
								Integer cuyear1;
								Integer cumonth1;
								Integer cuday1;
								Integer cuhour1;
								Integer cuminute1;
								Integer cusecond1;
								// The CU keys are written only at the start of this task, and
								// setparameter updates the UpdateTime string rather than them.
								// Every item in this run is therefore tested against the same
								// starting time; saving one item does not raise the bar for the
								// next.
								cuyear1 = sptftech1.getInt("CUYEAR1", 0);
								cumonth1 = sptftech1.getInt("CUMONTH1", 0);
								cuday1 = sptftech1.getInt("CUDAY1", 0);
								cuhour1 = sptftech1.getInt("CUHOUR1", 0);
								cuminute1 = sptftech1.getInt("CUMINUTE1", 0);
								cusecond1 = sptftech1.getInt("CUSECOND1", 0);
								// only items published after the stored update time are saved
								if (Cyear1 > cuyear1) {
									// A missing title or description key throws JSONException
									// here, which ends the loop for the whole source, not just
									// this item.
									name1 = c1.getString("title");
								    comment1 = c1.getString("description");
								     // Tags are removed, the text is trimmed, and then one line
								     // separator is appended, so the separator counts toward the
								     // 150-character cut below.
								     commentFinal1 = removeContentSpanObjects(comment1).toString().trim() + System.getProperty("line.separator");
								     FinalContent1 = commentFinal1;
								 	try {
								 		// substring(0, 150) throws when the text is shorter than
								 		// 150 characters, and the catch keeps the whole text.
								 		// Example: 200 characters become the first 150 plus
								 		// "...\n", while 80 characters stay as they are, separator
								 		// included.
								 		commentFinal1 =FinalContent1.substring(0, 150);
								 		commentFinal1 = commentFinal1 +"...\n";
								 		} catch (Exception e) { 
								 		commentFinal1 = FinalContent1;
								 	}
								    // origLink is the address field this feed supplies.
								    address1 = c1.getString("origLink");
								    // temp stays "0" because onReceive passes "0" as the flag.
								    // Only "1" would copy the item's category into it.
								    temp1 = "0";
								 	if (tempParam.equals("1"))
								 	temp1 = c1.getString("category");
													comment1 = c1.getString("description");
													// Single quotes are removed from the text that is
													// searched for the image link, so none reach the
													// stored link.
													comment1 = comment1.replace("'", "");
													position1 = comment1.toLowerCase()
															.indexOf("http://");
													position11 = comment1.toLowerCase()
															.indexOf(".jpg");
												if (position11 == -1)
														position11 = comment1
																.toLowerCase()
																.indexOf(".png");
													if (position11 == -1)
														position11 = comment1.toLowerCase()
																		.indexOf(".JPG");
													if (position11 == -1)
														position11 = comment1.toLowerCase()
																.indexOf(".gif");
												try {
												str11 = comment1.substring(position1,
																position11 + 4);
														} catch (Exception e) {
														str11 = "";
													}
												imagelink1 = str11;
									Integer fulldate1 = 0;
									// A rough minute count from 2012 that treats every year as 362
									// days and every month as 30 days. Month 2, day 3 of 2012 at
									// 04:05 gives ((0 + 60 + 3) * 24 + 4) * 60 + 5 = 90965. Day 31
									// of one month and day 1 of the next give the same value, and
									// years before 2012 give negative values.
									fulldate1 = ((Cyear1 - 2012) * 362 + Cmonth1 	* 30 + Cday1) * 24 + Chour1;
									fulldate1 = fulldate1 * 60 + Cminute1;
									// category is the source number string from onReceive, "1"
									// here, so each stored item carries its source number as its
									// category.
									category = sectionStringParam;
									setparameter01(name1, commentFinal1, temp1, address1, Cday1, Cmonth1,
											Cyear1, sectionStringParam, Chour1, Cminute1, category, fulldate1, imagelink1,
											Csecond1);
									// Set only after setparameter returns, so true means at least
									// one item reached the database.
									vervalidate = true;
										}
								else if (Cyear1 == cuyear1){
									// Reached only when the years are equal. A later month saves
									// the item, an equal month goes on to the day test, and an
									// earlier month skips the item.
									if (Cmonth1 > cumonth1){
										// Each branch repeats the steps of the year branch: read
										// the title and description, clean and cut the text, take
										// origLink, find the image link, compute the minute count
										// and save. A change to one branch has to be made in all
										// six.
										name1 = c1.getString("title");
									    comment1 = c1.getString("description");
									     commentFinal1 = removeContentSpanObjects(comment1).toString().trim() + System.getProperty("line.separator");
									     FinalContent1 = commentFinal1;
									 	try {
									 		commentFinal1 =FinalContent1.substring(0, 150);
									 		commentFinal1 = commentFinal1 +"...\n";
									 		} catch (Exception e) { 
									 		commentFinal1 = FinalContent1;
									 	}
									    address1 = c1.getString("origLink");
									    temp1 = "0";
									 	if (tempParam.equals("1"))
									 	temp1 = c1.getString("category");
														comment1 = c1.getString("description");
														comment1 = comment1.replace("'", "");
														position1 = comment1.toLowerCase()
																.indexOf("http://");
														position11 = comment1.toLowerCase()
																.indexOf(".jpg");
													if (position11 == -1)
															position11 = comment1
																	.toLowerCase()
																	.indexOf(".png");
														if (position11 == -1)
															position11 = comment1.toLowerCase()
																			.indexOf(".JPG");
														if (position11 == -1)
															position11 = comment1.toLowerCase()
																	.indexOf(".gif");
													try {
													str11 = comment1.substring(position1,
																	position11 + 4);
															} catch (Exception e) {
															str11 = "";
														}
													imagelink1 = str11;
										Integer fulldate1 = 0;
										fulldate1 = ((Cyear1 - 2012) * 362 + Cmonth1 	* 30 + Cday1) * 24 + Chour1;
										fulldate1 = fulldate1 * 60 + Cminute1;
										category = sectionStringParam;
										setparameter01(name1, commentFinal1, temp1, address1, Cday1, Cmonth1,
												Cyear1, sectionStringParam, Chour1, Cminute1, category, fulldate1, imagelink1,
												Csecond1);
										vervalidate = true;
								}
									else if (Cmonth1 == cumonth1){
										// Same year and month: a later day saves the item, and an
										// equal day goes on to the hour test.
										if (Cday1 > cuday1) {
											name1 = c1.getString("title");
										    comment1 = c1.getString("description");
										     commentFinal1 = removeContentSpanObjects(comment1).toString().trim() + System.getProperty("line.separator");
										     FinalContent1 = commentFinal1;
										 	try {
										 		commentFinal1 =FinalContent1.substring(0, 150);
										 		commentFinal1 = commentFinal1 +"...\n";
										 		} catch (Exception e) { 
										 		commentFinal1 = FinalContent1;
										 	}
										    address1 = c1.getString("origLink");
										    temp1 = "0";
										 	if (tempParam.equals("1"))
										 	temp1 = c1.getString("category");
															comment1 = c1.getString("description");
															comment1 = comment1.replace("'", "");
															position1 = comment1.toLowerCase()
																	.indexOf("http://");
															position11 = comment1.toLowerCase()
																	.indexOf(".jpg");
														if (position11 == -1)
																position11 = comment1
																		.toLowerCase()
																		.indexOf(".png");
															if (position11 == -1)
																position11 = comment1.toLowerCase()
																				.indexOf(".JPG");
															if (position11 == -1)
																position11 = comment1.toLowerCase()
																		.indexOf(".gif");
														try {
														str11 = comment1.substring(position1,
																		position11 + 4);
																} catch (Exception e) {
																str11 = "";
															}
														imagelink1 = str11;
											Integer fulldate1 = 0;
											fulldate1 = ((Cyear1 - 2012) * 362 + Cmonth1 	* 30 + Cday1) * 24 + Chour1;
											fulldate1 = fulldate1 * 60 + Cminute1;
											category = sectionStringParam;
											setparameter01(name1, commentFinal1, temp1, address1, Cday1,
													Cmonth1, Cyear1, sectionStringParam, Chour1, Cminute1, category, fulldate1,
													imagelink1, Csecond1);
											vervalidate = true;
								}
										else if (Cday1 == cuday1) {
											// Same day: a later hour saves the item, and an equal
											// hour goes on to the minutes.
											if (Chour1 > cuhour1) {
												name1 = c1.getString("title");
											    comment1 = c1.getString("description");
											     commentFinal1 = removeContentSpanObjects(comment1).toString().trim() + System.getProperty("line.separator");
											     FinalContent1 = commentFinal1;
											 	try {
											 		commentFinal1 =FinalContent1.substring(0, 150);
											 		commentFinal1 = commentFinal1 +"...\n";
											 		} catch (Exception e) { 
											 		commentFinal1 = FinalContent1;
											 	}
											    address1 = c1.getString("origLink");
											    temp1 = "0";
											 	if (tempParam.equals("1"))
											 	temp1 = c1.getString("category");
																comment1 = c1.getString("description");
																comment1 = comment1.replace("'", "");
																	position1 = comment1.toLowerCase()
																			.indexOf("http://");
																	position11 = comment1.toLowerCase()
																			.indexOf(".jpg");
																if (position11 == -1)
																		position11 = comment1
																				.toLowerCase()
																				.indexOf(".png");
																	if (position11 == -1)
																		position11 = comment1.toLowerCase()
																						.indexOf(".JPG");
																	if (position11 == -1)
																		position11 = comment1.toLowerCase()
																				.indexOf(".gif");
																try {
																str11 = comment1.substring(position1,
																				position11 + 4);
																		} catch (Exception e) {
																		str11 = "";
																	}
																imagelink1 = str11;
												Integer fulldate1 = 0;
												fulldate1 = ((Cyear1 - 2012) * 362 + Cmonth1 	* 30 + Cday1) * 24 + Chour1;
												fulldate1 = fulldate1 * 60 + Cminute1;
												category = sectionStringParam;
												setparameter01(name1, commentFinal1, temp1, address1, Cday1,
														Cmonth1, Cyear1, sectionStringParam, Chour1, Cminute1, category,
														fulldate1, imagelink1, Csecond1);
												vervalidate = true;
										}
											else if (Chour1 == cuhour1) {
													// Same hour: a later minute saves the item, and an
													// equal minute goes on to the seconds.
													if (Cminute1 > cuminute1) {
													name1 = c1.getString("title");
												    comment1 = c1.getString("description");
												     commentFinal1 = removeContentSpanObjects(comment1).toString().trim() + System.getProperty("line.separator");
												     FinalContent1 = commentFinal1;
												 	try {
												 		commentFinal1 =FinalContent1.substring(0, 150);
												 		commentFinal1 = commentFinal1 +"...\n";
												 		} catch (Exception e) { 
												 		commentFinal1 = FinalContent1;
												 	}
												    address1 = c1.getString("origLink");
												    temp1 = "0";
												 	if (tempParam.equals("1"))
												 	temp1 = c1.getString("category");
																	comment1 = c1.getString("description");
																	comment1 = comment1.replace("'", "");
																	position1 = comment1.toLowerCase()
																			.indexOf("http://");
																	position11 = comment1.toLowerCase()
																			.indexOf(".jpg");
																if (position11 == -1)
																		position11 = comment1
																				.toLowerCase()
																				.indexOf(".png");
																	if (position11 == -1)
																		position11 = comment1.toLowerCase()
																						.indexOf(".JPG");
																	if (position11 == -1)
																		position11 = comment1.toLowerCase()
																				.indexOf(".gif");
																try {
																str11 = comment1.substring(position1,
																				position11 + 4);
																		} catch (Exception e) {
																		str11 = "";
																	}
																imagelink1 = str11;
													Integer fulldate1 = 0;
													fulldate1 = ((Cyear1 - 2012) * 362 + Cmonth1 	* 30 + Cday1) * 24 + Chour1;
													fulldate1 = fulldate1 * 60 + Cminute1;
													category = sectionStringParam;
													setparameter01(name1, commentFinal1, temp1, address1,
															Cday1, Cmonth1, Cyear1, sectionStringParam, Chour1, Cminute1,
															category, fulldate1, imagelink1, Csecond1);
													vervalidate = true;
											}
												else if (Cminute1 == cuminute1) {
														// Last tie-break: only a later second saves, so an
														// item matching the stored time in all six fields is
														// skipped.
														if (Csecond1 > cusecond1){
														name1 = c1.getString("title");
													    comment1 = c1.getString("description");
													    
													     commentFinal1 = removeContentSpanObjects(comment1).toString().trim() + System.getProperty("line.separator");
													     FinalContent1 = commentFinal1;
													 	try {
													 		commentFinal1 =FinalContent1.substring(0, 150);
													 		commentFinal1 = commentFinal1 +"...\n";
													 		} catch (Exception e) { 
													 		commentFinal1 = FinalContent1;
													 	}
													    address1 = c1.getString("origLink");
													    temp1 = "0";
													 	if (tempParam.equals("1"))
													 	temp1 = c1.getString("category");
																	comment1 = c1.getString("description");
																	comment1 = comment1.replace("'", "");
																	position1 = comment1.toLowerCase()
																			.indexOf("http://");
																	position11 = comment1.toLowerCase()
																			.indexOf(".jpg");
																if (position11 == -1)
																		position11 = comment1
																				.toLowerCase()
																				.indexOf(".png");
																	if (position11 == -1)
																		position11 = comment1.toLowerCase()
																						.indexOf(".JPG");
																	if (position11 == -1)
																		position11 = comment1.toLowerCase()
																				.indexOf(".gif");
																try {
																str11 = comment1.substring(position1,
																				position11 + 4);
																		} catch (Exception e) {
																		str11 = "";
																	}
																imagelink1 = str11;
													Integer fulldate1 = 0;
													fulldate1 = ((Cyear1 - 2012) * 362 + Cmonth1 	* 30 + Cday1) * 24 + Chour1;
													fulldate1 = fulldate1 * 60 + Cminute1;
													category = sectionStringParam;
													setparameter01(name1, commentFinal1, temp1, address1,
															Cday1, Cmonth1, Cyear1, sectionStringParam, Chour1, Cminute1,
															category, fulldate1, imagelink1, Csecond1);
													vervalidate = true;
												}
										}
								}
							}
							
						}
					}
					}
					}
					} catch (JSONException e) {
						// A JSONException from any lookup stops the loop where it is. Items saved
						// before it stay in the database and the stored update time has already
						// moved, so the task can still return true.
						e.printStackTrace();
			    		sptftech1.edit().putString("JsonStatus", "null").commit();
					}
					
					return vervalidate;

				}
	            @Override
	            protected void onPostExecute(Boolean validate) {
				// Runs on the main thread. The success count is raised first, then CountNumber, so
				// when the seventh task arrives ProgressCancel sees both final values.
				if (validate)
					SourceUpdateCount++;
				CountNumber++;
				ProgressCancel();

	}
        
	}

	// --------------------------------------------- GET ALL The Verge SOURCES
	// --------------------------------------------------------------
	class Theverge extends AsyncTask<Object, Void, Boolean> {
		/**
		 * Source 6 reads a different shape: entries under results.entry, the time in published,
		 * the text in content.content and the address in id. temp is fixed at "0" whatever the
		 * flag.
		 */
		@Override
		protected Boolean doInBackground(Object... urls) {
			// These hold the last parsed entry's fields across loop passes. Each pass overwrites
			// all six before they are used.
			int Cyear = 0;
			int Cmonth = 0;
			int Cday = 0;

			int Chour = 0;
			int Cminute = 0;
			int Csecond = 0;

			// Start The Verge
			String sourceStringParam = (String) urls[0];
			String sectionStringParam = (String) urls[1];
			String tempParam = (String) urls[2];
			Boolean vervalidate = false;
			
			String category = null;

			// Declared outside the loop, so each branch sets it to empty before searching. Without
			// that, an entry with no image would keep the previous entry's link.
			String imageLink = null;

			
			// Same seven-token format as the other sources, stored under the source-6 key.
			String UpdateStringTime = sptftech6.getString("TftechApp6UpdateTime", "@0@0@0@0@0@0@a");
			StringTokenizer tokens = new StringTokenizer(UpdateStringTime, "@");
			// Each token goes straight to its CU key in call order, so these six calls must follow
			// the year, month, day, hour, minute, second order that setparameter writes.
			sptftech6.edit().putInt("CUYEAR6", Integer.valueOf(tokens.nextToken())).commit();
			sptftech6.edit().putInt("CUMONTH6", Integer.valueOf(tokens.nextToken())).commit();
			sptftech6.edit().putInt("CUDAY6", Integer.valueOf(tokens.nextToken())).commit();
			sptftech6.edit().putInt("CUHOUR6", Integer.valueOf(tokens.nextToken())).commit();
			sptftech6.edit().putInt("CUMINUTE6", Integer.valueOf(tokens.nextToken())).commit();
			sptftech6.edit().putInt("CUSECOND6", Integer.valueOf(tokens.nextToken())).commit();
			sptftech6.edit().putString("CUJALALIDATE6", tokens.nextToken()).commit();

			
			try {

				// Building Parameters
				ArrayList<NameValuePair> params6 = new ArrayList<NameValuePair>();
				// getting JSON string from URL
				JSONObject json6 = JSONParserTheVerge.getJSONFromUrl(params6, sourceStringParam);

				// On null, JsonStatus becomes "null" and the task returns false without touching
				// the database.
				if (json6 == null) {

					sptftech6.edit().putString("JsonStatus", "null").commit();
				} else {
					sptftech6.edit().putString("JsonStatus", "json").commit();
				}

				if (json6 != null) {

					JSONObject query = json6.getJSONObject("query");
					JSONObject results = query.getJSONObject("results");
					// For this feed the list is under entry rather than item. A missing or
					// non-array value throws into the catch.
					JSONArray entry = results.getJSONArray("entry");

					// looping through All The Verges
					for (int i = entry.length() - 1; i >= 0; i--) {
						// Entries are visited from the last index down to 0, for the same reason
						// as in the other tasks: the stored time ends at the lowest-index newer
						// entry.
						JSONObject c = entry.getJSONObject(i);

						// This feed puts the time in published rather than pubDate.
						String pubDate = c.getString("published");
						Date thedatecomplete = ConvertTimestampToDate(pubDate);

						// Local-time fields from the parsed Date, converted as in the other tasks:
						// the month is raised by 1 and the year by 1900.
						Cday = thedatecomplete.getDate();
						Cmonth = thedatecomplete.getMonth() + 1;
						Cyear = 1900 + thedatecomplete.getYear();

						Chour = thedatecomplete.getHours();
						Cminute = thedatecomplete.getMinutes();
						Csecond = thedatecomplete.getSeconds();

						// Read back once per entry. The values do not change during the run,
						// because only the start of the task writes them.
						Integer CUYEAR6 = sptftech6.getInt("CUYEAR6", 0);
						Integer CUMONTH6 = sptftech6.getInt("CUMONTH6", 0);
						Integer CUDAY6 = sptftech6.getInt("CUDAY6", 0);

						Integer CUHOUR6 = sptftech6.getInt("CUHOUR6", 0);
						Integer CUMINUTE6 = sptftech6.getInt("CUMINUTE6", 0);
						Integer CUSECOND6 = sptftech6.getInt("CUSECOND6", 0);

						// Only entries published after the stored update time are saved
						if (Cyear > CUYEAR6) {
							// Each branch body below repeats the year branch step for step, so an
							// edit to one has to be made in all six.
							String title = c.getString("title");
							// Writes the shared content field. The image search below reads it
							// again instead of using the local comment, which by then holds the
							// cut text.
							content = c.getJSONObject("content");
							String comment = content.getString("content");
							String joinercont = System.getProperty("line.separator");
							// Only the text of the returned Spanned is used.
							CharSequence sequence = removeContentSpanObjects(comment);
							String finalcont = sequence.toString().trim() + joinercont;
							String finalcont2 = finalcont;

							// Shorter than 150 characters makes substring throw, and the catch
							// keeps the full text with its line separator.
							try {
								finalcont2 = finalcont.substring(0, 150);
								finalcont2 = finalcont2 + "...\n";
							} catch (Exception e) {
								finalcont2 = finalcont;
							}

							comment = finalcont2;

							// id serves as the stored link for this source.
							String address = c.getString("id");
							// temp is "0" in every branch of this task.
							String temp = "0";
							imageLink = "";
							try {
								// The raw content is searched, not the cut text, so an image
								// placed beyond the first 150 characters is still found.
								String imgtempcontent = content.getString("content");
								imgtempcontent = imgtempcontent.replace("\'", "");
								int position1 = imgtempcontent.toLowerCase().indexOf("http://");
								int position2 = imgtempcontent.toLowerCase().indexOf(".jpg");
								if (position2 == -1) {
									position2 = imgtempcontent.toLowerCase().indexOf(".png");
								}
								if (position2 == -1) {
									position2 = imgtempcontent.toLowerCase().indexOf(".JPG");
								}
								if (position2 == -1) {
									position2 = imgtempcontent.toLowerCase().indexOf(".gif");
								}
								imageLink = imgtempcontent.substring(position1, position2 + 4);
							} catch (Exception e) {

							}

							// Approximate minutes counted from 2012
							Integer fullDate = Cyear - 2012;
							// The same rough minute count as the other sources; intValue only
							// unboxes the year offset.
							fullDate = (fullDate.intValue() * 362) + (Cmonth * 30) + Cday;
							fullDate = (fullDate * 24) + Chour;
							fullDate = (fullDate * 60) + Cminute;
							category = sectionStringParam;
							// sectionStringParam fills both the section and category slots, so
							// category is "6".
							setparameter06(title, comment, temp, address, Cday, Cmonth, Cyear, sectionStringParam, Chour, Cminute, category, fullDate, imageLink, Csecond);
							vervalidate = true;
						} else if (Cyear == CUYEAR6) {
							// Equal years: the month decides, and the nested tests go down to
							// seconds, where an exact match saves nothing.
							if (Cmonth > CUMONTH6) {
								String title = c.getString("title");
								content = c.getJSONObject("content");
								String comment = content.getString("content");
								String joinercont = System.getProperty("line.separator");
								CharSequence sequence = removeContentSpanObjects(comment);
								String finalcont = sequence.toString().trim() + joinercont;
								String finalcont2 = finalcont;

								try {
									finalcont2 = finalcont.substring(0, 150);
									finalcont2 = finalcont2 + "...\n";
								} catch (Exception e) {
									finalcont2 = finalcont;
								}

								comment = finalcont2;

								String address = c.getString("id");
								String temp = "0";
								imageLink = "";
								try {
									String imgtempcontent = content.getString("content");
									imgtempcontent = imgtempcontent.replace("\'", "");
									int position1 = imgtempcontent.toLowerCase().indexOf("http://");
									int position2 = imgtempcontent.toLowerCase().indexOf(".jpg");
									if (position2 == -1) {
										position2 = imgtempcontent.toLowerCase().indexOf(".png");
									}
									if (position2 == -1) {
										position2 = imgtempcontent.toLowerCase().indexOf(".JPG");
									}
									if (position2 == -1) {
										position2 = imgtempcontent.toLowerCase().indexOf(".gif");
									}
									imageLink = imgtempcontent.substring(position1, position2 + 4);
								} catch (Exception e) {

								}

								Integer fullDate = Cyear - 2012;
								fullDate = (fullDate.intValue() * 362) + (Cmonth * 30) + Cday;
								fullDate = (fullDate * 24) + Chour;
								fullDate = (fullDate * 60) + Cminute;
								category = sectionStringParam;
								setparameter06(title, comment, temp, address, Cday, Cmonth, Cyear, sectionStringParam, Chour, Cminute, category, fullDate, imageLink, Csecond);
								vervalidate = true;
							} else if (Cmonth == CUMONTH6) {
								// Same year and month: a later day saves the entry.
								if (Cday > CUDAY6) {
									String title = c.getString("title");
									content = c.getJSONObject("content");
									String comment = content.getString("content");
									String joinercont = System.getProperty("line.separator");
									CharSequence sequence = removeContentSpanObjects(comment);
									String finalcont = sequence.toString().trim() + joinercont;
									String finalcont2 = finalcont;

									try {
										finalcont2 = finalcont.substring(0, 150);
										finalcont2 = finalcont2 + "...\n";
									} catch (Exception e) {
										finalcont2 = finalcont;
									}

									comment = finalcont2;

									String address = c.getString("id");
									String temp = "0";
									imageLink = "";
									try {
										String imgtempcontent = content.getString("content");
										imgtempcontent = imgtempcontent.replace("\'", "");
										int position1 = imgtempcontent.toLowerCase().indexOf("http://");
										int position2 = imgtempcontent.toLowerCase().indexOf(".jpg");
										if (position2 == -1) {
											position2 = imgtempcontent.toLowerCase().indexOf(".png");
										}
										if (position2 == -1) {
											position2 = imgtempcontent.toLowerCase().indexOf(".JPG");
										}
										if (position2 == -1) {
											position2 = imgtempcontent.toLowerCase().indexOf(".gif");
										}
										imageLink = imgtempcontent.substring(position1, position2 + 4);
									} catch (Exception e) {

									}

									Integer fullDate = Cyear - 2012;
									fullDate = (fullDate.intValue() * 362) + (Cmonth * 30) + Cday;
									fullDate = (fullDate * 24) + Chour;
									fullDate = (fullDate * 60) + Cminute;
									category = sectionStringParam;
									setparameter06(title, comment, temp, address, Cday, Cmonth, Cyear, sectionStringParam, Chour, Cminute, category, fullDate, imageLink, Csecond);
									vervalidate = true;
								} else if (Cday == CUDAY6) {
									// Same day: a later hour saves the entry, and an equal hour
									// goes on to the minutes.
									if (Chour > CUHOUR6) {
										String title = c.getString("title");
										content = c.getJSONObject("content");
										String comment = content.getString("content");
										String joinercont = System.getProperty("line.separator");
										CharSequence sequence = removeContentSpanObjects(comment);
										String finalcont = sequence.toString().trim() + joinercont;
										String finalcont2 = finalcont;

										try {
											finalcont2 = finalcont.substring(0, 150);
											finalcont2 = finalcont2 + "...\n";
										} catch (Exception e) {
											finalcont2 = finalcont;
										}

										comment = finalcont2;

										String address = c.getString("id");
										String temp = "0";
										imageLink = "";
										try {
											String imgtempcontent = content.getString("content");
											imgtempcontent = imgtempcontent.replace("\'", "");
											int position1 = imgtempcontent.toLowerCase().indexOf("http://");
											int position2 = imgtempcontent.toLowerCase().indexOf(".jpg");
											if (position2 == -1) {
												position2 = imgtempcontent.toLowerCase().indexOf(".png");
											}
											if (position2 == -1) {
												position2 = imgtempcontent.toLowerCase().indexOf(".JPG");
											}
											if (position2 == -1) {
												position2 = imgtempcontent.toLowerCase().indexOf(".gif");
											}
											imageLink = imgtempcontent.substring(position1, position2 + 4);
										} catch (Exception e) {

										}

										Integer fullDate = Cyear - 2012;
										fullDate = (fullDate.intValue() * 362) + (Cmonth * 30) + Cday;
										fullDate = (fullDate * 24) + Chour;
										fullDate = (fullDate * 60) + Cminute;
										category = sectionStringParam;
										setparameter06(title, comment, temp, address, Cday, Cmonth, Cyear, sectionStringParam, Chour, Cminute, category, fullDate, imageLink, Csecond);
										vervalidate = true;
									} else if (Chour == CUHOUR6) {
										// Same hour: a later minute saves the entry, and an equal
										// minute goes on to the seconds.
										if (Cminute > CUMINUTE6) {
											String title = c.getString("title");
											content = c.getJSONObject("content");
											String comment = content.getString("content");
											String joinercont = System.getProperty("line.separator");
											CharSequence sequence = removeContentSpanObjects(comment);
											String finalcont = sequence.toString().trim() + joinercont;
											String finalcont2 = finalcont;

											try {
												finalcont2 = finalcont.substring(0, 150);
												finalcont2 = finalcont2 + "...\n";
											} catch (Exception e) {
												finalcont2 = finalcont;
											}

											comment = finalcont2;

											String address = c.getString("id");
											String temp = "0";
											imageLink = "";
											try {
												String imgtempcontent = content.getString("content");
												imgtempcontent = imgtempcontent.replace("\'", "");
												int position1 = imgtempcontent.toLowerCase().indexOf("http://");
												int position2 = imgtempcontent.toLowerCase().indexOf(".jpg");
												if (position2 == -1) {
													position2 = imgtempcontent.toLowerCase().indexOf(".png");
												}
												if (position2 == -1) {
													position2 = imgtempcontent.toLowerCase().indexOf(".JPG");
												}
												if (position2 == -1) {
													position2 = imgtempcontent.toLowerCase().indexOf(".gif");
												}
												imageLink = imgtempcontent.substring(position1, position2 + 4);
											} catch (Exception e) {

											}

											Integer fullDate = Cyear - 2012;
											fullDate = (fullDate.intValue() * 362) + (Cmonth * 30) + Cday;
											fullDate = (fullDate * 24) + Chour;
											fullDate = (fullDate * 60) + Cminute;
											category = sectionStringParam;
											setparameter06(title, comment, temp, address, Cday, Cmonth, Cyear, sectionStringParam, Chour, Cminute, category, fullDate, imageLink, Csecond);

											vervalidate = true;
										} else if (Cminute == CUMINUTE6) {
											// Only a later second saves at this depth, so the
											// entry saved last in the previous run is not saved
											// again.
											if (Csecond > CUSECOND6) {
												String title = c.getString("title");
												content = c.getJSONObject("content");
												String comment = content.getString("content");
												String joinercont = System.getProperty("line.separator");
												CharSequence sequence = removeContentSpanObjects(comment);
												String finalcont = sequence.toString().trim() + joinercont;
												String finalcont2 = finalcont;

												try {
													finalcont2 = finalcont.substring(0, 150);
													finalcont2 = finalcont2 + "...\n";
												} catch (Exception e) {
													finalcont2 = finalcont;
												}

												comment = finalcont2;

												String address = c.getString("id");
												String temp = "0";
												imageLink = "";
												try {
													String imgtempcontent = content.getString("content");
													imgtempcontent = imgtempcontent.replace("\'", "");
													int position1 = imgtempcontent.toLowerCase().indexOf("http://");
													int position2 = imgtempcontent.toLowerCase().indexOf(".jpg");
													if (position2 == -1) {
														position2 = imgtempcontent.toLowerCase().indexOf(".png");
													}
													if (position2 == -1) {
														position2 = imgtempcontent.toLowerCase().indexOf(".JPG");
													}
													if (position2 == -1) {
														position2 = imgtempcontent.toLowerCase().indexOf(".gif");
													}
													imageLink = imgtempcontent.substring(position1, position2 + 4);
												} catch (Exception e) {

												}

												Integer fullDate = Cyear - 2012;
												fullDate = (fullDate.intValue() * 362) + (Cmonth * 30) + Cday;
												fullDate = (fullDate * 24) + Chour;
												fullDate = (fullDate * 60) + Cminute;
												category = sectionStringParam;
												setparameter06(title, comment, temp, address, Cday, Cmonth, Cyear, sectionStringParam, Chour, Cminute, category, fullDate, imageLink, Csecond);

												vervalidate = true;
											}
										}
									}
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				// Entries saved before the exception remain, and vervalidate keeps whatever value
				// it reached.
				e.printStackTrace();

				sptftech6.edit().putString("JsonStatus", "null").commit();
			}
			return vervalidate;

		}

		@Override
		protected void onPostExecute(Boolean validate) {
			// Runs on the main thread after doInBackground, so the counter updates of different
			// tasks do not overlap.
			if (validate) {
				SourceUpdateCount = SourceUpdateCount + 1;

			}
			CountNumber = CountNumber + 1;
			ProgressCancel();
		}
	}


    // Reads feed items and saves every item newer than the last stored update time
    class TheNextWeb extends AsyncTask< Object, Void, Boolean>
    { 
		/**
		 * Source 4 works out a single newer flag with the same six-level comparison and then runs
		 * one save block, so here the save steps exist only once.
		 */
		@Override
		protected Boolean doInBackground( Object... urls)
		{
		    String sourceStringParam = (String) urls[0];
		    String sectionStringParam = (String) urls[1];
		    String tempParam = (String) urls[2];
		    
			Boolean vervalidate = false;
			// The key name carries the source number; the object read is the same one every task
			// uses.
			final String UpdateStringTime = sptftech4.getString("TftechApp4UpdateTime", "@0@0@0@0@0@0@a");
			// Yields seven tokens from the stored string; the first six must be numeric for
			// Integer.valueOf below.
			StringTokenizer tokens = new StringTokenizer(UpdateStringTime, "@");
			    sptftech4.edit().putInt("CUYEAR4", Integer.valueOf(tokens.nextToken())).commit();
			    sptftech4.edit().putInt("CUMONTH4", Integer.valueOf(tokens.nextToken())).commit();
			    sptftech4.edit().putInt("CUDAY4", Integer.valueOf(tokens.nextToken())).commit();
			    sptftech4.edit().putInt("CUHOUR4", Integer.valueOf(tokens.nextToken())).commit();
			    sptftech4.edit().putInt("CUMINUTE4", Integer.valueOf(tokens.nextToken())).commit();
			    sptftech4.edit().putInt("CUSECOND4", Integer.valueOf(tokens.nextToken())).commit();
			    sptftech4.edit().putString("CUJALALIDATE4", tokens.nextToken()).commit();



				// A parser instance is created for each run of this task.
				final JSONParserTNW jParser = new JSONParserTNW();
				try
			    {
					JSONObject json=null;
					final ArrayList<NameValuePair> NameValue = new ArrayList<NameValuePair>();
					json = jParser.getJSONFromUrl(NameValue, sourceStringParam);
					// Writes the shared JsonStatus key, overwriting whatever another task stored
					// there.
					if(json == null){ sptftech4.edit().putString("JsonStatus", "null").commit(); } else { sptftech4.edit().putString("JsonStatus", "json").commit(); }
						
					if(json != null)
					{
						// query, results and item must all be present with these types; otherwise
						// JSONException sends control to the catch.
						final JSONObject query = json.getJSONObject("query");
						final JSONObject results = query.getJSONObject("results");
						final JSONArray item = results.getJSONArray("item");
						// Runs from the last index to the first, so the item saved last, whose
						// time stays in TftechApp4UpdateTime, is the newer item with the lowest
						// index.
						for (int i = (item.length() -1); i >= 0 ; i--)
						{
					        final JSONObject c = item.getJSONObject(i);						         
			                    
		            			// get pubdate and time
					            final Date pubdate = ConvertTimestampToDate(c.getString("pubDate"));
								// Local-time fields of the parsed date; the month is raised to
								// 1-based and the year made absolute.
								int Cday = pubdate.getDate();
								int Cmonth = pubdate.getMonth() + 1;
								int Cyear = pubdate.getYear() + 1900;
			    				int Chour = pubdate.getHours();
			    				int Cminute = pubdate.getMinutes();
			    				int Csecond = pubdate.getSeconds();
			    				
								// Starting values written at the top of this task. Saving items
								// does not change them, so all items face the same threshold.
								Integer cuyear4 = sptftech4.getInt("CUYEAR4", 0);
								Integer cumonth4 = sptftech4.getInt("CUMONTH4", 0);
								Integer cuday4 = sptftech4.getInt("CUDAY4", 0);
								Integer cuhour4 = sptftech4.getInt("CUHOUR4", 0);
								Integer cuminute4 = sptftech4.getInt("CUMINUTE4", 0);
								Integer cusecond4 = sptftech4.getInt("CUSECOND4", 0);

								// is the item newer than the last stored update time
								boolean newer = false;
								// Example with a stored time of 14:05:09 on day 5, month 3 of
								// 2012: an item at 14:05:09 leaves newer false, one at 14:06:00
								// sets it at the minute test, and one on day 4 fails at the day
								// test even if its hour is later.
								if(Cyear > cuyear4)
								{
									newer = true;
								}
								else if(Cyear == cuyear4)
								{
									if(Cmonth > cumonth4)
									{
										newer = true;
									}
									else if(Cmonth == cumonth4)
									{
										if(Cday > cuday4)
										{
											newer = true;
										}
										else if(Cday == cuday4)
										{
									        if(Chour > cuhour4)
									        {
												newer = true;
									        }
									        else if(Chour == cuhour4)
									        {
									        	if(Cminute > cuminute4)
												{
													newer = true;
												}
									        	else if (Cminute == cuminute4 && Csecond > cusecond4)
									        	{
													newer = true;
									        	}
									        }
										}
									}
								}

								// Only items marked newer go on to be saved; older and equal items
								// are passed over without any further reads.
								if(newer)
								{
							        final String name = c.getString("title");
							        final String comment = c.getString("description");
							        // comment keeps the raw description, while commentFF is the
							        // cleaned text with one line separator appended.
							        final String commentFF = removeContentSpanObjects(comment).toString().trim() + System.getProperty("line.separator");
							        final String FinalContent = commentFF;
							        String commentFinal;
					                try{
					                    // Text shorter than 150 characters throws here and is kept
					                    // whole by the catch; longer text is cut and gets "...\n"
					                    // appended.
					                    commentFinal = FinalContent.substring(0, 150);
					                    commentFinal = commentFinal + "...\n";
					                }
					                catch(Exception e)
					                {
					                	commentFinal = FinalContent;
					                }
				                    // link, not origLink, is this feed's address field.
				                    final String address = c.getString("link");
				                    String temp = "0";
				                    // Only a flag of "1" copies the feed's category into temp.
				                    // onReceive passes "0", so temp stays "0".
				                    if(tempParam.equals("1"))
				                    {
				                    	temp = c.getString("category");
				                    }
				                    
					    			// get encoded content only for picture
					    			String imagelink = "";
					                // The image is searched in the encoded field rather than the
					                // description. A missing encoded key throws JSONException
					                // inside this try, so the catch leaves the link empty instead
					                // of ending the loop.
					                try
							 		{
					                	String contentencoded = c.getString("encoded");  				
										contentencoded = contentencoded.replace("'", "");
										int position1 = contentencoded.toLowerCase().indexOf("http://");
										int position2 = (contentencoded.toLowerCase().indexOf(".jpg"));
										if(position2 == -1){position2 = (contentencoded.toLowerCase().indexOf(".png"));}
										if(position2 == -1){position2 = (contentencoded.toLowerCase().indexOf(".JPG"));}
										if(position2 == -1){position2 = (contentencoded.toLowerCase().indexOf(".gif"));}
										contentencoded = contentencoded.substring(position1, position2+4);
						           		imagelink = contentencoded;
							 		}
							 		catch (Exception e){ imagelink = ""; }

				    				// The same rough minute count in one expression. Month 1, day
				    				// 31 of 2012 at 12:30 gives ((0 + 30 + 31) * 24 + 12) * 60 +
				    				// 30 = 88590.
				    				Integer pubperiod = ((((Cyear - 2012) * 362 + (Cmonth * 30) + Cday) * 24) + Chour) * 60 + Cminute;
				    				
									// The source number "4" from onReceive becomes the item's
									// category.
									final String category = sectionStringParam;
	    							setparameter04(name, commentFinal, temp, address, Cday, Cmonth, Cyear, sectionStringParam, Chour, Cminute, category, pubperiod, imagelink, Csecond);
	    							// Set after the save, so the task reports true once any item
	    							// has been written.
	    							vervalidate = true;
								}
						}
					}
					
			    } catch (JSONException e) 
			    {
			    	// Items saved before the exception stay saved, and the task still returns
			    	// whatever vervalidate held.
			    	e.printStackTrace();
			    	sptftech4.edit().putString("JsonStatus", "null").commit();
			    }
			return vervalidate;			
		}
		
// POST EXECUTE
        @Override
        protected void onPostExecute(Boolean validate)
        {
        	// Raises the success count only for a true result, then the finished count, before
        	// ProgressCancel checks both.
        	if(validate){SourceUpdateCount = SourceUpdateCount + 1;}
        	CountNumber = CountNumber + 1;
    		ProgressCancel();
        }
		
    }


	/**
	 * Task for source 3. It takes its strings straight from the argument array: [0] the feed URL,
	 * [1] the source number "3" and [2] the flag.
	 */
	class Gizmodo extends AsyncTask<Object, Void, Boolean> {

		/**
		 * The parameter named content hides the content field inside this method, so content[...]
		 * here is the argument array.
		 */
		@Override
		protected Boolean doInBackground(Object... content) {
			Boolean vervalidate = false;

			// Same seven-token update string as the other sources, stored under the source-3 key.
			String UpdateStringTime = sptftech3.getString("TftechApp3UpdateTime", "@0@0@0@0@0@0@a");
			StringTokenizer tokens = new StringTokenizer(UpdateStringTime, "@");

			sptftech3.edit().putInt("CUYEAR3", Integer.valueOf(tokens.nextToken())).commit();
			sptftech3.edit().putInt("CUMONTH3", Integer.valueOf(tokens.nextToken())).commit();
			sptftech3.edit().putInt("CUDAY3", Integer.valueOf(tokens.nextToken())).commit();
			sptftech3.edit().putInt("CUHOUR3", Integer.valueOf(tokens.nextToken())).commit();
			sptftech3.edit().putInt("CUMINUTE3", Integer.valueOf(tokens.nextToken())).commit();
			sptftech3.edit().putInt("CUSECOND3", Integer.valueOf(tokens.nextToken())).commit();
			sptftech3.edit().putString("CUJALALIDATE3", tokens.nextToken()).commit();

			// These working variables live outside the loop and are overwritten for each saved
			// item. imagelink1 is set on both the try and catch paths, so a failed search cannot
			// carry an older link forward.
			String name3 = "";
			String comment3 = "";
			String commentFinal1 = "";
			String commentFinal2 = "";
			String category1 = "";
			String category2 = "";
			String imagelink1 = "";
			String imagelink2 = "";
			int Cday = 0;
			int Cmonth = 0;
			int Cyear = 0;
			int Chour = 0;
			int Cminute = 0;
			int Csecond = 0;
			Integer fulldate3 = 0;
			String address2 = "";

			try {
				// Building Parameters
				ArrayList<NameValuePair> NameValue1 = new ArrayList<NameValuePair>();

				// getting JSON Object
				JSONObject jsonGizModo = JSONParserGiZ.getJSONFromUrl(NameValue1, (String) content[0]);

				// JsonStatus is shared with the other tasks, so this value may be overwritten by
				// one of them.
				if (jsonGizModo == null) {
					sptftech3.edit().putString("JsonStatus", "null").commit();
				} else {
					sptftech3.edit().putString("JsonStatus", "json").commit();

				}

				// A null result skips the loop, and the task returns false.
				if (jsonGizModo != null) {
					JSONObject query3 = jsonGizModo.getJSONObject("query");

					JSONObject results3 = query3.getJSONObject("results");

					// Throws JSONException when item is missing or not an array, which ends the
					// task through the catch.
					JSONArray item3 = results3.getJSONArray("item");
					int i1;
					for (i1 = item3.length() - 1; i1 >= 0; i1--) {

						// Storing each json item in variable
						JSONObject c3 = item3.getJSONObject(i1);
						// An unreadable pubDate yields the current time, which passes the newer
						// test below.
						Date pubdate3 = ConvertTimestampToDate(c3.getString("pubDate"));

						Cday = pubdate3.getDate();
						Cmonth = pubdate3.getMonth() + 1;
						Cyear = pubdate3.getYear() + 1900;
						Chour = pubdate3.getHours();
						Cminute = pubdate3.getMinutes();
						Csecond = pubdate3.getSeconds();

						// Values written at the start of this task. They stay the same for the
						// whole loop, because setparameter only updates the TftechApp3UpdateTime
						// string.
						Integer cuyear3 = sptftech3.getInt("CUYEAR3", 0);
						Integer cumonth3 = sptftech3.getInt("CUMONTH3", 0);
						Integer cuday3 = sptftech3.getInt("CUDAY3", 0);
						Integer cuhour3 = sptftech3.getInt("CUHOUR3", 0);
						Integer cuminute3 = sptftech3.getInt("CUMINUTE3", 0);
						Integer cusecond3 = sptftech3.getInt("CUSECOND3", 0);

						// Only items published after the stored update time are saved
						if (Cyear > cuyear3) {
							// The nested else blocks below apply the same year-to-second
							// comparison as the other sources, written without else-if.
							name3 = c3.getString("title");
							comment3 = c3.getString("description");
							commentFinal1 = removeContentSpanObjects(comment3).toString().trim()
									+ System.getProperty("line.separator");
							// commentFinal2 keeps the full cleaned text so the catch can fall back
							// to it when the text is shorter than 150 characters.
							commentFinal2 = commentFinal1;
							try {
								commentFinal1 = commentFinal2.substring(0, 150);
								commentFinal1 += "...\n";
							} catch (Exception e) {
								commentFinal1 = commentFinal2;
							}

							address2 = c3.getString("origLink");

							// category1 travels in the temp argument: it is "0" unless the flag is
							// "1", in which case it is the feed's category field.
							category1 = "0";
							if (((String) content[2]).equals("1")) {
								category2 = c3.getString("category");
								category1 = category2;
							}

							// The raw description is searched for the image; quotes are removed
							// first.
							try {
								imagelink2 = c3.getString("description");
								imagelink2 = imagelink2.replace("'", "");
								int position1 = imagelink2.toLowerCase().indexOf("http://");
								int position2 = imagelink2.toLowerCase().indexOf(".jpg");
								if (position2 == -1) {
									position2 = imagelink2.toLowerCase().indexOf(".png");
								}
								if (position2 == -1) {
									position2 = imagelink2.toLowerCase().indexOf(".JPG");
								}
								if (position2 == -1) {
									position2 = imagelink2.toLowerCase().indexOf(".gif");
								}

								imagelink1 = imagelink2.substring(position1, position2 + 4);
							} catch (Exception e) {
								imagelink1 = "";
							}

							fulldate3 = 0;

							// Month 2, day 3 of 2012 at 04:05 gives ((0 + 60 + 3) * 24 + 4) * 60 +
							// 5 = 90965. Dates before 2012 give negative values.
							fulldate3 = (((((Cyear - 2012) * 362) + ((Cmonth) * 30) + Cday) * 24 + Chour) * 60)
									+ Cminute;

							// category is content[1], "3" for this task, while category1 goes in
							// the temp slot.
							String category = (String) content[1];

							// Arguments follow setparameter03's order: title, text, temp, link,
							// day, month, year, section, hour, minute, category, minute count,
							// image, second.
							setparameter03(name3, commentFinal1, category1, address2, Cday, Cmonth,
									Cyear, (String) content[1], Chour, Cminute, category, fulldate3, imagelink1, Csecond);
							vervalidate = true;
						} else {
							// Equal years lead on to the month test; an earlier year falls through
							// without saving.
							if (Cyear == cuyear3) {
								// A later month saves the item; an equal month goes on to the day
								// test.
								if (Cmonth > cumonth3) {
									name3 = c3.getString("title");
									comment3 = c3.getString("description");
									commentFinal1 = removeContentSpanObjects(comment3)
											.toString().trim() + System.getProperty("line.separator");
									commentFinal2 = commentFinal1;
									try {
										commentFinal1 = commentFinal2.substring(0, 150);
										commentFinal1 += "...\n";
									} catch (Exception e) {
										commentFinal1 = commentFinal2;
									}

									address2 = c3.getString("origLink");

									category1 = "0";
									if (((String) content[2]).equals("1")) {
										category2 = c3.getString("category");
										category1 = category2;
									}

									try {
										imagelink2 = c3.getString("description");
										imagelink2 = imagelink2.replace("'", "");
										int position1 = imagelink2.toLowerCase().indexOf("http://");
										int position2 = imagelink2.toLowerCase().indexOf(".jpg");
										if (position2 == -1) {
											position2 = imagelink2.toLowerCase().indexOf(".png");
										}
										if (position2 == -1) {
											position2 = imagelink2.toLowerCase().indexOf(".JPG");
										}
										if (position2 == -1) {
											position2 = imagelink2.toLowerCase().indexOf(".gif");
										}

										imagelink1 = imagelink2.substring(position1, position2 + 4);
									} catch (Exception e) {
										imagelink1 = "";
									}

									fulldate3 = 0;

									fulldate3 = (((((Cyear - 2012) * 362) + ((Cmonth) * 30) + Cday) * 24 + Chour) * 60)
											+ Cminute;

									String category = (String) content[1];

									setparameter03(name3, commentFinal1, category1, address2, Cday,
											Cmonth, Cyear, (String) content[1], Chour, Cminute, category, fulldate3,
											imagelink1, Csecond);
									vervalidate = true;
								} else {
									if (Cmonth == cumonth3) {

										// Same year and month: a later day saves the item.
										if (Cday > cuday3) {
											name3 = c3.getString("title");
											comment3 = c3.getString("description");
											commentFinal1 = removeContentSpanObjects(comment3)
													.toString().trim() + System.getProperty("line.separator");
											commentFinal2 = commentFinal1;
											try {
												commentFinal1 = commentFinal2.substring(0, 150);
												commentFinal1 += "...\n";
											} catch (Exception e) {
												commentFinal1 = commentFinal2;
											}

											address2 = c3.getString("origLink");

											category1 = "0";
											if (((String) content[2]).equals("1")) {
												category2 = c3.getString("category");
												category1 = category2;
											}

											try {
												imagelink2 = c3.getString("description");
												imagelink2 = imagelink2.replace("'", "");
												int position1 = imagelink2.toLowerCase().indexOf("http://");
												int position2 = imagelink2.toLowerCase().indexOf(".jpg");
												if (position2 == -1) {
													position2 = imagelink2.toLowerCase().indexOf(".png");
												}
												if (position2 == -1) {
													position2 = imagelink2.toLowerCase().indexOf(".JPG");
												}
												if (position2 == -1) {
													position2 = imagelink2.toLowerCase().indexOf(".gif");
												}

												imagelink1 = imagelink2.substring(position1, position2 + 4);
											} catch (Exception e) {
												imagelink1 = "";
											}

											fulldate3 = 0;

											fulldate3 = (((((Cyear - 2012) * 362) + ((Cmonth) * 30) + Cday) * 24 + Chour) * 60)
													+ Cminute;

											String category = (String) content[1];

											setparameter03(name3, commentFinal1, category1, address2,
													Cday, Cmonth, Cyear, (String) content[1], Chour, Cminute, category,
													fulldate3, imagelink1, Csecond);
											vervalidate = true;
										} else {
											if (Cday == cuday3) {

												// Same day: a later hour saves the item, and an
												// equal hour goes on to the minute test.
												if (Chour > cuhour3) {
													name3 = c3.getString("title");
													comment3 = c3.getString("description");
													commentFinal1 = removeContentSpanObjects(comment3)
															.toString().trim() + System.getProperty("line.separator");
													commentFinal2 = commentFinal1;
													try {
														commentFinal1 = commentFinal2.substring(0, 150);
														commentFinal1 += "...\n";
													} catch (Exception e) {
														commentFinal1 = commentFinal2;
													}
													address2 = c3.getString("origLink");

													category1 = "0";
													if (((String) content[2]).equals("1")) {
														category2 = c3.getString("category");
														category1 = category2;
													}

													try {
														imagelink2 = c3.getString("description");
														imagelink2 = imagelink2.replace("'", "");
														int position1 = imagelink2.toLowerCase().indexOf("http://");
														int position2 = imagelink2.toLowerCase().indexOf(".jpg");
														if (position2 == -1) {
															position2 = imagelink2.toLowerCase().indexOf(".png");
														}
														if (position2 == -1) {
															position2 = imagelink2.toLowerCase().indexOf(".JPG");
														}
														if (position2 == -1) {
															position2 = imagelink2.toLowerCase().indexOf(".gif");
														}

														imagelink1 = imagelink2.substring(position1, position2 + 4);
													} catch (Exception e) {
														imagelink1 = "";
													}

													fulldate3 = 0;

													fulldate3 = (((((Cyear - 2012) * 362) + ((Cmonth) * 30) + Cday) * 24 + Chour) * 60)
															+ Cminute;

													String category = (String) content[1];

													setparameter03(name3, commentFinal1, category1,
															address2, Cday, Cmonth, Cyear, (String) content[1], Chour,
															Cminute, category, fulldate3, imagelink1, Csecond);
													vervalidate = true;
												} else {
													if (Chour == cuhour3) {

														// Same hour: a later minute saves the item, and an
														// equal minute goes on to the seconds.
														if (Cminute > cuminute3) {
															name3 = c3.getString("title");
															comment3 = c3.getString("description");
															commentFinal1 = removeContentSpanObjects(comment3)
																	.toString().trim() + System
																	.getProperty("line.separator");
															commentFinal2 = commentFinal1;
															try {
																commentFinal1 = commentFinal2.substring(0, 150);
																commentFinal1 += "...\n";
															} catch (Exception e) {
																commentFinal1 = commentFinal2;
															}
															address2 = c3.getString("origLink");

															category1 = "0";
															if (((String) content[2]).equals("1")) {
																category2 = c3.getString("category");
																category1 = category2;
															}

															try {
																imagelink2 = c3.getString("description");
																imagelink2 = imagelink2.replace("'", "");
																int position1 = imagelink2.toLowerCase().indexOf(
																		"http://");
																int position2 = imagelink2.toLowerCase().indexOf(
																		".jpg");
																if (position2 == -1) {
																	position2 = imagelink2.toLowerCase().indexOf(
																			".png");
																}
																if (position2 == -1) {
																	position2 = imagelink2.toLowerCase().indexOf(
																			".JPG");
																}
																if (position2 == -1) {
																	position2 = imagelink2.toLowerCase().indexOf(
																			".gif");
																}

																imagelink1 = imagelink2.substring(position1,
																		position2 + 4);
															} catch (Exception e) {
																imagelink1 = "";
															}

															fulldate3 = 0;

															fulldate3 = (((((Cyear - 2012) * 362) + ((Cmonth) * 30) + Cday) * 24 + Chour) * 60)
																	+ Cminute;

															String category = (String) content[1];

															setparameter03(name3, commentFinal1,
																	category1, address2, Cday, Cmonth, Cyear,
																	(String) content[1], Chour, Cminute, category,
																	fulldate3, imagelink1, Csecond);
															vervalidate = true;
														} else {
															if (Cminute == cuminute3) {
																// Only a later second saves, so the item whose time
																// equals the stored value is skipped.
																if (Csecond > cusecond3) {
																	name3 = c3.getString("title");
																	comment3 = c3.getString("description");
																	commentFinal1 = removeContentSpanObjects(comment3)
																			.toString().trim() + System
																			.getProperty("line.separator");
																	commentFinal2 = commentFinal1;
																	try {
																		commentFinal1 = commentFinal2.substring(0, 150);
																		commentFinal1 += "...\n";
																	} catch (Exception e) {
																		commentFinal1 = commentFinal2;
																	}
																	address2 = c3.getString("origLink");

																	category1 = "0";
																	if (((String) content[2]).equals("1")) {
																		category2 = c3.getString("category");
																		category1 = category2;
																	}

																	try {
																		imagelink2 = c3.getString("description");
																		imagelink2 = imagelink2.replace("'", "");
																		int position1 = imagelink2.toLowerCase()
																				.indexOf("http://");
																		int position2 = imagelink2.toLowerCase()
																				.indexOf(".jpg");
																		if (position2 == -1) {
																			position2 = imagelink2.toLowerCase()
																					.indexOf(".png");
																		}
																		if (position2 == -1) {
																			position2 = imagelink2.toLowerCase()
																					.indexOf(".JPG");
																		}
																		if (position2 == -1) {
																			position2 = imagelink2.toLowerCase()
																					.indexOf(".gif");
																		}

																		imagelink1 = imagelink2.substring(position1,
																				position2 + 4);
																	} catch (Exception e) {
																		imagelink1 = "";
																	}

																	fulldate3 = 0;

																	fulldate3 = (((((Cyear - 2012) * 362) + ((Cmonth) * 30) + Cday) * 24 + Chour) * 60)
																			+ Cminute;

																	String category = (String) content[1];

																	setparameter03(name3, commentFinal1,
																			category1, address2, Cday, Cmonth, Cyear,
																			(String) content[1], Chour, Cminute,
																			category, fulldate3, imagelink1, Csecond);
																	vervalidate = true;
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}

					}
				}

			} catch (JSONException e) {
				// Items saved before the exception stay in the database, and the task still
				// reports what vervalidate holds.
				e.printStackTrace();
				sptftech3.edit().putString("JsonStatus", "null").commit();
			}

			return vervalidate;
		}

		@Override
		protected void onPostExecute(Boolean validate) {
			// The counters are raised on the main thread in onPostExecute, one task at a time.
			if (validate)
				SourceUpdateCount++;
			CountNumber++;
			ProgressCancel();
		}

	}


	/**
	 * Task for source 8. It uses the description for both text and image, link for the address,
	 * and the TftechApp8UpdateTime and CU...8 keys.
	 */
	class Businessinsider extends AsyncTask<Object, Void, Boolean> {
		
		
		@Override
   		protected Boolean doInBackground(Object... vars) {
			// The URL, the source number "8" that becomes the category, and the flag that gates
			// reading the feed's category.
			String sourceStringParam = (String) vars[0];
			String sectionStringParam = (String) vars[1];
			String tempParam = (String) vars[2];
			// Declared once and reassigned for each item that passes the time check.
			Date pubdate;
			int Cyear8;
			int Cmonth8;
			int Cday8;
			int Chour8;
			int Cminute8;
			int Csecond8;

			String imagelink;
			Boolean vervalidate=false;
				
			// Last update time is stored as year@month@day@hour@minute@second@jalaliDate
			String UpdateStringTime = sptftech8.getString("TftechApp8UpdateTime", "@0@0@0@0@0@0@a");
		 	// The last part is the d/m/y date text from setparameter, which contains no @, so the
		 	// string still splits into exactly seven tokens.
		 	StringTokenizer tokens = new StringTokenizer(UpdateStringTime, "@");
			sptftech8.edit().putInt("CUYEAR8", Integer.valueOf(tokens.nextToken())).commit();
			sptftech8.edit().putInt("CUMONTH8", Integer.valueOf(tokens.nextToken())).commit();
			sptftech8.edit().putInt("CUDAY8", Integer.valueOf(tokens.nextToken())).commit();
			sptftech8.edit().putInt("CUHOUR8", Integer.valueOf(tokens.nextToken())).commit();
			sptftech8.edit().putInt("CUMINUTE8", Integer.valueOf(tokens.nextToken())).commit();
			sptftech8.edit().putInt("CUSECOND8", Integer.valueOf(tokens.nextToken())).commit();
			sptftech8.edit().putString("CUJALALIDATE8", tokens.nextToken()).commit();
			
			// A parser instance is created for each run of this task.
			JSONParserBI jParserBinsider = new JSONParserBI();
			JSONObject jsonBinsider;
			JSONObject query8;
			JSONObject results8;
			
			JSONArray item8;
			try {
			    ArrayList<NameValuePair> NameValue1 = new ArrayList<NameValuePair>();
			    jsonBinsider = jParserBinsider.getJSONFromUrl(NameValue1, sourceStringParam);
			    
			    // Records the result in the shared JsonStatus key, where another task's later
			    // write can replace it.
			    if (jsonBinsider==null){
			    	sptftech8.edit().putString("JsonStatus", "null").commit();
		    	}else{
		    		sptftech8.edit().putString("JsonStatus", "json").commit();
		    	
		    	}
			   
			    
				if(jsonBinsider!=null) {

				// Walk down to the item array of the response
				    query8 = jsonBinsider.getJSONObject("query");
				    results8 = query8.getJSONObject("results");
				   
				  
				    
				    // JSONException here, for a missing or non-array item, ends the task through
				    // the catch below.
				    item8 = results8.getJSONArray("item");
				// Loop through all items, from last to first
				    for(int i = item8.length()-1; i>=0; i--){

				    	// Index 0 is handled last, so its time, if it is newer, is what
				    	// TftechApp8UpdateTime holds after the run.
				    	JSONObject c8 = item8.getJSONObject(i);
				    	// An unreadable pubDate becomes the current time, which passes the time
				    	// check below.
				    	pubdate = ConvertTimestampToDate(c8.getString("pubDate"));
				    	
				        Cyear8 = pubdate.getYear() + 1900;
				        Cmonth8 = pubdate.getMonth() + 1;
				        Cday8 = pubdate.getDate();

				        Chour8 = pubdate.getHours();
				        Cminute8 = pubdate.getMinutes();
				        Csecond8 = pubdate.getSeconds();
				        
	
				       
				        
				        // Starting threshold from the top of this task. Saves in this loop do not
				        // change it.
				        Integer cuyear8 = sptftech8.getInt("CUYEAR8", 0);
						Integer cumonth8 = sptftech8.getInt("CUMONTH8", 0);
						Integer cuday8 = sptftech8.getInt("CUDAY8", 0);
				        
						Integer cuhour8 = sptftech8.getInt("CUHOUR8", 0);
						Integer cuminute8 = sptftech8.getInt("CUMINUTE8", 0);
						Integer cusecond8 = sptftech8.getInt("CUSECOND8", 0);
						
				        
				       
				        // Only entries published after the stored update time are saved
				        if (Cyear8 > cuyear8){ 		    	    		  
				    	    	      
				      		/*TITLE/CONTENT/LINK */
						String name8 = c8.getString("title");
						// description is read twice: once here for the text and once more below
						// for the image search.
						String comment8 = c8.getString("description");

						// Cleaned text plus one line separator. The separator counts toward the
						// 150-character limit applied next.
						String commentFinal8 = (removeContentSpanObjects(comment8).toString())
								.trim() + System.getProperty("line.separator");
						String FinalContent = commentFinal8;
						try {
							commentFinal8 = FinalContent.substring(0, 150);
							commentFinal8 = commentFinal8 + "...\n";

						} catch (Exception ex) {
							commentFinal8 = FinalContent;
						}

						// link is the stored address for this source.
						String address = c8.getString("link");
						String temp = "0";
						// Only "1" copies the feed's category; with the "0" that onReceive passes,
						// temp stays "0".
						if (tempParam.equals("1")){
							temp = c8.getString("category");					
						}
						
					        // A second read of the raw description feeds the image search, so the
					        // cleaning above does not affect it.
					        try {
								String imageText = c8.getString("description");
								imageText = imageText.replace("'", "");
								int position = imageText.toLowerCase().indexOf("http://");
								int position1 = imageText.toLowerCase().indexOf(".jpg");
								if (position1==-1){
									position1 = imageText.toLowerCase().indexOf(".png");
								}
								if (position1==-1){
									position1 = imageText.toLowerCase().indexOf(".JPG");
								}
								if (position1==-1){
									position1 = imageText.toLowerCase().indexOf(".gif");
								}

								// The extension's start plus 4 ends the link just after its three
								// letters. Any exception leaves imagelink empty.
								imagelink = imageText.substring(position, position1 + 4);
							} catch (Exception ex) {

								imagelink = "";
							}

						Integer fulldate = 0;
						
						// Multiplies days by 24*60 and adds hours times 60, which equals the other
						// sources' ((days * 24) + hour) * 60 + minute. Month 1, day 31 of 2012 at
						// 12:30 gives 61 * 1440 + 720 + 30 = 88590.
						fulldate = ((Cyear8-2012)*362+Cmonth8*30+Cday8)*24*60+Chour8*60+Cminute8;
						String category = sectionStringParam;
				        
						// sectionStringParam is passed as the section and, through category, as
						// "8".
						setparameter08(name8, commentFinal8, temp, address, Cday8, Cmonth8, Cyear8, sectionStringParam, Chour8, Cminute8, category, fulldate, imagelink, Csecond8);
						vervalidate = true;
				        }
				    	    else if (Cyear8 == cuyear8){
				        	// Equal years: a later month saves, and an equal month goes on to the
				        	// day test.
				        	if (Cmonth8 > cumonth8){ 		    	    		  
				    	    	      
				      		/*TITLE/CONTENT/LINK */
							String name8 = c8.getString("title");

							String comment8 = c8.getString("description");

							String commentFinal8 = (removeContentSpanObjects(comment8).toString())
									.trim() + System.getProperty("line.separator");
							String FinalContent = commentFinal8;
							try {
								commentFinal8 = FinalContent.substring(0, 150);
								commentFinal8 = commentFinal8 + "...\n";

							} catch (Exception ex) {
								commentFinal8 = FinalContent;
							}

							String address = c8.getString("link");
							String temp = "0";
							if (tempParam.equals("1")){
								temp = c8.getString("category");					
							}
							
						        try {
									String imageText = c8.getString("description");
									imageText = imageText.replace("'", "");
									int position = imageText.toLowerCase().indexOf("http://");
									int position1 = imageText.toLowerCase().indexOf(".jpg");
									if (position1==-1){
										position1 = imageText.toLowerCase().indexOf(".png");
									}
									if (position1==-1){
										position1 = imageText.toLowerCase().indexOf(".JPG");
									}
									if (position1==-1){
										position1 = imageText.toLowerCase().indexOf(".gif");
									}

									imagelink = imageText.substring(position, position1 + 4);
								} catch (Exception ex) {

									imagelink = "";
								}

							Integer fulldate = 0;
							
							fulldate = ((Cyear8-2012)*362+Cmonth8*30+Cday8)*24*60+Chour8*60+Cminute8;
							String category = sectionStringParam;
					        
					        setparameter08(name8, commentFinal8, temp, address, Cday8, Cmonth8, Cyear8, sectionStringParam, Chour8, Cminute8, category, fulldate, imagelink, Csecond8);
 							vervalidate = true;
			        }

			        	else if (Cmonth8 == cumonth8){
				    	    		// Same year and month: a later day saves the item.
				    	    		if (Cday8 > cuday8){ 		    	    		  
				    	    	      
				      		/*TITLE/CONTENT/LINK */
							String name8 = c8.getString("title");

							String comment8 = c8.getString("description");

							String commentFinal8 = (removeContentSpanObjects(comment8).toString())
									.trim() + System.getProperty("line.separator");
							String FinalContent = commentFinal8;
							try {
								commentFinal8 = FinalContent.substring(0, 150);
								commentFinal8 = commentFinal8 + "...\n";

							} catch (Exception ex) {
								commentFinal8 = FinalContent;
							}

							String address = c8.getString("link");
							String temp = "0";
							if (tempParam.equals("1")){
								temp = c8.getString("category");					
							}
							
						        try {
									String imageText = c8.getString("description");
									imageText = imageText.replace("'", "");
									int position = imageText.toLowerCase().indexOf("http://");
									int position1 = imageText.toLowerCase().indexOf(".jpg");
									if (position1==-1){
										position1 = imageText.toLowerCase().indexOf(".png");
									}
									if (position1==-1){
										position1 = imageText.toLowerCase().indexOf(".JPG");
									}
									if (position1==-1){
										position1 = imageText.toLowerCase().indexOf(".gif");
									}

									imagelink = imageText.substring(position, position1 + 4);
								} catch (Exception ex) {

									imagelink = "";
								}

							Integer fulldate = 0;
							
							fulldate = ((Cyear8-2012)*362+Cmonth8*30+Cday8)*24*60+Chour8*60+Cminute8;
							String category = sectionStringParam;
					        
					        setparameter08(name8, commentFinal8, temp, address, Cday8, Cmonth8, Cyear8, sectionStringParam, Chour8, Cminute8, category, fulldate, imagelink, Csecond8);
 							vervalidate = true;
 							
 						}
				    	    	
				    	    		else if (Cday8 == cuday8){
				    	    	    		 // Same day: a later hour saves, and an equal hour
				    	    	    		 // goes on to the minute test.
				    	    	    		 if (Chour8 > cuhour8){ 		    	    		  
				    		    	      
				      		/*TITLE/CONTENT/LINK */
								String name8 = c8.getString("title");

								String comment8 = c8.getString("description");

								String commentFinal8 = (removeContentSpanObjects(comment8).toString())
										.trim() + System.getProperty("line.separator");
								String FinalContent = commentFinal8;
								try {
									commentFinal8 = FinalContent.substring(0, 150);
									commentFinal8 = commentFinal8 + "...\n";

								} catch (Exception ex) {
									commentFinal8 = FinalContent;
								}

								String address = c8.getString("link");
								String temp = "0";
								if (tempParam.equals("1")){
									temp = c8.getString("category");					
								}
								
							        try {
										String imageText = c8.getString("description");
										imageText = imageText.replace("'", "");
										int position = imageText.toLowerCase().indexOf("http://");
										int position1 = imageText.toLowerCase().indexOf(".jpg");
										if (position1==-1){
											position1 = imageText.toLowerCase().indexOf(".png");
										}
										if (position1==-1){
											position1 = imageText.toLowerCase().indexOf(".JPG");
										}
										if (position1==-1){
											position1 = imageText.toLowerCase().indexOf(".gif");
										}

										imagelink = imageText.substring(position, position1 + 4);
									} catch (Exception ex) {

										imagelink = "";
									}

								Integer fulldate = 0;
								
								fulldate = ((Cyear8-2012)*362+Cmonth8*30+Cday8)*24*60+Chour8*60+Cminute8;
								String category = sectionStringParam;
						        
						        setparameter08(name8, commentFinal8, temp, address, Cday8, Cmonth8, Cyear8, sectionStringParam, Chour8, Cminute8, category, fulldate, imagelink, Csecond8);
							        vervalidate = true;
							         }  
				    	    		 
				    	    		 
				    	    		 else if(Chour8 == cuhour8){
				    	    	    		 // Same hour: a later minute saves, and an equal
				    	    	    		 // minute goes on to the seconds.
				    	    	    		 if (Cminute8 > cuminute8){ 		    	    		  
				    		    	      
				      		/*TITLE/CONTENT/LINK */
								String name8 = c8.getString("title");

								String comment8 = c8.getString("description");

								String commentFinal8 = (removeContentSpanObjects(comment8).toString())
										.trim() + System.getProperty("line.separator");
								String FinalContent = commentFinal8;
								try {
									commentFinal8 = FinalContent.substring(0, 150);
									commentFinal8 = commentFinal8 + "...\n";

								} catch (Exception ex) {
									commentFinal8 = FinalContent;
								}

								String address = c8.getString("link");
								String temp = "0";
								if (tempParam.equals("1")){
									temp = c8.getString("category");					
								}
								
							        try {
										String imageText = c8.getString("description");
										imageText = imageText.replace("'", "");
										int position = imageText.toLowerCase().indexOf("http://");
										int position1 = imageText.toLowerCase().indexOf(".jpg");
										if (position1==-1){
											position1 = imageText.toLowerCase().indexOf(".png");
										}
										if (position1==-1){
											position1 = imageText.toLowerCase().indexOf(".JPG");
										}
										if (position1==-1){
											position1 = imageText.toLowerCase().indexOf(".gif");
										}

										imagelink = imageText.substring(position, position1 + 4);
									} catch (Exception ex) {

										imagelink = "";
									}

								Integer fulldate = 0;
								
								fulldate = ((Cyear8-2012)*362+Cmonth8*30+Cday8)*24*60+Chour8*60+Cminute8;
								String category = sectionStringParam;
						        
						        setparameter08(name8, commentFinal8, temp, address, Cday8, Cmonth8, Cyear8, sectionStringParam, Chour8, Cminute8, category, fulldate, imagelink, Csecond8);
							        vervalidate = true;
							         }
				    	    	    					    	    	    		 
				    	    		 
				    	    		 else if(Cminute8 == cuminute8){
				    	    	    		 // Only a later second saves; an item equal in all six
				    	    	    		 // fields to the stored time is skipped.
				    	    	    		 if (Csecond8 > cusecond8){ 		    	    		  
				    		    	      
				      		/*TITLE/CONTENT/LINK */
								String name8 = c8.getString("title");

								String comment8 = c8.getString("description");

								String commentFinal8 = (removeContentSpanObjects(comment8).toString())
										.trim() + System.getProperty("line.separator");
								String FinalContent = commentFinal8;
								try {
									commentFinal8 = FinalContent.substring(0, 150);
									commentFinal8 = commentFinal8 + "...\n";

								} catch (Exception ex) {
									commentFinal8 = FinalContent;
								}

								String address = c8.getString("link");
								String temp = "0";
								if (tempParam.equals("1")){
									temp = c8.getString("category");					
								}
								
							        try {
										String imageText = c8.getString("description");
										imageText = imageText.replace("'", "");
										int position = imageText.toLowerCase().indexOf("http://");
										int position1 = imageText.toLowerCase().indexOf(".jpg");
										if (position1==-1){
											position1 = imageText.toLowerCase().indexOf(".png");
										}
										if (position1==-1){
											position1 = imageText.toLowerCase().indexOf(".JPG");
										}
										if (position1==-1){
											position1 = imageText.toLowerCase().indexOf(".gif");
										}

										imagelink = imageText.substring(position, position1 + 4);
									} catch (Exception ex) {

										imagelink = "";
									}

								Integer fulldate = 0;
								
								fulldate = ((Cyear8-2012)*362+Cmonth8*30+Cday8)*24*60+Chour8*60+Cminute8;
								String category = sectionStringParam;
						        
						        setparameter08(name8, commentFinal8, temp, address, Cday8, Cmonth8, Cyear8, sectionStringParam, Chour8, Cminute8, category, fulldate, imagelink, Csecond8);
							        vervalidate = true;
							         }
				    	    	  }				    	    	    					    	    	    		 
				    	    	  }				    	    	    					    	    	    		 
				    	    	       				    	    	    		 
				    	    	    		 }  
				    	    	       				    	    	    		 
				    	    	    		 }   
				    	    	        		     
				    	    	     }  
				    	    		
				    	}    
			    
				}
			} catch (JSONException e) {
			    // Stops the loop; earlier saves and the moved update time remain.
			    e.printStackTrace();
			    sptftech8.edit().putString("JsonStatus", "null").commit();
			}
			
	    	   	    return vervalidate;
	    }           
                       
	    	      
	    @Override
	    protected void onPostExecute(Boolean vervalidate) {
		    	      // Raises the success count when at least one item was saved, then the
		    	      // finished count, before the notification check.
		    	      if (vervalidate){
		    	    	  SourceUpdateCount++;	
		    	    	    	  }
		    	      CountNumber++;
		    	      ProgressCancel();
	    	      
	    	      }
	}


	// Background feed-parsing task: reads the stored update time, saves every
	// feed item published after it, then reports back.
	class Wired extends
			AsyncTask<Object, Void, Boolean> {
		/**
		 * Task for source 7. It uses link for the address, fixes temp at "0", and passes the
		 * section string directly as the category argument.
		 */
		@Override
		protected Boolean doInBackground(Object... urls) {

			// Feed URL, source number "7", and the flag from onReceive.
			String sourceStringParam = (String) urls[0];
			String sectionStringParam = (String) urls[1];
			String tempParam = (String) urls[2];

			Boolean vervalidate = false;

			// A missing key returns the default, so the first run accepts any dated item.
			String UpdateStringTime = sptftech7.getString(
					"TftechApp7UpdateTime", "@0@0@0@0@0@0@a");
			StringTokenizer tokens = new StringTokenizer(UpdateStringTime, "@");

			// commit writes synchronously, so each CU value is stored before the loop below reads
			// it back.
			sptftech7.edit().putInt("CUYEAR7", Integer.valueOf(tokens.nextToken()))
					.commit();
			sptftech7.edit().putInt("CUMONTH7", Integer.valueOf(tokens.nextToken()))
					.commit();
			sptftech7.edit().putInt("CUDAY7", Integer.valueOf(tokens.nextToken()))
					.commit();
			sptftech7.edit().putInt("CUHOUR7", Integer.valueOf(tokens.nextToken()))
					.commit();
			sptftech7.edit().putInt("CUMINUTE7", Integer.valueOf(tokens.nextToken()))
					.commit();
			sptftech7.edit().putInt("CUSECOND7", Integer.valueOf(tokens.nextToken()))
					.commit();
			// The date text part is stored but not used in any comparison.
			sptftech7.edit().putString("CUJALALIDATE7", tokens.nextToken())
					.commit();

			// Creating JSON Parser instance
			JSONParserWired jParserWired = new JSONParserWired();

			try {
				// Getting JSON from URL
				ArrayList<NameValuePair> NameValue1 = new ArrayList<NameValuePair>();
				JSONObject jsonWired = jParserWired.getJSONFromUrl(NameValue1,
						sourceStringParam);
				// Overwrites the JsonStatus key that all tasks share.
				if (jsonWired == null)
					sptftech7.edit().putString("JsonStatus", "null").commit();
				else
					sptftech7.edit().putString("JsonStatus", "json").commit();

				if (jsonWired != null) {

					JSONObject query07 = jsonWired.getJSONObject("query");

					JSONObject results07 = query07.getJSONObject("results");
					// Throws JSONException when item is missing or is not an array, which ends the
					// task through the catch.
					JSONArray item07 = results07.getJSONArray("item");

					// Runs from the last index to the first, so the lowest-index newer item sets
					// the final stored update time.
					for (int i = item07.length() - 1; i >= 0; i--) {
						JSONObject c07 = item07.getJSONObject(i);

						String pubDateString = c07.getString("pubDate");

						// Parsed with the pattern list; the fallback is the current time.
						final Date pubdate = ConvertTimestampToDate(pubDateString);

						// Local-time fields; the month is 1-based after +1 and the year absolute
						// after +1900.
						int Cday7 = pubdate.getDate();
						int Cmonth7 = pubdate.getMonth() + 1;
						int Cyear7 = pubdate.getYear() + 1900;
						int Chour7 = pubdate.getHours();
						int Cminute7 = pubdate.getMinutes();
						int Csecond7 = pubdate.getSeconds();

						// Starting threshold from the top of this task, the same for every item in
						// this loop.
						Integer cuyear7 = sptftech7.getInt("CUYEAR7", 0);
						Integer cumonth7 = sptftech7.getInt("CUMONTH7", 0);
						Integer cuday7 = sptftech7.getInt("CUDAY7", 0);
						Integer cuhour7 = sptftech7.getInt("CUHOUR7", 0);
						Integer cuminute7 = sptftech7.getInt("CUMINUTE7", 0);
						Integer cusecond7 = sptftech7.getInt("CUSECOND7", 0);

						// Year, then month, day, hour, minute and second are compared in turn;
						// only a strictly later time saves.
						if (Cyear7 > cuyear7) {

							String name7 = c07.getString("title");

							String comment7 = c07.getString("description");

							// Cleaned text with one line separator appended, which then goes
							// through the 150-character cut.
							String commentFinal7 = removeContentSpanObjects(comment7)
									.toString().trim()
									+ System.getProperty("line.separator");
							String FinalContent7 = commentFinal7;
							// Shorten to 150 characters; shorter texts are kept whole
							try {
								commentFinal7 = FinalContent7.substring(0, 150);
								commentFinal7 = commentFinal7 + "...\n";
							} catch (Exception e) {
								commentFinal7 = FinalContent7;
							}
							// link is this feed's address field.
							String address7 = c07.getString("link");

							// temp7 is "0" in every branch of this task, whatever the flag.
							String temp7 = "0";

							// A fresh read of the raw description, so the image search never sees
							// the cleaned or cut text.
							String editcontent = c07.getString("description");
							// Starts empty for each item, and the empty catch below keeps it empty
							// when the search fails.
							String imagelink7 = "";
							try {
								editcontent = editcontent.replace("'", "");
								int Location_of_P7 = editcontent.toLowerCase()
										.indexOf("http://");
								int Location_of_P17 = editcontent.toLowerCase()
										.indexOf(".jpg");
								if (Location_of_P17 == -1)
									Location_of_P17 = editcontent.toLowerCase()
											.indexOf(".png");
								if (Location_of_P17 == -1)
									Location_of_P17 = editcontent.toLowerCase()
											.indexOf(".JPG");
								if (Location_of_P17 == -1)
									Location_of_P17 = editcontent.toLowerCase()
											.indexOf(".gif");
								imagelink7 = editcontent.substring(
										Location_of_P7, Location_of_P17 + 4);

							} catch (Exception e) {
							}

							// Month 2, day 3 of 2012 at 04:05 gives ((0 + 60 + 3) * 24 + 4) * 60 +
							// 5 = 90965. Day 31 of one month and day 1 of the next give the same
							// value.
							Integer fulldate7 = ((Cyear7 - 2012) * (362)) + ((Cmonth7) * 30) + (Cday7);
							fulldate7 = (fulldate7 * 24) + Chour7;
							fulldate7 = (fulldate7 * 60) + Cminute7;

							// sectionStringParam fills both the section and category slots, so the
							// stored category is "7".
							setparameter07(name7, commentFinal7, temp7,
									address7, Cday7, Cmonth7, Cyear7,
									sectionStringParam, Chour7, Cminute7, sectionStringParam,
									fulldate7, imagelink7, Csecond7);
							vervalidate = true;
						} else if (Cyear7 == cuyear7) {
							// Equal years: a later month saves, and an equal month goes on to the
							// day test.
							if (Cmonth7 > cumonth7) {
								String name7 = c07.getString("title");

								String comment7 = c07.getString("description");

								String commentFinal7 = removeContentSpanObjects(comment7)
										.toString().trim()
										+ System.getProperty("line.separator");
								String FinalContent7 = commentFinal7;
								try {
									commentFinal7 = FinalContent7.substring(0, 150);
									commentFinal7 = commentFinal7 + "...\n";
								} catch (Exception e) {
									commentFinal7 = FinalContent7;
								}
								String address7 = c07.getString("link");

								String temp7 = "0";

								String editcontent = c07
										.getString("description");
								String imagelink7 = "";
								try {
									editcontent = editcontent
											.replace("'", "");
									int Location_of_P7 = editcontent
											.toLowerCase().indexOf("http://");
									int Location_of_P17 = editcontent
											.toLowerCase().indexOf(".jpg");
									if (Location_of_P17 == -1)
										Location_of_P17 = editcontent
												.toLowerCase().indexOf(".png");
									if (Location_of_P17 == -1)
										Location_of_P17 = editcontent
												.toLowerCase().indexOf(".JPG");
									if (Location_of_P17 == -1)
										Location_of_P17 = editcontent
												.toLowerCase().indexOf(".gif");
									imagelink7 = editcontent.substring(
											Location_of_P7, Location_of_P17 + 4);

								} catch (Exception e) {
								}

								Integer fulldate7 = ((Cyear7 - 2012) * (362))+ ((Cmonth7) * 30) + (Cday7);
								fulldate7 = (fulldate7 * 24) + Chour7;
								fulldate7 = (fulldate7 * 60) + Cminute7;

								setparameter07(name7, commentFinal7, temp7,
										address7, Cday7, Cmonth7, Cyear7,
										sectionStringParam, Chour7, Cminute7,
										sectionStringParam, fulldate7, imagelink7,
										Csecond7);
								vervalidate = true;

							} else if (Cmonth7 == cumonth7) {
								// Same year and month: a later day saves the item.
								if (Cday7 > cuday7) {
									String name7 = c07.getString("title");

									String comment7 = c07
											.getString("description");

									String commentFinal7 = removeContentSpanObjects(comment7)
											.toString().trim()
											+ System.getProperty("line.separator");
									String FinalContent7 = commentFinal7;
									try {
										commentFinal7 = FinalContent7.substring(0, 150);
										commentFinal7 = commentFinal7 + "...\n";
									} catch (Exception e) {
										commentFinal7 = FinalContent7;
									}
									String address7 = c07.getString("link");

									String temp7 = "0";

									String editcontent = c07
											.getString("description");
									String imagelink7 = "";
									try {
										editcontent = editcontent.replace("'",
												"");
										int Location_of_P7 = editcontent
												.toLowerCase()
												.indexOf("http://");
										int Location_of_P17 = editcontent
												.toLowerCase().indexOf(".jpg");
										if (Location_of_P17 == -1)
											Location_of_P17 = editcontent
													.toLowerCase().indexOf(
															".png");
										if (Location_of_P17 == -1)
											Location_of_P17 = editcontent
													.toLowerCase().indexOf(
															".JPG");
										if (Location_of_P17 == -1)
											Location_of_P17 = editcontent
													.toLowerCase().indexOf(
															".gif");
										imagelink7 = editcontent.substring(
												Location_of_P7,
												Location_of_P17 + 4);

									} catch (Exception e) {
									}

									Integer fulldate7 = ((Cyear7 - 2012) * (362))+ ((Cmonth7) * 30) + (Cday7);
									fulldate7 = (fulldate7 * 24) + Chour7;
									fulldate7 = (fulldate7 * 60) + Cminute7;

									setparameter07(name7, commentFinal7, temp7,
											address7, Cday7, Cmonth7, Cyear7,
											sectionStringParam, Chour7, Cminute7,
											sectionStringParam, fulldate7,
											imagelink7, Csecond7);
									vervalidate = true;

								} else if (Cday7 == cuday7) {
									// Same day: a later hour saves, and an equal hour goes on to
									// the minute test.
									if (Chour7 > cuhour7) {
										String name7 = c07.getString("title");
										String comment7 = c07
												.getString("description");

										String commentFinal7 = removeContentSpanObjects(comment7)
												.toString().trim()
												+ System.getProperty("line.separator");
										String FinalContent7 = commentFinal7;
										try {
											commentFinal7 = FinalContent7.substring(0, 150);
											commentFinal7 = commentFinal7 + "...\n";
										} catch (Exception e) {
											commentFinal7 = FinalContent7;
										}
										String address7 = c07
												.getString("link");

										String temp7 = "0";

										String editcontent = c07
												.getString("description");
										String imagelink7 = "";
										try {
											editcontent = editcontent.replace(
													"'", "");
											int Location_of_P7 = editcontent
													.toLowerCase().indexOf(
															"http://");
											int Location_of_P17 = editcontent
													.toLowerCase().indexOf(
															".jpg");
											if (Location_of_P17 == -1)
												Location_of_P17 = editcontent
														.toLowerCase()
														.indexOf(".png");
											if (Location_of_P17 == -1)
												Location_of_P17 = editcontent
														.toLowerCase()
														.indexOf(".JPG");
											if (Location_of_P17 == -1)
												Location_of_P17 = editcontent
														.toLowerCase()
														.indexOf(".gif");
											imagelink7 = editcontent.substring(
													Location_of_P7,
													Location_of_P17 + 4);

										} catch (Exception e) {
										}

										Integer fulldate7 = ((Cyear7 - 2012) * (362))
												+ ((Cmonth7) * 30) + (Cday7);
										fulldate7 = (fulldate7 * 24) + Chour7;
										fulldate7 = (fulldate7 * 60)
												+ Cminute7;

										setparameter07(name7, commentFinal7,
												temp7, address7, Cday7, Cmonth7,
												Cyear7, sectionStringParam, Chour7,
												Cminute7, sectionStringParam,
												fulldate7, imagelink7, Csecond7);
										vervalidate = true;

									} else if (Chour7 == cuhour7) {
										// Same hour: a later minute saves, and an equal minute
										// goes on to the seconds.
										if (Cminute7 > cuminute7) {
											String name7 = c07
													.getString("title");
											String comment7 = c07
													.getString("description");

											String commentFinal7 = removeContentSpanObjects(comment7)
													.toString().trim()
													+ System.getProperty("line.separator");
											String FinalContent7 = commentFinal7;
											try {
												commentFinal7 = FinalContent7.substring(0, 150);
												commentFinal7 = commentFinal7 + "...\n";
											} catch (Exception e) {
												commentFinal7 = FinalContent7;
											}
											String address7 = c07
													.getString("link");

											String temp7 = "0";

											String editcontent = c07
													.getString("description");
											String imagelink7 = "";
											try {
												editcontent = editcontent
														.replace("'", "");
												int Location_of_P7 = editcontent
														.toLowerCase().indexOf(
																"http://");
												int Location_of_P17 = editcontent
														.toLowerCase().indexOf(
																".jpg");
												if (Location_of_P17 == -1)
													Location_of_P17 = editcontent
															.toLowerCase()
															.indexOf(".png");
												if (Location_of_P17 == -1)
													Location_of_P17 = editcontent
															.toLowerCase()
															.indexOf(".JPG");
												if (Location_of_P17 == -1)
													Location_of_P17 = editcontent
															.toLowerCase()
															.indexOf(".gif");
												imagelink7 = editcontent
														.substring(
																Location_of_P7,
																Location_of_P17 + 4);

											} catch (Exception e) {
											}

											Integer fulldate7 = ((Cyear7 - 2012) * (362))
													+ ((Cmonth7) * 30) + (Cday7);
											fulldate7 = (fulldate7 * 24)
													+ Chour7;
											fulldate7 = (fulldate7 * 60)
													+ Cminute7;

											setparameter07(name7,
													commentFinal7, temp7,
													address7, Cday7, Cmonth7,
													Cyear7, sectionStringParam, Chour7,
													Cminute7, sectionStringParam,
													fulldate7, imagelink7, Csecond7);
											vervalidate = true;

										} else if (Cminute7 == cuminute7) {
											// Only a later second saves, so the item saved last in
											// the previous run is not stored again.
											if (Csecond7 > cusecond7) {
												String name7 = c07
														.getString("title");
												String comment7 = c07
														.getString("description");

												String commentFinal7 = removeContentSpanObjects(comment7)
														.toString().trim()
														+ System.getProperty("line.separator");
												String FinalContent7 = commentFinal7;
												try {
													commentFinal7 = FinalContent7.substring(0, 150);
													commentFinal7 = commentFinal7 + "...\n";
												} catch (Exception e) {
													commentFinal7 = FinalContent7;
												}
												String address7 = c07
														.getString("link");

												String temp7 = "0";

												String editcontent = c07
														.getString("description");
												String imagelink7 = "";
												try {
													editcontent = editcontent
															.replace("'", "");
													int Location_of_P7 = editcontent
															.toLowerCase()
															.indexOf(
																	"http://");
													int Location_of_P17 = editcontent
															.toLowerCase()
															.indexOf(".jpg");
													if (Location_of_P17 == -1)
														Location_of_P17 = editcontent
																.toLowerCase()
																.indexOf(".png");
													if (Location_of_P17 == -1)
														Location_of_P17 = editcontent
																.toLowerCase()
																.indexOf(".JPG");
													if (Location_of_P17 == -1)
														Location_of_P17 = editcontent
																.toLowerCase()
																.indexOf(".gif");
													imagelink7 = editcontent
															.substring(
																	Location_of_P7,
																	Location_of_P17 + 4);

												} catch (Exception e) {
												}

												Integer fulldate7 = ((Cyear7 - 2012) * (362))
														+ ((Cmonth7) * 30)
														+ (Cday7);
												fulldate7 = (fulldate7 * 24)
														+ Chour7;
												fulldate7 = (fulldate7 * 60)
														+ Cminute7;

												setparameter07(name7,
														commentFinal7, temp7,
														address7, Cday7,
														Cmonth7, Cyear7,
														sectionStringParam, Chour7,
														Cminute7,
														sectionStringParam,
														fulldate7, imagelink7, Csecond7);
												vervalidate = true;

											}
										}
									}
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				// Items saved before the exception remain, and vervalidate keeps the value it had
				// reached.
				e.printStackTrace();
				sptftech7.edit().putString("JsonStatus", "null").commit();
			}
			return vervalidate;
		}

		@Override
		protected void onPostExecute(Boolean validate) {
			// Runs on the main thread; the success count is raised before the finished count, and
			// ProgressCancel reads both afterwards.
			if (validate)
				SourceUpdateCount++;

			CountNumber++;
			ProgressCancel();

		}

	}


	class Mashable extends AsyncTask <Object, Void, Boolean> {

		/**
		 * Task for source 5. It uses origLink for the address and the description for text and
		 * image, and temp is fixed at "0" whatever the flag.
		 */
		@Override
		protected Boolean doInBackground(Object... params) {
	
			String sourceStringParam = (String)params[0];
			String sectionStringParam = (String)params[1];
			String tempParam = (String)params[2];
			Boolean vervalidate = false; 
			
			// Seven @-separated tokens from setparameter, or the zero default before the first
			// save.
			String UpdateStringTime=sptftech5.getString("TftechApp5UpdateTime","@0@0@0@0@0@0@a");
			StringTokenizer tokens = new StringTokenizer(UpdateStringTime,"@");  
			sptftech5.edit().putInt("CUYEAR5", Integer.valueOf(tokens.nextToken())).commit();
			sptftech5.edit().putInt("CUMONTH5", Integer.valueOf(tokens.nextToken())).commit();
			sptftech5.edit().putInt("CUDAY5", Integer.valueOf(tokens.nextToken())).commit();
			sptftech5.edit().putInt("CUHOUR5", Integer.valueOf(tokens.nextToken())).commit();
			sptftech5.edit().putInt("CUMINUTE5", Integer.valueOf(tokens.nextToken())).commit();
			sptftech5.edit().putInt("CUSECOND5", Integer.valueOf(tokens.nextToken())).commit();
			sptftech5.edit().putString("CUJALALIDATE5",tokens.nextToken()).commit();
			// A parser instance is created for each run of this task.
			JSONParserM jParser = new JSONParserM();		
			
			try
			
			{
				ArrayList<NameValuePair> NameValue = new ArrayList<NameValuePair>();
				JSONObject jsonMashable = jParser.getJSONFromUrl(NameValue, sourceStringParam);
								
				// JsonStatus is shared by all tasks, so this write can be replaced by another
				// task's.
				if (jsonMashable==null)
                {
                    sptftech5.edit().putString("JsonStatus","null").commit();
                }
                else
                {
                    sptftech5.edit().putString("JsonStatus","json").commit();							                    
                }
				if (jsonMashable!=null)
				{
					
					JSONObject query5 = jsonMashable.getJSONObject("query");
                    JSONObject results5 = query5.getJSONObject("results");
                    // query, results and item must exist with these types; otherwise JSONException
                    // ends the task.
                    JSONArray item5 = results5.getJSONArray("item"); 
                    
				   // From the last index to the first, so the lowest-index newer item leaves its
				   // time in TftechApp5UpdateTime.
				   for (int i=item5.length()-1;i>=0;i--)
				   {
					   
					   JSONObject c5=item5.getJSONObject(i);					  
						// Called through the class name; the method is static and works only on
						// its argument.
						Date pubdate = AltenixAlarmR.ConvertTimestampToDate(c5.getString("pubDate"));
						int Cday5 = pubdate.getDate();
						int Cmonth5 = pubdate.getMonth()+1;
						int Cyear5= pubdate.getYear()+1900;
						int Chour5 = pubdate.getHours();
						int Cminute5 = pubdate.getMinutes();
						int Csecond5= pubdate.getSeconds();
						
						// Written at the top of this task and not changed by saves, so every item
						// meets the same threshold.
						Integer cuyear5 = sptftech5.getInt("CUYEAR5", 0);
						Integer cumonth5 = sptftech5.getInt("CUMONTH5", 0);
						Integer cuday5 = sptftech5.getInt("CUDAY5", 0);
						Integer cuhour5 = sptftech5.getInt("CUHOUR5", 0);
						Integer cuminute5 = sptftech5.getInt("CUMINUTE5", 0);
						Integer cusecond5 = sptftech5.getInt("CUSECOND5", 0);						
						
						// A later year saves the item. Equal years go on to the month, day, hour,
						// minute and second tests, and only a strictly later time saves.
						if (Cyear5 > cuyear5)
						{
							
							String name5 = c5.getString("title");
							String comment5 = c5.getString("description");
							// Cleaned text plus a line separator, which is then cut to 150
							// characters when it is longer.
							String commentFinal5 = removeContentSpanObjects(comment5).toString().trim()+ System.getProperty("line.separator");
									
							String FinalContent5 = commentFinal5;
							// Shorter text makes substring throw, and the catch keeps it whole.
							try{
							commentFinal5 = FinalContent5.substring(0, 150);
							commentFinal5 = commentFinal5+"...\n";
							
							}
							catch (Exception e){commentFinal5 = FinalContent5;}
							
							// origLink is the stored address for this source.
							String address5= c5.getString("origLink");
							String temp5= "0";
							// Starts empty for each item, and the empty catch leaves it empty when
							// the search fails.
							String imagelink5="";
							try
		    				{
								
		    				String str15 = c5.getString("description");
		    				String replacesinglequote=str15.replace("'", "");
		    				int position5 = replacesinglequote.toLowerCase().indexOf("http://");
							int position15 = replacesinglequote.toLowerCase().indexOf(".jpg");
																
							if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".png");}
							if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".JPG");}
							if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".gif");}  								
																										
							// The extension's start plus 4 ends the link after the three letters.
							// A begin index past the end, or a negative one, throws and is
							// ignored.
							imagelink5=replacesinglequote.substring(position5,position15+4);
								
		    				}
		    				catch(Exception e){}
														
							
							// Approximate minutes since 2012, used as a sortable date value
							Integer fulldate5=0;							
							// Month 1, day 31 of 2012 at 12:30 gives ((0 + 30 + 31) * 24 + 12) *
							// 60 + 30 = 88590.
							fulldate5=(Cyear5-2012)*362+Cmonth5*30+Cday5;
							fulldate5=fulldate5*24+Chour5;
							fulldate5=fulldate5*60+Cminute5;
							
							String category = sectionStringParam;
							   // category is sectionStringParam, "5" for this task.
							   setparameter05(name5,commentFinal5,temp5,address5,Cday5,Cmonth5,Cyear5,sectionStringParam,Chour5,Cminute5,category,fulldate5,imagelink5,Csecond5);
							   
		                        // Set after the save, so true means at least one item was written.
		                        vervalidate=true;
						}
						
						
						else if (Cyear5 == cuyear5)
						{
									
									
							// Equal years: a later month saves, and an equal month goes on to the
							// day test.
							if (Cmonth5 > cumonth5)
							{
								
								 String name5 = c5.getString("title");
							     String comment5 = c5.getString("description");
							     String commentFinal5 = removeContentSpanObjects(comment5).toString().trim()+ System.getProperty("line.separator");
											
							     String FinalContent5 = commentFinal5;
							     try{
								 commentFinal5 = FinalContent5.substring(0, 150);
								 commentFinal5 = commentFinal5+"...\n";								
							     }
							     catch (Exception e){commentFinal5 = FinalContent5;}
								 
								 String address5= c5.getString("origLink");
								 String temp5= "0";
								 String imagelink5="";
								 try
								 {
									 
								 String str15 = c5.getString("description");
								 String replacesinglequote=str15.replace("'", "");
								  int position5 = replacesinglequote.toLowerCase().indexOf("http://");
		 						int position15 = replacesinglequote.toLowerCase().indexOf(".jpg");
		 																	
		 						if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".png");}
		 						if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".JPG");}
		 						if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".gif");}  								
		 																											
		 						imagelink5=replacesinglequote.substring(position5,position15+4);
		 						
									
								 }
								 catch(Exception e){}
									
										
									Integer fulldate5=0;
									fulldate5=(Cyear5-2012)*362+Cmonth5*30+Cday5;
	    							fulldate5=fulldate5*24+Chour5;
	    							fulldate5=fulldate5*60+Cminute5;
	    							
	    							String category = sectionStringParam;
	    							setparameter05(name5,commentFinal5,temp5,address5,Cday5,Cmonth5,Cyear5,sectionStringParam,Chour5,Cminute5,category,fulldate5,imagelink5,Csecond5);
	    							
			                        vervalidate=true;
	    							}
								
								 
							else if ( Cmonth5 ==  cumonth5)
							 {
								// Same year and month: a later day saves the item.
								if (Cday5 > cuday5)
								 {
									 
									 String name5 = c5.getString("title");
								     String comment5 = c5.getString("description");
								     String commentFinal5 = removeContentSpanObjects(comment5).toString().trim()+ System.getProperty("line.separator");
								       
											
								     String FinalContent5 = commentFinal5;
								     try{
									 commentFinal5 = FinalContent5.substring(0, 150);
									 commentFinal5 = commentFinal5+"...\n";
																											
							         }
							         catch (Exception e){commentFinal5 = FinalContent5;}
										
									
								     String address5= c5.getString("origLink");
								     String temp5= "0";
								     String imagelink5="";
								     try
								     {
									 
								     String str15 = c5.getString("description");
								     String replacesinglequote=str15.replace("'", "");
								     int position5 = replacesinglequote.toLowerCase().indexOf("http://");
		 						 int position15 = replacesinglequote.toLowerCase().indexOf(".jpg");
		 																	
		 						 if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".png");}
		 						 if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".JPG");}
		 						 if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".gif");}  								
		 																											
		 						 imagelink5=replacesinglequote.substring(position5,position15+4);
								   
									
								     }
								     catch(Exception e){}
										
										
										Integer fulldate5=0;
										fulldate5=(Cyear5-2012)*362+Cmonth5*30+Cday5;
										fulldate5=fulldate5*24+Chour5;
										fulldate5=fulldate5*60+Cminute5;
										
										String category = sectionStringParam;
										setparameter05(name5,commentFinal5,temp5,address5,Cday5,Cmonth5,Cyear5,sectionStringParam,Chour5,Cminute5,category,fulldate5,imagelink5,Csecond5);
										
				                        vervalidate=true;
										}
										
								 else if (Cday5 == cuday5)
								 {
									 
									 // Same day: a later hour saves, and an equal hour goes on to
									 // the minute test.
									 if (Chour5 > cuhour5)
									 {
										 
										 String name5 = c5.getString("title");
								         String comment5 = c5.getString("description");
								         String commentFinal5 = removeContentSpanObjects(comment5).toString().trim()+ System.getProperty("line.separator");
								       										
								         String FinalContent5 = commentFinal5;
								         try{
									     commentFinal5 = FinalContent5.substring(0, 150);
									     commentFinal5 = commentFinal5+"...\n";
																												
							             }
							             catch (Exception e){commentFinal5 = FinalContent5;}
											
										
								         String address5= c5.getString("origLink");
								         String temp5= "0";
								         String imagelink5="";
								         try
									     {
										 
									     String str15 = c5.getString("description");
									  String replacesinglequote=str15.replace("'", "");
									  int position5 = replacesinglequote.toLowerCase().indexOf("http://");
			 						  int position15 = replacesinglequote.toLowerCase().indexOf(".jpg");
			 																	
			 						  if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".png");}
			 						  if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".JPG");}
			 						  if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".gif");}  								
			 											
									  imagelink5=replacesinglequote.substring(position5,position15+4);
									}
									
									     catch(Exception e){}
											
											
											Integer fulldate5=0;
											fulldate5=(Cyear5-2012)*362+Cmonth5*30+Cday5;
	    									fulldate5=fulldate5*24+Chour5;
	    									fulldate5=fulldate5*60+Cminute5;
	    									
	    									String category = sectionStringParam;
	    									setparameter05(name5,commentFinal5,temp5,address5,Cday5,Cmonth5,Cyear5,sectionStringParam,Chour5,Cminute5,category,fulldate5,imagelink5,Csecond5);
	    									
											vervalidate=true;			                           
									}
									else if (Chour5 == cuhour5)
											{
												// Same hour: a later minute saves, and an equal
												// minute goes on to the seconds.
												if (Cminute5 > cuminute5 )
													{		
													String name5 = c5.getString("title");
											        String comment5 = c5.getString("description");
											        String commentFinal5 = removeContentSpanObjects(comment5).toString().trim()+ System.getProperty("line.separator");
											       											
											        String FinalContent5 = commentFinal5;
											        try{
												    commentFinal5 = FinalContent5.substring(0, 150);
												    commentFinal5 = commentFinal5+"...\n";
																														
									                }
									                catch (Exception e){commentFinal5 = FinalContent5;}
													
												
												    String address5= c5.getString("origLink");
												    String temp5= "0";
												    String imagelink5="";
												    try
												    {
													 
												    String str15 = c5.getString("description");
												    String replacesinglequote=str15.replace("'", "");
												    int position5 = replacesinglequote.toLowerCase().indexOf("http://");
						 						    int position15 = replacesinglequote.toLowerCase().indexOf(".jpg");
						 																	
						 						    if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".png");}
						 						    if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".JPG");}
						 						    if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".gif");}  								
						 											
												    imagelink5=replacesinglequote.substring(position5,position15+4);
												 }
												 catch(Exception e){}
											
																											
											Integer fulldate5=0;
											fulldate5=(Cyear5-2012)*362+Cmonth5*30+Cday5;
	    									fulldate5=fulldate5*24+Chour5;
	    									fulldate5=fulldate5*60+Cminute5;	
	    									
	    									String category = sectionStringParam;
	    									setparameter05(name5,commentFinal5,temp5,address5,Cday5,Cmonth5,Cyear5,sectionStringParam,Chour5,Cminute5,category,fulldate5,imagelink5,Csecond5);
	    										 
											vervalidate=true;
													}
										
												else if (Cminute5 == cuminute5 )
												{
													// Only a later second saves; an item equal in all
													// six fields to the stored time is skipped.
													if (Csecond5 > cusecond5 )
														{		
														String name5 = c5.getString("title");
												        String comment5 = c5.getString("description");
												        String commentFinal5 = removeContentSpanObjects(comment5).toString().trim()+ System.getProperty("line.separator");
												        										
												        String FinalContent5 = commentFinal5;
												        try{
													    commentFinal5 = FinalContent5.substring(0, 150);
													    commentFinal5 = commentFinal5+"...\n";
																															
										                }
										                catch (Exception e){commentFinal5 = FinalContent5;}
														
													
													    String address5= c5.getString("origLink");
													    String temp5= "0";
													    String imagelink5="";
													    try
													    {
														 
													    String str15 = c5.getString("description");
													 String replacesinglequote=str15.replace("'", "");
													 int position5 = replacesinglequote.toLowerCase().indexOf("http://");
			 						                 int position15 = replacesinglequote.toLowerCase().indexOf(".jpg");
			 																	
			 						                if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".png");}
			 						                if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".JPG");}
			 						                if (position15==-1) {position15 = replacesinglequote.toLowerCase().indexOf(".gif");}  								
			 																											
													 imagelink5=replacesinglequote.substring(position5,position15+4);
													 }
											
													 catch(Exception e){}
												
												
												    Integer fulldate5=0;
												    fulldate5=(Cyear5-2012)*362+Cmonth5*30+Cday5;
	    									        fulldate5=fulldate5*24+Chour5;
	    									        fulldate5=fulldate5*60+Cminute5;
	    									        
	    									        String category = sectionStringParam;
	    									        setparameter05(name5,commentFinal5,temp5,address5,Cday5,Cmonth5,Cyear5,sectionStringParam,Chour5,Cminute5,category,fulldate5,imagelink5,Csecond5);
	    										
													vervalidate=true;
														}
												}
											}
								 }
							 }
						}
						
				   }
				}//jsonMashable!=null				
				
			} catch (JSONException e) {
			// Stops the loop; items saved so far stay, along with the moved update time.
			e.printStackTrace();
			sptftech5.edit().putString("JsonStatus","null").commit();
			}
				
			return vervalidate;
		}
		@Override
		protected void onPostExecute(Boolean validate) {
		
			// Runs on the main thread; the success count is raised first, then CountNumber, before
			// ProgressCancel checks them.
			if (validate) {SourceUpdateCount++;}
			CountNumber++;
			ProgressCancel();			
		}
	}
}

package net.altenix.app;

import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;
import net.altenix.jsonparser.JSONParserWired;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AltenixAlarmR extends BroadcastReceiver {

	/**
	 * Static and shared by every instance. It must be assigned before a Wired task runs, because
	 * doInBackground uses it without a null check.
	 */
	private static SharedPreferences sptftech7;
	private Integer SourceUpdateCount;
	private Integer CountNumber;
	boolean vervalidate = false;

	// Background feed-parsing task: reads the stored update time, saves every
	// feed item published after it, then reports back.
	class Wired extends
			AsyncTask<Object, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Object... urls) {

			// Expects at least three String arguments. A missing or non-String argument throws
			// before anything is stored.
			String sourceStringParam = (String) urls[0];
			String sectionStringParam = (String) urls[1];
			String s = (String) urls[2];

			// This local shadows the field of the same name, so the field is not changed here. It
			// becomes true once any item is saved.
			Boolean vervalidate = false;

			// The stored time is seven "@"-separated tokens: year, month, day, hour, minute,
			// second and a seventh text token. StringTokenizer skips the empty token before the
			// leading "@". Fewer than seven tokens, or a non-number in the first six, throws
			// outside the JSONException handler below.
			String UpdateStringTime = sptftech7.getString(
					"TftechApp7UpdateTime", "@0@0@0@0@0@0@a");
			StringTokenizer tokens = new StringTokenizer(UpdateStringTime, "@");

			// The parsed fields are copied into separate int preferences so the loop below can
			// compare each field. Each commit writes synchronously, which is allowed on this
			// background thread.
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
			// The seventh token is stored as text and not parsed.
			sptftech7.edit().putString("CUJALALIDATE7", tokens.nextToken())
					.commit();

			// Creating JSON Parser instance
			JSONParserWired jParserWired = new JSONParserWired();

			try {
				// Getting JSON from URL
				ArrayList<NameValuePair> NameValue1 = new ArrayList<NameValuePair>();
				JSONObject jsonWired = jParserWired.getJSONFromUrl(NameValue1,
						sourceStringParam);
				// JsonStatus records "null" when no JSON came back and "json" otherwise.
				if (jsonWired == null)
					sptftech7.edit().putString("JsonStatus", "null").commit();
				else
					sptftech7.edit().putString("JsonStatus", "json").commit();

				if (jsonWired != null) {

					// A missing "query", "results", "item", "pubDate", "title", "description" or
					// "link" throws JSONException. That ends the loop, leaves earlier saved items
					// in place and sets JsonStatus to "null" even though the fetch returned data.
					JSONObject query07 = jsonWired.getJSONObject("query");

					JSONObject results07 = query07.getJSONObject("results");
					JSONArray item07 = results07.getJSONArray("item");

					// Walks from the last item to the first, so setparameter07 receives items in
					// reverse feed order.
					for (int i = item07.length() - 1; i >= 0; i--) {
						JSONObject c07 = item07.getJSONObject(i);

						String Datess = c07.getString("pubDate");

						final Date pubdate = ConvertTimestampToDate(Datess);

						int Cday7 = pubdate.getDate();
						pubdate.getDay();
						// Date.getMonth() is zero-based and getYear() counts from 1900, so both
						// are shifted to calendar values.
						int Cmonth7 = pubdate.getMonth() + 1;
						int Cyear7 = pubdate.getYear() + 1900;
						int Chour7 = pubdate.getHours();
						int Cminute7 = pubdate.getMinutes();
						int Csecond7 = pubdate.getSeconds();

						// Read for every item from the values copied above, so all items are
						// compared against the same stored time.
						Integer cuyear7 = sptftech7.getInt("CUYEAR7", 0);
						Integer cumonth7 = sptftech7.getInt("CUMONTH7", 0);
						Integer cuday7 = sptftech7.getInt("CUDAY7", 0);
						Integer cuhour7 = sptftech7.getInt("CUHOUR7", 0);
						Integer cuminute7 = sptftech7.getInt("CUMINUTE7", 0);
						Integer cusecond7 = sptftech7.getInt("CUSECOND7", 0);

						// Nested checks compare year, then month, day, hour, minute and second, so
						// an item is saved only if its date is strictly later than the stored
						// time; an item with exactly the stored time is skipped.
						if (Cyear7 > cuyear7) {

							String name7 = c07.getString("title");

							String comment7 = c07.getString("description");

							String commentFinal7 = removeContentSpanObjects(comment7)
									.toString().trim()
									+ System.getProperty("line.separator");
							String FinalContent7 = commentFinal7;
							// Shorten to 150 characters; shorter texts are kept whole
							try {
								// Texts under 150 characters make substring throw, so the catch
								// keeps them whole. The line separator appended above counts
								// toward the 150.
								commentFinal7 = FinalContent7.substring(0, 150);
								commentFinal7 = commentFinal7 + "...\n";
							} catch (Exception e) {
								commentFinal7 = String.valueOf(FinalContent7);
							}
							String address7 = c07.getString("link");

							String temp7 = "0";

							String editcontent = c07.getString("description");
							String imagelink7 = "";
							try {
								// Quotes are removed only from this copy used for the image
								// search. The saved text comes from comment7.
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

							Integer z = 0;
							// Approximate minute count from 2012 that ignores seconds, e.g.
							// 2013-01-05 10:20 gives (362 + 30 + 5) = 397 days, 397 * 24 + 10 =
							// 9538 hours, 9538 * 60 + 20 = 572300. Years before 2012 give negative
							// values.
							Integer fulldate7 = ((Cyear7 - 2012) * (362)) + ((Cmonth7) * 30) + (Cday7);
							fulldate7 = (fulldate7 * 24) + Chour7;
							fulldate7 = (fulldate7 * 60) + Cminute7;

							setparameter07(name7, commentFinal7, temp7,
									address7, Cday7, Cmonth7, Cyear7,
									sectionStringParam, Chour7, Cminute7, sectionStringParam,
									fulldate7, imagelink7, Csecond7);
							vervalidate = true;
						} else if (Cyear7 == cuyear7) {
							if (Cmonth7 > cumonth7) {
								String name7 = c07.getString("title");

								String comment7 = c07.getString("description");

								String commentFinal7 = removeContentSpanObjects(comment7)
										.toString().trim()
										+ System.getProperty("line.separator");
								String FinalContent7 = commentFinal7;
								// Same 150-character shortening as in the year branch.
								try {
									commentFinal7 = FinalContent7.substring(0, 150);
									commentFinal7 = commentFinal7 + "...\n";
								} catch (Exception e) {
									commentFinal7 = String.valueOf(FinalContent7);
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

								Integer z = 0;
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
										commentFinal7 = String.valueOf(FinalContent7);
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

									Integer z = 0;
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
											commentFinal7 = String.valueOf(FinalContent7);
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

										Integer z = 0;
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
												commentFinal7 = String.valueOf(FinalContent7);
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

											Integer z = 0;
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
													commentFinal7 = String.valueOf(FinalContent7);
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

												Integer z = 0;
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
				e.printStackTrace();
				sptftech7.edit().putString("JsonStatus", "null").commit();
			}
			// Reached after a JSONException too, so it still reports true if items were saved
			// before the error.
			return vervalidate;
		}

		@Override
		protected void onPostExecute(Boolean validate) {
			// Runs on the main thread. SourceUpdateCount grows only for a source that yielded at
			// least one new item, while CountNumber grows for every finished task, including
			// failed ones.
			if (validate)
				SourceUpdateCount++;

			CountNumber++;
			ProgressCancel();

		}

	}

}

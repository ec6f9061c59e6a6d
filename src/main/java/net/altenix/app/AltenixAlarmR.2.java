package net.altenix.app;

import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;
import net.altenix.jsonparser.JSONParserTheVerge;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AltenixAlarmR extends BroadcastReceiver {

	/**
	 * Must be assigned before the task runs, because doInBackground dereferences it immediately.
	 */
	private static SharedPreferences sptftech6;

	private JSONObject content = null;
	private Integer CountNumber;
	private Integer SourceUpdateCount;
	boolean vervalidate = false;

	// --------------------------------------------- GET ALL The Verge SOURCES
	// --------------------------------------------------------------
	class Theverge extends AsyncTask<Object, Void, Boolean> {
		/**
		 * Fetches the feed at urls[0] and saves each entry newer than the stored update time under
		 * section urls[1]. Returns true only if at least one entry was saved.
		 */
		@Override
		protected Boolean doInBackground(Object... urls) {
			int Cyear = 0;
			int Cmonth = 0;
			int Cday = 0;

			int Chour = 0;
			int Cminute = 0;
			int Csecond = 0;

			// Start The Verge
			String sourceStringParam = (String) urls[0];
			String sectionStringParam = (String) urls[1];
			String contmainactivity = (String) urls[2];
			// This local shadows the field of the same name. Only the local is set and returned,
			// so the field keeps its value.
			Boolean vervalidate = false;
			
			String category = null;

			String imageLink = null;

			
			// The stored time must be seven '@'-separated tokens, the first six integers. The
			// default has exactly seven, so the first run parses. A malformed value throws
			// NumberFormatException or NoSuchElementException, which the JSONException handler
			// below does not catch.
			String UpdateStringTime = sptftech6.getString("TftechApp6UpdateTime", "@0@0@0@0@0@0@a");
			StringTokenizer tokens = new StringTokenizer(UpdateStringTime, "@");
			// Each field is committed on its own. The loop below reads the time back from these
			// per-field keys for every entry.
			sptftech6.edit().putInt("CUYEAR6", Integer.valueOf(tokens.nextToken())).commit();
			sptftech6.edit().putInt("CUMONTH6", Integer.valueOf(tokens.nextToken())).commit();
			sptftech6.edit().putInt("CUDAY6", Integer.valueOf(tokens.nextToken())).commit();
			sptftech6.edit().putInt("CUHOUR6", Integer.valueOf(tokens.nextToken())).commit();
			sptftech6.edit().putInt("CUMINUTE6", Integer.valueOf(tokens.nextToken())).commit();
			sptftech6.edit().putInt("CUSECOND6", Integer.valueOf(tokens.nextToken())).commit();
			sptftech6.edit().putString("CUJALALIDATE6", tokens.nextToken()).commit();

			new JSONParserTheVerge();
			
			try {

				// Building Parameters
				ArrayList<NameValuePair> params5 = new ArrayList<NameValuePair>();
				// getting JSON string from URL
				JSONObject json5 = JSONParserTheVerge.getJSONFromUrl(params5, sourceStringParam);

				// JsonStatus records whether the fetch returned a parsed object at all.
				if (json5 == null) {

					sptftech6.edit().putString("JsonStatus", "null").commit();
				} else {
					sptftech6.edit().putString("JsonStatus", "json").commit();
				}

				if (json5 != null) {

					JSONObject query = json5.getJSONObject("query");
					JSONObject results = query.getJSONObject("results");
					JSONArray entry = results.getJSONArray("entry");

					// looping through All The Verges
					for (int i = entry.length() - 1; i >= 0; i--) {
						JSONObject c = entry.getJSONObject(i);

						String pubDate = c.getString("published");
						Date thedatecomplete = ConvertTimestampToDate(pubDate);

						// getDate is the day of the month, getMonth counts from 0 and getYear from
						// 1900. The adjustments below turn these into calendar values.
						int date = thedatecomplete.getDate();
						Cday = date;
						thedatecomplete.getDay();
						Cmonth = thedatecomplete.getMonth() + 1;
						Cyear = 1900 + thedatecomplete.getYear();

						Chour = thedatecomplete.getHours();
						Cminute = thedatecomplete.getMinutes();
						Csecond = thedatecomplete.getSeconds();

						// The stored time is read again for every entry before the comparison.
						Integer CUYEAR6 = sptftech6.getInt("CUYEAR6", 0);
						Integer CUMONTH6 = sptftech6.getInt("CUMONTH6", 0);
						Integer CUDAY6 = sptftech6.getInt("CUDAY6", 0);

						Integer CUHOUR6 = sptftech6.getInt("CUHOUR6", 0);
						Integer CUMINUTE6 = sptftech6.getInt("CUMINUTE6", 0);
						Integer CUSECOND6 = sptftech6.getInt("CUSECOND6", 0);

						// Only entries published after the stored update time are saved
						if (Cyear > CUYEAR6) {
							String title = c.getString("title");
							content = c.getJSONObject("content");
							String comment = content.getString("content");
							// The platform line separator is added after trimming, so kept text
							// ends in exactly one line break.
							String joinercont = System.getProperty("line.separator");
							CharSequence sequence = removeContentSpanObjects(comment);
							String finalcont = sequence.toString().trim() + joinercont;
							String finalcont2 = String.valueOf(finalcont);

							try {
								// Text shorter than 150 characters makes substring throw, and the
								// catch keeps the whole text. For example, 80 characters stay as
								// they are with the line separator, while 400 become the first 150
								// plus "...\n", which drops the separator.
								finalcont2 = finalcont.substring(0, 150);
								finalcont2 = finalcont2 + "...\n";
							} catch (Exception e) {
								finalcont2 = String.valueOf(finalcont);
							}

							comment = finalcont2;

							String address = c.getString("id");
							String temp = "0";
							imageLink = "";
							try {
								String imgtempcontent = content.getString("content");
								imgtempcontent = imgtempcontent.replace("\'", "");
								int x = imgtempcontent.toLowerCase().indexOf("http://");
								int x2 = imgtempcontent.toLowerCase().indexOf(".jpg");
								if (x2 == -1) {
									x2 = imgtempcontent.toLowerCase().indexOf(".png");
								}
								if (x2 == -1) {
									x2 = imgtempcontent.toLowerCase().indexOf(".JPG");
								}
								if (x2 == -1) {
									x2 = imgtempcontent.toLowerCase().indexOf(".gif");
								}
								imageLink = imgtempcontent.substring(x, x2 + 4);
							} catch (Exception e) {

							}

							// Approximate minutes counted from 2012
							Integer fullDate = Cyear - 2012;
							// For example, 2013-03-15 10:30 gives 1*362 + 3*30 + 15 = 467 days.
							// Then 467*24 + 10 = 11218 hours, and 11218*60 + 30 = 673110. Seconds
							// are not included, and years before 2012 give negative values.
							fullDate = (fullDate.intValue() * 362) + (Cmonth * 30) + Cday;
							fullDate = (fullDate * 24) + Chour;
							fullDate = (fullDate * 60) + Cminute;
							// The category is always the section passed in.
							category = sectionStringParam;
							setparameter06(title, comment, temp, address, Cday, Cmonth, Cyear, sectionStringParam, Chour, Cminute, category, fullDate, imageLink, Csecond);
							vervalidate = true;
						} else if (Cyear == CUYEAR6) {
							if (Cmonth > CUMONTH6) {
								String title = c.getString("title");
								content = c.getJSONObject("content");
								String comment = content.getString("content");
								String joinercont = System.getProperty("line.separator");
								CharSequence sequence = removeContentSpanObjects(comment);
								String finalcont = sequence.toString().trim() + joinercont;
								String finalcont2 = String.valueOf(finalcont);

								try {
									finalcont2 = finalcont.substring(0, 150);
									finalcont2 = finalcont2 + "...\n";
								} catch (Exception e) {
									finalcont2 = String.valueOf(finalcont);
								}

								comment = finalcont2;

								String address = c.getString("id");
								String temp = "0";
								imageLink = "";
								try {
									String imgtempcontent = content.getString("content");
									imgtempcontent = imgtempcontent.replace("\'", "");
									int x = imgtempcontent.toLowerCase().indexOf("http://");
									int x2 = imgtempcontent.toLowerCase().indexOf(".jpg");
									if (x2 == -1) {
										x2 = imgtempcontent.toLowerCase().indexOf(".png");
									}
									if (x2 == -1) {
										x2 = imgtempcontent.toLowerCase().indexOf(".JPG");
									}
									if (x2 == -1) {
										x2 = imgtempcontent.toLowerCase().indexOf(".gif");
									}
									imageLink = imgtempcontent.substring(x, x2 + 4);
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
								if (Cday > CUDAY6) {
									String title = c.getString("title");
									content = c.getJSONObject("content");
									String comment = content.getString("content");
									String joinercont = System.getProperty("line.separator");
									CharSequence sequence = removeContentSpanObjects(comment);
									String finalcont = sequence.toString().trim() + joinercont;
									String finalcont2 = String.valueOf(finalcont);

									try {
										finalcont2 = finalcont.substring(0, 150);
										finalcont2 = finalcont2 + "...\n";
									} catch (Exception e) {
										finalcont2 = String.valueOf(finalcont);
									}

									comment = finalcont2;

									String address = c.getString("id");
									String temp = "0";
									imageLink = "";
									try {
										String imgtempcontent = content.getString("content");
										imgtempcontent = imgtempcontent.replace("\'", "");
										int x = imgtempcontent.toLowerCase().indexOf("http://");
										int x2 = imgtempcontent.toLowerCase().indexOf(".jpg");
										if (x2 == -1) {
											x2 = imgtempcontent.toLowerCase().indexOf(".png");
										}
										if (x2 == -1) {
											x2 = imgtempcontent.toLowerCase().indexOf(".JPG");
										}
										if (x2 == -1) {
											x2 = imgtempcontent.toLowerCase().indexOf(".gif");
										}
										imageLink = imgtempcontent.substring(x, x2 + 4);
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
									if (Chour > CUHOUR6) {
										String title = c.getString("title");
										content = c.getJSONObject("content");
										String comment = content.getString("content");
										String joinercont = System.getProperty("line.separator");
										CharSequence sequence = removeContentSpanObjects(comment);
										String finalcont = sequence.toString().trim() + joinercont;
										String finalcont2 = String.valueOf(finalcont);

										try {
											finalcont2 = finalcont.substring(0, 150);
											finalcont2 = finalcont2 + "...\n";
										} catch (Exception e) {
											finalcont2 = String.valueOf(finalcont);
										}

										comment = finalcont2;

										String address = c.getString("id");
										String temp = "0";
										imageLink = "";
										try {
											String imgtempcontent = content.getString("content");
											imgtempcontent = imgtempcontent.replace("\'", "");
											int x = imgtempcontent.toLowerCase().indexOf("http://");
											int x2 = imgtempcontent.toLowerCase().indexOf(".jpg");
											if (x2 == -1) {
												x2 = imgtempcontent.toLowerCase().indexOf(".png");
											}
											if (x2 == -1) {
												x2 = imgtempcontent.toLowerCase().indexOf(".JPG");
											}
											if (x2 == -1) {
												x2 = imgtempcontent.toLowerCase().indexOf(".gif");
											}
											imageLink = imgtempcontent.substring(x, x2 + 4);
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
										if (Cminute > CUMINUTE6) {
											String title = c.getString("title");
											content = c.getJSONObject("content");
											String comment = content.getString("content");
											String joinercont = System.getProperty("line.separator");
											CharSequence sequence = removeContentSpanObjects(comment);
											String finalcont = sequence.toString().trim() + joinercont;
											String finalcont2 = String.valueOf(finalcont);

											try {
												finalcont2 = finalcont.substring(0, 150);
												finalcont2 = finalcont2 + "...\n";
											} catch (Exception e) {
												finalcont2 = String.valueOf(finalcont);
											}

											comment = finalcont2;

											String address = c.getString("id");
											String temp = "0";
											imageLink = "";
											try {
												String imgtempcontent = content.getString("content");
												imgtempcontent = imgtempcontent.replace("\'", "");
												int x = imgtempcontent.toLowerCase().indexOf("http://");
												int x2 = imgtempcontent.toLowerCase().indexOf(".jpg");
												if (x2 == -1) {
													x2 = imgtempcontent.toLowerCase().indexOf(".png");
												}
												if (x2 == -1) {
													x2 = imgtempcontent.toLowerCase().indexOf(".JPG");
												}
												if (x2 == -1) {
													x2 = imgtempcontent.toLowerCase().indexOf(".gif");
												}
												imageLink = imgtempcontent.substring(x, x2 + 4);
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
											if (Csecond > CUSECOND6) {
												String title = c.getString("title");
												content = c.getJSONObject("content");
												String comment = content.getString("content");
												String joinercont = System.getProperty("line.separator");
												CharSequence sequence = removeContentSpanObjects(comment);
												String finalcont = sequence.toString().trim() + joinercont;
												String finalcont2 = String.valueOf(finalcont);

												try {
													finalcont2 = finalcont.substring(0, 150);
													finalcont2 = finalcont2 + "...\n";
												} catch (Exception e) {
													finalcont2 = String.valueOf(finalcont);
												}

												comment = finalcont2;

												String address = c.getString("id");
												String temp = "0";
												imageLink = "";
												try {
													String imgtempcontent = content.getString("content");
													imgtempcontent = imgtempcontent.replace("\'", "");
													int x = imgtempcontent.toLowerCase().indexOf("http://");
													int x2 = imgtempcontent.toLowerCase().indexOf(".jpg");
													if (x2 == -1) {
														x2 = imgtempcontent.toLowerCase().indexOf(".png");
													}
													if (x2 == -1) {
														x2 = imgtempcontent.toLowerCase().indexOf(".JPG");
													}
													if (x2 == -1) {
														x2 = imgtempcontent.toLowerCase().indexOf(".gif");
													}
													imageLink = imgtempcontent.substring(x, x2 + 4);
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
				// A missing "query", "results" or "entry" key ends up here. It overwrites the
				// earlier "json" status with "null", even though the fetch returned data.
				e.printStackTrace();

				sptftech6.edit().putString("JsonStatus", "null").commit();
			}
			return vervalidate;

		}

		@Override
		protected void onPostExecute(Boolean validate) {
			if (validate) {
				// Counts only sources that saved at least one new entry. Both counters are unboxed
				// here, so they must be non-null before the task finishes.
				SourceUpdateCount = SourceUpdateCount + 1;

			}
			// Counts every source that finished, successful or not.
			CountNumber = CountNumber + 1;
			ProgressCancel();
		}
	}

}

package net.altenix.app;

import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;
import net.altenix.jsonparser.JSONParserGiZ;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background feed-parsing task: reads feed items, compares their publish times with the stored
 * update time, and saves the newer entries.
 */
@SuppressWarnings("deprecation")
public class AltenixAlarmR extends BroadcastReceiver {
	/**
	 * This must be assigned before any Gizmodo task runs, because doInBackground uses it without a
	 * check.
	 */
	private static SharedPreferences sptftech3;

	private Integer SourceUpdateCount;
	private Integer CountNumber;

	boolean vervalidate = false;

	/**
	 * Task arguments: content[0] is the feed URL, content[1] is passed to setparameter03 in two
	 * argument positions, and content[2] is the category flag. All three must be Strings, or the
	 * casts throw.
	 */
	class Gizmodo extends AsyncTask<Object, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Object... content) {
			// This local hides the field of the same name. It becomes true once any item is saved,
			// and it is the task's result.
			Boolean vervalidate = false;

			// The stored update time must hold seven '@'-separated fields: year, month, day, hour,
			// minute and second as integers, then one text field. With the default, all six
			// numbers are zero, so every item in the feed counts as newer.
			String UpdateStringTime = sptftech3.getString("TftechApp3UpdateTime", "@0@0@0@0@0@0@a");
			StringTokenizer tokens = new StringTokenizer(UpdateStringTime, "@");

			// Each field is copied to its own key here and read back for every item in the loop
			// below. The seventh token is kept as text and is not used in the comparison.
			sptftech3.edit().putInt("CUYEAR3", Integer.valueOf(tokens.nextToken())).commit();
			sptftech3.edit().putInt("CUMONTH3", Integer.valueOf(tokens.nextToken())).commit();
			sptftech3.edit().putInt("CUDAY3", Integer.valueOf(tokens.nextToken())).commit();
			sptftech3.edit().putInt("CUHOUR3", Integer.valueOf(tokens.nextToken())).commit();
			sptftech3.edit().putInt("CUMINUTE3", Integer.valueOf(tokens.nextToken())).commit();
			sptftech3.edit().putInt("CUSECOND3", Integer.valueOf(tokens.nextToken())).commit();
			sptftech3.edit().putString("CUJALALIDATE3", tokens.nextToken()).commit();

			String Name1 = "";
			String Name2 = "";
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
			Integer date1 = 0;
			String address2 = "";
			new JSONParserGiZ();

			try {
				// Building Parameters
				ArrayList<NameValuePair> NameValue1 = new ArrayList<NameValuePair>();

				// getting JSON Object
				JSONObject jsonGizModo = JSONParserGiZ.getJSONFromUrl(NameValue1, (String) content[0]);

				// JsonStatus records whether the parser returned an object. It is set to "null"
				// again if parsing fails further on.
				if (jsonGizModo == null) {
					sptftech3.edit().putString("JsonStatus", "null").commit();
				} else {
					sptftech3.edit().putString("JsonStatus", "json").commit();

				}

				if (jsonGizModo != null) {
					// If "query", "results" or "item" is missing, a JSONException jumps to the
					// catch below. Items already saved stay saved.
					JSONObject query3 = jsonGizModo.getJSONObject("query");

					JSONObject results3 = query3.getJSONObject("results");

					JSONArray item3 = results3.getJSONArray("item");
					int i1;
					// Items are handed to setparameter03 from the last array index down to the
					// first.
					for (i1 = item3.length() - 1; i1 >= 0; i1--) {

						// Storing each json item in variable
						JSONObject c3 = item3.getJSONObject(i1);
						Date pubdate3 = ConvertTimestampToDate(c3.getString("pubDate"));

						Cday = pubdate3.getDate();
						pubdate3.getDay();
						// Date.getMonth is zero-based and getYear counts from 1900. These
						// adjustments give calendar values that match the stored fields.
						Cmonth = pubdate3.getMonth() + 1;
						Cyear = pubdate3.getYear() + 1900;
						Chour = pubdate3.getHours();
						Cminute = pubdate3.getMinutes();
						Csecond = pubdate3.getSeconds();

						Integer cuyear3 = sptftech3.getInt("CUYEAR3", 0);
						Integer cumonth3 = sptftech3.getInt("CUMONTH3", 0);
						Integer cuday3 = sptftech3.getInt("CUDAY3", 0);
						Integer cuhour3 = sptftech3.getInt("CUHOUR3", 0);
						Integer cuminute3 = sptftech3.getInt("CUMINUTE3", 0);
						Integer cusecond3 = sptftech3.getInt("CUSECOND3", 0);

						// Only items published after the stored update time are saved
						if (Cyear > cuyear3) {
							Name1 = c3.getString("title");
							Name2 = c3.getString("description");
							commentFinal1 = removeContentSpanObjects(Name2).toString().trim()
									+ System.getProperty("line.separator");
							commentFinal2 = commentFinal1;
							try {
								// substring throws when the text is shorter than 150 characters,
								// and the catch then keeps the full text. Only longer text is cut
								// and given "...\n". The length includes the appended line
								// separator.
								commentFinal1 = commentFinal2.substring(0, 150);
								commentFinal1 += "...\n";
							} catch (Exception e) {
								commentFinal1 = String.valueOf(commentFinal2);
							}

							address2 = c3.getString("origLink");

							category1 = "0";
							// content[2] equal to "1" takes the item's own category. Any other
							// value stores "0".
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

							date1 = 0;

							// This packs the publish time into minutes, counting 362 days per year
							// from 2012 and 30 days per month. Seconds are dropped. For example,
							// 2013-03-05 10:20 gives ((1*362 + 3*30 + 5)*24 + 10)*60 + 20 =
							// 658700.
							date1 = (((((Cyear - 2012) * 362) + ((Cmonth) * 30) + Cday) * 24 + Chour) * 60)
									+ Cminute;

							String category = (String) content[1];

							setparameter03(Name1, commentFinal1, category1, address2, Cday, Cmonth,
									Cyear, (String) content[1], Chour, Cminute, category, date1, imagelink1, Csecond);
							vervalidate = true;
						} else {
							if (Cyear == cuyear3) {
								if (Cmonth > cumonth3) {
									Name1 = c3.getString("title");
									Name2 = c3.getString("description");
									commentFinal1 = removeContentSpanObjects(Name2)
											.toString().trim() + System.getProperty("line.separator");
									commentFinal2 = commentFinal1;
									try {
										commentFinal1 = commentFinal2.substring(0, 150);
										commentFinal1 += "...\n";
									} catch (Exception e) {
										commentFinal1 = String.valueOf(commentFinal2);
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

									date1 = 0;

									date1 = (((((Cyear - 2012) * 362) + ((Cmonth) * 30) + Cday) * 24 + Chour) * 60)
											+ Cminute;

									String category = (String) content[1];

									setparameter03(Name1, commentFinal1, category1, address2, Cday,
											Cmonth, Cyear, (String) content[1], Chour, Cminute, category, date1,
											imagelink1, Csecond);
									vervalidate = true;
								} else {
									if (Cmonth == cumonth3) {

										if (Cday > cuday3) {
											Name1 = c3.getString("title");
											Name2 = c3.getString("description");
											commentFinal1 = removeContentSpanObjects(Name2)
													.toString().trim() + System.getProperty("line.separator");
											commentFinal2 = commentFinal1;
											try {
												commentFinal1 = commentFinal2.substring(0, 150);
												commentFinal1 += "...\n";
											} catch (Exception e) {
												commentFinal1 = String.valueOf(commentFinal2);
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

											date1 = 0;

											date1 = (((((Cyear - 2012) * 362) + ((Cmonth) * 30) + Cday) * 24 + Chour) * 60)
													+ Cminute;

											String category = (String) content[1];

											setparameter03(Name1, commentFinal1, category1, address2,
													Cday, Cmonth, Cyear, (String) content[1], Chour, Cminute, category,
													date1, imagelink1, Csecond);
											vervalidate = true;
										} else {
											if (Cday == cuday3) {

												if (Chour > cuhour3) {
													Name1 = c3.getString("title");
													Name2 = c3.getString("description");
													commentFinal1 = removeContentSpanObjects(Name2)
															.toString().trim() + System.getProperty("line.separator");
													commentFinal2 = commentFinal1;
													try {
														commentFinal1 = commentFinal2.substring(0, 150);
														commentFinal1 += "...\n";
													} catch (Exception e) {
														commentFinal1 = String.valueOf(commentFinal2);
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

													date1 = 0;

													date1 = (((((Cyear - 2012) * 362) + ((Cmonth) * 30) + Cday) * 24 + Chour) * 60)
															+ Cminute;

													String category = (String) content[1];

													setparameter03(Name1, commentFinal1, category1,
															address2, Cday, Cmonth, Cyear, (String) content[1], Chour,
															Cminute, category, date1, imagelink1, Csecond);
													vervalidate = true;
												} else {
													if (Chour == cuhour3) {

														if (Cminute > cuminute3) {
															Name1 = c3.getString("title");
															Name2 = c3.getString("description");
															commentFinal1 = removeContentSpanObjects(Name2)
																	.toString().trim() + System
																	.getProperty("line.separator");
															commentFinal2 = commentFinal1;
															try {
																commentFinal1 = commentFinal2.substring(0, 150);
																commentFinal1 += "...\n";
															} catch (Exception e) {
																commentFinal1 = String.valueOf(commentFinal2);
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

															date1 = 0;

															date1 = (((((Cyear - 2012) * 362) + ((Cmonth) * 30) + Cday) * 24 + Chour) * 60)
																	+ Cminute;

															String category = (String) content[1];

															setparameter03(Name1, commentFinal1,
																	category1, address2, Cday, Cmonth, Cyear,
																	(String) content[1], Chour, Cminute, category,
																	date1, imagelink1, Csecond);
															vervalidate = true;
														} else {
															if (Cminute == cuminute3) {
																if (Csecond > cusecond3) {
																	Name1 = c3.getString("title");
																	Name2 = c3.getString("description");
																	commentFinal1 = removeContentSpanObjects(Name2)
																			.toString().trim() + System
																			.getProperty("line.separator");
																	commentFinal2 = commentFinal1;
																	try {
																		commentFinal1 = commentFinal2.substring(0, 150);
																		commentFinal1 += "...\n";
																	} catch (Exception e) {
																		commentFinal1 = String.valueOf(commentFinal2);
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

																	date1 = 0;

																	date1 = (((((Cyear - 2012) * 362) + ((Cmonth) * 30) + Cday) * 24 + Chour) * 60)
																			+ Cminute;

																	String category = (String) content[1];

																	setparameter03(Name1, commentFinal1,
																			category1, address2, Cday, Cmonth, Cyear,
																			(String) content[1], Chour, Cminute,
																			category, date1, imagelink1, Csecond);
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
				e.printStackTrace();
				// A parse failure is reported through JsonStatus. The task still returns true if
				// at least one item was saved before the failure.
				sptftech3.edit().putString("JsonStatus", "null").commit();
			}

			return vervalidate;
		}

		/**
		 * This runs on the main thread after doInBackground. SourceUpdateCount grows only when
		 * something was saved, while CountNumber grows for every finished task.
		 */
		@Override
		protected void onPostExecute(Boolean validate) {
			if (validate)
				SourceUpdateCount++;
			CountNumber++;
			ProgressCancel();
		}

	}

}

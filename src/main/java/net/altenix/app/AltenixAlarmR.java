package net.altenix.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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
import net.altenix.jsonparser.JSONParserTC;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receiver whose TechCrunch tasks fetch a feed and pass items newer than the stored update time to
 * setparameter01. It counts finished tasks and posts one notification when the count is reached.
 */
public class AltenixAlarmR extends BroadcastReceiver  {

  	 	/**
  	 	 * Must be assigned before any TechCrunch task runs, since the task reads it without a
  	 	 * check.
  	 	 */
  	 	private static SharedPreferences sptftech1;
   		private Integer CountNumber;
   		private Integer SourceUpdateCount;
		private NotificationData nottftech;
		boolean vervalidate = false;

    /**
     * Improve how HTML is stripped within Android
     * 
     * @param sb the HTML text
     * @return the formatted text without images
     */
    private Spanned removeContentSpanObjects(String sb) {
    	// The fromHtml result is cast to SpannableStringBuilder so it can be edited in place. This
    	// relies on fromHtml returning that type.
    	String htmlStr = sb.toString().trim();
        // use spanned to store the formatted message
        SpannableStringBuilder spannedStr = (SpannableStringBuilder) Html.fromHtml(htmlStr);

        /*
         * Fetch the span objects that are in this spanned object of the passed start and end
         */
        Object[] spannedObjects = spannedStr.getSpans(0, spannedStr.length(), Object.class);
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
        return spannedStr;
    }

    public static Date ConvertTimestampToDate(String strDate)
    {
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
    	SimpleDateFormat[] mSimpleDateFormats = new SimpleDateFormat[DATE_FORMATS.length];
        // New formatter instances are made on every call, so no SimpleDateFormat is shared between
        // background tasks running at the same time.
        for (int i = 0; i < DATE_FORMATS.length; i++) {
            mSimpleDateFormats[i] = new SimpleDateFormat(DATE_FORMATS[i], Locale.ENGLISH);
            mSimpleDateFormats[i].setTimeZone(TimeZone.getTimeZone("GMT"));
        }
    	Date date = null;
        // Formats are tried in array order and the first that parses wins. parse(String) may
        // succeed on only a leading part of the text, so a broader pattern placed earlier can
        // shadow a later one. When none match, the current time is returned, which then counts as
        // newer than any earlier stored time.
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

    public static Calendar defaultCalendar(int year, int month, int day){
        // Offsets are added to the current date in year, month, day order, and negative values
        // move back. Calendar.add clamps the day, so January 31 plus one month gives the last day
        // of February.
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.YEAR, year);
        currentDate.add(Calendar.MONTH, month);
        currentDate.add(Calendar.DATE, day);
        return currentDate;
    }
    
	
    protected void ProgressCancel()
        {
            // The notification fires only on the call where CountNumber equals 8 and at least one
            // task saved items. Counts above 8 do not fire it again.
            if(CountNumber == 8 && SourceUpdateCount > 0)
            {
            			nottftech.SetNotification(R.drawable.logo_notif,"24Tech", "New tech updates available. ",MainActivity.class, 1,"");
            }
        }

		public boolean IsInternetAvailable(Context context) {
			ConnectionDetector cd;
			cd = new ConnectionDetector(context);
			
			// Get Internet status
			Boolean isInternetPresent = cd.isConnectingToInternet();
			
			return isInternetPresent;
		}

	

		class TechCrunch extends AsyncTask<Object , Void, Boolean> {

			@Override
			protected Boolean doInBackground(Object... params) {
	               // This local shadows the field of the same name. Only the local decides the
	               // task result.
	               boolean vervalidate = false;

					// params must hold three Strings: feed source, section name, and a flag where
					// "1" reads each item's category. Any other type throws ClassCastException.
					String sourceStringParam = (String) params[0];
					String sectionStringParam = (String) params[1];
					String tempParam = (String) params[2];
				
			    	// The seven stored parts are copied into separate keys with commit, which
			    	// writes synchronously, so the getInt calls below see them.
			    	String UpdateStringTime = sptftech1.getString("TftechApp1UpdateTime","@0@0@0@0@0@0@a");
			        // The stored value has the form "@year@month@day@hour@minute@second@x".
			        // StringTokenizer skips the empty token before the leading "@", so the default
			        // yields "0" six times and then "a". A value with fewer than seven tokens
			        // throws NoSuchElementException, and a non-numeric field among the first six
			        // throws NumberFormatException. The JSONException handler catches neither.
			        StringTokenizer tokens1 = new StringTokenizer(UpdateStringTime, "@");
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
			        
			        String seven1 = tokens1.nextToken();// this will contain "Jalaali Day"
				        // CUJALALIDATE
			        sptftech1.edit().putString("CUJALALIDATE1", seven1).commit();
			        
					// Create an array
					ArrayList<NameValuePair> nameValuePairs;
					// Creating JSON Parser instance
					new JSONParserTC();
					JSONObject jArrayTC;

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
						jArrayTC = JSONParserTC.getJSONFromUrl(nameValuePairs,
								sourceStringParam);

						// JsonStatus records "null" when no JSON arrived and "json" otherwise. A
						// JSONException later overwrites it with "null".
						if (jArrayTC == null){
				    		sptftech1.edit().putString("JsonStatus", "null").commit();	
				    		}
				    	else{
				    		sptftech1.edit().putString("JsonStatus", "json").commit();
				    	}
						if (jArrayTC != null) {
							// A missing "query", "results" or "item" key throws JSONException and
							// skips every item. A missing field on one item stops the loop there,
							// but items saved before it stay saved and the result stays true.
							JSONObject s1 = jArrayTC.getJSONObject("query");
			    	    	JSONObject s2 = s1.getJSONObject("results");
					        JSONArray channel1 = s2.getJSONArray("item");
							// Items are visited from last to first.
							for (int i = channel1.length() - 1; i >= 0; i--) {
								JSONObject c1 = channel1.getJSONObject(i);
					            Date pubdate1 = ConvertTimestampToDate(c1.getString("pubDate"));
					            // These Date getters read the fields in the device's default time
					            // zone. The zone-less formats above are parsed as GMT, so the
					            // compared fields are local clock values.
					            Cday1 = pubdate1.getDate();
					            pubdate1.getDay();
					            Cmonth1 = pubdate1.getMonth()+1;
					            Cyear1 = pubdate1.getYear()+1900;
					            Chour1 = pubdate1.getHours();
					            Cminute1 = pubdate1.getMinutes();
					            Csecond1 = pubdate1.getSeconds();
								Integer cuyear1;
								Integer cumonth1;
								Integer cuday1;
								Integer cuhour1;
								Integer cuminute1;
								Integer cusecond1;
								cuyear1 = sptftech1.getInt("CUYEAR1", 0);
								cumonth1 = sptftech1.getInt("CUMONTH1", 0);
								cuday1 = sptftech1.getInt("CUDAY1", 0);
								cuhour1 = sptftech1.getInt("CUHOUR1", 0);
								cuminute1 = sptftech1.getInt("CUMINUTE1", 0);
								cusecond1 = sptftech1.getInt("CUSECOND1", 0);
								// only items published after the stored update time are saved
								if (Cyear1 > cuyear1) {
									name1 = c1.getString("title");
								    comment1 = c1.getString("description");
								     commentFinal1 = removeContentSpanObjects(comment1).toString().trim() + System.getProperty("line.separator");
								     FinalContent1 = commentFinal1;
								 	try {
								 		// Keeps the first 150 characters, which include the line
								 		// separator appended above, and adds "...". Shorter text
								 		// makes substring throw, and the catch keeps the whole
								 		// text unchanged.
								 		commentFinal1 =FinalContent1.substring(0, 150);
								 		commentFinal1 = commentFinal1 +"...\n";
								 		} catch (Exception e) { 
								 		commentFinal1 = String.valueOf(FinalContent1);
								 	}
								    address1 = c1.getString("origLink");
								    temp1 = "0";
								 	if (tempParam.equals("1"))
								 	temp1 = c1.getString("category");
													comment1 = c1.getString("description");
													// Apostrophes are removed before the indices are
													// taken, so the link is cut from the stripped text.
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
									// Ordering key built from the publish fields: ((year - 2012) *
									// 362 + month * 30 + day) * 24 + hour, then * 60 + minute.
									// Example: 2013-03-05 10:20 gives 362 + 90 + 5 = 457, then 457
									// * 24 + 10 = 10978, then 10978 * 60 + 20 = 658700. Seconds
									// are left out, so items published in the same minute share a
									// key.
									fulldate1 = ((Cyear1 - 2012) * 362 + Cmonth1 	* 30 + Cday1) * 24 + Chour1;
									fulldate1 = fulldate1 * 60 + Cminute1;
									category = sectionStringParam;
									setparameter01(name1, commentFinal1, temp1, address1, Cday1, Cmonth1,
											Cyear1, sectionStringParam, Chour1, Cminute1, category, fulldate1, imagelink1,
											Csecond1);
									vervalidate = true;
										}
								else if (Cyear1 == cuyear1){
									if (Cmonth1 > cumonth1){
										name1 = c1.getString("title");
									    comment1 = c1.getString("description");
									     commentFinal1 = removeContentSpanObjects(comment1).toString().trim() + System.getProperty("line.separator");
									     FinalContent1 = commentFinal1;
									 	try {
									 		commentFinal1 =FinalContent1.substring(0, 150);
									 		commentFinal1 = commentFinal1 +"...\n";
									 		} catch (Exception e) { 
									 		commentFinal1 = String.valueOf(FinalContent1);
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
										if (Cday1 > cuday1) {
											name1 = c1.getString("title");
										    comment1 = c1.getString("description");
										     commentFinal1 = removeContentSpanObjects(comment1).toString().trim() + System.getProperty("line.separator");
										     FinalContent1 = commentFinal1;
										 	try {
										 		commentFinal1 =FinalContent1.substring(0, 150);
										 		commentFinal1 = commentFinal1 +"...\n";
										 		} catch (Exception e) { 
										 		commentFinal1 = String.valueOf(FinalContent1);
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
											if (Chour1 > cuhour1) {
												name1 = c1.getString("title");
											    comment1 = c1.getString("description");
											     commentFinal1 = removeContentSpanObjects(comment1).toString().trim() + System.getProperty("line.separator");
											     FinalContent1 = commentFinal1;
											 	try {
											 		commentFinal1 =FinalContent1.substring(0, 150);
											 		commentFinal1 = commentFinal1 +"...\n";
											 		} catch (Exception e) { 
											 		commentFinal1 = String.valueOf(FinalContent1);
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
													if (Cminute1 > cuminute1) {
													name1 = c1.getString("title");
												    comment1 = c1.getString("description");
												     commentFinal1 = removeContentSpanObjects(comment1).toString().trim() + System.getProperty("line.separator");
												     FinalContent1 = commentFinal1;
												 	try {
												 		commentFinal1 =FinalContent1.substring(0, 150);
												 		commentFinal1 = commentFinal1 +"...\n";
												 		} catch (Exception e) { 
												 		commentFinal1 = String.valueOf(FinalContent1);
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
														if (Csecond1 > cusecond1){
														name1 = c1.getString("title");
													    comment1 = c1.getString("description");
													    
													     commentFinal1 = removeContentSpanObjects(comment1).toString().trim() + System.getProperty("line.separator");
													     FinalContent1 = commentFinal1;
													 	try {
													 		commentFinal1 =FinalContent1.substring(0, 150);
													 		commentFinal1 = commentFinal1 +"...\n";
													 		} catch (Exception e) { 
													 		commentFinal1 = String.valueOf(FinalContent1);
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
						e.printStackTrace();
			    		sptftech1.edit().putString("JsonStatus", "null").commit();
					}
					
					return vervalidate;

				}
	            @Override
	            protected void onPostExecute(Boolean validate) {
				// Runs on the main thread after each task. SourceUpdateCount counts tasks that
				// saved at least one item, and CountNumber counts finished tasks.
				if (validate)
					SourceUpdateCount++;
				CountNumber++;
				ProgressCancel();

	}
        
	}
	}

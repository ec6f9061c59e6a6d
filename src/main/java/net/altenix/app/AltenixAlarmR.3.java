package net.altenix.app;

import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;
import net.altenix.jsonparser.JSONParserTNW;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AltenixAlarmR extends BroadcastReceiver {	
	
    boolean vervalidate = false;
	
    private Integer CountNumber;
    private Integer SourceUpdateCount;
	

    private static SharedPreferences sptftech4;

    // Reads feed items and saves every item newer than the last stored update time
    class TheNextWeb extends AsyncTask< Object, Void, Boolean>
    { 
		/**
		 * urls holds the feed URL, the section name, and "1" when each item's category should be
		 * kept.
		 */
		@Override
		protected Boolean doInBackground( Object... urls)
		{
		    String sourceStringParam = (String) urls[0];
		    String sectionStringParam = (String) urls[1];
		    String tempParam = (String) urls[2];
		    
			Boolean vervalidate = false;
			// Stored as "@"-separated year, month, day, hour, minute, second and a text date; the
			// default splits into six zeros and "a". Exactly seven tokens are read below, so fewer
			// tokens throw NoSuchElementException and a non-number throws NumberFormatException,
			// both outside the JSONException catch.
			final String UpdateStringTime = sptftech4.getString("TftechApp4UpdateTime", "@0@0@0@0@0@0@a");
			StringTokenizer tokens = new StringTokenizer(UpdateStringTime, "@");
			    sptftech4.edit().putInt("CUYEAR4", Integer.valueOf(tokens.nextToken())).commit();
			    sptftech4.edit().putInt("CUMONTH4", Integer.valueOf(tokens.nextToken())).commit();
			    sptftech4.edit().putInt("CUDAY4", Integer.valueOf(tokens.nextToken())).commit();
			    sptftech4.edit().putInt("CUHOUR4", Integer.valueOf(tokens.nextToken())).commit();
			    sptftech4.edit().putInt("CUMINUTE4", Integer.valueOf(tokens.nextToken())).commit();
			    sptftech4.edit().putInt("CUSECOND4", Integer.valueOf(tokens.nextToken())).commit();
			    sptftech4.edit().putString("CUJALALIDATE4", tokens.nextToken()).commit();



				final JSONParserTNW jParser = new JSONParserTNW();
				try
			    {
					JSONObject json=null;
					final ArrayList<NameValuePair> NameValue = new ArrayList<NameValuePair>();
					json = jParser.getJSONFromUrl(NameValue, sourceStringParam);
					// JsonStatus records whether the fetch returned any object.
					if(json == null){ sptftech4.edit().putString("JsonStatus", "null").commit(); } else { sptftech4.edit().putString("JsonStatus", "json").commit(); }
						
					if(json != null)
					{
						final JSONObject query = json.getJSONObject("query");
						final JSONObject results = query.getJSONObject("results");
						final JSONArray item = results.getJSONArray("item");
						for (int i = (item.length() -1); i >= 0 ; i--)
						{
					        final JSONObject c = item.getJSONObject(i);						         
			                    
		            			// get pubdate and time
					            final Date pubdate = ConvertTimestampToDate(c.getString("pubDate"));
								int Cday = pubdate.getDate();
								// Date months start at 0 and years count from 1900.
								int Cmonth = pubdate.getMonth() + 1;
								int Cyear = pubdate.getYear() + 1900;
			    				int Chour = pubdate.getHours();
			    				int Cminute = pubdate.getMinutes();
			    				int Csecond = pubdate.getSeconds();
			    				
								Integer cuyear4 = sptftech4.getInt("CUYEAR4", 0);
								Integer cumonth4 = sptftech4.getInt("CUMONTH4", 0);
								Integer cuday4 = sptftech4.getInt("CUDAY4", 0);
								Integer cuhour4 = sptftech4.getInt("CUHOUR4", 0);
								Integer cuminute4 = sptftech4.getInt("CUMINUTE4", 0);
								Integer cusecond4 = sptftech4.getInt("CUSECOND4", 0);

								// is the item newer than the last stored update time
								boolean newer = false;
								// Compares field by field from year down to second; an item with
								// exactly the stored time is not newer.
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

								if(newer)
								{
							        final String name = c.getString("title");
							        final String comment = c.getString("description");
							        final String commentFF = removeContentSpanObjects(comment).toString().trim() + System.getProperty("line.separator");
							        final String FinalContent = commentFF;
							        String commentFinal;
					                try{
					                    // substring throws when the text is shorter than 150
					                    // characters, and the catch then keeps the whole text
					                    // without "...".
					                    commentFinal = FinalContent.substring(0, 150);
					                    commentFinal = commentFinal + "...\n";
					                }
					                catch(Exception e)
					                {
					                	commentFinal = String.valueOf(FinalContent);
					                }
				                    final String address = c.getString("link");
				                    String temp = "0";
				                    if(tempParam.equals("1"))
				                    {
				                    	temp = c.getString("category");
				                    }
				                    
					    			// get encoded content only for picture
					    			String imagelink = "";
					                try
							 		{
					                	String contentencoded = c.getString("encoded");  				
										contentencoded = contentencoded.replace("'", "");
										int position1 = contentencoded.toLowerCase().indexOf("http://");
										int position2 = (contentencoded.toLowerCase().indexOf(".jpg"));
										if(position2 == -1){position2 = (contentencoded.toLowerCase().indexOf(".png"));}
										if(position2 == -1){position2 = (contentencoded.toLowerCase().indexOf(".JPG"));}
										if(position2 == -1){position2 = (contentencoded.toLowerCase().indexOf(".gif"));}
										// If either marker is missing, an index is -1 and
										// substring throws, so the catch leaves imagelink empty;
										// the +4 keeps the extension.
										contentencoded = contentencoded.substring(position1, position2+4);
						           		imagelink = contentencoded;
							 		}
							 		catch (Exception e){ imagelink = ""; }

				    				// Minutes on a 362-day, 30-day-month scale from 2012, e.g.
				    				// 2013-01-01 00:00 gives (362+30+1)*24*60 = 565920.
				    				Integer pubperiod = (Integer.valueOf(Integer.valueOf(Integer.valueOf((Cyear - 2012) * 362) + (Cmonth * 30) + Cday) * 24) + Chour) * 60 + Cminute;
				    				
									final String category = sectionStringParam;
	    							setparameter04(name, commentFinal, temp, address, Cday, Cmonth, Cyear, sectionStringParam, Chour, Cminute, category, pubperiod, imagelink, Csecond);
	    							vervalidate = true;
								}
						}
					}
					
			    } catch (JSONException e) 
			    {
			    	e.printStackTrace();
			    	sptftech4.edit().putString("JsonStatus", "null").commit();
			    }
			// True when at least one item was saved, even if a later item raised JSONException.
			return vervalidate;			
		}
		
// POST EXECUTE
        @Override
        protected void onPostExecute(Boolean validate)
        {
        	// Runs on the UI thread; every run raises CountNumber, but SourceUpdateCount rises
        	// only when something was saved.
        	if(validate){SourceUpdateCount = SourceUpdateCount + 1;}
        	CountNumber = CountNumber + 1;
    		ProgressCancel();
        }
		
    }

}

package net.altenix.app;

import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import net.altenix.jsonparser.JSONParserBI;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that reads feed entries from JSON, compares their publication time
 * with the last stored update time, passes newer entries on for saving, and then
 * updates the counters afterwards.
 */
public class AltenixAlarmR extends BroadcastReceiver{
	boolean vervalidate=false;


	private static SharedPreferences sptftech8;



	private Integer SourceUpdateCount;
	private Integer CountNumber;

	/**
	 * Expects three String arguments: vars[0] the source passed to getJSONFromUrl, vars[1] the
	 * section name, and vars[2] "1" to read each entry's category. Any other type throws
	 * ClassCastException.
	 */
	class Businessinsider extends AsyncTask<Object, Void, Boolean> {
		
		
		@Override
   		protected Boolean doInBackground(Object... vars) {
			String sourceStringParam = (String) vars[0];
			String sectionStringParam = (String) vars[1];
			String tempParam = (String) vars[2];
			Date pubdate;
			int Cyear8;
			int Cmonth8;
			int Cday8;
			int Chour8;
			int Cminute8;
			int Csecond8;

			String imagelink;
			// The task returns this local flag, which shadows the field of the same name. It is
			// true once at least one entry has been passed to setparameter08.
			Boolean vervalidate=false;
				
			// Last update time is stored as year@month@day@hour@minute@second@jalaliDate
			String UpdateStringTime = sptftech8.getString("TftechApp8UpdateTime", "@0@0@0@0@0@0@a");
		 	// StringTokenizer skips the leading '@', so the default yields six "0" tokens and then
		 	// "a". A stored value with fewer than seven parts throws NoSuchElementException, and a
		 	// non-numeric part throws NumberFormatException. Neither is a JSONException, so both
		 	// escape doInBackground.
		 	StringTokenizer tokens = new StringTokenizer(UpdateStringTime, "@");
			// Each value is committed on its own, so the copies of the stored time are written
			// before the feed is fetched.
			sptftech8.edit().putInt("CUYEAR8", Integer.valueOf(tokens.nextToken())).commit();
			sptftech8.edit().putInt("CUMONTH8", Integer.valueOf(tokens.nextToken())).commit();
			sptftech8.edit().putInt("CUDAY8", Integer.valueOf(tokens.nextToken())).commit();
			sptftech8.edit().putInt("CUHOUR8", Integer.valueOf(tokens.nextToken())).commit();
			sptftech8.edit().putInt("CUMINUTE8", Integer.valueOf(tokens.nextToken())).commit();
			sptftech8.edit().putInt("CUSECOND8", Integer.valueOf(tokens.nextToken())).commit();
			sptftech8.edit().putString("CUJALALIDATE8", tokens.nextToken()).commit();
			
			JSONParserBI jParserBinsider = new JSONParserBI();
			JSONObject jsonBinsider;
			JSONObject query8;
			JSONObject results8;
			
			JSONArray item8;
			try {
			    ArrayList<NameValuePair> NameValue1 = new ArrayList<NameValuePair>();
			    jsonBinsider = jParserBinsider.getJSONFromUrl(NameValue1, sourceStringParam);
			    
			    // Records whether the parser returned an object. It is overwritten with "null"
			    // below if any JSON field is missing.
			    if (jsonBinsider==null){
			    	sptftech8.edit().putString("JsonStatus", "null").commit();
		    	}else{
		    		sptftech8.edit().putString("JsonStatus", "json").commit();
		    	
		    	}
			   
			    
				if(jsonBinsider!=null) {

				// Walk down to the item array of the response
				    query8 = jsonBinsider.getJSONObject("query");
				    results8 = query8.getJSONObject("results");
				   
				  
				    
				    item8 = results8.getJSONArray("item");
				// Loop through all items, from last to first
				    for(int i = item8.length()-1; i>=0; i--){

				    	JSONObject c8 = item8.getJSONObject(i);
				    	pubdate = ConvertTimestampToDate(c8.getString("pubDate"));
				    	
				        // Deprecated Date getters report the year minus 1900 and a zero-based
				        // month in the default time zone. These lines convert to a calendar year
				        // and a 1-12 month.
				        Cyear8 = pubdate.getYear() + 1900;
				        Cmonth8 = pubdate.getMonth() + 1;
				        Cday8 = pubdate.getDate();

				        pubdate.getDay();
				        Chour8 = pubdate.getHours();
				        Cminute8 = pubdate.getMinutes();
				        Csecond8 = pubdate.getSeconds();
				        
	
				       
				        
				        // These are the values just written above. Nothing in the loop updates
				        // them, so every entry is measured against the same stored time, not
				        // against the entries passed before it.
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
						String comment8 = c8.getString("description");

						String commentFinal8 = (removeContentSpanObjects(comment8).toString())
								.trim() + System.getProperty("line.separator");
						String FinalContent = commentFinal8;
						try {
							// Throws StringIndexOutOfBoundsException when the text, including the
							// appended line separator, is shorter than 150 characters. The catch
							// below then keeps the whole text without "...".
							commentFinal8 = FinalContent.substring(0, 150);
							commentFinal8 = commentFinal8 + "...\n";

						} catch (Exception ex) {
							commentFinal8 = String.valueOf(FinalContent);
						}

						String address = c8.getString("link");
						String temp = "0";
						// Without the "1" flag the category stays "0" and the entry need not
						// contain "category" at all.
						if (tempParam.equals("1")){
							temp = c8.getString("category");					
						}
						
					        try {
								String imageText = c8.getString("description");
								// Apostrophes are removed before searching, so the extracted link
								// never contains one.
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
						
						// Minute count relative to 2012 that treats every month as 30 days and
						// every year as 362, and ignores seconds. So it is not an exact elapsed
						// time and two dates can map close together or out of order. Example:
						// 2013-01-02 10:05 gives ((1*362 + 1*30 + 2) * 1440) + 10*60 + 5 = 567360
						// + 605 = 567965. The same formula is repeated in every branch and must
						// stay identical there.
						fulldate = ((Cyear8-2012)*362+Cmonth8*30+Cday8)*24*60+Chour8*60+Cminute8;
						String category = sectionStringParam;
				        
						setparameter08(name8, commentFinal8, temp, address, Cday8, Cmonth8, Cyear8, sectionStringParam, Chour8, Cminute8, category, fulldate, imagelink, Csecond8);
						vervalidate = true;
				        }
				    	    else if (Cyear8 == cuyear8){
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
								commentFinal8 = String.valueOf(FinalContent);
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
								commentFinal8 = String.valueOf(FinalContent);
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
									commentFinal8 = String.valueOf(FinalContent);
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
									commentFinal8 = String.valueOf(FinalContent);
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
									commentFinal8 = String.valueOf(FinalContent);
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
			    e.printStackTrace();
			    // Marks the status "null" even when a response arrived but its structure or an
			    // entry field did not match.
			    sptftech8.edit().putString("JsonStatus", "null").commit();
			}
			
	    	   	    return vervalidate;
	    }           
                       
	    	      
	    @Override
	    protected void onPostExecute(Boolean vervalidate) {
		    	      // SourceUpdateCount counts only tasks that passed on at least one new entry.
		    	      // CountNumber counts every finished task, whatever the result, before
		    	      // ProgressCancel is called.
		    	      if (vervalidate){
		    	    	  SourceUpdateCount++;	
		    	    	    	  }
		    	      CountNumber++;
		    	      ProgressCancel();
	    	      
	    	      }
	}

}

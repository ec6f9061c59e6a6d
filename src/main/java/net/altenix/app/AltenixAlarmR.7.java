package net.altenix.app;

import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;
import net.altenix.jsonparser.JSONParserM;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receiver whose Mashable task fetches one feed, compares each item's pubDate with the stored
 * update time, and passes every strictly newer item to setparameter05.
 */
public class AltenixAlarmR extends BroadcastReceiver {

	/**
	 * Static, so every instance shares it; it must be assigned before any Mashable runs, or the
	 * first read in doInBackground throws.
	 */
	private static SharedPreferences sptftech5;
	private Integer CountNumber;
	private Integer SourceUpdateCount;
	
	boolean vervalidate = false;
	
	/**
	 * Expects at least three String params: the feed URL, the section name, and a third value;
	 * fewer or non-String params throw before any work starts.
	 */
	class Mashable extends AsyncTask <Object, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Object... params) {
	
			String sourceStringParam = (String)params[0];
			String sectionStringParam = (String)params[1];
			String s = (String)params[2];
			// This local hides the field of the same name; only the local is returned, so the
			// field never reflects the result.
			Boolean vervalidate = false; 
			
			// The stored value must hold seven '@'-separated fields: year, month, day, hour,
			// minute, second, then a date string. StringTokenizer skips the empty token before the
			// leading '@'. A shorter or non-numeric value throws here, and only JSONException is
			// caught below.
			String UpdateStringTime=sptftech5.getString("TftechApp5UpdateTime","@0@0@0@0@0@0@a");
			StringTokenizer tokens = new StringTokenizer(UpdateStringTime,"@");  
			// The parts are copied into separate int keys so the loop can compare field by field;
			// each commit writes synchronously.
			sptftech5.edit().putInt("CUYEAR5", Integer.valueOf(tokens.nextToken())).commit();
			sptftech5.edit().putInt("CUMONTH5", Integer.valueOf(tokens.nextToken())).commit();
			sptftech5.edit().putInt("CUDAY5", Integer.valueOf(tokens.nextToken())).commit();
			sptftech5.edit().putInt("CUHOUR5", Integer.valueOf(tokens.nextToken())).commit();
			sptftech5.edit().putInt("CUMINUTE5", Integer.valueOf(tokens.nextToken())).commit();
			sptftech5.edit().putInt("CUSECOND5", Integer.valueOf(tokens.nextToken())).commit();
			sptftech5.edit().putString("CUJALALIDATE5",tokens.nextToken()).commit();
			JSONParserM jParser = new JSONParserM();		
			
			try
			
			{
				ArrayList<NameValuePair> NameValue = new ArrayList<NameValuePair>();
				JSONObject jsonMashable = jParser.getJSONFromUrl(NameValue, sourceStringParam);
								
				// JsonStatus records the outcome of the fetch: "null" for no object, "json"
				// otherwise. It is set to "null" again if parsing fails later.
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
					
					// The feed must have the shape query.results.item[]; a missing key throws
					// JSONException and ends the loop, but items already handled stay handled.
					JSONObject query5 = jsonMashable.getJSONObject("query");
                    JSONObject results5 = query5.getJSONObject("results");
                    JSONArray item5 = results5.getJSONArray("item"); 
                    
				   // Items are walked from last to first.
				   for (int i=item5.length()-1;i>=0;i--)
				   {
					   
					   JSONObject c5=item5.getJSONObject(i);					  
						Date pubdate = AltenixAlarmR.ConvertTimestampToDate(c5.getString("pubDate"));
						int Cday5 = pubdate.getDate();
						int daystring = pubdate.getDay();
						// Date.getMonth is zero-based and getYear counts from 1900, so both are
						// shifted to calendar values; all getters use the device's time zone.
						int Cmonth5 = pubdate.getMonth()+1;
						int Cyear5= pubdate.getYear()+1900;
						int Chour5 = pubdate.getHours();
						int Cminute5 = pubdate.getMinutes();
						int Csecond5= pubdate.getSeconds();
						
						Integer cuyear5 = sptftech5.getInt("CUYEAR5", 0);
						Integer cumonth5 = sptftech5.getInt("CUMONTH5", 0);
						Integer cuday5 = sptftech5.getInt("CUDAY5", 0);
						Integer cuhour5 = sptftech5.getInt("CUHOUR5", 0);
						Integer cuminute5 = sptftech5.getInt("CUMINUTE5", 0);
						Integer cusecond5 = sptftech5.getInt("CUSECOND5", 0);						
						
						// The nested checks compare year, then month, day, hour, minute and
						// second. Each level is reached only when every higher field is equal, so
						// only items strictly newer than the stored time are taken; an equal
						// timestamp is skipped.
						if (Cyear5 > cuyear5)
						{
							
							String name5 = c5.getString("title");
							String comment5 = c5.getString("description");
							String commentFinal5 = removeContentSpanObjects(comment5).toString().trim()+ System.getProperty("line.separator");
									
							String FinalContent5 = commentFinal5;
							try{
							// Text of 150 characters or more is cut to 150 and marked with
							// "...\n". Shorter text makes substring throw, and the catch keeps it
							// whole.
							commentFinal5 = FinalContent5.substring(0, 150);
							commentFinal5 = commentFinal5+"...\n";
							
							}
							catch (Exception e){commentFinal5 = String.valueOf(FinalContent5);}
							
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
														
							
							// Approximate minutes since 2012, used as a sortable date value
							Integer CS=0;							
							// Worked example for 2013-03-05 10:20: (1*362 + 3*30 + 5) = 457, then
							// 457*24 + 10 = 10978, then 10978*60 + 20 = 658700. Seconds are not
							// included, so items in the same minute get the same value, and years
							// before 2012 give negative values.
							CS=(int) (Cyear5-2012)*362+Cmonth5*30+Cday5;
							CS=CS*24+Chour5;
							CS=CS*60+Cminute5;
							
							String category = sectionStringParam;
							   setparameter05(name5,commentFinal5,temp5,address5,Cday5,Cmonth5,Cyear5,sectionStringParam,Chour5,Cminute5,category,CS,imagelink5,Csecond5);
							   
		                        vervalidate=true;
						}
						
						
						else if (Cyear5 == cuyear5)
						{
									
									
							// This branch and the deeper ones repeat the same item handling, so a
							// change to the extraction must be made in each of them.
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
							     catch (Exception e){commentFinal5 = String.valueOf(FinalContent5);}
								 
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
									
										
									Integer CS=0;
									CS=(int) (Cyear5-2012)*362+Cmonth5*30+Cday5;
	    							CS=CS*24+Chour5;
	    							CS=CS*60+Cminute5;
	    							
	    							String category = sectionStringParam;
	    							setparameter05(name5,commentFinal5,temp5,address5,Cday5,Cmonth5,Cyear5,sectionStringParam,Chour5,Cminute5,category,CS,imagelink5,Csecond5);
	    							
			                        vervalidate=true;
	    							}
								
								 
							else if ( Cmonth5 ==  cumonth5)
							 {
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
							         catch (Exception e){commentFinal5 = String.valueOf(FinalContent5);}
										
									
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
										
										
										Integer CS=0;
										CS=(int) (Cyear5-2012)*362+Cmonth5*30+Cday5;
										CS=CS*24+Chour5;
										CS=CS*60+Cminute5;
										
										String category = sectionStringParam;
										setparameter05(name5,commentFinal5,temp5,address5,Cday5,Cmonth5,Cyear5,sectionStringParam,Chour5,Cminute5,category,CS,imagelink5,Csecond5);
										
				                        vervalidate=true;
										}
										
								 else if (Cday5 == cuday5)
								 {
									 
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
							             catch (Exception e){commentFinal5 = String.valueOf(FinalContent5);}
											
										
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
											
											
											Integer CS=0;
											CS=(int) (Cyear5-2012)*362+Cmonth5*30+Cday5;
	    									CS=CS*24+Chour5;
	    									CS=CS*60+Cminute5;
	    									
	    									String category = sectionStringParam;
	    									setparameter05(name5,commentFinal5,temp5,address5,Cday5,Cmonth5,Cyear5,sectionStringParam,Chour5,Cminute5,category,CS,imagelink5,Csecond5);
	    									
											vervalidate=true;			                           
									}
									else if (Chour5 == cuhour5)
											{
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
									                catch (Exception e){commentFinal5 = String.valueOf(FinalContent5);}
													
												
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
											
																											
											Integer CS=0;
											CS=(int) (Cyear5-2012)*362+Cmonth5*30+Cday5;
	    									CS=CS*24+Chour5;
	    									CS=CS*60+Cminute5;	
	    									
	    									String category = sectionStringParam;
	    									setparameter05(name5,commentFinal5,temp5,address5,Cday5,Cmonth5,Cyear5,sectionStringParam,Chour5,Cminute5,category,CS,imagelink5,Csecond5);
	    										 
											vervalidate=true;
													}
										
												else if (Cminute5 == cuminute5 )
												{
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
										                catch (Exception e){commentFinal5 = String.valueOf(FinalContent5);}
														
													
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
												
												
												    Integer CS=0;
												    CS=(int) (Cyear5-2012)*362+Cmonth5*30+Cday5;
	    									        CS=CS*24+Chour5;
	    									        CS=CS*60+Cminute5;
	    									        
	    									        String category = sectionStringParam;
	    									        setparameter05(name5,commentFinal5,temp5,address5,Cday5,Cmonth5,Cyear5,sectionStringParam,Chour5,Cminute5,category,CS,imagelink5,Csecond5);
	    										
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
			// Only JSON errors are caught here; network or tokenizer exceptions escape
			// doInBackground.
			e.printStackTrace();
			sptftech5.edit().putString("JsonStatus","null").commit();
			}
				
			// True when at least one item was newer than the stored time.
			return vervalidate;
		}
		@Override
		protected void onPostExecute(Boolean validate) {
		
			// Runs on the UI thread. SourceUpdateCount grows only when this source gave a newer
			// item, while CountNumber grows for every finished task; both must be non-null before
			// this point, or unboxing throws.
			if (validate) {SourceUpdateCount++;}
			CountNumber++;
			ProgressCancel();			
		}
	}
}

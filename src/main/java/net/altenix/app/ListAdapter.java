/*
 * Fills each list row from one AlteNix record, loads its header image with Picasso at a size
 * scaled from a stored width, and handles taps on the row. A tap on the save button flips the
 * record's fav between 0 and 1, both in the database through DatabaseHandler and in the shared
 * list. A tap on the image, title or text stores the content link in default shared preferences
 * and opens ViewNews, or shows a toast when ConnectionDetector reports no connection. Rows are
 * recycled through ViewHolder tags.
 */
package net.altenix.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds AlteNix items to rows of the tftechlist_adapter layout and wires the taps for the favourite
 * toggle and for opening an article. setData must run before the list view asks for getCount,
 * because getCount reads the list directly.
 */
public class ListAdapter extends BaseAdapter {

	private LayoutInflater myInflater;
	private List<AlteNix> list;
	Context mContext;
	/**
	 * Replaced by a new, opened DatabaseHandler on each favourite tap.
	 */
	DatabaseHandler dbhandler;
	private DatabaseHelper dbhelper;
	SQLiteDatabase database;
	
	private final String TAG = "*** ListAdapter ***";

	public ListAdapter(Context context) {
		mContext = context;		
		myInflater = LayoutInflater.from(context);
		Log.i(TAG,"Adapter setuped successfully.");
	}

	/**
	 * The list is kept by reference, so the favourite toggle writes its new state into these same
	 * AlteNix objects.
	 */
	public void setData(List<AlteNix> list) {
		this.list = list;
		Log.i(TAG,"Data passed to the adapter.");		
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The list may hand back a recycled convertView, so each value and listener below is set again
	 * on every call; otherwise the row would keep another item's text and its listeners would keep
	 * another position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Looks up the child views once per inflated row and keeps them in a ViewHolder stored as
		// the row's tag.
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.tftechlist_adapter, parent, false);
			holder = new ViewHolder();
			holder.tvId = (TextView)convertView.findViewById(R.id.textView1);
			holder.tvTitle = (TextView)convertView.findViewById(R.id.tvTittle);
			holder.tvContent = (TextView)convertView.findViewById(R.id.tvContent);
			holder.tvContentlink = (TextView)convertView.findViewById(R.id.tvMoreInfo);
			holder.tvImagelink = (TextView) convertView.findViewById(R.id.textView5);
			holder.tvJdate = (TextView) convertView.findViewById(R.id.tvjDate);
			holder.tvDate = (TextView) convertView.findViewById(R.id.textView8);
			holder.tvFav= (TextView) convertView.findViewById(R.id.textView12);
			holder.ivTitleImage = (ImageButton)convertView.findViewById(R.id.iv1);
			holder.brshare = (ImageButton)convertView.findViewById(R.id.BRshare);
			holder.brfav = (ImageButton)convertView.findViewById(R.id.SavedForLater);
			holder.SourceOfContent = (ImageButton) convertView.findViewById(R.id.besideSourceImg);
			holder.tvCategory = (TextView)convertView.findViewById(R.id.tvCategory);
			convertView.setTag(holder);
		} 
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The id is both shown and tagged, and the favourite toggle reads it back from this text.
		holder.tvId.setTag(list.get(position).getIdInString());		
		holder.tvId.setText(list.get(position).getIdInString());
		
		holder.tvTitle.setText(list.get(position).getTitle());
		holder.tvTitle.setTextSize(18);
		holder.tvTitle.setTypeface(MainActivity.myTypeface1);
		holder.tvContent.setText(list.get(position).getContent());
		holder.tvContent.setTypeface(MainActivity.myTypeface2);
		holder.tvContent.setTextSize(16);
		holder.tvImagelink.setText(list.get(position).getImageLink());
		holder.tvCategory.setText(list.get(position).getCategory());		
		holder.tvCategory.setTag(list.get(position).getCategory());
		holder.tvDate.setText(list.get(position).getDate());
		holder.tvFav.setText(list.get(position).getFavInString());
		holder.tvFav.setTag(list.get(position).getFavInString());
		
		// The category text must be a number. Values 1 to 9 each pick a source icon, any other
		// number leaves the background as it was, and text that is not a number throws
		// NumberFormatException here.
		Integer SoC = Integer.valueOf((String) holder.tvCategory.getTag());
		switch (SoC) {
		case 1: holder.SourceOfContent.setBackgroundResource(R.drawable.techcrunch);
			break;
		case 2: holder.SourceOfContent.setBackgroundResource(R.drawable.engadget);
			break;
		case 3: holder.SourceOfContent.setBackgroundResource(R.drawable.gizmodo);
			break;
		case 4: holder.SourceOfContent.setBackgroundResource(R.drawable.nextweb);
			break;
		case 5: holder.SourceOfContent.setBackgroundResource(R.drawable.mashable);
			break;
		case 6: holder.SourceOfContent.setBackgroundResource(R.drawable.theverge);
			break;
		case 7: holder.SourceOfContent.setBackgroundResource(R.drawable.wired);
			break;
		case 8: holder.SourceOfContent.setBackgroundResource(R.drawable.businessins);
			break;
		case 9: holder.SourceOfContent.setBackgroundResource(R.drawable.wsj);
			break;
		}
		
		
		// Only 0 and 1 set a save icon; any other value leaves the button's background unchanged.
		Integer Fav = Integer.valueOf((String) holder.tvFav.getTag());
		switch(Fav){			
			case 0: holder.brfav.setBackgroundResource(R.drawable.save_later_0);
				break;			
			case 1: holder.brfav.setBackgroundResource(R.drawable.save_later_1);
				break;
		}
		
		// A null link counts as an empty one, so it reaches the no-image branch below.
		final String ImageAddressB = list.get(position).getImageLink() == null ? "" : list.get(position).getImageLink();
		
		final SharedPreferences sptftech = PreferenceManager.getDefaultSharedPreferences(mContext);
		
		// -------------- Favourite toggling section starts here.
	
		holder.brfav.setOnClickListener(new View.OnClickListener() {                
			
			// Reads the current state from the record rather than from the view, so after a tap
			// the record holds the new value and the next tap flips it back. Example: with fav 0,
			// the handler writes 1 for this id, shows save_later_1 and sets the record to 1.
			public void onClick(View v) {	        	 
				           	
	        	Integer currentFav = Integer.valueOf(list.get(position).getFavInString());
	        	// The database key comes from the id text bound above, so it must fit an int.
	        	Integer idNo = Integer.valueOf(holder.tvId.getText().toString());
	        	
	        	switch (currentFav) {
	    		case 0:
	    			dbhandler = new DatabaseHandler(mContext);
					dbhandler.open();
					dbhandler.updateFav(idNo,1);
					holder.brfav.setBackgroundResource(R.drawable.save_later_1);
	    			// Keeps the shared record in step with the database, so a redrawn row shows
	    			// the new state.
	    			list.get(position).setFav(1);
	    			break;   			
	    			
	    		case 1:
	    			dbhandler = new DatabaseHandler(mContext);
					dbhandler.open();
					dbhandler.updateFav(idNo,0);
					holder.brfav.setBackgroundResource(R.drawable.save_later_0);
	    			list.get(position).setFav(0);
	    			break;    			
	    		} 
				
			}
		});
		
	try{		
			// Scales a 900 by 450 frame to the stored width, keeping the 2:1 ratio. Example:
			// ImageWidth 1080 gives zoom 1.2 and a size of 1080 by 540, and with no stored value
			// the default 900 gives 900 by 450. The float results are truncated to int.
			Integer imageWidth = sptftech.getInt("ImageWidth",900);
			// Clears any bitmap left over from a recycled row before the new image is set.
			holder.ivTitleImage.setImageBitmap(null);
			float screen_width = imageWidth;		   	
		   	float original_width = 900f;
		   	float original_height = 450f;
		   	float zoom = screen_width/original_width;   	
		   	float new_height_f = original_height * zoom;
		   	float new_width_f = original_width * zoom;
		   	
		   	final int new_height_i = (int)new_height_f;
		   	final int new_width_i = (int)new_width_f;
		   	
		   	// With no link, the view itself gets the scaled size and the noimage background;
		   	// requestLayout makes the new size take effect.
		   	if (ImageAddressB.equals("")){
		   		holder.ivTitleImage.getLayoutParams().height = new_height_i;
		   		holder.ivTitleImage.getLayoutParams().width = new_width_i;
		   		holder.ivTitleImage.requestLayout();
		   		holder.ivTitleImage.setBackgroundResource(R.drawable.noimage);			
		   		
			}else{				
				// Picasso loads the link, resizes and center-crops it to exactly the computed size
				// and shows it without a fade. Calling into on a recycled view replaces any
				// earlier request for that view.
				Picasso.with(mContext)
				.load(ImageAddressB)
				.resize(new_width_i, new_height_i)
				.centerCrop()
				.noFade()
				.into(holder.ivTitleImage);
				
			}
	}catch(Exception e){			
			}
		// Set after the try block, so it applies even when the sizing or loading above throws.
		holder.ivTitleImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		holder.ivTitleImage.setOnClickListener(new View.OnClickListener() {
			
			// The link reaches ViewNews through the TFTurlAd preference rather than an intent
			// extra. commit writes it synchronously, so it is stored before the activity starts.
			// The title and text listeners below do the same.
			public void onClick(View v) {
				if(IsInternetAvailable(mContext)){
					sptftech.edit().putString("TFTurlAd", list.get(position).getContentLink()).commit();
					Intent i = new Intent(v.getContext(),ViewNews.class);
		    		 v.getContext().startActivity(i);
				 }
				else{
					Toast.makeText(mContext,R.string.networkDC, Toast.LENGTH_SHORT).show();
					}		 
									
					}
			
		});
		
		holder.tvContent.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(IsInternetAvailable(mContext)){
					sptftech.edit().putString("TFTurlAd", list.get(position).getContentLink()).commit();
					Intent i = new Intent(v.getContext(),ViewNews.class);
		    		 v.getContext().startActivity(i);
				 }
				else{
					Toast.makeText(mContext,R.string.networkDC, Toast.LENGTH_SHORT).show();
					}		 
									
					}
			
		});
		
		holder.tvTitle.setOnClickListener(new View.OnClickListener() {			
			
			public void onClick(View v) {
				if(IsInternetAvailable(mContext)){
					sptftech.edit().putString("TFTurlAd", list.get(position).getContentLink()).commit();
					Intent i = new Intent(v.getContext(),ViewNews.class);
		    		 v.getContext().startActivity(i);
				 }
				else{
					Toast.makeText(mContext,R.string.networkDC, Toast.LENGTH_SHORT).show();
					}		 
									
					}
			
		});
		
		
		return convertView;
	}

	private String getText(String idInString) {
		return null;
	}

	/**
	 * Holds one row's child views, found once when the row is inflated.
	 */
	static class ViewHolder {
		TextView tvId;
		TextView tvTitle;
		TextView tvContent;
		TextView tvContentlink;
		TextView tvImagelink;
		TextView tvDate;
		TextView tvJdate;
		TextView tvFav;
		TextView tvCategory;		
		ImageButton ivTitleImage;
		ImageButton brshare;
		ImageButton brfav;
		ImageButton SourceOfContent;
		
	}
	
	/**
	 * Checks whether a network connection is available.
	 * 
	 * @param context
	 */
	
	public boolean IsInternetAvailable(Context context){
		
		// Builds a new ConnectionDetector on every call, so each tap checks the current state.
		return new ConnectionDetector(context).isConnectingToInternet();
	}
	
}

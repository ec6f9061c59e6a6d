/*
 * Shows the saved items read through DatabaseHandler.getAllSforlater in a ListView that reuses
 * ListAdapter, and shows an empty-state image when there are none. The handler, adapter, list and
 * ListView are static, so the most recently created instance of this screen owns them. refreshList
 * runs once from onCreate, and onStart and onStop report the screen to EasyTracker.
 */
package net.altenix.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;

public class SavedForLater extends AppCompatActivity {
	
	private static DatabaseHandler dbhandler;
	private DatabaseHelper dbhelper;
	private static ListAdapter adapter;
	private static List<AlteNix> AlteNixSFL;
	private AlteNix altenix;
	private static SharedPreferences sptftech;
	static Integer fulldate02=0;	
	static ListView lv2;
	boolean vervalidate = false;
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_savefl);
		
		//Enabling up button at actionbar
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Saved Items!");
		
		dbhandler = new DatabaseHandler(this);
		adapter = new ListAdapter(this);	
					    				     
		 lv2 = (ListView) this.findViewById(R.id.pull_to_refresh_listview_SfL);	
		
		refreshList();
	}
	
	protected void refreshList() {
		
		// The database is open only while the items are read. The adapter keeps the returned list,
		// so favourite toggles update these same records.
		dbhandler.open();
		AlteNixSFL = dbhandler.getAllSforlater();		
		adapter.setData(AlteNixSFL);
		lv2.setAdapter(adapter);
		dbhandler.close();
		
		// An empty result makes the placeholder image visible; otherwise GONE removes it from the
		// layout.
		if(adapter.getCount()<1){
			
			ImageView iv = (ImageView)findViewById(R.id.ic_empty_lv_sfl);
			iv.setVisibility(View.VISIBLE);
			
		}else{			
			
			ImageView iv = (ImageView)findViewById(R.id.ic_empty_lv_sfl);
			iv.setVisibility(View.GONE);
		}
		
	}	
	
	public void onBackPressed(){
		
		SavedForLater.this.finish();		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this); 	
	}
	
	@Override	
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this); 
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            
            case android.R.id.home:
            	finish();
	            break;
	            
        }
        // Returns true for every item, so no other handler sees a menu selection.
        return true;
    }
	
}

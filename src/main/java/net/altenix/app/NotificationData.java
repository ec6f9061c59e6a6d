/*
 * Posts one system notification that carries a title, text and URL into an activity the caller
 * chooses, and cancels notifications by id. The manager and the context are static, so every
 * instance shares the context passed last. clearNotification works only after SetNotification has
 * set the manager.
 */
package net.altenix.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

public class NotificationData{

	public static NotificationManager mNotificationManager;
	private static Context _context;
	
	public NotificationData(Context context){		
		_context=context;
	}
	public void clearNotification(int ID_Notification){
		mNotificationManager.cancel(ID_Notification);
	}
	
	public void SetNotification(int drawable,String title,String content,Class someClass,int Id,String url){

		 mNotificationManager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
		  Notification notifyDetails = new Notification(drawable, title, System.currentTimeMillis());
		  // Waits 100 ms, vibrates 100 ms, pauses 200 ms, then vibrates 300 ms.
		  notifyDetails.vibrate = new long[] {100, 100, 200, 300};
		  notifyDetails.ledARGB = Color.GREEN;
	      notifyDetails.ledOnMS = 300;          // flash on duration = 300 ms
	      notifyDetails.ledOffMS = 1000; 
		  notifyDetails.when = System.currentTimeMillis();		   
		  Intent notifyIntent = new Intent(_context,someClass);
		  		notifyIntent.putExtra("TitleMessage", title);
		  		notifyIntent.putExtra("ContentMessage", content);
		  		notifyIntent.putExtra("URL", url);					
		   // The request code is the notification's Id, so each notification keeps its own pending
		   // intent; FLAG_UPDATE_CURRENT refreshes the extras of the same Id. FLAG_ONE_SHOT lets it fire once.
		   PendingIntent pendingintent = PendingIntent.getActivity(_context, Id, notifyIntent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		  notifyDetails.setLatestEventInfo(_context, title, content, pendingintent);		   
		  // Removes the notification when the user taps it.
		  notifyDetails.flags |= Notification.FLAG_AUTO_CANCEL;
		  // Posting again with the same Id replaces the earlier notification instead of adding a
		  // second one.
		  mNotificationManager.notify(Id, notifyDetails);
}
}

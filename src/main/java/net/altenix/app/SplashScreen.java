/*
 * Shows a splash screen that resets two stored preferences, plays a frame animation of the logo
 * and then opens MainActivity. The animation is built on the main thread and started 750 ms later
 * through a Handler. A separate thread waits 4500 ms and then starts MainActivity unless the
 * activity is already finishing. The two timers run independently, so the handover does not wait
 * for the animation to end.
 */
package net.altenix.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ImageView;

import java.util.Timer;

public class SplashScreen extends Activity{
	
	/**
	 * Milliseconds the background thread waits before opening MainActivity.
	 */
	protected int _splashTime = 4500;	
	private Thread splashThread;
	Timer timer;	
	AnimationDrawable Anim;
	ImageView iv1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
						
		super.onCreate(savedInstanceState);
		// requestFeature must be called before setContentView, or the platform throws because
		// content has already been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.splashscreen);
	
		
		SharedPreferences sptftech = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Both values are written on every launch, whatever they held before, and commit stores
		// each one before the next line runs.
		sptftech.edit().putString("AppOldVersion","100").commit();
		sptftech.edit().putInt("APPOpened",0).commit();		
		iv1 = (ImageView)findViewById(R.id.ac_splash_image);
		
		
		// Each drawable is cast to BitmapDrawable. If any lookup or cast fails, the catch drops
		// the error and the splash shows no animation, but the timer thread still starts because
		// it is created outside this block.
		try{
			
		
		BitmapDrawable frame00 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_00);
		BitmapDrawable frame0 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_0);
		BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_1);
		BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_2);
		BitmapDrawable frame3 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_3);
		BitmapDrawable frame4 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_4);
		BitmapDrawable frame5 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_5);
		BitmapDrawable frame6 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_6);
		BitmapDrawable frame7 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_7);
		BitmapDrawable frame8 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_8);
		BitmapDrawable frame9 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_9);
		BitmapDrawable frame10 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_10);
		
		BitmapDrawable frame11 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_11);
		BitmapDrawable frame12 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_12);
		BitmapDrawable frame13 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_13);
		BitmapDrawable frame14 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_14);
		BitmapDrawable frame15 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_15);
		BitmapDrawable frame16 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_16);
		BitmapDrawable frame17 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_17);
		BitmapDrawable frame18 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_18);
		BitmapDrawable frame19 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_19);
		BitmapDrawable frame20 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_20);
		
		BitmapDrawable frame21 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_21);
		BitmapDrawable frame22 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_22);
		BitmapDrawable frame23 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_23);
		BitmapDrawable frame24 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_24);
		BitmapDrawable frame25 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_25);
		BitmapDrawable frame26 = (BitmapDrawable) getResources().getDrawable(R.drawable.sp_applogo_26);
		BitmapDrawable frame27 = (BitmapDrawable) getResources().getDrawable(R.drawable.logoapp02);
		
		Anim = new AnimationDrawable();
		
		// 28 frames of 35 ms each run for 980 ms before the final logo frame, which holds for 3000
		// ms.
		Anim.addFrame(frame00, 35);
		Anim.addFrame(frame0, 35);
		Anim.addFrame(frame1, 35);
		Anim.addFrame(frame2, 35);
		Anim.addFrame(frame3, 35);
		Anim.addFrame(frame4, 35);
		Anim.addFrame(frame5, 35);
		Anim.addFrame(frame6, 35);
		Anim.addFrame(frame7, 35);
		Anim.addFrame(frame8, 35);		
		Anim.addFrame(frame9, 35);
		Anim.addFrame(frame10, 35);
		
		Anim.addFrame(frame11, 35);
		Anim.addFrame(frame12, 35);
		Anim.addFrame(frame13, 35);
		Anim.addFrame(frame14, 35);
		Anim.addFrame(frame15, 35);
		Anim.addFrame(frame16, 35);
		Anim.addFrame(frame17, 35);
		Anim.addFrame(frame18, 35);
		Anim.addFrame(frame19, 35);
		Anim.addFrame(frame20, 35);
		
		Anim.addFrame(frame21, 35);
		Anim.addFrame(frame22, 35);
		Anim.addFrame(frame23, 35);
		Anim.addFrame(frame24, 35);
		Anim.addFrame(frame25, 35);
		Anim.addFrame(frame26, 35);
		// Started 750 ms after onCreate, the sequence lasts 3980 ms and ends at 4730 ms, so the
		// 4500 ms wait hands over while this last frame is still showing.
		Anim.addFrame(frame27, 3000);
		
		// One-shot playback stops on the last frame instead of looping.
		Anim.setOneShot(true); 	

		// The Handler is bound to the main thread's looper, so the background is set and the
		// animation started on the UI thread.
		Handler handler = new Handler();
		
		handler.postDelayed(new Runnable() {
		
			@Override
			public void run() {
				iv1.setBackgroundDrawable(Anim);
				Anim.start();
			}
	
	}, 750L);
		
		
		}catch (Exception e){}
		
		final SplashScreen screen = this;

		// Nothing calls notify, so wait returns after _splashTime or when interrupted. In both
		// cases the finally block starts MainActivity, unless Back has already closed the splash.
		splashThread = new Thread(){
				@Override
				public void run() {
					
					try {
						// wait needs the monitor of the object it is called on, which here is the
						// thread itself.
						synchronized(this){
							wait(_splashTime);
						}
						
					} catch(InterruptedException e) {} 
					finally {
						if (!isFinishing()) {
							finish();
					
							Intent i = new Intent();
							i.setClass(screen, MainActivity.class);
							startActivity(i);		
							finish();
						}
						}
					}
				};
		
		splashThread.start();			
	}
}

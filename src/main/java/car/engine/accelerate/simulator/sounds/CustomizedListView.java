/*
 * Activity that shows a list of entries, plays short sound clips as it comes and goes, offers
 * share and rate actions in its menu, and asks before the user leaves. onCreate sets up the
 * window, the audio stream, an interstitial ad and a background task, then builds an adapter over
 * songList, which populateSongList fills with one map per entry. Two MediaPlayer fields hold the
 * clips; onPause, onResume, onStop, onDestroy and onBackPressed each release both players and set
 * them to null. The introPlayed flag decides on each resume whether the intro clip or the
 * transition clip plays.
 */
package car.engine.accelerate.simulator.sounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;

import car.engine.sounds.adapter.SoundListAdapter;
import car.qiche.ap.shengyinmi.sounds.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomizedListView extends Activity
{
	/**
	 * Created and asked to load in onCreate, so showInterstitialAd must not be called before
	 * onCreate has run.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Set to this activity in onCreate; every MediaPlayer.create call reads it, so those calls
	 * only work after onCreate.
	 */
	Context context;
	ListView listView;
	/**
	 * Static, so one value is shared by every instance in the process and survives the activity
	 * being recreated.
	 */
	public static int sessionCount=1;
	/**
	 * Display width in pixels, written in onCreate; it is static, so other classes can read it
	 * without a reference to this activity.
	 */
	public static int screenWidth;
	
	/**
	 * Raw list whose elements are HashMap<String,String> entries with the keys id, title, artist
	 * and duration; onCreate hands this same object to the adapter.
	 */
	private ArrayList  songList = new ArrayList();

	
	/**
	 * Holds whichever intro or exit clip is playing, or null; every method that replaces it
	 * expects the old player to have been released first.
	 */
	MediaPlayer soundPlayer;
	MediaPlayer transitionPlayer;
	
	/**
	 * Instance field, so a newly created activity starts at false and plays the intro again.
	 */
	boolean introPlayed=false;
	
	SoundListAdapter adapter;

	
	/**
	 * Appends eleven entries, each built from four string resources that share the same index; the
	 * list is never cleared, so calling this twice appends every entry a second time.
	 */
	final void populateSongList()
	{
		// A fresh map is needed for each entry, because reusing one map would leave every list
		// element pointing at the same object holding the last values.
		HashMap<String, String> tempSongMap = new HashMap<String, String>();
        tempSongMap.put("id", getResources().getString((R.string.Angry_1_id)));
        tempSongMap.put("title", getResources().getString((R.string.Angry_1_ti)));
        tempSongMap.put("artist", getResources().getString((R.string.Angry_1_op)));
        tempSongMap.put("duration", getResources().getString((R.string.Angry_1_du)));
        songList.add(tempSongMap);
        
	         tempSongMap = new HashMap<String, String>();
	        tempSongMap.put("id", getResources().getString((R.string.Angry_2_id)));
	        tempSongMap.put("title", getResources().getString((R.string.Angry_2_ti)));
	        tempSongMap.put("artist", getResources().getString((R.string.Angry_2_op)));
	        tempSongMap.put("duration", getResources().getString((R.string.Angry_2_du)));
	        songList.add(tempSongMap);
	        
	        
	         tempSongMap = new HashMap<String, String>();
	        tempSongMap.put("id", getResources().getString((R.string.Angry_3_id)));
	        tempSongMap.put("title", getResources().getString((R.string.Angry_3_ti)));
	        tempSongMap.put("artist", getResources().getString((R.string.Angry_3_op)));
	        tempSongMap.put("duration", getResources().getString((R.string.Angry_3_du)));
	        songList.add(tempSongMap);
	        
	         tempSongMap = new HashMap<String, String>();
	        tempSongMap.put("id", getResources().getString((R.string.Angry_4_id)));
	        tempSongMap.put("title", getResources().getString((R.string.Angry_4_ti)));
	        tempSongMap.put("artist", getResources().getString((R.string.Angry_4_op)));
	        tempSongMap.put("duration", getResources().getString((R.string.Angry_4_du)));
	        songList.add(tempSongMap);
	        
	         tempSongMap = new HashMap<String, String>();
	        tempSongMap.put("id", getResources().getString((R.string.Angry_5_id)));
	        tempSongMap.put("title", getResources().getString((R.string.Angry_5_ti)));
	        tempSongMap.put("artist", getResources().getString((R.string.Angry_5_op)));
	        tempSongMap.put("duration", getResources().getString((R.string.Angry_5_du)));
	        songList.add(tempSongMap);
	        
	         tempSongMap = new HashMap<String, String>();
	        tempSongMap.put("id", getResources().getString((R.string.Angry_6_id)));
	        tempSongMap.put("title", getResources().getString((R.string.Angry_6_ti)));
	        tempSongMap.put("artist", getResources().getString((R.string.Angry_6_op)));
	        tempSongMap.put("duration", getResources().getString((R.string.Angry_6_du)));
	        songList.add(tempSongMap);
	        
	         tempSongMap = new HashMap<String, String>();
	        tempSongMap.put("id", getResources().getString((R.string.Angry_7_id)));
	        tempSongMap.put("title", getResources().getString((R.string.Angry_7_ti)));
	        tempSongMap.put("artist", getResources().getString((R.string.Angry_7_op)));
	        tempSongMap.put("duration", getResources().getString((R.string.Angry_7_du)));
	        songList.add(tempSongMap);
	        
	         tempSongMap = new HashMap<String, String>();
	        tempSongMap.put("id", getResources().getString((R.string.Angry_8_id)));
	        tempSongMap.put("title", getResources().getString((R.string.Angry_8_ti)));
	        tempSongMap.put("artist", getResources().getString((R.string.Angry_8_op)));
	        tempSongMap.put("duration", getResources().getString((R.string.Angry_8_du)));
	        songList.add(tempSongMap);
	        
	         tempSongMap = new HashMap<String, String>();
	        tempSongMap.put("id", getResources().getString((R.string.Angry_9_id)));
	        tempSongMap.put("title", getResources().getString((R.string.Angry_9_ti)));
	        tempSongMap.put("artist", getResources().getString((R.string.Angry_9_op)));
	        tempSongMap.put("duration", getResources().getString((R.string.Angry_9_du)));
	        songList.add(tempSongMap);
	        
	         tempSongMap = new HashMap<String, String>();
	        tempSongMap.put("id", getResources().getString((R.string.Angry_10_id)));
	        tempSongMap.put("title", getResources().getString((R.string.Angry_10_ti)));
	        tempSongMap.put("artist", getResources().getString((R.string.Angry_10_op)));
	        tempSongMap.put("duration", getResources().getString((R.string.Angry_10_du)));
	        songList.add(tempSongMap);
	        
	         tempSongMap = new HashMap<String, String>();
	        tempSongMap.put("id", getResources().getString((R.string.Angry_11_id)));
	        tempSongMap.put("title", getResources().getString((R.string.Angry_11_ti)));
	        tempSongMap.put("artist", getResources().getString((R.string.Angry_11_op)));
	        tempSongMap.put("duration", getResources().getString((R.string.Angry_11_du)));
	        songList.add(tempSongMap);


  
   
        // If the layout has no view with this id, findViewById returns null and the listener call
        // throws; the catch prints the exception, leaving the entries added but no click listener.
        try
    	{
            listView = (ListView) findViewById(R.id.list);
            Log.d("getting score", "Moze");
            listView.setOnItemClickListener(new CarItemClickListener(this));

    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	private void showExitDialog() 
	{
		// Overwrites soundPlayer, so onBackPressed releases the old player before calling this
		// method.
		soundPlayer = MediaPlayer.create(context, R.raw.car_lock);
		soundPlayer.setOnCompletionListener(new PlaybackCompletionListener(CustomizedListView.this));

		soundPlayer.start();


		// The dialog is not cancelable, so back presses and outside touches do not dismiss it; the
		// user has to pick one of the two buttons.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle("Realy exit?");

		// set dialog message
		alertDialogBuilder
			.setMessage("What to do?")
			.setCancelable(false)
			.setPositiveButton("Exit!",new ExitClickListener(CustomizedListView.this))
			.setNegativeButton("Play more.",new PlayMoreListener(CustomizedListView.this));

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}



	void setActionBarBackground()
	{

		
		Resources resources = getResources();
		Drawable d = resources.getDrawable(R.drawable.pozadinamenija);
		// getActionBar returns null when the window has no action bar, in which case this call
		// throws.
		getActionBar().setBackgroundDrawable(d);
	}
	void playIntroSound() {
		// onResume sets soundPlayer to null just before calling this, so from there the intro
		// always starts; any other caller gets nothing if a player is still held.
		if (soundPlayer == null) {
			soundPlayer = MediaPlayer.create(context, R.raw.uvod);
			soundPlayer.setOnCompletionListener(new IntroSoundCompletionListener(CustomizedListView.this));
			soundPlayer.start();
			// Set when playback starts, not when it finishes, so leaving mid-intro still makes the
			// next resume play the transition clip.
			introPlayed = true;
		}
	}
	public void showInterstitialAd() {
		// Does nothing when the ad has not finished loading.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

	} 
	@Override
	public void onBackPressed() {
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		if (transitionPlayer != null) {
			transitionPlayer.release();
			transitionPlayer = null;
		}
		showExitDialog();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Adding the flag keeps the display on for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pocetak);
		context=this;
		
		// Makes the hardware volume keys control the music stream, which MediaPlayer uses by
		// default.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);

		screenWidth = size.x;
		  interstitialAd = new InterstitialAd(this);
		  interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		    
		    AdRequest adRequest = new AdRequest.Builder().build();
		    // Loading is asynchronous, which is why showInterstitialAd checks isLoaded first.
		    interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdCloseListener(this));
		

		// execute returns at once; the adapter below receives the same songList object, so entries
		// added to it later are in the list the adapter holds.
		new SongLoaderTask(this).execute();
		
		adapter = new SoundListAdapter(this,songList);

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menide, menu);
		
		// Forces both items to show whatever the menu resource sets as their default.
		menu.findItem(R.id.menu_rate).setVisible(true);
		menu.findItem(R.id.menu_share).setVisible(true);

		// Returning true lets the menu be displayed.
		return true;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		if (transitionPlayer != null) {
			transitionPlayer.release();
			transitionPlayer = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// this method takes action when one of the options is clicked
		switch (item.getItemId()) 
		{

		
		case R.id.menu_share:

			// A plain-text ACTION_SEND carrying a store address built from this app's package
			// name; createChooser shows the app picker every time.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+this.getPackageName());
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this app!");
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share"));
			break;
		
		case R.id.menu_rate:
			
			RateDialog.showRateDialog(CustomizedListView.this);
			break;

			
		

		default:
			// Ids not handled here go to the framework; the handled cases fall through to return
			// true to mark the click as consumed.
			return super.onOptionsItemSelected(item);
		}

		return true;
	}
	@Override
	public void onPause() {
		// Releasing here stops sound as soon as the activity leaves the foreground.
		super.onPause();
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		if (transitionPlayer != null) {
			transitionPlayer.release();
			transitionPlayer = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both players are normally already null after onPause; releasing again covers any player
		// created in between.
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		if (transitionPlayer != null) {
			transitionPlayer.release();
			transitionPlayer = null;
		}


		if (!introPlayed)
		{
			playIntroSound();
		}
		else
		{
			// Plays with no completion listener; it stays held until the next pause, stop, back
			// press or destroy releases it.
			transitionPlayer = MediaPlayer.create(context, R.raw.trans);
			transitionPlayer.start();
		}




	}
	@Override
	public void onStop() {
		super.onStop();
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		if (transitionPlayer != null) {
			transitionPlayer.release();
			transitionPlayer = null;
		}
		// Clears the list view and adapter references while stopped; in this class only onCreate
		// assigns adapter, and only populateSongList assigns listView.
		listView = null;
		adapter = null;
	}

}

/*
 * Hosts the main screen, which shows the app version and lets the user start or stop the volume
 * service, open the settings or info screens, open the store page for this package, or compose a
 * support email. Button clicks reach onClick and menu picks reach onOptionsItemSelected. The
 * start/stop button goes through checkState, which asks isMyServiceRunning whether VolumeService
 * is among the running services and flips both the service and the button label. The service is
 * addressed by the shared action string plus this package, so the same intent both starts and
 * stops it.
 */
package com.v.staroschuk.volumeplus;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ShareCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class Main extends Activity implements View.OnClickListener
{
	
	Context context;
	/**
	 * Same action string that VolumeReceiver uses, so both build matching intents for the service.
	 */
	static final String serviceAction = "com.v.staroschuk.volumeplus.VOLUMESERVICE";
	/**
	 * VolumeReceiver sets this to true after a boot-time start, while the start/stop button here
	 * relies on the running-service query instead.
	 */
	static boolean IsRunning = false;
	Button btnStopStart;
	Button btnBuyFullVer;
	Button btnGmail;
	ImageButton btnInfo;
	ImageButton btnSettings;
	ImageButton btnRate;

	SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		String version = pInfo.versionName;
		TextView versionText = findViewById(R.id.tvVer);
        versionText.setText("Version: " + version);
        
        btnStopStart = findViewById(R.id.btnStopStart);
        btnStopStart.setOnClickListener(this);
        
        btnBuyFullVer = findViewById(R.id.btnBuyFullVer);
        btnBuyFullVer.setOnClickListener(this);
        
        btnGmail = findViewById(R.id.btnGmail);
        btnGmail.setOnClickListener(this);
        
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        
        // Only the running case changes the label here, so the stop text shows when the screen
        // opens while the service is live.
        if (isMyServiceRunning()){
        	btnStopStart.setText(R.string.btn_stop_service);
        }
       
        Log.d("Volume", "onCreate");
        
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		sp.getBoolean("volumelimit", true);
		sp.getBoolean("notificationicon", true);

	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
        	case R.id.action_settings:
        	{
        		Log.d("VOLUME", "SETTINGS");
        		  Intent i = new Intent(this, Settings.class);
        		   i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		   this.startActivity(i);
        		break;
        	}
        	case R.id.action_info:{
        		Log.d("VOLUME", "INFO");
                Intent i = new Intent(this, InfoActivity.class);
             	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             	this.startActivity(i);
        		break;
        	}
    	}
    	// Both handled cases still return the superclass result.
    	return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onClick(View v) {
    	switch(v.getId())
    	{
    	
    	case R.id.btnStopStart:
    	{
    		Log.d("VOLUME", "STARTSTOP");
    		checkState();
    		sp = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor ed = sp.edit();
    		break;
    	}
    	case R.id.btnBuyFullVer:
    	{
    		String appPackageName = getPackageName(); // getPackageName() from Context or Activity object 
            // The market URI scheme opens the store details page for this package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
    		break;
    	}
    	case R.id.btnGmail:
    	{
    		ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
            // The rfc822 MIME type narrows the chooser to apps that handle email.
            builder.setType("message/rfc822");
            builder.addEmailTo("support@volumeplus.example");
            builder.setSubject("Volume Plus");
            builder.setChooserTitle("support");
            builder.startChooser();
    		break;
    	}
    	}
    }
    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Passing Integer.MAX_VALUE scans the whole list, and matching is on the full class name
        // of VolumeService.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (VolumeService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Toggles by the live query, not a stored flag. When the service is running, it cancels
     * notification id 0, the id VolumeService posts with, then stops the service. Otherwise it
     * starts the service. Either way, the label then names what the next click will do.
     */
    private void checkState()
    {
    	if(isMyServiceRunning())
    	{
    		Log.d("VOLUME", "STOP Service");
    		   NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    		   notificationManager.cancel(0);
    		   // setPackage limits the implicit action intent to this app.
    		   Intent serviceIntent = new Intent(serviceAction).setPackage(getPackageName());
    		   stopService(serviceIntent);
    		   btnStopStart.setText(R.string.btn_start_service);
    		   
    	} else {
    		Log.d("VOLUME", "START Service");
    		Intent serviceIntent = new Intent(serviceAction).setPackage(getPackageName());
		    startService(serviceIntent);
		    btnStopStart.setText(R.string.btn_stop_service);
    	}
    }
}

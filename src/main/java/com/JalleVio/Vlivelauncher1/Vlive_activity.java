/*
 * Gates a launcher on the network operator name: onCreate requires the lowercased name to contain
 * "voda", then either prompts to uninstall a companion package or opens a website directly. When
 * the uninstall prompt returns, onActivityResult opens the website, which repeats the operator
 * check, so every path ends in a browser launch or a refusal toast and finish.
 */
package com.JalleVio.Vlivelauncher1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.Locale;

public class Vlive_activity extends Activity {
	
    /**
     * Request code 1 sends the result to onActivityResult once the system uninstall dialog closes.
     */
    private void uninstallApp() {
        String packageName = "com.JalleVio.Vlivelauncher";
        Uri packageUri = Uri.parse("package:" + packageName);       
        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
        startActivityForResult(intent, 1);
    }
	
	/**
	 * Presence is inferred only from whether getPackageInfo throws NameNotFoundException.
	 */
	private boolean isPackageInstalled(String packagename) {
	    PackageManager pm = getPackageManager();
	    boolean installed = false;
	    try {
	         pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	         installed = true;
	    } catch (PackageManager.NameNotFoundException e) {
	         installed = false;
	    }
	    return installed;
	}
	private void openWebsite(){
	  	String url = "http://live.vodafone.com";
	  	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	  	setContentView(R.layout.vlive_layout);
	  	 
	  	TelephonyManager tMgr =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	  	// Locale.ENGLISH keeps lowercasing independent of the device locale; an empty name never
	  	// contains the substring, so it takes the refusal branch.
	  	String networkOperator = tMgr.getNetworkOperatorName().toLowerCase(Locale.ENGLISH);
	  	if(networkOperator.contains("voda")){
	  		
			  startActivity(i); 
			  // Finishing right after starting the browser keeps this activity off the back stack.
			  finish();
	  	}
	  	else{
		 	Toast.makeText(this, "Launcher is only available to Vodacom Customers", Toast.LENGTH_LONG).show();
	  	 	finish();
	  	}
	}
	      
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
		  	 boolean isAppInstalled = isPackageInstalled("com.JalleVio.Vlivelauncher");
		
		  	TelephonyManager tMgr =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	      	String networkOperator = tMgr.getNetworkOperatorName().toLowerCase(Locale.ENGLISH);
	      	
		  	// Only subscribers of a "voda" network operator may use the launcher
		  	if(networkOperator.contains("voda")){
		     if (isAppInstalled) {
		        // Ask to remove the old launcher package before opening the site
		        uninstallApp();
		
		    	 System.out.println("App already installed om your phone");
		     } else { 
		    	 openWebsite();
		    	    
		    	 System.out.println("App is not installed om your phone");
		     }
	      	}
	      	else{
		 	Toast.makeText(this, "Launcher is only available to Vodacom Customers", Toast.LENGTH_LONG).show();
	  	 	finish();
	  	}
	    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        openWebsite();
    }
}

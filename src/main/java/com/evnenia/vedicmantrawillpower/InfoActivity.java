/*
 * Builds an info screen whose image buttons open store pages, an email chooser, web pages, social
 * profiles and GalleryActivity. Before that, it chooses whether to load a banner ad from the
 * stored purchase flag. All click handlers are attached first. The buttons are then placed by
 * scaling 320×480 design coordinates to the real display: one set of offsets is used when the
 * display height is exactly 320 pixels, and another otherwise. The technology button, its caption
 * and the two lower store buttons get the same placement in both cases.
 */
package com.evnenia.vedicmantrawillpower;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class InfoActivity extends Activity 
{
	boolean set;
	String purchase;
	@Override
	 public void onCreate(Bundle savedInstanceState)
	 {		 
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.info_page);
	        
	        AdView adview = (AdView)findViewById(R.id.ad);
			// Overwrites the static preferences handle shared with SongSelectionActivity, then
			// reads the purchase flag. An absent key gives an empty string, which counts as not
			// purchased and loads an ad.
			SongSelectionActivity.preferences = PreferenceManager.getDefaultSharedPreferences(this);
	 		purchase = SongSelectionActivity.preferences.getString("FULL_PURCHASE", "");
	 		
	 		if(!(purchase.equals("fullpurchase")))
	 		{
	 			AdRequest re = new AdRequest();
	 			adview.loadAd(re);
	 		}	
	 		else
	 		{
	 			// When purchased, the ad view is removed from layout unless the set field is true.
	 			findViewById(R.id.ad).setVisibility((set) ? View.VISIBLE : View.GONE);
	 		}
	        
	        ImageButton btnOther = (ImageButton)findViewById(R.id.btnOther);
	        btnOther.setOnClickListener(new View.OnClickListener() 
	        {				
				@Override
				public void onClick(View v) 
				{
		        	// The market: scheme opens the store app directly. If no installed app handles
		        	// it, startActivity throws ActivityNotFoundException and the same page is
		        	// opened as a web link instead.
		        	try 
		        	{
		        		InfoActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evnenia.vedicmantrawillpower")));
		        	} 
		        	catch (ActivityNotFoundException anfe) 
		        	{
		        		InfoActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.evnenia.vedicmantrawillpower")));
		        	}				
				}
			});
	        ImageButton btnOther1 = (ImageButton)findViewById(R.id.btnOther1);
	        btnOther1.setOnClickListener(new View.OnClickListener() 
	        {				
				@Override
				public void onClick(View v) 
				{
		        	try 
		        	{
		        		// Same two-step approach as above, but for a different app's store page.
		        		InfoActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evnenia.buddhaChants")));
		        	} 
		        	catch (ActivityNotFoundException anfe) 
		        	{
		        		InfoActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.evnenia.buddhaChants")));
		        	}				
				}
			});
	        
	        ImageButton btnRate = (ImageButton)findViewById(R.id.btnRate);
	        btnRate.setOnClickListener(new View.OnClickListener() 
	        {				
				@Override
				public void onClick(View v) 
				{
		        	try 
		        	{
		        		// Opens the same store page as btnOther, with the same fallback to the web
		        		// page when no app handles the market: link.
		        		InfoActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evnenia.vedicmantrawillpower")));
		        	} 
		        	catch (ActivityNotFoundException anfe) 
		        	{
		        		InfoActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.evnenia.vedicmantrawillpower")));
		        	}				
				}
			});
	        
	        ImageButton btnTell = (ImageButton)findViewById(R.id.btnTell);
	        btnTell.setOnClickListener(new View.OnClickListener() 
	        {				
				@Override
				public void onClick(View v) 
				{
					// Builds a mailto URI with no recipient, a fixed subject and an empty body, so
					// the user fills in the address in the mail app.
					String mailto = "mailto:"
						    + "?subject=" + "Vedic Mantras to Gain WillPower And Confidence" + "&body=";
					// Uri.parse does no encoding, so the spaces in the subject are replaced with
					// %20 here before parsing.
					String uriText = mailto.replace(" ", "%20");

					// ACTION_SENDTO with a mailto URI limits the possible handlers to email apps.
					// createChooser shows the picker with the given title.
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
					emailIntent.setData(Uri.parse(uriText));
					startActivity(Intent.createChooser(emailIntent, "Send mail..."));
				}
			});
	        
	        ImageButton btnTech = (ImageButton)findViewById(R.id.btnTech);
	        btnTech.setOnClickListener(new View.OnClickListener() 
	        {				
				@Override
				public void onClick(View v) 
				{
					// A plain view intent, so the system picks the browser or app registered for
					// the link.
					Intent i= new Intent(Intent.ACTION_VIEW);
				    i.setData(Uri.parse("http://www.sampletech.example/index.asp"));
				    startActivity(i);
				}
			});
	        
	        ImageButton btnGeethanjali = (ImageButton)findViewById(R.id.btnGeethanjali);
	        btnGeethanjali.setOnClickListener(new View.OnClickListener() 
	        {				
				@Override
				public void onClick(View v) 
				{
					 Intent i= new Intent(Intent.ACTION_VIEW);
					 i.setData(Uri.parse("http://www.samplelabel.example"));
					 startActivity(i);
				}
			});
	        
	        ImageButton btnFinger = (ImageButton)findViewById(R.id.btnFinger);
	        btnFinger.setOnClickListener(new View.OnClickListener() 
	        {				
				@Override
				public void onClick(View v) 
				{
					 Intent i= new Intent(Intent.ACTION_VIEW);
					 i.setData(Uri.parse("http://www.sampledesign.example"));
					 startActivity(i);
				}
			});
	        
	        ImageButton btnGallery = (ImageButton)findViewById(R.id.btnGallery);
	        btnGallery.setOnClickListener(new View.OnClickListener() 
	        {				
				@Override
				public void onClick(View v) 
				{
					// Explicit intent, so the gallery screen opens inside this app.
					Intent i = new Intent(InfoActivity.this, GalleryActivity.class);
	        		startActivity(i);
				}
			});
	        
	        //Youtube
	        ImageButton imgButton1 = (ImageButton)findViewById(R.id.imageButton1);
	        imgButton1.setOnClickListener(new View.OnClickListener() 
	        {				
				@Override
				public void onClick(View v) 
				{
					// Each of the three social buttons opens a fixed profile address through a
					// view intent. The system may route it to that service's own app when one is
					// installed.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/samplevideos"));
	        		InfoActivity.this.startActivity(browserIntent);
				}
			});
	       
	        //Facebook
	        ImageButton imgButton3 = (ImageButton)findViewById(R.id.imageButton3);
	        imgButton3.setOnClickListener(new View.OnClickListener() 
	        {				
				@Override
				public void onClick(View v) 
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sampleaudio"));
	        		InfoActivity.this.startActivity(browserIntent);
				}
			});
	        
	        //Twitter
	        ImageButton imgButton4 = (ImageButton)findViewById(R.id.imageButton4);
	        imgButton4.setOnClickListener(new View.OnClickListener() 
	        {				
				@Override
				public void onClick(View v) 
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/samplelabel"));
	        		InfoActivity.this.startActivity(browserIntent);
				}
			});
	        
	        // Raw pixel size of the default display. Every margin and size below is derived from
	        // these two values.
	        Display display = getWindowManager().getDefaultDisplay();
			int dh = display.getHeight();
			int dw = display.getWidth();
			
			// Only an exact height of 320 pixels takes this branch; any other height, smaller or
			// larger, takes the second. btnFinger is repositioned only in the second branch, so on
			// a 320-pixel-high display it keeps the placement from the layout file.
			if (dh == 320)
			{
				LinearLayout layout1=(LinearLayout)findViewById(R.id.layout1);
				// The container keeps its wrap-content size; only its margins are scaled.
				RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin=(dw * 168)/320;
				// On a display 320 px high this gives 320*440/480 = 293 px from the top, which is
				// below the other buttons.
				params.topMargin=(dh * 440)/480;
				layout1.setLayoutParams(params);
				
				//Rate
				
				RelativeLayout.LayoutParams paramBtnRate= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Compared with the other branch, Rate and Tell sit slightly higher here (64 and
				// 71 design units against 81 and 88), and Rate is two units narrower.
				paramBtnRate.leftMargin=(dw * 35)/320;
				paramBtnRate.topMargin=(dh * 64)/480;
				paramBtnRate.width=(dw * 116)/320;
				paramBtnRate.height=(dh * 52)/480;
				btnRate.setLayoutParams(paramBtnRate);				
				
				//Tell
				RelativeLayout.LayoutParams paramBtnTell= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				paramBtnTell.leftMargin=(dw * 169)/320;
				paramBtnTell.topMargin=(dh * 71)/480;
				paramBtnTell.width=(dw * 112)/320;
				paramBtnTell.height=(dh * 37)/480;
				btnTell.setLayoutParams(paramBtnTell);
				
				//Label site
				RelativeLayout.LayoutParams paramBtnGeethanjali= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				paramBtnGeethanjali.leftMargin=(dw * 34)/320;
				paramBtnGeethanjali.topMargin=(dh * 114)/480;
				paramBtnGeethanjali.width=(dw * 122)/320;
				paramBtnGeethanjali.height=(dh * 99)/480;
				btnGeethanjali.setLayoutParams(paramBtnGeethanjali);
				
				//Download
				RelativeLayout.LayoutParams paramBtnDownload= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				paramBtnDownload.leftMargin=(dw * 171)/320;
				paramBtnDownload.topMargin=(dh * 117)/480;
				paramBtnDownload.width=(dw * 95)/320;
				paramBtnDownload.height=(dh * 82)/480;
				// The params are named for a download button but are applied to btnGallery, whose
				// handler opens GalleryActivity.
				btnGallery.setLayoutParams(paramBtnDownload);
			}
			else
			{
				LinearLayout layout1=(LinearLayout)findViewById(R.id.layout1);
				RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// In this branch the container sits near the top left instead of near the lower
				// right.
				params.leftMargin=(dw * 30)/320;
				params.topMargin=(dh * 54)/480;
				layout1.setLayoutParams(params);
				
				//Rate
				RelativeLayout.LayoutParams paramBtnRate= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				paramBtnRate.leftMargin=(dw * 35)/320;
				paramBtnRate.topMargin=(dh * 81)/480;
				paramBtnRate.width=(dw * 118)/320;
				paramBtnRate.height=(dh * 52)/480;
				btnRate.setLayoutParams(paramBtnRate);				
				
				//Tell
				RelativeLayout.LayoutParams paramBtnTell= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				paramBtnTell.leftMargin=(dw * 169)/320;
				paramBtnTell.topMargin=(dh * 88)/480;
				paramBtnTell.width=(dw * 118)/320;
				paramBtnTell.height=(dh * 37)/480;
				btnTell.setLayoutParams(paramBtnTell);
				
				//Label site
				RelativeLayout.LayoutParams paramBtnGeethanjali= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				paramBtnGeethanjali.leftMargin=(dw * 34)/320;
				paramBtnGeethanjali.topMargin=(dh * 124)/480;
				paramBtnGeethanjali.width=(dw * 122)/320;
				paramBtnGeethanjali.height=(dh * 99)/480;
				btnGeethanjali.setLayoutParams(paramBtnGeethanjali);
				
				//Download
				RelativeLayout.LayoutParams paramBtnDownload= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				paramBtnDownload.leftMargin=(dw * 171)/320;
				paramBtnDownload.topMargin=(dh * 131)/480;
				paramBtnDownload.width=(dw * 95)/320;
				paramBtnDownload.height=(dh * 82)/480;
				btnGallery.setLayoutParams(paramBtnDownload);
				
				//Design site
				RelativeLayout.LayoutParams paramBtnFinger= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// This positioning is applied only in this branch.
				paramBtnFinger.leftMargin=(dw * 28)/320;
				paramBtnFinger.topMargin=(dh * 233)/480;
				paramBtnFinger.width=(dw * 131)/320;
				paramBtnFinger.height=(dh * 57)/480;
				btnFinger.setLayoutParams(paramBtnFinger);
			}
			
			//Technology
			RelativeLayout.LayoutParams paramBtnTech= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// On a 480×800 display this gives a left margin of 480*167/320 = 250 and a top of
			// 800*247/480 = 411. Both are truncated from 250.5 and 411.67 by integer division.
			paramBtnTech.leftMargin=(dw * 167)/320;
			paramBtnTech.topMargin=(dh * 247)/480;
			paramBtnTech.width=(dw * 99)/320;
			paramBtnTech.height=(dh * 24)/480;
			btnTech.setLayoutParams(paramBtnTech);
						
			//Other
			RelativeLayout.LayoutParams paramBtnOther= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The two lower store buttons sit side by side near the bottom of the design, at 57
			// and 181 design units from the left.
			paramBtnOther.leftMargin=(dw * 57)/320;
			paramBtnOther.topMargin=(dh * 333)/480;
			paramBtnOther.width=(dw * 106)/320;
			paramBtnOther.height=(dh * 101)/480;
			btnOther.setLayoutParams(paramBtnOther);
			
			//Other1
			RelativeLayout.LayoutParams paramBtnOther1= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			paramBtnOther1.leftMargin=(dw * 181)/320;
			paramBtnOther1.topMargin=(dh * 336)/480;
			paramBtnOther1.width=(dw * 106)/320;
			paramBtnOther1.height=(dh * 96)/480;
			btnOther1.setLayoutParams(paramBtnOther1);
			
			TextView txtTech= (TextView) findViewById(R.id.txtTech);
			RelativeLayout.LayoutParams paramTxtTech= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The caption is placed in design units just under the technology button, whose top is
			// at 247 and whose height is 24.
			paramTxtTech.leftMargin=(dw * 169)/320;
			paramTxtTech.topMargin=(dh * 268)/480;
			paramTxtTech.width=(dw * 153)/320;
			paramTxtTech.height=(dh * 21)/480;
			txtTech.setLayoutParams(paramTxtTech);
			// Integer division truncates before the value becomes a float, so a 480 px wide
			// display gives 1920/100 = 19 px rather than 19.2.
			txtTech.setTextSize(TypedValue.COMPLEX_UNIT_PX, (dw *4)/100);			
	 }
}

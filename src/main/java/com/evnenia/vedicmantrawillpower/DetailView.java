/*
 * Shows a scrolling detail screen and an info button that opens InfoActivity. A banner ad is
 * loaded unless the stored purchase flag marks the full version as bought. The scroll area and the
 * button are placed by scaling coordinates from a 320×480 design to the real display size.
 */
package com.evnenia.vedicmantrawillpower;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class DetailView extends Activity
{
	boolean set;
	String purchase;
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailview);
        
        Display display = getWindowManager().getDefaultDisplay();
		int dh = display.getHeight();
		int dw = display.getWidth();
		AdView adview = (AdView)findViewById(R.id.ad);
    	// Replaces the shared static preferences handle in SongSelectionActivity with this
    	// context's default preferences before reading. A missing key yields an empty string,
    	// which does not match the purchase value and so leads to an ad request.
    	SongSelectionActivity.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		purchase = SongSelectionActivity.preferences.getString("FULL_PURCHASE", "");
		
		if(!(purchase.equals("fullpurchase")))
		{
			AdRequest re = new AdRequest();
			adview.loadAd(re);
		}	
		else
		{
			// When the full version is bought, the ad view is hidden unless the set field is true.
			findViewById(R.id.ad).setVisibility((set) ? View.VISIBLE : View.GONE);
		}
        
        ScrollView scrollview = (ScrollView)findViewById(R.id.SCROLLER_ID);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);	   				
		// Each value scales a 320×480 design coordinate by integer division, so fractions are
		// dropped. On a 480×800 display the width is 480*250/320 = 375, the height 800*349/480 =
		// 581, and the left margin 480*35/320 = 52.
		params.width = (dw * 250)/320;
		params.height = (dh * 349)/480;
		params.topMargin = (dh * 77)/480;
		params.leftMargin = (dw * 35)/320;		
		scrollview.setLayoutParams(params);		
        
		ImageButton btnInfo = (ImageButton)findViewById(R.id.btnInfo);
		RelativeLayout.LayoutParams paramBtnInfo= new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// These repeat the wrap-content size the constructor already set, so only the two margins
		// below change where the button sits.
		paramBtnInfo.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		paramBtnInfo.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		paramBtnInfo.leftMargin = (dw * 244)/320;
		paramBtnInfo.topMargin = (dh * 23)/480;
		btnInfo.setLayoutParams(paramBtnInfo);
		
	    btnInfo.setOnClickListener(new View.OnClickListener() 
	    {			
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(DetailView.this, InfoActivity.class);
				startActivity(intent);					
			}
		});        
    }
}

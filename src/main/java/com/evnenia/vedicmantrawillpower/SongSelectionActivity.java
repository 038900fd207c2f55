/*
 * Shows the list of songs read from a bundled JSON resource and opens the player for a chosen
 * song, with every song after the first locked behind a one-time in-app purchase. onCreate sizes
 * the buttons against the screen, starts the billing helper, shows a progress dialog and parses
 * the song list on a worker thread. That thread posts updateRunnable back to the main thread,
 * which builds the list and dismisses the dialog. Ownership is kept in the default shared
 * preferences under FULL_PURCHASE, written by the purchase listener and re-read on every item
 * click. onActivityResult must forward results to the billing helper for a purchase flow to
 * finish.
 */
package com.evnenia.vedicmantrawillpower;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.evnenia.vedicmantrawillpower.util.IabHelper;
import com.evnenia.vedicmantrawillpower.util.IabResult;
import com.evnenia.vedicmantrawillpower.util.Inventory;
import com.evnenia.vedicmantrawillpower.util.Purchase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongSelectionActivity extends Activity {
    /**
     * Static UI and display fields are shared by every instance; displayWidth and displayHeight
     * are set in onCreate before updateUI reads them.
     */
    public static CustomAdapter adapter;
    public static int displayHeight;
    public static int displayWidth;
    public static ListView listView;
    public static SharedPreferences preferences;
    IabHelper mHelper;
    int mTank;
    String purchase;
    static final String TAG = "TrivialDrive";
    static final String SKU_SUCCESS = "fullversion";
    static final int RC_REQUEST = 10001;
    boolean set = false;
    /**
     * Created when the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private final Handler myHandler = new Handler();
    ProgressDialog progressDialog = null;
    private ArrayList<String> songNameList = new ArrayList<>();
    /**
     * Filled by loadSongs on the worker thread and read on the main thread only after
     * updateRunnable has been posted.
     */
    private ArrayList<SongItem> songItems = new ArrayList<>();
    Runnable updateRunnable = null;
    Runnable updateProcessRunnable = null;
    boolean mSubscribedToInfiniteGas = false;
    /**
     * Runs once the async inventory query started after setup completes; it only logs and does not
     * update FULL_PURCHASE.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d("TrivialDrive", "Query inventory finished.");
            if (result.isFailure()) {
                return;
            }
            Log.d("TrivialDrive", "Query inventory was successful.");
            Log.d("TrivialDrive", "Initial inventory query finished; enabling main UI.");
        }
    };
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d("TrivialDrive", "Purchase finished: " + result + ", purchase: " + purchase);
            // A purchase the store reports as already owned is also recorded as the full purchase,
            // so a user who bought earlier gets access without paying again.
            if (result.getMessage().contains("Item Already Owned")) {
                SongSelectionActivity.preferences = PreferenceManager.getDefaultSharedPreferences(SongSelectionActivity.this);
                SharedPreferences.Editor edit = SongSelectionActivity.preferences.edit();
                edit.putString("FULL_PURCHASE", "fullpurchase");
                edit.commit();
            } else if (!result.isFailure() && SongSelectionActivity.this.verifyDeveloperPayload(purchase)) {
                Log.d("TrivialDrive", "Purchase successful.");
                if (purchase.getSku().equals("fullversion")) {
                    Log.d("TrivialDrive", "Purchase is premium upgrade. Congratulating user.");
                }
                // commit writes synchronously, so the next item click that re-reads FULL_PURCHASE
                // sees the unlock.
                SongSelectionActivity.preferences = PreferenceManager.getDefaultSharedPreferences(SongSelectionActivity.this);
                SharedPreferences.Editor edit2 = SongSelectionActivity.preferences.edit();
                edit2.putString("FULL_PURCHASE", "fullpurchase");
                edit2.commit();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.songselection);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Empty when the key was never written, which counts as not purchased.
        this.purchase = preferences.getString("FULL_PURCHASE", "");
        AdView adview = (AdView) findViewById(R.id.ad);
        if (!this.purchase.equals("fullpurchase")) {
            AdRequest re = new AdRequest();
            adview.loadAd(re);
        } else {
            // With the full purchase, the ad view is hidden because set is false, yet an ad is
            // still requested for it.
            findViewById(R.id.ad).setVisibility(this.set ? View.VISIBLE : View.GONE);
            AdRequest re2 = new AdRequest();
            adview.loadAd(re2);
        }
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        Log.d("TrivialDrive", "Creating IAB helper.");
        this.mHelper = new IabHelper(this, base64EncodedPublicKey);
        this.mHelper.enableDebugLogging(true);
        Log.d("TrivialDrive", "Starting setup.");
        // Setup completes asynchronously; the inventory query is started only from its callback
        // and only on success.
        this.mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d("TrivialDrive", "Setup finished.");
                if (result.isSuccess()) {
                    Log.d("TrivialDrive", "Setup successful. Querying inventory.");
                    SongSelectionActivity.this.mHelper.queryInventoryAsync(SongSelectionActivity.this.mGotInventoryListener);
                }
            }
        });
        ImageButton btnInfo = (ImageButton) findViewById(R.id.btnInfo);
        ImageButton btnDetaiView = (ImageButton) findViewById(R.id.btnPlayer);
        Display display = getWindowManager().getDefaultDisplay();
        displayHeight = display.getHeight();
        displayWidth = display.getWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Positions are scaled from a 320 by 480 reference layout: on a 480 by 800 screen the left
        // margin is 480*252/320 = 378 and the top margin is 800*439/480 = 731.6, truncated to 731.
        layoutParams.leftMargin = (int) ((displayWidth * 252) / 320.0d);
        layoutParams.topMargin = (int) ((displayHeight * 439) / 480.0d);
        btnInfo.setLayoutParams(layoutParams);
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SongSelectionActivity.this, InfoActivity.class);
                SongSelectionActivity.this.startActivity(intent);
            }
        });
        RelativeLayout.LayoutParams layoutParamsBtnPlayer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsBtnPlayer.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParamsBtnPlayer.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParamsBtnPlayer.leftMargin = (int) ((displayWidth * 34) / 320.0d);
        layoutParamsBtnPlayer.topMargin = (int) ((displayHeight * 439) / 480.0d);
        btnDetaiView.setLayoutParams(layoutParamsBtnPlayer);
        btnDetaiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SongSelectionActivity.this, DetailView.class);
                SongSelectionActivity.this.startActivity(intent);
            }
        });
        // Indeterminate and not cancelable, so the user waits until updateRunnable dismisses it
        // after the songs are loaded.
        this.progressDialog = ProgressDialog.show(this, "", "", true, false);
        // Must be assigned before the worker thread starts, because loadSongs posts this field
        // when it finishes.
        this.updateRunnable = new Runnable() {
            @Override
            public void run() {
                SongSelectionActivity.this.updateUI();
                SongSelectionActivity.this.progressDialog.dismiss();
            }
        };
        // Reading and parsing the raw resource happen off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SongSelectionActivity.this.loadSongs();
            }
        }).start();
    }

    void updateUI() {
        listView = (ListView) findViewById(R.id.listView1);
        RelativeLayout.LayoutParams layoutParamsListView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The list fills a 256 by 372 box at (32, 60) in the same 320 by 480 reference frame, so
        // it scales with the screen.
        layoutParamsListView.leftMargin = (int) ((displayWidth * 32) / 320.0d);
        layoutParamsListView.topMargin = (int) ((displayHeight * 60) / 480.0d);
        layoutParamsListView.width = (int) ((displayWidth * 256) / 320.0d);
        layoutParamsListView.height = (int) ((displayHeight * 372) / 480.0d);
        listView.setLayoutParams(layoutParamsListView);
        adapter = new CustomAdapter(this, this.songItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<SongItem> songItems1 = new ArrayList<>();
                // Preferences are re-read on every click so a purchase completed in this session
                // unlocks the list without restarting the activity.
                SongSelectionActivity.preferences = PreferenceManager.getDefaultSharedPreferences(SongSelectionActivity.this);
                SongSelectionActivity.this.purchase = SongSelectionActivity.preferences.getString("FULL_PURCHASE", "");
                Log.v("preference", "The value" + SongSelectionActivity.this.purchase);
                System.out.print("The purchased value" + SongSelectionActivity.this.purchase);
                // Without the full purchase only the first song can be played
                if (!SongSelectionActivity.this.purchase.equals("fullpurchase")) {
                    // Only position 0 is playable here: the player gets a one-item list holding
                    // the first song and index 0, so the index stays valid; any other position
                    // opens the buy dialog.
                    if (position < 1) {
                        songItems1.add(SongSelectionActivity.this.songItems.get(0));
                        Intent intent = new Intent(SongSelectionActivity.this, PlayerActivity.class);
                        // The list is handed over through a static field on PlayerActivity, set
                        // before startActivity; only the index travels in the intent.
                        PlayerActivity.songItems = songItems1;
                        intent.putExtra("currentSongIndex", position);
                        SongSelectionActivity.this.startActivity(intent);
                        return;
                    }
                    SongSelectionActivity.this.dialogBox();
                    return;
                }
                Intent intent2 = new Intent(SongSelectionActivity.this, PlayerActivity.class);
                // Purchased users get the full list, with the clicked position as the starting
                // index.
                PlayerActivity.songItems = SongSelectionActivity.this.songItems;
                intent2.putExtra("currentSongIndex", position);
                SongSelectionActivity.this.startActivity(intent2);
            }
        });
    }

    public void loadSongs() {
        String jsonString = getStringFromFile();
        try {
            JSONObject json = new JSONObject(jsonString);
            JSONArray items = json.getJSONObject("Songs").getJSONArray("Song");
            for (int i = 0; i < items.length(); i++) {
                JSONObject attributes = items.getJSONObject(i).getJSONObject("@attributes");
                SongItem song = new SongItem();
                song.SongName = attributes.getString("title");
                // The file name is prefixed with song, so a filename attribute of 3 yields song3,
                // the form of the names in R.raw; Chant and Translation stay null.
                song.FileName = "song" + attributes.getString("filename");
                this.songItems.add(song);
                this.songNameList.add(song.SongName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted after the catch so the list is shown and the progress dialog dismissed even when
        // parsing fails.
        this.myHandler.post(this.updateRunnable);
    }

    /**
     * Reads the songs raw resource line by line and joins the lines with their line breaks
     * dropped; on an IOException it returns whatever was read so far.
     */
    public String getStringFromFile() {
        BufferedReader bufferreader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.songs)));
        String tempText = "";
        try {
            while (true) {
                String bufferLine = bufferreader.readLine();
                if (bufferLine == null) {
                    break;
                }
                tempText = tempText + bufferLine;
            }
            bufferreader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println(tempText);
        return tempText;
    }

    /**
     * Not cancelable, so it closes only through Yes or No.
     */
    public void dialogBox() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Click to Buy Songs");
        alertDialogBuilder.setMessage(null).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Log.d("TrivialDrive", "Buy gas button clicked.");
                // Yes starts the purchase flow for the fullversion SKU with request code
                // RC_REQUEST and an empty developer payload; the result comes back through
                // onActivityResult and then mPurchaseFinishedListener.
                if (!SongSelectionActivity.this.mSubscribedToInfiniteGas) {
                    Log.d("TrivialDrive", "Launching purchase flow for gas.");
                    String payload = "";
                    SongSelectionActivity.this.mHelper.launchPurchaseFlow(SongSelectionActivity.this, SongSelectionActivity.SKU_SUCCESS, SongSelectionActivity.RC_REQUEST, SongSelectionActivity.this.mPurchaseFinishedListener, payload);
                }
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TrivialDrive", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The helper claims the results of its own purchase flow; without this forwarding,
        // mPurchaseFinishedListener would not be called.
        if (this.mHelper.handleActivityResult(requestCode, resultCode, data)) {
            Log.d("TrivialDrive", "onActivityResult handled by IABUtil.");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    boolean verifyDeveloperPayload(Purchase purchase) {
        purchase.getDeveloperPayload();
        return true;
    }
}

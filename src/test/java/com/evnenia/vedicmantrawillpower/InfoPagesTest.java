/*
 * Checks the pages reached from the info button: the detail page, the info page's links, mail and
 * gallery buttons, its small-screen layout and the gallery pager. openInfo goes through the song
 * list as a user would. viewed clicks one button and returns the data of the VIEW intent it
 * started, and fails if that intent has any other action.
 */
package com.evnenia.vedicmantrawillpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class InfoPagesTest extends AppTest {

    static InfoActivity openInfo() throws Exception {
        SongSelectionActivity list = launchList();
        list.findViewById(R.id.btnInfo).performClick();
        return start(InfoActivity.class, startedBy(list));
    }

    static String viewed(InfoActivity info, int button) {
        info.findViewById(button).performClick();
        Intent intent = startedBy(info);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void detailPageScrollsItsTextAndOpensInfo() throws Exception {
        SongSelectionActivity list = launchList();
        list.findViewById(R.id.btnPlayer).performClick();
        DetailView detail = start(DetailView.class, startedBy(list));
        ScrollView scroller = detail.findViewById(R.id.SCROLLER_ID);
        TextView text = detail.findViewById(R.id.txtDetail);
        // An identity check: the text must be the scroll view's direct child, since that child is
        // what the ScrollView scrolls.
        assertTrue(text.getParent() == scroller);
        assertEquals(detail.getString(R.string.txtDetail), text.getText().toString());
        // "Ad" is the text that AdView.loadAd sets, so this shows an ad was requested while the
        // full version is not bought.
        assertEquals("Ad", ((TextView) detail.findViewById(R.id.ad)).getText().toString());
        detail.findViewById(R.id.btnInfo).performClick();
        assertEquals(InfoActivity.class.getName(), startedBy(detail).getComponent().getClassName());
    }

    @Test
    public void infoButtonsStartWhatTheyName() throws Exception {
        InfoActivity info = openInfo();
        assertEquals("Ad", ((TextView) info.findViewById(R.id.ad)).getText().toString());
        String store = "market://details?id=";
        assertEquals(store + "com.evnenia.vedicmantrawillpower", viewed(info, R.id.btnRate));
        // The rate button and the other-apps button both open the store page of this same package.
        assertEquals(store + "com.evnenia.vedicmantrawillpower", viewed(info, R.id.btnOther));
        assertEquals(store + "com.evnenia.buddhaChants", viewed(info, R.id.btnOther1));
        assertEquals("http://www.sampletech.example/index.asp", viewed(info, R.id.btnTech));
        assertEquals("http://www.samplelabel.example", viewed(info, R.id.btnGeethanjali));
        assertEquals("http://www.sampledesign.example", viewed(info, R.id.btnFinger));
        assertEquals("http://www.youtube.com/samplevideos", viewed(info, R.id.imageButton1));
        assertEquals("https://www.facebook.com/sampleaudio", viewed(info, R.id.imageButton3));
        assertEquals("https://twitter.com/samplelabel", viewed(info, R.id.imageButton4));

        info.findViewById(R.id.btnTell).performClick();
        Intent chooser = startedBy(info);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the intent it wraps in EXTRA_INTENT, so the mail intent is read from
        // there.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Spaces in the subject are encoded as %20, and the body is empty.
        assertEquals("mailto:?subject=Vedic%20Mantras%20to%20Gain%20WillPower%20And%20Confidence&body=", mail.getDataString());

        info.findViewById(R.id.btnGallery).performClick();
        assertEquals(GalleryActivity.class.getName(), startedBy(info).getComponent().getClassName());
    }

    @Test
    public void storeLinkFallsBackToWebPageWithoutStoreApp() throws Exception {
        InfoActivity info = openInfo();
        String web = "http://play.google.com/store/apps/details?id=com.evnenia.vedicmantrawillpower";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // checkActivities makes startActivity throw for an intent that nothing resolves. Only the
        // web URL is given a browser here, so the market intent fails and the rate button must
        // take its web fallback.
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(info.getApplication()).checkActivities(true);
        assertEquals(web, viewed(info, R.id.btnRate));
    }

    @Test
    @Config(qualifiers = "w480dp-h320dp-mdpi")
    public void screen320PxHighTakesItsOwnLayout() throws Exception {
        InfoActivity info = openInfo();
        RelativeLayout.LayoutParams links = (RelativeLayout.LayoutParams) info.findViewById(R.id.layout1).getLayoutParams();
        // The w480dp-h320dp qualifier at mdpi gives a 480 by 320 px screen. In integer arithmetic
        // the top margin is 320*440/480 = 293 and the left margin is 480*168/320 = 252 px.
        assertEquals(320 * 440 / 480, links.topMargin);
        assertEquals(480 * 168 / 320, links.leftMargin);
    }

    @Test
    public void galleryPagesThroughItsPictures() throws Exception {
        InfoActivity info = openInfo();
        info.findViewById(R.id.btnGallery).performClick();
        GalleryActivity gallery = start(GalleryActivity.class, startedBy(info));
        ViewPager pager = gallery.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        Set<Integer> shown = new HashSet<>();
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            // ViewPager keeps only the current page and its neighbours attached. Gathering the
            // pictures of every attached child at each of the three positions therefore sees all
            // three, and the set drops repeats.
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView picture = pager.getChildAt(i).findViewById(R.id.imageView1);
                shown.add(shadowOf(picture.getDrawable()).getCreatedFromResId());
            }
        }
        assertEquals(Set.of(R.drawable.wal, R.drawable.one140, R.drawable.office), shown);
    }
}

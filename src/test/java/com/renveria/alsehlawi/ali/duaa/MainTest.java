/*
 * Drives the main list screen under Robolectric and checks what each control does. Choosing an
 * entry opens a confirm panel, and that panel's buttons open the reading or player screen with the
 * entry's index as "vlist". The other buttons open settings, sharing, rating, about and the
 * privacy page. Each test gets a fresh Main from setUp. Taps go through Screen, which lets the
 * main looper's short delays pass, and each started screen is read back from Robolectric's queue
 * of started activities, one per call.
 */
package com.renveria.alsehlawi.ali.duaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Main main;
    private ListView list;
    private View panel;

    @Before
    public void setUp() {
        // setup() creates, starts, resumes and shows the activity, so the views are laid out
        // before any test looks them up.
        main = Robolectric.buildActivity(Main.class).setup().get();
        list = main.findViewById(R.id.listView);
        panel = main.findViewById(R.id.p);
    }

    private void choose(int position) {
        // No row view is passed: only the position and id reach the list's item click listener,
        // and here both are the entry's index.
        list.performItemClick(null, position, position);
    }

    /**
     * The read button is found by its place, not by an id: it is the first child of the layout
     * that holds the cancel button. Unlike Screen.press, this does not idle afterwards.
     */
    private void pressRead() {
        ((ViewGroup) main.findViewById(R.id.can).getParent()).getChildAt(0).performClick();
    }

    private void setActiveNetwork(NetworkInfo info) {
        // Replaces the network that CheckInternetConnection sees; null means there is no active
        // network at all.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private static String row(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEveryEntryWithTitleAndSubtitle() {
        ListAdapter adapter = list.getAdapter();
        // There are 41 rows, indexes 0 to 40, and the first and last rows pin both ends of the
        // list's titles and subtitles.
        assertEquals(41, adapter.getCount());
        View first = adapter.getView(0, null, list);
        assertEquals("دعاء التوسل", row(first, R.id.text_list));
        assertEquals("بدون انترنت", row(first, R.id.tsub));
        View last = adapter.getView(40, null, list);
        assertEquals("حديث الكساء", row(last, R.id.text_list));
        assertEquals("يتطلب انترنت", row(last, R.id.tsub));
    }

    @Test
    public void choosingOpensThePanelAndCancelClosesIt() {
        choose(7);
        // The panel's message embeds the chosen entry's title, here the title at index 7.
        assertEquals(" هل تود الاستماع او القراءة (دعاء الامام الحسين في عرفة)", Screen.text(main, R.id.textmsg));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // While the panel shows, the list and the settings button ignore taps, so only the panel's
        // buttons act.
        assertFalse(list.isEnabled());
        assertFalse(main.findViewById(R.id.set).isEnabled());

        Screen.press(main, R.id.can);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertTrue(list.isEnabled());
        assertTrue(main.findViewById(R.id.set).isEnabled());
        // Cancel only closes the panel; nothing is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backClosesThePanelFirstAndThenEndsMain() {
        choose(2);
        // The first back only closes the open panel; the second back, with nothing open, ends
        // Main.
        main.onBackPressed();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertTrue(list.isEnabled());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // The interstitial shows on the first tap; a tap while it reloads opens the screen at once.
    @Test
    public void readOpensTheTextOfTheChosenEntry() {
        choose(3);
        pressRead();
        // Screen.started returns the "vlist" of the started Text screen, which must be the chosen
        // index 3.
        assertEquals(3, Screen.started(main, Text.class));
        assertEquals(View.INVISIBLE, panel.getVisibility());
        // A second choice must carry its own index rather than reuse the first one.
        choose(6);
        pressRead();
        assertEquals(6, Screen.started(main, Text.class));
    }

    @Test
    public void playOpensTheOfflinePlayerUpToIndexFourAndTheStreamAfterIt() {
        // Taps 0 and 2 go through the interstitial, taps 1 and 3 come while it reloads.
        int[] taps = {4, 5, 5, 4};
        // With taps 4, 5, 5, 4, the expected screens are Pl, PlNet, PlNet, Pl: index 4 is the last
        // that opens Pl and 5 the first that opens PlNet, and each carries the tapped index.
        for (int tap = 0; tap < taps.length; tap++) {
            choose(taps[tap]);
            main.findViewById(R.id.play).performClick();
            assertEquals(taps[tap], Screen.started(main, taps[tap] > 4 ? PlNet.class : Pl.class));
            // After tap 1, the 100 ms idle lets the interstitial's posted load run, so tap 2 finds
            // it loaded again. No idle follows taps 0 and 2, so taps 1 and 3 arrive before the
            // reload.
            if (tap == 1) {
                Screen.idle(100);
            }
        }
    }

    @Test
    public void playWithoutConnectionOnlyShowsAToast() {
        // With no active network, playing index 5, which opens the stream player when online, must
        // only show a toast.
        setActiveNetwork(null);
        choose(5);
        Screen.press(main, R.id.play);
        assertEquals("لا يوجد اتصال بالانترنت", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The panel stays open, and back then closes it rather than ending Main.
        assertEquals(View.VISIBLE, panel.getVisibility());
        main.onBackPressed();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void connectionCheckNeedsAnActiveNetworkThatIsConnected() {
        CheckInternetConnection check = new CheckInternetConnection(main);
        // Robolectric starts with a connected active network, so the check passes before any
        // change.
        assertTrue(check.isConnectingToInternet());
        // An active WiFi network in the DISCONNECTED state still counts as offline, because its
        // isConnected() is false.
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(check.isConnectingToInternet());
    }

    @Test
    public void setSlidesTheSettingsPanelInAndCloseSlidesItOut() {
        View settings = main.findViewById(R.id.sel);
        assertEquals(View.INVISIBLE, settings.getVisibility());
        Screen.press(main, R.id.set);
        assertEquals(View.VISIBLE, settings.getVisibility());
        assertFalse(main.findViewById(R.id.set).isEnabled());

        Screen.press(main, R.id.close);
        // Close re-enables the set button at once, but the settings panel hides only after its
        // slide-out: 200 ms inside press plus the 300 ms below.
        assertTrue(main.findViewById(R.id.set).isEnabled());
        Screen.idle(300);
        assertEquals(View.INVISIBLE, settings.getVisibility());
    }

    @Test
    public void shareOpensAChooserWithTheShareText() {
        Screen.press(main, R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps an ACTION_SEND whose text carries the app's store link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void rateOpensTheStoreAndFallsBackToTheWebWithoutAStoreApp() {
        Screen.press(main, R.id.rate);
        // By default, Robolectric accepts any started intent, so the market URI goes through.
        assertEquals("market://details?id=com.renveria.alsehlawi.ali.duaa",
                shadowOf(main).getNextStartedActivity().getDataString());

        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. Only the web URI resolves, to a fake browser, so the second
        // press must fall back to it.
        shadowOf(main.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=com.renveria.alsehlawi.ali.duaa";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        Screen.press(main, R.id.rate);
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        // A plain click and a press both start About, so two starts are queued and each is
        // checked. About is then built on its own to show that it sets up without error.
        main.findViewById(R.id.about).performClick();
        Screen.press(main, R.id.about);
        Screen.started(main, About.class);
        Screen.started(main, About.class);
        Robolectric.buildActivity(About.class).setup();
    }

    @Test
    public void privacyPolicyOpensInABrowser() {
        Screen.press(main, R.id.ap);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Besides ACTION_VIEW, the intent must carry the BROWSABLE category and the policy address
        // as its data.
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://privacy.example/privacy-policy", intent.getDataString());
    }
}

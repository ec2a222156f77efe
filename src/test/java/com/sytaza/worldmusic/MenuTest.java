/*
 * Tests menuActivity: the button labels, the songs screen opening after the interstitial or at
 * once without one, the empty-favourites toast, the store link, and the back dialog.
 */
package com.sytaza.worldmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {

    private menuActivity open() {
        return Robolectric.buildActivity(menuActivity.class).setup().get();
    }

    @Test
    public void showsItsButtonsWords() {
        menuActivity menu = open();
        // The labels are compared with the exact strings the layout puts on the three buttons.
        assertEquals("الأغاني", ((TextView) menu.findViewById(R.id.btn_songs)).getText().toString());
        assertEquals("المفضلة", ((TextView) menu.findViewById(R.id.btn_favorites)).getText().toString());
        assertEquals("قيّم التطبيق", ((TextView) menu.findViewById(R.id.btn_rate)).getText().toString());
    }

    @Test
    public void songsOpenAfterTheInterstitialCloses() {
        menuActivity menu = open();
        assertNotNull(menu.interstitialAd);
        menu.findViewById(R.id.btn_songs).performClick();
        // The songs screen is expected 300 ms after the click: nothing has started at 299 ms, and
        // PlayActivity has started at 300 ms.
        idle(299);
        assertNull(nextStartedActivity());
        idle(1);
        assertEquals(PlayActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void songsOpenAtOnceWithoutAnInterstitial() {
        menuActivity menu = open();
        // Clearing the ad makes start run MenuStartRunnable directly, so PlayActivity has started
        // with no idling at all.
        menu.interstitialAd = null;
        menu.findViewById(R.id.btn_songs).performClick();
        assertEquals(PlayActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void favoritesOpenOnlyWhenSomeAreStored() {
        menuActivity menu = open();
        menu.interstitialAd = null;
        // With nothing stored there's a toast, no activity starts, and the menu stays. After row 4
        // is stored, the same button opens FavActivity and the menu finishes.
        menu.findViewById(R.id.btn_favorites).performClick();
        assertEquals("القائمة المفضلة فارغة", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());
        assertFalse(menu.isFinishing());

        storeFavorites(4);
        menu.findViewById(R.id.btn_favorites).performClick();
        assertEquals(FavActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        // The rate button must start an ACTION_VIEW intent for the market details page of this
        // package.
        open().findViewById(R.id.btn_rate).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.sytaza.worldmusic", intent.getDataString());
    }

    @Test
    public void backAsksBeforeClosing() {
        menuActivity menu = open();
        menu.onBackPressed();
        // The menu hides minimise. Home only dismisses the dialog and keeps the menu. Exit
        // finishes the menu.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_minimise).getVisibility());
        clickInDialog(R.id.btn_home);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        clickInDialog(R.id.btn_exit);
        assertTrue(menu.isFinishing());
    }
}

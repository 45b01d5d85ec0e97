/*
 * Robolectric tests for the ad layer. They cover banners filling a container, interstitials shown
 * before a follow-up action, daily caps that skip an ad or a provider, ad unit id rotation, and
 * daily counters kept in SharedPreferences. The providers are added during application startup, so
 * each test reads them from the static AdManager list.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.facebook.appevents.AppEventsLogger;
import com.selrorex.effect.photo.dbisfu.ADAdapter;
import com.selrorex.effect.photo.dbisfu.ADSize;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ads.mopub.MoPubAdLoader;
import app.ads.api.AdProvider;
import app.ads.banner.AdLoader;
import app.config2.DailyCounter;
import app.shortcut.ThreadUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad calls the screens make, through the stack that PhotoApplication starts. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Counts how many times the follow-up action given to showThenDoSth has run.
     */
    private final AtomicInteger actions = new AtomicInteger();

    @After
    public void dropThisApplicationsProviders() {
        // The provider list is static and each test's application adds its own
        AdManager.getAds().clear();
        AdManager.setCurrentAd(null);
    }

    /**
     * Asks ADAdapter to handle the placement and then run the action that increments actions.
     */
    private void showThenCount(String placement) {
        ADAdapter.showThenDoSth(placement, () -> actions.incrementAndGet());
    }

    @Test
    public void bannerPutsTheProvidersViewIntoTheContainer() {
        for (ADSize size : new ADSize[] {ADSize.SMALL, ADSize.BIG}) {
            LinearLayout container = new LinearLayout(activity);
            ADAdapter.loadBanner("native_photo_edit", size, container);
            // Idling the main looper lets posted banner work finish before the child count is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, container.getChildCount());
        }
    }

    @Test
    public void interstitialIsShownAndTrackedBeforeTheActionOnEachScreen() throws Exception {
        // This test's activity is in front first; then the user opens another screen
        for (int shown = 0; shown < 2; shown++) {
            // On the second pass a new activity is set up, so the interstitial must also work with
            // another screen in front.
            if (shown == 1) {
                Robolectric.setupActivity(Activity.class);
            }
            // Blocking on this task's result and then idling the main looper lets earlier queued
            // work settle before events are counted.
            ThreadUtils.runDelayed(0, () -> null).get();  // the refresh loop that the screen's resume ran
            shadowOf(Looper.getMainLooper()).idle();
            int events = AppEventsLogger.loggedEvents.size();
            showThenCount("insert_main");
            // The action has not run yet when showThenCount returns. After the looper idles it has
            // run once more, so actions goes 0 then 1 on the first pass and 1 then 2 on the
            // second, and at least one event is logged each time.
            assertEquals(shown, actions.get());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown + 1, actions.get());
            assertTrue(AppEventsLogger.loggedEvents.size() > events);
        }
    }

    @Test
    public void placementPastItsDailyCapRunsTheActionWithoutAnAd() {
        for (AdProvider provider : AdManager.getAds()) {
            // The else branch casts to MoPubAdLoader, so every provider is expected to be one of
            // these two types; a cap of 0 must make canShowPlacement false.
            if (provider instanceof AdLoader) {
                ((AdLoader) provider).dailyCap = 0;
            } else {
                ((MoPubAdLoader) provider).dailyCap = 0;
            }
            assertFalse(provider.canShowPlacement("insert_main"));
        }
        int events = AppEventsLogger.loggedEvents.size();
        showThenCount("insert_main");
        // With no provider allowed, the action runs at once, before any looper idle, and no event
        // is logged afterwards.
        assertEquals(1, actions.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(events, AppEventsLogger.loggedEvents.size());
    }

    @Test
    public void providerPastItsCapIsPassedOverForTheOther() {
        // subList is a view of the last two entries, and only these two are offered to
        // pickWeightedAd.
        List<AdProvider> ads = AdManager.getAds().subList(AdManager.getAds().size() - 2, AdManager.getAds().size());
        ((AdLoader) ads.get(0)).dailyCap = 0;  // this application's two providers, as it adds them
        // Ten draws all landing on the uncapped provider show that the capped one is left out, not
        // just unlucky.
        for (int i = 0; i < 10; i++) {
            assertTrue(AdManager.instance.pickWeightedAd("insert_main", ads) instanceof MoPubAdLoader);
        }
    }

    @Test
    public void pickIdAvoidsTheIdJustUsedWhileAnotherIsLeft() {
        List<String> ids = Arrays.asList("unit_a", "unit_b");
        // Two consecutive picks from two ids must differ.
        assertNotEquals(AdManager.pickId(ids), AdManager.pickId(ids));
    }

    @Test
    public void dailyCountsOutliveARestartAndStartAgainNextDay() {
        new DailyCounter("test").increment("shown");
        DailyCounter afterRestart = new DailyCounter("test");
        assertEquals(1, afterRestart.getCount("shown"));
        // Overwriting the stored day makes the same counter instance report 0, so counts reset on
        // a new day without a new instance.
        AdsManager.getApplication().getSharedPreferences("daily_counter_test", 0).edit().putString("day", "20000101").commit();
        assertEquals(0, afterRestart.getCount("shown"));
    }
}

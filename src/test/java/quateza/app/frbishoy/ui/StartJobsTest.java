/*
 * Checks the app's first screens through HomeTestBase. On a timer, the splash routes to the
 * language chooser on a fresh install and to home once home has started. The chooser stores the
 * code of the picked language, then opens home and finishes. next() returns and clears the last
 * started Intent, so each check sees only what the step just before it started.
 */
package quateza.app.frbishoy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.language_chooser.view.LanguageChooserActivity;
import quateza.app.frbishoy.ui.splash_screen.SplashActivity;
import quateza.app.frbishoy.utils.SharedPreferencesManager;

/** J1 the splash, J2 the language chooser. */
public class StartJobsTest extends HomeTestBase {

    @Test
    public void splashOpensTheChooserOnAFreshInstallAndHomeAfterwards() throws Exception {
        SplashActivity splash = open(SplashActivity.class, new Intent(app, SplashActivity.class));
        // Nothing starts before the splash delay has passed.
        assertNull(next());
        // Three seconds of main-looper time let the splash's delayed routing run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LanguageChooserActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        home(); // the first home start ends the fresh install
        open(SplashActivity.class, new Intent(app, SplashActivity.class));
        // Drops anything started earlier, so the check below sees only the splash's choice.
        next();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void choosingALanguageStoresItAndOpensHome() throws Exception {
        // Each pair holds the language code expected in the preferences and the card's view id,
        // written as a string and parsed back below.
        for (String[] choice : new String[][]{{"ar", "" + R.id.cvArabic}, {"en", "" + R.id.cvEnglish}}) {
            LanguageChooserActivity chooser = open(LanguageChooserActivity.class, new Intent(app, LanguageChooserActivity.class));
            chooser.findViewById(Integer.parseInt(choice[1])).performClick();
            settle();
            assertEquals(choice[0], SharedPreferencesManager.getInstance().getLanguagePreference());
            assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
            assertTrue(chooser.isFinishing());
        }
    }
}

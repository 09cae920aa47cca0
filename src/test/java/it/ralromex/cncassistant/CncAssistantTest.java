/*
 * Drives each calculator screen of the app through Robolectric as a user would: it finds the
 * activity among the app's MAIN/LAUNCHER entries, starts it from that launcher intent, types into
 * fields by id, clicks buttons and reads the result text, list rows or latest toast. Most
 * calculation tests first press calculate with a field missing and expect the warning toast, then
 * fill it and check the formatted numbers. Ad tests idle the main looper so that the ad load
 * posted there has run before they assert.
 */
package it.ralromex.cncassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of ../shared/JOBS.md, each on the screen that its launcher entry opens. */
@RunWith(RobolectricTestRunner.class)
public class CncAssistantTest {

    /**
     * The application Robolectric sets up for each test; its package manager reads the app
     * manifest, and its shared preferences are what the screens read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private List<ResolveInfo> launcherEntries() {
        // setPackage limits the query to this app's own activities, so the count checked below
        // covers only entries the manifest declares.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        return context.getPackageManager().queryIntentActivities(main, 0);
    }

    /** Starts a screen as a launcher does: from the intent of its MAIN/LAUNCHER entry. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(String activityName) throws Exception {
        // Only a declared launcher entry can be started, so a screen missing its MAIN/LAUNCHER
        // filter fails here with the AssertionError below rather than being built directly.
        for (ResolveInfo entry : launcherEntries()) {
            if (entry.activityInfo.name.equals(activityName)) {
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                // Class.forName yields an untyped class, hence the unchecked cast to the caller's
                // expected activity type.
                Class<T> screen = (Class<T>) Class.forName(entry.activityInfo.name);
                // setup() runs the activity through create, start, resume and becoming visible, so
                // the layout and action bar exist when this returns.
                return Robolectric.buildActivity(screen, intent).setup().get();
            }
        }
        throw new AssertionError("no launcher entry for " + activityName);
    }

    private <T extends Activity> T start(Class<T> screen) throws Exception {
        return start(screen.getName());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void press(Activity a, int id) {
        // performClick returns true only when a click listener is attached, so this also checks
        // that the button is wired.
        assertTrue(a.findViewById(id).performClick());
    }

    @Test
    public void eachScreenStartsFromItsLauncherEntryWithItsLayoutAndActionBar() throws Exception {
        String[] names = {CuttingDataActivity.class.getName(), ForiSuCerchioActivity.class.getName(),
                FindCenterActivity.class.getName(), TriangleActivity.class.getName()};
        int[] views = {R.id.risultatoText, R.id.listViewCord, R.id.textViewRisultato2, R.id.alfaID};
        // Exactly four launcher entries are expected, one per screen listed above; an extra or
        // missing entry fails even if every screen starts.
        assertEquals(4, launcherEntries().size());
        for (int i = 0; i < names.length; i++) {
            AppCompatActivity screen = start(names[i]);
            assertNotNull(names[i], screen.findViewById(views[i]));
            assertNotNull(names[i], screen.getSupportActionBar());
        }
    }

    @Test
    public void adIsLoadedAndShownOnOpen() throws Exception {
        CuttingDataActivity screen = start(CuttingDataActivity.class);
        // loadAd posts its completion to the main looper, so idling runs it, marking the ad loaded
        // and calling the listener that shows it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.mInterstitialAd.isLoaded());
        boolean shown = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            // show() logs "Interstitial of <ad unit id> shown" under this tag, so a match on both
            // the ad_full_screen string and "shown" means the configured unit was shown.
            shown |= item.msg.contains(context.getString(R.string.ad_full_screen)) && item.msg.contains("shown");
        }
        assertTrue(shown);
    }

    @Test
    public void removeadsLeavesNoAd() throws Exception {
        // commit writes synchronously, so the flag is stored before the screen starts and reads it
        // during creation.
        context.getSharedPreferences("simplecncpreference", Context.MODE_PRIVATE).edit().putBoolean("removeads", true).commit();
        CuttingDataActivity screen = start(CuttingDataActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.mInterstitialAd);
    }

    @Test
    public void cuttingDataGivesSpindleSpeed() throws Exception {
        Activity screen = start(CuttingDataActivity.class);
        type(screen, R.id.diametroText, "10");
        press(screen, R.id.calcolaButton);
        assertEquals("Attenzione compila tutti i campi", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.risultatoText));

        type(screen, R.id.metriText, "100");
        press(screen, R.id.calcolaButton);
        // Diameter 10 with a speed of 100 gives this spindle speed, written with two decimals.
        assertEquals("3184.71", text(screen, R.id.risultatoText));
    }

    @Test
    public void holesOnCircleListOneRowPerHoleOnceAllFieldsAreFilled() throws Exception {
        Activity screen = start(ForiSuCerchioActivity.class);
        type(screen, R.id.diametroID, "100");
        type(screen, R.id.primoAngoloID, "0");
        type(screen, R.id.numeroForiID, "3");
        press(screen, R.id.calcolaButton);
        assertEquals("Attenzione compila tutti i campi", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) screen.findViewById(R.id.listViewCord)).getAdapter());

        // With diameter 100 the radius is 50; starting at 0 degrees and stepping 90 degrees, the
        // three holes land at 0, 90 and 180 degrees, as the rows below show.
        type(screen, R.id.angoloID, "90");
        press(screen, R.id.calcolaButton);
        ListAdapter rows = ((ListView) screen.findViewById(R.id.listViewCord)).getAdapter();
        assertEquals(3, rows.getCount());
        assertEquals("1) X=50.00 Y=0.00", rows.getItem(0));
        assertEquals("2) X=0.00 Y=50.00", rows.getItem(1));
        assertEquals("3) X=-50.00 Y=0.00", rows.getItem(2));
    }

    @Test
    public void centreOfThreePoints() throws Exception {
        Activity screen = start(FindCenterActivity.class);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.textViewRisultato).getVisibility());
        int[] ids = {R.id.x1ID, R.id.y1ID, R.id.x2ID, R.id.y2ID, R.id.x3ID, R.id.y3ID};
        String[] values = {"1", "0", "0", "1", "-1", "0"};
        // Stops one short, leaving y3 empty so the first press must warn and keep the result
        // hidden.
        for (int i = 0; i < ids.length - 1; i++) {
            type(screen, ids[i], values[i]);
        }
        press(screen, R.id.calcolaButton);
        assertEquals("Attenzione compila tutti i campi", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.textViewRisultato).getVisibility());

        type(screen, R.id.y3ID, "0");
        press(screen, R.id.calcolaButton);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textViewRisultato).getVisibility());
        // The points (1,0), (0,1) and (-1,0) lie on the unit circle about the origin, so the
        // centre is 0,0 and the diameter 2; the minus signs come from negative zero in the
        // computed centre.
        assertEquals("X=-0.000 Y=-0.000 Diam.=2.000", text(screen, R.id.textViewRisultato2));
    }

    @Test
    public void triangleFromTwoSidesOrASideAndAnAngle() throws Exception {
        Activity screen = start(TriangleActivity.class);
        type(screen, R.id.aID, "3");
        type(screen, R.id.bID, "4");
        press(screen, R.id.calcolaButton);
        // Sides 3 and 4 give hypotenuse 5; alpha is atan(3/4) = 36.87 degrees and beta is 90 -
        // 36.87 = 53.13.
        assertEquals("5.00", text(screen, R.id.cID));
        assertEquals("36.87", text(screen, R.id.alfaID));
        assertEquals("53.13", text(screen, R.id.betaID));

        press(screen, R.id.resetButton);
        for (int id : new int[] {R.id.aID, R.id.bID, R.id.cID, R.id.alfaID, R.id.betaID}) {
            assertEquals("", text(screen, id));
        }

        type(screen, R.id.cID, "10");
        type(screen, R.id.alfaID, "30");
        press(screen, R.id.calcolaButton);
        // Hypotenuse 10 and alpha 30 give a = 10·sin 30 = 5, b = 10·cos 30 = 8.66 and beta = 60.
        assertEquals("5.00", text(screen, R.id.aID));
        assertEquals("8.66", text(screen, R.id.bID));
        assertEquals("60.00", text(screen, R.id.betaID));
    }

    @Test
    @Config(qualifiers = "it")
    public void triangleComputesAgainFromItsOwnCommaResults() throws Exception {
        Activity screen = start(TriangleActivity.class);
        type(screen, R.id.cID, "10");
        type(screen, R.id.alfaID, "30");
        press(screen, R.id.calcolaButton);
        assertEquals("5,00", text(screen, R.id.aID));

        // Pressing again makes the screen parse the comma values it wrote itself; c coming back as
        // 10,00 shows they are read correctly.
        press(screen, R.id.calcolaButton);
        assertEquals("10,00", text(screen, R.id.cID));
    }

    @Test
    public void triangleNeedsTwoValuesAndASide() throws Exception {
        Activity screen = start(TriangleActivity.class);
        type(screen, R.id.cID, "10");
        press(screen, R.id.calcolaButton);
        // A single side is not enough to solve the triangle.
        assertEquals("Inserisci almeno 2 valori!", ShadowToast.getTextOfLatestToast());

        press(screen, R.id.resetButton);
        type(screen, R.id.alfaID, "30");
        type(screen, R.id.betaID, "60");
        press(screen, R.id.calcolaButton);
        assertEquals("Non riesco a risolvere il triangolo con solo due angoli!", ShadowToast.getTextOfLatestToast());
        // Two angles with no side are refused and no side is filled in.
        assertEquals("", text(screen, R.id.aID));
    }
}

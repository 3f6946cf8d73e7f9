/*
 * Robolectric tests that drive Main_Activity through its options menu against a StandInServer,
 * which setUp starts at the server_address system property before the activity is built. The
 * helpers open screens, type into fields and click buttons, then read back field errors, texts and
 * what the server stored. await polls a condition while the main looper runs, because network
 * replies arrive on real threads. volleyThreads confirms that request queues shut down after their
 * replies, including when a screen is left before its reply comes back.
 */
package com.em.belkaruser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.em.belkaruser.Activity.Activity.Main_Activity;
import com.em.belkaruser.Activity.Activity.MapsActivity;
import com.em.belkaruser.Activity.Adapter.AdapterVastuSite;
import com.em.belkaruser.Activity.Util.About;
import com.em.belkaruser.Activity.Util.SessionManager;
import com.em.belkaruser.Activity.Util.Vastu;
import com.em.belkaruser.Activity.fragment.AboutUs;
import com.em.belkaruser.Activity.fragment.Current_Working_Side;
import com.em.belkaruser.Activity.fragment.Frag_Appoinment;
import com.em.belkaruser.Activity.fragment.Frag_Completed_site;
import com.em.belkaruser.Activity.fragment.Frag_ContactUs;
import com.em.belkaruser.Activity.fragment.Frag_Quotation;
import com.em.belkaruser.Activity.fragment.Frag_rating;
import com.em.belkaruser.Activity.fragment.HomeFragment;
import com.em.belkaruser.Activity.fragment.siteimages;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    StandInServer server;
    Main_Activity activity;
    Set<Thread> threadsBefore;

    @Before
    public void setUp() throws Exception {
        // Threads alive before the test starts, so volleyThreads counts only those started by the
        // test.
        threadsBefore = Thread.getAllStackTraces().keySet();
        // Picasso's one instance would outlive this test's loopers: each test gets a new one.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        // The field is static, so the null receiver sets it on the class. Clearing it makes the
        // next Picasso call build a new instance.
        picasso.set(null, null);
        server = new StandInServer(System.getProperty("server_address"));
        server.start();
        // setupActivity runs the activity through create, start and resume. Home is committed and
        // its first requests go to the server that has just started.
        activity = Robolectric.setupActivity(Main_Activity.class);
    }

    @After
    public void tearDown() {
        // Only the server is stopped here. The activity is left as it is.
        server.stop();
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, which includes pending fragment
        // commits and delivered network replies.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run, for network replies too, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 20 ms, about 6 seconds. The sleep lets network threads finish and
        // idle delivers their results, and the assert after the loop fails the test if the time
        // runs out.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Volley's dispatcher threads started since setUp that still run. */
    long volleyThreads() {
        // Matches by class-name prefix. Threads started by other libraries are not counted.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> !threadsBefore.contains(thread)
                && thread.getClass().getName().startsWith("com.android.volley")).count();
    }

    Fragment shown() {
        // The same container that Main_Activity's openfragment replaces.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    Fragment open(int menuItem) {
        // clickMenuItem goes through onOptionsItemSelected. The idle is needed because the
        // fragment commit runs only when the looper does.
        shadowOf(activity).clickMenuItem(menuItem);
        idle();
        return shown();
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /**
     * Returns the error text the click leaves on the field, or null when none was set.
     */
    CharSequence click(int button, int field) {
        view(button).performClick();
        idle();
        return ((EditText) view(field)).getError();
    }

    /**
     * The RecyclerView is not attached to a window, so it is measured and laid out by hand at 480
     * by 800. Only then does it create child rows.
     */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    @Test
    public void startsOnHomeAndTheMenuOpensEachScreen() {
        assertTrue(shown() instanceof HomeFragment);
        // Items and screens pair up by index. Home is last, so the loop ends by opening Home again
        // through the menu.
        int[] items = {R.id.menu_about_us, R.id.menu_current_sites, R.id.menu_completed_sites,
                R.id.menu_appointment, R.id.menu_contact_us, R.id.menu_rating, R.id.menu_home};
        Class<?>[] screens = {AboutUs.class, Current_Working_Side.class, Frag_Completed_site.class,
                Frag_Appoinment.class, Frag_ContactUs.class, Frag_rating.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i], open(items[i]).getClass());
        }
    }

    @Test
    public void ratingRaisesZeroToOneStarAndAsksForNameThenComment() {
        open(R.id.menu_rating);
        RatingBar bar = view(R.id.rb_setrate);
        bar.setRating(3f);
        assertEquals("3.0", text(R.id.tv_setrate));
        // Setting zero should be raised to one star. Both the bar and its text must then read 1.
        bar.setRating(0f);
        assertEquals(1f, bar.getRating(), 0f);
        assertEquals("1.0", text(R.id.tv_setrate));
        // With the name empty, submit marks the name field first. Once a name is typed, the
        // comment field is marked next.
        assertEquals("Please Enter Your Name", click(R.id.btn_ratesubmit, R.id.et_rate_name));
        type(R.id.et_rate_name, "Asha");
        assertEquals("Enter Your Comment", click(R.id.btn_ratesubmit, R.id.et_rate_comment));
    }

    @Test
    public void appointmentMarksEachBadFieldAndSendsNothing() throws Exception {
        open(R.id.menu_appointment);
        assertEquals("Please Enter Full Name", click(R.id.btn_submit, R.id.et_name));
        type(R.id.et_name, "Asha Patil");
        assertEquals("Please Enter Address", click(R.id.btn_submit, R.id.et_Address));
        type(R.id.et_Address, "12 Hill Road");
        // Five digits, so submit must mark the mobile field.
        type(R.id.et_mobNo, "98765");
        assertEquals("Please Enter Contact", click(R.id.btn_submit, R.id.et_mobNo));
        // Gives any request that was wrongly sent time to reach the server before the check that
        // nothing arrived.
        Thread.sleep(200);
        idle();
        assertTrue(server.appointments.isEmpty());
        assertTrue(shown() instanceof Frag_Appoinment);
    }

    @Test
    public void quotationNeedsATypeAndSquareFeet() {
        Bundle extra = new Bundle();
        // The same "result" key the appointment flow fills with the stored appointment's id, 1 in
        // the later test.
        extra.putInt("result", 1);
        Fragment quotation = new Frag_Quotation();
        quotation.setArguments(extra);
        Main_Activity.openfragment(quotation);
        idle();
        type(R.id.et_squarefit, "100");
        view(R.id.btn_getque).performClick();
        // With square feet given but no type chosen, the complaint comes as a dialog title, not a
        // field error.
        assertEquals("please select type", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        type(R.id.et_squarefit, "");
        assertEquals("Please enter sq ft", click(R.id.btn_getque, R.id.et_squarefit));
    }

    @Test
    public void mapLinkOpensAMapMarkingTheOffice() {
        open(R.id.menu_contact_us);
        view(R.id.tvmaplink).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The map link must start MapsActivity.
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        TextView map = (TextView) maps.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // Here the map fragment's view is a TextView. Its text has to begin with the marker title,
        // the app name, followed by a newline.
        assertTrue(map.getText().toString().startsWith(activity.getString(R.string.app_name) + "\n"));
    }

    @Test
    public void vastuAdapterShowsARowEachAndReportsTheTappedPosition() {
        ArrayList<Vastu> list = new ArrayList<>();
        for (String name : new String[]{"North", "East"}) {
            Vastu vastu = new Vastu();
            vastu.setName(name);
            list.add(vastu);
        }
        List<Integer> taps = new ArrayList<>();
        AdapterVastuSite adapter = new AdapterVastuSite(activity, list);
        // The lambda records each position the adapter reports to its click listener.
        adapter.setClickListener((view, position) -> taps.add(position));
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        layout(rv);
        // Two entries give two rows. Tapping the second row must report position 1.
        assertEquals(2, rv.getChildCount());
        assertEquals("East", ((TextView) rv.getChildAt(1).findViewById(R.id.tvname)).getText().toString());
        rv.getChildAt(1).performClick();
        assertEquals(List.of(1), taps);
    }

    @Test
    public void logoutClearsTheSessionButKeepsTheMobileNumber() {
        // Preferences file "Belkar" in mode 0, private. commit writes before SessionManager reads
        // it.
        activity.getSharedPreferences("Belkar", 0).edit()
                .putString(SessionManager.mobile_number, "9876543210").putString(SessionManager.name, "Asha").commit();
        SessionManager session = new SessionManager(activity);
        session.setSlider1("{}");
        // logoutUser must clear the name to null and the slider cache to an empty string, but keep
        // the mobile number.
        session.logoutUser();
        assertEquals("9876543210", session.getMobile_number());
        assertNull(session.getName());
        assertEquals("", session.getSlider1());
    }

    @Test
    public void homeFillsBothSlidersCachesThemAndShowsTheCacheWhenTheServerIsDown() throws Exception {
        ViewPager pager1 = view(R.id.viewpager1), pager2 = view(R.id.viewpager2);
        // Home's two pagers are filled from the server with 3 and 2 pages.
        await(() -> pager1.getAdapter().getCount() == 3 && pager2.getAdapter().getCount() == 2);
        SessionManager session = new SessionManager(activity);
        assertTrue(session.getSlider1().contains("Bungalow at Shivaji Nagar"));
        assertTrue(session.getSlider2().contains("Interior work"));
        // With the server down, a reopened Home must still show 3 and 2 pages, read from the
        // cached slider text.
        server.stop();
        open(R.id.menu_home);
        assertEquals(3, ((ViewPager) view(R.id.viewpager1)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) view(R.id.viewpager2)).getAdapter().getCount());
        await(() -> "Check connection".equals(ShadowToast.getTextOfLatestToast()));
        // The failed requests must still shut their queues down.
        await(() -> volleyThreads() == 0);
    }

    @Test
    public void screensLeftByBackBeforeTheirRepliesComeDoNotCrash() throws Exception {
        server.stop();
        // Each screen is left at once. Its error reply then arrives after the fragment is gone,
        // and the test passes if nothing throws and all queues stop.
        for (int item : new int[]{R.id.menu_home, R.id.menu_completed_sites, R.id.menu_contact_us, R.id.menu_about_us}) {
            shadowOf(activity).clickMenuItem(item);
            activity.onBackPressed();
        }
        await(() -> volleyThreads() == 0);
    }

    @Test
    public void aboutUsListsEveryEntry() throws Exception {
        open(R.id.menu_about_us);
        ListView list = view(R.id.rv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Index 2 is the last of the three entries.
        assertEquals("Vastu-compliant plans on request.", ((About) list.getAdapter().getItem(2)).getInfo());
    }

    /** Opens a site grid, waits for its sites and taps the first; returns the site images shown. */
    ViewPager tapFirstSite(int menuItem, int sites) throws Exception {
        open(menuItem);
        RecyclerView rv = view(R.id.rv);
        // The grid must hold the expected number of sites before it is laid out and its first row
        // tapped.
        await(() -> rv.getAdapter().getItemCount() == sites);
        layout(rv);
        rv.getChildAt(0).performClick();
        idle();
        assertTrue(shown() instanceof siteimages);
        // The site images screen uses the same view ids, so this finds its pager.
        return view(R.id.viewpager);
    }

    @Test
    public void currentSitesShowJustTheCurrentOnesAndATapShowsTheSiteWithItsImages() throws Exception {
        // Two current sites. The tapped first one is checked field by field.
        ViewPager images = tapFirstSite(R.id.menu_current_sites, 2);
        assertEquals("Green Valley", text(R.id.tv_name));
        assertEquals("Plot 12, Baner Road", text(R.id.tv_address));
        assertEquals("9876543210", text(R.id.tv_contact));
        assertEquals("2026-03-01", text(R.id.tv_currentdate));
        // The images come from siteimages' own request, so they are awaited separately. This site
        // has 2.
        await(() -> images.getAdapter() != null && images.getAdapter().getCount() == 2);
    }

    @Test
    public void completedSitesShowJustTheCompletedOnesAndHandOnTheCompletionDate() throws Exception {
        // One completed site. Its completion date must reach the images screen.
        ViewPager images = tapFirstSite(R.id.menu_completed_sites, 1);
        assertEquals("Sun Residency", text(R.id.tv_name));
        assertEquals("2025-12-20", text(R.id.tv_completedate));
        await(() -> images.getAdapter() != null && images.getAdapter().getCount() == 3);
    }

    @Test
    public void appointmentIsKeptAndItsQuotationIsStoredOnIt() throws Exception {
        open(R.id.menu_appointment);
        type(R.id.et_name, "Asha Patil");
        type(R.id.et_Address, "12 Hill Road");
        type(R.id.et_mobNo, "9876543210");
        view(R.id.btn_submit).performClick();
        // A valid submit must store the appointment on the server and open the quotation screen
        // with result 1.
        await(() -> shown() instanceof Frag_Quotation);
        assertEquals(1, shown().getArguments().getInt("result"));
        assertEquals("12 Hill Road", server.appointments.get(0).get("address"));
        // Waits until the latest dialog, shown during the submit, has closed.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(R.id.et_squarefit, "100");
        view(R.id.rb_cont).performClick();
        view(R.id.btn_getque).performClick();
        // 100 square feet of this type gives 165000.0, which is 1650.0 per square foot.
        assertEquals("165000.0", text(R.id.tv_disp_yourproj));
        // The quotation is sent back and stored on appointment 1: total 165000.0, material
        // "contactor material", sqrft "100.0".
        await(() -> "165000.0".equals(server.appointments.get(0).get("total")));
        assertEquals("contactor material", server.appointments.get(0).get("material"));
        assertEquals("100.0", server.appointments.get(0).get("sqrft"));
        // Clearing square feet must give the field error and blank the shown total.
        type(R.id.et_squarefit, "");
        assertEquals("Please enter sq ft", click(R.id.btn_getque, R.id.et_squarefit));
        assertEquals("", text(R.id.tv_disp_yourproj));
    }

    @Test
    public void contactUsShowsTheContactAndOpensItsLinks() throws Exception {
        open(R.id.menu_contact_us);
        // The contact fields fill only when the server's reply has been handled.
        await(() -> text(R.id.tv_contactUs_name).equals("Head Office"));
        assertEquals("101 Main Road, Pune", text(R.id.tv_contactUs_add));
        assertEquals("9000012345", text(R.id.tv_contactUs_contactNo));
        assertEquals("office@builder.example", text(R.id.tv_contactUs_mailid));
        view(R.id.tv_contactUs_facebook).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each link starts a view intent carrying its url.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://facebook.example/builder", intent.getDataString());
        view(R.id.tv_contactUs_youtube).performClick();
        assertEquals("https://youtube.example/builder", shadowOf(activity).getNextStartedActivity().getDataString());
        ImageView picture = view(R.id.iv);
        // Up to 100 rounds. idleFor moves the looper clock forward by 20 ms, unlike idle, so
        // delayed tasks queued for image loading can also run.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            System.gc();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(picture.getDrawable() != null);
    }
}

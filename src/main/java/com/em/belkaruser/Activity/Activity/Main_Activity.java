/*
 * Sets up a single-activity screen flow: onCreate fills R.id.container with HomeFragment, and each
 * options-menu item builds a new fragment and hands it to openfragment, which swaps it into the
 * same container. The fragment manager is kept in a static field so fragments can call
 * openfragment without a reference to the activity. openfragment therefore works only after
 * onCreate has run at least once.
 */
package com.em.belkaruser.Activity.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.em.belkaruser.Activity.fragment.AboutUs;
import com.em.belkaruser.Activity.fragment.Current_Working_Side;
import com.em.belkaruser.Activity.fragment.Frag_Appoinment;
import com.em.belkaruser.Activity.fragment.Frag_Completed_site;
import com.em.belkaruser.Activity.fragment.Frag_ContactUs;
import com.em.belkaruser.Activity.fragment.Frag_rating;
import com.em.belkaruser.Activity.fragment.HomeFragment;
import com.em.belkaruser.R;

/**
 * The launcher: starts on Home, and its options menu opens each screen.
 */
public class Main_Activity extends FragmentActivity {
    /**
     * Static and shared by all callers of openfragment. It stays null until the first onCreate
     * assigns it.
     */
    static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment it showed before. Adding
        // Home again here would put a second fragment in the container.
        if (savedInstanceState == null) {
            // The first Home is not put on the back stack, so pressing back from the first opened
            // screen returns to it.
            fragmentManager.beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }

    /**
     * Shows the fragment in place of the current one and puts it on the back stack.
     */
    public static void openfragment(Fragment fragment) {
        // The null name puts an unnamed entry on the back stack, so each call can be undone by one
        // back press. The commit runs later on the main thread, not right away.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each pick builds a fresh fragment, even for the screen already shown. Choosing Home
        // twice therefore stacks two Home entries.
        switch (item.getItemId()) {
            case R.id.menu_home:
                openfragment(new HomeFragment());
                return true;
            case R.id.menu_about_us:
                openfragment(new AboutUs());
                return true;
            case R.id.menu_current_sites:
                openfragment(new Current_Working_Side());
                return true;
            case R.id.menu_completed_sites:
                openfragment(new Frag_Completed_site());
                return true;
            case R.id.menu_appointment:
                openfragment(new Frag_Appoinment());
                return true;
            case R.id.menu_contact_us:
                openfragment(new Frag_ContactUs());
                return true;
            case R.id.menu_rating:
                openfragment(new Frag_rating());
                return true;
        }
        // Ids not listed here go to the framework's default handling.
        return super.onOptionsItemSelected(item);
    }
}

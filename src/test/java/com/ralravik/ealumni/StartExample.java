/*
 * Starts MainActivity as Android would and waits until the account screen's loading indicator is
 * no longer visible. It then prints the visible view tree, the indicator state, the list row
 * count, any showing dialog message and every School row the sync stored. It does the host's setup
 * itself: it installs the key store provider and points the network at the port given by the
 * web.port system property.
 */
package com.ralravik.ealumni;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidkeystore.AndroidKeyStoreProvider;
import com.ralravik.ealumni.models.School;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start (README): does the host's part and starts the app as Android would, then prints what the screen
 * shows. Run with the web stand-in listening on -Dweb.port (default 8089): mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Must run before the activity starts, so key store lookups made at start find the
        // provider.
        AndroidKeyStoreProvider.install();
        // Integer.getInteger falls back to 8089 when web.port is unset or not a number.
        Host.proxyTo(Integer.getInteger("web.port", 8089));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountFragment fragment = (AccountFragment) activity.getSupportFragmentManager().findFragmentByTag("AccountFragment");
        // The school sync runs in the background, so the loop idles until the fragment hides its
        // indicator.
        Host.idleUntil(() -> fragment.loadingProgressBar.getVisibility() != View.VISIBLE);

        System.out.println("== Screen of " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
        System.out.println("loading indicator: " + (fragment.loadingProgressBar.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("list rows: " + fragment.recyclerView.getAdapter().getItemCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) System.out.println("dialog: " + shadowOf(dialog).getMessage());
        System.out.println("== Schools stored by the sync ==");
        for (School school : Host.realm().where(School.class).findAll()) {
            System.out.println(school.getSchoolCode() + "  " + school.getNameEnglish() + "  " + school.getNameChinese() + "  " + school.getAlumniUrl());
        }
    }

    private static void print(View view, String indent) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown()) return;
        // Text views with text print their text. Other leaf views, including empty text views,
        // print only their class. View groups print nothing and only recurse, with each level
        // indented two more spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view.getParent() instanceof ViewGroup && !(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}

package com.cytetra.dictionaryenglishenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user does: Home launched, views clicked, text typed. */
public abstract class AppTest {
    ActivityController<Home> homeController;
    Home home;

    /** Speaking lasts from speak until stop, so that a second tap can be seen to stop it. */
    @Implements(TextToSpeech.class)
    public static class SpeakingTts extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            return getLastSpokenText() != null && !isStopped();
        }
    }

    @Before
    public void launchHome() {
        // AsyncTasks run their background part at once; their results wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        homeController = Robolectric.buildActivity(Home.class).setup();
        home = homeController.get();
        idle();
    }

    /** The database that the app copied on its first run. */
    SQLiteDatabase database() {
        return SQLiteDatabase.openDatabase(home.getDatabasePath("newdata.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void openSearch(SearchView searchView) {
        searchView.findViewById(searchView.getResources().getIdentifier("search_button", "id", "android")).performClick();
        idle();
    }

    static List<String> titles(ListView listView) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            titles.add(((Model) listView.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    static View row(ListView listView, int position, int id) {
        return listView.getAdapter().getView(position, null, listView).findViewById(id);
    }

    static void clickTitle(ListView listView, int position) {
        row(listView, position, R.id.mainTitle).performClick();
        idle();
    }

    /** The HTML of the definition shown in a row of a category's contents. */
    static String definition(Activity activity, int contents, int row) {
        LinearLayout line = (LinearLayout) ((LinearLayout) activity.findViewById(contents)).getChildAt(row);
        return shadowOf((WebView) line.getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }

    static void clickDefinitionPlay(Activity activity, int contents, int row) {
        ((LinearLayout) ((LinearLayout) activity.findViewById(contents)).getChildAt(row)).getChildAt(1).performClick();
    }

    static int drawableOf(Activity activity, int id) {
        return shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** From "abandon", the first word: previous wraps to the last, next wraps back, then goes on. */
    static void assertPreviousAndNextWrapFromAbandon(Activity activity) {
        click(activity, R.id.move_to_prev);
        assertEquals("zephyr", text(activity, R.id.txv_name));
        click(activity, R.id.move_to_next);
        assertEquals("abandon", text(activity, R.id.txv_name));
        click(activity, R.id.move_to_next);
        assertEquals("aesthetic", text(activity, R.id.txv_name));
    }

    /** Opens "abandon" (the first word, id 334) from Home's typed search. */
    void openAbandon() {
        openSearch(Home.searchView);
        clickTitle(Home.listView, 0);
    }
}

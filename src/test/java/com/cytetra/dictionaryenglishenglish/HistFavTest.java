/*
 * Tests the history and favourites list screen the way a user meets it. Each test writes rows
 * straight into the copied database with rising dates, opens the list through Home's button, and
 * then drives menu items, taps and dialogs through Robolectric shadows. The rows helper reads a
 * table back newest first, so every assertion compares what the screen shows with what the
 * database holds after the action. The detail tests open a word from the list and check favourite,
 * share, copy and speech on that screen.
 */
package com.cytetra.dictionaryenglishenglish;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.SpeakingTts.class)
public class HistFavTest extends AppTest {
    /**
     * Ids of the words named, as the asserted titles confirm: inserting ZEPHYR, ABANDON and KINDLE
     * lists zephyr, abandon and kindle.
     */
    static final int ABANDON = 334, AESTHETIC = 1208, ANCHOR = 2871, KINDLE = 92467, ZEPHYR = 147254;
    /**
     * The Hist_fav activity built by the latest openList call; the detail tests read their views
     * from it.
     */
    Hist_fav list;

    /** Writes the rows oldest first, a day apart, then opens the list from Home's button. */
    void openList(String table, int... ids) {
        SQLiteDatabase db = database();
        for (int i = 0; i < ids.length; i++) {
            // Each date takes its last digit from the row's index, so later arguments are newer;
            // this order holds for up to ten ids, since an eleventh index adds a second digit.
            db.execSQL("insert into " + table + " (id, date) values (?, ?)", new Object[]{ids[i], "2026-01-1" + i + " 10:00:00"});
        }
        db.close();
        // Any table name other than fav presses the history button.
        click(home, table.equals("fav") ? R.id.mode_favory : R.id.mode_history);
        // The list is built from the very intent Home started, so it receives whatever Home put
        // there to choose the table.
        list = Robolectric.buildActivity(Hist_fav.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
    }

    List<Integer> rows(String table) {
        SQLiteDatabase db = database();
        // Newest first, so rows inserted as ABANDON then KINDLE come back as KINDLE, ABANDON.
        Cursor c = db.rawQuery("select id from " + table + " order by date desc", null);
        List<Integer> ids = new ArrayList<>();
        while (c.moveToNext()) {
            ids.add(c.getInt(0));
        }
        c.close();
        db.close();
        return ids;
    }

    /**
     * Clicks one button of the newest dialog and idles, so the handler's effects land before the
     * caller reads the table.
     */
    AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    @Test
    public void favouritesListNewestFirstInItsColoursAndSorts() {
        // Rows go in oldest first, so the list starts with kindle; sort_az reorders alphabetically
        // and sort_date brings the newest-first order back.
        openList("fav", ZEPHYR, ABANDON, KINDLE);
        assertEquals("Favorites list", list.getSupportActionBar().getTitle());
        // In favourites the parent layout carries exactly this colour.
        assertEquals(0xFFFFF59D, ((ColorDrawable) list.findViewById(R.id.lnr_parent).getBackground()).getColor());
        assertEquals(asList("kindle", "abandon", "zephyr"), titles(Hist_fav.listView));
        shadowOf(list).clickMenuItem(R.id.sort_az);
        assertEquals(asList("abandon", "kindle", "zephyr"), titles(Hist_fav.listView));
        shadowOf(list).clickMenuItem(R.id.sort_date);
        assertEquals(asList("kindle", "abandon", "zephyr"), titles(Hist_fav.listView));
    }

    @Test
    public void historyListNewestFirstAndSortsByDate() {
        openList("hist", ABANDON, ZEPHYR, ANCHOR);
        assertEquals("History list", list.getSupportActionBar().getTitle());
        assertEquals(asList("anchor", "zephyr", "abandon"), titles(Hist_fav.listView));
        shadowOf(list).clickMenuItem(R.id.sort_az);
        // Sorting alphabetically and then by date must restore newest first, not the insertion
        // order.
        shadowOf(list).clickMenuItem(R.id.sort_date);
        assertEquals(asList("anchor", "zephyr", "abandon"), titles(Hist_fav.listView));
    }

    @Test
    public void typedTextFiltersTheList() {
        openList("hist", ABANDON, KINDLE, ANCHOR);
        // Matching ignores case and looks at the start of the title: A keeps anchor and abandon,
        // while an drops abandon even though "an" sits in its middle.
        Hist_fav.searchView.setQuery("A", false);
        assertEquals(asList("anchor", "abandon"), titles(Hist_fav.listView));
        Hist_fav.searchView.setQuery("an", false);
        assertEquals(asList("anchor"), titles(Hist_fav.listView));
        // An empty query returns every row in newest-first order.
        Hist_fav.searchView.setQuery("", false);
        assertEquals(asList("anchor", "kindle", "abandon"), titles(Hist_fav.listView));
    }

    @Test
    public void openingAWordShowsItAgainInHistoryAndWrapsPreviousAndNext() {
        openList("hist", ABANDON, ZEPHYR);
        // Position 1 is abandon, the older of the two rows.
        clickTitle(Hist_fav.listView, 1);
        assertEquals("abandon", text(list, R.id.txv_name));
        assertEquals(View.VISIBLE, list.findViewById(R.id.content_result).getVisibility());
        assertTrue(definition(list, R.id.lnr_contents_verb, 1).contains("2. to give up a plan"));
        // Reopening abandon moves it ahead of zephyr without adding a second row.
        assertEquals(asList(ABANDON, ZEPHYR), rows("hist"));
        assertPreviousAndNextWrapFromAbandon(list);
        // Stepping on to aesthetic with next records that word in history too.
        assertTrue(rows("hist").contains(AESTHETIC));
    }

    @Test
    public void detailsToggleTheFavouriteShareAndCopy() {
        openList("fav", ABANDON);
        clickTitle(Hist_fav.listView, 0);
        assertEquals(R.drawable.ic_favorite_black_24dp, drawableOf(list, R.id.img_fav));
        // Sorting reloads the list and closes the handle that the details still use.
        shadowOf(list).clickMenuItem(R.id.sort_az);
        click(list, R.id.img_fav);
        assertEquals(asList(), rows("fav"));
        assertEquals(R.drawable.ic_favorite_border_black_24dp, drawableOf(list, R.id.img_fav));
        assertEquals(list.getString(R.string.word_deleted_f_favorites), ShadowToast.getTextOfLatestToast());
        click(list, R.id.img_fav);
        assertEquals(asList(ABANDON), rows("fav"));

        // Sharing from this screen sends the same plain text as Home's share, ending with the app
        // title and pr.link.
        click(list, R.id.btn_share_word2);
        String text = shadowOf(list).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("(Noun) abandon\n1. a free and careless way"));
        assertTrue(text.endsWith("English Dictionary\n" + pr.link));
        click(list, R.id.btn_copy2);
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void detailsSpeakTheWordAndDefinitions() {
        openList("hist", KINDLE);
        clickTitle(Hist_fav.listView, 0);
        click(list, R.id.btn_play);
        // The first tap speaks the headword; the shadow reports speaking until stop is called, so
        // the second tap can be seen to stop it.
        assertEquals("kindle", shadowOf(Hist_fav.tts).getLastSpokenText());
        click(list, R.id.btn_play);
        assertTrue(shadowOf(Hist_fav.tts).isStopped());
        click(list, R.id.play_category_verb);
        assertEquals("kindle", shadowOf(Hist_fav.tts).getLastSpokenText());
        // Stopping first makes the next tap start speech instead of stopping it.
        Hist_fav.tts.stop();
        clickDefinitionPlay(list, R.id.lnr_contents_verb, 1);
        assertTrue(shadowOf(Hist_fav.tts).getLastSpokenText().startsWith("2. to make a feeling begin"));
    }

    @Test
    public void deletingARowAfterItsConfirmation() {
        openList("hist", ABANDON, KINDLE);
        // Row 0 is kindle, the newest row; its check item asks for confirmation before deleting.
        row(Hist_fav.listView, 0, R.id.lnr_checkItem).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(asList(KINDLE, ABANDON), rows("hist"));
        row(Hist_fav.listView, 0, R.id.lnr_checkItem).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming removes kindle from both the screen and the table.
        assertEquals(asList("abandon"), titles(Hist_fav.listView));
        assertEquals(asList(ABANDON), rows("hist"));
    }

    @Test
    public void deletingAllAsksAgainThenEmptiesTheTableAndOpensHome() {
        openList("fav", ABANDON, KINDLE);
        row(Hist_fav.listView, 1, R.id.lnr_checkItem).performClick();
        // The neutral button leads to a second dialog; cancelling there keeps every row.
        answer(DialogInterface.BUTTON_NEUTRAL);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(asList(KINDLE, ABANDON), rows("fav"));
        row(Hist_fav.listView, 1, R.id.lnr_checkItem).performClick();
        answer(DialogInterface.BUTTON_NEUTRAL);
        // Choosing neutral in both dialogs clears the whole table and starts Home.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(asList(), rows("fav"));
        assertEquals(Home.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAndUpReturnFromDetailsToTheListThenLeave() {
        openList("hist", ABANDON);
        clickTitle(Hist_fav.listView, 0);
        // Back from the details shows the list again and hides the details.
        list.onBackPressed();
        assertEquals(View.VISIBLE, Hist_fav.listView.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.content_result).getVisibility());
        clickTitle(Hist_fav.listView, 0);
        // Up does the same while details are open; only from the list does it finish the activity.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, Hist_fav.listView.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.content_result).getVisibility());
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }
}

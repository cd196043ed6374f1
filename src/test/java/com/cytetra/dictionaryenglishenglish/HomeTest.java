/*
 * Tests the main screen from end to end. It checks that the app starts on the copied word
 * database, searches by typing and by voice, and opens a word into senses grouped by category. It
 * also checks that history, favourites, sharing, copying and speech stay in step with the
 * database. Each test starts from the Home that AppTest launches, with empty history and
 * favourites, and reads views, started intents, toasts and the speech shadow. Some tests write
 * rows directly through SQLiteDatabase or Home's static helper to set up cases the bundled data
 * lacks, then read the effect back on screen.
 */
package com.cytetra.dictionaryenglishenglish;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.speech.RecognizerIntent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.SpeakingTts.class)
public class HomeTest extends AppTest {

    @Test
    public void startCopiesTheDatabaseAndShowsTheHomePanels() {
        // A random word that occurs exactly once in the words table shows that the database was
        // copied and is being read.
        SQLiteDatabase db = database();
        Cursor c = db.rawQuery("select count(*) from words where word = ?", new String[]{text(home, R.id.txtV_rand_word)});
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        db.close();
        assertTrue(home.getSupportActionBar().isShowing());
        // The loading panel is gone once idle has delivered the result of the copy task.
        assertEquals(View.GONE, home.findViewById(R.id.lnr_load_p).getVisibility());
        assertEquals("0 words", text(home, R.id.txtV_count_fav));
        assertEquals("0 words", text(home, R.id.txtV_count_hist));
        assertTrue(shadowOf((WebView) home.findViewById(R.id.web_notes)).getLastLoadDataWithBaseURL().data.contains("100% offline"));
        assertTrue(((LinearLayout) home.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void aChoiceOfNonPersonalizedAdsIsKept() {
        ConsentInformation consent = ConsentInformation.getInstance(home);
        // A stored non-personalized choice must survive gprd_method, as the status the consent
        // library reports afterwards shows.
        consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        try {
            home.gprd_method();
            ConsentStatus[] kept = new ConsentStatus[1];
            // The listener writes the reported status into an array slot, because the anonymous
            // class cannot assign a local variable.
            consent.requestConsentInfoUpdate(new String[0], new ConsentInfoUpdateListener() {
                public void onConsentInfoUpdated(ConsentStatus status) { kept[0] = status; }
                public void onFailedToUpdateConsentInfo(String error) { }
            });
            assertEquals(ConsentStatus.NON_PERSONALIZED, kept[0]);
        } finally {
            // Resetting to UNKNOWN keeps the status set here from outlasting the test.
            consent.setConsentStatus(ConsentStatus.UNKNOWN);
        }
    }

    @Test
    public void typedSearchShowsHistoryListsByFirstLetterAndFilters() {
        // With empty history, search lists abandon, aesthetic and anchor, the words that begin
        // with a.
        click(home, R.id.search);
        assertEquals(asList("abandon", "aesthetic", "anchor"), titles(Home.listView));
        Home.searchView.setQuery("e", false);
        // aesthetic comes by its second form, esthetic
        assertEquals(asList("aesthetic", "eager"), titles(Home.listView));
        // Case is ignored and the query must start the word: eA keeps eager but drops aesthetic,
        // whose second form starts with es.
        Home.searchView.setQuery("eA", false);
        assertEquals(asList("eager"), titles(Home.listView));
        // Opening eager records it in history, so the next search starts from it.
        clickTitle(Home.listView, 0);
        home.onBackPressed();

        openSearch(Home.searchView);
        // Reopening search now lists the history, which holds only eager.
        assertEquals(asList("eager"), titles(Home.listView));
        Home.searchView.setQuery("q", false);
        assertEquals(asList("quickly"), titles(Home.listView));
        // Clearing the query goes back to the history list, not to the a words.
        Home.searchView.setQuery("", false);
        assertEquals(asList("eager"), titles(Home.listView));
    }

    @Test
    public void voiceSearchQueriesTheSpokenPhrase() {
        // The voice menu starts the recognizer for a result; sending back the phrase kindle lists
        // the matching word.
        shadowOf(home).clickMenuItem(R.id.action_search3);
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(asList("kindle")));
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        idle();
        assertEquals(asList("kindle"), titles(Home.listView));
    }

    @Test
    public void voiceSearchWithoutRecognizerSaysSo() {
        // With checkActivities on, the speech intent resolves to no activity, so the app must
        // catch the failure and show a toast.
        shadowOf(home.getApplication()).checkActivities(true);
        shadowOf(home).clickMenuItem(R.id.action_search3);
        assertEquals(home.getString(R.string.your_device_doesnt_support_speech_input), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingAWordShowsItsSensesByCategoryAndRecordsIt() {
        openAbandon();
        assertEquals("abandon", home.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, home.findViewById(R.id.content_result).getVisibility());
        assertEquals("abandon", text(home, R.id.texV_verb_word));
        // Abandon has no adjective senses, so that category is hidden while noun and verb show one
        // and two rows.
        assertEquals(View.GONE, home.findViewById(R.id.lnr_category_adjective).getVisibility());
        assertEquals(1, ((LinearLayout) home.findViewById(R.id.lnr_contents_noun)).getChildCount());
        assertEquals(2, ((LinearLayout) home.findViewById(R.id.lnr_contents_verb)).getChildCount());
        assertTrue(definition(home, R.id.lnr_contents_noun, 0).contains("1. a free and careless way"));
        assertTrue(definition(home, R.id.lnr_contents_verb, 0).contains("1. to leave someone"));
        String second = definition(home, R.id.lnr_contents_verb, 1);
        assertTrue(second.contains("2. to give up a plan"));
        // Examples are joined as bullet entities separated by br tags, and the synonyms follow
        // with bullets of their own.
        assertTrue(second.contains("&#8226; the match was abandoned because of rain<br>&#8226; we abandoned"));
        assertTrue(second.contains("synonyms: &#8226;drop &#8226; quit"));
        home.onBackPressed();
        // Leaving the word counts it once in history.
        assertEquals("1 words", text(home, R.id.txtV_count_hist));
    }

    @Test
    public void randomWordReloadsOpensAndSpeaks() {
        String first = text(home, R.id.txtV_rand_word);
        // Clicks reload up to thirty times until the word changes, since a reload can draw the
        // same word again.
        for (int i = 0; i < 30 && text(home, R.id.txtV_rand_word).equals(first); i++) {
            click(home, R.id.reload_random_word);
        }
        String word = text(home, R.id.txtV_rand_word);
        assertNotEquals(first, word);
        // The small play button speaks the random word, and tapping the word opens it in the
        // details.
        click(home, R.id.img_play2);
        assertEquals(word, shadowOf(Home.tts).getLastSpokenText());
        click(home, R.id.txtV_rand_word);
        assertEquals(word, text(home, R.id.txv_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.content_result).getVisibility());
    }

    @Test
    public void previousAndNextWrapAroundTheDictionary() {
        openAbandon();
        assertPreviousAndNextWrapFromAbandon(home);
    }

    @Test
    public void favouriteToggleAddsAndRemovesTheWord() {
        openAbandon();
        click(home, R.id.img_fav);
        // Each toggle writes the fav table and swaps both the icon and the toast.
        assertEquals(1, favourites());
        assertEquals(R.drawable.ic_favorite_black_24dp, drawableOf(home, R.id.img_fav));
        assertEquals(home.getString(R.string.word_added_t_favorites), ShadowToast.getTextOfLatestToast());
        click(home, R.id.img_fav);
        assertEquals(0, favourites());
        assertEquals(R.drawable.ic_favorite_border_black_24dp, drawableOf(home, R.id.img_fav));
        assertEquals(home.getString(R.string.word_deleted_f_favorites), ShadowToast.getTextOfLatestToast());

        // Coming back from sharing resumes Home, which closes the handle it counted through.
        click(home, R.id.btn_share_word);
        // Cycles Home through stop and restart as coming back from the share chooser does; the
        // toggle after that must still add.
        homeController.pause().stop().restart().start().resume();
        idle();
        click(home, R.id.img_fav);
        assertEquals(1, favourites());
        assertEquals(home.getString(R.string.word_added_t_favorites), ShadowToast.getTextOfLatestToast());
    }

    private int favourites() {
        // Counts through Home's own static helper; the first column of the cursor holds the total.
        Cursor c = Home.myDbHelper.get_count_fav();
        c.moveToFirst();
        return c.getInt(0);
    }

    @Test
    public void shareAndCopySendThePlainDefinitionWithTheAppLink() {
        openAbandon();
        click(home, R.id.btn_share_word);
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text gives the noun section first and then the verb section, with no HTML,
        // and ends with the app title and pr.link.
        assertTrue(text.startsWith("(Noun) abandon\n1. a free and careless way"));
        assertTrue(text.indexOf("(Verb) abandon") > text.indexOf("(Noun) abandon"));
        assertFalse(text.contains("<"));
        assertTrue(text.endsWith("English Dictionary\n" + pr.link));
        click(home, R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the same text on the clipboard and confirms with a toast.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(home.getString(R.string.copied_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speechSpeaksTheHeadwordAndDefinitionsAndASecondTapStops() {
        openAbandon();
        // The category play button speaks the headword itself.
        click(home, R.id.play_category_noun);
        assertEquals("abandon", shadowOf(Home.tts).getLastSpokenText());
        // Stopping first makes the next tap start speech.
        Home.tts.stop();
        clickDefinitionPlay(home, R.id.lnr_contents_verb, 1);
        String spoken = shadowOf(Home.tts).getLastSpokenText();
        // A definition is spoken as plain text, starting at its number.
        assertTrue(spoken.startsWith("2. to give up a plan"));
        assertFalse(spoken.contains("<"));
        // Tapping another definition while speech runs only stops it, so the last spoken text
        // stays the same.
        clickDefinitionPlay(home, R.id.lnr_contents_verb, 0);
        assertTrue(shadowOf(Home.tts).isStopped());
        assertEquals(spoken, shadowOf(Home.tts).getLastSpokenText());
    }

    @Test
    public void homeLinksOpenTheirScreensAndCountsRefreshOnReturn() {
        click(home, R.id.shar_app);
        // Each link starts its own screen; the history and favourites buttons also set Home.mode
        // to his or fav before opening Hist_fav.
        assertEquals("English Dictionary\n" + pr.link, shadowOf(home).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        click(home, R.id.rev_app);
        assertEquals(Rate.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.mode_history);
        assertEquals("his", Home.mode);
        assertEquals(Hist_fav.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.mode_favory);
        assertEquals("fav", Home.mode);
        assertEquals(Hist_fav.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        homeController.pause();
        // The favourite is added through Home's helper while Home is paused, so only resuming can
        // bring the new count on screen.
        Home.myDbHelper.openDataBase();
        Home.myDbHelper.add_fav(334);
        homeController.resume();
        assertEquals("1 words", text(home, R.id.txtV_count_fav));
    }

    @Test
    public void backAndUpReturnToTheHomePanelsThenBackLeaves() {
        openAbandon();
        // Back from the details returns to the home panels, and so does Up from the search list;
        // only back on the panels finishes Home.
        home.onBackPressed();
        assertHomePanels();
        openSearch(Home.searchView);
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertHomePanels();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Home panels mean links shown, list and results hidden, and the app title back in the bar.
     */
    private void assertHomePanels() {
        assertEquals(View.VISIBLE, home.findViewById(R.id.lnr_links).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.listView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.content_result).getVisibility());
        assertEquals("English Dictionary", home.getSupportActionBar().getTitle());
    }

    @Test
    public void aRestartKeepsTheDatabaseInsteadOfCopyingItAgain() {
        openAbandon();
        click(home, R.id.img_fav);
        // Destroying Home and launching again must reuse the existing database, so the favourite
        // and history row written before are still counted.
        homeController.pause().stop().destroy();
        launchHome();
        assertEquals("1 words", text(home, R.id.txtV_count_fav));
        assertEquals("1 words", text(home, R.id.txtV_count_hist));
    }

    @Test
    public void sensesAreNumberedPerCategorySkippingEmptyOnesAndSharedInCategoryOrder() {
        SQLiteDatabase db = database();
        // Rows are added under the id computed here; the assertions below read them back as senses
        // of eager.
        int id = 38176 * 38176 - 38176 + 2;
        db.execSQL("insert into defs values (?, 'Noun', 'someone keen to start', '', '')", new Object[]{id});
        // This blank adjective row gets no row of its own: the adjective list ends up with two
        // rows, and the filled sense is numbered 2.
        db.execSQL("insert into defs values (?, 'Adjective', '', '', '')", new Object[]{id});
        db.execSQL("insert into defs values (?, 'Adjective', 'full of keen interest', '', 'keen')", new Object[]{id});
        db.close();
        openSearch(Home.searchView);
        Home.searchView.setQuery("e", false);
        // After e, position 1 is eager, behind aesthetic.
        clickTitle(Home.listView, 1);
        assertEquals("eager", text(home, R.id.txv_name));
        assertEquals(2, ((LinearLayout) home.findViewById(R.id.lnr_contents_adj)).getChildCount());
        assertTrue(definition(home, R.id.lnr_contents_adj, 1).startsWith("<b style='color:#00574B' >2. full of keen interest</b><br><div"));
        // With every trailing column empty, the noun sense ends right after its br; the filled
        // last column of the adjective row adds a div after its heading.
        assertEquals("<b style='color:#00574B' >1. someone keen to start</b><br>", definition(home, R.id.lnr_contents_noun, 0));
        click(home, R.id.btn_share_word);
        String text = shadowOf(home).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The shared text puts the noun section before the adjective one.
        assertTrue(text.startsWith("(Noun) eager\n1. someone keen to start"));
        assertTrue(text.indexOf("(Adjective) eager") > text.indexOf("(Noun) eager"));
    }

    @Test
    public void reopeningAWordFromTheHistoryMovesItFirst() {
        SQLiteDatabase db = database();
        // Abandon is older than zephyr, so the history search lists zephyr first.
        db.execSQL("insert into hist values (?, '2026-01-01 10:00:00')", new Object[]{334});
        db.execSQL("insert into hist values (?, '2026-01-02 10:00:00')", new Object[]{147254});
        db.close();
        openSearch(Home.searchView);
        assertEquals(asList("zephyr", "abandon"), titles(Home.listView));
        // Opening abandon again moves it to the front of the history.
        clickTitle(Home.listView, 1);
        home.onBackPressed();
        openSearch(Home.searchView);
        assertEquals(asList("abandon", "zephyr"), titles(Home.listView));
    }
}

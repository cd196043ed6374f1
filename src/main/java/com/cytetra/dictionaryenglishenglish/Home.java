/*
 * Runs the dictionary's main screen. While a background task prepares the word database, a splash
 * panel is shown; once it finishes, a random word, the favourite and history counts, an ad banner
 * and the search bar appear. Typed or spoken search text fills a list from history or from the
 * database. Opening a word runs a second background task that reads its senses into the shared
 * myword, may record history, and draws one HTML WebView with a speak button per sense under noun,
 * adjective, verb and adverb sections. Many views and the database helper are static fields so the
 * static nested task and static helpers can reach them, and share, copy, favourite and speech
 * actions all read myword.
 */
package com.cytetra.dictionaryenglishenglish;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Also serves as the TextToSpeech init listener, so onInit runs on this activity once the engine
 * built in onCreate is ready.
 */
public class Home extends AppCompatActivity implements TextToSpeech.OnInitListener{
    LinearLayout lnr_links;
    static ImageView img_fav;
    private AdView mAdView;
    ArrayList<Model> arrayList = new ArrayList<>();
    /**
     * Holds "home" on this screen and is set to "his" or "fav" just before Hist_fav starts; being
     * static, it keeps its last value across screens.
     */
    static String mode = "home";
    static ListView listView;
    static TextView txv_name,txv_load;
    /**
     * c_word is the cursor LongOperation reads a word's sense rows from; it is closed as soon as
     * those rows are copied into myword.
     */
    public static Cursor c_word,c_words;
    static DatabaseHelper myDbHelper;
    ListViewAdapter adapter;
    static SearchView searchView;
    /**
     * When 1, the next load_detals_by_id shows the loading panel once and resets this to 0.
     */
    static int lnr_load_status;
    public static MenuItem menu_search_op2,menu_delete_op,menu_filter_op,menu_sort_op;
    static LinearLayout lnr_load,lnr_slid,lnr_infos,lnr_nav_bottom;
    static TextView texV_noun_word,texV_verb_word,texV_adjective_word,texV_adverb_word;
    static LinearLayout lnr_category_noun,lnr_category_verb,lnr_category_adjective,lnr_category_adverb;
    static ActionBar actionBar;
    static ScrollView content_result;
    /**
     * The word currently shown; LongOperation fills it and the share, copy, favourite and category
     * speak actions read it.
     */
    static word myword;
    MenuItem myActionMenuItem2;
    /**
     * Static so the listeners made by the static create_view can speak; own_tts keeps this
     * instance's own engine.
     */
    static TextToSpeech tts;
    TextToSpeech own_tts;
    /**
     * Application context set in onCreate; create_view is static and builds its views with it
     * through getAppContext.
     */
    private static Context context;
    private final int REQ_CODE_SPEECH_INPUT = 100;
    WebView web_notes;
    /**
     * serach_by_audio is 1 only between a voice result and the next key event, steering the query
     * listener to a database search. id_rand_word_loaded starts at -3, so opening the random word
     * before one has loaded takes LongOperation's random branch.
     */
    int serach_by_audio=0,id_rand_word_loaded = -3;
    ImageView img_play2;
    static LinearLayout lnr_contents_noun,lnr_contents_adj,lnr_contents_verb,lnr_contents_adv;
    /**
     * Plain HTML of each sense on screen, in creation order; a speak button's view id is its index
     * here, and the list is cleared before each word is drawn.
     */
    static ArrayList<String> arr_items = new ArrayList<String>();
    static int btn_audio_id = -1;
    static AsyncTask<?, ?, ?> runningTask;
    /**
     * Speech rate passed to every speak call; TextToSpeech treats 1.0 as normal, so 0.8 is
     * slightly slower.
     */
    static float audio_vetese = 0.8f;
    static String txt = "",def_in_text= "";
    ConsentForm form;
    LinearLayout lnr_load_p;
    TextView txtV_rand_word,txtV_count_fav,txtV_count_hist;
    /**
     * When 1, the next successful word load writes a history entry; LongOperation resets it to 0
     * after every successful load.
     */
    static int inter_from;
    public static Context getAppContext() {
        return Home.context;
    }
    private static final String TAG = "Home";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must be set before any word is drawn, since create_view builds its views from this
        // context.
        context = getApplicationContext();
        actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_home_black_24dp);
        actionBar.setTitle(getResources().getString(R.string.app_name));
        actionBar.setDisplayHomeAsUpEnabled(false);
        // Stays hidden behind the splash panel until LongOperation2 finishes and shows it.
        actionBar.hide();
        img_play2 = findViewById(R.id.img_play2);
        web_notes = findViewById(R.id.web_notes);
        lnr_slid = findViewById(R.id.lnr_slid);
        lnr_load = findViewById(R.id.lnr_load);
        listView = findViewById(R.id.listView);
        txv_name = findViewById(R.id.txv_name);
        lnr_links = findViewById(R.id.lnr_links);
       img_fav = findViewById(R.id.img_fav);
        lnr_nav_bottom = findViewById(R.id.lnr_nav_bottom);
        listView.setVisibility(View.GONE);
        lnr_load_p = findViewById(R.id.lnr_load_p);
        txv_load = findViewById(R.id.txv_load);
        lnr_infos  = findViewById(R.id.lnr_infos);
        txtV_rand_word = findViewById(R.id.txtV_rand_word);
        txtV_count_fav = findViewById(R.id.txtV_count_fav);
        txtV_count_hist = findViewById(R.id.txtV_count_hist);
        // Needs web_notes, found above, and starts the database task whose onPostExecute hides
        // lnr_load_p, made visible at the end of this method.
        checkdb();
        lnr_nav_bottom.setVisibility(View.GONE);
        lnr_infos.setVisibility(View.GONE);
        lnr_load.setVisibility(View.GONE);
        // The consent request runs alongside the database setup; its listener may show a consent
        // form later.
        gprd_method();
        // Engine setup is asynchronous; onInit on this activity reports when it is ready.
        tts = new TextToSpeech(this, this);
        own_tts = tts;

        myword = new word();

        texV_noun_word = findViewById(R.id.texV_noun_word);
        texV_adjective_word = findViewById(R.id.texV_adjective_word);
        texV_verb_word = findViewById(R.id.texV_verb_word);
        texV_adverb_word = findViewById(R.id.texV_adverb_word);

        lnr_category_adjective = findViewById(R.id.lnr_category_adjective);
        lnr_category_verb = findViewById(R.id.lnr_category_verb);
        lnr_category_adverb = findViewById(R.id.lnr_category_adverb);
        lnr_category_noun = findViewById(R.id.lnr_category_noun);
        content_result =  findViewById(R.id.content_result);

        lnr_contents_noun = findViewById(R.id.lnr_contents_noun);
        lnr_contents_adj = findViewById(R.id.lnr_contents_adj);
        lnr_contents_verb = findViewById(R.id.lnr_contents_verb);
        lnr_contents_adv = findViewById(R.id.lnr_contents_adv);


        content_result.setVisibility(View.GONE);

        lnr_load_p.setVisibility(View.VISIBLE);

    }

    public void reload_random_word(View view){
        load_rand_word();
    }

    /**
     * Reads one row from get_rand_word: column 0 is kept as id_rand_word_loaded for load_random
     * and column 1 is shown on the card. With no row, both the id and the text keep their previous
     * values. The database is opened and closed around the read, so myDbHelper must already exist,
     * which is true only after LongOperation2 has run.
     */
    public void load_rand_word(){

        myDbHelper.openDataBase();

        Cursor c = myDbHelper.get_rand_word();

        if (c.moveToFirst()) {
            id_rand_word_loaded = c.getInt(0);
            txtV_rand_word.setText(c.getString(1));
        }
        c.close();

        myDbHelper.close();
    }


    /**
     * Each count cursor's first column is shown followed by the localized words label, so a count
     * of 12 is shown as 12 and that label. A cursor with no row leaves its text unchanged.
     */
    public void load_counts_fav_hist(){

        myDbHelper.openDataBase();

        Cursor c = myDbHelper.get_count_fav();

        if (c.moveToFirst()) {
            txtV_count_fav.setText(c.getString(0) + " " + getResources().getString(R.string.words));
        }

        Cursor c2 = myDbHelper.get_count_hist();

        if (c2.moveToFirst()) {
            txtV_count_hist.setText(c2.getString(0) + " " + getResources().getString(R.string.words));
        }
        c.close();
        c2.close();

        myDbHelper.close();
    }

    /**
     * Starts the system speech recognizer in US English with a free-form model; the result arrives
     * in onActivityResult under REQ_CODE_SPEECH_INPUT. A device with no recognizer gets a toast
     * instead.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,getString(R.string.say_the_word_you_want_search_for));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),getString(R.string.your_device_doesnt_support_speech_input),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int request_code, int result_code, Intent i) {

        super.onActivityResult(request_code, result_code, i);
        switch (request_code) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled recognition or missing data leaves the search box as it was;
                // otherwise only the first match is used.
                if (result_code == RESULT_OK && null != i) {
                    ArrayList<String> result = i
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Set before setQuery because setQuery triggers onQueryTextChange, which then
                    // searches the database with the whole spoken phrase instead of filtering the
                    // current list.
                    serach_by_audio = 1;
                    searchView.setQuery(result.get(0),false);
                    // Keeps the keyboard hidden so it doesn't cover the list loaded for the spoken
                    // word.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                break;
            }
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key event reaching the activity ends voice mode, so later typed edits take the
        // in-memory filter path again.
        serach_by_audio = 0;
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Returns the screen to its home state: search collapsed, result, list and word panels hidden,
     * links shown, and the counts reread, since favourites or history may have changed while a
     * word was open.
     */
    public boolean onSupportNavigateUp(){
        searchView.onActionViewCollapsed();
        content_result.setVisibility(View.GONE);
        lnr_nav_bottom.setVisibility(View.GONE);
        lnr_infos.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        lnr_links.setVisibility(View.VISIBLE);
        actionBar.setTitle(getResources().getString(R.string.app_name));
        actionBar.setDisplayHomeAsUpEnabled(false);
        load_counts_fav_hist();
        return true;
    }

    /**
     * Acts as a toggle: a tap while speaking stops playback instead of queueing the word;
     * otherwise the word is spoken at audio_vetese, flushing anything queued.
     */
    public void play_audio_general(String word){

        if (tts.isSpeaking()) {
            tts.stop();
        } else {

            tts.setSpeechRate(audio_vetese);
            tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
        }

    }

    /**
     * The four category buttons all speak the word's name, not a definition; per-sense speech
     * comes from the buttons create_view adds.
     */
    public void play_category_noun(View v){
        play_audio_general(myword.getName1());
    }

    public void play_category_adverb(View v){
        play_audio_general(myword.getName1());
    }

    public void play_category_verb(View v){
        play_audio_general(myword.getName1());
    }

    public void play_category_adjective(View v){
        play_audio_general(myword.getName1());
    }

    /**
     * Speaks whatever text the random word card currently shows.
     */
    public void play_word(View v){
        play_audio_general(txtV_rand_word.getText().toString());
    }





    /**
     * Prepares the screen for a new word, then hands the id to LongOperation, which loads and
     * draws it asynchronously. content_result stays hidden until that task succeeds, so a failed
     * lookup leaves only the loading panel, if shown. Uses only static fields; searchView must
     * already exist, which requires the options menu to have been created.
     */
    public static void load_detals_by_id(int id){

        if (lnr_load_status == 1){
            lnr_load.setVisibility(View.VISIBLE);
            lnr_load_status = 0;
        }

        content_result.setVisibility(View.GONE);

        actionBar.setDisplayHomeAsUpEnabled(true);

        searchView.onActionViewCollapsed();

        listView.setVisibility(View.GONE);

        LongOperation task =  new LongOperation();

        task.execute(id);
    }

    /**
     * Fills the search list from history, newest first, with adapter mode 1; columns 0 to 3 of
     * each row go into a Model in that order. An empty history falls back to load_data_all with
     * the filter "a", which closes the database itself; otherwise the database is closed here
     * before the adapter is built.
     */
    public void load_data_hist(){

        actionBar.setDisplayHomeAsUpEnabled(true);
        mode = "home";

        lnr_nav_bottom.setVisibility(View.GONE);
        lnr_infos.setVisibility(View.GONE);

        arrayList.clear();
        myDbHelper.openDataBase();

        Cursor c_auto = myDbHelper.getDataHist("hist.date desc");


        while (c_auto.moveToNext()) {

            Model model = new Model(
                    c_auto.getInt(0),
                          c_auto.getString(1),
                          c_auto.getString(2),
                          c_auto.getString(3));
            arrayList.add(model);


        }
        c_auto.close();




        if (arrayList.isEmpty()){
            load_data_all("a");
        }else{

            myDbHelper.close();


            adapter = new ListViewAdapter(this,arrayList,1);

            listView.setAdapter(adapter);

            listView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Rebuilds arrayList from getDataAll(filtre) and shows it with adapter mode 0;
     * onQueryTextChange later narrows this same adapter with filter(). Building a new adapter on
     * each call drops any earlier filter state.
     */
    public void load_data_all(String filtre){

        actionBar.setDisplayHomeAsUpEnabled(true);
        mode = "home";

        lnr_nav_bottom.setVisibility(View.GONE);
        lnr_infos.setVisibility(View.GONE);

        lnr_links.setVisibility(View.GONE);

        arrayList.clear();

        myDbHelper.openDataBase();

        Cursor c_auto = myDbHelper.getDataAll(filtre);


        while (c_auto.moveToNext()) {

            Model model = new Model(c_auto.getInt(0),
                                c_auto.getString(1),
                               c_auto.getString(2),
                               c_auto.getString(3));

            arrayList.add(model);
        }
        c_auto.close();
        myDbHelper.close();

        adapter = new ListViewAdapter(this,arrayList,0);

        listView.setAdapter(adapter);

        listView.setVisibility(View.VISIBLE);
    }


    /**
     * Shows pr.notes in web_notes and starts LongOperation2; myDbHelper is usable only after that
     * task's onPostExecute has run.
     */
    public void checkdb() {

        web_notes.loadDataWithBaseURL("", pr.notes, pr.mimeType, pr.encoding, "");
        new LongOperation2().execute();

    }


    /**
     * Creates and opens the database helper off the UI thread, then reveals the main screen on the
     * UI thread. An IOException from createDataBase becomes an Error and an SQLException from
     * openDataBase is rethrown, so either one ends the task without reaching onPostExecute.
     */
    private final class LongOperation2 extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            // myDbHelper is first assigned here, which is why onResume checks lnr_load_p before
            // using it.
            myDbHelper = new DatabaseHelper(Home.this);

            try {

                myDbHelper.createDataBase();

            } catch (IOException ioe) {

                throw new Error("Unable to create database");

            }

            try {

                myDbHelper.openDataBase();

            } catch (SQLException sqle) {

                throw sqle;

            }


            return null;
        }

        /**
         * Runs on the UI thread: loads the banner, hides the splash panel, shows the action bar
         * hidden in onCreate, and fills the random word and the counts.
         */
        @Override
        protected void onPostExecute(String result) {

            load_bnr();
            lnr_load_p.setVisibility(View.GONE);
            actionBar.show();

            load_rand_word();
            load_counts_fav_hist();
        }

    }

    /**
     * Builds the search bar. The action_search2 item holds the SearchView, stored in the static
     * searchView that load_detals_by_id, onBackPressed and onSupportNavigateUp rely on. The
     * action_search3 item is the voice button handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem item2 = menu.findItem(R.id.action_search2);
        myActionMenuItem2 = menu.findItem(R.id.action_search3);

        searchView = (SearchView) item2.getActionView();
        searchView.setQueryHint(getResources().getString(R.string.global));

        // Returning false lets the SearchView collapse as usual after the list is hidden and the
        // links are shown.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                    listView.setVisibility(View.GONE);
                    lnr_links.setVisibility(View.VISIBLE);


                return false;

            }
        });

        // Expanding the search shows recent history first, or all words filtered by "a" when
        // history is empty.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnr_links.setVisibility(View.GONE);
                load_data_hist();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Returning false leaves submission to the SearchView's default handling; results come
            // only from text changes.
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            // Chooses a source by the shape of the query. Empty text shows history, and a single
            // character queries the database, so typing "c" loads rows for "c". A voice result
            // queries the database with the full phrase. Longer typed text such as "ca" filters,
            // in memory, the list already loaded for "c". Returning true marks the change as
            // handled.
            @Override
            public boolean onQueryTextChange(String newText) {
                if(TextUtils.isEmpty(newText)){

                    load_data_hist();


                }else if (newText.length() == 1){

                    load_data_all(newText);

                }else if (serach_by_audio == 1) {
                    load_data_all(newText);
                }else{
                    adapter.filter(newText);
                }

                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Expands the search bar first so the spoken result has a visible box to land in.
        if (id == R.id.action_search3){
            searchView.setIconified(false);
            promptSpeechInput();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both history and favourites open Hist_fav; only mode tells which list was requested.
     */
    public void mode_history(View v){ mode = "his"; startActivity(new Intent(this, Hist_fav.class)); }

    public void mode_favory(View v){ mode = "fav";startActivity(new Intent(this, Hist_fav.class)); }

    /**
     * Toggles favourite state from in_fav, which LongOperation leaves as "1" or "0" after a
     * successful load. "1" removes the favourite and anything else adds it, and the heart icon,
     * toast and in_fav are updated to match.
     */
    public void btn_fav(View v){
        myDbHelper.openDataBase();
        if (myword.getIn_fav().equals("1")){

            myDbHelper.delete_fav(myword.getId()+"");
            img_fav.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            Toast.makeText(this, getResources().getString(R.string.word_deleted_f_favorites), Toast.LENGTH_SHORT).show();
            myword.setIn_fav("0");

        }else {
            myDbHelper.add_fav(myword.getId());
            img_fav.setImageResource(R.drawable.ic_favorite_black_24dp);
            Toast.makeText(this, getResources().getString(R.string.word_added_t_favorites), Toast.LENGTH_SHORT).show();
            myword.setIn_fav("1");
        }




    }

    /**
     * Turns HTML into plain text for speech, sharing and copying. Android N and later take the
     * mode flag; earlier versions only have the one-argument form. For example, "<b>1. a
     * fruit</b><br>" becomes "1. a fruit" followed by a line break.
     */
    public static String stripHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    /**
     * Shares the plain text of the current word's senses, then the app name and pr.link on a new
     * line, through any app that accepts plain text.
     */
    public void btn_share_word(View v){

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,stripHtml(get_pur_definition())+ getResources().getString(R.string.app_name) + "\n" + pr.link);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }

    /**
     * Copies the same text that btn_share_word sends. Below Honeycomb only the old text clipboard
     * exists, so it is used there; later versions put a plain ClipData on the primary clip, and
     * the annotations cover the use of both APIs.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")

    public void btn_copy(View v) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(stripHtml(get_pur_definition())+ getResources().getString(R.string.app_name) + "\n" + pr.link);
            Toast.makeText(getApplicationContext(), "Item Copied", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("Text Label",stripHtml(get_pur_definition())+ getResources().getString(R.string.app_name) + "\n" + pr.link);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.copied_successfully), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Back first leaves search or an open word and returns to the home layout, rereading the
     * counts; only from the home layout does it fall through to the default behaviour, which
     * closes the screen.
     */
    @Override
    public void onBackPressed() {

        if (!searchView.isIconified() || content_result.getVisibility() == View.VISIBLE){
            searchView.onActionViewCollapsed();
            actionBar.setTitle(getResources().getString(R.string.app_name));
            actionBar.setDisplayHomeAsUpEnabled(false);
            listView.setVisibility(View.GONE);
            lnr_links.setVisibility(View.VISIBLE);
            lnr_nav_bottom.setVisibility(View.GONE);
            lnr_infos.setVisibility(View.GONE);
            content_result.setVisibility(View.GONE);
            load_counts_fav_hist();
        }else{
            super.onBackPressed();
        }

    }

    /**
     * Opens the card's random word by id; if no random word has loaded yet, the id is still -3 and
     * LongOperation picks a random word instead.
     */
    public void load_random(View v){
        lnr_links.setVisibility(View.GONE);
          load_detals_by_id(id_rand_word_loaded); }

    /**
     * Expanding the SearchView goes through its search-click listener, which loads history.
     */
    public void search(View v){ searchView.setIconified(false);  }




    /**
     * Initializes Mobile Ads with pr.id and adds a banner with ad unit pr.bnr to the adView
     * container. The banner is created in code, so the layout only supplies its parent; it is
     * called from LongOperation2's onPostExecute.
     */
    private void load_bnr(){

        MobileAds.initialize(Home.this,pr.id);

        mAdView = new AdView(Home.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(pr.bnr);

        AdRequest adRequest = new AdRequest.Builder().build();
        if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
            mAdView.loadAd(adRequest);
        }

        LinearLayout layout = findViewById(R.id.adView);
        layout.addView(mAdView);

    }
    /**
     * Asks the consent SDK for the stored status of the listed publisher. A known status is
     * written back unchanged. An unknown status shows a consent form with personalized and
     * non-personalized options when the request is in the EEA or the location is unknown, and
     * otherwise records PERSONALIZED. Failures are only logged.
     */
    public void gprd_method(){

        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};

        ConsentInformation consentInformation = ConsentInformation.getInstance(Home.this);

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                Log.d(TAG, "onConsentInfoUpdated");
                switch (consentStatus){

                    case PERSONALIZED:
                        Log.d(TAG, "PERSONALIZED");
                        ConsentInformation.getInstance(Home.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                        break;
                    case NON_PERSONALIZED:
                        Log.d(TAG, "NON_PERSONALIZED");
                        ConsentInformation.getInstance(Home.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        break;

                    case UNKNOWN:
                        Log.d(TAG, "UNKNOWN");
                        if (ConsentInformation.getInstance(Home.this).isRequestLocationInEeaOrUnknown()){

                            // If pr.link_privacy doesn't parse, the stack trace is printed and
                            // privacyUrl is still null when passed to the form builder.
                            URL privacyUrl = null;

                            try {
                                privacyUrl = new URL(pr.link_privacy);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();

                            }
                            form = new ConsentForm.Builder(Home.this, privacyUrl)
                                    .withListener(new ConsentFormListener() {
                                        @Override
                                        public void onConsentFormLoaded() {
                                            Log.d(TAG, "onConsentFormLoaded");
                                            showform(); }   @Override public void onConsentFormOpened() { Log.d(TAG, "onConsentFormOpened");}
                                        @Override
                                        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                            Log.d(TAG, "onConsentFormClosed"); }  @Override public void onConsentFormError(String errorDescription) {
                                            Log.d(TAG, "onConsentFormError"); Log.d(TAG, errorDescription);}
                                    }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
                            // Loading is asynchronous; the form is shown from onConsentFormLoaded
                            // through showform, and the choice made in it is only logged.
                            form.load();
                        }else {
                            Log.d(TAG, "PERSONALIZED else");
                            ConsentInformation.getInstance(Home.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                        }

                        break;

                }

            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.d(TAG, "onFailedToUpdateConsentInfo");
                Log.d(TAG, errorDescription);
            }
        });
    }

    /**
     * Shows the consent form once it has loaded; does nothing if no form was built.
     */
    private void showform(){
        if (form != null){
            Log.d(TAG, "show ok");
            form.show();
        }
    }

    /**
     * Shares the app name and pr.link as plain text.
     */
    public void shar_app(View v){

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n" + pr.link);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
    public void rev_app(View v){
        startActivity(new Intent(this, Rate.class));
    }

    public void btn_zoom_out(View v){

    }
    /**
     * Sets English when the engine starts; missing or unsupported language data is only logged,
     * and later speak calls still go to the same engine.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.ENGLISH);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }
    /**
     * Shuts down the engine this screen made. tts is shared, so a newer screen's engine is left.
     */
    @Override
    protected void onDestroy() {
        own_tts.shutdown();
        super.onDestroy();
    }
    /**
     * Formats one numbered sense as HTML: a bold description, then an italic bulleted example and
     * a synonyms block ending in a rule, each only when non-empty. For example, pos 2, "a fruit",
     * an empty example and synonyms "pear" give the bold "2. a fruit" line and the synonyms block,
     * with no example line.
     */
    public static String creat_txt(int pos,String description,String example,String synonyms){
        String txt;
        txt = "<b style='color:#00574B' >"+pos+". "+description+"</b><br>";
        if (!example.isEmpty()){

            txt += "<i  style='color:green'> &#8226; "+ example + "</i>";
        }
        if (!synonyms.isEmpty()){

            txt += "<div  style='color:black'>synonyms: &#8226;"+ synonyms + "</div><hr>";
        }
        return txt;
    }

    /**
     * Adds one row to layout: a WebView showing txt, weighted to fill the width, followed by a
     * speak button. The listener reads the tapped view's id back, so one listener body speaks
     * whichever sense was tapped, as plain text. Because arr_items is shared by all four sections,
     * ids run on across them: two nouns get 0 and 1, and a following adjective gets 2.
     */
    public static void create_view(String txt,LinearLayout layout){


        arr_items.add(txt);

        LinearLayout lnr = new LinearLayout(getAppContext());
        ImageView img_play = new ImageView(getAppContext());
        // the view id is the index of its text in arr_items, used by the click listener
        img_play.setId(arr_items.size() - 1);
        img_play.setBackgroundResource(R.drawable.ic_volume_up_black_24dp);

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1);

        WebView web_def = new WebView(getAppContext());
        web_def.setLayoutParams(layoutparams);

        lnr.setLayoutParams(layoutparams);
        web_def.loadDataWithBaseURL("", txt, "text/html", "UTF-8", "");
        lnr.addView(web_def);
        lnr.addView(img_play);
        layout.addView(lnr);
        img_play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Same toggle as play_audio_general: a tap while speaking only stops the speech.
                if (tts.isSpeaking()) {
                    tts.stop();
                } else {

                    tts.setSpeechRate(audio_vetese);
                    tts.speak(stripHtml(arr_items.get(v.getId())), TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });

    }


    /**
     * Previous and next are both found relative to myword's id, so a word must already have been
     * loaded.
     */
    public void move_to_prev(View v){

        load_detals_by_id(-1);

    }

    public void move_to_next(View v){

               load_detals_by_id(-2);


    }
    /**
     * Reads a word's sense rows into myword on a background thread, then draws them on the UI
     * thread. As a static class it reaches the screen only through static fields. An id of 0 skips
     * the database and returns "", which onPostExecute treats as a failed load.
     */
    private static final class LongOperation extends AsyncTask<Integer, Void, String> {

        // id > 0 loads that word, -1 the previous one, -2 the next one, other negative ids a random one
        @Override
        protected String doInBackground(Integer... params) {
            String res = "";


            if (params[0] != 0) {

                myDbHelper.openDataBase();


                if (params[0] > 0) {

                    c_word = myDbHelper.get_detals_by_id(params[0]);

                }else if (params[0] == -1){
                        // Fixed pairs are checked here: at id 334 the previous lookup is given
                        // 147255, and at 147254 the next lookup is given 333; every other id is
                        // passed on unchanged.
                        if (myword.getId() != 334){
                            c_word = myDbHelper.get_detals_by_rand_l(myword.getId());
                        }  else{
                            c_word = myDbHelper.get_detals_by_rand_l(147255);
                        }

                }else  if (params[0] == -2){

                        if (myword.getId() != 147254){
                            c_word = myDbHelper.get_detals_by_rand_r(myword.getId());
                        } else{
                            c_word = myDbHelper.get_detals_by_rand_r(333);
                        }

                }else{
                    c_word = myDbHelper.get_detals_by_rand();
                }





                // Parallel lists: index i in categories, descriptions, examples and synonyms all
                // come from the same row, and myword and the drawing loop rely on that order.
                ArrayList<String> descriptions = new ArrayList<String>();
                ArrayList<String> ex = new ArrayList<String>();
                ArrayList<String> syn = new ArrayList<String>();
                ArrayList<String> categories = new ArrayList<String>();

                int id = 0;
                String name = "", in_fav = "", in_hist = "";
                int f = 0;

                // Each row is one sense. The id, name and flags are overwritten on every row, so
                // the last row's values are kept, and f records that at least one row was read.
                // Line breaks in examples become bulleted HTML lines, so "x\ny" becomes
                // "x<br>&#8226; y"; synonyms get a bullet between their lines.
                while (c_word.moveToNext()) {

                    f = 1;

                    categories.add(c_word.getString(4));
                    descriptions.add(c_word.getString(5));
                    ex.add(c_word.getString(6).replace("\n","<br>&#8226; "));
                    syn.add(c_word.getString(7).replace("\n"," &#8226; "));
                    id = c_word.getInt(0);
                    name= c_word.getString(1);
                    in_fav= c_word.getString(2);
                    in_hist= c_word.getString(3);
                }
                c_word.close();
                myDbHelper.close();

                // With no rows, myword keeps the previous word and res stays "", so nothing new is
                // drawn.
                if (f == 1) {

                    myword.set_data(id,name,in_fav,in_hist,categories,descriptions,ex,syn);






                    // A word whose in_hist is non-null has its history row deleted before add_his
                    // runs; in both branches in_hist becomes "1".
                    if (inter_from == 1){

                        if (myword.getIn_hist() != null){
                            myDbHelper.openDataBase();
                            myDbHelper.delete_his(myword.getId()+"");
                            myDbHelper.add_his(myword.getId());
                            myword.setIn_hist("1");
                        }else {
                            myDbHelper.openDataBase();

                            myDbHelper.add_his(myword.getId());

                            myword.setIn_hist("1");
                        }
                        myDbHelper.close();

                    }

                    // Reset after every successful load, so only the load that follows inter_from
                    // being set writes history.
                    inter_from = 0;

                    res = "yes";



                }

            }
            return res;
        }

        /**
         * Clears every section and arr_items before checking the result, so speak-button ids
         * restart at 0 for each word and a failed load leaves the sections empty.
         */
        @Override
        protected void onPostExecute(String result) {

            lnr_contents_noun.removeAllViews();
            lnr_contents_adj.removeAllViews();
            lnr_contents_verb.removeAllViews();
            lnr_contents_adv.removeAllViews();

            arr_items.clear();



            // Senses are grouped into four sections, each with its own numbering. Rows with an
            // empty description or a category other than the four names are skipped. For example,
            // rows Noun, Verb, Noun are numbered noun 1, verb 1, noun 2.
            if (result.equals("yes")){
                txv_name.setText(myword.getName1());
                actionBar.setTitle(myword.getName1());

                int poss1 =0;
                int poss2 =0;
                int poss3 =0;
                int poss4 =0;

                for (int i=0;i<myword.getDescriptions().size();i++){
                    txt = "";
                    if (myword.getCategories().get(i).equals("Noun")) {
                        if (!myword.getDescriptions().get(i).isEmpty()) {
                            poss1=poss1+1;
                            txt = creat_txt(poss1, myword.getDescriptions().get(i), myword.getExamples().get(i), myword.getSynonyms().get(i));

                            create_view(txt, lnr_contents_noun);
                        }
                    } else if (myword.getCategories().get(i).equals("Adjective")) {
                        if (!myword.getDescriptions().get(i).isEmpty()) {
                        poss2=poss2+1;
                        txt = creat_txt(poss2, myword.getDescriptions().get(i), myword.getExamples().get(i), myword.getSynonyms().get(i));

                            create_view(txt, lnr_contents_adj);
                        }

                    }else if (myword.getCategories().get(i).equals("Verb")) {
                        if (!myword.getDescriptions().get(i).isEmpty()) {
                        poss3=poss3+1;
                        txt = creat_txt(poss3, myword.getDescriptions().get(i), myword.getExamples().get(i), myword.getSynonyms().get(i));

                        create_view(txt, lnr_contents_verb);
                        }
                    }else if (myword.getCategories().get(i).equals("Adverb")) {
                        if (!myword.getDescriptions().get(i).isEmpty()) {
                            poss4=poss4+1;
                            txt = creat_txt(poss4, myword.getDescriptions().get(i), myword.getExamples().get(i), myword.getSynonyms().get(i));

                            create_view(txt, lnr_contents_adv);
                        }
                    }

                }



                // A section is shown only if at least one of its senses was drawn, so a word with
                // no verb senses hides the verb block.
                if (poss1 > 0){
                    lnr_category_noun.setVisibility(View.VISIBLE);
                    texV_noun_word.setText(myword.getName1());
                }  else
                {
                    lnr_category_noun.setVisibility(View.GONE);
                }

                if (poss2 > 0){
                    lnr_category_adjective.setVisibility(View.VISIBLE);
                    texV_adjective_word.setText(myword.getName1());
                } else
                {
                    lnr_category_adjective.setVisibility(View.GONE);
                }

                if (poss3 > 0){
                    lnr_category_verb.setVisibility(View.VISIBLE);
                    texV_verb_word.setText(myword.getName1());
                } else
                {
                    lnr_category_verb.setVisibility(View.GONE);
                }

                if (poss4 > 0){
                    lnr_category_adverb.setVisibility(View.VISIBLE);
                    texV_adverb_word.setText(myword.getName1());
                } else
                {
                    lnr_category_adverb.setVisibility(View.GONE);
                }



                lnr_load.setVisibility(View.GONE);
                content_result.setVisibility(View.VISIBLE);
                lnr_nav_bottom.setVisibility(View.VISIBLE);
                lnr_infos.setVisibility(View.VISIBLE);

                // Any non-null in_fav from the cursor counts as a favourite; it is normalized to
                // "1" or "0" so btn_fav can compare strings.
                if (myword.getIn_fav() != null){
                    myword.setIn_fav("1");
                    img_fav.setImageResource(R.drawable.ic_favorite_black_24dp);
                }else{
                    myword.setIn_fav("0");
                    img_fav.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                }



            }

        }
    }

    /**
     * Builds the HTML used for sharing and copying. It repeats the on-screen numbering per
     * category with creat_txt, then joins the sections in the fixed order noun, adjective, verb,
     * adverb, whatever the row order. Each present section starts with "(Noun) name<br>" or the
     * matching label and ends with a dashed line. A word with no usable sense gives "".
     */
    public String get_pur_definition(){

        String def = "";
        String desc_noun = "";
        String desc_adj = "";
        String desc_verb = "";
        String desc_adv = "";

        int poss1 =0;
        int poss2 =0;
        int poss3 =0;
        int poss4 =0;

        for (int i=0;i<myword.getDescriptions().size();i++){

            if (myword.getCategories().get(i).equals("Noun")) {
                if (!myword.getDescriptions().get(i).isEmpty()) {
                    poss1 = poss1 + 1;

                    desc_noun = desc_noun + creat_txt(poss1, myword.getDescriptions().get(i), myword.getExamples().get(i), myword.getSynonyms().get(i));

                }

            } else if (myword.getCategories().get(i).equals("Adjective")) {
                if (!myword.getDescriptions().get(i).isEmpty()) {
                    poss2 = poss2 + 1;
                    desc_adj = desc_adj + creat_txt(poss2, myword.getDescriptions().get(i), myword.getExamples().get(i), myword.getSynonyms().get(i));

                }

            } else if (myword.getCategories().get(i).equals("Verb")) {

                if (!myword.getDescriptions().get(i).isEmpty()) {
                    poss3 = poss3 + 1;
                    desc_verb = desc_verb + creat_txt(poss3, myword.getDescriptions().get(i), myword.getExamples().get(i), myword.getSynonyms().get(i));

                }
            } else if (myword.getCategories().get(i).equals("Adverb")) {
                if (!myword.getDescriptions().get(i).isEmpty()) {
                    poss4 = poss4 + 1;
                    desc_adv = desc_adv + creat_txt(poss4, myword.getDescriptions().get(i), myword.getExamples().get(i), myword.getSynonyms().get(i));

                }

            }

        }

        if (!desc_noun.isEmpty()){
            def = "(Noun) "+myword.getName1()+"<br>"+desc_noun+"<br>"+"---------------<br>";
        }

        if (!desc_adj.isEmpty()){
            def = def + "(Adjective) "+myword.getName1()+"<br>"+desc_adj+"<br>"+"---------------<br>";
        }

        if (!desc_verb.isEmpty()){
            def = def + "(Verb) "+myword.getName1()+"<br>"+desc_verb+"<br>"+"---------------<br>";
        }
        if (!desc_adv.isEmpty()){
            def = def + "(Adverb) "+myword.getName1()+"<br>"+desc_adv+"<br>"+"---------------<br>";
        }



        return def;
    }

    @Override
    protected void onResume() {

        // lnr_load_p is hidden only by LongOperation2, after myDbHelper exists. Counts are
        // therefore reread on return from other screens but skipped on the first resume, when the
        // database may not be ready.
        if(lnr_load_p.getVisibility() == View.GONE){
            load_counts_fav_hist();
        }



        super.onResume();
    }

    /**
     * Always true, so the menu built in onCreateOptionsMenu is shown unchanged.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return  true;
    }
}

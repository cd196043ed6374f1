/*
 * Shows the user's favorite or history word list, chosen by Home.mode, and a detail view for one
 * word with speech, sharing, copying and a favorite toggle. load_data reads the rows through
 * DatabaseHelper into a ListViewAdapter, and the search box filters that adapter as the user
 * types. load_detals_by_id hides the list and starts LongOperation. Its background step reads
 * every sense of the word into the shared static myword and records the word in history. Its UI
 * step then builds one WebView per sense under the noun, adjective, verb and adverb sections.
 * Views, the database helper, the speech engine and myword are static so the static methods can
 * reach them, which means onCreate must run first, and searchView exists only after
 * onCreateOptionsMenu.
 */
package com.cytetra.dictionaryenglishenglish;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Hist_fav extends AppCompatActivity implements TextToSpeech.OnInitListener {
    static WebView web_result;
    /**
     * Application context stored by onCreate; create_view builds its views with it, so it is null
     * until an instance of this screen has been created.
     */
    private static Context context;

    public static Context getAppContext() {
        return Hist_fav.context;
    }

    /**
     * Section headers, one per part of speech; onPostExecute shows a header only when at least one
     * sense in that category has a non-empty description.
     */
    static LinearLayout lnr_category_noun;
    static LinearLayout lnr_category_adjective;
    static LinearLayout lnr_category_verb;
    static LinearLayout lnr_category_adverb;
    static TextView texV_noun_word;
    static TextView texV_adjective_word;
    static TextView texV_verb_word;
    static TextView texV_adverb_word;

    /**
     * Refreshed by onPrepareOptionsMenu each time the menu is prepared, so they point at the
     * current menu's items.
     */
    public static MenuItem menu_delete_op;
    public static MenuItem menu_filter_op;
    public static MenuItem menu_search_op;
    public static MenuItem menu_sort_op;

    /**
     * Assigned only in onCreateOptionsMenu; onBackPressed, onSupportNavigateUp and
     * load_detals_by_id all call it, so they rely on the options menu already existing.
     */
    static SearchView searchView;

    static ListView listView;

    WebView web_notes;

    static ActionBar actionBar;

    static LinearLayout lnr_slid;
    /**
     * Per-category containers that onPostExecute empties and create_view refills with one row per
     * sense.
     */
    static LinearLayout lnr_contents_noun, lnr_contents_adj, lnr_contents_verb, lnr_contents_adv;
    /**
     * Loading indicator, visible from load_detals_by_id until onPostExecute finishes.
     */
    static LinearLayout lnr_load;
    static LinearLayout lnr_nav_bottom;

    static ScrollView content_result;

    static TextView txv_name;
    static ImageView img_fav;

    static WebView webV_noun_content;
    static WebView webV_adjective_content;
    static WebView webV_verb_content;
    static WebView webV_adverb_content;

    /**
     * Scratch HTML for the sense being rendered. create_view loads this field into its WebView,
     * not its text parameter, so a caller must set txt to the same string first, as onPostExecute
     * does.
     */
    static String txt = "";

    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * Static so the click listeners made in create_view can use it; each onCreate replaces it with
     * a new engine.
     */
    static TextToSpeech tts;
    TextToSpeech own_tts;
    /**
     * The word on display, filled by LongOperation; prev/next navigation reads its id and the
     * favorite, share, copy and speech buttons read its fields.
     */
    static word myword;

    /**
     * Created in checkdb; the methods here open it before database work.
     */
    static DatabaseHelper myDbHelper;
    Cursor cu;

    static String curent_desc = "";
    public static Cursor c_word;
    public static Cursor c_words;
    static TextView txv_load;

    static String mode = "";

    /**
     * HTML of each rendered sense, in creation order. The index of an entry equals the view id
     * given to its speaker icon, which is how a click finds the text to speak.
     */
    static ArrayList<String> arr_items = new ArrayList<String>();
    /**
     * Ordering string handed to getDataFav or getDataHist by load_data; the sort menu items
     * replace it.
     */
    String op_sort = "date desc";

    /**
     * Speech rate for TextToSpeech, where 1.0 is normal speed, so 0.8 speaks at 80% of it.
     */
    static float audio_vetese = 0.8f;
    List<String> list;
    static ListViewAdapter adapter;
    /**
     * Rows of the current list; load_data clears and refills it before making a new adapter.
     */
    ArrayList<Model> arrayList = new ArrayList<>();
    static int lnr_load_status;

    public static int id_word_to_edit;
    /**
     * Comma-separated ids read and reset by the delete menu action, e.g. "12,40" gives two
     * deletes. An empty value still splits into one element, the empty string.
     */
    public static String ids_to_delete = "";

    List<String> list_ids;

    static int curent_word_in_his;

    LinearLayout lnr_parent;

    // ADS
    private AdView mAdView;

    MenuItem myActionMenuItem2;
    /**
     * delete_confirmatio deletes the row with this id and shows word_to_delete in its message.
     */
    static int id_to_delete = 0;
    static String word_to_delete = "";
    int serach_by_audio = 0;

    static AsyncTask<?, ?, ?> runningTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: checkdb creates myDbHelper before load_data uses it, and the context
        // field is set before any view is built by create_view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hist_fav);
        context = getApplicationContext();

        actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        actionBar.setDisplayHomeAsUpEnabled(true);

        lnr_slid = findViewById(R.id.lnr_slid);
        lnr_load = findViewById(R.id.lnr_load);
        listView = findViewById(R.id.listView);
        lnr_parent = findViewById(R.id.lnr_parent);
        txv_name = findViewById(R.id.txv_name);
        img_fav = findViewById(R.id.img_fav);

        web_result = findViewById(R.id.web_result);
        lnr_nav_bottom = findViewById(R.id.lnr_nav_bottom);


        // Any mode other than "fav" gets the history title and colors.
        if (Home.mode.equals("fav")) {
            actionBar.setTitle(getResources().getString(R.string.fav_list));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6D3F17")));
            lnr_parent.setBackgroundResource(R.color.yellow);
           listView.setBackgroundResource(R.color.yellow);
        } else {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2a4d69")));
           actionBar.setTitle(getResources().getString(R.string.hist_list));
        }
        web_result.setVisibility(View.GONE);
        lnr_load.setVisibility(View.GONE);
        checkdb();

        load_data("date desc");

        // setNavigationBarColor exists only from API 21, so older devices keep the default bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.bg_nav1));
        }
        lnr_nav_bottom.setVisibility(View.GONE);
        load_bnr();

        // The engine reports readiness through onInit on this activity, which sets the language;
        // own_tts keeps this instance's engine for onDestroy.
        tts = new TextToSpeech(this, this);
        own_tts = tts;
        myword = new word();

        // These views are used only by onPostExecute, which runs after the user opens a word.
        texV_noun_word = findViewById(R.id.texV_noun_word);
        texV_adjective_word = findViewById(R.id.texV_adjective_word);
        texV_verb_word = findViewById(R.id.texV_verb_word);
        texV_adverb_word = findViewById(R.id.texV_adverb_word);

        lnr_category_adjective = findViewById(R.id.lnr_category_adjective);
        lnr_category_verb = findViewById(R.id.lnr_category_verb);
        lnr_category_adverb = findViewById(R.id.lnr_category_adverb);
        lnr_category_noun = findViewById(R.id.lnr_category_noun);

        content_result = findViewById(R.id.content_result);

        lnr_contents_noun = findViewById(R.id.lnr_contents_noun);
        lnr_contents_adj = findViewById(R.id.lnr_contents_adj);
        lnr_contents_verb = findViewById(R.id.lnr_contents_verb);
        lnr_contents_adv = findViewById(R.id.lnr_contents_adv);

        // The screen starts on the list; content_result shows only once a word has loaded.
        content_result.setVisibility(View.GONE);


    }

    @Override
    public boolean onSupportNavigateUp() {

        // With a word open, the up arrow returns to the list instead of leaving the screen.
        if (content_result.getVisibility() == View.VISIBLE) {
            searchView.onActionViewCollapsed();
            content_result.setVisibility(View.GONE);
            lnr_nav_bottom.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

        } else {
            finish();
        }
        return true;

    }

    @Override
    public void onBackPressed() {
        // Back first closes an expanded search box or an open word, returning to the list; only
        // when neither is shown does it leave the screen.
        if (!searchView.isIconified() || content_result.getVisibility() ==
               View.VISIBLE) {
            searchView.onActionViewCollapsed();
            content_result.setVisibility(View.GONE);
            lnr_nav_bottom.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

        } else {
            super.onBackPressed();
        }

    }


    /**
     * Copies each row's columns 0 to 3 (an int id and three strings) into a Model, closes the
     * cursor and database, then sets a new adapter, so later filtering works on the fresh rows.
     */
    public void load_data(String sort) {
        arrayList.clear();

        myDbHelper.openDataBase();
        if (Home.mode.equals("fav"))
            cu = myDbHelper.getDataFav(sort);
        else
            cu = myDbHelper.getDataHist(sort);

        while (cu.moveToNext()) {
            Model md = new Model(cu.getInt(0), cu.getString(1), cu.getString(2), cu.getString(3));
            arrayList.add(md);

        }
        cu.close();
        myDbHelper.close();
        adapter = new ListViewAdapter(this, arrayList, 2);
        listView.setAdapter(adapter);

    }

    /**
     * Ids passed by callers: a positive id loads that word, 0 loads nothing, -1 and -2 step to the
     * previous and next word, and any other negative loads a random word. The list and content are
     * hidden at once, and the result arrives later on the UI thread.
     */
    public static void load_detals_by_id(int id) {
        lnr_load.setVisibility(View.VISIBLE);
        content_result.setVisibility(View.GONE);

        actionBar.setDisplayHomeAsUpEnabled(true);
        searchView.onActionViewCollapsed();
        listView.setVisibility(View.GONE);
        LongOperation task = new LongOperation();
        task.execute(id);
    }

    /**
     * Creates the helper and makes sure the database exists and opens. An IOException becomes an
     * Error and an SQLException is rethrown, so a failure here stops onCreate.
     */
    public void checkdb() {

        myDbHelper = new DatabaseHelper(this);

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
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu_delete_op = menu.findItem(R.id.action_delete);
        menu_search_op = menu.findItem(R.id.action_search);
        menu_sort_op = menu.findItem(R.id.action_sort);
        return true;
    }

    /**
     * Sets the search hint by mode. Every change in the query filters the adapter, and an empty
     * query resets the filter. Submit returns false, so the view's default handling runs.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        if (Home.mode.equals("fav"))
            searchView.setQueryHint(getResources().getString(R.string.favorite));
        else
            searchView.setQueryHint(getResources().getString(R.string.history));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (TextUtils.isEmpty(query)) {
                    adapter.filter("");
                    listView.clearTextFilter();
                } else {

                    adapter.filter(query);
                }
                return true;
            }
        });

        return true;
    }

    int sort_selected;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reset on every call, so only the two sort items below set it.
        sort_selected = 0;

        int id = item.getItemId();

        // Handle item selection
        if (id == R.id.sort_az) {
            sort_selected = 1;
            // Date sorting names the table for the current mode, newest first.
            op_sort = "words.word asc";
        } else if (id == R.id.sort_date) {
            sort_selected = 1;
            if (Home.mode.equals("fav"))
                op_sort = "fav.date desc";
            else
                op_sort = "hist.date desc";
        }

        // Only the two sort items reload the list; sort_selected is reset at the start of every
        // call.
        if(sort_selected == 1)
        {
            load_data(op_sort);
        }

        // The id list is cleared before deleting. Each id is removed from the table for the mode,
        // and then the activity restarts itself with transitions set to none, so the list reloads
        // without a visible animation.
        if (id == R.id.action_delete) {
            String[] ids = ids_to_delete.split(",");
            ids_to_delete = "";
            myDbHelper.openDataBase();
            if (Home.mode.equals("fav"))
                for (int i = 0; i < ids.length; i++)
                    myDbHelper.delete_fav(ids[i]);
            else
                for (int i = 0; i < ids.length; i++)
                    myDbHelper.delete_his(ids[i]);
            Toast.makeText(this,getResources().getString(R.string.word_deleted),Toast.LENGTH_SHORT).show();
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggles on whether myword's favorite flag equals "1"; onPostExecute sets that flag to "1" or
     * "0", so the comparison has a defined value after a word loads. The icon and flag are updated
     * to match the database change.
     */
    public void btn_fav(View v) {
        myDbHelper.openDataBase();
        if (myword.getIn_fav().equals("1")) {
            myDbHelper.delete_fav("" + myword.getId());
            img_fav.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            Toast.makeText(this, getResources().getString(R.string.word_deleted_f_favorites), Toast.LENGTH_SHORT).show();
            myword.setIn_fav("0");
        } else {
            myDbHelper.add_fav(myword.getId());
            img_fav.setImageResource(R.drawable.ic_favorite_black_24dp);
            Toast.makeText(this, getResources().getString(R.string.word_added_t_favorites), Toast.LENGTH_SHORT).show();
            myword.setIn_fav("1");
        }
    }

    /**
     * Turns HTML into plain text for sharing, copying and speech; from API 24 the two-argument
     * form with legacy mode is used, and the older form before that.
     */
    public static String stripHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    /**
     * Sends the definition as plain text, then the app name, a newline and pr.link, through
     * ACTION_SEND.
     */
    public void btn_share_word2(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);


        intent.putExtra(
                Intent.EXTRA_TEXT, stripHtml(get_pur_definition()) +
                        getResources().getString(R.string.app_name) +
                        "\n" + pr.link);
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * Copies the same text that share sends. Before API 11 the old text clipboard is used; from
     * then on a plain-text ClipData is used.
     */
    public void btn_copy2(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(stripHtml(get_pur_definition())
                    + getResources().getString(R.string.app_name) +
                    "\n" + pr.link);
            Toast.makeText(getApplicationContext(), "Item Copied", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Text Label",
                    stripHtml(get_pur_definition())
                            + getResources().getString(R.string.app_name) + "\n"
                            + pr.link);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.copied_successfully), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * A static nested class, so it holds no reference to the activity and works only through the
     * static fields. doInBackground does the database reads and history writes off the UI thread,
     * and onPostExecute updates the views on it.
     */
    private static final class LongOperation extends AsyncTask<Integer, Void, String> {

        @Override
        protected String doInBackground(Integer... params) {
            String res = "";

            // Id 0 skips the database entirely and leaves res empty.
            if (params[0] == 0) {

            } else {

                myDbHelper.openDataBase();

                // The -1 and -2 lookups are keyed on the id of the word now shown in myword.
                if (params[0] > 0)
                    c_word = myDbHelper.get_detals_by_id(params[0]);
                else if (params[0] == -1) {
                    // As in Home, the first word (334) wraps to the last (147254): the lookup gets
                    // 147255 instead of the current id. The -2 branch wraps the last word back to
                    // the first the same way, with 333.
                    if (myword.getId() != 334)
                        c_word = myDbHelper.get_detals_by_rand_l(myword.getId());
                    else
                        c_word = myDbHelper.get_detals_by_rand_l(147255);

                } else if (params[0] == -2) {
                    if (myword.getId() != 147254)
                        c_word = myDbHelper.get_detals_by_rand_r(myword.getId());
                    else
                        c_word = myDbHelper.get_detals_by_rand_r(333);

                } else
                    c_word = myDbHelper.get_detals_by_rand();

                // One entry per cursor row, so index i in all four lists describes the same sense.
                ArrayList<String> categories = new ArrayList<String>();
                ArrayList<String> descriptions = new ArrayList<String>();
                ArrayList<String> examples = new ArrayList<String>();
                ArrayList<String> synonyms = new ArrayList<String>();

                String name = "";
                String in_fav = "";
                String in_hist = "";
                int id = 0;

                boolean found = false;
                // Each cursor row is one sense of the word. The four lists stay index-aligned,
                // while id, name and the fav and hist columns keep the last row's values.
                while (c_word.moveToNext()) {
                    categories.add(c_word.getString(4));
                    descriptions.add(c_word.getString(5));
                    // Newlines in examples become a line break plus a bullet, e.g. "a\nb" gives
                    // "a<br>&#8226; b"; synonyms stay on one line, with bullets between them.
                    examples.add(c_word.getString(6).replace("\n", "<br>&#8226; "));
                    synonyms.add(c_word.getString(7).replace("\n", " &#8226; "));

                    id = c_word.getInt(0);
                    name = c_word.getString(1);
                    in_fav = c_word.getString(2);
                    in_hist = c_word.getString(3);

                    found = true;
                }
                c_word.close();
                myDbHelper.close();

                // found stays false when the cursor returned no rows. Then nothing is written to
                // history and onPostExecute receives an empty string.
                if (found) {
                    // Writes the loaded word into the shared myword, which onPostExecute and the
                    // buttons read.
                    myword.set_data(id, name, in_fav, in_hist, categories, descriptions, examples, synonyms);

                    // When the hist column is non-null, the existing history entry is deleted
                    // before add_his runs; otherwise only add_his runs. Both paths mark the word
                    // as in history.
                    if (myword.getIn_hist() != null) {
                        myDbHelper.openDataBase();
                        myDbHelper.delete_his(myword.getId() + "");
                        myDbHelper.add_his(myword.getId());
                        myword.setIn_hist("1");
                    } else {
                        myDbHelper.openDataBase();
                        myDbHelper.add_his(myword.getId());
                        myword.setIn_hist("1");
                    }
                    myDbHelper.close();
                    // The "yes" marker is what onPostExecute checks to build the detail view.
                    res = "yes";

                }

            }
            return res;
        }

        @Override
        protected void onPostExecute(String s) {

            // Old rows and arr_items are cleared before rebuilding, so speaker icon ids start
            // again at 0 and match the new entries.
            lnr_contents_noun.removeAllViews();
            lnr_contents_adj.removeAllViews();
            lnr_contents_verb.removeAllViews();
            lnr_contents_adv.removeAllViews();

            arr_items.clear();

            // Any other result (id 0, or no rows) empties the content containers above and goes
            // back to the list, as back does.
            if (s.equals("yes")) {
                txv_name.setText(myword.getName1());
                actionBar.setTitle(myword.getName1());

                // Numbering restarts per part of speech: senses tagged Noun, Verb, Noun are
                // numbered noun 1, verb 1, noun 2. A sense with an empty description takes no
                // number, and categories other than these four are not shown.
                int countnoun = 0;
                int countadj = 0;
                int countverb = 0;
                int countadv = 0;
                for (int i = 0; i < myword.getDescriptions().size(); i++) {
                    txt = "";
                    if (myword.getCategories().get(i).equals("Noun")) {
                        if (!myword.getDescriptions().get(i).isEmpty()) {
                            countnoun++;
                            // txt is assigned before create_view because create_view renders txt
                            // itself.
                            txt = creat_txt(countnoun, myword.getDescriptions().get(i),
                                    myword.getExamples().get(i), myword.getSynonyms().get(i));
                            create_view(txt, lnr_contents_noun);
                        }
                    } else if (myword.getCategories().get(i).equals("Adjective")) {
                        if (!myword.getDescriptions().get(i).isEmpty()) {
                            countadj++;
                            txt = creat_txt(countadj, myword.getDescriptions().get(i),
                                    myword.getExamples().get(i), myword.getSynonyms().get(i));
                            create_view(txt, lnr_contents_adj);
                        }
                    } else if (myword.getCategories().get(i).equals("Verb")) {
                        if (!myword.getDescriptions().get(i).isEmpty()) {
                            countverb++;
                            txt = creat_txt(countverb, myword.getDescriptions().get(i),
                                    myword.getExamples().get(i), myword.getSynonyms().get(i));
                            create_view(txt, lnr_contents_verb);
                        }
                    } else if (myword.getCategories().get(i).equals("Adverb")) {
                        if (!myword.getDescriptions().get(i).isEmpty()) {
                            countadv++;
                            txt = creat_txt(countadv, myword.getDescriptions().get(i),
                                    myword.getExamples().get(i), myword.getSynonyms().get(i));
                            create_view(txt, lnr_contents_adv);
                        }
                    }
                }

                //*************NOUNS********************
                if (countnoun > 0) {
                    lnr_category_noun.setVisibility(View.VISIBLE);
                    texV_noun_word.setText(myword.getName1());
                } else
                    lnr_category_noun.setVisibility(View.GONE);
                //**************************************

                //**************Adjective***************
                if (countadj > 0) {
                    lnr_category_adjective.setVisibility(View.VISIBLE);
                    texV_adjective_word.setText(myword.getName1());
                } else
                    lnr_category_adjective.setVisibility(View.GONE);
                //**************************************

                //**************Verb***************
                if (countverb > 0) {
                    lnr_category_verb.setVisibility(View.VISIBLE);
                    texV_verb_word.setText(myword.getName1());
                } else
                    lnr_category_verb.setVisibility(View.GONE);
                //**************************************

                //**************Adverb***************
                if (countadv > 0) {
                    lnr_category_adverb.setVisibility(View.VISIBLE);
                    texV_adverb_word.setText(myword.getName1());
                } else
                    lnr_category_adverb.setVisibility(View.GONE);
                //**************************************

                txv_name.setText(myword.getName1());
                actionBar.setTitle(myword.getName1());
                // Swaps the loader for the content and the bottom navigation bar.
                lnr_load.setVisibility(View.GONE);
                content_result.setVisibility(View.VISIBLE);
                lnr_nav_bottom.setVisibility(View.VISIBLE);

                // Turns the favorite column into "1" or "0" so btn_fav can compare against "1".
                if (myword.getIn_fav() != null) {
                    myword.setIn_fav("1");
                    img_fav.setImageResource(R.drawable.ic_favorite_black_24dp);
                } else {
                    myword.setIn_fav("0");
                    img_fav.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                }

            } else {
                // No word to show: the loader and navigation bar are hidden, and the list is
                // visible again.
                lnr_load.setVisibility(View.GONE);
                lnr_nav_bottom.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Initializes the ads library with pr.id, builds a banner with unit pr.bnr, requests an ad and
     * adds the banner to the layout's adView container.
     */
    private void load_bnr() {
        MobileAds.initialize(this, pr.id);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(pr.bnr);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null)
            mAdView.loadAd(adRequest1);
        LinearLayout adViewContainer = findViewById(R.id.adView);
        adViewContainer.addView(mAdView);
    }


    @Override
    public void onInit(int status) {
        // On success the language is set to English; missing or unsupported language data is only
        // logged, as is a failed start.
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
     * Builds one numbered sense: bold description, then an italic bulleted example if present,
     * then a synonyms block closed by a rule if present. E.g. cc 2, desc "to run", ex "", syn "go"
     * gives the bold "2. to run", a line break and the synonyms div with "go".
     */
    public static String creat_txt(int cc, String desc, String ex, String syn) {
        String txt = "";

        txt = "<b style='color:#00574B' >" + cc + ". " + desc + "</b><br>";

        if (!ex.isEmpty())
            txt += "<i  style='color:green'> &#8226; " + ex + "</i>";

        if (!syn.isEmpty())
            txt += "<div  style='color:black'>synonyms: &#8226;" + syn + "</div><hr>";


        return txt;
    }

    /**
     * Each row holds a WebView with the sense and a speaker icon, both with weight 1 and full
     * width. The icon's id is the entry's index in arr_items. Clicking it stops speech if the
     * engine is talking, otherwise it speaks that entry's text with HTML removed at audio_vetese.
     */
    public static void create_view(String text, LinearLayout ln) {
        arr_items.add(text);

        LinearLayout lnr_v = new LinearLayout(getAppContext());

        ImageView img_v = new ImageView(getAppContext());
        img_v.setId(arr_items.size() - 1);
        img_v.setBackgroundResource(R.drawable.ic_volume_up_black_24dp);

        WebView web_def = new WebView(getAppContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        web_def.setLayoutParams(params);
        lnr_v.setLayoutParams(params);

        web_def.loadDataWithBaseURL("", txt, "text/html", "UTF-8", "");
        lnr_v.addView(web_def);
        lnr_v.addView(img_v);
        ln.addView(lnr_v);

        img_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tts.isSpeaking()) {
                    tts.stop();
                } else {
                    tts.setSpeechRate(Hist_fav.audio_vetese);
                    tts.speak(stripHtml(arr_items.get(v.getId())), TextToSpeech.QUEUE_FLUSH, null);
                }
            }

        });

    }

    /**
     * Steps to the previous word through LongOperation's -1 case.
     */
    public void move_to_prev(View v) {
        load_detals_by_id(-1);
    }

    /**
     * Steps to the next word through LongOperation's -2 case.
     */
    public void move_to_next(View v) {
        load_detals_by_id(-2);
    }


    /**
     * Stops speech that is playing, or else speaks the headword shown in txv_name at audio_vetese,
     * with "n.m." replaced by "nom masculin".
     */
    public void btn_play(View v) {
        if (tts.isSpeaking()) {
            tts.stop();
        } else {
            tts.setSpeechRate(Hist_fav.audio_vetese);
            String s = txv_name.getText().toString();
            s = s.replace("n.m.", "nom masculin");
            tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
        }
    }


    /**
     * Speaks myword's description with HTML removed; the rate stays at whatever was last set on
     * the engine.
     */
    public void btn_play2(View v) {
        if (tts.isSpeaking()) {
            tts.stop();
        } else {
            tts.speak(stripHtml(myword.getDescription() ), TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Shared toggle for the four category buttons, each of which speaks the headword.
     */
    public void play_audio_general(String word){
        if (tts.isSpeaking()) {
            tts.stop();
        } else {
            tts.setSpeechRate(audio_vetese);
            tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public void play_category_noun(View v) {
        play_audio_general(myword.getName1());
    }

    public void play_category_adverb(View v) {
        play_audio_general(myword.getName1());
    }

    public void play_category_verb(View v) {
        play_audio_general(myword.getName1());
    }

    public void play_category_adjective(View v) {
        play_audio_general(myword.getName1());
    }

    /**
     * The positive button deletes id_to_delete from the table for the mode, then removes position
     * pos from adapter.modellist and refreshes the list, so pos must be a valid index there. The
     * negative button does nothing, and the neutral button opens the delete-all dialog.
     */
    public static void delete_confirmatio(final Activity c, final int pos) {
        new AlertDialog.Builder(c)
                //set message, title, and icon
                .setIcon(R.drawable.ic_delete_forever_black_24dp)
                .setTitle("Are you sure to Delete!!")
                .setMessage("Delete Item: " + word_to_delete)

                .setPositiveButton("Delete item selected", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        //your deleting code
                        myDbHelper.openDataBase();
                        if (Home.mode.equals("fav"))
                            myDbHelper.delete_fav(id_to_delete + "");
                        else
                            myDbHelper.delete_his(id_to_delete + "");
                        myDbHelper.close();
                        adapter.modellist.remove(pos);
                        adapter.notifyDataSetChanged();
                        listView.setAdapter(adapter);
                    }

                })
                .setNegativeButton("No, Go back", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }

                })
                .setNeutralButton("Delete All items", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        delete_all_confirmatio(c);
                    }

                })
                .show();
    }

    /**
     * Confirming empties the favorites or history table for the mode, then starts Home.
     */
    public static void delete_all_confirmatio(final Activity c) {
        new AlertDialog.Builder(c)
                //set message, title, and icon
                .setIcon(R.drawable.ic_delete_forever_black_24dp)
                .setTitle("Are you sure to Delete All !!")
                .setMessage("Delete All items !!!")

                .setNegativeButton("No, Go back", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }

                })
                .setNeutralButton("Yes, Delete All", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        //your deleting code
                        myDbHelper.openDataBase();
                        if (Home.mode.equals("fav"))
                            myDbHelper.delete_all_fav();
                        else
                            myDbHelper.delete_all_his();

                        Intent i = new Intent(c, Home.class);
                        c.startActivity(i);
                    }

                })
                .show();
    }

    /**
     * Builds the same senses as onPostExecute, but as one HTML string. Categories come in a fixed
     * order (noun, adjective, verb, adverb), each with a "(Noun) word" style heading and a dashed
     * separator. Empty categories are left out, so a word with no described senses gives "". Share
     * and copy pass the result through stripHtml.
     */
    public String get_pur_definition() {
        int countnoun = 0;
        int countadjective = 0;
        int countverb = 0;
        int countadverb = 0;
        String txtnoun = "";
        String txtadjective = "";
        String txtverb = "";
        String txtadverb = "";
        String aux_txt = "";


        for (int i = 0; i < myword.getDescriptions().size(); i++) {
            if (myword.getCategories().get(i).equals("Noun")) {
                if (!myword.getDescriptions().get(i).isEmpty()) {
                    countnoun++;
                    txtnoun += creat_txt(countnoun, myword.getDescriptions().get(i),
                            myword.getExamples().get(i), myword.getSynonyms().get(i));
                }
            } else if (myword.getCategories().get(i).equals("Adjective")) {
                if (!myword.getDescriptions().get(i).isEmpty()) {
                    countadjective++;
                    txtadjective += creat_txt(countadjective, myword.getDescriptions().get(i),
                            myword.getExamples().get(i), myword.getSynonyms().get(i));
                }
            } else if (myword.getCategories().get(i).equals("Verb")) {
                if (!myword.getDescriptions().get(i).isEmpty()) {
                    countverb++;
                    txtverb += creat_txt(countverb, myword.getDescriptions().get(i),
                            myword.getExamples().get(i), myword.getSynonyms().get(i));
                }
            } else if (myword.getCategories().get(i).equals("Adverb")) {
                if (!myword.getDescriptions().get(i).isEmpty()) {
                    countadverb++;
                    txtadverb += creat_txt(countadverb, myword.getDescriptions().get(i),
                            myword.getExamples().get(i), myword.getSynonyms().get(i));
                }
            }
        }


        //*************NOUNS********************
        if (!txtnoun.isEmpty())
            aux_txt += "(Noun) " + myword.getName1() + "<br>" + txtnoun + "<br>---------------<br>";
        //**************************************

        //**************Adjective***************
        if (!txtadjective.isEmpty())
            aux_txt += "(Adjective) " + myword.getName1() + "<br>" + txtadjective + "<br>---------------<br>";
        //**************************************

        //**************Verb***************
        if (!txtverb.isEmpty())
            aux_txt += "(Verb) " + myword.getName1() + "<br>" + txtverb + "<br>---------------<br>";
        //**************************************

        //**************Adverb***************
        if (!txtadverb.isEmpty())
            aux_txt += "(Adverb) " + myword.getName1() + "<br>" + txtadverb + "<br>---------------<br>";
        //**************************************


        return aux_txt;
    }
}

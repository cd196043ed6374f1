/*
 * Holds one dictionary entry: its id, its headword, favourite and history markers, and either one
 * description or parallel lists of categories, definitions, examples and synonyms. Fields are
 * filled by a constructor or by either set_data overload. Getters return the stored objects, lists
 * included, without copying.
 */
package com.cytetra.dictionaryenglishenglish;

import java.util.ArrayList;

public class word {
    int id;
    String name1;
    String name2;
    String name3;
    String description;
    /**
     * Kept as text; the detail queries in DatabaseHelper return favs and hist as null when the
     * word is absent from fav or hist.
     */
    String in_fav;
    String in_hist;

    ArrayList<String> descriptions;
    ArrayList<String> examples;
    ArrayList<String> categories;
    ArrayList<String> synonyms;


    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public ArrayList<String> getExamples() {
        return examples;
    }

    public void setExamples(ArrayList<String> examples) {
        this.examples = examples;
    }

    public ArrayList<String> getSynonyms() {
        return synonyms;
    }

    public void setSynonyms(ArrayList<String> synonyms) {
        this.synonyms = synonyms;
    }

    public word() {

    }

    public ArrayList<String> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(ArrayList<String> descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * List form: stores the four lists as given and sets name2 and name3 to the literal strings
     * "name2" and "name3"; description keeps its earlier value.
     */
    public void set_data(int id, String name1, String in_fav, String in_hist, ArrayList<String> categories, ArrayList<String> descriptions, ArrayList<String> examples, ArrayList<String> synonyms) {
        this.id = id;
        this.name1 = name1;
        this.categories = categories;
        this.descriptions = descriptions;
        this.examples = examples;
        this.synonyms = synonyms;
        this.in_fav = in_fav;
        this.in_hist = in_hist;
        this.name2 = "name2";
        this.name3 = "name3";

    }

    /**
     * Takes description, in_fav, in_hist in that order, while the second set_data takes in_fav,
     * in_hist and then description last.
     */
    public word(int id, String name1, String name2, String name3, String description, String in_fav, String in_hist) {
        this.id = id;
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
        this.description = description;
        this.in_fav = in_fav;
        this.in_hist = in_hist;

    }

    /**
     * Overwrites every scalar field but leaves the four lists unchanged.
     */
    public void set_data(int id, String name1, String name2, String name3, String in_fav, String in_hist, String description) {
        this.id = id;
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
        this.description = description;
        this.in_fav = in_fav;
        this.in_hist = in_hist;

    }


    public int getId() {
        return id;
    }

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getName3() {
        return name3;
    }

    public String getDescription() {
        return description;
    }

    public String getIn_fav() {
        return in_fav;
    }

    public String getIn_hist() {
        return in_hist;
    }

    public void setIn_fav(String in_fav) {
        this.in_fav = in_fav;
    }

    public void setIn_hist(String in_hist) {
        this.in_hist = in_hist;
    }

}

package com.cytetra.dictionaryenglishenglish;

/**
 * One row of a word list, built from the columns id, word, word2, word2 of the list queries. The
 * title is the word and the description its second form; the last column repeats word2 and is not
 * kept.
 */
public class Model {
    int id;
    String title;
    String desc;

    public Model(int id, String title, String desc, String desc2) {
        this.id = id;
        this.title = title;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}

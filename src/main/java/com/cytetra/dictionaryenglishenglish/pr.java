/*
 * Holds app-wide constants as static fields: ad unit ids, the store and privacy links, and an HTML
 * feature list with its character set and MIME type.
 */
package com.cytetra.dictionaryenglishenglish;

public class pr {

    /**
     * Pieces of adPrefix, read once when pr is initialized, so changing one later leaves the ids
     * below unchanged.
     */
    static String charA = "a";
    static String charB = "b";
    static String charC = "c";
    static String charP = "p";
    static String charU = "u";
    static String slash = "/";
    static String dash = "-";
    static String tilde = "~";


    // Ad id prefix assembled from single characters
    static String adPrefix = charC + charA + dash + charA + charP + charP + dash + charP + charU + charB + dash;


    /**
     * Both ad ids start with adPrefix; id uses the tilde separator and bnr uses the slash.
     */
    public static String id = adPrefix + "0000000000000000" + tilde + "0000000000";
    public static String bnr = adPrefix + "0000000000000000" + slash + "0000000000";

    /**
     * Store page that Rate opens when the rating is 4 or more.
     */
    public static String link = "https://play.google.com/store/apps/details?id=com.cytetra.dictionaryenglishenglish";
    public static String link_privacy = "https://policy.example/home";

    /**
     * HTML fragment: inline CSS setting the colors, followed by the feature list.
     */
    static final String notes = "<style>body{background-color:#00796B} body>*{color:#d6d6d6!important} p>*{color:#b3f962} .TextePresentatif{color:#93cd50!important}</style>" +
            "<ul>\n" +
            "<li>Fast , easy and functional user interface</li>\n" +
            "<li>Search by Voice or Keyboard</li>\n" +
            "<li>Audio pronunciation</li>\n" +
            "<li>Manage your Favorites words</li>\n" +
            "<li>Manage your Histories of words searched</li>\n" +
            "<li>Share word definition using other apps</li>\n" +
            "<li>random word on the main page to discover new words every time</li>\n" +
            "<li>100% offline</li>\n" +
            "</ul>";

    /**
     * Character set and MIME type that match the HTML in notes.
     */
    static final String encoding = "UTF-8";
    static final String mimeType = "text/html";


}

/*
 * Tests the rating screen reached from Home. Depending on the star count, tapping OK either opens
 * the store page or turns the form into a feedback mail, and a toast appears when no app can take
 * the intent. Each test builds Rate from the intent Home started and sets the rating bar before
 * tapping OK; ratings of 4 and 5 are tested for the store, 0 and 3 for feedback.
 */
package com.cytetra.dictionaryenglishenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateTest extends AppTest {

    Rate openRate(float stars) {
        click(home, R.id.rev_app);
        Rate rate = Robolectric.buildActivity(Rate.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((RatingBar) rate.findViewById(R.id.rev_val)).setRating(stars);
        return rate;
    }

    @Test
    public void fourStarsOpenTheStorePage() {
        Rate rate = openRate(4);
        click(rate, R.id.btn_ok);
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(pr.link, store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void withoutAStoreAppAToastSaysSo() {
        // checkActivities makes the store intent fail to resolve, which Rate turns into a toast.
        shadowOf(home.getApplication()).checkActivities(true);
        Rate rate = openRate(5);
        click(rate, R.id.btn_ok);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No application can handle this request."));
    }

    @Test
    public void fewerStarsAskForFeedbackThenMailIt() {
        Rate rate = openRate(0);
        // At zero stars the first tap reveals the feedback box and relabels the button Send; the
        // second tap mails the typed text through the gm package and closes Rate.
        assertEquals(View.GONE, rate.findViewById(R.id.txtE_tell_us).getVisibility());
        click(rate, R.id.btn_ok);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.txtE_tell_us).getVisibility());
        assertEquals("Send", text(rate, R.id.btn_ok));
        ((EditText) rate.findViewById(R.id.txtE_tell_us)).setText("More words, please");
        click(rate, R.id.btn_ok);
        Intent mail = shadowOf(rate).getNextStartedActivity();
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("Feedback: English Dictionary", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More words, please", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(rate.isFinishing());
    }

    @Test
    public void withoutAMailAppAToastSaysSoAndTheTextStays() {
        // With no mail app, the second tap only shows a toast and Rate stays open.
        shadowOf(home.getApplication()).checkActivities(true);
        Rate rate = openRate(3);
        click(rate, R.id.btn_ok);
        click(rate, R.id.btn_ok);
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
    }
}

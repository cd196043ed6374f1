package com.cytetra.dictionaryenglishenglish;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app in its host: the activity that the manifest's MAIN/LAUNCHER intent names is
 * created by Robolectric, its database task is waited for, and the first screen is printed.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(pkg);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(AppCompatActivity.class), launch);
        AppCompatActivity home = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Activity: " + launch.getComponent().getShortClassName());
        System.out.println("Title: " + home.getSupportActionBar().getTitle());
        System.out.println("Random word: " + text(home, R.id.txtV_rand_word));
        System.out.println("Favorites: " + text(home, R.id.txtV_count_fav));
        System.out.println("History: " + text(home, R.id.txtV_count_hist));
    }

    private static CharSequence text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}

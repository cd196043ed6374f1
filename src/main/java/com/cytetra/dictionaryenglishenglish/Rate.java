/*
 * Shows a rating screen where high ratings open the store page and low ratings become a feedback
 * email. reviewGlobal reads the star value on each call: at 4 or more it opens pr.link in the
 * store app. Below 4, the first call reveals the feedback box and relabels the button, and a later
 * call, once the box is visible, sends its text through send_email.
 */
package com.cytetra.dictionaryenglishenglish;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Rate extends AppCompatActivity {
    RatingBar rev_val;
    Button btn_ok;
    EditText txtE_tell_us;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        getSupportActionBar().hide();
        rev_val = findViewById(R.id.rev_val);
        btn_ok = findViewById(R.id.btn_ok);
        txtE_tell_us = findViewById(R.id.txtE_tell_us);

        // Hides the soft keyboard using the feedback field's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(txtE_tell_us.getWindowToken(), 0);
    }

    public void reviewGlobal(View v) {
        try {

            // Example: 4.5 stars opens the store at once, while 3 stars reveals the text box on
            // the first press and sends the mail on the second.
            if (rev_val.getRating() >= 4F) {
                Intent storeIntent = new Intent();
                storeIntent.setAction(Intent.ACTION_VIEW);
                storeIntent.setData(Uri.parse(pr.link));
                // The intent is limited to one store package, so when that app is missing
                // startActivity throws ActivityNotFoundException and the catch shows a toast.
                storeIntent.setPackage("com.android.vending");
                startActivity(storeIntent);
            } else if (txtE_tell_us.getVisibility() == View.GONE) {

                if (rev_val.getRating() >= 4F) {
                    btn_ok.setText(getResources().getString(R.string.go));
                    txtE_tell_us.setVisibility(View.GONE);
                } else {
                    btn_ok.setText(getResources().getString(R.string.send));
                    txtE_tell_us.setVisibility(View.VISIBLE);
                }
            } else {
                send_email();
            }
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "No application can handle this request."
                    + " Please install a webbrowser", Toast.LENGTH_LONG).show();
            anfe.printStackTrace();
        }
    }

    public void send_email() {


        final String[] TO = {"feedback@mail.example"};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // Limiting the intent to a single mail package means that, without that app, startActivity
        // throws and the toast below appears instead of a chooser.
        emailIntent.setPackage("com.google.android.gm");

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        // The subject is the sign_prob string, a colon, and the app name; the body is whatever was
        // typed, possibly nothing.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.sign_prob) + ": " + getResources().getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, txtE_tell_us.getText().toString());

        try {
            startActivity(emailIntent);
            // The screen closes only after the mail app starts, so a failure keeps the typed
            // text.
            finish();

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}

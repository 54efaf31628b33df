/*
 * Shows the details of one upcoming match: tournament, match name, venue and start time, all read
 * from the Intent extras. onCreate also loads a banner and an interstitial ad.
 */
package com.pelrorex.crichunt;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UpcomingDetailsActivity extends AppCompatActivity {
    TextView tournament, match, date, time, venue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_details);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Common.showInterstitial(UpcomingDetailsActivity.this);

        tournament = findViewById(R.id.tournamentName);
        match = findViewById(R.id.matchName);
        date = findViewById(R.id.date);
        time = findViewById(R.id.time);
        venue = findViewById(R.id.venue);

        String tName = getIntent().getStringExtra("tournament");
        String mName = getIntent().getStringExtra("match");
        // If the extra is missing, the default 0 stands for "no time". An actual epoch-zero value
        // is therefore shown as "-" as well.
        long timeStamp = getIntent().getLongExtra("timeStamp",0);
        String vName = getIntent().getStringExtra("venue");

        // A missing string extra shows "-" rather than leaving the view empty.
        if (tName != null) {
            tournament.setText(tName);
        } else tournament.setText("-");

        if (mName != null) {
            match.setText(mName);
        } else match.setText("-");

        if (vName != null) {
            venue.setText(vName);
        } else venue.setText("-");

        if (timeStamp != 0) {
            Date date = new Date(timeStamp);
            // Both formats use US English and the device's default time zone: time as 12-hour with
            // AM/PM, and date as full weekday, full month name, two-digit day and four-digit year.
            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a", Locale.US);
            SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.US);
            String time = sdf1.format(date);
            String d = sdf2.format(date);
            this.date.setText(d);
            this.time.setText( time);

        }
        else {
            this.date.setText("-");
            this.time.setText( "-");
        }
    }
}

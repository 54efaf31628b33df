/*
 * Holds process-wide shared state and helpers: string key-value storage in one private
 * SharedPreferences file, a single cached AdMob interstitial with a counter that limits how often
 * it is shown, and two-way syncing between a TabLayout and a ViewPager2. An ad must be loaded with
 * loadAdmobInterstitial before showInterstitial can display anything. Each show starts a new load,
 * and the shown ad clears the static slot so the same ad object is not reused. The static fields
 * have no locking and are read and written from both activities and ad callbacks.
 */
package com.pelrorex.crichunt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;

public class Common {
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    public static MutableLiveData<String> enable = new MutableLiveData<>();
    public static MutableLiveData<String> change = new MutableLiveData<>();
    public static int internalPosition = 0;
    /**
     * Counts every showInterstitial call. An ad is shown only when the count is a multiple of 3 at
     * call time, so with an ad ready that is the 1st, 4th, 7th call and so on (Count 0, 3, 6).
     */
    public static int Count = 0;
    /**
     * Null until a load succeeds, after a failed load, and again once the ad has been shown.
     */
    public static InterstitialAd admobInterstitialAd;

    public Common() {
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a following getPrefs
     * already sees the new value.
     */
    public static void setPrefs(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getPrefs(Context context, String key) {
        // A missing key yields an empty string rather than null, so an unset key and a key stored
        // as "" look the same.
        return context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void showInterstitial(Activity activity) {
        // Count advances whether or not an ad is shown. If no ad is loaded when Count is a
        // multiple of 3, that chance is lost. For example, Count 3 with no ad becomes 4, nothing
        // shows at 4 or 5, and the next try is at 6.
        if (admobInterstitialAd != null && Count % 3 == 0) {
            admobInterstitialAd.show(activity);
            Common.Count += 1;
            // Starts loading the next ad right away. Passing the application context keeps the
            // activity out of the load request.
            loadAdmobInterstitial(activity.getApplicationContext());
        }
        else {
            Common.Count += 1;
        }
    }

    public static void loadAdmobInterstitial(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous, and the static slot is filled only when onAdLoaded runs, so a
        // showInterstitial before then shows nothing.
        InterstitialAd.load(context.getApplicationContext(),context.getResources().getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Common.admobInterstitialAd = interstitialAd;
                        Common.admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing on show rather than on dismiss stops a later
                                // showInterstitial from displaying this same ad again. The
                                // replacement comes from the load started in showInterstitial.
                                admobInterstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("Interstitial", "onAdFailedToLoad: " + loadAdError.getMessage());
                        // No ad stays cached after a failure, and nothing in this class retries.
                        // Another load happens only when loadAdmobInterstitial is called again.
                        Common.admobInterstitialAd = null;
                    }
                });
    }

    /**
     * Links both directions: picking a tab moves the pager, and swiping the pager selects the tab
     * at the same index. The tab count should match the pager's item count so that each page has a
     * tab.
     */
    public static void linkTabs(TabLayout tabLayout, ViewPager2 viewPager2) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the tab here also fires onTabSelected above, which asks the pager for
                // the position it already shows.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
    }
}

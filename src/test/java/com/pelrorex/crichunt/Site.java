package com.pelrorex.crichunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import site.StandInSite;

/**
 * Test support: the stand-in site with the app pointed at it, a bounded wait for the background
 * work, and the screens' pages, rows and taps.
 */
final class Site {

    private Site() {
    }

    /** Starts the stand-in site on a free port, points Constants.baseUrl at it and clears the shared state. */
    static StandInSite start() throws IOException {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        StandInSite site = StandInSite.start(0);
        Constants.baseUrl = site.url();
        Constants.newsList = new ArrayList<>();
        Constants.live = new ArrayList<>();
        Constants.upcomings = new ArrayList<>();
        Constants.series = new ArrayList<>();
        Constants.recent = new ArrayList<>();
        Common.enable = new MutableLiveData<>();
        Common.change = new MutableLiveData<>();
        Common.Count = 0;
        return site;
    }

    /** Runs the main looper until done holds, for at most 30 seconds. */
    static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits until the background tasks started so far have ended and what they posted has run. */
    static void awaitBackground() {
        AtomicBoolean done = new AtomicBoolean();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                return null;
            }

            @Override
            protected void onPostExecute(Void none) {
                done.set(true);
            }
        }.execute();
        await(done::get);
    }

    /**
     * Resumes the screen again and checks that the list then shows its rows once; then fills the
     * shared cache with one other item, resumes it again and returns what a tap on the first row
     * starts.
     */
    static Intent resumeTwiceAndTap(ActivityController<?> screen, RecyclerView list, int rows, Runnable fillCache) {
        screen.pause().resume();
        awaitBackground();
        assertEquals(rows, list.getAdapter().getItemCount());
        fillCache.run();
        screen.pause().resume();
        awaitBackground();
        return tap(list.getChildAt(0));
    }

    /** Whether DataParserService has filled all five shared lists. */
    static boolean prefetched() {
        return !Constants.newsList.isEmpty() && !Constants.live.isEmpty() && !Constants.upcomings.isEmpty()
                && !Constants.series.isEmpty() && !Constants.recent.isEmpty();
    }

    /** Waits until the screen's progress bar is gone: its fetch has ended. */
    static void awaitLoaded(View root) {
        await(() -> root.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    /** Turns the pager to a page and returns that page's fragment once its view is loaded. */
    static Fragment page(FragmentManager fragments, ViewPager2 pager, int position) {
        pager.setCurrentItem(position, false);
        await(() -> fragments.findFragmentByTag("f" + position) != null
                && fragments.findFragmentByTag("f" + position).getView() != null);
        Fragment page = fragments.findFragmentByTag("f" + position);
        if (page.getView().findViewById(R.id.progressBar) != null) {
            awaitLoaded(page.getView());
        }
        return page;
    }

    /** Taps a row and returns the intent of the screen that it starts. */
    static Intent tap(View row) {
        row.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the tap starts no screen", started);
        return started;
    }

    /** Each row that the list shows, as its non-empty visible texts joined by " | ". */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

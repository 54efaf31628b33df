/*
 * Robolectric tests, without the local site, for the push-message service and for Common's static
 * preference and interstitial helpers. The interstitial test resets the static Common.Count first,
 * because that counter outlives each test.
 */
package com.pelrorex.crichunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.pelrorex.crichunt.fcmnotification.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NotificationAndCommonTest {

    @Test
    public void pushMessagePostsOneNotificationThatOpensTheMainScreen() {
        // Registers the default notification sound's data source so the shadow media player
        // accepts the sound the service plays.
        Context app = RuntimeEnvironment.getApplication();
        // The device's notification sound, which the service plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo());
        // The gcm.n.title and gcm.n.body keys become the RemoteMessage's notification title and
        // body, and "gcm.n.e" set to "1" marks the message as a notification.
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Wicket!");
        data.putString("gcm.n.body", "Reed c Wade b Moss 88");
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        // The service posts under id 100, so any other id would read back null here.
        Notification posted = shadowOf(manager).getNotification(100);
        assertEquals("Wicket!", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Reed c Wade b Moss 88", posted.extras.getString(Notification.EXTRA_TEXT));
        // The PendingIntent's saved intent shows which screen a tap on the notification opens.
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void storedPreferenceReadsBackAndAMissingOneReadsEmpty() {
        Context app = RuntimeEnvironment.getApplication();
        Common.setPrefs(app, "team", "Redland");

        assertEquals("Redland", Common.getPrefs(app, "team"));
        // A key never stored reads back as an empty string, not null.
        assertEquals("", Common.getPrefs(app, "missing"));
    }

    @Test
    public void showInterstitialCountsEveryCallAndShowsNothingWithoutAnAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Count is static and can be left nonzero by an earlier test, so it is zeroed before
        // counting.
        Common.Count = 0;
        // The test ad library's InterstitialAd.load always calls onAdFailedToLoad, so no ad is
        // stored.
        Common.loadAdmobInterstitial(activity);

        for (int i = 0; i < 4; i++) {
            Common.showInterstitial(activity);
        }
        // Each of the four calls adds one to Count even with no ad, and none of them starts a
        // screen.
        assertEquals(4, Common.Count);
        assertNull(Common.admobInterstitialAd);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Sends the boot and package-replaced broadcasts to the app and checks what follows. It reads
 * which service intents were started and how many WorkManager entries each tag holds. WorkManager
 * is rebuilt for each test with direct executors, so enqueued work shows up as soon as the
 * broadcast returns. Counts are taken before each broadcast and compared after it, because other
 * work may already sit under the same tag.
 */
package com.syvevik.bound.alarm.android.sync;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppReceiverTest {
  private App app;

  @Before
  public void setUp() {
    app = (App) RuntimeEnvironment.getApplication();
    // Clearing the delegate drops any instance left by an earlier test; WorkManager.initialize
    // would otherwise refuse a second initialization.
    WorkManagerImpl.setDelegate(null);
    // Runnable::run executes tasks on the calling thread, so no waiting is needed before reading
    // work infos.
    WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build());
  }

  private void broadcast(String action) {
    // setPackage limits delivery to this app's receivers; idling then lets the receiver run.
    app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
    ShadowLooper.idleMainLooper();
  }

  private List<WorkInfo> work(String tag) throws Exception {
    // get() blocks on the returned future until the infos for the tag are read.
    return WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
  }

  @Test
  public void afterBootTheAlarmsAreSyncedInTheForegroundAndTheRequestSyncIsQueued() throws Exception {
    int queued = work("sync-api-requests-work").size();
    broadcast(Intent.ACTION_BOOT_COMPLETED);

    Intent sync = shadowOf(app).getNextStartedService();
    // filterEquals ignores extras, so the foreground flag is checked separately.
    assertEquals(AlarmSyncService.createForegroundSyncIntent(app).filterEquals(sync), true);
    assertTrue(sync.getBooleanExtra("foreground", false));
    assertEquals(queued + 1, work("sync-api-requests-work").size());
  }

  @Test
  public void afterAnUpdateTheTutorialIsSkippedForExistingAlarmsTheAlertRestartsAndSyncsAreQueued() throws Exception {
    AlarmController alarms = app.getAppComponent().getAlarmController();
    alarms.ensureDraft();
    Alarm draft = first(alarms.getDraftAlarm());
    alarms.saveAlarm(draft);
    // The intent started by the save is run by hand, then the started list is cleared, so the next
    // started service comes from the broadcast.
    Robolectric.buildService(AlarmSyncService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    shadowOf(app).clearStartedServices();
    assertFalse(app.getAppComponent().getTutorialPreferences().isTutorialComplete());
    int queued = work("sync-api-requests-work").size();

    broadcast(Intent.ACTION_MY_PACKAGE_REPLACED);

    assertTrue(app.getAppComponent().getTutorialPreferences().isTutorialComplete());
    assertEquals("restart_interrupted", shadowOf(app).getNextStartedService().getAction());
    assertEquals(queued + 1, work("sync-api-requests-work").size());
    // The account-details sync is expected exactly once here, not as an increase over an earlier
    // count.
    assertEquals(1, work("sync-account-details-work").size());
  }
}

/*
 * Keeps the app's alarms, their verification entries and their running-alarm records consistent,
 * and exposes them as streams and one-shot updates. Read methods build a query on Alarm or
 * RunningAlarm and pass it to RealmUtils.realmObservable, while writes run inside one transaction
 * per call, so each write changes the stored data completely or not at all. An alarm goes through
 * a shared lifecycle: a draft (isDraft true) becomes a stored alarm in applyEdit, and editing a
 * stored alarm works on a copy whose editId points back to the original. When an alarm fires it
 * gets a RunningAlarm record whose integer state is set by lockAlarm (0), setRunningState (1),
 * dismissAlarm (2) and finishAlarm (3), and removeStaleStates prunes those records.
 */
package com.syvevik.bound.alarm.android.model;

import android.provider.Settings;

import e.a.b_2;
import e.a.o;

import io.realm.H;
import io.realm.O;
import io.realm.RealmQuery;
import io.realm.X;
import io.realm.aa;
import io.realm.s;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlarmRepo {

    /**
     * Five minutes in seconds, so 300, used as the time of the single verification of each new
     * draft.
     */
    static final int defaultVerificationSeconds = (int)TimeUnit.MINUTES.toSeconds(5);

    /**
     * Thrown from inside the deleteAlarmAndEdit transaction, so neither the edit copy nor the
     * original is deleted.
     */
    public static class CannotDeleteLockedAlarm extends RuntimeException {}
    public static class CannotDeleteRunningAlarm extends RuntimeException {}

    /**
     * Does nothing when no alarm has this id; the verifications list has b() called on it before
     * the alarm itself is removed with deleteFromRealm.
     */
    private void deleteAlarm(int id, H realm) {
        Alarm alarm = findAlarm(id, realm);
        if (alarm != null) {
            alarm.getVerifications().b();
            alarm.deleteFromRealm();
        }
    }

    /**
     * Matches on id alone, so it can return a draft, an edit copy or a stored alarm, and returns
     * null when nothing matches, which several callers check and others assume cannot happen.
     */
    private Alarm findAlarm(int id, H realm) {
        RealmQuery<Alarm> findAlarm = realm.b(Alarm.class);
        findAlarm.a("id", id);
        return findAlarm.c();
    }

    /**
     * Lists only stored alarms: drafts and edit copies (editId other than 0) are left out, ordered
     * by hourOfDay then minute, both ascending, so 06:30 comes before 07:05.
     */
    public o<List<Alarm>> getAlarms() {
        return RealmUtils.realmObservable(realm -> {
            RealmQuery<Alarm> alarms = realm.b(Alarm.class);
            alarms.a("isDraft", false);
            alarms.a("editId", 0);
            alarms.a("hourOfDay", aa.ASCENDING, "minute", aa.ASCENDING);
            return alarms.b().c().b()
                    .b(X::isLoaded)
                    .b(results -> results.b())
                    .f(realm::a)
                    .k();
        });
    }

    /**
     * Among enabled stored alarms, picks the one with the largest updatedAt, which scheduleAlarm
     * refreshes only when its updateTimestamp flag is set; no value is emitted while the results
     * are empty.
     */
    public o<Alarm> getFirstEnabledAlarm() {
        return RealmUtils.realmObservable(realm -> {
            RealmQuery<Alarm> alarms = realm.b(Alarm.class);
            alarms.a("isDraft", false);
            alarms.a("editId", 0);
            alarms.a("isEnabled", true);
            alarms.a("updatedAt", aa.DESCENDING);
            return alarms.b().c().b()
                    .b(X::isLoaded)
                    .b(results -> !results.isEmpty())
                    .f(results -> realm.a(results.first()))
                    .k();
        });
    }

    /**
     * Unlike observeAlarmById, requires isDraft false and editId 0, so asking for the id of a
     * draft or an edit copy emits nothing.
     */
    public o<Alarm> observeAlarm(int id) {
        return RealmUtils.realmObservable(realm -> {
            RealmQuery<Alarm> findAlarm = realm.b(Alarm.class);
            findAlarm.a("isDraft", false);
            findAlarm.a("editId", 0);
            findAlarm.a("id", id);
            return findAlarm.d().<Alarm>asFlowable().b()
                    .b(Alarm::isLoaded)
                    .b(Alarm::isValid)
                    .f(realm::a)
                    .k();
        });
    }

    /**
     * Throws when the id is unknown, which aborts the transaction so the alarm is neither locked
     * nor given a running record; otherwise it locks the alarm and adds a state 0 record.
     */
    b_2 lockAlarm(int alarmId) {
        return RealmUtils.executeTransaction(realm -> {
            Alarm alarm = findAlarm(alarmId, realm);

            if (alarm == null) {
                throw new IllegalStateException("Cannot find alarm with id: " + alarmId);
            }

            alarm.setLocked(true);
            createAlarmState(realm, alarm, 0);

        });
    }

    /**
     * Touches the first RunningAlarm found and its first verification only, and silently does
     * nothing if no running record exists; the record is expected to hold at least one
     * verification.
     */
    void setRunningVerificationTime(int seconds) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                RunningAlarm runningAlarm = realmTx.b(RunningAlarm.class).c();
                if (runningAlarm == null) {
                    return;
                }

                Verification verification = runningAlarm.getVerifications().first();
                verification.setTimeInSeconds(seconds);
            });
        }
    }

    /**
     * Same draft and edit-copy exclusions and the same hour-then-minute order as getAlarms,
     * limited to alarms with isLocked true; unlike getAlarms, an empty result is still emitted.
     */
    public o<List<Alarm>> getLockedAlarms() {
        return RealmUtils.realmObservable(realm -> {
            RealmQuery<Alarm> query = realm.b(Alarm.class);
            query.a("isDraft", false);
            query.a("editId", 0);
            query.a("isLocked", true);
            query.a("hourOfDay", aa.ASCENDING, "minute", aa.ASCENDING);
            return query.b().c().b()
                    .b(X::isLoaded)
                    .f(realm::a)
                    .k();
        });
    }

    /**
     * Expects id to name a stored alarm, since the result of findAlarm is used without a null
     * check; nextAlarmTime is reset to 0 together with disabling.
     */
    public void disableAlarm(int id, H.a_2.b_2 onSuccess, H.a_2.a_3 onError) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                alarm.setEnabled(false);
                alarm.setNextAlarmTime(0);
            }, onSuccess, onError);
        }
    }

    /**
     * Emits RunningAlarm.EMPTY instead of nothing when no record has state 1, so subscribers
     * always get a value for the current contents.
     */
    o<RunningAlarm> observeActiveState() {
        return RealmUtils.realmObservable(realm -> {
            RealmQuery<RunningAlarm> runningAlarmQuery = realm.b(RunningAlarm.class);
            runningAlarmQuery.a("state", 1);
            return runningAlarmQuery.b().c().b()
                    .b(X::isLoaded)
                    .f(results -> results.isEmpty() ? RunningAlarm.EMPTY : realm.a(results.first()))
                    .k();
        });
    }

    /**
     * Adds a running record in state 3 without locking the alarm; removeStaleStates deletes any
     * record whose state is not 0, including this one.
     */
    b_2 finishAlarm(int alarmId) {
        return RealmUtils.executeTransaction(realm -> {
            Alarm alarm = findAlarm(alarmId, realm);

            if (alarm == null) {
                throw new IllegalStateException("Cannot find alarm with id: " + alarmId);
            }

            createAlarmState(realm, alarm, 3);
        });
    }

    /**
     * Reuses any existing draft, so repeated calls through ensureDraft add at most one new draft
     * instead of one per call.
     */
    private Alarm getOrCreateDraft(H realm) {
        Alarm draft = findDraft(realm);
        if (draft != null) {
            return draft;
        } else {
            return realm.a(createDefaultAlarm(realm), new s[0]);
        }
    }

    /**
     * The created or found draft is not returned; callers read it back through observeDraft.
     */
    public void ensureDraft() {
        try (H realm = H.q()) {
            realm.a(this::getOrCreateDraft);
        }
    }

    private Alarm findDraft(H realm) {
        RealmQuery<Alarm> query = realm.b(Alarm.class);
        query.a("isDraft", true);
        return query.c();
    }

    /**
     * True as soon as any running record links to this alarm id, whatever its state, and false for
     * an empty result.
     */
    o<Boolean> observeIsAlarmActive(int alarmId) {
        return RealmUtils.realmObservable(realm -> {
            RealmQuery<RunningAlarm> query = realm.b(RunningAlarm.class);
            query.a("alarm.id", alarmId);
            return query.b().c().b()
                    .b(X::isLoaded)
                    .f(alarms -> !alarms.isEmpty())
                    .k();
        });
    }

    /**
     * Sets the record to state 2 and then unlocks the alarm in the same transaction; if either
     * lookup fails the exception aborts both changes.
     */
    public b_2 dismissAlarm(int alarmId) {
        return RealmUtils.executeTransaction(realm -> {
            RunningAlarm runningAlarm = findAlarmState(realm, alarmId);
            if (runningAlarm == null) {
                throw new IllegalStateException("Cannot find alarm with id: " + alarmId);
            }
            runningAlarm.setState(2);

            Alarm alarm = findAlarm(alarmId, realm);
            if (alarm == null) {
                throw new IllegalStateException("Cannot find alarm with id: " + alarmId);
            }
            alarm.setLocked(false);
        });
    }

    /**
     * New drafts take the wall-clock hour and minute at creation, for example 14 and 5 when called
     * at 14:05, and the platform's default alarm alert URI as ringtone.
     */
    private Alarm createDefaultAlarm(H realm) {
        Alarm alarm = new Alarm();
        alarm.setId(RealmUtils.nextPrimaryKey(realm, Alarm.class, "id"));
        alarm.setDraft(true);
        alarm.setEnabled(true);
        alarm.setLocked(false);
        alarm.setTitle("");

        Calendar calendar = Calendar.getInstance();
        alarm.setHourOfDay(calendar.get(Calendar.HOUR_OF_DAY));
        alarm.setMinute(calendar.get(Calendar.MINUTE));

        alarm.setVibrateEnabled(true);
        alarm.setRingtoneUri(Settings.System.DEFAULT_ALARM_ALERT_URI.toString());

        // A draft starts with exactly one verification, which the setters below rely on when they
        // use first().
        alarm.setVerifications(new O<>(createDefaultVerification(realm)));
        alarm.setDraftCostInDollars(0);
        alarm.setCostInDollars(0);

        // editId 0 marks an alarm that is not an edit copy, matching the filter used by getAlarms,
        // observeAlarm and observeDraft.
        alarm.setEditId(0);
        alarm.setNextAlarmTime(0);

        return alarm;
    }

    /**
     * The barcode is the first stored Barcode found and may be null when none is stored yet.
     */
    private Verification createDefaultVerification(H realm) {
        Verification verification = new Verification();
        verification.setTimeInSeconds(defaultVerificationSeconds);
        verification.setBarcode(findFirstBarcode(realm));

        return verification;
    }

    private Barcode findFirstBarcode(H realm) {
        return realm.b(Barcode.class).c();
    }

    /**
     * Marks the alarm's next occurrence with NEXT_ALARM_TIME_SKIP and then prunes running records
     * in the same transaction, so records of this and other alarms that no longer qualify are
     * removed together.
     */
    public void cancelAlarm(int alarmId, H.a_2.b_2 onSuccess, H.a_2.a_3 onError) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(alarmId, realmTx);
                alarm.setNextAlarmTime(Alarm.NEXT_ALARM_TIME_SKIP);
                removeStaleStates(realmTx);
            }, onSuccess, onError);
        }
    }

    /**
     * Matches on id only, so drafts and edit copies are found too, unlike observeAlarm.
     */
    public o<Alarm> observeAlarmById(int id) {
        return RealmUtils.realmObservable(realm -> {
            RealmQuery<Alarm> findAlarm = realm.b(Alarm.class);
            findAlarm.a("id", id);
            return findAlarm.d().<Alarm>asFlowable().b()
                    .b(Alarm::isLoaded)
                    .b(Alarm::isValid)
                    .f(realm::a)
                    .k();
        });
    }

    /**
     * Looks for records in state 1 or in state 3, with the e() call placed between the two
     * conditions; as in observeActiveState, RunningAlarm.EMPTY stands in when nothing matches.
     */
    o<RunningAlarm> observeRunningStates() {
        return RealmUtils.realmObservable(realm -> {
            RealmQuery<RunningAlarm> runningAlarmQuery = realm.b(RunningAlarm.class);
            runningAlarmQuery.a("state", 1);

            runningAlarmQuery.e();
            runningAlarmQuery.a("state", 3);

            return runningAlarmQuery.b().c().b()
                    .b(X::isLoaded)
                    .f(results -> results.isEmpty() ? RunningAlarm.EMPTY : realm.a(results.first()))
                    .k();
        });
    }

    /**
     * Removes records while iterating over the query results, all inside the caller's transaction.
     */
    private void removeStaleStates(H realm) {
        for (RunningAlarm runningAlarm : realm.b(RunningAlarm.class).a()) {
            // Only entries in state 0 of a stored alarm whose next alarm time is still pending are kept
            if (runningAlarm.getAlarm() == null
                    || runningAlarm.getState() != 0
                    || runningAlarm.getAlarm().getNextAlarmTime() < System.currentTimeMillis()
                    || runningAlarm.getAlarm().getNextAlarmTime() == -1
                    || runningAlarm.getAlarm().getNextAlarmTime() == 0) {
                // A removed record unlocks its alarm first, so an alarm locked by lockAlarm does
                // not stay locked after its record goes; for example a record in state 0 whose
                // alarm has nextAlarmTime 1000 while the clock reads 2000 is removed and the alarm
                // is unlocked.
                if (runningAlarm.getAlarm() != null) {
                    runningAlarm.getAlarm().setLocked(false);
                }
                runningAlarm.getVerifications().b();
                runningAlarm.deleteFromRealm();
            }
        }
    }

    /**
     * Expects id to name a stored alarm; resetting nextAlarmTime to 0 leaves the next time to be
     * filled in later by scheduleAlarm.
     */
    public void enableAlarm(int id, H.a_2.b_2 onSuccess, H.a_2.a_3 onError) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                alarm.setEnabled(true);
                alarm.setNextAlarmTime(0);
            }, onSuccess, onError);
        }
    }

    /**
     * Matches when any verification of a stored alarm (not a draft or edit copy) uses a barcode
     * with this name.
     */
    public o<Boolean> observeHasAlarmWithBarcode(String name) {
        return RealmUtils.realmObservable(realm -> {
            RealmQuery<Alarm> queryAlarms = realm.b(Alarm.class);
            queryAlarms.a("isDraft", false);
            queryAlarms.a("editId", 0);
            queryAlarms.a("verifications.barcode.name", name);
            return queryAlarms.b().c().b()
                    .b(X::isLoaded)
                    .f(alarms -> !alarms.isEmpty())
                    .k();
        });
    }

    /**
     * Creates at most one edit copy per alarm: if a copy with editId equal to id already exists it
     * is kept and nothing else changes.
     */
    public void startEditing(int id) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                RealmQuery<Alarm> findExisting = realmTx.b(Alarm.class);
                findExisting.a("editId", id);
                Alarm existing = findExisting.c();
                if (existing != null) {
                    return;
                }

                // The copy gets a fresh primary key and points back through editId; for example
                // editing alarm 4 can produce copy 9 with editId 4.
                Alarm alarm = findAlarm(id, realmTx);
                Alarm editCopy = realmTx.a(alarm);
                editCopy.setId(RealmUtils.nextPrimaryKey(realmTx,  Alarm.class,"id"));
                editCopy.setEditId(id);

                // Each verification of the copy is linked to the same Barcode object as the
                // original's verification at the same index, so both lists must have the same
                // length and order.
                for (int i = 0; i < editCopy.getVerifications().size(); ++i) {
                    editCopy.getVerifications().get(i)
                            .setBarcode(alarm.getVerifications().get(i).getBarcode());
                }

                realmTx.a(editCopy, new s[0]);
            });
        }
    }

    /**
     * Accepts either a draft or an edit copy and does nothing for an unknown id; in both cases
     * nextAlarmTime is reset to 0 so the alarm needs rescheduling.
     */
    public void applyEdit(int id, H.a_2.b_2 onSuccess, H.a_2.a_3 onError) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                if (alarm == null) {
                    return;
                }

                alarm.setNextAlarmTime(0);

                if (alarm.isDraft()) {
                    alarm.setDraft(false);
                } else if (alarm.isEdit()) {
                    // Writes the copy back under the original's id: with copy 9 and editId 4, the
                    // original's verifications have b() called on them, a copy of 9 is given id 4
                    // and editId 0 and passed to realmTx.b, and alarm 9 is then deleted.
                    Alarm ogAlarm = findAlarm(alarm.getEditId(), realmTx);
                    ogAlarm.getVerifications().b();

                    Alarm newOg = realmTx.a(alarm);
                    newOg.setId(alarm.getEditId());
                    newOg.setEditId(0);
                    realmTx.b(newOg);

                    alarm.getVerifications().b();
                    alarm.deleteFromRealm();
                }
            }, onSuccess, onError);
        }
    }

    /**
     * Emits the first alarm with isDraft true and editId 0 and emits nothing while none exists,
     * which ensureDraft covers.
     */
    public o<Alarm> observeDraft() {
        return RealmUtils.realmObservable(realm -> {
            RealmQuery<Alarm> queryAlarms = realm.b(Alarm.class);
            queryAlarms.a("isDraft", true);
            queryAlarms.a("editId", 0);
            return queryAlarms.b().c().b()
                    .b(X::isLoaded)
                    .b(alarms -> !alarms.isEmpty())
                    .f(alarms -> alarms.first())
                    .f(realm::a)
                    .k();
        });
    }

    /**
     * Copies draftCostInDollars into costInDollars; after setAlarmCost(id, -1) this restores the
     * last cost other than -1 that setAlarmCost stored.
     */
    public void commitDraftCost(int id) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                if (alarm != null) {
                    alarm.setCostInDollars(alarm.getDraftCostInDollars());
                }
            });
        }
    }

    /**
     * Unknown ids are ignored because deleteAlarm returns early on a missing alarm.
     */
    public void deleteAlarmById(int id) {
        try (H realm = H.q()) {
            realm.a(realmTx -> deleteAlarm(id, realmTx));
        }
    }

    public void setAlarmTitle(int id, String title) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                if (alarm != null) {
                    alarm.setTitle(title);
                }
            });
        }
    }

    /**
     * Throws when the alarm has no running record, so lockAlarm must have run first; sets state 1
     * and records ranVerification as preVerification.
     */
    b_2 setRunningState(int alarmId, boolean ranVerification) {
        return RealmUtils.executeTransaction(realm -> {
            RunningAlarm runningAlarm = findAlarmState(realm, alarmId);
            if (runningAlarm == null) {
                throw new IllegalStateException("Cannot find alarm with id: " + alarmId);
            }
            runningAlarm.setState(1);
            runningAlarm.setPreVerification(ranVerification);
        });
    }

    public void setRingtoneUri(int id, String ringToneUri) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                if (alarm != null) {
                    alarm.setRingtoneUri(ringToneUri);
                }
            });
        }
    }

    /**
     * Builds the record unmanaged: the alarm's verifications are copied, their barcodes are
     * cleared, and only after the record is stored are the barcodes set again on the stored
     * copies.
     */
    private void createAlarmState(H realm, Alarm alarm, int state) {
        RunningAlarm runningAlarm = new RunningAlarm();
        runningAlarm.setState(state);
        runningAlarm.setAlarm(alarm);

        List<Verification> verifications = realm.a(alarm.getVerifications());
        for (Verification verification : verifications) {
            verification.setBarcode(null);
        }
        runningAlarm.setVerifications(new O<>());
        runningAlarm.getVerifications().addAll(verifications);
        RunningAlarm copied = realm.a(runningAlarm, new s[0]);
        // Re-links each stored verification to the barcode of the alarm's verification at the same
        // index, so the running record shares Barcode objects with the alarm.
        for (int i = 0; i < copied.getVerifications().size(); ++i) {
            copied.getVerifications().get(i).setBarcode(
                    alarm.getVerifications().get(i).getBarcode());
        }
    }

    /**
     * Changes only the first verification of the alarm; an alarm built by createDefaultAlarm has
     * exactly one.
     */
    public void setVerificationTime(int id, int timeInSeconds) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                if (alarm != null) {
                    Verification verification = alarm.getVerifications().first();
                    verification.setTimeInSeconds(timeInSeconds);
                }
            });
        }
    }

    public void setVibrateEnabled(int id, boolean enabled) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                if (alarm != null) {
                    alarm.setVibrateEnabled(enabled);
                }
            });
        }
    }

    public void setRepeatDays(int id, int repeatDays) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                if (alarm != null) {
                    alarm.setRepeatDays(repeatDays);
                }
            });
        }
    }

    /**
     * Looks up the running record by its linked alarm's id and returns null when there is none;
     * only one record is returned even if several match.
     */
    private RunningAlarm findAlarmState(H realm, int alarmId) {
        RealmQuery<RunningAlarm> query = realm.b(RunningAlarm.class);
        query.a("alarm.id", alarmId);
        return query.c();
    }

    /**
     * Runs the same pruning as cancelAlarm without changing any alarm's next time.
     */
    public void removeStaleStatesAsync(H.a_2.b_2 onSuccess, H.a_2.a_3 onError) {
        try (H realm = H.q()) {
            realm.a(this::removeStaleStates, onSuccess, onError);
        }
    }

    /**
     * Sets costInDollars to COST_IN_DOLLARS_NO_PENALTY and leaves draftCostInDollars unchanged, so
     * commitDraftCost can restore the earlier cost.
     */
    public void clearCost(int id) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                if (alarm != null) {
                    alarm.setCostInDollars(Alarm.COST_IN_DOLLARS_NO_PENALTY);
                }
            });
        }
    }

    /**
     * Finds the edit copy that startEditing created for alarm id, emitting nothing while none
     * exists.
     */
    public o<Alarm> observeEditsOf(int id) {
        return RealmUtils.realmObservable(realm -> {
            RealmQuery<Alarm> queryAlarms = realm.b(Alarm.class);
            queryAlarms.a("isDraft", false);
            queryAlarms.a("editId", id);
            return queryAlarms.b().c().b()
                    .b(X::isLoaded)
                    .b(alarms -> !alarms.isEmpty())
                    .f(alarms -> alarms.first())
                    .f(realm::a)
                    .k();
        });
    }

    /**
     * Here id is the edit copy; its editId gives the original, and both checks run before any
     * deletion so a throw leaves both alarms in place.
     */
    public void deleteAlarmAndEdit(int id, H.a_2.b_2 onSuccess, H.a_2.a_3 onError) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                int ogId = alarm.getEditId();

                RunningAlarm forOg = findAlarmState(realmTx, ogId);
                // The second test confirms that the record found really belongs to the original's
                // id before refusing the delete.
                if (forOg != null && forOg.getAlarm().getId() == ogId) {
                    throw new CannotDeleteRunningAlarm();
                }

                Alarm ogAlarm = findAlarm(ogId, realmTx);
                if (ogAlarm.isLocked()) {
                    throw new CannotDeleteLockedAlarm();
                }

                // The edit copy is deleted before the original, and each deletion also calls b()
                // on that alarm's verifications.
                deleteAlarm(id, realmTx);
                deleteAlarm(ogId, realmTx);
            }, onSuccess, onError);
        }
    }

    /**
     * Unknown ids are ignored; updatedAt changes only when updateTimestamp is true, which decides
     * which alarm getFirstEnabledAlarm emits.
     */
    public void scheduleAlarm(int alarmId, long alarmTime, long setupTime, boolean updateTimestamp,
                              H.a_2.b_2 onSuccess, H.a_2.a_3 onError) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(alarmId, realmTx);
                if (alarm != null) {
                    alarm.setNextAlarmTime(alarmTime);
                    alarm.setNextSetupTime(setupTime);
                    if (updateTimestamp) {
                        alarm.setUpdatedAt(System.currentTimeMillis());
                    }
                }
            }, onSuccess, onError);
        }
    }

    public void setAlarmTime(int id, int hour, int minute) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                if (alarm != null) {
                    alarm.setHourOfDay(hour);
                    alarm.setMinute(minute);
                }
            });
        }
    }

    /**
     * Looks up the barcode by name and assigns it to the first verification; if no barcode has
     * that name the verification's barcode becomes null.
     */
    public void setVerificationBarcode(int id, String barcodeId) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                if (alarm != null) {
                    RealmQuery<Barcode> query = realmTx.b(Barcode.class);
                    query.a("name", barcodeId);
                    Barcode barcode = query.c();
                    Verification verification = alarm.getVerifications().first();
                    verification.setBarcode(barcode);
                }
            });
        }
    }

    /**
     * A cost of -1 is stored only in costInDollars; any other value, for example 5, is written to
     * both fields, so draftCostInDollars keeps the last cost other than -1.
     */
    public void setAlarmCost(int id, int cost) {
        try (H realm = H.q()) {
            realm.a(realmTx -> {
                Alarm alarm = findAlarm(id, realmTx);
                if (alarm != null) {
                    alarm.setCostInDollars(cost);
                    if (cost != -1) {
                        alarm.setDraftCostInDollars(cost);
                    }
                }
            });
        }
    }

    /**
     * Expects alarmId to name a stored alarm, since the lookup result is used without a null
     * check.
     */
    public b_2 setServerTime(int alarmId, long time) {
        return RealmUtils.executeTransaction(realm -> {
            Alarm alarm = findAlarm(alarmId, realm);
            alarm.setServerTime(time);
        });
    }
}

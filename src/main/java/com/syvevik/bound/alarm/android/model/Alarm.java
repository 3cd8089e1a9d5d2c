/*
 * Realm model for one alarm: hour and minute, repeat days, timing values, penalty costs, draft and
 * edit markers, ringtone, title and a list of Verification records, keyed by the int id. Every
 * public getter and setter goes through the realmGet$/realmSet$ methods of the io.realm interface
 * instead of touching a field, and those methods here read and write the plain public fields. A
 * RealmObjectProxy subclass can therefore override them, and the constructor lets such a subclass
 * inject its object context.
 */
package com.syvevik.bound.alarm.android.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.da;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Alarm extends RealmObject implements da {
    /**
     * These strings are not tied to the fields by the compiler, so renaming a field leaves its
     * matching constant unchanged.
     */
    public static final String VIBRATE_ENABLED_FIELD = "vibrateEnabled";
    public static final String HOUR_OF_DAY_FIELD = "hourOfDay";
    public static final String MINUTE_FIELD = "minute";
    public static final String VERIFICATIONS_FIELD = "verifications";
    public static final String REPEAT_DAYS_FIELD = "repeatDays";
    public static final String IS_ENABLED_FIELD = "isEnabled";
    public static final String RINGTONE_URI_FIELD = "ringtoneUri";
    public static final String DRAFT_COST_IN_DOLLARS_FIELD = "draftCostInDollars";
    public static final String COST_ENABLED_FIELD = "costEnabled";
    public static final String SERVER_TIME_FIELD = "serverTime";
    public static final String COST_IN_DOLLARS_FIELD = "costInDollars";
    public static final String IS_LOCKED_FIELD = "isLocked";
    public static final String NEXT_SETUP_TIME_FIELD = "nextSetupTime";
    public static final String ID_FIELD = "id";
    public static final String TITLE_FIELD = "title";
    public static final String EDIT_ID_FIELD = "editId";
    public static final String IS_DRAFT_FIELD = "isDraft";
    /**
     * NAME matches the class's simple name.
     */
    public static final String NAME = "Alarm";
    public static final String UPDATED_AT_FIELD = "updatedAt";
    public static final String NEXT_ALARM_TIME_FIELD = "nextAlarmTime";
    /**
     * Declaration order here does not affect the parcel layout; Alarm$$Parcelable fixes its own
     * field order.
     */
    public RealmList<Verification> verifications;
    public boolean vibrateEnabled;
    public long serverTime;
    public int draftCostInDollars;
    public int costInDollars;
    /**
     * Realm keeps at most one stored Alarm per id value.
     */
    @PrimaryKey
    public int id;
    public long nextAlarmTime;
    public long nextSetupTime;
    public boolean isLocked;
    public int minute;
    public int hourOfDay;
    public String ringtoneUri;
    public int repeatDays;
    public String title;
    public int editId;
    public boolean isDraft;
    public boolean isEnabled;
    public long updatedAt;
    public static final int NEXT_ALARM_TIME_SKIP = -1;
    public static final int NEXT_ALARM_TIME_DEFAULT = 0;
    /**
     * Sentinel read by isPenaltyEnabled: a costInDollars of -1 makes it return false.
     */
    public static final int COST_IN_DOLLARS_NO_PENALTY = -1;

    /**
     * Realm proxy subclasses run this constructor too; the instanceof check makes them inject
     * their object context, while a plain Alarm created with new skips it and keeps its values
     * only in its fields.
     */
    public Alarm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Any non-zero editId counts as an edit: editId 7 gives true, 0 gives false, and negative
     * values also give true.
     */
    public boolean isEdit() {
        return realmGet$editId() != 0;
    }

    /**
     * Compares only costInDollars, not draftCostInDollars: 5 and 0 give true, and only -1 gives
     * false.
     */
    public boolean isPenaltyEnabled() {
        return realmGet$costInDollars() != COST_IN_DOLLARS_NO_PENALTY;
    }

    /**
     * As implemented here, returns the list held in the field rather than a copy, so edits to it
     * edit this Alarm.
     */
    public RealmList<Verification> getVerifications() {
        return realmGet$verifications();
    }

    /**
     * Replaces the whole list reference rather than merging into the current list.
     */
    public void setVerifications(RealmList<Verification> value) {
        realmSet$verifications(value);
    }

    public void setVibrateEnabled(boolean value) {
        realmSet$vibrateEnabled(value);
    }

    public void setServerTime(long value) {
        realmSet$serverTime(value);
    }

    /**
     * The draft cost is kept apart from costInDollars and has no effect on isPenaltyEnabled.
     */
    public int getDraftCostInDollars() {
        return realmGet$draftCostInDollars();
    }

    public void setDraftCostInDollars(int value) {
        realmSet$draftCostInDollars(value);
    }

    public void setCostInDollars(int value) {
        realmSet$costInDollars(value);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int value) {
        realmSet$id(value);
    }

    public long getNextAlarmTime() {
        return realmGet$nextAlarmTime();
    }

    public void setNextAlarmTime(long value) {
        realmSet$nextAlarmTime(value);
    }

    public void setNextSetupTime(long value) {
        realmSet$nextSetupTime(value);
    }

    public boolean isLocked() {
        return realmGet$isLocked();
    }

    /**
     * setLocked writes the isLocked field; the same naming pairs setDraft with isDraft and
     * setEnabled with isEnabled.
     */
    public void setLocked(boolean value) {
        realmSet$isLocked(value);
    }

    public void setMinute(int value) {
        realmSet$minute(value);
    }

    public void setHourOfDay(int value) {
        realmSet$hourOfDay(value);
    }

    public void setRingtoneUri(String value) {
        realmSet$ringtoneUri(value);
    }

    public void setRepeatDays(int value) {
        realmSet$repeatDays(value);
    }

    public void setTitle(String value) {
        realmSet$title(value);
    }

    public int getEditId() {
        return realmGet$editId();
    }

    public void setEditId(int value) {
        realmSet$editId(value);
    }

    public boolean isDraft() {
        return realmGet$isDraft();
    }

    public void setDraft(boolean value) {
        realmSet$isDraft(value);
    }

    public void setEnabled(boolean value) {
        realmSet$isEnabled(value);
    }

    public void setUpdatedAt(long value) {
        realmSet$updatedAt(value);
    }

    /**
     * Alarm's getters and the parcel wrapper call these methods rather than the fields, so any
     * override of them sees each of those reads.
     */
    @Override // io.realm.da
    public int realmGet$costInDollars() {
        return this.costInDollars;
    }

    @Override // io.realm.da
    public int realmGet$draftCostInDollars() {
        return this.draftCostInDollars;
    }

    @Override // io.realm.da
    public int realmGet$editId() {
        return this.editId;
    }

    @Override // io.realm.da
    public int realmGet$hourOfDay() {
        return this.hourOfDay;
    }

    @Override // io.realm.da
    public int realmGet$id() {
        return this.id;
    }

    @Override // io.realm.da
    public boolean realmGet$isDraft() {
        return this.isDraft;
    }

    @Override // io.realm.da
    public boolean realmGet$isEnabled() {
        return this.isEnabled;
    }

    @Override // io.realm.da
    public boolean realmGet$isLocked() {
        return this.isLocked;
    }

    @Override // io.realm.da
    public int realmGet$minute() {
        return this.minute;
    }

    @Override // io.realm.da
    public long realmGet$nextAlarmTime() {
        return this.nextAlarmTime;
    }

    @Override // io.realm.da
    public long realmGet$nextSetupTime() {
        return this.nextSetupTime;
    }

    @Override // io.realm.da
    public int realmGet$repeatDays() {
        return this.repeatDays;
    }

    @Override // io.realm.da
    public String realmGet$ringtoneUri() {
        return this.ringtoneUri;
    }

    @Override // io.realm.da
    public long realmGet$serverTime() {
        return this.serverTime;
    }

    @Override // io.realm.da
    public String realmGet$title() {
        return this.title;
    }

    @Override // io.realm.da
    public long realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override // io.realm.da
    public RealmList<Verification> realmGet$verifications() {
        return this.verifications;
    }

    @Override // io.realm.da
    public boolean realmGet$vibrateEnabled() {
        return this.vibrateEnabled;
    }

    /**
     * Setters mirror the getters by assigning the public field directly; Alarm's own setters and
     * Alarm$$Parcelable.read both come through them.
     */
    @Override // io.realm.da
    public void realmSet$costInDollars(int costInDollars) {
        this.costInDollars = costInDollars;
    }

    @Override // io.realm.da
    public void realmSet$draftCostInDollars(int draftCostInDollars) {
        this.draftCostInDollars = draftCostInDollars;
    }

    @Override // io.realm.da
    public void realmSet$editId(int editId) {
        this.editId = editId;
    }

    @Override // io.realm.da
    public void realmSet$hourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    @Override // io.realm.da
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override // io.realm.da
    public void realmSet$isDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    @Override // io.realm.da
    public void realmSet$isEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override // io.realm.da
    public void realmSet$isLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    @Override // io.realm.da
    public void realmSet$minute(int minute) {
        this.minute = minute;
    }

    @Override // io.realm.da
    public void realmSet$nextAlarmTime(long nextAlarmTime) {
        this.nextAlarmTime = nextAlarmTime;
    }

    @Override // io.realm.da
    public void realmSet$nextSetupTime(long nextSetupTime) {
        this.nextSetupTime = nextSetupTime;
    }

    @Override // io.realm.da
    public void realmSet$repeatDays(int repeatDays) {
        this.repeatDays = repeatDays;
    }

    @Override // io.realm.da
    public void realmSet$ringtoneUri(String ringtoneUri) {
        this.ringtoneUri = ringtoneUri;
    }

    @Override // io.realm.da
    public void realmSet$serverTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override // io.realm.da
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override // io.realm.da
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Takes a raw RealmList, which is why Alarm$$Parcelable.read can pass its raw-cast result
     * straight in.
     */
    @Override // io.realm.da
    public void realmSet$verifications(RealmList verifications) {
        this.verifications = verifications;
    }

    @Override // io.realm.da
    public void realmSet$vibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }
}

/*
 * Drives the penalty cost field of the alarm editor: it shows the stored cost, toggles whether a
 * penalty applies, and writes typed costs and toggle changes to the AlarmController. The session
 * alarm feeds costSubject and seeds penaltyEnabled. setPenalty and setPenaltyEnabled push user
 * input, and onResume combines them with the alarm id. A typed cost is saved with setAlarmValue
 * only while the penalty is enabled, and each toggle either commits the draft cost or clears it.
 * The icon, visibility and cost-text getters are all derived from penaltyEnabled or costSubject.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import android.view.View;

import c.d.b.b_2;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;

import e.a.b.a_2;
import e.a.c.e_2;
import e.a.c.j;
import e.a.o;

import java.util.Currency;

public class PenaltyViewModel implements Lifecycled {
    private final AlarmSession editState;
    private final AlarmController store;
    private final Currency currency;

    private final b_2<Integer> costSubject;
    private final b_2<Integer> penaltySubject;
    private final b_2<Boolean> penaltyEnabled;

    private final a_2 disposables;

    public PenaltyViewModel(AlarmSession editState, AlarmController store, Currency currency) {
        this.editState = editState;
        this.store = store;
        this.currency = currency;

        costSubject = b_2.o();
        penaltySubject = b_2.o();
        penaltyEnabled = b_2.o();

        disposables = new a_2();
    }

    @Override
    public void onResume() {
        // The third chain packs each typed penalty with the current enabled flag, keeps the pair
        // only when the flag in pair.a is true, then takes the penalty back out of pair.b, so a
        // cost typed while the penalty is off is not saved.
        disposables.a(
                editState.getAlarm().f(alarm -> alarm.isPenaltyEnabled() ? alarm.realmGet$costInDollars() : 0).c(costSubject),

                editState.getAlarm().f(Alarm::isPenaltyEnabled).d(1L).c(penaltyEnabled),

                o.a(
                        editState.getAlarm().d(1L).b(o.i()),
                        o.a(
                                penaltySubject.b(),
                                penaltyEnabled,
                                (penalty, enabled) -> new c.f.a.a.a.a.b_2<>(enabled, penalty)
                        ).b((j<c.f.a.a.a.a.b_2>) input -> (Boolean) input.a).f(input -> (Integer) input.b),
                        (alarm, newCost) -> new c.f.a.a.a.a.b_2<>(alarm.realmGet$id(), newCost)
                ).c((e_2<c.f.a.a.a.a.b_2>) undoStates -> store.setAlarmValue((Integer) undoStates.a, (Integer) undoStates.b)),

                o.a(
                        editState.getAlarm().d(1L).b(o.i()),
                        // current enabled state
                        penaltyEnabled.b(),
                        (alarm, enabled) -> new c.f.a.a.a.a.b_2<>(alarm.realmGet$id(), enabled)
                ).c((e_2<c.f.a.a.a.a.b_2>) state -> {
                    // Enabling commits the draft cost for the alarm id; disabling clears it, e.g.
                    // a state of (7, false) calls store.clearCost(7).
                    if ((Boolean) state.b) store.commitDraftCost((Integer) state.a);
                    else store.clearCost((Integer) state.a);
                })
        );
    }

    @Override
    public void onPause() {
        disposables.a();
    }

    public o<String> getCostText() {
        // For example, 15 becomes "15", while 0 or any negative cost yields no text.
        return costSubject.b(cost -> cost > 0).f(String::valueOf);
    }

    public void setPenalty(String penalty) {
        // An empty field counts as 0, so clearing the text saves a zero cost; non-numeric text
        // makes Integer.valueOf throw NumberFormatException.
        penalty = penalty.isEmpty() ? "0" : penalty;
        penaltySubject.accept(Integer.valueOf(penalty));
    }

    public o<String> getCurrencySymbol() {
        // Currency.getSymbol uses the default display locale, so one currency can show different
        // symbols on different devices.
        return o.b(currency.getSymbol());
    }

    public o<Boolean> getPenaltyEnabled() {
        return penaltyEnabled.b();
    }

    public o<Integer> getIconId() {
        return penaltyEnabled.f(enabled -> enabled ? R.drawable.ic_cost : R.drawable.ic_no_cost);
    }

    public o<Integer> getVisibility() {
        // GONE hides the field without keeping its layout space.
        return penaltyEnabled.f(enabled -> enabled ? View.VISIBLE : View.GONE);
    }

    public void setPenaltyEnabled(Boolean enabled) {
        penaltyEnabled.accept(enabled);
    }
}

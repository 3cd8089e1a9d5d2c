/*
 * Checks entered barcode values against the alarms by looking each input up with
 * alarmStore.hasAlarmWithBarcode. getValidInput pairs the lookup result with the input and passes
 * only pairs whose result is false. It also deletes that barcode from barcodeStore as the pair
 * goes through. getInvalidInput passes lookups that return true and emits EMPTY_TOKEN for each.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import c.d.b.c_2;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;

import e.a.c.h;
import e.a.c.j;
import e.a.o;

public class ValueEditorViewModel implements Lifecycled {
    /**
     * A single shared marker object: every invalid-input event is this same instance and carries
     * no data.
     */
    private static final Object EMPTY_TOKEN = new Object();

    private final AlarmController alarmStore;
    private final BarcodeRepository barcodeStore;

    private final c_2<String> inputSubject;

    public ValueEditorViewModel(AlarmController alarmStore, BarcodeRepository barcodeStore) {
        this.alarmStore = alarmStore;
        this.barcodeStore = barcodeStore;

        inputSubject = c_2.o();
    }

    @Override
    public void onResume() {
    }

    public void setInput(String value) {
        inputSubject.accept(value);
    }

    public o<Object> getValidInput() {
        return o.b(
                inputSubject.c((h) (h<String, o>) alarmStore::hasAlarmWithBarcode),
                inputSubject,
                c.f.a.a.a.a.b_2::new
        ).b((j<c.f.a.a.a.a.b_2>) input -> ! (Boolean) input.a)
                .f((h<c.f.a.a.a.a.b_2, Object>) input -> {
                    // The deletion is a side effect of the mapping lambda; the whole pair, not
                    // just the string, is what gets emitted.
                    barcodeStore.deleteBarcode((String) input.b);
                    return input;
                });
    }

    public o<Object> getInvalidInput() {
        // The lookup result is named valid, but true here means an alarm already uses this
        // barcode, which is when this stream emits.
        return inputSubject.c((h) (h<String, o>) alarmStore::hasAlarmWithBarcode)
                .b((j<Boolean>) valid -> valid)
                .f(valid -> EMPTY_TOKEN);
    }

    @Override
    public void onPause() {
    }
}

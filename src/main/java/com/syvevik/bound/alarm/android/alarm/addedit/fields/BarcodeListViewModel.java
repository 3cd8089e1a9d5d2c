/*
 * Feeds a barcode picker with the names of all stored barcodes and the name of the barcode
 * attached to the alarm being edited, and writes typed input back onto the alarm. onResume wires
 * three chains: repository barcodes mapped to names into barcodeNames, the alarm's
 * first-verification barcode name into nameSubject, and the alarm id paired with setInput values
 * into store.setAlarmText. clear only emits into clearSubject, which getClearEvents exposes.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import c.d.b.b_2;
import c.d.b.c_2;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.Barcode;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;

import e.a.b.a_2;
import e.a.c.e_2;
import e.a.o;

import java.util.List;

public class BarcodeListViewModel implements Lifecycled {
    private final AlarmSession editState;
    private final AlarmController store;
    private final BarcodeRepository barcodeStore;

    /**
     * Carries name strings, not Barcode objects; see the mapping in onResume.
     */
    private final b_2<List<String>> barcodeNames;
    private final b_2<String> nameSubject;
    private final b_2<String> inputSubject;
    private final c_2<Object> clearSubject;

    private final a_2 disposables;

    public BarcodeListViewModel(AlarmSession editState, AlarmController store, BarcodeRepository barcodeStore) {
        this.editState = editState;
        this.store = store;
        this.barcodeStore = barcodeStore;

        barcodeNames = b_2.o();

        nameSubject = b_2.o();
        inputSubject = b_2.o();
        clearSubject = c_2.o();

        disposables = new a_2();
    }

    @Override
    public void onResume() {
        // The name chain checks the first verification's barcode for null before reading its name,
        // so alarms without a barcode leave nameSubject untouched.
        disposables.a(
                barcodeStore.getBarcodes()
                        .c(barcodes -> {
                            // Each emitted barcode collection becomes a list of names through
                            // Barcode::realmGet$name.
                            return o.a(barcodes).f(Barcode::realmGet$name).n().b();
                        })
                        .c(barcodeNames),

                editState.getAlarm()
                        .b(alarm -> alarm.realmGet$verifications().first().realmGet$barcode() != null)
                        .f(alarm -> alarm.realmGet$verifications().first().realmGet$barcode().realmGet$name())
                        .c(nameSubject),

                o.a(
                        editState.getAlarm().d(1L).b(o.i()),
                        inputSubject.b(),
                        (alarm, input) -> new c.f.a.a.a.a.b_2<>(alarm.realmGet$id(), input)
                ).c((e_2<c.f.a.a.a.a.b_2>) barcodeText -> store.setAlarmText((Integer) barcodeText.a, (String) barcodeText.b))
        );
    }

    public o<List<String>> getBarcodeNames() {
        return barcodeNames;
    }

    public void clear() {
        clearSubject.accept(0);
    }

    @Override
    public void onPause() {
        disposables.a();
    }

    public o<String> getNameText() {
        return nameSubject;
    }

    /**
     * A value reaches the store only through the onResume chain, which pairs it with the alarm's
     * id and calls store.setAlarmText(id, value).
     */
    public void setInput(String value) {
        inputSubject.accept(value);
    }

    public o<Object> getClearEvents() {
        return clearSubject;
    }
}

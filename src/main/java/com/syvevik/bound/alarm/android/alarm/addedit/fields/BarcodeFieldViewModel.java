/*
 * Exposes the barcode name of the alarm being edited and turns reset requests into one of two
 * events, depending on whether that name is empty. onResume takes the session alarm's first
 * verification and keeps those that carry a barcode. Each such verification sets the tutorial step
 * to 0 and feeds its barcode name into barcodeText. reset pushes a token into resetSubject, and
 * two predicates route it to nonEmptySubject or emptySubject by reading barcodeText.p().
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import c.d.b.b_2;
import c.d.b.c_2;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.model.Verification;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;

import e.a.b.a_2;
import e.a.c.e_2;
import e.a.c.j;
import e.a.o;

public class BarcodeFieldViewModel implements Lifecycled {
    private final AlarmSession editState;
    private final TutorialPreferences tutorialPreferences;

    private final b_2<String> barcodeText;
    private final c_2<Object> resetSubject;
    private final c_2<Object> nonEmptySubject;
    private final c_2<Object> emptySubject;

    private final a_2 disposables;

    public BarcodeFieldViewModel(AlarmSession editState, TutorialPreferences tutorialPreferences) {
        this.editState = editState;
        this.tutorialPreferences = tutorialPreferences;

        // Created with an empty string, which is what the reset predicates' isEmpty check sees
        // before any barcode name is fed in.
        barcodeText = b_2.e("");
        resetSubject = c_2.o();
        nonEmptySubject = c_2.o();
        emptySubject = c_2.o();

        disposables = new a_2();
    }

    @Override
    public void onResume() {
        // Only the first verification of the alarm is considered, and the predicate drops those
        // without a barcode, so the realmGet$barcode() calls below never get null.
        o<Verification> stream = editState.getAlarm()
                .f(alarm -> alarm.realmGet$verifications().first())
                .b(verification -> verification.realmGet$barcode() != null);

        disposables.a(
                stream.c((e_2<Verification>) verification -> tutorialPreferences.setTutorialStep(0)),

                stream.f(verification -> verification.realmGet$barcode().realmGet$name()).c(barcodeText),

                resetSubject.b(emptyToken -> ! barcodeText.p().isEmpty()).c(nonEmptySubject),
                resetSubject.b((j<Object>) emptyToken -> barcodeText.p().isEmpty()).c(emptySubject)
        );
    }

    public void reset() {
        // Neither predicate reads the token value 0; only the emission matters.
        resetSubject.accept(0);
    }

    @Override
    public void onPause() {
        disposables.a();
    }

    public o<Object> getEmptyStream() {
        return emptySubject;
    }

    public o<Object> getNonEmptyStream() {
        return nonEmptySubject;
    }

    public o<String> getBarcodeText() {
        return barcodeText;
    }
}

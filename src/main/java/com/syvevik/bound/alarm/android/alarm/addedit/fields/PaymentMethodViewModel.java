/*
 * Turns the account info from the repository into a payment-method summary string and relays clear
 * requests as events. onResume splits the account stream by whether d() is empty: an empty value
 * maps to "", any other to the payment_method string built from g() and d(). Both feed
 * summarySubject, and clickSubject is linked to clearEvents. All three links go into disposables,
 * which onPause handles through a().
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import android.content.Context;

import c.d.b.b_2;
import c.d.b.c_2;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.model.AccountInfo;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;

import e.a.b.a_2;
import e.a.c.j;
import e.a.o;

public class PaymentMethodViewModel implements Lifecycled {
    private final Context context;
    private final AccountPaymentRepository paymentStore;

    private final b_2<String> summarySubject;
    private final c_2<Object> clickSubject;
    private final c_2<Object> clearEvents;

    private final a_2 disposables;

    public PaymentMethodViewModel(Context context, AccountPaymentRepository paymentStore) {
        this.context = context;
        this.paymentStore = paymentStore;

        summarySubject = b_2.e("");
        clickSubject = c_2.o();
        clearEvents = c_2.o();

        disposables = new a_2();
    }

    @Override
    public void onResume() {
        // The two opposite filters send each account value down exactly one branch, because d() is
        // either empty or not.
        o<String> emptyEmailStream = paymentStore.getAccountInfo()
                .b((j<AccountInfo>) payment -> payment.d().isEmpty())
                .f(payment -> "");

        o<String> presentEmailStream = paymentStore.getAccountInfo()
                .b(payment -> ! payment.d().isEmpty())
                .f(payment -> context.getString(R.string.payment_method, payment.g(), payment.d()));

        disposables.a(
                emptyEmailStream.c(summarySubject),
                presentEmailStream.c(summarySubject),

                clickSubject.c(clearEvents)
        );
    }

    public o<Object> getClearEvents() {
        return clearEvents;
    }

    public void clear() {
        // This reaches getClearEvents subscribers through the link that onResume sets up between
        // clickSubject and clearEvents.
        clickSubject.accept(0);
    }

    @Override
    public void onPause() {
        disposables.a();
    }

    public o<String> getSummary() {
        return summarySubject;
    }
}

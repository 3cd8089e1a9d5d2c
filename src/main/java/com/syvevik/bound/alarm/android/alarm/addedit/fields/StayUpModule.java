/*
 * Holds one method per view model or presenter used by the stay-up fields screen, each building a
 * new object with new from the arguments it receives. The factories in this package call these
 * methods, passing values read from their providers, so the module decides what each object is
 * built from and the factories decide where those inputs come from. The module keeps no fields, so
 * nothing is shared between calls.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import android.content.Context;

import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;
import com.syvevik.bound.alarm.android.model.BarcodeVerificationChecker;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.widget.LoadingView;

import java.util.Currency;

public class StayUpModule {

    /**
     * Builds a VerificationTimerPresenter from the session and alarm controller.
     */
    public VerificationTimerPresenter provideTimerModel(AlarmSession session,
        AlarmController alarmController) {
        return new VerificationTimerPresenter(session, alarmController);
    }

    /**
     * The TutorialPreferences argument is passed through under the name settings.
     */
    public BarcodeFieldViewModel provideBarcodeModel(AlarmSession session,
         TutorialPreferences settings) {
        return new BarcodeFieldViewModel(session, settings);
    }

    /**
     * Unlike provideBarcodeDeleteModel, this also takes the AlarmSession as the first constructor
     * argument.
     */
    public BarcodeListViewModel provideBarcodeSelectionModel(AlarmSession session,
         AlarmController alarmController, BarcodeRepository settings) {
        return new BarcodeListViewModel(session, alarmController, settings);
    }

    /**
     * Needs no session: it is built only from the alarm controller and the barcode repository.
     */
    public ValueEditorViewModel provideBarcodeDeleteModel(
           AlarmController alarmController, BarcodeRepository settings) {
        return new ValueEditorViewModel(alarmController, settings);
    }

    /**
     * Combines an Android Context with the account payment repository.
     */
    public PaymentMethodViewModel providePaymentModel( Context context,
                                                      AccountPaymentRepository settings) {
        return new PaymentMethodViewModel(context, settings);
    }

    /**
     * The Currency argument is passed to the PenaltyViewModel as is.
     */
    public PenaltyViewModel provideCostModel(AlarmSession session,
        AlarmController alarmController, Currency currency) {
        return new PenaltyViewModel(session, alarmController, currency);
    }

    /**
     * Takes six collaborators and passes them to PenaltyPresenter in the same order they are
     * received.
     */
    public PenaltyPresenter provideStayUpModel(AlarmSession session,
        BarcodeVerificationChecker verificationChecker, AccountPaymentRepository settings,
        LoadingView widget, TutorialPreferences tutorialPreferences,
        AlertServiceLauncher serviceLauncher) {
        return new PenaltyPresenter(session, verificationChecker, settings, widget,
                tutorialPreferences, serviceLauncher);
    }

}

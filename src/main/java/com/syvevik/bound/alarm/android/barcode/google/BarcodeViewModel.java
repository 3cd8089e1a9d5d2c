/*
 * Drives the naming dialog through Rx relays. Dialog input is pushed into relays, and while
 * resumed the view model saves each scanned barcode, emits a close event for it, and works out
 * from each label whether saving is allowed. Subscriptions are built in onResume and cleared in
 * onPause.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.model.Barcode;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class BarcodeViewModel implements Lifecycled {
  private final BarcodeRepository model;
  private final PublishRelay<Barcode> barcodeSubject;
  private final PublishRelay<String> labelSubject;
  private final PublishRelay<Object> closeSubject;
  /**
   * BehaviorRelay replays its last value to new subscribers, so a resubscribing dialog gets the
   * current save state; the PublishRelays keep nothing.
   */
  private final BehaviorRelay<Boolean> saveEnabledSubject;

  private final CompositeDisposable disposables = new CompositeDisposable();

  public BarcodeViewModel(BarcodeRepository model) {
    this.model = model;
    this.barcodeSubject = PublishRelay.create();
    this.labelSubject = PublishRelay.create();
    this.closeSubject = PublishRelay.create();
    this.saveEnabledSubject = BehaviorRelay.create();
  }

  public void onBarcodeScanned(Barcode barcode) {
    barcodeSubject.accept(barcode);
  }

  public void onLabelChanged(String label) {
    labelSubject.accept(label);
  }

  public Observable<Boolean> saveEnabledStream() {
    return saveEnabledSubject;
  }

  public Observable<Object> closeStream() {
    return closeSubject;
  }

  /**
   * Both consumers share barcodeSubject, so each scanned barcode is saved and also emitted as a
   * close event. PublishRelay drops values accepted while it has no subscribers, such as after
   * onPause.
   */
  @Override
  public void onResume() {
    // Saving is enabled only for a non-empty label that no stored barcode uses yet.
    disposables.addAll(
        barcodeSubject.subscribe((Consumer<Barcode>) model::saveBarcode),
        barcodeSubject.subscribe((Consumer<Object>) closeSubject),
        Observable.zip(
            labelSubject
                .flatMap((String label) -> model.getBarcode(label).d(1L))
                .map((Barcode barcode) -> barcode == Barcode.NONE),
            labelSubject
                .map((String label) -> !label.isEmpty()),
            (Boolean unused, Boolean filled) -> unused && filled
        ).subscribe((Consumer<Boolean>) saveEnabledSubject)
    );
  }

  @Override
  public void onPause() {
    // clear keeps the composite usable, so the next onResume can add fresh subscriptions.
    disposables.clear();
  }
}

/*
 * Checks BarcodeViewModel, built by BarcodeModule over the app's barcode repository, by collecting
 * its save-enabled and close streams while feeding it label changes and scans between onResume and
 * onPause.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static org.junit.Assert.assertEquals;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.model.Barcode;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BarcodeViewModelTest {
  private final BarcodeRepository barcodes =
      ((App) RuntimeEnvironment.getApplication()).getAppComponent().getBarcodeRepository();
  private final BarcodeViewModel viewModel = new BarcodeModule().createViewModel(barcodes);

  @Test
  public void saveIsEnabledOnlyForANonEmptyNameNoStoredBarcodeHas() {
    // Kitchen is stored first so that a name already taken can be tried.
    barcodes.saveBarcode(new Barcode("4006381333931", "Kitchen"));
    ShadowLooper.idleMainLooper();
    List<Boolean> enabled = new ArrayList<>();
    viewModel.saveEnabledStream().subscribe(enabled::add);
    viewModel.onResume();
    ShadowLooper.idleMainLooper();

    for (String name : new String[] {"", "Kitchen", "Hall", ""}) {
      viewModel.onLabelChanged(name);
      ShadowLooper.idleMainLooper();
    }
    // One value per label and none before the first: empty and the stored name disable Save, a new
    // name enables it.
    assertEquals(List.of(false, false, true, false), enabled);
  }

  @Test
  public void aNamedBarcodeIsStoredAndClosesTheScan() {
    List<Object> closed = new ArrayList<>();
    viewModel.closeStream().subscribe(closed::add);
    viewModel.onResume();
    viewModel.onBarcodeScanned(new Barcode("9780201633610", "Hall"));
    ShadowLooper.idleMainLooper();

    assertEquals(1, closed.size());
    assertEquals("9780201633610", first(barcodes.getBarcode("Hall")).realmGet$value());

    // After onPause a scan is ignored: nothing closes and Desk is not stored, so getBarcode gives
    // Barcode.NONE.
    viewModel.onPause();
    viewModel.onBarcodeScanned(new Barcode("5000112548167", "Desk"));
    assertEquals(1, closed.size());
    assertEquals(Barcode.NONE, first(barcodes.getBarcode("Desk")));
  }
}

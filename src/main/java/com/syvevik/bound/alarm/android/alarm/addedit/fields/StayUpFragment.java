/*
 * Drives the stay-up step of the alarm add/edit screen, where the user sets a verification timer,
 * picks a barcode, sets an optional penalty cost and payment method, and can try the alarm.
 * onCreateView looks up the views. onResume wires taps and edits to the five models and sends the
 * models' outputs back to the views, keeping every binding in one disposables object that onPause
 * hands to a(). Three nested dialogs pick a barcode, confirm a barcode's deletion, and report that
 * a barcode cannot be deleted. Tutorial overlays are kept in tutorials, and each new one dismisses
 * the ones already shown.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.s;
import c.d.a.c.d_2;

import com.getkeepsafe.taptargetview.TapTarget;
import com.syvevik.bound.alarm.android.BaseDialogFragment;
import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.MessageDialogFragment;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alarm.addedit.AddEditAlarmActivity;
import com.syvevik.bound.alarm.android.alarm.addedit.AddEditBaseFragment;
import com.syvevik.bound.alarm.android.alarm.addedit.AddEditTarget;
import com.syvevik.bound.alarm.android.barcode.google.BarcodeCaptureActivity;
import com.syvevik.bound.alarm.android.payment.AddPaymentActivity;
import com.syvevik.bound.alarm.android.util.TutorialHelper;
import com.syvevik.bound.alarm.android.util.ViewVisibility;

import e.a.c.e_2;
import e.a.c.h;
import e.a.o;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class StayUpFragment extends AddEditBaseFragment {

    /**
     * None of the five models is assigned in this file, yet onResume dereferences each one, so all
     * five must be set before the fragment first resumes; getChildren exposes them in one array.
     */
    VerificationTimerPresenter timerModel;

    BarcodeFieldViewModel barcodeModel;

    PaymentMethodViewModel paymentModel;

    PenaltyViewModel costModel;

    PenaltyPresenter stayUpModel;

    /**
     * Used only by tutorial step 3, to hide the keyboard before the try-alarm overlay is shown.
     */
    InputMethodManager inputMethodManager;

    /**
     * Their visibility follows timerModel's too-long and too-short streams, so a button can
     * disappear at the end of the range.
     */
    private ImageButton decrementButton;
    private ImageButton incrementButton;

    /**
     * Holds every overlay that showTutorial creates; dismissAllTutorials calls a(true) on each
     * entry, and onPause calls c() on each.
     */
    private Set<s> tutorials = new HashSet<>();

    /**
     * A new object is built on every onResume, and onPause calls a() on the one built by the
     * latest resume.
     */
    private e.a.b.a_2 disposables;

    private TextView minutesText;
    private TextView secondsText;

    private View barcodeContainer;
    private TextView barcodeSelectionText;

    private View penaltyContainer;
    private ImageView penaltyIcon;
    private SwitchCompat penaltySwitch;
    private View penaltyDetails;
    private TextView currencySymbolText;
    private EditText costEdit;
    private TextView paymentMethodText;
    private View timerContainer;

    private View tryAlarmContainer;
    private ImageView tryAlarmIcon;
    private View tryAlarmButton;

    /**
     * Shown by BarcodeDeleteDialog when its presenter reports the chosen name as invalid input.
     */
    public static class UsedBarcodeDialog extends MessageDialogFragment {

        /**
         * Passed to findFragmentByTag before showing, so a second copy is not stacked over one
         * already attached.
         */
        private static final String TAG = "com.syvevik.bound.alarm.android.alarm.addedit.b.Ra$a";

        public static UsedBarcodeDialog newInstance() {
            return new UsedBarcodeDialog();
        }

        @Override
        protected int getMessageResId() {
            return R.string.dialog_cannot_delete_used_barcode;
        }
    }

    /**
     * Lists saved barcode names: a tap hands the name to the presenter and closes the dialog, a
     * long press asks to confirm deletion, and clear events open barcode capture.
     */
    public static class BarcodeSelectDialog extends BaseDialogFragment {

        static final String TAG = "com.syvevik.bound.alarm.android.alarm.addedit.b.Ra$c";

        BarcodeListViewModel presenter;

        private SelectableListAdapter adapter;
        private View addBarcodeButton;

        /**
         * Final and reused across resumes, unlike the outer fragment's disposables, which is
         * rebuilt on each resume.
         */
        private final e.a.b.a_2 disposables = new e.a.b.a_2();

        @Override
        public Lifecycled[] getChildren() {
            return new Lifecycled[]{ presenter };
        }

        static BarcodeSelectDialog newInstance() {
            BarcodeSelectDialog dialog = new BarcodeSelectDialog();
            return dialog;
        }

        /**
         * The cast needs the host to be AddEditAlarmActivity; any other host throws
         * ClassCastException.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ((AddEditAlarmActivity) getActivity()).getActivityComponent().attachSoundStep(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            disposables.a();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Names fill the adapter and the presenter's name text marks the selected row, so the
            // highlight follows the presenter rather than the last tap.
            disposables.a(presenter.getBarcodeNames().c(adapter::setItems),
                    presenter.getClearEvents().c(o -> {
                        Intent intent = new Intent(getActivity(), BarcodeCaptureActivity.class);
                        startActivity(intent);
                    }),
                    presenter.getNameText().c(adapter::setSelected),
                    adapter.getClicks().c(name -> {
                        presenter.setInput(name);
                        dismiss();
                    }),
                    adapter.getLongClicks().c(name -> {
                        FragmentManager manager = getParentFragmentManager();
                        // Skips the delete dialog if one is already attached, so repeated long
                        // presses open only one.
                        if (manager.findFragmentByTag(BarcodeDeleteDialog.TAG) == null) {
                            BarcodeDeleteDialog.newInstance(name).show(manager, BarcodeDeleteDialog.TAG);
                        }
                    }),
                    c.d.a.b.a_2.a(addBarcodeButton).c((e_2<Object>) o -> presenter.clear())
            );
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_select_barcode, container, false);

            // The adapter is made here; onResume's bindings use it, which relies on onCreateView
            // running before onResume.
            adapter = new SelectableListAdapter();
            RecyclerView listView = view.findViewById(R.id.barcodes_list);
            listView.setAdapter(adapter);
            listView.setLayoutManager(new LinearLayoutManager(getContext()));

            addBarcodeButton = view.findViewById(R.id.add_barcode);

            return view;
        }
    }

    /**
     * Asks the user to confirm deleting one barcode, whose name arrives in the arguments under
     * "barcode_name".
     */
    public static class BarcodeDeleteDialog extends BaseDialogFragment {

        static final String TAG = "com.syvevik.bound.alarm.android.alarm.addedit.b.Ra$b";

        ValueEditorViewModel presenter;

        private final e.a.b.a_2 disposables = new e.a.b.a_2();

        @Override
        public Lifecycled[] getChildren() {
            return new Lifecycled[] { presenter };
        }

        /**
         * Putting the name in the arguments Bundle keeps it when the dialog is recreated after a
         * configuration change.
         */
        static BarcodeDeleteDialog newInstance(String name) {
            BarcodeDeleteDialog dialog = new BarcodeDeleteDialog();
            Bundle args = new Bundle();
            args.putString("barcode_name", name);
            dialog.setArguments(args);
            return dialog;
        }

        /**
         * Attaches in onCreate, earlier than the select dialog, which attaches in onViewCreated;
         * both casts require AddEditAlarmActivity as host.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ((AddEditAlarmActivity) getActivity()).getActivityComponent().attachRepeatStep(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            disposables.a();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Valid input closes the dialog; invalid input leaves it open and shows
            // UsedBarcodeDialog on top, once.
            disposables.a(
                presenter.getValidInput().c((e_2<Object>) name -> dismiss()),
                presenter.getInvalidInput().c(text -> {
                    FragmentManager manager = getParentFragmentManager();
                    if (manager.findFragmentByTag(UsedBarcodeDialog.TAG) == null) {
                        UsedBarcodeDialog.newInstance().show(manager, UsedBarcodeDialog.TAG);
                    }
                })
            );
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(true);
            builder.setMessage(R.string.dialog_delete_barcode_confirm);

            // The null listener is replaced in the show listener below; a listener set directly on
            // the button stops AlertDialog from dismissing on click, so only the presenter's
            // valid-input event closes the dialog.
            builder.setPositiveButton(R.string.delete_barcode, null);
            builder.setNegativeButton(android.R.string.cancel, null);
            Dialog dialog = builder.create();
            // The name is read from the arguments at click time, so it is the value given to
            // newInstance even after the dialog is recreated.
            dialog.setOnShowListener(dialog1 -> ((AlertDialog) dialog1).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> presenter.setInput(getArguments().getString("barcode_name"))));
            return dialog;
        }
    }

    public StayUpFragment() {
    }

    public static StayUpFragment newInstance() {
        StayUpFragment fragment = new StayUpFragment();
        return fragment;
    }

    /**
     * Called from showTutorial, from an out-of-range tutorial step and from the model's dismissal
     * events.
     */
    private void dismissAllTutorials() {
        for (s tutorial : tutorials) {
            tutorial.a(true);
        }
    }

    /**
     * Tutorials get c() before the bindings are handed to a(), and onResume rebuilds the bindings
     * from scratch.
     */
    @Override
    public void onPause() {
        super.onPause();
        for (s tutorial : tutorials) {
            tutorial.c();
        }
        disposables.a();
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle(R.string.stay_up_label);
        // Bindings run in both directions, for example the switch feeds costModel and costModel's
        // penalty-enabled stream sets the switch, so each view is both a source and a sink.
        disposables = new e.a.b.a_2(
            c.d.a.b.a_2.a(decrementButton)
                .c((e_2<Object>) o -> timerModel.decreaseTime()),
            c.d.a.b.a_2.a(incrementButton)
                .c((e_2<Object>) o -> timerModel.increaseTime()),
            c.d.a.b.a_2.a(barcodeSelectionText).c((e_2<Object>) o -> barcodeModel.reset()),
            c.d.a.c.c_2.a(penaltySwitch)
                .c(b -> {
                    // setChecked from the penalty-enabled stream also fires this listener, but the
                    // switch is not pressed then, so only user toggles reach costModel and the
                    // model's own update is not echoed back.
                    if (penaltySwitch.isPressed()) {
                        costModel.setPenaltyEnabled(b);
                    }
                }),
            stayUpModel.observeTutorialStep()
                .c(this::showTutorialStep),
            stayUpModel.observeTutorialDismissals()
                .c((e_2<Object>) o -> dismissAllTutorials()),
            stayUpModel.observeTryAlarmEnabled()
                .c(this::updateTryAlarmVisibility),
            timerModel.observeTooLong().c(decrementButton::setVisibility),
            timerModel.observeTooShort().c(incrementButton::setVisibility),
            timerModel.observeMinutesText().c((e_2<String>) minutesText::setText),
            timerModel.observeSecondsText().c((e_2<String>) secondsText::setText),
            barcodeModel.getBarcodeText().c((e_2<String>) barcodeSelectionText::setText),
            barcodeModel.getEmptyStream().c(o -> {
                // No saved barcodes: capture starts at once; with saved barcodes the select dialog
                // opens instead.
                Intent intent = new Intent(StayUpFragment.this.getActivity(), BarcodeCaptureActivity.class);
                StayUpFragment.this.startActivity(intent);
            }),
            barcodeModel.getNonEmptyStream().c(o -> {
                FragmentManager manager = getParentFragmentManager();
                // Same tag guard as the other dialogs, so repeated taps open one dialog.
                if (manager.findFragmentByTag(BarcodeSelectDialog.TAG) == null) {
                    BarcodeSelectDialog.newInstance().show(manager, BarcodeSelectDialog.TAG);
                }
            }),
            costModel.getCurrencySymbol().c((e_2<String>) currencySymbolText::setText),
            costModel.getCostText().c(s -> {
                // The whole text is replaced inside the existing Editable, so the model's
                // formatted cost overwrites whatever the user typed.
                Editable text = costEdit.getEditableText();
                text.replace(0, text.length(), s);
            }),
            costModel.getPenaltyEnabled().c(penaltySwitch::setChecked),
            paymentModel.getSummary().c((e_2<String>) paymentMethodText::setText),
            paymentModel.getClearEvents().c(o -> {
                // Launched through the host activity's startActivity rather than the fragment's,
                // unlike barcode capture above.
                Intent intent = new Intent(StayUpFragment.this.getActivity(), AddPaymentActivity.class);
                StayUpFragment.this.getActivity().startActivity(intent);
            }),
            costModel.getVisibility().b().c(penaltyDetails::setVisibility),
            costModel.getIconId().c(penaltyIcon::setImageResource),
            d_2.b(costEdit)
                .c(1L)
                .a(250L, TimeUnit.MILLISECONDS)
                .c((h<o<CharSequence>, o<CharSequence>>) e -> e.b(1))
                .f(Object::toString)
                .c(costModel::setPenalty),
            c.d.a.b.a_2.a(paymentMethodText)
                .c((e_2<Object>) o -> paymentModel.clear()),
            c.d.a.b.a_2.b(costEdit)
                .c(stayUpModel::setPenaltyEnabled),
            c.d.a.b.a_2.a(tryAlarmButton)
                .c((e_2<Object>) o -> stayUpModel.tryAlarm())
        );
    }

    /**
     * Passes this fragment to attachStayUpStep on the given AddEditTarget.
     */
    @Override
    protected void bindPresenter(AddEditTarget presenter) {
        presenter.attachStayUpStep(this);
    }

    /**
     * Returns the same five models that onResume subscribes to.
     */
    @Override
    public Lifecycled[] getChildren() {
        return new Lifecycled[] { stayUpModel, timerModel, barcodeModel, costModel, paymentModel };
    }

    /**
     * Steps 0 to 3 point at the barcode, timer, penalty and try-alarm containers in that order;
     * any other value, such as 4 or -1, closes every overlay and shows none.
     */
    private void showTutorialStep(int step) {
        switch (step) {
            case 0:
                showTutorial(barcodeContainer, getString(R.string.add_barcode_hint), getString(R.string.tutorial_barcode_description));
                break;
            case 1:
                showTutorial(timerContainer, getString(R.string.tutorial_timer_title), getString(R.string.tutorial_timer_description));
                break;
            case 2:
                showTutorial(penaltyContainer, getString(R.string.tutorial_penalty_title), getString(R.string.tutorial_penalty_description));
                break;
            case 3:
                ViewVisibility.hideKeyboard(inputMethodManager, getActivity());
                showTutorial(tryAlarmContainer, getString(R.string.tutorial_try_alarm_title), null);
                break;
            default:
                dismissAllTutorials();
        }
    }

    /**
     * Changes only the enabled state and the icon, not visibility: true gives ic_try_alarm and an
     * enabled container, false gives ic_try_alarm_disabled and a disabled one.
     */
    private void updateTryAlarmVisibility(boolean visible) {
        ViewVisibility.setEnabled(tryAlarmContainer, visible);
        tryAlarmIcon.setImageResource(visible ? R.drawable.ic_try_alarm : R.drawable.ic_try_alarm_disabled);
    }

    /**
     * The root must already carry a LayoutTransition, since getLayoutTransition is dereferenced at
     * once; enabling CHANGING animates size changes such as penalty details appearing, not only
     * views being added or removed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stay_up, container, false);

        ((ViewGroup)view.findViewById(R.id.stay_up_root)).getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        timerContainer = view.findViewById(R.id.timer_container);
        decrementButton = (ImageButton) view.findViewById(R.id.decrement_timer);
        incrementButton = (ImageButton) view.findViewById(R.id.increment_timer);
        minutesText = (TextView) view.findViewById(R.id.timer_minutes);
        secondsText = (TextView) view.findViewById(R.id.timer_seconds);

        barcodeContainer = view.findViewById(R.id.barcode_container);
        barcodeSelectionText = (TextView) view.findViewById(R.id.barcode_selection);

        penaltyContainer = view.findViewById(R.id.penalty_container);
        penaltyIcon = (ImageView) view.findViewById(R.id.penalty_icon);
        penaltySwitch = (SwitchCompat) view.findViewById(R.id.penalty_switch);
        penaltyDetails = view.findViewById(R.id.penalty_details);
        currencySymbolText = (TextView) view.findViewById(R.id.currency_symbol);
        costEdit = (EditText) view.findViewById(R.id.cost_selection);
        paymentMethodText = (TextView) view.findViewById(R.id.payment_method_selection);

        tryAlarmContainer = view.findViewById(R.id.try_alarm_container);
        tryAlarmIcon = (ImageView) view.findViewById(R.id.try_alarm_icon);
        tryAlarmButton = view.findViewById(R.id.try_alarm_button);

        return view;
    }

    /**
     * Earlier overlays are dismissed first so a new one does not sit over them; the new overlay is
     * cancelable and is added to tutorials so later dismissals and onPause reach it.
     */
    private void showTutorial(View anchor, String title, String description) {
        dismissAllTutorials();
        Set<s> tutorials = this.tutorials;
        FragmentActivity activity = getActivity();
        TapTarget target = TutorialHelper.createTarget(
                anchor,
                title,
                description
        );
        target.cancelable(true);

        tutorials.add(s.a(activity, target));
    }

}

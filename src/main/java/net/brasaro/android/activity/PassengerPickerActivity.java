/*
 * Lets the user choose how many adults, children and infants travel, using three picker views, and
 * returns the counts to the calling activity. Initial counts come from an int array in the
 * launching intent. Done refuses a choice with more infants than adults by showing dialog 130;
 * otherwise it returns the counts as an array in adults, children, infants order, tags and logs
 * the choice, and finishes. Cancel and back reset the pickers to the intent's counts and leave
 * without calling setResult here. Every count change refreshes the labels, and the current counts
 * survive recreation through the saved instance state.
 */
package net.brasaro.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kotikan.android.ui.AutoResizeTextView;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.android.PassengerLabels;
import net.brasaro.android.R;
import net.brasaro.android.analytics.SearchLogger;
import net.brasaro.android.api.EventTracker;
import net.brasaro.android.api.analytics.UserContext;
import net.brasaro.android.api.model.Passengers;
import net.brasaro.android.ui.PassengerPickerView;

import unnamed.ActionBarActivityAction;
import unnamed.PassengerPickerModule;
import unnamed.PassengerTrackingModule;

/**
 * An activity for picking the number of passengers that will travel. 
 * Consists of three different number-pickers.
 */
public class PassengerPickerActivity extends SkyscannerFragmentActivity implements PassengerPickerView.PassengerChangeListener {
    PassengerPickerView adultsPicker, childrenPicker, infantsPicker;
    private UserContext userContext;

    @Override
    protected final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // The user context comes from the intent extras, not from the saved bundle, and is used
        // only when logging the done action.
        userContext = (UserContext) getIntent().getExtras().getSerializable("EXTRA_USER_CONTEXT");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getComponents().add(new PassengerTrackingModule(this));
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Cancel shares the back path, so it also discards any edits.
                PassengerPickerActivity.this.onBackPressed();
            }
        };
        View.OnClickListener doneListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Infants may equal adults but not exceed them: 2 adults with 2 infants passes, 1
                // adult with 2 infants shows the dialog and keeps the screen open.
                if (infantsPicker.getCount() > adultsPicker.getCount()) {
                    showDialog(130);
                } else {
                    Passengers passengers = new Passengers(adultsPicker.getCount(), childrenPicker.getCount(), infantsPicker.getCount());

                    // The caller must read this array in the same order: adults, children,
                    // infants.
                    final int[] passengerArray = new int[]{passengers.getAdults(), passengers.getChildren(), passengers.getInfants()};
                    Intent returnedIntent = new Intent();
                    returnedIntent.putExtra("EXTRA_CHOSEN_PASSENGERS", passengerArray);
                    setResult(RESULT_OK, returnedIntent);
                    final Map<String, String> passengersParams = new HashMap<String, String>();
                    passengersParams.put("Adult Passengers", Integer.toString(passengers.getAdults()));
                    passengersParams.put("Child Passengers", Integer.toString(passengers.getChildren()));
                    passengersParams.put("Infant Passengers", Integer.toString(passengers.getInfants()));
                    EventTracker.tagEvent("PassengerPickerDone", passengersParams);
                    // For 2 adults, 1 child and no infants the label is "2_1_0".
                    String passengersLabel = String.format("%d_%d_%d", passengers.getAdults(), passengers.getChildren(), passengers.getInfants());

                    SearchLogger.logSelection(UserContext.toLogContext(userContext), "Passengers", passengersLabel);

                    finish();
                }
            }
        };

        // The module receives both listeners and the title, so the cancel and done actions are
        // wired through it rather than through the layout.
        getComponents().add(new PassengerPickerModule(this, getSupportActionBar(), R.string.passengersselector_title, cancelListener, doneListener));

        getComponents().add(new ActionBarActivityAction(this));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.passenger_picker);

        // These are the counts the caller passed in; onRestoreInstanceState may later replace them
        // with the counts saved before recreation.
        Passengers passengers = readPassengers();

        adultsPicker = (PassengerPickerView) findViewById(R.id.passenger_picker_adults);
        childrenPicker = (PassengerPickerView) findViewById(R.id.passenger_picker_children);
        infantsPicker = (PassengerPickerView) findViewById(R.id.passenger_picker_infants);

        // The adults picker cannot go below one.
        adultsPicker.setMinCount(1);
        adultsPicker.setPassengers(passengers.getAdults());
        childrenPicker.setPassengers(passengers.getChildren());
        infantsPicker.setPassengers(passengers.getInfants());
        infantsPicker.setPassengerChangeListener(this);
        adultsPicker.setPassengerChangeListener(this);
        childrenPicker.setPassengerChangeListener(this);

        // Focus starts on the adults picker's down arrow when the layout has one.
        View focusableView = adultsPicker.findViewById(R.id.passenger_picker_arrow_down);
        if (focusableView != null) focusableView.requestFocus();

        updateLabels();
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);

        if (inState != null) {
            // If a key is missing, the counts fall back to 1 adult, 0 children and 0 infants.
            adultsPicker.setPassengers(inState.getInt("EXTRA_ADULT", 1));
            childrenPicker.setPassengers(inState.getInt("EXTRA_CHILD", 0));
            infantsPicker.setPassengers(inState.getInt("EXTRA_INFANT", 0));
        }

        updateLabels();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The live picker counts are saved, not the intent's, so edits survive recreation.
        outState.putInt("EXTRA_ADULT", adultsPicker.getCount());
        outState.putInt("EXTRA_CHILD", childrenPicker.getCount());
        outState.putInt("EXTRA_INFANT", infantsPicker.getCount());
    }

    @Override
    public void onBackPressed() {
        // Back discards the user's edits by putting the intent's original counts back into the
        // pickers before leaving.
        Passengers passengers = readPassengers();

        adultsPicker.setPassengers(passengers.getAdults());
        childrenPicker.setPassengers(passengers.getChildren());
        infantsPicker.setPassengers(passengers.getInfants());

        updateLabels();
        super.onBackPressed();
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog;

        switch (id) {
            // The id matches the showDialog call in the done listener, which is raised when
            // infants outnumber adults.
            case 130:
                dialog = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.passenger_selection_moreAdultsRequired_title))
                        .setMessage(getString(R.string.passenger_selection_moreAdultsRequired_message))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).create();

                break;
            default:
                dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    private Passengers readPassengers() {
        int[] passengerArray = getIntent().getIntArrayExtra("PASSENGER_PICKER_PASSENGER_ARRAY_EXTRA");
        // An array shorter than three elements falls back to the Passengers no-argument
        // constructor; any elements beyond the third are ignored.
        if (passengerArray.length >= 3) {
            return new Passengers(passengerArray[0], passengerArray[1], passengerArray[2]);
        }
        return new Passengers();
    }

    /**
     * The new count is not used; the labels are rebuilt from all three pickers instead.
     */
    @Override
    public final void onPassengerChanged(int newpassengers) {
        updateLabels();
    }

    private void updateLabels() {
        // Each label helper receives the whole Passengers value rather than a single count, and
        // each label is shown after its number.
        Passengers passengers = new Passengers(adultsPicker.getCount(), childrenPicker.getCount(), infantsPicker.getCount());
        String adultsText = PassengerLabels.adultsLabel(this, passengers);
        String childrenText = PassengerLabels.childrenLabel(this, passengers);
        String infantsText = PassengerLabels.infantsLabel(this, passengers);

        ((AutoResizeTextView) findViewById(R.id.passenger_text_adult)).setText(passengers.getAdults() + " " + adultsText);
        ((AutoResizeTextView) findViewById(R.id.passenger_text_child)).setText(passengers.getChildren() + " " + childrenText);
        ((AutoResizeTextView) findViewById(R.id.passenger_text_infant)).setText(passengers.getInfants() + " " + infantsText);
    }
}

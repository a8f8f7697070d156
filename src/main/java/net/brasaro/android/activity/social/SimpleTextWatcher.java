/*
 * Gives TextWatcher's before-change and on-change callbacks empty bodies, so a subclass only has
 * to implement afterTextChanged.
 */
package net.brasaro.android.activity.social;

import android.text.TextWatcher;

/** A TextWatcher that needs only afterTextChanged. */
abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

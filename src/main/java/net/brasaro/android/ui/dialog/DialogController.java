package net.brasaro.android.ui.dialog;

/**
 * The name screens' menu components use for the activity's DialogManager.
 */
public interface DialogController extends DialogPresenter {
}

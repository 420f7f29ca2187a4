/*
 * Wraps one non-cancelable dialog whose view is the inflated circle_dialog layout. show keeps the
 * dialog in a field and hideDialog dismisses and clears it, so a second show replaces the held
 * dialog and only the newest can then be dismissed.
 */
package com.calderio.colorful.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.calderio.colorful.R;
import com.calderio.colorful.databinding.CircleDialogBinding;

/**
 * A modal spinner (layout circle_dialog) shown while lamps are still connecting.
 */
public class CircleProgressDialogUtil {
    private AlertDialog dialog;

    public void show(Activity activity) {
        CircleDialogBinding binding = CircleDialogBinding.inflate(activity.getLayoutInflater());
        // Not cancelable, so the back key and outside taps leave it open and only hideDialog
        // closes it.
        dialog = new AlertDialog.Builder(activity, R.style.common_dialog)
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
        dialog.show();
    }

    public void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a repeated hideDialog do nothing.
            dialog = null;
        }
    }
}

/*
 * Wraps an AlertDialog.Builder that already has an OK button. setTitle returns this so it can be
 * chained before show.
 */
package com.em.belkaruser.Activity.customView.customdialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * An error dialog with a title and an OK button.
 */
public class AwesomeErrorDialog {
    AlertDialog.Builder builder;

    public AwesomeErrorDialog(Context context) {
        // The null listener means OK only closes the dialog.
        builder = new AlertDialog.Builder(context).setPositiveButton("OK", null);
    }

    public AwesomeErrorDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialog show() {
        // Builds and displays the dialog, and returns it so the caller can dismiss it.
        return builder.show();
    }
}

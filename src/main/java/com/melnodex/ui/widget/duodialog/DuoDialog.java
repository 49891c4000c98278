package com.melnodex.ui.widget.duodialog;

import android.app.AlertDialog;
import android.content.Context;

/** The app's own dialogs: an AlertDialog built with DuoDialogBuilder. */
public class DuoDialog {

    public static class DuoDialogBuilder extends AlertDialog.Builder {

        public DuoDialogBuilder(Context context) {
            super(context);
        }
    }
}

/*
 * Records the index tapped in ChoiceButton's dialog, closes the dialog, then forwards the dialog
 * and index to the button's listener.
 */
package com.vellebex.sketch.dialog;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {

    final ChoiceButton button;

    ChoiceClickListener(ChoiceButton button) {
        this.button = button;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        button.selectedIndex = which;
        if (button.dialog != null) {
            button.dialog.dismiss();
        }
        // The listener is optional; without one, the pick is only stored.
        if (button.listener != null) {
            button.listener.onClick(dialog, which);
        }
    }

}

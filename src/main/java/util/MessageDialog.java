/*
 * Collects a title, content text and button label, then builds and shows a platform AlertDialog
 * with one positive button in a single call to show. It returns the dialog that was shown.
 */
package util;

import android.content.Context;

/**
 * A message with a title and one button that closes it.
 */
public class MessageDialog {

    public static class DialogBuilder {
        private final Context context;
        private String title;
        private String content;
        private String positiveText;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public android.app.AlertDialog show() {
            // The button has no listener, so pressing it only lets the platform dismiss the
            // dialog. Back and touch-outside cancelling keep the platform defaults.
            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(positiveText, null)
                    .create();
            dialog.show();
            return dialog;
        }
    }
}

/*
 * Wraps the platform AlertDialog behind a builder that records the title, message, optional custom
 * view, button texts, listeners and cancel rules. A single call to show creates and shows the
 * platform dialog. Each button appears only when its text was given, and pressing it runs the
 * matching DialogClickListener if one is set.
 */
package util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The app's question dialog: a title, a message or custom view, and up to two buttons whose
 * listeners run when pressed. "Confirm" is the single-button form of the positive button.
 */
public class AlertDialog {

    /**
     * A button callback with no arguments; which button fired is known from the setter that
     * registered it.
     */
    public interface DialogClickListener {
        void onClick();
    }

    public static class DialogBuilder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogClickListener positiveListener;
        private DialogClickListener negativeListener;
        private View customView;
        /**
         * Back and touch-outside both dismiss by default. The touch-outside rule is applied to the
         * created dialog in show, not to the platform builder.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public DialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public DialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * Confirm and positive share one field, so whichever of setConfirmText and setPositiveText
         * runs last sets the button text.
         */
        public DialogBuilder setConfirmText(String confirmText) {
            return setPositiveText(confirmText);
        }

        public DialogBuilder setPositiveListener(DialogClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setNegativeListener(DialogClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * This also shares the positive listener field with setPositiveListener.
         */
        public DialogBuilder setConfirmListener(DialogClickListener listener) {
            return setPositiveListener(listener);
        }

        public DialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public android.app.AlertDialog show() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable);
            // A custom view is shown along with any message that was set.
            if (customView != null) {
                builder.setView(customView);
            }
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is looked up when the button is pressed, so one set on this
                        // builder after show still runs. The platform closes the dialog after the
                        // press either way.
                        if (positiveListener != null) {
                            positiveListener.onClick();
                        }
                    }
                });
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negativeListener != null) {
                            negativeListener.onClick();
                        }
                    }
                });
            }
            android.app.AlertDialog dialog = builder.create();
            // This is set on the created dialog because the platform AlertDialog.Builder has no
            // such option.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}

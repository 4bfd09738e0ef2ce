package io.dalvonex.readagree;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * A factory to show the dialog for reading terms and conditions or privacy policy.
 */
public interface IReadAgreeDialogFactory {
    /**
     * Show a read and agree dialog for the user to read the policy item.
     *
     * @param context  original context instance for create & show dialog view.
     * @param listener callback for response user's option. NULLABLE.
     */
    void showReadAgreeDialog(Context context, @Nullable ReadAgreeDialogListener listener);

    /**
     * Callback provider, implement this interface then pass the instance to {@link #showReadAgreeDialog(Context, ReadAgreeDialogListener)}.
     */
    interface ReadAgreeDialogListener {
        /**
         * Callback method for treated user's read agree dialog option.
         *
         * @param readAndAgree true for user read and agree, otherwise false.
         * @return result of handling the user's option.
         */
        boolean onUserAgreeHandle(boolean readAndAgree);
    }
}

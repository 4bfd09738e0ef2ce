/*
 * Keeps one agreement flag in the app's private "readagree" preferences and builds an agreement
 * dialog whose message links to each item. Items are held in constructor order, keyed by key().
 * createToUrlWithClickableContent turns each item's name in the text into a clickable span that
 * calls the item's onToUrl. showReadAgreeDialog uses that text, stores OK as agreed and Cancel as
 * not agreed, and then tells the listener.
 */
package io.dalvonex.readagree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;

/** Manager and dialog factory that an app creates with its {@link ReadAgreeItem}s. */
public class ReadAgree implements IReadAgree, IReadAgreeDialogFactory {
    private final SharedPreferences preferences;
    private final String dialogText;
    /**
     * Map order follows the constructor arguments. A repeated key replaces the earlier item but
     * keeps the earlier item's position.
     */
    private final LinkedHashMap<String, ReadAgreeItem> readAgreeItemMap = new LinkedHashMap<>();

    public ReadAgree(Context context, String dialogText, ReadAgreeItem... items) {
        // The flag lives in a shared preferences file, so every ReadAgree built in the same app
        // reads the same answer.
        preferences = context.getSharedPreferences("readagree", Context.MODE_PRIVATE);
        this.dialogText = dialogText;
        for (ReadAgreeItem item : items) {
            readAgreeItemMap.put(item.key(), item);
        }
    }

    public boolean isReadAndAgree() {
        // Returns false until a dialog answer has been stored.
        return preferences.getBoolean("READ_AND_AGREE", false);
    }

    public void setReadAndAgree(boolean readAndAgree) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following isReadAndAgree sees the new value.
        preferences.edit().putBoolean("READ_AND_AGREE", readAndAgree).apply();
    }

    public LinkedHashMap<String, ReadAgreeItem> getReadAgreeItemMap() {
        return readAgreeItemMap;
    }

    public IReadAgreeDialogFactory getReadAgreeDialogFactory() {
        return this;
    }

    public SpannableString createToUrlWithClickableContent(Context context, String toUrl) {
        SpannableString spannable = new SpannableString(toUrl);
        for (ReadAgreeItem item : readAgreeItemMap.values()) {
            // Only the first occurrence of each name is marked. For example, "See Privacy" with
            // the name "Privacy" gets a span from 4 to 11.
            int start = toUrl.indexOf(item.name());
            if (start >= 0) {
                spannable.setSpan(new ClickableSpan() {
                    public void onClick(View widget) {
                        item.onToUrl(context);
                    }
                }, start, start + item.name().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public void showReadAgreeDialog(Context context, ReadAgreeDialogListener listener) {
        DialogInterface.OnClickListener onClick = (dialog, which) -> {
            // Any button other than the positive one is stored as not agreed.
            boolean readAndAgree = which == DialogInterface.BUTTON_POSITIVE;
            setReadAndAgree(readAndAgree);
            if (listener != null) {
                listener.onUserAgreeHandle(readAndAgree);
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(createToUrlWithClickableContent(context, dialogText))
                .setPositiveButton(android.R.string.ok, onClick)
                .setNegativeButton(android.R.string.cancel, onClick)
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}

package io.dalvonex.readagree;

import android.content.Context;
import android.text.SpannableString;

import java.util.LinkedHashMap;

/**
 * Manager the {@link ReadAgreeItem} & dialog.
 */
public interface IReadAgree {
    /**
     * Interface fields are implicitly public, static and final, so both keys are compile-time
     * constants. Callers compiled against an earlier value keep their own inlined copy until
     * rebuilt. Any value already saved or compared as a plain string also stops matching after a
     * rename.
     */
    String KEY_PRIVACY_POLICY = "PRIVACY_POLICY";
    String KEY_TERMS_AND_CONDITIONS = "TERMS_AND_CONDITIONS";

    /**
     * Get user's agree or refuse operation on policy.
     *
     * @return user's decision about policy.
     */
    boolean isReadAndAgree();

    /**
     * Set user's agree or refuse operation on policy.
     *
     * @param readAndAgree user's decision about policy
     */
    void setReadAndAgree(boolean readAndAgree);

    /**
     * Map that contains data about {@link ReadAgreeItem}.
     *
     * @return {@link ReadAgreeItem} defined items.
     */
    LinkedHashMap<String, ReadAgreeItem> getReadAgreeItemMap();


    /**
     * Provide an instance of the factory that is used to create the dialog in which to display
     * the terms and conditions or the privacy policy.
     *
     * @return {@link IReadAgreeDialogFactory} instance will call to show read agree dialog.
     */
    IReadAgreeDialogFactory getReadAgreeDialogFactory();

    /**
     * A factory to transform original {@link ReadAgreeItem} 'toUrl' string to styled {@link SpannableString}.
     *
     * @param context original Context
     * @param toUrl   original {@link String}
     * @return styled SpannableString instance with clickable content.
     */
    SpannableString createToUrlWithClickableContent(Context context, String toUrl);
}

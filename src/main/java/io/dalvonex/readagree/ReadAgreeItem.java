package io.dalvonex.readagree;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.Locale;

/**
 * Represent a read agree item, Terms & Conditions or Privacy Policy.
 * The implementation of method {@link #onToUrl(Context)} should transfer to the destination view.
 */
public interface ReadAgreeItem extends Serializable {
    /**
     * The key of this item.
     *
     * @return key of this item.
     */
    String key();

    /**
     * The name of this item.
     *
     * @return a {@link String} values of this item name.
     */
    String name();

    /**
     * The url of this item.
     *
     * @return a url {@link String}
     */
    String url();

    /**
     * A facility method to get localized url of the policy.
     * @param locale {@link Locale} object
     * @param fallBackToEnglish set to true if want to fallBack to English version if which not exists.
     * @return localized url
     */
    @Nullable
    String url(Locale locale, boolean fallBackToEnglish);

    /**
     * Process the action of transferring to destination view.
     * @param context {@link Context} to launch the destination view.
     */
    void onToUrl(Context context);
}

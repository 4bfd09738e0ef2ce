/*
 * Robolectric tests for the item order and where clickable spans land, and for the dialog buttons.
 * They check that each button stores the answer so another manager can read it, and that the
 * answer reaches the listener.
 */
package io.dalvonex.readagree;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReadAgreeTest {
    /**
     * Counts onToUrl calls in opened, so a span click can be checked. Its URLs are never read.
     */
    static class Item implements ReadAgreeItem {
        String key, name;
        int opened;
        Item(String key, String name) { this.key = key; this.name = name; }
        public String key() { return key; }
        public String name() { return name; }
        public String url() { return null; }
        public String url(java.util.Locale locale, boolean fallBackToEnglish) { return null; }
        public void onToUrl(Context context) { opened++; }
    }

    Context context = RuntimeEnvironment.getApplication();
    Item privacy = new Item(IReadAgree.KEY_PRIVACY_POLICY, "Privacy");
    /**
     * The assertFalse at the start of the dialog test relies on the stored flag not carrying over
     * between tests.
     */
    ReadAgree readAgree = new ReadAgree(context, "Terms", new Item(IReadAgree.KEY_TERMS_AND_CONDITIONS, "Terms"), privacy);

    @Test
    public void itemsKeyedInOrderAndClickableByName() {
        // Keys come out in constructor order, not sorted.
        assertEquals("[TERMS_AND_CONDITIONS, PRIVACY_POLICY]", readAgree.getReadAgreeItemMap().keySet().toString());
        SpannableString text = readAgree.createToUrlWithClickableContent(context, "See Privacy");
        ClickableSpan[] spans = text.getSpans(0, 11, ClickableSpan.class);
        // "See " is four characters, so the "Privacy" span starts at index 4.
        assertEquals(4, text.getSpanStart(spans[0]));
        spans[0].onClick(null);
        assertEquals(1, privacy.opened);
        // Neither name appears in "no", so the text carries no spans at all.
        assertEquals(0, readAgree.createToUrlWithClickableContent(context, "no").getSpans(0, 2, Object.class).length);
    }

    @Test
    public void dialogAnswerKeptForLaterManagersAndHandedOn() {
        assertFalse(readAgree.isReadAndAgree());
        boolean[] handled = new boolean[1];
        // The listener copies the answer into handled so it can be checked after the click.
        readAgree.getReadAgreeDialogFactory().showReadAgreeDialog(context, agreed -> handled[0] = agreed);
        assertNotNull(((TextView) press(AlertDialog.BUTTON_POSITIVE).findViewById(android.R.id.message)).getMovementMethod());
        // A new manager with empty text and no items still reads the stored true.
        assertTrue(handled[0] && new ReadAgree(context, "").isReadAndAgree());
        // A null listener takes the branch that skips the callback. Cancel then overwrites the
        // flag with false.
        readAgree.showReadAgreeDialog(context, null);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(readAgree.isReadAndAgree());
    }

    /**
     * Clicks the button on the newest dialog and runs pending main-looper tasks, so the click
     * handler has finished before the asserts. It returns the dialog for message-view checks.
     */
    static AlertDialog press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }
}

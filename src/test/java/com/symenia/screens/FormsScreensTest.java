/*
 * Covers the song request form, which is section 7 of the main screen, and the settings section,
 * section 8. Request tests fill the form's fields, press send, then check the toast, the fields
 * and what the test server recorded. They also stop the server to check failures, and leave the
 * section before the server's answer arrives. Settings rows are checked through the activities and
 * intents they start.
 */
package com.symenia.screens;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.symenia.R;
import com.symenia.TestSupport;
import com.symenia.activities.RequestSongActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The song request form and the settings section. */
@RunWith(RobolectricTestRunner.class)
public class FormsScreensTest extends MainScreenTest {

    /**
     * Sets text directly on the main screen's EditText, as if typed, without focus or key events.
     */
    private void type(int field, String text) {
        ((EditText) main.findViewById(field)).setText(text);
    }

    @Test
    public void aRequestNeedsATitleGoesToTheServerAndClearsTheForm() throws Exception {
        open(7);
        // Sending with an empty title shows the message asking for a title.
        main.findViewById(R.id.button_sendrequest).performClick();
        assertEquals(main.getString(R.string.getsongRequestmessage), ShadowToast.getTextOfLatestToast());

        // Counting the recorded requests first makes `sent` the index of the request about to be
        // made, whatever earlier tests left behind.
        int sent = TestSupport.server().songRequests().size();
        type(R.id.song_name, "Lotus Pond");
        type(R.id.singer_name, "Sokha");
        type(R.id.description, "from the 90s");
        main.findViewById(R.id.button_sendrequest).performClick();
        TestSupport.waitUntil(() -> main.getString(R.string.getsongRequest).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> request = TestSupport.server().songRequests().get(sent);
        // The title and singer reach the server with the prefix "android: ", while the description
        // is sent unchanged.
        assertEquals("android: Lotus Pond", request.get("songtitle"));
        assertEquals("android: Sokha", request.get("singername"));
        assertEquals("from the 90s", request.get("description"));
        // After the success toast, the title and description fields are empty again.
        assertEquals("", ((EditText) main.findViewById(R.id.song_name)).getText().toString());
        assertEquals("", ((EditText) main.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void aFailedRequestKeepsTheFormAndItsSendAndAnAnswerAfterLeavingIsHarmless() throws Exception {
        // With the server down, every send fails; the loop checks that each failure shows the
        // error toast and keeps the typed title.
        TestSupport.stopServer();
        open(7);
        type(R.id.song_name, "Lotus Pond");
        long threads = TestSupport.volleyThreads();
        for (int i = 0; i < 7; i++) {
            // The toast record is cleared before each send, so the wait matches this attempt's
            // toast rather than the previous one.
            ShadowToast.reset();
            main.findViewById(R.id.button_sendrequest).performClick();
            TestSupport.waitUntil(() -> main.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Lotus Pond", ((EditText) main.findViewById(R.id.song_name)).getText().toString());
        }
        // one queue serves every send: at most one queue's threads were started
        assertTrue(TestSupport.volleyThreads() - threads <= 5);

        // the server is back: the send still counts, and its answer comes after the screen is left
        int sent = TestSupport.server().songRequests().size();
        // Holds the field itself, so it can still be checked after the screen switches to
        // settings.
        EditText title = (EditText) main.findViewById(R.id.song_name);
        main.findViewById(R.id.button_sendrequest).performClick();
        open(8);
        // The reply is handled after leaving the form: the held title field is cleared without
        // error, and the server recorded the prefixed title.
        TestSupport.waitUntil(() -> title.length() == 0);
        assertEquals("android: Lotus Pond", TestSupport.server().songRequests().get(sent).get("songtitle"));
    }

    @Test
    public void settingsOpenTheRequestFormTheStoreAndTheMailChooser() {
        open(8);
        // The request row in settings starts the standalone request form, which has its own send
        // button.
        main.findViewById(R.id.relativeLayou_song).performClick();
        RequestSongActivity form = follow(main, RequestSongActivity.class);
        assertNotNull(form.findViewById(R.id.button_sendrequest));

        main.findViewById(R.id.relativeLayoutrateapp).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate row opens the store page for the app's own package through a VIEW intent.
        assertEquals(Uri.parse("market://details?id=com.symenia"), rate.getData());

        main.findViewById(R.id.relativeLayoutRate).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The feedback row wraps a SENDTO mailto intent in a chooser, so the mail intent is read
        // from the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:"));
    }
}

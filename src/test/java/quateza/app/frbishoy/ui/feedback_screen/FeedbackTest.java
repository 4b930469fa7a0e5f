/*
 * Drives the feedback and share-content forms in Robolectric and checks two things: what the user
 * sees in snackbars and what StandInServer records. Each test starts with a dropped database, a
 * fresh server and English as the language. It also notes how many feedbacks the server already
 * holds, so received() returns only this test's posts. Forms are filled with type() and submitted
 * with press() or send(), which wait until the newest shown snackbar has the expected text;
 * attach() feeds an image in through the picker result. Tests that stop the server part-way check
 * that the form keeps its text and nothing is recorded.
 */
package quateza.app.frbishoy.ui.feedback_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.ui.feedback_screen.view.FeedbackActivity;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.ui.share_content_screen.ShareContentActivity;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import standin.StandInServer;

/**
 * J40 feedback and J41 share content, the drawer's two forms that post to the stand-in's
 * feedbacks endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Robolectric's application; its shadow records the activities the drawer starts and holds
     * granted permissions.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Number of feedbacks StandInServer held before this test. received() skips that many entries,
     * so posts from earlier tests in the same process are ignored.
     */
    private int earlier;

    @Before
    public void setUp() throws Exception {
        AppHost.dropDatabase();
        AppHost.startStandIn();
        // Switched on here and off again in tearDown, so the setting does not carry over into
        // other test classes run in the same process.
        AppHost.resultsOnMainThread(true);
        // Read after the server has started, so the count includes whatever the server begins
        // with.
        earlier = StandInServer.feedbacks().size();
        // Every expected snackbar text below is English, so the language is set before any form is
        // built.
        SharedPreferencesManager.getInstance().setLanguagePreference("en");
    }

    @After
    public void tearDown() throws Exception {
        // Lets the last snackbar time out: Material's snackbar queue is a process-wide singleton.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Stopped in every test, including the ones that already stopped it part-way through.
        StandInServer.stop();
        AppHost.resultsOnMainThread(false);
    }

    @Test
    public void feedbackFromTheDrawerIsSentWithItsImageAndTheFormCleared() throws Exception {
        // fromDrawer checks that the drawer entry starts FeedbackActivity, then builds the form
        // from that same intent.
        FeedbackActivity form = (FeedbackActivity) fromDrawer(R.id.drawer_feedback, FeedbackActivity.class);
        ((Spinner) form.findViewById(R.id.activity_feedback_type_spinner)).setSelection(1);
        // Every optional field is filled so the sent record can be checked field by field; the
        // phone has 11 digits, the length the phone check asks for.
        type(form, R.id.activity_feedback_user_name, "Mina");
        type(form, R.id.activity_feedback_email_edt, "mina@example.com");
        type(form, R.id.activity_feedback_phone_edt, "01234567890");
        type(form, R.id.activity_feedback_message, "Please add more sermons");
        ((RatingBar) form.findViewById(R.id.activity_feedback_rating)).setRating(4);
        // attach also checks the picker intent and the file name shown, so the image part is in
        // place before the send.
        File photo = attach(form);

        press(form, R.id.activity_feedback_send_feedback, "Your feedback was sent. Thank you!");
        // A successful send empties each text field, resets the attachment label and sets the
        // rating back to zero.
        for (int field : new int[]{R.id.activity_feedback_user_name, R.id.activity_feedback_email_edt,
                R.id.activity_feedback_phone_edt, R.id.activity_feedback_message})
            assertEquals("", text(form, field));
        assertEquals("No attached files", text(form, R.id.activity_feedback_attached_file_name));
        assertEquals(0f, ((RatingBar) form.findViewById(R.id.activity_feedback_rating)).getRating(), 0);
        // The first entry after earlier is this test's only post.
        Map<String, Object> sent = received().get(0);
        assertEquals("Mina", sent.get("username"));
        // Spinner position 1 is posted as the text "Feature request"; position 0 gives "Problem
        // report" in the next test.
        assertEquals("Feature request", sent.get("feedback_type"));
        assertEquals("Please add more sermons", sent.get("message"));
        assertEquals("mina@example.com", sent.get("email"));
        assertEquals("01234567890", sent.get("phone"));
        // The rating 4f is posted as the string "4".
        assertEquals("4", sent.get("rating"));
        assertEquals("1.0.21", sent.get("app_version"));
        // The image part is recorded as name, MIME type and byte count, so the copied file's
        // length must equal the size the server received.
        assertEquals("photo.png (image/png, " + photo.length() + " bytes)", sent.get("image"));
    }

    @Test
    public void eachCheckStopsTheSendWithItsMessageInOrder() throws Exception {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Spinner types = form.findViewById(R.id.activity_feedback_type_spinner);
        // A position other than the two known types (the list has no third) leaves no type.
        types.getOnItemSelectedListener().onItemSelected(types, null, 2, 2);
        // A bad email and a 4-digit phone are set now but not reported yet: the missing type is
        // checked first, which fixes the order of the checks.
        type(form, R.id.activity_feedback_email_edt, "not an email");
        type(form, R.id.activity_feedback_phone_edt, "0123");
        send(form, "Please choose the feedback type");

        types.getOnItemSelectedListener().onItemSelected(types, null, 0, 0);
        // A message of spaces only counts as no message.
        type(form, R.id.activity_feedback_message, "   ");
        send(form, "Please write your message");

        type(form, R.id.activity_feedback_message, "The player stops");
        // Once the message is valid, the bad email set earlier is the next check to fail.
        send(form, "Please enter a valid email address");

        // An empty email passes, which leaves the 4-digit phone as the next failure.
        type(form, R.id.activity_feedback_email_edt, "");
        send(form, "Please enter a valid 11-digit phone number");
        // Eleven characters are not enough on their own: a letter among them still fails the phone
        // check.
        type(form, R.id.activity_feedback_phone_edt, "0123456789a");
        send(form, "Please enter a valid 11-digit phone number");
        // None of the stopped sends reached the server.
        assertTrue(received().isEmpty());

        // Name, email, phone and rating are optional; no rating sends no rating part.
        type(form, R.id.activity_feedback_phone_edt, "");
        send(form, "Your feedback was sent. Thank you!");
        Map<String, Object> sent = received().get(0);
        assertEquals("Problem report", sent.get("feedback_type"));
        assertEquals("The player stops", sent.get("message"));
        assertFalse(sent.containsKey("rating"));
        // No file was attached, so no image part is sent.
        assertFalse(sent.containsKey("image"));
    }

    @Test
    public void aRejectedOrUnsentFeedbackShowsTheErrorAndKeepsTheForm() throws Exception {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(form, R.id.activity_feedback_message, "The player stops");
        // 11 characters and a phone number to the app, but not to the server.
        type(form, R.id.activity_feedback_phone_edt, "012-345-678");
        // The server turns this phone down, and the app shows its general request error.
        send(form, "The request failed. Please try again.");

        type(form, R.id.activity_feedback_phone_edt, "01234567890");
        // With a valid phone and the server stopped, the send fails on the network instead, and
        // the same message is shown.
        StandInServer.stop();
        send(form, "The request failed. Please try again.");
        // After a failure the form keeps the message, unlike after a success.
        assertEquals("The player stops", text(form, R.id.activity_feedback_message));
        assertTrue(received().isEmpty());
    }

    @Test
    public void anImageNoLongerReadableStopsTheSendWithAMessage() throws Exception {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(form, R.id.activity_feedback_message, "The player stops");
        // The file is deleted after it was picked, so reading the image at send time fails.
        assertTrue(attach(form).delete());
        send(form, "Something went wrong. Please try again.");
        // The last dialog shown is closed again once the send has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(received().isEmpty());
    }

    @Test
    public void shareContentFromTheDrawerSendsTheProposalAsAFeatureRequest() throws Exception {
        ShareContentActivity form = (ShareContentActivity) fromDrawer(R.id.drawer_share_content, ShareContentActivity.class);
        type(form, R.id.edName, "Mina");
        type(form, R.id.edPhone, "01234567890");
        type(form, R.id.edMail, "mina@example.com");
        type(form, R.id.edTitle, "Sermon on Psalm 23");
        type(form, R.id.edDescription, "A recording from 1975");

        press(form, R.id.btnSend, "Your feedback was sent. Thank you!");
        // As on the feedback form, a successful send empties every field.
        for (int field : new int[]{R.id.edName, R.id.edPhone, R.id.edMail, R.id.edTitle, R.id.edDescription})
            assertEquals("", text(form, field));
        Map<String, Object> sent = received().get(0);
        assertEquals("Feature request", sent.get("feedback_type"));
        // This form has no type spinner: the type is fixed to "Feature request", and title and
        // description are joined with a newline to make the message.
        assertEquals("Sermon on Psalm 23\nA recording from 1975", sent.get("message"));
        assertEquals("Mina", sent.get("username"));
        assertEquals("mina@example.com", sent.get("email"));
        assertEquals("01234567890", sent.get("phone"));
    }

    @Test
    public void shareContentChecksItsFieldsAndReportsAFailedSend() throws Exception {
        ShareContentActivity form = Robolectric.buildActivity(ShareContentActivity.class).setup().get();
        type(form, R.id.edMail, "mina@");
        // With an incomplete email and no description, the message check fails first.
        press(form, R.id.btnSend, "Please write your message");
        type(form, R.id.edDescription, "A recording from 1975");
        // Once a description is present, "mina@" fails the email check.
        press(form, R.id.btnSend, "Please enter a valid email address");
        type(form, R.id.edMail, "");
        type(form, R.id.edPhone, "123");
        // With the email cleared, the 3-digit phone is the next failure.
        press(form, R.id.btnSend, "Please enter a valid 11-digit phone number");
        type(form, R.id.edPhone, "");
        StandInServer.stop();
        // Server stopped: the failed send keeps the description in place.
        press(form, R.id.btnSend, "The request failed. Please try again.");
        assertEquals("A recording from 1975", text(form, R.id.edDescription));
    }

    /** The feedbacks the stand-in recorded in this test. */
    private List<Map<String, Object>> received() {
        List<Map<String, Object>> all = StandInServer.feedbacks();
        // Entries before index earlier belong to earlier tests, so an empty result means the
        // server recorded nothing for this test.
        return all.subList(earlier, all.size());
    }

    /** Picks photo.png in the image picker that the attach button opens. */
    private File attach(FeedbackActivity form) throws Exception {
        // The provider keeps the folders of the first test's app for the process; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // FileProvider.getUriForFile below only builds a URI for files inside a folder the
        // provider is configured with, so the file is placed in the app's external Pictures
        // folder.
        File photo = new File(app.getExternalFilesDir("Pictures"), "photo.png");
        // Files.copy without options throws if photo.png already exists.
        Files.copy(StandInServer.DEFAULT_DATA.resolve("files/thumbnail.png"), photo.toPath());
        form.findViewById(R.id.activity_feedback_attach_file_button).performClick();
        // The attach button must start an activity for a result; its intent is passed back to
        // receiveResult as the request being answered.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri uri = FileProvider.getUriForFile(app, "de.quateza.frbishoykamel.provider", photo);
        // The content URI comes back as the result's data, as a real picker would return it.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("photo.png", text(form, R.id.activity_feedback_attached_file_name));
        return photo;
    }

    /**
     * Opens HomeActivity, taps a drawer entry and builds the started screen from the intent the
     * app sent.
     */
    private Activity fromDrawer(int entry, Class<? extends Activity> screen) throws Exception {
        // Granted before HomeActivity is built, so that the first started activity read below is
        // the screen opened from the drawer.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(entry).performClick();
        // getNextStartedActivity returns the earliest started activity not yet read.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Shortcut for press() with the feedback form's send button.
     */
    private static void send(FeedbackActivity form, String message) throws Exception {
        press(form, R.id.activity_feedback_send_feedback, message);
    }

    /** Presses the button and waits until the newest snackbar says message. */
    private static void press(Activity form, int button, String message) throws Exception {
        // Material's queue holds a snackbar that waits behind another only weakly, so a garbage
        // collection could drop it: the last one times out first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The click comes after the idle above, so the snackbar this send shows is the newest one.
        form.findViewById(button).performClick();
        // The condition gathers the text of every shown snackbar in view-tree order and compares
        // only the last, so an older snackbar still on screen cannot satisfy it.
        AppHost.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            snackbars(form.getWindow().getDecorView(), shown);
            return !shown.isEmpty() && shown.get(shown.size() - 1).equals(message);
        });
    }

    /**
     * setText on the EditText stands in for the user's typing; the forms read the fields when send
     * is pressed.
     */
    private static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    private static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk over the view tree. isShown leaves out any snackbar text that is hidden
     * itself, has a hidden ancestor or is detached.
     */
    private static void snackbars(View view, List<String> shown) {
        if (view.getId() == R.id.snackbar_text && view.isShown()) shown.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) snackbars(((ViewGroup) view).getChildAt(i), shown);
    }
}

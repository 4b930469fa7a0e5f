/*
 * Exercises the PDF and EPUB readers from the user's side. setUp lets Media.content sync a fresh
 * run, then overwrites the served book files with a five-page PDF and a three-chapter EPUB, so the
 * page and chapter counters have known values. Each test opens a reader through Media.open, either
 * directly with an Intent or by tapping a details row. It waits with Media.load for the file, acts
 * on the views, then leaves with Media.leave so the app stores its position before the database is
 * read back. The epub field carries the EpubReaderActivity from openEpub to close.
 */
package quateza.app.frbishoy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.model.Bookmark;
import quateza.app.frbishoy.ui.bookmark_screen.view.BookmarkFragment;
import quateza.app.frbishoy.ui.epub_reader_screen.view.CustomFolioActivity;
import quateza.app.frbishoy.ui.epub_reader_screen.view.EpubReaderActivity;
import quateza.app.frbishoy.ui.pdf_reader_screen.view.PdfReaderActivity;
import quateza.app.frbishoy.utils.SharedPreferencesManager;
import standin.StandInServer;

/** J25-J26: the PDF reader with its page notes, and the EPUB reader. */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {
    /**
     * Set by each openEpub call and read by close and by the failure test to leave the
     * EpubReaderActivity that launched the FolioReader screen; it holds only the most recent one.
     */
    private EpubReaderActivity epub;

    /** The stand-in's English PDF gets 5 pages and its English EPUB 3 chapters. */
    @Before
    public void setUp() throws Exception {
        // Must run first: it drops the database, starts the server, syncs and sets Media.data,
        // which the file writes below resolve against.
        Media.content();
        // The catalog (object 1) points at the page tree (object 2), whose Kids list objects 3 to
        // 7 and whose Count is 5, which gives the "Page n / 5" labels the tests expect.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R 5 0 R 6 0 R 7 0 R] /Count 5 >> endobj\n");
        // Writes the five leaf pages, numbered 3 to 7 to match the Kids array, each naming 2 as
        // its parent.
        for (int page = 3; page <= 7; page++) pdf.append(page).append(" 0 obj << /Type /Page /Parent 2 0 R >> endobj\n");
        // The trailer names object 1 as the root; the result replaces book_en.pdf among the served
        // files.
        Files.write(Media.data.resolve("files/book_en.pdf"), pdf.append("trailer << /Root 1 0 R >>\n%%EOF\n").toString().getBytes());
        // The EPUB is a zip; try-with-resources closes the stream, so the zip's central directory
        // is written before any test reads the file.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(Media.data.resolve("files/book_en.epub")))) {
            // opf gathers the manifest items and spine gathers the reading order; both are built
            // in one loop, so the ids c1 to c3 match.
            StringBuilder opf = new StringBuilder("<package><manifest>"), spine = new StringBuilder();
            for (int i = 1; i <= 3; i++) {
                opf.append("<item id=\"c").append(i).append("\" href=\"c").append(i).append(".xhtml\"/>");
                spine.append("<itemref idref=\"c").append(i).append("\"/>");
                // Each chapter body reads "Chapter i: a short text.", so characters 13 up to 18
                // are "short", the passage the highlight tests select.
                entry(zip, "c" + i + ".xhtml", "<html><body><p>Chapter " + i + ": a short text.</p></body></html>");
            }
            // container.xml is where an EPUB reader looks first, and it points at content.opf at
            // the zip root.
            entry(zip, "META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"content.opf\"/></rootfiles></container>");
            // The spine order c1, c2, c3 makes a first open show "1 / 3".
            entry(zip, "content.opf", opf + "</manifest><spine>" + spine + "</spine></package>");
        }
    }

    /**
     * putNextEntry closes any entry still open, so no closeEntry call is needed between entries.
     */
    private static void entry(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        // Only the server is stopped here; the next setUp's Media.content drops the database and
        // starts a fresh run.
        StandInServer.stop();
    }

    /**
     * Always opens representation 2041; extras the caller put on the Intent, such as bookmark
     * keys, stay on it, because setClass only retargets it.
     */
    private static PdfReaderActivity openPdf(Intent intent) throws Exception {
        return Media.open(intent.setClass(Media.app, PdfReaderActivity.class)
                .putExtra("representation_id_key", Media.representation(2041).getId()), PdfReaderActivity.class);
    }

    /** The page the PDF view shows, once the file is in. */
    private static String page(PdfReaderActivity reader) throws Exception {
        // Media.load runs settle ten times so the file is in before the view's first child is read
        // as the page label.
        Media.load();
        return ((TextView) ((ViewGroup) reader.findViewById(R.id.activity_pdf_reader_screen_pdf_view)).getChildAt(0)).getText().toString();
    }

    /**
     * Turns the external id into the database id first, because bookmarks are looked up by
     * representation id; both reads go through AppHost.read.
     */
    private static List<Bookmark> notes(long externalId) throws Exception {
        long id = Media.representation(externalId).getId();
        return AppHost.read(() -> Media.database().bookmarkDao().findAllByRepresentationId(id));
    }

    /** J25: the book opens from details, a note goes on the current page, and the page is kept on leaving. */
    @Test
    public void pdfOpensFromDetailsTakesANoteAndKeepsThePage() throws Exception {
        // Item 204's details hold the book rows; Media.list lays the list out so that
        // getChildAt(0) is a real row to tap.
        View row = Media.list(Media.details(204), R.id.activity_detail_books_recycler).getChildAt(0);
        // tap fails unless the click started PdfReaderActivity, then builds that screen from the
        // started Intent.
        PdfReaderActivity reader = Media.tap(row, PdfReaderActivity.class);
        assertEquals("Page 1 / 5", page(reader));
        reader.findViewById(R.id.activity_pdf_reader_add_bookmark_fab).performClick();
        Media.settle();
        // getRootView climbs from the save button to the dialog's root, so the note's edit text
        // can be found in the same dialog.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_save_note).getRootView();
        ((EditText) dialog.findViewById(R.id.dialog_add_note_edit_text)).setText("Key passage");
        dialog.findViewById(R.id.dialog_save_note).performClick();
        Media.settle();
        Bookmark note = notes(2041).get(0);
        assertEquals("Key passage", note.getBookmarkNote());
        assertEquals("pdf", note.getType());
        // Position 0 is the first page counted from zero, while the label shows "Page 1"; the
        // third argument is the allowed float difference.
        assertEquals(0, note.getBookmarkPosition(), 0);
        assertTrue(SharedPreferencesManager.getInstance().isNewBookmarkAdded());
        Media.leave(reader);
        // Leaving runs pause, stop and destroy; the stored last position afterwards is still page
        // 0.
        assertEquals(0, Media.representation(2041).getLastPosition(), 0);
    }

    /** J25: a bookmark opens its page; that page is then the one the book reopens at. */
    @Test
    public void pdfOpensAtABookmarkedPageAndThenAtTheLastPage() throws Exception {
        // Bookmark position 3 counts from zero, so the reader should show page 3 + 1 = 4 of 5.
        PdfReaderActivity reader = openPdf(new Intent().putExtra(BookmarkFragment.BOOKMARK_KEY, true)
                .putExtra(BookmarkFragment.BOOKMARK_POSITION_KEY, 3f));
        assertEquals("Page 4 / 5", page(reader));
        Media.leave(reader);
        // A plain Intent without bookmark extras reopens at the position stored on leaving, which
        // is still page index 3.
        assertEquals("Page 4 / 5", page(openPdf(new Intent())));
    }

    /** J25/J26: offline, books not downloaded show "no internet"; a downloaded PDF opens from its file. */
    @Test
    public void offlineOnlyDownloadedBooksOpen() throws Exception {
        // Clears the active network and registers each WAV stream as never getting ready; neither
        // book is downloaded yet.
        Media.offline();
        PdfReaderActivity reader = openPdf(new Intent());
        // Called only to wait for the reader; offline there is no page label to check.
        page(reader);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // When the file cannot be fetched, both the progress bar and the note button are hidden.
        assertEquals(View.GONE, reader.findViewById(R.id.activity_pdf_progress_bar).getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.activity_pdf_reader_add_bookmark_fab).getVisibility());
        Media.leave(reader);
        // Clearing the toasts makes the next assertion see only the EPUB reader's toast.
        ShadowToast.reset();
        // Null means EpubReaderActivity started no other screen, so FolioReader's screen never
        // opened.
        assertNull(openEpub(new Intent()));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        // Copies the served file into the app's download directory and marks it DOWNLOADED, so the
        // next open can read it locally while still offline.
        Media.downloaded(2041);
        ShadowToast.reset();
        assertEquals("Page 1 / 5", page(openPdf(new Intent())));
        // No toast at all: the offline message does not appear when the file is local.
        assertNull(ShadowToast.getLatestToast());
    }

    /** Opens the English EPUB as its bookmark does (with the extras given); returns FolioReader's screen, or null. */
    private CustomFolioActivity openEpub(Intent intent) throws Exception {
        // Kept in the field so that close and the failure test can leave this screen after
        // FolioReader's screen.
        epub = Media.open(intent.setClass(Media.app, EpubReaderActivity.class)
                .putExtra("representation_id_key", Media.representation(2021).getId()), EpubReaderActivity.class);
        Media.load();
        // peekNextStartedActivity leaves the Intent queued for Media.next, which takes it and
        // builds CustomFolioActivity; an empty queue means no reader screen was launched.
        return shadowOf(Media.app).peekNextStartedActivity() == null ? null : Media.next(CustomFolioActivity.class);
    }

    private static TextView text(Activity reader) {
        // The chapter body is the first selectable TextView found in a depth-first search of the
        // window.
        return Media.find(reader.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).isTextSelectable());
    }

    private static String chapter(Activity reader) {
        // The counter is the TextView that reads one digit, " / ", one digit, for example "2 / 3".
        return ((TextView) Media.find(reader.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().matches("\\d / \\d"))).getText().toString();
    }

    private static void next(Activity reader) {
        // Clicks the first Button labelled "Next"; find returns null when there is none, so the
        // click then throws.
        Media.find(reader.getWindow().getDecorView(), v -> v instanceof Button && ((Button) v).getText().equals("Next")).performClick();
    }

    /** The user selects the passage and picks "Highlight" in the selection menu. */
    private static void highlight(Activity reader, int start, int end) {
        TextView text = text(reader);
        // Selection runs from start (included) to end (excluded): 13 and 18 on "Chapter 2: a short
        // text." select "short".
        Selection.setSelection((Spannable) text.getText(), start, end);
        // Starting the action mode with the view's own callback fills its menu; the item with id 1
        // is then clicked the way a user's tap would.
        ActionMode mode = text.startActionMode(text.getCustomSelectionActionModeCallback());
        text.getCustomSelectionActionModeCallback().onActionItemClicked(mode, mode.getMenu().findItem(1));
    }

    /** The reader is left (back): it closes, and so does the EPUB screen. */
    private void close(CustomFolioActivity reader) throws Exception {
        // Leaving FolioReader's screen must also finish EpubReaderActivity; that is asserted
        // before the EPUB screen is torn down too.
        Media.leave(reader);
        assertTrue(epub.isFinishing());
        Media.leave(epub);
    }

    /** J26: the book reopens where it was left, and a highlight becomes a bookmark. */
    @Test
    public void epubKeepsItsPositionAndTurnsAHighlightIntoABookmark() throws Exception {
        CustomFolioActivity reader = openEpub(new Intent());
        // A first open starts at the first of three chapters.
        assertEquals("1 / 3", chapter(reader));
        next(reader);
        assertEquals("Chapter 2: a short text.", text(reader).getText().toString());
        // Closing stores the reader's position, chapter index 1.
        close(reader);

        reader = openEpub(new Intent());
        // Reopens at chapter 2 of 3 from the stored position.
        assertEquals("2 / 3", chapter(reader));
        highlight(reader, 13, 18);
        close(reader);
        List<Bookmark> notes = notes(2021);
        assertEquals(1, notes.size());
        assertEquals("short", notes.get(0).getBookmarkNote());
        assertEquals("epub", notes.get(0).getType());
        // The selection is stored as start$end, here 13$18.
        assertEquals("13$18", notes.get(0).getRangy());
        // Position 1 is the zero-based index of chapter 2.
        assertEquals(1, notes.get(0).getBookmarkPosition(), 0);
    }

    /** J26: once a highlight's bookmark has its position, the reader's position is kept again. */
    @Test
    public void epubKeepsItsPositionAfterAHighlight() throws Exception {
        CustomFolioActivity reader = openEpub(new Intent());
        // The highlight is in chapter 1; the screen then goes away and comes back before moving to
        // chapter 2.
        highlight(reader, 13, 18);
        Media.away(reader);
        next(reader);
        close(reader);
        assertEquals(1, notes(2021).size());
        // With one bookmark stored, the reader's own position, chapter 2 after next, must still be
        // stored.
        assertEquals("2 / 3", chapter(openEpub(new Intent())));
    }

    /** J26: the book's download failing, with an error status or a lost connection, is reported. */
    @Test
    public void epubDownloadFailureIsReported() throws Exception {
        AppHost.resultsOnMainThread(true);
        // Deleting the served file covers the error-status case; stopping the server below covers
        // the lost connection.
        Files.delete(Media.data.resolve("files/book_en.epub"));
        assertNull(openEpub(new Intent()));
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        // epub still holds the screen from the failed open, because openEpub assigns it before
        // checking for FolioReader's screen.
        Media.leave(epub);
        StandInServer.stop();
        assertNull(openEpub(new Intent()));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    /** J26: a bookmark reopens its chapter with the passage marked; highlighting it again adds no second bookmark. */
    @Test
    public void epubBookmarkOpensItsPassageAndIsNotDuplicated() throws Exception {
        CustomFolioActivity reader = openEpub(new Intent());
        next(reader);
        highlight(reader, 13, 18);
        close(reader);
        Bookmark note = notes(2021).get(0);

        // The page number extra is the position cast to int, 1 here for chapter 2.
        reader = openEpub(new Intent().putExtra(BookmarkFragment.BOOKMARK_KEY, true) // as the bookmarks screen sends it
                .putExtra(BookmarkFragment.BOOKMARK_POSITION_KEY, note.getBookmarkPosition())
                .putExtra(BookmarkFragment.BOOKMARK_RANGY_KEY, note.getRangy())
                .putExtra(BookmarkFragment.BOOKMARK_PAGE_NUMBER_KEY, (int) note.getBookmarkPosition()));
        assertEquals("2 / 3", chapter(reader));
        Spanned shown = (Spanned) text(reader).getText();
        // The first background span marks the stored range, and its text must be "short".
        BackgroundColorSpan mark = shown.getSpans(0, shown.length(), BackgroundColorSpan.class)[0];
        assertEquals("short", shown.subSequence(shown.getSpanStart(mark), shown.getSpanEnd(mark)).toString());
        highlight(reader, 13, 18);
        close(reader);
        // Highlighting the same range a second time leaves exactly one bookmark.
        assertEquals(1, notes(2021).size());
    }
}

// Stand-in for com.folioreader.ui.folio.activity.FolioActivity of the FolioReader EPUB library (not served): the
// reader screen. It reads the EPUB (a zip) at the path FolioReader gives, shows its (X)HTML chapters as text one at
// a time with Previous/Next buttons and the app's audio bar under them, starts at the given read position or marks
// the given rangy, turns a text selection into a highlight ("Highlight" in the selection menu), reports the read
// position when left and the close when finished.
package com.folioreader.ui.folio.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.folioreader.FolioReader;
import com.folioreader.model.HighLight;
import com.folioreader.model.ReadPosition;
import com.folioreader.model.ReadPositionImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

public class FolioActivity extends Activity {

    private static final int MENU_HIGHLIGHT = 1;

    private final List<String> hrefs = new ArrayList<>();
    private final List<String> chapters = new ArrayList<>();
    private String bookId;
    private int chapter;
    private ScrollView scrollView;
    private TextView textView;
    private TextView chapterLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(FolioReader.EXTRA_BOOK_PATH);
        bookId = new File(path).getName();
        readChapters(path);
        buildViews();

        ReadPosition position = getIntent().getParcelableExtra(FolioReader.EXTRA_READ_POSITION);
        String rangy = getIntent().getStringExtra(FolioReader.EXTRA_RANGY);
        if (rangy != null && rangy.contains("$")) {
            String[] range = rangy.split("\\$");
            showChapter(getIntent().getIntExtra(FolioReader.EXTRA_PAGE_NUMBER, 0), Integer.parseInt(range[0]));
            mark(Integer.parseInt(range[0]), Integer.parseInt(range[1]));
        } else if (position != null && hrefs.contains(position.getChapterHref())) {
            showChapter(hrefs.indexOf(position.getChapterHref()), position.getValue() == null ? 0 : Integer.parseInt(position.getValue()));
        } else {
            showChapter(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onFolioActivityResumed();
    }

    /** Runs at the end of every onResume. */
    public void onFolioActivityResumed() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!hrefs.isEmpty())
            FolioReader.get().reportReadPosition(new ReadPositionImpl(bookId, hrefs.get(chapter), false, String.valueOf(currentOffset())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing())
            FolioReader.get().reportClosed();
    }

    /** Chapters in the order of the OPF spine that META-INF/container.xml names. */
    private void readChapters(String path) {
        try (ZipFile zip = new ZipFile(path)) {
            String opfPath = first(read(zip, "META-INF/container.xml"), "full-path=\"([^\"]+)\"");
            String opf = read(zip, opfPath);
            String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
            Map<String, String> manifest = new HashMap<>();
            for (Matcher item = Pattern.compile("<item\\s[^>]*>").matcher(opf); item.find(); )
                manifest.put(first(item.group(), "id=\"([^\"]+)\""), first(item.group(), "href=\"([^\"]+)\""));
            for (Matcher itemref = Pattern.compile("<itemref\\s[^>]*idref=\"([^\"]+)\"").matcher(opf); itemref.find(); ) {
                String href = manifest.get(itemref.group(1));
                hrefs.add(href);
                // Html.fromHtml(...).toString() keeps only the text of a chapter, so images, links
                // and styling are dropped, unlike the library, which renders each chapter page in
                // a WebView.
                chapters.add(Html.fromHtml(read(zip, base + href).replaceAll("(?s)<head.*?</head>", "")).toString().trim());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read EPUB " + path, e);
        }
    }

    private static String first(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String read(ZipFile zip, String name) throws IOException {
        InputStream in = zip.getInputStream(zip.getEntry(name));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void buildViews() {
        textView = new TextView(this);
        textView.setTextIsSelectable(true);
        textView.setPadding(32, 32, 32, 32);
        // The selection menu gets a single Highlight entry, and every highlight is yellow with an
        // empty note; the library's own selection popup offers several highlight colours and
        // further actions.
        textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(Menu.NONE, MENU_HIGHLIGHT, Menu.NONE, "Highlight");
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() != MENU_HIGHLIGHT)
                    return false;
                int start = Math.min(textView.getSelectionStart(), textView.getSelectionEnd());
                int end = Math.max(textView.getSelectionStart(), textView.getSelectionEnd());
                mode.finish();
                if (start >= 0 && end > start) {
                    mark(start, end);
                    FolioReader.get().reportHighlight(new HighLight(textView.getText().subSequence(start, end).toString(),
                            "", chapter, start + "$" + end));
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        scrollView = new ScrollView(this);
        scrollView.addView(textView);

        Button previous = new Button(this);
        previous.setText("Previous");
        // Chapters change only through these two buttons, each opening the new chapter at its top,
        // whereas the library moves between chapters by swiping.
        previous.setOnClickListener(v -> showChapter(chapter - 1, 0));
        Button next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> showChapter(chapter + 1, 0));
        chapterLabel = new TextView(this);
        chapterLabel.setGravity(android.view.Gravity.CENTER);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(previous);
        bar.addView(chapterLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        // The app's fork puts the app's audio bar (its layout_audio_bottom_bar) under the reader.
        int audioBar = getResources().getIdentifier("layout_audio_bottom_bar", "layout", getPackageName());
        if (audioBar != 0)
            getLayoutInflater().inflate(audioBar, root);
        setContentView(root);
    }

    private void showChapter(int index, int offset) {
        if (index < 0 || index >= chapters.size())
            return;
        chapter = index;
        // Setting fresh text drops every mark, so only the rangy given at start is ever drawn; the
        // library keeps highlights in its own database and draws them again whenever a chapter
        // loads.
        textView.setText(new SpannableString(chapters.get(index)));
        chapterLabel.setText((index + 1) + " / " + chapters.size());
        scrollView.post(() -> {
            Layout layout = textView.getLayout();
            scrollView.scrollTo(0, layout == null ? 0 : layout.getLineTop(layout.getLineForOffset(Math.min(offset, textView.length()))));
        });
    }

    private void mark(int start, int end) {
        SpannableString marked = new SpannableString(textView.getText());
        marked.setSpan(new BackgroundColorSpan(Color.YELLOW), start, Math.min(end, marked.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(marked);
    }

    private int currentOffset() {
        Layout layout = textView.getLayout();
        return layout == null ? 0 : layout.getLineStart(layout.getLineForVertical(scrollView.getScrollY()));
    }
}

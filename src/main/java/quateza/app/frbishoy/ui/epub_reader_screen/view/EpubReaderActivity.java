/*
 * Opens an EPUB in FolioReader once the view model supplies the file, using the representation id
 * and the bookmark extras from the intent. Read positions reported by the reader are saved through
 * the view model. A highlight turns the next reported position into a bookmark. When the reader
 * closes, the activity leaves through back navigation, and onDestroy stops FolioReader.
 */
package quateza.app.frbishoy.ui.epub_reader_screen.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.folioreader.FolioReader;
import com.folioreader.model.HighLight;
import com.folioreader.model.ReadPosition;
import com.folioreader.util.OnHighlightListener;
import com.folioreader.util.ReadPositionListener;

import java.util.Objects;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.ui.bookmark_screen.view.BookmarkFragment;
import quateza.app.frbishoy.ui.epub_reader_screen.view_model.EpubReaderViewModel;

public class EpubReaderActivity extends BaseActivity implements OnHighlightListener, ReadPositionListener, FolioReader.OnClosedListener {
    private FolioReader folioReader;
    private EpubReaderViewModel viewModel;

    @Override
    public View getActivityBinding() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on viewModel having been assigned through getBaseViewModel. Missing keys
        // give 0 for the long and the int, and null for the others.
        if (getIntent().getExtras() != null) {
            viewModel.setRepresentationId(getIntent().getExtras().getLong("representation_id_key"));
            viewModel.setReadPosition((ReadPosition) getIntent().getExtras().get(BookmarkFragment.BOOKMARK_READ_POSITION_KEY));
            viewModel.rangy = getIntent().getExtras().getString(BookmarkFragment.BOOKMARK_RANGY_KEY);
            viewModel.pageNumber = getIntent().getExtras().getInt(BookmarkFragment.BOOKMARK_PAGE_NUMBER_KEY);
        }
        // Observers are registered before loading starts.
        setupObservers();
        viewModel.loadData();
    }

    @Override
    public BaseAndroidViewModel getBaseViewModel() {
        viewModel = new ViewModelProvider(this).get(EpubReaderViewModel.class);
        return viewModel;
    }

    private void setupObservers() {
        viewModel.getEpubFileMutableLiveData().observe(this, epubFile -> {
            // Each emitted file opens the book in CustomFolioActivity at its stored position,
            // rangy and page. A null file makes requireNonNull throw.
            this.folioReader = FolioReader.get()
                    .setOnHighlightListener(this)
                    .setReadPositionListener(this)
                    .setOnClosedListener(this)
                    .setReadPosition(Objects.requireNonNull(epubFile).getReadPosition())
                    .openBookWithCustomActivity(epubFile.getFilePath(), CustomFolioActivity.class, epubFile.getRangy(), epubFile.getPageNumber());
        });

        // The toast uses the application context.
        viewModel.showNoInternetConnectionLiveData.observe(this, aVoid -> Toast.makeText(getApplication(), R.string.no_internet, Toast.LENGTH_LONG).show());
    }

    @Override
    public void onFolioReaderClosed() {
        // Leaving through back navigation when the reader closes returns to the previous screen.
        super.onBackPressed();
    }

    @Override
    public void onHighlight(HighLight highlight, HighLight.HighLightAction type) {
        // The bookmark is saved with the next read position the reader reports rather than at
        // once. It uses the note if that is non-empty, otherwise the highlighted text. A rangy of
        // "a$b$c" passes "a", "b" and the whole string.
        folioReader.setReadPositionListener(readPosition -> {
                viewModel.saveBookmark(!highlight.getNote().isEmpty() ?
                                highlight.getNote() :
                                highlight.getContent(),
                        readPosition,
                        highlight.getPageNumber(),
                        highlight.getRangy().split("\\$")[0],
                        highlight.getRangy().split("\\$")[1],
                        highlight.getRangy()
                );
                // Later positions go to saveReadPosition again.
                folioReader.setReadPositionListener(this);
        });
    }

    @Override
    public void saveReadPosition(ReadPosition readPosition) {
        // Forwards every reported position to the view model.
        viewModel.saveReadPosition(readPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the FolioReader singleton after the activity is torn down.
        FolioReader.stop();
    }
}

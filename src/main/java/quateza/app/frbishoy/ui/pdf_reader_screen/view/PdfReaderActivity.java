/*
 * Shows a PDF representation. It reads the representation id and any bookmark position from the
 * intent, lets PdfReaderViewModel load the file, and renders it in a PDFView once the file arrives
 * through live data. A floating button opens a note dialog that bookmarks the current page, and
 * the page is saved when the activity pauses.
 */
package quateza.app.frbishoy.ui.pdf_reader_screen.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.util.Objects;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.databinding.ActivityPdfReaderBinding;
import quateza.app.frbishoy.ui.bookmark_screen.view.BookmarkFragment;
import quateza.app.frbishoy.ui.pdf_reader_screen.view_model.PdfAddNoteDialogViewModel;
import quateza.app.frbishoy.ui.pdf_reader_screen.view_model.PdfReaderViewModel;

public class PdfReaderActivity extends BaseActivity {

	private PdfReaderViewModel viewModel;
	private ActivityPdfReaderBinding binding;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_reader);
		// viewModel is assigned only in getBaseViewModel, so that method must have run before
		// these lines; without extras, the representation id is never set.
		if (getIntent().getExtras() != null) {
			viewModel.setRepresentationId(getIntent().getExtras().getLong("representation_id_key"));
			viewModel.isBookmark = getIntent().getExtras().getBoolean(BookmarkFragment.BOOKMARK_KEY, false);
			// When opened from a bookmark, the saved position becomes the starting page, and a
			// missing position gives 0.
			if (getIntent().getExtras().getBoolean(BookmarkFragment.BOOKMARK_KEY, false)) {
				viewModel.setCurrentPage(getIntent().getExtras().getFloat(BookmarkFragment.BOOKMARK_POSITION_KEY, 0f));

			}
		}
		setupObservers();
		viewModel.loadData();
		setupActionListeners();
	}

	@Override
	public BaseAndroidViewModel getBaseViewModel() {
		viewModel = new ViewModelProvider(this).get(PdfReaderViewModel.class);
		return viewModel;
	}

	@Override
	public View getActivityBinding() {
		return binding.getRoot();
	}


	private void setupObservers() {
		DefaultScrollHandle scrollHandle = new DefaultScrollHandle(this);
		scrollHandle.show();
		// Each emitted file rebuilds the configuration and reloads the view, starting at
		// pdfFile.getPage().
		viewModel.getPdfFileMutableLiveData().observe(this, pdfFile -> {
			PDFView.Configurator configurator = binding.activityPdfReaderScreenPdfView
					.fromFile(new File(Objects.requireNonNull(pdfFile).getFilePath()))
					.defaultPage(pdfFile.getPage())
					.enableSwipe(true)
					.scrollHandle(scrollHandle)
					.enableDoubletap(true)
					.pageSnap(true)
					.autoSpacing(true)
					.pageFling(true)
					.enableAnnotationRendering(true)
					.onLoad(nbPages -> {
						// The bookmark button appears only after the document loads, so it always
						// has a current page to read.
						binding.activityPdfProgressBar.setVisibility(View.GONE);
						binding.activityPdfReaderAddBookmarkFab.setVisibility(View.VISIBLE);
					});

			configurator.load();

		});

		// Without a connection, both the spinner and the bookmark button are hidden, leaving only
		// the message.
		viewModel.showNoInternetConnectionLiveData.observe(this, aVoid -> {
			Toast.makeText(getApplication(), R.string.no_internet, Toast.LENGTH_LONG).show();
			binding.activityPdfProgressBar.setVisibility(View.GONE);
			binding.activityPdfReaderAddBookmarkFab.setVisibility(View.GONE);
		});
	}

	private void setupActionListeners() {
		// The dialog gets the one-based page label, so page index 0 becomes "1".
		binding.activityPdfReaderAddBookmarkFab.setOnClickListener(view -> new PdfAddNoteDialogViewModel(
				String.valueOf(binding.activityPdfReaderScreenPdfView.getCurrentPage() + 1), PdfReaderActivity.this, viewModel).buildDialog());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stores the zero-based page index, not the one-based label, once the PDF has loaded.
		if (binding.activityPdfReaderScreenPdfView.getPageCount() > 0)
			viewModel.saveReadPosition(binding.activityPdfReaderScreenPdfView.getCurrentPage());
	}
}

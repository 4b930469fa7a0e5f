/*
 * Feedback form screen that binds its layout, passes the spinner choice, rating and trimmed form
 * text to FeedbackViewModel, and reacts to its LiveData. A success event clears every field and
 * shows the message in a snackbar, and the loading flag shows or dismisses a progress dialog. For
 * an image attachment, the content picker is launched and the returned Intent is handed to the
 * view model, which keeps the URI and returns the display name shown on screen. The observers and
 * listeners all use viewModel, which is assigned only in getBaseViewModel.
 */
package quateza.app.frbishoy.ui.feedback_screen.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.databinding.ActivityFeedbackBinding;
import quateza.app.frbishoy.ui.feedback_screen.view_model.FeedbackViewModel;
import quateza.app.frbishoy.utils.UiUtils;

public class FeedbackActivity extends BaseActivity {

    // +++++++++++++++++++ Variables +++++++++++++++++++

    // Views
    private ActivityFeedbackBinding binding;

    // View Model
    private FeedbackViewModel viewModel;

    // dialog
    private ProgressDialog dialog;

    /**
     * Registered as a field initializer because the Activity Result API needs launchers registered
     * before the activity is started; a result with no Intent, such as a cancelled pick, is
     * ignored.
     */
    private final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult
            (new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    String imageName = viewModel.handleSelectedImage(result.getData());
                    binding.activityFeedbackAttachedFileName.setText(imageName);
                }
            });

    // +++++++++++++++++++ Override methods +++++++++++++++++++

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);

        // observers
        setupObservers();

        // click listeners
        setupClickListeners();

        //setup feedback spinner
        setupFeedbackSpinner();
    }

    @Override
    public BaseAndroidViewModel getBaseViewModel() {
        // Gets the activity-scoped FeedbackViewModel and stores it in viewModel; this is the only
        // place that field is set.
        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        return viewModel;
    }

    @Override
    public View getActivityBinding() {
        return binding.getRoot();
    }

    // +++++++++++++++++++ Setup methods +++++++++++++++++++

    private void setupObservers() {
        // The value is a string resource id; null values are ignored.
        viewModel.getShowSuccessDialog().observe(this, id -> {
            if (id == null)
                return;

            // Setting the rating to 0 also fires the rating listener, which sets the view model's
            // rating back to 0.
            binding.activityFeedbackRating.setRating(0);
            Objects.requireNonNull(binding.activityFeedbackUserName.getText()).clear();
            Objects.requireNonNull(binding.activityFeedbackEmailEdt.getText()).clear();
            Objects.requireNonNull(binding.activityFeedbackPhoneEdt.getText()).clear();
            Objects.requireNonNull(binding.activityFeedbackMessage.getText()).clear();
            binding.activityFeedbackAttachedFileName.setText(getString(R.string.no_attached_files));
            UiUtils.showSnackBar(binding.getRoot(), getString(id));
        });

        // Null values are ignored, and false before any dialog exists does nothing.
        viewModel.getShowLoadingDialog().observe(this, show -> {
            if (show == null)
                return;

            if (dialog == null && !show)
                return;

            // A showing dialog is dismissed for any non-null value, true included; otherwise the
            // first true creates the dialog and later values show it again. For example, true
            // creates it, false dismisses it, and the next true calls show.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            else {
                if (dialog == null)
                    dialog = UiUtils.showProgressDialog(this, getString(R.string.loading), false);
                else if (!dialog.isShowing())
                    dialog.show();
            }
        });
    }

    private void setupClickListeners() {
        // go back
        binding.activityFeedbackBackIcon.setOnClickListener(view -> onBackPressed());

        // setup selected feedback from spinner
        binding.activityFeedbackTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner index is passed on, and setSelectedType maps it to a feedback type.
                viewModel.setSelectedType(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // set app ratings
        binding.activityFeedbackRating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) ->
                viewModel.setRating(rating));

        // Send feedback
        binding.activityFeedbackSendFeedback.setOnClickListener(v -> {
            // hide keyboard
            hideKeyboard(v);

            // validate data
            String userName = Objects.requireNonNull(binding.activityFeedbackUserName.getText()).toString().trim();
            // Each field is trimmed, so a field holding only whitespace reaches validation as an
            // empty string.
            String message = Objects.requireNonNull(binding.activityFeedbackMessage.getText()).toString().trim();
            String email = Objects.requireNonNull(binding.activityFeedbackEmailEdt.getText()).toString().trim();
            String phone = Objects.requireNonNull(binding.activityFeedbackPhoneEdt.getText()).toString().trim();

            // send feedback request
            viewModel.sendFeedback(userName, message, email, phone);
        });

        // attach file
        binding.activityFeedbackAttachFileButton.setOnClickListener(v -> attachImage());
    }

    // pick up image from gallery
    private void attachImage() {
        // The result is handled by pickImageLauncher, which stores the URI in the view model.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The chosen image is delivered to pickImageLauncher's callback.
        pickImageLauncher.launch(intent);
    }

    private void setupFeedbackSpinner() {
        // for spinner
        ArrayAdapter<String> typesAdapter = new ArrayAdapter<>(this, R.layout.feedback_item, getResources()
                .getStringArray(R.array.feedback_types_arrays));
        // The item indexes of this array are the positions that setSelectedType compares with
        // FeedbackPosition values.
        binding.activityFeedbackTypeSpinner.setAdapter(typesAdapter);
    }
}

/*
 * Collects a name, title, description, email and phone, and sends them through the shared
 * FeedbackViewModel as a feature request. The view model reports back through two observed
 * streams: one clears the form and shows a message once sending succeeds, and the other shows or
 * hides a progress dialog. The view model field is filled by getBaseViewModel and the binding by
 * onCreate, and both must be set before the other methods use them.
 */
package quateza.app.frbishoy.ui.share_content_screen;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseActivity;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.databinding.ActivityShareContentBinding;
import quateza.app.frbishoy.db.enums.FeedbackPosition;
import quateza.app.frbishoy.ui.feedback_screen.view_model.FeedbackViewModel;
import quateza.app.frbishoy.utils.UiUtils;

/**
 * Form for proposing content to the library team. The backend has no endpoint of its own for
 * this, so the proposal goes through the feedback endpoint as a feature request whose message is
 * the title and the description, with the feedback checks (a message is required, email and phone
 * are checked when given).
 */
public class ShareContentActivity extends BaseActivity {

    private ActivityShareContentBinding binding;
    private FeedbackViewModel viewModel;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_content);
        // viewModel is assigned only in getBaseViewModel, so that method must already have run at
        // this point, or this call fails with a NullPointerException.
        viewModel.setSelectedType(FeedbackPosition.FEATURE_REQUEST.getPosition());

        setupObservers();

        binding.icBack.setOnClickListener(view -> finish());
        binding.btnSend.setOnClickListener(view -> {
            hideKeyboard(view);
            String title = Objects.requireNonNull(binding.edTitle.getText()).toString().trim();
            String description = Objects.requireNonNull(binding.edDescription.getText()).toString().trim();
            // The title and description become one message, joined by a newline and trimmed again.
            // A title of "Talk" with an empty description gives "Talk", and two empty fields give
            // an empty message.
            viewModel.sendFeedback(Objects.requireNonNull(binding.edName.getText()).toString().trim(),
                    (title + "\n" + description).trim(),
                    Objects.requireNonNull(binding.edMail.getText()).toString().trim(),
                    Objects.requireNonNull(binding.edPhone.getText()).toString().trim());
        });
    }

    @Override
    public BaseAndroidViewModel getBaseViewModel() {
        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        return viewModel;
    }

    @Override
    public View getActivityBinding() {
        return binding.getRoot();
    }

    private void setupObservers() {
        // A sent proposal clears the form.
        viewModel.getShowSuccessDialog().observe(this, id -> {
            if (id == null)
                return;
            // All five fields are emptied before the message appears, so the next send starts from
            // a blank form.
            Objects.requireNonNull(binding.edName.getText()).clear();
            Objects.requireNonNull(binding.edPhone.getText()).clear();
            Objects.requireNonNull(binding.edMail.getText()).clear();
            Objects.requireNonNull(binding.edTitle.getText()).clear();
            Objects.requireNonNull(binding.edDescription.getText()).clear();
            UiUtils.showSnackBar(binding.getRoot(), getString(id));
        });

        viewModel.getShowLoadingDialog().observe(this, show -> {
            if (show == null)
                return;
            // Each true shows a new dialog and keeps only the latest one in dialog, so a false
            // dismisses only that one.
            if (show)
                dialog = UiUtils.showProgressDialog(this, getString(R.string.loading), false);
            else if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        });
    }
}

/*
 * Keeps the feedback form state (selected type, rating, picked image URI), validates the form and
 * sends it as one multipart request. sendFeedback checks the type, message, email and phone in
 * that order, and the first failure posts a message and stops before anything is sent. The loading
 * flag is set to true before sending and back to false on every outcome, including a failed image
 * read. A 200 response clears the rating and image and fires the success event, which the activity
 * uses to reset the form. handleSelectedImage stores the picked URI that the next send attaches.
 */
package quateza.app.frbishoy.ui.feedback_screen.view_model;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.util.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.base.BaseAndroidViewModel;
import quateza.app.frbishoy.commn.SingleLiveEvent;
import quateza.app.frbishoy.db.enums.FeedbackPosition;
import quateza.app.frbishoy.network.deserializer.FeedbackResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackViewModel extends BaseAndroidViewModel {
    // +++++++++++++++++ Live Data Variables ++++++++++++++++++++++
    private SingleLiveEvent<Integer> showSuccessDialog;
    /**
     * True while a send is in progress; cleared on response, on failure and on a failed image
     * read.
     */
    private MutableLiveData<Boolean> showLoadingDialog;

    // ++++++++++++++++++ Variables +++++++++++++++++++++++++++++++
    private String selectedType;
    /**
     * Whole stars from setRating, where 0 means no rating and no rate part is built.
     */
    private int ratingValue;
    /**
     * Set by handleSelectedImage; when it is non-null, an image part is added to the request.
     */
    private Uri imageUri;

    // +++++++++++++++++++++++++ Constructor ++++++++++++++++++++++++
    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    // ++++++++++++++++++++++++ Override Methods +++++++++++++++++++=+
    @Override
    public void loadData() {

    }

    // +++++++++++++++++++++++++ Event Listeners ++++++++++++++++++++
    public void setSelectedType(int feedbackPos) {
        // Spinner positions that match neither FeedbackPosition value leave the type null, and a
        // null type blocks sendFeedback.
        if (feedbackPos == FeedbackPosition.PROBLEM_REPORT.getPosition())
            selectedType = getApplication().getString(R.string.problem_report);
        else if (feedbackPos == FeedbackPosition.FEATURE_REQUEST.getPosition())
            selectedType = getApplication().getString(R.string.feature_request);
        else
            selectedType = null;
    }

    /**
     * The name is never checked, and email and phone are checked only when non-empty. For example,
     * a 10-digit phone such as 0123456789 fails the length test and shows invalid_phone.
     */
    public void sendFeedback(String fullName, String message, String email, String phone) {
        if (selectedType == null) {
            getShowMessage().setValue(R.string.invalid_feedback_type);
            return;
        }

        // validate fields
        if (message.isEmpty()) {
            getShowMessage().setValue(R.string.invalid_feedback_message);
            return;
        }

        if (!email.isEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                getShowMessage().setValue(R.string.invalid_email);
                return;
            }
        }

        if (!phone.isEmpty()) {
            if (phone.length() != 11 || !Patterns.PHONE.matcher(phone).matches()) {
                getShowMessage().setValue(R.string.invalid_phone);
                return;
            }
        }

        // setValue must run on the main thread; this method is called from the activity's click
        // listener.
        getShowLoadingDialog().setValue(true);

        // send request
        sendFeedbackRequest(fullName, message, email, phone);
    }

    private void sendFeedbackRequest(String fullName, String message, String email, String phone) {
        // Every field becomes a text/plain part, with empty strings sent as empty parts;
        // selectedType is non-null here because sendFeedback checked it.
        RequestBody nameRequestBody = RequestBody.create(fullName, MediaType.parse("text/plain"));
        RequestBody typeRequestBody = RequestBody.create(selectedType, MediaType.parse("text/plain"));
        RequestBody messageRequestBody = RequestBody.create(message, MediaType.parse("text/plain"));
        RequestBody emailRequestBody = RequestBody.create(email, MediaType.parse("text/plain"));
        RequestBody phoneRequestBody = RequestBody.create(phone, MediaType.parse("text/plain"));
        RequestBody additionalRequestBody = RequestBody.create("", MediaType.parse("text/plain"));
        // The device model, app version and OS release are sent with every request.
        RequestBody modelRequestBody = RequestBody.create(Build.MODEL, MediaType.parse("text/plain"));
        RequestBody appVersionRequestBody = RequestBody.create("1.0.21", MediaType.parse("text/plain"));
        RequestBody osVersionRequestBody = RequestBody.create(String.valueOf(Build.VERSION.RELEASE), MediaType.parse("text/plain"));
        // Stays null when the rating is 0 and is passed to the service as null.
        RequestBody rateRequestBody = null;
        if (ratingValue != 0)
            rateRequestBody = RequestBody.create(String.valueOf(ratingValue), MediaType.parse("text/plain"));

        MultipartBody.Part imagePart = null;
        if (imageUri != null) {
            // readFile has already posted the error and cleared the loading flag, so returning
            // here ends the send without a request.
            byte[] image = readFile(imageUri);
            if (image == null)
                return;
            RequestBody requestFile = RequestBody.create(image, MediaType.parse(getFileType(imageUri)));
            // The form field is named "image", and the file name may be empty when getFileName
            // cannot resolve it.
            imagePart = MultipartBody.Part.createFormData("image", getFileName(imageUri), requestFile);
        }

        // send request
        getService().sendFeedback(nameRequestBody, typeRequestBody, messageRequestBody, emailRequestBody,
                phoneRequestBody, additionalRequestBody, modelRequestBody, appVersionRequestBody, osVersionRequestBody,
                rateRequestBody, imagePart).enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(@NonNull Call<FeedbackResponse> call, @NonNull Response<FeedbackResponse> response) {
                // Only status 200 counts as success; any other status, including other 2xx codes,
                // shows error_in_request.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The rating and image are cleared so that the next send does not repeat them.
                    ratingValue = 0;
                    imageUri = null;
                    getShowSuccessDialog().setValue(R.string.feedback_sent_successfully);
                } else
                    getShowMessage().setValue(R.string.error_in_request);

                getShowLoadingDialog().setValue(false);
            }

            @Override
            public void onFailure(@NonNull Call<FeedbackResponse> call, @NonNull Throwable t) {
                getShowMessage().setValue(R.string.error_in_request);
                getShowLoadingDialog().setValue(false);
            }
        });
    }

    public void setRating(float rating) {
        // The cast truncates, so a 3.5-star rating is sent as 3.
        ratingValue = (int) rating;
    }

    private void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    private String getFileType(Uri uri) {
        return getApplication().getContentResolver().getType(uri) != null ? getApplication().getContentResolver()
                .getType(uri) : "image/*";
    }

    private byte[] readFile(Uri uri) {
        try (InputStream inputStream = getApplication().getContentResolver().openInputStream(uri)) {
            // An unreadable file is reported, ends the send and gives null; a null stream fails in
            // requireNonNull.
            return IOUtils.toByteArray(Objects.requireNonNull(inputStream));
        } catch (IOException | SecurityException e) {
            // These run in the caller's thread, which is the main thread when sendFeedback is
            // called from the activity.
            getShowMessage().setValue(R.string.something_went_wrong);
            getShowLoadingDialog().setValue(false);
            return null;
        }
    }

    private String getFileName(Uri uri) {
        // Stays empty for URIs whose scheme is neither content nor file.
        String fileName = "";
        String imagePath = uri.toString();
        File myFile = new File(imagePath);

        if (imagePath.startsWith("content://")) {
            Cursor cursor = getApplication().getContentResolver().query(uri, null, null, null, null);
            try {
                // For content URIs, the name is the DISPLAY_NAME column of the first row of the
                // query.
                if (cursor != null && cursor.moveToFirst())
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else if (imagePath.startsWith("file://"))
            fileName = myFile.getName();
        return fileName;
    }

    // ++++++++++++++++++++++ Setters and Getters ++++++++++++++++++++++++
    public MutableLiveData<Integer> getShowSuccessDialog() {
        // Created on first use; a SingleLiveEvent, so each success is delivered as one event.
        if (showSuccessDialog == null)
            showSuccessDialog = new SingleLiveEvent<>();
        return showSuccessDialog;
    }

    /**
     * The Intent must carry a URI; requireNonNull throws if the query returns no cursor.
     * Everything after the last slash is kept, so "dir/a.jpg" gives "a.jpg", and a name with no
     * slash stays whole because lastIndexOf returns -1.
     */
    public String handleSelectedImage(@NonNull Intent intent) {
        Uri uri = intent.getData();

        // Get the cursor
        Cursor cursor = getApplication().getContentResolver().query(uri, null,
                null, null, null);
        // Move to first row
        Objects.requireNonNull(cursor).moveToFirst();

        String imageName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
        cursor.close();
        imageName = imageName.substring(imageName.lastIndexOf("/") + 1);

        setImageUri(uri);

        return imageName;
    }

    /**
     * Created on first use and shared by sendFeedback, readFile and the request callbacks.
     */
    public MutableLiveData<Boolean> getShowLoadingDialog() {
        if (showLoadingDialog == null)
            showLoadingDialog = new MutableLiveData<>();
        return showLoadingDialog;
    }
}

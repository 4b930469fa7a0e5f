/*
 * Retrofit callback base that turns each response or failure into a call to onSuccessful or
 * onErrorMessage, with an HTTP code or -1, and a resolved message. The context is used only to
 * look up message strings. onErrorMessageCode is an optional hook that receives the string
 * resource id, but only for the built-in fallback messages.
 */
package quateza.app.frbishoy.base;

import android.content.Context;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import quateza.app.frbishoy.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseNetworkCallback<T> implements Callback<T> {
    private final Context context;


    protected BaseNetworkCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccessful(Response<T> response);

    /**
     * No-op by default. It is not called when a server message is parsed from the error body.
     */
    public void onErrorMessageCode(int messageId) {

    }

    public abstract void onErrorMessage(int code, String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Success needs both a 2xx code and a non-null body. A 204 with no body therefore reaches
        // the error branch and, having no error body, reports code 204 with the generic message.
        if (response.body() != null && response.isSuccessful()) {
            onSuccessful(response);
        } else {
                if (response.errorBody() == null) {
                    onErrorMessage(response.code(), context.getResources().getString(R.string.something_went_wrong));
                    onErrorMessageCode(R.string.something_went_wrong);
                } else {
                    try {
                        // The error body must be JSON with a "message" key. Non-JSON or a missing
                        // key raises JSONException and falls back to the generic message.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String message = jsonObject.getString("message");
                        onErrorMessage(response.code(), message);
                    } catch (IOException e) {
                        // A failure to read the error body is rethrown unchecked, and neither
                        // error callback runs.
                        throw new RuntimeException(e);
                    } catch (JSONException e) {
                        onErrorMessage(response.code(), context.getResources().getString(R.string.something_went_wrong));
                        onErrorMessageCode(R.string.something_went_wrong);
                    }
                }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Failures map to code -1: IOExceptions with the no-internet message, any other throwable
        // (such as a response that fails to convert) with the generic message.
        if (t instanceof IOException) {
            onErrorMessage(-1, context.getResources().getString(R.string.no_internet));
            onErrorMessageCode(R.string.no_internet);
        } else {
            onErrorMessage(-1, context.getResources().getString(R.string.something_went_wrong));
            onErrorMessageCode(R.string.something_went_wrong);
        }
    }

}

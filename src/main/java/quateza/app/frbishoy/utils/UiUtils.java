/*
 * Builds and shows common UI pieces: a progress dialog, plain and retry snackbars styled white on
 * black, an alert dialog, a styled chip, and a helper that hides the soft keyboard. The alert
 * dialog shows its title and each button only when that text is non-empty. Each show method
 * displays its widget at once. The methods that return the widget leave dismissing it to the
 * caller.
 */
package quateza.app.frbishoy.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;

import quateza.app.frbishoy.R;

public class UiUtils {
    /**
     * Sets the background of enabled chips made by createChip.
     */
    private static final String TAG_COLOR = "#ffffff";

    /**
     * Creates Material Progress Dialog with passed values.
     *
     * @param context      Application context
     * @param msg          Message to be shown as descriptive info about progress
     * @param isCancelable Whether to allow cancel behaviour on this progress dialog or not
     * @return ProgressDialog instance
     */
    public static ProgressDialog showProgressDialog(@NonNull Context context, @NonNull String msg, boolean isCancelable) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(isCancelable);
        progressDialog.setMessage(msg);
        // The dialog is shown before it is returned, so the caller only needs to keep the
        // reference to dismiss it later.
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Generalized view that will appear always at the bottom of activity/fragment window.
     * <p>
     * It will not do anything special, only display message of single line
     *
     * @param msg Message text to displayed to user
     */
    public static void showSnackBar(@NonNull View parentView, @NonNull String msg) {
        final Snackbar snackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(parentView.getContext(), R.color.black));
        // snackbar_text is the Material library's id for the message view inside the snackbar
        // layout.
        TextView tv = view.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        // Replaces the LENGTH_SHORT passed to make with an explicit 1500 ms.
        snackbar.setDuration(1500);
        snackbar.show();
    }

    public static void showSnackBarWithAction(@NonNull Context context, @NonNull View parentView, @NonNull String msg, View.OnClickListener onClickListener) {
        // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed, for example when
        // the retry action is tapped.
        final Snackbar snackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_INDEFINITE);
        View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(parentView.getContext(), R.color.black));
        TextView tv = view.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.setActionTextColor(Color.RED);
        snackbar.setAction(context.getString(R.string.retry), onClickListener);
        snackbar.show();
    }

    public static androidx.appcompat.app.AlertDialog showAlertDialog(
            Context context, String title, String message, boolean cancelable, String positiveText,
            String negativeText, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {

        AlertDialog.Builder alert = new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setMessage(message);
        // An empty string leaves out the title or that button. Each text must be non-null, because
        // isEmpty is called on it.
        if (!title.isEmpty())
            alert.setTitle(title);
        if (!positiveText.isEmpty())
            alert.setPositiveButton(positiveText, positiveListener);
        if (!negativeText.isEmpty())
            alert.setNegativeButton(negativeText, negativeListener);

        AlertDialog dialog = alert.create();
        dialog.show();
        return dialog;
    }

    public static Chip createChip(Context context, String name) {
        Chip chip = new Chip(context);
        chip.setTextColor(ContextCompat.getColor(context, R.color.brown));
        chip.setText(name);
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
        };
        int[] colors = new int[]{
                Color.parseColor(TAG_COLOR)
        };
        ColorStateList myColorStateList = new ColorStateList(states, colors);
        // The stroke width is in pixels, so it does not scale with screen density.
        chip.setChipStrokeWidth(3);
        chip.setChipStrokeColorResource(R.color.brown);
        chip.setChipBackgroundColorResource(R.color.brown);
        // Set after the resource call above, this list replaces the brown background. An enabled
        // chip ends up with the TAG_COLOR background while its stroke stays brown.
        chip.setChipBackgroundColor(myColorStateList);
        return chip;
    }

    public static void hideKeyBoard(Context context, View view) {
        @Nullable final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns without hiding anything when the input method service is unavailable.
        if (imm == null) {
            return;
        }
        // The view's window token picks the window whose keyboard is hidden. A view that is not
        // attached to a window has no token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

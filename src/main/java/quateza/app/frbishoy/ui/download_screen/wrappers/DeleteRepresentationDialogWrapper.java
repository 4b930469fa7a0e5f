/*
 * Carries the target item and the delete mode from askToDelete to startDeleteItem, and chooses the
 * dialog's body text from that mode.
 */
package quateza.app.frbishoy.ui.download_screen.wrappers;

import android.content.Context;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.ui.download_screen.view_model.DownloadViewModel;

public class DeleteRepresentationDialogWrapper {
    private Item item;
    private int state;

    public DeleteRepresentationDialogWrapper(Item item, int state) {
        this.item = item;
        this.state = state;
    }

    public Item getItem() {
        return item;
    }

    public int getState() {
        return state;
    }

    public String getBodyMessage(Context context) {
        // DELETE_ALL_DOWNLOADED selects the all-items message, and any other state selects the
        // single-item message.
        return getState() == DownloadViewModel.DELETE_ALL_DOWNLOADED ? context.getString(R.string.delete_all_items_representation) : context.getString(R.string.delete_all_representation);
    }
}

package quateza.app.frbishoy.ui.types_screen.wrappers;

import java.util.List;

import quateza.app.frbishoy.db.model.BaseEntity;
import quateza.app.frbishoy.db.model.Item;

/**
 * A sub type header on the types screen with the items under it. opened tells whether the
 * items are shown below the header.
 */
public class ItemTypesDataWrapper extends BaseEntity {
    private String subTypeName;
    private long subTypeId;
    private List<Item> items;
    private boolean opened;

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    public long getSubTypeId() {
        return subTypeId;
    }

    public void setSubTypeId(long subTypeId) {
        this.subTypeId = subTypeId;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}

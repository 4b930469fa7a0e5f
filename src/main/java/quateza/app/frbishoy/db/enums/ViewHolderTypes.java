/*
 * Four view kinds, each with a distinct integer code from 0 to 3.
 */
package quateza.app.frbishoy.db.enums;

public enum ViewHolderTypes {

    VIEW_TYPE_ITEM(0),
    VIEW_TYPE_MOST_RECENT(1),
    VIEW_TYPE_HEADER(2),
    VIEW_TYPE_TITLE(3);

    private int code;

    ViewHolderTypes(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

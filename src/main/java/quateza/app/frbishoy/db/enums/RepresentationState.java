/*
 * Download states of a representation, each with the integer that StateConverter stores in its
 * column.
 */
package quateza.app.frbishoy.db.enums;

public enum RepresentationState {

    NOT_DOWNLOADED(0),
    IN_PROGRESS(1),
    DOWNLOADED(2);

    private int state;

    RepresentationState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}

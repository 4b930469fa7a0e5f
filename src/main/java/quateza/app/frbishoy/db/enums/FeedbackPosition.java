/*
 * The two feedback kinds, each paired with a fixed position, 0 for problem reports and 1 for
 * feature requests.
 */
package quateza.app.frbishoy.db.enums;

public enum FeedbackPosition {
    PROBLEM_REPORT(0),
    FEATURE_REQUEST(1);

    private int position;

    FeedbackPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

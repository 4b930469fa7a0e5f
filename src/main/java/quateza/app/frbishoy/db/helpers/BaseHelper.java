/*
 * Common base for the helpers, holding the database through which each subclass reaches its DAOs.
 */
package quateza.app.frbishoy.db.helpers;

import quateza.app.frbishoy.db.AppDatabase;

public abstract class BaseHelper {

    protected final AppDatabase appDatabase;

    BaseHelper(AppDatabase appDatabase) {
        this.appDatabase = appDatabase;
    }
}

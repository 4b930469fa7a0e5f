package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The single row of app state kept in the database: when the last full sync finished.
 */
@Entity(tableName = "preferences")
public class Preference {

    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * Epoch milliseconds; 0 until the first sync.
     */
    @ColumnInfo(name = "last_synced_at")
    private long lastSyncedAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLastSyncedAt() {
        return lastSyncedAt;
    }

    public void setLastSyncedAt(long lastSyncedAt) {
        this.lastSyncedAt = lastSyncedAt;
    }
}

package quateza.app.frbishoy.db.model;

/**
 * Listed in AppDatabase's entities, but the schema has no table for it and nothing reads it.
 */
public class Audio {
}

/*
 * Holds one row of pdf_table: a nullable name and file path plus a page number, with an id that
 * the database assigns on insert.
 */
package quateza.app.frbishoy.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A PDF opened in the reader and the page it was left on.
 */
@Entity(tableName = "pdf_table")
public class PdfFile {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private String name;

    @ColumnInfo(name = "file_path")
    private String filePath;

    private int page;

    public PdfFile() {
    }

    /**
     * Takes the path before the name. page keeps its default of 0, and id stays 0 until the row is
     * read back.
     */
    public PdfFile(String filePath, String name) {
        this.filePath = filePath;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

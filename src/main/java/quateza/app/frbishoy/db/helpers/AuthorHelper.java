/*
 * Syncs the local author table with an incoming author list. Local authors not in the list are
 * deleted, incoming authors whose external id matches a local row update that row, and the rest
 * are inserted. One helper is cached and reuses the database passed on its first getInstance call.
 */
package quateza.app.frbishoy.db.helpers;

import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.model.Author;

public class AuthorHelper extends BaseHelper {

    private static BaseHelper helperInstance;

    private AuthorHelper(AppDatabase database) {
        super(database);
    }

    /**
     * Later calls return the first helper and ignore the database they pass.
     */
    public static AuthorHelper getInstance(AppDatabase database) {
        if (helperInstance == null) {
            helperInstance = new AuthorHelper(database);
        }

        return (AuthorHelper) helperInstance;
    }

    public void saveAll(List<Author> authors) {
        List<Author> localAuthors = appDatabase.authorDao().findAll();

        List<Author> authorsToRemove = new ArrayList<>(localAuthors);
        // Deletion decides membership by Author.equals, whereas the matching below goes by
        // getExternalId.
        authorsToRemove.removeAll(authors);
        appDatabase.authorDao().deleteAll(authorsToRemove);

        List<Author> authorsToInsert = new ArrayList<>();
        List<Author> authorToUpdate = new ArrayList();

        for (Author author : authors) {
            Author localAuthor = searchForAuthor(localAuthors, author.getExternalId());
            if (localAuthor == null) {
                authorsToInsert.add(author);
            } else {
                // Copies the incoming values onto the object read from the table, which is the
                // object updateAll then writes back.
                localAuthor.setAttributes(author);
                authorToUpdate.add(localAuthor);
            }
        }

        appDatabase.authorDao().insertAll(authorsToInsert);
        appDatabase.authorDao().updateAll(authorToUpdate);
    }

    /**
     * Linear scan returning the first author with that external id, or null; it runs once per
     * incoming author.
     */
    Author searchForAuthor(List<Author> authors, long externalId) {
        for (Author author : authors) {
            if (author.getExternalId() == externalId) {
                return author;
            }
        }

        return null;
    }
}

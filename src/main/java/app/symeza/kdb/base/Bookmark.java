/*
 * A row of the bookmarks table, keyed by an id the caller sets; json starts empty so it satisfies
 * NonNull.
 */
package app.symeza.kdb.base;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A bookmarked post: its id and its Gson JSON. */
@Entity(tableName = "bookmarks")
public class Bookmark {
    @PrimaryKey
    public int id;
    @NonNull
    public String json = "";
}

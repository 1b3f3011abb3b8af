/*
 * Room database of bookmarks at schema version 1, with no schema export; bookmarkDao gives its
 * access methods.
 */
package app.symeza.kdb.base;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Bookmark.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    /** The one database, set by DatabaseProvider when it first builds it. */
    public static volatile AppDatabase instance;

    public abstract BookmarkDao bookmarkDao();
}

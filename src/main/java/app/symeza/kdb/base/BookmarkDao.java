/*
 * Reads and writes bookmark rows.
 */
package app.symeza.kdb.base;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface BookmarkDao {
    /**
     * Saving an id that is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(Bookmark bookmark);

    /**
     * Returns null when no row has the id.
     */
    @Query("SELECT * FROM bookmarks WHERE id = :id")
    Bookmark find(int id);
}

/*
 * Lazily builds one Room AppDatabase file named local-database and stores it in
 * AppDatabase.instance for reuse.
 */
package common

import android.content.Context

import androidx.room.Room

import app.symeza.kdb.base.AppDatabase

class DatabaseProvider {
    // Creates the shared database once, checked again under the lock
    fun getDatabase(context: Context): AppDatabase {
        return AppDatabase.instance ?: synchronized(this) {
            // The application context keeps no activity alive, and fallbackToDestructiveMigration
            // wipes stored data on an unmigrated schema change.
            AppDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "local-database"
            ).fallbackToDestructiveMigration().build().also { AppDatabase.instance = it}
        }
    }
}

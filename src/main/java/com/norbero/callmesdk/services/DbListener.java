package com.norbero.callmesdk.services;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.pushnotifications.models.Reason;

/**
 * This class deals with SQLite Db events and notifies the update listeners
 * when the DB has been recreated.
 */
class DbListener extends RoomDatabase.Callback {
  private final ITriggerUpdateManager notifier;
  private final ILogger logger = SdkLogger.getInstance();

  /**
   * Initialize DbListener
   */
  public DbListener(final ITriggerUpdateManager notifier) {
    this.notifier = notifier;
  }

  /**
   * It occurs when a Room DB is created.
   */
  @Override
  public void onCreate(SupportSQLiteDatabase db) {
    super.onCreate(db);
    logger.debug("DATABASE", "DB created");
  }

  /**
   * It occurs when a Room DB is opened.
   */
  @Override
  public void onOpen(SupportSQLiteDatabase db) {
    super.onOpen(db);
    logger.debug("DATABASE", "DB opened");
  }

  /**
   * It occurs when a Room DB is destroyed and recreated by a destructive migration.
   */
  @Override
  public void onDestructiveMigration(SupportSQLiteDatabase db) {
    super.onDestructiveMigration(db);
    logger.error("DATABASE","Migration failed, the DB has been destroyed and recreated");
    // A destructive migration drops all stored data, so listeners are told to refresh. The false
    // flag marks the migration as not successful.
    notifier.triggerListeners(Reason.reasonWithMigration(false));
  }
}

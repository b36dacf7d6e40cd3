/*
 * Room-generated step from schema 17 to 18 that rebuilds six tables in turn: Activations, Doors,
 * Alarms, MissedCalls, Devices and Accounts. In each new table, placeId is a foreign key to
 * Places(id) with cascading updates and deletes. Every table goes through the same moves: create
 * _new_<name>, copy all rows by an explicit column list, drop the original and rename the copy.
 * Its placeId index is then recreated and its foreign keys checked.
 */
package com.norbero.callmesdk.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_17_18_Impl extends Migration {
  public Database_AutoMigration_17_18_Impl() {
    // Room applies this step only to a database at version 17, then continues with the 18→19 step.
    super(17, 18);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // roomId is an autoincrementing key separate from id. Copying roomId keeps existing keys, and
    // AUTOINCREMENT stops numbers of deleted rows from being handed out again.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Activations` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `trigger` TEXT, `placeId` TEXT, FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    // Columns are named on both sides, so their order here need not match the CREATE statement.
    db.execSQL("INSERT INTO `_new_Activations` (`name`,`placeId`,`id`,`trigger`,`roomId`) SELECT `name`,`placeId`,`id`,`trigger`,`roomId` FROM `Activations`");
    // Dropping the old table also drops its index, which is why the index is created again after
    // the rename.
    db.execSQL("DROP TABLE `Activations`");
    db.execSQL("ALTER TABLE `_new_Activations` RENAME TO `Activations`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Activations_placeId` ON `Activations` (`placeId`)");
    // foreignKeyCheck runs SQLite's foreign key check on the table and throws if any placeId
    // points to a missing place, stopping the migration.
    DBUtil.foreignKeyCheck(db, "Activations");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Doors` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `device_name` TEXT, `device_type` TEXT, `device_submodel` TEXT, `device_topology` TEXT, `mac` TEXT, `door_name` TEXT, `gate_name` TEXT, `placeId` TEXT, FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_Doors` (`device_name`,`device_submodel`,`door_name`,`placeId`,`device_topology`,`device_type`,`gate_name`,`id`,`roomId`,`mac`) SELECT `device_name`,`device_submodel`,`door_name`,`placeId`,`device_topology`,`device_type`,`gate_name`,`id`,`roomId`,`mac` FROM `Doors`");
    db.execSQL("DROP TABLE `Doors`");
    db.execSQL("ALTER TABLE `_new_Doors` RENAME TO `Doors`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Doors_placeId` ON `Doors` (`placeId`)");
    DBUtil.foreignKeyCheck(db, "Doors");
    // Alarms, MissedCalls and Devices use id itself as the autoincrement key, unlike Activations
    // and Doors with their separate roomId.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sender` TEXT, `state` TEXT, `ts` INTEGER NOT NULL, `type` TEXT, `topological_code` TEXT, `emergencyContactMode` TEXT, `vds_types` TEXT, `mac` TEXT, `placeId` TEXT, FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_Alarms` (`sender`,`placeId`,`vds_types`,`id`,`state`,`type`,`emergencyContactMode`,`mac`,`ts`,`topological_code`) SELECT `sender`,`placeId`,`vds_types`,`id`,`state`,`type`,`emergencyContactMode`,`mac`,`ts`,`topological_code` FROM `Alarms`");
    db.execSQL("DROP TABLE `Alarms`");
    db.execSQL("ALTER TABLE `_new_Alarms` RENAME TO `Alarms`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Alarms_placeId` ON `Alarms` (`placeId`)");
    DBUtil.foreignKeyCheck(db, "Alarms");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_MissedCalls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `caller` TEXT, `hasSnapshot` INTEGER NOT NULL, `ts` INTEGER NOT NULL, `call_type` TEXT, `mac` TEXT, `snapshot` BLOB, `placeId` TEXT, `topological_code` TEXT, FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_MissedCalls` (`hasSnapshot`,`caller`,`placeId`,`id`,`call_type`,`mac`,`snapshot`,`ts`,`topological_code`) SELECT `hasSnapshot`,`caller`,`placeId`,`id`,`call_type`,`mac`,`snapshot`,`ts`,`topological_code` FROM `MissedCalls`");
    db.execSQL("DROP TABLE `MissedCalls`");
    db.execSQL("ALTER TABLE `_new_MissedCalls` RENAME TO `MissedCalls`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_MissedCalls_placeId` ON `MissedCalls` (`placeId`)");
    DBUtil.foreignKeyCheck(db, "MissedCalls");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Devices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `type` TEXT, `sip_destination` TEXT, `topological_code` TEXT, `vds_types` TEXT, `placeId` TEXT, FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_Devices` (`sip_destination`,`name`,`placeId`,`vds_types`,`id`,`type`,`topological_code`) SELECT `sip_destination`,`name`,`placeId`,`vds_types`,`id`,`type`,`topological_code` FROM `Devices`");
    db.execSQL("DROP TABLE `Devices`");
    db.execSQL("ALTER TABLE `_new_Devices` RENAME TO `Devices`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Devices_placeId` ON `Devices` (`placeId`)");
    DBUtil.foreignKeyCheck(db, "Devices");
    // Accounts is keyed by the text accountId, so rows keep their existing keys and no
    // autoincrement applies. channelNumber and state are NOT NULL, so a NULL in either old value
    // would fail the copy.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Accounts` (`accountId` TEXT NOT NULL, `username` TEXT, `realm` TEXT, `password` TEXT, `direction` TEXT, `placeId` TEXT, `channelNumber` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`accountId`), FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_Accounts` (`accountId`,`password`,`channelNumber`,`placeId`,`realm`,`state`,`username`,`direction`) SELECT `accountId`,`password`,`channelNumber`,`placeId`,`realm`,`state`,`username`,`direction` FROM `Accounts`");
    db.execSQL("DROP TABLE `Accounts`");
    db.execSQL("ALTER TABLE `_new_Accounts` RENAME TO `Accounts`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Accounts_placeId` ON `Accounts` (`placeId`)");
    // This final check covers Accounts, the last of the six rebuilt tables.
    DBUtil.foreignKeyCheck(db, "Accounts");
  }
}

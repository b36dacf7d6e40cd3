/*
 * Defines the SQLite schema behind thirteen Room DAOs and hands out one lazily built DAO for each
 * type. createOpenHelper wires a RoomOpenHelper delegate whose callbacks create, drop, open and
 * validate the thirteen tables at schema version 24, and Room runs them while opening the file,
 * before any DAO query. Places is the root of most foreign keys: deleting or re-keying a place
 * cascades to its accounts, missed calls, alarms, devices, activations, doors, licenses and
 * capabilities, and through capabilities to additionals. The table list appears again in the drop,
 * validation, invalidation-tracker and clear steps, and the DAO list in the converter map, fields
 * and getters, so a new table or DAO has to be added to each of them.
 */
package com.norbero.callmesdk.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norbero.callmesdk.database.OTPToken.OTPTokenDao;
import com.norbero.callmesdk.database.OTPToken.OTPTokenDao_Impl;
import com.norbero.callmesdk.database.accounts.AccountDao;
import com.norbero.callmesdk.database.accounts.AccountDao_Impl;
import com.norbero.callmesdk.database.activations.ActivationDao;
import com.norbero.callmesdk.database.activations.ActivationDao_Impl;
import com.norbero.callmesdk.database.alarms.AlarmDao;
import com.norbero.callmesdk.database.alarms.AlarmDao_Impl;
import com.norbero.callmesdk.database.capabilities.CapabilityDao;
import com.norbero.callmesdk.database.capabilities.CapabilityDao_Impl;
import com.norbero.callmesdk.database.capabilities.additionals.AdditionalDao;
import com.norbero.callmesdk.database.capabilities.additionals.AdditionalDao_Impl;
import com.norbero.callmesdk.database.devices.DeviceDao;
import com.norbero.callmesdk.database.devices.DeviceDao_Impl;
import com.norbero.callmesdk.database.doors.DoorDao;
import com.norbero.callmesdk.database.doors.DoorDao_Impl;
import com.norbero.callmesdk.database.licenses.LicenseDao;
import com.norbero.callmesdk.database.licenses.LicenseDao_Impl;
import com.norbero.callmesdk.database.missedcalls.MissedCallDao;
import com.norbero.callmesdk.database.missedcalls.MissedCallDao_Impl;
import com.norbero.callmesdk.database.places.PlaceDao;
import com.norbero.callmesdk.database.places.PlaceDao_Impl;
import com.norbero.callmesdk.database.pushnotifications.PushTokenDao;
import com.norbero.callmesdk.database.pushnotifications.PushTokenDao_Impl;
import com.norbero.callmesdk.database.servertime.ServerTimeDao;
import com.norbero.callmesdk.database.servertime.ServerTimeDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance owns one open helper and one set of cached DAOs. Every DAO getter passes this
 * instance to its implementation, so all DAOs share its connection, its transactions and its
 * invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Each DAO field starts null and is set at most once, by its getter below. Volatile lets the
  // unlocked fast path in the getter see a fully built DAO that another thread published from
  // inside its synchronized block.
  private volatile PlaceDao _placeDao;

  private volatile AccountDao _accountDao;

  private volatile MissedCallDao _missedCallDao;

  private volatile AlarmDao _alarmDao;

  private volatile DeviceDao _deviceDao;

  private volatile LicenseDao _licenseDao;

  private volatile ActivationDao _activationDao;

  private volatile DoorDao _doorDao;

  private volatile PushTokenDao _pushTokenDao;

  private volatile OTPTokenDao _oTPTokenDao;

  private volatile ServerTimeDao _serverTimeDao;

  private volatile CapabilityDao _capabilityDao;

  private volatile AdditionalDao _additionalDao;

  // Room calls this once while it initializes the database. The helper it returns opens the file
  // only on first access, and that first open is when the delegate callbacks below run.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 24 passed to the delegate is the schema version. A fresh file gets createAllTables, and
    // a file at a lower version gets migrations, including the auto migrations from
    // getAutoMigrations. The two strings after the delegate are the identity hash and the legacy
    // hash that RoomOpenHelper compares with the one stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(24) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Places is the parent table, keyed by a text id. Each NOT NULL here must match a
        // notNull=true column in onValidateSchema, or validation fails on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Places` (`id` TEXT NOT NULL, `name` TEXT, `softwareVersion` TEXT, `model` TEXT, `enabled` INTEGER NOT NULL, `mac` TEXT, `uid` TEXT, `channelId` TEXT, `channelNumber` INTEGER NOT NULL, `relationType` TEXT, `phoneNumber` TEXT, `isPhoneNumberEnabled` INTEGER NOT NULL, `placeTypology` TEXT, `status` TEXT, `interactionAvailability` INTEGER, `installationName` TEXT, `checksum` TEXT, PRIMARY KEY(`id`))");
        // ON UPDATE CASCADE rewrites placeId when a place's id changes, and ON DELETE CASCADE
        // removes the account along with its place. placeId is nullable, and SQLite never checks a
        // NULL foreign key, so an account with NULL placeId belongs to no place and survives the
        // deletion of any place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Accounts` (`accountId` TEXT NOT NULL, `username` TEXT, `realm` TEXT, `password` TEXT, `direction` TEXT, `placeId` TEXT, `channelNumber` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`accountId`), FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // SQLite does not index foreign key columns on its own. Without this index, each cascade
        // from Places and each per-place lookup would scan the whole Accounts table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Accounts_placeId` ON `Accounts` (`placeId`)");
        // AUTOINCREMENT keeps ids from being reused after rows are deleted: if the highest id was
        // 10 and that row is removed, the next insert still gets 11. snapshot stores raw bytes as
        // a BLOB.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MissedCalls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `caller` TEXT, `hasSnapshot` INTEGER NOT NULL, `ts` INTEGER NOT NULL, `call_type` TEXT, `mac` TEXT, `snapshot` BLOB, `placeId` TEXT, `topological_code` TEXT, FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_MissedCalls_placeId` ON `MissedCalls` (`placeId`)");
        // Same place link and id scheme as MissedCalls. ts is the only NOT NULL column besides the
        // key, and every text column may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sender` TEXT, `state` TEXT, `ts` INTEGER NOT NULL, `type` TEXT, `topological_code` TEXT, `emergencyContactMode` TEXT, `vds_types` TEXT, `mac` TEXT, `placeId` TEXT, `caller_username` TEXT, `sip_destination` TEXT, FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Alarms_placeId` ON `Alarms` (`placeId`)");
        // Devices follow the same pattern: an auto-increment key, a nullable place link and a
        // placeId index for the cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Devices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `type` TEXT, `sip_destination` TEXT, `topological_code` TEXT, `vds_types` TEXT, `placeId` TEXT, `caller_username` TEXT, FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Devices_placeId` ON `Devices` (`placeId`)");
        // Here roomId is the row key, while id is an ordinary NOT NULL column with no uniqueness
        // constraint. Two rows may therefore share id 5, for example under two different places.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Activations` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `trigger` TEXT, `placeId` TEXT, FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Activations_placeId` ON `Activations` (`placeId`)");
        // Doors use the same roomId/id split as Activations, so id values may repeat across rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Doors` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `device_name` TEXT, `device_type` TEXT, `device_submodel` TEXT, `device_topology` TEXT, `mac` TEXT, `door_name` TEXT, `gate_name` TEXT, `placeId` TEXT, FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Doors_placeId` ON `Doors` (`placeId`)");
        // The single column is also the primary key, so inserting a token that is already stored
        // collides with the key unless the insert uses a conflict strategy. No foreign key ties
        // this table to Places.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Token` (`token` TEXT NOT NULL, PRIMARY KEY(`token`))");
        // The composite key allows one row per attribute type per place. Place "p1" may hold rows
        // for two different attrType values, but a second row for ("p1", the same attrType) hits
        // the key. Unlike most child tables, placeId here is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Licenses` (`placeId` TEXT NOT NULL, `licUid` TEXT, `attrType` TEXT NOT NULL, `licAssignmentDate` TEXT, `licActivationDate` TEXT, `licExpirationDate` TEXT, `licStatus` TEXT, `attributeValue` TEXT, `deviceTokenStatus` TEXT, `deviceToken` TEXT, PRIMARY KEY(`placeId`, `attrType`), FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The primary key's own index serves lookups that start with placeId. Filtering by
        // attrType alone needs this separate index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Licenses_attrType` ON `Licenses` (`attrType`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Licenses_placeId` ON `Licenses` (`placeId`)");
        // Same shape as Token, but a separate table with its own DAO and no link to Places.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OTPToken` (`token` TEXT NOT NULL, PRIMARY KEY(`token`))");
        // The timestamp is the key, so each distinct value is one row, and a repeated value
        // collides with the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ServerTime` (`timestamp` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // placeId is NOT NULL here, so every capability must reference an existing place. Because
        // foreign keys are enforced in onOpen, an insert with an unknown placeId fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Capabilities` (`id` TEXT NOT NULL, `placeId` TEXT NOT NULL, `kind` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`placeId`) REFERENCES `Places`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Capabilities_placeId` ON `Capabilities` (`placeId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Additionals` (`idCapability` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`idCapability`, `value`), FOREIGN KEY(`idCapability`) REFERENCES `Capabilities`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Room keeps the schema identity in a fixed row. On later opens RoomOpenHelper compares it
        // with the identity hash passed to its constructor and refuses to open on a mismatch,
        // which catches a schema change made without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a408c1766ca3014f32bed7ca775868e')");
      }

      // Room uses this for destructive migration: it drops every table here and then rebuilds them
      // through createAllTables. Registered callbacks are told only after all drops have run.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Places`");
        db.execSQL("DROP TABLE IF EXISTS `Accounts`");
        db.execSQL("DROP TABLE IF EXISTS `MissedCalls`");
        db.execSQL("DROP TABLE IF EXISTS `Alarms`");
        db.execSQL("DROP TABLE IF EXISTS `Devices`");
        db.execSQL("DROP TABLE IF EXISTS `Activations`");
        db.execSQL("DROP TABLE IF EXISTS `Doors`");
        db.execSQL("DROP TABLE IF EXISTS `Token`");
        db.execSQL("DROP TABLE IF EXISTS `Licenses`");
        db.execSQL("DROP TABLE IF EXISTS `OTPToken`");
        db.execSQL("DROP TABLE IF EXISTS `ServerTime`");
        db.execSQL("DROP TABLE IF EXISTS `Capabilities`");
        db.execSQL("DROP TABLE IF EXISTS `Additionals`");
        // mCallbacks is null when no callbacks were added to the database builder. The index loop
        // reads the size once and visits the callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // The tables already exist when this runs. It only notifies callbacks that a new database
      // file was created.
      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Order matters here. The connection is stored first, then constraints and change tracking
      // are switched on, and only then are callbacks notified, so callbacks see a fully configured
      // connection.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Room's own database methods work on mDatabase, so it has to hold this connection before
        // any of them run.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracking table and triggers that the InvalidationTracker uses to tell
        // observers which of the tables listed in createInvalidationTracker changed.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Room calls this before it runs migrations on an existing file.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No extra work runs once migrations have finished.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The Column arguments are name, type, notNull, position in the primary key (0 when not
        // part of it), default value and origin. id is the only key column, so it gets position 1.
        // No column has a DEFAULT in the DDL, so every default is null.
        final HashMap<String, TableInfo.Column> _columnsPlaces = new HashMap<String, TableInfo.Column>(17);
        _columnsPlaces.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("softwareVersion", new TableInfo.Column("softwareVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("channelNumber", new TableInfo.Column("channelNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("relationType", new TableInfo.Column("relationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("isPhoneNumberEnabled", new TableInfo.Column("isPhoneNumberEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("placeTypology", new TableInfo.Column("placeTypology", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("interactionAvailability", new TableInfo.Column("interactionAvailability", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("installationName", new TableInfo.Column("installationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("checksum", new TableInfo.Column("checksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Places has no foreign keys and no indices, so both expected sets are empty and the
        // file's table must also have none for the comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaces = new TableInfo("Places", _columnsPlaces, _foreignKeysPlaces, _indicesPlaces);
        // If the table is missing from the file, the result read back has no columns, and the
        // comparison fails with an empty Found section.
        final TableInfo _existingPlaces = TableInfo.read(db, "Places");
        if (!_infoPlaces.equals(_existingPlaces)) {
          // The message names the table and its entity class, so a failure points straight at the
          // entity that no longer matches the file.
          return new RoomOpenHelper.ValidationResult(false, "Places(com.norbero.callmesdk.database.places.RoomPlace).\n"
                  + " Expected:\n" + _infoPlaces + "\n"
                  + " Found:\n" + _existingPlaces);
        }
        // Capacity 8 matches the eight Accounts columns. accountId is the only column at key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(8);
        _columnsAccounts.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("realm", new TableInfo.Column("realm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("channelNumber", new TableInfo.Column("channelNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(1);
        // The two CASCADE strings are the delete and update actions. The lists map placeId to
        // Places.id in order, matching the DDL's FOREIGN KEY clause.
        _foreignKeysAccounts.add(new TableInfo.ForeignKey("Places", "CASCADE", "CASCADE", Arrays.asList("placeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique and ASC gives its sort order. The name must equal
        // the one in the CREATE INDEX statement exactly, or the index sets differ.
        _indicesAccounts.add(new TableInfo.Index("index_Accounts_placeId", false, Arrays.asList("placeId"), Arrays.asList("ASC")));
        final TableInfo _infoAccounts = new TableInfo("Accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.read(db, "Accounts");
        if (!_infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "Accounts(com.norbero.callmesdk.database.accounts.RoomAccount).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        // id has notNull true because its DDL says NOT NULL, and snapshot must read back as BLOB
        // for the column to match.
        final HashMap<String, TableInfo.Column> _columnsMissedCalls = new HashMap<String, TableInfo.Column>(9);
        _columnsMissedCalls.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissedCalls.put("caller", new TableInfo.Column("caller", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissedCalls.put("hasSnapshot", new TableInfo.Column("hasSnapshot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissedCalls.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissedCalls.put("call_type", new TableInfo.Column("call_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissedCalls.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissedCalls.put("snapshot", new TableInfo.Column("snapshot", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissedCalls.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissedCalls.put("topological_code", new TableInfo.Column("topological_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMissedCalls = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMissedCalls.add(new TableInfo.ForeignKey("Places", "CASCADE", "CASCADE", Arrays.asList("placeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMissedCalls = new HashSet<TableInfo.Index>(1);
        _indicesMissedCalls.add(new TableInfo.Index("index_MissedCalls_placeId", false, Arrays.asList("placeId"), Arrays.asList("ASC")));
        final TableInfo _infoMissedCalls = new TableInfo("MissedCalls", _columnsMissedCalls, _foreignKeysMissedCalls, _indicesMissedCalls);
        final TableInfo _existingMissedCalls = TableInfo.read(db, "MissedCalls");
        if (!_infoMissedCalls.equals(_existingMissedCalls)) {
          return new RoomOpenHelper.ValidationResult(false, "MissedCalls(com.norbero.callmesdk.database.missedcalls.RoomMissedCall).\n"
                  + " Expected:\n" + _infoMissedCalls + "\n"
                  + " Found:\n" + _existingMissedCalls);
        }
        // Twelve columns. Only id and ts are required, which mirrors the DDL.
        final HashMap<String, TableInfo.Column> _columnsAlarms = new HashMap<String, TableInfo.Column>(12);
        _columnsAlarms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("topological_code", new TableInfo.Column("topological_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("emergencyContactMode", new TableInfo.Column("emergencyContactMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("vds_types", new TableInfo.Column("vds_types", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("caller_username", new TableInfo.Column("caller_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("sip_destination", new TableInfo.Column("sip_destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarms = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAlarms.add(new TableInfo.ForeignKey("Places", "CASCADE", "CASCADE", Arrays.asList("placeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAlarms = new HashSet<TableInfo.Index>(1);
        _indicesAlarms.add(new TableInfo.Index("index_Alarms_placeId", false, Arrays.asList("placeId"), Arrays.asList("ASC")));
        final TableInfo _infoAlarms = new TableInfo("Alarms", _columnsAlarms, _foreignKeysAlarms, _indicesAlarms);
        final TableInfo _existingAlarms = TableInfo.read(db, "Alarms");
        if (!_infoAlarms.equals(_existingAlarms)) {
          return new RoomOpenHelper.ValidationResult(false, "Alarms(com.norbero.callmesdk.database.alarms.RoomAlarm).\n"
                  + " Expected:\n" + _infoAlarms + "\n"
                  + " Found:\n" + _existingAlarms);
        }
        // Same place-link checks as the other child tables: one cascading foreign key and one
        // placeId index.
        final HashMap<String, TableInfo.Column> _columnsDevices = new HashMap<String, TableInfo.Column>(8);
        _columnsDevices.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("sip_destination", new TableInfo.Column("sip_destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("topological_code", new TableInfo.Column("topological_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("vds_types", new TableInfo.Column("vds_types", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("caller_username", new TableInfo.Column("caller_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevices = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDevices.add(new TableInfo.ForeignKey("Places", "CASCADE", "CASCADE", Arrays.asList("placeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDevices = new HashSet<TableInfo.Index>(1);
        _indicesDevices.add(new TableInfo.Index("index_Devices_placeId", false, Arrays.asList("placeId"), Arrays.asList("ASC")));
        final TableInfo _infoDevices = new TableInfo("Devices", _columnsDevices, _foreignKeysDevices, _indicesDevices);
        final TableInfo _existingDevices = TableInfo.read(db, "Devices");
        if (!_infoDevices.equals(_existingDevices)) {
          return new RoomOpenHelper.ValidationResult(false, "Devices(com.norbero.callmesdk.database.devices.RoomDevice).\n"
                  + " Expected:\n" + _infoDevices + "\n"
                  + " Found:\n" + _existingDevices);
        }
        // roomId holds key position 1, while id is notNull with position 0, which matches the DDL
        // where id is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsActivations = new HashMap<String, TableInfo.Column>(5);
        _columnsActivations.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivations.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivations.put("trigger", new TableInfo.Column("trigger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivations.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivations = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysActivations.add(new TableInfo.ForeignKey("Places", "CASCADE", "CASCADE", Arrays.asList("placeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesActivations = new HashSet<TableInfo.Index>(1);
        _indicesActivations.add(new TableInfo.Index("index_Activations_placeId", false, Arrays.asList("placeId"), Arrays.asList("ASC")));
        final TableInfo _infoActivations = new TableInfo("Activations", _columnsActivations, _foreignKeysActivations, _indicesActivations);
        final TableInfo _existingActivations = TableInfo.read(db, "Activations");
        if (!_infoActivations.equals(_existingActivations)) {
          return new RoomOpenHelper.ValidationResult(false, "Activations(com.norbero.callmesdk.database.activations.RoomActivation).\n"
                  + " Expected:\n" + _infoActivations + "\n"
                  + " Found:\n" + _existingActivations);
        }
        // Ten columns, with the same roomId/id split as Activations.
        final HashMap<String, TableInfo.Column> _columnsDoors = new HashMap<String, TableInfo.Column>(10);
        _columnsDoors.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoors.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoors.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoors.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoors.put("device_submodel", new TableInfo.Column("device_submodel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoors.put("device_topology", new TableInfo.Column("device_topology", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoors.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoors.put("door_name", new TableInfo.Column("door_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoors.put("gate_name", new TableInfo.Column("gate_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoors.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoors = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDoors.add(new TableInfo.ForeignKey("Places", "CASCADE", "CASCADE", Arrays.asList("placeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDoors = new HashSet<TableInfo.Index>(1);
        _indicesDoors.add(new TableInfo.Index("index_Doors_placeId", false, Arrays.asList("placeId"), Arrays.asList("ASC")));
        final TableInfo _infoDoors = new TableInfo("Doors", _columnsDoors, _foreignKeysDoors, _indicesDoors);
        final TableInfo _existingDoors = TableInfo.read(db, "Doors");
        if (!_infoDoors.equals(_existingDoors)) {
          return new RoomOpenHelper.ValidationResult(false, "Doors(com.norbero.callmesdk.database.doors.RoomDoor).\n"
                  + " Expected:\n" + _infoDoors + "\n"
                  + " Found:\n" + _existingDoors);
        }
        // A single required key column. Empty foreign key and index sets mirror the bare DDL.
        final HashMap<String, TableInfo.Column> _columnsToken = new HashMap<String, TableInfo.Column>(1);
        _columnsToken.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToken = new TableInfo("Token", _columnsToken, _foreignKeysToken, _indicesToken);
        final TableInfo _existingToken = TableInfo.read(db, "Token");
        if (!_infoToken.equals(_existingToken)) {
          return new RoomOpenHelper.ValidationResult(false, "Token(com.norbero.callmesdk.database.pushnotifications.RoomPushToken).\n"
                  + " Expected:\n" + _infoToken + "\n"
                  + " Found:\n" + _existingToken);
        }
        // attrType is required and sits at key position 2, after placeId at position 1, following
        // PRIMARY KEY(placeId, attrType). Reversing the key order in the DDL would make this check
        // fail.
        final HashMap<String, TableInfo.Column> _columnsLicenses = new HashMap<String, TableInfo.Column>(10);
        _columnsLicenses.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenses.put("licUid", new TableInfo.Column("licUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenses.put("attrType", new TableInfo.Column("attrType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenses.put("licAssignmentDate", new TableInfo.Column("licAssignmentDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenses.put("licActivationDate", new TableInfo.Column("licActivationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenses.put("licExpirationDate", new TableInfo.Column("licExpirationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenses.put("licStatus", new TableInfo.Column("licStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenses.put("attributeValue", new TableInfo.Column("attributeValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenses.put("deviceTokenStatus", new TableInfo.Column("deviceTokenStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenses.put("deviceToken", new TableInfo.Column("deviceToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLicenses = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLicenses.add(new TableInfo.ForeignKey("Places", "CASCADE", "CASCADE", Arrays.asList("placeId"), Arrays.asList("id")));
        // Both indices are expected. The set ignores insertion order, so only names, columns,
        // uniqueness and sort order matter.
        final HashSet<TableInfo.Index> _indicesLicenses = new HashSet<TableInfo.Index>(2);
        _indicesLicenses.add(new TableInfo.Index("index_Licenses_attrType", false, Arrays.asList("attrType"), Arrays.asList("ASC")));
        _indicesLicenses.add(new TableInfo.Index("index_Licenses_placeId", false, Arrays.asList("placeId"), Arrays.asList("ASC")));
        final TableInfo _infoLicenses = new TableInfo("Licenses", _columnsLicenses, _foreignKeysLicenses, _indicesLicenses);
        final TableInfo _existingLicenses = TableInfo.read(db, "Licenses");
        if (!_infoLicenses.equals(_existingLicenses)) {
          return new RoomOpenHelper.ValidationResult(false, "Licenses(com.norbero.callmesdk.database.licenses.RoomLicense).\n"
                  + " Expected:\n" + _infoLicenses + "\n"
                  + " Found:\n" + _existingLicenses);
        }
        // Checked separately from Token even though both tables have the same shape, because each
        // maps to its own entity.
        final HashMap<String, TableInfo.Column> _columnsOTPToken = new HashMap<String, TableInfo.Column>(1);
        _columnsOTPToken.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOTPToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOTPToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOTPToken = new TableInfo("OTPToken", _columnsOTPToken, _foreignKeysOTPToken, _indicesOTPToken);
        final TableInfo _existingOTPToken = TableInfo.read(db, "OTPToken");
        if (!_infoOTPToken.equals(_existingOTPToken)) {
          return new RoomOpenHelper.ValidationResult(false, "OTPToken(com.norbero.callmesdk.database.OTPToken.RoomOTPToken).\n"
                  + " Expected:\n" + _infoOTPToken + "\n"
                  + " Found:\n" + _existingOTPToken);
        }
        // timestamp is stored as INTEGER and is the sole key column.
        final HashMap<String, TableInfo.Column> _columnsServerTime = new HashMap<String, TableInfo.Column>(1);
        _columnsServerTime.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServerTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServerTime = new TableInfo("ServerTime", _columnsServerTime, _foreignKeysServerTime, _indicesServerTime);
        final TableInfo _existingServerTime = TableInfo.read(db, "ServerTime");
        if (!_infoServerTime.equals(_existingServerTime)) {
          return new RoomOpenHelper.ValidationResult(false, "ServerTime(com.norbero.callmesdk.database.servertime.RoomServerTime).\n"
                  + " Expected:\n" + _infoServerTime + "\n"
                  + " Found:\n" + _existingServerTime);
        }
        // placeId is notNull true here, matching its NOT NULL in the DDL, unlike placeId in the
        // other child tables.
        final HashMap<String, TableInfo.Column> _columnsCapabilities = new HashMap<String, TableInfo.Column>(3);
        _columnsCapabilities.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapabilities.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapabilities.put("kind", new TableInfo.Column("kind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCapabilities = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCapabilities.add(new TableInfo.ForeignKey("Places", "CASCADE", "CASCADE", Arrays.asList("placeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCapabilities = new HashSet<TableInfo.Index>(1);
        _indicesCapabilities.add(new TableInfo.Index("index_Capabilities_placeId", false, Arrays.asList("placeId"), Arrays.asList("ASC")));
        final TableInfo _infoCapabilities = new TableInfo("Capabilities", _columnsCapabilities, _foreignKeysCapabilities, _indicesCapabilities);
        final TableInfo _existingCapabilities = TableInfo.read(db, "Capabilities");
        if (!_infoCapabilities.equals(_existingCapabilities)) {
          return new RoomOpenHelper.ValidationResult(false, "Capabilities(com.norbero.callmesdk.database.capabilities.RoomCapability).\n"
                  + " Expected:\n" + _infoCapabilities + "\n"
                  + " Found:\n" + _existingCapabilities);
        }
        // value sits at key position 2, after idCapability, following the composite key order in
        // the DDL.
        final HashMap<String, TableInfo.Column> _columnsAdditionals = new HashMap<String, TableInfo.Column>(2);
        _columnsAdditionals.put("idCapability", new TableInfo.Column("idCapability", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionals.put("value", new TableInfo.Column("value", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdditionals = new HashSet<TableInfo.ForeignKey>(1);
        // This foreign key points at Capabilities.id, not at Places, which is what makes the
        // cascade from Places a two-step chain.
        _foreignKeysAdditionals.add(new TableInfo.ForeignKey("Capabilities", "CASCADE", "CASCADE", Arrays.asList("idCapability"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAdditionals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdditionals = new TableInfo("Additionals", _columnsAdditionals, _foreignKeysAdditionals, _indicesAdditionals);
        final TableInfo _existingAdditionals = TableInfo.read(db, "Additionals");
        if (!_infoAdditionals.equals(_existingAdditionals)) {
          return new RoomOpenHelper.ValidationResult(false, "Additionals(com.norbero.callmesdk.database.capabilities.additionals.RoomAdditional).\n"
                  + " Expected:\n" + _infoAdditionals + "\n"
                  + " Found:\n" + _existingAdditionals);
        }
        // Reached only when all thirteen tables match their expected form.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a408c1766ca3014f32bed7ca775868e", "18316ff1be9316945b1eca057258a49f");
    // The callback is the RoomOpenHelper built above. A null config.name gives an in-memory
    // database that is lost when it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder, and the helper it creates calls back into the
    // RoomOpenHelper when the file is opened.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observed queries are refreshed only for tables named here. There are no FTS shadow tables and
  // no views, so both maps are empty.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would never notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Places","Accounts","MissedCalls","Alarms","Devices","Activations","Doors","Token","Licenses","OTPToken","ServerTime","Capabilities","Additionals");
  }

  // Removes every row but keeps the schema, then checkpoints and compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opening the writable database here runs onOpen first if the file is not open yet, so foreign
    // keys are already enforced.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through Room rather than _db directly, so the invalidation
      // tracker sees these deletes and notifies observers after the commit.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting Places first cascades to its children. Later statements remove rows that no place
      // owns, such as an account with NULL placeId, and the rows of tables without a place link,
      // such as Token, OTPToken and ServerTime.
      _db.execSQL("DELETE FROM `Places`");
      _db.execSQL("DELETE FROM `Accounts`");
      _db.execSQL("DELETE FROM `MissedCalls`");
      _db.execSQL("DELETE FROM `Alarms`");
      _db.execSQL("DELETE FROM `Devices`");
      _db.execSQL("DELETE FROM `Activations`");
      _db.execSQL("DELETE FROM `Doors`");
      _db.execSQL("DELETE FROM `Token`");
      _db.execSQL("DELETE FROM `Licenses`");
      _db.execSQL("DELETE FROM `OTPToken`");
      _db.execSQL("DELETE FROM `ServerTime`");
      _db.execSQL("DELETE FROM `Capabilities`");
      _db.execSQL("DELETE FROM `Additionals`");
      // Without this call, endTransaction rolls back every delete above.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the write-ahead log is copied back into the main file.
      // The returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still has an outer transaction open,
      // the compaction that would reclaim the freed pages is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs. Room checks these
  // against the converters supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlaceDao.class, PlaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MissedCallDao.class, MissedCallDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlarmDao.class, AlarmDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LicenseDao.class, LicenseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivationDao.class, ActivationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DoorDao.class, DoorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushTokenDao.class, PushTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OTPTokenDao.class, OTPTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServerTimeDao.class, ServerTimeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CapabilityDao.class, CapabilityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdditionalDao.class, AdditionalDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // An empty set means none of the auto migrations needs a spec class supplied to the builder.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Room merges these steps with any migrations given to the builder and picks a path by start and
  // end version. For example, a file at version 17 passes through the 17-18, 18-19 and 19-20 steps
  // in turn.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new Database_AutoMigration_17_18_Impl());
    _autoMigrations.add(new Database_AutoMigration_18_19_Impl());
    _autoMigrations.add(new Database_AutoMigration_19_20_Impl());
    _autoMigrations.add(new Database_AutoMigration_21_22_Impl());
    _autoMigrations.add(new Database_AutoMigration_23_24_Impl());
    return _autoMigrations;
  }

  // Double-checked lazy creation. The unlocked read returns a DAO that already exists, and only
  // the first call, or calls racing with it, takes the lock. The lock is this database, so
  // first-time creation of different DAOs is serialized.
  @Override
  public PlaceDao placeDao() {
    if (_placeDao != null) {
      return _placeDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have built the DAO while this
        // one waited. Without the second check, two instances could be built and one overwritten.
        if(_placeDao == null) {
          _placeDao = new PlaceDao_Impl(this);
        }
        return _placeDao;
      }
    }
  }

  // Same lazy, lock-guarded creation as placeDao, caching the AccountDao_Impl for this database
  // instance.
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  // Same pattern. The first caller builds MissedCallDao_Impl under the lock, and every later
  // caller gets that same instance.
  @Override
  public MissedCallDao missedCallDao() {
    if (_missedCallDao != null) {
      return _missedCallDao;
    } else {
      synchronized(this) {
        if(_missedCallDao == null) {
          _missedCallDao = new MissedCallDao_Impl(this);
        }
        return _missedCallDao;
      }
    }
  }

  // Same pattern for the alarm DAO, which is created once and bound to this instance.
  @Override
  public AlarmDao alarmDao() {
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDao_Impl(this);
        }
        return _alarmDao;
      }
    }
  }

  // Same pattern for the device DAO. The volatile field lets later calls skip the lock.
  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  // Same pattern for the license DAO.
  @Override
  public LicenseDao licenseDao() {
    if (_licenseDao != null) {
      return _licenseDao;
    } else {
      synchronized(this) {
        if(_licenseDao == null) {
          _licenseDao = new LicenseDao_Impl(this);
        }
        return _licenseDao;
      }
    }
  }

  // Same pattern for the activation DAO.
  @Override
  public ActivationDao activationDao() {
    if (_activationDao != null) {
      return _activationDao;
    } else {
      synchronized(this) {
        if(_activationDao == null) {
          _activationDao = new ActivationDao_Impl(this);
        }
        return _activationDao;
      }
    }
  }

  // Same pattern for the door DAO.
  @Override
  public DoorDao doorDao() {
    if (_doorDao != null) {
      return _doorDao;
    } else {
      synchronized(this) {
        if(_doorDao == null) {
          _doorDao = new DoorDao_Impl(this);
        }
        return _doorDao;
      }
    }
  }

  // Same pattern for the push token DAO.
  @Override
  public PushTokenDao pushTokenDao() {
    if (_pushTokenDao != null) {
      return _pushTokenDao;
    } else {
      synchronized(this) {
        if(_pushTokenDao == null) {
          _pushTokenDao = new PushTokenDao_Impl(this);
        }
        return _pushTokenDao;
      }
    }
  }

  // Same pattern for the OTP token DAO, backed by the _oTPTokenDao field.
  @Override
  public OTPTokenDao OTPTokenDao() {
    if (_oTPTokenDao != null) {
      return _oTPTokenDao;
    } else {
      synchronized(this) {
        if(_oTPTokenDao == null) {
          _oTPTokenDao = new OTPTokenDao_Impl(this);
        }
        return _oTPTokenDao;
      }
    }
  }

  // Same pattern for the server time DAO.
  @Override
  public ServerTimeDao serverTimeDao() {
    if (_serverTimeDao != null) {
      return _serverTimeDao;
    } else {
      synchronized(this) {
        if(_serverTimeDao == null) {
          _serverTimeDao = new ServerTimeDao_Impl(this);
        }
        return _serverTimeDao;
      }
    }
  }

  // Same pattern for the capability DAO.
  @Override
  public CapabilityDao capabilityDao() {
    if (_capabilityDao != null) {
      return _capabilityDao;
    } else {
      synchronized(this) {
        if(_capabilityDao == null) {
          _capabilityDao = new CapabilityDao_Impl(this);
        }
        return _capabilityDao;
      }
    }
  }

  // Same pattern for the additional DAO, the last of the thirteen cached instances.
  @Override
  public AdditionalDao additionalDao() {
    if (_additionalDao != null) {
      return _additionalDao;
    } else {
      synchronized(this) {
        if(_additionalDao == null) {
          _additionalDao = new AdditionalDao_Impl(this);
        }
        return _additionalDao;
      }
    }
  }
}

/*
 * Defines the SDK's Room database at schema version 24 and builds its on-disk file. Upgrades from
 * version 17 go one step at a time. Generated auto-migrations cover 17→18, 18→19, 19→20, 21→22 and
 * 23→24. Two hand-written Migration objects cover 20→21 and 22→23, and createDatabase registers
 * them. A start version with no such chain falls back to destructive recreation, which leaves the
 * tables empty. Both manual steps read the Places columns they still need, then rebuild Places by
 * create, copy, drop and rename.
 */
package com.norbero.callmesdk.database;

import static android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.AutoMigration;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norbero.callmesdk.database.OTPToken.RoomOTPToken;
import com.norbero.callmesdk.database.OTPToken.OTPTokenDao;
import com.norbero.callmesdk.database.accounts.AccountDao;
import com.norbero.callmesdk.database.accounts.RoomAccount;
import com.norbero.callmesdk.database.activations.RoomActivation;
import com.norbero.callmesdk.database.activations.ActivationDao;
import com.norbero.callmesdk.database.alarms.RoomAlarm;
import com.norbero.callmesdk.database.alarms.AlarmDao;
import com.norbero.callmesdk.database.capabilities.CapabilityDao;
import com.norbero.callmesdk.database.capabilities.RoomCapability;
import com.norbero.callmesdk.database.capabilities.additionals.AdditionalDao;
import com.norbero.callmesdk.database.capabilities.additionals.RoomAdditional;
import com.norbero.callmesdk.database.devices.RoomDevice;
import com.norbero.callmesdk.database.devices.DeviceDao;
import com.norbero.callmesdk.database.doors.RoomDoor;
import com.norbero.callmesdk.database.doors.DoorDao;
import com.norbero.callmesdk.database.licenses.RoomLicense;
import com.norbero.callmesdk.database.licenses.LicenseDao;
import com.norbero.callmesdk.database.migrations.DatabaseAutoMigration_21_22;
import com.norbero.callmesdk.database.missedcalls.RoomMissedCall;
import com.norbero.callmesdk.database.missedcalls.MissedCallDao;
import com.norbero.callmesdk.database.places.PlaceDao;
import com.norbero.callmesdk.database.places.RoomPlace;
import com.norbero.callmesdk.database.pushnotifications.RoomPushToken;
import com.norbero.callmesdk.database.pushnotifications.PushTokenDao;
import com.norbero.callmesdk.database.servertime.RoomServerTime;
import com.norbero.callmesdk.database.servertime.ServerTimeDao;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Capability;
import com.norbero.callmesdk.utility.Utils;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * exportSchema must stay true because Room builds each AutoMigration by diffing the exported JSON
 * schemas of its two versions. Raising version needs either a new AutoMigration here or a
 * Migration passed to addMigrations. Without one, an upgrading database has no path and is wiped
 * by the destructive fallback.
 */
@SuppressWarnings({"FieldCanBeLocal", "SameParameterValue"})
@androidx.room.Database(
        entities = {
                RoomAccount.class,
                RoomActivation.class,
                RoomDoor.class,
                RoomAlarm.class,
                RoomMissedCall.class,
                RoomPlace.class,
                RoomDevice.class,
                RoomPushToken.class,
                RoomOTPToken.class,
                RoomServerTime.class,
                RoomLicense.class,
                RoomCapability.class,
                RoomAdditional.class,
        },
        version = 24,
        autoMigrations = {
                @AutoMigration(
                        from = 17, to = 18
                ),
                @AutoMigration(
                        from = 18, to = 19
                ),
                @AutoMigration(
                        from = 19, to = 20
                ),
                @AutoMigration(
                        from = 21, to = 22, spec = DatabaseAutoMigration_21_22.class
                ),
                @AutoMigration(
                        from = 23, to = 24
                )
        },
        exportSchema = true
)
@TypeConverters(Converter.class)
public abstract class Database extends RoomDatabase {

    private static final int THREAD_NUMBER = 6;
    private static final String DATABASE_NAME = "callmesdk-db";
    private static final String DB_TAG = "DATABASE";
    private static final ILogger logger = SdkLogger.getInstance();

    // A fixed pool of six threads, created when the class loads and shared through this public
    // field. Tasks beyond six wait in the pool's unbounded queue.
    public static final ExecutorService databaseExecutor = Executors.newFixedThreadPool(THREAD_NUMBER);

    // Hand-written step from 20 to 21. The comma-separated capability names stored in each Places
    // row become rows of the new Capabilities and Additionals tables. Places is rebuilt without
    // that column, and one stored model name is replaced by a numeric code.
    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "Migrating DB from 20 to 21 version...");
            // All four steps share one transaction. An exception in any of them skips
            // setTransactionSuccessful, so endTransaction rolls every step back and the exception
            // leaves migrate.
            database.beginTransaction();
            try {
                // The order matters. Capabilities must exist before rows go into it, and the old
                // capabilities column has to be read before migrateTablePlaces replaces Places
                // with a table that lacks it.
                createNewTablesCapabilitiesAndAdditionals(database);
                migrateToNewCapabilities(database);
                migratePlaceModelFromEnumNameToEnumValue(database);
                migrateTablePlaces(database);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }

        private void createNewTablesCapabilitiesAndAdditionals(@NonNull SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "MIG20_21: Create new capabilities table");
            // Each capability row belongs to a place. Updating or deleting that Places row
            // cascades to it.
            String createNewCapabilitiesTable = "CREATE TABLE IF NOT EXISTS Capabilities (" +
                    "kind INTEGER NOT NULL," +
                    "placeId TEXT NOT NULL," +
                    "id TEXT NOT NULL," +
                    "PRIMARY KEY(id)," +
                    "FOREIGN KEY(placeId) REFERENCES Places(id) ON UPDATE CASCADE ON DELETE CASCADE)";
            // This plain CREATE INDEX, unlike the IF NOT EXISTS table, fails if the index already
            // exists, and that aborts the whole transaction.
            String createCapabilitiesPlaceId = "CREATE INDEX index_Capabilities_placeId ON Capabilities(placeId)";
            database.execSQL(createNewCapabilitiesTable);
            database.execSQL(createCapabilitiesPlaceId);

            logger.debug(DB_TAG, "MIG20_21: Create new Additionals table");
            // The composite key lets a capability hold each additional value at most once. A
            // two-value set becomes two rows, and they cascade away with their capability.
            String createNewAdditionalsTable = "CREATE TABLE IF NOT EXISTS Additionals (" +
                    "idCapability TEXT NOT NULL, " +
                    "value INTEGER NOT NULL, " +
                    "PRIMARY KEY(idCapability, value), " +
                    "FOREIGN KEY(idCapability) REFERENCES Capabilities (id) ON UPDATE CASCADE ON DELETE CASCADE )";

            database.execSQL(createNewAdditionalsTable);
            logger.debug(DB_TAG, "MIG20_21: Created tables Capabilities and Additionals.");
        }

        private void migrateToNewCapabilities(@NonNull SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "MIG20_21: Migrating to new capabilities...");
            String selectPlaces = "SELECT id, capabilities FROM Places";
            Cursor cursorPlaces = database.query(selectPlaces);
            while (cursorPlaces.moveToNext()) {
                String placeId = cursorPlaces.getString(0);
                String oldStringCapabilities = cursorPlaces.getString(1);
                // oldStringCapabilities = "[\"CAPABILITY1\", \"CAPABILITY2\"...]", need to manipulate to extract values.
                String[] oldCapabilities = oldStringCapabilities.replaceAll("\\[", "")
                        .replaceAll("]", "" )
                        .split(",");
                // Example: ["IS_SHARABLE", "SUPPORTS_DOORS_REQUESTS"] loses its brackets and
                // splits on the comma into two pieces. Trimming and quote removal then yield
                // IS_SHARABLE and SUPPORTS_DOORS_REQUESTS. An empty list "[]" becomes a single
                // empty piece, which maps to null and inserts nothing.
                for (String oldCapability: oldCapabilities) {
                    oldCapability = oldCapability.trim().replaceAll("\"", "");
                    // A name without a mapping comes back null and is skipped, so only the seven
                    // mapped names reach the new tables.
                    Capability newCapability = mapToNewCapability(oldCapability, placeId);
                    if (newCapability != null) {
                        // Insert new capability
                        ContentValues newCapabilityContentValues = new ContentValues();
                        newCapabilityContentValues.put("id", newCapability.getId());
                        newCapabilityContentValues.put("placeId", newCapability.getPlaceId());
                        newCapabilityContentValues.put("kind", newCapability.getKind().getValue());
                        // kind is stored as the enum's integer value to match the INTEGER column.
                        // CONFLICT_REPLACE makes a later row with the same id overwrite the
                        // earlier one instead of failing.
                        database.insert("Capabilities", CONFLICT_REPLACE, newCapabilityContentValues);

                        // Insert new capability's additionals
                        if (newCapability.getAdditionals() != null) {
                            // Each Additional becomes one row holding the capability id and the
                            // additional's integer value.
                            newCapability.getAdditionals().forEach(additional -> {
                                ContentValues newAdditionalContentValues = new ContentValues();
                                newAdditionalContentValues.put("idCapability", newCapability.getId());
                                newAdditionalContentValues.put("value", additional.getValue());
                                database.insert("Additionals", CONFLICT_REPLACE, newAdditionalContentValues);
                            });
                        }
                    }
                }
            }
        }

        // Maps a stored capability name to its new Capability and the additionals it carries.
        // Alarms, missed calls, doors and activations get REMOTE_QUERYABLE alone. Cameras and
        // contacts get REMOTE_QUERYABLE plus STANDALONE_QUERYABLE, and IS_SHARABLE gets a null
        // additional. IS_CONTACTABLE and any unknown or empty name return null.
        private Capability mapToNewCapability(String oldCapability, String placeId) {
            switch (oldCapability) {
                case "IS_SHARABLE":
                    // The cast on null selects the single-Additional constructor rather than the
                    // Set one.
                    return new Capability(
                            ICapability.Kind.IS_SHARABLE,
                            (Capability.Additional) null,
                            placeId
                    );
                case "SUPPORTS_ALARMS_REQUESTS":
                    return new Capability(
                            ICapability.Kind.SUPPORTS_ALARMS_REQUESTS,
                            Capability.Additional.REMOTE_QUERYABLE,
                            placeId
                    );
                case "SUPPORTS_MISSED_CALLS_REQUESTS":
                    return new Capability(
                            ICapability.Kind.SUPPORTS_MISSED_CALLS_REQUESTS,
                            Capability.Additional.REMOTE_QUERYABLE,
                            placeId
                    );
                case "SUPPORTS_CAMERAS_REQUESTS":
                    return new Capability(
                            ICapability.Kind.SUPPORTS_CAMERAS_REQUESTS,
                            Set.of(Capability.Additional.REMOTE_QUERYABLE, Capability.Additional.STANDALONE_QUERYABLE),
                            placeId
                    );
                case "SUPPORTS_CONTACTS_REQUESTS":
                    return new Capability(
                        ICapability.Kind.SUPPORTS_CONTACTS_REQUESTS,
                        Set.of(Capability.Additional.REMOTE_QUERYABLE, Capability.Additional.STANDALONE_QUERYABLE),
                        placeId
                    );
                case "SUPPORTS_DOORS_REQUESTS":
                    return new Capability(
                            ICapability.Kind.SUPPORTS_DOORS_REQUESTS,
                            Capability.Additional.REMOTE_QUERYABLE,
                            placeId
                    );
                case "SUPPORTS_ACTIVATIONS_REQUESTS":
                    return new Capability(
                            ICapability.Kind.SUPPORTS_ACTIVATIONS_REQUESTS,
                            Capability.Additional.REMOTE_QUERYABLE,
                            placeId
                    );
                case "IS_CONTACTABLE":
                default:
                    return null;
            }
        }

        private void migratePlaceModelFromEnumNameToEnumValue(SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "MIG20_21: Alter Places value on model column.");
            // Only rows whose model holds exactly this enum name are rewritten; every other model
            // value is left as it is.
            String updateModel = "UPDATE 'Places' SET model = '1060' WHERE model = 'DEVICE_IPERCOM'";
            database.execSQL(updateModel);
        }

        private void migrateTablePlaces(SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "MIG20_21: Migrate Places table.");
            // The copy must finish before the drop, or the rows are lost with the old table.
            createNewTablePlaces(database);
            migrateDataFromOldToNewPlaces(database);
            dropOldTableAndRenameNew(database);
        }

        private void createNewTablePlaces(SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "MIG20_21: Create new Places table.");
            // Unlike the old table, this one has no capabilities column, which is why capabilities
            // were read first. softwareVersion and interactionAvailability are not in the copy
            // below, so every copied row gets NULL and 3 respectively.
            String createTable = "CREATE TABLE IF NOT EXISTS 'Places_new' (" +
                    "'id' TEXT NOT NULL, " +
                    "'name' TEXT," +
                    "'softwareVersion' TEXT," +
                    "'family' TEXT," +
                    "'model' TEXT," +
                    "'enabled' INTEGER NOT NULL," +
                    "'ipercomGatewayUri' TEXT," +
                    "'mac' TEXT," +
                    "'uid' TEXT," +
                    "'strategies' TEXT," +
                    "'channelId' TEXT," +
                    "'channelNumber' INTEGER NOT NULL," +
                    "'relationType' TEXT," +
                    "'phoneNumber' TEXT," +
                    "'isPhoneNumberEnabled' INTEGER NOT NULL," +
                    "'placeTypology' TEXT," +
                    "'status' TEXT," +
                    "'interactionAvailability' INTEGER DEFAULT 3," +
                    "PRIMARY KEY('id')" +
                    ")";

            database.execSQL(createTable);
        }

        private void migrateDataFromOldToNewPlaces(SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "MIG20_21: Move data from old Places table to new Places table.");
            // Columns are named on both sides, so the order in the CREATE statement need not
            // match. A listed column missing from the old table would fail the statement and abort
            // the migration.
            String insertIntoNewTable = "INSERT INTO 'Places_new' (" +
                    "id," +
                    "name," +
                    "family," +
                    "model," +
                    "enabled," +
                    "ipercomGatewayUri," +
                    "mac," +
                    "uid," +
                    "strategies," +
                    "channelId," +
                    "channelNumber," +
                    "relationType," +
                    "phoneNumber," +
                    "isPhoneNumberEnabled," +
                    "placeTypology," +
                    "status" +
                    ")" +
                    "SELECT " +
                    "id," +
                    "name," +
                    "family," +
                    "model," +
                    "enabled," +
                    "ipercomGatewayUri," +
                    "mac," +
                    "uid," +
                    "strategies," +
                    "channelId," +
                    "channelNumber," +
                    "relationType," +
                    "phoneNumber," +
                    "isPhoneNumberEnabled," +
                    "placeTypology," +
                    "status " +
                    "FROM 'Places'";

            database.execSQL(insertIntoNewTable);
        }

        private void dropOldTableAndRenameNew(SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "MIG20_21: Drop old Places table.");
            // Dropping Places first frees the name; the rename then carries Places_new's rows and
            // primary key over to it.
            database.execSQL("DROP TABLE 'Places'");
            logger.debug(DB_TAG, "MIG20_21: Rename new Places table.");
            database.execSQL("ALTER TABLE 'Places_new' RENAME TO 'Places'");
        }
    };

    // Hand-written step from 22 to 23. Each place with a gateway URI gets a GATEWAY row in
    // Accounts. Places is then rebuilt without the ipercomGatewayUri, family and strategies
    // columns and with a new installationName column.
    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "Migrating DB from 22 to 23 version...");
            database.beginTransaction();
            try {
                // Accounts are built first because the rebuilt Places has no ipercomGatewayUri
                // column left to read.
                migrateNewGatewayAccount(database);
                migrateTablePlaces(database);
                database.setTransactionSuccessful();
            } catch (InternalSDKError internalSDKError) {
                logger.error(DATABASE_NAME, "Error during migration " + internalSDKError);
            } finally {
                database.endTransaction();
            }
        }

        private void migrateNewGatewayAccount(@NonNull SupportSQLiteDatabase database) throws InternalSDKError {
            logger.debug(DATABASE_NAME, "MIG22_23: Migrating to gateway account...");
            String selectPlaces = "SELECT id, ipercomGatewayUri FROM Places";
            Cursor cursorPlaces = database.query(selectPlaces);
            while (cursorPlaces.moveToNext()) {
                String placeId = cursorPlaces.getString(0);
                String ipercomGatewayUri = cursorPlaces.getString(1);
                // TextUtils.isEmpty treats both NULL and an empty string as no gateway, so such
                // places get no account.
                if (TextUtils.isEmpty(ipercomGatewayUri)) {
                    continue;
                }
                // Every migrated gateway account gets the same fixed values: an empty second
                // field, channel number Integer.MAX_VALUE and the UNLOCKED state.
                Account account = new Account(ipercomGatewayUri,
                        "",
                        Account.Direction.GATEWAY,
                        placeId,
                        Integer.MAX_VALUE,
                        Account.AccountState.UNLOCKED);
                ContentValues newAccount = new ContentValues();
                // The primary key comes from Utils.computeAccountId, and CONFLICT_REPLACE makes a
                // repeat of the same key overwrite the earlier row.
                newAccount.put("accountId", Utils.computeAccountId(account));
                newAccount.put("realm", account.realm);
                newAccount.put("username", account.username);
                newAccount.put("password", account.password);
                // direction is stored by enum name in a TEXT column, while state uses getVal() for
                // its INTEGER column.
                newAccount.put("direction", account.direction.name());
                newAccount.put("placeId", placeId);
                newAccount.put("channelNumber", account.channelNumber);
                newAccount.put("state", account.state.getVal());
                database.insert("Accounts", CONFLICT_REPLACE, newAccount);
            }
        }

        private void migrateTablePlaces(@NonNull SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "MIG22_23: Migrate Places table.");
            createNewTablePlaces(database);
            migrateDataFromOldToNewPlaces(database);
            dropOldTableAndRenameNew(database);
        }

        private void createNewTablePlaces(SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "MIG22_23: Create new Places table.");
            // softwareVersion, interactionAvailability and installationName are not in the copy
            // below. Copied rows therefore get NULL, the default 3 and NULL, whatever the old
            // values were.
            String createTable = "CREATE TABLE IF NOT EXISTS 'Places_new' (" +
                    "'id' TEXT NOT NULL, " +
                    "'name' TEXT," +
                    "'softwareVersion' TEXT," +
                    "'model' TEXT," +
                    "'enabled' INTEGER NOT NULL," +
                    "'mac' TEXT," +
                    "'uid' TEXT," +
                    "'channelId' TEXT," +
                    "'channelNumber' INTEGER NOT NULL," +
                    "'relationType' TEXT," +
                    "'phoneNumber' TEXT," +
                    "'isPhoneNumberEnabled' INTEGER NOT NULL," +
                    "'placeTypology' TEXT," +
                    "'status' TEXT," +
                    "'interactionAvailability' INTEGER DEFAULT 3," +
                    "'installationName' TEXT," +
                    "PRIMARY KEY('id')" +
                    ")";

            database.execSQL(createTable);
        }

        private void migrateDataFromOldToNewPlaces(SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "MIG22_23: Move data from old Places table to new Places table.");
            String insertIntoNewTable = "INSERT INTO 'Places_new' (" +
                    "id," +
                    "name," +
                    "model," +
                    "enabled," +
                    "mac," +
                    "uid," +
                    "channelId," +
                    "channelNumber," +
                    "relationType," +
                    "phoneNumber," +
                    "isPhoneNumberEnabled," +
                    "placeTypology," +
                    "status" +
                    ")" +
                    "SELECT " +
                    "id," +
                    "name," +
                    "model," +
                    "enabled," +
                    "mac," +
                    "uid," +
                    "channelId," +
                    "channelNumber," +
                    "relationType," +
                    "phoneNumber," +
                    "isPhoneNumberEnabled," +
                    "placeTypology," +
                    "status " +
                    "FROM 'Places'";

            database.execSQL(insertIntoNewTable);
        }

        private void dropOldTableAndRenameNew(SupportSQLiteDatabase database) {
            logger.debug(DB_TAG, "MIG22_23: Drop old Places table.");
            // The old table must go before the rename can take its name.
            database.execSQL("DROP TABLE 'Places'");
            logger.debug(DB_TAG, "MIG22_23: Rename new Places table.");
            database.execSQL("ALTER TABLE 'Places_new' RENAME TO 'Places'");
        }
    };

    // Builds the database with both manual migrations, the destructive fallback for versions with
    // no path, the caller's callback and main-thread queries allowed. The empty transaction opens
    // the file, so any pending migration and the callback's open hooks run inside this call, on
    // the calling thread. Each call builds a separate instance over the same file.
    public static Database createDatabase(final Context context, RoomDatabase.Callback sdkDatabaseCallback) {
        Database db = Room.databaseBuilder(context.getApplicationContext(), Database.class, DATABASE_NAME)
                .addMigrations(MIGRATION_20_21, MIGRATION_22_23)
                .fallbackToDestructiveMigration()
                .addCallback(sdkDatabaseCallback)
                .allowMainThreadQueries()
                .build();

        // An empty transaction forces the database to be opened right away.
        db.runInTransaction(() -> {
        });

        return db;
    }

    // Deletes the rows of every entity table through Room's clearAllTables; the tables themselves
    // and the schema version stay.
    public void clearDatabase() {
        clearAllTables();
    }

    // Room generates the implementation behind each of these DAO accessors.
    public abstract AccountDao accountDao();

    public abstract ActivationDao activationDao();

    public abstract DoorDao doorDao();

    public abstract AlarmDao alarmDao();

    public abstract MissedCallDao missedCallDao();

    public abstract DeviceDao deviceDao();

    public abstract PlaceDao placeDao();

    public abstract PushTokenDao pushTokenDao();

    public abstract OTPTokenDao OTPTokenDao();

    public abstract ServerTimeDao serverTimeDao();

    public abstract LicenseDao licenseDao();

    public abstract CapabilityDao capabilityDao();

    public abstract AdditionalDao additionalDao();

}

/*
 * Stores PlayerInfoRealmObject values in a Realm table row and moves them between that row, JSON
 * and plain objects. Each realmGet$/realmSet$ accessor reads or writes one column through the
 * indices in PlayerInfoRealmObjectColumnInfo. The subtitle field is a list of links to
 * SubtitleRealmObject rows. The static methods create objects from JSONObject or JsonReader input,
 * write unmanaged objects into rows, and copy managed objects back out to a depth limit; they
 * recurse into the subtitle proxy through a shared identity cache. A proxy takes its Realm, row
 * and column info from BaseRealm.objectContext, which newProxyInstance fills before construction
 * and clears afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class, so a proxy can be used wherever a PlayerInfoRealmObject is expected
 * while its accessors work on the stored row. The casts in the JSON and copy code expect plain
 * PlayerInfoRealmObject instances to implement the same ProxyInterface, so one set of
 * realmGet$/realmSet$ calls serves managed and unmanaged objects.
 */
public class com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxy extends com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject
    implements RealmObjectProxy, com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface {

    /**
     * Holds the native column index of each persisted field, resolved by property name from the
     * PlayerInfoRealmObject schema. Every accessor, builder and native setter in this class
     * addresses its column through these indices, so no method here relies on a fixed column
     * position.
     */
    static final class PlayerInfoRealmObjectColumnInfo extends ColumnInfo {
        long positionIdIndex;
        long taskSecIndex;
        long heartSecIndex;
        long reportSecIndex;
        long timeZoneIndex;
        long volumeIndex;
        long dspStBarIndex;
        long pkgVerIndex;
        long rsvImgVerIndex;
        long vpnIpIndex;
        long areaIdIndex;
        long startTimeIndex;
        long closeTimeIndex;
        long serverAddressIndex;
        long isGetDspIndex;
        long channelIdIndex;
        long tokenIndex;
        long rotationIndex;
        long isAutoStartIndex;
        long subtitleRealmObjectRealmListIndex;
        /**
         * The largest column index reported by the stored schema; copy hands it to OsObjectBuilder
         * together with the table so the builder can take a value for every column index.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every index against the opened schema. super(20) reserves room for the 20
         * properties registered below, the same count given to the builder in
         * createExpectedObjectSchemaInfo. A new field has to be added here, in copy(ColumnInfo,
         * ColumnInfo) and in the schema builder, with both counts raised.
         */
        PlayerInfoRealmObjectColumnInfo(OsSchemaInfo schemaInfo) {
            super(20);
            // The class name used here, in the schema builder, in getSimpleClassName and in
            // ClassNameHelper is the same string; all four have to stay identical.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PlayerInfoRealmObject");
            // The first argument is the Java field name and the second the stored column name;
            // every call in this constructor passes the same string for both.
            this.positionIdIndex = addColumnDetails("positionId", "positionId", objectSchemaInfo);
            this.taskSecIndex = addColumnDetails("taskSec", "taskSec", objectSchemaInfo);
            this.heartSecIndex = addColumnDetails("heartSec", "heartSec", objectSchemaInfo);
            this.reportSecIndex = addColumnDetails("reportSec", "reportSec", objectSchemaInfo);
            this.timeZoneIndex = addColumnDetails("timeZone", "timeZone", objectSchemaInfo);
            this.volumeIndex = addColumnDetails("volume", "volume", objectSchemaInfo);
            this.dspStBarIndex = addColumnDetails("dspStBar", "dspStBar", objectSchemaInfo);
            this.pkgVerIndex = addColumnDetails("pkgVer", "pkgVer", objectSchemaInfo);
            this.rsvImgVerIndex = addColumnDetails("rsvImgVer", "rsvImgVer", objectSchemaInfo);
            this.vpnIpIndex = addColumnDetails("vpnIp", "vpnIp", objectSchemaInfo);
            this.areaIdIndex = addColumnDetails("areaId", "areaId", objectSchemaInfo);
            this.startTimeIndex = addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.closeTimeIndex = addColumnDetails("closeTime", "closeTime", objectSchemaInfo);
            this.serverAddressIndex = addColumnDetails("serverAddress", "serverAddress", objectSchemaInfo);
            this.isGetDspIndex = addColumnDetails("isGetDsp", "isGetDsp", objectSchemaInfo);
            this.channelIdIndex = addColumnDetails("channelId", "channelId", objectSchemaInfo);
            this.tokenIndex = addColumnDetails("token", "token", objectSchemaInfo);
            this.rotationIndex = addColumnDetails("rotation", "rotation", objectSchemaInfo);
            this.isAutoStartIndex = addColumnDetails("isAutoStart", "isAutoStart", objectSchemaInfo);
            this.subtitleRealmObjectRealmListIndex = addColumnDetails("subtitleRealmObjectRealmList", "subtitleRealmObjectRealmList", objectSchemaInfo);
            // Taken from the schema itself, not counted from the calls above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor reached from copy(boolean). The superclass records the mutability flag,
         * and copy(src, this) then moves over every index, so the new instance resolves columns
         * exactly like the source.
         */
        PlayerInfoRealmObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces an independent instance with the same indices and the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PlayerInfoRealmObjectColumnInfo(this, mutable);
        }

        /**
         * Moves all 20 indices plus maxColumnIndexValue from one instance to another. Both
         * arguments must be PlayerInfoRealmObjectColumnInfo, or the casts throw
         * ClassCastException. A field left out here keeps 0 in the copy, the default of a long
         * field, so it would point copies at column 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PlayerInfoRealmObjectColumnInfo src = (PlayerInfoRealmObjectColumnInfo) rawSrc;
            final PlayerInfoRealmObjectColumnInfo dst = (PlayerInfoRealmObjectColumnInfo) rawDst;
            dst.positionIdIndex = src.positionIdIndex;
            dst.taskSecIndex = src.taskSecIndex;
            dst.heartSecIndex = src.heartSecIndex;
            dst.reportSecIndex = src.reportSecIndex;
            dst.timeZoneIndex = src.timeZoneIndex;
            dst.volumeIndex = src.volumeIndex;
            dst.dspStBarIndex = src.dspStBarIndex;
            dst.pkgVerIndex = src.pkgVerIndex;
            dst.rsvImgVerIndex = src.rsvImgVerIndex;
            dst.vpnIpIndex = src.vpnIpIndex;
            dst.areaIdIndex = src.areaIdIndex;
            dst.startTimeIndex = src.startTimeIndex;
            dst.closeTimeIndex = src.closeTimeIndex;
            dst.serverAddressIndex = src.serverAddressIndex;
            dst.isGetDspIndex = src.isGetDspIndex;
            dst.channelIdIndex = src.channelIdIndex;
            dst.tokenIndex = src.tokenIndex;
            dst.rotationIndex = src.rotationIndex;
            dst.isAutoStartIndex = src.isAutoStartIndex;
            dst.subtitleRealmObjectRealmListIndex = src.subtitleRealmObjectRealmListIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and shared by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for this proxy's table, taken from the object context; null until
     * realm$injectObjectContext has run.
     */
    private PlayerInfoRealmObjectColumnInfo columnInfo;
    /**
     * Realm, row and construction flags of this proxy. Every accessor goes through it, and other
     * objects read it through realmGet$proxyState to find out which Realm and row an object
     * belongs to.
     */
    private ProxyState<com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject> proxyState;
    /**
     * Cached wrapper around this row's subtitle link list, created on the first call to
     * realmGet$subtitleRealmObjectRealmList.
     */
    private RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject> subtitleRealmObjectRealmListRealmList;

    /**
     * Expects proxyState to be set already by realm$injectObjectContext from the context that
     * newProxyInstance publishes. The proxy fields have no initializers, so values set while the
     * superclass constructor runs survive into this body. Any realmSet$ call made during the
     * model's own construction runs before this line and takes the under-construction branch.
     * After setConstructionFinished, every setter writes straight to the row after checkIfValid.
     */
    com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column info and construction options found in
     * BaseRealm.objectContext. The early return makes the binding happen once: a second call keeps
     * the first Realm and row. The values are copied into fields, so newProxyInstance may clear
     * the context as soon as the constructor returns.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is the one newProxyInstance fills immediately before it constructs the
        // proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast expects the context to carry this class's column info; newProxyInstance
        // supplies it by asking the schema for PlayerInfoRealmObject.
        this.columnInfo = (PlayerInfoRealmObjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // newProxyInstance passes false here, which turns setter calls made during construction
        // into no-ops; with true they are written into the row, flagged as defaults.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Of all setters, only the subtitle list setter consults this list during construction.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before every read, so a closed or otherwise unusable Realm fails at this
     * point rather than inside the native row. positionId is the only integer field kept as long,
     * so any long value round-trips without narrowing, e.g. 5000000000.
     */
    @SuppressWarnings("cast")
    public long realmGet$positionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.positionIdIndex);
    }

    /**
     * Two-phase write used by every scalar setter in this class. During construction the value is
     * dropped unless default values are accepted; an accepted value goes through the table, with
     * the trailing true flagging it as a default. After construction the Realm is validated and
     * the row is updated directly. A proxy from newProxyInstance therefore ignores a
     * construction-time realmSet$positionId(7), because acceptDefaultValue is false there.
     */
    public void realmSet$positionId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.positionIdIndex, row.getIndex(), value, true);
            return;
        }
        // The construction check comes first, so construction-time calls never reach checkIfValid;
        // only writes to a finished proxy are validated.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.positionIdIndex, value);
    }

    /**
     * Integer columns hold 64 bits, so the value is narrowed to int. Values written by
     * realmSet$taskSec always fit and come back unchanged. A larger stored value would wrap:
     * 4294967301 (2^32 + 5) reads back as 5.
     */
    @SuppressWarnings("cast")
    public int realmGet$taskSec() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.taskSecIndex);
    }

    /**
     * Same two-phase scheme as realmSet$positionId. The int is widened to long for the column, so
     * every int, including negatives such as -1, is stored exactly.
     */
    public void realmSet$taskSec(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.taskSecIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.taskSecIndex, value);
    }

    /**
     * The column is declared required in the schema, so it never holds null and getLong always has
     * a number to return; the cast narrows it to int like the other int fields.
     */
    @SuppressWarnings("cast")
    public int realmGet$heartSec() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heartSecIndex);
    }

    /**
     * No range check is applied: zero and negative values are stored as given.
     */
    public void realmSet$heartSec(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heartSecIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.heartSecIndex, value);
    }

    /**
     * Returns the stored value with no default or clamping applied here. A row made by insert or
     * copy holds what the source object had.
     */
    @SuppressWarnings("cast")
    public int realmGet$reportSec() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.reportSecIndex);
    }

    /**
     * Under construction with defaults accepted, the value goes through Table.setLong with the
     * default flag. Otherwise it goes through Row.setLong after checkIfValid. With defaults
     * refused, the call returns without touching the row.
     */
    public void realmSet$reportSec(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.reportSecIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.reportSecIndex, value);
    }

    /**
     * Returns null when the column is null. timeZone is declared not required in the schema, so
     * null is a legal stored state, unlike for the numeric and boolean fields.
     */
    @SuppressWarnings("cast")
    public String realmGet$timeZone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timeZoneIndex);
    }

    /**
     * Both phases route null to setNull and any other value to setString, so a null argument
     * clears the column. An empty string is stored as text, distinct from null.
     */
    public void realmSet$timeZone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeZoneIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.timeZoneIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeZoneIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.timeZoneIndex, value);
        }
    }

    /**
     * Narrowing read of a required integer column, so a row always has a volume value to return.
     */
    @SuppressWarnings("cast")
    public int realmGet$volume() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.volumeIndex);
    }

    /**
     * No limits are applied: realmSet$volume(-5) and realmSet$volume(1000) both store exactly
     * those numbers.
     */
    public void realmSet$volume(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.volumeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.volumeIndex, value);
    }

    /**
     * Reads the required boolean column after validation; the (boolean) cast has no effect, and a
     * stored row always holds true or false here.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$dspStBar() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.dspStBarIndex);
    }

    /**
     * Boolean form of the two-phase setter: Table.setBoolean with the default flag during
     * construction, Row.setBoolean once construction has finished.
     */
    public void realmSet$dspStBar(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dspStBarIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.dspStBarIndex, value);
    }

    /**
     * Nullable string read. Callers get null after a setter or insertOrUpdate stored null, or
     * after a JSON null in either JSON reader.
     */
    @SuppressWarnings("cast")
    public String realmGet$pkgVer() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pkgVerIndex);
    }

    /**
     * Null and non-null values take separate native calls in both phases. A construction-time call
     * is ignored unless defaults are accepted, so newProxyInstance-built proxies keep the stored
     * pkgVer.
     */
    public void realmSet$pkgVer(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pkgVerIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pkgVerIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pkgVerIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pkgVerIndex, value);
        }
    }

    /**
     * Returns the stored text or null; the column is nullable, so no value is substituted for a
     * missing one.
     */
    @SuppressWarnings("cast")
    public String realmGet$rsvImgVer() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rsvImgVerIndex);
    }

    /**
     * Follows the same null routing as the other string setters; a value written during
     * construction is flagged as a default through the trailing true.
     */
    public void realmSet$rsvImgVer(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rsvImgVerIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rsvImgVerIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rsvImgVerIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rsvImgVerIndex, value);
        }
    }

    /**
     * Reads the nullable text column as it is stored; no parsing or format check is applied on the
     * way out.
     */
    @SuppressWarnings("cast")
    public String realmGet$vpnIp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vpnIpIndex);
    }

    /**
     * Stores the string exactly as given, with no format check on the way in; null clears the
     * column through setNull.
     */
    public void realmSet$vpnIp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vpnIpIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.vpnIpIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vpnIpIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vpnIpIndex, value);
        }
    }

    /**
     * Narrows the required integer column to int, the same way as the other int getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$areaId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.areaIdIndex);
    }

    /**
     * Any int is accepted; after construction, checkIfValid runs before the row update, so a write
     * to an invalid Realm throws before the row is touched.
     */
    public void realmSet$areaId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.areaIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.areaIdIndex, value);
    }

    /**
     * Returns the stored text; no parsing is done here, so whatever string was written comes back
     * unchanged, including an empty one.
     */
    @SuppressWarnings("cast")
    public String realmGet$startTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.startTimeIndex);
    }

    /**
     * The value is kept as plain text; null and non-null take the setNull and setString paths
     * respectively in both phases.
     */
    public void realmSet$startTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.startTimeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startTimeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.startTimeIndex, value);
        }
    }

    /**
     * Nullable text read after the validity check; it reads only this column and does not look at
     * startTime.
     */
    @SuppressWarnings("cast")
    public String realmGet$closeTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.closeTimeIndex);
    }

    /**
     * Accepts any string or null; no relation to startTime is checked when writing.
     */
    public void realmSet$closeTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.closeTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.closeTimeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.closeTimeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.closeTimeIndex, value);
        }
    }

    /**
     * Returns the stored string or null, with no parsing applied.
     */
    @SuppressWarnings("cast")
    public String realmGet$serverAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serverAddressIndex);
    }

    /**
     * Writes the value as given; during construction the write happens only when defaults are
     * accepted.
     */
    public void realmSet$serverAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serverAddressIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.serverAddressIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverAddressIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.serverAddressIndex, value);
        }
    }

    /**
     * Required boolean column read after checkIfValid.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isGetDsp() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isGetDspIndex);
    }

    /**
     * Boolean two-phase write; with defaults refused, a construction-time call leaves the stored
     * value as it was.
     */
    public void realmSet$isGetDsp(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isGetDspIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isGetDspIndex, value);
    }

    /**
     * Nullable text column read after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$channelId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.channelIdIndex);
    }

    /**
     * A null argument clears the column through setNull instead of storing text.
     */
    public void realmSet$channelId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.channelIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.channelIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.channelIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.channelIdIndex, value);
        }
    }

    /**
     * Returns the stored string as is; toString prints this value in full along with the other
     * fields.
     */
    @SuppressWarnings("cast")
    public String realmGet$token() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tokenIndex);
    }

    /**
     * Stores the text as given; null clears the column in both the construction and the managed
     * path.
     */
    public void realmSet$token(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tokenIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tokenIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tokenIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tokenIndex, value);
        }
    }

    /**
     * Narrowing read of a required integer column; any value set through realmSet$rotation returns
     * unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$rotation() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rotationIndex);
    }

    /**
     * No range is applied: realmSet$rotation(450) or realmSet$rotation(-90) store those numbers
     * exactly.
     */
    public void realmSet$rotation(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rotationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rotationIndex, value);
    }

    /**
     * Required boolean column read after the validity check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isAutoStart() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isAutoStartIndex);
    }

    /**
     * Last scalar setter; same two-phase boolean write as realmSet$dspStBar.
     */
    public void realmSet$isAutoStart(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAutoStartIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isAutoStartIndex, value);
    }

    /**
     * Validation runs on every call, even when the cached wrapper is returned. The first call
     * builds a RealmList around the row's native link list, and later calls return that same
     * instance.
     */
    public RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject> realmGet$subtitleRealmObjectRealmList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (subtitleRealmObjectRealmListRealmList != null) {
            return subtitleRealmObjectRealmListRealmList;
        } else {
            // getModelList returns the native list of SubtitleRealmObject links stored in this
            // row's list column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.subtitleRealmObjectRealmListIndex);
            subtitleRealmObjectRealmListRealmList = new RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject>(com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject.class, osList, proxyState.getRealm$realm());
            return subtitleRealmObjectRealmListRealmList;
        }
    }

    /**
     * Replaces the stored links with the given list. During construction the call is dropped when
     * defaults are refused or the field is excluded. Otherwise, unmanaged items are copied into
     * the Realm before the row is updated. A finished proxy skips that conversion, so every item
     * must already be managed in this Realm.
     */
    public void realmSet$subtitleRealmObjectRealmList(RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes this field when its JSON carries the key, so
            // the list read from JSON is the one that ends up stored.
            if (proxyState.getExcludeFields$realm().contains("subtitleRealmObjectRealmList")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // The cast treats this proxy's BaseRealm as a Realm, the type whose copyToRealm is
                // called below.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject> original = value;
                // A new list is built, so the caller's list keeps its original unmanaged items.
                value = new RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject>();
                for (com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject item : original) {
                    // Null entries and objects that are already managed are kept as they are; each
                    // unmanaged item is replaced by the managed copy copyToRealm returns.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Construction-time calls that passed the checks above also reach this point, so one row
        // update serves both phases.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.subtitleRealmObjectRealmListIndex);
        // For lists of equal lengths, overwrite each element in place instead of clearing the list.
        if (value != null && value.size() == osList.size()) {
            // Example: a stored list of 3 links and a new list of 3 items gives three setRow
            // calls, replacing the links at positions 0, 1 and 2.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject linkedObject = value.get(i);
                // Each item is checked with checkValidObject before its row index is read; the
                // cast to RealmObjectProxy relies on the item being a managed proxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Sizes differ, or the value is null: the stored list is emptied first. For example, 3
            // stored links and 5 new items give removeAll and then five addRow calls. A null value
            // leaves the list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Describes the table this proxy expects: 20 persisted properties and no computed ones. The
     * three flags after each type are primary key, indexed and required. No property is a primary
     * key or indexed; integers and booleans are required, strings may be null. The list property
     * links to the SubtitleRealmObject table.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PlayerInfoRealmObject", 20, 0);
        builder.addPersistedProperty("positionId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("taskSec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("heartSec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("reportSec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("timeZone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("volume", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("dspStBar", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("pkgVer", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rsvImgVer", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("vpnIp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("areaId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("startTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("closeTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("serverAddress", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isGetDsp", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("channelId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("token", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rotation", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isAutoStart", RealmFieldType.BOOLEAN, false, false, true);
        // The last argument names the table the list links to.
        builder.addPersistedLinkProperty("subtitleRealmObjectRealmList", RealmFieldType.LIST, "SubtitleRealmObject");
        return builder.build();
    }

    /**
     * Returns the instance built at class initialisation, so every call sees the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info against the schema that is actually open, unlike the expected description
     * above.
     */
    public static PlayerInfoRealmObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PlayerInfoRealmObjectColumnInfo(schemaInfo);
    }

    /**
     * Table name of this model; it must stay equal to ClassNameHelper.INTERNAL_CLASS_NAME, the
     * schema builder's name and the column info lookup.
     */
    public static String getSimpleClassName() {
        return "PlayerInfoRealmObject";
    }

    /**
     * Exposes the same table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PlayerInfoRealmObject";
    }

    /**
     * Creates a managed object first, with construction-time defaults accepted, then overwrites
     * each column whose key appears in the JSON. Missing keys keep whatever construction produced.
     * A JSON null for a required field throws IllegalArgumentException after the row already
     * exists. The update flag is used only when the subtitle items are created.
     */
    @SuppressWarnings("cast")
    public static com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1, since the subtitle list is the only field ever excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        // When JSON supplies the list, its construction-time default is skipped, so the list
        // starts from the JSON contents.
        if (json.has("subtitleRealmObjectRealmList")) {
            excludeFields.add("subtitleRealmObjectRealmList");
        }
        // The true argument accepts construction-time defaults for every field not excluded; the
        // setters below then write through the returned managed object.
        com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject obj = realm.createObjectInternal(com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject.class, true, excludeFields);
        // Read with getLong, so values beyond the int range are kept, e.g. 5000000000.
        if (json.has("positionId")) {
            if (json.isNull("positionId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'positionId' to null.");
            }
            ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$positionId((long) json.getLong("positionId"));
        }
        // getInt throws JSONException when the value cannot be read as a number; a JSON null is
        // caught first and reported as IllegalArgumentException.
        if (json.has("taskSec")) {
            if (json.isNull("taskSec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'taskSec' to null.");
            }
            ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$taskSec((int) json.getInt("taskSec"));
        }
        // Same null check and int read as taskSec; a missing key leaves the column untouched.
        if (json.has("heartSec")) {
            if (json.isNull("heartSec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'heartSec' to null.");
            }
            ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$heartSec((int) json.getInt("heartSec"));
        }
        // A present key with a JSON null is rejected before any read, so the stored value is not
        // changed for this field.
        if (json.has("reportSec")) {
            if (json.isNull("reportSec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reportSec' to null.");
            }
            ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$reportSec((int) json.getInt("reportSec"));
        }
        // For nullable strings a JSON null clears the column rather than throwing, e.g.
        // {"timeZone": null} stores null.
        if (json.has("timeZone")) {
            if (json.isNull("timeZone")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$timeZone(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$timeZone((String) json.getString("timeZone"));
            }
        }
        // Required int field: a JSON null throws, any other value goes through getInt.
        if (json.has("volume")) {
            if (json.isNull("volume")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'volume' to null.");
            }
            ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$volume((int) json.getInt("volume"));
        }
        // getBoolean throws JSONException for a value it cannot read as a boolean.
        if (json.has("dspStBar")) {
            if (json.isNull("dspStBar")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dspStBar' to null.");
            }
            ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$dspStBar((boolean) json.getBoolean("dspStBar"));
        }
        // A nullable string: null is stored as null and any other value is read with getString.
        if (json.has("pkgVer")) {
            if (json.isNull("pkgVer")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$pkgVer(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$pkgVer((String) json.getString("pkgVer"));
            }
        }
        // Same nullable-string handling as pkgVer.
        if (json.has("rsvImgVer")) {
            if (json.isNull("rsvImgVer")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$rsvImgVer(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$rsvImgVer((String) json.getString("rsvImgVer"));
            }
        }
        // A JSON null stores null; otherwise the text is stored unchanged.
        if (json.has("vpnIp")) {
            if (json.isNull("vpnIp")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$vpnIp(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$vpnIp((String) json.getString("vpnIp"));
            }
        }
        // Required int: a JSON null throws IllegalArgumentException instead of storing a value.
        if (json.has("areaId")) {
            if (json.isNull("areaId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'areaId' to null.");
            }
            ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$areaId((int) json.getInt("areaId"));
        }
        // Text is stored without parsing; a JSON null clears it.
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$startTime(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$startTime((String) json.getString("startTime"));
            }
        }
        // Handled independently of startTime; each key is applied only when present.
        if (json.has("closeTime")) {
            if (json.isNull("closeTime")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$closeTime(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$closeTime((String) json.getString("closeTime"));
            }
        }
        // Nullable string; a missing key keeps the construction-time value.
        if (json.has("serverAddress")) {
            if (json.isNull("serverAddress")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$serverAddress(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$serverAddress((String) json.getString("serverAddress"));
            }
        }
        // Required boolean: a JSON null throws.
        if (json.has("isGetDsp")) {
            if (json.isNull("isGetDsp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isGetDsp' to null.");
            }
            ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$isGetDsp((boolean) json.getBoolean("isGetDsp"));
        }
        // Nullable string handling, the same as for the other text fields.
        if (json.has("channelId")) {
            if (json.isNull("channelId")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$channelId(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$channelId((String) json.getString("channelId"));
            }
        }
        // A JSON null clears the stored value; a string replaces it.
        if (json.has("token")) {
            if (json.isNull("token")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$token(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$token((String) json.getString("token"));
            }
        }
        // Required int: a JSON null is rejected.
        if (json.has("rotation")) {
            if (json.isNull("rotation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rotation' to null.");
            }
            ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$rotation((int) json.getInt("rotation"));
        }
        // Required boolean: a JSON null is rejected.
        if (json.has("isAutoStart")) {
            if (json.isNull("isAutoStart")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAutoStart' to null.");
            }
            ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$isAutoStart((boolean) json.getBoolean("isAutoStart"));
        }
        // A JSON null passes null to the list setter, which empties the stored list. An array
        // first clears the current list, then appends one subtitle per element, each created or
        // updated by the subtitle proxy from its JSONObject.
        if (json.has("subtitleRealmObjectRealmList")) {
            if (json.isNull("subtitleRealmObjectRealmList")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$subtitleRealmObjectRealmList(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmGet$subtitleRealmObjectRealmList().clear();
                // getJSONArray throws JSONException when the value is present but is not an array.
                JSONArray array = json.getJSONArray("subtitleRealmObjectRealmList");
                // Elements are appended in array order, so [a, b] ends up at list positions 0 and
                // 1.
                for (int i = 0; i < array.length(); i++) {
                    com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject item = com_torsania_player_sdk_dataRepository_local_db_entities_SubtitleRealmObjectRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmGet$subtitleRealmObjectRealmList().add(item);
                }
            }
        }
        // The object is already managed, so the caller gets the stored row's proxy.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unmanaged, so the setters below act on plain fields and this object is not in the Realm
        // yet.
        final com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject obj = new com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject();
        // The reader has to be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("positionId")) {
                // The null is consumed with skipValue before throwing, so the reader sits just
                // past that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'positionId' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$positionId((long) reader.nextLong());
                }
            } else if (name.equals("taskSec")) {
                // Required int: a null token is skipped and then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'taskSec' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$taskSec((int) reader.nextInt());
                }
            } else if (name.equals("heartSec")) {
                // Same null rejection as taskSec; a number is read with nextInt.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'heartSec' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$heartSec((int) reader.nextInt());
                }
            } else if (name.equals("reportSec")) {
                // nextInt fails for values it cannot read as an int, so a non-numeric token stops
                // the parse.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reportSec' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$reportSec((int) reader.nextInt());
                }
            } else if (name.equals("timeZone")) {
                // Nullable string: a null token is consumed and null stored, with no exception.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$timeZone(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$timeZone((String) reader.nextString());
                }
            } else if (name.equals("volume")) {
                // Required int: a null token is rejected after being skipped.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'volume' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$volume((int) reader.nextInt());
                }
            } else if (name.equals("dspStBar")) {
                // Required boolean: the null token is skipped, then the parse stops with
                // IllegalArgumentException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dspStBar' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$dspStBar((boolean) reader.nextBoolean());
                }
            } else if (name.equals("pkgVer")) {
                // Nullable string: a null token stores null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$pkgVer(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$pkgVer((String) reader.nextString());
                }
            } else if (name.equals("rsvImgVer")) {
                // Same null handling as pkgVer.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$rsvImgVer(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$rsvImgVer((String) reader.nextString());
                }
            } else if (name.equals("vpnIp")) {
                // A null token stores null; a string is stored unchanged.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$vpnIp(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$vpnIp((String) reader.nextString());
                }
            } else if (name.equals("areaId")) {
                // Required int: a null token is rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'areaId' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$areaId((int) reader.nextInt());
                }
            } else if (name.equals("startTime")) {
                // Nullable string: a null token stores null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$startTime(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$startTime((String) reader.nextString());
                }
            } else if (name.equals("closeTime")) {
                // Nullable string, parsed independently of startTime.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$closeTime(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$closeTime((String) reader.nextString());
                }
            } else if (name.equals("serverAddress")) {
                // A null token stores null; otherwise the text is stored as read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$serverAddress(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$serverAddress((String) reader.nextString());
                }
            } else if (name.equals("isGetDsp")) {
                // Required boolean: a null token is rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isGetDsp' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$isGetDsp((boolean) reader.nextBoolean());
                }
            } else if (name.equals("channelId")) {
                // Nullable string: a null token stores null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$channelId(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$channelId((String) reader.nextString());
                }
            } else if (name.equals("token")) {
                // Nullable string: a null token stores null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$token(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$token((String) reader.nextString());
                }
            } else if (name.equals("rotation")) {
                // Required int: a null token is rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rotation' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$rotation((int) reader.nextInt());
                }
            } else if (name.equals("isAutoStart")) {
                // Required boolean: a null token is rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAutoStart' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$isAutoStart((boolean) reader.nextBoolean());
                }
            } else if (name.equals("subtitleRealmObjectRealmList")) {
                // A null token clears the list. Otherwise a fresh unmanaged list is installed and
                // filled with one item per array element, each parsed from the same reader by the
                // subtitle proxy's stream reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$subtitleRealmObjectRealmList(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$subtitleRealmObjectRealmList(new RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject>());
                    // beginArray and endArray bracket the loop, so afterwards the reader sits on
                    // the next key of this object.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject item = com_torsania_player_sdk_dataRepository_local_db_entities_SubtitleRealmObjectRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmGet$subtitleRealmObjectRealmList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Keys this model does not know are skipped together with their whole value,
                // nested or not.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object.
        reader.endObject();
        // copyToRealm copies the unmanaged object and its subtitle list into the Realm and returns
        // the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy bound to an existing row. The context carries false for acceptDefaultValue
     * and an empty exclude list, so setters run during the model's construction leave the row's
     * stored values alone.
     */
    private static com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Provide the context the proxy constructor reads through realm$injectObjectContext.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject.class), false, Collections.<String>emptyList());
        com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxy proxyObject = new com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxy();
        // Cleared as soon as the constructor returns, so the context does not carry this row into
        // the next proxy built on the thread.
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns a managed object for the given one. An object already managed in a Realm at the same
     * path comes back unchanged, and one already copied in this operation comes from cache.
     * Anything else goes through copy. An object managed in a Realm on another thread is rejected
     * with IllegalArgumentException. No primary key exists in this schema, so update only travels
     * on to the subtitle items.
     */
    public static com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject copyOrUpdate(Realm realm, PlayerInfoRealmObjectColumnInfo columnInfo, com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
            // A proxy with no Realm skips both checks and is copied like an unmanaged object.
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this Realm's file, so no copy is
                // needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the copies made earlier in the same operation, so shared
        // references end up pointing at one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes all scalar fields of newObject into a new row in a single OsObjectBuilder step, wraps
     * the row in a proxy, then copies the subtitle list item by item. The copy is stored in cache
     * before the list is walked, so a lookup of this source later in the same operation returns
     * this copy.
     */
    public static com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject copy(Realm realm, PlayerInfoRealmObjectColumnInfo columnInfo, com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject) cachedRealmObject;
        }

        com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface realmObjectSource = (com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject;

        Table table = realm.getTable(com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject.class);
        // The builder collects values by column index and inserts the row in one call at
        // createNewObject; the caller's flags travel with it.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addInteger(columnInfo.positionIdIndex, realmObjectSource.realmGet$positionId());
        builder.addInteger(columnInfo.taskSecIndex, realmObjectSource.realmGet$taskSec());
        builder.addInteger(columnInfo.heartSecIndex, realmObjectSource.realmGet$heartSec());
        builder.addInteger(columnInfo.reportSecIndex, realmObjectSource.realmGet$reportSec());
        // String values may be null here, matching the nullable string columns.
        builder.addString(columnInfo.timeZoneIndex, realmObjectSource.realmGet$timeZone());
        builder.addInteger(columnInfo.volumeIndex, realmObjectSource.realmGet$volume());
        builder.addBoolean(columnInfo.dspStBarIndex, realmObjectSource.realmGet$dspStBar());
        builder.addString(columnInfo.pkgVerIndex, realmObjectSource.realmGet$pkgVer());
        builder.addString(columnInfo.rsvImgVerIndex, realmObjectSource.realmGet$rsvImgVer());
        builder.addString(columnInfo.vpnIpIndex, realmObjectSource.realmGet$vpnIp());
        builder.addInteger(columnInfo.areaIdIndex, realmObjectSource.realmGet$areaId());
        builder.addString(columnInfo.startTimeIndex, realmObjectSource.realmGet$startTime());
        builder.addString(columnInfo.closeTimeIndex, realmObjectSource.realmGet$closeTime());
        builder.addString(columnInfo.serverAddressIndex, realmObjectSource.realmGet$serverAddress());
        builder.addBoolean(columnInfo.isGetDspIndex, realmObjectSource.realmGet$isGetDsp());
        builder.addString(columnInfo.channelIdIndex, realmObjectSource.realmGet$channelId());
        builder.addString(columnInfo.tokenIndex, realmObjectSource.realmGet$token());
        builder.addInteger(columnInfo.rotationIndex, realmObjectSource.realmGet$rotation());
        builder.addBoolean(columnInfo.isAutoStartIndex, realmObjectSource.realmGet$isAutoStart());

        // createNewObject inserts the row, and newProxyInstance binds a proxy to it whose
        // construction-time setters cannot change the values just written.
        com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject> subtitleRealmObjectRealmListList = realmObjectSource.realmGet$subtitleRealmObjectRealmList();
        // A null source list leaves the new row's list as it was created.
        if (subtitleRealmObjectRealmListList != null) {
                RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject> subtitleRealmObjectRealmListRealmList = realmObjectCopy.realmGet$subtitleRealmObjectRealmList();
                // Cleared first, so the list holds exactly the source's items, in source order.
                subtitleRealmObjectRealmListRealmList.clear();
                for (int i = 0; i < subtitleRealmObjectRealmListList.size(); i++) {
                com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject subtitleRealmObjectRealmListItem = subtitleRealmObjectRealmListList.get(i);
                // An item already copied in this operation reuses its copy, so a subtitle shared
                // by two players links to one row.
                com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject cacheSubtitleRealmObjectRealmListItem = (com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject) cache.get(subtitleRealmObjectRealmListItem);
                if (cacheSubtitleRealmObjectRealmListItem != null) {
                    subtitleRealmObjectRealmListRealmList.add(cacheSubtitleRealmObjectRealmListItem);
                } else {
                    // Otherwise the subtitle proxy copies the item, using that class's column info
                    // from this Realm's schema and the same cache and flags.
                    subtitleRealmObjectRealmListRealmList.add(com_torsania_player_sdk_dataRepository_local_db_entities_SubtitleRealmObjectRealmProxy.copyOrUpdate(realm, (com_torsania_player_sdk_dataRepository_local_db_entities_SubtitleRealmObjectRealmProxy.SubtitleRealmObjectColumnInfo) realm.getSchema().getColumnInfo(com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject.class), subtitleRealmObjectRealmListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes an object straight into native table cells without building proxies, and returns its
     * row index. An object already managed by a Realm at this path just returns its existing
     * index. Null strings are skipped, so those columns keep the value the new row was created
     * with; insertOrUpdate writes them as null instead. Subtitle items are inserted through the
     * subtitle proxy unless cache already holds their row index.
     */
    public static long insert(Realm realm, com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
         // Table, native pointer and column info are looked up once per call and reused for every
         // cell write below.
         Table table = realm.getTable(com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject.class);
        long tableNativePtr = table.getNativePtr();
        PlayerInfoRealmObjectColumnInfo columnInfo = (PlayerInfoRealmObjectColumnInfo) realm.getSchema().getColumnInfo(com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject.class);
        // A fresh row is created for every object that reaches this point; nothing is matched
        // against existing rows.
        long rowIndex = OsObject.createRow(table);
        // Recorded before the list is walked, so any later lookup of this object in the same cache
        // gets this row index.
        cache.put(object, rowIndex);
        // The trailing false marks these as ordinary writes rather than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIdIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$positionId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.taskSecIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$taskSec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartSecIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$heartSec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reportSecIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$reportSec(), false);
        // Each string is read once into a local, so the getter runs a single time per field.
        String realmGet$timeZone = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$timeZone();
        if (realmGet$timeZone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.volumeIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$volume(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dspStBarIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$dspStBar(), false);
        String realmGet$pkgVer = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$pkgVer();
        if (realmGet$pkgVer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pkgVerIndex, rowIndex, realmGet$pkgVer, false);
        }
        String realmGet$rsvImgVer = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$rsvImgVer();
        if (realmGet$rsvImgVer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rsvImgVerIndex, rowIndex, realmGet$rsvImgVer, false);
        }
        String realmGet$vpnIp = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$vpnIp();
        if (realmGet$vpnIp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vpnIpIndex, rowIndex, realmGet$vpnIp, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.areaIdIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$areaId(), false);
        String realmGet$startTime = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$startTime();
        if (realmGet$startTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime, false);
        }
        String realmGet$closeTime = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$closeTime();
        if (realmGet$closeTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.closeTimeIndex, rowIndex, realmGet$closeTime, false);
        }
        String realmGet$serverAddress = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$serverAddress();
        if (realmGet$serverAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverAddressIndex, rowIndex, realmGet$serverAddress, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGetDspIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$isGetDsp(), false);
        String realmGet$channelId = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$channelId();
        if (realmGet$channelId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.channelIdIndex, rowIndex, realmGet$channelId, false);
        }
        String realmGet$token = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.rotationIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$rotation(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoStartIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$isAutoStart(), false);

        // For an unmanaged source this returns the plain list field, which may be null; a null
        // list adds no links.
        RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject> subtitleRealmObjectRealmListList = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$subtitleRealmObjectRealmList();
        if (subtitleRealmObjectRealmListList != null) {
            // An OsList over the new row's list column; links are appended to it in source order.
            OsList subtitleRealmObjectRealmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subtitleRealmObjectRealmListIndex);
            for (com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject subtitleRealmObjectRealmListItem : subtitleRealmObjectRealmListList) {
                // cache.get returns the row index of an item already inserted in this operation,
                // so a shared subtitle gets one row.
                Long cacheItemIndexsubtitleRealmObjectRealmList = cache.get(subtitleRealmObjectRealmListItem);
                if (cacheItemIndexsubtitleRealmObjectRealmList == null) {
                    cacheItemIndexsubtitleRealmObjectRealmList = com_torsania_player_sdk_dataRepository_local_db_entities_SubtitleRealmObjectRealmProxy.insert(realm, subtitleRealmObjectRealmListItem, cache);
                }
                // Appends a link to the item's row; the link order follows the source list.
                subtitleRealmObjectRealmListOsList.addRow(cacheItemIndexsubtitleRealmObjectRealmList);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Table, native pointer and column info are fetched once, then each
     * object not yet in cache gets a new row, filled the same way. Objects already managed at this
     * path only record their row index. Every element must be a PlayerInfoRealmObject, or the cast
     * throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject.class);
        long tableNativePtr = table.getNativePtr();
        PlayerInfoRealmObjectColumnInfo columnInfo = (PlayerInfoRealmObjectColumnInfo) realm.getSchema().getColumnInfo(com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject.class);
        com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject object = null;
        while (objects.hasNext()) {
            object = (com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject) objects.next();
            // Objects already in cache, from this batch or from an earlier call sharing the cache,
            // are skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object in this Realm is recorded with its existing index, so list
                    // items elsewhere can link to it without a copy.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object gets its own new row, as in the single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIdIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$positionId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.taskSecIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$taskSec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heartSecIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$heartSec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reportSecIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$reportSec(), false);
                String realmGet$timeZone = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$timeZone();
                if (realmGet$timeZone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.volumeIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$volume(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dspStBarIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$dspStBar(), false);
                String realmGet$pkgVer = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$pkgVer();
                if (realmGet$pkgVer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pkgVerIndex, rowIndex, realmGet$pkgVer, false);
                }
                String realmGet$rsvImgVer = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$rsvImgVer();
                if (realmGet$rsvImgVer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rsvImgVerIndex, rowIndex, realmGet$rsvImgVer, false);
                }
                String realmGet$vpnIp = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$vpnIp();
                if (realmGet$vpnIp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vpnIpIndex, rowIndex, realmGet$vpnIp, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.areaIdIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$areaId(), false);
                String realmGet$startTime = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$startTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime, false);
                }
                String realmGet$closeTime = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$closeTime();
                if (realmGet$closeTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.closeTimeIndex, rowIndex, realmGet$closeTime, false);
                }
                String realmGet$serverAddress = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$serverAddress();
                if (realmGet$serverAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverAddressIndex, rowIndex, realmGet$serverAddress, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isGetDspIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$isGetDsp(), false);
                String realmGet$channelId = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$channelId();
                if (realmGet$channelId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.channelIdIndex, rowIndex, realmGet$channelId, false);
                }
                String realmGet$token = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.rotationIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$rotation(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoStartIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$isAutoStart(), false);

                // The list is read from the object after its scalar fields have been written.
                RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject> subtitleRealmObjectRealmListList = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$subtitleRealmObjectRealmList();
                if (subtitleRealmObjectRealmListList != null) {
                    OsList subtitleRealmObjectRealmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subtitleRealmObjectRealmListIndex);
                    for (com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject subtitleRealmObjectRealmListItem : subtitleRealmObjectRealmListList) {
                        // A subtitle already in cache reuses its row; any other subtitle is
                        // inserted once through the subtitle proxy.
                        Long cacheItemIndexsubtitleRealmObjectRealmList = cache.get(subtitleRealmObjectRealmListItem);
                        if (cacheItemIndexsubtitleRealmObjectRealmList == null) {
                            cacheItemIndexsubtitleRealmObjectRealmList = com_torsania_player_sdk_dataRepository_local_db_entities_SubtitleRealmObjectRealmProxy.insert(realm, subtitleRealmObjectRealmListItem, cache);
                        }
                        subtitleRealmObjectRealmListOsList.addRow(cacheItemIndexsubtitleRealmObjectRealmList);
                    }
                }
            }
        }
    }

    /**
     * Same row creation as insert, except that null strings are written as explicit nulls and the
     * subtitle list goes through the in-place-or-rebuild scheme used by the list setter. The
     * schema has no primary key, so no existing row is looked up: each unmanaged object still gets
     * a new row. Nested items go through the subtitle proxy's insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject.class);
        long tableNativePtr = table.getNativePtr();
        PlayerInfoRealmObjectColumnInfo columnInfo = (PlayerInfoRealmObjectColumnInfo) realm.getSchema().getColumnInfo(com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject.class);
        // A new row is created unconditionally, as in insert.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIdIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$positionId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.taskSecIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$taskSec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartSecIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$heartSec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reportSecIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$reportSec(), false);
        String realmGet$timeZone = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$timeZone();
        if (realmGet$timeZone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
        } else {
            // An explicit null, so the column is null whatever value the new row started with.
            Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.volumeIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$volume(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dspStBarIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$dspStBar(), false);
        String realmGet$pkgVer = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$pkgVer();
        if (realmGet$pkgVer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pkgVerIndex, rowIndex, realmGet$pkgVer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pkgVerIndex, rowIndex, false);
        }
        String realmGet$rsvImgVer = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$rsvImgVer();
        if (realmGet$rsvImgVer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rsvImgVerIndex, rowIndex, realmGet$rsvImgVer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rsvImgVerIndex, rowIndex, false);
        }
        String realmGet$vpnIp = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$vpnIp();
        if (realmGet$vpnIp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vpnIpIndex, rowIndex, realmGet$vpnIp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vpnIpIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.areaIdIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$areaId(), false);
        String realmGet$startTime = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$startTime();
        if (realmGet$startTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, rowIndex, false);
        }
        String realmGet$closeTime = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$closeTime();
        if (realmGet$closeTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.closeTimeIndex, rowIndex, realmGet$closeTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.closeTimeIndex, rowIndex, false);
        }
        String realmGet$serverAddress = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$serverAddress();
        if (realmGet$serverAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverAddressIndex, rowIndex, realmGet$serverAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverAddressIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGetDspIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$isGetDsp(), false);
        String realmGet$channelId = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$channelId();
        if (realmGet$channelId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.channelIdIndex, rowIndex, realmGet$channelId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.channelIdIndex, rowIndex, false);
        }
        String realmGet$token = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tokenIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.rotationIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$rotation(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoStartIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$isAutoStart(), false);

        // The list of a freshly created row is empty. The equal-size branch below is therefore
        // taken only when the source list is also empty (0 == 0, and the loop does nothing). Any
        // non-empty list goes through removeAll and addRow.
        OsList subtitleRealmObjectRealmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subtitleRealmObjectRealmListIndex);
        RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject> subtitleRealmObjectRealmListList = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$subtitleRealmObjectRealmList();
        if (subtitleRealmObjectRealmListList != null && subtitleRealmObjectRealmListList.size() == subtitleRealmObjectRealmListOsList.size()) {
            // For lists of equal lengths, overwrite each element in place instead of clearing the list.
            int objects = subtitleRealmObjectRealmListList.size();
            for (int i = 0; i < objects; i++) {
                com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject subtitleRealmObjectRealmListItem = subtitleRealmObjectRealmListList.get(i);
                // An item already in cache reuses its row index instead of being written again.
                Long cacheItemIndexsubtitleRealmObjectRealmList = cache.get(subtitleRealmObjectRealmListItem);
                if (cacheItemIndexsubtitleRealmObjectRealmList == null) {
                    cacheItemIndexsubtitleRealmObjectRealmList = com_torsania_player_sdk_dataRepository_local_db_entities_SubtitleRealmObjectRealmProxy.insertOrUpdate(realm, subtitleRealmObjectRealmListItem, cache);
                }
                subtitleRealmObjectRealmListOsList.setRow(i, cacheItemIndexsubtitleRealmObjectRealmList);
            }
        } else {
            // removeAll on the new, empty list changes nothing; a null source list leaves it
            // empty.
            subtitleRealmObjectRealmListOsList.removeAll();
            if (subtitleRealmObjectRealmListList != null) {
                for (com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject subtitleRealmObjectRealmListItem : subtitleRealmObjectRealmListList) {
                    Long cacheItemIndexsubtitleRealmObjectRealmList = cache.get(subtitleRealmObjectRealmListItem);
                    if (cacheItemIndexsubtitleRealmObjectRealmList == null) {
                        cacheItemIndexsubtitleRealmObjectRealmList = com_torsania_player_sdk_dataRepository_local_db_entities_SubtitleRealmObjectRealmProxy.insertOrUpdate(realm, subtitleRealmObjectRealmListItem, cache);
                    }
                    subtitleRealmObjectRealmListOsList.addRow(cacheItemIndexsubtitleRealmObjectRealmList);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It shares one table lookup across all objects and follows the
     * same cache rules as the batch insert: objects already in cache, or already managed at this
     * path, get no new row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject.class);
        long tableNativePtr = table.getNativePtr();
        PlayerInfoRealmObjectColumnInfo columnInfo = (PlayerInfoRealmObjectColumnInfo) realm.getSchema().getColumnInfo(com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject.class);
        com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject object = null;
        while (objects.hasNext()) {
            object = (com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object in this Realm only has its row index recorded, so later links
                // from other objects can point at it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Every other object gets a new row, filled with explicit nulls for missing
                // strings.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIdIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$positionId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.taskSecIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$taskSec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heartSecIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$heartSec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reportSecIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$reportSec(), false);
                String realmGet$timeZone = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$timeZone();
                if (realmGet$timeZone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.volumeIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$volume(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dspStBarIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$dspStBar(), false);
                String realmGet$pkgVer = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$pkgVer();
                if (realmGet$pkgVer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pkgVerIndex, rowIndex, realmGet$pkgVer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pkgVerIndex, rowIndex, false);
                }
                String realmGet$rsvImgVer = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$rsvImgVer();
                if (realmGet$rsvImgVer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rsvImgVerIndex, rowIndex, realmGet$rsvImgVer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rsvImgVerIndex, rowIndex, false);
                }
                String realmGet$vpnIp = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$vpnIp();
                if (realmGet$vpnIp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vpnIpIndex, rowIndex, realmGet$vpnIp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vpnIpIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.areaIdIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$areaId(), false);
                String realmGet$startTime = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$startTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, rowIndex, false);
                }
                String realmGet$closeTime = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$closeTime();
                if (realmGet$closeTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.closeTimeIndex, rowIndex, realmGet$closeTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.closeTimeIndex, rowIndex, false);
                }
                String realmGet$serverAddress = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$serverAddress();
                if (realmGet$serverAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverAddressIndex, rowIndex, realmGet$serverAddress, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverAddressIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isGetDspIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$isGetDsp(), false);
                String realmGet$channelId = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$channelId();
                if (realmGet$channelId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.channelIdIndex, rowIndex, realmGet$channelId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.channelIdIndex, rowIndex, false);
                }
                String realmGet$token = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tokenIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.rotationIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$rotation(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoStartIndex, rowIndex, ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface)object).realmGet$isAutoStart(), false);

                // The list of a just-created row starts empty, so as in the single-object form
                // only an empty source list takes the in-place branch.
                OsList subtitleRealmObjectRealmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subtitleRealmObjectRealmListIndex);
                RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject> subtitleRealmObjectRealmListList = ((com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$subtitleRealmObjectRealmList();
                if (subtitleRealmObjectRealmListList != null && subtitleRealmObjectRealmListList.size() == subtitleRealmObjectRealmListOsList.size()) {
                    // For lists of equal lengths, overwrite each element in place instead of clearing the list.
                    int objectsCount = subtitleRealmObjectRealmListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject subtitleRealmObjectRealmListItem = subtitleRealmObjectRealmListList.get(i);
                        Long cacheItemIndexsubtitleRealmObjectRealmList = cache.get(subtitleRealmObjectRealmListItem);
                        if (cacheItemIndexsubtitleRealmObjectRealmList == null) {
                            cacheItemIndexsubtitleRealmObjectRealmList = com_torsania_player_sdk_dataRepository_local_db_entities_SubtitleRealmObjectRealmProxy.insertOrUpdate(realm, subtitleRealmObjectRealmListItem, cache);
                        }
                        subtitleRealmObjectRealmListOsList.setRow(i, cacheItemIndexsubtitleRealmObjectRealmList);
                    }
                } else {
                    // The list is cleared and rebuilt in source order; a null source list leaves
                    // it empty.
                    subtitleRealmObjectRealmListOsList.removeAll();
                    if (subtitleRealmObjectRealmListList != null) {
                        for (com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject subtitleRealmObjectRealmListItem : subtitleRealmObjectRealmListList) {
                            Long cacheItemIndexsubtitleRealmObjectRealmList = cache.get(subtitleRealmObjectRealmListItem);
                            if (cacheItemIndexsubtitleRealmObjectRealmList == null) {
                                cacheItemIndexsubtitleRealmObjectRealmList = com_torsania_player_sdk_dataRepository_local_db_entities_SubtitleRealmObjectRealmProxy.insertOrUpdate(realm, subtitleRealmObjectRealmListItem, cache);
                            }
                            subtitleRealmObjectRealmListOsList.addRow(cacheItemIndexsubtitleRealmObjectRealmList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object and follows the subtitle list down to maxDepth
     * levels. A null object, or a currentDepth beyond maxDepth, gives null. cache maps each
     * managed object to its copy and to the smallest depth it was copied at, so an object reached
     * twice yields one copy.
     */
    public static com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject createDetachedCopy(com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
         com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at this depth or deeper before, so the earlier copy already holds at
                // least as much of the graph.
                return (com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject)cachedObject.object;
            }
             // Example with maxDepth 2: an object first copied at depth 2 has a null list. Met
             // again at depth 1, it fails the check above (1 < 2), so the same copy is refilled
             // below and now gets its list.
             com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject  unmanagedCopy = (com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject) cachedObject.object;
            // Recording the shallower depth means later visits at that depth or deeper reuse this
            // copy without refilling it.
            cachedObject.minDepth = currentDepth;
            unmanagedObject = unmanagedCopy;
        } else {
            unmanagedObject = new com.torsania.player.sdk.dataRepository.local.db.entities.PlayerInfoRealmObject ();
            // Cached before the fields are copied, so a path that leads back to this object
            // returns the copy being built.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface unmanagedCopy = (com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject;
        com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface realmSource = (com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject;
        // Scalars are copied through the getters, and each getter validates the source's Realm
        // first.
        unmanagedCopy.realmSet$positionId(realmSource.realmGet$positionId());
        unmanagedCopy.realmSet$taskSec(realmSource.realmGet$taskSec());
        unmanagedCopy.realmSet$heartSec(realmSource.realmGet$heartSec());
        unmanagedCopy.realmSet$reportSec(realmSource.realmGet$reportSec());
        unmanagedCopy.realmSet$timeZone(realmSource.realmGet$timeZone());
        unmanagedCopy.realmSet$volume(realmSource.realmGet$volume());
        unmanagedCopy.realmSet$dspStBar(realmSource.realmGet$dspStBar());
        unmanagedCopy.realmSet$pkgVer(realmSource.realmGet$pkgVer());
        unmanagedCopy.realmSet$rsvImgVer(realmSource.realmGet$rsvImgVer());
        unmanagedCopy.realmSet$vpnIp(realmSource.realmGet$vpnIp());
        unmanagedCopy.realmSet$areaId(realmSource.realmGet$areaId());
        unmanagedCopy.realmSet$startTime(realmSource.realmGet$startTime());
        unmanagedCopy.realmSet$closeTime(realmSource.realmGet$closeTime());
        unmanagedCopy.realmSet$serverAddress(realmSource.realmGet$serverAddress());
        unmanagedCopy.realmSet$isGetDsp(realmSource.realmGet$isGetDsp());
        unmanagedCopy.realmSet$channelId(realmSource.realmGet$channelId());
        unmanagedCopy.realmSet$token(realmSource.realmGet$token());
        unmanagedCopy.realmSet$rotation(realmSource.realmGet$rotation());
        unmanagedCopy.realmSet$isAutoStart(realmSource.realmGet$isAutoStart());

        // Deep copy of subtitleRealmObjectRealmList
        if (currentDepth == maxDepth) {
            // At the depth limit the list is not followed; the copy gets null, not an empty list.
            unmanagedCopy.realmSet$subtitleRealmObjectRealmList(null);
        } else {
            RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject> managedsubtitleRealmObjectRealmListList = realmSource.realmGet$subtitleRealmObjectRealmList();
            RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject> unmanagedsubtitleRealmObjectRealmListList = new RealmList<com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject>();
            unmanagedCopy.realmSet$subtitleRealmObjectRealmList(unmanagedsubtitleRealmObjectRealmListList);
            // Each subtitle is copied one level deeper, e.g. a top-level call at depth 0 copies
            // its subtitles at depth 1.
            int nextDepth = currentDepth + 1;
            int size = managedsubtitleRealmObjectRealmListList.size();
            for (int i = 0; i < size; i++) {
                // The subtitle proxy applies the same depth rules and shares this cache, so a
                // subtitle reached twice becomes one copy.
                com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject item = com_torsania_player_sdk_dataRepository_local_db_entities_SubtitleRealmObjectRealmProxy.createDetachedCopy(managedsubtitleRealmObjectRealmListList.get(i), nextDepth, maxDepth, cache);
                unmanagedsubtitleRealmObjectRealmListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Renders every field in schema order as {name:value} groups inside "PlayerInfoRealmObject =
     * proxy[...]". An object that is no longer valid prints "Invalid object" instead of reaching
     * the getters. The list shows only its size, e.g.
     * {subtitleRealmObjectRealmList:RealmList<SubtitleRealmObject>[2]}, so no subtitle contents
     * are read.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PlayerInfoRealmObject = proxy[");
        stringBuilder.append("{positionId:");
        stringBuilder.append(realmGet$positionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskSec:");
        stringBuilder.append(realmGet$taskSec());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heartSec:");
        stringBuilder.append(realmGet$heartSec());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reportSec:");
        stringBuilder.append(realmGet$reportSec());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeZone:");
        // Each nullable getter is called twice, once for the test and once for the value; null
        // prints as the text null.
        stringBuilder.append(realmGet$timeZone() != null ? realmGet$timeZone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{volume:");
        stringBuilder.append(realmGet$volume());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dspStBar:");
        stringBuilder.append(realmGet$dspStBar());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pkgVer:");
        stringBuilder.append(realmGet$pkgVer() != null ? realmGet$pkgVer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rsvImgVer:");
        stringBuilder.append(realmGet$rsvImgVer() != null ? realmGet$rsvImgVer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vpnIp:");
        stringBuilder.append(realmGet$vpnIp() != null ? realmGet$vpnIp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areaId:");
        stringBuilder.append(realmGet$areaId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(realmGet$startTime() != null ? realmGet$startTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{closeTime:");
        stringBuilder.append(realmGet$closeTime() != null ? realmGet$closeTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverAddress:");
        stringBuilder.append(realmGet$serverAddress() != null ? realmGet$serverAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isGetDsp:");
        stringBuilder.append(realmGet$isGetDsp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{channelId:");
        stringBuilder.append(realmGet$channelId() != null ? realmGet$channelId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{token:");
        stringBuilder.append(realmGet$token() != null ? realmGet$token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rotation:");
        stringBuilder.append(realmGet$rotation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAutoStart:");
        stringBuilder.append(realmGet$isAutoStart());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitleRealmObjectRealmList:");
        // Only size() is read from the managed list; its items are never fetched.
        stringBuilder.append("RealmList<SubtitleRealmObject>[").append(realmGet$subtitleRealmObjectRealmList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives static helpers and other proxies access to this object's Realm and row, as used by the
     * managed-object checks in copyOrUpdate and insert.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row, not its field values: Realm path, table name and row
     * index, combined with the usual 17/31 scheme. The index is folded to 32 bits by xoring its
     * halves; index 5 contributes 5, and index 4294967296 (2^32) contributes 1. It agrees with
     * equals, which compares the same three parts.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they refer to the same row: same exact class, same Realm path,
     * same table name and same row index. Field values are never compared, so two separate proxy
     * instances for one row are equal. A plain PlayerInfoRealmObject never equals a proxy, because
     * the class check fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxy otherPlayerInfoRealmObject = (com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherPlayerInfoRealmObject.proxyState.getRealm$realm().getPath();
        // Paths match when both are null or both are equal strings.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherPlayerInfoRealmObject.proxyState.getRow$realm().getTable().getName();
        // The table name is compared the same way as the path.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, once path and table have matched.
        if (proxyState.getRow$realm().getIndex() != otherPlayerInfoRealmObject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}

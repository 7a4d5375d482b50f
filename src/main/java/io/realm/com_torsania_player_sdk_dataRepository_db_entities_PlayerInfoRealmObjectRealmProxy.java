/*
 * Binds the PlayerInfoRealmObject model to a Realm table through a proxy subclass whose
 * realmGet$/realmSet$ accessors read and write the columns of one row. A column-info object maps
 * each field name to a column key. Static helpers describe the expected schema, create managed
 * objects from JSON objects or JSON streams, and copy unmanaged graphs into a realm (copy,
 * copyOrUpdate). Others bulk-write objects through native table calls (insert, insertOrUpdate) or
 * build unmanaged copies back out (createDetachedCopy). Each element of the subtitle link list
 * goes to the matching SubtitleRealmObject proxy helper, and one identity cache per operation is
 * shared, so an element reached twice maps to one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torsania.player.sdk.dataRepository.db.entities.PlayerInfoRealmObject;
import com.torsania.player.sdk.dataRepository.db.entities.SubtitleRealmObject;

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
 * Each instance stands for one stored row. proxyState carries the realm and the row, columnInfo
 * turns field names into column keys, and the RealmList built for the subtitle column is kept in a
 * field. The accessors are overridden, so reads and writes go to the row instead of the model's
 * own fields. Identity in equals and hashCode is by realm path, table name and row index.
 */
public class com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxy extends PlayerInfoRealmObject
    implements RealmObjectProxy, com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface {

    /**
     * Holds the resolved column key for each of the twenty persisted fields of the
     * PlayerInfoRealmObject table, plus the highest column index. Accessors can then address
     * columns by number instead of looking them up by name on every call.
     */
    static final class PlayerInfoRealmObjectColumnInfo extends ColumnInfo {
        /**
         * Each index field is filled once from the schema by the first constructor and afterwards
         * only copied. A field added to the model needs a field here, a line in both the schema
         * constructor and copy(src, dst), and matching accessors.
         */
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
         * The largest column index reported by the table schema; copy() passes it to
         * OsObjectBuilder as the size of the value set it prepares for a new row.
         */
        long maxColumnIndexValue;

        /**
         * Resolves column keys by looking up each property of the PlayerInfoRealmObject table in
         * the given schema. The Java field name and the stored column name are passed as the same
         * string for all twenty properties.
         */
        PlayerInfoRealmObjectColumnInfo(OsSchemaInfo schemaInfo) {
            // The twenty handed to the base class equals the number of addColumnDetails calls that
            // follow, and the two should change together.
            super(20);
            // The lookup name is the same literal that getSimpleClassName returns and
            // ClassNameHelper.INTERNAL_CLASS_NAME holds, and the expected schema is built under
            // that name too.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PlayerInfoRealmObject");
            // addColumnDetails records the name-to-key pair in the base class and returns the key,
            // which is kept here for the positionId accessors.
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
            // This column holds links to rows of the SubtitleRealmObject table, not a value. Its
            // key is passed to getModelList to open the list.
            this.subtitleRealmObjectRealmListIndex = addColumnDetails("subtitleRealmObjectRealmList", "subtitleRealmObjectRealmList", objectSchemaInfo);
            // Read after the keys, from the same schema object they came from.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base class takes the mutability flag, and
         * copy(src, this) then carries over every column key.
         */
        PlayerInfoRealmObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class produce a mutable or immutable duplicate of this column map without
         * knowing its concrete type.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PlayerInfoRealmObjectColumnInfo(this, mutable);
        }

        /**
         * Copies every column key and the max column index from one column map to another. Both
         * arguments are cast to this class, so column info of another model type throws
         * ClassCastException. A field left out here keeps its Java default in copies made by the
         * copy constructor.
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
            // Copied along with the keys because copy() sizes its OsObjectBuilder from this value.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialized and returned by getExpectedObjectSchemaInfo, so
     * every caller gets the same schema description instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread's object context and null until then. Every
     * accessor reads column keys from it.
     */
    private PlayerInfoRealmObjectColumnInfo columnInfo;
    /**
     * Links this proxy to its realm and row, and records the construction state, the
     * accept-default flag and the excluded field names. It is created at most once per instance,
     * because realm$injectObjectContext returns early when it is already set.
     */
    private ProxyState<PlayerInfoRealmObject> proxyState;
    /**
     * Wrapper around the subtitle link list, created on first access. Once built,
     * realmGet$subtitleRealmObjectRealmList returns this same instance on every later call.
     */
    private RealmList<SubtitleRealmObject> subtitleRealmObjectRealmListRealmList;

    /**
     * Package-private: instances come from newProxyInstance, which fills the thread's object
     * context first. The body dereferences proxyState, so realm$injectObjectContext must already
     * have run for this instance. After this call, setters no longer treat writes as
     * construction-time defaults.
     */
    com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, accept-default flag and excluded field names from the
     * thread-local object context into a new ProxyState. The caller must have set that context
     * beforehand; newProxyInstance sets it, and clears it once the constructor returns.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call does nothing, so the state taken from the context on the first call is not
        // replaced by a later, unrelated context.
        if (this.proxyState != null) {
            return;
        }
        // BaseRealm.objectContext is per thread, so this reads only what the current thread placed
        // there.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds this model's column info, which newProxyInstance
        // ensures by looking it up for PlayerInfoRealmObject.class.
        this.columnInfo = (PlayerInfoRealmObjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PlayerInfoRealmObject>(this);
        // The realm and the row come from the context exactly as the caller set them, and
        // realm$injectObjectContext does not set them again.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called while the object is still under construction write their
        // values to the row; newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of fields whose construction-time values are ignored; of the setters here, only
        // the list setter consults it.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the 64-bit value straight from the row. No cast is needed because both the column and
     * the field are long.
     */
    @Override
    public long realmGet$positionId() {
        // checkIfValid runs before the row is touched. A closed realm, or access from a thread
        // other than the realm's own, fails here with an exception instead of reading the row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.positionIdIndex);
    }

    /**
     * Works in two modes. Once construction has finished, the value goes straight to the row after
     * a validity check. During construction it is written only when the proxy accepts default
     * values, and then through the table with the trailing flag set to true. With accept-default
     * off, a value assigned while the proxy is being built is dropped.
     */
    @Override
    public void realmSet$positionId(long value) {
        // isUnderConstruction stays true until the constructor calls setConstructionFinished, so
        // this branch covers every call made after the proxy exists.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.positionIdIndex, value);
            return;
        }
        // With accept-default off, nothing is written and the method returns silently, so a
        // construction-time value does not reach the row.
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            // The row is addressed through its table and row index instead of Row.setLong, so that
            // the final true argument can be passed along.
            row.getTable().setLong(columnInfo.positionIdIndex, row.getIndex(), value, true);
        }
    }

    /**
     * The column stores a 64-bit integer and the getter narrows it to int. A stored 4294967301
     * (2^32 + 5) would come back as 5, but values written through the int setter fit without
     * change.
     */
    @Override
    public int realmGet$taskSec() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.taskSecIndex);
    }

    /**
     * The int argument widens to long without loss. For example, -1 is stored as -1 and read back
     * as -1 by the getter.
     */
    @Override
    public void realmSet$taskSec(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.taskSecIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.taskSecIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Same narrowing read as taskSec: only the low 32 bits of the stored long are returned.
     */
    @Override
    public int realmGet$heartSec() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heartSecIndex);
    }

    /**
     * An int passed here is widened for the long column. Writes follow the same construction gate
     * as positionId.
     */
    @Override
    public void realmSet$heartSec(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.heartSecIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heartSecIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Narrowing read: a stored 300 comes back as 300, and only values outside the int range would
     * change.
     */
    @Override
    public int realmGet$reportSec() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.reportSecIndex);
    }

    /**
     * After construction the value is written to the row at once; nothing is buffered in the
     * proxy.
     */
    @Override
    public void realmSet$reportSec(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.reportSecIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.reportSecIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Returns null when the column holds null. The schema declares this string column as not
     * required, so null is a legal stored value.
     */
    @Override
    public String realmGet$timeZone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.timeZoneIndex);
    }

    /**
     * String setters branch on null because a null is stored with a separate setNull call, not
     * through setString. The construction-time branch makes the same split through the table, with
     * the trailing flag set.
     */
    @Override
    public void realmSet$timeZone(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // null clears the column instead of storing an empty string, so realmGet$timeZone
            // returns null afterwards.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.timeZoneIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.timeZoneIndex, value);
            return;
        }
        // When accept-default is off, a timeZone assigned during construction is skipped, whether
        // it is null or not.
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeZoneIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.timeZoneIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Narrowed from the row's long column, like the other int fields.
     */
    @Override
    public int realmGet$volume() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.volumeIndex);
    }

    /**
     * No range check is made: any int, negatives included, is stored as given.
     */
    @Override
    public void realmSet$volume(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.volumeIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.volumeIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Returns a primitive from a column the schema marks required, so there is no null case to
     * handle.
     */
    @Override
    public boolean realmGet$dspStBar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.dspStBarIndex);
    }

    /**
     * Boolean setters have no null path; the primitive argument is written as it is.
     */
    @Override
    public void realmSet$dspStBar(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.dspStBarIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dspStBarIndex, row.getIndex(), value, true);
        }
    }

    /**
     * May return null, which toString prints as the text null.
     */
    @Override
    public String realmGet$pkgVer() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pkgVerIndex);
    }

    /**
     * Mirrors the timeZone setter: null goes to setNull and anything else to setString, with the
     * same construction-time gate.
     */
    @Override
    public void realmSet$pkgVer(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pkgVerIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.pkgVerIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pkgVerIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pkgVerIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Nullable string read; an empty string and null are distinct stored values.
     */
    @Override
    public String realmGet$rsvImgVer() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.rsvImgVerIndex);
    }

    /**
     * During construction with accept-default on, a null is still written, as a null default,
     * instead of being skipped.
     */
    @Override
    public void realmSet$rsvImgVer(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.rsvImgVerIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.rsvImgVerIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rsvImgVerIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rsvImgVerIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Returns the stored string unchanged; no format is checked on read or on write.
     */
    @Override
    public String realmGet$vpnIp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vpnIpIndex);
    }

    /**
     * The value is not validated before it is stored, so whatever string is passed is what the
     * getter returns later.
     */
    @Override
    public void realmSet$vpnIp(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.vpnIpIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.vpnIpIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vpnIpIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.vpnIpIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Narrowing read from the long column; a stored 12 is returned as 12.
     */
    @Override
    public int realmGet$areaId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.areaIdIndex);
    }

    /**
     * Same construction gate as the other int setters; the int widens to long for storage.
     */
    @Override
    public void realmSet$areaId(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.areaIdIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.areaIdIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Stored as a plain string column; the proxy does no parsing or conversion.
     */
    @Override
    public String realmGet$startTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.startTimeIndex);
    }

    /**
     * Any string is accepted, and the proxy does not interpret its content.
     */
    @Override
    public void realmSet$startTime(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.startTimeIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.startTimeIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.startTimeIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Nullable string read, handled like startTime.
     */
    @Override
    public String realmGet$closeTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.closeTimeIndex);
    }

    /**
     * null clears the column, so the getter returns null until a new string is set.
     */
    @Override
    public void realmSet$closeTime(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.closeTimeIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.closeTimeIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.closeTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.closeTimeIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Nullable string read straight from the row.
     */
    @Override
    public String realmGet$serverAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.serverAddressIndex);
    }

    /**
     * Strings are written unchanged; the setter only tells null apart from non-null.
     */
    @Override
    public void realmSet$serverAddress(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.serverAddressIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.serverAddressIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serverAddressIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.serverAddressIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Required boolean, read directly from the row.
     */
    @Override
    public boolean realmGet$isGetDsp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isGetDspIndex);
    }

    /**
     * Same two-mode write as dspStBar.
     */
    @Override
    public void realmSet$isGetDsp(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isGetDspIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isGetDspIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Nullable string read; returns null when the column is null.
     */
    @Override
    public String realmGet$channelId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.channelIdIndex);
    }

    /**
     * null goes to setNull and other strings to setString. During construction the accept-default
     * flag gates the write.
     */
    @Override
    public void realmSet$channelId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.channelIdIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.channelIdIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.channelIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.channelIdIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Returned exactly as stored, null included.
     */
    @Override
    public String realmGet$token() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tokenIndex);
    }

    /**
     * Same null split and construction gate as the other string setters. toString prints whatever
     * is stored here.
     */
    @Override
    public void realmSet$token(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.tokenIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.tokenIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tokenIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tokenIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Narrowed from long like the other int columns; the proxy enforces no range.
     */
    @Override
    public int realmGet$rotation() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rotationIndex);
    }

    /**
     * Any int is stored unchanged, negatives included.
     */
    @Override
    public void realmSet$rotation(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.rotationIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rotationIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Required boolean, read directly from the row.
     */
    @Override
    public boolean realmGet$isAutoStart() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isAutoStartIndex);
    }

    /**
     * Same two-mode write as the other boolean setters.
     */
    @Override
    public void realmSet$isAutoStart(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isAutoStartIndex, value);
            return;
        }
        if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAutoStartIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Returns a RealmList backed by the row's link list. The first call builds it from
     * getModelList and caches it in a field, so later calls return the same instance. Changes made
     * through it go to the stored list.
     */
    @Override
    public RealmList<SubtitleRealmObject> realmGet$subtitleRealmObjectRealmList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (subtitleRealmObjectRealmListRealmList != null) {
            return subtitleRealmObjectRealmListRealmList;
        } else {
            // getModelList opens the link list for the given column of this row. The RealmList
            // below wraps it with the SubtitleRealmObject class and this proxy's realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.subtitleRealmObjectRealmListIndex);
            subtitleRealmObjectRealmListRealmList = new RealmList<SubtitleRealmObject>(SubtitleRealmObject.class, osList, proxyState.getRealm$realm());
            return subtitleRealmObjectRealmListRealmList;
        }
    }

    /**
     * Replaces the stored link list with the given elements. During construction it writes only
     * when accept-default is on and the field is not excluded, and unmanaged elements are first
     * copied into the realm. After construction, a list of the same length is overwritten position
     * by position; any other length empties the stored list and appends, and null empties it.
     */
    @Override
    public void realmSet$subtitleRealmObjectRealmList(RealmList<SubtitleRealmObject> value) {
        // Construction-time handling only; once the proxy is finished, control goes straight to
        // the validity check below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts this field name in the excluded list when the
            // JSON carries it. A list assigned while the proxy is being built is then not stored
            // before the JSON contents are added.
            if (proxyState.getExcludeFields$realm().contains("subtitleRealmObjectRealmList")) {
                return;
            }
            // Copy unmanaged items into the Realm before linking them
            if (value != null && !value.isManaged()) {
                // The caller's list is kept under another name and value is rebound to a new list,
                // so the argument itself is not modified.
                RealmList<SubtitleRealmObject> uncheckedValue = value;
                // The cast needs a typed Realm, because copyToRealm below is a Realm method.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = new RealmList<SubtitleRealmObject>();
                for (SubtitleRealmObject item : uncheckedValue) {
                    // null elements and elements that are already managed are added unchanged;
                    // only unmanaged ones are copied.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // copyToRealm creates a row for the item and returns its managed proxy,
                        // which is the kind of object the link list can hold.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The validity check runs in both modes before the link list is opened.
        proxyState.getRealm$realm().checkIfValid();
        // A fresh OsList is opened here instead of the cached RealmList field, so the write goes
        // directly to the stored list.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.subtitleRealmObjectRealmListIndex);
        // Same length: overwrite the rows in place
        if (value != null && value.size() == osList.size()) {
            // Example: a stored list [a, b, c] and a new list [x, y, z] call setRow at positions
            // 0, 1 and 2. The result is [x, y, z], with no removals.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SubtitleRealmObject linkedObject = value.get(i);
                // checkValidObject rejects any element it does not accept before that element's
                // row key is read. The write stops at that position, and the positions before it
                // have already been written.
                proxyState.checkValidObject(linkedObject);
                // Each element is cast to RealmObjectProxy to reach its row, because the stored
                // list holds row keys, not objects.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different length or null: the stored list is emptied first. Example: a stored [a, b,
            // c] and a new [x, y] give removeAll, then addRow for x and for y.
            osList.removeAll();
            // A null leaves the stored list empty, since the link list itself is never set to
            // null.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SubtitleRealmObject linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Rows are appended in the order of the given list.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());

            }
        }
    }

    /**
     * Describes the table this proxy expects: twenty persisted properties, integers and booleans
     * marked required, strings optional, and one link list to SubtitleRealmObject. The three
     * boolean arguments are, in order, primary key, indexed and required; no property here is a
     * primary key or indexed.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 20 is the number of persisted properties and 0 the number of computed ones; both must
        // agree with the add calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PlayerInfoRealmObject", 20, 0);
        // Integer, not a primary key, not indexed, required. This matches the long field and the
        // JSON helpers that reject null for it.
        builder.addPersistedProperty("positionId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("taskSec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("heartSec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("reportSec", RealmFieldType.INTEGER, false, false, true);
        // The trailing false makes timeZone optional, which is why its setters accept null.
        builder.addPersistedProperty("timeZone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("volume", RealmFieldType.INTEGER, false, false, true);
        // Booleans are required like the integers, so a JSON null for them throws.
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
        // A link list property names its target table, here SubtitleRealmObject, instead of taking
        // the required flags.
        builder.addPersistedLinkProperty("subtitleRealmObjectRealmList", RealmFieldType.LIST, "SubtitleRealmObject");
        return builder.build();
    }

    /**
     * Returns the single schema description built when the class was initialized.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info against a concrete schema. The keys it records come from that schema, not
     * from the expected description above.
     */
    public static PlayerInfoRealmObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PlayerInfoRealmObjectColumnInfo(schemaInfo);
    }

    /**
     * The literal must stay equal to the name used in the column-info lookup and in the schema
     * builder.
     */
    public static String getSimpleClassName() {
        return "PlayerInfoRealmObject";
    }

    /**
     * Exposes the table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PlayerInfoRealmObject";
    }

    /**
     * Creates a managed PlayerInfoRealmObject and fills it from a JSON object. Only keys present
     * in the JSON are applied; absent ones keep what createObjectInternal set. JSON null on an
     * integer or boolean field throws IllegalArgumentException, while on a string field it stores
     * null. The update flag is passed unchanged to the subtitle elements. The row is created
     * first, so an exception part-way leaves it in the realm with the fields set so far.
     */
    @SuppressWarnings("cast")
    public static PlayerInfoRealmObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // At most one field is ever excluded here, hence the initial capacity of one.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("subtitleRealmObjectRealmList")) {
            excludeFields.add("subtitleRealmObjectRealmList");
        }
        // The true argument accepts default values during construction, so construction-time
        // values reach the row for every field not in excludeFields.
        PlayerInfoRealmObject obj = realm.createObjectInternal(PlayerInfoRealmObject.class, true, excludeFields);

        if (json.has("positionId")) {
            // isNull is checked before reading, so a JSON null on a required column fails with a
            // message naming the field instead of a parse error.
            if (json.isNull("positionId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'positionId' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$positionId((long) json.getLong("positionId"));
            }
        }
        // getInt follows org.json coercion: a numeric string such as "30" is read as 30, and a
        // value that cannot be coerced raises JSONException.
        if (json.has("taskSec")) {
            if (json.isNull("taskSec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'taskSec' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$taskSec((int) json.getInt("taskSec"));
            }
        }
        if (json.has("heartSec")) {
            if (json.isNull("heartSec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'heartSec' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$heartSec((int) json.getInt("heartSec"));
            }
        }
        if (json.has("reportSec")) {
            if (json.isNull("reportSec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reportSec' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$reportSec((int) json.getInt("reportSec"));
            }
        }
        // A JSON null here becomes a null column value through the string setter.
        if (json.has("timeZone")) {
            if (json.isNull("timeZone")) {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$timeZone(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$timeZone((String) json.getString("timeZone"));
            }
        }
        if (json.has("volume")) {
            if (json.isNull("volume")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'volume' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$volume((int) json.getInt("volume"));
            }
        }
        // getBoolean accepts a JSON boolean, and org.json also accepts the strings true and false
        // in any letter case.
        if (json.has("dspStBar")) {
            if (json.isNull("dspStBar")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dspStBar' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$dspStBar((boolean) json.getBoolean("dspStBar"));
            }
        }
        if (json.has("pkgVer")) {
            if (json.isNull("pkgVer")) {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$pkgVer(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$pkgVer((String) json.getString("pkgVer"));
            }
        }
        if (json.has("rsvImgVer")) {
            if (json.isNull("rsvImgVer")) {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$rsvImgVer(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$rsvImgVer((String) json.getString("rsvImgVer"));
            }
        }
        if (json.has("vpnIp")) {
            if (json.isNull("vpnIp")) {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$vpnIp(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$vpnIp((String) json.getString("vpnIp"));
            }
        }
        if (json.has("areaId")) {
            if (json.isNull("areaId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'areaId' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$areaId((int) json.getInt("areaId"));
            }
        }
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$startTime(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$startTime((String) json.getString("startTime"));
            }
        }
        if (json.has("closeTime")) {
            if (json.isNull("closeTime")) {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$closeTime(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$closeTime((String) json.getString("closeTime"));
            }
        }
        if (json.has("serverAddress")) {
            if (json.isNull("serverAddress")) {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$serverAddress(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$serverAddress((String) json.getString("serverAddress"));
            }
        }
        if (json.has("isGetDsp")) {
            if (json.isNull("isGetDsp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isGetDsp' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$isGetDsp((boolean) json.getBoolean("isGetDsp"));
            }
        }
        if (json.has("channelId")) {
            if (json.isNull("channelId")) {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$channelId(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$channelId((String) json.getString("channelId"));
            }
        }
        if (json.has("token")) {
            if (json.isNull("token")) {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$token(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$token((String) json.getString("token"));
            }
        }
        if (json.has("rotation")) {
            if (json.isNull("rotation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rotation' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$rotation((int) json.getInt("rotation"));
            }
        }
        if (json.has("isAutoStart")) {
            if (json.isNull("isAutoStart")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAutoStart' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$isAutoStart((boolean) json.getBoolean("isAutoStart"));
            }
        }
        // The list is handled last. null empties the stored list; an array clears the list and
        // then adds one subtitle per element, in array order.
        if (json.has("subtitleRealmObjectRealmList")) {
            if (json.isNull("subtitleRealmObjectRealmList")) {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$subtitleRealmObjectRealmList(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmGet$subtitleRealmObjectRealmList().clear();
                // getJSONArray throws JSONException if the value is not an array.
                JSONArray array = json.getJSONArray("subtitleRealmObjectRealmList");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; getJSONObject throws otherwise.
                    JSONObject item = array.getJSONObject(i);
                    // Each element becomes its own managed subtitle through the subtitle proxy's
                    // JSON helper and is then appended. An array of three objects, for example,
                    // leaves three links in the same order.
                    SubtitleRealmObject realmObjectList = com_torsania_player_sdk_dataRepository_db_entities_SubtitleRealmObjectRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmGet$subtitleRealmObjectRealmList().add(realmObjectList);
                }
            }
        }
        // The returned object is managed, since it came from createObjectInternal.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged PlayerInfoRealmObject, then copies it
     * into the realm in one step. Unknown names are skipped, and JSON null on a required field
     * throws IllegalArgumentException after the null token is consumed. A subtitle array is read
     * element by element through the subtitle proxy's stream reader. Unlike the JSON-object path,
     * nothing is written to the realm until the whole object has been read.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static PlayerInfoRealmObject createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain model instance, not a proxy, so the setters below store into its own fields.
        PlayerInfoRealmObject obj = new PlayerInfoRealmObject();
        // The reader must be positioned at the start of an object; beginObject fails otherwise.
        reader.beginObject();
        // Keys may arrive in any order; each one is matched by name in the chain below.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("positionId")) {
                // peek chooses the branch without consuming the value.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is left just past
                    // the offending value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'positionId' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$positionId((long) reader.nextLong());
                }
            } else if (name.equals("taskSec")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'taskSec' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$taskSec((int) reader.nextInt());
                }
            } else if (name.equals("heartSec")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'heartSec' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$heartSec((int) reader.nextInt());
                }
            } else if (name.equals("reportSec")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reportSec' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$reportSec((int) reader.nextInt());
                }
            } else if (name.equals("timeZone")) {
                // For string fields, a JSON null is consumed and stored as null instead of
                // throwing.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$timeZone(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$timeZone((String) reader.nextString());
                }
            } else if (name.equals("volume")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'volume' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$volume((int) reader.nextInt());
                }
            } else if (name.equals("dspStBar")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dspStBar' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$dspStBar((boolean) reader.nextBoolean());
                }
            } else if (name.equals("pkgVer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$pkgVer(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$pkgVer((String) reader.nextString());
                }
            } else if (name.equals("rsvImgVer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$rsvImgVer(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$rsvImgVer((String) reader.nextString());
                }
            } else if (name.equals("vpnIp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$vpnIp(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$vpnIp((String) reader.nextString());
                }
            } else if (name.equals("areaId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'areaId' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$areaId((int) reader.nextInt());
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$startTime(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$startTime((String) reader.nextString());
                }
            } else if (name.equals("closeTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$closeTime(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$closeTime((String) reader.nextString());
                }
            } else if (name.equals("serverAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$serverAddress(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$serverAddress((String) reader.nextString());
                }
            } else if (name.equals("isGetDsp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isGetDsp' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$isGetDsp((boolean) reader.nextBoolean());
                }
            } else if (name.equals("channelId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$channelId(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$channelId((String) reader.nextString());
                }
            } else if (name.equals("token")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$token(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$token((String) reader.nextString());
                }
            } else if (name.equals("rotation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rotation' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$rotation((int) reader.nextInt());
                }
            } else if (name.equals("isAutoStart")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAutoStart' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$isAutoStart((boolean) reader.nextBoolean());
                }
            } else if (name.equals("subtitleRealmObjectRealmList")) {
                // A null list sets the field to null on the unmanaged object. copy skips a null
                // source list when the object is copied in.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$subtitleRealmObjectRealmList(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmSet$subtitleRealmObjectRealmList(new RealmList<SubtitleRealmObject>());
                    // The field was given a new empty RealmList just before, so items are appended
                    // to a fresh list.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read as a subtitle object by the subtitle proxy,
                        // which leaves the reader after that element.
                        SubtitleRealmObject item = com_torsania_player_sdk_dataRepository_db_entities_SubtitleRealmObjectRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) obj).realmGet$subtitleRealmObjectRealmList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Names not belonging to the model are skipped together with their whole value,
                // nested objects included.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the caller's reader is positioned after this object.
        reader.endObject();
        // copyToRealm turns the unmanaged graph, subtitles included, into managed rows and returns
        // the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one. A proxy already in this realm file is returned
     * unchanged, and one managed on another thread is rejected. An object already copied in this
     * operation comes from the cache, and anything else goes to copy. The update flag is passed
     * through to copy.
     */
    public static PlayerInfoRealmObject copyOrUpdate(Realm realm, PlayerInfoRealmObjectColumnInfo columnInfo, PlayerInfoRealmObject object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only objects with a realm attached count as managed; an unmanaged object falls through
        // to the cache and copy path.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // threadId differs when the object's realm was opened on another thread, and copying
            // across threads is refused with IllegalArgumentException.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same file path means the object already lives in this realm, so no new row is
            // created. A managed object from a different file on the same thread is copied
            // instead.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies created earlier in the same operation, so an
        // object reached twice gets one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PlayerInfoRealmObject) cachedRealmObject;
        }

        // Everything not caught above becomes a new row through copy.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from every non-list field of the source object, wraps it in a proxy and
     * records that proxy in the cache. It then rebuilds the subtitle list, copying each element
     * through the subtitle proxy unless the cache already has it. No row is looked up by key, so
     * every call that gets past the cache makes a new row.
     */
    public static PlayerInfoRealmObject copy(Realm realm, PlayerInfoRealmObjectColumnInfo columnInfo, PlayerInfoRealmObject newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy can be called directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PlayerInfoRealmObject) cachedRealmObject;
        }

        // The table comes from the realm for the model class; the column keys in columnInfo must
        // belong to the same schema.
        Table table = realm.getTable(PlayerInfoRealmObject.class);
        // The builder collects values by column key and writes them together when createNewObject
        // is called; the flags are handed to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.positionIdIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$positionId());
        // The int getters feed addInteger through widening, so the values arrive unchanged in the
        // long columns.
        builder.addInteger(columnInfo.taskSecIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$taskSec());
        builder.addInteger(columnInfo.heartSecIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$heartSec());
        builder.addInteger(columnInfo.reportSecIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$reportSec());
        // A null string from the source is passed to the builder as it is, matching the optional
        // column.
        builder.addString(columnInfo.timeZoneIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$timeZone());
        builder.addInteger(columnInfo.volumeIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$volume());
        // Booleans go through addBoolean; the columns are required, so there is no null case.
        builder.addBoolean(columnInfo.dspStBarIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$dspStBar());
        builder.addString(columnInfo.pkgVerIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$pkgVer());
        builder.addString(columnInfo.rsvImgVerIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$rsvImgVer());
        builder.addString(columnInfo.vpnIpIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$vpnIp());
        builder.addInteger(columnInfo.areaIdIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$areaId());
        builder.addString(columnInfo.startTimeIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$startTime());
        builder.addString(columnInfo.closeTimeIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$closeTime());
        builder.addString(columnInfo.serverAddressIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$serverAddress());
        builder.addBoolean(columnInfo.isGetDspIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$isGetDsp());
        builder.addString(columnInfo.channelIdIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$channelId());
        builder.addString(columnInfo.tokenIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$token());
        builder.addInteger(columnInfo.rotationIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$rotation());
        builder.addBoolean(columnInfo.isAutoStartIndex, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$isAutoStart());

        // Create the underlying object and cache it before setting any list references,
        // so items already seen are taken from the cache.
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy bound to this realm; newProxyInstance hands the row over
        // through the thread's object context.
        com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add the fields that reference other Realm Objects through a list
        RealmList<SubtitleRealmObject> subtitleRealmObjectRealmListList = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) newObject).realmGet$subtitleRealmObjectRealmList();
        // A null source list is skipped, leaving the new row's list as it was created.
        if (subtitleRealmObjectRealmListList != null) {
            // The target is the new proxy's own RealmList, so adds write into the stored link
            // list.
            RealmList<SubtitleRealmObject> subtitleRealmObjectRealmListRealmList = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObjectCopy).realmGet$subtitleRealmObjectRealmList();
            // Cleared before filling, so the result holds exactly the source elements in source
            // order.
            subtitleRealmObjectRealmListRealmList.clear();
            for (int i = 0; i < subtitleRealmObjectRealmListList.size(); i++) {
                SubtitleRealmObject subtitleRealmObjectRealmListItem = subtitleRealmObjectRealmListList.get(i);
                // An element already seen in this operation reuses its managed copy, so a subtitle
                // that appears twice in the list links to one row twice.
                SubtitleRealmObject cachesubtitleRealmObjectRealmList = (SubtitleRealmObject) cache.get(subtitleRealmObjectRealmListItem);
                if (cachesubtitleRealmObjectRealmList != null) {
                    subtitleRealmObjectRealmListRealmList.add(cachesubtitleRealmObjectRealmList);
                } else {
                    // Other elements go through the subtitle proxy's copyOrUpdate with that
                    // model's column info and the same cache and flags.
                    subtitleRealmObjectRealmListRealmList.add(com_torsania_player_sdk_dataRepository_db_entities_SubtitleRealmObjectRealmProxy.copyOrUpdate(realm, (com_torsania_player_sdk_dataRepository_db_entities_SubtitleRealmObjectRealmProxy.SubtitleRealmObjectColumnInfo) realm.getSchema().getColumnInfo(SubtitleRealmObject.class), subtitleRealmObjectRealmListItem, update, cache, flags));
                }
            }
        }

        // The returned proxy is managed and is already stored in the cache under the source
        // object.
        return realmObjectCopy;
    }

    /**
     * Writes one object to a new row with native table setters and returns its row key. A proxy
     * already managed by this realm file is not copied; its existing key is returned. Null strings
     * are skipped instead of written. Each subtitle is resolved through the cache, or inserted
     * through the subtitle proxy, before it is appended to the link list.
     */
    public static long insert(Realm realm, PlayerInfoRealmObject object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // The check uses the file path only. A managed object of the same file returns its key
            // without touching the cache.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(PlayerInfoRealmObject.class);
        long tableNativePtr = table.getNativePtr();
        PlayerInfoRealmObjectColumnInfo columnInfo = (PlayerInfoRealmObjectColumnInfo) realm.getSchema().getColumnInfo(PlayerInfoRealmObject.class);
        // createRow adds an empty row and returns its key, which every setter below addresses.
        long objKey = OsObject.createRow(table);
        // Recorded in the cache before any link is written, so later references to the same object
        // within this operation reuse this key.
        cache.put(object, objKey);
        // The final false writes the value as a normal value, not as a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIdIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$positionId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.taskSecIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$taskSec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartSecIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$heartSec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reportSecIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$reportSec(), false);
        String realmGet$timeZone = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$timeZone();
        // Only non-null strings are written; a null leaves the column as the new row holds it.
        if (realmGet$timeZone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, objKey, realmGet$timeZone, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.volumeIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$volume(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dspStBarIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$dspStBar(), false);
        String realmGet$pkgVer = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$pkgVer();
        if (realmGet$pkgVer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pkgVerIndex, objKey, realmGet$pkgVer, false);
        }
        String realmGet$rsvImgVer = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$rsvImgVer();
        if (realmGet$rsvImgVer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rsvImgVerIndex, objKey, realmGet$rsvImgVer, false);
        }
        String realmGet$vpnIp = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$vpnIp();
        if (realmGet$vpnIp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vpnIpIndex, objKey, realmGet$vpnIp, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.areaIdIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$areaId(), false);
        String realmGet$startTime = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$startTime();
        if (realmGet$startTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, objKey, realmGet$startTime, false);
        }
        String realmGet$closeTime = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$closeTime();
        if (realmGet$closeTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.closeTimeIndex, objKey, realmGet$closeTime, false);
        }
        String realmGet$serverAddress = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$serverAddress();
        if (realmGet$serverAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverAddressIndex, objKey, realmGet$serverAddress, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGetDspIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$isGetDsp(), false);
        String realmGet$channelId = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$channelId();
        if (realmGet$channelId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.channelIdIndex, objKey, realmGet$channelId, false);
        }
        String realmGet$token = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, objKey, realmGet$token, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.rotationIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$rotation(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoStartIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$isAutoStart(), false);
        RealmList<SubtitleRealmObject> realmGet$subtitleRealmObjectRealmList = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$subtitleRealmObjectRealmList();
        // A null list writes no links.
        if (realmGet$subtitleRealmObjectRealmList != null) {
            // The OsList is opened on the row just created, so links are only appended here.
            OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.subtitleRealmObjectRealmListIndex);
            for (SubtitleRealmObject subtitleRealmObjectItem : realmGet$subtitleRealmObjectRealmList) {
                // The cache lookup keeps one subtitle from being inserted twice in the same
                // operation; a repeated element links to the same row again.
                Long cacheItemIndexsubtitleRealmObjectRealmList = cache.get(subtitleRealmObjectItem);
                if (cacheItemIndexsubtitleRealmObjectRealmList == null) {
                    // The subtitle proxy's insert returns the row key of the inserted or already
                    // managed element.
                    cacheItemIndexsubtitleRealmObjectRealmList = com_torsania_player_sdk_dataRepository_db_entities_SubtitleRealmObjectRealmProxy.insert(realm, subtitleRealmObjectItem, cache);
                }
                // Links are appended in the iteration order of the source list.
                osList.addRow(cacheItemIndexsubtitleRealmObjectRealmList);
            }
        }
        // The key identifies the new row and is also what the cache now holds for this object.
        return objKey;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are fetched once; then each
     * object not yet in the cache is written to a new row, as the single-object insert does.
     * Managed objects of this realm file are only recorded in the cache with their existing key.
     * Every element is cast to PlayerInfoRealmObject, so the iterator must yield only that type.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PlayerInfoRealmObject.class);
        long tableNativePtr = table.getNativePtr();
        PlayerInfoRealmObjectColumnInfo columnInfo = (PlayerInfoRealmObjectColumnInfo) realm.getSchema().getColumnInfo(PlayerInfoRealmObject.class);
        // Declared outside the loop and reassigned for each element; it carries nothing between
        // iterations.
        PlayerInfoRealmObject object = null;
        while (objects.hasNext()) {
            object = (PlayerInfoRealmObject) objects.next();
            // Objects already in the cache were handled earlier in this operation and are skipped,
            // so duplicates in the iterator produce one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // The key is cached, so links to this object later in the same operation
                        // resolve without another insert.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                        // Moves on without writing, since the row already exists.
                        continue;
                    }
                }
                // From here on the steps match the single-object insert for a new row.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIdIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$positionId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.taskSecIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$taskSec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heartSecIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$heartSec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reportSecIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$reportSec(), false);
                String realmGet$timeZone = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$timeZone();
                // Null strings are skipped here, as in the single insert.
                if (realmGet$timeZone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, objKey, realmGet$timeZone, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.volumeIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$volume(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dspStBarIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$dspStBar(), false);
                String realmGet$pkgVer = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$pkgVer();
                if (realmGet$pkgVer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pkgVerIndex, objKey, realmGet$pkgVer, false);
                }
                String realmGet$rsvImgVer = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$rsvImgVer();
                if (realmGet$rsvImgVer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rsvImgVerIndex, objKey, realmGet$rsvImgVer, false);
                }
                String realmGet$vpnIp = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$vpnIp();
                if (realmGet$vpnIp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vpnIpIndex, objKey, realmGet$vpnIp, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.areaIdIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$areaId(), false);
                String realmGet$startTime = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$startTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, objKey, realmGet$startTime, false);
                }
                String realmGet$closeTime = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$closeTime();
                if (realmGet$closeTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.closeTimeIndex, objKey, realmGet$closeTime, false);
                }
                String realmGet$serverAddress = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$serverAddress();
                if (realmGet$serverAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverAddressIndex, objKey, realmGet$serverAddress, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isGetDspIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$isGetDsp(), false);
                String realmGet$channelId = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$channelId();
                if (realmGet$channelId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.channelIdIndex, objKey, realmGet$channelId, false);
                }
                String realmGet$token = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, objKey, realmGet$token, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.rotationIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$rotation(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoStartIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$isAutoStart(), false);
                RealmList<SubtitleRealmObject> realmGet$subtitleRealmObjectRealmList = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$subtitleRealmObjectRealmList();
                // A null list again writes no links.
                if (realmGet$subtitleRealmObjectRealmList != null) {
                    OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.subtitleRealmObjectRealmListIndex);
                    for (SubtitleRealmObject subtitleRealmObjectItem : realmGet$subtitleRealmObjectRealmList) {
                        Long cacheItemIndexsubtitleRealmObjectRealmList = cache.get(subtitleRealmObjectItem);
                        if (cacheItemIndexsubtitleRealmObjectRealmList == null) {
                            cacheItemIndexsubtitleRealmObjectRealmList = com_torsania_player_sdk_dataRepository_db_entities_SubtitleRealmObjectRealmProxy.insert(realm, subtitleRealmObjectItem, cache);
                        }
                        osList.addRow(cacheItemIndexsubtitleRealmObjectRealmList);
                    }
                }
            }
        }
    }

    /**
     * Writes one object to a new row, like insert, with two differences. A null string is stored
     * explicitly as null. The subtitle list follows the same-length overwrite rule of the list
     * setter, with elements resolved through the subtitle proxy's insertOrUpdate. No primary key
     * is declared and no existing row is searched for, though a managed object of this realm file
     * still just returns its key.
     */
    public static long insertOrUpdate(Realm realm, PlayerInfoRealmObject object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // Same shortcut as insert: a proxy already managed by this realm file keeps its row.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(PlayerInfoRealmObject.class);
        long tableNativePtr = table.getNativePtr();
        PlayerInfoRealmObjectColumnInfo columnInfo = (PlayerInfoRealmObjectColumnInfo) realm.getSchema().getColumnInfo(PlayerInfoRealmObject.class);
        // A new row is created for every object that gets past the shortcut, and its key is cached
        // before any link is written.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIdIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$positionId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.taskSecIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$taskSec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heartSecIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$heartSec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reportSecIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$reportSec(), false);
        String realmGet$timeZone = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$timeZone();
        // A non-null value is written as a string; the else branch writes null explicitly.
        if (realmGet$timeZone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, objKey, realmGet$timeZone, false);
        } else {
            // Explicit null, where insert would leave the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.volumeIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$volume(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dspStBarIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$dspStBar(), false);
        String realmGet$pkgVer = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$pkgVer();
        if (realmGet$pkgVer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pkgVerIndex, objKey, realmGet$pkgVer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pkgVerIndex, objKey, false);
        }
        String realmGet$rsvImgVer = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$rsvImgVer();
        if (realmGet$rsvImgVer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rsvImgVerIndex, objKey, realmGet$rsvImgVer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rsvImgVerIndex, objKey, false);
        }
        String realmGet$vpnIp = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$vpnIp();
        if (realmGet$vpnIp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vpnIpIndex, objKey, realmGet$vpnIp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vpnIpIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.areaIdIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$areaId(), false);
        String realmGet$startTime = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$startTime();
        if (realmGet$startTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, objKey, realmGet$startTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, objKey, false);
        }
        String realmGet$closeTime = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$closeTime();
        if (realmGet$closeTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.closeTimeIndex, objKey, realmGet$closeTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.closeTimeIndex, objKey, false);
        }
        String realmGet$serverAddress = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$serverAddress();
        if (realmGet$serverAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverAddressIndex, objKey, realmGet$serverAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverAddressIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGetDspIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$isGetDsp(), false);
        String realmGet$channelId = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$channelId();
        if (realmGet$channelId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.channelIdIndex, objKey, realmGet$channelId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.channelIdIndex, objKey, false);
        }
        String realmGet$token = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, objKey, realmGet$token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tokenIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.rotationIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$rotation(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoStartIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$isAutoStart(), false);
        // Opened before the source list is read, so its current size can be compared.
        OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.subtitleRealmObjectRealmListIndex);
        RealmList<SubtitleRealmObject> realmGet$subtitleRealmObjectRealmList = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$subtitleRealmObjectRealmList();
        // Example: a source list of two subtitles against a stored list of size zero takes the
        // else branch, clears it and appends two rows. Equal sizes take the setRow path, and equal
        // sizes of zero write nothing.
        if (realmGet$subtitleRealmObjectRealmList != null && realmGet$subtitleRealmObjectRealmList.size() == osList.size()) {
                // Same length: overwrite the rows in place
                int objects = realmGet$subtitleRealmObjectRealmList.size();
                for (int i = 0; i < objects; i++) {
                    SubtitleRealmObject subtitleRealmObjectItem = realmGet$subtitleRealmObjectRealmList.get(i);
                    Long cacheItemIndexsubtitleRealmObjectRealmList = cache.get(subtitleRealmObjectItem);
                    if (cacheItemIndexsubtitleRealmObjectRealmList == null) {
                        // Elements not yet in the cache are written through the subtitle proxy's
                        // insertOrUpdate, and the returned key is then stored at position i.
                        cacheItemIndexsubtitleRealmObjectRealmList = com_torsania_player_sdk_dataRepository_db_entities_SubtitleRealmObjectRealmProxy.insertOrUpdate(realm, subtitleRealmObjectItem, cache);
                    }
                    // setRow replaces the link at position i without changing the list length.
                    osList.setRow(i, cacheItemIndexsubtitleRealmObjectRealmList);
                }
            } else {
                // Emptied first, so the result holds exactly the source elements; a null source
                // leaves it empty.
                osList.removeAll();
                // Only a non-null source adds links.
                if (realmGet$subtitleRealmObjectRealmList != null) {
                    for (SubtitleRealmObject subtitleRealmObjectItem : realmGet$subtitleRealmObjectRealmList) {
                        Long cacheItemIndexsubtitleRealmObjectRealmList = cache.get(subtitleRealmObjectItem);
                        if (cacheItemIndexsubtitleRealmObjectRealmList == null) {
                            cacheItemIndexsubtitleRealmObjectRealmList = com_torsania_player_sdk_dataRepository_db_entities_SubtitleRealmObjectRealmProxy.insertOrUpdate(realm, subtitleRealmObjectItem, cache);
                        }
                        // Appended in source order.
                        osList.addRow(cacheItemIndexsubtitleRealmObjectRealmList);
                    }
                }
            }
        // Returns the key of the row just written.
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate. Shared lookups are done once, and objects already in the cache
     * are skipped. Managed objects of this realm file are recorded with their existing key. Every
     * remaining object gets a new row with explicit nulls and the same-length list rule.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PlayerInfoRealmObject.class);
        long tableNativePtr = table.getNativePtr();
        PlayerInfoRealmObjectColumnInfo columnInfo = (PlayerInfoRealmObjectColumnInfo) realm.getSchema().getColumnInfo(PlayerInfoRealmObject.class);
        PlayerInfoRealmObject object = null;
        while (objects.hasNext()) {
            object = (PlayerInfoRealmObject) objects.next();
            // The cache check comes first, so an object listed twice is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    // Recorded in the cache and skipped, since its row already exists in this
                    // file.
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // A new row per object, cached before its fields and links are written.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIdIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$positionId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.taskSecIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$taskSec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heartSecIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$heartSec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reportSecIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$reportSec(), false);
                String realmGet$timeZone = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$timeZone();
                if (realmGet$timeZone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, objKey, realmGet$timeZone, false);
                } else {
                    // Null strings are stored as null here, unlike in the bulk insert.
                    Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneIndex, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.volumeIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$volume(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dspStBarIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$dspStBar(), false);
                String realmGet$pkgVer = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$pkgVer();
                if (realmGet$pkgVer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pkgVerIndex, objKey, realmGet$pkgVer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pkgVerIndex, objKey, false);
                }
                String realmGet$rsvImgVer = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$rsvImgVer();
                if (realmGet$rsvImgVer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rsvImgVerIndex, objKey, realmGet$rsvImgVer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rsvImgVerIndex, objKey, false);
                }
                String realmGet$vpnIp = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$vpnIp();
                if (realmGet$vpnIp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vpnIpIndex, objKey, realmGet$vpnIp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vpnIpIndex, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.areaIdIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$areaId(), false);
                String realmGet$startTime = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$startTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, objKey, realmGet$startTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, objKey, false);
                }
                String realmGet$closeTime = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$closeTime();
                if (realmGet$closeTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.closeTimeIndex, objKey, realmGet$closeTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.closeTimeIndex, objKey, false);
                }
                String realmGet$serverAddress = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$serverAddress();
                if (realmGet$serverAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverAddressIndex, objKey, realmGet$serverAddress, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverAddressIndex, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isGetDspIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$isGetDsp(), false);
                String realmGet$channelId = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$channelId();
                if (realmGet$channelId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.channelIdIndex, objKey, realmGet$channelId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.channelIdIndex, objKey, false);
                }
                String realmGet$token = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, objKey, realmGet$token, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tokenIndex, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.rotationIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$rotation(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAutoStartIndex, objKey, ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$isAutoStart(), false);
                // Opened per object on its new row and used for the size comparison below.
                OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.subtitleRealmObjectRealmListIndex);
                RealmList<SubtitleRealmObject> realmGet$subtitleRealmObjectRealmList = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) object).realmGet$subtitleRealmObjectRealmList();
                // Same rule as the single insertOrUpdate: equal lengths overwrite by position, and
                // any other length clears and appends.
                if (realmGet$subtitleRealmObjectRealmList != null && realmGet$subtitleRealmObjectRealmList.size() == osList.size()) {
                        // Same length: overwrite the rows in place
                        int objectCount = realmGet$subtitleRealmObjectRealmList.size();
                        // objectCount is taken from the source list once, before the loop.
                        for (int i = 0; i < objectCount; i++) {
                            SubtitleRealmObject subtitleRealmObjectItem = realmGet$subtitleRealmObjectRealmList.get(i);
                            Long cacheItemIndexsubtitleRealmObjectRealmList = cache.get(subtitleRealmObjectItem);
                            if (cacheItemIndexsubtitleRealmObjectRealmList == null) {
                                cacheItemIndexsubtitleRealmObjectRealmList = com_torsania_player_sdk_dataRepository_db_entities_SubtitleRealmObjectRealmProxy.insertOrUpdate(realm, subtitleRealmObjectItem, cache);
                            }
                            // Overwrites position i with the resolved subtitle key.
                            osList.setRow(i, cacheItemIndexsubtitleRealmObjectRealmList);
                        }
                    } else {
                        // The stored list is emptied before appending, and stays empty for a null
                        // source.
                        osList.removeAll();
                        if (realmGet$subtitleRealmObjectRealmList != null) {
                            for (SubtitleRealmObject subtitleRealmObjectItem : realmGet$subtitleRealmObjectRealmList) {
                                Long cacheItemIndexsubtitleRealmObjectRealmList = cache.get(subtitleRealmObjectItem);
                                if (cacheItemIndexsubtitleRealmObjectRealmList == null) {
                                    cacheItemIndexsubtitleRealmObjectRealmList = com_torsania_player_sdk_dataRepository_db_entities_SubtitleRealmObjectRealmProxy.insertOrUpdate(realm, subtitleRealmObjectItem, cache);
                                }
                                osList.addRow(cacheItemIndexsubtitleRealmObjectRealmList);
                            }
                        }
                    }
            }
        }
    }

    /**
     * Builds a proxy for an existing row. It passes the realm, the row and this model's column
     * info through the thread's object context, constructs the proxy, and clears the context
     * again. Accept-default is false and no field is excluded, so values set while the proxy is
     * being built are not written to the row.
     */
    private static com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // set must come before the constructor: the constructor body already uses proxyState,
        // which realm$injectObjectContext fills from this context.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PlayerInfoRealmObject.class), false, Collections.<String>emptyList());
        com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxy obj = new com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxy();
        // Cleared right away, so a later proxy constructed on this thread cannot pick up this
        // realm and row.
        objectContext.clear();
        return obj;
    }

    /**
     * Makes an unmanaged copy of a managed object, down to maxDepth levels of links, with
     * currentDepth counted from the object the caller passed. The cache maps each managed object
     * to its copy and to the shallowest depth it was met at, so an object met again maps to the
     * same copy. A null input, or a depth past maxDepth, returns null.
     */
    public static PlayerInfoRealmObject createDetachedCopy(PlayerInfoRealmObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: maxDepth 0 copies this object's fields but sets the subtitle list to null,
        // while maxDepth 1 also copies each subtitle at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cache entry holds the copy and the smallest depth at which it was made.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PlayerInfoRealmObject unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // When the object is met again at the same or a greater depth, the earlier copy
                // already reaches at least as far, so it is returned as it is.
                return (PlayerInfoRealmObject)cachedObject.object;
            }
            // When it is met at a shallower depth than before, the same copy object is refilled so
            // its links can reach further. Example: first copied at depth 2 and met now at depth
            // 1, minDepth becomes 1.
            unmanagedObject = (PlayerInfoRealmObject)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // First visit: a new plain model instance is made and cached before any field is
            // copied, so a later encounter of this object in the same copy finds it.
            unmanagedObject = new PlayerInfoRealmObject();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$positionId(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$positionId());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$taskSec(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$taskSec());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$heartSec(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$heartSec());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$reportSec(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$reportSec());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$timeZone(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$timeZone());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$volume(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$volume());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$dspStBar(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$dspStBar());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$pkgVer(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$pkgVer());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$rsvImgVer(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$rsvImgVer());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$vpnIp(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$vpnIp());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$areaId(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$areaId());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$startTime(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$startTime());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$closeTime(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$closeTime());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$serverAddress(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$serverAddress());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$isGetDsp(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$isGetDsp());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$channelId(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$channelId());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$token(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$token());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$rotation(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$rotation());
        ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$isAutoStart(((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$isAutoStart());

        // Deep copy of subtitleRealmObjectRealmList
        if (currentDepth == maxDepth) {
            ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$subtitleRealmObjectRealmList(null);
        } else {
            // Read from the managed source; at this point currentDepth is below maxDepth.
            RealmList<SubtitleRealmObject> managedsubtitleRealmObjectRealmList = ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) realmObject).realmGet$subtitleRealmObjectRealmList();
            // A fresh unmanaged list is attached to the copy and then filled, so the copy's field
            // and this local refer to the same list.
            RealmList<SubtitleRealmObject> unmanagedsubtitleRealmObjectRealmList = new RealmList<SubtitleRealmObject>();
            ((com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface) unmanagedObject).realmSet$subtitleRealmObjectRealmList(unmanagedsubtitleRealmObjectRealmList);
            // Subtitles sit one level deeper than this object.
            int nextDepth = currentDepth + 1;
            // The size is read once, and the managed list is then read by index.
            int size = managedsubtitleRealmObjectRealmList.size();
            for (int i = 0; i < size; i++) {
                // Each element is copied by the subtitle proxy at nextDepth, with the same
                // maxDepth and the shared cache.
                SubtitleRealmObject item = com_torsania_player_sdk_dataRepository_db_entities_SubtitleRealmObjectRealmProxy.createDetachedCopy(managedsubtitleRealmObjectRealmList.get(i), nextDepth, maxDepth, cache);
                unmanagedsubtitleRealmObjectRealmList.add(item);
            }
        }

        // The result is unmanaged, so changes to it do not reach the realm.
        return unmanagedObject;
    }

    /**
     * Builds a one-line text of every field, reading each through the row accessors. An object
     * that is no longer valid returns the fixed text Invalid object without reading. Example
     * output begins PlayerInfoRealmObject = proxy[{positionId:7},{taskSec:30} and ends with
     * {subtitleRealmObjectRealmList:RealmList<SubtitleRealmObject>[2]}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first, because the accessors below would throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Fields are listed in schema order, each wrapped in braces and separated by commas.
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
        // A null string prints as the text null.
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
        // The list is shown only by its size, not by its elements.
        stringBuilder.append("RealmList<SubtitleRealmObject>[").append(realmGet$subtitleRealmObjectRealmList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the realm helpers access to the realm and row behind this proxy; the static methods
     * reach it by casting to RealmObjectProxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, the table name and the row index, the same three values equals
     * compares, so equal proxies hash alike. Example: with a null path and table name, row index 5
     * gives 17 * 31 = 527, then 527 * 31 = 16337, then 16337 * 31 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // 17 and 31 are the usual seed and multiplier for combining several field hashes.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its high and low halves; for index 5 this
        // is just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class and point at the same row, meaning the
     * same realm file path, table name and row index. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so a plain PlayerInfoRealmObject is
        // never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxy aPlayerInfoRealmObject = (com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPlayerInfoRealmObject.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPlayerInfoRealmObject.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last. Proxies for the same row obtained from separately opened
        // realms of the same file are equal.
        if (proxyState.getRow$realm().getIndex() != aPlayerInfoRealmObject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}

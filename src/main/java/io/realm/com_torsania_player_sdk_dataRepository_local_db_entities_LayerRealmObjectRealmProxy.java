/*
 * Maps LayerRealmObject onto a row of the Realm table "LayerRealmObject". Accessors read and write
 * that row's columns through ProxyState, using column indices resolved per schema into
 * LayerRealmObjectColumnInfo. Static helpers declare the twelve-property schema, build managed
 * objects from a JSONObject or a JsonReader stream, write unmanaged objects into the native table,
 * make depth-limited unmanaged copies, and copy unmanaged objects into a Realm. itemList links to
 * MaterialItemRealmObject rows, and nested work is handed to that type's proxy with the same
 * cache, so an item reached twice maps to one row. A proxy needs newProxyInstance to fill the
 * shared object context before construction.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torsania.player.sdk.dataRepository.local.db.entities.LayerRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.MaterialItemRealmObject;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends LayerRealmObject and overrides its realmGet$ and realmSet$ accessors, so reads and
 * writes go to the database row held in proxyState instead of to Java fields. Within this class,
 * instances are built by newProxyInstance through the package-private constructor.
 */
public class com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxy extends LayerRealmObject
    implements RealmObjectProxy, com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface {

    /**
     * Holds the column index of every LayerRealmObject property for one schema. The accessors and
     * the insert helpers index rows with these longs, so they must come from the same schema as
     * the table being read or written.
     */
    static final class LayerRealmObjectColumnInfo extends ColumnInfo {
        long leftIndex;
        long topIndex;
        long widthIndex;
        long heightIndex;
        long itemListIndex;
        long clickUrlIndex;
        long backgroundIndex;
        long fontSizeIndex;
        long fontColorIndex;
        long typeIndex;
        long zIndexIndex;
        long timeFormatIndex;
        long maxColumnIndexValue;

        /**
         * Resolves each property's column in the schema entry named "LayerRealmObject". The two
         * name arguments are equal for every property, so the Java field name and the stored name
         * match. The twelve addColumnDetails calls match the capacity passed to super.
         */
        LayerRealmObjectColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LayerRealmObject");
            this.leftIndex = addColumnDetails("left", "left", objectSchemaInfo);
            this.topIndex = addColumnDetails("top", "top", objectSchemaInfo);
            this.widthIndex = addColumnDetails("width", "width", objectSchemaInfo);
            this.heightIndex = addColumnDetails("height", "height", objectSchemaInfo);
            this.itemListIndex = addColumnDetails("itemList", "itemList", objectSchemaInfo);
            this.clickUrlIndex = addColumnDetails("clickUrl", "clickUrl", objectSchemaInfo);
            this.backgroundIndex = addColumnDetails("background", "background", objectSchemaInfo);
            this.fontSizeIndex = addColumnDetails("fontSize", "fontSize", objectSchemaInfo);
            this.fontColorIndex = addColumnDetails("fontColor", "fontColor", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.zIndexIndex = addColumnDetails("zIndex", "zIndex", objectSchemaInfo);
            this.timeFormatIndex = addColumnDetails("timeFormat", "timeFormat", objectSchemaInfo);
            // Stored here so that copy can size its OsObjectBuilder with it.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a snapshot of another column info. The superclass takes the mutability flag, then
         * copy(src, this) transfers the twelve indices and maxColumnIndexValue.
         */
        LayerRealmObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Called through the superclass to get a mutable or frozen duplicate. It delegates to the
         * copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LayerRealmObjectColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this subclass, so passing any other ColumnInfo type throws
         * ClassCastException. An index field left out of this list would keep its default of 0 in
         * the destination, which would point every access of that property at column 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LayerRealmObjectColumnInfo src = (LayerRealmObjectColumnInfo) rawSrc;
            final LayerRealmObjectColumnInfo dst = (LayerRealmObjectColumnInfo) rawDst;
            dst.leftIndex = src.leftIndex;
            dst.topIndex = src.topIndex;
            dst.widthIndex = src.widthIndex;
            dst.heightIndex = src.heightIndex;
            dst.itemListIndex = src.itemListIndex;
            dst.clickUrlIndex = src.clickUrlIndex;
            dst.backgroundIndex = src.backgroundIndex;
            dst.fontSizeIndex = src.fontSizeIndex;
            dst.fontColorIndex = src.fontColorIndex;
            dst.typeIndex = src.typeIndex;
            dst.zIndexIndex = src.zIndexIndex;
            dst.timeFormatIndex = src.timeFormatIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the object context and read by every accessor. It
     * stays null until that injection happens.
     */
    private LayerRealmObjectColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the construction flag, the default-value flag and the excluded
     * fields, which together decide how each setter behaves.
     */
    private ProxyState<LayerRealmObject> proxyState;
    /**
     * Filled lazily by realmGet$itemList, so repeated calls return one RealmList wrapper over the
     * row's link list. Nothing in this class resets it.
     */
    private RealmList<MaterialItemRealmObject> itemListRealmList;

    /**
     * Dereferences proxyState directly, so the object context must already be injected when this
     * body runs, or it throws NullPointerException. Until this line isUnderConstruction is true,
     * and the setters follow their default-value path.
     */
    com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent. A second call keeps the first realm, row and column info
        // instead of rereading a context that may have been cleared since.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that newProxyInstance sets just before construction. The
        // acceptDefaultValue and excludeFields values copied below only matter while construction
        // is unfinished.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LayerRealmObjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LayerRealmObject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The column is stored as a long and narrowed to int, so a stored 4294967301 (2^32 + 5) reads
     * back as 5. checkIfValid runs first, so a closed or invalid Realm fails before the row is
     * touched.
     */
    @SuppressWarnings("cast")
    public int realmGet$left() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.leftIndex);
    }

    /**
     * Shared setter pattern for the integer columns. Under construction, a write is dropped unless
     * default values are accepted; newProxyInstance passes false, so assignments made during
     * construction leave an existing row alone. When defaults are accepted, the value goes through
     * the table, with the final true marking it as a default. After construction the Realm is
     * validated and the row is written directly.
     */
    public void realmSet$left(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.leftIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.leftIndex, value);
    }

    /**
     * Same narrowing as left: the long column is cast to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$top() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.topIndex);
    }

    /**
     * Follows the construction-time and post-construction paths described for realmSet$left.
     */
    public void realmSet$top(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.topIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.topIndex, value);
    }

    /**
     * Same narrowing from long to int as the other integer getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$width() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.widthIndex);
    }

    /**
     * Same two write paths as realmSet$left, aimed at the width column.
     */
    public void realmSet$width(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.widthIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.widthIndex, value);
    }

    /**
     * Same narrowing from long to int as the other integer getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$height() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heightIndex);
    }

    /**
     * Same two write paths as realmSet$left, aimed at the height column.
     */
    public void realmSet$height(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heightIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.heightIndex, value);
    }

    /**
     * Checks validity on every call, even when it returns the cached list, so a stale proxy still
     * fails fast. The first call wraps the row's OsList for the itemList column in a RealmList
     * bound to this Realm. Later calls return that same wrapper, so changes made through it land
     * in the row at once.
     */
    @SuppressWarnings("cast")
    public RealmList<MaterialItemRealmObject> realmGet$itemList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (itemListRealmList != null) {
            return itemListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.itemListIndex);
            itemListRealmList = new RealmList<MaterialItemRealmObject>(MaterialItemRealmObject.class, osList, proxyState.getRealm$realm());
            return itemListRealmList;
        }
    }

    /**
     * During construction the write is dropped when defaults are not accepted or when "itemList"
     * is excluded. createOrUpdateUsingJsonObject excludes it when its JSON carries the key, and
     * then fills the list itself. An unmanaged list is first rebuilt: null and managed items are
     * kept, and unmanaged items are replaced by their copyToRealm result. The construction branch
     * then falls through to the common write below instead of returning.
     */
    public void realmSet$itemList(RealmList<MaterialItemRealmObject> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("itemList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                // The cast requires that this proxy's BaseRealm is a Realm, because copyToRealm is
                // called on it; any other subclass would throw ClassCastException.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MaterialItemRealmObject> original = value;
                value = new RealmList<MaterialItemRealmObject>();
                for (MaterialItemRealmObject item : original) {
                    // Only unmanaged items are copied. The managed copy returned by copyToRealm is
                    // what gets linked, never the unmanaged input.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here, construction-time and normal calls both write to the row's link list.
        // objectCount is the list's current length.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.itemListIndex);
        int objectCount = osList.size();

        // For lists of equal lengths, each row is overwritten in place instead of clearing the list.
        if (value != null && value.size() == objectCount) {
            // Example: a list of 3 links given 3 new objects gets setRow at positions 0, 1 and 2.
            // Each target is replaced and the list length stays 3.
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                // Each linked object is checked before the cast below reads its proxy's row index.
                // The cast only works for an object that is a proxy with a row.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Every other case, including a null value, empties the list first, so setting null
            // clears the links instead of leaving them. Example: 3 existing links and 2 new
            // objects end as 2 links after removeAll and two addRow calls.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int size = value.size();
            for (int i = 0; i < size; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns null when the column holds null; the schema declares this string column nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$clickUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clickUrlIndex);
    }

    /**
     * String setters follow the same construction rules as the integer ones. A null value is
     * written with setNull instead of setString, both during construction (flagged as a default)
     * and afterwards.
     */
    public void realmSet$clickUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clickUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.clickUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clickUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.clickUrlIndex, value);
    }

    /**
     * Returns null when the column holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$background() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backgroundIndex);
    }

    /**
     * Same null handling and construction rules as realmSet$clickUrl.
     */
    public void realmSet$background(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backgroundIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.backgroundIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backgroundIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backgroundIndex, value);
    }

    /**
     * Stored as a nullable string column, not as a number; null comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$fontSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fontSizeIndex);
    }

    /**
     * Same null handling and construction rules as realmSet$clickUrl.
     */
    public void realmSet$fontSize(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fontSizeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fontSizeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fontSizeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fontSizeIndex, value);
    }

    /**
     * Returns null when the column holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$fontColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fontColorIndex);
    }

    /**
     * Same null handling and construction rules as realmSet$clickUrl.
     */
    public void realmSet$fontColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fontColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fontColorIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fontColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fontColorIndex, value);
    }

    /**
     * type is stored in an integer column and narrowed to short, so a stored 70000 reads back as
     * 4464 (70000 − 65536).
     */
    @SuppressWarnings("cast")
    public short realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (short) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    /**
     * The short widens to long without loss, so any value written here reads back unchanged.
     */
    public void realmSet$type(short value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
    }

    /**
     * zIndex is an int property in an integer column, so values written through realmSet$zIndex
     * round-trip exactly.
     */
    @SuppressWarnings("cast")
    public int realmGet$zIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.zIndexIndex);
    }

    /**
     * Same two write paths as realmSet$left, aimed at the zIndex column.
     */
    public void realmSet$zIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.zIndexIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.zIndexIndex, value);
    }

    /**
     * Returns null when the column holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$timeFormat() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timeFormatIndex);
    }

    /**
     * Same null handling and construction rules as realmSet$clickUrl.
     */
    public void realmSet$timeFormat(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeFormatIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.timeFormatIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeFormatIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.timeFormatIndex, value);
    }

    /**
     * An invalid or deleted object prints only "Invalid object", so no getter runs on a dead row.
     * Otherwise each property is written as {name:value}, comma-separated inside "LayerRealmObject
     * = proxy[...]". The item list appears only as its size, such as
     * "RealmList<MaterialItemRealmObject>[3]", and null strings print as null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LayerRealmObject = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("left:");
        stringBuilder.append(realmGet$left());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("top:");
        stringBuilder.append(realmGet$top());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("width:");
        stringBuilder.append(realmGet$width());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("height:");
        stringBuilder.append(realmGet$height());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("itemList:");
        stringBuilder.append("RealmList<MaterialItemRealmObject>[").append(realmGet$itemList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("clickUrl:");
        // Each non-null string getter runs twice: once for the null test and once for the append.
        stringBuilder.append(realmGet$clickUrl() != null ? realmGet$clickUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("background:");
        stringBuilder.append(realmGet$background() != null ? realmGet$background() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("fontSize:");
        stringBuilder.append(realmGet$fontSize() != null ? realmGet$fontSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("fontColor:");
        stringBuilder.append(realmGet$fontColor() != null ? realmGet$fontColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("zIndex:");
        stringBuilder.append(realmGet$zIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timeFormat:");
        stringBuilder.append(realmGet$timeFormat() != null ? realmGet$timeFormat() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets the insert, copy and list-setter code of this and other proxies reach the Realm and the
     * row behind this object.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's location, not its field values: the Realm path, the table name and the row
     * index. The result starts at 17 and is multiplied by 31 before each part is added. The row
     * index folds its high and low 32 bits together, so row 5 contributes 5. Editing a field
     * leaves the hash unchanged, which matches equals.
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
     * Two proxies are equal when they sit at the same row of the same table in the same Realm
     * file. Because of the exact-class test, an unmanaged LayerRealmObject never equals a proxy,
     * even with identical field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxy.class != o.getClass()) return false;

        com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxy aLayerRealmObject = (com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLayerRealmObject.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, while a single null path does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLayerRealmObject.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aLayerRealmObject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the internal class name, the same key used for the schema entry and for the column
     * info lookup.
     */
    public static String getSimpleClassName() {
        return "LayerRealmObject";
    }

    /**
     * Exposes the same internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "LayerRealmObject";
    }

    /**
     * Declares twelve persisted properties and no computed ones. The three flags after each type
     * are primary key, indexed and required. Every integer property is required and every string
     * is optional. No property is a primary key or indexed, and no helper in this class looks up
     * an existing row.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LayerRealmObject", 12, 0);
        builder.addPersistedProperty("left", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("top", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("width", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("height", RealmFieldType.INTEGER, false, false, true);
        // A list of links whose targets live in the MaterialItemRealmObject table, so that class
        // must be part of the same schema.
        builder.addPersistedLinkProperty("itemList", RealmFieldType.LIST, "MaterialItemRealmObject");
        builder.addPersistedProperty("clickUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("background", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fontSize", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fontColor", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("zIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("timeFormat", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info for the given schema. The accessors and helpers cast the result back to
     * LayerRealmObjectColumnInfo.
     */
    public static LayerRealmObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LayerRealmObjectColumnInfo(schemaInfo);
    }

    /**
     * Always creates a new managed object that accepts default values, then applies every key
     * present in the JSON. Absent keys keep their defaults and unknown keys are ignored. The
     * update flag is only passed on to the nested item calls. A null for an integer property
     * throws IllegalArgumentException after the object already exists, and the row is not removed
     * here.
     */
    public static LayerRealmObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // At most one field can be excluded, so a capacity of 1 is enough. Excluding itemList
        // stops the construction-time list setter from writing, because the list is built from the
        // JSON further down.
        ArrayList<String> excludeFields = new ArrayList<String>(1);
        if (json.has("itemList")) {
            excludeFields.add("itemList");
        }
        LayerRealmObject obj = realm.createObjectInternal(LayerRealmObject.class, true, excludeFields);
        if (json.has("left")) {
            // Integer properties are required in the schema, so an explicit JSON null is rejected
            // instead of stored. getInt throws JSONException when the value cannot be read as a
            // number.
            if (json.isNull("left")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'left' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$left((int) json.getInt("left"));
            }
        }
        if (json.has("top")) {
            if (json.isNull("top")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'top' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$top((int) json.getInt("top"));
            }
        }
        if (json.has("width")) {
            if (json.isNull("width")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'width' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$width((int) json.getInt("width"));
            }
        }
        if (json.has("height")) {
            if (json.isNull("height")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'height' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$height((int) json.getInt("height"));
            }
        }
        // An explicit null calls the setter after construction, and that empties the link list.
        // Otherwise the list is cleared and each array element is created or updated by the item
        // proxy and appended in array order. Every element must be a JSON object, or getJSONObject
        // throws.
        if (json.has("itemList")) {
            if (json.isNull("itemList")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$itemList(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmGet$itemList().clear();
                JSONArray array = json.getJSONArray("itemList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    MaterialItemRealmObject itemObj = com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmGet$itemList().add(itemObj);
                }
            }
        }
        if (json.has("clickUrl")) {
            // String properties accept an explicit null and store it as null.
            if (json.isNull("clickUrl")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$clickUrl(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$clickUrl((String) json.getString("clickUrl"));
            }
        }
        if (json.has("background")) {
            if (json.isNull("background")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$background(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$background((String) json.getString("background"));
            }
        }
        if (json.has("fontSize")) {
            if (json.isNull("fontSize")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$fontSize(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$fontSize((String) json.getString("fontSize"));
            }
        }
        if (json.has("fontColor")) {
            if (json.isNull("fontColor")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$fontColor(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$fontColor((String) json.getString("fontColor"));
            }
        }
        // The getInt result is narrowed to short, so a JSON 70000 is stored as 4464.
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$type((short) json.getInt("type"));
            }
        }
        if (json.has("zIndex")) {
            if (json.isNull("zIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'zIndex' to null.");
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$zIndex((int) json.getInt("zIndex"));
            }
        }
        if (json.has("timeFormat")) {
            if (json.isNull("timeFormat")) {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$timeFormat(null);
            } else {
                ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$timeFormat((String) json.getString("timeFormat"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged LayerRealmObject, and only then
     * copies it into the Realm, so nothing is written unless the whole object parses.
     * android.util.JsonReader exists from API level 11, which the TargetApi annotation records.
     */
    @TargetApi(11)
    public static LayerRealmObject createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is unmanaged, so the setters below only fill Java state. The Realm sees it
        // only at copyToRealm.
        LayerRealmObject obj = new LayerRealmObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("left")) {
                // The null token is consumed before the throw, so the reader is left positioned
                // after the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'left' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$left((int) reader.nextInt());
                }
            } else if (name.equals("top")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'top' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$top((int) reader.nextInt());
                }
            } else if (name.equals("width")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'width' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$width((int) reader.nextInt());
                }
            } else if (name.equals("height")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'height' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$height((int) reader.nextInt());
                }
            } else if (name.equals("itemList")) {
                // A null list is consumed and stored as null on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$itemList(null);
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$itemList(new RealmList<MaterialItemRealmObject>());
                    // The empty list is attached just above, so realmGet$itemList returns it here.
                    // Each array element is read as a nested object by the item proxy and appended
                    // in order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MaterialItemRealmObject item = com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmGet$itemList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("clickUrl")) {
                // Strings accept null: the token is skipped and null is stored.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$clickUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$clickUrl(null);
                }
            } else if (name.equals("background")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$background((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$background(null);
                }
            } else if (name.equals("fontSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$fontSize((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$fontSize(null);
                }
            } else if (name.equals("fontColor")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$fontColor((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$fontColor(null);
                }
            } else if (name.equals("type")) {
                // Rejects null like the other integer properties. Otherwise the int that is read
                // is narrowed to short before it is stored.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$type((short) reader.nextInt());
                }
            } else if (name.equals("zIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'zIndex' to null.");
                } else {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$zIndex((int) reader.nextInt());
                }
            } else if (name.equals("timeFormat")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$timeFormat((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) obj).realmSet$timeFormat(null);
                }
            } else {
                // Unrecognised names have their value skipped, so the reader stays aligned on the
                // next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the filled unmanaged object and its items into managed rows and
        // returns the managed result.
        return realm.copyToRealm(obj);
    }

    /**
     * Writes one unmanaged object into a fresh row and returns its row index. An object already
     * managed by a Realm at this same path is not rewritten; its existing row index is returned.
     * Integers are always written. Strings are written only when non-null, otherwise the new row
     * keeps its initial value. The trailing false marks none of these writes as defaults.
     */
    public static long insert(Realm realm, LayerRealmObject object, Map<RealmModel, Long> cache) {
        // The check compares Realm paths, so an object managed by a different Realm file is copied
        // into a new row here.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(LayerRealmObject.class);
        long tableNativePtr = table.getNativePtr();
        LayerRealmObjectColumnInfo columnInfo = (LayerRealmObjectColumnInfo) realm.getSchema().getColumnInfo(LayerRealmObject.class);
        long rowIndex = OsObject.createRow(table);
        // The object is cached before its list is written, so any later lookup of it in the same
        // cache reuses this row instead of inserting another.
        cache.put(object, rowIndex);
        com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface crlrorpi = (com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.leftIndex, rowIndex, (long) crlrorpi.realmGet$left(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.topIndex, rowIndex, (long) crlrorpi.realmGet$top(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, (long) crlrorpi.realmGet$width(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, (long) crlrorpi.realmGet$height(), false);

        // A null list, as on an unmanaged object whose list was never set, leaves the row's link
        // list untouched.
        RealmList<MaterialItemRealmObject> itemListList = crlrorpi.realmGet$itemList();
        if (itemListList != null) {
            OsList itemListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemListIndex);
            for (MaterialItemRealmObject itemListItem : itemListList) {
                // A cache hit reuses a row already written with this cache. For example, an item
                // that appears twice in the list is inserted once and linked twice.
                Long cacheItemIndex = cache.get(itemListItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxy.insert(realm, itemListItem, cache);
                }
                itemListOsList.addRow(cacheItemIndex);
            }
        }

        String realmGet$clickUrl = crlrorpi.realmGet$clickUrl();
        if (realmGet$clickUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clickUrlIndex, rowIndex, realmGet$clickUrl, false);
        }
        String realmGet$background = crlrorpi.realmGet$background();
        if (realmGet$background != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundIndex, rowIndex, realmGet$background, false);
        }
        String realmGet$fontSize = crlrorpi.realmGet$fontSize();
        if (realmGet$fontSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fontSizeIndex, rowIndex, realmGet$fontSize, false);
        }
        String realmGet$fontColor = crlrorpi.realmGet$fontColor();
        if (realmGet$fontColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fontColorIndex, rowIndex, realmGet$fontColor, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, (long) crlrorpi.realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.zIndexIndex, rowIndex, (long) crlrorpi.realmGet$zIndex(), false);
        String realmGet$timeFormat = crlrorpi.realmGet$timeFormat();
        if (realmGet$timeFormat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeFormatIndex, rowIndex, realmGet$timeFormat, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are looked up once for all
     * objects. Objects already in the cache are skipped. Objects managed by this same Realm only
     * record their existing row index in the cache. Everything else is written as in the
     * single-object insert, and no row indices are returned.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LayerRealmObject.class);
        long tableNativePtr = table.getNativePtr();
        LayerRealmObjectColumnInfo columnInfo = (LayerRealmObjectColumnInfo) realm.getSchema().getColumnInfo(LayerRealmObject.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Skipping cached objects means an object listed twice, or already inserted as another
            // object's item, gets only one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface crlrorpi = (com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.leftIndex, rowIndex, (long) crlrorpi.realmGet$left(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.topIndex, rowIndex, (long) crlrorpi.realmGet$top(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, (long) crlrorpi.realmGet$width(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, (long) crlrorpi.realmGet$height(), false);

            RealmList<MaterialItemRealmObject> itemListList = crlrorpi.realmGet$itemList();
            if (itemListList != null) {
                OsList itemListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemListIndex);
                for (MaterialItemRealmObject itemListItem : itemListList) {
                    Long cacheItemIndex = cache.get(itemListItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxy.insert(realm, itemListItem, cache);
                    }
                    itemListOsList.addRow(cacheItemIndex);
                }
            }

            String realmGet$clickUrl = crlrorpi.realmGet$clickUrl();
            if (realmGet$clickUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clickUrlIndex, rowIndex, realmGet$clickUrl, false);
            }
            String realmGet$background = crlrorpi.realmGet$background();
            if (realmGet$background != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backgroundIndex, rowIndex, realmGet$background, false);
            }
            String realmGet$fontSize = crlrorpi.realmGet$fontSize();
            if (realmGet$fontSize != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fontSizeIndex, rowIndex, realmGet$fontSize, false);
            }
            String realmGet$fontColor = crlrorpi.realmGet$fontColor();
            if (realmGet$fontColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fontColorIndex, rowIndex, realmGet$fontColor, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, (long) crlrorpi.realmGet$type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.zIndexIndex, rowIndex, (long) crlrorpi.realmGet$zIndex(), false);
            String realmGet$timeFormat = crlrorpi.realmGet$timeFormat();
            if (realmGet$timeFormat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timeFormatIndex, rowIndex, realmGet$timeFormat, false);
            }
        }
    }

    /**
     * Never searches for an existing row: every object not already managed by this Realm gets a
     * new row. It differs from insert in two ways: null strings are written explicitly as null,
     * and items go through the item proxy's insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, LayerRealmObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(LayerRealmObject.class);
        long tableNativePtr = table.getNativePtr();
        LayerRealmObjectColumnInfo columnInfo = (LayerRealmObjectColumnInfo) realm.getSchema().getColumnInfo(LayerRealmObject.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface crlrorpi = (com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.leftIndex, rowIndex, (long) crlrorpi.realmGet$left(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.topIndex, rowIndex, (long) crlrorpi.realmGet$top(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, (long) crlrorpi.realmGet$width(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, (long) crlrorpi.realmGet$height(), false);

        // The OsList is opened before the source list is read, because its size decides between
        // replacing links in place and rebuilding. On the row created just above the list starts
        // empty, so the in-place branch only runs for an empty source and then writes nothing.
        OsList itemListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemListIndex);
        RealmList<MaterialItemRealmObject> itemListList = crlrorpi.realmGet$itemList();
        if (itemListList != null && itemListList.size() == itemListOsList.size()) {
            // Replace all items in the link list
            int objects = itemListList.size();
            for (int i = 0; i < objects; i++) {
                MaterialItemRealmObject linkedObject = itemListList.get(i);
                Long cacheItemIndex = cache.get(linkedObject);
                if (cacheItemIndex == null) {
                    cacheItemIndex = com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxy.insertOrUpdate(realm, linkedObject, cache);
                }
                itemListOsList.setRow(i, cacheItemIndex);
            }
        } else {
            // Rebuild path: removeAll first, then one addRow per item in source order. A null
            // source leaves the list empty.
            itemListOsList.removeAll();
            if (itemListList != null) {
                for (MaterialItemRealmObject itemListItem : itemListList) {
                    Long cacheItemIndex = cache.get(itemListItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxy.insertOrUpdate(realm, itemListItem, cache);
                    }
                    itemListOsList.addRow(cacheItemIndex);
                }
            }
        }

        // Unlike insert, a null string is written as an explicit null.
        String realmGet$clickUrl = crlrorpi.realmGet$clickUrl();
        if (realmGet$clickUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clickUrlIndex, rowIndex, realmGet$clickUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clickUrlIndex, rowIndex, false);
        }
        String realmGet$background = crlrorpi.realmGet$background();
        if (realmGet$background != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundIndex, rowIndex, realmGet$background, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundIndex, rowIndex, false);
        }
        String realmGet$fontSize = crlrorpi.realmGet$fontSize();
        if (realmGet$fontSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fontSizeIndex, rowIndex, realmGet$fontSize, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fontSizeIndex, rowIndex, false);
        }
        String realmGet$fontColor = crlrorpi.realmGet$fontColor();
        if (realmGet$fontColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fontColorIndex, rowIndex, realmGet$fontColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fontColorIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, (long) crlrorpi.realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.zIndexIndex, rowIndex, (long) crlrorpi.realmGet$zIndex(), false);
        String realmGet$timeFormat = crlrorpi.realmGet$timeFormat();
        if (realmGet$timeFormat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeFormatIndex, rowIndex, realmGet$timeFormat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeFormatIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping as the batch insert. Every object
     * that is neither cached nor managed by this Realm still gets a new row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LayerRealmObject.class);
        long tableNativePtr = table.getNativePtr();
        LayerRealmObjectColumnInfo columnInfo = (LayerRealmObjectColumnInfo) realm.getSchema().getColumnInfo(LayerRealmObject.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface crlrorpi = (com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.leftIndex, rowIndex, (long) crlrorpi.realmGet$left(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.topIndex, rowIndex, (long) crlrorpi.realmGet$top(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, (long) crlrorpi.realmGet$width(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, (long) crlrorpi.realmGet$height(), false);

            OsList itemListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemListIndex);
            RealmList<MaterialItemRealmObject> itemListList = crlrorpi.realmGet$itemList();
            // Same size test as the single-object form. On a new row, only an empty source list
            // takes the in-place branch.
            if (itemListList != null && itemListList.size() == itemListOsList.size()) {
                // Replace all items in the link list
                int objectsSize = itemListList.size();
                for (int i = 0; i < objectsSize; i++) {
                    MaterialItemRealmObject linkedObject = itemListList.get(i);
                    Long cacheItemIndex = cache.get(linkedObject);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxy.insertOrUpdate(realm, linkedObject, cache);
                    }
                    itemListOsList.setRow(i, cacheItemIndex);
                }
            } else {
                itemListOsList.removeAll();
                if (itemListList != null) {
                    for (MaterialItemRealmObject itemListItem : itemListList) {
                        Long cacheItemIndex = cache.get(itemListItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxy.insertOrUpdate(realm, itemListItem, cache);
                        }
                        itemListOsList.addRow(cacheItemIndex);
                    }
                }
            }
            String realmGet$clickUrl = crlrorpi.realmGet$clickUrl();
            if (realmGet$clickUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clickUrlIndex, rowIndex, realmGet$clickUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.clickUrlIndex, rowIndex, false);
            }
            String realmGet$background = crlrorpi.realmGet$background();
            if (realmGet$background != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backgroundIndex, rowIndex, realmGet$background, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.backgroundIndex, rowIndex, false);
            }
            String realmGet$fontSize = crlrorpi.realmGet$fontSize();
            if (realmGet$fontSize != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fontSizeIndex, rowIndex, realmGet$fontSize, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fontSizeIndex, rowIndex, false);
            }
            String realmGet$fontColor = crlrorpi.realmGet$fontColor();
            if (realmGet$fontColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fontColorIndex, rowIndex, realmGet$fontColor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fontColorIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, (long) crlrorpi.realmGet$type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.zIndexIndex, rowIndex, (long) crlrorpi.realmGet$zIndex(), false);
            String realmGet$timeFormat = crlrorpi.realmGet$timeFormat();
            if (realmGet$timeFormat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timeFormatIndex, rowIndex, realmGet$timeFormat, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timeFormatIndex, rowIndex, false);
            }
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, following links only down to maxDepth. Returns
     * null for a null source or when currentDepth has passed maxDepth. The cache maps each source
     * to its copy and to the shallowest depth at which it was copied, so shared or repeated
     * objects yield one copy.
     */
    public static LayerRealmObject createDetachedCopy(LayerRealmObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        LayerRealmObject unmanagedObject;
        // On the first visit the empty copy is cached before its fields are filled. A later visit
        // to this object with the same cache then returns the same copy.
        if (cachedObject == null) {
            unmanagedObject = new LayerRealmObject();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // Already copied at this depth or a shallower one: the copy is reused as it is.
            // Reached now at a shallower depth: the same copy is filled again so its list can
            // reach deeper. For example, an object first copied at depth 2 and now seen at depth 1
            // gets minDepth 1 and has its fields copied again.
            if (currentDepth >= cachedObject.minDepth) {
                return (LayerRealmObject) cachedObject.object;
            }
            unmanagedObject = (LayerRealmObject) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface unmanagedCopy = (com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) unmanagedObject;
        com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface realmSource = (com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$left(realmSource.realmGet$left());
        unmanagedCopy.realmSet$top(realmSource.realmGet$top());
        unmanagedCopy.realmSet$width(realmSource.realmGet$width());
        unmanagedCopy.realmSet$height(realmSource.realmGet$height());

        // Deep copy of itemList
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null instead of empty, so with maxDepth 0 the
            // copy carries its scalar fields but no item list.
            unmanagedCopy.realmSet$itemList(null);
        } else {
            RealmList<MaterialItemRealmObject> manageditemListList = realmSource.realmGet$itemList();
            RealmList<MaterialItemRealmObject> unmanageditemListList = new RealmList<MaterialItemRealmObject>();
            // The new list is attached before it is filled. Items are copied at currentDepth + 1,
            // which never exceeds maxDepth on this branch.
            unmanagedCopy.realmSet$itemList(unmanageditemListList);
            int nextDepth = currentDepth + 1;
            int size = manageditemListList.size();
            for (int i = 0; i < size; i++) {
                MaterialItemRealmObject item = com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxy.createDetachedCopy(manageditemListList.get(i), nextDepth, maxDepth, cache);
                unmanageditemListList.add(item);
            }
        }
        unmanagedCopy.realmSet$clickUrl(realmSource.realmGet$clickUrl());
        unmanagedCopy.realmSet$background(realmSource.realmGet$background());
        unmanagedCopy.realmSet$fontSize(realmSource.realmGet$fontSize());
        unmanagedCopy.realmSet$fontColor(realmSource.realmGet$fontColor());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$zIndex(realmSource.realmGet$zIndex());
        unmanagedCopy.realmSet$timeFormat(realmSource.realmGet$timeFormat());
        return unmanagedObject;
    }

    /**
     * Fills the shared object context with the realm, the row and this type's column info, with
     * default values refused and no excluded fields, for realm$injectObjectContext to read. It
     * then constructs the proxy. Refusing defaults means assignments made during construction do
     * not overwrite the row's stored values. Clearing right after keeps the next construction from
     * inheriting this row.
     */
    private static com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(LayerRealmObject.class), false, Collections.<String>emptyList());
        com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxy obj = new com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed LayerRealmObject for the given object. A proxy owned by a Realm on another
     * thread is rejected with IllegalArgumentException. A proxy owned by a Realm at the same path
     * is returned as it is. Otherwise a copy already made with this cache is reused, and only
     * after that is a new row made by copy. update is passed on to item copies only.
     */
    public static LayerRealmObject copyOrUpdate(Realm realm, LayerRealmObjectColumnInfo columnInfo, LayerRealmObject object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed proxies already created for them with this
        // cache.
        RealmModel realmObject = (RealmObjectProxy) cache.get(object);
        if (realmObject != null) {
            return (LayerRealmObject) realmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates the new row in two phases. First, all scalar properties are gathered in an
     * OsObjectBuilder and written together by createNewObject. Then the proxy is cached and the
     * link list is filled. The cache check at the top returns an earlier copy of the same object
     * when copy is called directly.
     */
    public static LayerRealmObject copy(Realm realm, LayerRealmObjectColumnInfo columnInfo, LayerRealmObject newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LayerRealmObject) cachedRealmObject;
        }
        Table table = realm.getTable(LayerRealmObject.class);
        // Sized by maxColumnIndexValue from the column info; the import flags are passed through
        // unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.leftIndex, (long) newObject.realmGet$left());
        builder.addInteger(columnInfo.topIndex, (long) newObject.realmGet$top());
        builder.addInteger(columnInfo.widthIndex, (long) newObject.realmGet$width());
        builder.addInteger(columnInfo.heightIndex, (long) newObject.realmGet$height());
        builder.addString(columnInfo.clickUrlIndex, newObject.realmGet$clickUrl());
        builder.addString(columnInfo.backgroundIndex, newObject.realmGet$background());
        builder.addString(columnInfo.fontSizeIndex, newObject.realmGet$fontSize());
        builder.addString(columnInfo.fontColorIndex, newObject.realmGet$fontColor());
        builder.addInteger(columnInfo.typeIndex, (long) newObject.realmGet$type());
        builder.addInteger(columnInfo.zIndexIndex, (long) newObject.realmGet$zIndex());
        builder.addString(columnInfo.timeFormatIndex, newObject.realmGet$timeFormat());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list.
        RealmList<MaterialItemRealmObject> itemListList = newObject.realmGet$itemList();
        // A null source list leaves the new object's list as it was created.
        if (itemListList != null) {
            // This is the new proxy's managed list. It is cleared before items are added, so it
            // ends up holding exactly the source's items in source order.
            RealmList<MaterialItemRealmObject> itemListRealmList = realmObjectCopy.realmGet$itemList();
            itemListRealmList.clear();
            for (int i = 0; i < itemListList.size(); i++) {
                MaterialItemRealmObject itemListItem = itemListList.get(i);
                MaterialItemRealmObject cacheitemList = (MaterialItemRealmObject) cache.get(itemListItem);
                // An item already copied with this cache is linked again instead of copied twice.
                // Other items go through the item proxy's copyOrUpdate with that type's own column
                // info.
                if (cacheitemList != null) {
                    itemListRealmList.add(cacheitemList);
                } else {
                    itemListRealmList.add(com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxy.copyOrUpdate(realm, (com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxy.MaterialItemRealmObjectColumnInfo) realm.getSchema().getColumnInfo(MaterialItemRealmObject.class), itemListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }
}

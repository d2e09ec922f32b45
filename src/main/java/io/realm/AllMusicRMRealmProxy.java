/*
 * Maps the AllMusicRM model onto a Realm table named class_AllMusicRM, whose 17 columns are all
 * nullable strings, with id as the indexed primary key. validateTable checks a stored table
 * against the expected layout and returns a nested holder of resolved column indexes. Each proxy
 * instance then reads and writes its own row through those indexes in its realm$ getters and
 * setters. Static helpers bring data in from JSON objects, JSON streams and unmanaged instances,
 * either as managed proxies (copyOrUpdate, copy, update) or by writing rows directly through
 * native table calls (insert, insertOrUpdate). createDetachedCopy copies a managed row back out
 * into a plain AllMusicRM, and lookups by primary key decide whether an existing row is reused or
 * a new one is created.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.symenia.models.AllMusicRM;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass that stands in for AllMusicRM when the object is backed by a row. Each realm$ accessor
 * goes through proxyState to the row instead of to the model's own fields. The static methods are
 * the entry points for moving data between JSON, unmanaged objects and the table.
 */
public class AllMusicRMRealmProxy extends AllMusicRM
        implements RealmObjectProxy, AllMusicRMRealmProxyInterface {

    /**
     * Holds the table column index of each of the 17 properties, so accessors address columns by
     * index instead of looking them up by name on every access. Its fields must stay in step with
     * FIELD_NAMES, with createExpectedObjectSchemaInfo and with the count of 17 that validateTable
     * checks.
     */
    static final class AllMusicRMColumnInfo extends ColumnInfo {
        long idIndex;
        long music_titleIndex;
        long music_filesIndex;
        long image_albumIndex;
        long music_sizeIndex;
        long metadata_idIndex;
        long singer_idIndex;
        long production_idIndex;
        long music_durationIndex;
        long post_dateIndex;
        long music_viewIndex;
        long is_requestIndex;
        long music_downIndex;
        long update_dateIndex;
        long isNewIndex;
        long lyricIndex;
        long statusIndex;

        /**
         * Resolves each property name against the given table through addColumnDetails and stores
         * the index it returns, while super(17) sizes the base class for the 17 entries. The realm
         * argument is not read in this constructor.
         */
        AllMusicRMColumnInfo(SharedRealm realm, Table table) {
            super(17);
            this.idIndex = addColumnDetails(table, "id", RealmFieldType.STRING);
            this.music_titleIndex = addColumnDetails(table, "music_title", RealmFieldType.STRING);
            this.music_filesIndex = addColumnDetails(table, "music_files", RealmFieldType.STRING);
            this.image_albumIndex = addColumnDetails(table, "image_album", RealmFieldType.STRING);
            this.music_sizeIndex = addColumnDetails(table, "music_size", RealmFieldType.STRING);
            this.metadata_idIndex = addColumnDetails(table, "metadata_id", RealmFieldType.STRING);
            this.singer_idIndex = addColumnDetails(table, "singer_id", RealmFieldType.STRING);
            this.production_idIndex = addColumnDetails(table, "production_id", RealmFieldType.STRING);
            this.music_durationIndex = addColumnDetails(table, "music_duration", RealmFieldType.STRING);
            this.post_dateIndex = addColumnDetails(table, "post_date", RealmFieldType.STRING);
            this.music_viewIndex = addColumnDetails(table, "music_view", RealmFieldType.STRING);
            this.is_requestIndex = addColumnDetails(table, "is_request", RealmFieldType.STRING);
            this.music_downIndex = addColumnDetails(table, "music_down", RealmFieldType.STRING);
            this.update_dateIndex = addColumnDetails(table, "update_date", RealmFieldType.STRING);
            this.isNewIndex = addColumnDetails(table, "isNew", RealmFieldType.STRING);
            this.lyricIndex = addColumnDetails(table, "lyric", RealmFieldType.STRING);
            this.statusIndex = addColumnDetails(table, "status", RealmFieldType.STRING);
        }

        /**
         * Copy constructor reached from copy(boolean). The base class takes the mutability flag,
         * then copy(src, this) transfers all 17 indexes so the new holder addresses the same
         * columns.
         */
        AllMusicRMColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new holder with the same indexes and the requested mutability by way of the
         * copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AllMusicRMColumnInfo(this, mutable);
        }

        /**
         * Casts both arguments to this type, so passing a ColumnInfo of another class fails with
         * ClassCastException. A field added to this class must also be copied here; otherwise
         * copies keep the long default of 0 and point at column 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AllMusicRMColumnInfo src = (AllMusicRMColumnInfo) rawSrc;
            final AllMusicRMColumnInfo dst = (AllMusicRMColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.music_titleIndex = src.music_titleIndex;
            dst.music_filesIndex = src.music_filesIndex;
            dst.image_albumIndex = src.image_albumIndex;
            dst.music_sizeIndex = src.music_sizeIndex;
            dst.metadata_idIndex = src.metadata_idIndex;
            dst.singer_idIndex = src.singer_idIndex;
            dst.production_idIndex = src.production_idIndex;
            dst.music_durationIndex = src.music_durationIndex;
            dst.post_dateIndex = src.post_dateIndex;
            dst.music_viewIndex = src.music_viewIndex;
            dst.is_requestIndex = src.is_requestIndex;
            dst.music_downIndex = src.music_downIndex;
            dst.update_dateIndex = src.update_dateIndex;
            dst.isNewIndex = src.isNewIndex;
            dst.lyricIndex = src.lyricIndex;
            dst.statusIndex = src.statusIndex;
        }
    }

    /**
     * Built once when the class is loaded and handed out by getExpectedObjectSchemaInfo, so all
     * callers share one schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indexes for this proxy's table, taken from the object context in
     * realm$injectObjectContext; every accessor reads its column position from here.
     */
    private AllMusicRMColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm, its row, the default-value flag and the excluded fields. It
     * stays null until realm$injectObjectContext runs, and its non-null value is what turns a
     * second injection into a no-op.
     */
    private ProxyState<AllMusicRM> proxyState;
    private static final List<String> FIELD_NAMES;
    static {
        // Same 17 names in the same order as the column info and the expected schema. The list is
        // wrapped unmodifiable before publishing so callers of getFieldNames cannot change the
        // shared copy.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("music_title");
        fieldNames.add("music_files");
        fieldNames.add("image_album");
        fieldNames.add("music_size");
        fieldNames.add("metadata_id");
        fieldNames.add("singer_id");
        fieldNames.add("production_id");
        fieldNames.add("music_duration");
        fieldNames.add("post_date");
        fieldNames.add("music_view");
        fieldNames.add("is_request");
        fieldNames.add("music_down");
        fieldNames.add("update_date");
        fieldNames.add("isNew");
        fieldNames.add("lyric");
        fieldNames.add("status");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Requires proxyState to be set already, and in this class only realm$injectObjectContext sets
     * it. Marking construction finished switches the setters from the default-value path to normal
     * row writes and makes realmSet$id throw.
     */
    AllMusicRMRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row, Realm, column info and flags held in the current BaseRealm
     * object context. The early return stops an already bound proxy from being rebound to whatever
     * row the context holds later.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context must already hold this object's realm, row and column info.
        // createOrUpdateUsingJsonObject and copyOrUpdate set it immediately before constructing a
        // proxy and clear it in a finally block afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with this class's column info, as the helpers below
        // do with realm.schema.getColumnInfo(AllMusicRM.class).
        this.columnInfo = (AllMusicRMColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AllMusicRM>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads id at idIndex after checkIfValid, so a Realm that can no longer be used is reported
     * instead of a stale value being returned. A stored null comes back as null because the column
     * is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Ignored while the proxy is being constructed, so an assignment made then cannot change the
     * key the row was created with. After construction every call checks the Realm and then
     * throws, so id is fixed for the life of the managed object, which is why copy() and update()
     * never set it.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field. It is read only once the object is managed.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Same shape as realmGet$id: a validity check, then a string read at music_titleIndex, with
     * null meaning the column holds null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$music_title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.music_titleIndex);
    }

    /**
     * Writes music_title in one of two modes, chosen by whether the proxy is still under
     * construction.
     */
    @Override
    public void realmSet$music_title(String value) {
        // During construction the value is kept only if the object context accepted default
        // values. It is then written through the table with the row's index and a final true flag
        // rather than through Row. When defaults are refused, as in the update paths that set the
        // context with false, the assignment is dropped and the existing row keeps its value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.music_titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.music_titleIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction the Realm is checked first. Null and non-null values then take
        // separate Row calls, with null going to setNull, which the nullable column allows.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.music_titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.music_titleIndex, value);
        }
    }

    /**
     * Reads music_files at music_filesIndex after the same validity check as the other getters.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$music_files() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.music_filesIndex);
    }

    /**
     * Same two-mode write as realmSet$music_title, aimed at music_filesIndex: kept or dropped as a
     * default during construction, otherwise checked and written, with null routed to setNull.
     */
    @Override
    public void realmSet$music_files(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.music_filesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.music_filesIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.music_filesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.music_filesIndex, value);
        }
    }

    /**
     * Returns image_album from its column after checkIfValid; a null result means the stored value
     * is null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$image_album() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.image_albumIndex);
    }

    /**
     * Writes image_album following the construction and default-value rules of
     * realmSet$music_title.
     */
    @Override
    public void realmSet$image_album(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.image_albumIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.image_albumIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.image_albumIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.image_albumIndex, value);
        }
    }

    /**
     * Reads music_size from music_sizeIndex once the Realm has been validated.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$music_size() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.music_sizeIndex);
    }

    /**
     * Stores music_size; during construction it obeys the accept-default flag, and afterwards it
     * writes to the row, clearing it when given null.
     */
    @Override
    public void realmSet$music_size(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.music_sizeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.music_sizeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.music_sizeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.music_sizeIndex, value);
        }
    }

    /**
     * Reads metadata_id at metadata_idIndex after the usual validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$metadata_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.metadata_idIndex);
    }

    /**
     * Writes metadata_id through the same construction-time and managed branches as the other
     * non-key setters.
     */
    @Override
    public void realmSet$metadata_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.metadata_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.metadata_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.metadata_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.metadata_idIndex, value);
        }
    }

    /**
     * Reads singer_id from its column after checkIfValid.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$singer_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.singer_idIndex);
    }

    /**
     * Writes singer_id: dropped or stored as a default while under construction, otherwise written
     * to the row, with null clearing the column.
     */
    @Override
    public void realmSet$singer_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.singer_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.singer_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.singer_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.singer_idIndex, value);
        }
    }

    /**
     * Reads production_id at production_idIndex after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$production_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.production_idIndex);
    }

    /**
     * Writes production_id under the same two-mode rule as the other string setters.
     */
    @Override
    public void realmSet$production_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.production_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.production_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.production_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.production_idIndex, value);
        }
    }

    /**
     * Reads music_duration as stored text from its column after validation.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$music_duration() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.music_durationIndex);
    }

    /**
     * Writes music_duration; null clears the nullable column, and during construction the
     * accept-default flag decides whether the value is kept at all.
     */
    @Override
    public void realmSet$music_duration(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.music_durationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.music_durationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.music_durationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.music_durationIndex, value);
        }
    }

    /**
     * Reads post_date as stored text at post_dateIndex after checkIfValid.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$post_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.post_dateIndex);
    }

    /**
     * Writes post_date through the same construction and managed branches as realmSet$music_title.
     */
    @Override
    public void realmSet$post_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.post_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.post_dateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.post_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.post_dateIndex, value);
        }
    }

    /**
     * Reads music_view from its column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$music_view() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.music_viewIndex);
    }

    /**
     * Writes music_view, obeying the accept-default flag during construction and writing through
     * Row afterwards.
     */
    @Override
    public void realmSet$music_view(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.music_viewIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.music_viewIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.music_viewIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.music_viewIndex, value);
        }
    }

    /**
     * Reads is_request as a string column value after validation.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$is_request() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_requestIndex);
    }

    /**
     * Writes is_request with the shared two-mode logic; null goes to setNull in both modes.
     */
    @Override
    public void realmSet$is_request(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_requestIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.is_requestIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_requestIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.is_requestIndex, value);
        }
    }

    /**
     * Reads music_down at music_downIndex after checkIfValid.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$music_down() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.music_downIndex);
    }

    /**
     * Writes music_down following the same construction-time and managed branches.
     */
    @Override
    public void realmSet$music_down(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.music_downIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.music_downIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.music_downIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.music_downIndex, value);
        }
    }

    /**
     * Reads update_date as stored text after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$update_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.update_dateIndex);
    }

    /**
     * Writes update_date under the same rules as the other non-key setters.
     */
    @Override
    public void realmSet$update_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.update_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.update_dateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.update_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.update_dateIndex, value);
        }
    }

    /**
     * Reads isNew as a string from its column after validation.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$isNew() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isNewIndex);
    }

    /**
     * Writes isNew, kept or dropped during construction per the accept-default flag and written to
     * the row afterwards.
     */
    @Override
    public void realmSet$isNew(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isNewIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isNewIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isNewIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isNewIndex, value);
        }
    }

    /**
     * Reads lyric at lyricIndex after checkIfValid.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$lyric() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lyricIndex);
    }

    /**
     * Writes lyric through the shared two-mode setter logic, with null clearing the column.
     */
    @Override
    public void realmSet$lyric(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lyricIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lyricIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lyricIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lyricIndex, value);
        }
    }

    /**
     * Reads status from its column after the validity check; it is the last of the 17 getters.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Writes status with the same construction and managed branches as the other non-key setters.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
        }
    }

    // Flags per property: primary key, indexed, required.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares id as primary key and indexed but not required, so a null id is permitted,
        // which matches the findFirstNull lookups elsewhere. The other 16 properties are plain
        // nullable strings without an index.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AllMusicRM");
        builder.addProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addProperty("music_title", RealmFieldType.STRING, false, false, false);
        builder.addProperty("music_files", RealmFieldType.STRING, false, false, false);
        builder.addProperty("image_album", RealmFieldType.STRING, false, false, false);
        builder.addProperty("music_size", RealmFieldType.STRING, false, false, false);
        builder.addProperty("metadata_id", RealmFieldType.STRING, false, false, false);
        builder.addProperty("singer_id", RealmFieldType.STRING, false, false, false);
        builder.addProperty("production_id", RealmFieldType.STRING, false, false, false);
        builder.addProperty("music_duration", RealmFieldType.STRING, false, false, false);
        builder.addProperty("post_date", RealmFieldType.STRING, false, false, false);
        builder.addProperty("music_view", RealmFieldType.STRING, false, false, false);
        builder.addProperty("is_request", RealmFieldType.STRING, false, false, false);
        builder.addProperty("music_down", RealmFieldType.STRING, false, false, false);
        builder.addProperty("update_date", RealmFieldType.STRING, false, false, false);
        builder.addProperty("isNew", RealmFieldType.STRING, false, false, false);
        builder.addProperty("lyric", RealmFieldType.STRING, false, false, false);
        builder.addProperty("status", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load; nothing is rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks an existing class_AllMusicRM table against what this proxy needs and returns the
     * resolved column indexes, throwing RealmMigrationNeededException at the first mismatch. The
     * checks run in a fixed order: the table exists, the column count fits, the primary key is
     * right, and then each property is present, of type STRING and nullable, with a search index
     * also required on id.
     */
    public static AllMusicRMColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_AllMusicRM")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'AllMusicRM' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_AllMusicRM");
        final long columnCount = table.getColumnCount();
        // For example, a table with 16 columns always fails. With 18 columns it fails when
        // allowExtraColumns is false, and when it is true it only logs at debug level and then
        // still checks the 17 known columns by name.
        if (columnCount != 17) {
            if (columnCount < 17) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 17 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 17 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 17 but was " + columnCount);
            }
        }
        // Maps every stored column name to its type so the checks below can test presence and type
        // by name whatever the column order; extra columns stay in the map and are never looked
        // at.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are resolved by name here, before the per-field presence checks, because the
        // primary-key comparison and the nullability checks below use them.
        final AllMusicRMColumnInfo columnInfo = new AllMusicRMColumnInfo(sharedRealm, table);

        // The table must have a primary key, and it must sit at the index the name lookup found
        // for id; otherwise the message names the column currently used as key.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.idIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
            }
        }

        // id must be present and of type STRING before its nullability and search index are
        // checked.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // Rejects a non-nullable id column, matching the expected schema in which id is not
        // required.
        if (!table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The search index is checked by looking up the id column index by name again, and the
        // expected schema declares id as indexed.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // The remaining 16 properties each get the same three checks. Nullability is demanded
        // because none of them is required in the expected schema and the setters write null to
        // them.
        if (!columnTypes.containsKey("music_title")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'music_title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("music_title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'music_title' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.music_titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'music_title' is required. Either set @Required to field 'music_title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("music_files")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'music_files' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("music_files") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'music_files' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.music_filesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'music_files' is required. Either set @Required to field 'music_files' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("image_album")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'image_album' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("image_album") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'image_album' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.image_albumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'image_album' is required. Either set @Required to field 'image_album' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("music_size")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'music_size' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("music_size") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'music_size' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.music_sizeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'music_size' is required. Either set @Required to field 'music_size' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("metadata_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'metadata_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("metadata_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'metadata_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.metadata_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'metadata_id' is required. Either set @Required to field 'metadata_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("singer_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'singer_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("singer_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'singer_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.singer_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'singer_id' is required. Either set @Required to field 'singer_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("production_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'production_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("production_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'production_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.production_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'production_id' is required. Either set @Required to field 'production_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("music_duration")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'music_duration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("music_duration") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'music_duration' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.music_durationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'music_duration' is required. Either set @Required to field 'music_duration' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("post_date")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'post_date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("post_date") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'post_date' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.post_dateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'post_date' is required. Either set @Required to field 'post_date' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("music_view")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'music_view' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("music_view") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'music_view' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.music_viewIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'music_view' is required. Either set @Required to field 'music_view' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("is_request")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'is_request' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("is_request") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'is_request' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.is_requestIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'is_request' is required. Either set @Required to field 'is_request' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("music_down")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'music_down' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("music_down") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'music_down' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.music_downIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'music_down' is required. Either set @Required to field 'music_down' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("update_date")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'update_date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("update_date") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'update_date' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.update_dateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'update_date' is required. Either set @Required to field 'update_date' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isNew")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isNew' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isNew") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'isNew' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.isNewIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isNew' is required. Either set @Required to field 'isNew' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lyric")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lyric' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lyric") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'lyric' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lyricIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lyric' is required. Either set @Required to field 'lyric' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check passes; the returned indexes are the ones the accessors
        // and static helpers later read.
        return columnInfo;
    }

    /**
     * The stored table name is the class name with a class_ prefix, the same literal validateTable
     * looks up.
     */
    public static String getTableName() {
        return "class_AllMusicRM";
    }

    /**
     * Returns the unmodifiable list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed AllMusicRM from a JSONObject. With update set it first looks for
     * a row whose id matches the JSON and wraps it in a new proxy. If none is found, or update is
     * false, a row is created with the JSON id, and afterwards only keys present in the JSON are
     * written.
     */
    @SuppressWarnings("cast")
    public static AllMusicRM createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // No fields are excluded when a new row is created here.
        final List<String> excludeFields = Collections.<String> emptyList();
        AllMusicRM obj = null;
        if (update) {
            Table table = realm.getTable(AllMusicRM.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a JSON null and for a missing key, so in the
            // update path an object without id searches for the row keyed by null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context hands the found row to the proxy constructor with default values
                // refused, so assignments made during construction do not overwrite the row.
                // clear() in the finally block runs even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(AllMusicRM.class), false, Collections.<String> emptyList());
                    obj = new io.realm.AllMusicRMRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Here a missing id key is an error, while
        // an explicit null id creates a row keyed by null; the cast assumes createObjectInternal
        // returns this proxy class.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.AllMusicRMRealmProxy) realm.createObjectInternal(AllMusicRM.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.AllMusicRMRealmProxy) realm.createObjectInternal(AllMusicRM.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Every property follows the same three-way rule: absent key leaves the value alone, JSON
        // null clears it, and any other value is written as a string. For example,
        // {"id":"a1","lyric":null} with update true and an existing row a1 sets lyric to null and
        // keeps the other 15 non-key columns.
        if (json.has("music_title")) {
            if (json.isNull("music_title")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$music_title(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$music_title((String) json.getString("music_title"));
            }
        }
        if (json.has("music_files")) {
            if (json.isNull("music_files")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$music_files(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$music_files((String) json.getString("music_files"));
            }
        }
        if (json.has("image_album")) {
            if (json.isNull("image_album")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$image_album(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$image_album((String) json.getString("image_album"));
            }
        }
        if (json.has("music_size")) {
            if (json.isNull("music_size")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$music_size(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$music_size((String) json.getString("music_size"));
            }
        }
        if (json.has("metadata_id")) {
            if (json.isNull("metadata_id")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$metadata_id(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$metadata_id((String) json.getString("metadata_id"));
            }
        }
        if (json.has("singer_id")) {
            if (json.isNull("singer_id")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$singer_id(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$singer_id((String) json.getString("singer_id"));
            }
        }
        if (json.has("production_id")) {
            if (json.isNull("production_id")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$production_id(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$production_id((String) json.getString("production_id"));
            }
        }
        if (json.has("music_duration")) {
            if (json.isNull("music_duration")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$music_duration(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$music_duration((String) json.getString("music_duration"));
            }
        }
        if (json.has("post_date")) {
            if (json.isNull("post_date")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$post_date(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$post_date((String) json.getString("post_date"));
            }
        }
        if (json.has("music_view")) {
            if (json.isNull("music_view")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$music_view(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$music_view((String) json.getString("music_view"));
            }
        }
        if (json.has("is_request")) {
            if (json.isNull("is_request")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$is_request(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$is_request((String) json.getString("is_request"));
            }
        }
        if (json.has("music_down")) {
            if (json.isNull("music_down")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$music_down(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$music_down((String) json.getString("music_down"));
            }
        }
        if (json.has("update_date")) {
            if (json.isNull("update_date")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$update_date(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$update_date((String) json.getString("update_date"));
            }
        }
        if (json.has("isNew")) {
            if (json.isNull("isNew")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$isNew(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$isNew((String) json.getString("isNew"));
            }
        }
        if (json.has("lyric")) {
            if (json.isNull("lyric")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$lyric(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$lyric((String) json.getString("lyric"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((AllMusicRMRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
            }
        }
        // id is never written after creation in this method; it was fixed when the row was made or
        // found.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged instance and only then copies it
     * into the Realm. Unknown keys are skipped and a JSON null sets the field to null. Other
     * values go through nextString, which in Android's JsonReader also accepts a number and
     * returns its text.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static AllMusicRM createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Values are collected on a plain instance, so nothing touches the Realm until the whole
        // object has been read.
        final AllMusicRM obj = new AllMusicRM();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token so the reader sits at the next name;
                    // without it the following nextName call would fail.
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                // The flag is set even when id is null, so a null id passes the check after the
                // loop while a missing id does not.
                jsonHasPrimaryKey = true;
            } else if (name.equals("music_title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$music_title(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$music_title((String) reader.nextString());
                }
            } else if (name.equals("music_files")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$music_files(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$music_files((String) reader.nextString());
                }
            } else if (name.equals("image_album")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$image_album(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$image_album((String) reader.nextString());
                }
            } else if (name.equals("music_size")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$music_size(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$music_size((String) reader.nextString());
                }
            } else if (name.equals("metadata_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$metadata_id(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$metadata_id((String) reader.nextString());
                }
            } else if (name.equals("singer_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$singer_id(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$singer_id((String) reader.nextString());
                }
            } else if (name.equals("production_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$production_id(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$production_id((String) reader.nextString());
                }
            } else if (name.equals("music_duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$music_duration(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$music_duration((String) reader.nextString());
                }
            } else if (name.equals("post_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$post_date(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$post_date((String) reader.nextString());
                }
            } else if (name.equals("music_view")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$music_view(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$music_view((String) reader.nextString());
                }
            } else if (name.equals("is_request")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$is_request(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$is_request((String) reader.nextString());
                }
            } else if (name.equals("music_down")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$music_down(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$music_down((String) reader.nextString());
                }
            } else if (name.equals("update_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$update_date(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$update_date((String) reader.nextString());
                }
            } else if (name.equals("isNew")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$isNew(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$isNew((String) reader.nextString());
                }
            } else if (name.equals("lyric")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$lyric(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$lyric((String) reader.nextString());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$status(null);
                } else {
                    ((AllMusicRMRealmProxyInterface) obj).realmSet$status((String) reader.nextString());
                }
            } else {
                // Keys this class does not know are consumed and ignored, which keeps the reader
                // aligned on the next property.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing id is reported only after the whole object has
        // been consumed and before anything is written.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm does the insertion; the caller gets back the managed copy, not the unmanaged
        // obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed AllMusicRM for the given object, reusing what it can. In order: a proxy
     * from another thread's Realm is rejected, and a proxy already managed by a Realm with the
     * same path is returned unchanged. An object handled earlier in this operation returns its
     * cached copy; with update set, a row with the same id is wrapped and overwritten through
     * update(), and otherwise copy() creates a new row.
     */
    public static AllMusicRM copyOrUpdate(Realm realm, AllMusicRM object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread is checked before the path, so a proxy from another thread is rejected even
        // when it belongs to the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Objects managed by a Realm with a different path fall through and are treated like
        // unmanaged ones.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart for one copy operation, so
        // a source seen twice yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AllMusicRM) cachedRealmObject;
        } else {
            AllMusicRM realmObject = null;
            // canUpdate starts as the caller's flag and is switched off when no row has the
            // object's id, which sends the object to copy() instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(AllMusicRM.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = Table.NO_MATCH;
                // Reading id through the interface works the same for an unmanaged object and for
                // a proxy of another Realm.
                String value = ((AllMusicRMRealmProxyInterface) object).realmGet$id();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // The found row is bound to a fresh proxy with default values refused, and
                        // the proxy is cached before update() runs. clear() in finally keeps the
                        // context from leaking into the next proxy built on this path.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(AllMusicRM.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.AllMusicRMRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                // Either update was not requested or no row carries this id, so a new row is
                // created.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a row keyed by the object's id and copies the other 16 properties into it through
     * the proxy setters. The new object is cached right after creation and before any field is
     * copied, so later lookups of the same source during this operation find it.
     */
    public static AllMusicRM copy(Realm realm, AllMusicRM newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AllMusicRM) cachedRealmObject;
        } else {
            AllMusicRM realmObject = realm.createObjectInternal(AllMusicRM.class, ((AllMusicRMRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String> emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            AllMusicRMRealmProxyInterface realmObjectSource = (AllMusicRMRealmProxyInterface) newObject;
            AllMusicRMRealmProxyInterface realmObjectCopy = (AllMusicRMRealmProxyInterface) realmObject;
            // id is not copied because it was fixed when the row was created, and the managed
            // setter would throw for it.
            realmObjectCopy.realmSet$music_title(realmObjectSource.realmGet$music_title());
            realmObjectCopy.realmSet$music_files(realmObjectSource.realmGet$music_files());
            realmObjectCopy.realmSet$image_album(realmObjectSource.realmGet$image_album());
            realmObjectCopy.realmSet$music_size(realmObjectSource.realmGet$music_size());
            realmObjectCopy.realmSet$metadata_id(realmObjectSource.realmGet$metadata_id());
            realmObjectCopy.realmSet$singer_id(realmObjectSource.realmGet$singer_id());
            realmObjectCopy.realmSet$production_id(realmObjectSource.realmGet$production_id());
            realmObjectCopy.realmSet$music_duration(realmObjectSource.realmGet$music_duration());
            realmObjectCopy.realmSet$post_date(realmObjectSource.realmGet$post_date());
            realmObjectCopy.realmSet$music_view(realmObjectSource.realmGet$music_view());
            realmObjectCopy.realmSet$is_request(realmObjectSource.realmGet$is_request());
            realmObjectCopy.realmSet$music_down(realmObjectSource.realmGet$music_down());
            realmObjectCopy.realmSet$update_date(realmObjectSource.realmGet$update_date());
            realmObjectCopy.realmSet$isNew(realmObjectSource.realmGet$isNew());
            realmObjectCopy.realmSet$lyric(realmObjectSource.realmGet$lyric());
            realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
            return realmObject;
        }
    }

    /**
     * Writes an object straight into the table through native calls without creating a proxy, and
     * returns the row index. A proxy already managed by a Realm with the same path just returns
     * its current row index and nothing is written.
     */
    public static long insert(Realm realm, AllMusicRM object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AllMusicRM.class);
        long tableNativePtr = table.getNativePtr();
        AllMusicRMColumnInfo columnInfo = (AllMusicRMColumnInfo) realm.schema.getColumnInfo(AllMusicRM.class);
        // The native table pointer, column indexes and key column are fetched once and reused by
        // every write below.
        long pkColumnIndex = table.getPrimaryKey();
        String value = ((AllMusicRMRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        // An existing id, including null when a null-keyed row exists, raises a duplicate-key
        // exception instead of overwriting; a row is created only when nothing matches.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, value);
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // Records the source object against its row index so batch callers sharing the map can
        // skip it later.
        cache.put(object, rowIndex);
        // Null properties are skipped rather than written, so a newly created row keeps whatever
        // the table gives new rows for those columns. Every native write here passes false as its
        // final flag.
        String realmGet$music_title = ((AllMusicRMRealmProxyInterface) object).realmGet$music_title();
        if (realmGet$music_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.music_titleIndex, rowIndex, realmGet$music_title, false);
        }
        String realmGet$music_files = ((AllMusicRMRealmProxyInterface) object).realmGet$music_files();
        if (realmGet$music_files != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.music_filesIndex, rowIndex, realmGet$music_files, false);
        }
        String realmGet$image_album = ((AllMusicRMRealmProxyInterface) object).realmGet$image_album();
        if (realmGet$image_album != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.image_albumIndex, rowIndex, realmGet$image_album, false);
        }
        String realmGet$music_size = ((AllMusicRMRealmProxyInterface) object).realmGet$music_size();
        if (realmGet$music_size != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.music_sizeIndex, rowIndex, realmGet$music_size, false);
        }
        String realmGet$metadata_id = ((AllMusicRMRealmProxyInterface) object).realmGet$metadata_id();
        if (realmGet$metadata_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.metadata_idIndex, rowIndex, realmGet$metadata_id, false);
        }
        String realmGet$singer_id = ((AllMusicRMRealmProxyInterface) object).realmGet$singer_id();
        if (realmGet$singer_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.singer_idIndex, rowIndex, realmGet$singer_id, false);
        }
        String realmGet$production_id = ((AllMusicRMRealmProxyInterface) object).realmGet$production_id();
        if (realmGet$production_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.production_idIndex, rowIndex, realmGet$production_id, false);
        }
        String realmGet$music_duration = ((AllMusicRMRealmProxyInterface) object).realmGet$music_duration();
        if (realmGet$music_duration != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.music_durationIndex, rowIndex, realmGet$music_duration, false);
        }
        String realmGet$post_date = ((AllMusicRMRealmProxyInterface) object).realmGet$post_date();
        if (realmGet$post_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.post_dateIndex, rowIndex, realmGet$post_date, false);
        }
        String realmGet$music_view = ((AllMusicRMRealmProxyInterface) object).realmGet$music_view();
        if (realmGet$music_view != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.music_viewIndex, rowIndex, realmGet$music_view, false);
        }
        String realmGet$is_request = ((AllMusicRMRealmProxyInterface) object).realmGet$is_request();
        if (realmGet$is_request != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_requestIndex, rowIndex, realmGet$is_request, false);
        }
        String realmGet$music_down = ((AllMusicRMRealmProxyInterface) object).realmGet$music_down();
        if (realmGet$music_down != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.music_downIndex, rowIndex, realmGet$music_down, false);
        }
        String realmGet$update_date = ((AllMusicRMRealmProxyInterface) object).realmGet$update_date();
        if (realmGet$update_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.update_dateIndex, rowIndex, realmGet$update_date, false);
        }
        String realmGet$isNew = ((AllMusicRMRealmProxyInterface) object).realmGet$isNew();
        if (realmGet$isNew != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isNewIndex, rowIndex, realmGet$isNew, false);
        }
        String realmGet$lyric = ((AllMusicRMRealmProxyInterface) object).realmGet$lyric();
        if (realmGet$lyric != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lyricIndex, rowIndex, realmGet$lyric, false);
        }
        String realmGet$status = ((AllMusicRMRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, pointer, column info and key column are fetched once for
     * the whole batch, and each object is then handled as in the single-object version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AllMusicRM.class);
        long tableNativePtr = table.getNativePtr();
        AllMusicRMColumnInfo columnInfo = (AllMusicRMColumnInfo) realm.schema.getColumnInfo(AllMusicRM.class);
        long pkColumnIndex = table.getPrimaryKey();
        AllMusicRM object = null;
        while (objects.hasNext()) {
            object = (AllMusicRM) objects.next();
            // Objects already in the cache are skipped entirely, so a source repeated in the
            // iterator, or written by an earlier call sharing the map, is inserted once.
            if(!cache.containsKey(object)) {
                // A managed proxy of the same Realm path is only recorded with its current row
                // index; no data is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String value = ((AllMusicRMRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                // As in single insert, a matching id throws a duplicate-key exception and stops
                // the loop at this object.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, value);
                } else {
                    Table.throwDuplicatePrimaryKeyException(value);
                }
                cache.put(object, rowIndex);
                String realmGet$music_title = ((AllMusicRMRealmProxyInterface) object).realmGet$music_title();
                if (realmGet$music_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.music_titleIndex, rowIndex, realmGet$music_title, false);
                }
                String realmGet$music_files = ((AllMusicRMRealmProxyInterface) object).realmGet$music_files();
                if (realmGet$music_files != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.music_filesIndex, rowIndex, realmGet$music_files, false);
                }
                String realmGet$image_album = ((AllMusicRMRealmProxyInterface) object).realmGet$image_album();
                if (realmGet$image_album != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.image_albumIndex, rowIndex, realmGet$image_album, false);
                }
                String realmGet$music_size = ((AllMusicRMRealmProxyInterface) object).realmGet$music_size();
                if (realmGet$music_size != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.music_sizeIndex, rowIndex, realmGet$music_size, false);
                }
                String realmGet$metadata_id = ((AllMusicRMRealmProxyInterface) object).realmGet$metadata_id();
                if (realmGet$metadata_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.metadata_idIndex, rowIndex, realmGet$metadata_id, false);
                }
                String realmGet$singer_id = ((AllMusicRMRealmProxyInterface) object).realmGet$singer_id();
                if (realmGet$singer_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.singer_idIndex, rowIndex, realmGet$singer_id, false);
                }
                String realmGet$production_id = ((AllMusicRMRealmProxyInterface) object).realmGet$production_id();
                if (realmGet$production_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.production_idIndex, rowIndex, realmGet$production_id, false);
                }
                String realmGet$music_duration = ((AllMusicRMRealmProxyInterface) object).realmGet$music_duration();
                if (realmGet$music_duration != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.music_durationIndex, rowIndex, realmGet$music_duration, false);
                }
                String realmGet$post_date = ((AllMusicRMRealmProxyInterface) object).realmGet$post_date();
                if (realmGet$post_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.post_dateIndex, rowIndex, realmGet$post_date, false);
                }
                String realmGet$music_view = ((AllMusicRMRealmProxyInterface) object).realmGet$music_view();
                if (realmGet$music_view != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.music_viewIndex, rowIndex, realmGet$music_view, false);
                }
                String realmGet$is_request = ((AllMusicRMRealmProxyInterface) object).realmGet$is_request();
                if (realmGet$is_request != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_requestIndex, rowIndex, realmGet$is_request, false);
                }
                String realmGet$music_down = ((AllMusicRMRealmProxyInterface) object).realmGet$music_down();
                if (realmGet$music_down != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.music_downIndex, rowIndex, realmGet$music_down, false);
                }
                String realmGet$update_date = ((AllMusicRMRealmProxyInterface) object).realmGet$update_date();
                if (realmGet$update_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.update_dateIndex, rowIndex, realmGet$update_date, false);
                }
                String realmGet$isNew = ((AllMusicRMRealmProxyInterface) object).realmGet$isNew();
                if (realmGet$isNew != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isNewIndex, rowIndex, realmGet$isNew, false);
                }
                String realmGet$lyric = ((AllMusicRMRealmProxyInterface) object).realmGet$lyric();
                if (realmGet$lyric != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lyricIndex, rowIndex, realmGet$lyric, false);
                }
                String realmGet$status = ((AllMusicRMRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of rejected, and every
     * property is written, nulls included, so the row ends up matching the object. For example, an
     * existing row a1 with lyric set, given an object a1 whose lyric is null, ends with lyric
     * null, whereas insert would throw for a1.
     */
    public static long insertOrUpdate(Realm realm, AllMusicRM object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AllMusicRM.class);
        long tableNativePtr = table.getNativePtr();
        AllMusicRMColumnInfo columnInfo = (AllMusicRMColumnInfo) realm.schema.getColumnInfo(AllMusicRM.class);
        long pkColumnIndex = table.getPrimaryKey();
        String value = ((AllMusicRMRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        // Only a missing key creates a row; a found row index is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, value);
        }
        cache.put(object, rowIndex);
        String realmGet$music_title = ((AllMusicRMRealmProxyInterface) object).realmGet$music_title();
        if (realmGet$music_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.music_titleIndex, rowIndex, realmGet$music_title, false);
        } else {
            // Unlike insert, this explicit null write is needed because a reused row must lose its
            // previous value.
            Table.nativeSetNull(tableNativePtr, columnInfo.music_titleIndex, rowIndex, false);
        }
        String realmGet$music_files = ((AllMusicRMRealmProxyInterface) object).realmGet$music_files();
        if (realmGet$music_files != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.music_filesIndex, rowIndex, realmGet$music_files, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.music_filesIndex, rowIndex, false);
        }
        String realmGet$image_album = ((AllMusicRMRealmProxyInterface) object).realmGet$image_album();
        if (realmGet$image_album != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.image_albumIndex, rowIndex, realmGet$image_album, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.image_albumIndex, rowIndex, false);
        }
        String realmGet$music_size = ((AllMusicRMRealmProxyInterface) object).realmGet$music_size();
        if (realmGet$music_size != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.music_sizeIndex, rowIndex, realmGet$music_size, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.music_sizeIndex, rowIndex, false);
        }
        String realmGet$metadata_id = ((AllMusicRMRealmProxyInterface) object).realmGet$metadata_id();
        if (realmGet$metadata_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.metadata_idIndex, rowIndex, realmGet$metadata_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.metadata_idIndex, rowIndex, false);
        }
        String realmGet$singer_id = ((AllMusicRMRealmProxyInterface) object).realmGet$singer_id();
        if (realmGet$singer_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.singer_idIndex, rowIndex, realmGet$singer_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.singer_idIndex, rowIndex, false);
        }
        String realmGet$production_id = ((AllMusicRMRealmProxyInterface) object).realmGet$production_id();
        if (realmGet$production_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.production_idIndex, rowIndex, realmGet$production_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.production_idIndex, rowIndex, false);
        }
        String realmGet$music_duration = ((AllMusicRMRealmProxyInterface) object).realmGet$music_duration();
        if (realmGet$music_duration != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.music_durationIndex, rowIndex, realmGet$music_duration, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.music_durationIndex, rowIndex, false);
        }
        String realmGet$post_date = ((AllMusicRMRealmProxyInterface) object).realmGet$post_date();
        if (realmGet$post_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.post_dateIndex, rowIndex, realmGet$post_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.post_dateIndex, rowIndex, false);
        }
        String realmGet$music_view = ((AllMusicRMRealmProxyInterface) object).realmGet$music_view();
        if (realmGet$music_view != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.music_viewIndex, rowIndex, realmGet$music_view, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.music_viewIndex, rowIndex, false);
        }
        String realmGet$is_request = ((AllMusicRMRealmProxyInterface) object).realmGet$is_request();
        if (realmGet$is_request != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_requestIndex, rowIndex, realmGet$is_request, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_requestIndex, rowIndex, false);
        }
        String realmGet$music_down = ((AllMusicRMRealmProxyInterface) object).realmGet$music_down();
        if (realmGet$music_down != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.music_downIndex, rowIndex, realmGet$music_down, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.music_downIndex, rowIndex, false);
        }
        String realmGet$update_date = ((AllMusicRMRealmProxyInterface) object).realmGet$update_date();
        if (realmGet$update_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.update_dateIndex, rowIndex, realmGet$update_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.update_dateIndex, rowIndex, false);
        }
        String realmGet$isNew = ((AllMusicRMRealmProxyInterface) object).realmGet$isNew();
        if (realmGet$isNew != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isNewIndex, rowIndex, realmGet$isNew, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isNewIndex, rowIndex, false);
        }
        String realmGet$lyric = ((AllMusicRMRealmProxyInterface) object).realmGet$lyric();
        if (realmGet$lyric != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lyricIndex, rowIndex, realmGet$lyric, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lyricIndex, rowIndex, false);
        }
        String realmGet$status = ((AllMusicRMRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object steps. Table lookups happen once,
     * cached objects are skipped, and managed proxies of the same Realm path are only recorded
     * with their row index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AllMusicRM.class);
        long tableNativePtr = table.getNativePtr();
        AllMusicRMColumnInfo columnInfo = (AllMusicRMColumnInfo) realm.schema.getColumnInfo(AllMusicRM.class);
        long pkColumnIndex = table.getPrimaryKey();
        AllMusicRM object = null;
        while (objects.hasNext()) {
            object = (AllMusicRM) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String value = ((AllMusicRMRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                // A found row is reused rather than rejected, so repeated ids in one batch update
                // the same row instead of failing.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, value);
                }
                cache.put(object, rowIndex);
                String realmGet$music_title = ((AllMusicRMRealmProxyInterface) object).realmGet$music_title();
                if (realmGet$music_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.music_titleIndex, rowIndex, realmGet$music_title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.music_titleIndex, rowIndex, false);
                }
                String realmGet$music_files = ((AllMusicRMRealmProxyInterface) object).realmGet$music_files();
                if (realmGet$music_files != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.music_filesIndex, rowIndex, realmGet$music_files, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.music_filesIndex, rowIndex, false);
                }
                String realmGet$image_album = ((AllMusicRMRealmProxyInterface) object).realmGet$image_album();
                if (realmGet$image_album != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.image_albumIndex, rowIndex, realmGet$image_album, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.image_albumIndex, rowIndex, false);
                }
                String realmGet$music_size = ((AllMusicRMRealmProxyInterface) object).realmGet$music_size();
                if (realmGet$music_size != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.music_sizeIndex, rowIndex, realmGet$music_size, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.music_sizeIndex, rowIndex, false);
                }
                String realmGet$metadata_id = ((AllMusicRMRealmProxyInterface) object).realmGet$metadata_id();
                if (realmGet$metadata_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.metadata_idIndex, rowIndex, realmGet$metadata_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.metadata_idIndex, rowIndex, false);
                }
                String realmGet$singer_id = ((AllMusicRMRealmProxyInterface) object).realmGet$singer_id();
                if (realmGet$singer_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.singer_idIndex, rowIndex, realmGet$singer_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.singer_idIndex, rowIndex, false);
                }
                String realmGet$production_id = ((AllMusicRMRealmProxyInterface) object).realmGet$production_id();
                if (realmGet$production_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.production_idIndex, rowIndex, realmGet$production_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.production_idIndex, rowIndex, false);
                }
                String realmGet$music_duration = ((AllMusicRMRealmProxyInterface) object).realmGet$music_duration();
                if (realmGet$music_duration != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.music_durationIndex, rowIndex, realmGet$music_duration, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.music_durationIndex, rowIndex, false);
                }
                String realmGet$post_date = ((AllMusicRMRealmProxyInterface) object).realmGet$post_date();
                if (realmGet$post_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.post_dateIndex, rowIndex, realmGet$post_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.post_dateIndex, rowIndex, false);
                }
                String realmGet$music_view = ((AllMusicRMRealmProxyInterface) object).realmGet$music_view();
                if (realmGet$music_view != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.music_viewIndex, rowIndex, realmGet$music_view, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.music_viewIndex, rowIndex, false);
                }
                String realmGet$is_request = ((AllMusicRMRealmProxyInterface) object).realmGet$is_request();
                if (realmGet$is_request != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_requestIndex, rowIndex, realmGet$is_request, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_requestIndex, rowIndex, false);
                }
                String realmGet$music_down = ((AllMusicRMRealmProxyInterface) object).realmGet$music_down();
                if (realmGet$music_down != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.music_downIndex, rowIndex, realmGet$music_down, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.music_downIndex, rowIndex, false);
                }
                String realmGet$update_date = ((AllMusicRMRealmProxyInterface) object).realmGet$update_date();
                if (realmGet$update_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.update_dateIndex, rowIndex, realmGet$update_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.update_dateIndex, rowIndex, false);
                }
                String realmGet$isNew = ((AllMusicRMRealmProxyInterface) object).realmGet$isNew();
                if (realmGet$isNew != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isNewIndex, rowIndex, realmGet$isNew, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isNewIndex, rowIndex, false);
                }
                String realmGet$lyric = ((AllMusicRMRealmProxyInterface) object).realmGet$lyric();
                if (realmGet$lyric != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lyricIndex, rowIndex, realmGet$lyric, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lyricIndex, rowIndex, false);
                }
                String realmGet$status = ((AllMusicRMRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a new plain AllMusicRM under a depth limit, using a cache
     * shared across one detach operation. The result is null when the object is null or
     * currentDepth exceeds maxDepth; for example, with maxDepth 0 a call at depth 0 copies, while
     * a call at depth 1 returns null.
     */
    public static AllMusicRM createDetachedCopy(AllMusicRM realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AllMusicRM unmanagedObject;
        // The first visit caches the new instance together with the depth at which it was reached,
        // before any field is copied.
        if (cachedObject == null) {
            unmanagedObject = new AllMusicRM();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AllMusicRM)cachedObject.object;
            }
            // For example, an object first copied at depth 3 and met again at depth 1 is refilled
            // and its minDepth lowered to 1. Met again at depth 2 afterwards, it is returned from
            // the cache unchanged since 2 >= 1; refilling reuses the same instance, so references
            // handed out earlier see the new values.
            unmanagedObject = (AllMusicRM)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        AllMusicRMRealmProxyInterface unmanagedCopy = (AllMusicRMRealmProxyInterface) unmanagedObject;
        AllMusicRMRealmProxyInterface realmSource = (AllMusicRMRealmProxyInterface) realmObject;
        // id is copied here because the target is a plain AllMusicRM, not this proxy, so the
        // proxy's rule that rejects id changes after construction does not apply.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$music_title(realmSource.realmGet$music_title());
        unmanagedCopy.realmSet$music_files(realmSource.realmGet$music_files());
        unmanagedCopy.realmSet$image_album(realmSource.realmGet$image_album());
        unmanagedCopy.realmSet$music_size(realmSource.realmGet$music_size());
        unmanagedCopy.realmSet$metadata_id(realmSource.realmGet$metadata_id());
        unmanagedCopy.realmSet$singer_id(realmSource.realmGet$singer_id());
        unmanagedCopy.realmSet$production_id(realmSource.realmGet$production_id());
        unmanagedCopy.realmSet$music_duration(realmSource.realmGet$music_duration());
        unmanagedCopy.realmSet$post_date(realmSource.realmGet$post_date());
        unmanagedCopy.realmSet$music_view(realmSource.realmGet$music_view());
        unmanagedCopy.realmSet$is_request(realmSource.realmGet$is_request());
        unmanagedCopy.realmSet$music_down(realmSource.realmGet$music_down());
        unmanagedCopy.realmSet$update_date(realmSource.realmGet$update_date());
        unmanagedCopy.realmSet$isNew(realmSource.realmGet$isNew());
        unmanagedCopy.realmSet$lyric(realmSource.realmGet$lyric());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());

        return unmanagedObject;
    }

    /**
     * Overwrites the 16 non-key properties of an already managed object with those of newObject
     * and returns the managed object. id is left alone because copyOrUpdate only calls this for a
     * row found by that same id, and the managed setter would throw.
     */
    static AllMusicRM update(Realm realm, AllMusicRM realmObject, AllMusicRM newObject, Map<RealmModel, RealmObjectProxy> cache) {
        AllMusicRMRealmProxyInterface realmObjectCopy = (AllMusicRMRealmProxyInterface) realmObject;
        AllMusicRMRealmProxyInterface realmObjectSource = (AllMusicRMRealmProxyInterface) newObject;
        realmObjectCopy.realmSet$music_title(realmObjectSource.realmGet$music_title());
        realmObjectCopy.realmSet$music_files(realmObjectSource.realmGet$music_files());
        realmObjectCopy.realmSet$image_album(realmObjectSource.realmGet$image_album());
        realmObjectCopy.realmSet$music_size(realmObjectSource.realmGet$music_size());
        realmObjectCopy.realmSet$metadata_id(realmObjectSource.realmGet$metadata_id());
        realmObjectCopy.realmSet$singer_id(realmObjectSource.realmGet$singer_id());
        realmObjectCopy.realmSet$production_id(realmObjectSource.realmGet$production_id());
        realmObjectCopy.realmSet$music_duration(realmObjectSource.realmGet$music_duration());
        realmObjectCopy.realmSet$post_date(realmObjectSource.realmGet$post_date());
        realmObjectCopy.realmSet$music_view(realmObjectSource.realmGet$music_view());
        realmObjectCopy.realmSet$is_request(realmObjectSource.realmGet$is_request());
        realmObjectCopy.realmSet$music_down(realmObjectSource.realmGet$music_down());
        realmObjectCopy.realmSet$update_date(realmObjectSource.realmGet$update_date());
        realmObjectCopy.realmSet$isNew(realmObjectSource.realmGet$isNew());
        realmObjectCopy.realmSet$lyric(realmObjectSource.realmGet$lyric());
        realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
        return realmObject;
    }

    /**
     * Renders the object as a bracketed list of {name:value} pairs in declaration order, writing
     * the word null for null properties, as in AllMusicRM = proxy[{id:a1},{music_title:null},...].
     * An invalid object returns a fixed string before any getter reads the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AllMusicRM = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{music_title:");
        stringBuilder.append(realmGet$music_title() != null ? realmGet$music_title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{music_files:");
        stringBuilder.append(realmGet$music_files() != null ? realmGet$music_files() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image_album:");
        stringBuilder.append(realmGet$image_album() != null ? realmGet$image_album() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{music_size:");
        stringBuilder.append(realmGet$music_size() != null ? realmGet$music_size() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{metadata_id:");
        stringBuilder.append(realmGet$metadata_id() != null ? realmGet$metadata_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{singer_id:");
        stringBuilder.append(realmGet$singer_id() != null ? realmGet$singer_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{production_id:");
        stringBuilder.append(realmGet$production_id() != null ? realmGet$production_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{music_duration:");
        stringBuilder.append(realmGet$music_duration() != null ? realmGet$music_duration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{post_date:");
        stringBuilder.append(realmGet$post_date() != null ? realmGet$post_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{music_view:");
        stringBuilder.append(realmGet$music_view() != null ? realmGet$music_view() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_request:");
        stringBuilder.append(realmGet$is_request() != null ? realmGet$is_request() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{music_down:");
        stringBuilder.append(realmGet$music_down() != null ? realmGet$music_down() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{update_date:");
        stringBuilder.append(realmGet$update_date() != null ? realmGet$update_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNew:");
        stringBuilder.append(realmGet$isNew() != null ? realmGet$isNew() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lyric:");
        stringBuilder.append(realmGet$lyric() != null ? realmGet$lyric() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy's state so static helpers can compare another proxy's Realm path, thread
     * and row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row rather than its contents: Realm path, table name and row
     * index, combined from a start of 17 with the usual multiplier of 31. This agrees with equals,
     * so two proxies for the same row hash alike even when built separately.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR with its upper half. For example,
        // 4294967301 (2^32 + 5) XOR 1 gives 4294967300, whose low 32 bits cast to int are 4; for
        // small indexes such as 5 the upper half is 0 and the term is just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class and point at the same row, meaning the
     * same Realm path, table name and row index. Field values are not compared, so two rows with
     * identical data are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares with getClass rather than instanceof, so a plain AllMusicRM is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        AllMusicRMRealmProxy aAllMusicRM = (AllMusicRMRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAllMusicRM.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, but a null path against a non-null
        // one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAllMusicRM.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null-safe rule as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index decides last, and only after the path and table name already match.
        if (proxyState.getRow$realm().getIndex() != aAllMusicRM.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}

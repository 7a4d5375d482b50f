// Stand-in for Realm (io.realm:realm-android), whose core is native Android code that can't run
// here: an in-memory object store, one per process, shared by every Realm instance and thread.
// Nothing is written to disk, so the data lasts as long as the process. Only the members that the
// project calls are here.
//
// A stored object is the managed object: queries return the stored instances, copyToRealm and
// insert store a copy of the given object (copyToRealmOrUpdate overwrites the stored object with
// the same primary key in place), createObject stores a new instance whose RealmList fields are
// set, and deletes take the objects out of the store. Fields are found by reflection over the
// class and its superclasses. Data changes need a write transaction; one transaction runs at a
// time across threads, and every store operation is synchronized. There is no rollback: a
// transaction that fails keeps what it did before the failure. Deleting an object does not remove
// it from the RealmLists that link to it.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();

    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /**
     * Nothing to load or configure: the store lives in memory.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Waits while another thread is in a write transaction.
     */
    public void beginTransaction() {
        if (WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        WRITE_LOCK.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
        WRITE_LOCK.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            if (inTransaction) {
                commitTransaction();
            }
        }
    }

    /**
     * Ends a transaction left open.
     */
    public void close() {
        if (inTransaction) {
            commitTransaction();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        if (primaryKey(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return copy(newInstance(clazz), false);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key.");
        }
        E object = newInstance(clazz);
        set(key, object, primaryKeyValue);
        return copy(object, false);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        return copy(object, true);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copy(object, false);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (STORE) {
            STORE.remove(clazz);
        }
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (STORE) {
            STORE.clear();
        }
    }

    /**
     * Stores a copy of source, its RealmList elements and links copied the same way, unless it is
     * stored already. With update, the stored object of the same primary key takes the values.
     */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E source, boolean update) {
        checkInTransaction();
        synchronized (STORE) {
            if (isStored(source)) {
                return source;
            }
            Class<E> clazz = (Class<E>) source.getClass();
            Field key = primaryKey(clazz);
            Object keyValue = key == null ? null : get(key, source);
            RealmResults<E> same = key == null ? new RealmResults<E>()
                    : find(clazz, Collections.singletonList(key.getName()), Collections.singletonList(keyValue), 1);
            if (!same.isEmpty() && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue
                        + " (" + clazz.getSimpleName() + ")");
            }
            E target = same.isEmpty() ? newInstance(clazz) : same.get(0);
            for (Field field : fields(clazz)) {
                Object value = get(field, source);
                if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmModel ? copy(element, update) : element);
                    }
                    value = list;
                } else if (value == null && RealmList.class.isAssignableFrom(field.getType())) {
                    value = new RealmList<>();
                } else if (value instanceof RealmModel) {
                    value = copy(value, update);
                }
                set(field, target, value);
            }
            if (same.isEmpty()) {
                List<Object> rows = STORE.get(clazz);
                if (rows == null) {
                    rows = new ArrayList<>();
                    STORE.put(clazz, rows);
                }
                rows.add(target);
            }
            return target;
        }
    }

    /**
     * The stored objects of clazz whose fields equal the values (numbers by value), at most limit.
     */
    static <E> RealmResults<E> find(Class<E> clazz, List<String> fieldNames, List<Object> values, long limit) {
        RealmResults<E> results = new RealmResults<>();
        synchronized (STORE) {
            List<Object> rows = STORE.get(clazz);
            if (rows == null) {
                return results;
            }
            for (Object row : rows) {
                if (results.size() >= limit) {
                    break;
                }
                boolean matches = true;
                for (int i = 0; i < fieldNames.size() && matches; i++) {
                    Object actual = get(field(clazz, fieldNames.get(i)), row);
                    Object wanted = values.get(i);
                    matches = actual instanceof Number && wanted instanceof Number
                            ? ((Number) actual).longValue() == ((Number) wanted).longValue()
                            : actual == null ? wanted == null : actual.equals(wanted);
                }
                if (matches) {
                    results.add(clazz.cast(row));
                }
            }
        }
        return results;
    }

    private static boolean isStored(Object object) {
        List<Object> rows = STORE.get(object.getClass());
        if (rows != null) {
            for (Object row : rows) {
                if (row == object) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the object out of the store; false if it was not stored.
     */
    static boolean remove(Object object) {
        checkInTransaction();
        synchronized (STORE) {
            List<Object> rows = STORE.get(object.getClass());
            if (rows != null) {
                for (Iterator<Object> it = rows.iterator(); it.hasNext(); ) {
                    if (it.next() == object) {
                        it.remove();
                        return true;
                    }
                }
            }
            return false;
        }
    }

    static boolean removeAll(Collection<?> objects) {
        boolean removed = false;
        for (Object object : objects) {
            removed |= remove(object);
        }
        return removed;
    }

    private static void checkInTransaction() {
        if (!WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in '" + clazz.getSimpleName() + "'.");
    }

    /**
     * The persisted fields: the non-static, non-transient fields of the class and its superclasses.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + clazz.getName(), e);
        }
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

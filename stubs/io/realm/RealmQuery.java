// Stand-in for Realm's query (see Realm): equality conditions on field names, joined by
// AND, and an optional limit.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private long limit = Long.MAX_VALUE;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        Realm.field(clazz, fieldName);
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    public RealmResults<E> findAll() {
        return Realm.find(clazz, fields, values, limit);
    }

    public E findFirst() {
        RealmResults<E> results = Realm.find(clazz, fields, values, 1);
        return results.isEmpty() ? null : results.get(0);
    }
}

// In-memory stand-in for Realm, written for this app from its calls: the live, read-only list a
// query returns. After any change to the store it runs its query again (re-applying its sort), so
// it shows later commits; sort(field) sorts in place; clear() deletes its objects from the store.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private String sortField;
    private List<E> rows;
    private long seenChanges;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Ascending by the field's natural order (nulls first); ties keep insertion order. */
    public void sort(String fieldName) {
        sortField = fieldName;
        rows = null;
        rows();
    }

    /** Deletes every object in these results from the store (inside a write transaction). */
    @Override
    public void clear() {
        query.store.delete(new ArrayList<>(rows()));
    }

    private List<E> rows() {
        if (rows == null || seenChanges != query.store.changes) {
            List<E> fresh = query.run();
            if (sortField != null) {
                final String field = sortField;
                fresh.sort(new Comparator<E>() {
                    @Override
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    public int compare(E left, E right) {
                        Comparable a = (Comparable) Realm.readPath(left, field);
                        Comparable b = (Comparable) Realm.readPath(right, field);
                        if (a == null || b == null) {
                            return a == null ? (b == null ? 0 : -1) : 1;
                        }
                        return a.compareTo(b);
                    }
                });
            }
            rows = fresh;
            seenChanges = query.store.changes;
        }
        return rows;
    }
}

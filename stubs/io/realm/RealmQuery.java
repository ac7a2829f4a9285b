// In-memory stand-in for Realm, written for this app from its calls: equality conditions on a
// model's fields (or a path through a link, "cube.thumbName"), run against the store's objects.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    final Realm.Store store;
    private final Class<E> clazz;
    private final List<String> paths = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    /** Live: the results run this query again whenever the store has changed. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /** The first match in insertion order, or null. */
    public E findFirst() {
        List<E> matches = run();
        return matches.isEmpty() ? null : matches.get(0);
    }

    public long count() {
        return run().size();
    }

    private RealmQuery<E> condition(String path, Object value) {
        paths.add(path);
        values.add(value);
        return this;
    }

    /** The stored objects that meet every condition, in insertion order. */
    List<E> run() {
        List<E> matches = new ArrayList<>();
        for (RealmObject object : store.table(clazz)) {
            boolean match = true;
            for (int i = 0; i < paths.size() && match; i++) {
                match = Objects.equals(Realm.readPath(object, paths.get(i)), values.get(i));
            }
            if (match) {
                matches.add(clazz.cast(object));
            }
        }
        return matches;
    }
}

// In-memory stand-in for Realm, written for this app from its calls: one class of a store during
// migration. The Java model class already declares every field, so "adding" a field resets it to
// its default (0 / false / null) on every stored object; transform then visits each stored object.
package io.realm;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final Class<?> clazz;
    private final List<RealmObject> objects;

    RealmObjectSchema(Class<?> clazz, List<RealmObject> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (clazz == null) {
            return this;
        }
        Field field = Realm.field(clazz, fieldName);
        Object defaultValue = fieldType.isPrimitive() ? Array.get(Array.newInstance(fieldType, 1), 0) : null;
        for (RealmObject object : objects) {
            Realm.write(object, field, defaultValue);
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (RealmObject object : new ArrayList<>(objects)) {
            function.apply(new DynamicRealmObject(object));
        }
        return this;
    }
}

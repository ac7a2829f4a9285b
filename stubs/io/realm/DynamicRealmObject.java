// In-memory stand-in for Realm, written for this app from its calls: a stored object seen by name
// during migration; setInt writes the named integer field of the stored Java object.
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject {

    private final RealmObject object;

    DynamicRealmObject(RealmObject object) {
        this.object = object;
    }

    public void setInt(String fieldName, int value) {
        Field field = Realm.field(object.getClass(), fieldName);
        Class<?> type = field.getType();
        Object converted;
        if (type == int.class || type == Integer.class) {
            converted = value;
        } else if (type == long.class || type == Long.class) {
            converted = (long) value;
        } else if (type == short.class || type == Short.class) {
            converted = (short) value;
        } else if (type == byte.class || type == Byte.class) {
            converted = (byte) value;
        } else {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not an integer field");
        }
        Realm.write(object, field, converted);
    }
}

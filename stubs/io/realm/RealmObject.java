// In-memory stand-in for Realm, written for this app from its calls: the base class of the stored
// model classes (Cube, Todo, DayTask). It carries no state; the store reads and writes the model's
// own fields by reflection, so a model needs a no-arg constructor.
package io.realm;

public abstract class RealmObject {
}

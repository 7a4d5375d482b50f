package io.realm;

/**
 * Stand-in for Realm's base class of model classes (see {@link Realm}): a stored instance is the
 * managed object itself.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * Removes this object from the store; it must be stored (managed).
     */
    public final void deleteFromRealm() {
        if (!Realm.remove(this)) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
    }
}

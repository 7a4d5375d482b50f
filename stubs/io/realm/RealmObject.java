// Stand-in for Realm's base class of model classes (see Realm): a stored instance is the
// managed object itself.
package io.realm;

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

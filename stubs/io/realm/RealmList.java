// Stand-in for Realm's list of links (see Realm): a plain list of the stored instances.
// Copy-on-write, so a reader on another thread iterates a consistent snapshot while a transaction
// changes it.
package io.realm;

import java.util.concurrent.CopyOnWriteArrayList;

public class RealmList<E> extends CopyOnWriteArrayList<E> {

    /**
     * Removes every element from the store and empties the list.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = Realm.removeAll(this);
        clear();
        return deleted;
    }
}

// Stand-in for Realm's query results (see Realm): a snapshot list of the stored instances
// that matched.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {

    /**
     * Removes every result from the store and empties the results.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = Realm.removeAll(this);
        clear();
        return deleted;
    }
}

// Stand-in for Realm's marker interface of model classes (Realm's core is native Android code and
// can't run here; see Realm).
package io.realm;

public interface RealmModel {
}

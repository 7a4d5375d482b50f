package io.realm;

/**
 * Stand-in for Realm's configuration (see {@link Realm}): the in-memory store has no file, so
 * there is nothing to configure.
 */
public class RealmConfiguration {

    public static class Builder {

        public Builder name(String name) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}

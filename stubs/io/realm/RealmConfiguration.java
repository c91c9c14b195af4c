// Stand-in for Realm's RealmConfiguration (see Realm.java): the file default.realm in the files directory given
// to Realm.init; the encryption key is kept but not used.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    final File file;
    final byte[] key;

    private RealmConfiguration(File file, byte[] key) {
        this.file = file;
        this.key = key;
    }

    public static class Builder {
        private final File directory = Realm.filesDir;
        private byte[] key;

        public Builder() {
            if (directory == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }

        public Builder encryptionKey(byte[] key) {
            this.key = key;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, "default.realm"), key);
        }
    }
}

/*
 * Immutable pair of a library name and a version string, both required non-null. They are exposed
 * through a() and b() and compared by content.
 */
package com.google.firebase.d;

import javax.annotation.Nonnull;

final class a_2 extends e {
    private final String a;
    private final String b;

    a_2(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.a = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.b = version;
    }

    @Override
    @Nonnull
    public String a() {
        return this.a;
    }

    @Override
    @Nonnull
    public String b() {
        return this.b;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof e)) {
            return false;
        }
        e other = (e) obj;
        // Compares through the accessors, so it equals any e with the same two strings, not only
        // another a_2.
        return this.a.equals(other.a()) && this.b.equals(other.b());
    }

    @Override
    public int hashCode() {
        // Mixes both strings: (name hash XOR 1000003) times 1000003, then XOR the version hash;
        // the int product wraps on overflow.
        return (this.a.hashCode() ^ 1000003) * 1000003 ^ this.b.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.a + ", version=" + this.b + "}";
    }
}

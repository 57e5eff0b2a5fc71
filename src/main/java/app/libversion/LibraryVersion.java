/*
 * Immutable name and version pair for one library; the constructor rejects null for either with a
 * NullPointerException. Equality compares both strings against any LibraryInfo through its
 * getters, so this class can equal other LibraryInfo implementations holding the same pair.
 */
package app.libversion;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryInfo {
   public final String libraryName;
   public final String version;

   public LibraryVersion(String libraryName, String version) {
      Objects.requireNonNull(libraryName, "Null libraryName");
      this.libraryName = libraryName;
      Objects.requireNonNull(version, "Null version");
      this.version = version;
   }

   @Override
   @Nonnull
   public String getLibraryName() {
      return this.libraryName;
   }

   @Override
   @Nonnull
   public String getVersion() {
      return this.version;
   }

   @Override
   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(obj instanceof LibraryInfo) {
         LibraryInfo other = (LibraryInfo)obj;
         // Both fields were checked non-null in the constructor, so these equals calls cannot
         // throw on this side.
         return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Mixes both strings with the multiplier 1000003 so equal pairs hash alike; swapping name
      // and version generally gives a different hash.
      return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LibraryVersion{libraryName=");
      builder.append(this.libraryName);
      builder.append(", version=");
      builder.append(this.version);
      builder.append("}");
      return builder.toString();
   }
}

/*
 * Plain holder that pairs a library set with a provider; the constructor stores both as passed,
 * without copying or checking for null.
 */
package app.libversion;

import java.util.Set;

/**
 * Gathers the registered LibraryInfo set together with the shared provider.
 */
public final class VersionAggregator {
   public final Set<LibraryInfo> libraries;
   public final VersionInfoProvider provider;

   public VersionAggregator(Set<LibraryInfo> libraries, VersionInfoProvider provider) {
      this.libraries = libraries;
      this.provider = provider;
   }
}

/*
 * Builds a VersionAggregator from the set of all LibraryInfo entries in the container and one
 * VersionInfoProvider kept in a static field. The provider is created under a lock on its class
 * only while that field is still null.
 */
package app.libversion;

import app.sdk.core.components.ComponentContainer;
import app.sdk.core.components.ComponentFactory;
import app.sdk.core.components.ComponentSource;

import java.util.Set;

public final class LibraryVersionComponent implements ComponentFactory {
   public static final LibraryVersionComponent INSTANCE = new LibraryVersionComponent();

   @Override
   public Object create(ComponentSource source) {
      // The cast requires a ComponentContainer; any other source throws ClassCastException.
      Set<LibraryInfo> libraries = ((ComponentContainer)source).getSet(LibraryInfo.class);
      // lazily created shared provider
      VersionInfoProvider provider = VersionInfoProvider.instance;
      if(provider == null) {
         synchronized(VersionInfoProvider.class) {
            // Read again inside the lock so a thread that waited reuses the instance another
            // thread stored.
            provider = VersionInfoProvider.instance;
            if(provider == null) {
               provider = new VersionInfoProvider();
               VersionInfoProvider.instance = provider;
            }
         }
      }

      return new VersionAggregator(libraries, provider);
   }
}

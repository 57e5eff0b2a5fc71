/*
 * Abstract name-and-version pair; a subclass supplies both strings through the two getters.
 */
package app.libversion;

/**
 * A library's name and version, as registered with the component container.
 */
public abstract class LibraryInfo {
   public abstract String getLibraryName();

   public abstract String getVersion();
}

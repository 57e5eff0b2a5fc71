/*
 * Keeps the shared provider in a volatile static field, so other threads see it once it is set.
 */
package app.libversion;

/**
 * The provider that every VersionAggregator shares; LibraryVersionComponent creates it on first use.
 */
public final class VersionInfoProvider {
   public static volatile VersionInfoProvider instance;
}

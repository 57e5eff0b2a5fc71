/*
 * Single-method factory: create builds one component from whatever source it is passed.
 */
package app.sdk.core.components;

/**
 * Builds one component from its source.
 */
public interface ComponentFactory {
   Object create(ComponentSource source);
}

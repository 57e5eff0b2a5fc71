package app.sdk.core.components;

/**
 * What a ComponentFactory builds its component from.
 */
public interface ComponentSource {
}

package app.sdk.core.components;

import java.util.Set;

/**
 * A ComponentSource that holds every registered component of a type as a set.
 */
public interface ComponentContainer extends ComponentSource {
   <T> Set<T> getSet(Class<T> type);
}

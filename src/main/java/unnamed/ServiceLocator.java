/*
 * Lookup interface that returns a SubscriberIndex, using a Class as the key.
 */
package unnamed;

public interface ServiceLocator {

    SubscriberIndex getService(Class<?> clazz);
}

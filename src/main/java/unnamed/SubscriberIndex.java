/*
 * Gives a subscriber class, its subscriber method entries and a parent index.
 */
package unnamed;

public interface SubscriberIndex {

    SubscriberIndex getParent();

    org.greenrobot.eventbus.SubscriberMethod[] getEntries();

    Class<?> getTargetClass();

}

package unnamed;

public interface SubscriberIndex {

    SubscriberIndex getParent();

    org.greenrobot.eventbus.o0ooOOoo[] getEntries();

    Class<?> getTargetClass();

}

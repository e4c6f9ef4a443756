// Stand-in for DefaultLifecycleObserver of android.arch.lifecycle:common-java8, which no served
// registry holds. It extends common's package-private FullLifecycleObserver, so the served
// LifecycleRegistry calls these methods on each lifecycle event; each does nothing unless
// overridden.
package android.arch.lifecycle;

public interface DefaultLifecycleObserver extends FullLifecycleObserver {
    @Override
    default void onCreate(LifecycleOwner owner) {
    }

    @Override
    default void onStart(LifecycleOwner owner) {
    }

    @Override
    default void onResume(LifecycleOwner owner) {
    }

    @Override
    default void onPause(LifecycleOwner owner) {
    }

    @Override
    default void onStop(LifecycleOwner owner) {
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
    }
}
